/*
 * Exposes the transform extension from ShopInfoRecord to ShopInfoModel as a Kotlin function
 * object, so the conversion can be passed as a value.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ShopInfoModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.shopinfo.ShopInfoRecord

internal object ShopInfoModelTransform : Function1<ShopInfoRecord, ShopInfoModel> {

    override fun invoke(input: ShopInfoRecord): ShopInfoModel = input.transform()
}
