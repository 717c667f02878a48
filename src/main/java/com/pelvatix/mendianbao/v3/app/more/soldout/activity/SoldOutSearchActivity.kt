/*
 * Lets the user search foods by keyword and mark a result as sold out, in a full-screen window.
 * Typing or tapping the search icon runs SearchFoodUseCase, and FoodObserver passes the results
 * and the soldOutManager's current bundle to renderData, which splits multi-unit foods, hides
 * sold-out entries and fills the adapter. Picking an item opens SetSoldOutDialog. On confirm, a
 * SET request goes through SetSoldOutFoodLstCategorizedUseCase, and SoldoutObserver stores the
 * returned bundle in soldOutManager and re-renders lastSearchFoods against it.
 */
package com.pelvatix.mendianbao.v3.app.more.soldout.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseActivity
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.more.soldout.adapter.SearchOperateSoldOutAdapter
import com.pelvatix.mendianbao.v3.app.more.soldout.dialog.SetSoldOutDialog
import com.pelvatix.mendianbao.v3.app.util.buildDividerItemDecoration
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.SetSoldOutFoodLstCategorizedUseCase
import com.pelvatix.mendianbao.v3.core.interactor.core.basedata.SearchFoodUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.toSoldout
import com.pelvatix.mendianbao.v3.core.service.basedata.SetSoldoutParams

import java.math.BigDecimal

import skin.support.widget.SkinCompatEditText

import timber.log.Timber

/**
 * Registers itself as the adapter's item listener, so an item's operate action arrives in
 * onSetSoldOut.
 */
class SoldOutSearchActivity : BaseActivity(), SearchOperateSoldOutAdapter.OnItemOperateListener {

