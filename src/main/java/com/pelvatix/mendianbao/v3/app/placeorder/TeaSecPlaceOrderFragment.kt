/*
 * Runs the tea-shop order-taking screen. It takes OrderViewModel and WalkPosViewModel from the
 * host activity, builds a scan helper on the view, and watches LiveData so that order changes
 * reach the secondary screen, the menu header and toasts. Order changes go from OrderViewModel
 * through OrderChangedObserver to SecScreenController and the menu. Scanned foods go from
 * FoodAddScanUtil to the menu. The lateinit fields are set in onViewCreated before any observer is
 * registered, and onPause and onDestroy close and clear the secondary screen.
 */
package com.pelvatix.mendianbao.v3.app.placeorder

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.home.HomeActivity
import com.pelvatix.mendianbao.v3.app.misc.CashBox
import com.pelvatix.mendianbao.v3.app.more.pickup.TtsEngine
import com.pelvatix.mendianbao.v3.app.more.pos.WalkPosViewModel
import com.pelvatix.mendianbao.v3.app.pickup.PickupActivity
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.flash.CheckoutPageFlashCalculateorFragment
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.flash.CheckoutPageFlashSimpleFragment
import com.pelvatix.mendianbao.v3.app.placeorder.menu.TeaSecMenuView
import com.pelvatix.mendianbao.v3.app.placeorder.menu.search.keyboard.TeaSecMenuFastSearchView
import com.pelvatix.mendianbao.v3.app.placeorder.navi.TeaSecOrderNaviView
import com.pelvatix.mendianbao.v3.app.placeorder.requirement.TeaSecRequirementGroupView
import com.pelvatix.mendianbao.v3.app.placeorder.scan.FoodAddScanUtil
import com.pelvatix.mendianbao.v3.app.placeorder.secscreen.SecScreenController
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.CheckoutOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.SubmitOrderEvent
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.base.consts.PaySubject
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.util.precondition.PreconditionException
import com.pelvatix.mendianbao.v3.pos.secscreen.HasSecScreen
import com.pelvatix.mendianbao.v3.pos.secscreen.impl.CommonSecScreen

import timber.log.Timber

class TeaSecPlaceOrderFragment : BaseFragment() {

	/**
	 * Taken from the activity scope, so other fragments of the same activity share this order
	 * state.
	 */
	private lateinit var orderViewModel: OrderViewModel
	private lateinit var walkPosViewModel: WalkPosViewModel
	private lateinit var foodAddScanUtil: FoodAddScanUtil

	/**
	 * Last order sub type seen, compared in updateOrderHeader to notice a switch.
	 */
	private lateinit var orderSubType: OrderSubType

