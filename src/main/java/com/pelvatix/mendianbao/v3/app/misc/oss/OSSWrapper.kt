/*
 * Wraps one Alibaba Cloud OSS client built from the app context and the OssConfig endpoint and
 * keys. The client uses 15-second connection and socket timeouts, at most 3 concurrent requests
 * and 2 retries. Callers reach it through wrapper, which creates the instance on first access.
 * Every request targets OssConfig.BUCKET_NAME, and SDK logging is switched on when the client is
 * built.
 */
package com.pelvatix.mendianbao.v3.app.misc.oss

import android.text.TextUtils
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.ListObjectsRequest
import com.alibaba.sdk.android.oss.model.ListObjectsResult
import com.pelvatix.mendianbao.v3.app.app.App

class OSSWrapper private constructor() {
    private object Holder {
        val WRAPPER = OSSWrapper()
    }

    private val oss: OSSClient

    companion object {
        val wrapper: OSSWrapper
            get() = Holder.WRAPPER
    }

    init {
        val provider = OSSPlainTextAKSKCredentialProvider(
            OssConfig.OSS_ACCESS_KEY_ID,
            OssConfig.OSS_ACCESS_KEY_SECRET
        )
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000
        conf.socketTimeout = 15 * 1000
        conf.maxConcurrentRequest = 3
        conf.maxErrorRetry = 2
        oss = OSSClient(App.context, OssConfig.OSS_ENDPOINT, provider, conf)
        OSSLog.enableLog()
    }

    fun presignPublicObjectURL(key: String?): String? {
        // Null or empty keys come back unchanged instead of being signed.
        return if (key == null || TextUtils.isEmpty(key)) key else oss.presignPublicObjectURL(OssConfig.BUCKET_NAME, key)
    }

    fun asyncListObjectsWithBucketName(prefix: String, callback: OSSCompletedCallback<ListObjectsRequest, ListObjectsResult>) {
        val listObjects = ListObjectsRequest(OssConfig.BUCKET_NAME)
        listObjects.prefix = prefix
        // The request runs asynchronously, so both the listing and any failure arrive only through
        // callback.
        oss.asyncListObjects(listObjects, callback)
    }

    /**
     * Matching is by lower-cased suffix, so "A.JPG" counts as an image, but "a.gif" and
     * "a.jpg.txt" do not.
     */
    fun isImage(key: String): Boolean {
        if (TextUtils.isEmpty(key)) {
            return false
        }
        if (key.toLowerCase().endsWith(".jpg")) {
            return true
        }
        if (key.toLowerCase().endsWith(".jpeg")) {
            return true
        }
        return key.toLowerCase().endsWith(".png")
    }
}
