/*
 * Builds and sends the content shown on a KDS call screen. buildKdsParams maps orders to display
 * rows, sorts them by call state and visitor code, and puts the current order first; kds then
 * posts the result to the device at the address in the params. getVisitorCode derives the short
 * code shown for each order.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order

import com.pelvatix.mendianbao.v3.core.interactor.api.kds.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.CallScreenOrderModel
import com.pelvatix.mendianbao.v3.core.service.localorder.GetLocalOrderCallScreenLstParams
import com.pelvatix.mendianbao.v3.data.kdsapi.client.KdsApiClient
import com.pelvatix.mendianbao.v3.data.kdsapi.client.service.KdsApiService
import com.pelvatix.mendianbao.v3.data.kdsapi.entity.KdsContentParams
import com.pelvatix.mendianbao.v3.data.kdsapi.entity.KdsParams

import io.reactivex.Observable

/**
 * Shared by every kds call and replaced on each one, so it holds only the client for the most
 * recent address.
 */
private lateinit var kdsApiService: KdsApiService

fun kds(params: GetLocalOrderCallScreenLstParams, kdsParams: KdsParams): Observable<Boolean> {
    val kdsBaseUrl = "http://${params.ip}:${params.port}/"
    kdsApiService = KdsApiClient(KdsApiClient.Config(kdsBaseUrl)).kdsApiService
    // The value returned by checkSuccess is discarded; any emission that gets past it becomes
    // true.
    return kdsApiService.kds(kdsParams)
            .map { it.checkSuccess() }
            .map {
                true
            }
            .toObservable()
}

/**
 * 获取来客单号
 */
private fun getVisitorCode(saasOrderKey: String = ""): String {
    // Example: a key ending in 5678 gives 5678, the key 123 is returned as 123, and an empty key
    // gives the last four digits of the clock; the catch falls back to a random number from 1000
    // to 9999.
    return try {
        if (saasOrderKey.isEmpty()) {
            val timeMillis = System.currentTimeMillis().toString()
            timeMillis.substring(timeMillis.length - 4, timeMillis.length)
        } else {
            if (saasOrderKey.length > 4) {
                saasOrderKey.substring(saasOrderKey.length - 4, saasOrderKey.length)
            } else {
                saasOrderKey
            }
        }
    } catch (e: Exception) {
        ((Math.random() * 9000).toInt() + 1000).toString()
    }
}

/**
 * 构建kds参数
 * Kds显示规则：
 * 1、按叫号状态正序
 * 2、未叫号的按来客单号正序，已叫号的按来客单号逆序
 * 3、当前订单即使未叫号，也要显示在最前面
 * @WaitCall("0"),//等待叫号
 * @CallFinish("2")//叫号完成
 */
fun buildKdsParams(
        orderLst: List<CallScreenOrderModel>,
        params: GetLocalOrderCallScreenLstParams
): KdsParams {
    val kdsContentLst = ArrayList<KdsContentParams>()
    val currentOrderModel = params.currentOrderModel
    orderLst.forEach { order ->
        val kdsContent = KdsContentParams(
                waiterNum = order.channelKey,
                orderType = order.orderSubType,
                orderTime = order.createTime,
                visitorCode = getVisitorCode(order.saasOrderKey),
                userName = order.userName,
                callStatus = order.takeFood,
                kdsType = 1,
                remark = ""
        )
        kdsContentLst.add(kdsContent)
    }
    // Visitor codes are compared as strings, which matches numeric order only when they have the
    // same length, so 123 ranks above 1000.
    val kdsList = kdsContentLst
            .filter {
                //按来客单号逆序
                it.callStatus == "2"
            }
            .sortedByDescending {
                it.visitorCode
            }
    // Rows whose call status is neither 0 nor 2 are dropped here, because neither filter keeps
    // them.
    val waitList = kdsContentLst.filter {
        //按来客单号正序
        it.callStatus == "0"
    }.sortedBy {
        it.visitorCode
    }
            .toMutableList()
    waitList.addAll(kdsList)
    //对于当前下单的订单Kds，排在最前面
    if (currentOrderModel != null) {
        // The current order gets call status 1 and the present time as its order time.
        waitList.add(0, KdsContentParams(
                waiterNum = currentOrderModel.channelKey,
                orderType = currentOrderModel.orderSubType.value.toInt().toString(),
                orderTime = System.currentTimeMillis().toString(),
                visitorCode = getVisitorCode(currentOrderModel.saasOrderKey),
                userName = currentOrderModel.userName,
                callStatus = "1",
                kdsType = 1,
                remark = ""
        ))
    }
    return KdsParams(
            code = 1,
            contentLst = waitList,
            ip = params.ip,
            port = params.port
    )
}
