/*
 * Lets the user pick ingredient tags, lists the distinct foods that use any checked ingredient,
 * and sets, edits or cancels sold-out records for those foods, one at a time or in batches. Every
 * change goes to the activity-scoped OrderViewModel as a SetSoldoutParams with a SET or DEL
 * action. The fragment then redraws when soldoutEvent emits a new SoldOutFoodBundle. Two sets hold
 * the checked ingredient tags and the checked foods. Each time sold-out data arrives, the food
 * selection is cleared.
 */
package com.pelvatix.mendianbao.v3.app.more.soldout.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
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
import com.nex3z.togglebuttongroup.FlowLayout
import kotlinx.android.synthetic.main.fragment_more_ingredient_sold_out.*
import java.math.BigDecimal

class IngredientSoldOutFragment : BaseFragment(), MultiOperateSoldOutAdapter.OnItemOperateListener {

    /**
     * Taken from the host activity's ViewModelProvider in onViewCreated, so other fragments of
     * that activity share it and its soldoutEvent; it must not be read before onViewCreated.
     */
    private lateinit var orderViewModel: OrderViewModel
    private val adapter = MultiOperateSoldOutAdapter()
    /**
     * Linked sets keep the order items were checked in and ignore a repeated add, so toggling the
     * same item twice never duplicates it.
     */
    private val checkedTagSet = linkedSetOf<String>()
    private val checkedFoodSet = linkedSetOf<FoodModel>()

