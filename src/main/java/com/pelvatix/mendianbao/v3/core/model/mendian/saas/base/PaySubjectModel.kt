/*
 * Holds one payment subject's settings as a data class, where only payRemark and canRound can be
 * reassigned, and lets it cross Android component boundaries as a Parcelable. writeToParcel emits
 * all 32 fields in declaration order, and the secondary constructor reads them back in that same
 * order and passes them by position to the primary constructor. Booleans travel as the ints 1 and
 * 0, strings as nullable strings, and BigDecimal values through Java serialization. Any field
 * added, removed or reordered must change both sides at the same position, or every later field is
 * read from the wrong slot.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

/**
 * 支付科目
 */
data class PaySubjectModel(
        /**
         * 是否会员卡；1.是
         */
        val isMembershipCard: Boolean = false,
        /**
         * 排序号
         */
        val sortIndex: Int = 0,
        /**
         * 拼音码
         */
        val py: String? = null,
        /**
         * 是否启用
         */
        val isActive: Boolean = false,
        /**
         * 备注
         */
        var payRemark: String = "",
        /***
         * 支付科目级别 0：单店级别 1：集团级别
         */
        val subjectLevel: Int = 0,

        /**
         * 科目组名称
         */
        val subjectGroupName: String = "",
        /**
         * 是否参加应收；0：否；1：是
         */
        val isFeeJoinReceived: Boolean = false,
        /**
         * 是否收银硬件使用；0:否;1:是
         */
        val isBilling: Boolean = false,
        /**
         * 汇率，非外币默认1
         */
        val exchangeRate: BigDecimal = BigDecimal.ONE,
        /**
         * 是否抹零；0:否；1：是
         */
        val isMoneyWipeZero: Boolean = false,
        /**
         *  科目财务编码
         */
        val financialNumber: String? = null,
        /**
         * 科目标识
         */
        val subjectKey: String = "",
        /**
         * 支付方式名称
         */
        val subjectName: String = "",
        /**
         * 会员渠道
         */
        val membershipChannel: String? = null,
        /**
         * 是否支付；0:否；1:是
         */
        val isPay: Boolean = false,
        /**
         * 是否实物券；0:否；1:是
         */
        val isPhysicalEvidence: Boolean = false,
        /**
         * 是否显示在POS支付科目中
         */
        val showInPos: Boolean = false,
        /**
         * 线上平台支付费率（ 线上特定支付科目展示）
         */
        val subjectRate: BigDecimal? = null,
        /**
         * 科目组ID
         */
        val groupID: String? = null,
        /**
         * 应收金额
         */
        val receivedAmount: BigDecimal = BigDecimal.ZERO,
        /**
         * 会员卡消费是否积分
         */
        val isIncludeScore: Boolean = false,
        /**
         * 科目类型
         */
        val subjectCategoryKey: String? = null,
        /**
         * 是否参加应收；0：否；1：是
         */
        val isJoinReceived: Boolean = false,
        /**
         * 是否标准；0:否；1:是
         */
        val isStandard: Boolean = false,
        /**
         * 面额；格式为50,100,500
         */
        val subjectNumber: String? = null,
        /**
         * 科目面值；【本位币科目使用】
         */
        val faceValue: String? = null,
        /**
         * 是否是全局支付科目；0:否；1:是
         */
        val isGlobal: Boolean = false,
        /**
         * 店铺ID
         */
        val shopID: String? = null,
        /**
         * 科目code
         */
        val subjectCode: String = "",
        /**
         * 0:不使用；1：使用；
         */
        val isCrmActive: Int = 0,

        /**
         * 是否可抹零
         */
        var canRound: Boolean = false


        ) : Parcelable {
    /**
     * Each read consumes the next slot, so the argument order here must mirror writeToParcel
     * exactly. A boolean is true only when its int equals 1, so any other value, such as 2, yields
     * false. Non-null String fields fall back to an empty string when the parcel holds null.
     * exchangeRate and receivedAmount are cast as non-null and depend on the writer storing their
     * non-null values.
     */
    constructor(source: Parcel) : this(
            1 == source.readInt(),
            source.readInt(),
            source.readString(),
            1 == source.readInt(),
            source.readString() ?: "",
            source.readInt(),
            source.readString() ?: "",
            1 == source.readInt(),
            1 == source.readInt(),
            source.readSerializable() as BigDecimal,
            1 == source.readInt(),
            source.readString(),
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            source.readSerializable() as BigDecimal?,
            source.readString(),
            source.readSerializable() as BigDecimal,
            1 == source.readInt(),
            source.readString(),
            1 == source.readInt(),
            1 == source.readInt(),
            source.readString(),
            source.readString(),
            1 == source.readInt(),
            source.readString(),
            source.readString() ?: "",
            source.readInt(),
            1 == source.readInt()
    )

    companion object {
        // The platform looks up this static field by reflection when unparcelling, so JvmField
        // exposes it as a plain Java static field rather than a getter on the companion object.
        @JvmField
        val CREATOR: Parcelable.Creator<PaySubjectModel> = object : Parcelable.Creator<PaySubjectModel> {
            // Delegates to the Parcel constructor, which reads the fields in write order.
            override fun createFromParcel(source: Parcel): PaySubjectModel = PaySubjectModel(source)
            // Returns an array of nulls of the requested length, for example size 3 gives [null,
            // null, null], for the framework to fill.
            override fun newArray(size: Int): Array<PaySubjectModel?> = arrayOfNulls(size)
        }
    }

    /**
     * flags is not consulted, and every field is written unconditionally.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are flattened to 1 or 0 so that the reader's 1 == comparison restores them.
        dest.writeInt((if (isMembershipCard) 1 else 0))
        dest.writeInt(sortIndex)
        dest.writeString(py)
        dest.writeInt((if (isActive) 1 else 0))
        // payRemark is non-null, so it never triggers the reader's empty-string fallback.
        dest.writeString(payRemark)
        dest.writeInt(subjectLevel)
        dest.writeString(subjectGroupName)
        dest.writeInt((if (isFeeJoinReceived) 1 else 0))
        dest.writeInt((if (isBilling) 1 else 0))
        // Written as a Serializable, which the reader casts straight back to BigDecimal.
        dest.writeSerializable(exchangeRate)
        dest.writeInt((if (isMoneyWipeZero) 1 else 0))
        dest.writeString(financialNumber)
        dest.writeString(subjectKey)
        dest.writeString(subjectName)
        dest.writeString(membershipChannel)
        dest.writeInt((if (isPay) 1 else 0))
        dest.writeInt((if (isPhysicalEvidence) 1 else 0))
        dest.writeInt((if (showInPos) 1 else 0))
        // subjectRate may be null here, and the reader casts to BigDecimal? to match.
        dest.writeSerializable(subjectRate)
        dest.writeString(groupID)
        dest.writeSerializable(receivedAmount)
        dest.writeInt((if (isIncludeScore) 1 else 0))
        dest.writeString(subjectCategoryKey)
        dest.writeInt((if (isJoinReceived) 1 else 0))
        dest.writeInt((if (isStandard) 1 else 0))
        dest.writeString(subjectNumber)
        dest.writeString(faceValue)
        dest.writeInt((if (isGlobal) 1 else 0))
        dest.writeString(shopID)
        dest.writeString(subjectCode)
        // Written as the raw int rather than a boolean, so values other than 0 and 1 survive the
        // round trip.
        dest.writeInt(isCrmActive)
        // This is the last slot written, and it is read by the constructor's final argument.
        dest.writeInt((if (canRound) 1 else 0))
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0
}
