/*
 * Holds an order ID without implementing BaseParams, so it builds no map.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

class GetOrderByOrderIdParams(

        val orderID: String
) {
}
