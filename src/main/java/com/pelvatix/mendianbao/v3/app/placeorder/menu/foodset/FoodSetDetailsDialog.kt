/*
 * Lets the user fill the slots of a set food and attach flavor, recipe and garnish requirements to
 * each chosen item, then hands back the edited set. initData flattens the set's categories into
 * selectedList, where each FoodSetSelectionCategory header is followed by its
 * FoodSetSelectionSelected slots. The left list shows that list, and the grid shows the candidates
 * of currentSelected. Clicking a candidate fills the current slot; for arbitrary categories it
 * also inserts a fresh empty slot. The requirement panel edits the current slot's item and
 * re-renders from lastSelectedFood, with flavor lists cached per food key and garnish foods per
 * tag ID. On confirm, each header's items are rebuilt from the slots after it and the set is
 * passed to onConfirmListener.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.menu.foodset

import android.arch.lifecycle.Observer
import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.BaseLifeCycleAwareDialog
import com.pelvatix.mendianbao.v3.app.misc.OnPositionClickListener
import com.pelvatix.mendianbao.v3.app.more.soldout.viewmodel.FlavorRecipeViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.menu.utils.childFoodCanSell
import com.pelvatix.mendianbao.v3.app.placeorder.menu.utils.foodCanSell
import com.pelvatix.mendianbao.v3.app.placeorder.requirement.TeaSecBatchGroupAdapter
import com.pelvatix.mendianbao.v3.app.placeorder.requirement.TeaSecFlavorGroupAdapter
import com.pelvatix.mendianbao.v3.app.placeorder.requirement.TeaSecRecipeGroupAdapter
import com.pelvatix.mendianbao.v3.app.placeorder.requirement.util.OrderPropertyType
import com.pelvatix.mendianbao.v3.app.placeorder.requirement.util.renderFlavorAndRecipe
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.util.SkinUtil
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
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodSetItemModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.GetTasteAndMakingMethodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodBundle
import com.pelvatix.mendianbao.v3.core.service.basedata.TasteAndMakingMethodParams
import com.pelvatix.mendianbao.v3.core.service.food.flavor.switchFlavor
import com.pelvatix.mendianbao.v3.core.util.toNoNullEmptyInt

import java.math.BigDecimal

import kotlinx.android.synthetic.main.dialog_place_order_food_set_details.*

import timber.log.Timber

/**
 * width has a default but comes before required parameters, so callers who leave it out must pass
 * the later arguments by name.
 */
