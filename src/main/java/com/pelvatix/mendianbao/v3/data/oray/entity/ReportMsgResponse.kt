/*
 * Reply to the report call, with an untyped payload.
 */
package com.pelvatix.mendianbao.v3.data.oray.entity

class ReportMsgResponse() : BaseOrayApiResponse<Any>()
