/*
 * Hosts the member card operations screen, where a radio group picks one operation and each pick
 * swaps in a fragment. That fragment is tagged with the operation's tag and receives the member
 * model and the tag as arguments. The member model comes from the launching intent and is read in
 * initView, before any fragment is built. Two view models report a finished operation through
 * LiveData. Each observer puts a card number into a result intent, sets RESULT_OK and finishes.
 * The title's right button sends the member's print text to the modify-info view model.
 */
package com.pelvatix.mendianbao.v3.app.member.operation

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseActivity
import com.pelvatix.mendianbao.v3.app.member.operation.event.MemberModifyInfoChangedEvent
import com.pelvatix.mendianbao.v3.app.member.operation.fragment.MemberBindPhoneFragment
import com.pelvatix.mendianbao.v3.app.member.operation.fragment.MemberCardBetweenTransferFragment
import com.pelvatix.mendianbao.v3.app.member.operation.fragment.MemberCardTransferFragment
import com.pelvatix.mendianbao.v3.app.member.operation.fragment.MemberIntegralTransformationFragment
import com.pelvatix.mendianbao.v3.app.member.operation.fragment.MemberModifyInfoFragment
import com.pelvatix.mendianbao.v3.app.member.operation.fragment.MemberOperationFragment
import com.pelvatix.mendianbao.v3.app.member.operation.fragment.MemberPasswordChangeFragment
import com.pelvatix.mendianbao.v3.app.member.operation.fragment.MemberPasswordResetFragment
import com.pelvatix.mendianbao.v3.app.member.operation.fragment.MemberRefundFragment
import com.pelvatix.mendianbao.v3.app.member.operation.fragment.MemberReplaceCardFragment
import com.pelvatix.mendianbao.v3.app.member.operation.fragment.MemberStoreRecordFragment
import com.pelvatix.mendianbao.v3.app.member.operation.viewmodel.MemberModifyInfoViewModel
import com.pelvatix.mendianbao.v3.app.member.operation.viewmodel.MemberOperationViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel

import skin.support.widget.SkinCompatRadioButton
import skin.support.widget.SkinCompatRadioGroup

class MemberOperationActivity : BaseActivity() {
    private lateinit var viewModel: MemberModifyInfoViewModel
    private lateinit var memberOperationViewModel: MemberOperationViewModel
    /**
     * Set only in initView from the "model" extra; the observers, the print button and every
     * fragment's arguments read it, so touching it before initView throws.
     */
    private lateinit var memberModel: MemberCardLstModel

