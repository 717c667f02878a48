/*
 * Packs a member's face image and its control options into form fields for the face API's update
 * call. The raw image bytes are Base64-encoded here, and each enum option is written through its
 * value.
 */
package com.pelvatix.mendianbao.v3.core.service.facedetect.faceset

import android.util.Base64
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.ActionType
import com.pelvatix.mendianbao.v3.core.service.facedetect.ImageType
import com.pelvatix.mendianbao.v3.core.service.facedetect.LivenessControl
import com.pelvatix.mendianbao.v3.core.service.facedetect.QuantityControl

class UpdateFaceParams(
    val member: MemberCardLstModel,
    val image: ByteArray,
    val groupId: String,
    val userInfo: String = "",
    val imageType: ImageType = ImageType.BASE64,
    val qualityControl: QuantityControl = QuantityControl.NONE,
    val livenessControl: LivenessControl = LivenessControl.NORMAL,
    val actionType: ActionType = ActionType.UPDATE,
    val checkExist: Boolean = true
) : BaseParams {
    /**
     * The image is Base64-encoded whatever imageType says. Base64.DEFAULT wraps the output with
     * line breaks. The user id comes from member.faceID, and userInfo is sent even when it is
     * empty, as user_info="". checkExist does not appear in the map.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> =
        mapOf(
            "image" to Base64.encodeToString(image, Base64.DEFAULT),
            "group_id" to groupId,
            "user_id" to member.faceID,
            "user_info" to userInfo,
            "image_type" to imageType.value,
            "quality_control" to qualityControl.value,
            "liveness_control" to livenessControl.value,
            "action_type" to actionType.value
        )
}
