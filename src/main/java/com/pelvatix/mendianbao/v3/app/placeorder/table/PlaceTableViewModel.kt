/*
 * Backs a table-picking screen for placing orders by wrapping five server requests: the table
 * status list, lock lookup, locking, unlocking and fetching an order by its key. Each request
 * method hands its outcome to an optional callback: a result and null on success, or null (or the
 * input table) and the throwable on error. currentTable is the shared state: loadCurrentTable sets
 * it, backToTable releases its lock and clears it, and tableUpdate compares push messages against
 * it. refresh polls the table list in the background unless a config flag is off or
 * focusTableAndEnterPlaceFood is true, and it reports each completed poll through needRefresh.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.table

import android.annotation.SuppressLint
import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils

import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestViewModel
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestObserver
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.CancelTableLockedUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.GetOrderByOrderKeyUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.GetTableStatusLstUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.TableLockedUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.TableQueryTableLockedUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusModel
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy
import com.pelvatix.mendianbao.v3.core.service.order.orderbykey.GetOrderByOrderKeyParams
import com.pelvatix.mendianbao.v3.core.service.order.tableoperation.CancelTableLockedParams
import com.pelvatix.mendianbao.v3.core.service.order.tableoperation.TableLockedParams
import com.pelvatix.mendianbao.v3.core.service.order.tableoperation.TableQuerytablelockedParams
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.CancelTableLockedResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.TableLockedResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.TableQuerytablelockedResponse
import com.pelvatix.mendianbao.v3.push.data.msg.TableStatusPush

/**
 * Every use case is built from the global App.service, not from the service constructor property,
 * and each is disposed in onCleared.
 */
