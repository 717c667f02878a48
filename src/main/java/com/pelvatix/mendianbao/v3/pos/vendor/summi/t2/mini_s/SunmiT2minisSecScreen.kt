/*
 * Drives a small customer display through an IWoyouService binder that is handed in from outside.
 * initService stores the service, then sends the initialize command and the wake-up command.
 * SecScreen render calls become one text line, two text lines or a QR bitmap sent through that
 * service, and several render hooks do nothing. Every send goes through the nullable service, so
 * calls made before initService, or with a null service, have no effect.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.summi.t2.mini_s

import android.content.Context
import android.graphics.Bitmap
import android.os.RemoteException
import com.pelvatix.mendianbao.v3.pos.R
import com.pelvatix.mendianbao.v3.pos.secscreen.SecScreen
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenFoodModel
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenMember
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenOrder
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenQrCode
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenShopInfo
import com.pelvatix.mendianbao.v3.pos.util.QrCodeUtil
import com.pelvatix.mendianbao.v3.pos.util.formatPriceSymbolScale
import woyou.aidlservice.jiuiv5.IWoyouService
import java.math.BigDecimal

/**
 * 商米副屏
 */
class SunmiT2minisSecScreen : SecScreen {

    /**
     * Lateinit, so renderFlashMemberDeduct with amounts and renderFlashOrder throw
     * UninitializedPropertyAccessException if they run before init(context).
     */
    private lateinit var context: Context

    override fun init(context: Context) {
        this.context = context
    }

    private var service: IWoyouService? = null

    fun initService(service: IWoyouService?) {
        this.service = service
        // The initialize command is sent before the wake-up command, and both are sent only after
        // the new service is stored.
        init()
        wakeUp()
    }

    /**
     * init customer display.
     */
    private fun init() {
        try {
            service?.sendLCDCommand(InitializeLcd)
        } catch (e: RemoteException) {}
    }

    private fun wakeUp() {
        try {
            service?.sendLCDCommand(WakeupLcd)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * send pictures to the customer display for display
     */
    private fun sendPic(bitmap: Bitmap?) {
        if (bitmap != null) {
            try {
                // Any Exception is caught here, so a failed send leaves the display unchanged. A
                // null bitmap is skipped without a call.
                service?.sendLCDBitmap(bitmap, null)
            } catch (e: Exception) {
            }
        }
    }

    private fun sendMessage(msg: String) {
        service?.apply {
            try {
                sendLCDString(msg, null)
            } catch (e: RemoteException) {
            }
        }
    }

    private fun sendMessage(top: String, bottom: String) {
        service?.apply {
            try {
                sendLCDDoubleString(top, bottom, null)
            } catch (e: RemoteException) {
            }
        }
    }

    /**
     * clear customer display
     */
    override fun clear() {
        try {
            service?.sendLCDCommand(ClearLcd)
        } catch (e: RemoteException) {
        }
    }

    /**
     * Put to sleep the customer display
     */
    private fun sleep() {
        try {
            service?.sendLCDCommand(SleepLcd)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * Shop info is not drawn. The display is only cleared.
     */
    override fun renderShopInfo(shopInfo: SecScreenShopInfo) {
        clear()
    }

    override fun renderMember(
        success: Boolean,
        msg: String,
        member: SecScreenMember?
    ) {
    }

    override fun renderOrder(order: SecScreenOrder) {
        // compareTo treats 0 and 0.00 as equal, so both show "0". For example, 12.50 shows as
        // "12.50" from toPlainString, with no currency symbol, unlike renderFlashOrder.
        val amountInLongStr = if (order.unpaidAmount.compareTo(BigDecimal.ZERO) == 0)
            "0"
        else
            order.unpaidAmount.toPlainString()

        sendMessage(
                amountInLongStr
        )
    }

    override fun renderQrCode(qrCode: SecScreenQrCode) {
        // The QR bitmap for qrCode.code is requested at 128 by 40 pixels. If QrCodeUtil returns
        // null, sendPic shows nothing.
        sendPic(
                QrCodeUtil.generateQrCode(
                        content = qrCode.code,
                        width = 128,
                        height = 40
                )
        )
    }

    override fun renderMemberDeduct(
        success: Boolean,
        msg: String,
        member: SecScreenMember?,
        postDelayed: Long
    ) {
    }

    override fun renderFlashMemberDeduct(member: SecScreenMember?) {
        // A null member leaves the display as it is. Otherwise the name goes on the top line and
        // the card number on the bottom line.
        if(member!=null){
            renderFlashMessage(member.name,member.cardNo)
        }
    }
    override fun renderFlashMemberDeduct(
        success: Boolean,
        msg: String,
        member: SecScreenMember?,
        postDelayed: Long
    ) {
        if(member!=null){
            // A zero payPrice shows "0". Any other value is formatted by formatPriceSymbolScale
            // with scale 2, and the result fills the string resource.
            val realPaidAmount =
                "${if (member.payPrice.compareTo(BigDecimal.ZERO) == 0) "0" else formatPriceSymbolScale(member.payPrice,context,2)}"
            val text =
                context.getString(
                        R.string.m_flash_sec_checkout_member_pay_real_paid_amount,
                        realPaidAmount
                )

            val remindAmount =
                context.getString(
                        R.string.m_flash_sec_checkout_member_remaind_amount,
                        "${if (member.balance.compareTo(BigDecimal.ZERO) == 0) "0" else formatPriceSymbolScale(member.balance,context,2)}"
                )

            renderFlashMessage(text, remindAmount)
        }
    }

    override fun renderFlashMessage(message: String) {
        sendMessage(message)
    }

    override fun renderFlashMessage(top: String, bottom: String) {
        sendMessage(top,bottom)
    }

    override fun renderFlashOrder(order: SecScreenOrder) {
        sendMessage(
                if (order.unpaidAmount.compareTo(BigDecimal.ZERO) == 0)
                    "0"
                else
                    "${formatPriceSymbolScale(order.unpaidAmount,context,2)}"
        )
    }

    /**
     * Always false, because this display keeps no record of a shown QR code.
     */
    override fun qrCodeIsShowing(): Boolean {
        return false
    }

    override fun hideMemberInfo() {
    }

    override fun renderMessage(message: String) {
        // The UTF-8 byte count differs from the char count whenever any character needs more than
        // one byte. "OK" is 2 chars and 2 bytes and is shown as is, while "好" is 1 char and 3
        // bytes, so "loading..." is shown instead; the same happens for any non-ASCII text.
        val lengthUtf8 = message.toByteArray(Charsets.UTF_8).size
        val haveCn = message.length != lengthUtf8

        val tip = if (haveCn)
            "loading..."
        else
            message

        sendMessage(tip)
    }

    override fun onDestroy() {
        // Only the sleep command is sent. The service reference is kept.
        this.sleep()
    }

    override fun renderSecScreenPic(foodModel: SecScreenFoodModel?) {
    }

    override fun renderSecScreenPicClose() {
    }
    override fun renderSecScreenRecommendPicList(foodLst: List<SecScreenFoodModel>) {
    }

    override fun renderSecScreenRecommendClose() {
    }


    override fun renderSecWakeUp(){
        wakeUp()
    }


    /**
     * Command codes passed to sendLCDCommand by init, wakeUp, sleep and clear.
     */
    companion object {
        const val InitializeLcd = 1
        const val WakeupLcd = 2
        const val SleepLcd = 3
        const val ClearLcd = 4
    }
}
