/*
 * Contract for request objects that turn themselves into string-to-string maps for online calls.
 */
package com.pelvatix.mendianbao.v3.core.service

import com.pelvatix.mendianbao.v3.core.CoreContext

interface BaseParams {

    fun buildOnlineParams(context: CoreContext): Map<String, String>

}
