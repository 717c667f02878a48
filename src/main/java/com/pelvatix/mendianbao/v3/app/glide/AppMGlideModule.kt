/*
 * Glide application module whose applyOptions hook leaves the builder's default settings
 * unchanged.
 */
package com.pelvatix.mendianbao.v3.app.glide

import android.content.Context

import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule

class AppMGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
    }
}
