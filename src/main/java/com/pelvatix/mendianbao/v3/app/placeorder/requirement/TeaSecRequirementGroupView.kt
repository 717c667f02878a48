/*
 * Shows the requirement picker for the food selected in an order, with three tabs of options in
 * three-column grids: flavors, making methods (recipes) and garnish (batching) foods.
 * OrderViewModel's selectOrderFood drives rendering. renderFood draws only the checked tab and
 * records the food as lastSelectedFood, and switching tabs re-renders that same food. Flavor and
 * recipe options merge the food's own groups from basic data with shop-wide notes fetched once at
 * start. Garnish foods are fetched per tag ID, cached, and guarded by a request version so that
 * late results from an earlier render are dropped. Item clicks go back to OrderViewModel, after a
 * per-group maximum check for limited groups.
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
import com.pelvatix.mendianbao.v3.app.placeorder.menu.utils.foodCanSell
import com.pelvatix.mendianbao.v3.app.placeorder.requirement.util.OrderPropertyType
import com.pelvatix.mendianbao.v3.app.placeorder.requirement.util.renderFlavorAndRecipe
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteType
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.GetOrderNoteLstUseCase
import com.pelvatix.mendianbao.v3.core.interactor.core.GetFoodBatchUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodBatchingModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.GetTasteAndMakingMethodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.service.basedata.TasteAndMakingMethodParams
import com.pelvatix.mendianbao.v3.core.util.toNoNullEmptyInt

import kotlinx.android.synthetic.main.teasec_view_place_order_requirement.view.*

import skin.support.widget.SkinCompatRadioGroup

/**
 * 多规格:口味+做法+配菜
 */
