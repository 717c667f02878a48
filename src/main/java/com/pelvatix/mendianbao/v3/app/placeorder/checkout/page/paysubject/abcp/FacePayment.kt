package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.abcp

/**
 * Marks whether the current face-verify flow is a payment (true) or a member login (false).
 * Kept apart from SmileEventLive.kt because the JVM setter of isFacePayment there has the same name.
 */
fun setFacePayment(facePayment: Boolean) {
    isFacePayment = facePayment
}
