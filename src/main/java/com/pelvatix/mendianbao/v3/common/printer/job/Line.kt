/*
 * Sealed base of every kind of line a PrintJob can contain.
 */
package com.pelvatix.mendianbao.v3.common.printer.job

import java.io.Serializable

sealed class Line : Serializable
