/*
 * Builds the checkout payment picker, either as a group list beside a detail list or, when
 * flattenPaysubject is set, as one two-column grid of all subjects. Subjects arrive through the
 * activity-scoped PaySubjectViewModel. A member lookup arriving through OrderViewModel re-runs the
 * same selection logic. A group selection fills the detail adapter, and a detail selection is
 * forwarded to the host activity's OnPaySubjectSelectListener. hasFastInit is set just before code
 * selects a group, so that the following onGroupClick keeps the subject chosen by code instead of
 * defaulting to the group's first entry.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import kotlinx.android.synthetic.main.view_checkout_page_paysubject.view.*
import skin.support.widget.SkinCompatFrameLayout

/**
 * 支付方式视图
 */
class PaySubjectView constructor(context: Context, attr: AttributeSet? = null) : SkinCompatFrameLayout(context, attr) {
    /**
     * 支付方式选中监听器
     */
    interface OnPaySubjectSelectListener {
        /**
         * 支付方式被选中
         *
         * @param paySubject 被选中的支付方式
         */
        fun onPaySubjectSelected(paySubject: PaySubjectModel)
    }

    /**
     * 支付方式分组列表适配器
     */
    private val groupAdapter = PaySubjectGroupAdapter()

    /**
     * 支付方式详情列表适配器
     */
    private val detailAdapter = PaySubjectDetailAdapter()

    /**
     * 按分组名称整理好的支付方式Map
     */
    private var paySubjectMap = emptyMap<String, List<PaySubjectModel>>()

    /**
     * 是否启用扁平的支付方式
     */
    private val flattenSubject = App.service.basicData.shopParam.flattenPaysubject

    /**
     * 支付方式ViewModel
     */
    private val paySubjectViewModel: PaySubjectViewModel

    /**
     * 订单ViewModel
     */
    private var orderViewModel: OrderViewModel

    /**
     * 支付方式选中回调
     */
    private var onPaySubjectSelectedListener: OnPaySubjectSelectListener? = null

    /**
     * 选中的支付方式
     */
    private var subject: PaySubjectModel? = null

    /**
     * 是否快速初始化（跳过下一次分组点击时的默认选中）
     */
    private var hasFastInit = false;

