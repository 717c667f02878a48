/*
 * Holds the mutable fields shared by the operation models in this package. Every constructor
 * parameter has a default, so subclasses call the no-argument form and callers set fields
 * afterwards.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel

open class BaseRecvOrderOperationModel(
    var mOrderKey: String = "",
    var mSaasOrderKey: String? = null,
    var mSaasOrderNo: String? = null,
    var mOrderStatus: Int = 0,
    var mTakeoutConfirmTime: String? = null,
    var mPrintList: List<PrintContentModel>? = null,
    var mPayStatus: Int = 0,
    var mPrintText: String? = null,
    var mTakeoutDeliveryTime: String? = null,
    var orderSubtype:Int? = null,
    var canalPrintText:String? = null
)
