/*
 * Callbacks that the row click listeners invoke on the adapter's mListener. Every method except
 * showLocation receives the clicked row's adapter position; showLocation receives a nullable order
 * key instead.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.adapter

interface RecvOrderOperationListener {
    fun onAccept(position: Int)
    fun onReject(position: Int)
    fun onRefund(position: Int)
    fun onRejectRefund(position: Int)
    fun onSubmit(position: Int)
    fun onDelivering(position: Int)
    fun onDelivered(position: Int)
    fun onComplaint(position: Int)
    fun onFinish(position: Int)
    fun onPlaform(position: Int)
    fun onOperateBeforeDeliverAccept(position: Int)
    fun showLocation(orderKey: String?)
    fun onToggleDetail(position: Int)
    fun onPrint(position: Int)
    fun onAcceptRefund(position: Int)
}
