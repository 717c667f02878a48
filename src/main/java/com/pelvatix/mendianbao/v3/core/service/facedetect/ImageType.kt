/*
 * Image input kinds whose HasValue strings equal their own constant names.
 */
package com.pelvatix.mendianbao.v3.core.service.facedetect

import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class ImageType(override val value: String):HasValue<String> {
    BASE64("BASE64"),URL("URL"),FACETOKEN("FACETOKEN")
}
