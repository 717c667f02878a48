package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

/**
 * The result of asking for a delivery: the call succeeded; the response carries nothing more.
 */
class AddDeliveryModel
