/*
 * Holds the bound service manager shared by the ht package classes; it is null while unbound.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.ht

import com.histonepos.npsdk.api.IServiceManager

object GlobalDefines{
    var sm: IServiceManager? = null
}
