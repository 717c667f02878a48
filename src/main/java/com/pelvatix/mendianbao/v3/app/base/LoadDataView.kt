/*
 * Loading and error callbacks, with error titles and messages given as strings or resource ids.
 */
package com.pelvatix.mendianbao.v3.app.base

interface LoadDataView {

    fun showLoading()

    fun hideLoading()

    fun showError(title: String, message: String)

    fun showError(titleId: Int, message: String)

    fun showError(titleId: Int, messageId: Int)
}
