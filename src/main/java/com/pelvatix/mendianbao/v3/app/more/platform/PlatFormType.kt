/*
 * Maps each platform or open/close state to the lowercase string it carries.
 */
package com.pelvatix.mendianbao.v3.app.more.platform

//绑定平台
enum class PlatFormType(val value: String) {
    MEITUAN("meituan"),
    ELEME("eleme"),
    CLOSE("close"),
    OPEN("open"),
}
