/*
 * Lists pay subjects as selectable tabs, each with a group colour strip, a title and an icon that
 * depends on whether the row is selected. Selection goes through selectedPaySubject: a row tap
 * sets it, and its setter refreshes the old and new rows and notifies onItemClickListener. Binding
 * compares each item with it to mark the selected row. The shared time field throttles taps so
 * that quick repeated clicks select at most once.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.ui.util.getCategoryColorByGroupName
import com.pelvatix.mendianbao.v3.common.ui.util.getPaySubjectIconByName
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import skin.support.widget.SkinCompatTextView
import kotlin.properties.Delegates

class PaySubjectDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<PaySubjectModel> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    var onItemClickListener: ((PaySubjectModel) -> Unit)? = null

    /**
     * Time in milliseconds of the last accepted tap; starting at 0 lets the first tap through.
     */
    var time: Long = 0

    var selectedPaySubject: PaySubjectModel? = null
        set(value) {
            // indexOf uses equality and returns -1 when the value is absent, as with the first
            // selection when there is no previous value; validatePosition then skips that refresh.
            val prev = items.indexOf(field)
            val curr = items.indexOf(value)
            field = value
            if (validatePosition(prev)) notifyItemChanged(prev)
            if (validatePosition(curr)) notifyItemChanged(curr)
            // Runs for any non-null assignment, not only taps, so setting the selection in code
            // also reaches the listener.
            field?.let { onItemClickListener?.invoke(items[curr]) }
        }


    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.item_checkout_page_paysubject_detail, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val item = items[position]
            val context = holder.itemView.context
            // On an ABCP POS, the subject keyed DUMMY_KEY_SCAN shows a fixed title from resources
            // instead of its subjectName.
            if (ABCPProvider.isAbcpPos() && item.subjectKey == DUMMY_KEY_SCAN) {
                holder.itemView.findViewById<SkinCompatTextView>(R.id.tv_cpps_title)
                        .text = R.string.c_checkout_page_order_pay_subject_scan_face.not()
            } else {
                holder.itemView.findViewById<SkinCompatTextView>(R.id.tv_cpps_title).text = item.subjectName
            }
            val color = getCategoryColorByGroupName(context, item.subjectGroupName)
            holder.itemView.findViewById<ImageView>(R.id.iv_cpps_tab).setBackgroundColor(color)
            // Selected state drives both the view's selected look and the icon variant, which is
            // why the setter rebinds the old and new rows.
            holder.itemView.isSelected = item == selectedPaySubject
            val tipDrawable =
                    getPaySubjectIconByName(context, item.subjectGroupName, item.subjectKey, holder.itemView.isSelected)
            holder.itemView.findViewById<ImageView>(R.id.iv_cpps_icon).setImageDrawable(tipDrawable)
        }
    }


    private fun validatePosition(position: Int): Boolean {
        return position >= 0 && position <= itemCount - 1
    }

    private inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.apply {
                setOnClickListener {
                    // Skips taps on a row without a valid layout position, such as one being
                    // removed.
                    if (layoutPosition >= 0 && layoutPosition < items.size) {
                        val curr = System.currentTimeMillis()
                        // Ignore clicks that follow the previous selection within 300 ms
                        if (curr - time > 300) {
                            selectedPaySubject = items[layoutPosition]
                            time = curr
                        }
                    }
                }
            }
        }
    }
}
