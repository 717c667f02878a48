/*
 * A two-tab panel for the order screen: one tab shows a three-column grid of order notes, the
 * other a promotion view for the selected food. Shop-wide flavor and recipe notes are fetched once
 * and shown as general requirements. The selected order food's own flavors and recipes are put in
 * front of them, and both lists are re-rendered when taste/making-method data reports success.
 * Choosing a grid note, or typing a custom one, sends it to `RequirementViewModel`. The view
 * models and observers are scoped to the host, so the context must be an `AppCompatActivity`. An
 * active bulk operation hides the requirement grid and unchecks the promotion view.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.requirement

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.more.soldout.viewmodel.FlavorRecipeViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.CustomRequirementDialog
import com.pelvatix.mendianbao.v3.app.placeorder.foodpromotion.GridFoodPromotionView
import com.pelvatix.mendianbao.v3.app.placeorder.requirement.util.renderFlavorAndRecipe
import com.pelvatix.mendianbao.v3.app.placeorder.requirement.util.renderNotes
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.saveShow
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteType
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.GetOrderNoteLstUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.GetTasteAndMakingMethodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.service.basedata.TasteAndMakingMethodParams

import timber.log.Timber

class RequirementGridView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Kept so a taste data refresh and the promotion tab can re-render for the current food
     * without waiting for a new selection.
     */
    private var lastSelectedFood: OrderFoodModel? = null
    /**
     * This is the raw fetched list, cached so it can be rendered again when taste data changes. It
     * stays null until the fetch succeeds, or forever if notes are disabled.
     */
    private var noteList: List<OrderNoteModel>? = null

    private val getOrderNoteLstUseCase = App.service.create(::GetOrderNoteLstUseCase)

    private val adapter = RequirementAdapter(true)

    /**
     * This block must run before the next one, because `init()` there calls `findViewById` on the
     * inflated layout.
     */
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_place_order_requirement_grid, this, true)
    }

    internal val requirementViewModel: RequirementViewModel
    private val orderViewModel: OrderViewModel
    private val flavorRecipeViewModel: FlavorRecipeViewModel
    private val buttonPadViewModel: ButtonPadViewModel

    /**
     * Each cast throws `ClassCastException` if the view is created with a non-activity context.
     */
    init {
        requirementViewModel =
                ViewModelProviders.of((context as AppCompatActivity))
                        .get(RequirementViewModel::class.java)
        orderViewModel =
                ViewModelProviders.of((context as AppCompatActivity))
                        .get(OrderViewModel::class.java)
        flavorRecipeViewModel =
                ViewModelProviders.of((context as AppCompatActivity), MdServiceViewModelFactory)
                        .get(FlavorRecipeViewModel::class.java)

        buttonPadViewModel =
                ViewModelProviders.of((context as AppCompatActivity), MdServiceViewModelFactory)
                        .get(ButtonPadViewModel::class.java)

        init()
    }

    override fun onDetachedFromWindow() {
        // Disposing the use case stops a pending note request from updating a detached view.
        getOrderNoteLstUseCase.dispose()

        super.onDetachedFromWindow()
    }

    /**
     * Views and the adapter are wired before the observers are bound and the fetch starts, so any
     * delivered data has somewhere to go. Checking the requirement tab last fires the tab
     * listener, which shows the requirement tab first.
     */
    private fun init() {
        initView()

        bindModel()

        fetchNotes()

        findViewById<RadioButton>(R.id.rb_pofg_requirement).isChecked = true
    }

    private fun initView() {
        val tabView: RadioGroup = findViewById(R.id.rg_pofg_page)
        tabView.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_pofg_requirement -> {
                    showRequirement()
                }
                R.id.rb_pofg_promotion -> {
                    showPromotion()
                }
            }
        }

        val customView: Button = findViewById(R.id.btn_pofg_custom)
        customView.setOnClickListener {
            // Free text from the dialog is wrapped as a flavor note.
            val dialog = CustomRequirementDialog(context, { text ->
                requirementViewModel.setRequirement(OrderNoteModel.forFlavor(text))
            })

            dialog.saveShow()
        }

        adapter.onItemClickListener = { note: OrderNoteModel ->
            Timber.v("onPositionClick(): note = $note")
            requirementViewModel.setRequirement(note)
        }
        val listView: RecyclerView = findViewById(R.id.rv_pofg_requirement_list)
        listView.adapter = adapter
        // The grid uses three fixed columns, scrolling vertically.
        listView.layoutManager = GridLayoutManager(listView.context, 3, GridLayoutManager.VERTICAL, false)
    }

    private inner class OrderFoodObserver : Observer<OrderFoodModel> {
        override fun onChanged(food: OrderFoodModel?) {
            renderFood(food)
        }
    }

    private inner class TasteAndMakingMethodObserver : Observer<GetTasteAndMakingMethodModel> {
        /**
         * The event payload is not read; it only triggers re-rendering the general notes and the
         * current food's own notes from cached state.
         */
        override fun onChanged(event: GetTasteAndMakingMethodModel?) {
            noteList?.let {
                adapter.requirements = it.renderNotes()
            }
            renderFood(lastSelectedFood)
        }
    }

    private fun bindModel() {
        with(context as AppCompatActivity) {
            orderViewModel.selectOrderFood.observe(this, OrderFoodObserver())
            flavorRecipeViewModel.tasteAndMakingMethodSuccessEvent.observe(this, TasteAndMakingMethodObserver())
            buttonPadViewModel.bulkOperationEvent.observe(this, BulkOperationObserver())
        }
    }

    /**
     * A null bulk flag counts as false. For example, with the flag true, `!true` is false, so the
     * grid container is gone.
     */
    private fun showRequirement() {
        findViewById<RelativeLayout>(R.id.vg_pofg_requirement_container).visibility =
                (!(buttonPadViewModel.bulkOperationEvent.value ?: false)).toShowOrGone()
        findViewById<GridFoodPromotionView>(R.id.vg_pofg_promotion_container).checked = false
    }

    private fun showPromotion() {
        findViewById<RelativeLayout>(R.id.vg_pofg_requirement_container).visibility = View.GONE
        // The promotion view is checked only when no bulk operation is active; it is then given
        // the last selected food.
        findViewById<GridFoodPromotionView>(R.id.vg_pofg_promotion_container).checked = !(buttonPadViewModel.bulkOperationEvent.value ?: false)
        findViewById<GridFoodPromotionView>(R.id.vg_pofg_promotion_container).selectedFood = lastSelectedFood
    }

    private inner class NoteObserver : DefaultObserver<List<OrderNoteModel>>() {
        /**
         * The raw list is cached before rendering so later taste refreshes can reuse it.
         */
        override fun onNext(data: List<OrderNoteModel>) {
            super.onNext(data)
            noteList = data
            adapter.requirements = noteList!!.renderNotes()
        }

        override fun onError(throwable: Throwable) {
            // The error is passed on to `handleError` with this view's context, and the adapter
            // keeps its previous notes.
            super.onError(throwable)
            handleError(context, throwable)
        }
    }

    private inner class BulkOperationObserver : Observer<Boolean?> {
        override fun onChanged(value: Boolean?) {
            // A null value is ignored. Otherwise the currently checked tab is re-applied, so its
            // visibility follows the new bulk state.
            value ?: return
            when (findViewById<RadioGroup>(R.id.rg_pofg_page).checkedRadioButtonId) {
                R.id.rb_pofg_requirement -> {
                    showRequirement()
                }
                R.id.rb_pofg_promotion -> {
                    showPromotion()
                }
            }
        }
    }

    /**
     * The fetch happens only if the shop parameter `showNotes` is set, and only FLAVOR and RECIPE
     * notes are requested.
     */
    private fun fetchNotes() {
        if (App.service.basicData.shopParam
                        .showNotes) {
            getOrderNoteLstUseCase.execute(NoteObserver(), GetOrderNoteLstUseCase.Params(filter = setOf(
                    OrderNoteType.FLAVOR, OrderNoteType.RECIPE))
            )
        }
    }

    /**
     * The food-specific list is cleared in three cases: no food is selected, the order food is
     * itself a recipe, or it is not found in basic data. Otherwise the list holds the food's
     * tastes followed by its recipes.
     */
    private fun renderFood(orderFood: OrderFoodModel?) {
        lastSelectedFood = orderFood
        if (orderFood != null && !orderFood.isRecipe) {
            val foodInfo = App.service.basicData.foodInfo
            val food = foodInfo.getFoodByOrderFood(orderFood)
            if (food == null) {
                adapter.selfRequirements = emptyList()

                return
            }

            val foodTastes = (food.getFlavors()).renderFlavorAndRecipe(TasteAndMakingMethodParams.Classify.TASTE)
            val foodRecipes = (food.getRecipes()).renderFlavorAndRecipe(TasteAndMakingMethodParams.Classify.MAKING_METHOD)
            adapter.selfRequirements = foodTastes + foodRecipes
        } else {
            adapter.selfRequirements = emptyList()
        }
    }
}
