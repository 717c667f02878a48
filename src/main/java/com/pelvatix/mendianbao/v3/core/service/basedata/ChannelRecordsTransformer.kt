/*
 * Module-internal Kotlin function value that turns a list of channel records into ChannelModel
 * objects through the imported transform extension.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ChannelModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.channel.ChannelRecord

internal object ChannelRecordsTransformer : (List<ChannelRecord>) -> List<ChannelModel> {
    override fun invoke(p1: List<ChannelRecord>): List<ChannelModel> = p1.transform()
}
