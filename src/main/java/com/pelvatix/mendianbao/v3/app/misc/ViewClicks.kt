package com.pelvatix.mendianbao.v3.app.misc

import android.view.View

import io.reactivex.Observable

/**
 * Function form of View.clicks(), for callers that pass the view. In its own file: its JVM
 * signature equals the extension's.
 */
fun clicks(view: View): Observable<View> = view.clicks()
