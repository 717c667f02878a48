package com.pelvatix.mendianbao.v3.push.data.msg

import android.os.Parcel
import android.os.Parcelable

/**
 * Delivery status push (HLL_SAAS_MSG_DELIVER_STATUS). It carries nothing: receivers only reload the
 * order list.
 */
class DeliverStatusChangePush() : Parcelable {

    constructor(@Suppress("UNUSED_PARAMETER") source: Parcel) : this()

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun describeContents() = 0

    override fun toString() = "DeliverStatusChangePush()"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliverStatusChangePush> = object : Parcelable.Creator<DeliverStatusChangePush> {
            override fun createFromParcel(source: Parcel): DeliverStatusChangePush = DeliverStatusChangePush(source)
            override fun newArray(size: Int): Array<DeliverStatusChangePush?> = arrayOfNulls(size)
        }
    }
}
