/*
 * Shows secondary-screen content on a second display through a CommonSecScreenPresentation. init
 * stores the context and tries to build the presentation. Most render calls run initPresentation
 * first, so a presentation that is missing, was cleared or failed to show is attempted again on
 * the next render. Each render call forwards its data to the presentation, while the message,
 * wake-up and one flash-deduct overload do nothing. clear dismisses the presentation and drops it,
 * which lets a later render build a new one.
 */
package com.pelvatix.mendianbao.v3.pos.secscreen.impl

import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.WindowManager
import android.widget.Toast
import com.pelvatix.mendianbao.v3.pos.R
import com.pelvatix.mendianbao.v3.pos.secscreen.SecScreen
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenFoodModel
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenMember
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenOrder
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenQrCode
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenShopInfo
import timber.log.Timber

/**
 * 非SUNMI 二屏的简单实现
 */
class CommonSecScreen : SecScreen {

    /**
     * init sets this, and initPresentation reads it whenever no presentation exists, so init must
     * run before any render call.
     */
    private lateinit var context: Context
    /**
     * This stays null before init, when there is no second display, after clear, and after a
     * failed show.
     */
    private var presentation: CommonSecScreenPresentation? = null

    override fun init(context: Context) {
        this.context = context
        initPresentation()
    }

    override fun renderShopInfo(shopInfo: SecScreenShopInfo) {
        initPresentation()
        presentation?.renderShopInfo(shopInfo)
    }

    override fun renderOrder(order: SecScreenOrder) {
        initPresentation()
        presentation?.renderOrder(order)
    }

    override fun hideMemberInfo() {
        initPresentation()
        presentation?.hideMemberInfo()
    }

    /**
     * A flash order is drawn exactly like a normal order.
     */
    override fun renderFlashOrder(order: SecScreenOrder) {
        renderOrder(order)
    }

    override fun renderQrCode(qrCode: SecScreenQrCode) {
        initPresentation()
        presentation?.renderQrCode(qrCode)
    }


    override fun renderMember(
            success: Boolean,
            msg: String,
            member: SecScreenMember?
    ) {
        initPresentation()
        presentation?.renderMember(success, msg, member)
    }

    override fun renderMessage(message: String) {
        // nothing
    }

    override fun renderFlashMemberDeduct(member: SecScreenMember?) {
        // nothing
    }

    override fun renderFlashMessage(message: String) {
        // nothing
    }

    override fun renderFlashMessage(top: String, bottom: String) {
        // nothing
    }

    override fun renderSecWakeUp() {
        // nothing
    }

    override fun renderFlashMemberDeduct(
            success: Boolean,
            msg: String,
            member: SecScreenMember?,
            postDelayed: Long
    ) {
        initPresentation()
        presentation?.renderMemberDeduct(success, msg, member, postDelayed)
    }


    /**
     * With no presentation this reports true.
     */
    override fun qrCodeIsShowing(): Boolean = presentation?.qrCodeIsShowing() ?: true

    override fun onDestroy() {// ignore
    }

    override fun renderMemberDeduct(
            success: Boolean,
            msg: String,
            member: SecScreenMember?,
            postDelayed: Long
    ) {
        initPresentation()
        presentation?.renderMemberDeduct(success, msg, member, postDelayed)
    }

    override fun renderSecScreenPic(foodModel: SecScreenFoodModel?) {
        initPresentation()
        presentation?.renderSecScreenPic(foodModel = foodModel)
    }
    /**
     * This call and the two after it skip initPresentation, so they have no effect while no
     * presentation exists.
     */
    override fun renderSecScreenPicClose() {
        presentation?.renderSecScreenPicClose()
    }
    override fun renderSecScreenRecommendPicList(foodLst: List<SecScreenFoodModel>) {
        presentation?.renderSecScreenRecommendPicList(foodLst)
    }
    override fun renderSecScreenRecommendClose() {
        presentation?.renderSecScreenRecommendClose()
    }


    /**
     * The presentation is dismissed only if it is showing, and the reference is then dropped. The
     * next initPresentation call therefore starts from nothing.
     */
    override fun clear() {
        // 销毁
        if (presentation?.isShowing == true) {
            presentation?.dismiss()
        }
        presentation = null
    }

    fun isShowing(): Boolean = presentation?.isShowing ?: false

    /**
     * The method returns at once when a presentation already exists. Otherwise it takes the
     * display at index 1 of DisplayManager.displays. With a single display nothing is created and
     * every later step is skipped. With two displays, ds[1] hosts the presentation.
     */
    private fun initPresentation() {
        if (presentation != null) return
        val displayM = context.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager
        displayM?.let {
            val displays = it.displays
            displays?.let { ds ->
                if (ds.size > 1) presentation = CommonSecScreenPresentation(context, ds[1])
            }
        }
        // The window type must be set before show(). An overlay type lets the presentation appear
        // outside an activity, which needs the overlay permission. From Android 11 (API 30) the
        // presentation's own window context fixes its type, and another type makes show() throw.
        presentation?.let { p ->
            // android 8以上用TYPE_APPLICATION_OVERLAY
            if (Build.VERSION.SDK_INT >= 30) {
                // the presentation keeps the type its window context gives it
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                p.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            } else {
                // android 8以下用TYPE_PHONE
                p.window?.setType(WindowManager.LayoutParams.TYPE_PHONE)
            }
            // If show throws, the error is logged, clear resets the state and a toast reports the
            // failure. On API 23 and above, the overlay-permission settings screen then opens for
            // this package. The next render call tries again.
            try {
                p.show()
            } catch (e: Exception) {
                Timber.i(e.toString())
                clear()
                Toast.makeText(context, R.string.msg_failed_to_init_sunmi_secsvcreen_pos, Toast.LENGTH_SHORT).show()
                //尝试引导用户使用全局悬浮窗权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //去设置界面允许全局悬浮窗权限
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    intent.data = Uri.parse("package:${context.packageName}")
                    context.startActivity(intent)
                }
            }
        }
    }
}