    /**
     * Each use case is created once per activity and reused for every request, then disposed in
     * onDestroy.
     */
    private val setSoldOutUseCase = App.service.create(::SetSoldOutFoodLstCategorizedUseCase)
    private val searchFoodUseCase = App.service.create(::SearchFoodUseCase)
    private var adapter: SearchOperateSoldOutAdapter = SearchOperateSoldOutAdapter()
    private val loading: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * Holds the list last shown after splitting and filtering, so SoldoutObserver can re-render
     * without searching again.
     */
    private var lastSearchFoods: List<FoodModel> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sold_out_search)
        // Stretches the window to fill the screen in both directions regardless of the theme's
        // default size.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        init()
    }

    override fun onDestroy() {
        // Disposing both use cases here ends their work together with the activity.
        setSoldOutUseCase.dispose()
        searchFoodUseCase.dispose()
        super.onDestroy()
    }

    override fun onSetSoldOut(food: FoodModel) {
        // The dialog opens with zero quantities and platform sync off, and hands the same food
        // back on confirm.
        SetSoldOutDialog(this, food, BigDecimal.ZERO, BigDecimal.ZERO, false, BigDecimal.ZERO, object : SetSoldOutDialog.OnConfirmListener {
            override fun onConfirmed(food: FoodModel, qty: BigDecimal, defaultQty: BigDecimal, synchronizeDownPlatformFood: Boolean, qtyAutoDownPlatformFood: BigDecimal) {
                // Builds a one-item SET request from the confirmed food, converted by toSoldout
                // with the dialog's values.
                setSoldout(
                        SetSoldoutParams(
                                SetSoldoutParams.ActionType.SET,
                                listOf(food
                                        .toSoldout(
                                                qty = qty,
                                                defaultQty = defaultQty,
                                                synchronizeDownPlatformFood = synchronizeDownPlatformFood,
                                                qtyAutoDownPlatformFood = qtyAutoDownPlatformFood
                                        )))
                )
            }
        }).show()
    }

    private fun init() {
        // Tapping the empty area outside the panel closes the screen, the same as cancel.
        findViewById<TextView>(R.id.tv_space).setOnClickListener { finish() }

        findViewById<ImageView>(R.id.iv_search).setOnClickListener { search(findViewById<SkinCompatEditText>(R.id.et_content).text.toString()) }

        // Clearing the text fires the watcher, which searches again with an empty keyword.
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener { findViewById<SkinCompatEditText>(R.id.et_content).setText("") }

        findViewById<Button>(R.id.btn_cancel).setOnClickListener { finish() }

        // Every edit starts a new search on the same use case, one per keystroke.
        findViewById<SkinCompatEditText>(R.id.et_content).addTextChangedListener(onTextChangerListener())

        findViewById<RecyclerView>(R.id.rv_soldout_food).also { rv ->
            rv.setHasFixedSize(true)
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.addItemDecoration(buildDividerItemDecoration(rv.context))
            rv.adapter = adapter
            adapter.onItemOperateListener = (this)
        }

        // Loads the list for an empty keyword before the user types anything.
        search("")
    }

    private fun setSoldout(
            params: SetSoldoutParams, onSuccess: ((SoldOutFoodBundle) -> Unit)? = null) {
        // The outcome is handled by SoldoutObserver, which saves the bundle and re-renders the
        // current list.
        setSoldOutUseCase.execute(SoldoutObserver(), params)
    }

    private fun search(keyword: String) {
        searchFoodUseCase.execute(FoodObserver(), keyword)
    }

    // Foods with several units are split into one entry per unit; sold-out entries are dropped
    private fun renderData(foods: List<FoodModel>, bundle: SoldOutFoodBundle?) {
        val adapterFoodS = mutableListOf<FoodModel>()
        // A food with three units becomes three copies holding one unit each. A food with one
        // unit, or none, is added as it is.
        foods.forEach { if (it.units.size > 1) it.units.forEach { unitModel -> adapterFoodS.add(it.deepCopy(listOf(unitModel))) } else adapterFoodS.add(it) }
        // Filtering is by foodUnitKey, so it works per unit. If unit A of a two-unit food is sold
        // out, only the copy for unit B stays. A null bundle keeps every entry.
        this.lastSearchFoods = bundle?.let { b -> adapterFoodS.filter { !b.contains(it.foodUnitKey) } } ?: adapterFoodS
        adapter.renderData(bundle, lastSearchFoods)
    }


    private inner class FoodObserver : DefaultObserver<List<FoodModel>>() {
        override fun onStart() {
            super.onStart()
            findViewById<ProgressBar>(R.id.pb_soldout_search_progress).visibility = View.VISIBLE
        }

        override fun onNext(data: List<FoodModel>) {
            super.onNext(data)
            Timber.v("onNext() data = $data")
            findViewById<ProgressBar>(R.id.pb_soldout_search_progress).visibility = View.GONE
            // Uses the shared soldOutManager bundle, so foods already sold out elsewhere are
            // hidden from the results.
            renderData(data, App.service.soldOutManager.soldOutBundle)
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            findViewById<ProgressBar>(R.id.pb_soldout_search_progress).visibility = View.GONE
            // The progress bar is hidden before the error is reported, so it never stays spinning
            // after a failure.
            handleError(App.context, throwable)
        }
    }

    private inner class SoldoutObserver : DefaultObserver<SoldOutFoodBundle>() {

        override fun onStart() {
            super.onStart()
            // The lazy dialog is created the first time a sold-out request starts.
            loading.show()
        }

        override fun onNext(data: SoldOutFoodBundle) {
            super.onNext(data)
            loading.dismiss()
            // The bundle is stored before re-rendering, so later searches filter against the
            // updated sold-out set.
            App.service.soldOutManager.setSoldOut(data)
            // lastSearchFoods already holds single-unit entries, so only the newly sold-out ones
            // drop out.
            renderData(lastSearchFoods, data)
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            loading.dismiss()
            handleError(this@SoldOutSearchActivity, throwable)
        }
    }

    /**
     * onTextChanged fires on every change, including the programmatic setText("") from the delete
     * icon.
     */
    private inner class onTextChangerListener : TextWatcher {

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            search(s.toString())
        }

        override fun afterTextChanged(s: Editable) {

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }
    }
}
