package com.pelvatix.md_log.util

import java.io.File
import java.util.Calendar

/**
 * Deletes the files under this folder last changed before today plus dayOffset days
 * (dayOffset -10: older than ten days). Sub-folders are cleaned the same way and left in place.
 */
fun File.delTimeOutFile(dayOffset: Int) {
    val limit = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, dayOffset)
    }.timeInMillis
    listFiles()?.forEach {
        if (it.isDirectory) {
            it.delTimeOutFile(dayOffset)
        } else if (it.lastModified() < limit) {
            it.delete()
        }
    }
}

@JvmName("delTimeOutFileIn")
fun delTimeOutFile(dir: File, dayOffset: Int) = dir.delTimeOutFile(dayOffset)
