/*
 * Turns order data into short strings for receipts: times and dates in fixed patterns, and a short
 * serial taken from the order number.
 */
package com.pelvatix.mendianbao.v3.core.print.builder.util

import android.annotation.SuppressLint

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SimpleDateFormat")
fun formatOrderTime(time: Date?): String {
    // A new formatter is made on each call, so no SimpleDateFormat is shared between threads; a
    // null time gives an empty string.
    val format = SimpleDateFormat("HH:mm")
    return if (time != null) format.format(time) else ""
}

@SuppressLint("SimpleDateFormat")
fun formatDate(date: Date?): String {
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
    return if (date != null) format.format(date) else ""
}

fun formatSerialNumber(order: OrderModel): String {
    var orderSerialNo = order.saasOrderNo
    // Shorter numbers are kept whole; then every leading zero is removed, so "12340056" gives "56"
    // and "0000" gives an empty string.
    if (orderSerialNo.length >= 4) {
        //获取后四位
        orderSerialNo = orderSerialNo.substring(orderSerialNo.length - 4)
    }
    //去除前导0
    while (orderSerialNo.startsWith('0')) {
        orderSerialNo = orderSerialNo.removePrefix("0")
    }
    return orderSerialNo
}
