/*
 * Has the same platform list shape as DistributyModel, but its entries carry no selection flag.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

class DistributyRecord {
    var platforms : List<DistributyItemRecord>? = null

    class DistributyItemRecord {
        var platformID: Int = 0
        var platformName: String? = null
    }

}
