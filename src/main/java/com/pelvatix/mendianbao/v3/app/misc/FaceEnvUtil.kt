/*
 * Checks, in order, for a CommonSecScreen secondary screen on the POS device, a camera and camera
 * permission. The first check that fails shows a toast and returns false, and true is returned
 * only when all three pass.
 */
package com.pelvatix.mendianbao.v3.app.misc

import android.content.Context
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.CameraUtil
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.pos.PosManager
import com.pelvatix.mendianbao.v3.pos.secscreen.HasSecScreen
import com.pelvatix.mendianbao.v3.pos.secscreen.impl.CommonSecScreen

fun validateFaceEnv(context: Context): Boolean {
    val pos = PosManager.instance.pos
    if (pos !is HasSecScreen || pos.secScreen !is CommonSecScreen) {
        ToastUtil.showNegativeIconToast(context, R.string.member_face_detect_unsupport_device.not())
        return false
    }
    if (!CameraUtil.hasCamera()) {
        ToastUtil.showNegativeIconToast(context, R.string.member_face_detect_no_camera.not())
        return false
    }

    if (!CameraUtil.checkCameraPermission(context)) {
        ToastUtil.showNegativeIconToast(context, R.string.member_face_detect_no_camera_permission.not())
        return false
    }

    return true
}
