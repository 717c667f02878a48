/*
 * Shows a vertical list of member cards for a checkout pay subject and passes the tapped card to a
 * caller-supplied callback. The card data must be given through initListData before
 * onActivityCreated runs initList, because the adapter receives cardList only at that point. Later
 * calls just replace the field. newInstance stores the pay subject through putPaySubject.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.member

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.member.query.MemberCardLstAdapter
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.BaseCheckoutPaySubjectFragment
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

class CheckoutPageMemberLstFragment : BaseCheckoutPaySubjectFragment() {

    companion object {
        fun newInstance(paySubject: PaySubjectModel): CheckoutPageMemberLstFragment {
            return CheckoutPageMemberLstFragment()
                .apply {
                    this.putPaySubject(paySubject)
                }
        }
    }

    /**
     * The callback is read when a card is clicked, so it may be set after the list is built; while
     * it is null, taps do nothing.
     */
    private var onItemSelectedItemCallBack: ((MemberCardLstModel) -> Unit)? = null

    /**
     * It starts empty, so the list shows no cards if initListData was not called before initList.
     */
    private var cardList: List<MemberCardLstModel> = emptyList()

    private var adapter = MemberCardLstAdapter()

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_checkout_page_member_lst, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindOrder()
        initView()
        initList()
    }

    /**
     * Order changes are ignored, so the card list does not follow the current order.
     */
    override fun onOrderChanged(order: OrderModel) {

    }

    fun initListData(list: List<MemberCardLstModel>) {
        this.cardList = list
    }

    private fun initView() {

    }

    private fun initList() {
        // This relies on the view from onCreateView; view!! throws if it is null.
        view!!.findViewById<RecyclerView>(R.id.rcv_member)
            .apply {
                adapter = this@CheckoutPageMemberLstFragment.adapter
                layoutManager = LinearLayoutManager(this@CheckoutPageMemberLstFragment.activity, RecyclerView.VERTICAL, false)

                this@CheckoutPageMemberLstFragment.adapter.cards = this@CheckoutPageMemberLstFragment.cardList
                this@CheckoutPageMemberLstFragment.adapter.setOnItemClickListener { card ->
                    onItemSelectedItemCallBack?.invoke(card)
                }
            }
    }

    fun setOnItemSelectedListener(callBack: (MemberCardLstModel) -> Unit) {
        this.onItemSelectedItemCallBack = callBack
    }
}
