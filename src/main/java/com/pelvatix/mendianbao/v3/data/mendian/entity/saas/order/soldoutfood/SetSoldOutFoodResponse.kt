/*
 * Response listing sold-out food records after a set call.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.soldoutfood

import com.google.gson.annotations.SerializedName
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseLstResponse

class SetSoldOutFoodResponse: BaseLstResponse<SoldOutFoodRecord>() {

    /**
     * Gson fills this from the soldOutFoodLst JSON key.
     */
    @SerializedName("soldOutFoodLst")
    override val data: List<SoldOutFoodRecord>? = null
}
