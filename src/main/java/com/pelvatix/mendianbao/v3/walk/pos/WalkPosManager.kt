/*
 * Wraps a bound Android service whose binder becomes an AidlWalktechBox, and exposes it as a
 * process-wide singleton through instance. The order is init with a context, then bindService;
 * onServiceConnected then fills box. Each device method forwards to box only while
 * isWalkPosConnected holds, so calls made before connection, after a disconnect or without USB do
 * nothing. The isClearScreen flag is shared state: clearLine sets it false, and payment, abort,
 * end, rotation and unbinding set it back to true.
 */
package com.pelvatix.mendianbao.v3.walk.pos

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.os.IBinder
import android.os.RemoteException

import com.walktech.hardware.aidl.AidlWalktechBox
import com.walktech.hardware.aidl.QrUrl

class WalkPosManager : WalkPos {
    /**
     * Stays null until init, and while it is null bindService cannot bind, because the safe call
     * yields null.
     */
    private var context: Context? = null
    /**
     * Records whether unbindService is still owed, so unBindService skips the call when nothing
     * was bound.
     */
    private var isBind: Boolean = false
    /**
     * False after clearLine has drawn on the screen, true again after a payment step, rotation or
     * unbind.
     */
    var isClearScreen = true


    /**
     * The singleton keeps this context for its whole lifetime.
     */
    fun init(context: Context) {
        this.context = context
    }

    /**
     * The nested object is initialized on first access to instance, which gives a lazy,
     * thread-safe singleton.
     */
    private object Holder {
        @SuppressLint("StaticFieldLeak")
        internal val INSTANCE = WalkPosManager()
    }

    /**
     * box follows the connection, and isBind stays true while the binding is registered. After a
     * disconnect, every call is skipped until the service connects again.
     */
    private val serConn = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            box = AidlWalktechBox.Stub.asInterface(service)
            isBind = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            box = null
        }
    }

    /**
     * Null means no usable service; every forwarding method goes through isWalkPosConnected, which
     * checks this.
     */
    private var box: AidlWalktechBox? = null

    companion object {
        val instance: WalkPosManager
            get() = Holder.INSTANCE
    }

    override fun bindService() {
        // A live binder means the service is already connected, so binding again is skipped.
        if (box != null) return
        val intent = Intent()
        intent.setPackage("com.walktech.service.box")
        intent.setAction("com.walktech.service.BoxService")
        // isBind is set whatever bindService returns: the connection must be unbound either way.
        if (context?.bindService(intent, serConn, Context.BIND_AUTO_CREATE) != null) isBind = true
    }

    override fun unBindService() {
        if (isBind) {
            // Exceptions from unbindService are swallowed, and isBind then stays true, but box and
            // the flag are still reset below.
            try {
                context?.unbindService(serConn)
                isBind = false
            } catch (e: Exception) {
            }
            // Android does not call onServiceDisconnected on an explicit unbind, so box is cleared
            // here by hand.
            box = null
            isClearScreen = true
        }
    }


    @Throws(RemoteException::class)
    override fun setLogo(bitmap: Bitmap) {
        if (isWalkPosConnected) box!!.setLogo(bitmap)
    }

    @Throws(RemoteException::class)
    override fun clear(startX: Int, startY: Int, endX: Int, endY: Int) {
        if (isWalkPosConnected) box!!.clear(startX, startY, endX, endY)
    }

    @Throws(RemoteException::class)
    override fun clearLine(lineNumber: Int) {
        if (isWalkPosConnected) {
            isClearScreen = false
            box!!.clearLine(lineNumber)
        }
    }

    override fun displayImage(startX: Int, startY: Int, bitmap: Bitmap) {
        if (isWalkPosConnected) {
            // Unlike the other drawing calls, failures here are swallowed instead of propagated.
            try {
                box!!.displayImage(startX, startY, bitmap)
            } catch (e: Exception) {
            }
        }
    }

    @Throws(RemoteException::class)
    override fun displayDetails(lineNumber: Int, name: String, count: String, price: String) {
        if (isWalkPosConnected) box!!.displayDetail(lineNumber, name, count, price)
    }

    override fun displayTotal(count: String, amount: String) {
        if (isWalkPosConnected) box!!.displayTotal(count, amount)
    }

    override fun payForShowQrcode(title: String, amount: String, url: String) {
        if (isWalkPosConnected) {
            isClearScreen = true
            box!!.payForShowQrcode(title, amount, url)
        }
    }

    @Throws(RemoteException::class)
    override fun payForScanQrcode(title: String, amount: String, timeout: Int): WalkPosPayResultModel? {
        if (isWalkPosConnected) {
            isClearScreen = true
            // QrUrl works as an out-parameter that the service fills during the call, and its url
            // is read afterwards.
            val qrcodeUrl = QrUrl()
            val status = box!!.payForScanQrcode(title, amount, timeout, qrcodeUrl)
            return WalkPosPayResultModel(
                status,
                qrcodeUrl.url
            )
        }
        // Null tells the caller that no scan took place because the device was not connected.
        return null
    }

    override fun abortPayment() {
        if (isWalkPosConnected) {
            isClearScreen = true
            box!!.abortPayment()
        }
    }

    @Throws(RemoteException::class)
    override fun additionalMsg(title: String, url: String) {
        if (isWalkPosConnected) {
            box!!.additionalMsg(title, url)
        }
    }

    override fun voiceMsg(message: String?, amount: String?) {
        if (isWalkPosConnected) {
            box!!.voiceMsg(message, amount)
        }
    }

    @Throws(RemoteException::class)
    override fun paymentEnd() {
        if (isWalkPosConnected) {
            isClearScreen = true
            box!!.paymentEnd()
        }
    }

    @Throws(RemoteException::class)
    override fun rotation(rotate: Boolean) {
        if (isWalkPosConnected) {
            isClearScreen = true
            box!!.rotation(rotate)
        }
    }

    override fun getVersion(): String? {
        if (isWalkPosConnected) return box!!.version
        // Returns an empty string rather than null when disconnected, even though the type allows
        // null.
        return ""
    }

    @Throws(RemoteException::class)
    override fun reboot() {
        if (isWalkPosConnected) box!!.reboot()
    }

    /**
     * Each call queries the service, and a null box gives false without a remote call.
     */
    override fun getUsbState(): Boolean = box?.usbState ?: false

    /**
     * True only when box is non-null and usbState is true; a bound box with USB unplugged gives
     * false, so every device call is skipped.
     */
    override val isWalkPosConnected: Boolean
        get() = !(box == null || !getUsbState())
}
