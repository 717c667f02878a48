/*
 * Moves four string fields of a taste or making-method change through a Parcel, writing and
 * reading them in the same order. The Parcel constructor turns a null from readString into an
 * empty string, so every field stays non-null.
 */
package com.pelvatix.mendianbao.v3.push.data.msg

import android.os.Parcel
import android.os.Parcelable

data class TasteOrMakingMethodChangedPush(
        val classify: String = "",
        val tasteOrMakingMethod: String = "",
        val type: String = "",
        val deviceKey: String = ""
): Parcelable {
    /**
     * After a round trip, a missing value and an empty string look the same.
     */
    constructor(source: Parcel) : this(
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(classify)
        writeString(tasteOrMakingMethod)
        writeString(type)
        writeString(deviceKey)
    }

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<TasteOrMakingMethodChangedPush> {
        override fun createFromParcel(parcel: Parcel): TasteOrMakingMethodChangedPush {
            return TasteOrMakingMethodChangedPush(parcel)
        }

        override fun newArray(size: Int): Array<TasteOrMakingMethodChangedPush?> {
            return arrayOfNulls(size)
        }
    }
}
