/*
 * Carries the upload outcome for one order, which RealmMenDianOrderRepository.updateUploadResult
 * copies onto the stored order.
 */
package com.pelvatix.mendianbao.v3.data.mendian.local.order

import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderUploadStatus

data class UploadResult(
    val orderKey: String,
    val uploadStatus: OrderUploadStatus,
    val failedReason: String
) {
    /**
     * Success always has an empty failure reason; failure carries the caller's reason text.
     */
    companion object {
        @JvmStatic
        fun forSuccess(orderKey: String) =
            UploadResult(
                orderKey,
                OrderUploadStatus.SUCCESS,
                ""
            )

        @JvmStatic
        fun forFailed(orderKey: String, reason: String) =
            UploadResult(
                orderKey,
                OrderUploadStatus.FAILED,
                reason
            )
    }
}
