/*
 * Builds a four-page on-screen keypad for placing orders and keeps it in step with a
 * ButtonPadViewModel scoped to the host activity. On construction it inflates the menu, table,
 * more and checkout pages as child views, in that order. It tags each button with its ButtonPadKey
 * and collects every button in one list, then subscribes to the view model's page, modify and
 * bulk-operation events. A page event shows one child and hides the rest, a modify event rebuilds
 * all pages, a bulk-operation event re-enables buttons from the list, and every click is passed
 * back to the view model with its key.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.buttonpad

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.ui.misc.FilterEnterFrameLayout
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.util.not

import timber.log.Timber

class ButtonPadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FilterEnterFrameLayout(context, attrs) {

    /**
     * The PAGE_* values are child indexes, so they must match the order in which initButtons adds
     * the pages. showCancel_cut_table lives in the companion, so it is shared by every instance
     * and is read each time a button is rendered and on every bulk-operation event.
     */
    companion object {
        private const val PAGE_MENU = 0
        private const val PAGE_TABLE = 1
        private const val PAGE_MORE = 2
        private const val PAGE_CHECKOUT = 3

        // 为 false 时，取消台/切台按钮一律不可用
        var showCancel_cut_table = true
    }

    /**
     * Both view models are fetched with the activity as scope, so this view shares their state
     * with the rest of the activity. The cast fails if the view is created with any context that
     * is not an AppCompatActivity.
     */
    private val buttonPadViewModel = ViewModelProviders.of(context as AppCompatActivity).get(ButtonPadViewModel::class.java)
    private val onClickListener = OnButtonClickListener()
    /**
     * Holds every rendered button across all four pages. The bulk-operation observer walks this
     * list, so it must be cleared whenever the pages are rebuilt.
     */
    private val buttonLst = arrayListOf<Button>()
    private val orderViewModel = ViewModelProviders.of(context as AppCompatActivity, MdServiceViewModelFactory).get(OrderViewModel::class.java)

    /**
     * Kotlin runs property initializers and init blocks in source order. All the fields above,
     * including orderViewModel, must stay before this block, because renderButton reads
     * orderViewModel while the pages are being built.
     */
    init {
        initButtons()
        bindModel()
    }

    /**
     * The order of these add calls fixes each page's child index (menu 0, table 1, more 2,
     * checkout 3), which showPage relies on.
     */
    private fun initButtons() {
        // 主页面
        val menuButtonPadPage: ButtonPadPage
        menuButtonPadPage = if (Config.showMenuKeyboardBig) {
            ButtonPadPage.forMenuBigPage()
        } else {
            ButtonPadPage.forMenuPage()
        }
        addMenuPage(menuButtonPadPage)

        // 台号页面
        addPage(ButtonPadPage.forTablePage())

        val morePageButtonPadPage = if (Config.showMoreKeyboardBig) {
            ButtonPadPage.forMoreBigPage()
        } else {
            ButtonPadPage.forMorePage()
        }
        // 更多页面
        addMorePage(morePageButtonPadPage)

        // 结账页面
        addPage(ButtonPadPage.forCheckoutPage())
    }

    /**
     * The activity is also the LifecycleOwner, so these observers follow the activity's lifecycle
     * rather than the view's.
     */
    private fun bindModel() {
        // 绑定 "Page" 事件
        val pageObserver = PageObserver()
        buttonPadViewModel.page.observe(context as LifecycleOwner, pageObserver)

        // 绑定 "Modify" 事件
        val modifyObserver = ModifyObserver()
        buttonPadViewModel.modifyEvent.observe(context as LifecycleOwner, modifyObserver)
        // 绑定 "bulkOperation" 事件
        val bulkOperationObserver = BulkOperationObserver()
        buttonPadViewModel.bulkOperationEvent.observe(context as LifecycleOwner, bulkOperationObserver)
    }


    private inner class PageObserver : Observer<ButtonPadViewModel.Page> {
        override fun onChanged(t: ButtonPadViewModel.Page?) {
            if (t == null) return

            // Converts the view model's page enum into the child index that showPage expects.
            when (t) {
                ButtonPadViewModel.Page.MENU -> showPage(PAGE_MENU)
                ButtonPadViewModel.Page.TABLE -> showPage(PAGE_TABLE)
                ButtonPadViewModel.Page.MORE -> showPage(PAGE_MORE)
                ButtonPadViewModel.Page.CHECKOUT -> showPage(PAGE_CHECKOUT)
                else -> {}
            }
        }

    }

    private inner class ModifyObserver : Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            if (t == null) return
            // Only a true value rebuilds the pad. A false value is ignored.
            if (t) resetButton()
        }

    }

    /**
     * Runs the whole button list. When true, only the listed keys stay enabled: urgent, hold,
     * return/delete, bulk operation, the digits, dot, backspace, menu more and more back. When
     * false, every button is enabled except copy order and cancel combine.
     */
    private inner class BulkOperationObserver : Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            if (t == null) return
            buttonLst.forEach {
                if (t) {
                    it.isEnabled = it.tag == ButtonPadKey.BUTTON_COMMON_URGENT
                            || it.tag == ButtonPadKey.BUTTON_COMMON_HOLD
                            || it.tag == ButtonPadKey.BUTTON_COMMON_RETURN_OR_DELETE
                            || it.tag == ButtonPadKey.BUTTON_COMMON_BULK_OPERATION
                            || it.tag == ButtonPadKey.BUTTON_MENU_0
                            || it.tag == ButtonPadKey.BUTTON_MENU_1
                            || it.tag == ButtonPadKey.BUTTON_MENU_2
                            || it.tag == ButtonPadKey.BUTTON_MENU_3
                            || it.tag == ButtonPadKey.BUTTON_MENU_4
                            || it.tag == ButtonPadKey.BUTTON_MENU_5
                            || it.tag == ButtonPadKey.BUTTON_MENU_6
                            || it.tag == ButtonPadKey.BUTTON_MENU_7
                            || it.tag == ButtonPadKey.BUTTON_MENU_8
                            || it.tag == ButtonPadKey.BUTTON_MENU_9
                            || it.tag == ButtonPadKey.BUTTON_MENU_DOT
                            || it.tag == ButtonPadKey.BUTTON_MENU_BACKSPACE
                            || it.tag == ButtonPadKey.BUTTON_MENU_RETURN_OR_DELETE
                            || it.tag == ButtonPadKey.BUTTON_MENU_MORE
                            || it.tag == ButtonPadKey.BUTTON_MORE_BACK
                } else {
                    it.isEnabled = it.tag != ButtonPadKey.BUTTON_COMMON_COPY_ORDER
                            && it.tag != ButtonPadKey.BUTTON_TABLE_CANCEL_COMBINE
                }

                // The cancel/cut table rule runs after the general rule and overrides it. For
                // example, with bulk mode on, isTableSec true, the switch on and tableID 5, cut
                // table becomes enabled even though it is not on the bulk list. A tableID of 0
                // disables it.
                val coreConfig = Config.getCoreConfig()
                if (coreConfig != null && coreConfig.isTableSec && (it.tag == ButtonPadKey.BUTTON_COMMON_CANCEL_TABLE || it.tag == ButtonPadKey.BUTTON_COMMON_CUT_TABLE)) {
                    if (showCancel_cut_table) {
                        // 条件允许，显示 cancel or cut table 按钮

                        if (orderViewModel.getOrderValue().tableID > 0) {
                            it.isEnabled = true
                        } else {
                            it.isEnabled = false
                        }
                    } else {
                        it.isEnabled = false
                    }
                    // If the current table's childTableIndex is above 0 (for example 2), the
                    // cut-table label is replaced with the value not gives for the
                    // cancel-split-table string.
                    if (it.tag == ButtonPadKey.BUTTON_COMMON_CUT_TABLE && orderViewModel.getCurrentTable() != null) {
                        val currentTable = orderViewModel.getCurrentTable()
                        if (currentTable?.childTableIndex!! > 0) {
                            it.text = not(R.string.c_place_order_button_pad_cancel_split_table)
                        }
                    }
                } else if (it.tag == ButtonPadKey.BUTTON_COMMON_CANCEL_TABLE || it.tag == ButtonPadKey.BUTTON_COMMON_CUT_TABLE) {
                    it.isEnabled = false
                }
            }
        }
    }

    /**
     * Shows only the child at position and sets all other children to GONE. A position with no
     * matching child hides every page.
     */
    private fun showPage(position: Int) {
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            view.visibility = if (i == position) View.VISIBLE else View.GONE
        }
    }

    /**
     * Clears buttonLst along with the views so the list holds only live buttons. Otherwise, bulk
     * events would also update detached ones. The pad then returns to the menu page.
     */
    private fun resetButton() {
        removeAllViews()
        buttonLst.clear()
        initButtons()
        showPage(PAGE_MENU)
    }

    /**
     * The layout is inflated against this view so it gets layout params, but it is not attached
     * until addView. The GridLayout's child count drives the loop, so the page must supply a key
     * for every child position.
     */
    private fun addPage(page: ButtonPadPage) {
        val ret = LayoutInflater.from(context)
                .inflate(R.layout.view_place_order_button_pad_page, this, false)

        val container = ret.findViewById<GridLayout>(R.id.vg_pobp_button_container)
        for (i in 0 until container.childCount) {
            val button = container.getChildAt(i) as Button
            renderButton(button, page.getKeyAt(i).key, page.getKeyAt(i).name)
        }

        addView(ret)
    }

    /**
     * Same as addPage, but it picks the big layout when Config.showMoreKeyboardBig is set. That
     * must agree with initButtons choosing forMoreBigPage, so the key count fits the child count.
     */
    private fun addMorePage(page: ButtonPadPage) {
        val ret = LayoutInflater
                .from(context)
                .inflate(
                        if (Config.showMoreKeyboardBig) R.layout.view_place_order_button_pad_big_page else R.layout.view_place_order_button_pad_page
                        , this
                        , false)

        val container = ret.findViewById<GridLayout>(R.id.vg_pobp_button_container)
        for (i in 0 until container.childCount) {
            val button = container.getChildAt(i) as Button
            renderButton(button, page.getKeyAt(i).key, page.getKeyAt(i).name)
        }

        addView(ret)

    }


    /**
     * The menu counterpart of addMorePage. It is keyed on Config.showMenuKeyboardBig, which also
     * decides between forMenuBigPage and forMenuPage.
     */
    private fun addMenuPage(page: ButtonPadPage) {
        val ret = LayoutInflater
                .from(context)
                .inflate(
                        if (Config.showMenuKeyboardBig) R.layout.view_place_order_button_pad_big_page else R.layout.view_place_order_button_pad_page
                        , this
                        , false)

        val container = ret.findViewById<GridLayout>(R.id.vg_pobp_button_container)
        for (i in 0 until container.childCount) {
            val button = container.getChildAt(i) as Button
            renderButton(button, page.getKeyAt(i).key, page.getKeyAt(i).name)
        }

        addView(ret)

    }

    /**
     * Gives the button its label, its key as tag (which the click listener and bulk observer read
     * back) and the one shared click listener, then applies its starting enabled state and colour.
     */
    private fun renderButton(button: Button, key: ButtonPadKey, name: String) {
        button.text = name
        button.tag = key
        button.setOnClickListener(onClickListener)

        if (key == ButtonPadKey.BUTTON_CHECKOUT_20
                || key == ButtonPadKey.BUTTON_CHECKOUT_50
                || key == ButtonPadKey.BUTTON_CHECKOUT_100
        ) {
            button.setTextColor(ContextCompat.getColor(context, R.color.text_place_order_button_pad_special))
        }

        // Copy order and cancel combine always start disabled. Only a later bulk-operation event
        // can change that, and only for other keys.
        if (key == ButtonPadKey.BUTTON_COMMON_COPY_ORDER || key == ButtonPadKey.BUTTON_TABLE_CANCEL_COMBINE) {
            button.isEnabled = false
        }
        // With a core config present but isTableSec off, the table buttons are disabled. With no
        // core config, they keep the layout's default state.
        if (key == ButtonPadKey.BUTTON_COMMON_CANCEL_TABLE || key == ButtonPadKey.BUTTON_COMMON_CUT_TABLE) {
            Config.getCoreConfig()?.apply {
                if (!isTableSec) {
                    button.isEnabled = false
                }
            }
        }
        // isTableSec 时，按开关和订单桌台决定取消台/切台按钮是否可用
        Config.getCoreConfig()?.apply {
            if (isTableSec && (key == ButtonPadKey.BUTTON_COMMON_CANCEL_TABLE || key == ButtonPadKey.BUTTON_COMMON_CUT_TABLE)) {
                if (showCancel_cut_table) {
                    // 条件允许，显示 cancel or cut table 按钮

                    if (orderViewModel.getOrderValue().tableID > 0) {
                        button.isEnabled = true
                    } else {
                        button.isEnabled = false
                    }
                } else {
                    button.isEnabled = false
                }
                if (key == ButtonPadKey.BUTTON_COMMON_CUT_TABLE && orderViewModel.getCurrentTable() != null) {
                    val currentTable = orderViewModel.getCurrentTable()
                    if (currentTable?.childTableIndex!! > 0) {
                        button.text = not(R.string.c_place_order_button_pad_cancel_split_table)
                    }
                }

            }
        }

        // Every button is added, whatever its key, so the bulk observer sees all of them.
        buttonLst.add(button)
    }

    private inner class OnButtonClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            val tag = v.tag
            // Views whose tag is not a ButtonPadKey are logged and ignored, and nothing reaches
            // the view model.
            if (tag !is ButtonPadKey) {
                Timber.e("onClick(): Illegal tag $tag found on $v")
                return
            }
            Timber.e("onClick(): tag = $tag")

            buttonPadViewModel.onKeyClick(tag)
        }
    }
}
