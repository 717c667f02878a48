/*
 * Holds the inputs of a face search and turns them into the string fields the online search
 * request sends. Unless set, image type is BASE64, quality control NONE and liveness control
 * NORMAL.
 */
package com.pelvatix.mendianbao.v3.core.service.facedetect.search

import android.util.Base64
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.ImageType
import com.pelvatix.mendianbao.v3.core.service.facedetect.LivenessControl
import com.pelvatix.mendianbao.v3.core.service.facedetect.QuantityControl

class SearchFaceParams(
    val image: ByteArray,
    val groupIdList: List<String>,
    val imageType: ImageType = ImageType.BASE64,
    val qualityControl: QuantityControl = QuantityControl.NONE,
    val livenessControl: LivenessControl  = LivenessControl.NORMAL
) : BaseParams {

    /**
     * Group ids are joined with commas, so ["a","b"] becomes "a,b" and an empty list gives an
     * empty string. Base64.DEFAULT inserts line breaks into long encodings.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return mapOf(
            "image" to Base64.encodeToString(image, Base64.DEFAULT),
            "group_id_list" to groupIdList.asSequence().joinToString(","),
            "image_type" to imageType.value,
            "quality_control" to qualityControl.value,
            "liveness_control" to livenessControl.value
        )
    }
}
