/*
 * Converts a list of untreated records into untreated models through the imported list transform
 * extension.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.UntreatedModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.untreated.UntreatedRecord

/**
 * Typed as an extension function, so the list is passed as receiver rather than as argument.
 */
private val CloudGetUntreatedMapper: List<UntreatedRecord>.() -> List<UntreatedModel> =
        List<UntreatedRecord>::transform

/**
 * Written as a receiver call; records becomes the receiver of transform.
 */
internal fun mapUntreatedModels(records: List<UntreatedRecord>) = records.CloudGetUntreatedMapper()
