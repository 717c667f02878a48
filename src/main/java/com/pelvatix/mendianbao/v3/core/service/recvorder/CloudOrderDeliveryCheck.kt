/*
 * Validates an add-delivery response by running the shared checkSuccess extension and returning
 * its result.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.AddDeliveryResponse

private val CloudOrderDeliveryCheck = AddDeliveryResponse::checkSuccess

internal fun mapAddDeliveryResponse(response: AddDeliveryResponse) = CloudOrderDeliveryCheck(response)
