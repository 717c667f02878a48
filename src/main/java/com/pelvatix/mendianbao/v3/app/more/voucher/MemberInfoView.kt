/*
 * Builds a frame layout that inflates a member summary layout into itself and fills its text
 * fields from one member card model. The card adapter calls renderMember on every bind. That is
 * safe to repeat because each call sets all the fields it shows, so a recycled row keeps nothing
 * from its previous card.
 */
package com.pelvatix.mendianbao.v3.app.more.voucher

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.rem
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel

class MemberInfoView : FrameLayout {

    /**
     * attrs defaults to null so the view can be created in code as well as from XML. Passing true
     * attaches the inflated children directly under this frame.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        LayoutInflater.from(context)
                .inflate(R.layout.view_member_info, this, true)
    }

    fun renderMember(member: MemberCardLstModel) {
        // The visibility comes from toShowOrGone, applied to whether customerName is non-empty.
        findViewById<TextView>(R.id.tv_customer_name).visibility = toShowOrGone(member.customerName.isNotEmpty())
        findViewById<TextView>(R.id.tv_customer_name).text = member.customerName
        findViewById<TextView>(R.id.tv_card_no).text = member.cardNO
        findViewById<TextView>(R.id.tv_card_status).text = not(R.string.caption_member_card_simple_status)
                .rem(member.cardNotCanUsingNotes)
        findViewById<TextView>(R.id.tv_card_type).text = member.cardTypeName
        findViewById<TextView>(R.id.tv_card_level).text = member.cardLevelName
        findViewById<TextView>(R.id.tv_card_cash).text = member.cardBalance.formatPrice()
        findViewById<TextView>(R.id.tv_card_point).text = member.pointBalance.formatPrice()
        // If cardDiscountParam or its cardPointAsMoney is null, the text falls back to "0".
        // Otherwise toPlainString prints the decimal without exponent notation, so 1E+2 shows as
        // 100.
        findViewById<TextView>(R.id.tv_card_point_cash).text = member.cardDiscountParam?.cardPointAsMoney?.toPlainString() ?: "0"

    }
}
