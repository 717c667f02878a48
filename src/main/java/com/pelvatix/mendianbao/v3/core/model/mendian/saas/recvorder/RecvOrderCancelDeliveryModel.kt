/*
 * Declares an empty class with no fields, constructor parameters or behavior.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

class RecvOrderCancelDeliveryModel
