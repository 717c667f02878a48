/*
 * String values that PushMessageParser.parse compares with the msgType field of a decoded message
 * to choose the class its msgData is read into. A type matching none of them parses to null.
 */
package com.pelvatix.mendianbao.v3.push.data

const val MSG_TYPE_TABLE_STATUS = "HLL_SAAS_MSG_TABLE_STATUS"

const val MSG_TYPE_RECV_NEW_ORDER = "HLL_SAAS_MSG_REV_NEW_ORDER"

const val MSG_TYPE_ORDER_STATUS_CHANGE = "HLL_SAAS_MSG_ORDER_STATUS_CHANGE"

const val MSG_TYPE_ORDER_PAID = "HLL_SAAS_MSG_SELF_ORDER_PAID"

const val MSG_TYPE_SOLD_OUT = "HLL_SASS_MSG_SOLDOUT"



const val MSG_TYPE_HLL_CLOUD_SEPARATE_PRINT = "HLL_CLOUD_SEPARATE_PRINT"

const val MSG_TYPE_HLL_MITAVIK_MSG_PRINT = "HLL_MITAVIK_MSG_PRINT"

const val MSG_TYPE_HLL_SAAS_MSG_DELIVER_STATUS = "HLL_SAAS_MSG_DELIVER_STATUS"

const val MSG_TYPE_HLL_SAAS_MSG_ORDER_REFRESH_LIST = "HLL_SAAS_MSG_ORDER_REFRESH_LIST"

const val MSG_TYPE_LICENSE_WARNING = "HLL_SAAS_MSG_LICENSE_WARNING"

/**
 * Dispatched in the same when-block as the MSG_TYPE_ constants, even without that prefix.
 */
const val SALE_TIME_FOOD = "SALE_TIME_FOOD"

//门店方案改变
const val MSG_TYPE_PROMOTION_CHANGE = "PROMOTION_CHANGE_MSG"

// 口味或做法修改
const val TASTE_OR_MAKING_METHOD_CHANGE_MSG = "TASTE_OR_MAKING_METHOD_CHANGE_MSG"

const val HLL_POSHEALTH_MSG_LAUNCH_CONTROL = "HLL_POSHEALTH_MSG_LAUNCH_CONTROL"

/**
 * Integer codes, kept apart from the string msgType values; PushMessageParser compares none of
 * them.
 */
internal const val MSG_TYPE_HANDSHAKE: Int = 0

internal const val MSG_TYPE_HEART_BEAT = 1

internal const val MSG_TYPE_NOTICE = 2

internal const val MSG_TYPE_ACK = 3
