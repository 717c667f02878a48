/*
 * Unwraps a GetShopParamsResponse into its single ShopParamRecord as an RxJava Function, passing
 * the response through checkSuccess first.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.shopparam.GetShopParamsResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.shopparam.ShopParamRecord
import io.reactivex.functions.Function

internal object ShopParamRecordExtractor : Function<GetShopParamsResponse, ShopParamRecord> {

    override fun apply(it: GetShopParamsResponse): ShopParamRecord {
        // A missing record cannot be replaced by an empty default, so null data throws
        // NullDataException naming ShopParamRecord.
        return it.checkSuccess().data
                ?: throw NullDataException(ShopParamRecord::class)
    }
}
