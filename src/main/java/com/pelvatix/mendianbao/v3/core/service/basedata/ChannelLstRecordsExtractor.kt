/*
 * RxJava Function that unwraps a channel list response into its channel records, for use in a map
 * step of a stream.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.channel.ChannelRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.channel.GetChannelLstResponse

import io.reactivex.functions.Function

private object ChannelLstRecordsExtractor : Function<GetChannelLstResponse, List<ChannelRecord>> {

    /**
     * After checkSuccess, a null data throws NullDataException naming BaseRecordsData, while a
     * null records field becomes an empty list.
     */
    override fun apply(t: GetChannelLstResponse): List<ChannelRecord> = (t.checkSuccess().data
        ?: throw NullDataException(BaseRecordsData::class)).records
        ?: emptyList()

}
