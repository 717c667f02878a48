/*
 * Models a chart report response that Gson fills from JSON. It holds a header title, a footer and
 * a list of rows, and each row property is bound by @SerializedName to a numbered report key. The
 * keys start with a digit group: 0 for the header title, 1 for the row entries and 2 for the
 * footer, with one row key also in group 0. Every bound property is a nullable string defaulting
 * to null, so any key missing from the JSON stays null.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.report

import com.google.gson.annotations.SerializedName
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

/**
 * The three constructor properties sit beside whatever BaseResponse holds, with Data as its type
 * argument, and each is null when the JSON lacks it.
 */
class OrderCompositeChartResponse(
    var footer: Footer? = null,
    var header: Header? = null,
    var dataList: MutableList<DataSYRYReport>? =null
) : BaseResponse<OrderCompositeChartResponse.Data>() {
    /**
     * One row of the list, with twenty-four 1-prefixed keys plus the 0-01 title key, each kept as
     * raw text. Renaming a Kotlin property leaves binding unchanged, but editing a SerializedName
     * string stops that key from being read.
     */
    data class DataSYRYReport(
        @SerializedName("1-01-ZHReport") val ZHReport: String? = null,
        @SerializedName("1-02-HYHZReport") val HYHZReport: String? = null,
        @SerializedName("1-03-HYMXReport") val HYMXReport: String? = null,
        @SerializedName("1-04-RHBKReport") val RHBKReport: String? = null,
        @SerializedName("1-05-QDReport") val QDReport: String? = null,
        @SerializedName("1-06-YYSDReport") val YYSDReport: String? = null,
        @SerializedName("1-07-ZTQYReport") val ZTQYReport: String? = null,
        @SerializedName("1-08-ZDXQReport") val ZDXQReport: String? = null,
        @SerializedName("1-09-ZFZDReport") val ZFZDReport: String? = null,
        @SerializedName("1-10-KPZDReport") val KPZDReport: String? = null,
        @SerializedName("1-11-SYRYReport") val SYRYReport: String? = null,
        @SerializedName("1-12-DCRYReport") val DCRYReport: String? = null,
        @SerializedName("1-13-ZZRYReport") val ZZRYReport: String? = null,
        @SerializedName("1-14-TCReport") val TCReport: String? = null,
        @SerializedName("1-15-TCYYReport") val TCYYReport: String? = null,
        @SerializedName("1-16-ZCReport") val ZCReport: String? = null,
        @SerializedName("1-17-GJReport") val GJReport: String? = null,
        @SerializedName("1-18-LSCReport") val LSCReport: String? = null,
        @SerializedName("1-19-CPFLReport") val CPFLReport: String? = null,
        @SerializedName("1-20-CPKMReport") val CPKMReport: String? = null,
        @SerializedName("1-21-XSPHReport") val XSPHReport: String? = null,
        @SerializedName("1-22-FLPHReport") val FLPHReport: String? = null,
        @SerializedName("1-23-DBCPReport") val DBCPReport: String? = null,
        @SerializedName("1-24-GGTJReport") val GGTJReport: String? = null,
        @SerializedName("0-01-TITLEReport") val TITLEReport: String? = null//标题
    )

    /**
     * Header binds only the 0-reportTitle key, so an unmatched key leaves the title null.
     */
    data class Header(
        @SerializedName("0-reportTitle") val reportTitle: String? = null
    )

    /**
     * Footer likewise binds only the 2-reportFoot key.
     */
    data class Footer(
        @SerializedName("2-reportFoot") val reportFoot: String? = null
    )

    /**
     * Type argument passed to BaseResponse; its one text field has no default, unlike every other
     * property here.
     */
    data class Data(
        val reportPrnTxt: String
    )
}
