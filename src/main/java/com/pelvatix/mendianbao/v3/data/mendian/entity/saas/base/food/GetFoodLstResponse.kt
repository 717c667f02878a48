/*
 * Types the food list response as a BaseResponse whose payload holds FoodRecord records from
 * BaseRecordsData plus a tag list.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class GetFoodLstResponse : BaseResponse<GetFoodLstResponse.Data>() {

    class Data(
            val foodTagList: List<FoodTagRecord>? = null
    ) : BaseRecordsData<FoodRecord>() {

        override fun toString(): String {
            // Prints only list sizes, so logging skips record contents; a null list prints as
            // null.
            return "Data(foodTagList.size=${foodTagList?.size}, records.size = ${records?.size})"
        }
    }
}
