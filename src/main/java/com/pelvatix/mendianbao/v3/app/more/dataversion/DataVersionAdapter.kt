package com.pelvatix.mendianbao.v3.app.more.dataversion

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.BaseDataVersionModelPair

/**
 * One row per base-data type: its name, the local update time and the server's update time.
 */
class DataVersionAdapter : RecyclerView.Adapter<DataVersionAdapter.ViewHolder>() {

    private var versions: List<BaseDataVersionModelPair> = emptyList()

    fun setVersions(versions: List<BaseDataVersionModelPair>) {
        this.versions = versions
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = versions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val cells = List(3) {
            TextView(parent.context).also { row.addView(it, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)) }
        }
        return ViewHolder(row, cells[0], cells[1], cells[2])
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pair = versions[position]
        holder.name.text = (pair.remote ?: pair.local)?.baseTypeName ?: ""
        holder.local.text = pair.local?.locallastUpdateTime ?: pair.local?.lastUpdateTime ?: ""
        holder.remote.text = pair.remote?.lastUpdateTime ?: ""
    }

    class ViewHolder(row: LinearLayout, val name: TextView, val local: TextView, val remote: TextView) :
            RecyclerView.ViewHolder(row)
}