	companion object {
		fun newInstance(): TeaSecPlaceOrderFragment {
			return TeaSecPlaceOrderFragment()
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.teasec_fragment_place_order, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// activity!! throws if the fragment is not attached, and the activity scope means the same
		// view model instances are reused each time the view is recreated.
		orderViewModel = ViewModelProviders.of(activity!!, MdServiceViewModelFactory).get(OrderViewModel::class.java)
		walkPosViewModel = ViewModelProviders.of(activity!!, MdServiceViewModelFactory).get(WalkPosViewModel::class.java)
		// onViewCreated can run again for the same fragment instance when its view is rebuilt, so
		// the previous helper is torn down before one is bound to the new view.
		if (::foodAddScanUtil.isInitialized) foodAddScanUtil.onDestroyView()
		foodAddScanUtil = FoodAddScanUtil(activity!!, view)
		// init must come after foodAddScanUtil is assigned, because bindModel observes its
		// foodResultEvent.
		init(view)
		// The pickup screen is opened on top right away only when both config flags are on.
		if (Config.isPickupEnable && Config.isAutoLoadPickupPage) {
			startActivity(Intent(activity, PickupActivity::class.java))
		}
	}

	private fun init(view: View) {
		initView(view)
		bindModel()
	}

	override fun onResume() {
		super.onResume()
		// Secondary-screen handling on resume runs only when Build.MODEL equals this exact string,
		// and on other devices resume does nothing extra.
		if (Build.MODEL == "A15") {
			val pos = App.posManager.pos
			if (pos is HasSecScreen) {
				// Face recognition is stopped first, and the secondary screen is set up again only
				// if it is a CommonSecScreen that is not showing.
				orderViewModel.stopFaceRecognize(activity!!)
				val secScreen = pos.secScreen
				if (secScreen is CommonSecScreen && !secScreen.isShowing()) {
					orderViewModel.initSecondaryScreen(activity!!)
				}
			}
		}
	}

	override fun onStart() {
		super.onStart()
		TtsEngine.init(activity!!)
	}

	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)
		// Any open fast-search popup is closed on both hide and show. On show, the requirement
		// groups and total price are redrawn, since the order may have changed while the fragment
		// was hidden.
		view!!.findViewById<TeaSecMenuFastSearchView>(R.id.view_fast_search)?.dismissPop()
		if (!hidden) {
			view!!.findViewById<TeaSecRequirementGroupView>(R.id.view_po_requirement)?.renderShowGroup()
			view!!.findViewById<TeaSecOrderNaviView>(R.id.view_po_order_navi)?.resetTotalPrice()
		}
	}

	private fun initView(view: View) {
		// Seeds orderSubType from the current order, so a later event refreshes the menu header
		// only when the sub type really changes.
		orderSubType = orderViewModel.getOrderValue().orderSubType
		val anchor = view.findViewById<View>(R.id.view_po_popup_anchor)
		val poMenu = view.findViewById<TeaSecMenuView>(R.id.view_po_menu)
		// The anchor's width is only known after layout, so the menu popup width is copied on the
		// first layout pass and the listener then removes itself to run once.
		anchor.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
			override fun onGlobalLayout() {
				val observer = anchor.viewTreeObserver
				poMenu.popupWidth = anchor.width
				val loc = IntArray(2)
				Timber.v("onGlobalLayout(): ${anchor.height}, ${anchor.width}, ${loc[0]}, ${loc[1]}")
				observer.removeOnGlobalLayoutListener(this)
			}
		})
	}

	private fun bindModel() {
		// Observers this fragment added for an earlier view are removed first, so a rebuilt view
		// does not get each event twice.
		orderViewModel.orderChangedEvent.removeObservers(this)
		orderViewModel.loading.removeObservers(this)
		orderViewModel.error.removeObservers(this)
		orderViewModel.secScreenPicEvent.removeObservers(this)
		orderViewModel.orderChangedEvent
				.observe(this, OrderChangedObserver())
		orderViewModel.loading
				.observe(this, loadingObserver)
		orderViewModel.error.observe(this, PlaceOrderErrorObserver())
		foodAddScanUtil.foodResultEvent
				.observe(this, FoodScanResultObserver())
		orderViewModel.secScreenPicEvent
				.observe(this, SecScreenPicObserver())
	}

	/**
	 * For example, if X is stored and the event carries Y, the menu header is refreshed and Y is
	 * stored, and a later event with Y does nothing.
	 */
	private fun updateOrderHeader(t: OrderModel) {
		// OrderHeader的修改在orderViewModel中，其他组件无法感知，所以PlaceOrderFragment把变化广播到其他组件
		if (orderSubType != t.orderSubType) {
			view!!.findViewById<TeaSecMenuView>(R.id.view_po_menu).updateOrderHeader()
		}
		orderSubType = t.orderSubType
	}

	//region Observer
	inner class OrderChangedObserver : Observer<OrderChangedEvent> {
		override fun onChanged(t: OrderChangedEvent?) {
			t ?: return
			// Every event first shows the order on the secondary screen and syncs the header,
			// before any handling by event type.
			SecScreenController.renderOrder(t.order)
			updateOrderHeader(t.order)
			when (t) {
				is SubmitOrderEvent -> {
					// While the flash calculator checkout page is current, the method returns
					// here, which also skips the secondary-screen render at the end.
					if ((activity as HomeActivity).currentFragment is CheckoutPageFlashCalculateorFragment) {
						return
					}
					ToastUtil.showPositiveIconToast(context, R.string.m_place_order_submit_success)
				}
				is CheckoutOrderEvent -> {
					if ((activity as HomeActivity).currentFragment is CheckoutPageFlashCalculateorFragment) {
						return
					}
					// After checkout it reports to walk POS, opens the cash box only if some
					// payment line uses the cash subject key, shows the change tips, and starts a
					// new order unless showTeaUpOrder is set or the fragment is hidden.
					walkPosViewModel.walkPosScanSuccess(t.order)
					val hasCashPay = t.order.payLst.any {
						it.paySubjectKey == PaySubject.Default.Cash.SUBJECT_KEY
					}
					if (hasCashPay) CashBox.open(false)
					orderViewModel.showChangeTips(activity!!, t.order)
					if (!Config.showTeaUpOrder && !isHidden) {
						orderViewModel.newOrder()
					}
				}
			    else -> {}
			}
			// After a checkout event, or for an already checked-out order when getFjzValue is
			// false, the secondary screen is switched to a newly built order instead of the
			// finished one.
			if (t is CheckoutOrderEvent || (t.order.isCheckouted &&
							!orderViewModel.getFjzValue()
					)
			) {
				SecScreenController.renderOrder(orderViewModel.buildNewOrder())
			}
		}
	}

	inner class PlaceOrderErrorObserver : Observer<Throwable> {
		override fun onChanged(t: Throwable?) {
			t ?: return
			val hcf = (activity as HomeActivity).currentFragment
			// Errors are not shown while either flash checkout page is current.
			if (hcf is CheckoutPageFlashCalculateorFragment) {
				return
			}
			if (hcf is CheckoutPageFlashSimpleFragment) {
				return
			}
			// A PreconditionException below WARNING level shows its message as a negative toast,
			// or an empty one if the message is null, and all other errors go to handleError.
			if (t is PreconditionException && t.level < PreconditionException.Level.WARNING) {
				ToastUtil.showNegativeIconToast(context, t.message.orEmpty())
			} else {
				context.handleError(t)
			}
		}
	}

	inner class FoodScanResultObserver : Observer<FoodModel> {
		override fun onChanged(t: FoodModel?) {
			if (t == null) return
			// A scanned food is passed to the menu as if tapped only when allowed for the current
			// sub type, and otherwise a toast names the sub type and the food.
			if (foodAddScanUtil.foodCanAdd(orderSubType, t)) {
				view!!.findViewById<TeaSecMenuView>(R.id.view_po_menu)?.onFoodClick(t)
			} else {
				ToastUtil.showNegativeIconToast(
						activity,
						String.format(
								not(R.string.m_place_order_scan_food_order_subtype_no_match),
								orderSubType.getName(context!!),
								t.foodName
						)
				)
			}
		}
	}

	inner class SecScreenPicObserver : Observer<FoodModel> {
		override fun onChanged(t: FoodModel?) {
			if (t != null) {
				// Units for the food key are sorted by ascending price before display, for example
				// prices 12, 8 and 10 become 8, 10 and 12.
				t.units = App.service.basicData.foodInfo.getUnitsByFoodKey(t.foodKey).sortedBy { it.price }
				SecScreenController.renderSecScreenPic(t)
			}
		}
	}
	//endregion

	override fun onPause() {
		super.onPause()
		// Leaving the screen closes the picture and recommendation overlays on the secondary
		// screen.
		SecScreenController.renderSecScreenPicClose()
		SecScreenController.renderSecScreenRecommendClose()
	}

	override fun onDestroy() {
		super.onDestroy()
		// SecScreenController is cleared and then destroyed, and the scan helper is torn down with
		// the fragment.
		SecScreenController.clear()
		SecScreenController.onDestroy()
		foodAddScanUtil.onDestroyView()
	}
}
