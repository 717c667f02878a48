/*
 * Declares the operations that code needs from a customer-facing box with a screen and payment
 * functions. Binding comes first, then screen drawing (logo, images, item lines, totals,
 * clearing), then the payment flow (show or scan a QR code, abort, end), then voice, rotation,
 * version, reboot and USB state. Calls marked with RemoteException may fail across the service
 * connection.
 */
package com.pelvatix.mendianbao.v3.walk.pos

import android.graphics.Bitmap
import android.os.RemoteException

interface WalkPos {
    /**
     * 绑定服务
     */
    fun bindService()

    /**
     * 断开服务连接
     */
    fun unBindService()

    /**
     * 设置logo
     */
    @Throws(RemoteException::class)
    fun setLogo(bitmap: Bitmap)

    /**
     * Clears the rectangle between the start and end coordinates.
     */
    @Throws(RemoteException::class)
    fun clear(startX: Int, startY: Int, endX: Int, endY: Int)

    /**
     * Clears a single numbered text line, the same numbering that displayDetails uses.
     */
    @Throws(RemoteException::class)
    fun clearLine(lineNumber: Int)

    /**
     * 显示图片
     */
    fun displayImage(startX: Int, startY: Int, bitmap: Bitmap)

    /**
     * 显示详细信息
     */
    @Throws(RemoteException::class)
    fun displayDetails(lineNumber: Int, name: String, count: String, price: String)

    /**
     * 显示总计信息
     */
    fun displayTotal(count: String, amount: String)

    /**
     * 展示二维码
     */
    fun payForShowQrcode(title: String, amount: String, url: String)

    /**
     * 扫描二维码
     */
    @Throws(RemoteException::class)
    fun payForScanQrcode(title: String, amount: String, timeout: Int): WalkPosPayResultModel?

    /**
     * 终止任务
     */
    fun abortPayment()

    /**
     * 附加信息
     */
    @Throws(RemoteException::class)
    fun additionalMsg(title: String, url: String)

    /**
     * 语音播报
     */
    fun voiceMsg(message: String?, amount: String?)

    /**
     * 结束支付
     */
    @Throws(RemoteException::class)
    fun paymentEnd()

    /**
     * 屏幕旋转-翻转屏幕
     */
    @Throws(RemoteException::class)
    fun rotation(rotate: Boolean)

    /**
     * 获取设备版本号
     */
    fun getVersion(): String?

    /**
     * 重启
     */
    @Throws(RemoteException::class)
    fun reboot()

    /**
     * 是否插入usb成功
     */
    fun getUsbState(): Boolean

    /**
     * Implementations should let callers check this before relying on any device call.
     */
    val isWalkPosConnected: Boolean
}
