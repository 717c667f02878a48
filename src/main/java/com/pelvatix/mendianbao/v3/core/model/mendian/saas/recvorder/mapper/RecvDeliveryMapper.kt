/*
 * Converts a DistributyRecord into a DistributyModel by mapping each platform record to an item
 * model that keeps its platformID and platformName. MapperUtil.transformList applies the anonymous
 * Transformer to every element of the list.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.mapper

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.MapperUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.DistributyModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.DistributyRecord

fun DistributyRecord.transform(): DistributyModel {
    val model = DistributyModel()
    // The inner val model inside transform() shadows the outer one. This assignment still sets the
    // outer model's platforms, and each item model is a new object.
    model.platforms = MapperUtil.transformList(platforms, object : MapperUtil.Transformer<DistributyRecord.DistributyItemRecord, DistributyModel.DistributyItemModel> {
        override fun transform(from: DistributyRecord.DistributyItemRecord): DistributyModel.DistributyItemModel {
            val model = DistributyModel.DistributyItemModel()
            model.platformID = from.platformID
            model.platformName = from.platformName
            return model
        }

    })

    return model
}
