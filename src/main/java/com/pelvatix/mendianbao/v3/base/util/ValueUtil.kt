/*
 * Tests equality with compareTo, so BigDecimal("0.00").isZero() is true despite the differing
 * scale.
 */
package com.pelvatix.mendianbao.v3.base.util

import java.math.BigDecimal

infix fun <T> Comparable<T>.isEqualTo(that: T): Boolean = this.compareTo(that) == 0
fun BigDecimal.isZero(): Boolean = this isEqualTo BigDecimal.ZERO
