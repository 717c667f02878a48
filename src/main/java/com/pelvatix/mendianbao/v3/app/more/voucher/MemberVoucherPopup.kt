/*
 * Shows a full-screen popup with one member's details and their cash and exchange vouchers, and
 * starts voucher verification through the shared VerifyVoucherViewModel. The constructor inflates
 * the layout and binds the views, then init() wires the header and list and renders the given
 * member. When the adapter reports vouchers to verify, a confirmation MessageDialog opens, and
 * confirming it calls voucherPay with the adapter's id string. After a lookup, assigning memberLst
 * re-renders the popup from the fresh entry for the same card.
 */
package com.pelvatix.mendianbao.v3.app.more.voucher

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel

class MemberVoucherPopup(
  private val context: Context,
  private val member: MemberCardLstModel,
  internal val verifyViewModel: VerifyVoucherViewModel
) : PopupWindow(context) {

  private val voucherAdapter = MemberVoucherAdapter()
  /**
   * Holds the most recent confirmation dialog so dismiss() can close it along with the popup; each
   * onVerify replaces it.
   */
  internal var payDialog: MessageDialog? = null

  var memberLst: List<MemberCardLstModel> = listOf()
    set(value) {
      field = value
      // Only the first entry whose cardID matches the constructor member re-renders the view; if
      // no entry matches, the popup keeps showing the older data.
      value.find { it.cardID == member.cardID }?.let {
        renderMember(it)
      }
    }

  private val btnBack: TextView
  private val tvTitle: TextView
  private val viewMember: MemberInfoView
  private val rvVoucher: RecyclerView

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.popup_more_voucher_verify, null)
    contentView = view
    // Both dimensions are MATCH_PARENT, so the popup covers the whole window instead of wrapping
    // its content.
    width = ViewGroup.LayoutParams.MATCH_PARENT
    height = ViewGroup.LayoutParams.MATCH_PARENT
    isOutsideTouchable = true
    isFocusable = true
    setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.white)))
    contentView.apply {
      isFocusableInTouchMode = true
    }
    btnBack = view.findViewById(R.id.btn_left)
    tvTitle = view.findViewById(R.id.tv_title)
    viewMember = view.findViewById(R.id.view_member_info)
    rvVoucher = view.findViewById(R.id.rv_member_voucher)
    // Runs only after all four view fields are assigned, because init() dereferences them.
    init()
  }

  private fun init() {
    btnBack.apply {
      setOnClickListener {
        dismiss()
      }
      visibility = View.VISIBLE
      text = not(R.string.c_common_cancel)
    }
    tvTitle.setText(R.string.c_more_member_voucher)
    rvVoucher.apply {
      setHasFixedSize(true)
      adapter = voucherAdapter
      layoutManager = LinearLayoutManager(context)
    }
    // Initial render uses the member passed in; later renders come from the memberLst setter.
    renderMember(member)
  }

  override fun dismiss() {
    // Closes a still-visible confirmation dialog first, so it is not left on screen after the
    // popup is gone.
    payDialog?.takeIf { it.isShowing }?.dismiss()
    super.dismiss()
  }

  private fun renderMember(memberInfo: MemberCardLstModel) {
    viewMember.renderMember(memberInfo)
    // Cash vouchers come first, then exchange vouchers, in one list; for example 2 cash and 1
    // exchange give 3 rows, with the exchange voucher last.
    voucherAdapter.items = (
      memberInfo.cashVoucherLst + memberInfo.exchangeVoucherLst
    )
    // The listener is recreated on every render, and each new one replaces the old one.
    voucherAdapter.listener = (object : MemberVoucherAdapter.OnVerifyListener {
      override fun onVerify(ids: String) {
        // On confirm, the dialog closes before the pay request starts; the result then arrives
        // through the view model's events, not here.
        payDialog = MessageDialog(
          context = context,
          title = context.getString(R.string.c_more_voucher_verify_notice_title),
          message = context.getString(R.string.c_more_voucher_verify_notice),
          confirmClickListener = {
            payDialog?.dismiss()
            verifyViewModel.voucherPay(voucherIDs = ids)
          },
          showCancelButton = true
        )
        payDialog?.show()
      }
    })
  }

}
