/*
 * Callback interface with one method, used to signal that setup has completed.
 */
package com.pelvatix.mendianbao.v3.app.entrance.service

interface OnSetupCompleteListener {
    fun onSetupCompleted()
}
