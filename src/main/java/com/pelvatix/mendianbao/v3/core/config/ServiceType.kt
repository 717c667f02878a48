/*
 * Lists the service kinds that CoreConfig.serviceType picks one from.
 */
package com.pelvatix.mendianbao.v3.core.config

enum class ServiceType {
    CLOUD,
    SAAS, //先knock
    HPOS // 先激活
}
