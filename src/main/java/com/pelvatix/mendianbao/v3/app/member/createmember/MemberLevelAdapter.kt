/*
 * Shows a list of card levels as selectable rows, one per CardLevel, for an AdapterView. getView
 * reuses recycled rows through a holder kept in each view's tag. The holder resets every icon,
 * text, colour and background on each bind, so nothing carries over from a previous row. The
 * caller supplies the data and the selected index, and the list picks them up the next time it
 * asks for views.
 */
package com.pelvatix.mendianbao.v3.app.member.createmember

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.SkinUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.cardTypeParams.CardLevel

class MemberLevelAdapter(private val mContext: Context) : BaseAdapter() {

    /**
     * Starts empty, so getCount returns 0 until setData is called.
     */
    private var mData: List<CardLevel> = listOf()
    /**
     * -1 matches no position, so by default every row is drawn unselected.
     */
    private var mSelectIndex = -1

    /**
     * Visible rows change only when the AdapterView next calls getView, for example after
     * notifyDataSetChanged.
     */
    fun setData(data: List<CardLevel>) {
        this.mData = data
    }

    fun setSelectedIndex(index: Int) {
        this.mSelectIndex = index
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return mData.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: MemberLevelViewHolder
        val wholeView: View

        // A null convertView means no recycled row is available, so a new holder inflates one and
        // stores itself in the tag. Otherwise the tag is read back, which relies on every row
        // having been created here.
        if (convertView == null) {
            holder = MemberLevelViewHolder(parent, mContext)
            wholeView = holder.wholeView
            wholeView.tag = holder
        } else {
            wholeView = convertView
            holder = wholeView.tag as MemberLevelViewHolder
        }
        // Example: with the selected index 2, position 2 gets the checked icon, accent colours and
        // checked background, while positions 0, 1 and 3 get the normal style.
        if (position == mSelectIndex) {
            holder.setMemberLevel(mData[position], true)
        } else {
            holder.setMemberLevel(mData[position], false)
        }
        return wholeView
    }

    inner class MemberLevelViewHolder(
            private val parent: ViewGroup,
            private val mContext: Context
    ) {

        init {
            initView()
        }

        lateinit var wholeView: View
        private var isSelected = false

        private fun initView() {
            // The row is inflated against the parent for its layout params but not attached,
            // because the AdapterView adds the row itself.
            wholeView = LayoutInflater.from(mContext).inflate(R.layout.item_member_level, parent, false)
        }

        /**
         * Each branch sets both states of each field, because a recycled row still shows whatever
         * the last bound level left.
         */
        fun setMemberLevel(levelInfo: CardLevel, isSelected: Boolean) {

            this.isSelected = isSelected

            if (this.isSelected) {
                wholeView.findViewById<ImageView>(R.id.iv_vip_level)
                        .setImageResource(R.drawable.ic_member_level_checked)
            } else {
                wholeView.findViewById<ImageView>(R.id.iv_vip_level)
                        .setImageResource(R.drawable.ic_member_level_normal)
            }
            wholeView.findViewById<TextView>(R.id.tv_vip_level_name).text = levelInfo.cardLevelName

            // isDefaultLevel and isVipPrice are integer flags: only 1 shows the caption, and any
            // other value clears the text.
            if (levelInfo.isDefaultLevel == 1) {
                wholeView.findViewById<TextView>(R.id.tv_vip_level_default).text = mContext.getString(R.string.caption_member_default_member_level)
            } else {
                wholeView.findViewById<TextView>(R.id.tv_vip_level_default).text = ""
            }

            if (this.isSelected) {
                wholeView.findViewById<TextView>(R.id.tv_vip_level_name).setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
                wholeView.findViewById<TextView>(R.id.tv_vip_level_default).setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
            } else {
                // The unselected text colour is chosen from the current theme on each bind.
                if (SkinUtil.isNightTheme()) {
                    wholeView.findViewById<TextView>(R.id.tv_vip_level_name).setTextColor(ContextCompat.getColor(mContext, R.color.theme_teasec_text_content_night))
                    wholeView.findViewById<TextView>(R.id.tv_vip_level_default).setTextColor(ContextCompat.getColor(mContext, R.color.theme_teasec_text_content_night))
                } else {
                    wholeView.findViewById<TextView>(R.id.tv_vip_level_name).setTextColor(ContextCompat.getColor(mContext, R.color.theme_teasec_text_content))
                    wholeView.findViewById<TextView>(R.id.tv_vip_level_default).setTextColor(ContextCompat.getColor(mContext, R.color.theme_teasec_text_content))
                }
            }

            if (levelInfo.isVipPrice == 1) {
                wholeView.findViewById<TextView>(R.id.tv_vip_price).setText(R.string.caption_member_price)
            } else {
                wholeView.findViewById<TextView>(R.id.tv_vip_price).text = ""
            }

            wholeView.findViewById<TextView>(R.id.tv_discount).text = levelInfo.discountDescription
            wholeView.findViewById<TextView>(R.id.tv_point_rate).text = mContext.getString(R.string.caption_member_create_score_index, levelInfo.pointRate)

            if (this.isSelected) {
                wholeView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_member_card_type_item_checked))
            } else {
                wholeView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_member_card_type_item_normal))
            }

        }
    }
}
