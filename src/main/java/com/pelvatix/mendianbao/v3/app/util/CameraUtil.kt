/*
 * Reports camera availability and camera permission. hasCamera asks for a back camera, then a
 * front one, and each check walks every camera's info looking for a matching facing value; any
 * exception during that walk counts as no camera.
 */
package com.pelvatix.mendianbao.v3.app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Build

object CameraUtil {
    private val sdkVersion: Int
        get() = Build.VERSION.SDK_INT

    //如果SDK版本大于8(2.2)
    private fun checkCameraFacing(facing: Int): Boolean {
        if (sdkVersion < Build.VERSION_CODES.GINGERBREAD) {
            return false
        }
        val cameraCount = Camera.getNumberOfCameras()//得到摄像头数量
        val info = Camera.CameraInfo()//定义某个摄像对象
        try {
            for (i in 0..cameraCount - 1) {
                Camera.getCameraInfo(i, info)
                if (facing == info.facing) {
                    return true
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    //检查是否具有可用摄像头
    fun hasCamera(): Boolean {
        return hasBackFacingCamera() || hasFrontFacingCamera()
    }

    //检查是否具有后置摄像头
    private fun hasBackFacingCamera(): Boolean {
        // The values 0 and 1 match Camera.CameraInfo.CAMERA_FACING_BACK and CAMERA_FACING_FRONT.
        val CAMERA_FACING_BACK = 0
        return checkCameraFacing(CAMERA_FACING_BACK)
    }

    //检查是否具有前置摄像头
    private fun hasFrontFacingCamera(): Boolean {
        val CAMERA_FACING_FRONT = 1
        return checkCameraFacing(CAMERA_FACING_FRONT)
    }

    fun checkCameraPermission(context: Context): Boolean {
        // Before Android M permissions are granted at install time, so only newer versions need
        // the runtime check.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
    }

}
