/*
 * Maps an add-delivery response straight to its model through the imported transform extension,
 * adding no handling of its own.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.mapper.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.AddDeliveryResponse

private val CloudOrderDeliveryMapper = AddDeliveryResponse::transform

internal fun mapAddDeliveryModel(response: AddDeliveryResponse) = CloudOrderDeliveryMapper(response)
