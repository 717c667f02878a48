/*
 * Function object that creates an UpdateOrderHeadUseCase for a given CoreService by delegating
 * each call to that class's constructor.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.UpdateOrderHeadUseCase

internal object UpdateOrderHeadUseCaseCtor :
    (CoreService) -> UpdateOrderHeadUseCase by ::UpdateOrderHeadUseCase