    /**
     * 全部支付方式
     */
    private var paySubjectList: List<PaySubjectModel> = mutableListOf()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_checkout_page_paysubject, this, true)
        val dvc = MdServiceViewModelFactory
        // The host must be an AppCompatActivity, because both ViewModels are scoped to it and
        // shared with the rest of the screen.
        val activity = context as AppCompatActivity
        paySubjectViewModel = ViewModelProviders.of(activity, dvc)[PaySubjectViewModel::class.java]
        orderViewModel = ViewModelProviders.of(activity, dvc).get<OrderViewModel>(OrderViewModel::class.java)
        if (context is OnPaySubjectSelectListener) {
            onPaySubjectSelectedListener = context
        }
        init()
    }

    /**
     * 入口
     */
    private fun init() {
        // The views must be set up first so that the adapters and click callbacks exist before any
        // observer delivers data.
        initView()
        bindModel()
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        // flattenSubject is read once at construction, so changing the shop parameter later does
        // not switch the layout of an existing view.
        if (flattenSubject) {
            rv_paysubject_group.visibility = View.GONE
        } else {
            rv_paysubject_group.visibility = View.VISIBLE
            rv_paysubject_group.setHasFixedSize(true)
            rv_paysubject_group.layoutManager = LinearLayoutManager(rv_paysubject_group.context)
            rv_paysubject_group.adapter = groupAdapter
            (rv_paysubject_group.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        rv_paysubject_detail.setHasFixedSize(true)
        rv_paysubject_detail.layoutManager = if (flattenSubject) {
            GridLayoutManager(rv_paysubject_detail.context, 2)
        } else {
            LinearLayoutManager(rv_paysubject_detail.context)
        }
        rv_paysubject_detail.adapter = detailAdapter
        (rv_paysubject_detail.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        groupAdapter.onItemClickListener = this::onGroupClick
        detailAdapter.onItemClickListener = this::onDetailSelect
    }

    /**
     * 分组列表被点击时回调
     *
     * @param group 被点击的支付方式分组名称
     */
    private fun onGroupClick(group: String) {
        val details = paySubjectMap[group]
        // An unknown group leaves the detail list unchanged.
        details?.let {
            detailAdapter.items = it
            if(it.isNotEmpty()) {
                // The flag is consumed once: after a selection made by code it is cleared here,
                // and the caller then sets the intended subject. A later user tap finds it false
                // and selects the group's first subject.
                if (hasFastInit) {
                    hasFastInit =false;
                    return;
                }
                detailAdapter.selectedPaySubject = it[0]
            }
        }
    }

    /**
     * 支付方式被点击的回调
     *
     * @param paySubject 被点击的支付方式
     */
    private fun onDetailSelect(paySubject: PaySubjectModel) {
        onPaySubjectSelectedListener?.onPaySubjectSelected(paySubject)
    }

    /**
     * 为视图填充数据
     *
     * @param subjects 支付方式列表
     */
    private fun fillPaySubject(subjects: List<PaySubjectModel>) {
        // The view assumes its context is CheckoutPageActivity. A preset subject is matched only
        // by subjectKey, and with no match the code falls back to the first subject, or to the
        // first subject of the first group.
        val initialSubject = (context as CheckoutPageActivity).initialSubject
        subject = subjects.firstOrNull { it.subjectKey == initialSubject?.subjectKey }

        if (flattenSubject) {
            detailAdapter.items = subjects
            if (subject == null) {
                subject = subjects.firstOrNull()
            }
            subject?.let {
                detailAdapter.selectedPaySubject = it
            }
        } else {
            // groupBy keeps groups in order of first appearance, so [A(g1), B(g2), C(g1)] gives
            // groups [g1, g2] with g1 mapped to [A, C].
            paySubjectMap = subjects.groupBy { it.subjectGroupName }
            groupAdapter.items = paySubjectMap.keys.toList()
            if (subject == null && groupAdapter.items.isNotEmpty()) {
                subject = paySubjectMap[groupAdapter.items[0]]?.let {
                    it.firstOrNull()
                }
            }

            subject?.let {
                // Setting selectedGroup calls onGroupClick at once, which loads the group's
                // details and clears the flag. The next line then marks the chosen subject instead
                // of the first one.
                hasFastInit = true;
                groupAdapter.selectedGroup = it.subjectGroupName
                detailAdapter.selectedPaySubject = it
            }
        }
    }

    /**
     * 绑定订阅数据，绑定支付方式和订单
     */
    private fun bindModel() {
        val activity = context as AppCompatActivity
        // Both observers follow the activity's lifecycle, not the view's.
        paySubjectViewModel.paySubjects.observe(activity, PaySubjectObserver())
        orderViewModel.getByWeChatPayCodeMemberLstEvent.observe(activity, GetByWeChatPayCodeObserver())
    }

    /**
     * 支付方式订阅者
     */
    private inner class PaySubjectObserver : Observer<List<PaySubjectModel>> {
        override fun onChanged(t: List<PaySubjectModel>?) {
            t?.let {
                // Null or empty deliveries are ignored, so the previous list and selection remain.
                if (it.isNotEmpty()) {
                    paySubjectList = it
                    fillPaySubject(it)
                }
            }
        }
    }

    /**
     * 通过微信付款码查询到会员后，自动选中会员支付方式
     */
    private inner class GetByWeChatPayCodeObserver : Observer<List<MemberCardLstModel>?> {
        override fun onChanged(t: List<MemberCardLstModel>?) {
            t?.let {
                if (it.isNotEmpty()) {
                    val buildMemberPaySubject = buildMemberPaySubject();
                    // The member subject is matched by subjectKey against paySubjectList. If no
                    // subjects have arrived yet, nothing is selected. Otherwise the fallback and
                    // the hasFastInit handshake are the same as in fillPaySubject.
                    subject = paySubjectList.firstOrNull { it.subjectKey == buildMemberPaySubject?.subjectKey }
                    if (flattenSubject) {
                        if (subject == null) {
                            subject = paySubjectList.firstOrNull()
                        }
                        subject?.let {
                            detailAdapter.selectedPaySubject = it
                        }
                    } else {
                        if (subject == null && groupAdapter.items.isNotEmpty()) {
                            subject = paySubjectMap[groupAdapter.items[0]]?.let {
                                it.firstOrNull()
                            }
                        }

                        subject?.let {
                            hasFastInit = true;
                            groupAdapter.selectedGroup = it.subjectGroupName
                            detailAdapter.selectedPaySubject = it
                        }
                    }
                }
            }
        }
    }
}
