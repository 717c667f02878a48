/*
 * Shows the order-taking menu: a category list, a three-column food grid and a four-column grid of
 * tag filters. A food tap becomes an addFood call on the shared OrderViewModel. Construction
 * inflates the layout, wires the lists and the fast-search view, subscribes to activity-scoped
 * ViewModel events, and starts a cache-first load of the categorized food bundle; each bundle that
 * arrives fills the categories and selects the first one. Every rebuild of the visible list goes
 * through onCategoryClick: it takes the category's foods, narrows them by the selected tags, then
 * re-runs any active keyword search over that result. When the secondary-screen picture switch is
 * on, a tap on a card marks that food (addFood = false) and publishes it instead of ordering it.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.menu

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Handler
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SwitchCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.home.HomeViewModel
import com.pelvatix.mendianbao.v3.app.more.commonsettings.CommonSettingViewModel
import com.pelvatix.mendianbao.v3.app.more.soldout.viewmodel.FlavorRecipeViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.ComfirmFoodQuantityDialog
import com.pelvatix.mendianbao.v3.app.placeorder.menu.foodset.FoodSetDetailsDialog
import com.pelvatix.mendianbao.v3.app.placeorder.menu.recommend.MaxHeightRecyclerView
import com.pelvatix.mendianbao.v3.app.placeorder.menu.recommend.MenuRecommendModel
import com.pelvatix.mendianbao.v3.app.placeorder.menu.recommend.TeaSecRecommendAdapter
import com.pelvatix.mendianbao.v3.app.placeorder.menu.search.keyboard.TeaSecMenuFastSearchView
import com.pelvatix.mendianbao.v3.app.placeorder.menu.utils.foodCanSell
import com.pelvatix.mendianbao.v3.app.placeorder.menu.utils.hasChildFoodNoSell
import com.pelvatix.mendianbao.v3.app.placeorder.menu.utils.isCanSale
import com.pelvatix.mendianbao.v3.app.placeorder.requirement.util.canAddFood
import com.pelvatix.mendianbao.v3.app.placeorder.secscreen.SecScreenController
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.CheckoutOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.NewOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.util.calculateScalePerUnit
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.app.util.validateRight
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodNeedConfirmNumber
import com.pelvatix.mendianbao.v3.base.interactor.executor.SingleThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread
import com.pelvatix.mendianbao.v3.base.util.JsonUtil
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.GetFoodLstCategorizedUseCase
import com.pelvatix.mendianbao.v3.core.interactor.core.basedata.SearchFoodByGroupUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodUnitModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy
import com.pelvatix.mendianbao.v3.core.util.toJson

import io.reactivex.observers.DisposableObserver

import java.math.BigDecimal

import timber.log.Timber

/**
 *  描述：点单系统点单菜单中心
 */
