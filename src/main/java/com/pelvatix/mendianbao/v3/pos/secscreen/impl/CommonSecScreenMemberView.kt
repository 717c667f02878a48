/*
 * Shows the result of a member lookup or deduction on the secondary screen, inflating its layout
 * into this FrameLayout. renderMember sets a state icon and a message coloured by success. It then
 * shows or hides the member detail views depending on whether a member is given and moves a
 * guideline to match. Finally it fills in the masked name, the masked mobile number or card
 * number, the balance and, if requested, the pay price. Views are looked up with findViewById on
 * every call.
 */
package com.pelvatix.mendianbao.v3.pos.secscreen.impl

import android.content.Context
import android.support.constraint.Guideline
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvatix.mendianbao.v3.pos.R
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenMember
import com.pelvatix.mendianbao.v3.pos.util.formatPrice

class CommonSecScreenMemberView(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_common_secsreen_member_info, this, true)
    }

    fun renderMember(
            success: Boolean,
            msg: String,
            member: SecScreenMember?,
            showPayPrice: Boolean = false
    ) {
        // A null member hides the detail views and puts the guideline at 0.5. Otherwise the
        // details are shown and the guideline moves to 0.3.
        val visible = if (member == null) View.GONE else View.VISIBLE
        val gl = findViewById<Guideline>(R.id.gl_v_center)
        if (visible == View.GONE) {
            gl.setGuidelinePercent(0.5f)
        } else {
            gl.setGuidelinePercent(0.3f)
        }
        val tvPayDesc = findViewById<TextView>(R.id.tv_member_pay_balance_tip)
        tvPayDesc.visibility = visible
        val tvPayValue = findViewById<TextView>(R.id.tv_member_pay_balance)
        tvPayValue.visibility = visible
        val viewDriver = findViewById<View>(R.id.view_driver)
        viewDriver.visibility = visible
        val llMember = findViewById<LinearLayout>(R.id.ll_member)
        llMember.visibility = visible
        val llUser = findViewById<LinearLayout>(R.id.ll_user)
        llUser.visibility = visible
        val llPayPrice = findViewById<LinearLayout>(R.id.ll_member_pay)
        llPayPrice.visibility = visible

        // The icon and the message colour depend only on success, so they update even when no
        // member is given.
        var iv = findViewById<ImageView>(R.id.iv_member_process_state)
        iv.setImageResource(if (success) R.drawable.ic_member_state_success else R.drawable.ic_member_state_error)
        val tvMsg = findViewById<TextView>(R.id.tv_member_process_msg)
        tvMsg.setTextColor(
            ContextCompat.getColor(
                context,
                if (success) R.color.green else R.color.red
            )
        )
        tvMsg.text = msg

        // Without a member, only the status icon and message are rendered.
        if (member == null) return
        // 会员信息
        val mobile = member.mobile
        val tvName = findViewById<TextView>(R.id.tv_member_name)
        tvName.text = replaceName(member.name)
        val tvMobile = findViewById<TextView>(R.id.tv_member_mobile)
        // The card number is used when the mobile number is empty. Both pass through
        // replaceNumber.
        if (mobile.isNotEmpty()) {
            tvMobile.text = replaceNumber(mobile)
        } else {
            tvMobile.text = replaceNumber(member.cardNo)
        }
        val tvBalance = findViewById<TextView>(R.id.tv_member_balance)
        tvBalance.text = member.balance.formatPrice()
        // 支付金额
        if (showPayPrice) {
            tvPayDesc.visibility = View.VISIBLE
            llPayPrice.visibility = View.VISIBLE
            tvPayValue.text = member.payPrice.formatPrice()
        } else {
            tvPayDesc.visibility = View.GONE
            llPayPrice.visibility = View.GONE
        }
    }

    /**
     * 电话脱敏--保留后四位
     */
    private fun replaceNumber(number: String): String {
        // Every character except the last four becomes '*'. For example, "123456" gives index 2
        // and becomes "**3456". A string of four or fewer characters is returned unchanged.
        val index = number.length - 4
        if (index <= 0) return number
        return number.mapIndexed { ind, c ->
            if (ind < index) '*' else c
        }.joinToString("")
    }

    /**
     * 名字脱敏--中间脱敏
     */
    private fun replaceName(name: String): String {
        // The first and last characters are kept and those between them are masked, so "ABCD"
        // becomes "A**D". Two characters mask the second, so "AB" becomes "A*". One character gets
        // a '*' appended, so "A" becomes "A*". An empty name is returned as it is.
        if (name.isEmpty()) return name
        // 脱敏一个的
        if (name.length == 1) return name + "*"
        return name.mapIndexed { index, c ->
            if ((name.length == 2 && index == 1)
                    || (index != 0) && (index != name.length - 1)
            ) '*' else c
        }.joinToString("")
    }
}
