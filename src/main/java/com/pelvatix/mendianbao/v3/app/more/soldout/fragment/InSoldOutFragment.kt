/*
 * Lists the foods that are currently sold out and lets the user change a sold-out record, cancel
 * one, or cancel a checked batch. The activity-scoped OrderViewModel's soldoutEvent drives
 * rendering. Each bundle is mapped to FoodModel copies, one per sold-out unit, and the selection
 * is reset on every refresh. The adapter reports row actions through OnItemOperateListener, and
 * checkbox changes build up in checkedFoodSet, which onBatchCancelSoldout reads. Every change goes
 * through a dialog and ends in orderViewModel.setSoldout with a SET or DEL action.
 */
package com.pelvatix.mendianbao.v3.app.more.soldout.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.more.soldout.adapter.MultiOperateSoldOutAdapter
import com.pelvatix.mendianbao.v3.app.more.soldout.dialog.SetSoldOutDialog
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.util.buildDividerItemDecoration
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.toSoldout
import com.pelvatix.mendianbao.v3.core.service.basedata.SetSoldoutParams
import java.math.BigDecimal

/**
 * 已售罄视图
 */
class InSoldOutFragment : BaseFragment(), MultiOperateSoldOutAdapter.OnItemOperateListener {

    private lateinit var orderViewModel: OrderViewModel

    private var adapter = MultiOperateSoldOutAdapter()

    private val soldoutObserver = SoldoutObserver()


    //已选售罄商品
    private val checkedFoodSet: LinkedHashSet<FoodModel> = linkedSetOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_more_in_sold_out, container, false)

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        orderViewModel = ViewModelProviders.of(context as AppCompatActivity, MdServiceViewModelFactory).get(OrderViewModel::class.java)

        init()
    }

    /**
     * Keeps checkedFoodSet in step with the adapter's checkboxes; unchecking a food that is not in
     * the set does nothing.
     */
    override fun onCheckedChange(checked: Boolean, food: FoodModel) {
        if (checked)
            checkedFoodSet.add(food)
        else
            checkedFoodSet.remove(food)
    }

    override fun onSetSoldOut(food: FoodModel) {
    }

    /**
     * The dialog is pre-filled with the record's current quantities and flags. On confirm, it
     * sends a SET with a copy of the existing SoldOutFoodModel in which only those four fields
     * change, so its keys stay the same.
     */
    override fun onModifySoldOut(food: FoodModel, soldOut: SoldOutFoodModel) {
        SetSoldOutDialog(context,
                food,
                soldOut.qty,
                soldOut.defaultQty,
                soldOut.synchronizeDownPlatformFood,
                soldOut.qtyAutoDownPlatformFood,
                object : SetSoldOutDialog.OnConfirmListener {
                    override fun onConfirmed(food: FoodModel,
                                             qty: BigDecimal,
                                             defaultQty: BigDecimal,
                                             synchronizeDownPlatformFood: Boolean,
                                             qtyAutoDownPlatformFood: BigDecimal) {
                        orderViewModel.setSoldout(SetSoldoutParams(SetSoldoutParams.ActionType.SET,
                                listOf(soldOut.copy(
                                        qty = qty, defaultQty = defaultQty,
                                        synchronizeDownPlatformFood = synchronizeDownPlatformFood,
                                        qtyAutoDownPlatformFood = qtyAutoDownPlatformFood))
                        ))
                    }
                }).show()
    }

    /**
     * Only after the user confirms does it dismiss the dialog and send a DEL, with a record built
     * from the food using zero for both quantity arguments.
     */
    override fun onCancelSoldOut(food: FoodModel) {
        MessageDialog(context,
                R.string.caption_more_soldout_operating.not(),
                R.string.msg_more_soldout_if_cancel_soldout.not(),
                onPositive = { dialog ->
                    dialog.dismiss()

                    orderViewModel.setSoldout(SetSoldoutParams(SetSoldoutParams.ActionType.DEL,
                            listOf(food.toSoldout(BigDecimal.ZERO, BigDecimal.ZERO))))
                },
                showNegativeButton = true).show()
    }

    private fun init() {
        initView()
        bindModel()
    }

    private fun initView() {
        with(view.findViewById<RecyclerView>(R.id.rv_soldout_food)) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(buildDividerItemDecoration(context))
            adapter = this@InSoldOutFragment.adapter
        }

        adapter.onItemOperateListener = (this)
    }

    private fun bindModel() {
        // This fragment is the lifecycle owner and one observer instance is reused, so updates
        // follow the fragment's lifecycle.
        orderViewModel.soldoutEvent.observe(this, soldoutObserver)
    }

    private fun renderSoldout(t: SoldOutFoodBundle?) {
        // The selection is wiped in both the adapter and checkedFoodSet on every refresh, so foods
        // checked in an earlier list cannot be carried into a later batch cancel.
        adapter.clearSelectedCache()
        checkedFoodSet.clear()

        if (t == null) {
            // A null bundle is still passed to the adapter, together with an empty food list.
            adapter.renderData(t, listOf())
        } else {
            val basicData = App.service.basicData
            val foodInfo = basicData.foodInfo

            // Each sold-out entry is resolved against the basic food data: first the food by its
            // key, then the unit of that food whose unitKey matches the entry.
            val list = t.soldOutMap.values.map {
                val eatTeryFoodKey = it.foodKey
                val unitKey = it.unitKey

                val mappingFood = foodInfo.getFoodByFoodKey(eatTeryFoodKey)
                val mappingSpecUnit = foodInfo.getUnitsByFoodKey(eatTeryFoodKey).firstOrNull {
                    return@firstOrNull it.unitKey == unitKey
                }

                var food: FoodModel? = null

                // If either the food or the unit is not found, the entry yields null and
                // filterNotNull drops it. For example, three entries where one has an unknown unit
                // key produce two rows.
                if (mappingFood != null && mappingSpecUnit != null) {
                    // The copy carries only the matched unit, so each row stands for one food-unit
                    // pair; a food sold out under two units gives two rows.
                    food = mappingFood.deepCopy(listOf(mappingSpecUnit))
                }

                food
            }.filterNotNull()

            adapter.renderData(t, list)
        }
    }

    private inner class SoldoutObserver : Observer<SoldOutFoodBundle> {
        override fun onChanged(t: SoldOutFoodBundle?) {
            renderSoldout(t)
        }
    }

    /**
     * With nothing checked, it only shows a prompt. Otherwise, after confirmation, it sends one
     * DEL that covers every checked food. The set is not cleared here; only renderSoldout clears
     * it.
     */
    fun onBatchCancelSoldout() {
        if (checkedFoodSet.isEmpty()) {
            MessageDialog(context,
                    R.string.caption_more_soldout_operating.not(),
                    R.string.msg_more_soldout_pls_choose_food.not()).show()
        } else {
            MessageDialog(context,
                    R.string.caption_more_soldout_operating.not(),
                    R.string.msg_more_soldout_if_multi_cancel_soldout.not(),
                    onPositive = { dialog ->
                        dialog.dismiss()
                        orderViewModel.setSoldout(SetSoldoutParams(SetSoldoutParams.ActionType.DEL,
                                checkedFoodSet.map { it.toSoldout(BigDecimal.ZERO, BigDecimal.ZERO) }
                        ))
                    },
                    showNegativeButton = true).show()
        }
    }

    companion object {
        fun newInstance() = InSoldOutFragment()
    }

}
