package com.pelvatix.mendianbao.v3.app.misc.bus

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusModel

/**
 * What the checkout page starts from: the order, its FJZ flag, the pay subject to open with, the
 * member already chosen and the members found by a WeChat pay code, and the current table.
 */
class ToCheckOutPageEvent(
    val order: OrderModel,
    val isFjz: Boolean,
    val initialSubject: PaySubjectModel?,
    val member: MemberCardLstModel?,
    val getByWechatPayCodeMemberLst: List<MemberCardLstModel>? = null,
    val currentTable: TableStatusModel? = null
)

/**
 * What the checkout page hands back to the place-order page when it closes.
 */
class ReturnPlaceOrderPageEvent(
    val order: OrderModel,
    val isFjz: Boolean,
    val isCheckoutCompleted: Boolean,
    val currentMemberCardLstModel: MemberCardLstModel?
)

class RefreshUnsyncedCheckedEvent
