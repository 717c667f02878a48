/*
 * Log-adding response typed with Any, so its payload has no declared shape.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.log

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class AddLogResponse : BaseResponse<Any>()
