/*
 * Names one taste or making-method option with its type.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.soldoutfood

class TasteAndMakingMethodRecord {

    val name: String? = null
    var type: String? = null
    val isUse = 1
}
