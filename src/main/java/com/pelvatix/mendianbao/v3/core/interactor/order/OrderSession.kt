/*
 * Holds one order being edited at a point of sale and routes most changes through use cases,
 * replacing the held order with whatever model each use case emits. Food edits, submission,
 * checkout and payment calls build a params object from the current order and the isFjz flag. They
 * hand it to a use case together with an OrderChangedObserver, which stores the new order and then
 * notifies the optional listener. Adding food, holding food and adding requirements change the
 * held model directly without a use case. Call dispose when the session is finished to release the
 * use cases.
 */
package com.pelvatix.mendianbao.v3.core.interactor.order

import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodMakeStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteType
import com.pelvatix.mendianbao.v3.base.consts.enums.order.ChannelKey
import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.OrderPaySetUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.SubmitOrderUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.UpdateOrderHeadUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.printer.PrinterContentUseCase
import com.pelvatix.mendianbao.v3.core.interactor.core.order.ClearFoodUseCase
import com.pelvatix.mendianbao.v3.core.interactor.core.order.FoodOperationUseCase
import com.pelvatix.mendianbao.v3.core.interactor.core.order.qrcode.QueryQrCodePayResultUseCase
import com.pelvatix.mendianbao.v3.core.interactor.core.order.qrcode.SubmitQrCodeUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodUnitModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderPayModel
import com.pelvatix.mendianbao.v3.core.service.OrderParams
import com.pelvatix.mendianbao.v3.core.service.food.FreeFoodParams
import com.pelvatix.mendianbao.v3.core.service.food.ModifyFoodPriceParams
import com.pelvatix.mendianbao.v3.core.service.food.ModifyFoodQuantityParams
import com.pelvatix.mendianbao.v3.core.service.food.RejectFoodParams
import com.pelvatix.mendianbao.v3.core.service.food.UrgingFoodParams
import com.pelvatix.mendianbao.v3.core.service.food.toOrderFoodModel
import com.pelvatix.mendianbao.v3.core.service.food.toSetOrderFoodModel
import com.pelvatix.mendianbao.v3.core.service.food.flavor.addRecipe
import com.pelvatix.mendianbao.v3.core.service.food.flavor.switchFlavor
import com.pelvatix.mendianbao.v3.core.service.order.querypaystatus.QueryOrderPayStatusResultParams
import com.pelvatix.mendianbao.v3.core.service.order.submit.SubmitOrderParams
import com.pelvatix.mendianbao.v3.core.service.payset.AddPaySubjectParams
import com.pelvatix.mendianbao.v3.core.service.payset.DeletePaySubjectParams

import java.math.BigDecimal

import timber.log.Timber

/**
 * The constructor's order and isFjz only seed the mutable properties declared below.
 */
