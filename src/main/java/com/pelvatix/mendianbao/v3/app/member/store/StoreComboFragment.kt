/*
 * Shows the stored-value packages of the member card passed in the arguments, lets the user pick
 * one, set an invoice option and a payment subject, then builds a PostStoreMoneyParams and hands
 * it to the host activity. onAttach keeps the host as the MemberStoreListener if it implements it,
 * and onCreate keeps the arguments. onActivityCreated then runs initView, initListener and
 * bindModel in that order. The chosen package is held in currentModel and its amounts are written
 * into text views, and the interface getters read the amounts back from those views. Submit either
 * starts a scan payment or buys directly.
 */
package com.pelvatix.mendianbao.v3.app.member.store

import android.arch.lifecycle.Observer
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_SCAN
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.throttleAccessClick
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardComboLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.service.member.store.PostStoreMoneyParams
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import skin.support.widget.SkinCompatRadioButton
import skin.support.widget.SkinCompatRadioGroup

class StoreComboFragment : BaseFragment(), MemberStoreView {
    private var memberStoreListener: MemberStoreListener? = null

    /**
     * Assigned only in initView from the "data" card model, and read again at the end of initView,
     * so the fragment needs that argument.
     */
    private lateinit var mSaveMoneySetItemModels: List<MemberCardComboLstModel>

    private val adapter = MemberComboLstAdapter()

    private var currentModel: MemberCardComboLstModel? = null

    //for third pay
    private var mPosOrderNo: String = ""

    private var paySubjectModel: PaySubjectModel? = null

