/*
 * Finds the foods in a supplied list that match keywords built from groups of keyword parts.
 * descartes expands the groups into every combination, and each combination is joined into one
 * string. Each string is then matched against the foods in turn, and the combined result is
 * emitted once.
 */
package com.pelvatix.mendianbao.v3.core.interactor.core.basedata

import com.pelvatix.mendianbao.v3.base.interactor.UseCase
import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import io.reactivex.Observable

class SearchFoodByGroupUseCase(
        thread: ThreadExecutor,
        postExecutionThread: ExecutionThread)
    : UseCase<List<FoodModel>, SearchFoodByGroupUseCase.Params>(thread, postExecutionThread) {

    private var resultLst: List<String> = listOf()

    override fun buildUseCaseObservable(params: Params): Observable<List<FoodModel>> {
        return Observable.create<List<FoodModel>> { e ->
            try {
                if (params.keywordsLst.isNotEmpty()) {
                    val resultLst = mutableListOf<List<String>>()
                    descartes(params.keywordsLst, resultLst, 0, mutableListOf())
                    // Each combination is joined in group order, so [["a","b"],[],["c"]] gives
                    // "ac" and "bc". If every group is empty, one empty combination is produced,
                    // reduce throws on it, and the catch reports that as an error.
                    this.resultLst = resultLst.map { it.reduce { acc, s -> acc+s } }
                }

                val resultFoodLst = mutableListOf<FoodModel>()
                for (kw in resultLst) {
                    // A food matches if a semicolon followed by the lowercased keyword appears in
                    // its mnemonic code, if the keyword appears in its short code or name, or if
                    // its code starts with the keyword. Foods already added for an earlier keyword
                    // are skipped.
                    resultFoodLst.addAll(params.foodLst.filter {
                        (it.mdSupplementaryFoodMnemonicCode?.contains(";${kw.toLowerCase()}") == true
                                || it.mdSupplementaryFoodMnemonicCodeShort?.contains(kw.toLowerCase()) == true
                                || it.foodName.contains(kw.toLowerCase())
                                || it.foodCode.startsWith(kw.toLowerCase()))
                                && !resultFoodLst.contains(it)
                    })
                }
                e.onNext(resultFoodLst)
            } catch (error: Exception) {
                e.onError(Throwable(error))
            }
            e.onComplete()
        }
    }

    /**
     * Builds the Cartesian product of the keyword groups into [result], skipping empty groups.
     */
    @Synchronized
    private fun descartes(dimValue: List<List<String>>,
                          result: MutableList<List<String>>,
                          layer: Int,
                          curList: List<String>) {
        // Layers before the last add each value to a copy of the partial combination and recurse.
        // An empty group passes the partial list through unchanged, so it adds no part.
        if (layer < dimValue.size - 1) {
            if (dimValue[layer].isEmpty()) {
                descartes(dimValue, result, layer + 1, curList)
            } else {
                for (i in dimValue[layer].indices) {
                    val list = ArrayList<String>(curList)
                    list.add(dimValue[layer][i])
                    descartes(dimValue, result, layer + 1, list)
                }
            }
        } else if (layer == dimValue.size - 1) {
            // At the last layer each finished combination goes into result. An empty last group
            // adds the partial list as it is.
            if (dimValue[layer].isEmpty()) {
                result.add(curList)
            } else {
                for (i in dimValue[layer].indices) {
                    val list = ArrayList<String>(curList)
                    list.add(dimValue[layer][i])
                    result.add(list)
                }
            }
        }
    }


    class Params(val foodLst: List<FoodModel>,
                 val keywordsLst: List<List<String>>)
}
