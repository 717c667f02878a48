/*
 * Lets the user edit an order's header (guest count, table, remark, customer name, gender, phone,
 * address, sub type and channel) and submits the edits through UpdateOrderHeadUseCase. onCreate
 * sets the layout and calls init, which wires the views, fills them from the order and may lock
 * the table field. The channel list loads through GetChannelLstUseCase and becomes radio buttons.
 * The confirm button collects the fields, resolves the channel from the checked sub type and runs
 * the update. On success it passes the returned order to onOrderUpdateListener and closes, and
 * dismiss disposes both use cases.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.detail

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RadioButton

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.util.ShowKeyboardHandler
import com.pelvatix.mendianbao.v3.app.util.buildNoteButton
import com.pelvatix.mendianbao.v3.app.util.dpToPx
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.base.consts.enums.order.ChannelKey
import com.pelvatix.mendianbao.v3.base.consts.enums.order.Gender
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.ui.util.ignoreEdit
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.GetChannelLstUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.UpdateOrderHeadUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ChannelModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy
import com.pelvatix.mendianbao.v3.core.service.order.orderhead.UpdateOrderHeadParams

import kotlinx.android.synthetic.main.dialog_place_order_modify_order_header.*

class ModifyOrderHeaderDialog(context: Context,
                              private val order: OrderModel,
                              private val tableInfoMode:Boolean = false,
                              private val fjz:Boolean = false) : Dialog(context, R.style.common_dialog) {

    // Created per dialog instance and disposed in dismiss, so a pending channel load stops calling
    // back into a closed dialog.
    private val getChannelLstUseCase = App.service.create(::GetChannelLstUseCase)

    private val updateOrderHeadUseCase = App.service.create(::UpdateOrderHeadUseCase)

    // Receives the OrderModel returned by the update, and is invoked just before the dialog
    // dismisses itself.
    var onOrderUpdateListener: ((OrderModel) -> Unit)? = null

    // Shown from UpdateOrderHeadObserver.onStart and hidden on both success and error.
    private val loadingDialog = LoadingDialog(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_place_order_modify_order_header)
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the width wraps the content while the
        // height is fixed at 600dp converted to pixels.
        window.setLayout((-2), dpToPx(context, 600))
        // Only outside touches are ignored; the dialog otherwise closes through the header's left
        // button, after a successful update, or by the Dialog's default back-key cancel.
        setCanceledOnTouchOutside(false)
        init()
    }

    override fun dismiss() {
        getChannelLstUseCase.dispose()
        updateOrderHeadUseCase.dispose()
        super.dismiss()
    }

    private fun init() {
        // initView must run first: it installs the sub type listener, so the radio button that
        // renderOrder checks also sets the channel container's visibility.
        initView()
        renderOrder()
        // The table can't be changed when tables are sectioned or the order already has one
        if (Config.coreConfig?.isTableSec() == true || order.tableID > 0L) {
            // This runs after initView, so it can disable the table field even when initView
            // enabled it because tableInfoMode is false.
            et_pomoh_table.ignoreEdit()
            et_pomoh_table.isEnabled = false
        }
    }

    private fun initView() {
        // Opens the soft keyboard on the guest count field after a 200 ms delay.
        ShowKeyboardHandler(et_pomoh_person).sendEmptyMessageDelayed(ShowKeyboardHandler.EVENT_SHOW_KEYBOARD, 200)

        tv_partial_dialog_header_title.setText(if (tableInfoMode) R.string.c_place_order_table_info else R.string.c_place_order_order_header_info)
        btn_partial_dialog_header_left.setOnClickListener { dismiss() }

        // INVISIBLE keeps the channel row's space in the layout; getSelectedChannel follows the
        // same split between hall and pick-up or take-away.
        rg_pomoh_sub_type.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_pomoh_sub_type_hall -> {
                    vg_pomoh_channel_container.visibility = View.INVISIBLE
                }
                R.id.rb_pomoh_sub_type_pick_up ,
                R.id.rb_pomoh_sub_type_take_away ->{
                    vg_pomoh_channel_container.visibility = View.VISIBLE
                }
            }
        }

        btn_partial_dialog_header_right.setOnClickListener {

            val personStr = et_pomoh_person.text.toString()
            // An empty guest count shows a warning toast and aborts the submit without calling the
            // use case.
            val person = if (TextUtils.isEmpty(personStr)) {
                ToastUtil.showNegativeIconToast(context, context.resources.getString(R.string.h_place_order_order_header_person))
                return@setOnClickListener
            } else {
                personStr.toInt()
            }
            // In table info mode the table name is sent as null instead of the field's text.
            val tableName = if (tableInfoMode) null else et_pomoh_table.text.toString()
            val remark = et_pomoh_remark.text.toString()
            val userName = et_pomoh_name.text.toString()
            // If no gender button is checked the value is null; the same applies to the sub type
            // below.
            val gender = when (rg_pomoh_gender.checkedRadioButtonId) {
                R.id.rb_pomoh_male -> Gender.MALE
                R.id.rb_pomoh_female -> Gender.FEMALE
                else -> null
            }
            val userMobile = et_pomoh_phone.text.toString()
            val userAddress = et_pomoh_address.text.toString()
            val subType = when (rg_pomoh_sub_type.checkedRadioButtonId) {
                R.id.rb_pomoh_sub_type_hall -> OrderSubType.HALL
                R.id.rb_pomoh_sub_type_take_away -> OrderSubType.TAKE_AWAY
                R.id.rb_pomoh_sub_type_pick_up -> OrderSubType.PICK_UP
                else -> null
            }
            val (channelKey, channelName) = getSelectedChannel()

            // The card number, card key and fjz flag are passed through unchanged; only the fields
            // read above come from the form.
            updateOrderHeadUseCase.execute(UpdateOrderHeadObserver(), UpdateOrderHeadParams(
                    order,
                    person,
                    tableName,
                    remark,
                    userName,
                    gender,
                    userMobile,
                    userAddress,
                    subType,
                    channelKey,
                    channelName,
                    order.cardNo,
                    order.cardKey,
                    fjz
            ))
        }

        et_pomoh_table.isEnabled = !tableInfoMode


        getChannelLstUseCase.execute(ChannelListObserver(), CacheStrategy.CACHE_FIRST)
    }

    private fun renderOrder() {
        // If the order's sub type or gender is not one of the listed values, no button is checked,
        // so a submit sends null for that field.
        et_pomoh_person.setText(order.person.toString())
        et_pomoh_table.setText(order.tableName)
        et_pomoh_remark.setText(order.saasOrderRemark)
        et_pomoh_name.setText(order.userName)
        et_pomoh_phone.setText(order.userMobile)
        et_pomoh_address.setText(order.userAddress)
        when (order.orderSubType) {
            OrderSubType.HALL -> rb_pomoh_sub_type_hall.isChecked = true
            OrderSubType.PICK_UP -> rb_pomoh_sub_type_pick_up.isChecked = true
            OrderSubType.TAKE_AWAY -> rb_pomoh_sub_type_take_away.isChecked = true
            else -> {
            }
        }

        when (order.userSex) {
            Gender.MALE -> rb_pomoh_male.isChecked = true
            Gender.FEMALE -> rb_pomoh_female.isChecked = true
            else -> {
            }
        }
    }

    private fun renderChannels(channels: List<ChannelModel>) {

        // Each channel becomes a radio button tagged with its ChannelModel and is appended to the
        // group in list order.
        channels.map { buildChannelButton(it) }
                .forEach { rg_pomoh_channel.addView(it) }

        // Check the order's channel, falling back to the first one
        channels.indexOfFirst { it.channelKey == order.channelKey }
                .let { if (it < 0) 0 else it }
                .let { rg_pomoh_channel.getChildAt(it) }?.let { (it as RadioButton).isChecked = true }

    }

    private fun buildChannelButton(channel: ChannelModel): RadioButton {
        return buildNoteButton(context, channel.channelName, dpToPx(context, 8)).also {
            // getSelectedChannel reads the key and name back from this tag.
            it.tag = channel
        }
    }

    // Returns (channelKey, channelName). Hall ignores the channel buttons and uses PAD_P_ORDER_TEA
    // when the config's isTeaSec is true, otherwise PAD_P_ORDER. Pick-up and take-away use the
    // checked button's ChannelModel, or (null, null) if none is checked. With no sub type checked,
    // both values are null.
    private fun getSelectedChannel(): Pair<String?, String?> =
            when (rg_pomoh_sub_type.checkedRadioButtonId) {
                R.id.rb_pomoh_sub_type_hall -> {
                    if (Config.coreConfig?.isTeaSec() == true) {
                        ChannelKey.PAD_P_ORDER_TEA.value to ChannelKey.PAD_P_ORDER_TEA.getChannelName(context)
                    } else {
                        ChannelKey.PAD_P_ORDER.value to ChannelKey.PAD_P_ORDER.getChannelName(context)
                    }

                }
                R.id.rb_pomoh_sub_type_pick_up,
                R.id.rb_pomoh_sub_type_take_away -> {

                    rg_pomoh_channel.findViewById<RadioButton>(rg_pomoh_channel.checkedRadioButtonId)
                            ?.let {
                                val channelModel = it.tag as ChannelModel
                                channelModel.channelKey to channelModel.channelName
                            } ?: null to null
                }
                else -> null to null
            }


    // Adds the channel buttons when the list arrives; a failure is only reported through
    // handleError, leaving the channel group empty.
    private inner class ChannelListObserver : DefaultObserver<List<ChannelModel>>() {
        override fun onNext(data: List<ChannelModel>) {
            super.onNext(data)
            renderChannels(data)
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            handleError(context, throwable)
        }
    }

    // On success it hides the loading dialog, notifies the listener, then dismisses, which also
    // disposes both use cases. On error the loading dialog is hidden and the edit dialog stays
    // open, so the user can submit again.
    private inner class UpdateOrderHeadObserver : DefaultObserver<OrderModel>() {
        override fun onStart() {
            super.onStart()
            loadingDialog.show()
        }

        override fun onNext(data: OrderModel) {
            super.onNext(data)
            loadingDialog.dismiss()
            onOrderUpdateListener?.invoke(data)
            dismiss()
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            loadingDialog.dismiss()
            handleError(context, throwable)
        }
    }
}
