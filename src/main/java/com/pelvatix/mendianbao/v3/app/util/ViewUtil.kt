/*
 * Shared UI helpers for the app. They check the screen's aspect ratio, render HTML into text
 * views, build styled radio buttons and check boxes, and build list dividers. They also convert dp
 * to pixels, shorten string-resource formatting, show error dialogs and map booleans to visibility
 * values. Theme-aware builders call SkinUtil.isNightTheme() once, at build time, to pick colour
 * and drawable resources. The only shared state is two top-level holders, and saveShow is what
 * fills appShowingDialog.
 */
package com.pelvatix.mendianbao.v3.app.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.view.View

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.ErrorDialog

import skin.support.widget.SkinCompatRadioButton

/**
 * Holds the last dialog shown through saveShow. Nothing here clears it, so it can still point at a
 * dialog that has been dismissed.
 */
var appShowingDialog: Dialog? = null
var appShowingPopupWindow: PopupWindow? = null

// 屏幕长边与短边之比达到此值即视为长屏
private const val LONG_SCREEN_RATIO = 1.6f

/**
 * Example: 1920x1080 gives 1.78, so true; 1280x800 gives exactly 1.6, also true because the test
 * is inclusive; 1024x768 gives 1.33, so false.
 */
fun isLongScreen(activity: Activity): Boolean
        = getScreenRatio(activity) >= LONG_SCREEN_RATIO

/**
 * Divides the longer side by the shorter one, so the result is the same in portrait and landscape
 * and is never below 1.
 */
fun getScreenRatio(activity: Activity): Float {
    val dm = DisplayMetrics()
    activity.windowManager.defaultDisplay.getMetrics(dm)

    return if (dm.heightPixels > dm.widthPixels) dm.heightPixels.toFloat() / dm.widthPixels else dm.widthPixels.toFloat() / dm.heightPixels

}

// 渲染HTML片段
fun TextView.renderHtml(html: String) {
    // The two-argument fromHtml exists only from API 24; legacy mode keeps the same block spacing
    // as the older one-argument call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        text = Html.fromHtml(html)
    }
}

/**
 * Builds a 100dp-wide tab that fills the parent's height. The checked state shows through a text
 * colour list and an underline drawn as the bottom compound drawable.
 */
fun buildUnderLineRadioButton(context: Context, text: String): RadioButton {

    val rb = RadioButton(context)
    rb.layoutParams = ViewGroup.LayoutParams(dpToPx(context, 100), ViewGroup.LayoutParams.MATCH_PARENT)
    // setPadding takes raw pixels, so this 5 is not scaled by screen density.
    rb.setPadding(5, 0, 0, 0)
    rb.text = text
    rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    rb.gravity = Gravity.CENTER
    // An empty StateListDrawable draws nothing, which hides the default radio circle so only the
    // text and underline show.
    rb.setButtonDrawable(StateListDrawable())

    rb.setTextColor(
            ContextCompat.getColorStateList(context, R.color.mdui_sc_text_checkable_underline_accent)
    )
    rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.mdui_sd_checkable_underline_accent)
    rb.background = null
    rb.maxLines = 1
    rb.ellipsize = TextUtils.TruncateAt.END

    return rb
}

/**
 * Same tab shape as the underline variant, but it has no compound drawable and a solid background.
 */
fun buildUnderTriangleRadioButton(context: Context, text: String): RadioButton {

    val rb = RadioButton(context)
    rb.layoutParams = ViewGroup.LayoutParams(dpToPx(context, 100), ViewGroup.LayoutParams.MATCH_PARENT)
    rb.text = text
    rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    rb.gravity = Gravity.CENTER
    rb.setButtonDrawable(StateListDrawable())
    rb.setTextColor(
            ContextCompat.getColorStateList(context, R.color.mdui_sc_text_checkable_undertriangle_accent)
    )
    // Passing a colour resource to getDrawable yields a plain ColorDrawable of that colour.
    rb.background = ContextCompat.getDrawable(context, R.color.mdui_table_bg_color)
    rb.maxLines = 1
    rb.ellipsize = TextUtils.TruncateAt.END

    return rb
}

