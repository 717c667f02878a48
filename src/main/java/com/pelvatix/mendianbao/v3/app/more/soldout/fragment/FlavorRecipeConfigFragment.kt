/*
 * Shows the available tastes and making methods in a list and caches whichever option the user
 * taps in a view model. onViewCreated fetches the view model, then initView wires up the
 * RecyclerView and the click listener and requests the data, and bindModel subscribes to the
 * success event. When that event arrives, the observer joins the tastes with the de-duplicated
 * making methods into one list for the adapter.
 */
package com.pelvatix.mendianbao.v3.app.more.soldout.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.more.soldout.adapter.FlavorRecipeConfigAdapter
import com.pelvatix.mendianbao.v3.app.more.soldout.viewmodel.FlavorRecipeViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.util.buildDividerItemDecoration
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.GetTasteAndMakingMethodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.TasteAndMakingMethodModel

/**
 * 口味做法设置视图——主
 */
class FlavorRecipeConfigFragment : BaseFragment() {

    private lateinit var flavorRecipeViewModel: FlavorRecipeViewModel

    private var adapter = FlavorRecipeConfigAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_more_flavor_recipe, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the host activity rather than this fragment, so other
        // fragments of that activity get the same instance and see the cached selection; the cast
        // requires the host to be an AppCompatActivity.
        flavorRecipeViewModel = ViewModelProviders.of(
                context as AppCompatActivity, MdServiceViewModelFactory)
                .get(FlavorRecipeViewModel::class.java)

        init()
    }

    private fun init() {
        initView()
        bindModel()
    }

    private fun initView() {
        with(view.findViewById<RecyclerView>(R.id.rv_flavor_recipe)) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)

            addItemDecoration(buildDividerItemDecoration(context))

            adapter = this@FlavorRecipeConfigFragment.adapter
        }

        // The listener receives an adapter position, and the item there is cast to
        // TasteAndMakingMethodModel; in this class datas is only assigned from the observer's
        // combined list.
        adapter.onOperationListener = {
            adapter.datas[it]
                    .let { it as TasteAndMakingMethodModel }
                    .let { flavorRecipeViewModel.setTasteAndMakingMethod(it) } // 根据点击的选项缓存到VM层中
        }

        flavorRecipeViewModel.getTasteAndMakingMethod()
    }

    private fun bindModel() {
        flavorRecipeViewModel.tasteAndMakingMethodSuccessEvent
                .observe(this, FlavorRecipeObserver()) // 口味做法获取成功事件的后续观察者
    }

    /**
     * 获取口味做法成功事件的观察者
     */
    private inner class FlavorRecipeObserver : Observer<GetTasteAndMakingMethodModel> {
        override fun onChanged(t: GetTasteAndMakingMethodModel?) {
            // A null event is ignored, so the adapter keeps whatever list it already shows.
            t?.let {
                val tastes = it.TASTE
                // 根据Key剔除重复项
                val makingMethods = it.MAKING_METHOD.distinctBy { item -> item.key }
                // Tastes come first and making methods follow, so a click position indexes into
                // this concatenated order.
                val datas = tastes + makingMethods

                adapter.datas = (datas)
            }
        }
    }

    companion object {
        fun newInstance(): FlavorRecipeConfigFragment {
            return FlavorRecipeConfigFragment()
        }
    }

}
