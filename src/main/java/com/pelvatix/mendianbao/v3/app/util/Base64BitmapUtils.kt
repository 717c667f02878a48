package com.pelvatix.mendianbao.v3.app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

object Base64BitmapUtils {

    fun base64ToBitmap(base64Data: String): Bitmap? {
        // Keeps only the text after the first comma; input without a comma is used whole.
        val data = base64Data.substringAfter(",")
        val bytes = Base64.decode(data, Base64.DEFAULT)
        // Returns null when the decoded bytes are not an image; invalid Base64 throws instead.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

}
