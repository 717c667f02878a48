/*
 * Wraps the order count of a promotion change push so it can travel in a Parcel. If no value is
 * given, the count is 1.
 */
package com.pelvatix.mendianbao.v3.push.data.msg

import android.os.Parcel
import android.os.Parcelable

data class PromotionChangePush(val orderCount :Int = 1) : Parcelable {

    /**
     * Reads back the single int that writeToParcel writes, so both sides stay one int long.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(orderCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromotionChangePush> {
        override fun createFromParcel(parcel: Parcel): PromotionChangePush {
            return PromotionChangePush(parcel)
        }

        override fun newArray(size: Int): Array<PromotionChangePush?> {
            return arrayOfNulls(size)
        }
    }
}
