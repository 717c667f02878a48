/*
 * Binds each member transaction to a row showing shop, time, point change, transaction type and a
 * coloured money change. The popup supplies rows either by assigning trans, which redraws every
 * row, or by growing that same list and reporting the inserted range.
 */
package com.pelvatix.mendianbao.v3.app.member.transaction

import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transaction.MemberTransDetailLstModel

class MemberTransLstAdapter : RecyclerView.Adapter<MemberTransLstAdapter.ViewHolder>() {

    var trans: List<MemberTransDetailLstModel> = emptyList()
        set(value) {
            // Assigning a new list rebinds every row, because no finer change information is
            // reported.
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent?.context).inflate(R.layout.item_member_trans_detail_list, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        // The ViewHolder keeps no view references, so each bind looks the views up by id. A null
        // holder binds nothing.
        holder?.itemView?.run {
            val membertrans = trans[position]
            val shopName = findViewById<TextView>(R.id.tv_shopName)
            shopName.text = membertrans.transShopName

            val time = findViewById<TextView>(R.id.tv_time)
            time.text = membertrans.transTimeFormat
            val pointes = findViewById<TextView>(R.id.tv_score)
            val ponitInfoStr = String.format(resources.getString(R.string.caption_member_point_change), membertrans.pointChange, resources.getString(R.string.caption_membe_point))
            pointes.text = ponitInfoStr

            // TextUtils.isEmpty treats null the same as an empty name, so both fall back to the
            // generic consume caption.
            val consumeMoneyType = if (TextUtils.isEmpty(membertrans.transTypeName)) context.resources.getString(R.string.caption_member_consume) else membertrans.transTypeName
            val tvConsumeMoneyType = findViewById<TextView>(R.id.tv_consume_money_type)
            tvConsumeMoneyType.text = consumeMoneyType

            // Two font spans give the label and the amount different colours. Html.fromHtml below
            // turns them into styled text, and the currency symbol and amount go into the markup
            // as plain text.
            val moneyChange = "<font color='#FFC7C5C5'> ${not(R.string.caption_member_money_change)} </font> <font color='#FF6600'> ${App.currentSymbol} ${membertrans.moneyChange} </font>"

            val tvConsumeMoney = findViewById<TextView>(R.id.tv_consume_money)
            tvConsumeMoney.text = Html.fromHtml(moneyChange)

        }
    }

    override fun getItemCount(): Int {
        return trans.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
