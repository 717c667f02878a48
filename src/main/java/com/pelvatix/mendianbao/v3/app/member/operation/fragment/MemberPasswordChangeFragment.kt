/*
 * Lets staff change a member card's password by entering the old password and the new one twice.
 * onCreate reads the member card from the fragment arguments, and onViewCreated gets the shared
 * MemberOperationViewModel and then wires the submit button. Each tap that passes the throttle
 * reads the three fields, checks them in order, and only then hands the member and both passwords
 * to the view model's changeCardPwd.
 */
package com.pelvatix.mendianbao.v3.app.member.operation.fragment

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.member.operation.viewmodel.MemberOperationViewModel
import com.pelvatix.mendianbao.v3.app.misc.clicks
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel

import java.util.concurrent.TimeUnit

class MemberPasswordChangeFragment : BaseFragment() {

    private lateinit var changeCardPwdViewModel: MemberOperationViewModel

    private var memberInfo: MemberCardLstModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Expects the arguments to hold a MemberCardLstModel stored under the key "data", since
        // the cast does not allow anything else.
        memberInfo = arguments.getSerializable("data") as MemberCardLstModel
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_member_password_change, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keyed to the host activity, so every fragment of that activity that asks for this class
        // gets the same view model instance.
        changeCardPwdViewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory)
                .get(MemberOperationViewModel::class.java)

        // Runs after the view model is assigned because the click handler reads
        // changeCardPwdViewModel.
        initListener()
    }

    private fun initListener() {
        // Ignore repeated taps within one second
        view.findViewById<TextView>(R.id.btn_submit)
                .clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    // The text is read at tap time and is not trimmed, so a password made only of
                    // spaces counts as non-empty.
                    val oldPwd = view.findViewById<EditText>(R.id.edit_member_pwd_old).text.toString()
                    val newPwd = view.findViewById<EditText>(R.id.edit_member_pwd_new).text.toString()
                    val newPwdRepeat =
                            view.findViewById<EditText>(R.id.edit_member_pwd_new_repeat).text.toString()

                    // The checks run in order, and the first one that fails shows its toast and
                    // drops the tap. For example, old "123", new "456" and repeat "457" pass the
                    // two empty checks, fail the match check, and send nothing.
                    if (oldPwd.isEmpty()) {
                        ToastUtil.showNegativeIconToast(activity, R.string.caption_member_password_old_hint.not())
                        return@subscribe
                    }
                    if (newPwd.isEmpty()) {
                        ToastUtil.showNegativeIconToast(activity, R.string.caption_member_password_new_hint.not())
                        return@subscribe
                    }

                    if (newPwd != newPwdRepeat) {
                        ToastUtil.showNegativeIconToast(activity, R.string.msg_member_pwd_new_error.not())
                        return@subscribe
                    }

                    // Reached only when the old password is non-empty, the new one is non-empty,
                    // and the repeat is identical to the new one.
                    changeCardPwdViewModel.changeCardPwd(memberInfo, oldPwd, newPwd)
                }
    }

    companion object {

        fun newInstance(): MemberPasswordChangeFragment {
            return MemberPasswordChangeFragment()
        }
    }
}
