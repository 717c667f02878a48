package com.pelvatix.mendianbao.v3.push.data.msg

import android.os.Parcel
import android.os.Parcelable

/**
 * Food sale time push (SALE_TIME_FOOD): the sale time settings of the changed foods, laid out like
 * FoodSaleTimeRecord. An empty list means no food has a sale time any more.
 */
data class FoodSaleTimePush(
        val saleTimeFood: List<FoodSellTime?> = emptyList()
) : Parcelable {

    constructor(source: Parcel) : this(
            ArrayList<FoodSellTime?>().apply { source.readList(this, FoodSellTime::class.java.classLoader) }
    )

    data class FoodSellTime(
            val salTimeJson: List<FoodSaleTimeRecord>? = null,
            val salDayJson: List<String>? = null,
            val foodID: String? = null,
            val sat: String? = null,
            val thur: String? = null,
            val mon: String? = null,
            val sun: String? = null,
            val salDayType: String? = null,
            val foodName: String? = null,
            val salTimeType: String? = null,
            val salEndDay: String? = null,
            val wed: String? = null,
            val tues: String? = null,
            val fri: String? = null,
            val salBeginDay: String? = null
    ) : Parcelable {

        // Reads in exactly the order writeToParcel writes.
        constructor(source: Parcel) : this(
                ArrayList<FoodSaleTimeRecord>().apply { source.readList(this, FoodSaleTimeRecord::class.java.classLoader) },
                source.createStringArrayList(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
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

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeList(salTimeJson)
            writeStringList(salDayJson)
            writeString(foodID)
            writeString(sat)
            writeString(thur)
            writeString(mon)
            writeString(sun)
            writeString(salDayType)
            writeString(foodName)
            writeString(salTimeType)
            writeString(salEndDay)
            writeString(wed)
            writeString(tues)
            writeString(fri)
            writeString(salBeginDay)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FoodSellTime> = object : Parcelable.Creator<FoodSellTime> {
                override fun createFromParcel(source: Parcel): FoodSellTime = FoodSellTime(source)
                override fun newArray(size: Int): Array<FoodSellTime?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * One sale time slot of a food.
     */
    data class FoodSaleTimeRecord(
            val key: Int = 0,
            val startTime: String? = null,
            val endTime: String? = null
    ) : Parcelable {

        constructor(source: Parcel) : this(
                source.readInt(),
                source.readString(),
                source.readString()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(key)
            writeString(startTime)
            writeString(endTime)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FoodSaleTimeRecord> = object : Parcelable.Creator<FoodSaleTimeRecord> {
                override fun createFromParcel(source: Parcel): FoodSaleTimeRecord = FoodSaleTimeRecord(source)
                override fun newArray(size: Int): Array<FoodSaleTimeRecord?> = arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeList(saleTimeFood)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FoodSaleTimePush> = object : Parcelable.Creator<FoodSaleTimePush> {
            override fun createFromParcel(source: Parcel): FoodSaleTimePush = FoodSaleTimePush(source)
            override fun newArray(size: Int): Array<FoodSaleTimePush?> = arrayOfNulls(size)
        }
    }
}
