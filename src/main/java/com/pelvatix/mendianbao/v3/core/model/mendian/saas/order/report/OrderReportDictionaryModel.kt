/*
 * Holds the order report dictionary's option lists, where each option is a key, a sort index and a
 * value.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report

/**
 * All nine lists are non-null, and the mapper supplies an empty list for any list that is missing.
 */
class OrderReportDictionaryModel(
        val areaLst: List<SelectTypeModel>,
        val channelLst: List<SelectTypeModel>,
        val checkoutByLst: List<SelectTypeModel>,
        val compositeReportName: List<SelectTypeModel>,
        val duplicateSelectionReportName: List<SelectTypeModel>,
        val fdTypeLst: List<SelectTypeModel>,
        val orderType: List<SelectTypeModel>,
        val paySubjectLst: List<SelectTypeModel>,
        val timeNameLst: List<SelectTypeModel>
) {
    /**
     * sortIndex is a String, so any comparison on it compares text.
     */
    data class SelectTypeModel(
            val key: String,
            val sortIndex: String,
            val value: String
    )
}
