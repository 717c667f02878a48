package com.pelvatix.mendianbao.v3.abcp

import android.content.Context
import android.os.Bundle
import com.alipay.iot.bpaas.api.BPaaSApi
import com.alipay.iot.bpaas.api.BPaaSInitCallback
import com.alipay.iot.bpaas.api.service.BPaaSCallback
import com.pelvatix.mendianbao.v3.pos.PosManager
import com.pelvatix.mendianbao.v3.pos.PosModel
import timber.log.Timber

/**
 * The app's door to the Alipay IoT (BPaaS) POS template on Ant-edition terminals.
 * init must run once (with the application context) before startTemplatePos reaches the
 * service; before that every call answers 1001/E69009.
 */
object ABCPProvider {

    const val APP_ID = "YOUR_ALIPAY_APP_ID"
    const val APP_VERSION = "1.0"
    /** The BPaaS service that shows the POS template pages. */
    const val SERVICE_TEMPLATE_POS = "templatePos"

    const val KEY_PAGE = "page"
    const val KEY_OPT = "opt"
    const val KEY_PARAMS = "params"

    private val ANT_MODELS = setOf(
        PosModel.SUNMI_D1s_ANT,
        PosModel.SUNMI_D2s_ANT,
        PosModel.SUNMI_D2s_PLUS_ANT,
        PosModel.SUNMI_D2_D_ANT,
        PosModel.SUNMI_S2CC_ANT
    )

    private val abcpPos: Boolean by lazy { PosManager.instance.getPosModel() in ANT_MODELS }

    /** True on the Ant-edition terminals, which carry the Alipay IoT service. */
    @JvmStatic
    fun isAbcpPos(): Boolean = abcpPos

    val isAbcpPos: Boolean
        @JvmName("isAbcpPosDevice") get() = abcpPos

    fun init(context: Context, callback: BPaaSInitCallback? = null) {
        BPaaSApi.getInstance().init(context, APP_ID, APP_VERSION, null, object : BPaaSInitCallback {
            override fun onSuccess() {
                Timber.i("ABCP init success")
                callback?.onSuccess()
            }

            override fun onFail(subCode: String?) {
                Timber.e("ABCP init fail $subCode")
                callback?.onFail(subCode)
            }
        })
    }

    /**
     * Opens [page] with operation [opt] and its JSON [params]; the answer comes to [callback].
     */
    fun startTemplatePos(page: TemplatePosPage, opt: String, params: String?, callback: BPaaSCallback?) {
        val bundle = Bundle().apply {
            putString(KEY_PAGE, page.name)
            putString(KEY_OPT, opt)
            params?.let { putString(KEY_PARAMS, it) }
        }
        BPaaSApi.getInstance().startBPaaSService(APP_ID, SERVICE_TEMPLATE_POS, bundle, callback)
    }
}
