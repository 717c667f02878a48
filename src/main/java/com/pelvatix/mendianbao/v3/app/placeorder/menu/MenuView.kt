/*
 * Shows the ordering menu as a paged grid of foods with a row, or two rows, of category radio
 * buttons. It loads a FoodBundle through GetFoodLstCategorizedUseCase, cache first. FoodObserver
 * stores the bundle, refreshes each food's can-sale flag and builds the category buttons. Checking
 * a button pushes that category's foods into PagedMenuAdapter and returns the grid to its first
 * page. A food click passes through onFoodClick, which picks a unit, temp-food or set-food dialog,
 * and handleClick, which may ask for a quantity, before the food reaches the outer
 * OnFoodClickListener. Order, home and flavor view models come from the hosting activity, and
 * their sold-out and sale-time events update the adapter in place.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.menu

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AppCompatActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.RadioButton

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.home.HomeViewModel
import com.pelvatix.mendianbao.v3.app.misc.PageGroupView
import com.pelvatix.mendianbao.v3.app.misc.pagedlist.PagedRecyclerView
import com.pelvatix.mendianbao.v3.app.misc.pagedlist.PagedScrollLayoutManager
import com.pelvatix.mendianbao.v3.app.more.soldout.viewmodel.FlavorRecipeViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.ComfirmFoodQuantityDialog
import com.pelvatix.mendianbao.v3.app.placeorder.menu.foodset.FoodSetDetailsDialog
import com.pelvatix.mendianbao.v3.app.placeorder.menu.search.MenuSearchView
import com.pelvatix.mendianbao.v3.app.placeorder.menu.unitselect.UnitSelectDialog
import com.pelvatix.mendianbao.v3.app.placeorder.menu.utils.foodCanSell
import com.pelvatix.mendianbao.v3.app.placeorder.menu.utils.hasChildFoodNoSell
import com.pelvatix.mendianbao.v3.app.placeorder.menu.utils.isCanSale
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.util.buildUnderLineRadioButton
import com.pelvatix.mendianbao.v3.app.util.calculateScalePerUnit
import com.pelvatix.mendianbao.v3.app.util.saveShow
import com.pelvatix.mendianbao.v3.app.util.SettingsType
import com.pelvatix.mendianbao.v3.app.util.SettingsWatcher
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.app.util.validateRight
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodNeedConfirmNumber
import com.pelvatix.mendianbao.v3.base.util.JsonUtil
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.GetFoodLstCategorizedUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodUnitModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodBundle
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy
import com.pelvatix.mendianbao.v3.core.util.toJson

import io.reactivex.observers.DisposableObserver

import kotlinx.android.synthetic.main.view_place_order_menu.view.*

import java.math.BigDecimal

/**
 * The constructor casts the context to AppCompatActivity and FragmentActivity, so the view must be
 * inflated by such an activity or construction throws ClassCastException.
 */
