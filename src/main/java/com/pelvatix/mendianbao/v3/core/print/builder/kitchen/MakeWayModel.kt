/*
 * Holds a mutable method name and count, both set by its single constructor.
 */
package com.pelvatix.mendianbao.v3.core.print.builder.kitchen

class MakeWayModel {
    /**
     * 方式
     */
    var name: String

    /**
     * 数量
     */
    var count: Int = 0

    constructor(name: String, count: Int) {
        this.name = name
        this.count = count
    }
}
