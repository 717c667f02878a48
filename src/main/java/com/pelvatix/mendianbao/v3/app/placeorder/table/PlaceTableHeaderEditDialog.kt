/*
 * Shows a dialog for opening a table order: it prefills person count, table name, order sub-type
 * and gender, loads the channel list into a radio group, and on confirm sends the entered header
 * fields as a map to the table-operation use case. The checked sub-type decides whether the
 * channel picker is visible and which channel key and name are sent. Both use cases are created
 * with the dialog and disposed in dismiss. A successful response passes its first record,
 * transformed to a TableStatusModel, to onOrderUpdateListener and then closes the dialog.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.table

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
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.TableOperationUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ChannelModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.transform
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.TableOperationResponse

import kotlinx.android.synthetic.main.dialog_place_table_modify_header.*

class PlaceTableHeaderEditDialog(
    context: Context,
    private val table: TableStatusModel,
    private val tableInfoMode: Boolean = false
) : Dialog(context, R.style.common_dialog) {


    // Started once from initView; its results are handled by ChannelListObserver.
    private val getChannelLstUseCase = App.service.create(::GetChannelLstUseCase)

    // The left header button and a successful submit both close through here, so the use cases are
    // disposed on those paths before the window goes away.
    override fun dismiss() {
        getChannelLstUseCase.dispose()
        tableOperationUseCase.dispose()
        super.dismiss()
    }

    // Each submit click runs it with a fresh UpdateOrderHeadObserver.
    private val tableOperationUseCase = App.service.create(::TableOperationUseCase)

    // Shown in onStart of a submit and dismissed in both onNext and onError.
    private val loadingDialog = LoadingDialog(context)

    // Receives the transformed first record of a successful response; when it is null the result
    // is dropped and the dialog just closes.
    var onOrderUpdateListener: ((TableStatusModel) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_place_table_modify_header)

        setCanceledOnTouchOutside(false)
        et_pomoh_table.ignoreEdit()

        // initView runs before renderOrder, so the sub-type listener is already attached when
        // renderOrder checks a sub-type button; this makes the channel container's visibility
        // match the preset type.
        init()
    }

    private fun init() {
        initView()
        renderOrder()
    }

    private fun initView() {
        tv_partial_dialog_header_title.setText(if (tableInfoMode) R.string.c_place_order_table_info else R.string.c_place_order_order_header_info)

        btn_partial_dialog_header_left.setOnClickListener { dismiss() }

        // INVISIBLE rather than GONE keeps the channel row's space reserved, so switching
        // sub-types does not shift the layout.
        rg_pomoh_sub_type.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_pomoh_sub_type_hall -> {
                    vg_pomoh_channel_container.visibility = View.INVISIBLE
                }
                R.id.rb_pomoh_sub_type_pick_up,
                R.id.rb_pomoh_sub_type_take_away -> {
                    vg_pomoh_channel_container.visibility = View.VISIBLE
                }
                else -> Unit
            }
        }
        btn_partial_dialog_header_right.setOnClickListener {
            val personStr = et_pomoh_person
                .text.toString()
            // An empty count shows a toast and sends nothing.
            if (TextUtils.isEmpty(personStr)) {
                ToastUtil.showNegativeIconToast(context, context.resources.getString(R.string.h_place_order_order_header_person))
                return@setOnClickListener
            }
            // The person count must be numeric
            personStr.toInt()
            // In table-info mode the table name is sent empty.
            val tableName = if (tableInfoMode) "" else et_pomoh_table.text.toString()
            val remark = et_pomoh_remark.text.toString()
            val userName = et_pomoh_name.text.toString()
            // Falls back to MALE when no button is checked; renderOrder pre-checks male anyway.
            val userSex = when (rg_pomoh_gender.checkedRadioButtonId) {
                R.id.rb_pomoh_female -> Gender.FEMALE
                R.id.rb_pomoh_male -> Gender.MALE
                else -> Gender.MALE
            }
            val userMobile = et_pomoh_phone.text.toString()
            val userAddress = et_pomoh_address.text.toString()

            // No checked button, or an unknown id, is sent as HALL.
            val orderSubType = when (rg_pomoh_sub_type.checkedRadioButtonId) {
                R.id.rb_pomoh_sub_type_hall -> OrderSubType.HALL
                R.id.rb_pomoh_sub_type_pick_up -> OrderSubType.PICK_UP
                R.id.rb_pomoh_sub_type_take_away -> OrderSubType.TAKE_AWAY
                else -> OrderSubType.HALL
            }

            // For HALL this is a fixed PAD channel; for pick-up or take-away it is the checked
            // channel button's model, or two nulls when none is checked.
            val (channelKey, channelName) = getSelectedChannel()

            // Null channel fields are replaced by the defaults on the right, so no value in the
            // map is null.
            val params = mutableMapOf(
                "actionType" to "KT",
                "fromTableName" to tableName,
                "person" to personStr,
                "saasOrderRemark" to remark,
                "userSex" to userSex.value.toInt()
                    .toString(),
                "userName" to userName,
                "userMobile" to userMobile,
                "userAddress" to userAddress,
                "channelName" to (channelName ?: "PAD点餐"),
                "channelKey" to (channelKey ?: "100_pad"),
                "orderSubType" to orderSubType.value.toInt()
                    .toString()
            )

            // The loading dialog shown in the observer's onStart is the only feedback while the
            // request runs.
            tableOperationUseCase.execute(UpdateOrderHeadObserver(), params)
        }
        et_pomoh_table.isEnabled = !tableInfoMode

        // CACHE_FIRST lets a cached channel list be used before the network.
        getChannelLstUseCase.execute(ChannelListObserver(), CacheStrategy.CACHE_FIRST)
    }

    // The sub-type preset compares the shop device's configured order type with each OrderSubType
    // value. A value that matches none leaves every sub-type button unchecked, so the submit sends
    // HALL and the default channel.
    private fun renderOrder() {
        et_pomoh_person.setText(table.defaultPerson.toString())
        et_pomoh_table.setText(table.tableName)
        when (App.service.basicData.shopDeviceOrderType()) {
            OrderSubType.HALL.value.toInt() -> {
                rb_pomoh_sub_type_hall.isChecked = true
            }
            OrderSubType.PICK_UP.value.toInt() -> {
                rb_pomoh_sub_type_pick_up.isChecked = true
            }
            OrderSubType.TAKE_AWAY.value.toInt() -> {
                rb_pomoh_sub_type_take_away.isChecked = true
            }
        }
        rb_pomoh_male.isChecked = true
    }

    // Each button is tagged with its ChannelModel so getSelectedChannel can read the key and name
    // back. The first child is checked by default, and an empty list leaves nothing checked.
    private fun renderChannels(channels: List<ChannelModel>) {
        val channelBtns = channels.map { buildChannelButton(it) }
        channelBtns.forEach {
            rg_pomoh_channel.addView(it)
        }
        rg_pomoh_channel.getChildAt(0)
            ?.also {
                (it as RadioButton).isChecked = true
            }
    }

    private fun buildChannelButton(channel: ChannelModel) =
        buildNoteButton(context, channel.channelName, dpToPx(context, 8)).apply {
            tag = channel
        }

    // Returns a nullable key and name pair; the submit handler substitutes defaults for nulls.
    private fun getSelectedChannel() = when (rg_pomoh_sub_type.checkedRadioButtonId) {

        R.id.rb_pomoh_sub_type_hall -> {
            // The tea-section flag from the core config picks the tea variant of the PAD channel;
            // a null config counts as false.
            val channelKey = if (Config.coreConfig?.isTeaSec == true) ChannelKey.PAD_P_ORDER_TEA else ChannelKey.PAD_P_ORDER
            Pair(channelKey.value, channelKey.getChannelName(context))
        }
        R.id.rb_pomoh_sub_type_pick_up,
        R.id.rb_pomoh_sub_type_take_away -> {
            (rg_pomoh_channel.findViewById<RadioButton>(rg_pomoh_channel.checkedRadioButtonId))?.run {
                (tag as ChannelModel).let {
                    Pair(it.channelKey, it.channelName)
                }
            } ?: Pair(null, null)
        }
        else -> Pair(null, null)
    }

    // Errors are only reported, so the channel group stays empty while the rest of the form still
    // works.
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

    // Drives the loading dialog around the table-operation request.
    private inner class UpdateOrderHeadObserver : DefaultObserver<TableOperationResponse>() {
        override fun onStart() {
            super.onStart()
            loadingDialog.show()
        }

        override fun onNext(data: TableOperationResponse) {
            super.onNext(data)
            loadingDialog.dismiss()
            // Null data, null records or an empty list skips the listener, but the dialog still
            // closes.
            data.data?.records?.also { records ->
                if (records.isNotEmpty()) {
                    records.first()
                        .transform()
                        .also { onOrderUpdateListener?.invoke(it) }
                }
            }
            dismiss()
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            // On failure the dialog stays open with its inputs intact, so the user can submit
            // again after the error is shown.
            loadingDialog.dismiss()

            handleError(context, throwable)
        }
    }
}
