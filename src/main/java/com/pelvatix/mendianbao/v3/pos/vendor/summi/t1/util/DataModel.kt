package com.pelvatix.mendianbao.v3.pos.vendor.summi.t1.util

/**
 * What a packet asks the T1 customer display to show.
 */
enum class DataModel {
    TEXT,
    QRCODE
}
