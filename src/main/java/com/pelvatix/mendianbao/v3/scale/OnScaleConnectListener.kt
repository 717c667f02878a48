/*
 * Callback reporting whether a scale connection attempt succeeded or failed.
 */
package com.pelvatix.mendianbao.v3.scale

interface OnScaleConnectListener {

    /**
     * 连接成功
     */
    fun onSuccess()

    /**
     * 错误
     */
    fun onError(throwable: Throwable)
}
