/*
 * Carries an optional group ID and card type ID, each null unless supplied, as one serializable
 * value.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query

import java.io.Serializable

data class ModifyCustomerInfoModel(
  val groupID: String? = null,
  val cardTypeID: String? =  null
) : Serializable
