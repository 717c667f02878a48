/*
 * Turns an order's foods into kitchen print jobs: one make ticket per kitchen printer, 40x30
 * labels for printers whose name contains "BIAOQIAN", and optional delivery tickets.
 * generateKitchenPrint takes the two printer-to-food maps from findKitchenPrinter and runs
 * handleSideDish on each. That pulls batch-printed foods (isBatching == 1) and their "20-" side
 * dishes out of their printers and reinserts them after their parent food. The kitchen map then
 * goes to handleBiaoQianPrinter, which counts dishes, tallies side-dish cooking methods per parent
 * and numbers each label as "index of totalCount". Foods are linked only through itemKey and
 * parentFoodFromItemKey.
 */
package com.pelvatix.mendianbao.v3.core.print.builder.kitchen

import android.text.TextUtils

import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.KitchenPrintModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

import timber.log.Timber

/**
 * The returned list holds the make tickets, then the labels, then one delivery ticket per printer
 * when includeDispatch is true, each group in its map's order.
 */
fun generateKitchenPrint(
        context: CoreContext, order: OrderModel, foods: List<OrderFoodModel>, pageSize: PageSize,
        includeDispatch: Boolean = true
): List<PrintContentModel> = findKitchenPrinter(context, order, foods)
        .let { (printerMaps, deliveryPrinter) ->
            val printerMutableMaps = printerMaps.toMutableMap()
            val deliveryPrinterMutableMaps = deliveryPrinter.toMutableMap()
            val list = ArrayList<PrintContentModel>()
            //处理加菜
            handleSideDish(printerMutableMaps)
            //处理打标
            val fairLabelPrintList = handleBiaoQianPrinter(printerMutableMaps, context, order)
            // The second list of the pair already begins with the make tickets, so only it is
            // added; the first is used just for the log line.
            list.addAll(fairLabelPrintList.second)
            Timber.v("generateKitchenPrint(): makePrintList size = " + fairLabelPrintList.first.size + ", content = " + fairLabelPrintList.first)
            if (includeDispatch) {
                //处理加菜
                handleSideDish(deliveryPrinterMutableMaps)
                val deliveryPrintList = ArrayList<PrintContentModel>(deliveryPrinterMutableMaps.size)
                deliveryPrinterMutableMaps.forEach {
                    // Any paper size other than the 58 mm value, including an unset one, prints at
                    // 80 mm.
                    val paperSize = if (it.key.printerPaperSize == PageSize.SIZE_58.value) PageSize.SIZE_58 else PageSize.SIZE_80
                    deliveryPrintList.add(buildDeliveryPrint(context, order, it.value, it.key, paperSize))
                }
                list.addAll(deliveryPrintList)
                Timber.v("generateKitchenPrint(): dispatchPrintList size = " + deliveryPrintList.size + ", content = " + deliveryPrintList)
            }
            list
        }

/**
 * 标签打印流程
 */
