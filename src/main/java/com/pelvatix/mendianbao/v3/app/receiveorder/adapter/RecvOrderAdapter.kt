/*
 * Binds a list of received orders into expandable RecyclerView rows. Each row shows the customer,
 * the times, the amounts, a status label and a set of action buttons. onBindViewHolder runs a
 * fixed chain of render steps over the order at the bound position. Each status branch first calls
 * resetButtons to bring every button to a known state, then reveals only the buttons that status
 * allows. Click listeners are attached once per ViewHolder at creation. They reach the order list
 * and the operation listener through ViewHolder.adapter.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel.ImageButtonView
import com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail.RecvOrderDetailFoodModel
import com.pelvatix.mendianbao.v3.app.receiveorder.view.ReceiveOrderChannelFragment
import com.pelvatix.mendianbao.v3.app.util.SkinUtil
import com.pelvatix.mendianbao.v3.app.util.SpUtil
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.app.util.getElapseTime
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.base.consts.enums.order.Gender
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.RecvPayStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.ReqOrderDliveryPlatForm
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.TransStatus
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RecvOrderModel
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import skin.support.widget.SkinCompatRelativeLayout

/**
 * The adapter holds no copy of the data. It reads mOrders on every bind, so the list passed to
 * setOrders or setOrdersNoNotify must stay the one the RecyclerView was last told about.
 */
class RecvOrderAdapter(private val mContext: Context) : RecyclerView.Adapter<RecvOrderAdapter.ViewHolder>() {

    companion object {
        private val LOG_TAG = "RecvOrderAdapter"


        /**
         * The pattern expects a 14-digit creation timestamp. renderElapseTime parses with it and
         * falls back to an empty label when parsing fails. The instance is shared by every adapter
         * through the companion object.
         */
        private val sCreateTimeDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
    }


    /**
     * The three strings below are resolved once in init from mContext, so binding does not look up
     * resources for them again.
     */
    private val mFormat: String
    private val mMale: String
    private val mFemale: String


    /**
     * A null list counts as empty in getItemCount. Position-based reads force-unwrap this list, so
     * they rely on RecyclerView never binding while the count is zero.
     */
    internal var mOrders: List<RecvOrderModel>? = null


    /**
     * It stays null until setRecvOrderOperationListener is called. The adapter itself never
     * invokes it; only the click listeners reach it through the ViewHolder.
     */
    internal var mListener: RecvOrderOperationListener? = null


    /**
     * The gender labels are appended by renderBasicInfo.
     */
    init {
        this.mFormat = mContext.getString(R.string.append_format)
        this.mMale = mContext.getString(R.string.c_recv_order_user_gender_male)
        this.mFemale = mContext.getString(R.string.c_recv_order_user_gender_female)
    }


