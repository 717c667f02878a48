/*
 * Converts channel records into channel models, one model per record in the same list order.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base

import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.channel.ChannelRecord

fun List<ChannelRecord>.transform(): List<ChannelModel> = map { it.transform() }

/**
 * Key and name pass through toNonNullString, while ID and code are copied as they stand.
 */
fun ChannelRecord.transform(): ChannelModel = run {
    ChannelModel(
        channelKey = channelKey.toNonNullString(),
        channelName = channelName.toNonNullString(),
        channelID = channelID,
        channelCode = channelCode
    )
}
