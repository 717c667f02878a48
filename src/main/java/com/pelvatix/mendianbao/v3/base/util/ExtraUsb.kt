/*
 * Holds a USB vendor and product id pair, compared by value.
 */
package com.pelvatix.mendianbao.v3.base.util

data class ExtraUsb(val vendorId: Int, val productId: Int)