    /**
     * Every row inflates the same layout regardless of viewType, because the adapter defines no
     * view types. attachToRoot is false so the RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_receive_order, parent, false)
        return ViewHolder(view)
    }


    /**
     * Views are recycled, so every step must set each field it owns. Anything a step leaves unset
     * keeps the value from the order last bound to this holder.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Safe to unwrap here only because getItemCount returns 0 while mOrders is null, so no
        // bind happens then.
        val recvOrderModel = mOrders!![position]

        renderIcon(holder, recvOrderModel)

        renderBasicInfo(holder, recvOrderModel)

        renderOrderTransStatus(holder, recvOrderModel)

        renderElapseTime(holder, recvOrderModel)

        // This takes the position, not the model, and looks the order up again in mOrders.
        renderOrderDetail(holder, position)

        // A non-empty shipPlatformName from the model wins. Otherwise the name is derived from
        // deliverSource, and a source matching none of the five known platforms leaves it as an
        // empty string.
        val deliverSource = recvOrderModel.deliverSource
        var shipPlatName = ""
        if (TextUtils.isEmpty(recvOrderModel.shipPlatformName)) {
            if (deliverSource == ReqOrderDliveryPlatForm.PLATFORM_MEITUAN.value.toInt()) {
                shipPlatName = not(R.string.c_delivery_platform_meituan)
            } else if (deliverSource == ReqOrderDliveryPlatForm.PLATFORM_FENGNIAO.value.toInt()) {
                shipPlatName = not(R.string.c_delivery_platform_fengniao)
            } else if (deliverSource == ReqOrderDliveryPlatForm.PLATFORM_JD.value.toInt()) {
                shipPlatName = not(R.string.c_delivery_platform_jd)
            } else if (deliverSource == ReqOrderDliveryPlatForm.PLATFORM_DADA.value.toInt()) {
                shipPlatName = not(R.string.c_delivery_platform_dada)
            } else if (deliverSource == ReqOrderDliveryPlatForm.PLATFORM_SHUNFENG.value.toInt()) {
                shipPlatName = not(R.string.c_delivery_platform_shunfeng)
            }
        } else {
            shipPlatName = recvOrderModel.shipPlatformName
        }

        // The button colour depends only on deliverSource, even when a custom shipPlatformName is
        // set. Any unlisted source, including 0, gets the default colour.
        val textColor: Int
        if (deliverSource == ReqOrderDliveryPlatForm.PLATFORM_MEITUAN.value.toInt()) {
            textColor = ContextCompat.getColor(mContext, R.color.text_distributy_meituan_color)
        } else if (deliverSource == ReqOrderDliveryPlatForm.PLATFORM_FENGNIAO.value.toInt()) {
            textColor = ContextCompat.getColor(mContext, R.color.text_distributy_fengniao_color)
        } else if (deliverSource == ReqOrderDliveryPlatForm.PLATFORM_JD.value.toInt()) {
            textColor = ContextCompat.getColor(mContext, R.color.text_distributy_kuaipao_color)
        } else if (deliverSource == ReqOrderDliveryPlatForm.PLATFORM_DADA.value.toInt()) {
            textColor = ContextCompat.getColor(mContext, R.color.text_distributy_dada_color)
        } else if (deliverSource == ReqOrderDliveryPlatForm.PLATFORM_SHUNFENG.value.toInt()) {
            textColor = ContextCompat.getColor(mContext, R.color.text_distributy_shunfeng_color)
        } else {
            textColor = ContextCompat.getColor(mContext, R.color.text_distributy_default_color)

        }
        // Visibility and colour are set on every bind, because a recycled row may have shown the
        // button for another order.
        holder.itemView.findViewById<Button>(R.id.btn_distributy).visibility = toShowOrGone(isShowDistribution(recvOrderModel))
        holder.itemView.findViewById<Button>(R.id.btn_distributy).setBackgroundColor(textColor)
        when (recvOrderModel.deliverStatus) {
            // Statuses 0, 5, 6 and 7 all show the plain select-distribution label with no platform
            // name. Statuses 1 to 4 and 8 each fill the with-state format with shipPlatName and
            // their own state string. Any other value uses the state__1 string in that format.
            0, 5, 6, 7 -> holder.itemView.findViewById<Button>(R.id.btn_distributy).text = not(R.string.c_select_order_distributy)
            1 -> holder.itemView.findViewById<Button>(R.id.btn_distributy).text = mContext.getString(R.string.c_select_order_plactform_with_state, shipPlatName, not(R.string.c_select_order_plactform_state_1))
            2 -> holder.itemView.findViewById<Button>(R.id.btn_distributy).text = mContext.getString(R.string.c_select_order_plactform_with_state, shipPlatName, not(R.string.c_select_order_plactform_state_2))
            3 -> holder.itemView.findViewById<Button>(R.id.btn_distributy).text = mContext.getString(R.string.c_select_order_plactform_with_state, shipPlatName, not(R.string.c_select_order_plactform_state_3))
            4 -> holder.itemView.findViewById<Button>(R.id.btn_distributy).text = mContext.getString(R.string.c_select_order_plactform_with_state, shipPlatName, not(R.string.c_select_order_plactform_state_4))
            8 -> holder.itemView.findViewById<Button>(R.id.btn_distributy).text = mContext.getString(R.string.c_select_order_plactform_with_state, shipPlatName, not(R.string.c_select_order_plactform_state_8))
            else -> holder.itemView.findViewById<Button>(R.id.btn_distributy).text = mContext.getString(R.string.c_select_order_plactform_with_state, shipPlatName, not(R.string.c_select_order_plactform_state__1))
        }
    }

    /**
     * The button is shown only for take-out orders that are not delivered by the store itself.
     * When no delivery source is set, the order must also be in SUBMITTED status and the shop-bind
     * preference must be true. Example: a take-out order with deliverSource 0 and status ACCEPTED
     * returns false. The same order with any non-zero source other than the store's returns true
     * whatever its status.
     */
    private fun isShowDistribution(recvOrderModel: RecvOrderModel): Boolean {
        if (!recvOrderModel.isTakeOut) {// 仅外卖显示
            return false
        }
        // 门店自配送不显示配送按钮
        if (isMenDianDeliver(recvOrderModel)) {
            return false
        }
        // deliverSource 0 means no delivery platform has been chosen yet. Only then are the
        // submitted-status and shop-binding checks applied.
        if (recvOrderModel.deliverSource == 0) {
            if (recvOrderModel.orderTransformStatus != TransStatus.SUBMITTED.value.toInt()) {//已下单展示
                return false
            }
            // The flag is read from shared preferences on every bind, using the key published by
            // ReceiveOrderChannelFragment. A change takes effect at the next bind without needing
            // a new adapter.
            val isBindShop = SpUtil.getBoolean(ReceiveOrderChannelFragment.KEY_CONFIG_SHOP_BIND, false)
            if (!isBindShop) {//有关联的门店
                return false
            }
        }
        return true
    }

