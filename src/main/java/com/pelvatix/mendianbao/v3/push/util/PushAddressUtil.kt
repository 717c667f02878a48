package com.pelvatix.mendianbao.v3.push.util

import timber.log.Timber

/**
 * @Package: com.pelvatix.mendianbao.v3.push.util
 * @ClassName: PushAddressUtil
 * @Description: 解析ServerAddress中的Url，将其转换为长连接地址，主要应对比如过滤掉多个级别的地址的后缀名等
 */

class PushAddressUtil {
    companion object {
        /**
         * The lazy group 2 captures everything after the scheme up to the first slash or the end,
         * so host and port are kept and any path is dropped.
         */
        private val SERVER_MATCHER = Regex("(http|https)://(.*?)(?:/|\$)")

        @JvmStatic
        fun parseUrl(url: String): String {
            Timber.v("parseUrl(): url = $url")

            val matchResult = SERVER_MATCHER.find(url)
            Timber.v("parseUrl(): matchResult?.groups = ${matchResult?.groups}")
            return "ws://${matchResult?.groups?.get(2)?.value}"
        }

    }
}
