/*
 * Sends shop details, a food list with member and trade totals, or a bind request to the ABCP
 * customer display through ABCPProvider.startTemplatePos. Each public function returns at once
 * unless ABCPProvider.isAbcpPos() is true. Caller data is put into a JSONObject, turned into a
 * string, and sent with a TemplatePosPage and an OperateType name. The food list turns each
 * OrderFoodModel into a Good through foodMode2AbcpFood, and all amounts go through
 * priceDecimal2String.
 */
package com.pelvatix.mendianbao.v3.abcp.shop

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.alipay.iot.bpaas.api.service.BPaaSCallback
import com.alipay.iot.bpaas.api.service.BPaaSResponse
import com.alipay.iot.bpaas.api.template.pos.Good
import com.alipay.iot.bpaas.api.template.pos.Member
import com.alipay.iot.bpaas.api.template.pos.Trade
import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.abcp.OperateType
import com.pelvatix.mendianbao.v3.abcp.R
import com.pelvatix.mendianbao.v3.abcp.TemplatePosPage
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import com.pelvatix.mendianbao.v3.core.util.toJson

import org.json.JSONObject

import java.math.BigDecimal
import java.text.DecimalFormat

private const val TAG = "===>ShopManager"

/**
 * 显示店铺信息
 */
fun abcp_show_shop_info(
    title: String? = "",
    subtext: String? = "",
    image: String? = "",
    callback: (() -> Unit)? = null,
) {
    if (!ABCPProvider.isAbcpPos()) return
    // Null arguments are passed straight to put, so the key may be missing from the JSON rather
    // than sent as an empty string.
    val json = JSONObject().apply {
        put("title", title)
        put("subtext", subtext)
        put("image", image)
    }
    ABCPProvider.startTemplatePos(
        TemplatePosPage.facade,
        OperateType.show.name,
        json.toString(),
        object : BPaaSCallback {
            override fun onResponse(p0: BPaaSResponse?) {
                Log.e(TAG, " 显示店铺信息 ${p0.toString()}")
                // The caller's callback runs from both onResponse and onEvent, so it can run more
                // than once for one request.
                callback?.invoke()
            }

            override fun onEvent(p0: String?, p1: String?, p2: Bundle?) {
                callback?.invoke()
            }
        }
    )
}

/**
 * 初始化绑定经营助手
 */
fun abcp_bind_service_box() {
    if (!ABCPProvider.isAbcpPos()) return
    val json = JSONObject()
    ABCPProvider.startTemplatePos(
        TemplatePosPage.serviceBox,
        OperateType.bind.name,
        json.toString(),
        object : BPaaSCallback {
            override fun onResponse(p0: BPaaSResponse?) {
                Log.e(TAG, " 绑定经营助手 ${p0.toString()}")
            }

            // Events from the binding request are ignored, and nothing is reported back to the
            // caller.
            override fun onEvent(p0: String?, p1: String?, p2: Bundle?) {}
        }
    )
}

/**
 * 显示菜品列表
 * @param trade 合计，优惠以及应收信息
 */
fun abcp_show_food_list(
    context: Context?,
    foods: List<OrderFoodModel>? = null,
    memberInfo: MemberCardLstModel? = null,
    trade: ABCPTradeModel? = null,
    callback: (() -> Unit)? = null,
) {
    if (!ABCPProvider.isAbcpPos()) return
    val json = JSONObject().apply root@{
        // Each section is added only when its argument is non-null, so the page gets only the keys
        // the caller supplied.
        foods?.apply {
            val items = arrayListOf<Good>()
            forEach {
                items.add(foodMode2AbcpFood(context, it))
            }
            this@root.put("goods", items.toJson())
        }
        memberInfo?.apply {
            val member = Member()
            member.name = this.customerName
            // An empty customer name falls back to a string resource, and stays null when context
            // is null.
            if (TextUtils.isEmpty(member.name))
                member.name = context?.resources?.getString(R.string.c_abcp_member_name)
            member.no = this.customerMobile
            // Masks an 11-digit mobile number by replacing characters 3 to 6, so 13812345678
            // becomes 138****5678.
            if (member.no.length == 11) {
                member.no = member.no.replace(member.no.substring(3, 7), "****")
            }
            // Balance gets a yuan prefix, while points are shown as a bare number.
            member.balance = "¥" + priceDecimal2String(this.cardBalance)
            member.point = priceDecimal2String(this.pointBalance)
            this@root.put("member", member.toJson())
        }
        trade?.apply {
            // Only the three amount fields are copied into a new Trade object.
            val tradeCopy = Trade()
            tradeCopy.actualAmount = actualAmount
            tradeCopy.totalAmount = totalAmount
            tradeCopy.totalDiscount = totalDiscount
            this@root.put("trade", tradeCopy.toJson())
        }
    }
    ABCPProvider.startTemplatePos(
        TemplatePosPage.sku,
        OperateType.show.name,
        json.toString(),
        object : BPaaSCallback {
            override fun onResponse(p0: BPaaSResponse?) {
                Log.e(TAG, " 刷新副屏菜品 ${p0.toString()}")
                callback?.invoke()
            }

            override fun onEvent(p0: String?, p1: String?, p2: Bundle?) {
                callback?.invoke()
            }
        }
    )
}


