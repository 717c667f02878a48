/*
 * Image quality levels whose value is a query suffix starting with '?'. It suits addresses that
 * have no query yet.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums

import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class ImageQuality (override val value: String ) : HasValue<String> {
    LOW("?quality=30"),
    MEDIUM("?quality=50"),
    HEIGH("?quality=80"),
    ORIGINAL("");
}
