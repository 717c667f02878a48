/*
 * Carries every collected print failure and reports their count as its message.
 */
package com.pelvatix.mendianbao.v3.core.print.printer

class PrintFailedBundleException(val throwables: List<Throwable>)
    : RuntimeException("Print failed with ${throwables.size} failures")
