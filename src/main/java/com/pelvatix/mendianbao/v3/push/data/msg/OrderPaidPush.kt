package com.pelvatix.mendianbao.v3.push.data.msg

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.RecvPayStatus

/**
 * Self-order paid push (HLL_SAAS_MSG_SELF_ORDER_PAID). responseId is not in the JSON: the parser
 * sets it to the push frame's ID.
 */
data class OrderPaidPush(
        val orderKey: String? = null,
        val payStatus: Int = 0,
        var responseId: String? = null
) : Parcelable {

    val isPaid: Boolean
        get() = payStatus == RecvPayStatus.PAID.value

    constructor(source: Parcel) : this(
            source.readString(),
            source.readInt(),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(orderKey)
        writeInt(payStatus)
        writeString(responseId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderPaidPush> = object : Parcelable.Creator<OrderPaidPush> {
            override fun createFromParcel(source: Parcel): OrderPaidPush = OrderPaidPush(source)
            override fun newArray(size: Int): Array<OrderPaidPush?> = arrayOfNulls(size)
        }
    }
}
