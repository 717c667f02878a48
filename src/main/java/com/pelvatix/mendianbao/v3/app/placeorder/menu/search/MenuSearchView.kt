/*
 * Shows a food search panel that runs a search on each change to the keyword field and lists the
 * results. The text watcher trims and lowercases the input, then runs SearchFoodUseCase with a
 * FoodObserver bound to that keyword. Each result is filtered by the order sub type, has its
 * sellable flag set, and is handed to MenuSearchAdapter. The activity-wide OrderViewModel feeds
 * sold-out data, sale-time refreshes and keyboard requests into the panel. initOrderSubjectType
 * must be called before any result arrives, because renderResult reads orderSubType.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.menu.search

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.placeorder.menu.utils.foodCanSell
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.AddFoodEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.hideKeyboard
import com.pelvatix.mendianbao.v3.app.util.showKeyboard
import com.pelvatix.mendianbao.v3.app.util.ShowKeyboardHandler
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.core.interactor.core.basedata.SearchFoodUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.getFoodsByOrderSubType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodBundle

import kotlinx.android.synthetic.main.view_place_order_menu_search.view.*

import timber.log.Timber

class MenuSearchView constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {


    /**
     * Set only through initOrderSubjectType; if a search result is rendered first, reading it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var orderSubType: OrderSubType


    /**
     * One use case instance serves every keystroke's search and is disposed when the view leaves
     * the window.
     */
    private val searchFoodUseCase = App.service.create(::SearchFoodUseCase)

    private val adapter = MenuSearchAdapter()
    private lateinit var orderViewModel: OrderViewModel

    var onFoodClickListener: ((FoodModel) -> Unit)? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_place_order_menu_search, this, true)
        // The context must be an AppCompatActivity or the cast fails; the model is scoped to that
        // activity, so other callers using the same activity share it.
        orderViewModel =
                ViewModelProviders.of(context as AppCompatActivity, MdServiceViewModelFactory).get(OrderViewModel::class.java)
        // These run after inflation because the synthetic child references need the inflated
        // layout.
        initView()
        initList()
        initInput()
        bindModel()
    }

    override fun onDetachedFromWindow() {
        searchFoodUseCase.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Every call with VISIBLE focuses the keyword field and opens the keyboard, even if the panel
     * is already shown.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            et_menu_search_keyword.requestFocus()
            showKeyboard(et_menu_search_keyword)
        }
        super.setVisibility(visibility)
    }

    private fun initView() {
        // Clearing the text fires onTextChanged, which empties the result list before the panel is
        // hidden and the listener notified.
        btn_menu_search_cancel.setOnClickListener {
            et_menu_search_keyword.setText("")
            hideKeyboard(et_menu_search_keyword)
            visibility = View.GONE
            searchViewIsGoneListener?.invoke()

        }

        // The text watcher then hides this button and clears the results.
        btn_menu_search_clear.setOnClickListener {
            et_menu_search_keyword.setText("")
        }
    }

    /**
     * Unlike setVisibility, this does nothing while hidden and opens the keyboard through a
     * handler message delayed by 200 ms.
     */
    private fun showKeyBoard() {
        if (this.visibility == View.VISIBLE) {
            ShowKeyboardHandler(et_menu_search_keyword).sendEmptyMessageDelayed(ShowKeyboardHandler.EVENT_SHOW_KEYBOARD, 200)
            et_menu_search_keyword.requestFocus()
        }
    }

    private fun bindModel() {
        orderViewModel.apply {
            // Observers are tied to the activity's lifecycle, not this view's, so they keep
            // receiving events after detach until the activity ends.
            soldoutEvent.observe(context as AppCompatActivity, SoldoutObserver())
            foodSaleTimeChangedEvent.observe(context as AppCompatActivity, FoodSaleTimeChangedObserver())
            orderChangedEvent.observe(context as AppCompatActivity, OrderChangeObserver())
            keyBoardShowEvent.observe(context as AppCompatActivity, ShowKeyBoardObserver())
        }
    }

    private fun initList() {
        // After a pick, the keyword is selected so the next typed text replaces it.
        adapter.onItemClickListener = {
            onFoodClickListener?.invoke(it)
            et_menu_search_keyword.selectAll()
        }
        rv_menu_search_result.apply {
            adapter = this@MenuSearchView.adapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(ContextCompat.getDrawable(context, R.drawable.s_split_line_horizontal))
            })
        }
    }

    private fun initInput() {
        et_menu_search_keyword.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                if (s.isEmpty()) {
                    // INVISIBLE keeps the button's space, so the field does not shift.
                    btn_menu_search_clear.visibility = View.INVISIBLE
                } else {
                    btn_menu_search_clear.visibility = View.VISIBLE
                }

                // For example "  Rice " becomes "rice"; input of only spaces counts as empty and
                // clears the list.
                val keyword = s.toString().trim().toLowerCase()
                Timber.v("onTextChanged(): s = $s, keyword = $keyword")
                if (keyword.isEmpty()) {
                    clearResult()
                } else {
                    // A new observer is made per change, so typing "ab" starts searches for "a"
                    // and then "ab".
                    searchFoodUseCase.execute(FoodObserver(keyword), keyword)
                }
            }
        })
    }

    private fun clearResult() {
        adapter.foods = emptyList()
    }

    var searchViewIsGoneListener: (() -> Unit)? = null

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
            // Normalised exactly as in onTextChanged so the comparison with the observer's keyword
            // can match.
            val lastKeyword = et_menu_search_keyword?.text?.toString()?.trim()?.toLowerCase()
            // A result is shown only if the field still holds this observer's keyword. A reply for
            // an earlier keystroke is dropped.
            if (keyword == lastKeyword) {
                renderResult(data)
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            pb_menu_search_progress.visibility = View.INVISIBLE
            // The spinner is hidden before the error is handed on, so it does not stay visible
            // after a failure.
            context.handleError(throwable)

        }

        override fun onComplete() {
            Timber.v("onComplete()")
            super.onComplete()
        }
    }

    private fun renderResult(foods: List<FoodModel>) {
        // Only foods for the current order sub type are kept; map is used just for its side effect
        // of setting each item's foodCanSale, and its result is dropped.
        val map = foods.getFoodsByOrderSubType(orderSubType)
        map.map {
            it.foodCanSale = it.foodCanSell()
        }
        adapter.foods = map


    }

    fun initOrderSubjectType(orderSubType: OrderSubType) {
        this.orderSubType = orderSubType
    }

    private inner class SoldoutObserver : Observer<SoldOutFoodBundle> {
        override fun onChanged(t: SoldOutFoodBundle?) {
            // The bundle, null included, is passed to the adapter as is.
            adapter.soldOutBundle = t
        }
    }

    /**
     * 菜品可售后售罄时间改变，需要重新刷新数据
     */
    private inner class FoodSaleTimeChangedObserver : Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            // A null value is ignored; true and false both trigger a refresh.
            t ?: return
            Timber.i("===> 刷新数据")
            // The flag is recomputed on the list already shown, then the whole list is redrawn
            // since no single item is known to have changed.
            adapter.foods.map { it.foodCanSale = it.foodCanSell() }
            adapter.notifyDataSetChanged()
        }
    }

    private inner class OrderChangeObserver : Observer<OrderChangedEvent> {
        override fun onChanged(t: OrderChangedEvent?) {
            t ?: return
            // Only AddFoodEvent acts, bringing the keyboard back so the next search can be typed;
            // other order changes are ignored.
            when (t) {
                is AddFoodEvent -> {
                    showKeyBoard()
                }
                else -> {}
            }
        }
    }

    private inner class ShowKeyBoardObserver : Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            // Fires for any value, null included, and still does nothing while the panel is
            // hidden.
            showKeyBoard()
        }
    }
}