class TeaSecMenuView constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Inflates the layout before anything else. Kotlin runs property initializers and init blocks
     * in declaration order, so the views exist by the time the later init block looks them up by
     * id.
     */
    init {
        LayoutInflater.from(context)
                .inflate(R.layout.teasec_view_place_order_menu, this, true)
    }

    private val getFoodLstCategorizedUseCase =
            App.service.create { core -> GetFoodLstCategorizedUseCase(core) }

    private val categoryAdapter = TeaSecCategoryAdapter()
    private val menuAdapter = TeaSecMenuAdapter()
    private val recommendAdapter = TeaSecRecommendAdapter(context)//推荐标签adapter
    /**
     * Width for the set-food dialog. Any value of zero or less makes onFoodClick use this view's
     * current width instead.
     */
    var popupWidth = -1
    /**
     * Kept up to date by LastFoodObserver, and checked through canAddFood before any food is
     * added.
     */
    private var lastSelectedFood: OrderFoodModel? = null
    /**
     * The running keyword-group search. Each group search replaces it, and disposeSearch cancels
     * it.
     */
    private var foodObserver: TeaSecMenuView.FoodConcatObserver? = null
    /**
     * Kept so onDetachedFromWindow can cancel the load and onAttachedToWindow can tell that it was
     * cancelled.
     */
    private var foodBundleObserver: TeaSecMenuView.FoodObserver? = null
    /**
     * The last keyword groups from the grid keyboard, replayed when the category changes while a
     * keyword is shown.
     */
    private var lastKeywordLst: List<List<String>> = ArrayList()

    private val loadingDialog by lazy {
        LoadingDialog(context)
    }

    /**
     * The currently selected category, empty until the first render. The clear-search listener and
     * the tag listener both rebuild from it.
     */
    private var category = ""
    /**
     * The category's foods after tag filtering. Searches flagged isFromAllLstFilter use this list
     * as their source instead of what is currently displayed.
     */
    private var foodLst = listOf<FoodModel>()
    /**
     * Set only in renderFoodBundle; updateOrderHeader and onAttachedToWindow check isInitialized
     * before relying on it.
     */
    private lateinit var foodInfo: FoodBundle
    private var thread: ThreadExecutor = SingleThreadExecutor.instance
    private var postExecutionThread: UiThread = UiThread

    /**
     * Records which keyboard produced the current keyword, so onCategoryClick can replay the same
     * kind of search.
     */
    private var isGridKeyBoard = true

    //标签model
    private val tagModelList = mutableListOf<MenuRecommendModel>()
    /**
     * The collapsed tag list: the first seven tags plus a show-all entry. It is built only when
     * there are more than eight tags.
     */
    private var packTagModelList = mutableListOf<MenuRecommendModel>()

    //已选择过滤标签
    private val keyWordsTagList = mutableListOf<MenuRecommendModel>()


    /**
     * Runs on the single-thread executor and delivers its results on the UI thread.
     */
    private val searchFoodByGroupUseCase = SearchFoodByGroupUseCase(thread, postExecutionThread)

    /**
     * The ViewModels are scoped to the host activity, so other views in that activity share the
     * same instances. Each cast throws ClassCastException if the context is not such an activity.
     */
    private var orderViewModel: OrderViewModel = ViewModelProviders
            .of(context as AppCompatActivity, MdServiceViewModelFactory)
            .get(OrderViewModel::class.java)
    private var homeViewModel: HomeViewModel = ViewModelProviders.of(context as FragmentActivity).get(HomeViewModel::class.java)
    private var commonSettingViewModel: CommonSettingViewModel = ViewModelProviders.of(context as FragmentActivity, MdServiceViewModelFactory)
            .get(CommonSettingViewModel::class.java)
    private val flavorRecipeViewModel: FlavorRecipeViewModel = ViewModelProviders.of(context as AppCompatActivity, MdServiceViewModelFactory)
            .get(FlavorRecipeViewModel::class.java)


    init {
        init()
    }

    /**
     * Views and listeners come first, then observers, then the load, so the first emitted bundle
     * finds the adapters already attached.
     */
    private fun init() {
        initView()
        bindModel()
        loadFoodBundle()
    }

    ////////////////////////////////////////////Initial////////////////////////////////////////////////////////

    private fun initView() {
        findViewById<RecyclerView>(R.id.rv_pom_category).let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.setHasFixedSize(true)
            it.adapter = categoryAdapter
            categoryAdapter.onItemClickListener = this::onCategoryClick
        }

        findViewById<RecyclerView>(R.id.rv_pom_menu).let {
            it.layoutManager = GridLayoutManager(it.context, 3)
            it.setHasFixedSize(true)
            it.adapter = menuAdapter
        }

        findViewById<MaxHeightRecyclerView>(R.id.rcy_recommend).let {
            it.layoutManager = GridLayoutManager(it.context, 4)
            it.setHasFixedSize(true)
            it.adapter = recommendAdapter
        }

        findViewById<MaxHeightRecyclerView>(R.id.rcy_recommend).setMaxHeight(300)

        // A card tap with the picture switch on selects instead of ordering: every food is reset
        // to addFood = true and the tapped one is set to false, so at most one food is marked. It
        // is published through secScreenPicEvent.
        menuAdapter.onItemClickListener = { food, _ ->
            val swSecScreenPic = findViewById<SwitchCompat>(R.id.sw_sec_screen_pic)
            if (swSecScreenPic.isChecked) {
                // 修改当前选中
                orderViewModel.secScreenPicEvent.value = food


                // 所有菜品修改为非选中
                menuAdapter.foods.filter { it.addFood == false }.forEach { it.addFood = true }

                // 修改选中菜品
                food.addFood = false
                // 刷新adapter
                menuAdapter.notifyDataSetChanged()
            } else {
                onFoodClick(food)
            }
        }

        // The card's button always orders, whatever the switch state.
        menuAdapter.onButtonItemClickListenr = { food, _ ->
            onFoodClick(food)
        }

        // Runs 200 ms after construction on the constructing thread's looper. It only sets the
        // visibility of the switch row, and the safe calls skip any view that is not found.
        Handler().postDelayed({
            if (ABCPProvider.isAbcpPos()) {
                // ABCP POS 上隐藏副屏大图开关
                findViewById<TeaSecMenuFastSearchView>(R.id.view_fast_search)
                        ?.findViewById<LinearLayout>(R.id.ll_sec_screen_pic)
                        ?.let { it.visibility = View.GONE }
            } else {
                // 其他设备上显示副屏大图开关
                findViewById<TeaSecMenuFastSearchView>(R.id.view_fast_search)
                        ?.findViewById<LinearLayout>(R.id.ll_sec_screen_pic)
                        ?.let { it.visibility = View.VISIBLE }
            }
        }, 200)

        // config中开关初始化
        findViewById<TeaSecMenuFastSearchView>(R.id.view_fast_search)
                ?.findViewById<SwitchCompat>(R.id.sw_sec_screen_pic)
                ?.let { it.isChecked = Config.getSecScreenPic() }

        // 副屏菜品多图开关监听
        findViewById<TeaSecMenuFastSearchView>(R.id.view_fast_search)
                ?.findViewById<SwitchCompat>(R.id.sw_sec_screen_pic)
                ?.let {
                    // Every change is saved to Config. Only turning the switch off does more: it
                    // closes the picture and resets the one marked food, refreshing just that
                    // item.
                    it.setOnCheckedChangeListener { _, isChecked ->
                        Config.setSecScreenPic(isChecked)
                        if (!isChecked) {
                            // 副屏关闭大图
                            closeSecScreenPic()
                            // 当副屏大图开关设置为false后，修改选中菜品为默认选中
                            menuAdapter.foods.firstOrNull { it.addFood == false }?.let { selectedFood ->
                                selectedFood.addFood = true
                                menuAdapter.notifyItemChanged(menuAdapter.foods.indexOf(selectedFood))
                            }
                        }
                    }
                }

        // 设置点菜端搜索拼音监听器
        findViewById<TeaSecMenuFastSearchView>(R.id.view_fast_search).searchFoodByGroupListener = { keywordLst, isFromAllLstFilter ->
            // 标记当前键盘为表格键盘
            isGridKeyBoard = true
            lastKeywordLst = keywordLst

            if (menuAdapter.foods.isEmpty() && !isFromAllLstFilter) {
                // Narrowing an empty displayed list can find nothing, so the search is skipped. A
                // search over the whole category list still runs.
                Timber.i("==>当前列表无数据")
            } else {
                // With isFromAllLstFilter true the search covers foodLst; otherwise it narrows the
                // results already shown.
                searchFoodByGroup(isFromAllLstFilter, keywordLst)
            }
        }
        // 注册首字母搜索监听器
        findViewById<TeaSecMenuFastSearchView>(R.id.view_fast_search).searchFoodByStringListener = { keyword, isFromAllLstFilter ->
            // 标记当前键盘为文本键盘
            isGridKeyBoard = false

            if (menuAdapter.foods.isEmpty() && !isFromAllLstFilter) {
                Timber.i("===>当前列表无数据")
            } else {
                searchFoodByString(isFromAllLstFilter, keyword)
            }
        }

        // Rebuilds from the stored category. If the keyword text is empty by then, the list goes
        // back to foodLst.
        findViewById<TeaSecMenuFastSearchView>(R.id.view_fast_search).clearSearchResultListener = {
            // 清除所有搜索结果后，还原到之前选择的分类。
            onCategoryClick(category)
        }

        // Sets the tag list's visibility from the saved setting; later toggles arrive through
        // RecommendChangeObserver.
        findViewById<MaxHeightRecyclerView>(R.id.rcy_recommend).visibility = Config.getPlaceOrderShowRecommend().toShowOrGone()

        // With more than eight tags, the last displayed entry is a toggle and its isShowAll picks
        // the list to show. Example with 10 tags: the packed list has 8 entries and position 7 has
        // isShowAll=true, so it swaps in the full 11-entry list; that list's position 10 has
        // isShowAll=false and swaps back. Any other tap flips selection and adds the tag to
        // keyWordsTagList or removes it. Either way the menu is rebuilt.
        recommendAdapter.onItemClickListener = { model, position ->
            if (tagModelList.size > 8 && position == recommendAdapter.recommends.size - 1) {
                recommendAdapter.recommends = if (model.isShowAll) tagModelList else packTagModelList
            } else {
                model.isSelected = !model.isSelected
                recommendAdapter.notifyDataSetChanged()
                if (model.isSelected) {
                    //选中、添加
                    keyWordsTagList.add(model)
                } else {
                    //取消选中、移除
                    keyWordsTagList.remove(model)
                }
            }
            onCategoryClick(category)
        }
    }

    /**
     * Each observer follows the host activity's lifecycle, not this view's attach state. LiveData
     * delivers its current value on registration.
     */
    private fun bindModel() {
        orderViewModel.orderChangedEvent.observe(context as AppCompatActivity, OrderObserver())
        orderViewModel.soldoutEvent.observe(context as AppCompatActivity, SoldoutObserver())
        commonSettingViewModel.recommendEvent.observe(context as AppCompatActivity, RecommendChangeObserver())
        commonSettingViewModel.recommendPicEvent.observe(context as AppCompatActivity, RecommendPicChangedObserver())
        orderViewModel.lastOrderFood.observe(context as AppCompatActivity, LastFoodObserver())
        orderViewModel.foodSaleTimeChangedEvent.observe(context as AppCompatActivity, FoodSaleTimeChangedObserver())
    }

    /**
     * A fresh observer is made on every call, because a disposed DisposableObserver cannot be
     * subscribed again.
     */
    private fun loadFoodBundle() {
        foodBundleObserver = FoodObserver(this)
        getFoodLstCategorizedUseCase.execute(foodBundleObserver!!, CacheStrategy.CACHE_FIRST)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts a food bundle load that was cancelled on detach before any bundle arrived.
        if (!::foodInfo.isInitialized && foodBundleObserver?.isDisposed == true) {
            loadFoodBundle()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Reading isShowing forces the lazy dialog to be created. Dismissing here matters: a
        // disposed FoodObserver receives no onComplete or onError, so it would never dismiss the
        // dialog it showed.
        if (loadingDialog.isShowing)
            loadingDialog.dismiss()
        // The search use case and the food bundle load are disposed here.
        searchFoodByGroupUseCase.dispose()
        foodBundleObserver?.dispose()
    }

    ///////////////////////////////////////////////RenderView/////////////////////////////////////////////////////

    private fun renderFood() {
        // Passes the current order's sub type to the bundle before categories and foods are read
        // from it.
        foodInfo.initFilterData(orderViewModel.orderValue.orderSubType)
        categoryAdapter.categories = foodInfo.categories//设置分类

        // Selected tags are cleared and the tag list is rebuilt from all foods on every render.
        if (Config.getPlaceOrderShowRecommend()) {//初始化推荐标签
            keyWordsTagList.clear()
            initRecommendData(foodInfo.foods)
        }

        // Selects the first category. With no categories, the food grid keeps whatever it showed
        // before.
        if (categoryAdapter.categories.isNotEmpty()) {
            onCategoryClick(categoryAdapter.categories[0])//设置菜品
        }
    }

    private fun renderFoodBundle(foodInfo: FoodBundle) {
        // Comparing to false skips this when the core config is null. Sale flags are recomputed
        // only when the config says online.
        if (Config.getCoreConfig()?.isOffline == false) {
            foodInfo.allFoods.forEach { it.isFoodCanSale = it.foodCanSell() }
        }
        // Stored before renderFood, which reads the field.
        this.foodInfo = foodInfo
        renderFood()
    }

    ///////////////////////////////////////////////EventHandle/////////////////////////////////////////////////////

    private fun onCategoryClick(category: String) {// 单个分类的菜品显示
        // Stored first so the later clear-search and tag listeners rebuild the same category.
        this.category = category
        // 副屏多图开启时，切换分类。
        val swSecScreenPic = findViewById<SwitchCompat>(R.id.sw_sec_screen_pic)
        // Switching category while the picture switch is on clears the marked food and closes the
        // screen picture, except in the case closeSecScreenPic keeps.
        if (swSecScreenPic.isChecked) {
            menuAdapter.foods.filter { it.addFood == false }.forEach { it.addFood = true }
            closeSecScreenPic()
        }

        // getRecommendFood falls back to the plain category list when no tag is selected.
        foodLst = if (Config.getPlaceOrderShowRecommend()) {
            getRecommendFood()
        } else {
            foodInfo.getFoods(category)
        }
        //若搜索词不为空则按搜索词重新过滤
        val tvKeyWord = findViewById<TextView>(R.id.tv_key_word)
        // With a keyword active, the search runs again against the newly built category list. The
        // group search is given the last keyword list it received.
        if (tvKeyWord.text.isNotEmpty()) {
            // Passing true makes the replayed search use the new foodLst, not the list currently
            // shown.
            if (isGridKeyBoard) searchFoodByGroup(true, lastKeywordLst)
            else searchFoodByString(true,
                    findViewById<TeaSecMenuFastSearchView>(R.id.view_fast_search)?.findViewById<TextView>(R.id.tv_key_word)?.text?.toString()
                            ?: ""
            )
        } else {
            // Cancels any pending group search so its late result cannot overwrite the freshly
            // shown list.
            disposeSearch()
            menuAdapter.foods = foodLst
        }
    }

    fun onFoodClick(food: FoodModel) {// 点击菜品的逻辑 ，1、检测能否添加、2、检测当前时间点 菜品能否售卖 3、判断是否是规格菜、有口味菜等所需要展示的菜谱弹窗
        // Checks the last added food against the current order; a false result ends the tap here.
        val canAddFood = lastSelectedFood.canAddFood(orderViewModel.orderValue, context)
        if (!canAddFood) return

        val isCanSale = food.isCanSale(context)
        if (!isCanSale) {
            return
        }

        // For multi-unit foods, picks the cheapest unit that is not sold out, looking each up by
        // foodKey + unitKey. Example: units A at 12 and B at 9 with B sold out gives [A], so A is
        // used. If every unit is sold out nothing is added. Without a sold-out bundle,
        // minPriceUnit is used.
        if (food.units.size > 1) {
            orderViewModel.soldoutEvent.value?.let { bundle ->
                val units = food.units.filterNot { bundle.getSoldOut(food.foodKey + it.unitKey)?.isSoldOut == true }
                val minUnit = units.sortedBy { it.price }

                if (minUnit.isNotEmpty()) {
                    handleClick(food, minUnit[0], food)
                }
            } ?: handleClick(food, food.minPriceUnit, food)
        } else if (food.isTempFood) {
            // The lambda runs only once the temp-food right passes. The dialog produces a new
            // food, which is placed with its first unit.
            context.validateRight(RightType.PLACEORDER_PLACE_TEMP_FOOD, false) {
                //点临时菜
                TempFoodDialog(context, food)
                        .apply { onConfirmListener = { newFood -> placeorderFood(newFood) } }
                        .show()
            }

        } else if (food.isSetFood) {
            // A set food needs the choosing dialog only if some child has canSwitch != 0. With no
            // child list, needChooseMenu stays true.
            var needChooseMenu = true
            food.setFoodDetailJson?.foodLst?.let {
                needChooseMenu = it.any { it.canSwitch != 0 }
            }

            if (!needChooseMenu) {
                // A fixed set is refused if any child cannot be sold; otherwise it is added
                // directly.
                if (food.hasChildFoodNoSell(context)) return
                handleClick(food)
                return
            }

            // 未设置弹窗宽度时使用当前视图宽度
            val popupWidth = if (this.popupWidth <= 0) width else this.popupWidth
            FoodSetDetailsDialog(context, food, popupWidth, orderViewModel, flavorRecipeViewModel)
                    .apply { onConfirmListener = { newFood -> placeorderFood(newFood) } }
                    .show()
        } else {
            handleClick(food)
        }
    }

    /**
     * Defaults to the first unit. newFood, when given, is what gets placed instead of food.
     */
    private fun handleClick(food: FoodModel, unit: FoodUnitModel = food.units[0], newFood: FoodModel? = null) {
        // The quantity step runs only when both the shop parameter and the food's own flag ask for
        // it.
        if (App.service.basicData.shopParam.needPopupConfirmNumber && food.isNeedConfirmFoodNumber == FoodNeedConfirmNumber.NEED_CONFIRM) {
            // A JSON round trip copies the food, so changing its flags and minOrderCount does not
            // touch the FoodModel the menu grid shares.
            val model = JsonUtil.gson.fromJson(food.toJson(), FoodModel::class.java).apply {
                isNeedConfirmFoodNumber = FoodNeedConfirmNumber.NOT_ALLOWED
                isAutomaticWeighing = FoodNeedConfirmNumber.NEED_CONFIRM
            }
            val scaleSnapShot = homeViewModel.getScaleSnapShot().value
            // The quantity is taken from the scale, with no dialog, only if a snapshot exists, has
            // no error, reads above zero, and the shop allows auto-confirm. Otherwise the quantity
            // dialog is shown.
            if (scaleSnapShot != null && !scaleSnapShot.hasError && scaleSnapShot.unitValue(homeViewModel.isExcludePeelValue()) > BigDecimal.ZERO
                    && App.service.basicData.shopParam.autoConfirmNumberOnPopup) {
                model.minOrderCount = calculateScalePerUnit(unit, scaleSnapShot, homeViewModel.isExcludePeelValue())
                placeorderFood(model, unit)
            } else {
                ComfirmFoodQuantityDialog(context, model, App.service.basicData.shopParam.autoConfirmNumberOnPopup).apply {
                    mListener = object : ComfirmFoodQuantityDialog.OnConfirmListener {
                        override fun onConfirm(food: FoodModel) {
                            placeorderFood(food, unit)
                        }
                    }
                }.show()
            }
        } else {
            if (newFood == null) {
                placeorderFood(food, unit)
            } else {
                placeorderFood(newFood, unit)
            }
        }
    }

    /**
     * Re-renders for a changed order header. Before the first bundle arrives it does nothing.
     */
    fun updateOrderHeader() {
        if (::foodInfo.isInitialized) renderFood()
    }

    /**
     * The quantity added is the food's minOrderCount.
     */
    private fun placeorderFood(food: FoodModel, unit: FoodUnitModel = food.units[0]) {
        orderViewModel.addFood(food, unit, food.minOrderCount)
    }

    /**
     * 说明：点菜页菜单导航区：分类观察者
     */
    private inner class OrderObserver : Observer<OrderChangedEvent> {
        override fun onChanged(t: OrderChangedEvent?) {
            if (t == null) {
                return
            }
            // Hands every non-null order to the category adapter.
            categoryAdapter.order = t.order

            /*
            * 结账后、新单时：重置副屏大图选中状态，并收起搜索弹窗
            * */
            if (t is CheckoutOrderEvent ||
                    t.order.isCheckouted && !orderViewModel.fjzValue ||
                    t is NewOrderEvent) {
                // 副屏多图开启时，订单状态发生变化时，副屏大图需要关闭
                val swSecScreenPic = findViewById<SwitchCompat>(R.id.sw_sec_screen_pic)
                if (swSecScreenPic.isChecked) {
                    // 所有菜品修改为非选中
                    menuAdapter.foods.filter { it.addFood == false }.forEach { it.addFood = true }
                    // 刷新adapter
                    menuAdapter.notifyDataSetChanged()
                    // 关闭副屏大图
                    closeSecScreenRecommendPic()
                }

                // 收起搜索弹窗
                (findViewById<TeaSecMenuFastSearchView>(R.id.view_fast_search))?.dismissPop()
            }
        }
    }

    /**
     * 说明：点菜页菜单导航区：soldout死菜观察者
     */
    private inner class SoldoutObserver : Observer<SoldOutFoodBundle> {
        override fun onChanged(t: SoldOutFoodBundle?) {
            // The grid gets the latest sold-out bundle, and null clears it. onFoodClick reads the
            // same LiveData value directly.
            menuAdapter.soldOutBundle = t
        }
    }

    /**
     * 说明：点菜页菜单导航区：加载菜单区，观察者
     */
    private inner class FoodObserver constructor(val target: TeaSecMenuView) : DisposableObserver<FoodBundle>() {

        /**
         * Shows the loading dialog as soon as the subscription starts.
         */
        override fun onStart() {
            super.onStart()
            loadingDialog.show()
        }

        override fun onNext(t: FoodBundle) {
            t?.let {
                // Each emitted bundle replaces foodInfo and re-renders the whole menu.
                target.renderFoodBundle(it)
            }
        }

        override fun onError(e: Throwable) {
            // On failure only the dialog is closed; the menu keeps its previous contents.
            cancelDialog()
        }

        override fun onComplete() {
            cancelDialog()
        }
    }

    private fun cancelDialog() {
        val activity = context as Activity
        // The dismiss is skipped once the activity is destroyed.
        if (!activity.isDestroyed) {
            loadingDialog.dismiss()
        }
    }

    ///////////////////////////////////////////////FoodSearch/////////////////////////////////////////////////////

    /**
     * 搜索菜品
     */
    private fun searchFoodByGroup(isFromAllLstFilter: Boolean, keywordLst: List<List<String>> = ArrayList()) {
        // Cancels the previous search first so only the latest result reaches the grid.
        disposeSearch()
        foodObserver = FoodConcatObserver()
        // Searches foodLst when asked to cover the whole list, otherwise only the foods currently
        // displayed.
        searchFoodByGroupUseCase.execute(foodObserver!!, SearchFoodByGroupUseCase.Params(if (isFromAllLstFilter) foodLst else menuAdapter.foods, keywordLst))
    }

    /**
     * Filters synchronously on the calling thread, with no progress bar or observer.
     */
    private fun searchFoodByString(isFromAllLstFilter: Boolean, keyword: String) {
        val searchSource = if (isFromAllLstFilter) foodLst else menuAdapter.foods
        // The key is lowercased and foodName.contains is case-sensitive, so uppercase letters in a
        // name never match.
        val key = keyword.toLowerCase()

        // The mnemonic code must contain the key right after a semicolon. Example: key "ab"
        // matches "xy;abz" but not "xabz". The short code and name match anywhere, and foodCode
        // matches only as a prefix.
        val finalKey = ";$key"
        val results = searchSource.filter { it.mdSupplementaryFoodMnemonicCode?.contains(finalKey) == true
                || it.mdSupplementaryFoodMnemonicCodeShort?.contains(key) == true
                || it.foodName.contains(key)
                || it.foodCode.startsWith(key)
        }

        menuAdapter.foods = results
    }

    // 释放搜索对象，调用该方法时，应该隐藏进度条。
    private fun disposeSearch() {
        // The progress bar is hidden only when a still-active search was cancelled.
        if (foodObserver != null && !foodObserver!!.isDisposed) {
            foodObserver!!.dispose()
            // 隐藏进度条
            findViewById<ProgressBar>(R.id.pb_menu_fast_search_progress)?.visibility = View.GONE
        }
    }

    //////////////////////////////////////////////////////搜索进度条显示///////////////////////////////////////////

    /**
     * 说明：首字母、拼音搜索进度条显示观察者
     */
    private inner class FoodConcatObserver : DisposableObserver<List<FoodModel>>() {

        override fun onStart() {
            super.onStart()
            val pbFastSearchProgress = findViewById<ProgressBar>(R.id.pb_menu_fast_search_progress)
            // Shown when the subscription starts and hidden on the first result, on completion or
            // on error.
            pbFastSearchProgress.visibility = View.VISIBLE
        }

        override fun onNext(t: List<FoodModel>) {
            val pbFastSearchProgress = findViewById<ProgressBar>(R.id.pb_menu_fast_search_progress)
            pbFastSearchProgress.visibility = View.INVISIBLE

            t?.let {
                // 副屏多图开启时，搜索分类。
                val swSecScreenPic = findViewById<SwitchCompat>(R.id.sw_sec_screen_pic)
                // Clears the marked food in the old list before it is replaced.
                if (swSecScreenPic.isChecked) {
                    // 修改菜品所有的默认状态
                    menuAdapter.foods.filter { it.addFood == false }.forEach { it.addFood = true }
                }
                // A search result replaces the grid's contents. An error leaves the grid
                // unchanged.
                menuAdapter.foods = it
            }
        }

        override fun onComplete() {
            val pbFastSearchProgress = findViewById<ProgressBar>(R.id.pb_menu_fast_search_progress)
            pbFastSearchProgress.visibility = View.INVISIBLE
        }

        override fun onError(e: Throwable) {
            val pbFastSearchProgress = findViewById<ProgressBar>(R.id.pb_menu_fast_search_progress)
            pbFastSearchProgress.visibility = View.INVISIBLE
        }
    }

    /*
    * 获取菜品的标签列表
    * */
    private fun initRecommendData(foods: List<FoodModel>) {
        //获取标签
        val tagName = LinkedHashSet<String>()
        // The LinkedHashSet keeps tags in first-seen order and drops duplicates across foods.
        tagModelList.clear()
        foods.forEach { foodModel ->
            foodModel.tagNames.split(",").forEach {
                if (it.isNotEmpty()) {
                    tagName.add(it)
                }
            }
        }
        tagName.forEach { tagModelList.add(MenuRecommendModel(tagName = it)) }

        // Eight tags or fewer are shown as they are, with no toggle entry.
        if (tagModelList.size <= 8) {
            recommendAdapter.recommends = tagModelList
        } else {
            //取出前7个推荐
            packTagModelList = tagModelList.subList(0, 7).toMutableList()
            //添加“更多”标签
            packTagModelList.add(MenuRecommendModel(tagName = not(R.string.c_place_order_menu_recommend_all), isShowAll = true))
            recommendAdapter.recommends = packTagModelList
            //添加“收起”标签
            tagModelList.add(MenuRecommendModel(tagName = not(R.string.c_place_order_menu_recommend_pack_up), isShowAll = false))
        }
    }

    /**
     * Returns the category's foods that carry every selected tag.
     */
    private fun getRecommendFood(): List<FoodModel> {
        val categoryFoodLst = foodInfo.getFoods(category)
        // With no selected tag or an empty category, the recommendation pictures are closed and
        // the whole category is returned.
        if (this.keyWordsTagList.isEmpty() || categoryFoodLst.isEmpty()) {
            closeSecScreenRecommendPic()
            return categoryFoodLst
        }

        // 收集选中的菜品
        val result = mutableSetOf<FoodModel>()
        categoryFoodLst.forEach { foodModel ->
            val tagList = foodModel.tagNames.split(",")
            //若所选择的标签全在
            if (keyWordsTagList.all { tagList.contains(it.tagName) }) {
                result += foodModel
            }
        }
        val resultList = result.toList()

        if (Config.getSecScreenRecommendPic() && resultList.isEmpty()) {
            closeSecScreenRecommendPic()
        }

        // 副屏推荐菜品开启时
        if (Config.getSecScreenRecommendPic() && resultList.isNotEmpty()) {
            // Sends at most the first ten matches to the secondary screen.
            SecScreenController.renderSecScreenRecommendPicList(if (resultList.size > 10) resultList.subList(0, 10) else resultList)
        }

        // 结果
        return resultList
    }

    private fun closeSecScreenRecommendPic() {
        SecScreenController.renderSecScreenRecommendClose()
        SecScreenController.renderSecScreenPicClose()
    }

    /**
     * Keeps the picture open when recommendations and recommendation pictures are both on, a tag
     * is selected, and exactly one food is displayed.
     */
    private fun closeSecScreenPic() {
        // 开启副屏推荐大图，默认选中只有一个菜品展示副屏大图,再次搜索展示的是推荐菜品，推荐菜品需要展示
        if (Config.getPlaceOrderShowRecommend()
                && Config.getSecScreenRecommendPic()
                && menuAdapter.foods.size == 1
                && keyWordsTagList.isNotEmpty()) {
            return
        }
        SecScreenController.renderSecScreenPicClose()
    }

    /**
     * 说明：推荐标签开关变化观察者
     */
    private inner class RecommendChangeObserver : Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            t?.let {
                // Toggling clears the selected tags, shows or hides the tag list and reloads its
                // tags, then rebuilds the grid from the first category.
                keyWordsTagList.clear()
                if (it) {
                    findViewById<MaxHeightRecyclerView>(R.id.rcy_recommend).visibility = View.VISIBLE
                    initRecommendData(foodInfo.foods)
                } else {
                    findViewById<MaxHeightRecyclerView>(R.id.rcy_recommend).visibility = View.GONE
                }
                categoryAdapter.notifyItemChanged(0)
                if (categoryAdapter.categories.isNotEmpty()) {
                    onCategoryClick(categoryAdapter.categories[0])
                }
            }
        }
    }

    private inner class RecommendPicChangedObserver : Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            t?.let {
                if (it) {
                    // Called for its side effect of pushing recommendation pictures; the returned
                    // list is not used.
                    getRecommendFood()
                } else {
                    SecScreenController.renderSecScreenRecommendClose()
                }
            }
        }
    }

    /**
     * 说明：点菜页最后点选菜品观察者
     */
    private inner class LastFoodObserver : Observer<OrderFoodModel> {
        override fun onChanged(t: OrderFoodModel?) {
            lastSelectedFood = t
        }
    }

    /**
     * 说明：菜品售卖时间变化观察者
     */
    private inner class FoodSaleTimeChangedObserver : Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            // Null is ignored. Only the foods currently displayed get their sale flags recomputed
            // and redrawn.
            t ?: return
            menuAdapter.foods.forEach { it.isFoodCanSale = it.foodCanSell() }
            menuAdapter.notifyDataSetChanged()
        }
    }
}
