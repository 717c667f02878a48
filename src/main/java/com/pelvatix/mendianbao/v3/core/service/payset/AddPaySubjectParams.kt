/*
 * Builds a pay-set request that adds or updates one payment subject on an order, passing
 * ADD_UPDATE and isFjz up to OrderPaySetParams. buildPayItems turns the single amount and subject
 * into one PayItem. Companion factories supply the default cash or bank-card subject, or accept
 * one from the caller, so Java and Kotlin callers need not pick the action type.
 */
package com.pelvatix.mendianbao.v3.core.service.payset

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros

import java.math.BigDecimal

import kotlin.jvm.JvmStatic

/**
 * @Description:    添加支付科目项
 */
class AddPaySubjectParams(
        order: OrderModel,
        val amount: BigDecimal,
        val paySubject : PaySubjectModel,
        val payRemark: String = "",
        isFjz : Boolean
) : OrderPaySetParams(order, OrderPaySetParams.ActionType.ADD_UPDATE,isFjz) {

    /**
     * Puts the one amount, stripped by removeTrailingZeros, into debitAmount, paySubjectRealAmount
     * and receiveAmount alike. The remark sent is paySubject.payRemark, and itemID stays null.
     */
    override fun buildPayItems(): List<PayItem> {
        return listOf(PayItem(
                amount.removeTrailingZeros(),
                paySubject.subjectCode,
                paySubject.subjectKey,
                paySubject.subjectName,
                amount.removeTrailingZeros(),
                amount.removeTrailingZeros(),
                paySubject.payRemark
        ))
    }

    companion object {

        @JvmStatic
        fun addCash(order: OrderModel, amount: BigDecimal,isFjz: Boolean, paySubject: PaySubjectModel? = null): AddPaySubjectParams {
            // A null paySubject falls back to DefaultPaySubjects.CASH, and payRemark keeps its
            // empty default.
            return AddPaySubjectParams(
                    order,
                    amount,
                    paySubject = paySubject ?: DefaultPaySubjects.CASH,
                    isFjz = isFjz
            )
        }

        @JvmStatic
        fun addBankCard(order: OrderModel, amount: BigDecimal,isFjz: Boolean): AddPaySubjectParams {
            // Always uses DefaultPaySubjects.BACK_CARD and passes the amount and isFjz through
            // unchanged.
            return AddPaySubjectParams(order, amount, DefaultPaySubjects.BACK_CARD,isFjz =isFjz)
        }

        @JvmStatic
        fun addPaySubject(order: OrderModel, paySubject: PaySubjectModel, amount: BigDecimal,isFjz: Boolean)
                : AddPaySubjectParams {
            // The caller picks the subject, and the argument order differs from the constructor's,
            // with the subject before the amount.
            return AddPaySubjectParams(order, amount, paySubject,isFjz = isFjz)
        }
    }

    /**
     * Holds one entry of the pay-item list. Every field is a nullable string defaulting to null,
     * so any field not passed stays null.
     */
    class PayItem(
            /**
             * 抹灭金额（科目原实付金额）
             */
            val debitAmount :String? = null,
            /**
             * 科目code
             */
            val paySubjectCode : String? = null,
            /**
             * 科目Key accountFlag=1是userKey  ,accountFlag=0 是accountKey
             */
            val paySubjectKey : String? = null,
            /**
             * 科目名称
             */
            val paySubjectName : String? = null,
            /**
             * 科目应输金额
             */
            val paySubjectRealAmount : String? = null,

            /**
             * 科目实付金额
             */
            val receiveAmount : String? = null,
            /**
             * 备注，抹灭业务是"[userName]:抹灭【BeforeAmount】元"，付金业务是"微信"等支付项名称
             */
            val payRemark : String? = null,
            /**
             * 订单明细唯一标识
             */
            val itemID :String? = null)
}
