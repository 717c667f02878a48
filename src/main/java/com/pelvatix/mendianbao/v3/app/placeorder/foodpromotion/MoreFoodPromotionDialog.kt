/*
 * Dialog that lists every promotion it was given, using a FoodPromotionAdapter built with true.
 * The header's left button dismisses the dialog, and the right button is hidden. Choosing a
 * promotion closes the dialog and then passes that promotion to the optional callback.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.foodpromotion

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.ExcuteV2Model

class MoreFoodPromotionDialog(context: Context,
                              private val promotions: List<ExcuteV2Model>,
                              private val onItemClickListener: ((ExcuteV2Model) -> Unit)? = null) : Dialog(context, R.style.common_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_place_order_more_food_promotion)
        // init has to run after setContentView, because every findViewById here searches that
        // layout.
        init()
    }

    private fun init() {
        val btnCancel = findViewById<Button>(R.id.btn_partial_dialog_header_left)
        btnCancel.setOnClickListener { dismiss() }
        val btnOk = findViewById<Button>(R.id.btn_partial_dialog_header_right)
        // INVISIBLE rather than GONE keeps the button's space, so the header keeps its spacing.
        btnOk.visibility = View.INVISIBLE
        val tvTitle = findViewById<TextView>(R.id.tv_partial_dialog_header_title)
        tvTitle.text = R.string.c_place_order_food_promotion.not()
        val adapter = FoodPromotionAdapter(true)
        findViewById<RecyclerView>(R.id.rv_promotion_list).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_promotion_list).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_promotion_list).adapter = adapter
        adapter.onItemClickListener = this::onPrpmotionClick
        adapter.items = promotions
    }

    private fun onPrpmotionClick(promotion: ExcuteV2Model) {
        // Dismissing first means the callback runs after the dialog has closed; with no callback,
        // a click only closes it.
        dismiss()
        onItemClickListener?.invoke(promotion)
    }

}
