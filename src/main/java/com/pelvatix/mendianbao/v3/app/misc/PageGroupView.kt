/*
 * Pager strip that inflates a layout holding a scrollable RadioGroup of numbered page buttons,
 * plus search and refresh buttons whose visibility comes from the showSearch and showRefresh XML
 * attributes (both default to true). setTotalPage rebuilds the buttons and checks the first one.
 * setSelectedPosition checks a button and, if it is not fully on screen, scrolls half this view's
 * width toward it. Page, search and refresh clicks are only forwarded to the
 * OnButtonClickListener. A page click changes the RadioGroup's checked button but not
 * selectedPosition, which changes only through the two setters.
 */
package com.pelvatix.mendianbao.v3.app.misc

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.StateListDrawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.dpToPx
import timber.log.Timber

class PageGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Number of page buttons last built by setTotalPage; also the upper bound for
     * setSelectedPosition.
     */
    var totalPage: Int = 0
        private set
    var selectedPosition: Int = 0
        private set

    /**
     * Assigned in the second init block and shared by every page button that setTotalPage does not
     * give its own params.
     */
    private val buttonParams: RadioGroup.LayoutParams
    private val onPageClickListener = OnPageButtonClickListener()

    private var listener: OnButtonClickListener? = null

    init {
        isHorizontalScrollBarEnabled = false

    }

    /**
     * Declared between the two init blocks, so these defaults are set before the second block
     * reads the attributes, because initializers and init blocks run in declaration order.
     */
    private var showSearch: Boolean = DEFAULT_SHOW_SEARCH
    private var showRefresh: Boolean = DEFAULT_SHOW_REFRESH

    init {
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.PageGroupView, 0, 0)
            try {
                showSearch = typedArray.getBoolean(R.styleable.PageGroupView_showSearch, DEFAULT_SHOW_SEARCH)
                showRefresh = typedArray.getBoolean(R.styleable.PageGroupView_showRefresh, DEFAULT_SHOW_REFRESH)
            } finally {
                // Recycled in finally so the TypedArray is released even if reading an attribute
                // throws.
                typedArray.recycle()
            }
        }
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated views become children of this view and the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.view_place_order_page_group, this, true)
        buttonParams = RadioGroup.LayoutParams(dpToPx(context, DEFAULT_BUTTON_WIDTH_DP), dpToPx(context, DEFAULT_BUTTON_HEIGHT_DP))
        // A -1dp right margin makes neighbouring page buttons overlap by 1dp.
        buttonParams.setMargins(0, 0, dpToPx(context, -1), 0)
        // Runs last, after showSearch and showRefresh hold their attribute values.
        initView()
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        this.listener = listener
    }

    private fun initView() {
        findViewById<HorizontalScrollView>(R.id.hsv_popg_pages).apply {
            isHorizontalScrollBarEnabled = false
        }
        if (!showSearch) {
            findViewById<ImageButton>(R.id.btn_popg_search).visibility = View.GONE
        } else {
            findViewById<ImageButton>(R.id.btn_popg_search).setOnClickListener {
                listener?.onSearchClick()
            }
        }
        if (!showRefresh) {
            findViewById<ImageButton>(R.id.btn_popg_refresh).visibility = View.GONE
        } else {
            findViewById<ImageButton>(R.id.btn_popg_refresh).setOnClickListener {
                listener?.onRefreshClick()
            }
        }
    }

    fun setTotalPage(totalPage: Int) {
        Timber.v("setTotalPage(): totalPage = $totalPage")
        this.totalPage = totalPage
        // Cleared first so repeated calls replace the buttons instead of appending to them; a
        // totalPage of 0 or less leaves the group empty.
        findViewById<RadioGroup>(R.id.rg_popg_page_buttons).removeAllViews()
        for (i in 0 until totalPage) {
            val button = createPageButton(i)
            // When neither search nor refresh is shown, the last button gets its own params with a
            // right margin of dpToPx(0) instead of the shared -1dp.
            if (i == totalPage - 1
                    && !showSearch
                    && !showRefresh) {
                val width = dpToPx(context, DEFAULT_BUTTON_WIDTH_DP)
                val height = dpToPx(context, DEFAULT_BUTTON_HEIGHT_DP)
                val buttonParams = RadioGroup.LayoutParams(width, height)
                val rightMargin = dpToPx(context, 0)
                buttonParams.setMargins(0, 0, rightMargin, 0)
                button.layoutParams = buttonParams
            }
            findViewById<RadioGroup>(R.id.rg_popg_page_buttons).addView(button)
        }
        // Example: setTotalPage(3) builds buttons labelled 1, 2 and 3, tagged 0 to 2, checks the
        // first one and resets selectedPosition to 0. The reset also happens when totalPage is 0.
        selectedPosition = 0
        if (totalPage > 0) {
            (findViewById<RadioGroup>(R.id.rg_popg_page_buttons).getChildAt(0) as RadioButton).isChecked = true
        }
    }

    fun setSelectedPosition(position: Int) {
        // Only the upper bound is checked. With totalPage 3, position 3 logs an error and leaves
        // the selection unchanged.
        if (position >= totalPage) {
            Timber.e("setSelectedPosition(): Cannot select position $position, unpaid page count is $totalPage")
            return
        }
        val view = findViewById<RadioGroup>(R.id.rg_popg_page_buttons).getChildAt(position)
        if (view is RadioButton) {
            view.isChecked = true
            // The scroll direction comes from comparing with the previous selection, which is why
            // selectedPosition is updated only afterwards.
            scrollToVisible(view, position > selectedPosition)
        }
        selectedPosition = position
    }

    private fun isViewVisible(view: View): Boolean {
        val scrollBounds = Rect()
        findViewById<HorizontalScrollView>(R.id.hsv_popg_pages).getHitRect(scrollBounds)
        // getLocalVisibleRect overwrites scrollBounds and returns true if any part of view is
        // visible.
        return view.getLocalVisibleRect(scrollBounds)
    }

    private fun isViewFullyVisible(view: View): Boolean {
        val scrollBounds = Rect()
        view.getGlobalVisibleRect(scrollBounds)
        // Only widths are compared, so vertical clipping is ignored. A 150px button clipped to
        // 90px gives false.
        return view.width == scrollBounds.width()
    }

    private fun scrollToVisible(view: View, scrollForward: Boolean) {
        val visible = isViewVisible(view) && isViewFullyVisible(view)
        Timber.v("scrollToVisible(): isViewVisible(view) = ${isViewVisible(view)}, isViewFullyVisible(view) = ${isViewFullyVisible(view)}, visible = $visible")
        Timber.v("scrollToVisible(): view.getWidth()  = ${view.width}")
        // A width of 0 means the button is not laid out yet, for example right after setTotalPage,
        // so no scroll happens. The step is half of this view's width, not the button's: a 600px
        // view scrolls 300px once, so a button further away may still be off screen.
        if (!visible && view.width != 0) {
            if (scrollForward) {
                findViewById<HorizontalScrollView>(R.id.hsv_popg_pages).scrollBy(width / 2, 0)
            } else {
                findViewById<HorizontalScrollView>(R.id.hsv_popg_pages).scrollBy(-1 * width / 2, 0)
            }
        }
    }

    private fun createPageButton(position: Int): RadioButton {
        val button = RadioButton(context)
        // The label is 1-based, while the tag holds the 0-based position that onClick reads back.
        button.text = (position + 1).toString()
        button.gravity = Gravity.CENTER
        button.setBackgroundResource(R.drawable.mdui_sd_button_border_white)
        button.setTextColor(ContextCompat.getColor(context, R.color.mdui_text_title))
        // An empty StateListDrawable replaces the radio circle, leaving only the border
        // background.
        button.setButtonDrawable(StateListDrawable())
        button.setOnClickListener(onPageClickListener)
        button.tag = position
        button.layoutParams = buttonParams
        return button
    }

    private inner class OnPageButtonClickListener : OnClickListener {
        override fun onClick(v: View) {
            // One listener instance serves all page buttons; the position comes from the tag set
            // in createPageButton.
            val position = v.tag as Int
            Timber.v("onClick(): position = $position")
            listener?.onPageClick(position)
        }
    }

    interface OnButtonClickListener {
        fun onPageClick(position: Int)
        fun onRefreshClick()
        fun onSearchClick()
    }

    companion object {

        private const val DEFAULT_BUTTON_WIDTH_DP = 50
        private const val DEFAULT_BUTTON_HEIGHT_DP = 40

        private const val DEFAULT_SHOW_SEARCH = true
        private const val DEFAULT_SHOW_REFRESH = true
    }
}
