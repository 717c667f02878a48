/*
 * Shows the current order's basic-type promotions in a two-row horizontal grid and lets the
 * cashier apply one. On construction the panel inflates its layout, takes the activity-scoped
 * OrderViewModel and PaySubjectViewModel, and observes their LiveData streams. Order change
 * events, a successful member deduction and a loaded pay-subject list all lead to fetchPromotion.
 * fetchPromotion shows a progress overlay and asks the view model for a plain or auto-executing
 * promotion calculation. The result arrives in MemberPromotionObserver, which hides the overlay
 * and refills the adapter, and a click on an item goes through processPromotionCoupon to a voucher
 * dialog or straight to execution.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.PaySubjectViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.member.MemberPromotionAdapter
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.promotion.PromotionVoucherDetailDialog
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.promotion.PromotionVoucherDetailsCouponDialog
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.CancelPromotionEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.ExcuteByPromotionV2Event
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderPaySetEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.ResetPromotionEvent
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.toShowOrInvisible
import com.pelvatix.mendianbao.v3.base.consts.enums.promotion.ProgramType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.ExcuteV2Model
import com.pelvatix.mendianbao.v3.core.service.promotion.excuteby.ExcuteByPromotionV2Params
import com.pelvatix.mendianbao.v3.core.service.promotion.group.ThirdPartyVerifyParams

import kotlinx.android.synthetic.main.view_checkout_page_promotion_panel.view.*

import skin.support.widget.SkinCompatFrameLayout

/**
 * The hosting context must be an AppCompatActivity, because the casts in init and bindModel throw
 * ClassCastException for any other context.
 */
class CheckoutPromotionPanel(context: Context, attrs: AttributeSet) : SkinCompatFrameLayout(context, attrs) {

    private lateinit var orderViewModel: OrderViewModel
    private lateinit var paySubjectViewModel: PaySubjectViewModel
    /**
     * Held so that an ExcuteByPromotionV2Event can dismiss the verification dialog after its
     * promotion is executed; only the most recently opened dialog is kept.
     */
    private var promotionVoucherDetailsCouponDialog: PromotionVoucherDetailsCouponDialog? = null
    private var mPromotionAdapter = MemberPromotionAdapter(true)

    init {
        LayoutInflater
                .from(context)
                .inflate(R.layout.view_checkout_page_promotion_panel, this, true)

        // Both view models are scoped to the activity, so this panel shares order and pay-subject
        // state with other views of the same activity.
        val contextFragment = context as AppCompatActivity
        val provider = ViewModelProviders.of(contextFragment, MdServiceViewModelFactory)
        orderViewModel = provider.get(OrderViewModel::class.java)

        paySubjectViewModel = ViewModelProviders.of(context as FragmentActivity,
                MdServiceViewModelFactory)
                .get(PaySubjectViewModel::class.java)

        // The adapter and layout manager are set up before any observer is registered.
        init()
        bindModel()
    }

    private fun init() {
        // The list is hidden offline, and fetchPromotion also returns early offline, so the list
        // would stay empty there anyway.
        rv_checkout_page_promotion_list.visibility = (!App.service.config.isOffline).toShowOrInvisible()
        rv_checkout_page_promotion_list.run {
            adapter = mPromotionAdapter
            // Two rows that scroll sideways, so items fill the grid column by column.
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
            mPromotionAdapter.setOnItemClickListener { processPromotionCoupon(it) }
        }

    }

    private fun bindModel() {
        val owner = context as AppCompatActivity
        // Every observer is bound to the activity's lifecycle rather than to this view.
        orderViewModel.getOrderChangedEvent().observe(owner, OrderObserver())
        paySubjectViewModel.paySubjects.observe(owner, PaySubjectObserver())
        orderViewModel.getAutoExecuteV2FailedEvent().observe(owner, AutoExecuteFailedObserver())
        orderViewModel.getMemberDeductMoneySuccessEvent()
                .observe(owner, MemberDeductMoneySuccessObserver())
        orderViewModel.getExecuteV2PromotionLstEvent()
                .observe(owner, MemberPromotionObserver())
        // Without hiding the overlay here, a failed promotion call would leave the progress shown
        // by fetchPromotion on screen.
        orderViewModel.setOnPromotionErrorListener {
            rl_progressBar.visibility = View.GONE
            owner.handleError(it)
        }
    }

    private inner class OrderObserver : Observer<OrderChangedEvent> {
        override fun onChanged(t: OrderChangedEvent?) {
            if (t == null) return
            // Execute, cancel and pay-set events rerun the plain calculation, a reset event runs
            // the auto-executing one, and any other event is ignored.
            when (t) {
                is ExcuteByPromotionV2Event -> {
                    promotionVoucherDetailsCouponDialog?.dismiss()
                    fetchPromotion()
                }
                is CancelPromotionEvent -> {
                    fetchPromotion()
                }
                is OrderPaySetEvent -> fetchPromotion()
                is ResetPromotionEvent -> {
                    fetchPromotion(1)
                }
                else -> {}
            }
        }
    }

    private inner class PaySubjectObserver : Observer<List<PaySubjectModel>> {
        override fun onChanged(t: List<PaySubjectModel>?) {
            // A null or empty list is skipped, so promotions are reset only once pay subjects have
            // actually loaded.
            if (t.isNullOrEmpty()) return
            resetPromotion()
        }
    }