class FoodSetDetailsDialog(
  context: Context,
  setFood: FoodModel,
  private val width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
  private val orderViewModel: OrderViewModel,
  private val flavorRecipeViewModel: FlavorRecipeViewModel
) : BaseLifeCycleAwareDialog(context, R.style.common_dialog) {

  /**
   * The dialog edits this deepCopy of setFood; the confirm button rewrites its categories' items
   * and hands it to onConfirmListener.
   */
  val food = setFood.deepCopy()

  var onConfirmListener: ((FoodModel) -> Unit)? = null

  /**
   * Flat list shown by selectedAdapter: each category header is followed by that category's slots,
   * in set order. initData always starts with a header, so the first slot, if any, sits at index
   * 1, which getSelectedPosition and renderFood() rely on.
   */
  private var selectedList = mutableListOf<FoodSetSelection>()

  private val selectedAdapter = FoodSetSelectedDetailsAdapter()

  /**
   * Slot that candidate clicks and requirement edits apply to; it is null before renderFood()
   * finds a slot, or after the current slot is deleted when its category has no empty slot left.
   */
  private var currentSelected: FoodSetSelectionSelected? = null

  /**
   * Candidates of the current slot; candidate click positions index into this list.
   */
  private var candidateList = emptyList<FoodSetItemModel>()

  private val candidateAdapter = FoodSetCandidateAdapter()

  private val getOrderNoteLstUseCase = App.service.create(::GetOrderNoteLstUseCase)

  private val getFoodBatchUseCase = App.service.create(::GetFoodBatchUseCase)

  private val flavorAdapter = TeaSecFlavorGroupAdapter()

  private val recipeAdapter = TeaSecRecipeGroupAdapter()

  private val batchAdapter = TeaSecBatchGroupAdapter()

  private var flavorNotes = listOf<OrderNoteModel>()

  private var recipeNotes = listOf<OrderNoteModel>()

  /**
   * Rendered flavor choices per food key, built by renderFlavor and cleared on a taste and making
   * method event and on dismiss.
   */
  private val flavorMap = hashMapOf<String, List<OrderNoteModel>>()

  /**
   * Garnish foods per batching tag ID, written only by FoodBatchGroupObserver.
   */
  private val batchMap = hashMapOf<String, List<FoodModel>>()

  /**
   * Food whose requirements the panel shows; every render method stores the food it was given
   * here, and tab switches and the taste observer re-render from it.
   */
  private var lastSelectedFood: FoodModel? = null

  /**
   * Rows handed to batchAdapter, rebuilt by renderBatch and appended to by FoodBatchGroupObserver
   * responses that are accepted.
   */
  private val batchFoodList = mutableListOf<FoodModel>()

  /**
   * Generation counter raised on every renderBatch; each FoodBatchGroupObserver captures it when
   * created and compares it on arrival.
   */
  private var batchRenderCount = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.dialog_place_order_food_set_details)
    // Docks the dialog to the right edge at the given width and full height.
    window.setGravity(Gravity.RIGHT)
    window.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
    setCanceledOnTouchOutside(false)
    init()
  }

  private fun init() {
    // initView must run first because it installs the tab listener that fetchNotes fires by
    // checking the flavor tab; renderFood() needs the list that initData builds.
    initView()
    initData()
    renderFood()
    initListener()
    bindModel()
    fetchNotes()
  }

  /**
   * Shows either the requirement panel or the candidate grid. The label and icon name the next
   * action, so with the panel closed they show the open string and icon.
   */
  private fun initRequirement(isOpen: Boolean) {
    fl_requirement.visibility = isOpen.toShowOrGone()
    rv_pofs_candidate_list.visibility = (!isOpen).toShowOrGone()
    tv_requirement.text = if (!isOpen) not(R.string.c_place_order_requirement_open) else not(R.string.c_place_order_requirement_close)
    iv_status.setBackgroundResource(if (!isOpen) R.drawable.ic_open else R.drawable.ic_close)
  }

  private fun initListener() {
    // Opening needs a current slot whose item has a food key; otherwise a toast is shown and
    // nothing changes.
    ll_requirement.setOnClickListener {
      val visibility = fl_requirement.visibility
      if (visibility == View.VISIBLE) {
        initRequirement(false)
      } else {
        val foodKey = currentSelected?.selected?.foodKey
        if (foodKey.isNullOrEmpty()) {
          ToastUtil.showNegativeIconToast(context, not(R.string.m_place_order_requirement_choose_set_food))
          return@setOnClickListener
        }
        initRequirement(true)
        // RadioGroup.check does not report an id that is already checked, so renderFlavor is
        // called directly to refresh the list in every case.
        rg_porm_container.check(R.id.rb_porm_flavor)
        renderFlavor(lastSelectedFood)
      }
    }

    // When the deleted slot was current, focus moves to an empty slot of the same category (or
    // null if none), lastSelectedFood is cleared and the panel closes. The category's chooseCount
    // is then recounted from the filled slots left, e.g. three filled slots drop to chooseCount 2
    // after one deletion.
    selectedAdapter.onPositionDelListener = {
      if (it is FoodSetSelectionSelected) {
        selectedList.remove(it)
        val areEqual = currentSelected == it
        if (areEqual) {
          val selected = selectedList
            .filterIsInstance<FoodSetSelectionSelected>()
            .firstOrNull { it1 ->
              it1.foodCategoryName == it.foodCategoryName &&
                it1.selected == null
            }
          selected?.isSelected = true
          currentSelected = selected
          lastSelectedFood = null
          if (fl_requirement.visibility == View.VISIBLE) {
            initRequirement(false)
          }
        }
        selectedAdapter.notifyDataSetChanged()
        val category = selectedList
          .filterIsInstance<FoodSetSelectionCategory>()
          .firstOrNull { it1 ->
            it1.category.foodCategoryName == it.foodCategoryName
          }
        category?.category?.chooseCount = getChooseCount(it.foodCategoryName)
      }
    }
  }

  /**
   * Counts filled slots in a category, by default the current slot's; empty slots never count.
   * When no slot is current, the name falls back to an empty string.
   */
  private fun getChooseCount(foodCategoryName: String = currentSelected?.foodCategoryName ?: ""): Int {
    return selectedList
      .filterIsInstance<FoodSetSelectionSelected>()
      .filter {
        it.foodCategoryName == foodCategoryName &&
          it.selected != null
      }
      .size
  }

  override fun dismiss() {
    // Drops both caches and disposes both use cases before the dialog closes.
    flavorMap.clear()
    batchMap.clear()
    getOrderNoteLstUseCase.dispose()
    getFoodBatchUseCase.dispose()
    super.dismiss()
  }

  /**
   * Leaves exactly one highlighted slot, the current one, or none when currentSelected is null.
   */
  private fun initSelectedState() {
    selectedList
      .filterIsInstance<FoodSetSelectionSelected>()
      .forEach {
        it.isSelected = false
      }
    currentSelected?.isSelected = true
    selectedAdapter.notifyDataSetChanged()
  }

  /**
   * Position of the current slot, or 1 (the first slot after the leading header) when nothing is
   * current.
   */
  private fun getSelectedPosition() = currentSelected?.let {
    selectedList.indexOf(it)
  } ?: 1

  private fun initView() {
    tv_partial_dialog_header_title.text = food.foodName
    btn_partial_dialog_header_left.setOnClickListener {
      dismiss()
    }
    btn_partial_dialog_header_right.visibility = View.INVISIBLE
    btn_pofs_confirm.setOnClickListener {
      // For each header, takes the chooseCount entries right after it and keeps only filled slots.
      // Example: a header at 4 with chooseCount 2 reads entries 5 and 6, and mapNotNull drops any
      // that are empty.
      for ((position, temp) in selectedList.withIndex()) {
        if (temp is FoodSetSelectionCategory) {
          temp.category.items = selectedList.subList(position + 1, (position + 1 + temp.category.chooseCount))
            .filterIsInstance<FoodSetSelectionSelected>()
            .mapNotNull {
              it.selected
            }
        }
      }
      Timber.v("onConfirm(): ${food.setFoodDetailJson}")
      onConfirmListener?.invoke(food)
      dismiss()
    }

    selectedAdapter.mOnPositionClickListener = (object : OnPositionClickListener {
      // Focusing a slot shows its candidates. An empty slot closes the panel; a filled one renders
      // the checked tab for its food, which also sets lastSelectedFood.
      override fun onPositionClick(position: Int) {
        val tmp = selectedList[position]
        if (tmp is FoodSetSelectionSelected) {
          currentSelected = tmp
          initSelectedState()
          candidateList = tmp.candidates
          candidateAdapter.foods = candidateList
          val _foodKey = tmp.selected?.foodKey
          if (_foodKey.isNullOrEmpty()) {
            if (fl_requirement.visibility == View.VISIBLE) {
              initRequirement(false)
            }
            return
          }
          val food = App.service.basicData.foodInfo.getFoodByFoodKey(_foodKey!!)
          renderFood(food)
        }
      }
    })

    candidateAdapter.mOnPositionClickListener = (object : OnPositionClickListener {
      override fun onPositionClick(position: Int) {
        // Slots that cannot be modified ignore candidate clicks
        if (currentSelected?.modifiable == 0) return
        if (currentSelected?.isArbitrarily == true) {
          initArbitrarily(position)
        } else {
          // The candidate model is stored as it is, so the slot's previous item, along with any
          // requirements on it, is replaced. The panel is not re-rendered here; only
          // lastSelectedFood follows the pick.
          val model = candidateList[position]
          currentSelected?.selected = model
          selectedAdapter.notifyItemChanged(getSelectedPosition())
          // Confirm is enabled only once every non-arbitrary slot is filled.
          btn_pofs_confirm.isEnabled = checkComplete()
          val foodKey = model.foodKey
          lastSelectedFood = App.service.basicData.foodInfo.getFoodByFoodKey(foodKey)
        }
      }
    })

    val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    // The divider drawable follows the night or day theme reported by SkinUtil.
    val splitLine = if (SkinUtil.isNightTheme()) R.drawable.s_split_line_horizontal_night else R.drawable.s_split_line_horizontal
    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, splitLine))
    // Change animations are off, so notifyItemChanged redraws a slot without a crossfade.
    rv_pofs_selected_list.apply {
      adapter = selectedAdapter
      layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
      (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
      addItemDecoration(dividerItemDecoration)
    }

    rv_pofs_candidate_list.apply {
      adapter = candidateAdapter
      layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
    }

    rv_porm_flavor.apply {
      setHasFixedSize(true)
      layoutManager = GridLayoutManager(context, 3)
      adapter = flavorAdapter
    }

    rv_porm_recipe.apply {
      setHasFixedSize(true)
      layoutManager = GridLayoutManager(context, 3)
      adapter = recipeAdapter
    }

    rv_porm_garnish.apply {
      setHasFixedSize(true)
      layoutManager = GridLayoutManager(context, 3)
      adapter = batchAdapter
    }

    // Each tab shows only its own list and re-renders lastSelectedFood for that kind of
    // requirement.
    rg_porm_container.setOnCheckedChangeListener { _, checkedId ->
      when (checkedId) {
        R.id.rb_porm_flavor -> {
          onPageChange(0)
        }
        R.id.rb_porm_recipe -> {
          onPageChange(1)
        }
        R.id.rb_porm_garnish -> {
          onPageChange(2)
        }
      }
    }

    renderShowGroup()

    flavorAdapter.onItemClickListener = {
      addRequirement(it)
    }

    flavorAdapter.onFlavorChangeListener = {
      changeFlavor(it)
    }

    recipeAdapter.onItemClickListener = {
      addRecipeRequirement(it)
    }

    batchAdapter.onItemClickListener = {
      addBatch(it)
    }
  }

  /**
   * Inserts a new empty arbitrary slot of the current category at index and makes it current, so
   * the next candidate click fills it. lastSelectedFood becomes null because the new slot has no
   * food key.
   */
  private fun addFooter(index: Int) {
    currentSelected?.run {
      this.isSelected = false
      val selected = FoodSetSelectionSelected(2, null, true, this.foodCategoryName, this.candidates, true)
      selectedList.add(index, selected)
      currentSelected = selected
      if (fl_requirement.visibility == View.VISIBLE) {
        initRequirement(false)
      }
      val foodKey = currentSelected?.selected?.foodKey ?: ""
      lastSelectedFood = if (foodKey.isEmpty()) {
        null
      } else {
        App.service.basicData.foodInfo.getFoodByFoodKey(foodKey)
      }
    }
  }

  /**
   * On an empty arbitrary slot, a click fills it and inserts another empty slot after it, allowing
   * at most 50 filled slots per category; on a filled slot it replaces the item. Example: with 2
   * filled slots and the empty current slot at 7, a click fills 7, inserts an empty slot at 8 and
   * sets chooseCount to 3.
   */
  private fun initArbitrarily(position: Int) {

    currentSelected?.let {
      if (it.isArbitrarily && it.selected == null) {
        if (getChooseCount() < 50) {
          val selectedPosition = getSelectedPosition()
          val model = candidateList[position]
          currentSelected?.selected = model
          // The position is read before the insert; addFooter then moves currentSelected to the
          // new slot, which has the same category name that getChooseCount uses below.
          addFooter(selectedPosition + 1)
          val category = selectedList
            .filterIsInstance<FoodSetSelectionCategory>()
            .firstOrNull { it1 ->
              it1.category.foodCategoryName == it.foodCategoryName
            }
          category?.category?.chooseCount = getChooseCount()
          selectedAdapter.notifyDataSetChanged()
        } else {
          ToastUtil.showNegativeIconToast(context, R.string.c_place_order_food_set_arbitrarily_add_limit)
        }
      } else {
        val model = candidateList[position]
        currentSelected?.selected = model
        selectedAdapter.notifyItemChanged(getSelectedPosition())
        btn_pofs_confirm.isEnabled = checkComplete()
        val foodKey = model.foodKey
        lastSelectedFood = App.service.basicData.foodInfo.getFoodByFoodKey(foodKey)
      }
    }

  }

  private fun bindModel() {
    // Each observer is registered with this dialog as lifecycle owner.
    orderViewModel.soldoutEvent.observe(this, SoldoutObserver())

    flavorRecipeViewModel.tasteAndMakingMethodSuccessEvent.observe(
        this,
        TasteAndMakingMethodObserver()
    )

    orderViewModel.foodSaleTimeChangedEvent.observe(this, FoodSaleChangeObserver())
  }

  private fun onPageChange(position: Int) {
    rv_porm_flavor.visibility = (position == 0).toShowOrGone()
    rv_porm_recipe.visibility = (position == 1).toShowOrGone()
    rv_porm_garnish.visibility = (position == 2).toShowOrGone()
    renderFood(lastSelectedFood)
  }

  private fun renderShowGroup() {

    flavorAdapter.isFlatten = false

    recipeAdapter.isFlatten = false

    batchAdapter.isFlatten = false

  }

  /**
   * Appends the current slot's batchList to currentFood's and, unless initFlavor is false, copies
   * its foodRemark too.
   */
  private fun initBatchFood(currentFood: FoodSetItemModel? = null, initFlavor: Boolean = true) {
    val temp = selectedList[getSelectedPosition()]
    if (temp is FoodSetSelectionSelected) {
      val mutableBatchList = temp.selected?.batchList ?: mutableListOf()

      if (initFlavor && currentFood != null) {
        currentFood.foodRemark = temp.selected?.foodRemark ?: ""
      }

      currentFood?.batchList?.addAll(mutableBatchList)
    }
  }

  /**
   * Appends the current slot's recipeRequirementList to currentFood's.
   */
  private fun initRecipeFood(currentFood: FoodSetItemModel? = null) {
    val temp = selectedList[getSelectedPosition()]
    if (temp is FoodSetSelectionSelected) {
      val mutableRecipeList = temp.selected?.recipeRequirementList ?: mutableListOf()
      currentFood?.recipeRequirementList?.addAll(mutableRecipeList)
    }
  }

  private fun initFlavor(currentFood: FoodSetItemModel? = null) {
    val temp = selectedList[getSelectedPosition()]
    if (temp is FoodSetSelectionSelected) {
      currentFood?.foodRemark = temp.selected?.foodRemark ?: ""
    }
  }

  /**
   * Toggles a recipe on the current slot's item. Entries with the same name and a compareTo-equal
   * addPriceValue are removed, so 2.0 and 2.00 count as the same; otherwise canAddRecipeFood
   * decides whether it may be added.
   */
  private fun addRecipeRequirement(model: OrderNoteModel) {
    val temp = selectedList[getSelectedPosition()]
    if (temp is FoodSetSelectionSelected) {
      val list = temp.selected?.recipeRequirementList ?: mutableListOf()
      if (list.isRecipeExist(model)) {
        (selectedList[getSelectedPosition()] as FoodSetSelectionSelected).selected?.recipeRequirementList =
          (list.filter {
            !(it.notesName == model.notesName &&
              it.addPriceValue.compareTo(model.addPriceValue) == 0)
          })
            .toMutableList()
        selectedAdapter.notifyItemChanged(getSelectedPosition())
        recipeAdapter.notifySelected(model, false)
      } else {
        if (model.canAddRecipeFood(context, recipeAdapter.datas, currentSelected)) {
          addRecipeFood(model)
        }
      }
    }
  }

  /**
   * Stores a deepCopy of the slot's item with the new recipe first in its list. The recipe's
   * number comes from noteNumber, using the item's number (1 when absent) and the order's person
   * count.
   */
  private fun addRecipeFood(model: OrderNoteModel) {
    val currentFood = currentSelected?.selected?.deepCopy()
    if (selectedList[getSelectedPosition()] is FoodSetSelectionSelected) {
      initBatchFood(currentFood)
      initRecipeFood(currentFood)
      initFlavor(currentFood)
      val number = currentFood?.number ?: BigDecimal.ONE
      model.number =
        model.noteNumber(number, orderViewModel.orderValue.person.toBigDecimal())
      currentFood?.recipeRequirementList?.add(0, model)
      (selectedList[getSelectedPosition()] as FoodSetSelectionSelected).selected = currentFood
      recipeAdapter.notifySelected(model, true)
    }
    selectedAdapter.notifyItemChanged(getSelectedPosition())
  }

  /**
   * The copy goes through switchFlavor with the note's name, and checkedFlavors is then read back
   * from the stored item's foodRemark.
   */
  private fun addRequirement(model: OrderNoteModel) {
    val currentFood = currentSelected?.selected?.deepCopy()
    if (selectedList[getSelectedPosition()] is FoodSetSelectionSelected) {
      initBatchFood(currentFood)
      initRecipeFood(currentFood)
      initFlavor(currentFood)
      currentFood?.switchFlavor(model.notesName)
      (selectedList[getSelectedPosition()] as FoodSetSelectionSelected).selected = currentFood
      val foodRemark = (selectedList[getSelectedPosition()] as FoodSetSelectionSelected).selected?.foodRemark
          ?: ""
      flavorAdapter.checkedFlavors = foodRemark
    }
    selectedAdapter.notifyItemChanged(getSelectedPosition())
    flavorAdapter.notifyDataSetChanged()
  }

  /**
   * Sets the whole foodRemark to string instead of passing one note name to switchFlavor as
   * addRequirement does.
   */
  private fun changeFlavor(string: String) {
    val currentFood = currentSelected?.selected?.deepCopy()
    if (selectedList[getSelectedPosition()] is FoodSetSelectionSelected) {
      initRecipeFood(currentFood)
      initBatchFood(currentFood)
      currentFood?.foodRemark = string
      (selectedList[getSelectedPosition()] as FoodSetSelectionSelected).selected = currentFood
      val foodRemark = (selectedList[getSelectedPosition()] as FoodSetSelectionSelected).selected?.foodRemark
          ?: ""
      flavorAdapter.checkedFlavors = foodRemark
    }
    selectedAdapter.notifyItemChanged(getSelectedPosition())
    flavorAdapter.notifyDataSetChanged()
  }

  /**
   * Toggles a garnish. A list entry matches by foodKey plus the price of the model's only unit, or
   * by foodKey plus minPriceUnit price when the model has several units, with prices compared by
   * compareTo.
   */
  private fun addBatch(model: FoodModel) {
    val temp = selectedList[getSelectedPosition()]
    if (temp is FoodSetSelectionSelected) {
      val list = temp.selected?.batchList ?: mutableListOf()
      if (list.isBatchFoodExist(model)) {
        (selectedList[getSelectedPosition()] as FoodSetSelectionSelected).selected?.batchList =
          (list.filter {
            !(when (model.units.size == 1) {
              true ->
                it.foodKey == model.foodKey &&
                  it.units[0].price.compareTo(model.units[0].price) == 0
              false ->
                it.foodKey == model.foodKey &&
                  it.minPriceUnit.price.compareTo(model.minPriceUnit.price) == 0
            })
          })
            .toMutableList()
        selectedAdapter.notifyItemChanged(getSelectedPosition())
        batchAdapter.notifySelected(model, false)
      } else {
        if (model.canAddBatchFood(context, batchAdapter.datas, currentSelected, orderViewModel)) {
          addBatchFood(model)
        }
      }
    }
  }

  /**
   * Stores a deepCopy of the slot's item with batchFood first in its batchList.
   */
  private fun addBatchFood(batchFood: FoodModel) {
    val currentFood = currentSelected?.selected?.deepCopy()
    if (selectedList[getSelectedPosition()] is FoodSetSelectionSelected) {
      initRecipeFood(currentFood)
      initBatchFood(currentFood)
      initFlavor(currentFood)
      currentFood?.batchList?.add(0, batchFood)
      (selectedList[getSelectedPosition()] as FoodSetSelectionSelected).selected = currentFood
      batchAdapter.notifySelected(batchFood, true)
    }
    selectedAdapter.notifyItemChanged(getSelectedPosition())
  }

  /**
   * With notes enabled, the flavor tab is checked only after NoteObserver has the notes; otherwise
   * it is checked at once. Either way the tab listener runs the first render.
   */
  private fun fetchNotes() {
    if (App.service.basicData.shopParam.showNotes) {
      val params = GetOrderNoteLstUseCase.Params(
          filter = setOf(OrderNoteType.FLAVOR, OrderNoteType.RECIPE)
      )
      getOrderNoteLstUseCase.execute(NoteObserver(), params)
    } else {
      rg_porm_container.check(R.id.rb_porm_flavor)
    }
  }

  /**
   * Renders the given food for whichever tab is checked; nothing is rendered while no tab is
   * checked.
   */
  private fun renderFood(food: FoodModel?) {
    when (rg_porm_container.checkedRadioButtonId) {
      R.id.rb_porm_flavor -> {
        renderFlavor(food)
      }
      R.id.rb_porm_recipe -> {
        renderRecipe(food)
      }
      R.id.rb_porm_garnish -> {
        renderBatch(food)
      }
    }
  }

  /**
   * Flavor choices are the food's group flavors followed by the shop's flavor notes, built once
   * per food key; with no food only the notes are shown.
   */
  private fun renderFlavor(food: FoodModel?) {
    val foodRemark = currentSelected?.selected?.foodRemark
    flavorAdapter.checkedFlavors = foodRemark
    if (food == null) {
      flavorAdapter.datas = (flavorNotes).renderFlavorAndRecipe(TasteAndMakingMethodParams.Classify.TASTE)
    } else {
      val flavor: List<OrderNoteModel> =
        flavorMap[food.foodKey] ?: run {
          (food.getGroupFlavors() + flavorNotes).renderFlavorAndRecipe(TasteAndMakingMethodParams.Classify.TASTE)
            .also {
              flavorMap[food.foodKey] = it
            }
        }
      flavorAdapter.datas = flavor
    }
    lastSelectedFood = food
  }

  /**
   * Recipe choices are the food's group recipes followed by the recipe notes, rebuilt on every
   * call. Entries matching the slot's recipe list by name and compareTo-equal addPriceValue are
   * marked selected, and all are cleared when that list is empty.
   */
  private fun renderRecipe(food: FoodModel?) {
    val foodRecipeList = food?.getGroupRecipes()?.let {
      (it).renderFlavorAndRecipe(TasteAndMakingMethodParams.Classify.MAKING_METHOD) +
        (recipeNotes).renderFlavorAndRecipe(TasteAndMakingMethodParams.Classify.MAKING_METHOD)
    } ?: (recipeNotes).renderFlavorAndRecipe(TasteAndMakingMethodParams.Classify.MAKING_METHOD)
    (if (currentSelected?.selected?.recipeRequirementList.isNullOrEmpty()) {
      foodRecipeList.forEach {
        it.isSelected = false
      }
    } else {
      currentSelected?.selected?.recipeRequirementList?.let {
        foodRecipeList.filter { it1 ->
          it.any { it2 ->
            it1.notesName == it2.notesName &&
              it1.addPriceValue.compareTo(it2.addPriceValue) == 0
          }
        }.forEach { it1 ->
          it1.isSelected = true
        }
      }
    })
    recipeAdapter.datas = foodRecipeList
    lastSelectedFood = food
  }

  /**
   * Each row's index is its group's position in batchingFoodJson, so sortBy keeps groups in order
   * whether they came from batchMap at once or later from getFoodBatchUseCase.
   */
  private fun renderBatch(food: FoodModel?) {
    batchRenderCount++
    if (food == null) {
      batchAdapter.datas = emptyList()
    } else {
      val batchingFoodJson = food.batchingFoodJson
      batchFoodList.clear()
      if (batchingFoodJson.isNotEmpty()) {
        for (i in batchingFoodJson.indices) {
          val item = batchingFoodJson[i]
          val tagIDLst = item.batchingFoodTagID
          val batchOfFood = batchMap[tagIDLst]
          if (batchOfFood == null) {
            // Not cached yet: the observer fills the list when the request returns
            getFoodBatchUseCase.execute(
                FoodBatchGroupObserver(
                    tagIDLst,
                    item,
                    i),
                tagIDLst
            )
          } else {
            // transFoodModel re-tags the cached objects in place and clears their isSelected.
            batchOfFood.map {
              transFoodModel(it, item, i)
            }.apply {
              batchFoodList.addAll(this)
            }
          }
        }

        batchFoodList.sortBy { it.index }

        batchFoodList.forEach {
          it.foodCanSale = it.foodCanSell()
        }

        // Rows matching the slot's batchList by the same key and price rule as addBatch are marked
        // selected.
        val list = currentSelected?.selected?.batchList
        if (list == null || list.isEmpty()) {
          batchFoodList.forEach {
            it.isSelected = false
          }
        } else {
          batchFoodList.filter { it1 ->
            list.any { it2 ->
              when (it1.units.size == 1) {
                true ->
                  it2.foodKey == it1.foodKey &&
                    it2.units[0].price.compareTo(it1.units[0].price) == 0
                false ->
                  it2.foodKey == it1.foodKey &&
                    it2.minPriceUnit.price.compareTo(it1.minPriceUnit.price) == 0
              }
            }
          }.forEach {
            it.isSelected = true
          }
        }
        batchAdapter.datas = batchFoodList
      } else {
        batchAdapter.datas = emptyList()
      }
    }
    lastSelectedFood = food
  }

  /**
   * Per category, adds a header, then a filled slot for each preselected item that can sell, then
   * empty slots up to chooseCount. Example: chooseCount 3 with one such item gives a header, one
   * filled slot and two empty slots. Categories with canSwitch 2 get no prefilled slots,
   * chooseCount 0 and one empty arbitrary slot.
   */
  private fun initData() {
    val selectedList = mutableListOf<FoodSetSelection>()
    val setDetail = food.setFoodDetailJson
    setDetail?.foodLst?.forEach {
      if (it.canSwitch == 2) {
        selectedList.add(FoodSetSelectionCategory(it, true))
      } else {
        selectedList.add(FoodSetSelectionCategory(it, false))
      }
      var j = 0
      it.items.filter { it1 ->
        it1.selected && it1.childFoodCanSell() && it.canSwitch != 2
      }.forEach { it1 ->
        if (j == 0) {
          // Because j restarts per category, lastSelectedFood ends as the first prefilled food of
          // the last category that has one.
          lastSelectedFood = App.service.basicData.foodInfo.getFoodByFoodKey(it1.foodKey)
        }
        j++
        selectedList.add(FoodSetSelectionSelected(it.canSwitch, it1, false, it.foodCategoryName, it.items))
      }
      if (it.canSwitch == 2) {
        it.chooseCount = 0
        selectedList.add(FoodSetSelectionSelected(it.canSwitch, null, true, it.foodCategoryName, it.items))
      } else {
        // With more prefilled items than chooseCount, count is negative and no empty slot is
        // added.
        val count = it.chooseCount - j
        for (i in 0 until count) {
          selectedList.add(FoodSetSelectionSelected(it.canSwitch, null, false, it.foodCategoryName, it.items))
        }
      }
    }
    this.selectedList = selectedList
  }

  /**
   * Focuses the slot right after the first header and shows its candidates.
   */
  private fun renderFood() {
    if (selectedList.size > 1 && selectedList[1] is FoodSetSelectionSelected) {
      val selected = selectedList[1] as FoodSetSelectionSelected
      currentSelected = selected
      selected.isSelected = true
      candidateList = selected.candidates
      candidateAdapter.foods = candidateList
    }
    selectedAdapter.items = selectedList
    btn_pofs_confirm.isEnabled = checkComplete()
  }

  /**
   * True when no non-arbitrary slot is empty; empty arbitrary slots never block confirm.
   */
  private fun checkComplete() = selectedList
    .none {
      it is FoodSetSelectionSelected && !it.isArbitrarily && it.selected == null
    }

  /**
   * Mutates foodModel in place with its group's tag, limits and position, and returns that same
   * object. An empty limit becomes LIMIT_NO.
   */
  private fun transFoodModel(foodModel: FoodModel, foodBatchingModel: FoodBatchingModel, index: Int): FoodModel {
    return foodModel.apply {
      batchingFoodTagName = foodBatchingModel.batchingFoodTagName
      batchingFoodTagID = foodBatchingModel.batchingFoodTagID
      maxNum = foodBatchingModel.maxNum.toNoNullEmptyInt()
      minNum = foodBatchingModel.minNum.toNoNullEmptyInt()
      limit = foodBatchingModel.limit.ifEmpty { OrderPropertyType.LIMIT_NO.value }
      this.index = index
      this.isSelected = false
    }
  }

  /**
   * Recomputes sellability of the shown garnish rows after a sale time change.
   */
  private fun renderBatchFoodSaleTime() {
    batchAdapter.datas.forEach {
      it.foodCanSale = it.foodCanSell()
    }
    batchAdapter.notifyDataSetChanged()
  }

  /**
   * Splits notes by type. Recipe notes get LIMIT_NO, flavor notes get ADDITION_SINGLE, and both
   * have their group name wrapped in the note-group string. Checking the flavor tab afterwards
   * runs the first render.
   */
  private inner class NoteObserver : DefaultObserver<List<OrderNoteModel>>() {
    override fun onNext(data: List<OrderNoteModel>) {
      super.onNext(data)
      data.groupBy { it.notesType }.apply {
        get(OrderNoteType.FLAVOR)?.run { flavorNotes = this }
        get(OrderNoteType.RECIPE)?.run { recipeNotes = this }
      }
      recipeNotes.forEach {
        it.limit = OrderPropertyType.LIMIT_NO.value
        it.groupName = String.format(not(R.string.c_place_order_requirement_group_note), it.groupName)
      }
      flavorNotes.forEach {
        it.additionSingle = OrderPropertyType.ADDITION_SINGLE.value
        it.groupName = String.format(not(R.string.c_place_order_requirement_group_note), it.groupName)
      }
      rg_porm_container.check(R.id.rb_porm_flavor)
    }

    override fun onError(throwable: Throwable) {
      super.onError(throwable)
      handleError(context, throwable)
    }
  }

  /**
   * Delivers one garnish group's foods for the renderBatch generation that created it.
   */
  inner class FoodBatchGroupObserver(
    private val tagIDLst: String,
    private val foodBatchingModel: FoodBatchingModel,
    private val index: Int
  ) : DefaultObserver<List<FoodModel>>() {
    private val renderCount = batchRenderCount

    override fun onNext(t: List<FoodModel>) {
      super.onNext(t)
      // Responses that arrive while no food is selected, or after a newer batch render, are
      // dropped and not cached, so the next render requests them again.
      if (lastSelectedFood != null && renderCount == batchRenderCount) {
        // The map result is discarded; transFoodModel has already mutated the elements of t, which
        // are then appended, sorted by group position and cached under tagIDLst.
        t.map {
          transFoodModel(it, foodBatchingModel, index)
        }.apply {
          batchFoodList.addAll(t)
        }

        batchFoodList.sortBy { it.index }

        batchFoodList.forEach {
          it.foodCanSale = it.foodCanSell()
        }

        batchAdapter.datas = batchFoodList
        batchMap[tagIDLst] = t
      }
    }
  }

  private inner class SoldoutObserver : Observer<SoldOutFoodBundle> {
    override fun onChanged(t: SoldOutFoodBundle?) {
      // Hands the sold-out bundle to batchAdapter.
      batchAdapter.soldOutBundle = t
    }
  }

  private inner class TasteAndMakingMethodObserver : Observer<GetTasteAndMakingMethodModel> {
    override fun onChanged(t: GetTasteAndMakingMethodModel?) {
      // Only the flavor cache is cleared, and only the flavor or recipe tab is re-rendered; the
      // garnish tab is left as it is.
      flavorMap.clear()
      when (rg_porm_container.checkedRadioButtonId) {
        R.id.rb_porm_flavor -> renderFlavor(lastSelectedFood)
        R.id.rb_porm_recipe -> renderRecipe(lastSelectedFood)
      }
    }
  }

  private inner class FoodSaleChangeObserver : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
      // Null events are ignored.
      if (t == null) return
      renderBatchFoodSaleTime()
    }
  }

}
