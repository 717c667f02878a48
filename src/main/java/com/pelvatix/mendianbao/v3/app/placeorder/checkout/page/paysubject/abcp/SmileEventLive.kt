/*
 * Exposes process-wide mutable state: a live string event channel and a face-payment flag.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.abcp

import android.arch.lifecycle.MutableLiveData

var smileEventCallback = MutableLiveData<String>()
var isFacePayment: Boolean = false
