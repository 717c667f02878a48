/*
 * Read-only list of an order's foods grouped by foodUnitKey: initData filters and groups the foods
 * and hands the map to MergeFoodLstAdapter, which initView attaches to a vertical RecyclerView,
 * and the header's right button closes the dialog.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.placeorder.detail.MergeFoodLstAdapter
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import java.math.BigDecimal
import java.util.ArrayList

class MergedFoodDetailsDialog(
  context: Context
) : Dialog(context, R.style.common_dialog) {

  /**
   * Created with the dialog, so initData can fill it whether it runs before or after onCreate.
   */
  private var mergeFoodLstAdapter = MergeFoodLstAdapter()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.dialog_merged_food_details)
    // Touching outside does not close it; the header's right button does.
    setCanceledOnTouchOutside(false)

    initView()
  }

  private fun initView() {
    findViewById<Button>(R.id.btn_partial_dialog_header_left).visibility = View.GONE

    findViewById<TextView>(R.id.tv_partial_dialog_header_title)
      .text = !R.string.c_place_order_merged_food_list

    findViewById<Button>(R.id.btn_partial_dialog_header_right).text =
        !R.string.c_place_order_merged_food_close

    findViewById<Button>(R.id.btn_partial_dialog_header_right).setOnClickListener {
      dismiss()
    }

    // 初始化列表
    findViewById<RecyclerView>(R.id.view_recycler).apply {
      layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
      adapter = mergeFoodLstAdapter
    }
  }

  fun initData(foods: List<OrderFoodModel>) {
    // Only submitted, non-recipe foods with no cancelled quantity (cancel number zero or less) are
    // kept.
    val arr = foods.filter {
      it.isSubmitted && it.isRecipe.not() && it.foodCancelNumber <= BigDecimal.ZERO
    }
    // The LinkedHashMap keeps groups in order of first appearance: foods A(k1), B(k2), C(k1)
    // become {k1: [A, C], k2: [B]}.
    val list = linkedMapOf<String, ArrayList<OrderFoodModel>>()
      arr.forEach {
        val k = it.foodUnitKey
        if (list[k] == null) {
          list[k] = arrayListOf()
        }
        list[k]!!.add(it)
      }

    mergeFoodLstAdapter.foods = list
  }

}
