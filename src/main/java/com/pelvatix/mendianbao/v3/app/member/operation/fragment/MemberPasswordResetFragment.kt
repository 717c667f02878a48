/*
 * Lets staff reset a member card's password with a single button and no input fields. The member
 * card comes from the fragment arguments in onCreate. onViewCreated gets the activity-scoped
 * MemberOperationViewModel and then subscribes to throttled taps on the submit button. Each tap
 * that passes the throttle calls restCardPwd with that member.
 */
package com.pelvatix.mendianbao.v3.app.member.operation.fragment

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.member.operation.viewmodel.MemberOperationViewModel
import com.pelvatix.mendianbao.v3.app.misc.clicks
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel

import java.util.concurrent.TimeUnit

class MemberPasswordResetFragment : BaseFragment() {

    private lateinit var changeCardPwdViewModel: MemberOperationViewModel

    private var memberInfo: MemberCardLstModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Expects the arguments to hold a MemberCardLstModel stored under the key "data".
        memberInfo = arguments.getSerializable("data") as MemberCardLstModel
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_member_password_reset, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so this fragment shares its instance with the other fragments of
        // that activity.
        changeCardPwdViewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory)
                .get(MemberOperationViewModel::class.java)

        initListener()
    }

    private fun initListener() {
        // Ignore repeated taps within one second
        view.findViewById<TextView>(R.id.btn_submit)
                .clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    // There is no validation or confirmation step, so each tap that gets through
                    // the throttle sends a reset request for the member read in onCreate.
                    changeCardPwdViewModel.restCardPwd(memberInfo)
                }

    }

    companion object {

        fun newInstance(): MemberPasswordResetFragment {
            return MemberPasswordResetFragment()
        }
    }
}
