/*
 * Holds one payment line as optional fields that default to null; payRemark is private.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail

import java.math.BigDecimal

class RecvOrderDetailPaymentModel(val payDetailName: String? = null,
                                  val payAmount: BigDecimal? = null,
                                  private val payRemark: String? = null,
                                  val payName: String? = null)
