/*
 * Holds the shop data loaded for the session in one mutable object that callers fill in and then
 * read. User, shop info and params, food, tables, pay subjects, kitchen printers and opening time
 * are lateinit, and reading one before it is assigned throws UninitializedPropertyAccessException.
 * Local settings, device params and taste bundle may stay null. Callers should check isInitialized
 * or the narrower is…Init methods before reading.
 */
package com.pelvatix.mendianbao.v3.core.basicdata

import com.pelvatix.mendianbao.v3.core.config.FoodInfo
import com.pelvatix.mendianbao.v3.core.config.PaySubjectInfo
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.LocalSettingModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ShopInfoModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ShopParamModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.deviceparams.DeviceParamsModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.opentime.OpenTimeInfo
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.TasteAndMakingBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.emp.login.UserModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusBundle

class BasicData {
    lateinit var user: UserModel
    lateinit var shopInfo: ShopInfoModel
    lateinit var shopParam: ShopParamModel
    lateinit var foodInfo: FoodInfo
    var localSetting: LocalSettingModel? = null
    var deviceParam: DeviceParamsModel? = null
    var tasteAndMakingMethodInfo: TasteAndMakingBundle? = null
    lateinit var tableInfo: TableStatusBundle
    lateinit var paySubjectInfo: PaySubjectInfo
    lateinit var kitchenPrinterInfo: KitchenPrinterInfo
    lateinit var openTime: OpenTimeInfo

    /**
     * The empty default means getHasFaceDetectRight returns false until a list is assigned.
     */
    var facesetGroupList: List<String> = listOf()

    var hasPromotion: Boolean = true

    var mergeUnitPerShopCenter: Boolean = true

    fun isInitialized(): Boolean {
        // Covers only these seven fields, so true does not mean tableInfo has been assigned.
        return ::user.isInitialized &&
                ::shopInfo.isInitialized &&
                ::shopParam.isInitialized &&
                ::foodInfo.isInitialized &&
                ::paySubjectInfo.isInitialized &&
                ::kitchenPrinterInfo.isInitialized &&
                ::openTime.isInitialized
    }

    fun getHasFaceDetectRight(): Boolean {
        // Reads shopInfo, so it throws if that is unset. It returns true only when the group ID is
        // non-empty and appears in facesetGroupList.
        return facesetGroupList.contains(shopInfo.groupID) && shopInfo.groupID.isNotEmpty()
    }

    /**
     * Falls back to 0 when no device params are loaded.
     */
    fun shopDeviceOrderType() = deviceParam?.orderType ?: 0

    /**
     * 门店参数是否已获取
     */
    fun isShopParamInit() = ::shopParam.isInitialized

    /**
     * 用户信息是否已获取
     */
    fun isUserInit() = ::user.isInitialized

    /**
     * 门店信息是否已获取
     */
    fun isShopInfoInit() = ::shopInfo.isInitialized
}
