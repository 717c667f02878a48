package com.pelvatix.mendianbao.v3.app.config

import com.pelvatix.mendianbao.v3.core.config.CoreConfig

/**
 * Accessor-style names for Config.coreConfig, for the callers that read and write it as
 * getCoreConfig()/setCoreConfig(). Kept in their own file so they do not clash with the
 * property's own JVM accessors.
 */
fun Config.getCoreConfig(): CoreConfig? = coreConfig

fun Config.setCoreConfig(config: CoreConfig?) {
    coreConfig = config
}
