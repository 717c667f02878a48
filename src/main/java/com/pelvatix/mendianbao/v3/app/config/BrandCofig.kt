/*
 * Maps brand key strings to display names, built once on first access.
 */
package com.pelvatix.mendianbao.v3.app.config

import com.pelvatix.mendianbao.v3.app.util.BrandCollectionUtil

object BrandCofig {
    val brands : HashMap<String, String> by lazy {
        BrandCollectionUtil.brand {
            BrandCollectionUtil.add("7a811d179ca5eb8aa7ae2e3f83d5d203" to "示例品牌公司")
        }
    }
}
