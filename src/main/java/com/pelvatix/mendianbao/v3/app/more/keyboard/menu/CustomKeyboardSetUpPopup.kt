/*
 * A full-screen popup for rearranging one keypad layout, chosen by a type constant: food, food
 * more, or tea. It holds two ButtonPadPage lists. The upper one is the layout being edited and can
 * be reordered by dragging. The lower one holds the keys not yet placed. Tapping a key moves it
 * between the two lists, and hasChanged records any edit. saveData pads and completes the edited
 * page, stores it in Config, and signals the activity-scoped ButtonPadViewModel that the layout
 * changed.
 */
package com.pelvatix.mendianbao.v3.app.more.keyboard.menu

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.config.Config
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
 * 自定义键盘
 */
class CustomKeyboardSetUpPopup : PopupWindow {

    /**
     * The constructor's keyType must be one of these values. initData loads no preset pages for
     * any other value, and saveData stores nothing for it.
     */
    companion object {
        const val TYPE_FOOD_KEYBOARD = 1
        const val TYPE_FOOD_MORE_KEYBOARD = 2
        const val TYPE_FOOD_TEA_KEYBOARD = 3
    }

    val context: Context
    private val keyBoardType: Int
    private val view: View
    /**
     * Set by any drag or tap. It makes the back button ask for confirmation instead of closing
     * straight away.
     */
    internal var hasChanged = false
    /**
     * The number of real keys the edited page may hold: 15 for the food layouts and 9 for tea.
     * saveData pads the page up to this count.
     */
    private var maxLength = 15
    private lateinit var mDragHelper: DragHelper
    private var keyboardAdapter = CustomKeyboardAdapter()
    private var keyboardMoreAdapter = CustomKeyboardAdapter()
    private var buttonPadPage = ButtonPadPage()
    private var buttonPadMorePage = ButtonPadPage()
    private val buttonPadViewModel: ButtonPadViewModel

