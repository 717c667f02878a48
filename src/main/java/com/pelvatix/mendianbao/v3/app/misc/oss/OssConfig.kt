package com.pelvatix.mendianbao.v3.app.misc.oss

/**
 * Where OSSWrapper finds the shop pictures: the OSS endpoint, the bucket and the read-only key
 * pair. The real values are not part of the source; these placeholders stand for them (a bucket
 * name OSS accepts). The system property mendianbao.oss.url names another endpoint.
 */
object OssConfig {
    val OSS_ENDPOINT: String = System.getProperty("mendianbao.oss.url", "https://oss.example")
    const val BUCKET_NAME = "shop-pictures"
    const val OSS_ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID"
    const val OSS_ACCESS_KEY_SECRET = "YOUR_ACCESS_KEY_SECRET"
}
