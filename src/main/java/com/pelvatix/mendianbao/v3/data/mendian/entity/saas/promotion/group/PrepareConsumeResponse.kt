/*
 * Types BaseResponse with a single PrepareConsumeRecord rather than a record list.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.group

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class PrepareConsumeResponse: BaseResponse<PrepareConsumeRecord>()
