/*
 * Holds a nullable platform list in which each entry has an ID, a name and a selection flag that
 * starts false.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

class DistributyModel {
    var platforms : List<DistributyItemModel>? = null

    class DistributyItemModel {
        var platformID: Int = 0
        var platformName: String? = null
        var isSelected = false

    }

}