    companion object {
        fun newInstance(): IngredientSoldOutFragment = IngredientSoldOutFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_more_ingredient_sold_out, container, false)
    }

    /**
     * One instance is kept so onDestroyView can remove the exact observer that bindModel
     * registered.
     */
    private val soldoutObserver = SoldoutObserver()

    /**
     * The observer is bound to the activity's lifecycle, not the view's, so it stays registered
     * until it is removed here; the next onViewCreated registers the same instance again.
     */
    override fun onDestroyView() {
        orderViewModel.soldoutEvent.removeObserver(soldoutObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the host context to be an AppCompatActivity.
        orderViewModel = ViewModelProviders.of(context as AppCompatActivity, MdServiceViewModelFactory).get(OrderViewModel::class.java)
        init()
    }

    /**
     * Called by the adapter per row checkbox; checkedFoodSet is the selection that both batch
     * actions send.
     */
    override fun onCheckedChange(checked: Boolean, food: FoodModel) {
        if (checked) checkedFoodSet.add(food) else checkedFoodSet.remove(food)
    }

    override fun onSetSoldOut(food: FoodModel) {
        // A food that is not yet sold out gets a dialog opened with zero quantities and platform
        // sync off; whatever the user confirms is sent as a single-item SET.
        SetSoldOutDialog(
                context = requireContext(),
                food = food,
                qty = BigDecimal.ZERO,
                defaultQty = BigDecimal.ZERO,
                synchronizeDownPlatformFood = false,
                qtyAutoDownPlatformFood = BigDecimal.ZERO,
                onConfirmListener = object : SetSoldOutDialog.OnConfirmListener {
                    override fun onConfirmed(food: FoodModel, qty: BigDecimal, defaultQty: BigDecimal, synchronizeDownPlatformFood: Boolean, qtyAutoDownPlatformFood: BigDecimal) {
                        orderViewModel.setSoldout(SetSoldoutParams(
                                actionType = SetSoldoutParams.ActionType.SET,
                                soldoutLst = listOf(food.toSoldout(qty, defaultQty, synchronizeDownPlatformFood, qtyAutoDownPlatformFood))
                        ))
                    }
                }
        ).show()
    }

    override fun onModifySoldOut(food: FoodModel, soldOut: SoldOutFoodModel) {
        // Same flow as onSetSoldOut, but the dialog starts from the existing record's values, and
        // the edit is still sent with the SET action.
        SetSoldOutDialog(
                context = requireContext(),
                food = food,
                qty = soldOut.qty,
                defaultQty = soldOut.defaultQty,
                synchronizeDownPlatformFood = soldOut.synchronizeDownPlatformFood,
                qtyAutoDownPlatformFood = soldOut.qtyAutoDownPlatformFood,
                onConfirmListener = object : SetSoldOutDialog.OnConfirmListener {
                    override fun onConfirmed(food: FoodModel, qty: BigDecimal, defaultQty: BigDecimal, synchronizeDownPlatformFood: Boolean, qtyAutoDownPlatformFood: BigDecimal) {
                        orderViewModel.setSoldout(SetSoldoutParams(
                                actionType = SetSoldoutParams.ActionType.SET,
                                soldoutLst = listOf(food.toSoldout(qty, defaultQty, synchronizeDownPlatformFood, qtyAutoDownPlatformFood))
                        ))
                    }
                }
        ).show()
    }

    /**
     * Needs confirmation; the DEL request uses the two-argument toSoldout with zero quantities,
     * since only the food matters for removal.
     */
    override fun onCancelSoldOut(food: FoodModel) {
        MessageDialog(
                context = requireContext(),
                caption = not(R.string.caption_more_soldout_operating),
                message = not(R.string.msg_more_soldout_if_cancel_soldout),
                onOKFunction = {
                    it.dismiss()
                    orderViewModel.setSoldout(SetSoldoutParams(
                            actionType = SetSoldoutParams.ActionType.DEL,
                            soldoutLst = listOf(food.toSoldout(BigDecimal.ZERO, BigDecimal.ZERO))
                    ))
                },
                showCancel = true
        ).show()
    }

    private fun init() {
        initView()
        bindModel()
    }

    private fun initView() {
        // Inside run, a bare adapter would mean the RecyclerView's own property, so the fragment's
        // adapter is qualified explicitly.
        rv_soldout_food.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(buildDividerItemDecoration(context))
            adapter = this@IngredientSoldOutFragment.adapter
        }
        // Ingredient tags come straight from the app-wide basic data, so the tag list is fixed for
        // the life of the view.
        fillGroupIngredient(App.service.basicData.foodInfo.ingredientLst)
        this.adapter.onItemOperateListener = (this)
    }

    private fun bindModel() {
        orderViewModel.soldoutEvent.observe(activity!!, soldoutObserver)
    }

    /**
     * Clearing first means calling this again replaces the tags instead of adding duplicates; an
     * empty list hides the group entirely.
     */
    private fun fillGroupIngredient(ingredients: List<String>) {
        group_ingredient.removeAllViews()
        group_ingredient.visibility = if (ingredients.isEmpty()) View.GONE else View.VISIBLE
        ingredients.forEach {
            val toggleLabel = buildToggleLabel(it, onCheckedChangeListener = object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(v: CompoundButton, isChecked: Boolean) {
                    // The ingredient name is stored as the checkbox tag in buildToggleLabel and
                    // read back here; a view whose tag is not a String is ignored.
                    val tag = v.tag
                    if (tag is String) {
                        this@IngredientSoldOutFragment.onTagChange(tag, isChecked)
                    }
                }
            })
            group_ingredient.addView(toggleLabel)
        }
    }

    private fun buildToggleLabel(tag: String, onCheckedChangeListener: CompoundButton.OnCheckedChangeListener): CheckBox {
        // Inflated without a parent, so the group supplies the layout params when the label is
        // added.
        val toggleLabel = LayoutInflater.from(context).inflate(
                R.layout.view_label_toggle, null) as CheckBox
        toggleLabel.text = tag
        toggleLabel.tag = tag
        toggleLabel.setOnCheckedChangeListener(onCheckedChangeListener)
        return toggleLabel
    }

    private fun onTagChange(tag: String, isChecked: Boolean) {
        if (isChecked) {
            checkedTagSet.add(tag)
        } else {
            checkedTagSet.remove(tag)
        }
        // Show the distinct foods that use any of the checked ingredients
        val foodIngredientMap = App.service.basicData.foodInfo.foodIngredientMap
        // The list is rebuilt from every checked tag on each toggle, not patched. Example: checked
        // {A, B}, A→[f1, f2], B→[f2, f3] flattens to [f1, f2, f2, f3], and toSet leaves [f1, f2,
        // f3] in first-seen order; unchecking everything gives an empty list.
        val checkedIngredientMap = mutableMapOf<String, ArrayList<FoodModel>>()
        foodIngredientMap.forEach {
            if (checkedTagSet.contains(it.key)) checkedIngredientMap[it.key] = it.value
        }
        // Uses the latest sold-out bundle held by the view model, which may be null before the
        // first emission.
        adapter.renderData(orderViewModel.soldoutEvent.value, checkedIngredientMap.values.flatten().toSet().toList())
    }

    private fun renderSoldout(t: SoldOutFoodBundle?) {
        adapter.run {
            // New sold-out data resets both the adapter's selection and checkedFoodSet, so a batch
            // action never acts on rows that were checked before the refresh.
            clearSelectedCache()
            checkedFoodSet.clear()
            // Re-renders the adapter's current food list, so the ingredient filter survives the
            // refresh.
            renderData(t, foods)
        }
    }

    /**
     * With nothing checked, only a prompt to choose food is shown and no request is sent.
     */
    fun onBatchCancelSoldout() {
        if (checkedFoodSet.isEmpty()) {
            MessageDialog(requireContext(), not(R.string.caption_more_soldout_operating), not(R.string.msg_more_soldout_pls_choose_food)).show()
        } else {
            MessageDialog(
                    context = requireContext(),
                    caption = not(R.string.caption_more_soldout_operating),
                    message = not(R.string.msg_more_soldout_if_multi_cancel_soldout),
                    onOKFunction = {
                        it.dismiss()
                        orderViewModel.setSoldout(SetSoldoutParams(
                                actionType = SetSoldoutParams.ActionType.DEL,
                                soldoutLst = checkedFoodSet.map { food -> food.toSoldout(BigDecimal.ZERO, BigDecimal.ZERO) }
                        ))
                    },
                    showCancel = true
            ).show()
        }
    }

    /**
     * Mirrors onBatchCancelSoldout but sends SET, and every selected food gets zero for both
     * quantities rather than per-food values.
     */
    fun onBatchSetSoldout() {
        if (checkedFoodSet.isEmpty()) {
            MessageDialog(requireContext(), not(R.string.caption_more_soldout_operating), not(R.string.msg_more_soldout_pls_choose_food)).show()
        } else {
            MessageDialog(
                    context = requireContext(),
                    caption = not(R.string.caption_more_soldout_operating),
                    message = not(R.string.msg_more_soldout_if_multi_set_soldout),
                    onOKFunction = {
                        it.dismiss()
                        orderViewModel.setSoldout(SetSoldoutParams(
                                actionType = SetSoldoutParams.ActionType.SET,
                                soldoutLst = checkedFoodSet.map { food -> food.toSoldout(BigDecimal.ZERO, BigDecimal.ZERO) }
                        ))
                    },
                    showCancel = true
            ).show()
        }
    }

    /**
     * An inner class so onChanged can reach renderSoldout on this fragment.
     */
    inner class SoldoutObserver : Observer<SoldOutFoodBundle> {
        override fun onChanged(t: SoldOutFoodBundle?) {
            renderSoldout(t)
        }
    }
}
