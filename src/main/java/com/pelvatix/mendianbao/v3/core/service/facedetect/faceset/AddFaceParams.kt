/*
 * Holds the inputs for adding one face image to a user within a group and converts them into the
 * string map sent to the cloud face service. The defaults are an empty user info, BASE64 image
 * type, no quality control, normal liveness and append. buildOnlineParams turns each enum into its
 * value string.
 */
package com.pelvatix.mendianbao.v3.core.service.facedetect.faceset

import android.util.Base64

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.ActionType
import com.pelvatix.mendianbao.v3.core.service.facedetect.ImageType
import com.pelvatix.mendianbao.v3.core.service.facedetect.LivenessControl
import com.pelvatix.mendianbao.v3.core.service.facedetect.QuantityControl

class AddFaceParams(
    val image: ByteArray,
    val groupId: String,
    val userId: String,
    val userInfo: String = "",
    val imageType: ImageType = ImageType.BASE64,
    val qualityControl: QuantityControl = QuantityControl.NONE,
    val livenessControl: LivenessControl = LivenessControl.NORMAL,
    val actionType: ActionType = ActionType.APPEND,
    val checkExist: Boolean = true
) : BaseParams {
  /**
   * Base64.DEFAULT wraps long output with line breaks, so a large image becomes a multi-line
   * string. The map always has eight entries and none are null.
   */
  override fun buildOnlineParams(context: CoreContext): Map<String, String> {
    return mapOf(
        "image" to Base64.encodeToString(image, Base64.DEFAULT),
        "group_id" to groupId,
        "user_id" to userId,
        "user_info" to userInfo,
        "image_type" to imageType.value,
        "quality_control" to qualityControl.value,
        "liveness_control" to livenessControl.value,
        "action_type" to actionType.value
    )
  }
}
