package com.alipay.zoloz.smile2pay;

import android.os.IInterface;
import android.os.RemoteException;

import com.alipay.zoloz.smile2pay.camera.CameraParams;
import com.alipay.zoloz.smile2pay.camera.ICameraCallback;

import java.util.Map;

/**
 * AIDL interface of the smile2pay service (the part ZolozCamera uses): it opens the camera into a
 * shared-memory file described by the out-parameter cameraParams; 0 means success.
 */
public interface ISmile2PayService extends IInterface {

    int initCamera2(int facing, Map extParams, CameraParams cameraParams, ICameraCallback callback) throws RemoteException;

    int releaseCamera(int facing, Map extParams) throws RemoteException;
}
