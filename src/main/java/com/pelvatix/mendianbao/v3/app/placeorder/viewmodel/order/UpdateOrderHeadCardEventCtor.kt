/*
 * Function object that builds an UpdateOrderHeadEvent from an OrderModel by delegating to that
 * event's constructor.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal object UpdateOrderHeadCardEventCtor :
    (OrderModel) -> UpdateOrderHeadEvent by ::UpdateOrderHeadEvent
