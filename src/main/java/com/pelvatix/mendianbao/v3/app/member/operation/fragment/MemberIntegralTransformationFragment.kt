/*
 * Lets staff add points to a member card or deduct points from it, after the user confirms.
 * onCreate reads the card from the arguments; onViewCreated then gets the view model, shows the
 * balance and wires the listeners. Each throttled submit click checks the remark and the deduction
 * limit, then builds a confirmation dialog whose positive button calls submitData. The fields
 * type, operationPoint and transRemark are written by the listeners and read later by submitData,
 * so they hold the values from the most recent click.
 */
package com.pelvatix.mendianbao.v3.app.member.operation.fragment

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.member.operation.viewmodel.MemberOperationViewModel
import com.pelvatix.mendianbao.v3.app.member.util.ValueFilter
import com.pelvatix.mendianbao.v3.app.misc.clicks
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class MemberIntegralTransformationFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated before init and initListener run, and scoped to the host activity
     * rather than this fragment.
     */
    private lateinit var memberDeductPointViewModel: MemberOperationViewModel

    companion object {
        /**
         * These two strings are passed unchanged as the type argument of deductPoint.
         */
        const val TRANSFORMATION_TYPE_GIVE = "give"
        const val TRANSFORMATION_TYPE_DEDUCTION = "deduction"
        fun newInstance() = MemberIntegralTransformationFragment()
    }

    /** 参数 **/
    var memberInfo: MemberCardLstModel? = null // 会员信息
    /**
     * Copied from memberInfo in init, or zero when the card has no balance; it is the upper limit
     * for deductions.
     */
    var pointBalance: BigDecimal = BigDecimal.ZERO // 会员积分
    /**
     * Stays "give" unless the radio group reports a change, so a form submitted without touching
     * the radio group adds points.
     */
    var type: String = MemberIntegralTransformationFragment.TRANSFORMATION_TYPE_GIVE // 类型
    var operationPoint: BigDecimal = BigDecimal.ZERO // 操作积分
    var transRemark: String = "" // 备注


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        memberInfo = arguments.getSerializable("data") as MemberCardLstModel
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater?.inflate(R.layout.fragment_member_integral_transformation, container, false)
    }


    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        memberDeductPointViewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory)[MemberOperationViewModel::class.java]

        this.init()
        this.initListener()

    }

    /** 初始化数据 **/
    private fun init() {

        (view.findViewById(R.id.edit_limit) as EditText).filters = arrayOf(ValueFilter()) // 输入限制

        this.pointBalance = memberInfo?.pointBalance ?: BigDecimal.ZERO
        view.findViewById<TextView>(R.id.tv_member_integral).text =
            pointBalance.toPlainString()
    }

    /** 初始化事件监听 **/
    private fun initListener() {

        // 划入、划出监听
        view.findViewById<RadioGroup>(R.id.rg_type).setOnCheckedChangeListener { _, checkId ->
            this.type = when (checkId) {
                // Any checked id other than rb_deduction counts as giving.
                R.id.rb_deduction -> MemberIntegralTransformationFragment.TRANSFORMATION_TYPE_DEDUCTION
                else -> MemberIntegralTransformationFragment.TRANSFORMATION_TYPE_GIVE
            }
        }

        // 提交按钮
        view.findViewById<TextView>(R.id.btn_submit)
            .clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {

                // 备注信息
                this.transRemark =
                    (view.findViewById(R.id.edit_remark) as EditText).text.toString()
                // A remark is mandatory, so an empty one stops the click before any dialog opens.
                if (transRemark.isEmpty()) {
                    ToastUtil.showNegativeIconToast(
                        activity,
                        R.string.caption_member_integral_transform_remark_hint
                    )
                    return@subscribe
                }

                // 积分
                this.operationPoint = if ((view.findViewById(R.id.edit_limit) as EditText).text.toString().isEmpty())
                    // An empty amount field becomes zero, so a zero-point operation can still
                    // reach the dialog.
                    BigDecimal.ZERO
                else
                    BigDecimal((view.findViewById(R.id.edit_limit) as EditText).text.toString())

                // Only deductions are capped, and only when strictly greater. For example, with a
                // balance of 50, deducting 80 is rejected, deducting 50 passes, and giving 80
                // passes.
                if (type == MemberIntegralTransformationFragment.TRANSFORMATION_TYPE_DEDUCTION && operationPoint > pointBalance) {
                    ToastUtil.showNegativeIconToast(activity, R.string.msg_member_integral_transform_limit_error.not())
                    return@subscribe
                }

                val transformType = if (this.type == MemberIntegralTransformationFragment.TRANSFORMATION_TYPE_DEDUCTION)
                    R.string.caption_member_integral_transform_deduction.not()
                else
                    R.string.caption_member_integral_transform_add.not()
                // The format arguments are the card number, the mobile number, the add or deduct
                // caption and the amount, in that order, with missing values shown as empty.
                val hint = resources.getString(
                    R.string.caption_member_integral_transform_notice_content,
                    memberInfo?.cardNO ?: "", memberInfo?.customerMobile
                        ?: "", transformType, operationPoint
                )
                // Kept in a field so onDestroyView can close it. Each click replaces the previous
                // reference.
                dialog = MessageDialog(
                    activity,
                    R.string.caption_member_integral_transform_notice_title.not(),
                    hint,
                    onPositiveClick = {
                        submitData()
                        dialog?.dismiss()
                    },
                    isCountDownDismiss = true
                )
                dialog?.show()

            }
    }

    /** 提交数据 **/
    fun submitData() {
        // Sends the values saved by the last confirmed click. The views are not read again here.
        memberDeductPointViewModel.deductPoint(
            operationPoint,
            type,
            memberInfo?.cardID ?: "",
            memberInfo?.cardNO ?: "",
            transRemark
        )
    }

    var dialog: MessageDialog? = null
    /**
     * Closes a still-open confirmation dialog when the view goes away, so it cannot outlive the
     * fragment's view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.let {
            if (it.isShowing)
                dialog?.dismiss()
        }
    }
}