// 备注按钮样式
fun buildNoteButton(context: Context, text: String, rightMargin: Int = 0): RadioButton {
    // 备注按钮
    val rb = SkinCompatRadioButton(context)
    // 长度自适应宽度，固定高度
    rb.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, dpToPx(context, 40)).apply {
        // The margin is used as given, in pixels, so callers must convert dp with dpToPx first.
        this.rightMargin = rightMargin
    }
    rb.text = text
    rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
    rb.gravity = Gravity.CENTER
    // 内边距
    rb.setPadding(dpToPx(context, 16), 0, dpToPx(context, 16), 0)
    // 样式
    if (SkinUtil.isNightTheme()) {
        rb.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_teasec_text_common_checkable_content_night))
        rb.background = ContextCompat.getDrawable(context, R.drawable.selector_teasec_bg_common_checkable_border_night)

    } else {
        rb.setTextColor(ContextCompat.getColorStateList(context, R.color.sc_text_checkable_segment_accent))
        rb.background = ContextCompat.getDrawable(context, R.drawable.selector_teasec_bg_common_checkable_border)
    }

    rb.setButtonDrawable(StateListDrawable())
    return rb
}

/**
 * Same as buildNoteButton, but it uses RadioGroup.LayoutParams, a different day-theme text colour,
 * and returns the skin-aware type.
 */
fun buildTeaSecNoteButton(context: Context, text: String, rightMargin: Int = 0): SkinCompatRadioButton {
    // 备注按钮
    val rb = SkinCompatRadioButton(context)
    // 长度自适应宽度，固定高度
    rb.layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, dpToPx(context, 40)).apply {
        this.rightMargin = rightMargin
    }
    rb.text = text
    rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
    rb.gravity = Gravity.CENTER
    // 内边距
    rb.setPadding(dpToPx(context, 16), 0, dpToPx(context, 16), 0)
    // 样式
    if (SkinUtil.isNightTheme()) {
        rb.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_teasec_text_common_checkable_content_night))
        rb.background = ContextCompat.getDrawable(context, R.drawable.selector_teasec_bg_common_checkable_border_night)

    } else {
        rb.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_teasec_text_common_checkable_content))
        rb.background = ContextCompat.getDrawable(context, R.drawable.selector_teasec_bg_common_checkable_border)
    }

    rb.setButtonDrawable(StateListDrawable())
    return rb
}

/**
 * A CheckBox version of the note button, so several can be checked at once. Both right and bottom
 * margins are raw pixels.
 */
fun buildTeaSecNoteCheckableButton(context: Context, text: String, rightMargin: Int = 0, bottomMargin: Int = 0): CheckBox {
    // 备注按钮
    val cb = CheckBox(context)
    // 长度自适应宽度，固定高度
    cb.layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, dpToPx(context, 40)).apply {
        this.rightMargin = rightMargin
        this.bottomMargin = bottomMargin
    }
    cb.text = text
    cb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
    cb.gravity = Gravity.CENTER
    // 内边距
    cb.setPadding(dpToPx(context, 16), 0, dpToPx(context, 16), 0)
    // 样式
    if (SkinUtil.isNightTheme()) {
        cb.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_teasec_text_common_checkable_content_night))
        cb.background = ContextCompat.getDrawable(context, R.drawable.selector_teasec_bg_common_checkable_border_night)

    } else {
        cb.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_teasec_text_common_checkable_content))
        cb.background = ContextCompat.getDrawable(context, R.drawable.selector_teasec_bg_common_checkable_border)
    }

    cb.setButtonDrawable(StateListDrawable())
    return cb
}

/**
 * Fixed 78dp width with 4dp side margins, and text may wrap to two lines. Only the text colour
 * follows the night theme; the background drawable is the day one in both themes.
 */
