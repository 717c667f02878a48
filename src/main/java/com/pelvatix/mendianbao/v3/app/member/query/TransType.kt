package com.pelvatix.mendianbao.v3.app.member.query

import com.pelvatix.mendianbao.v3.base.util.HasValue

/**
 * Declaration order is not numeric order (22, 32, 127 and 94 come last), so match codes by value,
 * never by ordinal.
 */
enum class TransType(override val value: Int) : HasValue<Int> {
  /**
   * 底层-信息录入
   */
  INITIAL_INTO(10),
  /**
   * 底层-创建卡
   */
  CREATE_CARD(11),
  /**
   * 底层-级别变更
   */
  GRADE_CHANGE(12),
  /**
   * 基础功能-发放储值
   */
  RECHARGE(20),
  /**
   * 功能扩展-赠储值
   */
  BUY_GIFT(21),
  /**
   * 功能扩展-储值退款
   */
  RECHARGE_REFUND(23),
  /**
   * 功能扩展-储值回款
   */
  FUTURERIGHTS_PAY_BACK(24),
  /**
   * 基础功能-消费
   */
  CONSUMPTION(30),
  /**
   * pos支付产生的消费流水
   */
  PAY(31),
  /**
   * 基础功能-发放储值到账
   */
  SAVE_ACCOUNT(40),
  /**
   * 基础功能-消费到账
   */
  CONSUMPTION_ACCOUNT(41),
  /**
   * Openapi-发放储值到账
   */
  OPNE_API_SAVE_ACCOUNT(42),
  /**
   * Openapi-消费到账
   */
  OPEN_API_CONSUMPTION_ACCOUNT(43),
  /**
   * 转卡
   */
  CARD_TRANSFER(44),
  /**
   * 基础功能-赠送积分
   */
  EVENT_GIVE_POINT(50),
  /**
   * 功能扩展-推荐有奖
   */
  RECOMMEND_AWARD(51),
  /**
   * 功能扩展-积分换购
   */
  POINT_REPLACE(60),
  /**
   * 基础功能 积分兑换流水 微商城积分兑换
   */
  MICRO_MALL_REDEEM(61),
  /**
   * 微商城积分扣减
   */
  POINT_CHANGE(66),
  /**
   * 底层-积分清零
   */
  POINT_ZERO(70),
  /**
   * 底层-金额余额
   */
  EVENT_MONEY_BALANCE(80),
  /**
   * 退货
   */
  CONSUMPTION_REFUND(90),
  /**
   * 退卡
   */
  CLOSED_REFUND(91),
  /**
   * 清0退卡
   */
  REFUND(92),
  /**
   * 清0积分
   */
  RESET_POINT(93),
  /**
   * 功能扩展-退储升值
   */
  RETREAT_RECHARGE(22),
  /**
   * 基础功能-消费积分赠送
   */
  RETURN_POINT_AFTER_CONSUMPTION(32),
  /**
   * 底层-基础引擎积分赠送
   */
  BASEEVENT_GIVE_POINT(127),
  /**
   * 功能积分赠送
   */
  FEATURES_EVENT_GIVE_POINT(94)
}
