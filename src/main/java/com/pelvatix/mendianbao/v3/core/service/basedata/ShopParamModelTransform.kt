/*
 * Exposes the transform extension from ShopParamRecord to ShopParamModel as a Kotlin function
 * object, so the conversion can be handed on as a value.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ShopParamModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.shopparam.ShopParamRecord

internal object ShopParamModelTransform : Function1<ShopParamRecord, ShopParamModel> {

    override fun invoke(input: ShopParamRecord): ShopParamModel {
        return input.transform()
    }
}