    inner class AutoExecuteFailedObserver : Observer<Throwable> {
        override fun onChanged(t: Throwable?) {
            // 关闭错误提示后重新拉取当前订单
            val onDismissListener = DialogInterface.OnDismissListener {
                orderViewModel.getCurrentOrderByOrderKey()
            }
            // The dismiss listener makes the order reload happen only after the error has been
            // shown and closed.
            context.handleError(t, onDismissListener)
        }
    }

    inner class MemberDeductMoneySuccessObserver : Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            // Only true triggers a refresh; false and null do nothing.
            if (t == null) return
            if (t) {
                fetchPromotion()
            }
        }
    }

    inner class MemberPromotionObserver : Observer<List<ExcuteV2Model>> {
        override fun onChanged(t: List<ExcuteV2Model>?) {
            // The overlay is hidden even for a null result, which becomes an empty list.
            rl_progressBar.visibility = View.GONE
            // For example, a result holding one BASIC entry and two entries of other program types
            // shows a single item.
            val data = t?.filter { it.programType == ProgramType.BASIC } ?: listOf()
            mPromotionAdapter.list = data
        }
    }

    /**
     * 点击优惠券事件
     */
    private fun processPromotionCoupon(promotion: ExcuteV2Model) {
        // There are three paths: a voucher whose group requires verification opens the coupon
        // dialog, which collects a quantity and serial numbers; any other voucher opens the detail
        // dialog, which collects only a quantity; and a non-voucher is executed at once.
        if (promotion.isVoucher()) {
            // A missing promotion, vouchGroup or voucherVerify counts as 0 and so takes the
            // detail-dialog path.
            if ((promotion.promotion?.vouchGroup?.voucherVerify ?: 0) == 1) {
                promotionVoucherDetailsCouponDialog = PromotionVoucherDetailsCouponDialog(
                        context,
                        promotion,
                        orderViewModel
                )
                promotionVoucherDetailsCouponDialog?.setOnVoucherApplyListener(object : PromotionVoucherDetailsCouponDialog.OnVoucherApplyListener {
                    override fun onVoucherApplied(quantity: Int, serialNumbers: String) {
                        // Verification and execution parameters are sent in one call, both
                        // carrying the chosen quantity, with the order key taken from the current
                        // order.
                        orderViewModel.orderThirdPartyVerify(
                                ThirdPartyVerifyParams(
                                        serialNumbers,
                                        orderViewModel.orderValue.saasOrderKey, quantity),
                                ExcuteByPromotionV2Params(
                                        order = orderViewModel.orderValue,
                                        promotionJson = promotion.rawPromotionJson,
                                        isFjz = orderViewModel.fjzValue,
                                        number = quantity
                                )
                        )
                    }
                })
                promotionVoucherDetailsCouponDialog?.show()
            } else {
                PromotionVoucherDetailDialog(context, promotion).run {
                    setOnVoucherApplyListener(object : PromotionVoucherDetailDialog.OnVoucherApplyListener {
                        override fun onVoucherApplied(quantity: Int) {
                            orderViewModel.executeMyPromotionV2(
                                    ExcuteByPromotionV2Params(
                                            order = orderViewModel.orderValue,
                                            promotionJson = promotion.rawPromotionJson,
                                            isFjz = orderViewModel.fjzValue,
                                            number = quantity
                                    )
                            )
                        }
                    })
                    show()
                }
            }
        } else {
            // No number is passed here, so the parameter's default applies.
            orderViewModel.executeMyPromotionV2(
                    ExcuteByPromotionV2Params(
                            order = orderViewModel.orderValue,
                            promotionJson = promotion.rawPromotionJson,
                            isFjz = orderViewModel.fjzValue
                    )
            )
        }
    }

    private fun resetPromotion() {
        // 如果当前渠道中包含 微信, 则直接进入活动计算, 不执行活动清空操作
        if ((orderViewModel.orderValue.channelKey.contains("weixin"))) {
            fetchPromotion(1)
            return
        }

        // 支付明细中有活动类型 10 或 20 且非分账时重置活动, 否则直接进入活动计算
        var tempHasPromotion = false

        // For example, a payLst of programType 5 and 20 sets the flag. return@forEach only ends
        // the current lambda call, so the loop keeps running, but the flag stays true.
        orderViewModel.orderValue.payLst?.let {payLst->
            if (payLst.isNotEmpty()) {
                payLst.forEach{model ->
                    if (model.programType == 10 || model.programType == 20) {
                        tempHasPromotion = true
                        return@forEach
                    }
                }
            }
        }

        // With fjz false and a type 10/20 pay entry, the view model's resetPromotion runs. With
        // fjz true, or with no such entry, the auto-executing fetch runs instead.
        val tempIsAutoExecute = orderViewModel.fjzValue

        if (!tempIsAutoExecute && tempHasPromotion) {
            orderViewModel.resetPromotion()
        } else {
            fetchPromotion(1)
        }
    }

    /**
     * A value of 1 selects autoExecuteV2, and any other value, including the default 0, selects
     * executeV2.
     */
    private fun fetchPromotion(activityAutoExecution: Int = 0) {
        // These guards come before the overlay is shown, so a skipped fetch never leaves the
        // progress bar visible.
        if (App.service.config.isOffline) return
        if (!App.service.basicData.hasPromotion) return

        rl_progressBar.visibility = View.VISIBLE
        when (activityAutoExecution) {
            1 -> orderViewModel.autoExecuteV2()
            else -> orderViewModel.executeV2()
        }
    }
}
