/*
 * Concrete BaseLstResponse subclass whose element type is String.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.cancel

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseLstResponse

class BatchCancelResponse : BaseLstResponse<String>()