private fun handleBiaoQianPrinter(
        makePrinterMutableMaps: Map<KitchenPrintModel, List<OrderFoodModel>>,
        context: CoreContext,
        order: OrderModel
): Pair<List<PrintContentModel>, List<PrintContentModel>> {
    //找出包含标签的item 和 item的子集
    val biaoQianPrinterMaps = linkedMapOf<KitchenPrintModel, List<OrderFoodModel>>()
    //找出不含标签的item和item的子集
    val noneBiaoQianPrinterMaps = linkedMapOf<KitchenPrintModel, List<OrderFoodModel>>()
    makePrinterMutableMaps.forEach {
        // A printer whose printerName is null makes the !! throw a NullPointerException, which
        // aborts the whole generation.
        val contains = it.key.printerName?.contains("BIAOQIAN")!!
        if (contains) {
            biaoQianPrinterMaps[it.key] = it.value
        }
        if (!contains) {
            noneBiaoQianPrinterMaps[it.key] = it.value
        }
    }
    // Each printer without the tag gets a single make ticket holding all of its foods.
    val makePrintList = ArrayList<PrintContentModel>()
    noneBiaoQianPrinterMaps.forEach {
        val paperSize = if (it.key.printerPaperSize == PageSize.SIZE_58.value) PageSize.SIZE_58 else PageSize.SIZE_80
        makePrintList.add(buildMakePrint(context, order, it.value, it.key, paperSize))
    }
    // Labels are appended to a copy of the make tickets, so the second result holds both kinds.
    val biaoQianPrintList = makePrintList.toMutableList()
    //父菜的item_key和其子菜（制作做法）名称列表的映射集合
    val makeWayMutableMaps = hashMapOf<String, MutableList<String>>()
    //父菜的item_key和制作做法及其数量的映射集合
    val makeWayMap = linkedMapOf<String, HashMap<String, MakeWayModel>>()
    // Dish total over all label printers, printed on every label; foods with foodNumber 0, 1 and 3
    // give 1 + 1 + 3 = 5.
    var totalCount = 0
    biaoQianPrinterMaps.values.forEach {
        val orderFoodList = arrayListOf<OrderFoodModel>()
        it.forEach { model ->
            //item_key和制作途径的映射集合
            val fromItemKey = model.foodKey.startsWith("20-")
            // A "20-" food is a side dish; its name is recorded foodNumber times under its
            // parent's item key, so two portions of "椒盐" give ["椒盐","椒盐"].
            if (fromItemKey) {
                val parentFoodFromItemKey = model.parentFoodFromItemKey
                if (makeWayMutableMaps.containsKey(parentFoodFromItemKey)) {
                    makeWayMutableMaps[parentFoodFromItemKey]?.let {
                        repeat(model.foodNumber.toInt()) { _ ->
                            it.add(model.foodName)
                        }
                    }
                } else {
                    val nameList = ArrayList<String>()
                    repeat(model.foodNumber.toInt()) { _ ->
                        nameList.add(model.foodName)
                    }
                    makeWayMutableMaps[parentFoodFromItemKey] = nameList
                }
            }
            // 去除加菜和菜品中的“系列批量打印”菜品类型
            val summaryOrBatching = fromItemKey || model.isBatching == 1
            // 子订单的道数不算
            if (!summaryOrBatching) {
                // Side dishes and batch-printed foods are neither counted nor given a label of
                // their own.
                orderFoodList.add(model)
            }
        }

        // orderFoodList 为一单菜的所有数据，全部加起来记录所有的道数
        orderFoodList.forEach {
            // 数量不超过1的菜品按1道计算
            totalCount += if (it.foodNumber.toInt() <= 1) 1 else it.foodNumber.toInt()
        }
    }
    //统计每个父菜下各制作做法的数量
    makeWayMutableMaps.forEach { (key, value) ->
        // makeWay:["椒盐","烧烤"]
        value.also { makeWayList ->
            // 制作做法的个数 {“椒盐”:2,"烧烤":1}  map的key是做法名字 value是做法的配比数量
            val makeWayItem = hashMapOf<String, MakeWayModel>()
            // Turns each name list into counts, e.g. ["椒盐","椒盐","烧烤"] becomes 椒盐 → 2 and 烧烤 → 1;
            // the hash map gives the methods no fixed order.
            makeWayMap[key] = makeWayItem
            makeWayList.forEach {
                if (makeWayItem.containsKey(it)) {
                    makeWayItem[it]?.also { model ->
                        model.count = model.count + 1
                    }
                } else {
                    makeWayItem[it] = MakeWayModel(it, 1)
                }
            }
        }
    }
    // Keyed by parent item key; each labelled food whose itemKey matches gets that group as its
    // sideDishs.
    val sideDishsMap = findSideDishs(biaoQianPrinterMaps)
    // One running label number for all label printers, so numbering continues from one printer to
    // the next.
    var index = 0
    biaoQianPrinterMaps.forEach { map ->
        map.value.forEach { model ->
            // 1 加菜
            // 2 批量打印
            // 排除加菜 和 批量打印的打标
            val summaryOrBatching = model.foodKey.startsWith("20-") || model.isBatching == 1
            if (!summaryOrBatching) {
                // 记录包含子订单菜品的 递增坐标
                index += 1
                // 做法的名称后的“*” 和 num 代表 这个“做法”配比了多少个
                val stringBuilder = StringBuilder()
                // The method text comes from this food's own itemKey, e.g. "椒盐*2,烧烤"; a count of 1
                // adds no "*1".
                val makeWayMutableMap = makeWayMap[model.itemKey]
                makeWayMutableMap?.forEach {
                    if (!TextUtils.isEmpty(stringBuilder)) {
                        stringBuilder.append(",")
                    }
                    stringBuilder.append(it.key)
                    it.value.also { model ->
                        if (model.count > 1) {
                            // 制作途径有同一个的
                            stringBuilder.append("*" + model.count)
                        }
                    }
                }
                //将加菜塞入子订单中
                model.sideDishs = sideDishsMap[model.itemKey]
                // A food with foodNumber n gets n labels: n-1 from buildMainFood, then one from
                // buildBiaoQianMakePrint. Trace: with index 0 before a food of 3 portions, index
                // becomes 1, buildMainFood labels get 1 and 2, index moves to 3 and the last label
                // gets 3 of totalCount. A foodNumber of 0 or 1 gives one label.
                if (model.foodNumber.toInt() >= 2) {
                    for (num in 0..model.foodNumber.toInt() - 2) {
                        // 不含加菜 和需要批量打标的菜品type 标签
                        biaoQianPrintList.add(buildMainFood(
                                context
                                , order
                                , model
                                , map.key
                                , PageSize.LABEL_SIZE_40_30
                                , index + num
                                , totalCount
                                , stringBuilder.toString()
                        ))

                    }
                }
                index += if (model.foodNumber.toInt() - 1 > 0) model.foodNumber.toInt() - 1 else 0
                // 不含加菜 和需要批量打标的菜品type 标签
                biaoQianPrintList.add(buildBiaoQianMakePrint(context, order, model, map.key, PageSize.LABEL_SIZE_40_30
                        , index, totalCount
                        , stringBuilder.toString()
                ))
            }
        }
    }

    return makePrintList to biaoQianPrintList
}

