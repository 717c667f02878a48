/*
 * Shows a popup in which the user picks and orders the pay-subject buttons of one checkout
 * keyboard, chosen by checkoutType. Pay subjects come from the view model's LiveData, and each
 * non-empty list rebuilds two pages in initLst. The menu page holds the keyboard's chosen keys,
 * and the all page holds every other available key. Taps move keys between the two grids, and
 * drags reorder the menu grid; both set hasChanged. Saving pads the menu page to six keys, stores
 * it in Config for the checkout type, raises paySubjectChangedEvent and dismisses the popup, which
 * stops observing.
 */
package com.pelvatix.mendianbao.v3.app.more.keyboard.checkout

import android.arch.lifecycle.Observer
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
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.CustomButtonPadKey
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel

/**
 * The context is cast to AppCompatActivity for both the view model lookup and the LiveData owner,
 * so any other Context fails with a ClassCastException during construction.
 */
class CustomKeyboardCheckOutSetUpPopup(
        val context: Context,
        width: Int,
        height: Int,
        private val checkoutType:Int
) : PopupWindow() {
    /**
     * Any other checkoutType leaves the title unset and both pages empty, and saveData then stores
     * nothing but still raises the event and dismisses.
     */
    companion object {
        const val KEY_CHECKOUT_OUT_NORMAL = 0
        const val KEY_CHECKOUT_OUT_NORMAL_TEA = 1
        const val KEY_CHECKOUT_OUT_FLASH = 3
        const val KEY_CHECKOUT_OUT_TABLE = 4
    }

    private val view: View
    /**
     * Both pages are replaced in initLst, so every change is followed by assigning the page to its
     * adapter again, so the grid shows the new object.
     */
    private var checkoutMenuPadPage: ButtonPadPage = ButtonPadPage()
    private var checkoutAllPadPage: ButtonPadPage = ButtonPadPage()
    private val paySubjectViewModel: CustomPaySubjectViewModel
    private lateinit var mDragHelper: DragHelper
    private var checkOutMenuKeyboardAdapter = CustomKeyboardAdapter()
    private var checkOutAllKeyboardAdapter = CustomKeyboardAdapter()
    /**
     * Kept as one instance so that dismiss can remove exactly the observer registered in
     * bindModel.
     */
    private val paySubjectObserver = PaySubjectObserver()
    /**
     * Set by menu taps, drags and successful adds from the all grid; a refused add (menu full)
     * leaves it unchanged. The back button reads it to decide whether to ask about saving.
     */
    var hasChanged: Boolean = false


    /**
     * initView must run before bindModel: if the LiveData already holds a value, initLst may be
     * called as soon as observing starts, and initLst reads the lateinit mDragHelper.
     */
    init {
        paySubjectViewModel = ViewModelProviders
                .of(context as AppCompatActivity, MdServiceViewModelFactory)
                .get(CustomPaySubjectViewModel::class.java)
        setWidth(width)
        setHeight(height)
        this.view = LayoutInflater.from(this.context).inflate(R.layout.pop_more_custom_keyboard_setup, null)
        this.contentView = this.view
        this.isOutsideTouchable = true
        this.isFocusable = true
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.white)))

        initView()
        bindModel()
        initListener()
    }

    private fun bindModel() {
        paySubjectViewModel.paySubjects.observe(context as AppCompatActivity, paySubjectObserver)
    }

    /**
     * Also reached from saveData and from the discard callback of SaveDialog, so every way of
     * closing detaches the observer.
     */
    override fun dismiss() {
        super.dismiss()
        paySubjectViewModel.paySubjects.removeObserver(paySubjectObserver)
    }

    private fun initView() {
        contentView.apply {
            findViewById<Button>(R.id.btn_left).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_right).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_left).text = context.resources.getString(R.string.c_common_back)
            findViewById<Button>(R.id.btn_right).text = context.resources.getString(R.string.c_common_save)
            when(checkoutType){
                KEY_CHECKOUT_OUT_NORMAL->{
                    findViewById<TextView>(R.id.tv_title).text = context.resources.getString(R.string.caption_more_checkout_keyboard)
                }
                KEY_CHECKOUT_OUT_NORMAL_TEA->{
                    findViewById<TextView>(R.id.tv_title).text = context.resources.getString(R.string.caption_more_checkout_tea_keyboard)
                }
                KEY_CHECKOUT_OUT_FLASH->{
                    findViewById<TextView>(R.id.tv_title).text = not(R.string.caption_more_checkout_flash_keyboard)
                }
                KEY_CHECKOUT_OUT_TABLE->{
                    findViewById<TextView>(R.id.tv_title).text = not(R.string.caption_more_checkout_table_keyboard)
                }
            }

            findViewById<Button>(R.id.btn_left).setOnClickListener {
                // With no changes the popup closes at once; otherwise SaveDialog gets one callback
                // that discards by dismissing and one that calls saveData.
                when(hasChanged){
                    false->dismiss()
                    true->{
                        val mSaveDialog= SaveDialog(context, { dismiss() }, { saveData() })
                        mSaveDialog.show()
                    }
                }

            }

        }

        // Each drag step first animates the adapter, then mirrors the move in the page: remove at
        // fromPosition, insert at toPosition. Example: keys [A, B, C] moved from 0 to 2 become [B,
        // C] and then [B, C, A].
        mDragHelper = object : DragHelper() {
            override fun onDragPositionChange(fromPosition: Int, toPosition: Int) {
                hasChanged = true
                checkOutMenuKeyboardAdapter.notifyItemMoved(fromPosition, toPosition)
                val fromKey: CustomButtonPadKey = checkoutMenuPadPage.getKeyAt(fromPosition)
                checkoutMenuPadPage.removeKey(fromPosition)
                checkoutMenuPadPage.addKey(toPosition, fromKey)
            }

            override fun onDragStart() {

            }

            // Reassigns the page when the drag ends so the adapter's list matches the page after
            // the step-by-step moves.
            override fun onDragEnd() {
                checkOutMenuKeyboardAdapter.keyboards = (checkoutMenuPadPage)
            }
        }

    }

    /**
     * Pads the menu page itself up to six keys with null-subject keys before storing it. Example:
     * 4 keys gives a range of 0 until 2, so two empty keys are added; with six or more keys the
     * range is empty and nothing is added.
     */
    fun saveData(){

        when(checkoutType){
            KEY_CHECKOUT_OUT_NORMAL->{
                for (id in 0 until 6 -checkoutMenuPadPage.keys.size){
                    checkoutMenuPadPage.addKey(null)
                }
                Config.setPlaceOrderCheckoutButtonPageMenuPage(checkoutMenuPadPage)
            }
            KEY_CHECKOUT_OUT_NORMAL_TEA->{
                for (id in 0 until 6 -checkoutMenuPadPage.keys.size){
                    checkoutMenuPadPage.addKey(null)
                }
                Config.setPlaceOrderCheckoutTeaButtonPageMenuPage(checkoutMenuPadPage)
            }
            KEY_CHECKOUT_OUT_FLASH->{
                for (id in 0 until 6 -checkoutMenuPadPage.keys.size){
                    checkoutMenuPadPage.addKey(null)
                }
                Config.setPlaceOrderCheckoutFlashButtonPageMenuPage(checkoutMenuPadPage)
            }
            KEY_CHECKOUT_OUT_TABLE->{
                for (id in 0 until 6 -checkoutMenuPadPage.keys.size){
                    checkoutMenuPadPage.addKey(null)
                }

                Config.setPlaceOrderCheckoutTableButtonPadPage(checkoutMenuPadPage)
            }
        }

        /**通知付款方式按钮变化*/

        paySubjectViewModel.paySubjectChangedEvent.value = true

        // Closing here also removes the LiveData observer through the overridden dismiss.
        dismiss()
    }

    private fun initListener() {
        // The save button saves without asking, whether or not hasChanged is set.
        contentView.findViewById<Button>(R.id.btn_right).setOnClickListener {
            saveData()
        }
    }

    /**
     * Each checkout type uses its own factory for the menu page; the all page comes from
     * forCheckOutPadPage, with extra flags for the tea and flash types.
     */
    private fun initLst(subjects: List<PaySubjectModel>) {
        when(checkoutType){
            KEY_CHECKOUT_OUT_NORMAL->{
                checkoutMenuPadPage = ButtonPadPage.forCheckOutMenuPadPage(subjects)

                checkoutAllPadPage = ButtonPadPage.forCheckOutPadPage(subjects)
            }
            KEY_CHECKOUT_OUT_NORMAL_TEA->{
                checkoutMenuPadPage = ButtonPadPage.forCheckOutTeaMenuPadPage(subjects)

                checkoutAllPadPage = ButtonPadPage.forCheckOutPadPage(subjects,true)
            }
            KEY_CHECKOUT_OUT_FLASH->{
                checkoutMenuPadPage = ButtonPadPage.forCheckOutFlashMenuPadPage(subjects)

                checkoutAllPadPage = ButtonPadPage.forCheckOutPadPage(subjects,false,true)
            }
            KEY_CHECKOUT_OUT_TABLE->{
                checkoutMenuPadPage = ButtonPadPage.forCheckOutTableMenuPadPage(subjects)

                checkoutAllPadPage = ButtonPadPage.forCheckOutPadPage(subjects)
            }
        }

        // Drops keys whose key is the BUTTON_UNDEFINED instance (=== compares identity), so only
        // real keys are shown and count toward the six-key limit.
        val iterator = checkoutMenuPadPage.keys.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.key === ButtonPadKey.BUTTON_UNDEFINED) {
                iterator.remove()
            }
        }



        // Menu grid with four columns; the ItemTouchHelper routes drag moves to mDragHelper.
        contentView.findViewById<RecyclerView>(R.id.rcv_custom_keyboard).apply {
            adapter = checkOutMenuKeyboardAdapter
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(SpaceItemDecoration())
            //drag
            val callback = DragCallback(mDragHelper)
            val itemTouchHelper = ItemTouchHelper(callback)
            itemTouchHelper.attachToRecyclerView(this)
        }


        checkOutMenuKeyboardAdapter.keyboards = (checkoutMenuPadPage)

        // Removes from the all page each key whose subjectKey equals that of any menu key, so each
        // subject is listed in only one grid. Two null subjectKeys count as equal, so a key
        // without a subject is removed whenever the menu also has one.
        val allIterator = checkoutAllPadPage.keys.iterator()
        while (allIterator.hasNext()) {
            val key = allIterator.next()

            for (cPadKey in checkoutMenuPadPage.keys) {
                val subjectKey = key.paySubjectModel?.subjectKey
                val cSubjectKey = cPadKey.paySubjectModel?.subjectKey
                if (subjectKey == cSubjectKey) {
                    allIterator.remove()
                }
            }
        }

        contentView.findViewById<RecyclerView>(R.id.rcv_custom_more_keyboard).apply {
            adapter = checkOutAllKeyboardAdapter
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(SpaceItemDecoration())
        }
        checkOutAllKeyboardAdapter.keyboards = (checkoutAllPadPage)


        // Tapping a menu key appends its pay subject to the all page, removes it from the menu,
        // then refreshes both adapters.
        checkOutMenuKeyboardAdapter.setOnItemClickListener { position ->
            hasChanged = true
            val checkoutKey = checkoutMenuPadPage.getKeyAt(position)
            checkoutAllPadPage.addKey(checkoutKey.paySubjectModel)
            checkoutMenuPadPage.removeKey(position)

            checkOutMenuKeyboardAdapter.keyboards = (checkoutMenuPadPage)
            checkOutAllKeyboardAdapter.keyboards = (checkoutAllPadPage)
        }

        checkOutAllKeyboardAdapter.setOnItemClickListener { position ->
            val padKey = checkoutAllPadPage.getKeyAt(position)

            // All four known checkout types allow six menu keys; any other type allows four.
            val keySize = when(checkoutType){
                KEY_CHECKOUT_OUT_NORMAL->{
                    6
                }
                KEY_CHECKOUT_OUT_NORMAL_TEA->{
                    6
                }
                KEY_CHECKOUT_OUT_FLASH->{
                    6
                }
                KEY_CHECKOUT_OUT_TABLE->{
                    6
                }
                else ->{
                    4
                }
            }

            // Example: with six menu keys a further tap is refused and a toast shows the limit;
            // with five, the tapped subject is appended to the menu and removed from the all page.
            if (checkoutMenuPadPage.keys.size < keySize) {
                hasChanged = true
                checkoutMenuPadPage.addKey(padKey.paySubjectModel)
                checkoutAllPadPage.removeKey(position)

                checkOutMenuKeyboardAdapter.keyboards = (checkoutMenuPadPage)
                checkOutAllKeyboardAdapter.keyboards = (checkoutAllPadPage)
            } else {
                // The limit is passed as the string's format argument, so the message follows
                // keySize.
                val msg = context.resources.getString(R.string.msg_more_checkout_can_not_add_more_than_fifteen_key, keySize.toString())
                ToastUtil.showNegativeIconToast(context, msg)
            }
        }

    }

    private inner class PaySubjectObserver : Observer<List<PaySubjectModel>> {
        /**
         * A null or empty list is ignored, so the grids keep their previous contents; any
         * non-empty list rebuilds both pages and rebinds both grids.
         */
        override fun onChanged(t: List<PaySubjectModel>?) {
            t?.run {
                if (isNotEmpty()) {
                    initLst(this)
                }
            }
        }
    }
}
