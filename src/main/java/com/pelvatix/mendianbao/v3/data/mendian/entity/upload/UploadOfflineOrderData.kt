/*
 * Holds an offline-order upload result as failed and successful lists, each entry an order key
 * with an optional reason.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.upload

class UploadOfflineOrderData(
    // 上传失败的离线订单
    val failedOrderKeys: List<Result>?,
    // 上传成功的离线订单
    val successfulOrderKeys: List<Result>?
) {
    class Result(
        val orderKey: String? = null,
        val reason: String? = null
    )
}
