/*
 * Drives a Samsung Knox activation chain from one button: device admin first, then the license,
 * then, on earlier devices, a backwards-compatible key. Each step's result arrives through the
 * static receiver listeners set in onCreate, and each callback either starts the next step or ends
 * in goBack. Results are stored through KnoxUtils as they arrive, and goBack only updates the
 * button.
 */
package com.brivatia.sunlogin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import com.brivatia.sunlogin.receiver.KnoxAdminReceiver;
import com.brivatia.sunlogin.receiver.KnoxLicenseReceiver;
import com.brivatia.sunlogin.screencapturesdk.R;
import com.brivatia.sunlogin.utils.KnoxUtils;

/**
 * 注释 : samsung 无ROOT授权
 */

public class SamsungUnRootActivity extends Activity implements KnoxLicenseReceiver.ILicenseListener, KnoxAdminReceiver.IAdminListener {

    private static final String TAG = "KnoxSDK";
    private Button mActiveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_samsung_un_root);
        KnoxAdminReceiver.setListener(this);
        KnoxLicenseReceiver.setListener(this);

        initView();
    }

    private void initView() {
        mActiveButton = (Button) findViewById(R.id.btn_active_device);
        // The button stays disabled during the chain; if admin is already active, activation skips
        // straight to the license, otherwise the stored license flag is cleared before device
        // admin is requested.
        mActiveButton.setOnClickListener(view -> {
            mActiveButton.setEnabled(false);
            mActiveButton.setText("设备正在激活中，请稍后...");
            if (KnoxUtils.isAdminActive(SamsungUnRootActivity.this)) {
                KnoxUtils.activateLicense(SamsungUnRootActivity.this);
            } else {
                KnoxUtils.setLicenseActive(false, getApplication());
                KnoxUtils.activateDevice(SamsungUnRootActivity.this);
            }
        });
    }

    /**
     * 接收设备激活成功或失败的结果
     *
     * @param result true:激活成功   false:激活失败
     */
    @Override
    public void onDeviceAdmin(boolean result) {
        Log.i(TAG, "[samsung] onDeviceAdmin, result: " + result);

        if (result) {
            KnoxUtils.activateLicense(SamsungUnRootActivity.this);
        } else {
            goBack(false);
        }
    }

    /**
     * 设备授权激活的结果
     *
     * @param result    true:授权激活成功 false:授权激活失败
     * @param errorCode 错误码
     */
    @Override
    public void onActivateLicense(boolean result, int errorCode) {
        Log.i(TAG, "[samsung] onActivateLicense, errorCode: " + errorCode);
        KnoxUtils.setLicenseActive(result, getApplication());

        // On earlier devices the compatible key is requested whatever the license result was, and
        // the button waits for onActivateCompatibleLicense to finish the chain.
        if (!KnoxUtils.isEarlierDevice()) {
            goBack(result);
        } else {
            // 较早的设备还需激活向后兼容的授权
            KnoxUtils.activateBackwardsCompatibleKey(getApplication());
        }
    }

    /**
     * 向后兼容授权激活的结果
     *
     * @param result    true:授权激活成功 false:授权激活失败
     * @param errorCode 错误码
     */
    @Override
    public void onActivateCompatibleLicense(boolean result, int errorCode) {
        Log.i(TAG, "[samsung] onActivateCompatibleLicense, errorCode: " + errorCode);
        KnoxUtils.setCompatibleLicenseActive(result, getApplication());
        goBack(result);
    }

    private void goBack(boolean isSuccess) {
        mActiveButton.setText(isSuccess ? "设备已成功激活" : "设备激活失败，请重试");
        // Success leaves the button disabled, so activation cannot be started again from this
        // screen.
        if (!isSuccess) {
            // 激活失败时允许重试
            mActiveButton.setEnabled(true);
        }
    }
}
