/*
 * Response with a Unit payload, so it models no result data.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.print

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class PrintFormatResponse: BaseResponse<Unit>()
