/*
 * Edits one button pad page in a popup with two four-column grids. The top grid holds the page's
 * keys, which can be dragged to reorder or tapped to move into the pool. The bottom grid holds the
 * pool, built from the full menu page minus any key whose name is already on the page; tapping a
 * pool key adds it while the page has fewer than maxLength keys. The init block has to run
 * initData, then initView, then initList, because initList reads mDragHelper, a lateinit field
 * that initView assigns. Saving pads the page, appends a navigation key, stores it in Config and
 * raises modifyEvent on the shared ViewModel.
 */
package com.pelvatix.mendianbao.v3.app.more.keyboard.menu

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SwitchCompat
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.PopupWindow
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.misc.SpacingItemDecoration
import com.pelvatix.mendianbao.v3.app.more.keyboard.adapter.CustomKeyboardAdapter
import com.pelvatix.mendianbao.v3.app.more.keyboard.dialog.SaveDialog
import com.pelvatix.mendianbao.v3.app.more.keyboard.view.DragCallback
import com.pelvatix.mendianbao.v3.app.more.keyboard.view.DragHelper
import com.pelvatix.mendianbao.v3.app.more.keyboard.view.SpaceItemDecoration
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadKey
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadPage
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.CustomButtonPadKey
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil

/**
 * keyBoardType chooses which Config flags and page slots are read and written; the context is cast
 * to AppCompatActivity in init, so any other Context type throws there.
 */