    //是不是面点宝配送
    private fun isMenDianDeliver(recvOrderModel: RecvOrderModel): Boolean {
        // True only when deliverSource equals PLATFORM_MENDIAN. It is used by isShowDistribution,
        // renderOrderTransSubmitted, renderOrderTransDelivering and resetButtons to hide
        // delivery-platform actions.
        return recvOrderModel.deliverSource == ReqOrderDliveryPlatForm.PLATFORM_MENDIAN.value.toInt()
    }


    /**
     * The size of the current list, or 0 while no list has been set.
     */
    override fun getItemCount(): Int {
        return if (mOrders == null) 0 else mOrders!!.size
    }


    // region 数据渲染


    /**
     * 渲染左侧主图标，按点餐方式区分
     */
    @SuppressLint("SwitchIntDef")
    private fun renderIcon(holder: ViewHolder, order: RecvOrderModel) {
        // Each known sub-type maps to one drawable. Unknown values clear the image so a recycled
        // row does not keep another order's icon.
        val orderSubType = order.orderSubtype

        val imageView = holder.itemView.findViewById<ImageView>(R.id.iv_icon)
        when {
            orderSubType == OrderSubType.TAKE_AWAY.value.toInt() -> imageView.setImageResource(R.drawable.mdui_ic_order_subtype_takeout)
            orderSubType == OrderSubType.PICK_UP.value.toInt() -> imageView.setImageResource(R.drawable.mdui_ic_order_subtype_pick_up)
            orderSubType == OrderSubType.RESERVE.value.toInt() -> imageView.setImageResource(R.drawable.mdui_ic_order_subtype_reserve)
            orderSubType == OrderSubType.FLASH.value.toInt() -> imageView.setImageResource(R.drawable.mdui_ic_order_subtype_flash)
            orderSubType == OrderSubType.SELF_ORDER.value.toInt() -> imageView.setImageResource(R.drawable.mdui_ic_order_subtype_hall)
            else -> imageView.setImageDrawable(null)
        }
    }


    /**
     * 渲染基础字段
     */
    private fun renderBasicInfo(holder: ViewHolder, order: RecvOrderModel) {
        // The line is built as optional name plus space, gender label, space, then optional
        // mobile. With no name and no mobile it still shows the gender label followed by one
        // space.
        val stringBuffer = StringBuffer()
        if (!TextUtils.isEmpty(order.userName)) {
            stringBuffer.append(order.userName).append(" ")
        }
        // Any value other than MALE, including unknown ones, shows the female label.
        if (order.userSex == Gender.MALE.value.toInt()) {
            stringBuffer.append(mMale)
        } else {
            stringBuffer.append(mFemale)
        }
        stringBuffer.append(" ")
        if (!TextUtils.isEmpty(order.userMobile)) {
            stringBuffer.append(order.userMobile)
        }
        holder.itemView.findViewById<TextView>(R.id.tv_info).text = stringBuffer.toString()

        val orderTime = order.orderTime
        // A null orderTime clears the text instead of keeping the previous row's value.
        holder.itemView.findViewById<TextView>(R.id.tv_expected_time).text = if (orderTime == null) null else formatExpectedTime(orderTime)
        holder.itemView.findViewById<TextView>(R.id.tv_address).text = order.takeoutAddress
        holder.itemView.findViewById<TextView>(R.id.tv_order_number).text = order.orderId

        // 订单流水号只显示后4位
        val orderKey = order.orderKey
        // orderKey is force-unwrapped, so a null key throws here. Example: "12345678" shows
        // "5678", while "123" is shown unchanged.
        if (orderKey!!.length > 4) {
            holder.itemView.findViewById<TextView>(R.id.tv_serial_number).text = orderKey.substring(orderKey.length - 4)
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_serial_number).text = orderKey
        }

        holder.itemView.findViewById<TextView>(R.id.tv_table_number).text = order.tableName
        holder.itemView.findViewById<TextView>(R.id.tv_order_remark).text = order.orderRemark

