/*
 * Runtime exception whose factory resolves a string resource id into its message through the
 * application context.
 */
package com.pelvatix.mendianbao.v3.app.base.viewmodel.exception

import com.pelvatix.mendianbao.v3.app.app.App

class ViewModelOperationException(message: String) : RuntimeException(message) {

    companion object {
        fun from(textId: Int) =
            ViewModelOperationException(App.context.getString(textId))
    }

}
