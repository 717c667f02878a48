package com.pelvatix.mendianbao.v3.push.data.msg

import android.os.Parcel
import android.os.Parcelable

/**
 * Table status push (HLL_SAAS_MSG_TABLE_STATUS): the tables whose state changed. lockedBy is
 * "deviceId@@userName" while a device holds the table.
 */
data class TableStatusPush(
        val change: List<Table> = emptyList()
) : Parcelable {

    constructor(source: Parcel) : this(
            ArrayList<Table>().apply { source.readList(this, Table::class.java.classLoader) }
    )

    data class Table(
            val tableName: String? = null,
            val lockedBy: String? = null
    ) : Parcelable {

        constructor(source: Parcel) : this(
                source.readString(),
                source.readString()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(tableName)
            writeString(lockedBy)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Table> = object : Parcelable.Creator<Table> {
                override fun createFromParcel(source: Parcel): Table = Table(source)
                override fun newArray(size: Int): Array<Table?> = arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Gson leaves a missing "change" null, which writeList reads back as an empty list.
        writeList(change)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TableStatusPush> = object : Parcelable.Creator<TableStatusPush> {
            override fun createFromParcel(source: Parcel): TableStatusPush = TableStatusPush(source)
            override fun newArray(size: Int): Array<TableStatusPush?> = arrayOfNulls(size)
        }
    }
}
