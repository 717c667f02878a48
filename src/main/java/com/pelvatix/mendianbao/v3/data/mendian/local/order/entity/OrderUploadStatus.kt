package com.pelvatix.mendianbao.v3.data.mendian.local.order.entity

import android.content.Context
import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue
import com.pelvatix.mendianbao.v3.data.R

/**
 * Each value is the map key in the companion's valueMap, so values must stay distinct; associateBy
 * keeps only the last constant for a repeated key.
 */
enum class OrderUploadStatus(override val value: Int) : HasValue<Int> {
    /**
     * 未上传
     */
    NOT_UPLOAD(0),

    /**
     * 上传成功
     */
    SUCCESS(1),

    /**
     * 上传失败
     */
    FAILED(2);

    companion object : EnumConverter<Int, OrderUploadStatus>(
        valueMap = OrderUploadStatus.values().associateBy { it.value },
        defaultValue = NOT_UPLOAD
    )

    /**
     * The when has no else branch, so a new constant will not compile until it gets a string
     * resource here.
     */
    fun getName(context: Context): String = context.getString(
        when (this) {
            NOT_UPLOAD -> R.string.mdd_upload_status_not_upload
            SUCCESS -> R.string.mdd_upload_status_success
            FAILED -> R.string.mdd_upload_status_failed
        }
    )
}
