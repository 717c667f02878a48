/*
 * Carries a pushed print message (order fields, two print-content strings, an order detail and a
 * list of PrintRecord entries) so Android can pass it between components through a Parcel.
 * writeToParcel writes the ten fields in declaration order. The Parcel constructor, reached
 * through CREATOR, must read them back in exactly that order.
 */
package com.pelvatix.mendianbao.v3.push.data.msg

import android.os.Parcel
import android.os.Parcelable

data class MitaVikPrintPush(
        val orderKey: String? = null,
        val orderSubType: String? = null,
        val channelKey: String? = null,
        val printContent58: String? = null,
        val orderStatus: String? = null,
        val orderTransformStatus: String? = null,
        val orderDetail: SeparatePrintPush.OrderDetail? = null,
        val printContent80: String? = null,
        val payStatus: String? = null,
        val separatePrints: List<PrintRecord>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(SeparatePrintPush.OrderDetail::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(PrintRecord.CREATOR)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderKey)
        parcel.writeString(orderSubType)
        parcel.writeString(channelKey)
        parcel.writeString(printContent58)
        parcel.writeString(orderStatus)
        parcel.writeString(orderTransformStatus)
        parcel.writeParcelable(orderDetail, flags)
        parcel.writeString(printContent80)
        parcel.writeString(payStatus)
        parcel.writeTypedList(separatePrints)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the Parcelable
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<MitaVikPrintPush> {
        override fun createFromParcel(parcel: Parcel): MitaVikPrintPush {
            return MitaVikPrintPush(parcel)
        }

        override fun newArray(size: Int): Array<MitaVikPrintPush?> {
            return arrayOfNulls(size)
        }
    }
}
