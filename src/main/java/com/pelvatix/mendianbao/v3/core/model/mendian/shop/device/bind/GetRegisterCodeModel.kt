/*
 * Mutable holder for a register code string, empty until data is assigned.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.shop.device.bind

data class GetRegisterCodeModel(
  var data: String = ""
)
