/*
 * Pairs the promotions from a fast-execute query with the order saved before it, or null when no
 * save happened.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.ExcuteV2Model

class CompositeQueryPromotionResult(val promotions: List<ExcuteV2Model>,
                                    val order: OrderModel?)
