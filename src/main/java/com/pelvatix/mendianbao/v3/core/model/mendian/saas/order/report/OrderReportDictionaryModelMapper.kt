/*
 * Maps dictionary response data to OrderReportDictionaryModel in three levels: the Data mapper
 * calls the list mapper for each of nine lists, and the list mapper calls the per-entry mapper.
 * Each level replaces nulls with empty lists or empty strings, so the model holds no nulls.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.report.OrderReportDictionaryResponse

/**
 * A null list becomes an empty list, and a non-null list keeps its entries in their order.
 */
fun OrderReportDictionaryResponse.Data.transform(): OrderReportDictionaryModel {
    val areaLst = this.areaLst?.transform() ?: mutableListOf()
    val channelLst = this.channelLst?.transform() ?: mutableListOf()
    val checkoutByLst = this.checkoutByLst?.transform() ?: mutableListOf()
    val compositeReportName = this.compositeReportName?.transform() ?: mutableListOf()
    val duplicateSelectionReportName = this.duplicateSelectionReportName?.transform()
            ?: mutableListOf()
    val fdTypeLst = this.fdTypeLst?.transform() ?: mutableListOf()
    val orderType = this.orderType?.transform() ?: mutableListOf()
    val paySubjectLst = this.paySubjectLst?.transform() ?: mutableListOf()
    val timeNameLst = this.timeNameLst?.transform() ?: mutableListOf()

    // Named arguments send each list to the parameter of the same name, whatever order the
    // parameters are in.
    return OrderReportDictionaryModel(
            areaLst = areaLst,
            channelLst = channelLst,
            checkoutByLst = checkoutByLst,
            compositeReportName = compositeReportName,
            duplicateSelectionReportName = duplicateSelectionReportName,
            fdTypeLst = fdTypeLst,
            orderType = orderType,
            paySubjectLst = paySubjectLst,
            timeNameLst = timeNameLst
    )
}

/**
 * The output has one entry per input entry in the same order, with no sorting by sortIndex and no
 * removal of duplicates.
 */
fun List<OrderReportDictionaryResponse.SelectType>.transform(): List<OrderReportDictionaryModel.SelectTypeModel> {
    return this.asSequence().map { it.transform() }.toList()
}

/**
 * For example, key "a" with a null sortIndex and a null value gives SelectTypeModel("a", "", "").
 */
fun OrderReportDictionaryResponse.SelectType.transform(): OrderReportDictionaryModel.SelectTypeModel {
    return OrderReportDictionaryModel.SelectTypeModel(
            key = this.key ?: "",
            sortIndex = this.sortIndex ?: "",
            value = this.value ?: ""
    )
}
