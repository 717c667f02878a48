/*
 * Turns scan-gun key input on a view into a looked-up food item and publishes it on
 * foodResultEvent. Key events from the view go to ScanGun, whose success listener hands the
 * barcode to onScanSuccess. That method converts the barcode to a food code with the shop
 * parameters and runs SearchFoodUseCase, and each FoodObserver carries its pair of codes into
 * initScanResult. foodCanAdd separately checks a food's takeaway tag against an order subtype, and
 * onDestroyView detaches the listener and disposes the use case.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.scan

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.view.KeyEvent
import android.view.View

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.core.basedata.SearchFoodUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.getBarCodeFood
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.TakeAwayTagStatus

import timber.log.Timber

/**
 * Listens for scan gun input on the given view and looks up the scanned food.
 * */
class FoodAddScanUtil(
        val context: Context,
        view: View
) {

    /**
     * Shared by the key listener and initScan, so both work on the same scanner object.
     */
    private var mScanGun = com.pelvatix.mendianbao.v3.app.placeorder.misc.ScanGun()

    private val searchFoodUseCase = App.service.create { SearchFoodUseCase(it) }
    /**
     * Read on first scan rather than at construction, and guarded so concurrent first reads
     * resolve once.
     */
    private val shopParamModel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        App.service.basicData.shopParam
    }
    val foodResultEvent = MutableLiveData<FoodModel>()

    init {
        // The view must hold focus for its OnKeyListener to receive scanner key events.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Whatever ScanGun returns decides whether the key event is consumed.
                return mScanGun.dispatchKeyEvent(event)
            }
        })

        initScan()
    }

    private fun initScan() {
        mScanGun.setOnScanSuccessListener(object : com.pelvatix.mendianbao.v3.app.placeorder.misc.ScanGun.OnScanSuccessListener {
            override fun onSuccess(barcode: String) {
                onScanSuccess(barcode)
            }
        })
    }

    private fun onScanSuccess(barcode: String) {
        // An empty barcode starts no search.
        if (barcode.isEmpty()) return

        val foodCode = shopParamModel.getFoodCode(barcode)
        Timber.i("scangun:foodCode=${foodCode}")
        searchFoodUseCase.execute(FoodObserver(scanCode = barcode, foodCode = foodCode), foodCode)
    }

    private fun initScanResult(data: List<FoodModel>, scanCode: String, foodCode: String) {
        // Nothing found by the parsed food code: retry once with the raw scanned code
        if (data.isEmpty() && scanCode != foodCode) {
            // Passing scanCode as both codes makes a second empty result take the toast branch, so
            // the retry happens at most once. For example, scan "A" parsed to "B" searches "B" and
            // then "A", then toasts.
            searchFoodUseCase.execute(FoodObserver(scanCode = scanCode, foodCode = scanCode), scanCode)
            return
        } else if (data.isEmpty() && scanCode == foodCode) {
            ToastUtil.showNegativeIconToast(context, R.string.m_place_order_scan_food_error.not())
            return
        }

        // May be null when no result's foodCode equals the searched code, and getBarCodeFood still
        // receives it.
        val item = data.firstOrNull { foodCode == it.foodCode }
        // A null result is treated like an empty search and shows the same error toast.
        val barFood = shopParamModel.getBarCodeFood(scanCode, foodCode, item) ?: run {
            ToastUtil.showNegativeIconToast(context, R.string.m_place_order_scan_food_error.not())
            return
        }

        foodResultEvent.value = barFood
    }

    fun foodCanAdd(orderSubType: OrderSubType, foodModel: FoodModel): Boolean {
        // A food tagged ALL passes every subtype.
        if (foodModel.takeawayTag == TakeAwayTagStatus.ALL.value) return true

        // Any subtype other than PICK_UP or TAKE_AWAY is checked against the hall tags.
        when (orderSubType) {
            OrderSubType.PICK_UP -> {
                if (foodModel.takeawayTag != TakeAwayTagStatus.PICK_UP.value
                        && foodModel.takeawayTag != TakeAwayTagStatus.TAKE_AWAY_PICK_UP.value
                        && foodModel.takeawayTag != TakeAwayTagStatus.HALL_PICK_UP.value
                ) {
                    return false
                }
            }
            OrderSubType.TAKE_AWAY -> {
                if (foodModel.takeawayTag != TakeAwayTagStatus.TAKE_AWAY.value
                        && foodModel.takeawayTag != TakeAwayTagStatus.TAKE_AWAY_PICK_UP.value
                        && foodModel.takeawayTag != TakeAwayTagStatus.HALL_TAKE_AWAY.value
                ) {
                    return false
                }
            }
            else -> {
                if (foodModel.takeawayTag != TakeAwayTagStatus.HALL.value
                        && foodModel.takeawayTag != TakeAwayTagStatus.HALL_TAKE_AWAY.value
                        && foodModel.takeawayTag != TakeAwayTagStatus.HALL_PICK_UP.value
                ) {
                    return false
                }
            }
        }

        return true
    }

    /**
     * The listener is cleared first so a late scan cannot start a search on the disposed use case.
     */
    fun onDestroyView() {
        mScanGun.setOnScanSuccessListener(null)
        searchFoodUseCase.dispose()
    }

    /**
     * Each search gets its own observer, so a result is always paired with the codes that produced
     * it.
     */
    private inner class FoodObserver(
            val scanCode: String,
            val foodCode: String
    ) : DefaultObserver<List<FoodModel>>() {
        override fun onNext(data: List<FoodModel>) {
            super.onNext(data)
            initScanResult(data, scanCode, foodCode)
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            // Search failures are only reported, and nothing is posted to foodResultEvent.
            handleError(context, throwable)
        }
    }

}
