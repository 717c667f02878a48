/*
 * Shows the running promotions as a bar whose list scrolls sideways, and lets the user apply one
 * by tapping it. Promotions arrive through onPromotionsFound, and the bar's views are wired in
 * onViewInflated. Both use the same lazily made adapter, so they can run in either order. Taps go
 * to excutePromotion, and the "more" button hands the full list to showMorePromotions. The bar
 * hides while a bulk operation runs on the button pad.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.foodpromotion

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.Button

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.ExcuteV2Model

/**
 * @class BarFoodPromotionView
 *
 * @description 营销弹层
 */
@SuppressLint("ViewConstructor")
class BarFoodPromotionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseFoodPromotionView(context, attrs) {

  /**
   * Made on first use, so the same adapter is used whether onPromotionsFound or onViewInflated runs
   * first; onPromotionsFound may run from the base class's init, before this class's fields are set.
   */
  private lateinit var promotionAdapter: FoodPromotionAdapter
  private val adapter: FoodPromotionAdapter
    get() {
      if (!::promotionAdapter.isInitialized) promotionAdapter = FoodPromotionAdapter()
      return promotionAdapter
    }

  private var btnClose: Button? = null
  private var btnMore: Button? = null
  private var rvPromotions: RecyclerView? = null

  /**
   * Fetched with the activity as owner, so this view shares one ButtonPadViewModel with everything
   * else in that activity that asks for it.
   */
  private var buttonPadViewModel: ButtonPadViewModel

  override val layoutId = R.layout.view_place_order_food_promotion_bar

  init {
    // The view's context must be an AppCompatActivity, or this cast throws.
    buttonPadViewModel =
        ViewModelProviders.of(context as AppCompatActivity, MdServiceViewModelFactory)
            .get(ButtonPadViewModel::class.java)
    bindModel()
  }

  override fun onPromotionsFound(promotions: List<ExcuteV2Model>) {
    adapter.items = promotions
    // The bar shows only when the autoFoodPromotion setting is on and at least one promotion
    // exists. For example, with the setting on and an empty list it is gone.
    if (!Config.autoFoodPromotion || promotions.isEmpty()) gone() else visible()
  }

  override fun onViewInflated(realView: View) {
    btnClose = realView.findViewById(R.id.btn_food_promotion_hide)
    btnMore = realView.findViewById(R.id.btn_food_promotion_more)
    rvPromotions = realView.findViewById(R.id.rv_food_promotion_list)

    rvPromotions?.setHasFixedSize(true)
    // Two spans in horizontal orientation give two rows of items that scroll left and right.
    rvPromotions?.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
    rvPromotions?.adapter = adapter
    adapter.onItemClickListener = {
      excutePromotion(it)
    }
    btnClose?.setOnClickListener { gone() }
    // Passes the list held at the moment of the tap, so later updates to items are included.
    btnMore?.setOnClickListener { showMorePromotions(adapter.items) }
  }

  private fun bindModel() {
    // Observed with the activity as lifecycle owner, so updates stop when the activity is
    // destroyed.
    buttonPadViewModel.bulkOperationEvent.observe(context as AppCompatActivity, Observer { start ->
      start?.run {
        // A null event is ignored. true (bulk operation started) always hides the bar. false shows
        // it again only if the setting is on and items exist: setting on, 3 items, false gives
        // visible.
        if (!Config.autoFoodPromotion || adapter.items.isEmpty() || this) gone() else visible()
      }
    })
  }
}
