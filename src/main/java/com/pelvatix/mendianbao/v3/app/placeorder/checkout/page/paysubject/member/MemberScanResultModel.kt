/*
 * Holds a scanned code and a keyword, both empty by default.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.member

data class MemberScanResultModel(var scanCode: String = "", var keyWord: String = "")
