/*
 * Resolves the order's area, then looks up, for each food, the kitchen printer registered for its
 * department list in that area. Foods are grouped per printer into two maps filled identically,
 * one for kitchen tickets and one for delivery tickets. The printer models then get their paper
 * size from each printer's record, which generateKitchenPrint reads to choose 58 or 80 mm.
 */
package com.pelvatix.mendianbao.v3.core.print.builder.kitchen

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.KitchenPrintModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.transform
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.data.mendian.local.basedata.RealmMenDianBaseDataRepository
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.printer.PrinterRecord

import io.reactivex.functions.Consumer

import timber.log.Timber

fun findKitchenPrinter(context: CoreContext, order: OrderModel, foods: List<OrderFoodModel>): KitchenPrinterConfig {
    var areaKey: String? = null
    context.localDataStore.mdBaseDataRepository
            .queryAreaByName(order.areaName)
            .let {
                if (it == null) {
                    Timber.e("generateKitchenPrint(): Area \"${order.areaName}\" not found, failed to generate kitchen print content")
                } else if (it.areaKey == null) {
                    Timber.e("generateKitchenPrint(): Area key is null in area ${order.areaName}")
                } else {
                    areaKey = it.areaKey
                }
            }
    // An unknown area name, or an area with a null key, yields KitchenPrinterConfig.EMPTY, so
    // nothing is printed.
    if (areaKey == null) return KitchenPrinterConfig.EMPTY
    val model = LinkedHashMap<KitchenPrintModel, MutableList<OrderFoodModel>>()
    val deliveryModel = LinkedHashMap<KitchenPrintModel, MutableList<OrderFoodModel>>()
    // Foods keep their order within each printer; a food with no matching printer is logged and
    // left out of both maps, and foods resolving to an equal printer model share one list.
    foods.forEach { food ->
        context.localDataStore.mdBaseDataRepository
                .queryKitchenPrinterByDepartmentAndArea(food.departmentKeyLst, areaKey!!)
                .let {
                    it?.transform()
                }.let {
                    if (it == null) {
                        Timber.e("generateKitchenPrint(): Kitchen printer with department \"${food.departmentKeyLst}\" and area $areaKey \"${order.areaName}\" not found for food ${food.foodName}")
                    } else {
                        val list = model.getOrPut(it) { ArrayList() }
                        list.add(food)
                        //配送单
                        val deliveryList = deliveryModel.getOrPut(it) { ArrayList() }
                        deliveryList.add(food)
                    }
                }
    }
    // Paper size is only written when the repository is the Realm implementation; otherwise
    // printerPaperSize keeps whatever transform gave it.
    model.keys.forEach { kitchenModel ->
        kitchenModel.printerKey
        (context.localDataStore.mdBaseDataRepository as? RealmMenDianBaseDataRepository)?.also {
            it.querybyPrinterKey(kitchenModel.printerKey)
                    .subscribe(Consumer<PrinterRecord> { t ->
                        kitchenModel.printerPaperSize = t.printerPaperSize
                    })
        }
    }
    // The delivery keys get the same lookup, writing printerPaperSize onto their own model
    // objects.
    deliveryModel.keys.forEach { kitchenModel ->
        kitchenModel.printerKey
        (context.localDataStore.mdBaseDataRepository as? RealmMenDianBaseDataRepository)?.also {
            it.querybyPrinterKey(kitchenModel.printerKey)
                    .subscribe(Consumer<PrinterRecord> { t ->
                        kitchenModel.printerPaperSize = t.printerPaperSize
                    })
        }
    }

    return KitchenPrinterConfig(model, deliveryModel)
}
