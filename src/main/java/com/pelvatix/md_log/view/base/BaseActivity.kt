/*
 * Activities that extend this class reapply Logger.screenOrientation as their requested
 * orientation on every resume, before the superclass's resume runs.
 */
package com.pelvatix.md_log.view.base

import android.support.v7.app.AppCompatActivity
import com.pelvatix.md_log.Logger

abstract class BaseActivity : AppCompatActivity() {

    override fun onResume() {
        requestedOrientation = Logger.screenOrientation
        super.onResume()
    }

}