class TeaSecRequirementGroupView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    // 页面选中的点餐商品
    private var lastSelectedFood: OrderFoodModel? = null

    /**
     * Loads the shop-wide flavor and recipe notes; it is disposed in onDetachedFromWindow.
     */
    private val getOrderNoteLstUseCase = App.service.create(::GetOrderNoteLstUseCase)

    /**
     * Loads the garnish foods for one tag ID per call, once for each uncached group in
     * renderBatch; it is disposed on detach.
     */
    private val getFoodBatchUseCase = App.service.create(::GetFoodBatchUseCase)

    /**
     * Declared nullable but always assigned in init; most uses dereference it with !!.
     */
    private val orderViewModel: OrderViewModel?
    private val flavorRecipeViewModel: FlavorRecipeViewModel?

    private val flavorAdapter = TeaSecFlavorGroupAdapter()
    /**
     * Each adapter's click listener is wired in initView to the matching add method, and its
     * isEnabled flag is reset on every render.
     */
    private val recipeAdapter = TeaSecRecipeGroupAdapter()
    private val batchAdapter = TeaSecBatchGroupAdapter()

    /**
     * Shop-wide notes filled by NoteObserver; they stay empty when showNotes is off or the fetch
     * fails, leaving only each food's own groups.
     */
    private var flavorNotes = listOf<OrderNoteModel>()
    private var recipeNotes = listOf<OrderNoteModel>()

    /**
     * flavorMap is keyed by foodKey and holds merged flavor lists. batchMap is keyed by a batching
     * tag ID and holds the foods already returned for that group.
     */
    private val flavorMap = HashMap<String, List<OrderNoteModel>>()
    private val batchMap = HashMap<String, List<FoodModel>>()

    //口味和做法是否加载过
    private var flavorInitialized = false
    private var recipeInitialized = false
    private var batchInitialized = false

    //缓存配菜列表
    private val batchFoodList = ArrayList<FoodModel>()

    //配菜请求批次,用于丢弃过期的配菜结果
    private var batchRequestVersion = 0

    /**
     * Inflates the layout first so the synthetic view references used by init() exist.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.teasec_view_place_order_requirement, this, true)
        // The context must be an AppCompatActivity or this cast throws. The view models are
        // activity-scoped, so this view shares them with the rest of the activity.
        orderViewModel = ViewModelProviders.of((context as AppCompatActivity), MdServiceViewModelFactory).get(OrderViewModel::class.java)
        flavorRecipeViewModel = ViewModelProviders.of((context as AppCompatActivity), MdServiceViewModelFactory).get(FlavorRecipeViewModel::class.java)
        // initView runs before bindModel, so adapters and the tab listener exist before any
        // LiveData value is delivered.
        init()
    }

    /**
     * Drops both caches so a later attach refetches garnish groups and rebuilds flavor lists, and
     * disposes the pending use-case subscriptions.
     */
    override fun onDetachedFromWindow() {
        flavorMap.clear()
        batchMap.clear()
        getOrderNoteLstUseCase.dispose()
        getFoodBatchUseCase.dispose()
        super.onDetachedFromWindow()
    }

    private fun init() {
        initView()
        bindModel()
        // Selecting the flavor tab goes through the tab listener and onPageChange(0), so the
        // flavor grid is the one shown at start.
        rg_porm_container.check(R.id.rb_porm_flavor)
        // Notes are requested last. NoteObserver re-renders lastSelectedFood when they arrive, so
        // an earlier render with empty notes gets corrected.
        fetchNotes()
    }

    /**
     * All three lists use a fixed-size three-column grid. Only the list for the checked tab is
     * visible at a time.
     */
    private fun initView() {
        with(rv_porm_flavor) {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 3)
            adapter = flavorAdapter
        }

        with(rv_porm_recipe) {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 3)
            adapter = recipeAdapter
        }

        with(rv_porm_garnish) {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 3)
            adapter = batchAdapter
        }

        // Tab positions are 0 for flavor, 1 for recipe and 2 for garnish. They match the order of
        // checks in onPageChange, not the order of the branches here.
        rg_porm_container.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_porm_flavor -> {
                    onPageChange(0)
                    //进入页面时渲染默认第一页
                }
                R.id.rb_porm_garnish -> {
                    onPageChange(2)
                }
                R.id.rb_porm_recipe -> {
                    onPageChange(1)
                }
            }
        }

        renderShowGroup()

        with(flavorAdapter) {
            // Tapping a flavor adds it as a requirement, while onFlavorChangeListener rewrites the
            // food's remark through changeFlavor.
            onItemClickListener = this@TeaSecRequirementGroupView::addRequirement
            onFlavorChangeListener = this@TeaSecRequirementGroupView::changeFlavor
        }

        with(recipeAdapter) {
            onItemClickListener = this@TeaSecRequirementGroupView::addRecipeRequirement
        }

        with(batchAdapter) {
            onItemClickListener = this@TeaSecRequirementGroupView::addBatch
        }
    }

    /**
     * The observers are bound to the activity lifecycle, so they stop after the activity is
     * destroyed and not when this view detaches.
     */
    private fun bindModel() {
        val mContext = context as AppCompatActivity
        with(orderViewModel!!) {
            selectOrderFood.observe(mContext, OrderFoodObserver())
            soldoutEvent.observe(mContext, SoldoutObserver())
        }
        with(flavorRecipeViewModel!!) {
            tasteAndMakingMethodSuccessEvent.observe(mContext, TasteAndMakingMethodObserver())
        }
        orderViewModel!!.foodSaleTimeChangedEvent.observe(mContext, FoodSaleChangeObserver())
    }

    /**
     * Public so callers can re-apply Config.showRequirementGroup. Each adapter is flattened
     * exactly when grouping is turned off.
     */
    fun renderShowGroup() {
        flavorAdapter.isFlatten = !Config.showRequirementGroup
        recipeAdapter.isFlatten = !Config.showRequirementGroup
        batchAdapter.isFlatten = !Config.showRequirementGroup
    }

    /**
     * Adds to the food currently held in selectOrderFood. It does nothing when no food is
     * selected.
     */
    private fun addRequirement(note: OrderNoteModel) {
        orderViewModel?.let {
            it.selectOrderFood?.value?.let { lastSelectFoodModel ->
                it.addRequirement(lastSelectFoodModel, note)
            }
        }
    }

    private fun addRecipeRequirement(note: OrderNoteModel) {
        val limit = note.limit
        // An empty limit or LIMIT_NO skips the count check. Recipe notes from the shop are forced
        // to LIMIT_NO in NoteObserver.
        if (limit.isNotEmpty() && limit != OrderPropertyType.LIMIT_NO.value) {
            //如果加做法是限制类,则进行判断
            val curGroup = recipeAdapter.datas.filter { model ->
                model.groupName.equals(note.groupName)
            }
            // Counts recipe lines already in the order under lastSelectedFood whose name is in
            // this note's group. For example, with maxNum 2 and two such lines, a third tap shows
            // the toast and adds nothing; with maxNum 0 every tap in a limited group is rejected.
            val max = note.maxNum
            val selectedRecipes = orderViewModel!!.orderValue.foodLst.filter {
                it.parentFoodFromItemKey.equals(lastSelectedFood?.itemKey) && it.isRecipe
            }.filter { list ->
                curGroup.any { model -> model.notesName.equals(list.foodName) }
            }
            if (selectedRecipes.size >= max) {
                ToastUtil.showNegativeIconToast(context, not(R.string.m_place_order_taste_making_method_max))
                return
            }
            addRequirement(note)
        } else {
            orderViewModel?.let {
                it.selectOrderFood?.value?.let { lastSelectFoodModel ->
                    it.addRequirement(lastSelectFoodModel, note)
                }
            }
        }

    }

    private fun changeFlavor(flavor: String) {
        orderViewModel?.let {
            it.selectOrderFood?.value?.let { lastSelectFoodModel ->
                it.changeFoodRemark(lastSelectFoodModel, flavor)
            }
        }
    }

    /**
     * Same per-group limit check as addRecipeRequirement. Groups are matched by
     * batchingFoodTagName, the children counted are batching foods, and limit and maxNum come from
     * transFoodModel.
     */
    private fun addBatch(batchFood: FoodModel) {
        val currentFood = orderViewModel?.selectOrderFood?.value
        val limit = batchFood.limit
        if (limit.isNotEmpty() && limit != OrderPropertyType.LIMIT_NO.value) {
            val curGroup = batchAdapter.datas.filter { model ->
                model.batchingFoodTagName.equals(batchFood.batchingFoodTagName)
            }
            // If, say, maxNum is 1 and one garnish from this tag group already hangs off
            // lastSelectedFood's itemKey, the tap is refused with the toast.
            val max = batchFood.maxNum
            val selectedRecipes = orderViewModel!!.orderValue.foodLst.filter {
                it.parentFoodFromItemKey.equals(lastSelectedFood?.itemKey) && it.isBatchingFood
            }.filter { list ->
                curGroup.any { model -> model.foodName.equals(list.foodName) }
            }
            if (selectedRecipes.size >= max) {
                ToastUtil.showNegativeIconToast(context, not(R.string.m_place_order_taste_making_method_max))
                return
            } else {
                currentFood?.let {
                    orderViewModel?.addBatchFood(it, batchFood)
                }
            }
        } else {
            currentFood?.let {
                orderViewModel?.addBatchFood(it, batchFood)
            }
        }
    }

    private fun fetchNotes() {
        // Notes are fetched only when the shop's showNotes parameter is on. Both note types come
        // back in one request.
        if (App.service.basicData.shopParam.showNotes) {
            getOrderNoteLstUseCase.execute(NoteObserver(),
                    GetOrderNoteLstUseCase.Params(filter = setOf(OrderNoteType.FLAVOR, OrderNoteType.RECIPE)))
        }
    }

    /**
     * Shows only the list whose position matches, then renders the current food into it, because
     * renderFood fills only the checked tab.
     */
    private fun onPageChange(position: Int) {
        rv_porm_flavor.visibility = (position == 0).toShowOrGone()
        rv_porm_recipe.visibility = (position == 1).toShowOrGone()
        rv_porm_garnish.visibility = (position == 2).toShowOrGone()
        renderFood(this.lastSelectedFood)
    }

    private fun renderFood(food: OrderFoodModel?) {
        // This compares against the previous selection, before the render methods overwrite
        // lastSelectedFood. A change of food, including to or from null, invalidates in-flight
        // garnish requests.
        if (food?.foodKey != lastSelectedFood?.foodKey) {
            batchRequestVersion++
            flavorInitialized = false
            recipeInitialized = false
            batchInitialized = false
        }
        // Only the visible tab is rebuilt. The others are rebuilt when the user switches to them.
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
            else -> {
            }
        }
    }

    private fun renderFlavor(food: OrderFoodModel?) {
        if (food == null) {
            flavorAdapter.datas = emptyList()
        } else {
            // Options are editable only when the order is not checked out (or fjzValue is set),
            // the food is pending or saved, is not itself a recipe line and has no cancelled
            // quantity.
            val editable = with(orderViewModel!!) {
                (!orderValue.isCheckouted || fjzValue) && food.isPendingOrSavedFood && !food.isRecipe && !food.hasCancelNumber
            }
            // The food's current remark marks which flavors show as checked.
            flavorAdapter.checkedFlavors = food.foodRemark
            flavorAdapter.isEnabled = editable

            // Recipe and batching lines are children of another food and get no flavor options.
            if (food.isRecipe || food.isBatchingFood) {
                flavorAdapter.datas = emptyList()
            } else {
                // A food missing from basic data falls back to the shop-wide flavor notes only.
                val foodInBasicData = App.service.basicData.foodInfo.getFoodByOrderFood(food)
                if (foodInBasicData == null) {
                    flavorAdapter.datas = (flavorNotes).renderFlavorAndRecipe(TasteAndMakingMethodParams.Classify.TASTE)
                } else {
                    // Merged flavor options are cached per foodKey, with the food's own
                    // groupFlavors first and the shop-wide flavor notes after. The cache is
                    // cleared on detach, when shop notes arrive and whenever taste and making
                    // method data changes.
                    val list = flavorMap.getOrPut(food.foodKey) {
                        (foodInBasicData.getGroupFlavors() + flavorNotes).renderFlavorAndRecipe(TasteAndMakingMethodParams.Classify.TASTE)
                    }
                    flavorAdapter.datas = list
                }
            }
        }
        // Every render method records the rendered food here and publishes it to lastOrderFood.
        // The limit checks in the add methods count against this food.
        lastSelectedFood = food
        orderViewModel?.lastOrderFood?.value = lastSelectedFood
    }

    private fun renderRecipe(food: OrderFoodModel?) {
        if (food == null) {
            recipeAdapter.datas = emptyList()
        } else {
            val editable = with(orderViewModel!!) {
                (!orderValue.isCheckouted || fjzValue) && food.isPendingOrSavedFood && !food.isRecipe && !food.hasCancelNumber
            }
            recipeAdapter.isEnabled = editable

            if (food.isRecipe || food.isBatchingFood) {
                recipeAdapter.datas = emptyList()
            } else {
                val foodInBasicData = App.service.basicData.foodInfo.getFoodByOrderFood(food)
                if (foodInBasicData == null) {
                    recipeAdapter.datas = (recipeNotes).renderFlavorAndRecipe(TasteAndMakingMethodParams.Classify.MAKING_METHOD)
                } else {
                    // Unlike flavors, the merged recipe list is not cached and is rebuilt on every
                    // render: the food's own recipe groups first, then the shop notes.
                    recipeAdapter.datas = ((foodInBasicData.getGroupRecipes()).renderFlavorAndRecipe(TasteAndMakingMethodParams.Classify.MAKING_METHOD)
                            + (recipeNotes).renderFlavorAndRecipe(TasteAndMakingMethodParams.Classify.MAKING_METHOD))
                }
            }
        }
        lastSelectedFood = food
        orderViewModel?.lastOrderFood?.value = lastSelectedFood
    }


    private fun renderBatch(food: OrderFoodModel?) {
        if (food == null) {
            batchAdapter.datas = emptyList()
        } else {
            val editable = with(orderViewModel!!) {
                (!orderValue.isCheckouted || fjzValue) && food.isPendingOrSavedFood && !food.isRecipe && !food.hasCancelNumber
            }
            batchAdapter.isEnabled = editable

            // Temporary foods, recipe lines and batching lines get no garnish options.
            if (food.isTempFood || food.isRecipe || food.isBatchingFood) {
                batchAdapter.datas = emptyList()
            } else {
                val foodInBasicData = App.service.basicData.foodInfo.getFoodByOrderFood(food)
                if (foodInBasicData == null) {
                    batchAdapter.datas = emptyList()
                } else {
                    val batchJson = foodInBasicData.batchingFoodJson
                    // Bumping the version and clearing the list means results still in flight from
                    // an earlier render are ignored. Without this they would be appended on top of
                    // the new list and duplicate items.
                    batchRequestVersion++
                    batchFoodList.clear()
                    if (batchJson.isNotEmpty()) {
                        val batchSize = batchJson.size
                        for (i in 0 until batchSize) {
                            val batchModel = batchJson[i]
                            val tagIdLst = batchModel.batchingFoodTagID
                            // Cached groups are added synchronously. Missing groups trigger a
                            // request whose observer appends its foods when they arrive.
                            val list = batchMap[tagIdLst]
                            if (list == null) {
                                getFoodBatchUseCase.execute(FoodBatchGroupObserver(tagIdLst, batchModel, i), tagIdLst)
                            } else {
                                // transFoodModel changes each food in place and returns it, so the
                                // list added below already carries the group data; the mapped
                                // result itself is not used.
                                list.map { foodModel ->
                                    transFoodModel(foodModel, batchModel, i)
                                }
                                batchFoodList.addAll(list)
                            }
                        }
                        // Sorting by group index keeps the groups in batchingFoodJson order,
                        // whatever order cache hits and responses arrive in.
                        if (batchFoodList.size > 1) {
                            batchFoodList.sortBy { it.index }
                        }
                        for (it in batchFoodList) {
                            // Each garnish's can-sell state is recomputed from foodCanSell
                            // whenever the list is built.
                            it.setFoodCanSale(it.foodCanSell())
                        }
                        batchAdapter.datas = batchFoodList
                    } else {
                        batchAdapter.datas = emptyList()
                    }
                }
            }
        }
        lastSelectedFood = food
        orderViewModel?.lastOrderFood?.value = lastSelectedFood
    }

    /**
     * Stamps a garnish food with its group's tag name, tag ID, min and max counts, limit and
     * position. An empty limit becomes LIMIT_NO, so addBatch skips the count check for that group.
     */
    private fun transFoodModel(foodModel: FoodModel, foodBatchingModel: FoodBatchingModel, index: Int): FoodModel {
        foodModel.batchingFoodTagName = foodBatchingModel.batchingFoodTagName
        foodModel.batchingFoodTagID = foodBatchingModel.batchingFoodTagID
        foodModel.maxNum = foodBatchingModel.maxNum.toNoNullEmptyInt()
        foodModel.minNum = foodBatchingModel.minNum.toNoNullEmptyInt()
        foodModel.limit = foodBatchingModel.limit.ifEmpty { OrderPropertyType.LIMIT_NO.value }
        foodModel.index = index
        return foodModel
    }

    /**
     * Receives both note types in one list and splits them by notesType. A type missing from the
     * response leaves the previous list in place.
     */
    private inner class NoteObserver : DefaultObserver<List<OrderNoteModel>>() {
        override fun onNext(data: List<OrderNoteModel>) {
            super.onNext(data)
            data.groupBy { it.notesType }.run {
                get(OrderNoteType.FLAVOR)?.let {
                    flavorNotes = it
                }
                get(OrderNoteType.RECIPE)?.let {
                    recipeNotes = it
                }

                // Shop recipe notes are never limited, and shop flavors are marked
                // single-addition. Both get their group name wrapped in the group-note format
                // string.
                recipeNotes.forEach {
                    it.limit = OrderPropertyType.LIMIT_NO.value
                    it.groupName = String.format(not(R.string.c_place_order_requirement_group_note), it.groupName)
                }

                flavorNotes.forEach {
                    it.additionSingle = OrderPropertyType.ADDITION_SINGLE.value
                    it.groupName = String.format(not(R.string.c_place_order_requirement_group_note), it.groupName)
                }
            }
            // Cached merged flavor lists contain the old notes, so the cache is cleared before
            // re-rendering.
            flavorMap.clear()
            renderFood(lastSelectedFood)
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            context.handleError(throwable)
        }
    }

    /**
     * Carries the tag ID, its group model and the group's index, so a response can be stamped and
     * sorted into the same list renderBatch builds.
     */
    inner class FoodBatchGroupObserver(private val tagIDLst: String, private val foodBatchingModel: FoodBatchingModel, private val index: Int) : DefaultObserver<List<FoodModel>>() {
        /**
         * Captured when the request is made. For example, if the version is 5 when food B's
         * garnish tab renders, selecting food C raises it to 7 (once in renderFood, once in
         * renderBatch), and B's replies are ignored.
         */
        private val requestVersion = batchRequestVersion

        override fun onNext(data: List<FoodModel>) {
            super.onNext(data)
            // A stale or unselected reply is neither shown nor cached, so the group is requested
            // again on the next render.
            if (orderViewModel!!.selectOrderFood?.value != null && requestVersion == batchRequestVersion) {
                data.map { foodModel ->
                    transFoodModel(foodModel, foodBatchingModel, index)
                }
                batchFoodList.addAll(data)
                if (batchFoodList.size > 1) {
                    batchFoodList.sortBy { it.index }
                }
                for (it in batchFoodList) {
                    it.setFoodCanSale(it.foodCanSell())
                }
                batchAdapter.datas = batchFoodList
                // The cache stores the already-stamped foods for this tag ID, so cache hits in
                // renderBatch skip the request.
                batchMap[tagIDLst] = data
            }
        }
    }

    private inner class OrderFoodObserver : Observer<OrderFoodModel> {
        override fun onChanged(t: OrderFoodModel?) {
            renderFood(t)
        }
    }

    /**
     * Hands the sold-out data to the garnish adapter without re-rendering the list.
     */
    private inner class SoldoutObserver : Observer<SoldOutFoodBundle> {
        override fun onChanged(t: SoldOutFoodBundle?) {
            batchAdapter.soldOutBundle = t
        }
    }

    /**
     * Taste and making-method data changed, so cached flavor lists are dropped. Only the flavor or
     * recipe tab is re-rendered if it is the one showing; the garnish tab is left as is.
     */
    private inner class TasteAndMakingMethodObserver : Observer<GetTasteAndMakingMethodModel> {
        override fun onChanged(t: GetTasteAndMakingMethodModel?) {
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

    private inner class FoodSaleChangeObserver : Observer<Boolean> {
        /**
         * A null value is ignored; true or false both refresh the sale state.
         */
        override fun onChanged(t: Boolean?) {
            t ?: return
            renderBatchFoodSaleTime()
        }
    }

    /**
     * Recomputes can-sell for the garnishes already shown and redraws the whole list, without
     * refetching.
     */
    private fun renderBatchFoodSaleTime() {
        batchAdapter.datas.forEach {
            it.setFoodCanSale(it.foodCanSell())
        }
        batchAdapter.notifyDataSetChanged()
    }
}
