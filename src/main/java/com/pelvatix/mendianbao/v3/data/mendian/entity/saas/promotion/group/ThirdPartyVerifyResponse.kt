/*
 * Pairs BaseResponse with a nested Data subclass of BaseRecordsData that holds
 * ThirdPartyVerifyRecord items.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.group

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class ThirdPartyVerifyResponse: BaseResponse<ThirdPartyVerifyResponse.Data>() {
    class Data: BaseRecordsData<ThirdPartyVerifyRecord>()
}
