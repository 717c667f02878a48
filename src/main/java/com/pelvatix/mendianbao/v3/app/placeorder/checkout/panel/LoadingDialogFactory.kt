/*
 * Factory that builds a new LoadingDialog for the stored context on every invoke.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import android.content.Context
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog

internal class LoadingDialogFactory(
        private val context: Context
) : () -> LoadingDialog {

  override fun invoke(): LoadingDialog = LoadingDialog(context)
}
