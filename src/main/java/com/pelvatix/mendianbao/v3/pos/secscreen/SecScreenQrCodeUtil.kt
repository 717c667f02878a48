/*
 * Turns a string into a QR code bitmap with ZXing's BarcodeEncoder, and can write that bitmap as a
 * PNG into the app's external pictures directory and return its path. Both functions log failures
 * with Timber and return null rather than throwing.
 */
package com.pelvatix.mendianbao.v3.pos.secscreen

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment

import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import timber.log.Timber

/**
 * Generate QrCode [Bitmap] with `com.journeyapps.barcodescanner.BarcodeEncoder`
 *
 * @see [BarcodeEncoder.encodeBitmap]
 */
fun generateQrCode(url: String, width: Int = 300, height: Int = 300): Bitmap? {
    val barcodeEncoder = BarcodeEncoder()
    return try {
        // encode builds the QR bit matrix at the requested size and createBitmap renders it; a
        // WriterException from encoding becomes null.
        barcodeEncoder.createBitmap(barcodeEncoder.encode(url,
                BarcodeFormat.QR_CODE, width, height))
    } catch (e: WriterException) {
        Timber.e(e, "generateQrCode():")
        null
    }
}

fun cacheQrCodePng(context: Context, code: String, tag: String =
        "secscreen_qr_code.png"): String? {
    val bitmap = generateQrCode(code)
    return if (bitmap != null) {
        ByteArrayOutputStream().use { baos ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            // The name is fixed by tag, so each call with the same tag overwrites the previous
            // file.
            val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), tag)
            try {
                FileOutputStream(file).use { stream ->
                    Timber.v("cacheQrCodePng(): " + "Writing to " + file.path)
                    try {
                        stream.write(baos.toByteArray())
                        // Returning here leaves both use blocks and closes both streams, so the
                        // null below is reached only when opening or writing the file failed.
                        return file.path
                    } catch (e: IOException) {
                        Timber.e(e, "cacheQrCodePng(): IOException")
                    }

                }
            } catch (e: FileNotFoundException) {
                Timber.e(e, "cacheQrCodePng(): FileNotFoundException")
            }

            null
        }
    } else {
        null
    }
}
