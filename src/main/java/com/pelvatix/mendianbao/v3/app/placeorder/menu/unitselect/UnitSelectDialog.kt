/*
 * Shows one food's units in a three-column grid so the user can pick one. When a unit is tapped,
 * the dialog passes the food and that unit to onUnitSelectListener and then closes. onCreate sets
 * the layout and then wires the adapter's click handler and sold-out bundle. Only after that does
 * it hand the food to the adapter, which fills the grid.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.menu.unitselect

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.misc.OnPositionClickListener
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodUnitModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodBundle

class UnitSelectDialog(
        context: Context, private val food: FoodModel,
        private val soldOutBundle: SoldOutFoodBundle?
) : Dialog(context, R.style.common_dialog) {

    private val adapter = UnitSelectFoodAdapter()

    /**
     * This is read at tap time, so it can be assigned any time before the user taps; if it is
     * null, a tap only closes the dialog.
     */
    var onUnitSelectListener : ((FoodModel, FoodUnitModel) -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_place_order_unit_select)
        // Outside taps are ignored, so the dialog closes only through the left header button or a
        // unit tap.
        setCanceledOnTouchOutside(false)

        init()
    }

    private fun init() {
        initView()
        renderUnits()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_partial_dialog_header_title).text =
                context.getString(R.string.c_place_order_unit_select_title)

        findViewById<Button>(R.id.btn_partial_dialog_header_left).setOnClickListener { dismiss() }

        findViewById<Button>(R.id.btn_partial_dialog_header_right).visibility = View.INVISIBLE

        adapter.mOnPositionClickListener = object : OnPositionClickListener {
            override fun onPositionClick(position: Int) {
                // The adapter shows one row per entry of food.units, so the clicked position
                // indexes that same list.
                val unit = food.units!![position]
                onUnitSelectListener?.invoke(food, unit)
                dismiss()
            }
        }

        // The bundle setter and, later, the food setter in renderUnits each refresh the whole
        // grid.
        adapter.soldOutBundle = soldOutBundle
        findViewById<RecyclerView>(R.id.rv_pous_unit_list).apply {
            this.adapter = this@UnitSelectDialog.adapter
            layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        }
    }

    private fun renderUnits() {
        adapter.food = food
    }

}
