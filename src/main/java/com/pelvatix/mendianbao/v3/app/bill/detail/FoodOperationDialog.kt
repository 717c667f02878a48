/*
 * Lets the user pick dishes from an order and submits the picked ones through
 * FoodOperationUseCase. onCreate sets the layout, then initView builds foodLst from order.foodLst
 * without recipe items and hands that same list to the adapter. As a result, the select-all box,
 * the clear button and row taps all edit isChoose on the order's own food models. The confirm
 * button sends the selection with redundant set-food children dropped, showing a loading dialog
 * until a result closes the dialog or an error leaves it open. dismiss disposes the use case and
 * resets every isChoose.
 */
package com.pelvatix.mendianbao.v3.app.bill.detail

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.CheckBox
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.core.order.FoodOperationUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.food.KitchenPrintListFoodParams

class FoodOperationDialog(
    context : Context,
    val order: OrderModel
) : Dialog(context, R.style.common_dialog){

    private val loadingDialog =
        LoadingDialog(context)

    private val adapter = FoodOperationDetailsAdapter()

    private val foodOperationUseCase =
        App.service.create(::FoodOperationUseCase)

    /**
     * Empty until initView runs, so a dismiss before onCreate resets nothing.
     */
    private var foodLst = listOf<OrderFoodModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bill_detail_food_operation)
        initView()
        initListener()
    }

    /**
     * The flags are stored on the order's food models, which outlive this dialog, so they must be
     * cleared or the selection would reappear next time.
     */
    override fun dismiss() {
        foodOperationUseCase.dispose()
        foodLst.forEach {
            it.isChoose = false
        }
        super.dismiss()
    }

    private fun initView(){
        // Recipe items are excluded, so select all, clear and the reset in dismiss never touch
        // their isChoose.
        foodLst = order.foodLst.filter { !it.isRecipe }
        findViewById<RecyclerView>(R.id.view_recycler).run {
            adapter = this@FoodOperationDialog.adapter
            layoutManager = LinearLayoutManager(this.context,LinearLayoutManager.VERTICAL,false)
            this@FoodOperationDialog.adapter.foods = foodLst
        }
    }

    private fun initListener(){
        findViewById<CheckBox>(R.id.check_select_all).setOnCheckedChangeListener { _, isChecked ->
            foodLst.forEach {
                it.isChoose = isChecked
            }
            // Reassigning the same list is what triggers the adapter's full redraw after the flags
            // change.
            adapter.foods = foodLst
        }
        findViewById<TextView>(R.id.tv_clear).setOnClickListener {
            foodLst.forEach {
                it.isChoose = false
            }
            adapter.foods = foodLst
             // If the box was checked, unchecking it fires the listener above, which clears the
             // flags a second time.
             findViewById<CheckBox>(R.id.check_select_all).isChecked = false
        }
        findViewById<TextView>(R.id.tv_close).setOnClickListener {
            this.dismiss()
        }
        findViewById<TextView>(R.id.tv_clock).setOnClickListener {
            val list = foodLst.filter {
                it.isChoose
            }
            // With nothing selected, the user sees a toast and no request is sent.
            if (list.isEmpty()){
                ToastUtil.showNegativeIconToast(context,context.resources.getString(R.string.msg_bill_detail_food_operation_empty))
                return@setOnClickListener
            }
            // Leave out items whose set-food parent is itself selected
            val parentKeys = list.filter {
                it.isSFParent
            }.map {
                it.itemKey
            }.toHashSet()
            // For example, if a parent with itemKey A is selected along with a child whose
            // parentFoodFromItemKey is A, only the parent is sent. A child selected without its
            // parent is still sent.
            val lst = list.filter {
                !parentKeys.contains(it.parentFoodFromItemKey)
            }

            foodOperationUseCase.execute(FoodOperationObserver(), KitchenPrintListFoodParams(order,true,lst))
        }
    }

    private inner class FoodOperationObserver : DefaultObserver<OrderModel>(){
        override fun onStart() {
            super.onStart()
            loadingDialog.show()
        }

        override fun onNext(data: OrderModel) {
            super.onNext(data)
            loadingDialog.dismiss()
            dismiss()
        }

        /**
         * The dialog stays open with the selection intact, so the user can retry.
         */
        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            loadingDialog.dismiss()
            context.handleError(throwable)
        }
    }
}
