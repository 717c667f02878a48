/*
 * Finds a branch logo image at a fixed file under external storage and treats it as valid only
 * when the lowercase MD5 of its bytes is a key in BrandCofig.brands. The private logoPath check is
 * the gate: brand lookup and bitmap loading both return null when it yields an empty string.
 * Bitmaps are decoded at a reduced sample size so that large images come out near or under 2000
 * pixels per side.
 */
package com.pelvatix.mendianbao.v3.app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.text.TextUtils

import com.pelvatix.mendianbao.v3.app.config.BrandCofig

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

object BrandUtil {

    val BRANCH_LOGO_PATH = "branchLogo.png"
    private val LOG_TAG = "BrandUtil"
    /**
     * Reads as getBrandName(), the brand of the stored logo; logoBitmap reads as getLogoBitmap().
     */
    @get:JvmName("brandName")
    @set:JvmName("brandName")
    var brandName: String? = null
        get() = getBrandName()
    val logoBitmap: Bitmap?
        @JvmName("logoBitmap") get() = getLogoBitmap()
    var PATH = Environment.getExternalStorageDirectory().absolutePath + "/" + BRANCH_LOGO_PATH

    fun setBrandName(brandName: String?) {
        this.brandName = brandName
    }

    fun getBrandName(): String? {
        if (TextUtils.isEmpty(logoPath)) {
            return null
        }

        val file = File(logoPath)
        // Hashes the file again and maps the lowercase digest to its brand value; the result is
        // null if hashing returns null.
        val fileHash = Md5Util.getMD5(file)?.toLowerCase()?.let { BrandCofig.brands[it] }

        return fileHash

    }

    fun getLogoBitmap(): Bitmap? {
        if (TextUtils.isEmpty(logoPath)) {
            return null
        }

        var bitmap: Bitmap? = null
        val file = File(logoPath)
        try {
            //得到输入流
            var fis: InputStream = FileInputStream(file)
            //只读取图片尺寸
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(fis, null, options)
            fis.close()

            // The bounds-only pass consumed the first stream, so a fresh stream is opened for the
            // real decode.
            fis = FileInputStream(file)
            options.inJustDecodeBounds = false
            options.inSampleSize = getInSampleSize(options.outHeight, options.outWidth)
            bitmap = BitmapFactory.decodeStream(fis, null, options)
            fis.close()
            return bitmap

        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Halves both sides until neither exceeds 2000 and multiplies the factor by 2 per halving,
     * giving a power of two: height 5000 and width 3000 become 2500x1500, then 1250x750, so the
     * result is 4.
     */
    private fun getInSampleSize(outHeight: Int, outWidth: Int): Int {
        var height = outHeight
        var width = outWidth
        var factor = 1
        if (height > 2000 || width > 2000) {
            width = width shr 1
            height = height shr 1
            factor = factor shl 1
            factor *= getInSampleSize(height, width)
        } else {
            factor = 1
        }
        return factor
    }

    /**
     * Empty string when the file is missing, its hash is null or not a known key, or any exception
     * occurs.
     */
    private val logoPath: String
        get() {
            try {
                val file = File(PATH)
                if (file.exists()) {
                    val fileHash = Md5Util.getMD5(file)?.toLowerCase()
                    val brands = BrandCofig.brands

                    if (fileHash != null && brands.containsKey(fileHash)) {
                        return PATH
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            return ""
        }


}
