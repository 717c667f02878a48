/*
 * Picks one Pos implementation for the current hardware and holds it for the app. init reads
 * Build.MODEL through PosModel and Build.BRAND, maps the model to a vendor class and calls its
 * onCreate. dispose calls onDestroy and clears the field. The expected order is init, then
 * dispose, then init again if needed. All of this runs through the shared lazy instance.
 */
package com.pelvatix.mendianbao.v3.pos

import android.content.Context
import android.os.Build
import com.pelvatix.mendianbao.v3.pos.default_.DefaultPos
import com.pelvatix.mendianbao.v3.pos.vendor.a15.A15Pos
import com.pelvatix.mendianbao.v3.pos.vendor.hcd.HdcHd2Pos
import com.pelvatix.mendianbao.v3.pos.vendor.ht.HT616RPos
import com.pelvatix.mendianbao.v3.pos.vendor.jd.JDA1086Pos
import com.pelvatix.mendianbao.v3.pos.vendor.jd.JDA1086SPos
import com.pelvatix.mendianbao.v3.pos.vendor.jd.JDA9596Pos
import com.pelvatix.mendianbao.v3.pos.vendor.landi.LandiAecrJ10Pos
import com.pelvatix.mendianbao.v3.pos.vendor.landi.LandiPos
import com.pelvatix.mendianbao.v3.pos.vendor.neostra.Neostra1824MPos
import com.pelvatix.mendianbao.v3.pos.vendor.posin.m102l.PosM102L
import com.pelvatix.mendianbao.v3.pos.vendor.rk.Rk3288Pos
import com.pelvatix.mendianbao.v3.pos.vendor.summi.alipay.SunmiD1SANTPos
import com.pelvatix.mendianbao.v3.pos.vendor.summi.alipay.SunmiD2DANTPos
import com.pelvatix.mendianbao.v3.pos.vendor.summi.alipay.SunmiD2SANTPos
import com.pelvatix.mendianbao.v3.pos.vendor.summi.alipay.SunmiD2SPLUSANTPos
import com.pelvatix.mendianbao.v3.pos.vendor.summi.alipay.SunmiS2CCANTPos
import com.pelvatix.mendianbao.v3.pos.vendor.summi.d2.SunmiD2DPos
import com.pelvatix.mendianbao.v3.pos.vendor.summi.d2.SunmiD2NDPos
import com.pelvatix.mendianbao.v3.pos.vendor.summi.d2.SunmiD2Pos
import com.pelvatix.mendianbao.v3.pos.vendor.summi.d2.mini.SunmiD2MiniPos
import com.pelvatix.mendianbao.v3.pos.vendor.summi.s2.SunmiS2Pos
import com.pelvatix.mendianbao.v3.pos.vendor.summi.t1.SummiT1Pos
import com.pelvatix.mendianbao.v3.pos.vendor.summi.t2.SunmiT2Pos
import com.pelvatix.mendianbao.v3.pos.vendor.summi.t2.lite.SunmiT2LitePos
import com.pelvatix.mendianbao.v3.pos.vendor.summi.t2.mini_s.SunmiT2MiniSPos
import com.pelvatix.mendianbao.v3.pos.vendor.summi.v2.SunmiV2ProPos
import com.pelvatix.mendianbao.v3.pos.vendor.tianbo.tps650.TPS650POS
import com.pelvatix.mendianbao.v3.pos.vendor.tianbo.tps680.TPS680POS
import com.pelvatix.mendianbao.v3.pos.vendor.walkpos.WalkPos
import timber.log.Timber

class PosManager {
    companion object {
        /**
         * Built on first access; the constructor itself stays public.
         */
        val instance by lazy { PosManager() }
    }

    /**
     * Null after dispose, on HUAWEI or HONOR brands, and for the models mapped to null below.
     */
    var pos: Pos? = null
        private set

