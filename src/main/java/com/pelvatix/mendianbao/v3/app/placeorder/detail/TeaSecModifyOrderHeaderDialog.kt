/*
 * A full-width dialog that edits an order's header: person count, table, customer name, gender,
 * phone, address, order sub-type and sales channel. On creation it fills the form from the given
 * order and loads the channel list (cache first), adding one radio button per channel. The chosen
 * sub-type decides whether the channel row is visible and which channel key and name are sent. The
 * right header button sends the form through the update use case; on success the returned order
 * goes to onOrderUpdateListener and the dialog closes.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.detail

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.util.buildTeaSecNoteButton
import com.pelvatix.mendianbao.v3.app.util.dpToPx
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.ShowKeyboardHandler
import com.pelvatix.mendianbao.v3.base.consts.enums.order.ChannelKey
import com.pelvatix.mendianbao.v3.base.consts.enums.order.Gender
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.GetChannelLstUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.UpdateOrderHeadUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ChannelModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy
import com.pelvatix.mendianbao.v3.core.service.order.orderhead.UpdateOrderHeadParams

import skin.support.widget.SkinCompatRadioButton
import skin.support.widget.SkinCompatRadioGroup

/**
 * With tableInfoMode set, the title changes, the table field is disabled and tableName is sent as
 * null; fjz is passed unchanged into UpdateOrderHeadParams.
 */
