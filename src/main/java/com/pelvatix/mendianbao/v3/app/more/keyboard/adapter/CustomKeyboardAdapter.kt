/*
 * Shows each key of a ButtonPadPage as a tappable card and sends the tapped position to one
 * listener. It works like the checkout keyboard adapter, with two differences. Line breaks are
 * removed from key names before display. On an ABCP POS, the scan subject's label is swapped for
 * the scan-face label. In night theme the card uses the blue stroke background colour instead of
 * the common content colour. Setting keyboards rebinds every card.
 */
package com.pelvatix.mendianbao.v3.app.more.keyboard.adapter

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadPage
import com.pelvatix.mendianbao.v3.app.util.SkinUtil
import com.pelvatix.mendianbao.v3.app.util.not
import skin.support.widget.SkinCompatCardView

class CustomKeyboardAdapter : RecyclerView.Adapter<CustomKeyboardAdapter.ViewHolder>() {
    private var listener: ((Int) -> Unit)? = null
    /**
     * Assigning a page triggers notifyDataSetChanged. Editing the keys of the current page does
     * not.
     */
    var keyboards: ButtonPadPage = ButtonPadPage()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Item count is keys.size, which keeps getKeyAt inside the page's range.
     */
    override fun getItemCount(): Int = keyboards.keys.size

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater
                .from(parent?.context)
                .inflate(R.layout.item_more_custom_keyboard, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder?.apply {
            itemView?.apply {
                val key = keyboards.getKeyAt(position)
                val tvName = findViewById<TextView>(R.id.tv_name)
                // Newlines are removed first, so a name split over two lines still matches the
                // scan text below and shows on one line.
                val keyName = key.name.replace("\n", "")
                // The label changes only when ABCPProvider.isAbcpPos() is true and the cleaned
                // name equals the value from not() on the scan string resource. Then it shows the
                // value from not() on the scan-face resource. In every other case the cleaned name
                // is shown.
                tvName.text = if (!(ABCPProvider.isAbcpPos()) || keyName != R.string.c_checkout_page_order_pay_subject_scan.not()) keyName else R.string.c_checkout_page_order_pay_subject_scan_face.not()
                // Night theme is checked at bind time, so cards pick up a theme change only when
                // they are rebound.
                if (SkinUtil.isNightTheme()){
                    findViewById<SkinCompatCardView>(R.id.cv_container).setCardBackgroundColor(
                        ContextCompat.getColor(this.context,R.color.theme_teasec_common_blue_stroke_bg_night))
                    }else{
                            findViewById<SkinCompatCardView>(R.id.cv_container).setCardBackgroundColor(
                        ContextCompat.getColor(this.context,R.color.theme_teasec_common_content))
                }
                // The position is captured when the card is bound and passed unchanged to the
                // listener.
                setOnClickListener {
                    listener?.invoke(position)
                }
            }

        }
    }

    /**
     * A single slot: each call replaces the previous listener. With none set, taps do nothing.
     */
    fun setOnItemClickListener(listener: (Int) -> Unit) {
        this.listener = listener
    }
}
