/*
 * Delivery-complaint dialog for a received order. It shows the order's channel and order id, plus
 * rider details parsed from the distributor string, and lets the user pick one complaint reason
 * and add free text. Reason choices arrive through the activity-scoped ReceiveOrderViewModel's
 * complaintReasonData, which is observed against this dialog's lifecycle and rendered as buttons.
 * The current choice is kept in selectMessage, and the confirm button sends the combined message
 * through the same view model's complaint call before closing the dialog.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.dialog

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.dialog.BaseLifeCycleAwareDialog
import com.pelvatix.mendianbao.v3.app.base.viewmodel.DefaultViewModelObserver
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail.RecvOrderDetailModel
import com.pelvatix.mendianbao.v3.app.receiveorder.viewmodel.ReceiveOrderViewModel
import com.pelvatix.mendianbao.v3.app.util.buildTeaSecNoteButton
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.nex3z.togglebuttongroup.SingleSelectToggleGroup

class ComplaintDialog(context: Context, val order: RecvOrderDetailModel) : BaseLifeCycleAwareDialog(context, R.style.common_dialog) {

    /**
     * Stays empty until a reason button is checked, and complaint() refuses to send while it is
     * empty.
     */
    var selectMessage: String = ""

    /**
     * Created at construction, so the context must be an AppCompatActivity or the cast throws.
     * Because it uses the activity's provider, the dialog gets the same view model instance as the
     * activity.
     */
    private val recvOrderViewModel: ReceiveOrderViewModel = ViewModelProviders.of(context as AppCompatActivity, MdServiceViewModelFactory)
            .get(ReceiveOrderViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_recv_order_delivery_complaint)
        init()
    }

    private fun init() {
        initView()
        initListener()
    }

    private fun initListener() {
        // Each string in the response becomes an OrderNoteModel with only notesName set. Every
        // emission appends another set of buttons.
        recvOrderViewModel.complaintReasonData.observe(this, DefaultViewModelObserver { model ->
            val datas = model.data.asSequence().map { OrderNoteModel(notesName = it) }.toList()
            renderReasons(datas)
        })
        findViewById<Button>(R.id.btn_dialog_header_negative).setOnClickListener { dismiss() }
        findViewById<SingleSelectToggleGroup>(R.id.single_reason).setOnCheckedChangeListener { group, checkedId ->
            val button = group.findViewById<View>(checkedId) as RadioButton
            selectMessage = button.text.toString()
        }

        findViewById<Button>(R.id.btn_confirm_complaint).setOnClickListener {
            complaint()
            dismiss()
        }
    }

    private fun complaint() {
        if (TextUtils.isEmpty(selectMessage)) {
            ToastUtil.showWarningIconToast_M(context, R.string.msg_recv_order_please_select_complaint_message)
            return
        }
        // The selection and the extra text are joined with no separator. "Late" plus " rider rude"
        // gives "Late rider rude", but "Late" plus "rude" gives "Laterude".
        val message = "$selectMessage${findViewById<EditText>(R.id.et_reason).text}"
        // Nothing is sent when the order has no key.
        order.orderKey?.let { recvOrderViewModel.complaint(it, message) }
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_dialog_header_title).text = context.getString(R.string.c_delivery_complaint)
        findViewById<TextView>(R.id.tv_order_platform).text = order.channelName
        findViewById<TextView>(R.id.tv_order_number).text = order.orderId
        findViewById<TextView>(R.id.tv_rider_name).text = getRiderName(order.distributor)
        findViewById<TextView>(R.id.tv_rider_phone).text = getRiderPhone(order.distributor)
        // The header's positive button is hidden because sending goes through
        // btn_confirm_complaint.
        findViewById<Button>(R.id.btn_dialog_header_positive).visibility = View.GONE
    }

    /**
     * The distributor value is read as colon-separated fields, with the rider name in the second
     * field. For example, "a:b:c" gives "b", and a value with no colon gives an empty name.
     */
    private fun getRiderName(distributor: String): String {
        return getDeliverInfo(distributor).run {
            if (!isNullOrEmpty() && size > 1)
                get(1)
            else ""

        }
    }

    /**
     * The phone is the third field: "a:b:c" gives "c", while "a:b" gives an empty string.
     */
    private fun getRiderPhone(distributor: String): String {
        return getDeliverInfo(distributor).run {
            if (!isNullOrEmpty() && size > 2)
                get(2)
            else ""
        }
    }

    private fun getDeliverInfo(distributor: String): List<String> {
        return distributor.split(":")
    }

    /**
     * Unlike the base dialog, buttons here are built by buildTeaSecNoteButton with an extra
     * argument of 2. They are appended to the group and never cleared.
     */
    private fun renderReasons(notes: List<OrderNoteModel>) {
        notes.forEach { (_, _, _, note) ->
            val itemView = buildTeaSecNoteButton(context, note, 2)
            findViewById<SingleSelectToggleGroup>(R.id.single_reason).addView(itemView)
        }
    }

}
