/*
 * Defines the contract for locally stored orders keyed by saas order key: single and batch
 * lookups, writes and deletes that return nothing, paged filtered queries, and tracking of orders
 * still waiting to upload.
 */
package com.pelvatix.mendianbao.v3.data.mendian.local.order

import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderEntity

import io.reactivex.Maybe
import io.reactivex.Single

interface MenDianOrderRepository {
    /**
     * Returns a Maybe, so a lookup can complete without an order rather than always emitting one.
     */
    fun queryOrderBySaasOrderKey(saasOrderKey: String): Maybe<OrderEntity>
    fun queryOrdersBySaasOrderKey(saasOrderKeys: List<String>): Single<List<OrderEntity>>
    fun insertOrUpdateOrder(order: OrderEntity)
    fun queryNotUploadOrderKeys(): Single<List<String>>
    fun updateUploadResult(results: List<UploadResult>)
    fun deleteOrder(order: OrderEntity)
    fun deleteOrderBySaasOrderKey(saasOrderKey: String)
    fun queryOrders(params: QueryOrderParams): Single<List<OrderEntity>>
    fun filterUploadFailedOrders()
}
