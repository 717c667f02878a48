/*
 * Declares every rendering call a secondary screen accepts, covering plain and flash messages,
 * orders, member results and deductions, QR codes, shop info, and food picture and recommendation
 * pages. The interface fixes only the data passed in; each implementation decides how a call is
 * drawn.
 */
package com.pelvatix.mendianbao.v3.pos.secscreen

import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenFoodModel
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenMember
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenOrder
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenQrCode
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenShopInfo

interface SecScreenDisplay {
    fun renderMessage(message: String)
    fun renderFlashMessage(top: String, bottom: String)
    fun renderFlashMessage(message: String)
    fun renderOrder(order: SecScreenOrder)
    /**
     * member is nullable, so a call can report a result through success and msg without any member
     * data.
     */
    fun renderMember(success: Boolean, msg: String, member: SecScreenMember?)
    fun renderMemberDeduct(success: Boolean, msg: String,
                           member: SecScreenMember?, postDelayed: Long)

    fun renderFlashOrder(order: SecScreenOrder)
    fun renderFlashMemberDeduct(success: Boolean, msg: String,
                                member: SecScreenMember?, postDelayed: Long)

    fun renderFlashMemberDeduct(member: SecScreenMember?)
    fun renderQrCode(qrCode: SecScreenQrCode)
    /**
     * The only member here that returns a value, letting callers ask for QR code state instead of
     * tracking it themselves.
     */
    fun qrCodeIsShowing(): Boolean
    fun hideMemberInfo()

    fun renderShopInfo(shopInfo: SecScreenShopInfo)

    /***********************************************
     * 子屏幕播放相关接口
     *
     */

    fun onDestroy()

    /**
     *  唤醒
     */
    fun renderSecWakeUp()

    /**
     * 显示图片
     */
    fun renderSecScreenPic(foodModel: SecScreenFoodModel?)

    /**
     * 关闭图片页面
     */
    fun renderSecScreenPicClose()

    /**
     * 展示推荐位
     */
    fun renderSecScreenRecommendPicList(foodLst: List<SecScreenFoodModel>)

    /**
     * 关闭推荐位
     */
    fun renderSecScreenRecommendClose()
}
