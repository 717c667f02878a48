// Stand-in for Aliyun OSS (not available), the shop pictures' store: one bucket whose objects are
// the files under stubs/server/oss (plain placeholder pictures), listed by prefix and served.
package com.pelvatix.mendianbao.v3.stubserver

import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.io.File
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Path-style requests, as the OSS SDK sends them to an IP endpoint: GET /<bucket>?prefix=..
 * (ListObjects, answered with a ListBucketResult) and GET /<bucket>/<key> (the object).
 */
class OssStandIn(private val dir: File, val bucket: String = BUCKET) {

    /** The public URL of object [key] on the server at [baseUrl]. */
    fun url(baseUrl: String, key: String) = "$baseUrl$bucket/$key"

    fun answer(path: String, query: Map<String, String>): MockResponse {
        if (path == bucket) return list(query["prefix"].orEmpty(), query["max-keys"]?.toIntOrNull() ?: 100)
        val file = File(dir, path.removePrefix("$bucket/"))
        if (!path.startsWith("$bucket/") || !file.isFile) return error(404, "NoSuchKey", "The specified key does not exist.")
        return MockResponse()
            .setHeader("Content-Type", if (file.name.endsWith(".png")) "image/png" else "image/bmp")
            .setHeader("ETag", etag(file))
            .setBody(Buffer().write(file.readBytes()))
    }

    private fun list(prefix: String, maxKeys: Int): MockResponse {
        val keys = dir.walk().filter { it.isFile }.map { it.relativeTo(dir).invariantSeparatorsPath }
            .filter { it.startsWith(prefix) }.sorted().toList()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val contents = keys.take(maxKeys).joinToString("") { key ->
            val file = File(dir, key)
            "<Contents><Key>$key</Key><LastModified>${dateFormat.format(Date(file.lastModified()))}</LastModified>" +
                "<ETag>${etag(file)}</ETag><Type>Normal</Type><Size>${file.length()}</Size>" +
                "<StorageClass>Standard</StorageClass><Owner><ID>0</ID><DisplayName>shop</DisplayName></Owner></Contents>"
        }
        return xml(200, "<ListBucketResult><Name>$bucket</Name><Prefix>$prefix</Prefix><Marker></Marker>" +
            "<MaxKeys>$maxKeys</MaxKeys><Delimiter></Delimiter><IsTruncated>${keys.size > maxKeys}</IsTruncated>" +
            "$contents</ListBucketResult>")
    }

    private fun etag(file: File) =
        "\"" + MessageDigest.getInstance("MD5").digest(file.readBytes()).joinToString("") { "%02X".format(it) } + "\""

    private fun error(status: Int, code: String, message: String) =
        xml(status, "<Error><Code>$code</Code><Message>$message</Message><RequestId>0</RequestId></Error>")

    private fun xml(status: Int, body: String) = MockResponse().setResponseCode(status)
        .setHeader("Content-Type", "application/xml")
        .setHeader("x-oss-request-id", System.nanoTime().toString())
        .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n$body")

    companion object {
        /** OssConfig.BUCKET_NAME. */
        const val BUCKET = "shop-pictures"
    }
}
