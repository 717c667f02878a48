/*
 * Shows a full-screen dialog where the user picks one promotion for an ordered food, chooses that
 * promotion's optional foods up to a per-promotion count, and submits the choice. Three lists show
 * the promotions, the current promotion's optional foods and the chosen foods. Their click
 * handlers share state through selectedPromotion and the selectedCount field on each optional
 * food. On confirm, the chosen foods are written into a record parsed from the promotion's raw
 * JSON, sent with the current order to a use case, and a successful reply replaces the order in
 * the activity-scoped OrderViewModel.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog.promotion

import android.app.Dialog
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.rem
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.base.util.JsonUtil
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion.ExcuteByPromotionV2UseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.ExcuteV2Model
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.rtransform
import com.pelvatix.mendianbao.v3.core.service.promotion.excuteby.ExcuteByPromotionV2Params
import com.pelvatix.mendianbao.v3.core.util.toJson
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.executeV2.ExcuteV2Record

import timber.log.Timber

/**
 * baseContext must be an AppCompatActivity, because onCreate casts it to one to obtain the
 * activity-scoped view model.
 */
class FoodPromotionDialog(private val baseContext: Context,
                          private val food: OrderFoodModel,
                          private val promotions: List<ExcuteV2Model>) : Dialog(baseContext, R.style.common_dialog) {

    private lateinit var orderViewModel: OrderViewModel
    /**
     * Stays null until a promotion is clicked; the selection itself lives in selectedCount on this
     * promotion's optional foods.
     */
    private var selectedPromotion: ExcuteV2Model? = null
    private val excuteByPromotionV2UseCase: ExcuteByPromotionV2UseCase = App.service.create(::ExcuteByPromotionV2UseCase)

    private val loading by lazy { LoadingDialog(context) }

    private val promotionAdapter = FoodPromotionAdapter()
    private val foodAdapter = PromotionFoodAdapter()
    private val sFoodAdapter = SelectedFoodAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Clearing the decor padding and setting both layout sizes to MATCH_PARENT makes the
        // dialog fill the screen; the attributes are assigned back so the window applies them.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes = window?.attributes?.also {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        setContentView(R.layout.dialog_place_order_food_promotion)
        setCanceledOnTouchOutside(false)

        // Scoping the view model to the activity lets this dialog read and replace the same order
        // the hosting screen shows.
        orderViewModel = ViewModelProviders.of(baseContext as AppCompatActivity, MdServiceViewModelFactory)
                .get(OrderViewModel::class.java)

        init()
    }

    /**
     * Disposing here stops a pending promotion request from calling back into a dialog that is no
     * longer attached.
     */
    override fun onDetachedFromWindow() {
        excuteByPromotionV2UseCase.dispose()
        super.onDetachedFromWindow()
    }

    private fun init() {
        findViewById<Button>(R.id.btn_partial_dialog_header_left).setOnClickListener { _ -> dismiss() }
        findViewById<Button>(R.id.btn_partial_dialog_header_right).setOnClickListener { _ -> onFinish() }
        findViewById<TextView>(R.id.tv_partial_dialog_header_title).text = !R.string.c_place_order_food_promotion

        findViewById<RecyclerView>(R.id.rv_pofp_promotions).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = promotionAdapter
        }.also { promotionAdapter.items = promotions }.also {
            promotionAdapter.onItemClickListener = {
                onPromotionClick(it)
            }
        }

        findViewById<RecyclerView>(R.id.rv_pofp_foods).apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 3)
            adapter = foodAdapter
        }.also {
            foodAdapter.onItemClickListener = {
                onPromotionFoodClick(it)
            }
        }

        findViewById<RecyclerView>(R.id.rv_pofp_selected_foods).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = sFoodAdapter
        }.also {
            sFoodAdapter.onItemClickListener = {
                onSelectedFoodClick(it)
            }
        }

        // Preselects the first promotion so the food grid and tips are filled on open.
        if (promotions.isNotEmpty()) {
            onPromotionClick(promotions[0])
        }
    }

    private fun onPromotionClick(promotion: ExcuteV2Model) {
        // The food grid is refreshed even when the already selected promotion is clicked again.
        foodAdapter.items = promotion.optionalFoods

        // Counts are stored on the shared model objects, so switching promotions must zero the
        // previous promotion's counts; clicking the same promotion keeps its selection.
        if (promotion != selectedPromotion) {
            selectedPromotion?.optionalFoods?.forEach { it.selectedCount = 0 }
            selectedPromotion = promotion
            sFoodAdapter.items = ArrayList<ExcuteV2Model.OptionalFood>()

            selectedPromotion?.also {
                // Foods are chosen automatically when the promotion needs no choice or has exactly
                // one optional food. With max 3 and one food, that food is clicked three times;
                // with max 2 and two foods, each is clicked once; any other size selects nothing.
                if (promotion.needSelect && promotion.optionalFoods.size != 1) {
                    findViewById<TextView>(R.id.rv_pofp_tips).text = !R.string.c_place_order_promotion_choose_food
                } else {
                    // No choice left to the user: select the foods automatically
                    val maxCount = it.optionalMaxCountPerPromotion
                    val foods = it.optionalFoods
                    for (index in 0 until maxCount) {
                        val food = when {
                            foods.size == maxCount -> foods[index]
                            foods.size == 1 -> foods[0]
                            else -> null
                        }

                        food?.also {
                            onPromotionFoodClick(food)
                        }
                    }
                }
            }
        }
    }

    private fun onPromotionFoodClick(food: ExcuteV2Model.OptionalFood) {
        selectedPromotion?.also {
            // This total is taken before the click is applied, which the tip text below accounts
            // for.
            val selectedCount = it.optionalFoods.sumBy { it.selectedCount }
            // Once the promotion's maximum is reached, further clicks are ignored and the tip is
            // left unchanged.
            if (selectedCount >= it.optionalMaxCountPerPromotion) {
                return
            }

            // The food is matched by equality; if it is not in the promotion's list, no count
            // changes but the tip is still rewritten.
            it.optionalFoods.firstOrNull { it == food }?.also { f ->
                f.selectedCount++
                sFoodAdapter.addItem(food)
            }

            findViewById<TextView>(R.id.rv_pofp_tips).apply {
                // Adds one for this click. With max 3 and one food already chosen, the count
                // becomes 2 and the tip reports 3 - 1 - 1 = 1 remaining.
                if (selectedCount + 1 >= it.optionalMaxCountPerPromotion) {
                    text = !R.string.c_place_order_promotion_finished
                } else {
                    text = !R.string.c_place_order_promotion_unfinished rem (it.optionalMaxCountPerPromotion - 1 - selectedCount)
                }
            }
        }
    }

    private fun onSelectedFoodClick(food: ExcuteV2Model.OptionalFood) {
        selectedPromotion?.also {
            // Foods of a promotion that needs no selection were chosen automatically, so they
            // cannot be removed and a toast is shown instead.
            if (it.needSelect) {
                it.optionalFoods.firstOrNull { it == food }?.apply {
                    selectedCount--
                    sFoodAdapter.removeItem(food)
                }

                // Recounted after the removal, so the remaining number is simply max minus this
                // total, e.g. max 3 with 1 left chosen shows 2.
                val selectedCount = it.optionalFoods.sumBy { it.selectedCount }
                findViewById<TextView>(R.id.rv_pofp_tips).apply {
                    if (selectedCount == 0) {
                        text = !R.string.c_place_order_promotion_choose_food
                    } else {
                        text = !R.string.c_place_order_promotion_unfinished rem (it.optionalMaxCountPerPromotion - selectedCount)
                    }
                }
            } else {
                ToastUtil.showNegativeIconToast(context, R.string.m_place_order_promotion_can_not_modify)
            }
        }
    }

    private fun onFinish() {
        // Confirming without any promotion selected only shows a toast.
        if (selectedPromotion == null) {
            ToastUtil.showNegativeIconToast(context, R.string.m_place_order_choose_promotion)
            return
        }

        val promotionJson = getFinishedPromotionJson()

        // Null means the chosen count does not yet equal the promotion's maximum, or no food is
        // chosen.
        if (promotionJson == null) {
            ToastUtil.showNegativeIconToast(context, R.string.m_place_order_promotion_finished)
            return
        }

        Timber.d(promotionJson)

        if (promotionJson.isNotEmpty()) {
            val itemKey = food.itemKey

            // The dialog's food itemKey is passed as foodItemKey alongside the current order and
            // the view model's fjzValue.
            excuteByPromotionV2UseCase.execute(ExcutePromotionObserver(),
                    ExcuteByPromotionV2Params(orderViewModel.orderValue, promotionJson, orderViewModel.fjzValue, foodItemKey = itemKey))
        }
    }

    private fun getFinishedPromotionJson(): String? {
        // Sums every optional food's count; the JSON is built only when this total exactly equals
        // optionalMaxCountPerPromotion.
        val selectedCount = selectedPromotion?.optionalFoods?.sumBy { it.selectedCount } ?: 0

        if (selectedPromotion == null
                || selectedPromotion != null && selectedCount != selectedPromotion!!.optionalMaxCountPerPromotion) {
            return null
        }

        // Only foods with a positive count are kept, and each one's presentCount is set to its
        // selectedCount before conversion.
        val foods = selectedPromotion?.optionalFoods?.let {
            it.asSequence().filter { it.selectedCount > 0 }
                    .onEach { it.presentCount = it.selectedCount }
                    .toList()
        }

        foods?.takeIf { it.isNotEmpty() }?.let {
            // The promotion's raw JSON is parsed back into a record, its optional foods are
            // replaced with the chosen list, and the record is serialized again as the request
            // payload.
            val record: ExcuteV2Record = JsonUtil.gson.fromJson(selectedPromotion!!.rawPromotionJson, ExcuteV2Record::class.java)
            record.setOptionalFoods(foods.rtransform())
            return toJson(record)
        }
        return null
    }

    /**
     * Shows the loading dialog while the request runs. On success it hides the loading dialog,
     * stores the returned order in the view model and closes this dialog. On error it hides the
     * loading dialog and reports the error, leaving this dialog open so the user can change the
     * selection and confirm again.
     */
    private inner class ExcutePromotionObserver : DefaultObserver<OrderModel>() {
        override fun onStart() {
            super.onStart()
            loading.show()
        }

        override fun onNext(data: OrderModel) {
            super.onNext(data)
            loading.dismiss()
            orderViewModel.setOrder(data)
            dismiss()
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            loading.dismiss()
            handleError(context, throwable)
        }
    }
}
