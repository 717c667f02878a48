/*
 * Shows a fixed-size face-verification dialog for a member and reacts to results posted by the
 * optional ABCPViewModel. init registers the model observers before wiring the buttons. A login
 * error reveals the retry row and swaps the icon and message, while a non-null success value
 * closes the dialog. Every dismissal, whether from cancel or success, runs the dismiss listener
 * afterwards.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.member

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.arch.lifecycle.Observer
import com.pelvatix.mendianbao.v3.abcp.TemplatePosPage
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.dialog.BaseLifeCycleAwareDialog
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.scan.ABCPViewModel
import com.pelvatix.mendianbao.v3.app.util.dpToPx
import com.pelvatix.mendianbao.v3.app.util.not
import kotlinx.android.synthetic.main.dialog_checkout_abcp_member.*

class AbcpMemberFaceDialog(context: Context, private val abcpViewModel: ABCPViewModel? = null, private val dimissListener: (() -> Unit)? = null) : BaseLifeCycleAwareDialog(context, R.style.common_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_checkout_abcp_member)
        window.setGravity(Gravity.CENTER)
        // The width fills the screen, and the height is 600 dp converted to pixels for the device
        // density.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 600))
        // Back presses cannot close the dialog, so only the cancel button or a success result
        // dismisses it.
        setCancelable(false)
        init()
    }


    override fun dismiss() {
        super.dismiss()
        dimissListener?.invoke()
    }

    private fun init() {
        bindModel()
        rl_repeat.visibility = View.GONE
        tv_message.text = not(R.string.c_abcp_checkout_member_face_ing)
        rl_cancel.setOnClickListener {
            // Before closing, cancel asks the model to pop the opencard page.
            abcpViewModel?.popPage(TemplatePosPage.opencard)
            dismiss()
        }
        rl_repeat.setOnClickListener {
            // Retry restarts the member request and puts the view back into its in-progress state,
            // hiding retry until the next failure arrives.
            abcpViewModel?.abcpMember()
            tv_message.text = not(R.string.c_abcp_checkout_member_face_ing)
            iv_logo.setBackgroundResource(R.drawable.ic_abcp_member_face_success)
            rl_repeat?.visibility = View.GONE
        }
    }

    private fun bindModel() {
        // Both observers use the dialog as lifecycle owner; if abcpViewModel is null, no result
        // ever arrives and only cancel closes the dialog.
        abcpViewModel?.memberLoginErrorEvent?.observe(this, FaceVerifyFailedObserver())
        abcpViewModel?.memberLoginSuccessEvent?.observe(this, FaceVerifySuccessObserver())
    }

    private inner class FaceVerifySuccessObserver : Observer<String> {
        override fun onChanged(t: String?) {
            t ?: return
            dismiss()
        }
    }

    private inner class FaceVerifyFailedObserver : Observer<Throwable> {
        override fun onChanged(t: Throwable?) {
            t ?: return
            rl_repeat?.visibility = View.VISIBLE
            tv_message.text = not(R.string.c_abcp_checkout_member_face_error)
            iv_logo.setBackgroundResource(R.drawable.ic_abcp_member_face_failed)
            abcpViewModel?.showToast(t.message, 3000)
        }
    }

}
