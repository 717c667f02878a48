/*
 * Loads the food list and food tags from the cloud service or from the local repository, according
 * to a cache strategy, and turns the pair into a FoodDataModel. The cloud path fetches through the
 * REST client and passes the result to updateLocal. updateLocal rewrites the stored foods, after
 * deriving their mnemonic codes, and then the stored tags. The local path reads foods first and
 * then tags.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodDataModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.transform
import com.pelvatix.mendianbao.v3.core.service.food.GetFoodLstParams
import com.pelvatix.mendianbao.v3.core.service.util.deferToMaybe
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.GetFoodLstResponse
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

fun CoreContext.buildCloudGetFoodListObservable(cacheStrategy: CacheStrategy?): Observable<FoodDataModel> {
    return buildFoodBaseDataObservable(
            cacheStrategy = cacheStrategy,
            fromCloud = internalBuildGetCloudFoodListObservable(),
            fromLocal = internalBuildGetLocalFoodListObservable(),
            updateLocal = { updateLocal(it) },
            transform = { it.toFoodDataModel(this) })
}

fun CoreContext.buildLocalGetFoodListObservable(): Observable<FoodDataModel> {
    // Reuses the cloud builder with CACHE_ONLY, so local reads go through the same transform into
    // FoodDataModel.
    return buildCloudGetFoodListObservable(CacheStrategy.CACHE_ONLY)
}

private fun CoreContext.internalBuildGetCloudFoodListObservable(): Single<FoodDataPair> {
    val params = GetFoodLstParams.fromParams(config)
    return mdRestClient.mendianService.getFoodLst(params.buildOnlineParams(this))
            .map {
                // A successful response whose data is null raises NullDataException. The stream
                // then errors instead of producing a pair without data.
                it.checkSuccess().data ?: throw NullDataException(GetFoodLstResponse.Data::class)
            }
            .map(::FoodDataPair)

}

private fun CoreContext.internalBuildGetLocalFoodListObservable(): Maybe<FoodDataPair> {
    return internalBuildGetLocalFoodsObservable()
            .flatMap({ internalBuildGetLocalFoodTagsObservable() }, { foods, tags -> FoodDataPair(foods, tags) })
}

private fun CoreContext.internalBuildGetLocalFoodsObservable(): Maybe<List<FoodRecord>> {
    return localDataStore.mdBaseDataRepository.queryFoodList()
}

/** 本地没有菜品标签数据时以空列表兜底 */
private fun CoreContext.internalBuildGetLocalFoodTagsObservable(): Maybe<List<FoodTagRecord>> {
    return localDataStore.mdBaseDataRepository.queryFoodTagList()
        .switchIfEmpty(deferToMaybe(emptyList()))
}

private fun CoreContext.updateLocal(data: FoodDataPair) {
    // processMnemonicCode fills the supplementary code fields on the records in place and returns
    // the same list, so the stored foods carry the derived codes.
    localDataStore.mdBaseDataRepository.replaceFoodList(data.foods.processMnemonicCode())
    localDataStore.mdBaseDataRepository.replaceFoodTagList(data.tags)
}

private fun FoodDataPair.toFoodDataModel(context: CoreContext): FoodDataModel {
    val multiUnitMergeShow = context.basicData.run {
        // Merged multi-unit display is on only when basicData is initialized and both flags are
        // true; otherwise it is false.
        isInitialized() && (this.mergeUnitPerShopCenter) && context.basicData.shopParam.orderFoodMultiUnitFoodMergeShowIsActive
    }
    return FoodDataModel(
            foodTagList = tags.transform(),
            foodList = foods.transform(multiUnitMergeShow)
    )
}

private fun List<FoodRecord>.processMnemonicCode(): List<FoodRecord> {
    if (this.isNotEmpty()) {
        for (foodRecord in this) {
            val originMnemonicCode = foodRecord.foodMnemonicCode
            if (originMnemonicCode != null) {
                // Trailing semicolons are stripped before splitting, so the last element is the
                // final code. For example, "ab;cd;ef;" splits to ab, cd, ef, and the short code
                // becomes "ef".
                val cellCodes = originMnemonicCode.trimEnd(';').split(";")
                val shortCode = cellCodes.size
                if (shortCode != 0) {
                    foodRecord.mdSupplementaryFoodMnemonicCodeShort = cellCodes[shortCode - 1]
                }

                // With more than two segments, each start index i from 0 up to size-3 adds the
                // concatenation of segments i through size-2. For "ab;cd;ef", only i=0 runs and
                // adds "abcd", giving ";ab;cd;ef;abcd;". With two or fewer segments the full code
                // field is left unchanged.
                if (shortCode > 2) {
                    val stringBuilder = StringBuilder(if (originMnemonicCode.endsWith(";")) originMnemonicCode else "$originMnemonicCode;")
                    for (codeIndex in 0.until(shortCode - 2)) {
                        val abandonCodes = java.lang.StringBuilder()
                        for (abandonCodeIndex in codeIndex.until(shortCode - 1)) {
                            abandonCodes.append(cellCodes[abandonCodeIndex])
                        }
                        stringBuilder.append(abandonCodes).append(";")
                    }
                    val finalCode = stringBuilder.insert(0, ";").toString()
                    foodRecord.mdSupplementaryFoodMnemonicCode = finalCode
                }
            }
        }
    }
    return this
}
