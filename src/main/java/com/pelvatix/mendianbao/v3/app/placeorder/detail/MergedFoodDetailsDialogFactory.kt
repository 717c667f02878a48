/*
 * Factory that returns a new MergedFoodDetailsDialog bound to the stored context on each call.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.detail

import android.content.Context

import com.pelvatix.mendianbao.v3.app.placeorder.dialog.MergedFoodDetailsDialog

class MergedFoodDetailsDialogFactory(private val context: Context) : (() -> MergedFoodDetailsDialog) {

    override fun invoke(): MergedFoodDetailsDialog =
        MergedFoodDetailsDialog(context)
}
