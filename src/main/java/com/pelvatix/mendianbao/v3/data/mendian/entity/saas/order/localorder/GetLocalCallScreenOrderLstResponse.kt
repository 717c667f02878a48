/*
 * Types a list response of call-screen order records, taking its whole structure from
 * BaseLstResponse and adding no members.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.localorder

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.CallScreenOrderRecord

class GetLocalCallScreenOrderLstResponse :  BaseLstResponse<CallScreenOrderRecord>()
