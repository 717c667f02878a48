/*
 * A dialog that shows one main food and loads the garnish foods that can go with it into a list.
 * The base data repository is taken from whichever service the app currently uses. Its food list
 * and food tag list are zipped into one model on an IO thread. The tag whose item ID matches the
 * main food's batching tag supplies a comma-separated list of food IDs, and each ID is resolved to
 * matching foods. That list is stored on the main food and, on the main thread, handed to the
 * adapter before the progress bar is hidden. Confirm passes the main food to the listener; confirm
 * and both cancel paths dispose the pending load.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog.garnish

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import com.google.gson.Gson
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodListModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodListModelMapper
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.service.OfflineService
import com.pelvatix.mendianbao.v3.core.service.OnlineService
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * Takes the main food model and mutates it: its foodTagIDs and allDishes are filled in by the
 * background load.
 */
class GarnishFoodDialog(context: Context, private val mMainFoodModel: FoodModel) : Dialog(context, R.style.common_dialog) {
    companion object {
        private val LOG_TAG = GarnishFoodDialog::class.java.simpleName
    }
    /**
     * Kept hidden until the load finishes; the subscriber shows it and hides the progress bar.
     */
    internal var mGarnishRecyclerView: RecyclerView? = null

    /**
     * The one in-flight load. Each exit path disposes it so the subscriber never touches views of
     * a dismissed dialog.
     */
    private var mInitGarnishDisposable: Disposable? = null

    var mGarnishFoodAdapter: GarnishFoodAdapter? = null
    var mListener: OnConfirmListener? = null

    /**
     * The dialog only closes through the header buttons or cancel(), not through a touch outside
     * it.
     */
    init {
        setCanceledOnTouchOutside(false)

        printLog("mMainFoodModel: $mMainFoodModel")

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_emenu_garnish_food)
        init()
    }

    /**
     * Uses dismiss() rather than cancel(), so any OnCancelListener on the dialog does not fire for
     * the header button.
     */
    internal fun onCancel() {
        mInitGarnishDisposable?.dispose()
        dismiss()
    }

    /**
     * Reached by the back key as well as by direct calls, so the load is disposed there too.
     */
    override fun cancel() {
        mInitGarnishDisposable?.dispose()
        super.cancel()
    }

    /**
     * The listener runs before the load is disposed. If the load has not finished, the model it
     * receives may not yet have allDishes set.
     */
    internal fun onConfirm() {
        mListener?.onConfirm(mMainFoodModel)
        if (mInitGarnishDisposable != null && !mInitGarnishDisposable!!.isDisposed) {
            mInitGarnishDisposable!!.dispose()
        }
        dismiss()
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        mListener = listener
    }


    /**
     * Order matters: initView creates the adapter and recycler view that the load's subscriber
     * later dereferences with !!.
     */
    private fun init() {
        initView()

        initFoodInfo()

        initGarnishFood()
    }

    private fun initView() {
        findViewById<Button>(R.id.btn_dialog_header_negative).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_dialog_header_positive).visibility = View.VISIBLE

        findViewById<Button>(R.id.btn_dialog_header_negative).setOnClickListener { onCancel() }
        findViewById<Button>(R.id.btn_dialog_header_positive).setOnClickListener { onConfirm() }

        mGarnishRecyclerView = findViewById(R.id.rcv_garnishs)

        mGarnishFoodAdapter = GarnishFoodAdapter(context)
        mGarnishFoodAdapter!!.setMainFood(mMainFoodModel)
        mGarnishRecyclerView!!.adapter = mGarnishFoodAdapter
        mGarnishRecyclerView!!.layoutManager = LinearLayoutManager(context)
    }

    private fun initFoodInfo() {
        findViewById<TextView>(R.id.tv_dialog_header_title).text = mMainFoodModel.foodName
    }

    private fun initGarnishFood() {

        // Any service that is not online is treated as the offline one
        val baseDataRepository = App.service.mdService. run {
            if (this is OnlineService)
                return@run context.localDataStore.mdBaseDataRepository

            return@run (this as OfflineService).context.localDataStore.mdBaseDataRepository
        }

        // Drops any earlier load so that only one subscription can write to the adapter.
        if (mInitGarnishDisposable != null && !mInitGarnishDisposable!!.isDisposed) {
            mInitGarnishDisposable!!.dispose()
        }

        mInitGarnishDisposable =
                Observable.zip(
                        baseDataRepository.queryFoodList().toObservable(),
                        baseDataRepository.queryFoodTagList().toObservable(),
                        BiFunction<List<FoodRecord>, List<FoodTagRecord>, FoodListModel>
                        { foodListRsp, foodTagRsp ->
                            return@BiFunction FoodListModelMapper.transformCloud(
                                    foodListRsp, foodTagRsp)!!
                        })
                        .map {

                            // Scans the tags for the one whose item ID equals the main food's
                            // batching tag ID, compared as integers. For example, a batching ID
                            // "12" matches an item ID "12" and copies that tag's food IDs. Temp
                            // and set foods never take a tag's list.
                            for (foodTagModel in it.mFoodTagList!!) {
                                // A batching ID that is missing, not a number, or ≤ 0 skips every
                                // tag, leaving foodTagIDs as it was.
                                if ((mMainFoodModel.batchingFoodTagID?.toIntOrNull() ?: 0) <= 0) continue
                                if (foodTagModel.itemID?.toIntOrNull() == mMainFoodModel.batchingFoodTagID?.toIntOrNull()
                                        && !mMainFoodModel.isTempFood
                                        && !mMainFoodModel.isSetFood) {
                                    mMainFoodModel.foodTagIDs = foodTagModel.foodIDs
                                    break
                                }
                            }

                            val foodModels = ArrayList<FoodModel>()

                            // An empty or null ID list yields an empty garnish list, and allDishes
                            // is left untouched.
                            if (TextUtils.isEmpty(mMainFoodModel.foodTagIDs)) {
                                return@map foodModels
                            }

                            // Output follows the order of the IDs in the list. An ID listed twice
                            // adds its foods twice.
                            for (foodID in mMainFoodModel.foodTagIDs!!.split(",")) {
                                for (foodModel in it.mFoodList!!) {
                                    if (TextUtils.equals(foodModel.foodID, foodID)
                                            && !foodModel.isTempFood
                                            && !foodModel.isSetFood) {
                                        // A food with several units is listed once per unit
                                        if (foodModel.units.size > 1) {
                                            val gson = Gson()
                                            for (unitmodel in foodModel.units) {
                                                // Copies the food through a JSON round trip so that
                                                // replacing units on the copy leaves the shared food
                                                // untouched. For example, a food with three units
                                                // becomes three entries, each with one unit.
                                                val leafModel =
                                                        gson.fromJson(gson.toJson(foodModel), FoodModel::class.java)

                                                leafModel.units = listOf(unitmodel)
                                                foodModels.add(leafModel)
                                            }
                                        } else
                                            foodModels.add(foodModel)
                                    }

                                }
                            }


                            // Written on the IO thread, before the main thread sees the result.
                            mMainFoodModel.allDishes = foodModels
                            return@map foodModels
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            if (it != null) {
                                mGarnishFoodAdapter!!.setFoodModels(it)
                            }

                            // Runs even for an empty result, so the list is revealed in every case
                            // where the load emits.
                            findViewById<ProgressBar>(R.id.pb_garnishs).visibility = View.GONE
                            mGarnishRecyclerView!!.visibility = View.VISIBLE
                        }
    }

    interface OnConfirmListener {
        fun onConfirm(foodModel: FoodModel)
    }

    private fun printLog(msg: String) {}
}