class MoreKeyboardSetUpPopup(
    context: Context,
    width: Int,
    height: Int,
    private val keyBoardType: Int = TYPE_FOOD_KEYBOARD
) :
    PopupWindow() {

    val context: Context
    /**
     * Assigned in initView and read in initList when the ItemTouchHelper callback is built.
     */
    private lateinit var mDragHelper: DragHelper
    private val view: View
    private var keyboardAdapter = CustomKeyboardAdapter()
    private var keyboardMoreAdapter = CustomKeyboardAdapter()
    private var buttonPadPage = ButtonPadPage()
    private var buttonPadMorePage = ButtonPadPage()
    /**
     * Set by tap moves and drags but not by the size switch; the back button asks for confirmation
     * only when this is true.
     */
    var hasChanged = false
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * The number of keys the page may hold before saveData appends its navigation key: 12 in the
     * big layout and 15 otherwise.
     */
    private var maxLength = 15
    private val buttonPadViewModel: ButtonPadViewModel

    companion object {
        const val TYPE_FOOD_KEYBOARD = 1
        const val TYPE_FOOD_MORE_KEYBOARD = 2
    }

    init {
        this.context = context
        // The ViewModel is scoped to the activity, so modifyEvent reaches observers outside this
        // popup.
        buttonPadViewModel =
            ViewModelProviders.of(context as AppCompatActivity).get(ButtonPadViewModel::class.java)
        this.setWidth(width)
        this.setHeight(height)
        view = LayoutInflater.from(context).inflate(R.layout.pop_custom_keyboard_more, null)
        contentView = view
        this.setOutsideTouchable(true)
        this.setFocusable(true)
        this.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context, R.color.white
                )
            )
        )
        // initData must run before initList, which binds the pages it builds.
        initData()
        initView()
        initList()
        initListener()
    }

    private fun initListener() {
        val swShowBig = contentView.findViewById<SwitchCompat>(R.id.sw_show_big)
        swShowBig.isChecked = if (keyBoardType == TYPE_FOOD_MORE_KEYBOARD)
            Config.showMoreKeyboardBig
        else
            Config.showMenuKeyboardBig
        contentView.findViewById<SwitchCompat>(R.id.sw_show_big)
            .setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                if (keyBoardType == TYPE_FOOD_MORE_KEYBOARD) {
                    Config.showMoreKeyboardBig = isChecked
                } else {
                    Config.showMenuKeyboardBig = isChecked
                }
                // Keeps the limit in step with the layout, matching the values that initView
                // derives from Config.
                maxLength = if (isChecked)
                    12
                else
                    15
                // In a four-column grid, positions 2, 5 and 8 span two columns, so positions 0 to
                // 8 fill three rows of three keys each; after that each row holds four keys.
                gridLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int =
                        if (isChecked && (position == 2 || position == 5 || position == 8)) {
                            2
                        } else {
                            1
                        }

                }
                // Reloads both pages from Config for the new size, which drops any unsaved edits;
                // hasChanged keeps its old value.
                initData()
                keyboardAdapter.keyboards = buttonPadPage
                keyboardMoreAdapter.keyboards = buttonPadMorePage
                // Raised even without a save so that observers can redraw for the new size.
                buttonPadViewModel.modifyEvent.value = true
            }
        this.contentView.findViewById<Button>(R.id.btn_left).setOnClickListener {
            if (!hasChanged) {
                this.dismiss()
            } else {
                // Shown only when there are unsaved edits; dismiss and saveData are passed as the
                // dialog's two callbacks.
                SaveDialog(context, { this.dismiss() }, {
                    saveData()
                }).show()
            }
        }
        this.contentView.findViewById<Button>(R.id.btn_right).setOnClickListener {
            saveData()
        }
    }

    /**
     * Changes buttonPadPage in place. For example, with 10 keys and maxLength 15, it adds 5 blank
     * keys and then the navigation key, giving 16. If the page already holds maxLength or more
     * keys, blankSize is zero or negative and no blanks are added.
     */
    internal fun saveData() {
        // Pad the page with blank keys, then append the trailing navigation key
        val blankSize = maxLength - buttonPadPage.keys.size
        for (i in 0 until blankSize) {
            buttonPadPage.addKey(ButtonPadKey.BUTTON_UNDEFINED, "")
        }
        // The navigation key depends on the keyboard type. Both it and the blank padding are
        // stripped again by initData, so reopening the popup shows only the real keys.
        when (keyBoardType) {
            TYPE_FOOD_KEYBOARD -> {
                buttonPadPage.addKey(
                    ButtonPadKey.BUTTON_MENU_MORE,
                    context.resources.getString(R.string.c_place_order_button_pad_more)
                )
                // The big-layout flag decides which of the two Config slots receives the page.
                if (Config.showMenuKeyboardBig)
                    Config.placeOrderButtonPageMenuBigPage = buttonPadPage
                else
                    Config.placeOrderButtonPageMenuPage = buttonPadPage
            }
            TYPE_FOOD_MORE_KEYBOARD -> {
                buttonPadPage.addKey(
                    ButtonPadKey.BUTTON_MORE_BACK,
                    context
                        .resources
                        .getString(R.string.c_place_order_button_pad_back)
                )
                if (Config.showMoreKeyboardBig)
                    Config.placeOrderButtonPageMoreBigPage = buttonPadPage
                else
                    Config.placeOrderButtonPageMenuPageMore = buttonPadPage
            }
        }
        buttonPadViewModel.modifyEvent.value = true
        dismiss()
    }

    private fun initList() {
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.rcv_custom_keyboard)
        recyclerView.adapter = keyboardAdapter
        recyclerView.addItemDecoration(SpacingItemDecoration(10))
        // Drag events go through mDragHelper, so initView must already have run.
        val callback: ItemTouchHelper.Callback = DragCallback(mDragHelper)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(recyclerView)

        gridLayoutManager = GridLayoutManager(context, 4)
        contentView.findViewById<RecyclerView>(R.id.rcv_custom_keyboard).layoutManager =
            gridLayoutManager
        // Reads the Config flag on every call, so the span layout follows whatever value the flag
        // currently holds.
        gridLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (if (keyBoardType == TYPE_FOOD_KEYBOARD) Config.showMenuKeyboardBig
                    else Config.showMoreKeyboardBig
                ) {
                    if (position == 2 || position == 5 || position == 8) {
                        2
                    } else {
                        1
                    }
                } else {
                    1
                }
        }
        keyboardAdapter.keyboards = buttonPadPage
        val recyclerViewMore = contentView.findViewById<RecyclerView>(R.id.rcv_custom_more_keyboard)
        recyclerViewMore.adapter = keyboardMoreAdapter
        recyclerViewMore.layoutManager = GridLayoutManager(recyclerViewMore.context, 4)
        recyclerViewMore.addItemDecoration(SpaceItemDecoration())
        keyboardMoreAdapter.keyboards = buttonPadMorePage
        // Moves the tapped page key to the end of the pool; the page has no lower limit, so it can
        // be emptied.
        keyboardAdapter.setOnItemClickListener {
            hasChanged = true
            val key = buttonPadPage.getKeyAt(it)
            buttonPadMorePage.addKey(key.key, key.name)
            buttonPadPage.removeKey(it)
            keyboardAdapter.keyboards = buttonPadPage
            keyboardMoreAdapter.keyboards = buttonPadMorePage
        }
        keyboardMoreAdapter.setOnItemClickListener {
            val key = buttonPadMorePage.getKeyAt(it)
            // Enforces maxLength; the toast message is formatted with the current limit, which is
            // 12 or 15.
            if (buttonPadPage.keys.size < maxLength) {
                buttonPadPage.addKey(key.key, key.name)
                buttonPadMorePage.removeKey(it)
                keyboardAdapter.keyboards = buttonPadPage
                keyboardMoreAdapter.keyboards = buttonPadMorePage
                hasChanged = true
            } else {
                val msg = context.resources.getString(
                    R.string.msg_more_checkout_can_not_add_more_than_fifteen_key, maxLength.toString()
                )
                ToastUtil.showNegativeIconToast(context, msg)
            }
        }
    }

    private fun initView() {
        contentView.findViewById<Button>(R.id.btn_left).visibility = View.VISIBLE
        contentView.findViewById<Button>(R.id.btn_right).visibility = View.VISIBLE
        contentView.findViewById<Button>(R.id.btn_left).text = !R.string.c_common_back
        contentView.findViewById<Button>(R.id.btn_right).text = !R.string.c_common_save
        contentView.findViewById<TextView>(R.id.tv_title).text =
            if (keyBoardType != TYPE_FOOD_KEYBOARD)
                !R.string.caption_more_food_more_keyboard
            else
                !R.string.caption_more_food_keyboard
        // Any keyboard type other than the two constants falls back to 15.
        maxLength = when (keyBoardType) {
            TYPE_FOOD_KEYBOARD -> if (Config.showMenuKeyboardBig) 12 else 15
            TYPE_FOOD_MORE_KEYBOARD -> if (Config.showMoreKeyboardBig) 12 else 15
            else -> 15
        }
        mDragHelper = object : DragHelper() {
            override fun onDragStart() {}

            // Rebinding after the drag brings the adapter back in line with the reordered page.
            override fun onDragEnd() {
                keyboardAdapter.keyboards = buttonPadPage
            }

            // Animates the move first and then updates the model by removing and reinserting. For
            // example, dragging from 1 to 3 removes the key at 1, which shifts later keys down,
            // and then inserts it at 3.
            override fun onDragPositionChange(fromPosition: Int, toPosition: Int) {
                hasChanged = true
                keyboardAdapter.notifyItemMoved(fromPosition, toPosition)
                val key = buttonPadPage.getKeyAt(fromPosition)
                buttonPadPage.removeKey(fromPosition)
                buttonPadPage.addKey(toPosition, key)
            }
        }
    }

    /**
     * Builds a fresh page from a ButtonPadPage factory chosen by type and size flag. Both types
     * build their pool from forAllMenuPage.
     */
    private fun initData() {
        when (keyBoardType) {
            TYPE_FOOD_KEYBOARD -> {
                buttonPadPage = if (Config.showMenuKeyboardBig)
                    ButtonPadPage.forMenuBigPage()
                else
                    ButtonPadPage.forMenuPage()
                buttonPadMorePage = ButtonPadPage.forAllMenuPage()
            }
            TYPE_FOOD_MORE_KEYBOARD -> {
                buttonPadPage = if (Config.showMoreKeyboardBig)
                    ButtonPadPage.forMoreBigPage()
                else
                    ButtonPadPage.forMorePage()
                buttonPadMorePage = ButtonPadPage.forAllMenuPage()
            }
        }
        // Drops the navigation and blank keys that saveData added, so that only editable keys
        // remain.
        val buttonPadPageIterator = buttonPadPage.keys.iterator()
        while (buttonPadPageIterator.hasNext()) {
            val buttonPadKey = buttonPadPageIterator.next()
            if (buttonPadKey.key == ButtonPadKey.BUTTON_MENU_MORE
                || buttonPadKey.key == ButtonPadKey.BUTTON_UNDEFINED
                || buttonPadKey.key == ButtonPadKey.BUTTON_MORE_BACK
            ) {
                buttonPadPageIterator.remove()
            }
        }
        // Keys are matched by name rather than by key type when removing from the pool the keys
        // that are already on the page.
        val buttonPadMorePageIterator = buttonPadMorePage.keys.iterator()
        while (buttonPadMorePageIterator.hasNext()) {
            val buttonPadKey = buttonPadMorePageIterator.next()
            for (mKey in buttonPadPage.keys) {
                if (mKey.name == buttonPadKey.name) {
                    buttonPadMorePageIterator.remove()
                }
            }
        }
    }
}
