/*
 * Converts response data into domain models. Each TASTE and MAKING_METHOD record becomes a
 * TasteAndMakingMethodModel tagged with the Classify of the list it came from. Order is kept, and
 * both lists are packed into a GetTasteAndMakingMethodModel, which TasteAndMakingBundle indexes.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood

import com.pelvatix.mendianbao.v3.core.service.basedata.TasteAndMakingMethodParams
import com.pelvatix.mendianbao.v3.core.util.toBoolean
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.soldoutfood.TasteAndMakingMethodRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.soldoutfood.TasteAndMakingMethodResponse

fun TasteAndMakingMethodResponse.Data.transform(): GetTasteAndMakingMethodModel {
    val taste = TASTE.map {
        it.transform(TasteAndMakingMethodParams.Classify.TASTE)
    }
    val makingMethod = MAKING_METHOD.map {
        it.transform(TasteAndMakingMethodParams.Classify.MAKING_METHOD)
    }

    return GetTasteAndMakingMethodModel(
        taste,
        makingMethod
    )
}

/**
 * The caller supplies the classify, chosen by which response list holds the record. Nullable name
 * and isUse are converted through toNonNullString and toBoolean.
 */
fun TasteAndMakingMethodRecord.transform(classify: TasteAndMakingMethodParams.Classify): TasteAndMakingMethodModel {
    return TasteAndMakingMethodModel(
        name.toNonNullString(),
        isUse.toBoolean(),
        classify
    )
}
