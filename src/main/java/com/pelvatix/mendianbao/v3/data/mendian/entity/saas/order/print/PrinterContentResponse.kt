/*
 * Gives the printer-content call a response type with BaseResponse typed to PrinterContentData.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.print

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class PrinterContentResponse : BaseResponse<PrinterContentData>()