/**
 * 找出包含子订单（加菜）的父亲订单
 */
fun findSideDishs(biaoQianPrinterMaps: Map<KitchenPrintModel, List<OrderFoodModel>>): Map<String, List<OrderFoodModel>> {
    // Maps a parent item key to its batch-printed foods, plus each "20-" side dish that follows a
    // batch food in the same printer list and names that batch food as its parent. For example,
    // batch food B with parent P followed by side dish S with parent B gives P → [B, S].
    val sideDishMaps = LinkedHashMap<String, MutableList<OrderFoodModel>>()
    // These remember the latest batch food and are cleared after each printer, so a side dish
    // links only to a batch food earlier in the same list.
    var element = ""
    var selfItemKey = ""
    biaoQianPrinterMaps.forEach {
        it.value.forEach { model ->
            if (model.isBatching == 1) {
                element = model.parentFoodFromItemKey
                selfItemKey = model.itemKey
                sideDishMaps.getOrPut(model.parentFoodFromItemKey) {
                    ArrayList()
                }.add(model)
            } else if (model.foodKey.startsWith("20-") && !TextUtils.isEmpty(element) && model.parentFoodFromItemKey == selfItemKey) {
                sideDishMaps.getOrPut(element) {
                    ArrayList()
                }.add(model)
            }
        }
        element = ""
        selfItemKey = ""
    }
    return sideDishMaps
}


/**
 * Finds batch foods and their side dishes by the same rule as findSideDishs, takes them out of
 * their printers, then reinserts each group into every printer list that holds its parent.
 */
private fun handleSideDish(printerMutableMaps: MutableMap<KitchenPrintModel, MutableList<OrderFoodModel>>) {
    //找出子订单
    val childFoods = linkedMapOf<String, MutableList<OrderFoodModel>>()
    //找出要出的列表中不包含的包含批量菜品和批量菜品下面得子订单
    val batchFoods = linkedMapOf<KitchenPrintModel, MutableList<OrderFoodModel>>()
    var element = ""
    var selfItemKey = ""
    printerMutableMaps.forEach model@{ map ->
        map.value.forEach { model ->
            if (model.isBatching == 1) {
                element = model.parentFoodFromItemKey
                selfItemKey = model.itemKey
                val list = batchFoods.getOrPut(map.key) {
                    ArrayList()
                }
                list.add(model)
                childFoods.getOrPut(model.parentFoodFromItemKey) {
                    ArrayList()
                }.add(model)
            } else if (model.foodKey.startsWith("20-") && !TextUtils.isEmpty(element) && model.parentFoodFromItemKey == selfItemKey) {
                val list = batchFoods.getOrPut(map.key) {
                    ArrayList()
                }
                list.add(model)
                childFoods.getOrPut(element) {
                    ArrayList()
                }.add(model)
            }
        }
        element = ""
        selfItemKey = ""
    }
    // 如果该打印机下仅有批量打印的菜品则移除该打印机，否则从中移除这些菜品
    batchFoods.forEach {
        val orderFoodList = printerMutableMaps[it.key]
        // Only the sizes are compared: a printer whose whole list was collected is dropped from
        // the map, otherwise the collected foods are removed one by one.
        if (orderFoodList?.size == it.value.size) {
            printerMutableMaps.remove(it.key)
        } else
            it.value.forEach { food ->
                orderFoodList?.remove(food)
            }
    }
    //将子订单塞进去
    childFoods.forEach {
        // Insertion runs after removal, so each group lands next to its parent; a group whose
        // parent is on no printer is not put back and so is left out of printing.
        addChild(printerMutableMaps, it.key, it.value)
    }
}

/**
 * For each printer whose list holds a food with itemKey equal to element, inserts childFoods after
 * the first food whose parentFoodFromItemKey equals element, or right after the parent when there
 * is none. For example, [P, X, C] with C a child of P becomes [P, X, C, children…]. The same child
 * objects go into every matching printer.
 */
private fun addChild(printers: Map<KitchenPrintModel, MutableList<OrderFoodModel>>, element: String, childFoods: MutableList<OrderFoodModel>) {
    printers.forEach {
        var parentItemKey = ""
        var parentIndex = 0
        var parent = 0
        for ((i, model) in it.value.withIndex()) {
            if (model.itemKey == element) {
                parentItemKey = model.itemKey
                parentIndex = i
                parent = 1
                break
            }
        }
        if (parent == 1) {
            // 插入到第一个子菜之后，没有子菜时插入到父菜之后
            for ((i, model) in it.value.withIndex()) {
                if (model.parentFoodFromItemKey == parentItemKey) {
                    parentIndex = i
                    break
                }
            }
        }
        if (parent == 1) {
            it.value.addAll(parentIndex + 1, childFoods)
        }
    }
}
