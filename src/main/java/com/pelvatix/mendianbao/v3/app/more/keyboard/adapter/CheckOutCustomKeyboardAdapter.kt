/*
 * Shows each key of a ButtonPadPage as a card in a RecyclerView, labelled with the key's name as
 * it stands. The card colour is picked from the night-theme check at bind time. A tap reports the
 * card's adapter position to the single listener set through setOnItemClickListener. Assigning a
 * new page to keyboards redraws the whole list.
 */
package com.pelvatix.mendianbao.v3.app.more.keyboard.adapter

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadPage
import com.pelvatix.mendianbao.v3.app.util.SkinUtil
import skin.support.widget.SkinCompatCardView

class CheckOutCustomKeyboardAdapter : RecyclerView.Adapter<CheckOutCustomKeyboardAdapter.ViewHolder>() {
    private var listener: ((Int) -> Unit)? = null
    /**
     * Only replacing the whole page calls notifyDataSetChanged. Changing keys inside the current
     * page does not notify, so the cards stay stale until the next bind.
     */
    var keyboards: ButtonPadPage = ButtonPadPage()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The count comes from keys.size, so getKeyAt is only asked for positions 0 to size - 1.
     */
    override fun getItemCount(): Int = keyboards.keys.size

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater
                .from(parent?.context)
                .inflate(R.layout.item_more_custom_keyboard, parent, false)
        return ViewHolder(view)
    }

    /**
     * A null holder binds nothing. The click lambda captures the position given at bind time, and
     * keyboards has no finer notify than a full redraw.
     */
    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder?.apply {
            itemView?.apply {
                val key = keyboards.getKeyAt(position)
                val tvName = findViewById<TextView>(R.id.tv_name)
                tvName.text = key.name
                // The theme is read on every bind, so a theme switch shows only on cards that are
                // bound again.
                if (SkinUtil.isNightTheme()){
                    findViewById<SkinCompatCardView>(R.id.cv_container).setCardBackgroundColor(
                        ContextCompat.getColor(this.context,R.color.theme_teasec_common_content_night))
                    }else{
                    findViewById<SkinCompatCardView>(R.id.cv_container).setCardBackgroundColor(
                        ContextCompat.getColor(this.context,R.color.theme_teasec_common_content))
                }
                setOnClickListener {
                    listener?.invoke(position)
                }
            }

        }
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one. Before any call, taps
     * are ignored.
     */
    fun setOnItemClickListener(listener: (Int) -> Unit) {
        this.listener = listener
    }
}
