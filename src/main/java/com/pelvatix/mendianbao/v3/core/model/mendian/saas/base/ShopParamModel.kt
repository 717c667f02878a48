/*
 * Holds one shop's configuration as flags and raw strings, and derives a few ready-to-use values
 * from them. The init block computes flashPayCanUse, showNotes and defaultInvoice once, at
 * construction. The barcodeDetail string is parsed lazily into a BarCodeDetailModel of substring
 * positions, which getFoodCode then uses to cut the food code out of a scanned barcode. Parsing
 * runs on first access to barCodeDetailsModel, so a malformed rule surfaces there, not at
 * construction.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base

import java.math.BigDecimal
import timber.log.Timber

/**
 * Only constructor parameters take part in equals, hashCode and copy; the body properties are
 * recomputed by init for every instance, including copies.
 */
data class ShopParamModel constructor(
    val foodMakeWarningTimeout: String? = null,
    val fastModeCreateOrderBeforePopOH: Int = 0,
    val mobileOrderingQuickModeAutoSum: Int = 0,
    val isPrintCustomerTransCer: Int = 0,
    val kitchenPrintBarCodeOnZZDActive: Int = 0,
    val barcodeDetail: String? = null,
    val mobileOrderingCashPayIsActive: Int = 0,
    val checkoutedOrderModifyRecentTime: Int = 0, // 续时间内已结单支持加减菜(小时)
    val printerPort: String? = null,
    val serviceFeatures: String? = null,
    val checkoutBillPrnLogoPath: String? = null,
    val foodMakeDangerTimeout: Int = 0,
    val action: Int = 0,
    val groupBusinessModel: String? = null,
    val tel: String? = null,
    val isPrintLocalOrder: Int = 0,
    val tTSVoiceSpeed: Int = 0,
    val saaSOrderNoLoopValue: Int = 0,
    val checkoutPreBillPrintedOpenCashbox: Int = 0,
    val checkoutBillPrintCancelFoodNumberActive: Int = 0,
    val isRevNetOrderAfterPrn: Int = 0,
    val moneyWipeZeroType: Int = 0, // 0不抹零，1只对现金抹零，2对所有抹零,默认是0
    val foodMakeManageQueueCount: Int = 0,
    val foodMakePushWeChatMsgTypeLst: String? = null,
    val groupName: String? = null,
    val kitcheenPrintCancelNotPrintTableBillActive: Int = 0,
    val mobileOrderingQuickMode: Int = 0,
    val beforeOrderPrintExpenseDetails: String? = null,
    val checkoutBillPrintCopies: Int = 1,
    val billTariffDefault: String? = null,
    val pCScreeen2ADImageLst: String? = null,
    val actionTime: Long? = null,
    val kitchenTableNameBigFont: String? = null,
    val checkoutBillDetailPrintWay: Int = 0,
    val kitchenPrintActive: Int = 0,
    val orderOpenTableAutoAddFoodJson: String? = null,
    val billValueParams: String? = null,
    val setUpService: String? = null,
    var kitchenPrintQuickModeAfterCheckouted: Boolean = false, //快捷模式:结账完成后，留在点单界面
    val address: String? = null,
    val foodCallTakeTVTitle: String? = null,
    val kitchenPrintLTDLocalPrintActive: Int = 0,
    val printerName: String? = null,
    val kiechenPrintCCDGroupByDepartmentNameActive: Int = 0,
    val printerKey: String? = null,
    val isWechatPay: Int = 0,
    val kitchenPrinterErrorAlertActive: Int = 0,
    val pCScreen2AdImageIntervalTime: Int = 0,
    val kDSTemplate: String? = null,
    val createTime: Long? = null,
    val isFoodMakeStatusActive: Int = 0,
    val shopingMallName: String? = null,
    val kitchenPrintLTDBigFontActive: Int = 0,
    val tTSVoiceNameLst: String? = null,
    val orderFoodShowCookWayIsActive: Int = 0,
    val blindShift: Int = 0,
    val kitchenPrintBillTypeLst: String? = null,
    val isRevMsgFormAPIHost: Int = 0,
    val checkoutBillPrintFoodCategoryNameActive: Int = 0,
    val checkoutBillTopAddStr: String? = null,
    val checkoutBillBottomAddStr: String? = null,
    val debugModel: Int = 0,
    val checkoutInvoiceRateLst: String = DEFAULT_INVOICE_RATES,
    val checkoutStatFoodCategoryKeyLst: String? = null,
    val mobileOrderingCashSupported: Int = 0,
    val tTSVoiceName: String? = null,
    val saaSOrderNoStartValue: Int = 0,
    val brandName: String? = null,
    val cloudHostConnecttionStatus: String? = null,
    val checkoutBillShowPowerByHLLActive: Int = 0,
    val groupID: String? = null,
    val offLineCreateCardCheckMobile: Int = 0,
    val checkoutBillPrintMergedBalance: Int = 0,
    val logoUrl: String? = null,
    val shoppingMallInterfacePWD: String? = null,
    val checkoutBillPrintCardBalancePayMergeActive: Int = 0,
    val checkoutBillPrintedOpenCashbox: Int = 0,
    val checkoutBillDetailAmountType: Int = 0,
    val passengerCountMode: Int = 0,
    val shopID: String? = null,
    val checkoutBillPrintFoodRemarkActive: Int = 0,
    val kitchenPrintBarCodeOnCCDActive: Int = 0,
    val businessModel: String? = null,
    val shopName: String? = null,
    val dCBPrintAfterCheckout: Int = 0,
    val itemID: String? = null,
    val brandID: String? = null,
    val kitchenPrintDinedModeDCD: String? = null, // 就餐模式厨打打单规则( LST:14,1,2,3,7,8,9)( 1堂食：2外卖；3外卖自提；4:扫码点单；5:小程序拼团；6:APP点单；7:微信点单；8QQ点单；9:微店铺；10:其他；13:线上商城；14:收银机) 默认：-1全部
    val submitOrderCheckCode: String? = null,
    val isPushWeChatMsgByFoodMakeStatusChange: Int = 0,
    val orderFoodMultiUnitFoodMergeShowIsActive: Boolean = false,
	val checkoutBillPrintLogoOffsetX: Int = 0,
    val checkoutedAfterClearTableWay: Int = 0,
    val orderFoodShowAllFoodIsActive: Int = 0,
    val foodIDs: String? = null,
    val shoppingMallInterfaceIsActive: Int = 0,
    val vIPStoredValueCashPayment: String? = null,
    val isBusinessDayManage: Int = 0,
    val revOrderAfterPlayVoiceType: Int = 0,
    val isActiveService: Int = 0,
    val isInputTableNameCreateOrderBefor: Int = 0,
    val orderFoodConfirmNumberAfterPrintedIsActive: Int = 0, //点单完成后弹窗是否带有确认人数
    val kitchenPrintLTDFoodSortType: Int = 0,// 厨房联打票菜品排序类型 0默认 1按出品分类(品名排序) 2菜品名升序 3菜品名倒叙
    val checkoutBillPrintUsingBigFontActive: Int = 0,
// 小票是否打印二维码
    val printTaxQRcode: Boolean = false,
    val flattenPaysubject: Boolean = false,
    val currencySymbol: String = "",
    val Changetips: Boolean = false,
    val checkoutHotkeyByMembersCard: Boolean = false,
    val Activityautoexecution: String = ROUTE_EMPTY,
    val clearMembersNo: Boolean = false,
//获取码查询会员
    val paymentCodeQueryVip: Boolean = false,
//输入会员码查询会员
    val enableInputMemberNo: Boolean = false,
//是否公开参与计算科目
    val participateIntegerCalculateSubjects: Boolean = false,
//挂账是否要求输入联系人电话
    val checkPhone: Boolean = false,
    var secondPaySwitch: String? = "1"//是否显示闪付入口
) {
    // Computed once in init from secondPaySwitch, so assigning secondPaySwitch later does not
    // change it.
    var flashPayCanUse: Boolean
    // True only when orderFoodShowCookWayIsActive is exactly 1; 2 or any other value gives false.
    val showNotes: Boolean
    //默认的增值税率，取配置的第一个值
    val defaultInvoice: BigDecimal

    /**
     * 点单完成后是否弹窗确认人数
     */
    val needPopupConfirmNumber: Boolean
        get() = orderFoodConfirmNumberAfterPrintedIsActive > 0

    /**
     * 是否需要系统自动确认人数
     */
    val autoConfirmNumberOnPopup: Boolean
        get() = orderFoodConfirmNumberAfterPrintedIsActive == 2

    /**
     * 支持商品码规则， 调用相关函数, 只返回商品码
     */
    fun getFoodCode(scanCode: String): String {
        // If the rule is configured, the start and end positions are applied to the scan; if the
        // scan is shorter than the end index, substring throws, the exception is swallowed, and
        // the whole scan is returned. With foodCode "3-7", the scan "2012345678901" yields
        // "12345".
        if (barCodeDetailsModel.isSupportBarCodeDetail()) {
            try {
                return scanCode.substring(barCodeDetailsModel.foodCodeStartIndex, barCodeDetailsModel.foodCodeEndIndex)
            } catch (e: Exception) {
            }
        }
        return scanCode
    }

    /**
     * 是否支持条码规则
     */
    private fun BarCodeDetailModel.isSupportBarCodeDetail(): Boolean {
        // barcodeDetail here is the enclosing ShopParamModel's raw string, because
        // BarCodeDetailModel has no such field. barcodeLength is only checked for non-zero and is
        // never compared with the scan length.
        return !barcodeDetail.isNullOrEmpty()
                && barcodeLength != 0
                && !foodCode.isNullOrEmpty()
    }
    /**
     * 是否启用商品总价
     */
    fun BarCodeDetailModel.isSupportTotalAmount(): Boolean {
        // Depends on isSupportBarCodeDetail, so clearing foodCode during parsing also turns this
        // off.
        return isSupportBarCodeDetail() && !totalAmount.isNullOrEmpty()
    }
    /**
     * 是否启用商品总数量
     */
    fun BarCodeDetailModel.isSupportSumPrice(): Boolean {
        // Like isSupportTotalAmount, this returns false whenever the food code rule is unusable.
        return isSupportBarCodeDetail() && !sumPrice.isNullOrEmpty()
    }
    /**
     * 是否启用商品重量
     */
    fun BarCodeDetailModel.isSupportBarCodeDetailWeightOrNumber(): Boolean {
        // Unlike the checks above, this does not require a food code, only a non-empty amountFlag.
        return !barcodeDetail.isNullOrEmpty()
                && barcodeLength != 0
                && !amountFlag.isNullOrEmpty()
    }
    // Built on first access and cached; barcodeDetail is a val, so the cached result cannot go
    // stale.
    val barCodeDetailsModel: BarCodeDetailModel by lazy {
        getBarcodeDetailsModel()
    }

    private fun getBarcodeDetailsModel(): BarCodeDetailModel {
        // Removes every literal "null" text, then splits on ";" and drops trailing empty pieces,
        // so "barcodeLength:13;foodCode:3-7;" becomes two entries.
        val split = barcodeDetail?.replace("null", "")?.split(";".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        val barCodeDetails = BarCodeDetailModel()
        split?.let {
            for (value in split) {
                // Keys are matched with contains, not startsWith, and the prefix is stripped with
                // replace. A non-numeric length throws NumberFormatException out of the lazy
                // initializer.
                if (value.contains("barcodeLength")) {
                    val replace = value.replace("barcodeLength:", "")
                    if (replace.isNotEmpty()) {
                        barCodeDetails.barcodeLength = replace.toInt()
                    }
                }
                if (value.contains("foodCode")) {
                    barCodeDetails.foodCode = value.replace("foodCode:", "")
                }
                if (value.contains("totalAmount")) {
                    barCodeDetails.totalAmount = value.replace("totalAmount:", "")
                }
                if (value.contains("singlePrice")) {
                    barCodeDetails.singlePrice = value.replace("singlePrice:", "")
                }
                if (value.contains("sumPrice")) {
                    barCodeDetails.sumPrice = value.replace("sumPrice:", "")
                }
                if (value.contains("amountFlag")) {
                    barCodeDetails.amountFlag = value.replace("amountFlag:", "")
                }
            }
        }
        if (barCodeDetails.isSupportBarCodeDetail()) {
            val foodCodes = barCodeDetails.foodCode.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // "3-7" gives start 2 and end 7, so characters 3 through 7 are kept. foodCode must
            // hold two numbers joined by "-", or the food code rule is treated as not configured.
            val foodCodeStart = foodCodes.getOrNull(0)?.toIntOrNull()
            val foodCodeEnd = foodCodes.getOrNull(1)?.toIntOrNull()
            if (foodCodeStart != null && foodCodeEnd != null) {
                barCodeDetails.foodCodeStartIndex = foodCodeStart - 1
                barCodeDetails.foodCodeEndIndex = foodCodeEnd
            } else {
                Timber.w("barcodeDetail: invalid foodCode ${barCodeDetails.foodCode}")
                // An empty foodCode makes isSupportBarCodeDetail false, which also skips the total
                // amount and sum price parsing below and makes getFoodCode return scans unchanged.
                barCodeDetails.foodCode = ""
            }
        }
        if (barCodeDetails.isSupportTotalAmount()) {
            val totalAmount = barCodeDetails.totalAmount.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Parsing is strict here: "8-12" gives start 7 and end 12, but a value without "-"
            // throws an index exception, and a non-number throws NumberFormatException; either one
            // escapes the lazy initializer.
            barCodeDetails.totalAmountStartIndex = totalAmount[0].toInt() - 1
            barCodeDetails.totalAmountEndIndex = totalAmount[1].toInt()
        }
        if (barCodeDetails.isSupportSumPrice()) {
            val sumPrice = barCodeDetails.sumPrice.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // The same one-based to zero-based conversion as for the food code; "1-5" gives start
            // 0 and end 5.
            barCodeDetails.sumPriceStartIndex = sumPrice[0].toInt() - 1
            barCodeDetails.sumPriceEndIndex = sumPrice[1].toInt()
        }
        if (barCodeDetails.isSupportBarCodeDetailWeightOrNumber()) {
            // Expects at least three comma-separated parts. The first part is a single one-based
            // position, so the range covers one character: "7,1,0" gives start 6, end 7,
            // amountFlagWeigth "1" and amountNumber "0".
            val amountFlags = barCodeDetails.amountFlag.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            barCodeDetails.amountFlagStartIndex = amountFlags[0].toInt() - 1
            barCodeDetails.amountFlagEndIndex = amountFlags[0].toInt()
            barCodeDetails.amountFlagWeigth = amountFlags[1]
            barCodeDetails.amountNumber = amountFlags[2]
        }
        return barCodeDetails
    }

    // Mutable holder filled by getBarcodeDetailsModel. Each start/end pair is a zero-based,
    // end-exclusive range for String.substring, and 0/0 means the pair was never set.
    class BarCodeDetailModel constructor(
        var barcodeLength: Int = 0,
        var foodCode: String = "",
        var totalAmount: String = "",
        var singlePrice: String = "",
        var sumPrice: String = "",
        var amountFlag: String = "",
        var foodCodeStartIndex: Int = 0,
        var foodCodeEndIndex: Int = 0,
        var totalAmountStartIndex: Int = 0,
        var totalAmountEndIndex: Int = 0,
        var sumPriceStartIndex: Int = 0,
        var sumPriceEndIndex: Int = 0,
        var amountFlagStartIndex: Int = 0,
        var amountFlagEndIndex: Int = 0,
        var amountFlagWeigth: String = "",
        var amountNumber: String = ""
    )

    init {
        /**
         * Null, empty, or anything other than "0", "false" or "False" enables the option. The
         * default "1" gives true, and "FALSE" also gives true.
         */
        flashPayCanUse = secondPaySwitch.isNullOrEmpty() || secondPaySwitch != "0" && secondPaySwitch != "false" && secondPaySwitch != "False"
        showNotes = orderFoodShowCookWayIsActive == 1
        Timber.v("defaultInvoice: checkoutInvoiceRateLst = $checkoutInvoiceRateLst")
        /**
         * Only the first comma-separated entry is used: the default "0.06,0.17" gives 0.06, and "
         * 0.09 ,0.13" gives 0.09 after trimming. An empty string splits into one empty entry and
         * falls back to DEFAULT_INVOICE_RATE.
         */
        val split = checkoutInvoiceRateLst.split(",")
        defaultInvoice = if (split.isNotEmpty() && split[0].isNotEmpty()) {
            try {
                // BigDecimal keeps the text's scale, so "0.060" is not equal under equals to the
                // fallback 0.06.
                BigDecimal(split[0].trim())
            } catch (e: NumberFormatException) {
                Timber.e(e, "defaultInvoice: failed to parse $checkoutInvoiceRateLst")
                // Non-numeric text such as "abc" is logged and replaced by the same rate as the
                // first entry of DEFAULT_INVOICE_RATES.
                DEFAULT_INVOICE_RATE
            }
        } else {
            DEFAULT_INVOICE_RATE
        }
    }

    companion object {
        val TABLE_OPTIONAL = 0
        val TABLE_NECESSARY = 1
        val TABLE_MANDATORY = 2


        /**
         * Used as the default for checkoutInvoiceRateLst, so a model built without that argument
         * still parses to 0.06.
         */
        private const val DEFAULT_INVOICE_RATES = "0.06,0.17"
        @JvmStatic
        private val DEFAULT_INVOICE_RATE = BigDecimal("0.06")

        private const val ROUTE_EMPTY = ""
        /**
         * The currencySymbol parameter defaults to the empty string, not to this value.
         */
        const val DEFAULT_SYMBOL = "¥"
    }
}
