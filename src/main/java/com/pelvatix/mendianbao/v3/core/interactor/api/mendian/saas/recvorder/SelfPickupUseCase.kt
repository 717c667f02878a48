package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail.RecvOrderDetailModel
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.transformFrontPrintContent
import com.pelvatix.mendianbao.v3.core.service.recvorder.GetOrderByOrderIdParams
import com.pelvatix.mendianbao.v3.core.service.recvorder.TakeoutConfirmParams
import com.pelvatix.mendianbao.v3.core.service.recvorder.buildGetOrderByOrderId

import io.reactivex.Observable

/**
 * A customer picks up an order by its order id: the order is looked up, then taken as the list's
 * 确认取餐 takes it; that answer's print list and print text (for the front printer) are printed.
 */
class SelfPickupUseCase(service: CoreService) :
    CoreUseCase<SelfPickupUseCase.SelfPickupModel, SelfPickupUseCase.SelfPickupParams>(service) {

    override fun buildUseCaseObservable(params: SelfPickupParams): Observable<SelfPickupModel> {
        return service.buildGetOrderByOrderId(GetOrderByOrderIdParams(params.orderId))
            .flatMap { order ->
                service.mdService.takeoutConfirm(TakeoutConfirmParams(order.orderKey))
                    .map { SelfPickupModel(order, it.mPrintList ?: listOf(), listOfNotNull(transformFrontPrintContent(it.mPrintText, 1))) }
            }
    }

    class SelfPickupParams(val orderId: String)

    class SelfPickupModel(
        val order: RecvOrderDetailModel,
        val printLst: List<PrintContentModel>,
        val printContents: List<PrintContentModel>
    )
}
