/*
 * Connects the PrintFailedDialog buttons to the home activity, which it reaches through the print
 * result observer. Clear and retry act on failed jobs through printerViewModel, and setup opens
 * the printer setup fragment.
 */
package com.pelvatix.mendianbao.v3.app.home

import com.pelvatix.mendianbao.v3.app.more.printer.PrinterSetupFragment
import com.pelvatix.mendianbao.v3.app.printer.PrintFailedDialog

class PrintFailedDialogListener(
    private val observer: HomeActivity.PrintResultObserver
) : PrintFailedDialog.OnButtonClickListener {
    override fun onClear() {
        // Both the front failed jobs and the other failed jobs are cleared, so neither list keeps
        // entries.
        observer.homeActivity.printerViewModel.clearFrontFailedJobs()
        observer.homeActivity.printerViewModel.clearFailedJobs()
    }

    override fun onRetry() {
        observer.homeActivity.printerViewModel.retryFailedJobs()
    }

    override fun onSetup() {
        val transaction = observer.homeActivity.supportFragmentManager.beginTransaction()
        // The fragment is shown in a new transaction under the tag print_failed_dialog.
        PrinterSetupFragment.newInstance().show(transaction, "print_failed_dialog")
    }
}
