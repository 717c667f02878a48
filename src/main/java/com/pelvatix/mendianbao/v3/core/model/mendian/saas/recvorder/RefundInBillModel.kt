package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel

import java.io.Serializable

/**
 * Title:小票模型
 */

class RefundInBillModel(
        var tips:Int = 0,
        var printLst:List<PrintContentModel>?=null,
        var printContent:String?=null): Serializable
