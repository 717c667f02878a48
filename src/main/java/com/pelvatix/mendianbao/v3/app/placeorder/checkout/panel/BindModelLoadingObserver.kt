/*
 * Disables the load-order and save-order buttons while loading is true and re-enables them when it
 * is false; a null button is skipped.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import android.widget.Button

internal class BindModelLoadingObserver(
        private val loadOrder: Button?,
        private val saveOrder: Button?
) : (Boolean) -> Unit {

  override fun invoke(loading: Boolean) {
    loadOrder?.isEnabled = !loading
    saveOrder?.isEnabled = !loading
  }
}
