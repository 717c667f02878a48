/*
 * Taste and making-method options response, with one record list per category.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.soldoutfood

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class TasteAndMakingMethodResponse : BaseResponse<TasteAndMakingMethodResponse.Data>() {

    /**
     * Both lists are declared non-null with no defaults.
     */
    class Data(
            val TASTE: List<TasteAndMakingMethodRecord>,
            val MAKING_METHOD: List<TasteAndMakingMethodRecord>
    )
}
