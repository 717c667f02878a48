/*
 * Lists the smile-screen statuses. Each one exposes its string through HasValue so it can be
 * matched against event text.
 */
package com.pelvatix.mendianbao.v3.abcp.face

import com.pelvatix.mendianbao.v3.base.util.HasValue

/**
微笑界面事件
 */
enum class SmileEvent(override val value: String) : HasValue<String> {
    STATUS_ERROR("Error"),//出现错误
    STATUS_QR_CODE("QrCode"), //二维码界面
    STATUS_CAPTURE("Capture"), //摄像头识别中
    STATUS_CASHIER("Cashier"), //进入收款界面
    STATUS_KEYBOARD_0("KeyBoard_0"),//数字键盘输入
    STATUS_KEYBOARD_4("KeyBoard_4"),//输入详细介绍备注页
    STATUS_KEYBOARD_11("KeyBoard_11"),//自定义数字键盘
    STATUS_PROTOCOL("Protocol"),//用户注册界面
    STATUS_KEY_BOARD_MUKTI("KeyBoard_Mukti");//系统支持的收银方式列表
}
