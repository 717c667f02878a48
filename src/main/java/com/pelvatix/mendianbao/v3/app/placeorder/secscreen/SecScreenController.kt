/*
 * Turns the store's shop, order, member, QR code and food data into second-screen models and
 * passes them to the customer-facing screen of the current POS device. Each public method looks
 * the screen up again through secScreen, so when the POS has no second screen the call does
 * nothing. Private extension functions do the mapping to the SecScreen* models, and a null source
 * turns into a null member or food model. brandValues is shared state that is read whenever shop
 * info is built, so it must be set before renderShopInfo for the custom brand to appear.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.secscreen

import android.graphics.Bitmap
import android.text.TextUtils
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.base.util.formatString
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodUnitModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.member.MemberDeductMoneyModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.qrcode.QrCodeModel
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.FastPayCardDataRecord
import com.pelvatix.mendianbao.v3.pos.secscreen.HasSecScreen
import com.pelvatix.mendianbao.v3.pos.secscreen.SecScreen
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenFood
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenFoodModel
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenFoodUnitModel
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenMember
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenOrder
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenQrCode
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenShopInfo
import java.math.BigDecimal

/**
 * 副屏数据控制器
 */
object SecScreenController {

    /**
     * 二屏品牌信息
     */
    var brandValues: Pair<String, Bitmap>? = null

    /**
     * Evaluated on every access: it yields a screen only while App.posManager.pos implements
     * HasSecScreen, and otherwise null, which makes every safe call below a no-op.
     */
    private val secScreen: SecScreen?
        get() = (App.posManager.pos as? HasSecScreen)?.secScreen

    /**
     * 店铺信息
     */
    private fun getSecScreenShopInfo(): SecScreenShopInfo {
        // The ad list and interval below are written onto the shopInfo object returned by
        // basicData before the result is built from it.
        val shopInfo = App.service.basicData.shopInfo
        val shopParam = App.service.basicData.shopParam
        // The ad fields are replaced only when the shop parameter has a non-empty image list;
        // otherwise whatever shopInfo already holds is used.
        if (!TextUtils.isEmpty(shopParam.pCScreeen2ADImageLst)) {
            // The list is split on commas without trimming, so "a.png,b.png" gives two entries
            // while "a.png, b.png" keeps a leading space on the second.
            shopInfo.screen2AdImageLst = shopParam.pCScreeen2ADImageLst?.split(",")?.toList().orEmpty()
            // The interval is stored as text and parsed back with toInt when the model is built; a
            // null value there becomes 0.
            shopInfo.screen2AdImageIntervalTime = shopParam.pCScreen2AdImageIntervalTime.toString()
        }
        return SecScreenShopInfo(
                shopName = shopInfo.shopName,
                fullLogoUrl = shopInfo.fullLogoUrl,
                customBrand = brandValues,
                screen2AdImageList = shopInfo.screen2AdImageLst,
                screen2AdImageIntervalTime = shopInfo.screen2AdImageIntervalTime?.toInt() ?: 0
        )
    }

    /**
     * 显示店铺信息
     */
    fun renderShopInfo() {
        // Reads brandValues at call time, so a later change to the brand shows only after another
        // call.
        secScreen?.renderShopInfo(getSecScreenShopInfo())
    }

    /**
     * 渲染订单信息
     */
    fun renderOrder(order: OrderModel) {
        secScreen?.renderOrder(order.toSecScreenOrder())
    }

    /**
     * 隐藏会员信息
     */
    fun hideMemberInfo() {
        secScreen?.hideMemberInfo()
    }

    /**
     * 显示弹出消息
     */
    fun renderFlashMessage(message: String) {
        secScreen?.renderFlashMessage(message)
    }

    /**
     * 显示弹出消息
     */
    fun renderFlashMessage(top: String, bottom: String) {
        secScreen?.renderFlashMessage(top, bottom)
    }

    /**
     * 显示弹出会员扣款信息
     */
    fun renderFlashMember(member: MemberDeductMoneyModel? = null) {
        // A null member maps to a null SecScreenMember, and that null is passed on to the screen.
        secScreen?.renderFlashMemberDeduct(member.toSecScreenMember())
    }

