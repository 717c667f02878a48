/*
 * Holds the header fields of an order (guest count, table, remark, customer contact, sub type,
 * channel) and turns them into string maps of request parameters. An instance comes from the full
 * constructor, from Builder, or from fromOrder, which copies an OrderModel. getParam builds the
 * shared map, and the two public methods copy it and add the table name under different keys.
 */
package com.pelvatix.mendianbao.v3.core.interactor.order

import android.text.TextUtils
import com.pelvatix.mendianbao.v3.base.consts.enums.order.Gender
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

class OrderHeaderInfoModel {

    var mPerson: Int = 0
    var mTableName: String = ""
    var mSaasOrderRemark: String = ""
    var mUserName: String = ""
    var mUserSex: Gender = Gender.MALE
    var mUserMobile: String = ""
    var mUserAddress: String = ""
    var mOrderSubType: OrderSubType = OrderSubType.HALL
    var mChannelName: String = ""
    var mChannelKey: String = ""


    /**
     * Leaves every field at its default: 0 guests, empty strings, Gender.MALE and
     * OrderSubType.HALL.
     */
    constructor()

    constructor(
        person: Int,
        tableName: String,
        saasOrderRemark: String,
        userName: String,
        userSex: Gender,
        userMobile: String,
        userAddress: String,
        orderSubType: OrderSubType,
        channelName: String,
        channelKey: String
    ) {
        mPerson = person
        mTableName = tableName
        mSaasOrderRemark = saasOrderRemark
        mUserName = userName
        mUserSex = userSex
        mUserMobile = userMobile
        mUserAddress = userAddress
        mOrderSubType = orderSubType
        mChannelName = channelName
        mChannelKey = channelKey
    }

    /**
     * The keys person, userSex and orderSubType are always present, with the enums given by their
     * toString(). The other strings are added only when non-empty. For example, person 2, remark
     * "" and userName "A" give person, userName, userSex and orderSubType, with no saasOrderRemark
     * key. The table name is left out here because each caller adds it under its own key.
     */
    private fun getParam(): Map<String, String> =
        mutableMapOf<String, String>().apply {
            put("person", mPerson.toString())
            if (!TextUtils.isEmpty(mSaasOrderRemark)) put("saasOrderRemark", mSaasOrderRemark)
            if (!TextUtils.isEmpty(mUserName)) put("userName", mUserName)
            put("userSex", mUserSex.toString())
            if (!TextUtils.isEmpty(mUserMobile)) put("userMobile", mUserMobile)
            if (!TextUtils.isEmpty(mUserAddress)) put("userAddress", mUserAddress)
            put("orderSubType", mOrderSubType.toString())
            if (!TextUtils.isEmpty(mChannelName)) put("channelName", mChannelName)
            if (!TextUtils.isEmpty(mChannelKey)) put("channelKey", mChannelKey)
        }


    /**
     * A copy is made so the table key can be added, and the table name goes in as fromTableName.
     * It is added even when empty, unlike the optional fields in getParam.
     */
    fun getParamForTableOperation(): Map<String, String> =
        getParam().toMutableMap().apply {
            put("fromTableName", mTableName)
        }


    /**
     * Same as getParamForTableOperation, but the table name goes under the key tableName.
     */
    fun getParamForUpdateOrder(): Map<String, String> =
        getParam().toMutableMap().apply {
            put("tableName", mTableName)
        }


    /**
     * Nullable string fields record whether each setter was called. person, userSex and
     * orderSubType fall back to 0, MALE and HALL.
     */
    class Builder {
        private var mPerson: Int = 0
        private var mTableName: String? = null
        private var mSaasOrderRemark: String? = null
        private var mUserName: String? = null
        private var mUserSex: Gender = Gender.MALE
        private var mUserMobile: String? = null
        private var mUserAddress: String? = null
        private var mOrderSubType: OrderSubType = OrderSubType.HALL
        private var mChannelName: String? = null
        private var mChannelKey: String? = null

        fun person(person: Int) = apply { mPerson = person }
        fun tableName(tableName: String) = apply { mTableName = tableName }
        fun saasOrderRemark(saasOrderRemark: String) = apply { mSaasOrderRemark = saasOrderRemark }
        fun userName(userName: String) = apply { mUserName = userName }
        fun userSex(userSex: Gender) = apply { mUserSex = userSex }
        fun userMobile(userMobile: String) = apply { mUserMobile = userMobile }
        fun userAddress(userAddress: String) = apply { mUserAddress = userAddress }
        fun orderSubType(orderSubType: OrderSubType) = apply { mOrderSubType = orderSubType }
        fun channelName(channelName: String) = apply { mChannelName = channelName }
        fun channelKey(channelKey: String) = apply { mChannelKey = channelKey }

        /**
         * Every string setter must be called before build. Any one left unset is null, and the !!
         * throws a NullPointerException. Passing "" is allowed, and getParam then omits that key.
         */
        fun build() =
            OrderHeaderInfoModel(
                mPerson,
                mTableName!!,
                mSaasOrderRemark!!,
                mUserName!!,
                mUserSex,
                mUserMobile!!,
                mUserAddress!!,
                mOrderSubType,
                mChannelName!!,
                mChannelKey!!
            )

    }

    companion object {
        /**
         * Copies the ten header fields of an existing order one to one.
         */
        fun fromOrder(order: OrderModel) =
            OrderHeaderInfoModel(
                person = order.person,
                tableName = order.tableName,
                saasOrderRemark = order.saasOrderRemark,
                userName = order.userName,
                userSex = order.userSex,
                userMobile = order.userMobile,
                userAddress = order.userAddress,
                orderSubType = order.orderSubType,
                channelName = order.channelName,
                channelKey = order.channelKey
            )
    }
}
