/*
 * A search bar view that opens one of three popup keyboards above the tapped search area and turns
 * their key presses into search callbacks. Input is held in three stores: a list of key groups
 * from the grid keyboard, and one character buffer each for the number and full keyboards. Typing
 * on one keyboard empties the other two stores. Each change updates tv_key_word and invokes the
 * group or string listener with an isAdd flag. Clearing, or backspacing to empty, calls reset,
 * which invokes clearSearchResultListener.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.menu.search.keyboard

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.support.v7.app.AppCompatActivity
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import kotlinx.android.synthetic.main.view_menu_keyboard_search.view.*

class TeaSecMenuFastSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {

    private var keyboardGridPop: MenuSearchKeyBoardGridPopup? = null
    private var keyboardNumberPop: MenuSearchKeyBoardNumberPopup? = null
    private var keyboardFullPop: MenuSearchKeyBoardFullPopup? = null
    private var view: View? = null
    // Groups entered on the grid keyboard, one list per key press, capped at six by
    // gridKeyboardInput.
    private val keywordLst: MutableList<List<String>> = mutableListOf()

    var searchFoodByGroupListener: ((lst: List<List<String>>, isAdd: Boolean) -> Unit)? = null
    var searchFoodByStringListener: ((key: String, isAdd: Boolean) -> Unit)? = null
    var clearSearchResultListener: (() -> Unit)? = null

    // Screen coordinates of the anchor view, refilled by getLocationOnScreen before each popup is
    // placed.
    private val location = intArrayOf(0, 0)
    private var keyboardChangeListener: KeyBoardChangeListener

    private val fullBuffer = StringBuffer()
    private val numberBuffer = StringBuffer()


    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.view_menu_keyboard_search, this, true)
        // One listener is shared by all three popups, so any of them can switch keyboards, send
        // input, backspace or clear.
        keyboardChangeListener = object : KeyBoardChangeListener{
            override fun changeKeyboard(keyboardType: Int) {
                // 1: number keyboard, 2: full keyboard, 3: grid keyboard
                when (keyboardType) {
                    1 -> {
                        showNumberKeyBoard()
                    }
                    2 -> {
                        showFullKeyBoard()
                    }
                    3 -> {
                        showGridKeyBoard()
                    }
                    else -> return
                }
            }

            override fun gridKeyboardInput(list: List<String>) {
                // Grid input discards any text typed on the other two keyboards.
                if(fullBuffer.isNotEmpty()){
                    fullBuffer.setLength(0)
                }
                if (numberBuffer.isNotEmpty()) {
                    numberBuffer.setLength(0)
                }
                // With six groups already stored, a seventh is rejected with a toast and no search
                // runs.
                if(keywordLst.size>=6){
                    ToastUtil.showNegativeIconToast(context,not(R.string.c_place_order_keyboard_query_too_long))
                }else{
                    // isAdd is true only when the field still shows text but no group is stored
                    // yet. For example, type "12" on the number keyboard and then press a grid
                    // key: the buffers were emptied above, but the field still reads "12".
                    val isAdd = tv_key_word.text.isNotEmpty() && keywordLst.isEmpty()
                    keywordLst.add(list)
                    searchFoodByGroupListener?.invoke(keywordLst, isAdd)
                    setKeyWordText()
                }
            }

            override fun numberKeyboardInput(inputMessage: String) {
                if (keywordLst.isNotEmpty()) {
                    keywordLst.clear()
                }
                if (fullBuffer.isNotEmpty()) {
                    fullBuffer.setLength(0)
                }
                val isAdd = tv_key_word.text.isNotEmpty() && numberBuffer.isEmpty()
                // Each key press appends, so the search key is the whole buffer: "1" then "2"
                // searches "12".
                val input = numberBuffer.append(inputMessage).toString()
                tv_key_word.text = input
                searchFoodByStringListener?.invoke(input, isAdd)
            }

            override fun fullKeyboardInput(inputMessage: String) {
                if (keywordLst.isNotEmpty()) {
                    keywordLst.clear()
                }
                if (numberBuffer.isNotEmpty()) {
                    numberBuffer.setLength(0)
                }
                val isAdd = tv_key_word.text.isNotEmpty() && fullBuffer.isEmpty()
                val input = fullBuffer.append(inputMessage).toString()
                tv_key_word.text = input
                searchFoodByStringListener?.invoke(input, isAdd)
            }

            override fun backSpace(isGridKeyboard: Boolean) {
                // Backspace on an empty field does nothing.
                if (TextUtils.isEmpty(tv_key_word.text.toString())) {
                    return
                }
                // Each input method empties the other two stores, so at most one of the following
                // three blocks finds data.
                if (keywordLst.isNotEmpty()) {
                    keywordLst.removeAt(keywordLst.size - 1)
                    setKeyWordText()
                    if(keywordLst.isEmpty()){
                        // Removing the last group resets everything and clears results, rather
                        // than searching with an empty list.
                        reset()
                    }else{
                        searchFoodByGroupListener?.invoke(keywordLst, true)
                    }
                }
                if (numberBuffer.isNotEmpty()) {
                    numberBuffer.deleteCharAt(numberBuffer.lastIndex)
                    tv_key_word.text = numberBuffer.toString()
                    if (numberBuffer.isEmpty()) {
                        reset()
                    } else {
                        searchFoodByStringListener?.invoke(numberBuffer.toString(), true)
                    }
                }
                if (fullBuffer.isNotEmpty()) {
                    fullBuffer.deleteCharAt(fullBuffer.lastIndex)
                    tv_key_word.text = fullBuffer.toString()
                    if (fullBuffer.isEmpty()) {
                        reset()
                    } else {
                        searchFoodByStringListener?.invoke(fullBuffer.toString(), true)
                    }
                }
            }

            override fun clear() {
                reset()
            }
        }
        initView()
    }

    // Restores the hint, empties the field and all three stores, then tells the owner to clear its
    // results.
    private fun reset() {
        tv_key_word.hint = not(R.string.c_place_order_keyboard_query)
        tv_key_word.text = ""
        keywordLst.clear()
        if (numberBuffer.isNotEmpty()) {
            numberBuffer.setLength(0)
        }
        if (fullBuffer.isNotEmpty()) {
            fullBuffer.setLength(0)
        }
        clearSearchResultListener?.invoke()
    }

    private fun initView() {
        // The tapped search area becomes the popup anchor, and any open popups close first.
        ll_search.setOnClickListener {
            view = it
            dismissPop()
            if (Config.searchIsShowFullKeyboard) {
                showGridKeyBoard()
            } else {
                showFullKeyBoard()
            }
        }
    }

    private fun showGridKeyBoard() {
        // view is only set by the tap in initView. If it is still null, location keeps its
        // previous values.
        view?.getLocationOnScreen(location)
        // Each call builds a new popup and replaces the reference to the old one. The cast
        // requires the view's context to be an AppCompatActivity.
        keyboardGridPop = MenuSearchKeyBoardGridPopup(context as AppCompatActivity, keyboardChangeListener).apply {
            // Puts the popup's bottom 10 px above the anchor's top and 2 px left of its left edge.
            // For example, an anchor at (100, 800) with popupHeight 300 gives (98, 490).
            this.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - 2, location[1] - this.popupHeight - 10)
        }
    }

    private fun showNumberKeyBoard() {
        view?.getLocationOnScreen(location)
        keyboardNumberPop = MenuSearchKeyBoardNumberPopup(context as AppCompatActivity, keyboardChangeListener).apply {
            this.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - 2, location[1] - this.popupHeight - 10)
        }
    }

    private fun showFullKeyBoard() {
        view?.getLocationOnScreen(location)
        keyboardFullPop = MenuSearchKeyBoardFullPopup(context as AppCompatActivity, keyboardChangeListener).apply {
            // The full keyboard is shifted 480 px left of the anchor instead of 2.
            this.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - 480, location[1] - this.popupHeight - 10)
        }
    }

    private fun setKeyWordText() {
        // Shows the groups in List.toString form, for example [[a, b], [c]].
        tv_key_word.text = keywordLst.toString()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Closes the popups when the view leaves the window, so none stay open after it.
        dismissPop()
    }

    // Dismisses only the latest popup of each kind, since earlier instances are no longer
    // referenced.
    fun dismissPop(){
        keyboardFullPop?.dismiss()
        keyboardGridPop?.dismiss()
        keyboardNumberPop?.dismiss()
    }
}