    /**
     * Each tag is both the fragment manager tag and the "flag" argument, so every operation keeps
     * at most one fragment instance and that fragment can tell which operation it serves.
     */
    companion object {
        const val TAG_LOSE_CARD = "tag_lose_card"
        const val TAG_FREEZE_CARD = "tag_freeze_card"
        const val TAG_UNFREEZE_CARD = "tag_unfreeze_card"
        const val TAG_RELIEVE_CARD = "tag_relieve"
        const val TAG_PASSWORD_CHANGE = "tag_password_change"
        const val TAG_PASSWORD_RESET = "tag_password_reset"
        const val TAG_BIND_PHONE = "tag_bind_phone"
        const val TAG_MODIFY_INFO = "tag_modify_info"
        const val TAG_CARD_TRANSFER = "tag_card_transfer"
        const val TAG_CARD_BETWEEN_TRANSFER = "tag_card_between_transfer"
        const val TAG_INTEGRAL_TRANSFORM = "tag_integral_transform"
        const val TAG_STORE_RECORD = "tag_store_record"
        const val TAG_REPLACE_CARD = "tag_replace_card"
        const val TAG_REPLACE_LOSE_CARD = "tag_replace_lose_card"
        const val TAG_REFUND = "tag_refund"
        const val TAG_REFUND_ALL = "tag_refund_all"
        const val TAG_LOG_OUT = "tag_log_out"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_operation)
        // Both view models are scoped to this activity through the shared factory, so they and
        // their LiveData outlive configuration changes of the activity.
        viewModel = ViewModelProviders.of(this, MdServiceViewModelFactory).get(MemberModifyInfoViewModel::class.java)
        memberOperationViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory).get(MemberOperationViewModel::class.java)
        bindModel()
        initView()
        initTitle()
        initListener()
        // Checking this button fires the radio group listener set up in initListener, which shows
        // the modify-info fragment first; it must therefore run after initView and initListener.
        val rbChange: SkinCompatRadioButton = findViewById(R.id.rb_change)
        rbChange.isChecked = true
    }

    private fun bindModel() {
        // Request status of both view models is handed to the base activity before their events
        // are observed.
        bindRequestStatus(viewModel)
        bindRequestStatus(memberOperationViewModel)
        viewModel.postModifyInfoEvent.observe(this, MemberCardOperationObserver())
        memberOperationViewModel.refreshMemberInfoEvent.observe(this,MemberOperationObserver())
    }

    /**
     * Handles the modify-info view model's completion event; the card number returned depends on
     * which operation button is checked when the event arrives.
     */
    inner class MemberCardOperationObserver : Observer<MemberModifyInfoChangedEvent> {
        override fun onChanged(t: MemberModifyInfoChangedEvent?) {
            // LiveData may deliver null, which is ignored so no result is set and the screen stays
            // open.
            if (t == null) {
                return
            }
            Toast.makeText(App.context, getString(R.string.caption_member_operation_success), Toast.LENGTH_SHORT).show()
            val intent = Intent()
            // A cancelled card returns no card number; a replaced lost card returns the new one
            var cardNo = ""
            // Example: with rb_zx checked the result is an empty card number; with rb_kysbb it is
            // the card number from the event's model; with any other button, such as rb_bbstk or
            // rb_change, it is the card number the screen was opened with.
            val rbZx: RadioButton = findViewById(R.id.rb_zx)
            if (rbZx.isChecked) {
                cardNo = ""
            } else {
                val rbKySBk: RadioButton = findViewById(R.id.rb_kysbb)
                if (rbKySBk.isChecked) {
                    cardNo = t.model.cardNO
                } else {
                    cardNo = memberModel.cardNO
                }
            }
            intent.putExtra("cardNO", cardNo)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Any non-null value, true or false alike, ends the screen with the original card number as
     * the result.
     */
    inner class MemberOperationObserver:Observer<Boolean>{
        override fun onChanged(t: Boolean?) {
            if(t == null){
                return
            }
            val intent = Intent()
            intent.putExtra("cardNO", memberModel.cardNO)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun initView() {
        // The extra is cast to a non-null type, so launching without a "model" extra makes this
        // cast throw.
        memberModel = intent.getSerializableExtra("model") as MemberCardLstModel
        val tvCard: TextView = findViewById(R.id.tv_card)
        // The caption resource receives the card number first and the customer mobile second.
        tvCard.text = String.format(resources.getString(R.string.caption_member_info), memberModel.cardNO, memberModel.customerMobile)
    }

    private fun initTitle() {
        // The left title button becomes a back button; its click handler is attached in
        // initListener.
        findViewById<Button>(R.id.btn_left).text = resources.getString(R.string.caption_member_back)
        findViewById<Button>(R.id.btn_left).setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        findViewById<Button>(R.id.btn_left).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_title).text = resources.getString(R.string.caption_member_member_card_operation)
        findViewById<Button>(R.id.btn_right).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_right).text = resources.getString(R.string.caption_member_print_card_information)
        findViewById<Button>(R.id.btn_right).setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        findViewById<Button>(R.id.btn_right).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Printing goes through the modify-info view model with the member's prepared
                // print text, whatever fragment is showing.
                val customerPrnTxt = memberModel.customerPrnTxt
                viewModel.printContent(customerPrnTxt)
            }
        })
    }

    private fun initListener() {
        val rgOption: SkinCompatRadioGroup = findViewById(R.id.rg_option)
        rgOption.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Several buttons share a fragment class and differ only by tag. The five
                // card-state actions all use MemberOperationFragment, both replace actions use
                // MemberReplaceCardFragment, and both refund actions use MemberRefundFragment.
                // Unknown ids do nothing.
                when (checkedId) {
                    R.id.rb_change -> naviToFragment(TAG_MODIFY_INFO, MemberModifyInfoFragment.Companion::newInstance)
                    R.id.rb_zx -> naviToFragment(TAG_LOG_OUT, MemberOperationFragment.Companion::newInstance)
                    R.id.rb_jcgs -> naviToFragment(TAG_RELIEVE_CARD, MemberOperationFragment.Companion::newInstance)
                    R.id.rb_gs -> naviToFragment(TAG_LOSE_CARD, MemberOperationFragment.Companion::newInstance)
                    R.id.rb_dj -> naviToFragment(TAG_FREEZE_CARD, MemberOperationFragment.Companion::newInstance)
                    R.id.rb_jd -> naviToFragment(TAG_UNFREEZE_CARD, MemberOperationFragment.Companion::newInstance)
                    R.id.rb_kysbb -> naviToFragment(TAG_REPLACE_LOSE_CARD, MemberReplaceCardFragment.Companion::newInstance)
                    R.id.rb_bbstk -> naviToFragment(TAG_REPLACE_CARD, MemberReplaceCardFragment.Companion::newInstance)
                    R.id.rb_pwd_change -> naviToFragment(TAG_PASSWORD_CHANGE, MemberPasswordChangeFragment.Companion::newInstance)
                    R.id.rb_pwd_reset -> naviToFragment(TAG_PASSWORD_RESET, MemberPasswordResetFragment.Companion::newInstance)
                    R.id.rb_bdxg -> naviToFragment(TAG_BIND_PHONE, MemberBindPhoneFragment.Companion::newInstance)
                    R.id.rb_card_transfer -> naviToFragment(TAG_CARD_TRANSFER, MemberCardTransferFragment.Companion::newInstance)
                    R.id.rb_card_between_transfer -> naviToFragment(TAG_CARD_BETWEEN_TRANSFER, MemberCardBetweenTransferFragment.Companion::newInstance)
                    R.id.rb_integral_transform -> naviToFragment(TAG_INTEGRAL_TRANSFORM, MemberIntegralTransformationFragment.Companion::newInstance)
                    R.id.rb_store_record -> naviToFragment(TAG_STORE_RECORD, MemberStoreRecordFragment.Companion::newInstance)
                    R.id.rb_tk -> naviToFragment(TAG_REFUND, MemberRefundFragment.Companion::newInstance)
                    R.id.rb_pay_back_all -> naviToFragment(TAG_REFUND_ALL, MemberRefundFragment.Companion::newInstance)
                    else -> {

                    }
                }

            }
        })
        // Finishing here sets no result, so the caller gets the activity's default
        // RESULT_CANCELED.
        val btnLeft: Button = findViewById(R.id.btn_left)
        btnLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
    }

    /**
     * Tracks the fragment currently shown so the next switch can hide it.
     */
    private var currentFragment: Fragment? = null
    /**
     * Only filled and read inside naviToFragment when a new fragment is created.
     */
    private lateinit var bundle: Bundle

    /**
     * Switches fragments in a single transaction. It hides the current fragment, then either shows
     * the existing fragment found under the tag or adds a new one to vg_home_container. The new
     * one gets the member model as "data" and the tag as "flag".
     */
    private fun naviToFragment(tag: String, newInstance: () -> Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        currentFragment?.let {
            transaction
                    .hide(it)
        }
        // Reuse by tag keeps a fragment's state between switches. For example, picking rb_gs, then
        // rb_dj, then rb_gs again shows the same lost-card fragment instead of creating a second
        // one.
        var fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            transaction.show(fragment)
        } else {
            fragment = newInstance()
            bundle = Bundle()
            bundle.putSerializable("data", memberModel)
            bundle.putString("flag", tag)
            fragment.arguments = bundle
            transaction
                    .add(R.id.vg_home_container, fragment, tag)
        }
        // commit schedules the transaction rather than running it at once, while currentFragment
        // is updated right away so the next switch hides the right fragment.
        transaction.commit()
        currentFragment = fragment
    }
}
