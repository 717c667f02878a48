package com.pelvatix.mendianbao.v3.abcp

/**
 * The operation done on a template page (the "opt" of startTemplatePos); the name is sent.
 */
enum class OperateType {
    show,
    bind,
    verify,
    update,
    pop
}
