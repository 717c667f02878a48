package com.pelvatix.mendianbao.v3.app.glide

import android.app.Activity
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * What Glide's annotation processor would generate for AppMGlideModule (it does not run in this
 * build): the entry points the app calls, each handing over to Glide.with.
 */
object GlideApp {
    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)

    @JvmStatic
    fun with(activity: Activity): RequestManager = Glide.with(activity)

    @JvmStatic
    fun with(activity: FragmentActivity): RequestManager = Glide.with(activity)

    @JvmStatic
    fun with(view: View): RequestManager = Glide.with(view)
}
