/*
 * Lets the user turn on the accessibility service used for screen capture and, once it is on,
 * toggle phone remote control, which is kept as the stored flag is_remote_control_phone. Switch
 * taps reach onClick, which either opens the accessibility settings or shows a confirm dialog;
 * each dialog's buttons reset the switch or store the new flag. onResume rebuilds both switches
 * from the live accessibility state and that flag, so returning from system settings shows the
 * real state.
 */
package com.brivatia.sunlogin.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.brivatia.sunlogin.screencapturesdk.R;
import com.brivatia.sunlogin.util.AccessibilityServiceUtils;
import com.brivatia.sunlogin.util.OrayControlFactoryUtils;
import com.brivatia.sunlogin.util.SPUtils;

public class AncillaryServiceSettingsActivity extends Activity implements View.OnClickListener {

	/**
	 * Request code passed to AccessibilityServiceUtils.goAccess each time this screen opens
	 * accessibility settings.
	 */
	private final int REQUEST_ACCESSIBILITY_SERVICE = 5;

	private Switch tbGetScreen;
	private Switch tbControlPhone;
	private Button mBtnBack;

	private AlertDialog mScreenshotDialog;
	private AlertDialog mControlDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ancillary_service_settings_ui);
		mControlDialog = null;
		initView();
	}

	private void initView() {
		tbGetScreen = findViewById(R.id.tb_get_screen);
		tbControlPhone = findViewById(R.id.tb_control_phone);
		mBtnBack = findViewById(R.id.btn_back);

		// Below Android N (API 24) the whole remote-control row is hidden, leaving only the
		// screen-capture switch.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			findViewById(R.id.rl_control_service).setVisibility(View.GONE);
		}

		TextView tipText = findViewById(R.id.str_auxiliary_service_tip);
		String appName = getString(R.string.app_name);
		tipText.setText(getString(R.string.str_auxiliary_service_tip, appName));

		tbGetScreen.setOnClickListener(this);
		tbControlPhone.setOnClickListener(this);
		mBtnBack.setOnClickListener(this);
	}

	private void showScreenshotServiceDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.dialog_title_common));
		builder.setMessage(getString(R.string.accessibility_service_msg, getString(R.string.accessibility_service_label)));
		builder.setPositiveButton("开启", (dialogInterface, i) -> AccessibilityServiceUtils.goAccess(REQUEST_ACCESSIBILITY_SERVICE, AncillaryServiceSettingsActivity.this));
		// A Switch has already toggled itself when onClick runs, so Cancel must uncheck it again.
		builder.setNegativeButton("取消", (dialogInterface, i) -> tbGetScreen.setChecked(false));
		mScreenshotDialog = builder.create();
		if (!mScreenshotDialog.isShowing()) {
			mScreenshotDialog.show();
		}
	}

	private void showControlServiceDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.dialog_title_common));
		// isOpen is read once, when the dialog is built, and both buttons use that snapshot:
		// Confirm stores and shows its inverse (false becomes true), and Cancel puts the switch
		// back to it, undoing the tap's own toggle.
		boolean isOpen = SPUtils.getBoolean("is_remote_control_phone", false, AncillaryServiceSettingsActivity.this);
		builder.setMessage(getString(isOpen?R.string.close_control_phone_service:R.string.open_control_phone_service));
		builder.setPositiveButton("确认", (dialogInterface, i) -> {
			OrayControlFactoryUtils.resetControlFactory();
			SPUtils.putBoolean("is_remote_control_phone", !isOpen, AncillaryServiceSettingsActivity.this);
			tbControlPhone.setChecked(!isOpen);
		});
		builder.setNegativeButton("取消", (dialogInterface, i) -> tbControlPhone.setChecked(isOpen));
		mControlDialog = builder.create();
		if (!mControlDialog.isShowing()) {
			mControlDialog.show();
		}
	}

	/**
	 * Dismisses whichever dialog is still showing, so none outlives the activity.
	 */
	private void hideDialog() {
		if (mScreenshotDialog != null && mScreenshotDialog.isShowing()) {
			mScreenshotDialog.dismiss();
		}

		if (mControlDialog != null && mControlDialog.isShowing()) {
			mControlDialog.dismiss();
		}
	}

	/**
	 * 是否开启了辅助功能
	 */
	private boolean isAccessibilityEnabled() {
		return AccessibilityServiceUtils.isAccessibilitySettingsOn(getApplicationContext());
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tb_get_screen) {
			// With accessibility off, the user must confirm first; with it on, the tap goes
			// straight to the settings screen.
			if (!isAccessibilityEnabled()) {
				showScreenshotServiceDialog();
			} else {
				AccessibilityServiceUtils.goAccess(REQUEST_ACCESSIBILITY_SERVICE, AncillaryServiceSettingsActivity.this);
			}
		} else if (view.getId() == R.id.tb_control_phone) {
			// Remote control depends on accessibility, so without it the tap is refused and the
			// self-toggled switch is unchecked.
			if (!isAccessibilityEnabled()) {
				Toast.makeText(AncillaryServiceSettingsActivity.this, R.string.enable_screenshot_permission_first, Toast.LENGTH_SHORT).show();
				tbControlPhone.setChecked(false);
			} else {
				showControlServiceDialog();
			}
		} else if (view.getId() == R.id.btn_back) {
			finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		hideDialog();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i("SunloginClientSDK", "AncillaryServiceSettingsUI>>>onResume()");
		if (isAccessibilityEnabled()) {
			Log.i("SunloginClientSDK", "AncillaryService>>>Open");
			tbGetScreen.setChecked(true);
			tbControlPhone.setChecked(SPUtils.getBoolean("is_remote_control_phone", false, AncillaryServiceSettingsActivity.this));
		} else {
			Log.i("SunloginClientSDK", "AncillaryService>>>Close");
			tbGetScreen.setChecked(false);
			tbControlPhone.setChecked(false);

			// Clearing the flag here means remote control shows as off after accessibility is
			// re-enabled, until it is confirmed again through the dialog.
			SPUtils.putBoolean("is_remote_control_phone", false, AncillaryServiceSettingsActivity.this);
		}
	}
}