class OrderSession(
        internal val service: CoreService,
        order: OrderModel,
        isFjz: Boolean
) {

    companion object {
        @JvmStatic
        fun newOrder(service: CoreService, channelKey: ChannelKey): OrderSession {
            val order = OrderModel.create(service, channelKey)
            return OrderSession(service, order, false)
        }
    }

    /**
     * Each use case is built once per session and reused for every call of its kind, so dispose
     * has to cover each of them.
     */
    private val submitOrderUseCase = service.create(::SubmitOrderUseCase)
    private val orderPaySetUseCase = service.create(::OrderPaySetUseCase)
    private val foodOperationUseCase = service.create(::FoodOperationUseCase)
    private val clearFoodUseCase = service.create(::ClearFoodUseCase)
    private val updateOrderHeadUseCase = service.create(::UpdateOrderHeadUseCase)
    private val queryQrCodePayResultUseCase = service.create(::QueryQrCodePayResultUseCase)
    private val submitQrCodeUseCase = service.create(::SubmitQrCodeUseCase)
    private val printerContentUseCase = service.create(::PrinterContentUseCase)

    /**
     * Used only by checkout, to read the printer page size.
     */
    private val printerManager = service.printerManager

    /**
     * Only OrderChangedObserver.onNext reassigns this, so after a use case finishes the session
     * points at the emitted model rather than the one it started with; direct edits such as
     * addFood mutate the current model in place.
     */
    var order: OrderModel = order
        private set

    /**
     * Passed into every params object built below; nothing in this class changes it after
     * construction.
     */
    var isFjz: Boolean = isFjz
        private set

    /**
     * Disposes each use case created above.
     */
    fun dispose() {
        submitOrderUseCase.dispose()
        orderPaySetUseCase.dispose()
        foodOperationUseCase.dispose()
        clearFoodUseCase.dispose()
        updateOrderHeadUseCase.dispose()
        queryQrCodePayResultUseCase.dispose()
        submitQrCodeUseCase.dispose()
        printerContentUseCase.dispose()
    }

    /**
     * unit defaults to the first entry of food.units, so calling without a unit on a food with no
     * units throws IndexOutOfBoundsException.
     */
    fun addFood(
            food: FoodModel,
            quantity: BigDecimal,
            unit: FoodUnitModel = food.units[0]
    ): AddFoodResult {

        //实际下单的数量
        val actualOrderQuantity = maxOf(food.minOrderCount, quantity)

        // The logged orderQuantity is quantity raised to the food's minimum: minOrderCount 2 with
        // quantity 1 gives 2, while quantity 3 stays 3.
        Timber.i("addFood(): food = ${food.foodName}, unit = ${unit.unit}, quantity = $quantity, orderQuantity = $actualOrderQuantity")

        if (!isFjz) {
            order.isCheckouted
        }

        // New items go to the head of foodLst. A set food expands into several OrderFoodModel rows
        // inserted together at index 0, so the result reports position 0 and that row count; a
        // single food reports one row. Nothing is sent to a use case here, so the change reaches
        // the server only through a later save or submit.
        return if (food.isSetFood) {
            val orderFoodList = food.toSetOrderFoodModel(service, unit, actualOrderQuantity)
            order.foodLst.addAll(0, orderFoodList)
            AddFoodResult.forSuccess(0, orderFoodList.size)
        } else {
            val newFood = food.toOrderFoodModel(unit, actualOrderQuantity)
            order.foodLst.add(0, newFood)
            AddFoodResult.forSuccess(insertPosition = 0, insertCount = 1)
        }
    }

    /**
     * Clears through the use case; the observer then replaces order with the cleared model.
     */
    fun clearFood(listener: OrderChangedListener? = null) {
        clearFoodUseCase.execute(OrderChangedObserver(listener), OrderParams(order, isFjz))
    }

    /**
     * As in rejectFood, modifyFoodPrice and modifyFoodQuantity, a failed permission check raised
     * by throwIfError is caught by operationWith and reported to listener.onError, and the use
     * case is not run.
     */
    fun freeFood(food: OrderFoodModel, quantity: BigDecimal, remark: String, listener: OrderChangedListener? = null) {
        operationWith(listener) {
            checkFoodAllowFree(food).throwIfError()
            foodOperationUseCase.execute(OrderChangedObserver(listener), FreeFoodParams(order, food, quantity, remark, isFjz))
        }
    }

    fun rejectFood(food: OrderFoodModel, quantity: BigDecimal, remark: String, listener: OrderChangedListener? = null) {
        operationWith(listener) {
            checkFoodAllowReject(food).throwIfError()
            foodOperationUseCase.execute(OrderChangedObserver(listener), RejectFoodParams(order, food, quantity, remark, isFjz))
        }
    }

    fun modifyFoodPrice(food: OrderFoodModel, price: BigDecimal, remark: String, listener: OrderChangedListener? = null) {
        operationWith(listener) {
            checkFoodAllowModifyPrice(food).throwIfError()
            foodOperationUseCase.execute(OrderChangedObserver(listener), ModifyFoodPriceParams(order, food, price, remark, isFjz))
        }
    }

    /**
     * Quantity changes always send an empty remark.
     */
    fun modifyFoodQuantity(food: OrderFoodModel, quantity: BigDecimal, listener: OrderChangedListener? = null) {
        operationWith(listener) {
            checkFoodAllowModifyQuantity(food).throwIfError()
            foodOperationUseCase.execute(OrderChangedObserver(listener), ModifyFoodQuantityParams(order, food, quantity, "", isFjz))
        }
    }

    /**
     * Both pending and saved food end up in the WAIT make status, and the listener is notified
     * with the same order reference. Food that is neither is left as is, and the listener is not
     * called. No use case runs, so the change stays local.
     */
    fun holdFood(food: OrderFoodModel, listener: OrderChangedListener? = null) {
        operationWith(listener) {
            checkFoodAllowHold(food).throwIfError()
            when {
                food.isPending -> {
                    food.apply {
                        makeStatus = FoodMakeStatus.WAIT
                    }
                    listener?.onSuccess(order)
                }
                food.isSaved -> {
                    food.apply {
                        makeStatus = FoodMakeStatus.WAIT
                    }
                    listener?.onSuccess(order)
                }
            }
        }
    }

    /**
     * Runs without any permission check and outside operationWith, unlike serveFood.
     */
    fun urgingFood(food: OrderFoodModel, listener: OrderChangedListener? = null) {
        foodOperationUseCase.execute(OrderChangedObserver(listener), UrgingFoodParams(order, food, isFjz))
    }

    /**
     * Serving passes the serve check and then sends the same UrgingFoodParams as urgingFood.
     */
    fun serveFood(food: OrderFoodModel, listener: OrderChangedListener? = null) {
        operationWith(listener) {
            checkFoodAllowServe(food).throwIfError()
            urgingFood(food, listener)
        }
    }

    /**
     * The index is looked up by equality before the check, and indexOf gives -1 if the food is not
     * in foodLst. A FLAVOR note switches the food's flavor by name; every other note type is added
     * as a recipe at that index. Both paths report success with the locally changed order.
     */
    fun addRequirement(food: OrderFoodModel, requirement: OrderNoteModel, listener: OrderChangedListener? = null) {
        val foodIndex = order.foodLst.indexOf(food)
        operationWith(listener) {
            checkFoodAllowAddRemark(food).throwIfError()
            when (requirement.notesType) {
                OrderNoteType.FLAVOR -> {
                    food.switchFlavor(requirement.notesName)
                    listener?.onSuccess(order)
                }
                else -> {
                    order.addRecipe(foodIndex, requirement)
                    listener?.onSuccess(order)
                }
            }
        }
    }

    /**
     * Chooses by the shop's quick mode flag. With the flag on, only an order that has pending food
     * is saved; with it off, pending or saved food triggers a full submit. For example, with the
     * flag on and only saved food left, hasPendingFood is false, so the else branch skips the call
     * and reports success with the current order.
     */
    fun updateOrderToServer(listener: OrderChangedListener? = null) {
        val shouldSave = service.basicData.shopParam.kitchenPrintQuickModeAfterCheckouted
        Timber.i("updateOrderToServer(): shouldSave = $shouldSave")

        when {
            shouldSave && order.hasPendingFood -> {
                Timber.i("updateOrderToServer(): Saving order ${order.saasOrderKey}")
                saveOrder(listener)
            }

            !shouldSave && order.hasPendingOrSavedFood -> {
                Timber.i("updateOrderToServer(): Submitting order ${order.saasOrderKey}")
                submitOrder(listener)
            }

            else -> {
                Timber.i("updateOrderToServer(): Skipping order ${order.saasOrderKey}")
                listener?.onSuccess(order)
            }
        }
    }

    /**
     * saveOrder and submitOrder differ only in the SubmitOrderParams factory they use, and neither
     * checks the food first.
     */
    fun saveOrder(listener: OrderChangedListener? = null) {
        submitOrderUseCase.execute(OrderChangedObserver(listener), SubmitOrderParams.forSave(order, isFjz))
    }

    fun submitOrder(listener: OrderChangedListener? = null) {
        submitOrderUseCase.execute(OrderChangedObserver(listener), SubmitOrderParams.forSubmit(order, isFjz, "0"))
    }

    /**
     * Appending requires pending or saved food; otherwise the check's error goes to the listener
     * and nothing is sent.
     */
    fun appendOrder(listener: OrderChangedListener? = null) {
        operationWith(listener) {
            checkOrderHasPendingOrSavedFood().throwIfError()
            submitOrderUseCase.execute(OrderChangedObserver(listener), SubmitOrderParams.forAppend(order, isFjz))
        }
    }

    /**
     * The printer page size for the order's sub type is read at call time and sent with the
     * checkout request.
     */
    fun checkout(listener: OrderChangedListener? = null) {
        val pageSize = printerManager.getPrinterPageSize(order.orderSubType)
        submitOrderUseCase.execute(OrderChangedObserver(listener), SubmitOrderParams.forCheckout(order, pageSize, isFjz))
    }

    //region order pay
    fun addCash(amount: BigDecimal, listener: OrderChangedListener? = null) {
        orderPaySetUseCase.execute(OrderChangedObserver(listener), AddPaySubjectParams.addCash(order, amount, isFjz))
    }

    fun addBankCard(amount: BigDecimal, listener: OrderChangedListener? = null) {
        orderPaySetUseCase.execute(OrderChangedObserver(listener), AddPaySubjectParams.addBankCard(order, amount, isFjz))
    }

    fun addPaySubject(paySubject: PaySubjectModel, amount: BigDecimal, listener: OrderChangedListener? = null) {
        orderPaySetUseCase.execute(OrderChangedObserver(listener), AddPaySubjectParams.addPaySubject(order, paySubject, amount, isFjz))
    }

    /**
     * Positions outside payLst are ignored silently and the listener gets no callback; with two
     * payments, position 2 does nothing.
     */
    fun deletePaySubject(position: Int, listener: OrderChangedListener? = null) {
        if (position in order.payLst.indices) {
            deletePaySubject(order.payLst[position], listener)
        }
    }

    fun deletePaySubject(orderPayModel: OrderPayModel, listener: OrderChangedListener? = null) {
        orderPaySetUseCase.execute(OrderChangedObserver(listener), DeletePaySubjectParams(order, orderPayModel, isFjz))
    }

    /**
     * Looks up by saasOrderKey only; the emitted order replaces the held one like any other
     * result.
     */
    fun queryQrCodePayResult(listener: OrderChangedListener? = null) {
        queryQrCodePayResultUseCase.execute(OrderChangedObserver(listener), QueryOrderPayStatusResultParams(order.saasOrderKey))
    }

    /**
     * Records the whole unpaid total against the manual record pay subject for this QR code type,
     * going through addPaySubject.
     */
    fun addManualRecord(qrCodeType: QrCodeType, listener: OrderChangedListener? = null) {
        val amount = order.totalUnpaidAmount
        val paySubject: PaySubjectModel = service.basicData.paySubjectInfo.getManualRecordPaySubjectFor(qrCodeType)
        Timber.v("addManualRecord(): Adding manual record ${paySubject.subjectName} for $qrCodeType")
        addPaySubject(paySubject, amount, listener)
    }
    //endregion

    private fun operationWith(listener: OrderChangedListener? = null, block: () -> Unit) {
        // Any Exception thrown inside block, including those from throwIfError, goes to
        // listener.onError, and with a null listener it is dropped. Failures that use cases report
        // to an observer arrive through OrderChangedObserver.onError instead.
        try {
            block.invoke()
        } catch (e: Exception) {
            listener?.onError(e)
        }
    }

    /**
     * An inner class, so it can write the enclosing session's order.
     */
    inner class OrderChangedObserver(
            private val listener: OrderChangedListener? = null
    ) : DefaultObserver<OrderModel>() {

        override fun onNext(data: OrderModel) {
            super.onNext(data)
            // Storing the new model before notifying means a listener that reads the session's
            // order already sees it.
            this@OrderSession.order = data
            listener?.onSuccess(data)
        }

        /**
         * Forwards the error after DefaultObserver's own handling and leaves the held order
         * unchanged.
         */
        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            listener?.onError(throwable)
        }
    }

}