class MenuView constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Replaced by a new instance on every initRvFood call, so callers must not keep a reference to
     * an older adapter.
     */
    private lateinit var adapter: PagedMenuAdapter
    private val getFoodLstCategorizedUseCase: GetFoodLstCategorizedUseCase =
        App.service.create(::GetFoodLstCategorizedUseCase)

    /**
     * Assigned only in FoodObserver.onNext; renderCategory and notifyFoodSaleTime read it
     * unguarded, which is why updateOrderHeader checks isInitialized first.
     */
    private lateinit var foodInfo: FoodBundle
    private var displayedFoods: List<FoodModel> = listOf()
    var onFoodClickListener: OnFoodClickListener? = null

    /**
     * A value of zero or below makes the set-food dialog use this view's own width instead.
     */
    var popupWidth = -1

    private val radioButtonOnCheckedListener = RadioButtonOnCheckedListener()

    /**
     * Read once at construction and read again only in resetView; it decides which of the two
     * radio groups each category button joins.
     */
    var isDishCategoryShowDouble = Config.getDishCategoryShowDoubleEnabled()

    /**
     * Category buttons in category order, where each position equals the button's id; resetView
     * reuses these same instances.
     */
    private var radioButtonList: MutableList<RadioButton> = mutableListOf()

    private lateinit var orderViewModel: OrderViewModel
    private lateinit var homeViewModel: HomeViewModel
    private val flavorRecipeViewModel: FlavorRecipeViewModel

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.view_place_order_menu, this, true)

        // Activity-scoped, so this view shares its OrderViewModel with everything else in the same
        // activity.
        orderViewModel = ViewModelProviders
                .of(context as AppCompatActivity, MdServiceViewModelFactory)
                .get(OrderViewModel::class.java)

        homeViewModel = ViewModelProviders.of(context as FragmentActivity).get(HomeViewModel::class.java)

        flavorRecipeViewModel = ViewModelProviders
            .of(context as AppCompatActivity,
                MdServiceViewModelFactory
            )
                .get(FlavorRecipeViewModel::class.java)

        // Runs after all three view models are assigned, because bindModel and the food-loading
        // callback use them.
        init()
    }

    private fun init() {
        initView()
        bindModel()
        addWatcher()
        // Loading comes last because its result handler uses the adapter, the search view and the
        // view models set up by the earlier steps.
        renderFoodBundle()
    }

    private fun initView() {
        // Clicks on search results follow the same unit, temp-food and set-food path as grid
        // clicks.
        msv_search.onFoodClickListener = this@MenuView::onFoodClick
        pgv_pom_page.setOnButtonClickListener(object : PageGroupView.OnButtonClickListener {
            override fun onSearchClick() {
                msv_search.visibility = View.VISIBLE
            }

            override fun onPageClick(position: Int) {
                rv_pom_food.scrollToPage(position)
            }

            // The refresh button has no effect here.
            override fun onRefreshClick() {
            }
        })
        initRvFood()
    }

    private fun bindModel() {
        orderViewModel.soldoutEvent.observe(context as AppCompatActivity, SoldoutObserver())
        orderViewModel.getFoodSaleTimeChangedEvent().observe(context as AppCompatActivity, FoodSaleTimeChangedObserver())
    }

    /**
     * Only a context that implements SettingsWatcher gets this rebuild; a change to the menu row
     * or column count then recreates the grid and returns it to page one.
     */
    private fun addWatcher() {
        (context as? SettingsWatcher)?.observe(SettingsType.COMMON_MENU_COUNT) { initRvFood(true) }
    }

    /**
     * Builds a fresh adapter and layout from the configured row and column counts. On the first
     * call there is no old adapter, so the grid stays empty until a category is rendered.
     */
    private fun initRvFood(resetPage: Boolean = false) {
        val oldAdapter = if (this::adapter.isInitialized) adapter else null
        adapter = PagedMenuAdapter(Config.getMenuRowCount(), Config.getMenuColumnCount())
        adapter.onItemClickListener = this::onFoodClick
        rv_pom_food.setPageSize(Config.getMenuRowCount(), Config.getMenuColumnCount())
        rv_pom_food.adapter = adapter
        rv_pom_food.layoutManager = PagedScrollLayoutManager(rv_pom_food.context, Config.getMenuRowCount(), 0, false)
        rv_pom_food.setHasFixedSize(true)
        rv_pom_food.setOnPageScrollListener(object :PagedRecyclerView.OnPageScrollListener{
            override fun onPageScroll(currentIndex: Int) {
                pgv_pom_page.setSelectedPosition(currentIndex)
            }
        })

        // Carries the current foods and sold-out data over, so a layout change keeps showing the
        // same category.
        oldAdapter?.run {
            adapter.foods = foods
            adapter.soldOutBundle = soldOutBundle
        }
        // The first call from initView does not reset the pager, because renderFood sets the total
        // page count once data arrives.
        if (resetPage) {
            pgv_pom_page.setTotalPage(adapter.totalPage)
            rv_pom_food.scrollToPage(0)
        }
    }

    /**
     * Unsaleable foods are ignored silently. Units are checked first, so a temp or set food with
     * more than one unit still opens the unit dialog.
     */
    fun onFoodClick(food: FoodModel) {
        if (!food.isCanSale(context)) {
            return
        }
        if (food.units.size > 1) {
            val unitSelectDialog =
                UnitSelectDialog(context, food, orderViewModel.soldoutEvent.value)
            // handleClick gets the original food for the confirm-number check, plus the unit and
            // the food chosen in the dialog.
            unitSelectDialog.onUnitSelectListener = { newFood, unit ->
                handleClick(food, unit, newFood)
            }
            // Every dialog opened from here sets keyBoardShowEvent to true when it is dismissed.
            unitSelectDialog.setOnDismissListener { orderViewModel.keyBoardShowEvent.value = true }
            unitSelectDialog.saveShow()
        } else if (food.isTempFood) {
            // The temp-food dialog is built only inside the callback given to validateRight for
            // PLACEORDER_PLACE_TEMP_FOOD.
            context.validateRight(RightType.PLACEORDER_PLACE_TEMP_FOOD, false) {
                TempFoodDialog(context, food).run {
                    // Temp-food and set-food results go straight to the listener and skip
                    // handleClick, so the listener's unit defaults to the returned food's first
                    // unit.
                    onConfirmListener = { onFoodClickListener?.onFoodClick(it) }
                    setOnDismissListener { orderViewModel.keyBoardShowEvent.value = true }
                    saveShow()
                }
            }
        } else if (food.isSetFood) {
            // True when any item may be switched, or when the detail JSON or its list is null.
            // Example: if every item has canSwitch 0 the result is false, and the set is added
            // directly unless one of its child foods cannot be sold.
            val canSwitch = food.setFoodDetailJson?.foodLst?.any { it.canSwitch != 0 } ?: true
            if (!canSwitch) {
                if (food.hasChildFoodNoSell(context)) {
                    return
                }
                handleClick(food)
            } else {
                FoodSetDetailsDialog(
                    context, food,
                    if (popupWidth <= 0) width else popupWidth,
                    orderViewModel, flavorRecipeViewModel
                ).run {
                    onConfirmListener = { onFoodClickListener?.onFoodClick(it) }
                    setOnDismissListener { orderViewModel.keyBoardShowEvent.value = true }
                    saveShow()
                }
            }
        } else {
            handleClick(food)
        }
    }

    /**
     * 单位选择
     * 称重
     * 普通菜
     */
    private fun handleClick(
        food: FoodModel,
        unit: FoodUnitModel = food.units[0],
        newFood: FoodModel? = null
    ) {
        // The quantity step runs only when the shop parameter enables it and the food is marked
        // NEED_CONFIRM; otherwise the unit-select result, or else the food itself, is forwarded
        // with the chosen unit.
        if (App.service.basicData.shopParam.needPopupConfirmNumber && food.isNeedConfirmFoodNumber == FoodNeedConfirmNumber.NEED_CONFIRM) {
            // A JSON round trip makes a separate copy, so the flags and single-unit list set here
            // never change the food held by the menu.
            val newModel: FoodModel =
                JsonUtil.gson.fromJson(food.toJson(), FoodModel::class.java).apply {
                    isNeedConfirmFoodNumber = FoodNeedConfirmNumber.NOT_ALLOWED
                    units = listOf(unit)
                    isAutomaticWeighing = FoodNeedConfirmNumber.NEED_CONFIRM
                }

            // Quantity is taken from the scale without a dialog only when a snapshot exists, it
            // has no error, its unit value is above zero under the current peel setting, and
            // auto-confirm on popup is enabled.
            val scaleSnapShot = homeViewModel.getScaleSnapShot().value
            if (scaleSnapShot != null && !scaleSnapShot.hasError
                && scaleSnapShot.unitValue(homeViewModel.isExcludePeelValue()) > BigDecimal.ZERO
                && App.service.basicData.shopParam.autoConfirmNumberOnPopup
            ) {
                // The scale reading, converted for the chosen unit, becomes the copy's minimum
                // order count.
                newModel.minOrderCount = calculateScalePerUnit(
                    unit,
                    scaleSnapShot,
                    homeViewModel.isExcludePeelValue()
                )
                onFoodClickListener?.onFoodClick(newModel, unit)
            } else {
                // Otherwise the dialog receives the auto-confirm flag and forwards whatever model
                // it confirms, together with the chosen unit.
                ComfirmFoodQuantityDialog(
                    context,
                    newModel,
                    App.service.basicData.shopParam.autoConfirmNumberOnPopup
                ).apply {
                    mListener = (object : ComfirmFoodQuantityDialog.OnConfirmListener {
                        override fun onConfirm(foodModel: FoodModel) {
                            onFoodClickListener?.onFoodClick(foodModel, unit)
                        }
                    })
                    setOnDismissListener { orderViewModel.keyBoardShowEvent.value = true }
                    saveShow()
                }
            }
        } else if (newFood != null) {
            // 单位选择后返回的菜品
            onFoodClickListener?.onFoodClick(newFood, unit)
        } else {

            // Plain foods are forwarded as they are; with no unit given, unit is the food's first
            // unit.
            onFoodClickListener?.onFoodClick(food, unit)
        }
    }

    /**
     * Skips the update when there is no core config or it reports offline, since a null isOffline
     * also fails the false check.
     */
    private fun notifyFoodSaleTime() {
        // 无配置或离线时跳过
        if (Config.getCoreConfig()?.isOffline != false) {
            return
        }
        // map is used only to set each food's flag, and its result list is discarded; this covers
        // all foods, not just the ones shown.
        foodInfo.allFoods.map { food ->
            food.setFoodCanSale(food.foodCanSell())
        }
    }

    private fun renderFoodBundle() {
        // Each onNext replaces foodInfo and rebuilds the categories; the empty onError leaves the
        // menu as it was.
        getFoodLstCategorizedUseCase.execute(FoodObserver(this), CacheStrategy.CACHE_FIRST)
    }

    /**
     * Gives the adapter the category's list, recomputes the page count from the adapter, and jumps
     * to page one.
     */
    private fun renderFood(category: String) {
        displayedFoods = foodInfo.getFoods(category)
        adapter.foods = displayedFoods
        pgv_pom_page.setTotalPage(adapter.totalPage)
        rv_pom_food.scrollToPage(0)
    }

    /**
     * Filter data is set up from the current order sub type before categories are read, so the
     * buttons match that type. Only the all-foods button is checked automatically, which renders
     * it; if that category is absent, nothing is checked and the grid keeps its previous foods.
     */
    private fun renderCategory() {
        val orderSubType =
            orderViewModel.orderValue.orderSubType

        msv_search.initOrderSubjectType(orderSubType)
        foodInfo.initFilterData(orderSubType)
        val categories = foodInfo.categories
        var firstBtn: RadioButton? = null
        clearRadioGroupState(false)
        categories.forEachIndexed { index, category ->
            val radioButton = buildUnderLineRadioButton(context, category)
            radioButton.tag = category
            // 全部菜品强制设置成正确的文字
            if (category == FoodBundle.KEY_ALL) {
                radioButton.setText(R.string.c_common_all)
                firstBtn = radioButton
            }

            // 如果处于双行模式，需要分配到两列中去
            if(isDishCategoryShowDouble){
                if(index%2 == 0){
                    rg_pom_category.addView(radioButton)
                }else{
                    rg_pom_category_double.addView(radioButton)
                }
            }else{
                //不处于双行模式，则进入到单行布局中去
                rg_pom_category.addView(radioButton)
            }

            radioButton.apply {
                // The id is the category index, and its parity later tells the checked listener
                // which group the button is in.
                id = index
                setOnCheckedChangeListener(radioButtonOnCheckedListener)
                radioButtonList.add(this)
            }
        }
        firstBtn?.isChecked = true
    }

    /**
     * 重新显示分类列表
     */
    fun resetView() {
        // An empty list means categories have never been built, so there is nothing to
        // redistribute. The existing buttons and their checked state are reused and only their
        // grouping changes.
        if(radioButtonList.isNotEmpty()){
            isDishCategoryShowDouble = Config.getDishCategoryShowDoubleEnabled()
            clearRadioGroupState(true)
            radioButtonList.forEachIndexed { index, radioButton ->
                if(isDishCategoryShowDouble){
                    if(index%2 == 0){
                        rg_pom_category.addView(radioButton)
                    }else{
                        rg_pom_category_double.addView(radioButton)
                    }
                }else{
                    //不处于双行模式，则进入到单行布局中去
                    rg_pom_category.addView(radioButton)
                }
            }
        }
    }

    /**
     * With false, the buttons and checked state are also dropped, ready for a full rebuild; with
     * true, buttons are only detached so they can be added again. The second group and the divider
     * are shown only in double mode.
     */
    private fun clearRadioGroupState(isResetView: Boolean){
        if(!isResetView){
            radioButtonList?.clear()
            rg_pom_category.clearCheck()
            rg_pom_category_double.clearCheck()
        }
        rg_pom_category_double.removeAllViews()
        rg_pom_category.removeAllViews()

        rg_pom_category_double.visibility = isDishCategoryShowDouble.toShowOrGone()
        view_driver.visibility = isDishCategoryShowDouble.toShowOrGone()
    }

    /**
     * A RadioGroup makes only its own buttons exclusive, so in double mode checking a button in
     * one group must clear the other group.
     */
    inner class RadioButtonOnCheckedListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (buttonView == null) return
            if (isChecked) {
                //因为有两行，所以需要将上一个选中的清空
                if(isDishCategoryShowDouble){
                    // An even id means the button is in the first group, so the second group is
                    // cleared. The unchecked callback this fires is ignored by the isChecked test.
                    if(buttonView.id % 2 == 0){
                        rg_pom_category_double.clearCheck()
                    }else{
                        rg_pom_category.clearCheck()
                    }
                }
                // The tag holds the category key set in renderCategory.
                renderFood(buttonView.tag as String)
            }
        }
    }

    /**
     * Rebuilds categories for the current order sub type, but only after a food bundle has been
     * received.
     */
    fun updateOrderHeader() {
        if (this::foodInfo.isInitialized) {
            renderCategory()
        }
    }

    /**
     * Holds the view through a normal field until it is disposed; completion and errors are both
     * ignored.
     */
    class FoodObserver(private val target: MenuView) : DisposableObserver<FoodBundle>() {

        override fun onComplete() {
        }

        /**
         * Sale flags are refreshed before the categories are built, because building them checks
         * the all-foods button and renders foods right away.
         */
        override fun onNext(foodInfo: FoodBundle) {
            foodInfo?.run {
                target.foodInfo = this
                target.notifyFoodSaleTime()
                target.renderCategory()
            }
        }

        override fun onError(e: Throwable) {
        }
    }

    private inner class SoldoutObserver : Observer<SoldOutFoodBundle> {

        override fun onChanged(soldoutFoodBundle: SoldOutFoodBundle?) {
            // A null bundle is also passed on to the adapter.
            adapter.soldOutBundle = soldoutFoodBundle
        }
    }

    private inner class FoodSaleTimeChangedObserver : Observer<Boolean> {
        override fun onChanged(value: Boolean?) {
            // A null value is ignored; true and false both recompute the flags, but only for foods
            // the adapter currently holds, before the grid is redrawn.
            value ?: return
            adapter.foods.map { food ->
                food.setFoodCanSale(food.foodCanSell())
            }
            adapter.notifyDataSetChanged()
        }
    }

    interface OnFoodClickListener {
        /**
         * handleClick always passes a unit; single-argument calls from the temp-food and set-food
         * dialogs use the food's first unit.
         */
        fun onFoodClick(food: FoodModel, unit: FoodUnitModel = food.units[0])
    }
}
