/*
 * Serializable pair of a payment amount, which defaults to zero, and an optional pay subject.
 */
package com.pelvatix.mendianbao.v3.app.more.commonsettings

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel

import java.io.Serializable
import java.math.BigDecimal

data class FlashPaySubject(var payAmount : BigDecimal = BigDecimal.ZERO,
                           var paySubject : PaySubjectModel? = null) : Serializable
