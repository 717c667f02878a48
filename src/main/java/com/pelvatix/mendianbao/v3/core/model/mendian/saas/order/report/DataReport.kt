/*
 * Carries a fixed set of report values as one immutable data class, with one String per report.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report

/**
 * All 25 properties are non-null Strings with no defaults, so construction needs every value;
 * equals, hashCode, copy and componentN cover them in declaration order.
 */
data class DataReport(
    val ZHReport: String,
    val HYHZReport: String,
    val HYMXReport: String,
    val RHBKReport: String,
    val QDReport: String,
    val YYSDReport: String,
    val ZTQYReport: String,
    val ZDXQReport: String,
    val ZFZDReport: String,
    val KPZDReport: String,
    val SYRYReport: String,
    val DCRYReport: String,
    val ZZRYReport: String,
    val TCReport: String,
    val TCYYReport: String,
    val ZCReport: String,
    val GJReport: String,
    val LSCReport: String,
    val CPFLReport: String,
    val CPKMReport: String,
    val XSPHReport: String,
    val DBCPReport: String,
    val GGTJReport: String,
    val FLPHReport: String,
    val TITLEReport: String


)
