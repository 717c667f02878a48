package com.pelvatix.mendianbao.v3.app.bill

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RadioButton
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.bill.detail.BillDetailDialog
import com.pelvatix.mendianbao.v3.app.press
import com.pelvatix.mendianbao.v3.app.row
import com.pelvatix.mendianbao.v3.app.shown
import com.pelvatix.mendianbao.v3.app.until

/* What the bill tests do on the Bills screen (BillOfflineTest.Host) and its dialogs. */

/** The keys of the bills listed. */
internal fun BillOfflineTest.Host.listed(): List<String> =
    (findViewById<RecyclerView>(R.id.rv_bill_order_list).adapter as BillAdapter).orders.map { it.saasOrderKey }

/** The bill on row [position] of the list, laid out: the list sits below the filters, off the test screen. */
internal fun BillOfflineTest.Host.row(position: Int): View = findViewById<RecyclerView>(R.id.rv_bill_order_list).row(position)

/** Taps the bill on row [position] of the list, as the cashier does. */
internal fun BillOfflineTest.Host.tapRow(position: Int) = row(position).performClick()

/** The detail dialog of the checked-out bill [saasOrderKey], opened from the completed list. */
internal fun BillOfflineTest.Host.openDetail(saasOrderKey: String): BillDetailDialog {
    findViewById<RadioButton>(R.id.rb_bill_completed).performClick()
    until { listed() == listOf(saasOrderKey) }
    tapRow(0)
    return shown<BillDetailDialog>()
}

/** Presses the confirm button of the message dialog that asks. */
internal fun BillOfflineTest.Host.confirm() = shown<MessageDialog>().press(getString(R.string.c_common_confirm))
