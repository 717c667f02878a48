/*
 * Keeps orders in their own Realm database and serves the order list queries, single-order
 * lookups, deletes and upload tracking. Each query opens a Realm instance from the base DAO,
 * builds a query on OrderEntity, and emits either detached copies or plain order keys through an
 * Rx Single. Writes go through the base class helpers or a Realm transaction. Upload tracking is a
 * cycle: queryNotUploadOrderKeys lists pending keys, and updateUploadResult then writes each
 * UploadResult outcome back onto the matching orders.
 */
package com.pelvatix.mendianbao.v3.data.mendian.local.order

import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.data.mendian.local.BaseRealmDao
import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderEntity
import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderUploadStatus
import io.reactivex.Maybe
import io.reactivex.Single
import io.realm.RealmConfiguration
import io.realm.Sort
import java.util.Calendar
import timber.log.Timber

class RealmMenDianOrderRepository : BaseRealmDao(), MenDianOrderRepository {
    /**
     * Orders live in a separate Realm file with their own module and schema version, so any change
     * to the order schema needs REALM_VERSION raised and OrderMigration extended.
     */
    override val config: RealmConfiguration = RealmConfiguration.Builder()
        .modules(OrderRealmModule())
        .name(REALM_NAME)
        .schemaVersion(REALM_VERSION)
        .migration(OrderMigration())
        .build()

    /**
     * Filters by status, optional subtype, optional day and optional keyword, sorts by orderKey
     * descending, then cuts out one page in memory from the full result.
     */
    override fun queryOrders(params: QueryOrderParams): Single<List<OrderEntity>> =
        Single.create {
            Timber.i("queryOrders(): params = $params")

            getRealmInstance().use { realm ->
                realm.where(OrderEntity::class.java)
                    .equalTo(OrderEntity::orderStatus.name, params.orderStatus.value)
                    .apply {
                        // ALL means no subtype restriction, so the condition is left out.
                        if (params.orderSubType != OrderSubType.ALL) {
                            equalTo(OrderEntity::orderSubType.name, params.orderSubType.value)
                        }
                    }
                    .apply {
                        params.date?.let { date ->
                            val calendar = Calendar.getInstance()
                            calendar.time = date
                            calendar[Calendar.HOUR_OF_DAY] = 0
                            calendar[Calendar.MINUTE] = 0
                            calendar[Calendar.SECOND] = 0
                            calendar[Calendar.MILLISECOND] = 0
                            // Truncating to midnight and adding one day gives the start of the day
                            // after params.date, which is the exclusive upper bound for both
                            // branches below.
                            calendar.add(Calendar.DATE, 1)

                            // Saved and submitted orders match everything created before the end
                            // of that day, so older open orders still show; other statuses match
                            // only orders checked out during that day.
                            when (params.orderStatus) {
                                OrderStatus.SAVED,
                                OrderStatus.SUBMITTED -> {
                                    Timber.v("queryOrders(): calendar = ${calendar.time}")
                                    lessThan(OrderEntity::createTime.name, calendar.time)
                                }
                                else -> {
                                    // For a date of day D at 15:20, before is 00:00 of D+1 and
                                    // after is 00:00 of D, so checkoutTime must fall in [D 00:00,
                                    // D+1 00:00).
                                    val before = calendar.time
                                    calendar.add(Calendar.DATE, -1)
                                    val after = calendar.time

                                    Timber.v("queryOrders(): before = $before, after = $after")
                                    lessThan(OrderEntity::checkoutTime.name, before)
                                        .greaterThanOrEqualTo(OrderEntity::checkoutTime.name, after)
                                }
                            }
                        }
                    }
                    .apply {
                        // orderKey matches on a substring, while channel, table and mobile need an
                        // exact match; the group keeps the OR from escaping the AND filters above.
                        if (params.keyword.isNotEmpty()) {
                            this.beginGroup()
                                .contains(OrderEntity::orderKey.name, params.keyword)
                                .or()
                                .equalTo(OrderEntity::channelName.name, params.keyword)
                                .or()
                                .equalTo(OrderEntity::tableName.name, params.keyword)
                                .or()
                                .equalTo(OrderEntity::userMobile.name, params.keyword)
                                .endGroup()
                        }
                    }
                    .sort(OrderEntity::orderKey.name, Sort.DESCENDING)
                    .findAll()
                    .run {
                        // Pages are 1-based and the positions are inclusive: page 2 with pageSize
                        // 10 gives startPosition 10 and endPosition 19.
                        val startPosition = (params.page - 1) * params.pageSize
                        val endPosition = params.pageSize + startPosition - 1

                        Timber.i("queryOrders(): result size = $size, startPosition = $startPosition, endPosition = $endPosition")

                        // With start 10 and end 19: size 25 returns rows 10..19; size 15 returns
                        // rows 10..14; size 8 or 10 returns an empty list, because the start lies
                        // past the last row.
                        val page = if (size > endPosition) {
                            slice(startPosition..endPosition)
                        } else if (startPosition + 1 > size || endPosition < size) {
                            // startPosition 小于 size，且 endPosition 大于或等于 size 时把所有后边的记录都返回
                            // 其余返回空
                            emptyList()
                        } else slice(startPosition..(size - 1))

                        Timber.i("queryOrders(): page size = ${page.size}")

                        if (this != null) {
                            // copyFromRealm detaches the page so the entities stay readable after
                            // the instance is closed.
                            it.onSuccess(realm.copyFromRealm(page))
                        } else {
                            it.onSuccess(emptyList())
                        }
                        realm.close()
                    }
            }
        }