    /**
     * The init calls must run in this order. initData builds the pages that the adapters show.
     * initView creates mDragHelper, which initList reads; reaching it earlier would throw because
     * it is lateinit.
     */
    constructor(context: Context, width: Int, height: Int, keyType: Int = TYPE_FOOD_KEYBOARD) : super() {
        this.context = context
        this.keyBoardType = keyType
        buttonPadViewModel = ViewModelProviders.of(context as AppCompatActivity).get(ButtonPadViewModel::class.java)
        this.width = width
        this.height = height
        this.view = LayoutInflater.from(context).inflate(R.layout.pop_more_custom_keyboard_setup, null)
        contentView = this.view
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.white)))

        initData()
        initView()
        initList()
        initListener()
    }

    private fun initView() {
        contentView.findViewById<Button>(R.id.btn_left).visibility = View.VISIBLE
        contentView.findViewById<Button>(R.id.btn_right).visibility = View.VISIBLE
        contentView.findViewById<Button>(R.id.btn_left).text = R.string.c_common_back.not()
        contentView.findViewById<Button>(R.id.btn_right).text = R.string.c_common_save.not()
        contentView.findViewById<TextView>(R.id.tv_title).text =when(keyBoardType){TYPE_FOOD_KEYBOARD-> R.string.caption_more_food_keyboard.not()
        TYPE_FOOD_MORE_KEYBOARD-> R.string.caption_more_food_more_keyboard.not()
            TYPE_FOOD_TEA_KEYBOARD-> R.string.caption_more_checkout_tea_menu_keyboard.not()
            else-> R.string.caption_more_food_more_keyboard.not()}
        // Each drag step moves the key in the backing page to match the adapter's notifyItemMoved,
        // so the page order stays the same as what is on screen.
        mDragHelper = object : DragHelper() {
            override fun onDragPositionChange(fromPosition: Int, toPosition: Int) {
                hasChanged = true
                keyboardAdapter.notifyItemMoved(fromPosition, toPosition)
                // The key is read before it is removed, then put back at toPosition.
                val key = buttonPadPage.getKeyAt(fromPosition)
                buttonPadPage.removeKey(fromPosition)
                buttonPadPage.addKey(toPosition, key)
            }

            override fun onDragStart() {

            }

            override fun onDragEnd() {
                // The adapter is given the page again once the drag ends, so it rebinds from the
                // final order.
                keyboardAdapter.keyboards = (buttonPadPage)
            }

        }
    }

    private fun initData() {
        when(keyBoardType){
            TYPE_FOOD_KEYBOARD-> {
                buttonPadPage = ButtonPadPage.forMenuPage()
                buttonPadMorePage = ButtonPadPage.forAllMenuPage()
                maxLength = 15}
            TYPE_FOOD_MORE_KEYBOARD-> {
                buttonPadPage= ButtonPadPage.forMorePage()
                buttonPadMorePage = ButtonPadPage.forAllMenuPage()
                maxLength = 15}
            TYPE_FOOD_TEA_KEYBOARD-> {
                buttonPadPage = ButtonPadPage.forTeaMenuPage()
                buttonPadMorePage = ButtonPadPage.forTeaMenuAllPage()
                maxLength = 9}
        }
        // Removes placeholder keys and the more/back navigation keys from the editable page.
        // saveData adds them back at save time, so the user never moves or deletes them.
        val keyPadKeys = buttonPadPage.keys.iterator()
        while (keyPadKeys.hasNext()) {
            val key = keyPadKeys.next()
            if (key.key == ButtonPadKey.BUTTON_MENU_MORE || key.key == ButtonPadKey.BUTTON_UNDEFINED || key.key == ButtonPadKey.BUTTON_MORE_BACK) {
                keyPadKeys.remove()
            }
        }

        // Removes from the spare list any key whose name already appears on the edited page, so a
        // key never shows in both lists.
        val keysIterator = buttonPadMorePage.keys.iterator()
        while (keysIterator.hasNext()) {
            val key = keysIterator.next()
            for (item in buttonPadPage.keys) {
                if (item.name == key.name) {
                    keysIterator.remove()
                }
            }
        }
    }

    private fun initList() {
        var mRecyclerView = contentView.findViewById<RecyclerView>(R.id.rcv_custom_keyboard)
        mRecyclerView.adapter = keyboardAdapter
        // Both grids use four columns. Only the upper grid has the ItemTouchHelper attached, so
        // only it can be reordered by dragging.
        mRecyclerView.layoutManager = GridLayoutManager(mRecyclerView.context, 4)
        mRecyclerView.addItemDecoration(SpaceItemDecoration())
        val callback = DragCallback(mDragHelper)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(mRecyclerView)
        keyboardAdapter.keyboards = (buttonPadPage)

        mRecyclerView = contentView.findViewById(R.id.rcv_custom_more_keyboard)
        mRecyclerView.adapter = keyboardMoreAdapter
        mRecyclerView.layoutManager = GridLayoutManager(mRecyclerView.context, 4)
        mRecyclerView.addItemDecoration(SpaceItemDecoration())
        keyboardMoreAdapter.keyboards = (buttonPadMorePage)

        // Tapping a key on the edited page sends it to the spare list. This direction has no size
        // limit.
        keyboardAdapter.setOnItemClickListener { position ->
            hasChanged = true
            val key = buttonPadPage.getKeyAt(position)
            buttonPadMorePage.addKey(key.key, key.name)
            buttonPadPage.removeKey(position)
            keyboardAdapter.keyboards = (buttonPadPage)
            keyboardMoreAdapter.keyboards = (buttonPadMorePage)
        }

        keyboardMoreAdapter.setOnItemClickListener { position ->
            val keyAt = buttonPadMorePage.getKeyAt(position)

            // Keys can come back only while the page is below maxLength. For example, with tea at
            // 9 keys the tap is refused and a toast shows the limit.
            if (buttonPadPage.keys.size < maxLength) {
                buttonPadPage.addKey(keyAt.key, keyAt.name)
                buttonPadMorePage.removeKey(position)
                keyboardAdapter.keyboards = (buttonPadPage)
                keyboardMoreAdapter.keyboards = (buttonPadMorePage)

                hasChanged = true
            } else {
                ToastUtil.showNegativeIconToast(context, context.resources.getString(R.string.msg_more_checkout_can_not_add_more_than_fifteen_key, maxLength.toString()))
            }
        }
    }

    /**
     * Worked example: a food page with 12 keys gets 3 BUTTON_UNDEFINED placeholders to reach 15,
     * then a trailing more key, for 16 entries in all. A food-more page gets a back key instead. A
     * tea page is only padded to 9.
     */
    internal fun saveData() {
        for (i in 0 until (maxLength - buttonPadPage.keys.size)){
            buttonPadPage.addKey(ButtonPadKey.BUTTON_UNDEFINED, "")
        }

        when(keyBoardType){
            TYPE_FOOD_KEYBOARD->{buttonPadPage.addKey(ButtonPadKey.BUTTON_MENU_MORE, context.resources.getString(R.string.c_place_order_button_pad_more))
                Config.placeOrderButtonPageMenuPage = buttonPadPage
            }
            TYPE_FOOD_MORE_KEYBOARD->{buttonPadPage.addKey(ButtonPadKey.BUTTON_MORE_BACK, context.resources.getString(R.string.c_place_order_button_pad_back))
                Config.placeOrderButtonPageMenuPageMore = buttonPadPage
            }

            TYPE_FOOD_TEA_KEYBOARD->{
               Config.placeOrderButtonPageMenuTea = buttonPadPage
            }
        }
        // The ViewModel was taken from the activity, so whatever in that activity observes
        // modifyEvent is told the stored layout changed.
        buttonPadViewModel.modifyEvent.value = true
        dismiss()
    }

    private fun initListener() {
        contentView.findViewById<Button>(R.id.btn_left).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With no edits the popup just closes. Otherwise the SaveDialog's cancel closes
                // the popup without saving, and its save runs saveData, which also closes the
                // popup.
                if (!hasChanged) {
                    dismiss()
                } else {
                    SaveDialog(context, { dismiss() }, { saveData() }).show()
                }
            }
        })

        contentView.findViewById<Button>(R.id.btn_right).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Saving runs straight away, with no confirmation and whether or not anything
                // changed.
                saveData()
            }
        })
    }

}