    /**
     * 显示弹出会员信息
     */
    fun renderFlashMember(success: Boolean, msg: String, member: FastPayCardDataRecord? = null, postDelayed: Long = 5 * 1000L) {
        // postDelayed defaults to 5 * 1000L, which is 5000 ms, and is forwarded unchanged to the
        // screen.
        secScreen?.renderFlashMemberDeduct(success, msg, member.toSecScreenMember(), postDelayed)
    }

    /**
     * 显示弹出订单信息
     */
    fun renderFlashOrder(order: OrderModel) {
        secScreen?.renderFlashOrder(order.toSecScreenOrder())
    }

    /**
     * 显示二维码信息
     */
    fun renderQrCode(qrCode: QrCodeModel) {
        secScreen?.renderQrCode(qrCode.toSecScreenQrCode())
    }

    /**
     * 二维码是否在显示
     */
    fun qrCodeIsShowing(): Boolean {
        // When no second screen is present this returns true, so callers see the QR code as
        // showing.
        return secScreen?.qrCodeIsShowing() ?: true
    }

    /**
     * 显示会员信息
     */
    fun renderMember(success: Boolean, msg: String, member: MemberCardLstModel? = null) {
        secScreen?.renderMember(success, msg, member.toSecScreenMember())
    }

    /**
     * 会员扣款相关
     */
    fun renderDeduct(success: Boolean, msg: String, member: MemberDeductMoneyModel? = null, postDelayed: Long) {
        secScreen?.renderMemberDeduct(success, msg, member.toSecScreenMember(), postDelayed)
    }

    /**
     * 显示菜品图片
     */
    fun renderSecScreenPic(foodModel: FoodModel) {
        secScreen?.renderSecScreenPic(foodModel.toSecScreenFoodModel())
    }

    /**
     * 关闭菜品图片
     */
    fun renderSecScreenPicClose() {
        secScreen?.renderSecScreenPicClose()
    }

    /**
     * A null or empty list still reaches the screen, as an empty list of food models.
     */
    fun renderSecScreenRecommendPicList(foodLst: List<FoodModel>) {
        secScreen?.renderSecScreenRecommendPicList(foodLst.toSecScreenFoodList())
    }

    fun renderSecScreenRecommendClose() {
        secScreen?.renderSecScreenRecommendClose()
    }

    /**
     * 显示文字提示
     */
    fun renderMessage(msg: String) {
        secScreen?.renderMessage(msg)
    }


    // region --- 对象转换 ---
    private fun OrderModel.toSecScreenOrder(): SecScreenOrder {
        // isTeaSec falls back to true when Config.coreConfig is null; the food list is mapped item
        // by item in the same order.
        return SecScreenOrder(
                saasOrderKey = saasOrderKey,
                foodAmount = foodAmount,
                unpaidAmount = totalUnpaidAmount,
                totalFoodPayPriceReal = totalFoodPayPriceReal,
                foodList = foodLst.map { it.toSecScreenFood() },
                isTeaSec = Config.coreConfig?.isTeaSec() ?: true,
                isShowAmountUnit = Config.showAmountUnit
        )
    }

    private fun OrderFoodModel.toSecScreenFood(): SecScreenFood {
        // isNeedConfirmFoodNumber is sent as the enum's ordinal, its declaration position, so
        // reordering that enum's constants changes the value the screen receives.
        return SecScreenFood(
                foodName = foodName,
                foodPayPriceReal = foodPayPriceReal,
                foodNumber = foodNumber,
                unit = unit,
                isNeedConfirmFoodNumber = isNeedConfirmFoodNumber().ordinal,
                foodRemark = foodRemark,
                itemKey = itemKey,
                parentFoodFromItemKey = parentFoodFromItemKey,
                isSetParent = isSFParent,
                isSetChild = isSFDetail(),
                isRecipe = isRecipe(),
                isBatching = isBatchingFood,
                hasCancelNumber = hasCancelNumber
        )
    }

