/*
 * Shows a non-cancelable software-update prompt built from a CheckVersionModel. It displays the
 * version number and the update remarks. When an update is mandatory, it hides the "later" button.
 * Confirming opens a DownloadDialog for the APK, and its completion callback hands the downloaded
 * path to install. install launches the system package installer and then notifies updateListener
 * before closing.
 */
package com.pelvatix.mendianbao.v3.app.entrance.upgrade

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.content.FileProvider
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.dpToPx
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.rem
import com.pelvatix.mendianbao.v3.core.model.shopapi.checkversion.CheckVersionModel

import java.io.File

import timber.log.Timber

class UpdateDialog(context: Context, private val checkVersionModel: CheckVersionModel) : Dialog(context, R.style.common_dialog) {

    var updateListener: UpdateListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_update)
        // Fixes the height at 400 dp, converted with dpToPx, and lets the width wrap its content.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, dpToPx(context, 400))
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        init()
    }

    private fun init() {
        initView()
        renderVersionInfo()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_partial_dialog_header_title).setText(R.string.c_software_update)

        findViewById<Button>(R.id.btn_dialog_update_later).setOnClickListener { onCancel() }
        findViewById<Button>(R.id.btn_dialog_update_now).setOnClickListener { onConfirmUpdate() }
    }

    private fun renderVersionInfo() {
        findViewById<TextView>(R.id.tv_dialog_update_version).text =
                not(R.string.c_software_update_version).rem(checkVersionModel.properties.versionNo)
        findViewById<TextView>(R.id.tv_dialog_update_detail).text = checkVersionModel.properties.updateRemark

        // Without the later button, the dialog can only be left by confirming the update, because
        // cancelling and outside touches are disabled.
        if (checkVersionModel.properties.isMustUpdate) {
            findViewById<Button>(R.id.btn_dialog_update_later).visibility = View.GONE
        }
    }

    private fun onCancel() {
        updateListener?.onCancel()
        dismiss()
    }

    /**
     * This dialog stays open beneath the download dialog. If the download fails, the user returns
     * here and can retry.
     */
    private fun onConfirmUpdate() {
        DownloadDialog(context, checkVersionModel.properties.downloadUrl, "yundianlixian.apk") { path -> install(path) }.show()
    }

    /**
     * If the downloaded file is missing, or starting the installer throws, nothing is dismissed
     * and updateListener is not called, so the prompt remains open.
     */
    private fun install(path: String) {
        Timber.v("install(): path = $path")
        try {
            val file = File(path)
            if (file.exists()) {
                val intent = Intent(Intent.ACTION_VIEW)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val uri = FileProvider.getUriForFile(context, "com.pelvatix.mendianbao.v3.app" + ".fileProvider", file)
                    Timber.v("install(): uri = $uri")
                    intent.setDataAndType(uri, "application/vnd.android.package-archive")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } else
                    intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive")
                context.startActivity(intent)

                updateListener?.onInstall()
                dismiss()
            }
        } catch (e: Exception) {
            Timber.e(e, "install(): failed to start package install for path = $path")
        }
    }

    /**
     * onCancel fires from the later button. onInstall fires only after the installer activity has
     * been started.
     */
    interface UpdateListener {
        fun onCancel()
        fun onInstall()
    }
}
