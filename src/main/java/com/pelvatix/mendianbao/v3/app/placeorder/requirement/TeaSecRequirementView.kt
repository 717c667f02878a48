/*
 * Shows three tabbed grids of flavors, making methods and batch (garnish) foods for the order food
 * selected in the shared OrderViewModel, and sends taps back to that view model. Construction
 * inflates the layout, gets the activity-scoped view models, wires the adapters and observers,
 * selects the flavor tab and loads shop notes. Selection changes, tab switches and
 * taste/making-method events all lead to the render methods. Those methods use lastSelectedFood
 * and one initialized flag per tab to choose between a cheap notifyDataSetChanged and rebuilding
 * the adapter data. Merged flavor lists are cached per foodKey in flavorMap, and fetched batch
 * foods per tag string in batchMap.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.requirement

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.more.soldout.viewmodel.FlavorRecipeViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.requirement.util.renderFlavorAndRecipe
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteType
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.GetOrderNoteLstUseCase
import com.pelvatix.mendianbao.v3.core.interactor.core.GetFoodBatchUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.GetTasteAndMakingMethodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.service.basedata.TasteAndMakingMethodParams

import kotlinx.android.synthetic.main.teasec_view_place_order_requirement.view.*

class TeaSecRequirementView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val orderViewModel: OrderViewModel
    private val flavorRecipeViewModel: FlavorRecipeViewModel
    // True once the flavor tab has been built for lastSelectedFood, so the next render only
    // refreshes it. Reset when the food key changes or a taste/making-method event arrives.
    private var flavorInitialized = false
    private var recipeInitialized = false
    // Reset only when the food key changes; taste/making-method events leave it alone.
    private var batchInitialized = false
    // Both use cases are disposed in onDetachedFromWindow.
    private val getOrderNoteLstUseCase =
            App.service.create { GetOrderNoteLstUseCase(it) }
    private val getFoodBatchUseCase = App.service.create { GetFoodBatchUseCase(it) }
    private val flavorAdapter = TeaSecFlavorAdapter()
    private val recipeAdapter = TeaSecRecipeAdapter()
    private val batchAdapter = TeaSecBatchAdapter()
    // Shop-wide FLAVOR notes set by NoteObserver. Empty until notes arrive, and stays empty when
    // showNotes is off.
    private var flavorNotes: List<OrderNoteModel> = listOf()
    private var recipeNotes: List<OrderNoteModel> = listOf()
    // Caches the merged flavor list per foodKey. It is cleared on detach, whenever a
    // taste/making-method event arrives, and when shop flavor notes arrive.
    private val flavorMap = HashMap<String, List<OrderNoteModel>>()
    // Keyed by the batchingFoodTagID string rather than foodKey, so foods with the same tag string
    // share one fetched list.
    private val batchMap = HashMap<String, List<FoodModel>>()
    // The food passed to the last render call. Its foodKey is compared to detect a new selection,
    // and the tab switch and taste/making-method paths re-render it.
    private var lastSelectedFood: OrderFoodModel? = null

    init {
        LayoutInflater.from(context)
                .inflate(R.layout.teasec_view_place_order_requirement, this, true)
        // The context must be an AppCompatActivity, otherwise this cast throws ClassCastException.
        // Using the activity as scope means the view models are shared with anything else that
        // gets them from the same activity.
        val activity = context as AppCompatActivity
        orderViewModel =
                ViewModelProviders.of(activity, MdServiceViewModelFactory).get(OrderViewModel::class.java)
        flavorRecipeViewModel =
                ViewModelProviders.of(activity, MdServiceViewModelFactory).get(FlavorRecipeViewModel::class.java)
        // Runs after both view models are assigned, because bindModel observes them.
        init()
    }

    override fun onDetachedFromWindow() {
        // Dropping the caches means any later render rebuilds lists from current data instead of
        // stale entries.
        flavorMap.clear()
        batchMap.clear()
        getOrderNoteLstUseCase.dispose()
        getFoodBatchUseCase.dispose()
        super.onDetachedFromWindow()
    }

    private fun init() {
        initView()
        bindModel()
        // Checked after initView installs the listener, so this fires onPageChange(0), which shows
        // only the flavor grid.
        rg_porm_container.check(R.id.rb_porm_flavor)
        fetchNotes()
    }

    private fun initView() {
        rv_porm_flavor.setHasFixedSize(true)
        // Each of the three grids uses 3 columns.
        rv_porm_flavor.layoutManager = GridLayoutManager(rv_porm_flavor.context, 3)
        rv_porm_flavor.adapter = flavorAdapter
        rv_porm_recipe.setHasFixedSize(true)
        rv_porm_recipe.layoutManager = GridLayoutManager(rv_porm_recipe.context, 3)
        rv_porm_recipe.adapter = recipeAdapter
        rv_porm_garnish.setHasFixedSize(true)
        rv_porm_garnish.layoutManager = GridLayoutManager(rv_porm_garnish.context, 3)
        rv_porm_garnish.adapter = batchAdapter
        // Maps the radio buttons to page indices 0, 1 and 2, which onPageChange uses to pick the
        // visible grid.
        rg_porm_container.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_porm_flavor -> onPageChange(0)
                R.id.rb_porm_recipe -> onPageChange(1)
                R.id.rb_porm_garnish -> onPageChange(2)
            }
        }
        renderShowGroup()
        // Taps are forwarded with the currently selected order food, so they do nothing while
        // nothing is selected.
        flavorAdapter.onItemClickListener = {
            addRequirement(it)
        }
        flavorAdapter.onFlavorChangeListener = {
            changeFlavor(it)
        }
        recipeAdapter.onItemClickListener = {
            addRequirement(it)
        }
        batchAdapter.onItemClickListener = { addBatch(it) }
    }

    private fun bindModel() {
        val activity = context as AppCompatActivity
        orderViewModel.selectOrderFood.observe(activity, OrderFoodObserver())
        orderViewModel.soldoutEvent.observe(activity, SoldoutObserver())
        flavorRecipeViewModel.tasteAndMakingMethodSuccessEvent.observe(
                activity, TasteAndMakingMethodObserver()
        )
    }

    // Public, so callers can reapply Config.showRequirementGroup later. The batch adapter has no
    // grouping and is not affected.
    fun renderShowGroup() {
        flavorAdapter.isFlatten = !Config.showRequirementGroup
        recipeAdapter.isFlatten = !Config.showRequirementGroup
    }

    private fun addRequirement(note: OrderNoteModel) {
        val orderFood = orderViewModel.selectOrderFood.value
        orderFood?.let { orderViewModel.addRequirement(it, note) }
    }

    // The flavor string is applied through changeFoodRemark, not added as a requirement note.
    private fun changeFlavor(flavor: String) {
        val orderFood = orderViewModel.selectOrderFood.value
        orderFood?.let { orderViewModel.changeFoodRemark(it, flavor) }
    }

    private fun addBatch(batchFood: FoodModel) {
        val orderFood = orderViewModel.selectOrderFood.value
        orderFood?.let { orderViewModel.addBatchFood(it, batchFood) }
    }

    private fun fetchNotes() {
        // With showNotes off, no notes are fetched, so flavor and recipe lists come only from the
        // food's own data. The filter limits the request to FLAVOR and RECIPE notes.
        if (App.service.basicData.shopParam.showNotes) {
            getOrderNoteLstUseCase.execute(NoteObserver(),
                    GetOrderNoteLstUseCase.Params(
                            filter = setOf(OrderNoteType.FLAVOR, OrderNoteType.RECIPE)
                    ))
        }
    }

    private fun onPageChange(position: Int) {
        rv_porm_flavor.visibility = toShowOrGone(position == 0)
        rv_porm_recipe.visibility = toShowOrGone(position == 1)
        rv_porm_garnish.visibility = toShowOrGone(position == 2)
        // The food key has not changed here, so the target tab's initialized flag decides between
        // refreshing and rebuilding.
        renderFood(lastSelectedFood)
    }

    private fun renderFood(food: OrderFoodModel?) {
        // A null foodKey on both sides counts as the same food. Moving from food A to B clears all
        // three flags, so each tab rebuilds on its first visit.
        if (food?.foodKey != lastSelectedFood?.foodKey) {
            flavorInitialized = false
            recipeInitialized = false
            batchInitialized = false
        }
        // Only the visible tab is rendered. The other tabs wait until onPageChange shows them.
        when (rg_porm_container.checkedRadioButtonId) {
            R.id.rb_porm_flavor -> {
                renderFlavor(food)
                flavorInitialized = true
            }
            R.id.rb_porm_recipe -> {
                renderRecipe(food)
                recipeInitialized = true
            }
            R.id.rb_porm_garnish -> {
                renderBatch(food)
                batchInitialized = true
            }
        }
    }

    private fun renderFlavor(food: OrderFoodModel?) {
        if (food == null) {
            flavorAdapter.datas = listOf()
        } else {
            val orderValue = orderViewModel.orderValue
            val fjzValue = orderViewModel.fjzValue
            // Editing needs an order that is not checked out (or fjzValue), a pending or saved
            // food, and a food that is neither a recipe item nor has a cancel number. For example,
            // a checked-out order without fjzValue disables the grid.
            val enabled = (!orderValue.isCheckouted || fjzValue)
                    && food.isPendingOrSavedFood
                    && !food.isRecipe
                    && !food.hasCancelNumber
            // Set before the fast path as well, so notifyDataSetChanged shows the food's current
            // remark.
            flavorAdapter.checkedFlavors = food.foodRemark
            flavorAdapter.isEnabled = enabled
            val lk =
                    App.service.basicData.foodInfo.getFoodByOrderFood(food)
            // Fast path: the same food has already been built, so only the checked state and
            // enabled state need redrawing.
            if (food.foodKey == lastSelectedFood?.foodKey && flavorInitialized) {
                flavorAdapter.notifyDataSetChanged()
            } else {
                if (food.isRecipe || food.isBatchingFood) {
                    flavorAdapter.datas = listOf()
                } else {
                    // The food was not found in basic data, so only the shop's flavor notes are
                    // offered.
                    if (lk == null) {
                        val flavors = flavorNotes.renderFlavorAndRecipe(
                                TasteAndMakingMethodParams.Classify.TASTE
                        )
                        flavorAdapter.datas = flavors
                    } else {
                        // On a cache miss the merged list is built and stored. Example: food
                        // flavors [A, B] and shop notes [B, C] give local [A], then A, B, C go
                        // into renderFlavorAndRecipe.
                        val list = flavorMap[food.foodKey].let {
                            if (it == null) {
                                // Food's own flavors that are not already among the shop notes come first
                                val localFlavors =
                                        lk.getFlavors().filter { flavorNotes.find { note -> note.notesName == it.notesName } == null }
                                val flavors =
                                        (localFlavors + flavorNotes).renderFlavorAndRecipe(
                                                TasteAndMakingMethodParams.Classify.TASTE
                                        )
                                flavorMap[food.foodKey] = flavors
                                return@let flavors
                            } else {
                                return@let it
                            }
                        }
                        flavorAdapter.datas = list
                    }
                }
            }
        }
        // Updated last, so the key comparisons above still see the previously rendered food.
        lastSelectedFood = food
    }

    // Follows the same enabled and fast-path rules as renderFlavor, but rebuilds its list on every
    // slow path instead of caching it.
    private fun renderRecipe(food: OrderFoodModel?) {
        if (food == null) {
            recipeAdapter.datas = listOf()
        } else {
            val orderValue = orderViewModel.orderValue
            val fjzValue = orderViewModel.fjzValue
            val enabled = (!orderValue.isCheckouted || fjzValue)
                    && food.isPendingOrSavedFood
                    && !food.isRecipe
                    && !food.hasCancelNumber
            recipeAdapter.isEnabled = enabled
            val lk =
                    App.service.basicData.foodInfo.getFoodByOrderFood(food)
            if (food.foodKey == lastSelectedFood?.foodKey && recipeInitialized) {
                recipeAdapter.notifyDataSetChanged()
            } else {
                if (food.isRecipe || food.isBatchingFood) {
                    recipeAdapter.datas = listOf()
                } else {
                    if (lk == null) {
                        val recipes = recipeNotes.renderFlavorAndRecipe(
                                TasteAndMakingMethodParams.Classify.MAKING_METHOD
                        )
                        recipeAdapter.datas = recipes
                    } else {
                        val recipes = lk.getRecipes().renderFlavorAndRecipe(
                                TasteAndMakingMethodParams.Classify.MAKING_METHOD
                        )
                        // This local val shadows the recipeNotes field, and the right-hand side
                        // still reads the field.
                        val recipeNotes = recipeNotes.renderFlavorAndRecipe(
                                TasteAndMakingMethodParams.Classify.MAKING_METHOD
                        )
                        // The food's own making methods come before the shop's.
                        recipeAdapter.datas = recipes + recipeNotes
                    }
                }
            }
        }
        lastSelectedFood = food
    }

    private fun renderBatch(food: OrderFoodModel?) {
        if (food == null) {
            batchAdapter.datas = listOf()
        } else {
            val orderValue = orderViewModel.orderValue
            val fjzValue = orderViewModel.fjzValue
            val enabled = (!orderValue.isCheckouted || fjzValue)
                    && food.isPendingOrSavedFood
                    && !food.isRecipe
                    && !food.hasCancelNumber
            batchAdapter.isEnabled = enabled
            val lk =
                    App.service.basicData.foodInfo.getFoodByOrderFood(food)

            // Even with the same foodKey, a change in isSetFood forces a rebuild.
            if (food.foodKey == lastSelectedFood?.foodKey
                    && batchInitialized
                    && food.isSetFood == lastSelectedFood?.isSetFood) {
                batchAdapter.notifyDataSetChanged()
            } else {
                // Temp, set, recipe and batching foods never offer batch foods.
                if (food.isTempFood || food.isSetFood || food.isRecipe || food.isBatchingFood) {
                    batchAdapter.datas = listOf()
                } else {
                    if (lk == null) {
                        batchAdapter.datas = listOf()
                    } else {
                        val tagIdLst = lk.batchingFoodTagID
                        // A batch list needs hasBatchFood plus a non-null, non-empty tag string.
                        // Otherwise the grid is cleared.
                        if (!lk.getHasBatchFood() || tagIdLst == null || tagIdLst.isEmpty()) {
                            batchAdapter.datas = listOf()
                        } else {
                            // A cache hit fills the grid at once. A miss starts an async fetch and
                            // leaves the adapter data unchanged until FoodBatchObserver delivers.
                            batchMap[tagIdLst].let {
                                if (it == null)
                                    getFoodBatchUseCase.execute(
                                            FoodBatchObserver(tagIdLst), tagIdLst
                                    )
                                else
                                    batchAdapter.datas = it
                            }
                        }
                    }
                }
            }
        }
        lastSelectedFood = food
    }

    private inner class NoteObserver : DefaultObserver<List<OrderNoteModel>>() {
        override fun onNext(data: List<OrderNoteModel>) {
            super.onNext(data)
            // A note type missing from the response leaves its previous list untouched.
            val groupedNotes =
                    data.groupBy { it.notesType }
            groupedNotes[OrderNoteType.FLAVOR]?.let {
                flavorNotes = it
                // Clearing the cache makes the next rebuild merge food flavors with the new shop
                // notes. Recipe notes need no clearing because recipe lists are not cached.
                flavorMap.clear()
            }
            groupedNotes[OrderNoteType.RECIPE]?.let {
                recipeNotes = it
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            // Errors are reported through the context's handleError extension.
            context.handleError(throwable)
        }
    }

    // tagIDLst is the tag string captured when the request was made, and is used as the cache key.
    inner class FoodBatchObserver(private val tagIDLst: String) : DefaultObserver<List<FoodModel>>() {
        override fun onNext(data: List<FoodModel>) {
            super.onNext(data)
            val makeOrderFood = orderViewModel.selectOrderFood.value
            // With nothing selected, results are dropped and not cached.
            if (makeOrderFood == null) {
                return
            }
            // Sorted by category name before caching, so cache hits show the same order.
            val list = data.sortedBy { it.foodCategoryName }
            batchMap[tagIDLst] = list
            // Only shown if the current selection still uses the same batching tags.
            val currentTags = App.service.basicData.foodInfo.getFoodByOrderFood(makeOrderFood)?.batchingFoodTagID
            // The result is cached under its own tags either way. Example: a fetch for tags x
            // completes after the user picks a food with tags y, so it is cached under x but not
            // shown.
            if (currentTags == tagIDLst) {
                batchAdapter.datas = list
            }
        }
    }

    private inner class OrderFoodObserver : Observer<OrderFoodModel> {
        /**
         * Every selection change re-renders the visible tab through renderFood, which decides
         * whether to rebuild.
         */
        override fun onChanged(t: OrderFoodModel?) {
            renderFood(t)
        }
    }

    private inner class SoldoutObserver : Observer<SoldOutFoodBundle> {
        override fun onChanged(t: SoldOutFoodBundle?) {
            // Only the batch adapter receives sold-out information.
            batchAdapter.soldOutBundle = t
        }
    }

    private inner class TasteAndMakingMethodObserver : Observer<GetTasteAndMakingMethodModel?> {
        override fun onChanged(t: GetTasteAndMakingMethodModel?) {
            // Clearing the cache and both flags makes the visible flavor or recipe tab rebuild
            // even for the same food. The garnish tab is not re-rendered here.
            flavorMap.clear()
            flavorInitialized = false
            recipeInitialized = false
            when (rg_porm_container.checkedRadioButtonId) {
                R.id.rb_porm_flavor -> {
                    renderFlavor(lastSelectedFood)
                    flavorInitialized = true
                }
                R.id.rb_porm_recipe -> {
                    renderRecipe(lastSelectedFood)
                    recipeInitialized = true
                }
            }
        }
    }
}
