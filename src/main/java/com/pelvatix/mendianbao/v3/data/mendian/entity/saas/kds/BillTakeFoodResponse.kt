/*
 * Bill take-food response bound to an empty Data class, so its payload exposes no fields to read.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.kds

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class BillTakeFoodResponse : BaseResponse<BillTakeFoodResponse.Data>() {

    /**
     * Data为空！
     */
    class Data
}
