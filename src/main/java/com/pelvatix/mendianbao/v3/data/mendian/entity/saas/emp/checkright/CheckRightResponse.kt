/*
 * Response type with a Unit payload, so it carries no typed data to read.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.emp.checkright

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class CheckRightResponse : BaseResponse<Unit>()
