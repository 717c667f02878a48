/*
 * A search overlay for the place-order menu: each change to the keyword box runs
 * SearchFoodUseCase, and the reply is filtered by order sub type and shown in a three-column grid.
 * The view shares the activity's OrderViewModel, so it must be built with an AppCompatActivity
 * context, and initOrderSubType must be called before a reply arrives, because renderResult reads
 * that field. Tapping an item either forwards the food through onFoodClickListener or, when
 * Config.secScreenPic is on, sends it to the secondary screen. Cancelling clears the text, hides
 * the panel and calls searchViewIsGoneListener.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.menu.search

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.placeorder.menu.TeaSecMenuAdapter
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.hideKeyboard
import com.pelvatix.mendianbao.v3.app.util.showKeyboard
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.core.interactor.core.basedata.SearchFoodUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.getFoodsByOrderSubType

import kotlinx.android.synthetic.main.teasec_view_place_order_menu_search.view.*

import timber.log.Timber

class TeaSecMenuSearchView constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * One use case instance serves every keystroke and is disposed when the view leaves the
     * window.
     */
    private val searchFoodUseCase = App.service.create(::SearchFoodUseCase)

    private val adapter = TeaSecMenuAdapter()

    /**
     * Read in renderResult, so a search reply that arrives before initOrderSubType throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orderSubType: OrderSubType

    private lateinit var orderViewModel: OrderViewModel

    var onFoodClickListener: ((FoodModel) -> Unit)? = null
    var searchViewIsGoneListener:(()->Unit)? = null

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.teasec_view_place_order_menu_search, this, true)
        // The cast fails for any context that is not an AppCompatActivity; scoping to the activity
        // gives the same OrderViewModel that the activity's other views use.
        orderViewModel = ViewModelProviders.of(context as AppCompatActivity, MdServiceViewModelFactory).get(OrderViewModel::class.java)
        initView()
        initList()
        initInput()

    }

    override fun onDetachedFromWindow() {
        searchFoodUseCase.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Showing the panel focuses the box and opens the keyboard; hiding it goes straight to the
     * super call.
     */
    override fun setVisibility(visibility: Int) {
        if(visibility == View.VISIBLE){
            et_menu_search_keyword.requestFocus()
            showKeyboard(et_menu_search_keyword)
        }
        super.setVisibility(visibility)
    }

    private fun initView() {
        btn_menu_search_cancel.setOnClickListener {
            // Setting empty text fires onTextChanged, which clears the result list, so the next
            // opening starts empty.
            et_menu_search_keyword.setText("")
            hideKeyboard(et_menu_search_keyword)
            visibility = View.GONE
            searchViewIsGoneListener?.invoke()
        }
        btn_menu_search_clear.setOnClickListener {
            et_menu_search_keyword.setText("")
        }
    }

    fun initOrderSubType(orderSubType:OrderSubType){
        this.orderSubType = orderSubType
    }

    private fun initList() {
        adapter.onItemClickListener = { food, position ->
            if(Config.secScreenPic){
                // Show the picked food on the secondary screen and move the highlight to it
                orderViewModel.secScreenPicEvent.value = food
                // The food with addFood == false is the one now highlighted; it is reset first, so
                // the highlight moves to the tapped food, and both rows are redrawn.
                adapter.foods.firstOrNull { it.addFood == false }?.let {
                    it.addFood = true
                    // indexOf finds the row to redraw; the food came from adapter.foods, so it is
                    // found.
                    adapter.notifyItemChanged(adapter.foods.indexOf(it))
                }
                food.addFood = false
                adapter.notifyItemChanged(position)
            }else {
                onFoodClickListener?.invoke(food)
            }
        }
        // The item's button always forwards the food, whatever Config.secScreenPic says.
        adapter.onButtonItemClickListenr = { food, _ ->
            onFoodClickListener?.invoke(food)
        }
        rv_menu_search_result.setHasFixedSize(true)
        rv_menu_search_result.adapter = adapter
        rv_menu_search_result.layoutManager = GridLayoutManager(rv_menu_search_result.context, 3)
    }

    private fun initInput() {
        et_menu_search_keyword.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isEmpty()) {
                    btn_menu_search_clear.visibility = View.INVISIBLE
                } else {
                    btn_menu_search_clear.visibility = View.VISIBLE
                }
                // For example, "  Tea " becomes "tea"; onNext normalises the box text the same
                // way, so the two can be compared.
                val keyword = s.toString().trim().toLowerCase()
                Timber.v("onTextChanged(): s = $s, keyword = $keyword")
                // Text of only spaces leaves the clear button visible but gives an empty keyword,
                // so results are cleared and no search runs.
                if (TextUtils.isEmpty(keyword)) {
                    clearResult()
                } else {
                    searchFoodUseCase.execute(FoodObserver(keyword),keyword)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                //do nothing
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    private fun clearResult() {
        adapter.foods = emptyList()
    }

    /**
     * Each search gets its own observer holding the keyword it was made for, which onNext checks
     * against the current text.
     */
    private inner class FoodObserver(private val keyword: String) : DefaultObserver<List<FoodModel>>() {
        override fun onStart() {
            super.onStart()
            Timber.v("onStart()")
            pb_menu_search_progress.visibility = View.VISIBLE
        }

        override fun onNext(data: List<FoodModel>) {
            super.onNext(data)
            Timber.v("onNext() data = $data")
            pb_menu_search_progress.visibility = View.INVISIBLE
            // Drop results that no longer match the current input
            val input = et_menu_search_keyword?.text?.toString()?.trim()?.toLowerCase()
            // Results are shown only if they were made for the text now in the box. Results from
            // an older keyword are dropped, so a slow reply can't overwrite a newer search.
            if (keyword == input) {
                renderResult(data)
            } else {
                Timber.v("onNext() dropped results for keyword = $keyword")
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            pb_menu_search_progress.visibility = View.INVISIBLE
            // On failure the spinner is hidden but the earlier results stay in the grid.
            context.handleError(throwable)
        }

        override fun onComplete() {
            Timber.v("onComplete()")
            super.onComplete()
        }
    }

    private fun renderResult(foods: List<FoodModel>) {
        // Results are narrowed to the order sub type here, after the search returns.
        val filterFoods = foods.getFoodsByOrderSubType(orderSubType)
        adapter.foods = filterFoods
    }

}
