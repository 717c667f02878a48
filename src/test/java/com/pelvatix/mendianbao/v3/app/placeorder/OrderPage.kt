package com.pelvatix.mendianbao.v3.app.placeorder

import android.arch.lifecycle.ViewModelProviders
import android.support.v7.app.AppCompatActivity
import com.pelvatix.mendianbao.v3.app.home.HomeViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.menu.FoodView
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import org.robolectric.Robolectric

/** The order page as HomeActivity hosts it: the home view model first, then the menu. */
internal fun orderPage(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply {
    ViewModelProviders.of(this, MdServiceViewModelFactory).get(HomeViewModel::class.java)
    setContentView(FoodView(this))
}

/** The page's order view model. */
internal val AppCompatActivity.orderViewModel: OrderViewModel
    get() = ViewModelProviders.of(this, MdServiceViewModelFactory).get(OrderViewModel::class.java)
