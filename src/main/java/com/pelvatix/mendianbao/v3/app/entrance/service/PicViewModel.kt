/*
 * Finds a background image in OSS and posts its presigned URL to imagePath. The listing callback
 * takes the last image key. If it finds none, it retries under the group prefix and then under
 * DEFAULT_CLOUD_PREFIX. Only a non-empty URL is posted.
 */
package com.pelvatix.mendianbao.v3.app.entrance.service

import android.arch.lifecycle.MutableLiveData

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.ListObjectsRequest
import com.alibaba.sdk.android.oss.model.ListObjectsResult
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestViewModel
import com.pelvatix.mendianbao.v3.app.misc.oss.OSSWrapper

import timber.log.Timber

class PicViewModel : BaseRequestViewModel() {

    companion object {

        const val DEFAULT_CLOUD_PREFIX= "yd-2.0P/self-image/default"
    }

    val imagePath = MutableLiveData<String>()
    /**
     * Set by each fetchBgImagePath call. The group retry passes no groupPrefix, so this field is
     * reset to empty at that point.
     */
    private var groupPrefix=""

    /**
     * 按 prefix --》groupPrefix --》默认前缀 的顺序去请求oss 图片
     * @param prefix 首先请求的 OSS 前缀
     */
    fun fetchBgImagePath(prefix: String, autoTryDefault: Boolean = true, autoTryGroup: Boolean = true,groupPrefix: String="") {
        this.groupPrefix=groupPrefix
        OSSWrapper.wrapper.asyncListObjectsWithBucketName(prefix, GetImagePathCallback(autoTryDefault, autoTryGroup))
    }

    private inner class GetImagePathCallback(
        private val autoTryDefault: Boolean,
        private val autoTryGroup: Boolean
    ) : OSSCompletedCallback<ListObjectsRequest, ListObjectsResult> {

        /**
         * A failed listing ends the chain: no fallback is tried and imagePath stays unchanged.
         */
        override fun onFailure(request: ListObjectsRequest?, clientException: ClientException?, serviceException: ServiceException?) {}

        override fun onSuccess(request: ListObjectsRequest?, result: ListObjectsResult?) {
            val requestPath = result?.objectSummaries?.lastOrNull { OSSWrapper.wrapper.isImage(it.key) }?.run {
                OSSWrapper.wrapper.presignPublicObjectURL(key)
            }
            // Example with both flags true: an empty result retries groupPrefix with (true,
            // false). If that is also empty, the next check matches and tries the default prefix
            // with (false, false), which stops any further retries.
            if (requestPath.isNullOrEmpty() && autoTryGroup) {
                fetchBgImagePath(groupPrefix, autoTryGroup = false)
            }
            if (requestPath.isNullOrEmpty() && (autoTryDefault && !autoTryGroup)) {
                fetchBgImagePath(DEFAULT_CLOUD_PREFIX, false, false)
            }
            Timber.i("===> requestPath autoTryDefault = $requestPath")
            if (requestPath.isNullOrEmpty().not()) {
                imagePath.postValue(requestPath)
            }
        }
    }
}
