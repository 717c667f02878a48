/*
 * Contract for a scale driver: connect using a port string and report the outcome through the
 * listener, request readings in a chosen unit through an observer, then disconnect.
 */
package com.pelvatix.mendianbao.v3.scale

interface Scale {

    /**
     * 连接秤
     */
    fun connect(com: String, listener: OnScaleConnectListener)

    /**
     * 断开连接
     */
    fun disconnect()

    /**
     * 读取重量
     *
     * @param unit 电子秤的测量单位
     */
    fun getReading(observer: ReadScaleObserver, unit: ScaleUnit)

    companion object {

        /**
         * 测量重量间隔时间
         */
        const val DEFAULT_READING_INTERVAL = 500L
    }
}
