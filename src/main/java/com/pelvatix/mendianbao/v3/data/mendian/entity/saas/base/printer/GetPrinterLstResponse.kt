/*
 * Gives a concrete response type for printer lists.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.printer

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

/**
 * Subclassing fixes the generic payload to BaseRecordsData of PrinterRecord entries.
 */
class GetPrinterLstResponse : BaseResponse<BaseRecordsData<PrinterRecord>>()
