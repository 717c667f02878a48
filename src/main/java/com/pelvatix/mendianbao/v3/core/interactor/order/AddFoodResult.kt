/*
 * Holds the outcome of an insert: on success, where items went and how many; on failure, the
 * error, with both numbers set to -1.
 */
package com.pelvatix.mendianbao.v3.core.interactor.order

data class AddFoodResult(val success: Boolean, val insertPosition: Int, val insertCount: Int, val error: Throwable? = null) {
    companion object {
        @JvmStatic
        fun forSuccess(insertPosition:Int, insertCount:Int) = AddFoodResult(true, insertPosition, insertCount, null)

        @JvmStatic
        fun forError(error: Throwable) = AddFoodResult(false, -1, -1, error)
    }
}
