/*
 * Holds two preset PaySubjectModel instances, cash and bank card, exposed as static fields so Java
 * callers can reach them.
 */
package com.pelvatix.mendianbao.v3.core.service.payset

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import java.math.BigDecimal

@Suppress("MemberVisibilityCanBePrivate")
class DefaultPaySubjects {
    companion object {
        @JvmStatic
        val CASH = PaySubjectModel(
                true, 99414, "ren;min;bi;rmb;", true, "", 2, "现金", false, false, BigDecimal.ONE,
                true, "", "ps_10010001", "人民币", "", true, true, true, BigDecimal.ZERO, null,
                BigDecimal.ZERO, true, "cash", true, false, "", "0", true, null, "10010001"
        )
        /**
         * The arguments are positional. This entry differs from CASH only in its id, text key,
         * names, codes, type string and the seventeenth argument.
         */
        @JvmStatic
        val BACK_CARD = PaySubjectModel(
                true, 99415, "yin;hang;ka;yhk;", true, "", 2, "银行卡", false, false, BigDecimal.ONE,
                true, "", "ps_10020001", "银行卡", "", true, false, true, BigDecimal.ZERO, null,
                BigDecimal.ZERO, true, "bankCard", true, false, "", "0", true, null, "10020001"
        )
    }
}
