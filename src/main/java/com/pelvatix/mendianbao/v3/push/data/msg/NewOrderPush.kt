package com.pelvatix.mendianbao.v3.push.data.msg

import android.os.Parcel
import android.os.Parcelable

/**
 * New received order push (HLL_SAAS_MSG_REV_NEW_ORDER): status codes as strings, the order
 * snapshot and its kitchen print records. Same layout and parcel contract as RefreshPush.
 */
data class NewOrderPush(
    val orderKey: String? = null,
    val orderSubType: String? = null,
    @JvmField val channelKey: String? = null,
    val printContent58: String? = null,
    val orderStatus: String? = null,
    val orderTransformStatus: String? = null,
    val orderDetail: OrderDetail? = null,
    val printContent80: String? = null,
    val payStatus: String? = null,
    val separatePrints: List<PrintRecord>? = null
) : Parcelable {
    fun getChannelKey(): String? = channelKey

    /**
     * Nested order snapshot. Its amounts are mostly kept as Strings, while status, subtype and
     * similar codes are Ints that default to 0.
     */
    data class OrderDetail(
        val acceptTime: String? = null,
        val cancelOrderCause: String? = null,
        val cancelOrderTime: String? = null,
        val channelKey: String? = null,
        val channelName: String? = null,
        val checkEndTime: String? = null,
        val checkPWDTime: String? = null,
        val checkStartTime: String? = null,
        val createTime: String? = null,
        val deliverSource: Int = 0,
        val deliverStatus: Int = 0,
        val discountAmount: String? = null,
        val discountRange: Int = 0,
        val discountRate: String? = null,
        val foodAmount: String? = null,
        val foodLst: List<Food> = listOf(),
        val freeAmount: String? = null,
        val giftAmount: String? = null,
        val groupID: String? = null,
        val groupName: String? = null,
        val inviteCode: String? = null,
        val invoiceTitle: String? = null,
        val isAutoRefundAmount: Boolean? = false,
        val isVIPPrice: Boolean? = false,
        val netOrderTypeCode: String? = null,
        val orderID: String? = null,
        val orderKey: String? = null,
        val orderRefundAmount: String? = null,
        val orderRemark: String? = null,
        val orderStatus: Int = 0,
        val orderSubmitTime: String? = null,
        val orderSubtype: Int = 0,
        val orderTime: String? = null,
        val orderTotalAmount: String? = null,
        val orderTransformStatus: Int = 0,
        val paidAmount: String? = null,
        val payEndTime: String? = null,
        val payLst: List<Pay> = listOf(),
        val payStatus: Int = 0,
        val person: Int = 0,
        val platformOrderID: String? = null,
        val prepaymentAmount: String? = null,
        val promotionDesc: String? = null,
        val receivableAmount: String? = null,
        val serviceAmount: String? = null,
        val shopID: String? = null,
        val shopName: String? = null,
        val shopOrderFlowNo: String? = null,
        val shopOrderKey: String? = null,
        val shopRefundAmount: Int = 0,
        val tableName: String? = null,
        val takeoutAddress: String? = null,
        val takeoutConfirmRemark: String? = null,
        val takeoutConfirmTime: String? = null,
        val takeoutConfirmType: Int = 0,
        val takeoutDeliveryRemark: String? = null,
        val takeoutDeliveryTime: String? = null,
        val takeoutPackagingAmount: String? = null,
        val transShopID: String? = null,
        val transShopName: String? = null,
        val transporter: String? = null,
        val userCardKey: String? = null,
        val userCardNo: String? = null,
        val userID: String? = null,
        val userInvoiceAmount: String? = null,
        val userKey: String? = null,
        val userMobile: String? = null,
        val userName: String? = null,
        val userSex: Int = 0,
        val merchantDeliveryFee: String? = null
    ) : Parcelable {

        // Reads mirror writeToParcel value by value: 70 in all, with readInt for the Int fields,
        // readValue for the two Boolean? flags and readList for foodLst and payLst. A new field
        // has to be added at the same position in both places.
        constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            mutableListOf<Food>().apply { source.readList(this, Food::class.java.classLoader) },
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Boolean::class.java.classLoader) as Boolean?,
            source.readValue(Boolean::class.java.classLoader) as Boolean?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            mutableListOf<Pay>().apply { source.readList(this, Pay::class.java.classLoader) },
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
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
            source.readString(),
            source.readInt(),
            source.readString()
        )

        // This order is the wire format the Parcel constructor expects. For example, deliverSource
        // is the 10th value written, so the 10th read must be readInt.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(acceptTime)
            dest.writeString(cancelOrderCause)
            dest.writeString(cancelOrderTime)
            dest.writeString(channelKey)
            dest.writeString(channelName)
            dest.writeString(checkEndTime)
            dest.writeString(checkPWDTime)
            dest.writeString(checkStartTime)
            dest.writeString(createTime)
            dest.writeInt(deliverSource)
            dest.writeInt(deliverStatus)
            dest.writeString(discountAmount)
            dest.writeInt(discountRange)
            dest.writeString(discountRate)
            dest.writeString(foodAmount)
            // Each element is written with its class name, so Food must stay Parcelable for
            // readList to rebuild it through Food.CREATOR. An empty foodLst round-trips as an
            // empty list.
            dest.writeList(foodLst)
            dest.writeString(freeAmount)
            dest.writeString(giftAmount)
            dest.writeString(groupID)
            dest.writeString(groupName)
            dest.writeString(inviteCode)
            dest.writeString(invoiceTitle)
            // writeValue keeps a null Boolean? apart from false, which writeInt could not. The
            // reader must use readValue at the same slot.
            dest.writeValue(isAutoRefundAmount)
            dest.writeValue(isVIPPrice)
            dest.writeString(netOrderTypeCode)
            dest.writeString(orderID)
            dest.writeString(orderKey)
            dest.writeString(orderRefundAmount)
            dest.writeString(orderRemark)
            dest.writeInt(orderStatus)
            dest.writeString(orderSubmitTime)
            dest.writeInt(orderSubtype)
            dest.writeString(orderTime)
            dest.writeString(orderTotalAmount)
            dest.writeInt(orderTransformStatus)
            dest.writeString(paidAmount)
            dest.writeString(payEndTime)
            // Same list rule as foodLst: Pay elements carry their class name and are rebuilt
            // through Pay.CREATOR.
            dest.writeList(payLst)
            dest.writeInt(payStatus)
            dest.writeInt(person)
            dest.writeString(platformOrderID)
            dest.writeString(prepaymentAmount)
            dest.writeString(promotionDesc)
            dest.writeString(receivableAmount)
            dest.writeString(serviceAmount)
            dest.writeString(shopID)
            dest.writeString(shopName)
            dest.writeString(shopOrderFlowNo)
            dest.writeString(shopOrderKey)
            dest.writeInt(shopRefundAmount)
            dest.writeString(tableName)
            dest.writeString(takeoutAddress)
            dest.writeString(takeoutConfirmRemark)
            dest.writeString(takeoutConfirmTime)
            dest.writeInt(takeoutConfirmType)
            dest.writeString(takeoutDeliveryRemark)
            dest.writeString(takeoutDeliveryTime)
            dest.writeString(takeoutPackagingAmount)
            dest.writeString(transShopID)
            dest.writeString(transShopName)
            dest.writeString(transporter)
            dest.writeString(userCardKey)
            dest.writeString(userCardNo)
            dest.writeString(userID)
            dest.writeString(userInvoiceAmount)
            dest.writeString(userKey)
            dest.writeString(userMobile)
            dest.writeString(userName)
            dest.writeInt(userSex)
            dest.writeString(merchantDeliveryFee)
        }

        // Returns 0 because no field holds a file descriptor.
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OrderDetail> = object : Parcelable.Creator<OrderDetail> {
                override fun createFromParcel(source: Parcel): OrderDetail = OrderDetail(source)
                // Returns an array of empty slots of the requested size, as Parcelable.Creator
                // requires.
                override fun newArray(size: Int): Array<OrderDetail?> = arrayOfNulls(size)
            }
        }
    }

    data class Food(
        val SFMUnitCode: String? = null,
        val basketName: String? = null,
        val discount: Boolean? = false,
        val foodName: String? = null,
        val foodRemark: String? = null,
        val itemKey: String? = null,
        val number: String? = null,
        val originalPrice: String? = null,
        val payPrice: String? = null,
        val price: String? = null,
        val sFDetail: Boolean? = false,
        val setFood: Boolean? = false,
        val setFoodDetailList: String? = null,
        val takeoutPackagingFee: String? = null,
        val unit: String? = null,
        val unitCode: String? = null,
        val unitKey: String? = null,
        val vipPrice: String? = null
    ) : Parcelable {
        /**
         * discount, sFDetail and setFood are Boolean? read with readValue so that null survives.
         * Every position must match writeToParcel below.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Write order here defines the read order in the Parcel constructor above. The three
         * Boolean? fields go through writeValue.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(SFMUnitCode)
            parcel.writeString(basketName)
            parcel.writeValue(discount)
            parcel.writeString(foodName)
            parcel.writeString(foodRemark)
            parcel.writeString(itemKey)
            parcel.writeString(number)
            parcel.writeString(originalPrice)
            parcel.writeString(payPrice)
            parcel.writeString(price)
            parcel.writeValue(sFDetail)
            parcel.writeValue(setFood)
            parcel.writeString(setFoodDetailList)
            parcel.writeString(takeoutPackagingFee)
            parcel.writeString(unit)
            parcel.writeString(unitCode)
            parcel.writeString(unitKey)
            parcel.writeString(vipPrice)
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            /**
             * Kept as a static field so Android can find Food.CREATOR when rebuilding foodLst
             * elements.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Food> = object : Parcelable.Creator<Food> {
                override fun createFromParcel(parcel: Parcel): Food {
                    return Food(parcel)
                }

                override fun newArray(size: Int): Array<Food?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Pay(
        val payDetailName: String? = null,
        val payAmount: String? = null,
        val payRemark: String? = null,
        val payName: String? = null
    ) : Parcelable {
        /**
         * Four Strings in the same order writeToParcel writes them. Any of them may be null, since
         * readString returns null for a null write.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(payDetailName)
            parcel.writeString(payAmount)
            parcel.writeString(payRemark)
            parcel.writeString(payName)
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            /**
             * Kept as a static field so Android can find Pay.CREATOR when rebuilding payLst
             * elements.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Pay> = object : Parcelable.Creator<Pay> {
                override fun createFromParcel(parcel: Parcel): Pay {
                    return Pay(parcel)
                }

                override fun newArray(size: Int): Array<Pay?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Arguments here are positional, so each read must sit at the same slot as the matching write
     * in writeToParcel and the matching parameter of the primary constructor. Two swapped String
     * reads still compile but silently shift every later field.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readParcelable<OrderDetail>(OrderDetail::class.java.classLoader),
        source.readString(),
        source.readString(),
        mutableListOf<PrintRecord>().apply { source.readList(this, PrintRecord::class.java.classLoader) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderKey)
        dest.writeString(orderSubType)
        dest.writeString(channelKey)
        dest.writeString(printContent58)
        dest.writeString(orderStatus)
        dest.writeString(orderTransformStatus)
        // writeParcelable records the class name before the fields. A null orderDetail is written
        // as a null name, and readParcelable returns null for it.
        dest.writeParcelable(orderDetail, 0)
        dest.writeString(printContent80)
        dest.writeString(payStatus)
        // writeList on a null list writes a negative length, which readList treats as zero
        // elements. A null separatePrints therefore comes back as an empty list, not null.
        dest.writeList(separatePrints)
    }

    /**
     * Returns 0 because no field holds a file descriptor, including the nested orderDetail.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Kept as a static field so NewOrderPush can be read back from a Parcel, for example from
         * Intent extras.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NewOrderPush> = object : Parcelable.Creator<NewOrderPush> {
            override fun createFromParcel(source: Parcel): NewOrderPush = NewOrderPush(source)
            override fun newArray(size: Int): Array<NewOrderPush?> = arrayOfNulls(size)
        }
    }
}
