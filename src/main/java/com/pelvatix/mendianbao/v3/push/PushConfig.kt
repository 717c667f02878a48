/*
 * Holds the push registration settings and makes them Parcelable, so the secondary constructor
 * must read fields in exactly the order writeToParcel writes them, with the enum carried as its
 * ordinal.
 */
package com.pelvatix.mendianbao.v3.push

import android.os.Parcel
import android.os.Parcelable
import com.pelvatix.mendianbao.v3.base.consts.enums.DeviceType

data class PushConfig(
        val address: String,
        val deviceId: String,
        val deviceToken: String,
        val deviceType: DeviceType,
        val shopId: String,
        val groupID: String
) : Parcelable {
    /**
     * Any null string read here throws through the non-null assertion, so every field must have
     * been written non-null.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            DeviceType.values()[source.readInt()],
            source.readString()!!,
            source.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(address)
        writeString(deviceId)
        writeString(deviceToken)
        // Only the ordinal is stored, so reordering DeviceType entries changes which value the
        // reader rebuilds.
        writeInt(deviceType.ordinal)
        writeString(shopId)
        writeString(groupID)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushConfig> = object : Parcelable.Creator<PushConfig> {
            override fun createFromParcel(source: Parcel): PushConfig = PushConfig(source)
            override fun newArray(size: Int): Array<PushConfig?> = arrayOfNulls(size)
        }
    }
}
