package com.pelvatix.md_log

import android.content.Context
import android.content.pm.ActivityInfo
import android.util.Log
import com.pelvatix.md_log.view.debugwindow.LogWindowManager
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's business log: each line goes to logcat, to the debug log window when it is shown,
 * and, once configDiskCacheId was called, to a file per day under
 * <external or internal files>/<appName>/log/<cacheId>.
 */
object Logger {

    private const val TAG = "md_log"

    /** The orientation the log tool screens use. */
    @JvmStatic
    var screenOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    @Volatile
    private var diskDir: File? = null

    @JvmStatic
    fun configDiskCacheId(context: Context, appName: String, cacheId: String) {
        val root = context.getExternalFilesDir(null) ?: context.filesDir
        diskDir = File(File(File(root, appName), "log"), cacheId).apply { mkdirs() }
        LogWindowManager.instance.attachAppContext(context.applicationContext)
    }

    @JvmStatic
    fun getDiskDir(): File? = diskDir

    /** An info line. */
    @JvmStatic
    fun id(msg: String) {
        Log.i(TAG, msg)
        write("I", msg)
    }

    /** A debug line. */
    @JvmStatic
    fun dd(msg: String) {
        Log.d(TAG, msg)
        write("D", msg)
    }

    @Synchronized
    private fun write(level: String, msg: String) {
        val now = Date()
        val line = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(now) +
                " $level $msg"
        try {
            LogWindowManager.instance.push(line)
        } catch (e: RuntimeException) {
            Log.w(TAG, "log window: ${e.message}")
        }
        val dir = diskDir ?: return
        try {
            dir.mkdirs()
            val file = File(dir, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now) + ".log")
            FileWriter(file, true).use { it.write(line + "\n") }
        } catch (e: java.io.IOException) {
            Log.w(TAG, "write log file failed: ${e.message}")
        }
    }
}
