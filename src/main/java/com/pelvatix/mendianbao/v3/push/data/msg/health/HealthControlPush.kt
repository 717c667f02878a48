/*
 * Holds a pushed health control command as nine nullable strings and makes it passable through a
 * Parcel. The fields name the trace, machine, control type, sender, group, parameter, shop and
 * user. The order of writeString calls in writeToParcel and readString calls in the Parcel
 * constructor is the wire format. Adding, removing or reordering a field means changing both
 * together.
 */
package com.pelvatix.mendianbao.v3.push.data.msg.health

import android.os.Parcel
import android.os.Parcelable

data class HealthControlPush(
        val controlTraceId: String? = null,
        val machineId: String? = null,
        val controlType: String? = null,
        val sender: String? = null,
        val groupId: String? = null,
        val controlParam: String? = null,
        val shopId: String? = null,
        val userName: String? = null,
        val userId: String? = null
) : Parcelable {
    constructor(source: Parcel) : this(
    source.readString(),
    source.readString(),
    source.readString(),
    source.readString(),
    source.readString(),
    source.readString(),
    source.readString(),
    source.readString(),
    source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(controlTraceId)
        writeString(machineId)
        writeString(controlType)
        writeString(sender)
        writeString(groupId)
        writeString(controlParam)
        writeString(shopId)
        writeString(userName)
        writeString(userId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HealthControlPush> = object : Parcelable.Creator<HealthControlPush> {
            override fun createFromParcel(source: Parcel): HealthControlPush = HealthControlPush(source)
            override fun newArray(size: Int): Array<HealthControlPush?> = arrayOfNulls(size)
        }
    }
}
