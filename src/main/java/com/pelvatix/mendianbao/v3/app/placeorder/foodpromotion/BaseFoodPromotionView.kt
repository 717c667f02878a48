/*
 * Shows automatic food promotions for the order food currently selected in the activity's
 * OrderViewModel, and applies the promotion the user picks. A change of selection runs
 * queryPromotion, which checks that the food qualifies and then starts a composite promotion
 * query. If the order has no saasOrderKey yet, that query also creates the order; a SharedQuery
 * held by the activity tracks this for every view of this kind, so a selection made meanwhile
 * waits and re-queries when the result arrives. PromotionObserver writes the returned order back
 * and passes the promotions to the subclass through onPromotionsFound. excutePromotion builds the
 * optional-food JSON and runs the execute use case, whose result replaces the order.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.foodpromotion

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.util.AttributeSet

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.bill.saveUnCheckOutOrder
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.misc.HolderStubView
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.SaveOrderEvent
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.saveShow
import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodNeedConfirmNumber
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.base.util.JsonUtil
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion.CompositeQueryPromotionResult
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion.CompositeQueryPromotionUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion.ExcuteByPromotionV2UseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.ExcuteV2Model
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.rtransform
import com.pelvatix.mendianbao.v3.core.service.promotion.excuteby.ExcuteByPromotionV2Params
import com.pelvatix.mendianbao.v3.core.util.toJson
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.executeV2.ExcuteV2Record

import java.math.BigDecimal

/**
 * The context must be an AppCompatActivity, because it is cast to one when the view models are
 * fetched and observed; any other context fails with a ClassCastException during construction.
 */