        if (!TextUtils.isEmpty(order.invoiceTitle)) {
            // Newlines are replaced with spaces so a multi-line title stays on one line. An empty
            // or null title is assigned as is, which clears the field.
            holder.itemView.findViewById<TextView>(R.id.tv_invoice_title).text = order.invoiceTitle!!.replace('\n', ' ')
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_invoice_title).text = order.invoiceTitle
        }

        val sumOrderTotalAmount = order.sumOrderTotalAmount
        // formatPrice is applied only to a non-null total. Null clears the text.
        holder.itemView.findViewById<TextView>(R.id.tv_order_total).text =
                if (sumOrderTotalAmount == null)
                    null else
                    sumOrderTotalAmount.formatPrice()

        // setText with a resource id, which getPayStatusResId always supplies, falling back to the
        // generic unknown string.
        holder.itemView.findViewById<TextView>(R.id.tv_pay_status).setText(getPayStatusResId(order.payStatus))
    }


    /**
     * 渲染各种订单流转状态
     */
    private fun renderOrderTransStatus(holder: ViewHolder, order: RecvOrderModel) {
        // Exactly one branch runs per status. Both refund-request variants share one renderer. A
        // value matching none of these branches leaves the status text and the buttons as the
        // holder last had them.
        val transStatus = order.orderTransformStatus
        if (transStatus == TransStatus.NOT_ACCEPT.value.toInt()) {
            renderOrderTransNotAccepted(holder, order)
        } else if (transStatus == TransStatus.ACCEPTED.value.toInt()) {
            renderOrderTransAccepted(holder, order)
        } else if (transStatus == TransStatus.SUBMITTED.value.toInt()) {
            renderOrderTransSubmitted(order, holder)
        } else if (transStatus == TransStatus.DELIVERING.value.toInt()) {
            renderOrderTransDelivering(holder, order)
        } else if (transStatus == TransStatus.DELIVERED.value.toInt()) {
            renderOrderTransDelivered(holder, order)
        } else if (transStatus == TransStatus.FINISHED.value.toInt()) {
            renderOrderTransFinished(holder, order)
        } else if (transStatus == TransStatus.RECEIVE_REJECTED.value.toInt()) {
            renderOrderTransReceiveRejected(holder, order)
        } else if (transStatus == TransStatus.ORDER_REJECTED.value.toInt()) {
            renderOrderTransOrderRejected(holder, order)
        } else if (transStatus == TransStatus.REFUNDED.value.toInt()) {
            renderOrderTransRefunded(holder, order)
        } else if (transStatus == TransStatus.REFUND_REQUESTED.value.toInt() || transStatus == TransStatus.REFUND_REQUESTED_PART.value.toInt()) {
            renderOrderTransRefundRequested(holder, order)
        } else if (transStatus == TransStatus.UNUSUAL.value.toInt()) {
            renderOrderTransUnusual(holder, order)
        } else if (transStatus == TransStatus.MAKE_FINISH.value.toInt()) {
            renderOrderMakeFinish(holder, order)
        }
    }


    /**
     * 渲染未接单状态
     */
    private fun renderOrderTransNotAccepted(holder: ViewHolder, order: RecvOrderModel) {
        holder.itemView.findViewById<TextView>(R.id.tv_order_status).setText(R.string.c_recv_order_trans_status_not_accepted)

        // Each status renderer calls resetButtons first and then reveals its own buttons, so the
        // order of these calls matters. Reversed, the reset would hide the buttons just shown.
        resetButtons(holder, order)
        holder.itemView.findViewById<Button>(R.id.btn_accept).visibility = View.VISIBLE
        holder.itemView.findViewById<Button>(R.id.btn_submit).visibility = View.VISIBLE
        holder.itemView.findViewById<Button>(R.id.btn_reject).visibility = View.VISIBLE
    }


    /**
     * 渲染已接单状态
     */
    private fun renderOrderTransAccepted(holder: ViewHolder, order: RecvOrderModel) {
        holder.itemView.findViewById<TextView>(R.id.tv_order_status).setText(R.string.c_recv_order_trans_status_accepted)

        resetButtons(holder, order)
        holder.itemView.findViewById<Button>(R.id.btn_submit).visibility = View.VISIBLE
        holder.itemView.findViewById<Button>(R.id.btn_refund).visibility = View.VISIBLE
        // Refund is visible but may be disabled. resetButtons enabled it, and allowRefund on the
        // order decides the final state here and in the other refund-showing statuses.
        holder.itemView.findViewById<Button>(R.id.btn_refund).isEnabled = order.allowRefund()
    }


    /**
     * 渲染已出单状态

     * @param order  待渲染订单
     * @param holder RecyclerView ViewHolder
     */
    private fun renderOrderTransSubmitted(order: RecvOrderModel, holder: ViewHolder) {
        holder.itemView.findViewById<TextView>(R.id.tv_order_status).setText(R.string.c_recv_order_trans_status_submitted)

        resetButtons(holder, order)
        holder.itemView.findViewById<Button>(R.id.btn_refund).visibility = View.VISIBLE
        holder.itemView.findViewById<Button>(R.id.btn_refund).isEnabled = order.allowRefund()
        // Store-delivered take-out orders get neither confirm-delivering nor the pick-up buttons.
        // Only take-out orders from other sources get confirm-delivering, and only pick-up orders
        // get finish and confirm-pickup.
        if (order.isTakeOut && !isMenDianDeliver(order)) {
            holder.itemView.findViewById<Button>(R.id.btn_confirm_delivering).visibility = View.VISIBLE
        } else if (order.isPickUp()) {
            holder.itemView.findViewById<Button>(R.id.btn_finish).visibility = View.VISIBLE
            holder.itemView.findViewById<Button>(R.id.btn_confirm_pickup).visibility = View.VISIBLE
        }
    }


    /**
     * 渲染配送中状态
     */
    private fun renderOrderTransDelivering(holder: ViewHolder, order: RecvOrderModel) {
        holder.itemView.findViewById<TextView>(R.id.tv_order_status).setText(R.string.c_recv_order_trans_status_delivering)

        resetButtons(holder, order)
        holder.itemView.findViewById<Button>(R.id.btn_refund).visibility = View.VISIBLE
        holder.itemView.findViewById<Button>(R.id.btn_refund).isEnabled = order.allowRefund()
        // Store-delivered orders stop here, so they never show confirm-delivered. Refund has
        // already been configured above.
        if (isMenDianDeliver(order)) return
        holder.itemView.findViewById<Button>(R.id.btn_confirm_delivered).visibility = View.VISIBLE
    }


    /**
     * 渲染已送达状态
     */
    private fun renderOrderTransDelivered(holder: ViewHolder, order: RecvOrderModel) {
        holder.itemView.findViewById<TextView>(R.id.tv_order_status).setText(R.string.c_recv_order_trans_status_delivered)

        resetButtons(holder, order)
        holder.itemView.findViewById<Button>(R.id.btn_refund).visibility = View.VISIBLE
        holder.itemView.findViewById<Button>(R.id.btn_refund).isEnabled = order.allowRefund()
    }


    /**
     * 渲染已完成状态
     */
    private fun renderOrderTransFinished(holder: ViewHolder, order: RecvOrderModel) {
        holder.itemView.findViewById<TextView>(R.id.tv_order_status).setText(R.string.c_recv_order_trans_status_finished)

        resetButtons(holder, order)
        holder.itemView.findViewById<Button>(R.id.btn_refund).visibility = View.VISIBLE
        holder.itemView.findViewById<Button>(R.id.btn_refund).isEnabled = order.allowRefund()
    }


    /**
     * 渲染接单拒绝状态
     */
    private fun renderOrderTransReceiveRejected(holder: ViewHolder, order: RecvOrderModel) {
        holder.itemView.findViewById<TextView>(R.id.tv_order_status).setText(R.string.c_recv_order_trans_status_receive_rejected)

        resetButtons(holder, order)
    }


    /**
     * 渲染订单拒绝状态
     */
    private fun renderOrderTransOrderRejected(holder: ViewHolder, order: RecvOrderModel) {
        holder.itemView.findViewById<TextView>(R.id.tv_order_status).setText(R.string.c_recv_order_trans_status_order_rejected)

        resetButtons(holder, order)
    }


    /**
     * 渲染已退款状态
     */
    private fun renderOrderTransRefunded(holder: ViewHolder, order: RecvOrderModel) {
        holder.itemView.findViewById<TextView>(R.id.tv_order_status).setText(R.string.c_recv_order_trans_status_refunded)

        resetButtons(holder, order)
    }


    /**
     * 渲染退款申请状态（全额or部分）
     */
    private fun renderOrderTransRefundRequested(holder: ViewHolder, order: RecvOrderModel) {
        holder.itemView.findViewById<TextView>(R.id.tv_order_status).setText(R.string.c_recv_order_trans_status_refund_requested)

        resetButtons(holder, order)
        holder.itemView.findViewById<Button>(R.id.btn_accept_refund_request).visibility = View.VISIBLE
        holder.itemView.findViewById<Button>(R.id.btn_reject_refund_request).visibility = View.VISIBLE
    }


    /**
     * 异常订单
     */
    private fun renderOrderTransUnusual(holder: ViewHolder, order: RecvOrderModel) {
        holder.itemView.findViewById<TextView>(R.id.tv_order_status).setText(R.string.c_recv_order_trans_status_unusual)

        resetButtons(holder, order)
    }


    /**
     * 渲染制作完成状态
     */
    private fun renderOrderMakeFinish(holder: ViewHolder, order: RecvOrderModel) {
        holder.itemView.findViewById<TextView>(R.id.tv_order_status).setText(R.string.c_recv_order_trans_status_cooked_finished)

        resetButtons(holder, order)
        holder.itemView.findViewById<Button>(R.id.btn_refund).visibility = View.VISIBLE
        holder.itemView.findViewById<Button>(R.id.btn_refund).isEnabled = order.allowRefund()

        // Unlike the submitted state, a finished-cooking pick-up order gets only confirm-pickup
        // and not the finish button.
        if (order.isPickUp()) {
            holder.itemView.findViewById<Button>(R.id.btn_confirm_pickup).visibility = View.VISIBLE
        }
    }


    /**
     * 格式化预计送达时间

     * 将yyyyMMddHHmm格式的时间转换为yyyy/MM/dd  HH:mm，长度不足时原样返回

     * @param expectedTime 预计送达时间
     * @return 格式化后的预计送达时间
     */
    private fun formatExpectedTime(expectedTime: String): String {
        // Strings of 11 characters or fewer are returned untouched, so short or already formatted
        // values pass through.
        if (expectedTime.length <= 11) {
            return expectedTime
        }

        val builder = StringBuilder()
        // Example: "111122334455" becomes "1111/22/33  44:55", with two spaces before the time.
        builder.append(expectedTime.substring(0, 4)).append("/")
        builder.append(expectedTime.substring(4, 6)).append("/")
        builder.append(expectedTime.substring(6, 8)).append("  ")
        builder.append(expectedTime.substring(8, 10)).append(":")
        // Everything from index 10 onward is kept. A 14-character input such as "11112233445566"
        // ends as "44:5566", with the trailing two digits appended to the minutes.
        builder.append(expectedTime.substring(10))

        return builder.toString()
    }


    /**
     * 获取支付状态字符串资源

     * @param payStatus 订单支付状态
     */
    private fun getPayStatusResId(payStatus: Int): Int {
        // PAID, UNPAID and REFUNDED each map to their own label. Any other value maps to the
        // common unknown string.
        return when (payStatus) {
            RecvPayStatus.PAID.value.toInt() -> R.string.c_recv_order_pay_status_paid
            RecvPayStatus.UNPAID.value.toInt() -> R.string.c_recv_order_pay_status_unpaid
            RecvPayStatus.REFUNDED.value.toInt() -> R.string.c_recv_order_pay_status_refunded
            else -> R.string.c_common_unknown
        }
    }


    /**
     * 渲染耗时信息
     */

    private fun renderElapseTime(holder: ViewHolder, order: RecvOrderModel) {
        try {
            // A timestamp that does not match the 14-digit pattern lands in the catch block below
            // instead of crashing the bind.
            val createTime = sCreateTimeDateFormat.parse(order.createTime)
            holder.itemView.findViewById<TextView>(R.id.tv_elapse_time).text = getElapseTime(holder.itemView.context, createTime)
        } catch (e: ParseException) {
            e.printStackTrace()
            // Clearing the label stops a recycled row from showing another order's elapsed time.
            holder.itemView.findViewById<TextView>(R.id.tv_elapse_time).text = ""
        }

    }

    // endregion


    // region 订单详情


    /**
     * 渲染订单详情
     */
    private fun renderOrderDetail(holder: ViewHolder, position: Int) {
        // Expansion state lives on the model's showDetail flag, not on the view, so it survives
        // recycling and scrolling. The checkbox is only made to match it.
        val order = mOrders!![position]
        if (order.showDetail) {
            showOrderDetail(order, holder)
        } else {
            hideOrderDetail(holder)
        }
    }


    /**
     * 隐藏订单详情
     */
    private fun hideOrderDetail(holder: ViewHolder) {
        holder.itemView.findViewById<LinearLayout>(R.id.ll_order_detail).visibility = View.GONE
        // The checkbox is unchecked so it agrees with the collapsed panel.
        holder.itemView.findViewById<CheckBox>(R.id.chk_detail).isChecked = false
    }


    /**
     * 显示订单详情
     */
    private fun showOrderDetail(order: RecvOrderModel, holder: ViewHolder) {
        holder.itemView.findViewById<LinearLayout>(R.id.ll_order_detail).visibility = View.VISIBLE
        holder.itemView.findViewById<CheckBox>(R.id.chk_detail).isChecked = true
        // Old food rows are removed before anything else. If detail is then null, the panel stays
        // visible with an empty food list, and the price, payment and delivery fields keep
        // whatever text they last had.
        holder.itemView.findViewById<LinearLayout>(R.id.ll_detail_food_list).removeAllViews()

        // 渲染订单详情
        val detail = order.detail ?: return

        // 渲染订单详情部分信息
        with(holder.itemView) {
            val layoutInflater = LayoutInflater.from(context)
            // foodList is force-unwrapped, so a detail without a food list throws. Each entry
            // becomes one inflated row appended in list order.
            for (detailFoodModel in detail.foodList!!) {
                holder.itemView.findViewById<LinearLayout>(R.id.ll_detail_food_list).addView(buildDetailFoodItem(detailFoodModel, layoutInflater, holder.itemView.findViewById(R.id.ll_detail_food_list)))
            }

            val foodAmount = detail.foodAmount
            holder.itemView.findViewById<TextView>(R.id.tv_detail_total_price).text = if (foodAmount == null) null else foodAmount.formatPrice()

            val takeoutPackagingAmount = detail.takeoutPackagingAmount
            holder.itemView.findViewById<TextView>(R.id.tv_detail_packing_charge).text = if (takeoutPackagingAmount == null) null else takeoutPackagingAmount.formatPrice()

            val serviceAmount = detail.serviceAmount
            holder.itemView.findViewById<TextView>(R.id.tv_detail_delivery_charge).text = if (serviceAmount == null) null else serviceAmount.formatPrice()

            // Each payment fills the same format string with name, detail name, current currency
            // symbol and amount. The results are concatenated with no separator, so any line
            // breaks must come from the format string itself.
            val sb = StringBuilder()
            for (paymentModel in detail.payList!!) {
                sb.append(String.format(context.getString(R.string.msg_recv_order_payment_detail),
                        paymentModel.payName, paymentModel.payDetailName, App.currentSymbol, paymentModel.payAmount))
            }
            holder.itemView.findViewById<TextView>(R.id.tv_detail_payment_detail).let {
                // From Android N the one-argument fromHtml is deprecated, so the legacy mode flag
                // is passed there. Older versions use the old call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    it.text = Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY)
                } else {
                    it.text = Html.fromHtml(sb.toString())
                }
            }

            // 配送员信息，以冒号分隔
            val distributor = detail.distributor
            val deliverSourceOrderKey = detail.deliverSourceOrderKey
            val phone: String
            val baseInfo: String
            if (!TextUtils.isEmpty(distributor)) {
                // Only fields 1 and 2 of the colon-split string are used, and field 0 is ignored.
                // Example: "a:b:c" gives phone "b" and info "c", "a:b" gives phone "b" and empty
                // info, and "a" gives both empty.
                val items = distributor!!.split(":")
                phone = if (items.size >= 2) items[1] else ""
                baseInfo = if (items.size >= 3) items[2] else ""
            } else {
                phone = ""
                baseInfo = phone
            }
            // The delivery line always fills the format with the source order key, phone and info,
            // even when the last two are empty.
            holder.itemView.findViewById<TextView>(R.id.tv_detail_delivery_detail).text = String.format(
                    context.getString(R.string.c_recv_order_detail_delivery_detail_info),
                    deliverSourceOrderKey, phone, baseInfo)
        }
    }

    private fun buildDetailFoodItem(detailFoodModel: RecvOrderDetailFoodModel, layoutInflater: LayoutInflater, parent: ViewGroup): View {
        // The row is inflated against the food list so it gets that parent's layout params. It is
        // not attached here; showOrderDetail adds it.
        return layoutInflater.inflate(R.layout.item_receive_order_detail, parent, false)
                .apply {
                    findViewById<TextView>(R.id.tv_recv_order_detail_name).text = detailFoodModel.foodName
                    // A null quantity or price leaves the field null through the safe calls
                    // instead of showing a placeholder.
                    findViewById<TextView>(R.id.tv_recv_order_detail_quantity).text = detailFoodModel.number?.removeTrailingZeros()
                    findViewById<TextView>(R.id.tv_recv_order_detail_unit).text = detailFoodModel.unit
                    // Trailing zeros are stripped before formatting, so the value handed to
                    // formatPrice carries no redundant fraction digits.
                    findViewById<TextView>(R.id.tv_recv_order_detail_price).text = detailFoodModel.payPrice?.stripTrailingZeros()?.formatPrice()
                    findViewById<TextView>(R.id.tv_recv_order_detail_remark).text = detailFoodModel.foodRemark
                }
    }

    // endregion


    /**
     * 重置所有按钮
     */
    private fun resetButtons(holder: ViewHolder, order: RecvOrderModel) {
        // Every action button except print is hidden so each status renderer starts from the same
        // state. Print is the one button always visible and enabled.
        holder.itemView.findViewById<Button>(R.id.btn_accept).visibility = View.GONE
        holder.itemView.findViewById<Button>(R.id.btn_submit).visibility = View.GONE
        holder.itemView.findViewById<Button>(R.id.btn_refund).visibility = View.GONE
        holder.itemView.findViewById<Button>(R.id.btn_reject).visibility = View.GONE
        holder.itemView.findViewById<Button>(R.id.btn_finish).visibility = View.GONE
        holder.itemView.findViewById<Button>(R.id.btn_confirm_delivered).visibility = View.GONE
        holder.itemView.findViewById<Button>(R.id.btn_confirm_pickup).visibility = View.GONE
        holder.itemView.findViewById<Button>(R.id.btn_confirm_delivering).visibility = View.GONE
        holder.itemView.findViewById<Button>(R.id.btn_accept_refund_request).visibility = View.GONE
        holder.itemView.findViewById<Button>(R.id.btn_reject_refund_request).visibility = View.GONE
        holder.itemView.findViewById<Button>(R.id.btn_print).visibility = View.VISIBLE

        holder.itemView.findViewById<Button>(R.id.btn_accept).isEnabled = true
        holder.itemView.findViewById<Button>(R.id.btn_submit).isEnabled = true
        holder.itemView.findViewById<Button>(R.id.btn_refund).isEnabled = true
        holder.itemView.findViewById<Button>(R.id.btn_reject).isEnabled = true
        // Confirm-delivered and confirm-delivering can be tapped only when no delivery source is
        // set. For orders with a platform they may still be visible but stay disabled.
        holder.itemView.findViewById<Button>(R.id.btn_confirm_delivered).isEnabled = order.deliverSource == 0
        holder.itemView.findViewById<Button>(R.id.btn_confirm_delivering).isEnabled = order.deliverSource == 0
        holder.itemView.findViewById<Button>(R.id.btn_accept_refund_request).isEnabled = true
        holder.itemView.findViewById<Button>(R.id.btn_reject_refund_request).isEnabled = true
        holder.itemView.findViewById<Button>(R.id.btn_print).isEnabled = true

        // The location row appears whenever a delivery source is set. The location and complaint
        // buttons inside it are then hidden again for store-delivered orders.
        holder.itemView.findViewById<RelativeLayout>(R.id.ll_delivery_location).visibility = toShowOrGone(order.deliverSource != 0)
        holder.itemView.findViewById<ImageButtonView>(R.id.btn_delivery_location).visibility = toShowOrGone(!isMenDianDeliver(order))
        holder.itemView.findViewById<ImageButtonView>(R.id.btn_complaint).visibility = toShowOrGone(!isMenDianDeliver(order))
        // The text colour follows the current skin, so switching between night and day theme takes
        // effect at the next bind.
        if (SkinUtil.isNightTheme()) {
            holder.itemView.findViewById<ImageButtonView>(R.id.btn_delivery_location).setTextColor(R.color.theme_teasec_text_content_night)
            holder.itemView.findViewById<ImageButtonView>(R.id.btn_complaint).setTextColor(R.color.theme_teasec_text_content_night)
        } else {
            holder.itemView.findViewById<ImageButtonView>(R.id.btn_delivery_location).setTextColor(R.color.theme_teasec_text_content)
            holder.itemView.findViewById<ImageButtonView>(R.id.btn_complaint).setTextColor(R.color.theme_teasec_text_content)
        }
    }


    // region 公开方法


    /**
     * 设置订单但是不通知
     */
    fun setOrdersNoNotify(order: List<RecvOrderModel>) {
        // Nothing is notified here. The caller must refresh the RecyclerView itself before it next
        // lays out, or it may bind positions against the old item count.
        mOrders = order
    }

    /**
     * Replaces the list and redraws every row. Positions are not diffed, so per-row animations are
     * lost.
     */
    fun setOrders(order: List<RecvOrderModel>) {
        mOrders = order
        notifyDataSetChanged()
    }

    /**
     * Replaces any previous listener. Listeners already attached to holders see the new one
     * because they read it through the adapter.
     */
    fun setRecvOrderOperationListener(listener: RecvOrderOperationListener) {
        mListener = listener
    }


    // endregion


    /**
     * RecyclerView的ViewHolder
     */
    inner class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView){

        /** The adapter this row belongs to; the click listeners read its orders and listener. */
        val adapter: RecvOrderAdapter get() = this@RecvOrderAdapter

        /**
         * Listeners are attached once when the holder is created, and onBindViewHolder sets none.
         * Each receives the holder itself, so anything order-specific must be looked up when the
         * click happens.
         */
        init {
            // 配送
            itemView.findViewById<Button>(R.id.btn_distributy).setOnClickListener(DeliverStatusClickListener(this))
            // 容器

            itemView.findViewById<SkinCompatRelativeLayout>(R.id.rl_container).setOnClickListener(ToggleDetailClickListener(this))
            // 订单详情
            itemView.findViewById<CheckBox>(R.id.chk_detail).setOnClickListener(DetailCheckBoxClickListener(this))
            // 确认接单

            itemView.findViewById<Button>(R.id.btn_accept).setOnClickListener(AcceptClickListener(this))
            // 出单
            itemView.findViewById<Button>(R.id.btn_submit).setOnClickListener(SubmitClickListener(this))
            // 退单
            itemView.findViewById<Button>(R.id.btn_refund).setOnClickListener(RefundClickListener(this))
            // 拒绝
            itemView.findViewById<Button>(R.id.btn_reject).setOnClickListener(RejectClickListener(this))
            // 确认配送
            itemView.findViewById<Button>(R.id.btn_confirm_delivering).setOnClickListener(DeliveringClickListener(this))
            // 确认送达
            itemView.findViewById<Button>(R.id.btn_confirm_delivered).setOnClickListener(DeliveredClickListener(this))
            // 确认自取

            itemView.findViewById<Button>(R.id.btn_confirm_pickup).setOnClickListener(PickupClickListener(this))
            // 同意退单

            itemView.findViewById<Button>(R.id.btn_accept_refund_request).setOnClickListener(AcceptRefundClickListener(this))
            // 拒绝退单
            itemView.findViewById<Button>(R.id.btn_reject_refund_request).setOnClickListener(RejectRefundClickListener(this))
            // 打印
            itemView.findViewById<Button>(R.id.btn_print).setOnClickListener(PrintClickListener(this))
            // 配送位置

            itemView.findViewById<ImageButtonView>(R.id.btn_delivery_location).setOnClickListener(LocationClickListener(this))
            // 配送投诉

            itemView.findViewById<ImageButtonView>(R.id.btn_complaint).setOnClickListener(ComplaintClickListener(this))
            // 完成取餐

            itemView.findViewById<Button>(R.id.btn_finish).setOnClickListener(FinishClickListener(this))
        }
    }
}
