/*
 * Base for checkout fragments that each handle one payment method. putPaySubject stores the method
 * in the arguments before the fragment is shown. onCreate reads it back and obtains the
 * OrderViewModel shared by the hosting activity. A subclass that calls bindOrder then receives
 * each later order change through onOrderChanged.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.Parcelable

import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

abstract class BaseCheckoutPaySubjectFragment : BaseFragment() {

    companion object {
        private const val ARG_PAY_SUBJECT = "arg_pay_subject"
    }

    lateinit var paySubject: PaySubjectModel
    lateinit var orderViewModel: OrderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when no arguments were set; if the key is missing, the non-null cast fails
        // instead.
        paySubject = (arguments ?: throw IllegalArgumentException("Pay subject not found"))
                .getParcelable<Parcelable>(ARG_PAY_SUBJECT) as PaySubjectModel
        // Scoped to the activity, so every fragment in that activity shares one OrderViewModel.
        orderViewModel = ViewModelProviders
                .of(activity, MdServiceViewModelFactory)[OrderViewModel::class.java]
    }

    abstract fun onOrderChanged(order: OrderModel)

    protected fun bindOrder() {
        // Tied to this fragment's lifecycle, and each call adds another observer. It must run
        // after onCreate because orderViewModel is lateinit.
        orderViewModel.orderChangedEvent
                .observe(this, OrderObserver())
    }

    inner class OrderObserver : Observer<OrderChangedEvent> {
        override fun onChanged(t: OrderChangedEvent?) {
            // Null events are ignored, so onOrderChanged always gets a real order.
            t?.also { this@BaseCheckoutPaySubjectFragment.onOrderChanged(it.order) }
        }
    }

    protected fun putPaySubject(paySubject: PaySubjectModel) {
        // Replaces any existing arguments bundle. Call it on a fresh instance before the fragment
        // is attached, so that onCreate can read the subject back.
        arguments = Bundle().also { it.putParcelable(ARG_PAY_SUBJECT, paySubject) }
    }
}
