/*
 * Tracks the request's progress: when loading is true it shows the dialog's loading spinner and
 * stops; a later call hides the spinner, then reports any error or closes the dialog.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.table

import com.pelvatix.mendianbao.v3.app.util.handleError

class TableRequestResultCallback(val dialog: TableOperationHuantanDialog):(Boolean?, Any?,Throwable?)->Unit {
    override fun invoke(loading: Boolean?, result: Any?, error: Throwable?) {
        if (loading == true) {
            dialog.loadingDialog.show()
            return
        }
        dialog.loadingDialog.dismiss()
        if (error != null) {
            dialog.context.handleError(error)
            return
        }
        dialog.dismiss()
    }
}
