/*
 * Carries an order status change push, with receipt text at two widths and per-printer records, so
 * it can pass through an Android Parcel. A Parcel stores no field names, so writeToParcel and the
 * Parcel constructor must handle the same twelve fields in the same order. CREATOR hands each
 * parcel to that constructor. msgSubEvent and the print text fields are mutable, so they can be
 * set after the object is built.
 */
package com.pelvatix.mendianbao.v3.push.data.msg

import android.os.Parcel
import android.os.Parcelable

data class OrderStatusChangePush(
        val orderKey: String? = null,
        val orderSubType: Int = 0,
        val channelKey: String? = null,
        val orderStatus: Int = 0,
        val orderTransformStatus: Int = 0,
        val payStatus: Int = 0,
        var msgSubEvent: String = "NONE",
        var printContent80: String? = null,
        var canalOrderContent80: String? = null,
        var printContent58: String? = null,
        var canalOrderContent58: String? = null,
        val separatePrints: List<PrintRecord>? = null
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them, so swapping two strings or two
     * ints would fill the wrong fields without any error.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString() ?: "NONE",
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            ArrayList<PrintRecord>().apply { source.readList(this, PrintRecord::class.java.classLoader) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(orderKey)
        writeInt(orderSubType)
        writeString(channelKey)
        writeInt(orderStatus)
        writeInt(orderTransformStatus)
        writeInt(payStatus)
        writeString(msgSubEvent)
        writeString(printContent80)
        writeString(canalOrderContent80)
        writeString(printContent58)
        writeString(canalOrderContent58)
        dest.writeList(separatePrints)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderStatusChangePush> = object : Parcelable.Creator<OrderStatusChangePush> {
            override fun createFromParcel(source: Parcel): OrderStatusChangePush = OrderStatusChangePush(source)
            override fun newArray(size: Int): Array<OrderStatusChangePush?> = arrayOfNulls(size)
        }
    }
}
