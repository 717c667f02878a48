package com.pelvatix.mendianbao.v3.app.more.pos.case_

import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import io.reactivex.Observable

class WalkPosAddDisplayDetailsUseCase (service: CoreService) : CoreUseCase<Boolean, OrderModel>(service){
    override fun buildUseCaseObservable(params: OrderModel): Observable<Boolean> {
        return Observable.create { emitter ->
            val foodLst = params.foodLst
            if (foodLst.isNotEmpty()){
                val walkPosManager = App.walkPosManager
                if (walkPosManager?.isClearScreen != false){
                    App.walkPosManager?.clearLine(0)
                }

                // Only the element at index 0 of foodLst is shown on the detail line.
                val last = foodLst[0]
                val foodNumber = last.foodNumber
                // Whole quantities are shown without a fractional part
                val num = if (foodNumber.toDouble() % 1 == .0) foodNumber.toInt().toString() else foodNumber.toString()
                App.walkPosManager?.displayDetails(1,
                    last.foodName,
                    num,
                    removeTrailingZeros(last.foodPayPriceReal)
                )

                // The total count follows the same rule as the item quantity, so 3.0 shows as "3"
                // and 2.5 stays "2.5".
                val numsAll = if (params.totalNeedSubmittedFoodCount.toDouble() % 1 == .0)
                    params.totalNeedSubmittedFoodCount.toInt().toString()
                else
                    params.totalNeedSubmittedFoodCount.toString()

                App.walkPosManager?.run {
                    displayTotal(numsAll,params.totalUnpaidAmount.toPlainString())
                }
            }

            // Completion is signalled even when the list is empty, so callers only ever observe
            // completion.
            emitter.onComplete()
        }
    }
}
