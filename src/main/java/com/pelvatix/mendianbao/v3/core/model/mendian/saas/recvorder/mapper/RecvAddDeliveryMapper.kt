/*
 * Maps the add-delivery and cancel-delivery responses to fresh, empty models. No field of either
 * response is read, so the result only signals that a response came back.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.mapper

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.AddDeliveryModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RecvOrderCancelDeliveryModel
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.AddDeliveryResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.CancelDeliveryResponse

fun AddDeliveryResponse.transform() = AddDeliveryModel()

fun CancelDeliveryResponse.transform() = RecvOrderCancelDeliveryModel()
