package com.pelvatix.mendianbao.v3.app.placeorder

import android.arch.lifecycle.ViewModelProviders
import android.support.v7.app.AppCompatActivity
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel

/** The page's order view model. */
internal val AppCompatActivity.orderViewModel: OrderViewModel
    get() = ViewModelProviders.of(this, MdServiceViewModelFactory).get(OrderViewModel::class.java)
