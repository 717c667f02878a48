/*
 * A Serializable holder of copies, content and printer key. All three are private and no accessors
 * are declared.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

import java.io.Serializable

class OrderPrintItemModel : Serializable {

    private var copies: Int = 0
    private var printContent: String? = null
    private var printerKey: String? = null
}
