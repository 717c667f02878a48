/*
 * Lists the Build.MODEL strings the app recognises, each tied to an enum constant, and turns a raw
 * model string back into a constant. UNKNOWN is the fallback for anything unlisted.
 */
package com.pelvatix.mendianbao.v3.pos

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

/**
 * value holds the exact Build.MODEL text, and HasValue exposes it to the converter.
 */
enum class PosModel(override val value: String): HasValue<String> {
    SUMMI_T1("t1host"),
    SUMMI_T1_MINI("T1mini-G"),
    UNKNOWN("unknown"),//默认值
    POSIN_M102L("M102L"),
    SUMMI_D2("D2"),
    SUMMI_D2D("D2_d"),
    SUMMI_D2_PRT("D2Prt"),
    SUNMI_D2S("D2s"),
    SUMMI_S2("S2"),
    SUMMI_S2_CC("S2_CC"),
    SUMMI_T2("T2"),
    SUMMI_D2S_PLUS("D2s_PLUS"),
    TPS_680("TPS680"),
    TPS_650("TPS650"),
    SUMMI_V2_PRO("V2_PRO"),
    NEOSTRA_1824M("1824M"),
    SUMMI_V2("V2"),
    LANDI_Q5("AECR Q5"),
    LANDI_Q5_T("AECR Q5-T"),
    LANDI_C7_LITE("AECR C7 LITE"),
    LANDI_AECR_J10("AECR J10"),
    LANDI_AECR_C7("AECR C7"),
    SUNMI_T2_LITE("T2lite"),
    WALK_POS("WALKPOS-WH1"),
    A15("A15"),
    SUNMI_T2_MINI_S("T2mini_s"),
    SUNMI_T2_MINI("T2mini"),
    HUAWEI_M6("SCM-W09"),
    SUNMI_D2_MINI("D2mini"),
    HUAWEI_SCMR("SCMR-W09"),
    JDD_0101_A1086("JDD-0101-A1086"),
    JDD_0203_A9596("JDD-0203-A9596"),
    JDD_0201_A1086S("JDD-0201-A1086S"),
    RK3288("rk3288"),
    HCD_HD2("HD2"),
    HCD_HD3("HD3"),
    HCD_HS3C("HS3C"),
    HCD_HLL_HA1D("HLL-HA1D"),
    HCD_HLL_HW1D("HLL-HW1D"),
    HCD_HLL_HA1S("HLL-HA1S"),
    HCD_HLL_HW1S("HLL-HW1S"),
    SUNMI_D2_2ND("D2_2nd"),
    HT616R("HT616R"),

    SUNMI_D2s_ANT("D2s-Ant"),
    SUNMI_D2s_PLUS_ANT("D2s_PLUS-Ant"),
    SUNMI_D1s_ANT("D1s_d-Ant"),
    SUNMI_S2CC_ANT("S2_CC-Ant"),
    SUNMI_D2_D_ANT("D2_d-Ant");
    /**
     * Builds a lookup map from each constant's value, with UNKNOWN as the default. associateBy
     * keeps only the last constant for a repeated key, so values must stay distinct.
     */
    companion object : EnumConverter<String, PosModel>(values().associateBy({ it.value }), UNKNOWN)
}
