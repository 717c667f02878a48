/*
 * Fixes the generic envelope to a records payload of base data version rows, so the type arguments
 * stay in the class signature.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class GetBaseDataVersionLstResponse : BaseResponse<GetBaseDataVersionLstResponse.Data>() {
    class Data : BaseRecordsData<BaseDataVersionRecord>()
}
