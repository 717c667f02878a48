/*
 * Lists the foods that are not sold out and lets the user mark one as sold out through a dialog.
 * The order view model is taken from the host activity, so this page shares its sold-out state
 * with the other pages under that activity. Each bundle delivered on `soldoutEvent` is rendered by
 * removing the foods it contains from the full flattened food list and handing the rest to the
 * adapter. When the adapter reports an item operation, `onSetSoldOut` opens the dialog, and
 * confirming it sends a SET request back through the same view model. `onViewCreated` must assign
 * the view model before `bindModel` subscribes to it.
 */
package com.pelvatix.mendianbao.v3.app.more.soldout.fragment

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.more.soldout.adapter.SingleOperateSoldOutAdapter
import com.pelvatix.mendianbao.v3.app.more.soldout.dialog.SetSoldOutDialog
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.util.buildDividerItemDecoration
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.toSoldout
import com.pelvatix.mendianbao.v3.core.service.basedata.SetSoldoutParams

import kotlinx.android.synthetic.main.fragment_more_no_sold_out.*

import java.math.BigDecimal

class NoSoldOutFragment : BaseFragment(), SingleOperateSoldOutAdapter.OnItemOperateListener {

    companion object {

        fun newInstance() = NoSoldOutFragment()

    }

    private val adapter = SingleOperateSoldOutAdapter()

    private lateinit var orderViewModel: OrderViewModel

    /**
     * One observer instance is kept so that `bindModel` can remove exactly the observer it added
     * earlier; a fresh instance on each call would leave the old one attached.
     */
    private val soldoutObserver = SoldoutObserver()

    private inner class SoldoutObserver : Observer<SoldOutFoodBundle> {
        override fun onChanged(t: SoldOutFoodBundle?) {
            renderSoldout(t)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_more_no_sold_out, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the context to be an `AppCompatActivity`, and scoping to the activity
        // returns the same view model instance that sibling fragments get.
        orderViewModel = ViewModelProviders.of(context as AppCompatActivity, MdServiceViewModelFactory)
                .get(OrderViewModel::class.java)
        init()
    }

    /**
     * The list and adapter are set up before subscribing, so any bundle delivered on subscription
     * has an attached adapter to render into.
     */
    private fun init() {
        initView()
        bindModel()
    }

    private fun initView() {
        with(rv_soldout_food) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(buildDividerItemDecoration(context))
            adapter = this@NoSoldOutFragment.adapter
        }
        adapter.onItemOperateListener = (this)
    }

    private fun bindModel() {
        // The observer is tied to the activity's lifecycle rather than the view's, so it outlives
        // a recreated view; removing it first stops a second `onViewCreated` from registering it
        // twice.
        orderViewModel.soldoutEvent.removeObserver(soldoutObserver)
        orderViewModel.soldoutEvent.observe(activity as LifecycleOwner, soldoutObserver)
    }

    private fun renderSoldout(t: SoldOutFoodBundle?) {
        // The food list is read from the service on every render, so it reflects the current base
        // data rather than a cached copy.
        val foodList = App.service.basicData.foodInfo.flattenFoodSource
        // With no bundle, nothing is filtered out and the adapter receives the whole list along
        // with the null bundle.
        if (t == null) {
            adapter.renderData(t, foodList)
        } else {
            // Example: with foods A, B and C and a bundle containing B's `foodUnitKey`, only A and
            // C are shown.
            val noSoldoutList = foodList.filterNot { t.contains(it.foodUnitKey) }
            adapter.renderData(t, noSoldoutList)
        }
    }

    override fun onSetSoldOut(food: FoodModel) {
        // The dialog opens with zero quantities and platform sync off; on confirm, the chosen
        // values are wrapped as a one-item SET request.
        SetSoldOutDialog(context, food, BigDecimal.ZERO, BigDecimal.ZERO, false, BigDecimal.ZERO,
                object : SetSoldOutDialog.OnConfirmListener {
                    override fun onConfirmed(food: FoodModel, qty: BigDecimal, defaultQty: BigDecimal, synchronizeDownPlatformFood: Boolean, qtyAutoDownPlatformFood: BigDecimal) {
                        orderViewModel.setSoldout(SetSoldoutParams(SetSoldoutParams.ActionType.SET,
                                listOf(food.toSoldout(qty, defaultQty, synchronizeDownPlatformFood, qtyAutoDownPlatformFood))))
                    }
                }).show()
    }

}
