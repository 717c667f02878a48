/*
 * Lists kitchen printers in a RecyclerView, showing each one's name, port and failed-job count,
 * with retry, setup and test buttons. Assigning a new list to printers redraws every row. Each
 * ViewHolder wires its buttons once. On a click, it looks up the row's PrinterModel from its
 * current adapter position and passes it to onItemClickListener if a listener is set.
 */
package com.pelvatix.mendianbao.v3.app.more.printer

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.toShowOrInvisible
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PrinterModel
import com.pelvatix.mendianbao.v3.core.print.printer.KitchenPrinterStatus
import com.nex3z.notificationbadge.NotificationBadge
import kotlin.properties.Delegates

class KitchenPrinterAdapter : RecyclerView.Adapter<KitchenPrinterAdapter.ViewHolder>() {


    /**
     * Every assignment calls notifyDataSetChanged, even when the new list is equal to the old one,
     * so all rows rebind.
     */
    var printers: List<KitchenPrinterStatus> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_more_printer_kitchen, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        // A null holder is ignored and nothing is bound.
        if (holder == null) return


        val printer = printers[position]
        // The setup button is shown only when the port contains USB. Other rows use GONE, so the
        // button takes up no space.
        val isUsbPrinter = isUsbPrinter(printer.config.printerPort)
        if (isUsbPrinter) {
            holder.itemView.findViewById<Button>(R.id.btn_mpk_setup).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<Button>(R.id.btn_mpk_setup).visibility = View.GONE
        }
        holder.itemView.findViewById<TextView>(R.id.tv_mpk_name).text = printer.config.printerName
        holder.itemView.findViewById<TextView>(R.id.tv_mpk_address).text = printer.config.printerPort
        holder.itemView.findViewById<NotificationBadge>(R.id.nb_mpk_failed_count).setNumber(printer.failedJobNum)
        // The retry button's visibility depends on whether failedJobNum is greater than zero.
        holder.itemView.findViewById<ImageButton>(R.id.btn_mpk_failed).visibility = (printer.failedJobNum > 0).toShowOrInvisible()
    }

    fun isUsbPrinter(printPort: String): Boolean {
        // The match ignores case and can be anywhere in the string. For example, "usb0" and
        // "PortUSB1" match, but "LAN1" does not.
        return printPort.toUpperCase().contains("USB")
    }

    override fun getItemCount(): Int {
        return printers.size
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * These listeners are set once per holder and reused across rebinds. That is why each
         * click looks up the printer when it happens instead of keeping the one it was first bound
         * to.
         */
        init {
            itemView.findViewById<ImageButton>(R.id.btn_mpk_failed).setOnClickListener {
                getCurrentPrinter()?.let { onItemClickListener?.onRetry(it) }
            }
            itemView.findViewById<Button>(R.id.btn_mpk_setup).setOnClickListener {
                getCurrentPrinter()?.let { onItemClickListener?.onSetup(it) }
            }
            itemView.findViewById<Button>(R.id.btn_mpk_test).setOnClickListener {
                getCurrentPrinter()?.let { onItemClickListener?.onTest(it) }
            }
        }

        private fun getCurrentPrinter(): PrinterModel? {
            // adapterPosition can be negative while the holder has no position, or out of range
            // after the list changes. In those cases the result is null and the click is dropped.
            return if (adapterPosition >= 0 && adapterPosition < printers.size)
                printers[adapterPosition].config
            else null
        }

    }

    /**
     * Each callback gets the row's PrinterModel config, not the whole KitchenPrinterStatus.
     */
    interface OnItemClickListener {
        fun onRetry(printer: PrinterModel)

        fun onSetup(printer: PrinterModel)

        fun onTest(printer: PrinterModel)
    }
}