fun buildTeaSecUnitRadioButton(context: Context, text: String): SkinCompatRadioButton {

    val rb = SkinCompatRadioButton(context)
    rb.layoutParams = RadioGroup.LayoutParams(dpToPx(context, 78), RadioGroup.LayoutParams.MATCH_PARENT).apply {
        setMargins(dpToPx(context, 4), 0, dpToPx(context, 4), 0)
    }
    rb.text = text
    rb.maxLines = 2
    rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    rb.gravity = Gravity.CENTER
    rb.setPadding(dpToPx(context, 6), dpToPx(context, 6), dpToPx(context, 6), dpToPx(context, 6))
    if (SkinUtil.isNightTheme()) {
        rb.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_teasec_text_common_checkable_content_night))
    } else {
        rb.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_teasec_text_common_checkable_content))
    }
    rb.background = ContextCompat.getDrawable(context, R.drawable.selector_teasec_bg_common_checkable_border)
    rb.setButtonDrawable(StateListDrawable())

    return rb
}

/**
 * Always uses the day-theme divider; buildDividerItemDecoration picks the drawable by theme.
 */
fun buildDividerDecoration(context: Context): RecyclerView.ItemDecoration {
    val temp = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    temp.setDrawable(ContextCompat.getDrawable(context, R.drawable.s_split_line_horizontal))
    return temp
}

/**
 * toInt truncates toward zero. Example: 3.5dp at density 1.5 is 5.25px, which becomes 5.
 */
fun dpToPx(context: Context, dp: Float): Int {
    val scale = context.resources.displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, scale).toInt()
}

/**
 * Example: 100dp at density 2.75 gives 275px.
 */
fun dpToPx(context: Context, dp: Int): Int {
    val scale = context.resources.displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), scale).toInt()
}

/**
 * String.format uses the default locale, so number formatting follows the device setting.
 */
fun formatString(context: Context, resId: Int, vararg args: Any): String
        = String.format(context.getString(resId), *args)

/**
 * Resolves through App.context, so it works without a caller-supplied context.
 */
fun formatString(resId: Int, vararg args: Any): String
        = String.format(App.context.getString(resId), *args)

/**
 * Gives the localized yes or no string for this boolean.
 */
fun Boolean.getName(context: Context): String
        = context.getString(if (this) R.string.c_common_yes else R.string.c_common_no)

// 将字符串资源ID转换为对应的字符串
operator fun Int.not(): String
        = App.context.getString(this)

/**
 * Infix form, used as "%d items" rem 3, which gives "3 items".
 */
infix fun String.rem(text: Any): String
        = String.format(this, text)

/**
 * Spreads the array so each element fills its own placeholder. If the array went to the
 * single-value overload instead, it would be one argument.
 */
infix fun String.rem(text: Array<Any>): String
        = String.format(this, *text)

/**
 * Each of these overloads resolves resource IDs first and then ends in ErrorDialog(...).show().
 */
fun showError(context: Context, titleId: Int, messageId: Int) {
    val title = context.getString(titleId)
    val message = context.getString(messageId)
    showError(context, title, message)
}

fun showError(context: Context, title: String, message:String) {
    ErrorDialog(context, title, message).show()
}

fun showError(context: Context, titleId: Int, message:String) {
    val title = context.getString(titleId)
    showError(context, title, message)
}

fun showError(context: Context, messageId: Int) {
    val message = context.getString(messageId)
    // Passes only the message, so ErrorDialog supplies its own default title.
    ErrorDialog(context, message = message).show()
}

fun View.renderEnable(isEnabled: Boolean) {
    this.isEnabled = isEnabled
    // Disabled views are drawn at half opacity so they look inactive, as well as ignoring input.
    this.alpha = if (isEnabled) 1f else 0.5f
}

fun buildDividerItemDecoration(context: Context) : RecyclerView.ItemDecoration {

    val temp = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    if (SkinUtil.isNightTheme()) {
        temp.setDrawable(ContextCompat.getDrawable(context, R.drawable.s_split_line_horizontal_night))
    } else {
        temp.setDrawable(ContextCompat.getDrawable(context, R.drawable.s_split_line_horizontal))
    }
    return temp
}

/**
 * 记录当前展示的对话框并显示
 */
fun Dialog.saveShow() {
    appShowingDialog = this
    this.show()
}

/**
 * GONE frees the view's layout space; toShowOrInvisible below keeps the space while hiding the
 * view.
 */
fun Boolean.toShowOrGone(): Int {
    return if (this) View.VISIBLE else View.GONE
}

fun Boolean.toShowOrInvisible(): Int {
    return if (this) View.VISIBLE else View.INVISIBLE
}