    /**
     * Only the first successful call picks a device; when detection yields null, every later call
     * runs detection again.
     */
    fun init(context: Context) {
        if (pos != null) {
            return
        }
        val model = getPosModel()
        val brand = getPosBrand()
        // Brand overrides model: a HUAWEI or HONOR device gets no Pos whatever its MODEL says.
        if (brand != null && (brand == "HUAWEI" || brand == "HONOR")) {
            pos = null
        } else {
            // The when is an expression over an enum, so it must be exhaustive; adding a PosModel
            // constant without a branch here stops compilation.
            pos = when (model) {
                PosModel.SUMMI_T1 -> SummiT1Pos()
                // These models are recognised but deliberately get no Pos, unlike UNKNOWN.
                PosModel.SUMMI_T1_MINI, PosModel.HUAWEI_M6, PosModel.HUAWEI_SCMR -> null
                PosModel.SUMMI_T2 -> SunmiT2Pos()
                PosModel.SUMMI_S2, PosModel.SUMMI_S2_CC -> SunmiS2Pos()
                // An unlisted MODEL string resolves to UNKNOWN, the converter's default, so
                // unrecognised hardware still gets DefaultPos.
                PosModel.UNKNOWN -> DefaultPos()
                PosModel.POSIN_M102L -> PosM102L()
                PosModel.SUMMI_D2 -> SunmiD2Pos()
                PosModel.SUMMI_D2D, PosModel.SUNMI_D2S, PosModel.SUMMI_D2_PRT, PosModel.SUMMI_D2S_PLUS -> SunmiD2DPos()
                PosModel.TPS_650 -> TPS650POS()
                PosModel.TPS_680 -> TPS680POS()
                PosModel.SUMMI_V2_PRO -> SunmiV2ProPos()
                PosModel.SUMMI_V2 -> SunmiV2ProPos()
                PosModel.NEOSTRA_1824M -> Neostra1824MPos()
                // For example, MODEL "AECR Q5-T" resolves to LANDI_Q5_T, and that lands here on
                // LandiPos.
                PosModel.LANDI_Q5, PosModel.LANDI_Q5_T -> LandiPos()
                PosModel.LANDI_C7_LITE -> LandiPos()
                PosModel.LANDI_AECR_J10, PosModel.LANDI_AECR_C7 -> LandiAecrJ10Pos()
                PosModel.SUNMI_T2_LITE -> SunmiT2LitePos()
                PosModel.WALK_POS -> WalkPos()
                PosModel.A15 -> A15Pos()
                PosModel.SUNMI_T2_MINI_S, PosModel.SUNMI_T2_MINI -> SunmiT2MiniSPos()
                PosModel.SUNMI_D2_MINI -> SunmiD2MiniPos()
                PosModel.JDD_0101_A1086 -> JDA1086Pos()
                PosModel.JDD_0203_A9596 -> JDA9596Pos()
                PosModel.JDD_0201_A1086S -> JDA1086SPos()
                PosModel.RK3288 -> Rk3288Pos()
                PosModel.HCD_HD2, PosModel.HCD_HD3, PosModel.HCD_HS3C,
                PosModel.HCD_HLL_HA1D, PosModel.HCD_HLL_HA1S,
                PosModel.HCD_HLL_HW1D, PosModel.HCD_HLL_HW1S -> HdcHd2Pos()
                PosModel.SUNMI_D2_2ND -> SunmiD2NDPos()
                PosModel.HT616R -> HT616RPos()

                PosModel.SUNMI_D1s_ANT -> SunmiD1SANTPos()
                PosModel.SUNMI_D2s_ANT -> SunmiD2SANTPos()
                PosModel.SUNMI_D2s_PLUS_ANT -> SunmiD2SPLUSANTPos()
                PosModel.SUNMI_D2_D_ANT -> SunmiD2DANTPos()
                PosModel.SUNMI_S2CC_ANT -> SunmiS2CCANTPos()
            }
        }

        // Runs only when a Pos was chosen, and only on the call that chose it.
        pos?.onCreate(context)
    }

    fun dispose(context: Context) {
        // A failing onDestroy is logged and swallowed, so the field is still cleared below.
        try {
            pos?.onDestroy(context)
        } catch (e: Exception) {
            Timber.e("===>" + e.localizedMessage)
        }

        // Clearing the field lets a later init detect the device and create a fresh Pos.
        pos = null
    }

    /**
     * Public, so callers can read the detected model without creating a Pos.
     */
    fun getPosModel(): PosModel {
        Timber.i("getPosModel(): DEVICE = ${Build.DEVICE}, MODEL = ${Build.MODEL}")
        // Only MODEL decides the result; DEVICE is just logged to help match new hardware.
        return PosModel.fromValueWithDefault(Build.MODEL)
    }

    private fun getPosBrand(): String? {
        return Build.BRAND
    }

}
