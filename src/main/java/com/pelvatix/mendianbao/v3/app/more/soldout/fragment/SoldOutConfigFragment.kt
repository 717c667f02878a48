/*
 * Hosts four sold-out pages in a `ViewPager` and keeps them in step with a `RadioGroup` of tabs,
 * alongside a search entry and batch-action buttons. Tapping a tab moves the pager. Moving the
 * pager checks the matching tab while `updatingCheckedState` is raised, so the resulting tab
 * callback does not move the pager again. The page position also decides which batch-action bars
 * are shown. The batch buttons forward to the in-sold-out and ingredient pages through stored
 * references, which the adapter refreshes with the instances the fragment manager actually uses.
 */
package com.pelvatix.mendianbao.v3.app.more.soldout.fragment

import android.content.Intent
import android.os.Bundle
import android.support.annotation.IdRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.more.soldout.activity.SoldOutSearchActivity
import com.pelvatix.mendianbao.v3.app.util.accessClick
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType

import kotlinx.android.synthetic.main.fragment_more_sold_out_config.*

class SoldOutConfigFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = SoldOutConfigFragment()
    }

    // Set once in `initView` and again in `instantiateItem`, so it points at the attached instance
    // rather than only the one built here.
    private var inSoldoutFragment: InSoldOutFragment? = null

    private var ingredientSoldoutFragment: IngredientSoldOutFragment? = null

    private var updatingCheckedState = false // ViewPager 翻页同步 RadioGroup 选中状态时，忽略 RadioGroup 的回调

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater?.inflate(R.layout.fragment_more_sold_out_config, container, false)

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        initView()
    }

    private fun initView() {

        tv_title.setText(R.string.caption_more_sold_out_config)

        fl_search.setOnClickListener {
            startActivity(Intent(activity, SoldOutSearchActivity::class.java))
        }

        with(rg_soldout_status) {
            setOnCheckedChangeListener(OnTabSelectListener())
        }

        // prepare fragments
        val fragments = listOf(
                InSoldOutFragment.newInstance().also { inSoldoutFragment = it },
                NoSoldOutFragment.newInstance(),
                IngredientSoldOutFragment.newInstance().also { ingredientSoldoutFragment = it },
                FlavorRecipeConfigFragment.newInstance()
        )

        val fragmentAdapter = FragmentAdapter(childFragmentManager, fragments)
        with(vp_soldout_container) {
            adapter = fragmentAdapter
            // Keeps up to two pages on either side alive; from page 1 or 2 that covers all four
            // pages, but from page 0, page 3 may be torn down.
            offscreenPageLimit = 2
            addOnPageChangeListener(OnPageChangeListener())
        }

        // Each batch button is passed through `accessClick` with the `SETUP_SET_SOLDOUT` right
        // before its handler runs.
        btn_batch_cancel_in_soldout.accessClick(RightType.SETUP_SET_SOLDOUT) { onBatchCancelInSoldout() }
        btn_batch_cancel_ingredient_soldout.accessClick(RightType.SETUP_SET_SOLDOUT) { onBatchCancelIngredientSoldout() }
        btn_batch_set_soldout.accessClick(RightType.SETUP_SET_SOLDOUT) { onBatchSetSoldout() }

        // default
        setBatchOperatingVisibility(0)
    }

    // Traced per position: 0 shows the in-sold-out bar and `fl_batch_operating`; 1 hides all three
    // bars; 2 shows `fl_batch_operating` and the ingredient bar; 3 shows only
    // `fl_batch_operating`.
    private fun setBatchOperatingVisibility(position: Int) {
        fl_batch_operating_in_sold_out.visibility = if (position == 0) View.VISIBLE else View.GONE
        fl_batch_operating.visibility = if (position == 1) View.GONE else View.VISIBLE
        ll_batch_operating_ingredient.visibility = if (position == 2) View.VISIBLE else View.GONE
    }

    private fun onBatchCancelInSoldout() {
        // `takeIf(isVisible)` makes this a no-op while the page is not added and shown, and also
        // while the reference is still null.
        inSoldoutFragment?.takeIf(Fragment::isVisible)?.onBatchCancelSoldout()
    }

    private fun onBatchCancelIngredientSoldout() {
        ingredientSoldoutFragment?.takeIf(Fragment::isVisible)?.onBatchCancelSoldout()
    }

    // Batch set is forwarded only to the ingredient page; no other page receives it.
    private fun onBatchSetSoldout() {
        ingredientSoldoutFragment?.takeIf(Fragment::isVisible)?.onBatchSetSoldout()
    }

    private inner class FragmentAdapter(fm: FragmentManager, private val fragments: List<Fragment>) :
            FragmentPagerAdapter(fm) {
        /**
         * Called only when the fragment manager has no fragment for this position yet; otherwise
         * the existing one is reused.
         */
        override fun getItem(position: Int): Fragment = fragments[position]

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // After state restore, `super` can return a fragment recreated by the fragment manager
            // instead of one from `fragments`, so the stored references are replaced. Without
            // this, batch calls would reach detached instances.
            val fragment = super.instantiateItem(container, position)
            when (fragment) {
                is InSoldOutFragment -> inSoldoutFragment = fragment
                is IngredientSoldOutFragment -> ingredientSoldoutFragment = fragment
            }
            return fragment
        }

        override fun getCount(): Int = fragments.size

    }

    private inner class OnTabSelectListener : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup, @IdRes checkedId: Int) {
            // Skips tab changes made by `onPageSelected`, which has already set the page.
            if (updatingCheckedState) {
                return
            }
            when (checkedId) {
                R.id.rb_flavor_recipe_config -> vp_soldout_container.currentItem = 3
                R.id.rb_in_soldout -> vp_soldout_container.currentItem = 0
                R.id.rb_ingredient_soldout -> vp_soldout_container.currentItem = 2
                R.id.rb_no_soldout -> vp_soldout_container.currentItem = 1
            }
        }

    }

    private inner class OnPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            // `check` fires `onCheckedChanged` synchronously, so the flag must be raised before
            // the call and cleared after it to break the loop between tabs and pages.
            updatingCheckedState = true
            when (position) {
                0 -> rg_soldout_status.check(R.id.rb_in_soldout)
                1 -> rg_soldout_status.check(R.id.rb_no_soldout)
                2 -> rg_soldout_status.check(R.id.rb_ingredient_soldout)
                3 -> rg_soldout_status.check(R.id.rb_flavor_recipe_config)
            }
            updatingCheckedState = false

            // Runs for every page change, including those started by a tab tap, so the batch bars
            // always follow the visible page.
            setBatchOperatingVisibility(position)
        }

    }

}
