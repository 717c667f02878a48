/*
 * Binds the shared BaseResponse wrapper to UploadOfflineOrderData as the payload of an
 * offline-order upload reply.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.upload

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class UploadOfflineOrderResponse : BaseResponse<UploadOfflineOrderData>()
