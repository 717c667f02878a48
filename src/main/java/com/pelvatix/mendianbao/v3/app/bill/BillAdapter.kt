/*
 * Renders a list of orders as bill rows in a RecyclerView, in one of two modes picked by the tag
 * string. Each bind runs six render steps in a fixed order. Each step takes the current OrderModel
 * and sets the text, images and visibility of its own views for every case, because row views are
 * reused for other orders. User actions go out through listeners: a row tap, the call and take
 * buttons, and the batch-select checkbox. The checkbox also flips a flag on the shared model and
 * redraws the list.
 */
package com.pelvatix.mendianbao.v3.app.bill

import android.annotation.SuppressLint
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.app.util.toShowOrInvisible
import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodAlert
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.ChargeBackFlag
import com.pelvatix.mendianbao.v3.common.ui.util.getCheckoutInfo
import com.pelvatix.mendianbao.v3.common.ui.util.getDrawable
import com.pelvatix.mendianbao.v3.common.ui.util.getString
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderUploadStatus
import kotlinx.android.synthetic.main.item_bill_order.view.*
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class BillAdapter : RecyclerView.Adapter<BillAdapter.ViewHolder>() {

    /**
     * The adapter keeps the given list itself. Batch toggles change the OrderModel objects inside
     * it, so the caller sees those changes. Every assignment redraws all rows.
     */
    var orders: List<OrderModel> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * "type_bill" shows the person count, the amounts, the checkout status and time, and the pay
     * text. "type_call" shows rl_kds instead. Any other value hides both groups. Changing this
     * field does not notify the list, so rows change only when they are next bound.
     */
    var tag = "type_bill"

    var onOrderSelectListener: OnOrderSelectListener? = null
    /**
     * Receives the new chosen state after a batch checkbox tap, with true meaning the order is now
     * selected.
     */
    var onBatchOperationListener: ((Boolean) -> Unit)? = null
    var onCallListener: ((OrderModel) -> Unit)? = null
    var onTakeListener: ((OrderModel) -> Unit)? = null

    /**
     * One formatter is shared by every bind. It puts date and time on two lines, so 5 March
     * 14:07:09 renders as "03/05" over "14:07:09".
     */
    @SuppressLint("SimpleDateFormat")
    private val dateFormatter: DateFormat = SimpleDateFormat("MM/dd\nHH:mm:ss")

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_bill_order, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        if (holder == null) return
        // RecyclerView only binds positions below getItemCount, which is the current list size.
        val model = orders[position]
        renderCallState(holder, model)
        renderOrderSubType(holder, model)
        renderOrderInfo(holder, model)
        renderLabels(holder, model)
        renderUploadStatus(holder, model)
        renderOperationState(holder, model)
    }

    /**
     * Sets the views that depend on the mode and on the refund state.
     */
    private fun renderCallState(holder: ViewHolder, order: OrderModel) {
        holder.itemView.rl_kds.visibility = (tag == "type_call").toShowOrGone()
        // If Config.coreConfig is null, the expression null == false is false, so the take button
        // is hidden. INVISIBLE keeps its space so the row layout does not shift.
        holder.itemView.rl_take.visibility = (!order.takeFood && Config.coreConfig?.isOffline == false).toShowOrInvisible()
        holder.itemView.tv_bill_order_person.visibility = (tag == "type_bill").toShowOrGone()
        holder.itemView.tv_bill_order_total_amount.visibility = (tag == "type_bill").toShowOrGone()
        holder.itemView.tv_bill_order_discount_amount.visibility = (tag == "type_bill").toShowOrGone()
        holder.itemView.tv_bill_order_checkout_status.visibility = (tag == "type_bill").toShowOrGone()
        holder.itemView.tv_bill_order_checkout_time.visibility = (tag == "type_bill").toShowOrGone()

        // The icon shows only for charge-back, charge-against and partial refund. Any other flag
        // hides it, so the when below needs no else branch: a stale background from a reused row
        // is never visible.
        holder.itemView.iv_bill_status.visibility = (order.chargeBackFlag == ChargeBackFlag.CHARGE_BACK.value.toInt()
                || order.chargeBackFlag == ChargeBackFlag.CHARGE_AGAINST.value.toInt()
                || order.chargeBackFlag == ChargeBackFlag.PART_REFUND.value.toInt()).toShowOrGone()
        when (order.chargeBackFlag) {
            ChargeBackFlag.CHARGE_BACK.value.toInt() -> holder.itemView.iv_bill_status.setBackgroundResource(R.drawable.ic_bill_td)
            ChargeBackFlag.CHARGE_AGAINST.value.toInt() -> holder.itemView.iv_bill_status.setBackgroundResource(R.drawable.ic_bill_cx)
            ChargeBackFlag.PART_REFUND.value.toInt() -> holder.itemView.iv_bill_status.setBackgroundResource(R.drawable.ic_bill_refund_part)
        }
    }

    /**
     * The listeners are set again on every bind so each lambda captures this row's order and not
     * the order a reused view held before.
     */
    private fun renderOperationState(holder: ViewHolder, order: OrderModel) {
        //绘制测试订单标记
        holder.itemView.iv_test.visibility = (order.isTestOrder == 1).toShowOrGone()
        //点击事件
        holder.itemView.rl_call.setOnClickListener {
            onCallListener?.invoke(order)
        }
        holder.itemView.rl_take.setOnClickListener {
            onTakeListener?.invoke(order)
        }
        //批量操作状态支持
        if (order.batchOperationIsShow) {
            holder.itemView.iv_choose.visibility = View.VISIBLE
            if (order.batchOperationChoose) {
                holder.itemView.iv_choose.setImageResource(R.drawable.ic_bill_food_operation_pre)
            } else {
                holder.itemView.iv_choose.setImageResource(R.drawable.ic_bill_food_operation)
            }
            // Flips the flag on the model itself, reports the new value, then redraws every row.
            // The checkbox image is drawn only from that flag.
            holder.itemView.iv_choose.setOnClickListener {
                order.batchOperationChoose = !order.batchOperationChoose
                onBatchOperationListener?.invoke(order.batchOperationChoose)
                notifyDataSetChanged()
            }
        } else {
            holder.itemView.iv_choose.visibility = View.GONE
        }
    }

    /**
     * The order sub type supplies both the label and the icon through the helpers in
     * common.ui.util, so they always match.
     */
    private fun renderOrderSubType(holder: ViewHolder, order: OrderModel) {
        val context = holder.itemView.context
        val orderTypeStr = order.orderSubType.getString(context)
        val orderTypeDrawable = order.orderSubType.getDrawable(context)
        holder.itemView.iv_bill_order_icon.setImageDrawable(orderTypeDrawable)
        holder.itemView.tv_bill_order_type.text = orderTypeStr
    }

    /**
     * Fills the text fields. Amount values pass through removeTrailingZeros before display.
     */
    private fun renderOrderInfo(holder: ViewHolder, order: OrderModel) {
        val context = holder.itemView.context
        //绘制 S 订单号
        holder.itemView.tv_bill_order_order_number.text = order.saasOrderNo
        //渠道
        holder.itemView.tv_bill_order_channel.text = order.channelName
        //绘制桌位
        holder.itemView.tv_bill_order_table.text = order.tableName
        //绘制就餐人数
        holder.itemView.tv_bill_order_person.text = order.person.toString()
        //绘制去折前金额（零数位）
        holder.itemView.tv_bill_order_total_amount.text = order.foodAmount.removeTrailingZeros()
        //绘制优惠金额
        holder.itemView.tv_bill_order_discount_amount.text = order.promotionAmount.removeTrailingZeros()
        //绘制实付
        holder.itemView.tv_bill_order_paid_amount.text = order.paidAmount.removeTrailingZeros()
        //绘制结账状态
        holder.itemView.tv_bill_order_checkout_status.text = order.orderStatus.getCheckoutInfo(context)

        //绘制收银员
        holder.itemView.tv_bill_order_cashier.text = order.checkoutBy
        //绘制下单时间
        holder.itemView.tv_bill_order_order_time.text = formatDate(order.createTime)
        //绘制结账时间
        holder.itemView.tv_bill_order_checkout_time.text = formatDate(order.checkoutTime)

        // Unlike the other bill-only fields, which renderCallState handles, the pay text's
        // visibility is set here.
        holder.itemView.tv_bill_order_pay.visibility = (tag == "type_bill").toShowOrGone()
        // The member column reads "yes" only when cardNo is non-empty. An empty card number counts
        // as a non-member.
        holder.itemView.tv_bill_order_member.text = if (order.cardNo.isEmpty()) {
            context.getString(R.string.c_common_no)
        } else {
            context.getString(R.string.c_common_yes)
        }

        holder.itemView.tv_bill_order_pay.text = order.payAlert
    }

    private fun renderLabels(holder: ViewHolder, order: OrderModel) {
        // Shows the tv_bill_item_fjz label whenever FJZCount is above zero.
        holder.itemView.tv_bill_item_fjz.visibility = (order.FJZCount > 0).toShowOrGone()
        //绘制菜品标签
        val alerts = order.foodAlert
        // The empty branch gives the same result as the contains checks would give. It only skips
        // the four lookups.
        if (alerts.isEmpty()) {
            holder.itemView.tv_bill_item_free_food.visibility = View.GONE
            holder.itemView.tv_bill_item_reject_food.visibility = View.GONE
            holder.itemView.tv_bill_item_temp_food.visibility = View.GONE
            holder.itemView.tv_bill_item_modify_price.visibility = View.GONE
        } else {
            holder.itemView.tv_bill_item_free_food.visibility = alerts.contains(FoodAlert.FREE_FOOD).toShowOrGone()
            holder.itemView.tv_bill_item_reject_food.visibility = alerts.contains(FoodAlert.REJECT_FOOD).toShowOrGone()
            holder.itemView.tv_bill_item_temp_food.visibility = alerts.contains(FoodAlert.TEMP_FOOD).toShowOrGone()
            holder.itemView.tv_bill_item_modify_price.visibility = alerts.contains(FoodAlert.MODIFY_PRICE).toShowOrGone()
        }
    }

    /**
     * The failure reason container is shown only for FAILED. The other two branches hide it so a
     * reused row does not keep an old reason.
     */
    private fun renderUploadStatus(holder: ViewHolder, order: OrderModel) {
        when (order.uploadStatus) {
            OrderUploadStatus.NOT_UPLOAD -> {
                //绘制上传状态
                holder.itemView.tv_bill_item_upload_status.visibility = View.GONE
                //上传失败原因
                holder.itemView.vg_bill_item_upload_failed_reason_container.visibility = View.GONE
            }
            OrderUploadStatus.SUCCESS -> {
                //绘制上传状态
                holder.itemView.tv_bill_item_upload_status.visibility = View.VISIBLE
                holder.itemView.tv_bill_item_upload_status.setText(R.string.c_bill_order_item_label_upload_success)
                // The background color comes from the row's own context, unlike formatDate, which
                // uses App.context.
                holder.itemView.tv_bill_item_upload_status.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.mdui_green))
                //上传失败原因
                holder.itemView.vg_bill_item_upload_failed_reason_container.visibility = View.GONE
            }
            OrderUploadStatus.FAILED -> {
                //绘制上传状态
                holder.itemView.tv_bill_item_upload_status.visibility = View.VISIBLE
                holder.itemView.tv_bill_item_upload_status.setText(R.string.c_bill_order_item_label_upload_failed)
                holder.itemView.tv_bill_item_upload_status.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.mdui_red))
                //上传失败原因
                holder.itemView.vg_bill_item_upload_failed_reason_container.visibility = View.VISIBLE
                holder.itemView.tv_bill_item_upload_failed_reason.text = order.uploadFailedReason
            }
        }
    }

    /**
     * A null date, such as a missing checkoutTime, renders as the c_common_none string instead of
     * throwing.
     */
    private fun formatDate(date: Date?): String {
        return if (date != null) {
            dateFormatter.format(date)
        } else {
            App.context.getString(R.string.c_common_none)
        }
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    /**
     * It is an inner class so the click handler reads the adapter's current orders and listener at
     * tap time, not the values from creation time.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Set once per holder, not per bind, because the handler looks up the order by the
            // holder's current position.
            itemView.setOnClickListener {
                // adapterPosition is -1 (NO_POSITION) while a row is being removed or the data has
                // changed before layout. The range check skips those taps and any index past a
                // shorter list.
                if (adapterPosition in 0..(orders.size - 1)) {
                    onOrderSelectListener?.onOrderSelect(orders[adapterPosition])
                }
            }
        }

    }

    /**
     * A listener for a single callback. setOnOrderSelectListener wraps a Kotlin lambda into it.
     */
    interface OnOrderSelectListener {
        fun onOrderSelect(order: OrderModel)
    }

    /** Lambda form of [onOrderSelectListener], for callers that pass a block. */
    fun setOnOrderSelectListener(listener: (OrderModel) -> Unit) {
        // Replaces any listener set before. Only one row-select listener is held at a time.
        onOrderSelectListener = object : OnOrderSelectListener {
            override fun onOrderSelect(order: OrderModel) = listener(order)
        }
    }

}