    override fun queryOrdersBySaasOrderKey(saasOrderKeys: List<String>): Single<List<OrderEntity>> =
        Single.create {
            getRealmInstance().use { realm ->
                realm.where(OrderEntity::class.java)
                    .`in`(OrderEntity::orderKey.name, saasOrderKeys.toTypedArray())
                    .findAll()
                    .run {
                        if (this != null) {
                            it.onSuccess(realm.copyFromRealm(this))
                        } else {
                            it.onSuccess(emptyList())
                        }

                        realm.close()
                    }
            }
        }

    override fun queryOrderBySaasOrderKey(saasOrderKey: String): Maybe<OrderEntity> =
        queryByInternal<OrderEntity>(OrderEntity::class, PRIMARY_KEY, saasOrderKey)

    /**
     * Returns keys of completed or disposed orders whose upload has not happened or has failed,
     * that is, the orders still waiting to be sent.
     */
    override fun queryNotUploadOrderKeys(): Single<List<String>> =
        Single.create {
            getRealmInstance().use { realm ->
                realm.where(OrderEntity::class.java)
                    .`in`(
                        OrderEntity::uploadStatus.name,
                        NOT_UPLOAD_OR_FAILED
                    )
                    .`in`(
                        OrderEntity::orderStatus.name,
                        COMPLETED_OR_DISPOSED
                    )
                    .findAll()
                    .run {
                        if(this != null) {
                            it.onSuccess(map { order -> order.orderKey })
                        } else {
                            it.onSuccess(emptyList())
                        }
                        realm.close()
                    }
            }
        }

    override fun insertOrUpdateOrder(order: OrderEntity) {
        Timber.v("insertOrUpdateOrder(): order ${order.orderKey}")

        // orderKey is the primary key used for lookups and deletes, so an empty key is rejected
        // before it can be stored.
        if (order.orderKey.isEmpty()) throw IllegalArgumentException("Order saasOrderKey cannot be empty")

        insertOrUpdateInternal(order)
    }

    override fun deleteOrder(order: OrderEntity) {
        deleteInternal(OrderEntity::class, PRIMARY_KEY, order.orderKey)
    }

    override fun deleteOrderBySaasOrderKey(saasOrderKey: String) {
        deleteByInternal(OrderEntity::class, PRIMARY_KEY, saasOrderKey)
    }

    override fun updateUploadResult(results: List<UploadResult>) {
        if (results.isEmpty()) return

        // Indexing by orderKey lets each stored order find its result in one lookup; if two
        // results share a key, the later one wins.
        val ordersMap = mutableMapOf<String, UploadResult>()
        for (result in results) {
            ordersMap[result.orderKey] = result
        }

        Timber.v("markUploaded(): ordersMap =  $ordersMap")

        getRealmInstance().use { realm ->
            realm.where(OrderEntity::class.java)
                .`in`(PRIMARY_KEY, ordersMap.keys.toTypedArray())
                .findAll()
                .run {
                    if (this != null) {
                        Timber.v("markUploaded(): Found $size orders")
                        realm.executeTransaction {
                            forEach {
                                // Results whose key matches no stored order are ignored, because
                                // only rows found by the query are visited.
                                val result = ordersMap[it.orderKey]

                                if (result != null) {
                                    it.uploadStatus = result.uploadStatus.value
                                    it.uploadFailedReason = result.failedReason
                                }
                            }
                        }
                    }

                    realm.close()
            }
        }
    }

    /**
     * Deletes every order whose upload status is anything other than FAILED, leaving only the
     * failed orders in the database.
     */
    override fun filterUploadFailedOrders() {
        getRealmInstance().use {realm ->
            realm.where(OrderEntity::class.java)
                .notEqualTo(OrderEntity::uploadStatus.name, OrderUploadStatus.FAILED.value)
                .findAll()
                .run {
                    Timber.i("filterUploadFailedOrders(): removing $size records")
                    realm.executeTransaction {
                        this.deleteAllFromRealm()
                    }

                    realm.close()
                }
        }
    }

    companion object {
        private const val REALM_NAME = "realm_order"
        private const val REALM_VERSION = 1L

        private const val PRIMARY_KEY = "orderKey"

        /**
         * The status values are converted to Int because the `in` filter compares them against the
         * stored integer fields.
         */
        private val NOT_UPLOAD_OR_FAILED = arrayOf(
            OrderUploadStatus.NOT_UPLOAD.value.toInt(),
            OrderUploadStatus.FAILED.value.toInt()
        )

        private val COMPLETED_OR_DISPOSED = arrayOf(
            OrderStatus.COMPLETED.value.toInt(),
            OrderStatus.DISPOSED.value.toInt()
        )
    }
}
