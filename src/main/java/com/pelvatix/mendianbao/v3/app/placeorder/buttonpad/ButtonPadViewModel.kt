/*
 * Holds the state of an order-entry button pad: which page is shown and the numeric text typed so
 * far, both exposed as LiveData for observers. Key presses enter through onKeyClick, which first
 * publishes the key and then either switches page or edits the input string. Switching to MENU or
 * TABLE also records that page as home, so the MORE page's back key returns to whichever was
 * chosen last. Typed text stays a string and becomes a BigDecimal only when getInputValue is
 * called.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.buttonpad

import android.arch.lifecycle.MutableLiveData

import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestViewModel

import java.math.BigDecimal

import timber.log.Timber

class ButtonPadViewModel : BaseRequestViewModel() {
    val keyEvent = MutableLiveData<ButtonPadKey>()
    val page = MutableLiveData<Page>()
    var input = MutableLiveData<String>()

    var modifyEvent = MutableLiveData<Boolean>()

    val bulkOperationEvent = MutableLiveData<Boolean>()

    /**
     * Holds the last of MENU or TABLE chosen; MORE and CHECKOUT leave it unchanged, so
     * showHomePage returns to it.
     */
    var home: Page = Page.MENU

    init {
        keyEvent.value = ButtonPadKey.BUTTON_UNDEFINED
        page.value = Page.MENU
        input.value = ""
    }

    /**
     * 点击按键
     * [key]: 按键
     */
    fun onKeyClick(key: ButtonPadKey) {
        // Published before the dispatch below, so observers see every key, including ones the when
        // ignores.
        keyEvent.value = key

        when (key) {
            ButtonPadKey.BUTTON_MENU_MORE -> showMorePage()
            ButtonPadKey.BUTTON_TABLE_MORE -> showMorePage()
            ButtonPadKey.BUTTON_MORE_BACK -> showHomePage()
            ButtonPadKey.BUTTON_MENU_BACKSPACE -> onInputBackspace()
            ButtonPadKey.BUTTON_MENU_DOT -> onInputDot()
            ButtonPadKey.BUTTON_MENU_0,
            ButtonPadKey.BUTTON_MENU_1,
            ButtonPadKey.BUTTON_MENU_2,
            ButtonPadKey.BUTTON_MENU_3,
            ButtonPadKey.BUTTON_MENU_4,
            ButtonPadKey.BUTTON_MENU_5,
            ButtonPadKey.BUTTON_MENU_6,
            ButtonPadKey.BUTTON_MENU_7,
            ButtonPadKey.BUTTON_MENU_8,
            ButtonPadKey.BUTTON_MENU_9 -> onInputNumber(key)
            else -> {
            }
        }
    }

    fun showMenuPage() {
        page.value = Page.MENU
        home = Page.MENU
    }

    fun showTablePage() {
        page.value = Page.TABLE
        home = Page.TABLE
    }

    fun showMorePage() {
        page.value = Page.MORE
    }

    fun showCheckoutPage() {
        page.value = Page.CHECKOUT
    }

    /**
     * 显示菜单页主功能/订单页主功能
     */
    fun showHomePage() {
        page.value = home
    }

    /**
     * 点击数字
     */
    private fun onInputNumber(key: ButtonPadKey) {
        var value = input.value ?: ""

        val dotIndex = value.indexOf(".")
        // The digit is the ordinal offset from BUTTON_MENU_0, so it is right only while the digit
        // keys follow BUTTON_MENU_0 in order.
        val numberValue = key.ordinal - ButtonPadKey.BUTTON_MENU_0.ordinal

        Timber.v("onInputNumber(): value = $numberValue")

        // 小数位最多三位, 整数位最多四位
        if (dotIndex >= 0 && (value.length - dotIndex > 3)) {
            // With "1.234", 5 - 1 = 4 exceeds 3, so a fourth decimal is dropped; "1.23" gives 3
            // and still takes one more digit.
            return
        }
        if (dotIndex < 0 && value.length >= 4) {
            // Without a dot, "1234" blocks a fifth digit, but a dot can still be added after it.
            return
        }

        // 输入为0时不再追加0, 输入其他数字则替换0
        if (value == "0" && numberValue == 0) {
            return
        }
        if ((value == "0")
                && numberValue != ButtonPadKey.BUTTON_MENU_DOT.ordinal
                && numberValue != 0) {
            input.value = numberValue.toString()
            return
        }

        value += numberValue.toString()
        input.value = value
    }

    /**
     * 点击回退
     */
    private fun onInputBackspace() {
        var value = input.value ?: ""
        if (value.isNotEmpty()) {
            // The removed character may be the dot, which brings back the four-digit integer
            // limit.
            value = value.substring(0, value.length - 1)
        }
        input.value = value
    }

    /**
     * 点击小数点
     */
    private fun onInputDot() {
        var value = input.value ?: ""
        // Empty input takes no dot, so the text never starts with one; a second dot is ignored
        // below.
        if (value.isEmpty()) {
            return
        }

        if (!value.contains(".")) {
            value = "$value."
        }
        input.value = value
    }

    /**
     * 设置输入内容
     */
    fun setInput(input: String) {
        this.input.value = input
    }

    /**
     * 清除输入内容
     */
    fun clearInput() {
        input.value = ""
    }

    /**
     * 获得输入值
     */
    fun getInputValue(): BigDecimal? {
        val value = input.value
        // Stays null for null or empty input and for text BigDecimal cannot parse; the parse
        // failure is logged, not thrown.
        var decimal: BigDecimal? = null
        if (value != null && value.isNotEmpty()) {
            try {
                decimal = BigDecimal(value)
            } catch (e: NumberFormatException) {
                Timber.e(e, "getInputValue(): Failed to parse value $value")
            }
        }

        return decimal
    }

    enum class Page {
        MENU,
        TABLE,
        MORE,
        CHECKOUT
    }
}
