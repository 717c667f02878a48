package com.pelvatix.mendianbao.v3.core.service.facedetect

import com.pelvatix.mendianbao.v3.base.util.HasValue

// LOW:较低的活体要求（高通过率 低攻击拒绝率）
// NORMAL:一般的活体要求（平衡的攻击拒绝率, 通过率）
// HIGH:较高的活体要求（高攻击拒绝率 低通过率）
// NONE:不进行活体检测

enum class LivenessControl(override val value: String) : HasValue<String> {
    /**
     * Levels are declared from no check up to strictest, so ordinal order follows strictness.
     */
    NONE("NONE"), LOW("LOW"), NORMAL("NORMAL"),
    HIGH("HIGH")
}
