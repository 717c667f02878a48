/*
 * Binds the envelope to a records payload of channel rows; the out projection also admits
 * ChannelRecord subtypes.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.channel

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class GetChannelLstResponse : BaseResponse<BaseRecordsData<out ChannelRecord>>()
