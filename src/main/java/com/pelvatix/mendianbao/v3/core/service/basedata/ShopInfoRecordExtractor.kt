/*
 * Unwraps a GetShopInfoResponse into its single ShopInfoRecord as an RxJava Function, passing the
 * response through checkSuccess first.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.shopinfo.GetShopInfoResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.shopinfo.ShopInfoRecord
import io.reactivex.functions.Function

internal object ShopInfoRecordExtractor : Function<GetShopInfoResponse, ShopInfoRecord> {

    override fun apply(it: GetShopInfoResponse): ShopInfoRecord {
        // There is no empty fallback for a single record, so null data throws NullDataException
        // carrying ShopInfoRecord's class.
        return it.checkSuccess().data
                ?: throw NullDataException(ShopInfoRecord::class)
    }
}
