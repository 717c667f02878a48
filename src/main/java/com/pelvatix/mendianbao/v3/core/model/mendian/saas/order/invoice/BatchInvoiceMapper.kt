/*
 * Converts invoice-task response data into the core model classes, one transform extension per
 * response type. The two paged mappers build their record lists by passing each response record to
 * its matching record-level transform through mapNonNull. The paging values pageNo, pageSize,
 * pages and total are copied unchanged, so a change to a record model's constructor only needs the
 * record-level mapper changed.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.invoice

import com.pelvatix.mendianbao.v3.core.util.mapNonNull
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.invoice.BatchMakeInvoiceResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.invoice.GetMakeInvoiceResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.invoice.MakeInvoiceFailedRecordResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.invoice.RetryMakeInvoiceResponse

/**
 * The response's taskNo is stored in the model field named taxNo.
 */
fun BatchMakeInvoiceResponse.Data.transform() = BatchMakeInvoiceModel(
    taxNo = this.taskNo.toNonNullString()
)

fun GetMakeInvoiceResponse.Data.transform() = QueryMakeInvoiceModel(
    recordList = this.recordList.mapNonNull {
        it.transform()
    },
    pageNo = this.pageNo,
    pageSize = this.pageSize,
    pages = this.pages,
    total = this.total
)

/**
 * Only taskNo goes through toNonNullString; failMessage and both counts are copied as they are.
 */
fun GetMakeInvoiceResponse.MakeInvoiceRecord.transform() = QueryMakeInvoiceModel.MakeInvoiceModel(
    failMessage = this.failMessage,
    failCount = this.failCount,
    successCount = this.successCount,
    taskNo = this.taskNo.toNonNullString()
)

fun MakeInvoiceFailedRecordResponse.Data.transform() = QueryFailedMakeInvoiceModel(
    recordList = this.recordList.mapNonNull { it.transform() },
    pageNo = this.pageNo,
    pageSize = this.pageSize,
    pages = this.pages,
    total = this.total
)

/**
 * All eight fields pass through toNonNullString, and responseReturnMsg is stored as
 * responseReturn.
 */
fun MakeInvoiceFailedRecordResponse.MakeInvoiceRecord.transform() = QueryFailedMakeInvoiceModel.MakeInvoiceModel(
    groupID = this.groupID.toNonNullString(),
    invoiceTotal = this.invoiceTotal.toNonNullString(),
    orderKey = this.orderKey.toNonNullString(),
    shopOrderKey = this.shopOrderKey.toNonNullString(),
    taxOrderNo = this.taxOrderNo.toNonNullString(),
    taxShopID = this.taxShopID.toNonNullString(),
    taxShopName = this.taxShopName.toNonNullString(),
    responseReturn = this.responseReturnMsg.toNonNullString()
)

fun RetryMakeInvoiceResponse.Data.transform() = RetryMakeInvoiceModel(
    taskNo = this.taskNo.toNonNullString()
)
