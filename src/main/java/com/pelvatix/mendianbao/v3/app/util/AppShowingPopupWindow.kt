package com.pelvatix.mendianbao.v3.app.util

import android.widget.PopupWindow

/**
 * Remembers the popup now shown over the app, so that a page can close it later through
 * appShowingPopupWindow. In its own file: its JVM name would clash with the property's setter.
 */
fun setAppShowingPopupWindow(popupWindow: PopupWindow?) {
    appShowingPopupWindow = popupWindow
}