/**
 * 菜品信息转abcp菜品
 */
private fun foodMode2AbcpFood(context: Context?, food: OrderFoodModel): Good {
    // Builds the display line: name, an attribute line of notes, quantity, and two prices.
    return Good().apply {
        name = food.foodName
        attribute = ""
        // Items with a parent key are indented in both name and attribute, so they appear under
        // their parent dish.
        if (!TextUtils.isEmpty(food.parentFoodFromItemKey)) {
            name = "    " + name
            attribute = "     "
        }
        var attach = ""
        // Free and rejected quantities each add a bracketed label with their count, followed by
        // the reason. When both are present they are joined by a comma.
        if (food.foodSendNumber > BigDecimal.ZERO) {
            attach += "[${context?.resources?.getString(R.string.c_abcp_free)} x ${food.foodSendNumber.removeTrailingZeros()}]" + food.sendReason
        }
        if (food.foodCancelNumber > BigDecimal.ZERO) {
            if (!TextUtils.isEmpty(attach)) {
                attach += ","
            }
            attach += "[${context?.resources?.getString(R.string.c_abcp_reject)} x ${food.foodCancelNumber.removeTrailingZeros()}]" + food.cancelReason
        }
        val tagFood = StringBuilder()
        // Discount and modified-price tags go into tagFood. A comma is added to attach first when
        // it already holds text.
        if (food.hasFoodDiscount) {
            if (!TextUtils.isEmpty(attach)) {
                attach += ","
            }
            tagFood.append(context?.resources?.getString(R.string.c_abcp_modify_price))
            tagFood.append(" ")
            tagFood.append(food.modifyReason)
        }
        if (food.hasModifiedPrice) {
            if (!TextUtils.isEmpty(attach)) {
                attach += ","
            }
            tagFood.append(context?.resources?.getString(R.string.c_abcp_discount))
            tagFood.append(" ")
            tagFood.append(food.modifyReason)
        }
        attach += tagFood.toString()
        // The comma before the remark is added only when both the remark and the earlier notes are
        // non-empty.
        if (!TextUtils.isEmpty(food.foodRemark)) {
            if (!TextUtils.isEmpty(attach)) {
                attach += ","
            }
        }
        attach += food.foodRemark
        attribute += attach
        var foodNumber = "${food.foodNumber.removeTrailingZeros()}"
        // A quantity that still needs confirming is shown with a trailing "?", and every quantity
        // gets an "x" prefix.
        if (food.mustConfirmFoodNumber) {
            foodNumber += "?"
        }
        number = "x$foodNumber"
        // The list prices are left blank, so only the amounts paid are shown.
        price = ""
        finPrice = ""
        actualPrice = "¥" + priceDecimal2String(food.foodPayPrice)
        finActualPrice = "¥" + priceDecimal2String(food.foodPayPriceReal)
    }
}

/**
 * Uses the default locale with grouping and the default HALF_EVEN rounding. At most two decimals
 * are kept and none are forced, so 12.50 becomes "12.5" and 3.00 becomes "3".
 */
private fun priceDecimal2String(price: BigDecimal?): String {
    val format = DecimalFormat()
    format.maximumFractionDigits = 2
    format.minimumFractionDigits = 0
    return format.format(price)
}
