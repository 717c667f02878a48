package com.pelvatix.mendianbao.v3.scale

/**
 * * 通用称重状态
 * * NULL: 未接入
 * * CHECKING: 自检中
 * * FINE: 正常
 * * ERROR: 异常
 */
enum class ScaleStatus {
    /**
     * Only CHECKING and FINE count as working in isOnWorking.
     */
    NULL,
    CHECKING,
    FINE,
    ERROR
}
