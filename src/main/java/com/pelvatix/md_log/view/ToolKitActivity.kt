package com.pelvatix.md_log.view

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.Switch
import com.pelvatix.md_log.view.base.BaseActivity
import com.pelvatix.md_log.view.debugwindow.LogWindowManager

/**
 * 日志工具: turns the floating log window on or off. Turning it on asks for the overlay
 * permission first where the system requires it.
 */
class ToolKitActivity : BaseActivity() {

    private lateinit var logWindowSwitch: Switch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogWindowManager.instance.attachAppContext(applicationContext)

        val padding = (16 * resources.displayMetrics.density).toInt()
        logWindowSwitch = Switch(this).apply {
            text = "显示日志悬浮窗"
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(logWindowSwitch)
        })

        logWindowSwitch.setOnCheckedChangeListener { _, isChecked -> setLogWindow(isChecked) }
    }

    override fun onResume() {
        super.onResume()
        // Reflects the stored value, and a permission granted or refused in the settings screen.
        logWindowSwitch.isChecked = LogWindowManager.instance.enable && canDrawOverlays()
    }

    private fun setLogWindow(on: Boolean) {
        if (on && !canDrawOverlays()) {
            logWindowSwitch.isChecked = false
            startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
            return
        }
        if (on == LogWindowManager.instance.enable) {
            return
        }
        LogWindowManager.instance.enable = on
        if (on) {
            LogWindowManager.instance.push("log window on")
        } else {
            LogWindowManager.instance.stop()
        }
    }

    private fun canDrawOverlays(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)
}