class PlaceTableViewModel(application: Application,
                          val service: CoreService
) : BaseRequestViewModel() {

    companion object {

        /**
         * Builds the ViewModel from the App singleton's instance and service.
         */
        fun newInstance() = PlaceTableViewModel(
                App.instance as Application,
                App.service)
    }

    /**
     * Null means no table is in focus, so tableUpdate ignores every push until loadCurrentTable
     * sets a table.
     */
    var currentTable: TableStatusModel? = null

    private val getTableStatusUseCase: GetTableStatusLstUseCase =
            App.service.create { GetTableStatusLstUseCase(it) }
    private val getOrderByOrderKeyUseCase: GetOrderByOrderKeyUseCase =
            App.service.create { GetOrderByOrderKeyUseCase(it) }
    private val tableQueryTableLockedUseCase: TableQueryTableLockedUseCase =
            App.service.create { TableQueryTableLockedUseCase(it) }
    private val tableLockedUseCase: TableLockedUseCase =
            App.service.create { TableLockedUseCase(it) }

    private val cancelTableLockedUseCase: CancelTableLockedUseCase =
            App.service.create { CancelTableLockedUseCase(it) }

    /**
     * Releases each use case once the ViewModel ends, so every request method must be called
     * before this point.
     */
    override fun onCleared() {
        super.onCleared()
        getTableStatusUseCase.dispose()
        getOrderByOrderKeyUseCase.dispose()
        tableQueryTableLockedUseCase.dispose()
        tableLockedUseCase.dispose()
        cancelTableLockedUseCase.dispose()
    }

    fun loadCurrentTable(table:String?, saasOrder:String?){
        // If either value is null or empty, currentTable keeps its previous value, and the !!
        // operators below cannot throw.
        if(TextUtils.isEmpty(table)||TextUtils.isEmpty(saasOrder)){ return }
        currentTable = TableStatusModel(tableName = table!!,saasOrderKey = saasOrder!!)
    }

    fun backToTable(){
        // Clears the flag first, so refresh resumes polling after leaving the table.
        focusTableAndEnterPlaceFood.value = false
        if (currentTable != null) {
            // Sends the unlock with no callback, and currentTable is cleared below without waiting
            // for the response.
            cancelTableLocked(currentTable!!)
        }
        currentTable = null
    }

    // 刷新次数，每次刷新完成后通过 needRefresh 通知
    var temp = 0
    /**
     * Receives temp before it is incremented, so the first refresh emits 0, the next 1, and so on;
     * each emission is a new value even if the data did not change.
     */
    var needRefresh = MutableLiveData<Int>()

    fun queryTableLocked(table: TableStatusModel, block: ((TableStatusModel?, Throwable?) -> Unit)? = null) {

        tableQueryTableLockedUseCase.execute(object : RequestObserver<TableQuerytablelockedResponse>(this) {
            override fun onNext(data: TableQuerytablelockedResponse) {
                // Writes the server's lock string into the caller's own table object, using an
                // empty string when data is null, and passes that same object back.
                block?.invoke(table.apply { this.lockedBy = data.data ?: "" }, null)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                // On error the table is returned unchanged along with the throwable.
                block?.invoke(table, t)
            }

        }, TableQuerytablelockedParams(tableName = table.tableName, saasOrderKey = table.saasOrderKey))

    }

    // 按桌名和订单号查询锁台信息
    fun queryTableLocked(tableName: String?,
                         saasOrderKey: String?,
                         block: ((String?, String?, Throwable?) -> Unit)? = null) {
        // Without both keys no request is made, and the callback gets (null, null, null), the same
        // triple as a successful lookup whose data is null.
        if (TextUtils.isEmpty(tableName)||TextUtils.isEmpty(saasOrderKey)){
            block?.invoke(null,null,null)
            return
        }
        tableQueryTableLockedUseCase.execute(object : RequestObserver<TableQuerytablelockedResponse>(this) {
            override fun onNext(data: TableQuerytablelockedResponse) {
                // The first argument is the user holding the lock from another device, or null;
                // the second is the raw lock string.
                val lockedBy=userOfTableLockedByCurrentDevice(data.data)
                block?.invoke(lockedBy,data.data, null)

            }

            override fun onError(t: Throwable) {
                super.onError(t)
                block?.invoke(null,null, t)
            }

        }, TableQuerytablelockedParams(tableName = tableName!!, saasOrderKey = saasOrderKey!!))

    }

    /** 被其他设备锁台则返回其锁台人，否则返回null */
    fun userOfTableLockedByCurrentDevice(lockedBy: String?): String? {
        if (TextUtils.isEmpty(lockedBy)) {
            return null
        }
        // The lock string is split by TableStatusModel helpers into a device id and a user;
        // without a device id the table counts as not locked by another device.
        val deviceId = TableStatusModel.deviceIdOftableLocked(lockedBy!!)
        if (TextUtils.isEmpty(deviceId)) {
            return null
        }
        val client = App.service.config.clientConfig.deviceHeader?.uid
        // For example, a lock made on device A while this client's uid is B returns the user part;
        // if the uid is A, or the uid is unknown, null is returned.
        if (client != null && client != deviceId) {
            return TableStatusModel.userOftableLocked(lockedBy)
        }
        return null
    }

    fun tableLocked(tableName: String?, saasOrderKey: String?, preLockedBy:String?="",  block: ((Any?, Throwable?) -> Unit)? = null) {

        // Missing keys skip the request and report (null, null).
        if (TextUtils.isEmpty(tableName)||TextUtils.isEmpty(saasOrderKey)){
            block?.invoke(null,null)
            return
        }
        tableLockedUseCase.execute(object : RequestObserver<TableLockedResponse>(this) {
            override fun onNext(data: TableLockedResponse) {
                block?.invoke(data, null)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                block?.invoke(null, t)
            }

        },
                if (TextUtils.isEmpty(preLockedBy)){
                    TableLockedParams(tableName = tableName!!, saasOrderKey = saasOrderKey!!, preLockedBy = "")
                }else{
                    TableLockedParams(tableName = tableName!!, saasOrderKey = saasOrderKey!!, preLockedBy = preLockedBy!!)
                })
    }

    /**
     * Sends table.lockedBy as preLockedBy, so calling queryTableLocked(table) first passes along
     * the lock string the server just returned.
     */
    fun tableLocked(table: TableStatusModel, block: ((Any?, Throwable?) -> Unit)? = null) {

        tableLockedUseCase.execute(object : RequestObserver<TableLockedResponse>(this) {
            override fun onNext(data: TableLockedResponse) {
                block?.invoke(data, null )
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                block?.invoke(null, t)
            }

        }, TableLockedParams(tableName = table.tableName, saasOrderKey = table.saasOrderKey, preLockedBy = table.lockedBy))
    }

    /**
     * Unlocks by table name and order key only; currentTable is not changed here.
     */
    fun cancelTableLocked(table: TableStatusModel, block: ((Any?, Throwable?) -> Unit)? = null) {

        cancelTableLockedUseCase.execute(object : RequestObserver<CancelTableLockedResponse>(this) {
            override fun onNext(data: CancelTableLockedResponse) {
                block?.invoke(data, null)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                block?.invoke(null, t)
            }

        }, CancelTableLockedParams(tableName = table.tableName, saasOrderKey = table.saasOrderKey))
    }

    /**
     * Only the order key is sent; the table name plays no part in this lookup.
     */
    fun getTableInfo(table: TableStatusModel, block: ((Any?, Throwable?) -> Unit)? = null) {
        getOrderByOrderKeyUseCase.execute(object : RequestObserver<OrderModel>(this) {
            override fun onNext(data: OrderModel) {
                block?.invoke(data, null)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                block?.invoke(null, t)
            }

        }, GetOrderByOrderKeyParams(saasOrderKey = table.saasOrderKey))
    }

    /**
     * Posted by tableUpdate when the focused table is locked by a different device.
     */
    var lockedByOtherPerson = MutableLiveData<TableStatusPush.Table>()

    /** 全局桌台信息 */
    fun getTableInfo(showLoading: Boolean = true, block: ((Any?, Throwable?) -> Unit)? = null) {
        // showLoading picks the observer: a RequestObserver tied to this ViewModel, or a plain
        // DefaultObserver. Both read from the cloud only and store the list globally.
        if (showLoading) {
            getTableStatusUseCase.execute(object : RequestObserver<List<TableStatusModel>>(this) {
                override fun onNext(data: List<TableStatusModel>) {
                    // The global table info is replaced before the callback runs, so the callback
                    // already sees the new bundle.
                    App.service.basicData.tableInfo = TableStatusBundle(data)
                    block?.invoke(data, null)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    block?.invoke(null, t)
                }
            }, CacheStrategy.CLOUD_ONLY)
        } else {
            // This is the background path that refresh uses.
            getTableStatusUseCase.execute(object : DefaultObserver<List<TableStatusModel>>() {
                override fun onNext(data: List<TableStatusModel>) {
                    App.service.basicData.tableInfo = TableStatusBundle(data)
                    block?.invoke(data, null)
                }

                @SuppressLint("MissingSuperCall")
                override fun onError(t: Throwable) {
                    super.onError(t)
                    block?.invoke(null, t)
                }
            }, CacheStrategy.CLOUD_ONLY)
        }
    }

    // 正在点菜时是否需要自动更新状态
    var focusTableAndEnterPlaceFood:MutableLiveData<Boolean> =  MutableLiveData()
    init {
        // Starts as false rather than null, so the == true check in refresh lets polling run.
        focusTableAndEnterPlaceFood.value= false
    }
    fun refresh(){
        // A null config or flag counts as false, and then nothing is requested.
        if(Config.coreConfig?.isTableSec?:false) {
            if (focusTableAndEnterPlaceFood.value==true) return
            // Both callback arguments are ignored, so needRefresh fires after an error as well as
            // after success.
            getTableInfo(false) { _, _ ->
               needRefresh.value = temp++
            }
        }
    }

    fun tableUpdate(tableUpdate: TableStatusPush){
        // Empty pushes, or pushes with no table in focus, are dropped.
        if (tableUpdate.change.size<=0) return
        if (currentTable==null) return
        tableUpdate.change.forEach {
            // Only entries for the focused table that carry a lock string are checked.
            if (it.tableName ==currentTable!!.tableName &&
                    !TextUtils.isEmpty(it.lockedBy)){
                var deviceId = TableStatusModel.deviceIdOftableLocked(it.lockedBy!!)
                // return@forEach skips only this entry and moves on to the next.
                if (TextUtils.isEmpty(deviceId)) return@forEach
               // 自助不要显示
                if (deviceId=="ZI_ZHU") return@forEach
                val client = App.service.config.clientConfig.deviceHeader?.uid
                // The first entry locked by a different known device is posted, and the whole
                // method returns, so later entries are not examined.
                if (client != null && client != deviceId) {
                    // Assigning value on MutableLiveData must happen on the main thread, so push
                    // handling has to run there.
                    lockedByOtherPerson.value =it
                    return
                }
            }
        }
    }
}
