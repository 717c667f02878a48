/*
 * Holds one print job: the copy count, the content and the printer key. It travels through a
 * Parcel as an entry of OrderStatusChangePush.separatePrints.
 */
package com.pelvatix.mendianbao.v3.push.data.msg

import android.os.Parcel
import android.os.Parcelable

class PrintRecord(
        var copies: Int = 0,
        var printContent: String? = null,
        var printerKey: String? = null
) : Parcelable {
    /**
     * The read order must match writeToParcel: copies, then content, then printer key.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(copies)
        parcel.writeString(printContent)
        parcel.writeString(printerKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it under the field name that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<PrintRecord> {
        override fun createFromParcel(parcel: Parcel): PrintRecord =PrintRecord(parcel)

        override fun newArray(size: Int): Array<PrintRecord?> = arrayOfNulls(size)
    }
}
