/*
 * Carries a list of sold-out food entries across an Android Parcel, so the push can be handed
 * between components. The outer class writes the whole list with writeList and rebuilds it with
 * readList. Each SoldOutFood writes its twelve nullable strings in a fixed order, and its Parcel
 * constructor reads them back in that same order. The two orders must match.
 */
package com.pelvatix.mendianbao.v3.push.data.msg

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class SoldOutPush(
        val soldOutFoods: List<SoldOutFood> = emptyList()
) : Parcelable {

    /**
     * readList fills this fresh ArrayList. The SoldOutFood class loader is passed so the framework
     * can resolve the element class and its CREATOR. A parcel written with an empty list yields an
     * empty list.
     */
    constructor(source: Parcel) : this(
            ArrayList<SoldOutFood>().apply { source.readList(this, SoldOutFood::class.java.classLoader) }
    )

    data class SoldOutFood(
            val actionType: String? = null,
            val defaultQty: String? = null,
            val foodKey: String? = null,
            val foodName: String? = null,
            val qty: String? = null,
            val soldoutNegative: String? = null,
            val unit: String? = null,
            val unitAdjuvant: String? = null,
            val unitAdjuvantQty: String? = null,
            val unitKey: String? = null,
            val synchronizeDownPlatformFood: String? = null,
            val qtyAutoDownPlatformFood: String? = null
    ) : Parcelable {
        // Reads the twelve strings in exactly the order writeToParcel writes them. A null that was
        // written comes back as null. Reordering either side shifts every later field into the
        // wrong property.
        constructor(source: Parcel) : this(
                source.readString() as? String?,
                source.readString() as? String?,
                source.readString() as? String?,
                source.readString() as? String?,
                source.readString() as? String?,
                source.readString() as? String?,
                source.readString() as? String?,
                source.readString() as? String?,
                source.readString() as? String?,
                source.readString() as? String?,
                source.readString() as? String?,
                source.readString() as? String?) {
        }

        override fun describeContents() = 0

        // The sequence of writes below is the wire format that the Parcel constructor above
        // depends on.
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(actionType)
            writeString(defaultQty)
            writeString(foodKey)
            writeString(foodName)
            writeString(qty)
            writeString(soldoutNegative)
            writeString(unit)
            writeString(unitAdjuvant)
            writeString(unitAdjuvantQty)
            writeString(unitKey)
            writeString(synchronizeDownPlatformFood)
            writeString(qtyAutoDownPlatformFood)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SoldOutFood> = object : Parcelable.Creator<SoldOutFood> {
                override fun createFromParcel(source: Parcel): SoldOutFood = SoldOutFood(source)
                override fun newArray(size: Int): Array<SoldOutFood?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // writeList tags each element with its type, so each SoldOutFood is written through its
        // own writeToParcel.
        writeList(soldOutFoods)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SoldOutPush> = object : Parcelable.Creator<SoldOutPush> {
            override fun createFromParcel(source: Parcel): SoldOutPush = SoldOutPush(source)
            override fun newArray(size: Int): Array<SoldOutPush?> = arrayOfNulls(size)
        }
    }
}
