/*
 * Stateless singleton click handler that opens the cash box, whatever view was clicked.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import android.view.View
import com.pelvatix.mendianbao.v3.app.misc.CashBox

internal object CashBoxOpenClickHandler : (View) -> Unit {

  override fun invoke(it: View) {
    CashBox.open()
  }
}
