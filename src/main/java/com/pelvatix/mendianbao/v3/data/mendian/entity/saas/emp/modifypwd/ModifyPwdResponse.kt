/*
 * Password-change response bound to an empty Data class rather than Unit, so its payload exposes
 * no fields to read.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.emp.modifypwd

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class ModifyPwdResponse : BaseResponse<ModifyPwdResponse.Data>() {

    /**
     * Data为空！
     */
    class Data
}
