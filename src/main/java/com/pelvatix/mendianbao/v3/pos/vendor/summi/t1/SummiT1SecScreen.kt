/*
 * Drives a customer-facing display through the display kernel SDK. init stores the context and
 * initialises the kernel with a connection callback that only logs. It must run before any render
 * call because context is lateinit. Shop info, order totals and clear all funnel into
 * renderTextModel, which serialises a title/content pair and sends it as a show-text packet to the
 * display package. The QR path differs: it caches a PNG, sends it as a file with JSON metadata,
 * and only after success sends a QR command tied to the transfer's task id. Every other render
 * hook, and onDestroy, is empty.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.summi.t1

import android.content.Context

import com.pelvatix.mendianbao.v3.base.util.JsonUtil
import com.pelvatix.mendianbao.v3.pos.R
import com.pelvatix.mendianbao.v3.pos.secscreen.SecScreen
import com.pelvatix.mendianbao.v3.pos.secscreen.cacheQrCodePng
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenFoodModel
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenMember
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenOrder
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenQrCode
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenShopInfo
import com.pelvatix.mendianbao.v3.pos.util.formatPrice
import com.pelvatix.mendianbao.v3.pos.util.formatPriceSymbol
import com.pelvatix.mendianbao.v3.pos.vendor.summi.t1.util.DataModel
import com.pelvatix.mendianbao.v3.pos.vendor.summi.t1.util.UPacketFactory

import sunmi.ds.DSKernel
import sunmi.ds.callback.IConnectionCallback
import sunmi.ds.callback.ISendCallback

import timber.log.Timber

class SummiT1SecScreen : SecScreen {

    /**
     * Set only by init; render methods that read strings or cache files through it throw if init
     * was skipped.
     */
    private lateinit var context: Context
    private val dsKernel = DSKernel.newInstance()

    override fun init(context: Context) {
        this.context = context
        // Connection state is only logged, never stored, so later sends are attempted whether or
        // not the display is connected.
        dsKernel.init(context, object : IConnectionCallback {
            override fun onDisConnect() {
                Timber.i("IConnectionCallback onDisConnect()")
            }

            override fun onConnected(state: IConnectionCallback.ConnState) {
                Timber.i("IConnectionCallback onConnected(): state = $state")
            }
        })
    }

    override fun onDestroy() {
    }

    override fun renderFlashMessage(message: String) {
    }

    override fun renderFlashMessage(top: String, bottom: String) {
    }


    override fun renderShopInfo(shopInfo: SecScreenShopInfo) {
        val title = shopInfo.shopName
        // The shop name becomes the title and a localized welcome string the body.
        val text = context.getString(R.string.c_mdb_pos_sec_screen_welcome)
        TextModel(title, text).let(this::renderTextModel)
    }

    override fun renderOrder(order: SecScreenOrder) {
        val title = context.getString(R.string.c_mdb_pos_sec_screen_order_unpaid)
        // Plain formatted amount without a currency symbol, unlike the QR path, which uses
        // formatPriceSymbol.
        val text = formatPrice(order.unpaidAmount)
        TextModel(title, text).let(this::renderTextModel)
    }

    override fun renderFlashOrder(order: SecScreenOrder) {
    }

    override fun renderMessage(message: String) {
    }

    override fun renderQrCode(qrCode: SecScreenQrCode) {
        // The QR content is rendered to a cached PNG, and that file is what gets transferred.
        val bitmapFile = cacheQrCodePng(context, qrCode.code)
        Timber.v("renderQrCode(): qrCodeFile = $bitmapFile")

        TextModel(qrCode.title, formatPriceSymbol(qrCode.amount, context)).let {
            // The serialised title and amount travel with the image file in one transfer; progress
            // callbacks only log.
            dsKernel.sendFile(DSKernel.getDSDPackageName(), JsonUtil.toJson(it), bitmapFile, object : ISendCallback {
                override fun onSendProcess(totel: Long, sended: Long) {
                    Timber.i("onSendProcess(): totel = $totel, sended = $sended")
                }

                // Failure is only logged, so the display keeps whatever it showed before and the
                // QR command is never sent.
                override fun onSendFail(errorId: Int, errorInfo: String?) {
                    Timber.e("onSendFail(): errorId = $errorId, errorInfo = $errorInfo")
                }

                override fun onSendSuccess(taskId: Long) {
                    Timber.v("renderQrCode IReceiveCallback onSendSuccess(): taskId = $taskId")
                    // The command has an empty payload and is issued only after the file arrived,
                    // referencing that transfer by its taskId.
                    val json = UPacketFactory.createJson(DataModel.QRCODE, "")
                    dsKernel.sendCMD(DSKernel.getDSDPackageName(), json, taskId, null)
                }
            })
        }
    }

    override fun renderMember(success: Boolean, msg: String, member: SecScreenMember?) {
    }

    override fun renderFlashMemberDeduct(success: Boolean, msg: String, member: SecScreenMember?, postDelayed: Long) {
    }

    override fun renderFlashMemberDeduct(member: SecScreenMember?) {
    }

    override fun hideMemberInfo() {
    }

    override fun renderMemberDeduct(success: Boolean, msg: String, member: SecScreenMember?, postDelayed: Long) {
    }

    /**
     * Reports true unconditionally, independent of what the display shows.
     */
    override fun qrCodeIsShowing(): Boolean = true

    override fun renderSecScreenPic(foodModel: SecScreenFoodModel?) {

    }

    override fun renderSecWakeUp() {
    }

    override fun renderSecScreenPicClose() {
    }

    override fun renderSecScreenRecommendPicList(foodLst: List<SecScreenFoodModel>) {
    }

    override fun renderSecScreenRecommendClose() {
    }


    override fun clear() {
        // Clearing is done by rendering a text model whose title and content are both empty, not
        // by a separate command.
        renderTextModel(EMPTY_TEXT)
    }

    private fun renderTextModel(textModel: TextModel) {
        // Serialised through JsonUtil and sent without a send callback, so delivery failures go
        // unnoticed.
        val responseStr = JsonUtil.toJson(textModel)
        dsKernel.sendData(UPacketFactory.buildShowText(DSKernel.getDSDPackageName(), responseStr, null))
    }

    /**
     * One payload shape shared by every text view and by the QR metadata.
     */
    data class TextModel(val title: String, val content: String)

    companion object {

        /**
         * Single shared instance reused by each clear call.
         */
        private val EMPTY_TEXT = TextModel("", "")
    }
}
