/*
 * Holds failed and successful offline-order upload results.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.mitavik.upload

data class UploadOfflineOrderModel(
    val failedOrderKeys: List<Result>,
    val successfulOrderKeys: List<Result>
) {
    data class Result(
        val orderKey: String = "",
        val reason: String = ""
    )

    /**
     * Recomputed on each read, so 2 failed plus 3 successful gives 5.
     */
    val total: Int
        get() = failedOrderKeys.size + successfulOrderKeys.size
}