class TeaSecModifyOrderHeaderDialog(
    context: Context, private val order: OrderModel,
    private val tableInfoMode: Boolean = false,
    private val fjz: Boolean = false
) : Dialog(context, R.style.common_dialog) {

    /**
     * Both use cases live as long as the dialog and are disposed in dismiss().
     */
    private val getChannelLstUseCase = App.service.create(::GetChannelLstUseCase)
    private val updateOrderHeadUseCase = App.service.create(::UpdateOrderHeadUseCase)
    /**
     * Shown from the update observer's onStart and hidden on both success and error.
     */
    private val loadingDialog = LoadingDialog(context)

    /**
     * Receives the order returned by the update use case, before the dialog closes.
     */
    var onOrderUpdateListener: ((OrderModel) -> Unit)? = null

    //<editor-fold desc="Life cycle">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removing the decor padding and forcing MATCH_PARENT width makes the dialog span the full
        // window width.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes = window?.attributes?.apply { width = WindowManager.LayoutParams.MATCH_PARENT }
        setContentView(R.layout.teasec_dialog_place_order_modify_order_header)
        // Touches outside the dialog do not cancel it, so half-edited fields are not dropped by a
        // stray tap.
        setCanceledOnTouchOutside(false)
        // init() looks views up with findViewById, so it must run after setContentView.
        init()
    }

    /**
     * Runs for every close path, including the one from a successful update, so both use cases are
     * always disposed before the dialog goes away.
     */
    override fun dismiss() {
        getChannelLstUseCase.dispose()
        updateOrderHeadUseCase.dispose()
        super.dismiss()
    }

    private fun init() {
        // initView must run first: it installs the sub-type listener, so when renderOrder checks
        // the order's sub-type button the listener fires and sets the channel row's visibility.
        initView()
        renderOrder()
    }
    //</editor-fold>

    //<editor-fold desc="View">
    private fun initView() {
        // Opens the keyboard on the table field after a 200 ms delay, once the dialog window is
        // showing.
        ShowKeyboardHandler(findViewById(R.id.et_pomoh_table)).sendEmptyMessageDelayed(ShowKeyboardHandler.EVENT_SHOW_KEYBOARD, 200)
        // Title
        findViewById<TextView>(R.id.tv_partial_dialog_header_title)
            .setText(if (tableInfoMode) R.string.c_place_order_table_info else R.string.c_place_order_order_header_info)
        // Header
        findViewById<Button>(R.id.btn_partial_dialog_header_left).setOnClickListener { this.dismiss() }
        // Hall hides the channel row with INVISIBLE, keeping its space so the layout does not
        // jump; take-away and pick-up show it.
        findViewById<SkinCompatRadioGroup>(R.id.rg_pomoh_sub_type).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_pomoh_sub_type_hall -> {
                    findViewById<HorizontalScrollView>(R.id.vg_pomoh_channel_container).visibility = View.INVISIBLE
                }
                R.id.rb_pomoh_sub_type_take_away, R.id.rb_pomoh_sub_type_pick_up -> {
                    findViewById<HorizontalScrollView>(R.id.vg_pomoh_channel_container).visibility = View.VISIBLE
                }
            }
        }
        // Right button
        findViewById<Button>(R.id.btn_partial_dialog_header_right).setOnClickListener {
            val personString = findViewById<EditText>(R.id.et_pomoh_person).text.toString()
            // An empty person field blocks the request and only shows a toast.
            if (TextUtils.isEmpty(personString)) {
                ToastUtil.showNegativeIconToast(context, context.resources.getString(R.string.h_place_order_order_header_person))
            } else {
                // toInt throws on text that is not a valid Int, for example a value above
                // 2147483647.
                val person = personString.toInt()
                val tableName = if (tableInfoMode) null else findViewById<EditText>(R.id.et_pomoh_table).text.toString()
                // The remark is not editable here; the order's existing remark is sent back
                // unchanged.
                val remark = order.saasOrderRemark
                val name = findViewById<EditText>(R.id.et_pomoh_name).text.toString()
                // With no gender button checked, userSex is sent as null.
                val userSex = when (findViewById<RadioGroup>(R.id.rg_pomoh_gender).checkedRadioButtonId) {
                    R.id.rb_pomoh_male -> Gender.MALE
                    R.id.rb_pomoh_female -> Gender.FEMALE
                    else -> null
                }
                val phone = findViewById<EditText>(R.id.et_pomoh_phone).text.toString()
                val address = findViewById<EditText>(R.id.et_pomoh_address).text.toString()
                val orderSubType = when (findViewById<SkinCompatRadioGroup>(R.id.rg_pomoh_sub_type).checkedRadioButtonId) {
                    R.id.rb_pomoh_sub_type_hall -> OrderSubType.HALL
                    R.id.rb_pomoh_sub_type_take_away -> OrderSubType.TAKE_AWAY
                    R.id.rb_pomoh_sub_type_pick_up -> OrderSubType.PICK_UP
                    else -> null
                }
                // Hall gives a fixed channel; take-away and pick-up give the checked channel
                // button's key and name; no sub-type gives null for both.
                val (channelKey, channelName) = getSelectedChannel()
                // The card number and card key are copied from the original order, not from the
                // form.
                updateOrderHeadUseCase.execute(
                    UpdateOrderHeadObserver(),
                    UpdateOrderHeadParams(
                        order, person, tableName, remark, name, userSex, phone, address, orderSubType,
                        channelKey, channelName, order.cardNo, order.cardKey, fjz
                    )
                )
            }
        }
        // mode
        findViewById<EditText>(R.id.et_pomoh_table).isEnabled = !tableInfoMode
        // Data
        getChannelLstUseCase.execute(ChannelListObserver(), CacheStrategy.CACHE_FIRST)
    }

    @SuppressLint("SetTextI18n")
    private fun renderOrder() {
        findViewById<EditText>(R.id.et_pomoh_person).setText(order.person.toString())
        findViewById<EditText>(R.id.et_pomoh_table).setText(order.tableName)
        findViewById<EditText>(R.id.et_pomoh_name).setText(order.userName)
        findViewById<EditText>(R.id.et_pomoh_phone).setText(order.userMobile)
        findViewById<EditText>(R.id.et_pomoh_address).setText(order.userAddress)
        // A sub-type outside the three choices leaves no button checked, so the channel row keeps
        // its layout visibility and getSelectedChannel returns nulls.
        when (order.orderSubType) {
            OrderSubType.HALL -> findViewById<SkinCompatRadioButton>(R.id.rb_pomoh_sub_type_hall).isChecked = true
            OrderSubType.TAKE_AWAY -> findViewById<SkinCompatRadioButton>(R.id.rb_pomoh_sub_type_take_away).isChecked = true
            OrderSubType.PICK_UP -> findViewById<SkinCompatRadioButton>(R.id.rb_pomoh_sub_type_pick_up).isChecked = true
            else -> {}
        }
        when (order.userSex) {
            Gender.MALE -> findViewById<RadioButton>(R.id.rb_pomoh_male).isChecked = true
            Gender.FEMALE -> findViewById<RadioButton>(R.id.rb_pomoh_female).isChecked = true
            else -> {}
        }
    }

    private fun renderChannels(channels: List<ChannelModel>) {
        channels.map { buildChannelButton(it) }.forEach {
            this.findViewById<RadioGroup>(R.id.rg_pomoh_channel).addView(it)
        }
        // Check the order's channel, or the first one when it is not in the list
        val selectedIndex = channels.indexOfFirst { it.channelKey == order.channelKey }.let { if (it < 0) 0 else it }
        // Example: channels [A, B, C] with order key B gives index 1; key D gives -1, which
        // becomes 0, so A is checked. An empty list leaves getChildAt null and nothing checked.
        findViewById<RadioGroup>(R.id.rg_pomoh_channel).getChildAt(selectedIndex)?.let {
            (it as RadioButton).isChecked = true
        }
    }

    /**
     * The ChannelModel is kept in the button's tag so getSelectedChannel can read its key and name
     * back.
     */
    private fun buildChannelButton(channel: ChannelModel): RadioButton {
        return buildTeaSecNoteButton(context, channel.channelName, dpToPx(context, 16)).apply {
            tag = channel
        }
    }

    /**
     * The when yields a ChannelKey for hall or null otherwise, and the trailing let turns it into
     * (value, getChannelName(context)).
     */
    private fun getSelectedChannel(): Pair<String?, String?> {
        return when (findViewById<SkinCompatRadioGroup>(R.id.rg_pomoh_sub_type).checkedRadioButtonId) {
            R.id.rb_pomoh_sub_type_hall -> {
                // The hall channel depends on Config.coreConfig?.isTeaSec; a null config counts as
                // false and gives PAD_P_ORDER.
                if (Config.coreConfig?.isTeaSec == true) ChannelKey.PAD_P_ORDER_TEA else ChannelKey.PAD_P_ORDER
            }
            R.id.rb_pomoh_sub_type_take_away, R.id.rb_pomoh_sub_type_pick_up -> {
                val checkedId = findViewById<RadioGroup>(R.id.rg_pomoh_channel).checkedRadioButtonId
                val customChannel = findViewById<RadioGroup>(R.id.rg_pomoh_channel).findViewById<RadioButton>(checkedId)
                // This return leaves the function directly, skipping the trailing let, because the
                // pair comes from the tagged ChannelModel, not from a ChannelKey.
                return if (customChannel == null) null to null
                else (customChannel.tag as ChannelModel).let { it.channelKey to it.channelName }
            }
            else -> null
        }.let { it?.value to it?.getChannelName(context) }
    }
    //</editor-fold>

    //<editor-fold desc="Observer">
    private inner class ChannelListObserver : DefaultObserver<List<ChannelModel>>() {
        /**
         * Fills the channel radio group and checks the order's channel.
         */
        override fun onNext(data: List<ChannelModel>) {
            super.onNext(data)
            renderChannels(data)
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            // On failure the error is shown and the channel row stays empty, so take-away and
            // pick-up send null channel values.
            handleError(context, throwable)
        }
    }

    private inner class UpdateOrderHeadObserver : DefaultObserver<OrderModel>() {
        override fun onStart() {
            super.onStart()
            // The loading dialog covers the form until the request succeeds or fails.
            loadingDialog.show()
        }

        override fun onNext(data: OrderModel) {
            super.onNext(data)
            // Order matters: hide loading, hand the new order to the listener, then close, which
            // also disposes the use cases.
            loadingDialog.dismiss()
            onOrderUpdateListener?.invoke(data)
            dismiss()
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            loadingDialog.dismiss()
            // On failure only the loading dialog closes; the form stays open with its input so the
            // user can press the right button again.
            handleError(context, throwable)
        }
    }
    //</editor-fold>

}
