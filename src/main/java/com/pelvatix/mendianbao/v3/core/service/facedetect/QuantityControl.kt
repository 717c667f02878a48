/*
 * Four control levels, from NONE to HIGH, each exposing its own name as its HasValue string.
 */
package com.pelvatix.mendianbao.v3.core.service.facedetect

import com.pelvatix.mendianbao.v3.base.util.HasValue

// LOW:一定的攻击拒绝要求
// NORMAL:较高的攻击拒绝要求
// HIGH:很高的攻击拒绝要求
// NONE:不进行质量控制

// 质量检测与活体检测
enum class QuantityControl(override val value: String) : HasValue<String> {
    NONE("NONE"), LOW("LOW"), NORMAL("NORMAL"),
    HIGH("HIGH")
}