    private fun QrCodeModel.toSecScreenQrCode(): SecScreenQrCode {
        // The title fills the string resource with the display name of the QR type, read through
        // App.context.
        return SecScreenQrCode(
                title = formatString(App.context,
                        R.string.c_place_order_qr_code_scan_sec_screen_title,
                        QRCodeType.getName(App.context)),
                amount = payableAmount,
                code = QRCodeTxt,
                type = QRCodeType
        )
    }

    /**
     * payPrice is always zero for this model; the card balance is passed through as the balance.
     */
    private fun MemberCardLstModel?.toSecScreenMember(): SecScreenMember? {
        return this?.let {
            SecScreenMember(
                    name = it.customerName,
                    cardNo = it.cardNO,
                    mobile = it.customerMobile,
                    balance = it.cardBalance,
                    payPrice = BigDecimal.ZERO
            )
        }
    }

    /**
     * Every nullable field falls back, to "" for text and to BigDecimal.ZERO for amounts, so only
     * a null record yields a null member.
     */
    private fun FastPayCardDataRecord?.toSecScreenMember(): SecScreenMember? {
        return this?.let {
            SecScreenMember(
                    name = it.customerName ?: "",
                    cardNo = it.cardNo ?: "",
                    mobile = it.customerMobile ?: "",
                    balance = it.transAfterBalance ?: BigDecimal.ZERO,
                    payPrice = it.paidAmount ?: BigDecimal.ZERO
            )
        }
    }

    /**
     * The balance is money plus gift balance, for example 80 + 20 = 100. payPrice sums debitAmount
     * over the records that are not promotions: records of 30, 5 (promotion) and 10 give 40, and
     * an empty list gives 0.
     */
    private fun MemberDeductMoneyModel?.toSecScreenMember(): SecScreenMember? {
        return this?.run {
            SecScreenMember(
                    name = customerName,
                    cardNo = cardNO,
                    mobile = customerMobile,
                    balance = transAfterMoneyBalance.add(transAfterGiveBalance),
                    payPrice = records.filter { !it.isPromotion }.map { it.debitAmount }.fold(BigDecimal.ZERO) { acc, bigDecimal ->
                        acc.add(bigDecimal)
                    }
            )
        }
    }

    /**
     * A null unit maps to null, and the food mappers below drop it with mapNotNull.
     */
    private fun FoodUnitModel?.toSecScreenFoodUnit(): SecScreenFoodUnitModel? {
        return this?.let {
            SecScreenFoodUnitModel(
                    unit = it.unit,
                    price = it.price,
                    vipPrice = it.vipPrice
            )
        }
    }

    /**
     * Null units are left out of the list, and imgePath passes through toNonNullString.
     */
    private fun FoodModel?.toSecScreenFoodModel(): SecScreenFoodModel? {
        return this?.let {
            SecScreenFoodModel(
                    foodName = it.foodName,
                    units = it.units.mapNotNull { model -> model.toSecScreenFoodUnit() }.toMutableList(),
                    imgePath = it.imgePath.toNonNullString()
            )
        }
    }

    /**
     * Builds each item the same way as toSecScreenFoodModel. A null list gives an empty list, and
     * the order of the items is kept.
     */
    private fun List<FoodModel>?.toSecScreenFoodList(): List<SecScreenFoodModel> {
        return this?.map {
            SecScreenFoodModel(
                    foodName = it.foodName,
                    units = it.units.mapNotNull { unit -> unit.toSecScreenFoodUnit() }.toMutableList(),
                    imgePath = it.imgePath.toNonNullString()

            )
        }.orEmpty()
    }

    // endregion

    /**
     * 清除数据
     */
    fun clear() {
        // Passed straight to the screen; skipped when there is no second screen.
        secScreen?.clear()
    }

    /**
     * 生命周期被回收时调用
     */
    fun onDestroy() {
        // Meant for when the lifecycle is destroyed; like the other calls, it is skipped when no
        // second screen is present.
        secScreen?.onDestroy()
    }

    /**
     * Forwards the wake-up request to the second screen when one is present.
     */
    fun renderSecWakeUp() {
        secScreen?.renderSecWakeUp()
    }

}
