/*
 * Builds a full image URL sized for a requested width and height. Paths starting with basicdoc/ go
 * to one host with a resize query; any other path gets the size spliced in before its first dot
 * and goes to the other host.
 */
package com.pelvatix.mendianbao.v3.base.util

import android.text.TextUtils

object ImageUrlUtil {
    private val ALI_BASE_IMAGE_URL = "http://res.images.example/"
    private val HLL_BASE_IMAGE_URL = "http://img1.images.example/"

    /**
     * 是否是阿里服务器的图片
     * @param url 图片地址
     */
    fun isAliServerImage(url: String): Boolean {
        return if (TextUtils.isEmpty(url)) false else url.startsWith("basicdoc/")
    }

    /**
     * 根据本地使用的尺寸动态获取图片url
     */
    fun resizeImageUrl(url: String, width: Int, height: Int): String {
        // Zero is accepted; the size check runs before the empty check, so a negative size throws
        // even for an empty url.
        if (width < 0 || height < 0) {
            throw IllegalArgumentException("illegal width or height")
        }
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        if (ImageUrlUtil.isAliServerImage(url)) {
            return ImageUrlUtil.ALI_BASE_IMAGE_URL + url + "?x-oss-process=image/resize,w_" + width + ",h_" + height
        }
        var path = url
        // The first dot splits the path, e.g. "a/b.jpg" with 100 and 200 gives "a/b=100x200).jpg";
        // a path with no dot keeps its original form.
        val index = url.indexOf('.')
        if (index != -1) {
            val srcPrefix = url.substring(0, index)
            val srcSuffix = url.substring(index)
            path = "$srcPrefix=${width}x$height)$srcSuffix"
        }
        return ImageUrlUtil.HLL_BASE_IMAGE_URL + path
    }
}
