/*
 * Mutable trade status; payStatus starts at -1 and dynamicIdType at pos_pay.
 */
package com.pelvatix.mendianbao.v3.abcp.face.payresult

class PayTrade {

    var payStatus = - 1
    var tradeNo : String?=null
    var subCode:String?=null
    var subMsg:String?=null
    var dynamicIdType:String = "pos_pay"
}
