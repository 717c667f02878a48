package com.pelvatix.mendianbao.v3.app.member.operation

import com.pelvatix.mendianbao.v3.base.util.HasValue

/**
 * Codes are strings, not ints. Paired actions share a tens digit, as with 10 loss and 11 unloss.
 */
enum class OperationType(override val value: String) : HasValue<String> {

    OTHER("0"),//操作卡
    LOSS("10"),//挂失
    UNLOSS("11"),//解挂
    FREEZE("20"),//冻结
    UNFREEZE("21"),//解冻
    LOGOUT("30"),//注销
    ACTIVATE("31"),//开通
    REFUND("32"),//单笔退款
    REFUND_ALL("33"),//退全部钱
    REPLACE("40"),//补卡
    BIND("41"),//绑定实体卡
    REPLACE_PHYSICAL("42"),//补实体卡
    TRANSFER("50"),//异店转账
    ;
}
