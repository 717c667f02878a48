/*
 * Carries start and length, which default to 0 and 100, and writes them as decimal strings.
 */
package com.pelvatix.mendianbao.v3.core.service.facedetect.faceset

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class GetGroupListParams(
    val start: Int = 0,
    val length: Int = 100
) : BaseParams {
    /**
     * With the defaults the map is start="0", length="100". Neither value is range-checked, so a
     * negative number is sent as written.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> =
        mapOf(
            "start" to start.toString(),
            "length" to length.toString()
        )
}