abstract class BaseFoodPromotionView(context: Context, attrs: AttributeSet? = null)
	: HolderStubView(context, attrs) {

	/**
	 * Each Lazy is kept beside its delegate so fastDispose can test isInitialized and avoid
	 * creating a dialog or use case just to dispose it.
	 */
	private val loadingLazy = lazy { LoadingDialog(context) }
	private val loading by loadingLazy
	private val queryPromotionLazy = lazy {
		App.service.create(::CompositeQueryPromotionUseCase)
	}
	private val queryPromotionUseCase by queryPromotionLazy
	private val excutePromotionLazy = lazy {
		App.service.create(::ExcuteByPromotionV2UseCase)
	}
	private val excutePromotionUseCase by excutePromotionLazy

	// Skips the next query triggered by the order update that a query result itself caused
	private var protectRepeatQuery = false
	// One state for all promotion views of the page (bar and grid), so only one query creates the order
	private val sharedQuery = ViewModelProviders.of(context as AppCompatActivity).get(SharedQuery::class.java)
	/**
	 * Reads and writes go to the shared view model, so a state change made by one view is seen by
	 * the others in the same activity.
	 */
	private var queryState: QueryState
		get() = sharedQuery.state
		set(value) { sharedQuery.state = value }

	private val orderViewModel = ViewModelProviders
			.of(context as AppCompatActivity, MdServiceViewModelFactory)
			.get(OrderViewModel::class.java)

	/**
	 * Property initializers run in declaration order before this block, so orderViewModel and
	 * sharedQuery are already set when init() uses them.
	 */
	init {
		init()
	}

	override fun onDetachedFromWindow() {
		fastDispose()
		super.onDetachedFromWindow()
	}

	/**
	 * Cancels the running use cases and hides the loading dialog, touching only the ones already
	 * created.
	 */
	private fun fastDispose() {
		if (loadingLazy.isInitialized() && loading.isShowing) loading.dismiss()
		if (queryPromotionLazy.isInitialized()) queryPromotionUseCase.dispose()
		if (excutePromotionLazy.isInitialized()) excutePromotionUseCase.dispose()
	}

	/**
	 * Returns null until the summed selectedCount reaches optionalMaxCountPerPromotion. Example:
	 * limit 2 with counts 1 and 1 passes, and both foods get presentCount 1; counts 1 and 0 give
	 * null.
	 */
	private fun formatPromotion(promotion: ExcuteV2Model): String? {
		val foodCount = promotion.optionalFoods
				.asSequence()
				.map { it.selectedCount }
				.sum()
		val maxCount = promotion.optionalMaxCountPerPromotion
		if (foodCount < maxCount) return null

		val optionalFoods = promotion.optionalFoods
				.asSequence()
				.filter { it.selectedCount > 0 }
				.onEach { it.presentCount = it.selectedCount }
				.toList()

		// With a limit of 0 and nothing selected, the count check passes but this list is empty,
		// so the result is still null.
		if (optionalFoods.isNotEmpty()) {
			// The raw promotion record is parsed again, and only its optional foods are replaced
			// before it is serialized for the execute call.
			val result = JsonUtil.gson.fromJson(promotion.rawPromotionJson, ExcuteV2Record::class.java)
			result.setOptionalFoods(optionalFoods.rtransform())
			return result.toJson()
		}
		return null
	}

	private fun init() {
		val config = App.service.config
		// In offline or tea mode no observers are registered, so promotions are queried only when
		// a subclass calls queryPromotion directly.
		if (config.isOffline || config.isTeaSec) return
		orderViewModel.selectOrderFood.observe(context as AppCompatActivity, Observer {
			queryPromotion(it)
		})
		orderViewModel.onQuickCashProcessing.observe(context as AppCompatActivity, Observer {
			it ?: return@Observer
			// Quick cash cancels any work in flight and resets both the shared state and the
			// repeat guard, so the next query starts fresh.
			if (it) {
				fastDispose()
				queryState = QueryState.INIT
				protectRepeatQuery = false
			}
		})
	}

	/**
	 * A food qualifies only if the order is not checked out (unless fjzValue is set) and the food
	 * needs no number confirmation, is not an SF detail, has no sent quantity, no promotion, no
	 * parent item, is not a recipe and has no food discount.
	 */
	private fun canQueryPromotion(it: OrderFoodModel): Boolean {
		val orderEntity = orderViewModel.orderValue
		val isFjz = orderViewModel.fjzValue
		return !(orderEntity.isCheckouted && !isFjz) &&
				it.isNeedConfirmFoodNumber() != FoodNeedConfirmNumber.NEED_CONFIRM &&
				!it.isSFDetail &&
				it.foodSendNumber.compareTo(BigDecimal.ZERO) <= 0 &&
				!it.hasAnyPromotion &&
				it.parentFoodFromItemKey.isEmpty() &&
				!it.isRecipe &&
				!it.hasFoodDiscount
	}

	fun queryPromotion(it: OrderFoodModel?) {
		if (!App.service.basicData.hasPromotion) return
		// The shown promotions are cleared first, so stale ones never stay visible while a new
		// query runs or after it is skipped.
		onPromotionsFound(emptyList())
		if (it != null && Config.autoFoodPromotion && canQueryPromotion(it)) {
			if (orderViewModel.onQuickCashProcessing.value == true) return
			if (protectRepeatQuery) {
				protectRepeatQuery = false
				return
			}
			if (queryState == QueryState.WAITING_REQUERY) return
			// A query that creates the order is still running; query again once it is done
			if (queryState == QueryState.GET_SAASORDERKEY) {
				queryState = QueryState.WAITING_REQUERY
				return
			}
			// An empty saasOrderKey means this query will create the order; the same test makes
			// the observer show the loading dialog and treat the result as the new order.
			if (orderViewModel.orderValue.saasOrderKey.isEmpty()) {
				queryState = QueryState.GET_SAASORDERKEY
			}
			// Only the latest selection's result may arrive, so any earlier query is cancelled
			// first.
			queryPromotionUseCase.dispose()
			queryPromotionUseCase.execute(PromotionObserver(
					orderViewModel.orderValue.saasOrderKey.isEmpty()
			), CompositeQueryPromotionUseCase.Params.forFoodPromotion(
					orderViewModel.orderValue,
					it.itemKey,
					orderViewModel.fjzValue,
					orderViewModel.memberValue
			))
		} else {
			// For a food that does not qualify, the query is cancelled and the state reset, so a
			// pending GET_SAASORDERKEY cannot block later queries.
			queryPromotionUseCase.dispose()
			queryState = QueryState.INIT
			onPromotionsFound(emptyList())
		}
	}

	/**
	 * Nothing happens without a selected food, because its itemKey is sent with the execute
	 * request.
	 */
	protected fun excutePromotion(promotion: ExcuteV2Model) {
		val foodItem = orderViewModel.selectOrderFood.value ?: return
		fun excuteByPromotion(optionalFoodJson: String?) {
			if (optionalFoodJson.isNullOrEmpty()) {
				ToastUtil.showNegativeIconToast(context, R.string.m_place_order_promotion_finished)
			} else {
				excutePromotionUseCase.execute(
						ExcutePromotionObserver(), ExcuteByPromotionV2Params(
						orderViewModel.orderValue,
						optionalFoodJson,
						orderViewModel.fjzValue,
						foodItemKey = foodItem.itemKey
				))
			}
		}

		// The selection dialog stays open until formatPromotion accepts the choice; an incomplete
		// selection only shows the finished toast.
		if (promotion.needSelect && promotion.optionalFoods.size != 1) {
			(PromotionFoodSelectDialog(context, promotion) {
				val optionalFoodJson = formatPromotion(promotion)
				if (optionalFoodJson == null) {
					ToastUtil.showNegativeIconToast(
							context, R.string.m_place_order_promotion_finished
					)
				} else {
					it.dismiss()
					excuteByPromotion(optionalFoodJson)
				}
			}).saveShow()
		} else {
			// No choice needed: select the foods automatically up to the allowed count
			val optionalFoods = promotion.optionalFoods
			val max = promotion.optionalMaxCountPerPromotion
			// Each food gets one when there are exactly as many foods as the limit, and a single
			// food gets the whole limit; any other count selects nothing and ends in the finished
			// toast. Example: limit 3, one food: its selectedCount becomes 3.
			optionalFoods.forEach { it.selectedCount = 0 }
			for (i in 0 until max) {
				val f = when {
					optionalFoods.size == max -> optionalFoods[i]
					optionalFoods.size == 1 -> optionalFoods[0]
					else -> null
				}
				// When f is null, the safe call skips the assignment entirely.
				f?.selectedCount = f?.selectedCount?.plus(1) ?: 0
			}
			excuteByPromotion(formatPromotion(promotion))
		}
	}

	/**
	 * Each promotion picked in the dialog goes through excutePromotion, just like one shown
	 * directly.
	 */
	protected fun showMorePromotions(promotions: List<ExcuteV2Model>) {
		MoreFoodPromotionDialog(context, promotions, this::excutePromotion).saveShow()
	}

	/**
	 * An empty list is passed whenever promotions must be hidden.
	 */
	abstract fun onPromotionsFound(promotions: List<ExcuteV2Model>)

	/**
	 * processLoading is true only for the query that creates the order, and it controls both the
	 * loading dialog and the merge of foods.
	 */
	private inner class PromotionObserver(private val processLoading: Boolean) :
			DefaultObserver<CompositeQueryPromotionResult>() {
		override fun onStart() {
			super.onStart()
			if (processLoading) {
				loading.show()
			}
		}

		override fun onNext(data: CompositeQueryPromotionResult) {
			super.onNext(data)
			if (processLoading) {
				loading.dismiss()
			}
			data.order?.apply {
				protectRepeatQuery = true
				// Keep foods added locally while the order was being created
				if (processLoading && queryState == QueryState.WAITING_REQUERY) {
					// Foods from the local order that are missing from the returned one go to the
					// front. Example: local A and B, returned A only, so B is prepended and then A
					// follows.
					foodLst.addAll(0,
							orderViewModel.orderValue
									.foodLst.filter { f1 -> foodLst.none { f2 -> f1.itemKey == f2.itemKey } }
					)
				}
				orderViewModel.setOrder(this, orderViewModel.fjzValue)
				saveUnCheckOutOrder(SaveOrderEvent(this), orderViewModel.fjzValue)
			}
			when (queryState) {
				QueryState.INIT -> onPromotionsFound(data.promotions)
				QueryState.GET_SAASORDERKEY -> {
					queryState = QueryState.INIT
					onPromotionsFound(data.promotions)
				}
				// The promotions in this result belong to the earlier selection, so they are
				// dropped, and the current selection is queried again, with its eligibility
				// checked afresh.
				QueryState.WAITING_REQUERY -> {
					queryState = QueryState.INIT
					queryPromotion(orderViewModel.selectOrderFood.value)
				}
			}
		}

		override fun onError(throwable: Throwable) {
			super.onError(throwable)
			// Resetting to INIT keeps a failed order-creating query from leaving later selections
			// stuck in a waiting state.
			queryState = QueryState.INIT
			if (processLoading) loading.dismiss()
		}
	}

	private inner class ExcutePromotionObserver : DefaultObserver<OrderModel>() {
		override fun onStart() {
			super.onStart()
			loading.show()
		}

		override fun onNext(data: OrderModel) {
			super.onNext(data)
			loading.dismiss()
			// After a promotion is applied the view hides itself before the new order is set.
			gone()
			orderViewModel.setOrder(data)
		}

		override fun onError(throwable: Throwable) {
			super.onError(throwable)
			loading.dismiss()
			handleError(context, throwable)
		}
	}

	/**
	 * Stored in the activity's ViewModelStore, so every BaseFoodPromotionView in that activity
	 * gets the same instance.
	 */
	class SharedQuery : ViewModel() {
		var state = QueryState.INIT
	}

	/**
	 * INIT means idle, GET_SAASORDERKEY means an order-creating query is running, and
	 * WAITING_REQUERY means a new selection arrived during that query.
	 */
	enum class QueryState {
		INIT,
		GET_SAASORDERKEY,
		WAITING_REQUERY
	}
}
