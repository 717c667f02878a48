package com.pelvatix.mendianbao.v3.push.data.msg

import android.os.Parcel
import android.os.Parcelable

/**
 * License warning push (HLL_SAAS_MSG_LICENSE_WARNING): the product it concerns and the text to
 * show.
 */
data class LicensePush(
        val productCode: String? = null,
        val warningInfo: String? = null
) : Parcelable {

    constructor(source: Parcel) : this(
            source.readString(),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(productCode)
        writeString(warningInfo)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LicensePush> = object : Parcelable.Creator<LicensePush> {
            override fun createFromParcel(source: Parcel): LicensePush = LicensePush(source)
            override fun newArray(size: Int): Array<LicensePush?> = arrayOfNulls(size)
        }
    }
}
