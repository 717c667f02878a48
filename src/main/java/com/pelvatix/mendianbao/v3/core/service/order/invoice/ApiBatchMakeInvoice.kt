package com.pelvatix.mendianbao.v3.core.service.order.invoice

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.invoice.BatchMakeInvoiceModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.invoice.QueryFailedMakeInvoiceModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.invoice.QueryMakeInvoiceModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.invoice.RetryMakeInvoiceModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.invoice.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.invoice.BatchMakeInvoiceResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.invoice.GetMakeInvoiceResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.invoice.MakeInvoiceFailedRecordResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.invoice.RetryMakeInvoiceResponse

import io.reactivex.Observable

/**
 *
 * 补开发票请求
 *
 * 支持服务方式 ：线上
 */
fun CoreContext.buildCloudBatchMakeInvoice(params: BatchMakeInvoiceParams): Observable<BatchMakeInvoiceModel> =
        mdRestClient.mendianService
                .batchMakeInvoice(params.buildOnlineParams(this))
                .map { it.checkSuccess().data ?: throw NullDataException(BatchMakeInvoiceResponse.Data::class) }
                .map { it.transform() }
                .toObservable()

/**
 *
 * 查询补开发票请求
 *
 * 支持服务方式 ：线上
 */
fun CoreContext.buildCloudQueryMakeInvoice(params: QueryMakeInvoiceParams): Observable<QueryMakeInvoiceModel> =
        mdRestClient.mendianService
                .findBatchInvoice(params.buildOnlineParams(this))
                .map { it.checkSuccess().data ?: throw NullDataException(GetMakeInvoiceResponse.Data::class) }
                .map { it.transform() }
                .toObservable()

/**
 *
 * 查询失败的开发票记录
 *
 * 支持服务方式 ：线上
 */
fun CoreContext.buildCloudQueryFailedInvoice(params: QueryFailedMakeInvoiceParams): Observable<QueryFailedMakeInvoiceModel> =
        mdRestClient.mendianService
                .findMakeInvoiceFailedRecord(params.buildOnlineParams(this))
                .map { it.checkSuccess().data ?: throw NullDataException(MakeInvoiceFailedRecordResponse.Data::class) }
                .map { it.transform() }
                .toObservable()

/**
 *
 * 重试开发票请求
 *
 * 支持服务方式 ：线上
 */
fun CoreContext.buildCloudRetryMakeInvoice(params: RetryMakeInvoiceParams): Observable<RetryMakeInvoiceModel> =
        mdRestClient.mendianService
                .retryBatchMakeInvoice(params.buildOnlineParams(this))
                .map { it.checkSuccess().data ?: throw NullDataException(RetryMakeInvoiceResponse.Data::class) }
                .map { it.transform() }
                .toObservable()