    /**
     * Holds a MemberInvoiceType value chosen in the invoice radio group; it is 0 until the group
     * reports a check.
     */
    private var mInvoiceFlag = 0
    private var mBundle: Bundle? = null
    private var model: MemberCardLstModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBundle = arguments
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is MemberStoreListener) {
            memberStoreListener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater?.inflate(R.layout.fragment_store_combo, container, false)


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initListener()
        bindModel()
        // Runs after initListener so that the radio group listener is already set when this check
        // fires and it writes the NO value into mInvoiceFlag.
        requireView().findViewById<SkinCompatRadioButton>(R.id.rb_not_invoice).isChecked = true
    }

    private fun initView() {
        mBundle?.let {
            model = it.getSerializable("data") as MemberCardLstModel
        }
        model?.let {
            mSaveMoneySetItemModels = it.saveMoneySets
            val ids = it.saveMoneySetIDs
            val obtainModels = mSaveMoneySetItemModels.filter { itemModel -> !ids.contains(itemModel.saveMoneySetID) }
            // The first package is marked checked and shown at once, so currentModel is set before
            // any click; an empty list only shows a toast and leaves currentModel null.
            if (mSaveMoneySetItemModels.isNotEmpty()) {
                //默认选中第一个
                mSaveMoneySetItemModels[0].isChecked = true
                upDataSetInfo(mSaveMoneySetItemModels[0])

            } else {
                ToastUtil.showNegativeIconToast(activity, resources.getString(R.string.caption_member_have_not_store_package))
            }
        }


        requireView().findViewById<RecyclerView>(R.id.rv_money_set).let { recyclerView ->
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(
                    recyclerView.context,
                    LinearLayoutManager.VERTICAL,
                    false
            )
        }
        adapter.combos = mSaveMoneySetItemModels
    }

    private fun bindModel() {
        // paySubjectModel stays null until this LiveData emits, and the submit handler refuses to
        // go on while it is null.
        requireView().findViewById<StoreCustomPaySubjectView?>(R.id.view_store_combo_pay)?.paySubjectSelectListener?.apply {
            observe(this@StoreComboFragment, Observer {
                paySubjectModel = it
            })
        }
    }


    private fun initListener() {
        requireView().findViewById<SkinCompatRadioGroup>(R.id.rg_invoice).setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.rb_need_invoice -> mInvoiceFlag = MemberInvoiceType.YES.value
                R.id.rb_not_invoice -> mInvoiceFlag = MemberInvoiceType.NO.value
            }
        }
        // Returning true for Enter key events consumes them on the submit view.
        requireView().findViewById<TextView>(R.id.btn_submit).setOnEditorActionListener { _, _, event ->
            event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
        }
        requireView().findViewById<TextView>(R.id.btn_submit).throttleAccessClick(
                RightType.MEMBER_SAVE_MONEY
        ) {
            // A payment subject is required; without one only a toast is shown and no params are
            // built.
            if (paySubjectModel == null) {
                ToastUtil.showNegativeIconToast(activity, not(R.string.c_member_store_custom_has_no_payment))
                return@throttleAccessClick
            }
            val putParams = PostStoreMoneyParams(
                    paySubjectModel?.subjectName ?: "",
                    getInvoiceFlag(),
                    getInvoiceTitle(),
                    getSaveMoneySetID(),
                    getTransAmount(),
                    getTransRemark(),
                    getTransReturnMoneyAmount(),
                    getTransReturnPointAmount(),
                    getTransWay(),
                    getCardId(),
                    getCardTypeId(),
                    getPosOrderNo(),
                    getTransType(),
                    "",
                    getSourceType(),
                    getSourceWay(),
                    getLinkOrderNo(),
                    subjectCode = paySubjectModel?.subjectCode ?: ""
            )
            //扫码支付且金额不为0时走扫码，否则直接购买
            if (paySubjectModel?.subjectKey == DUMMY_KEY_SCAN)
                // compareTo ignores scale, so an amount of "0.00" counts as zero and goes straight
                // to buy, while "50.00" goes to onScan.
                if (BigDecimal(getTransAmount()).compareTo(BigDecimal.ZERO) != 0)
                    memberStoreListener?.onScan(putParams)
                else
                    memberStoreListener?.buy(putParams)
            else
                memberStoreListener?.buy(putParams)
        }
        // Clicking a row replaces currentModel and refreshes the amount, point and gift views.
        adapter.setOnItemClickListener { _, item ->
            upDataSetInfo(item)
        }
    }

    private fun upDataSetInfo(it: MemberCardComboLstModel) {
        currentModel = it
        requireView().findViewById<TextView>(R.id.tv_money).text = it.setSaveMoney
        requireView().findViewById<TextView>(R.id.tv_gift_point).text = it.returnPoint
        requireView().findViewById<TextView>(R.id.tv_gift_money).text = it.returnMoney
        //优惠券
        var temp = ""
        // A null giftList leaves tv_voucher as it was, so the previous package's text stays; an
        // empty list clears it.
        it.giftList?.let {
            if (it.isNotEmpty()) {
                for (model in it) {
                    // Each gift adds " name x count" plus a newline, e.g. two gifts give " Ax2\n
                    // Bx1\n" before the trailing newline is cut.
                    temp += " " + model.giftName + "x" + model.giftCount + "\n"
                }
                if (!TextUtils.isEmpty(temp)) {
                    temp = temp.substring(0, temp.length - 1)
                }
                requireView().findViewById<TextView>(R.id.tv_voucher).text = temp
            } else {
                requireView().findViewById<TextView>(R.id.tv_voucher).text = temp
            }
        }
    }

    /**
     * Reads the displayed package amount rather than currentModel, so the value sent always
     * matches what the user sees.
     */
    override fun getTransAmount(): String {
        val text = requireView().findViewById<TextView>(R.id.tv_money).text.toString()
        return getFormatContext(text)
    }

    override fun getTransReturnMoneyAmount(): String {
        val text = requireView().findViewById<TextView>(R.id.tv_gift_money).text.toString()
        return getFormatContext(text)
    }

    override fun getTransReturnPointAmount(): String {
        val text = requireView().findViewById<TextView>(R.id.tv_gift_point).text.toString()
        return getFormatContext(text)
    }

    override fun getTransRemark(): String =
            requireView().findViewById<EditText>(R.id.et_remark).text.toString()

    override fun getInvoiceFlag(): String = mInvoiceFlag.toString()

    /**
     * The title is sent only while "need invoice" is checked; otherwise an empty string is sent
     * even if text was typed.
     */
    override fun getInvoiceTitle(): String = if (requireView().findViewById<SkinCompatRadioButton>(R.id.rb_need_invoice).isChecked)
        requireView().findViewById<EditText>(R.id.et_invoice).text.toString() else ""

    /**
     * A null model makes the safe call give null, and toString turns it into the text "null".
     */
    override fun getCardId(): String = model?.cardID.toString()

    override fun getCardTypeId(): String = model?.cardTypeID.toString()

    /**
     * Scan payments keep one order number across repeated submits, while every other subject gets
     * a fresh UUID on each call.
     */
    override fun getPosOrderNo(): String = if (paySubjectModel?.subjectKey == DUMMY_KEY_SCAN) {
        if (TextUtils.isEmpty(mPosOrderNo))
            mPosOrderNo = UUID.randomUUID().toString()
        mPosOrderNo
    } else
        UUID.randomUUID().toString()

    override fun getSaveMoneySetID(): String = currentModel?.saveMoneySetID ?: ""
    /**
     * Clearing the listener makes later submits do nothing, because both listener calls go through
     * a safe call.
     */
    override fun onDetach() {
        super.onDetach()
        memberStoreListener = null
    }

    /**
     * Empty text becomes "0"; anything else is rounded half up to two decimals, e.g. "12.345"
     * gives "12.35" and "100" gives "100.00".
     */
    private fun getFormatContext(text: String): String = if (TextUtils.isEmpty(text)) "0" else
        BigDecimal(text).setScale(2, RoundingMode.HALF_UP).toPlainString()

    /**
     * This getter and the four below return fixed values that are sent with every request built by
     * this fragment.
     */
    override fun getLinkOrderNo(): String = ""

    override fun getSourceType(): String = "12"

    override fun getSourceWay(): String = "0"

    override fun getTransType(): String = ""

    override fun getTransWay(): String = "0"
}
