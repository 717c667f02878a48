/*
 * Shows distribution platform items as rows of name plus check mark and keeps one row marked as
 * selected. If the Context implements onItemClickListener it becomes the listener; setListener can
 * replace it. Rows only render after setDistriItems supplies the list. A row click moves the check
 * mark from the previous row to this one, recolors its text and reports the item. clearSelect
 * expects a row to have been clicked first.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.DistributyModel

class DistributyAdapter(private val mContext: Context) : BaseAdapter() {
    private var mDistriItems: List<DistributyModel.DistributyItemModel>? = null
    private val mInflater: LayoutInflater
    /**
     * Holds the row view last clicked, not an item position; getView may later rebind that view to
     * another item.
     */
    private var selected: ViewHolder? = null
    private var listener: onItemClickListener? = null

    init {
        if (mContext is onItemClickListener) {
            listener = mContext
        }
        mInflater = LayoutInflater.from(mContext)
    }

    fun setListener(listener: onItemClickListener) {
        this.listener = listener
    }

    fun setDistriItems(mDistriItems: List<DistributyModel.DistributyItemModel>) {
        this.mDistriItems = mDistriItems
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return mDistriItems?.size ?: 0
    }

    override fun getItem(position: Int): Any? {
        return mDistriItems?.get(position)
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }


    override fun getView(position: Int, itemView: View?, parent: ViewGroup): View {
        // getCount returns 0 while the list is null, so the adapter asks for views only after
        // setDistriItems has run.
        val distriItem = mDistriItems!![position]
        val holder: ViewHolder
        var convertView = itemView
        if (convertView == null) {
            // The new row's ViewHolder is stored in its tag so a recycled row can skip the
            // findViewById lookups.
            convertView = mInflater.inflate(R.layout.item_select_distrbuty_list_view, null)
            holder = ViewHolder(convertView!!)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        // An empty platformName clears whatever text the reused row already shows.
        if (!TextUtils.isEmpty(distriItem.platformName)) {
            holder.tvDistrbuty.text = distriItem.platformName
        } else {
            holder.tvDistrbuty.text = ""
        }
        // A new listener is attached on every bind, so a recycled row always reports the item it
        // currently shows.
        holder.rootView.setOnClickListener(object : View.OnClickListener {
            internal var mDistriItem: DistributyModel.DistributyItemModel = distriItem
            override fun onClick(v: View) {
                if (selected != null) {
                    selected!!.checked.visibility = View.INVISIBLE
                    selected!!.tvDistrbuty.setTextColor(mContext.resources.getColor(R.color.transparent_black_80))
                }
                this@DistributyAdapter.selected = holder
                selected!!.checked.visibility = View.VISIBLE
                // The check mark appears in any case, but the highlight color and callback happen
                // only when a listener exists.
                if (listener != null) {
                    selected!!.tvDistrbuty.setTextColor(mContext.resources.getColor(R.color.text_distributy_color))
                    listener!!.onItemClicked(mDistriItem)
                }
            }
        })
        return convertView
    }

    interface onItemClickListener {
        fun onItemClicked(mDistriItem: DistributyModel.DistributyItemModel)
    }


    fun clearSelect(){
        // Resets only the visuals; selected still refers to the same row afterwards.
        selected!!.checked.visibility = View.INVISIBLE
        selected!!.tvDistrbuty.setTextColor(mContext.resources.getColor(R.color.transparent_black_80))
        notifyDataSetChanged()
    }
    class ViewHolder(var rootView: View){
        var tvDistrbuty:TextView
        var checked:ImageView

        init {
            tvDistrbuty = rootView.findViewById<TextView>(R.id.tv_distrbuty)
            checked = rootView.findViewById<ImageView>(R.id.iv_select_checked)
        }
    }
}
