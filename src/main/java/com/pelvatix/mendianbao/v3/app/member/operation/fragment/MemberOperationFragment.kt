/*
 * Shows one member-card action screen, chosen by a "flag" string in the fragment arguments:
 * freezing, unfreezing, reporting loss, relieving loss or writing off a card. The card itself
 * arrives as a serialized MemberCardLstModel under "data". onCreate keeps the arguments, and
 * onActivityCreated fetches the view model before calling initView and then initBtnStatus. That
 * order is required, because initBtnStatus reads mModel and mTag, which only initView assigns. A
 * click checks a permission right, then hands the card ID and operation type to the view model.
 */
package com.pelvatix.mendianbao.v3.app.member.operation.fragment

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.member.operation.CardStatus
import com.pelvatix.mendianbao.v3.app.member.operation.OperationType
import com.pelvatix.mendianbao.v3.app.member.operation.viewmodel.MemberModifyInfoViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.util.validateRight
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberCardOperationParams
import kotlinx.android.synthetic.main.fragment_member_operation.view.*

class MemberOperationFragment : BaseFragment() {

    private var mBundle: Bundle? = null
    private var mTag: String? = null
    // Stays OTHER unless initView recognises the flag, so an unknown flag leaves the operation
    // type at OTHER.
    private var mOptionType = OperationType.OTHER.value
    // Assigned only in initView when arguments exist; reading it before that throws
    // UninitializedPropertyAccessException.
    private lateinit var mModel: MemberCardLstModel
    private lateinit var viewModel: MemberModifyInfoViewModel

    companion object {
        fun newInstance(): MemberOperationFragment {
            return MemberOperationFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBundle = arguments
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_member_operation, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping the provider to the host activity makes this instance shared with anything else
        // in the same activity that asks for MemberModifyInfoViewModel.
        viewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory).get(MemberModifyInfoViewModel::class.java)
        initView()
        initBtnStatus()
    }

    private fun initView() {
         mBundle?.let {
             mTag = it.getString("flag")
             // A plain as-cast, so a missing "data" entry or one of another type throws here.
             mModel = it.getSerializable("data") as MemberCardLstModel
             mTag?.let {
                 // Each recognised flag sets the operation type together with its matching title
                 // and explanation, so the request sent on click always agrees with the text
                 // shown. Unmatched flags change neither.
                 when(it){
                     "tag_freeze_card"->{
                         mOptionType = OperationType.FREEZE.value
                         view.tv_operation_title.text = resources.getString(R.string.caption_member_freeze)
                         view.tv_operation_content.text = resources.getString(R.string.caption_member_freeze_explain)
                     }
                     "tag_unfreeze_card"->{
                         mOptionType = OperationType.UNFREEZE.value
                         view.tv_operation_title.text = resources.getString(R.string.caption_member_thaw)
                         view.tv_operation_content.text = resources.getString(R.string.caption_member_thaw_explain)
                     }
                     "tag_relieve"->{
                         mOptionType = OperationType.UNLOSS.value
                         view.tv_operation_title.text = resources.getString(R.string.caption_member_reporting_loss)
                         view.tv_operation_content.text = resources.getString(R.string.caption_member_reporting_loss_explain)
                     }
                     "tag_lose_card"->{
                         mOptionType = OperationType.LOSS.value
                         view.tv_operation_title.text = resources.getString(R.string.caption_member_report)
                         view.tv_operation_content.text = resources.getString(R.string.caption_member_report_explain)
                     }
                     "tag_log_out"->{
                         mOptionType = OperationType.LOGOUT.value
                         view.tv_operation_title.text = resources.getString(R.string.caption_member_written_off)
                         view.tv_operation_content.text = resources.getString(R.string.caption_member_written_off_explain)
                     }
                 }
             }
         }

        // mTag is read when the button is clicked, not when the listener is attached. An unmatched
        // or null flag makes the click do nothing.
        view.btn_operation.setOnClickListener {
            // Freeze and unfreeze are checked against the same frozen-operation right, and loss
            // and relieve share the report-loss right. For example, "tag_unfreeze_card" checks
            // MEMBER_CARD_FROZEN_OPERATION but sends UNFREEZE.
            when(mTag){
                "tag_freeze_card"->{
                    cardOperation(RightType.MEMBER_CARD_FROZEN_OPERATION)
                }
                "tag_unfreeze_card"->{
                    cardOperation(RightType.MEMBER_CARD_FROZEN_OPERATION)
                }
                "tag_relieve"->{
                    cardOperation(RightType.MEMBER_CARD_REPORT_LOSS_OPERATION)
                }
                "tag_lose_card"->{
                    cardOperation(RightType.MEMBER_CARD_REPORT_LOSS_OPERATION)
                }
                "tag_log_out"->{
                    cardOperation(RightType.MEMBER_CARD_BIND_WRITTEN_OFF)
                }
            }
        }

    }

    private fun cardOperation(right:RightType){
        // The request is built inside the block given to validateRight, so whether and when it is
        // sent depends on that check.
        requireContext().validateRight(right) {
            // The card ID comes from the argument model, and the option type is whatever initView
            // chose for the flag.
            viewModel.cardOperation(MemberCardOperationParams(cardID = mModel.cardID, optionType = mOptionType))
        }
    }

    private fun initBtnStatus() {
        // Only the action that fits the current status stays enabled. For a NORMAL card, freeze
        // and report-loss are enabled. For a LOSE card only "tag_relieve" is enabled, and for a
        // FREEZE card only "tag_unfreeze_card". For a LOGOUT card all four listed flags are
        // disabled. Any other status leaves the button untouched. "tag_log_out" has no branch, so
        // its button keeps its current enabled state.
        mModel.cardStatus.also {
            if(it == CardStatus.NORMAL.value){
                mTag?.let {
                    when(it){
                        "tag_relieve"-> view.btn_operation.isEnabled = false
                        "tag_unfreeze_card"-> view.btn_operation.isEnabled = false
                        "tag_freeze_card"-> view.btn_operation.isEnabled = true
                        "tag_lose_card"-> view.btn_operation.isEnabled = true
                    }
                }
            }else if(it == CardStatus.LOSE.value){
                mTag?.let {
                    when(it){
                        "tag_relieve"-> view.btn_operation.isEnabled = true
                        "tag_unfreeze_card"-> view.btn_operation.isEnabled = false
                        "tag_freeze_card"-> view.btn_operation.isEnabled = false
                        "tag_lose_card"-> view.btn_operation.isEnabled = false
                    }
                }
            }else if(it == CardStatus.FREEZE.value){
                mTag?.let {
                    when(it){
                        "tag_relieve"-> view.btn_operation.isEnabled = false
                        "tag_unfreeze_card"-> view.btn_operation.isEnabled = true
                        "tag_freeze_card"-> view.btn_operation.isEnabled = false
                        "tag_lose_card"-> view.btn_operation.isEnabled = false
                    }
                }
            } else if(it == CardStatus.LOGOUT.value){
                mTag?.let {
                    when(it){
                        "tag_relieve"-> view.btn_operation.isEnabled = false
                        "tag_unfreeze_card"-> view.btn_operation.isEnabled = false
                        "tag_freeze_card"-> view.btn_operation.isEnabled = false
                        "tag_lose_card"-> view.btn_operation.isEnabled = false
                    }
                }
            }
        }

    }

}
