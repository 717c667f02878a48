/*
 * Function object that maps an OrderModel to a new UpdateOrderHeadEvent through delegation to the
 * event constructor.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal object UpdateOrderHeadEventCtor :
    (OrderModel) -> UpdateOrderHeadEvent by ::UpdateOrderHeadEvent
