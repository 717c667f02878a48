/*
 * Shows a form for reissuing a member card, either after a loss or as a physical card, with the
 * mode chosen by the "flag" string in the fragment arguments. onCreate keeps the arguments, and
 * onActivityCreated gets a view model scoped to the host activity before filling the labels and
 * wiring the buttons, so the bundle must hold a serializable "data" card and a "flag" before the
 * view is set up. The NFC button opens a dialog activity, and its "card_number" result is shown in
 * a text view. The replace button checks the typed card, checks the right that matches the mode,
 * and then sends one operation carrying the card ID, the typed number and that NFC text.
 */
package com.pelvatix.mendianbao.v3.app.member.operation.fragment

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.base.nfc.NfcDialogActivity
import com.pelvatix.mendianbao.v3.app.member.operation.OperationType
import com.pelvatix.mendianbao.v3.app.member.operation.viewmodel.MemberModifyInfoViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.util.validateRight
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberCardOperationParams

import kotlinx.android.synthetic.main.fragment_member_replace_card.*

class MemberReplaceCardFragment : BaseFragment() {
    // Scoped to the host activity, so every fragment of that activity asking for this class gets
    // the same instance.
    private lateinit var viewModel: MemberModifyInfoViewModel
    // Assigned only in initView from the "data" argument and read by cardOperation for cardID, so
    // it would throw if read without a bundle.
    private lateinit var model: MemberCardLstModel
    // Only "tag_replace_lose_card" and "tag_replace_card" are handled; any other value keeps the
    // layout's labels and makes the replace button do nothing after validation.
    private var mTag: String = ""
    // Holds the last value returned by getOptionType, starting empty.
    private var mOptionType: String = ""
    private var mBundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBundle = arguments
    }


    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_member_replace_card, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory)
                .get(MemberModifyInfoViewModel::class.java)
        initView()
    }

    private fun initView() {
        mBundle?.let {
            // Unchecked cast: the arguments must carry a MemberCardLstModel under "data", or this
            // throws.
            model = it.getSerializable("data") as MemberCardLstModel
            mTag = it.getString("flag")

            // The tag sets the caption of the operation and the caption of the input field.
            when (mTag) {
                "tag_replace_lose_card" -> {
                    tv_operation_name.text = resources.getString(R.string.caption_member_reissue_card)
                    tv_remark_name.text = resources.getString(R.string.caption_member_new_card)
                }
                "tag_replace_card" -> {
                    tv_operation_name.text = resources.getString(R.string.caption_member_reissue_entity_card)
                    tv_remark_name.text = resources.getString(R.string.caption_member_card_id)
                }
            }
        }
        btn_replace.setOnClickListener {
            with(viewModel) {
                if (cardValidate(getCard())) {
                    // Each tag maps to the right that must be held for that kind of reissue.
                    when (mTag) {
                        "tag_replace_lose_card" -> cardOperation(RightType.MEMBER_CARD_REPLACE_WHEN_LOSS)
                        "tag_replace_card" -> cardOperation(RightType.MEMBER_CARD_REPLACE_PHYSICAL_CARD)
                    }
                }
            }
        }
        btn_nfc.setOnClickListener {
            val intent = Intent(activity, NfcDialogActivity::class.java)
            // The scanned result comes back in onActivityResult, matched by REQUEST_NFC_CODE.
            startActivityForResult(intent, REQUEST_NFC_CODE)
        }
    }

    companion object {
        private const val REQUEST_NFC_CODE = 0x0
        fun newInstance() = MemberReplaceCardFragment()
    }

    private fun cardOperation(right: RightType) {
        // The request is built inside the lambda passed to validateRight, so the typed and scanned
        // values are read when that lambda runs.
        requireContext().validateRight(right) {
            viewModel.cardOperation(
                    MemberCardOperationParams(
                            cardID = model.cardID,
                            optionType = getOptionType(),
                            newCardNO = getCard(),
                            cardNO = getCard(),
                            cardSerialNumber = tv_nfc_recognition.text.toString()
                    )
            )
        }
    }

    private fun getCard(): String {
        return et_remark.text.toString()
    }

    // For example, "tag_replace_card" stores and returns OperationType.REPLACE_PHYSICAL.value,
    // while an unknown tag returns the stored value, initially "".
    private fun getOptionType() = when (mTag) {
        "tag_replace_lose_card" -> {
            mOptionType = OperationType.REPLACE.value
            mOptionType
        }
        "tag_replace_card" -> {
            mOptionType = OperationType.REPLACE_PHYSICAL.value
            mOptionType
        }
        else -> mOptionType
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled dialog or a result for another request leaves the shown serial unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_NFC_CODE) {
            data?.apply {
                // The value is read as Serializable and displayed through toString, and a missing
                // extra keeps the previous reading.
                val nfcContent = this.getSerializableExtra("card_number")
                if (nfcContent != null) {
                    tv_nfc_recognition.text = nfcContent.toString()
                }
            }
        }
    }
}
