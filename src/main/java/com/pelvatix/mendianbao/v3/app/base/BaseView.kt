/*
 * Skinnable frame layout whose key dispatch depends on dispatchKeyEventStrategy. FLOW_SYSTEM
 * passes every event to the frame layout's normal dispatch. FILTER_ENTER consumes Enter and passes
 * all other keys on. The strategy is a public var, so it can be changed at runtime.
 */
package com.pelvatix.mendianbao.v3.app.base

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import com.pelvatix.mendianbao.v3.app.base.BaseView.DispatchKeyEventStrategy.FILTER_ENTER
import com.pelvatix.mendianbao.v3.app.base.BaseView.DispatchKeyEventStrategy.FLOW_SYSTEM

import skin.support.widget.SkinCompatFrameLayout

@SuppressLint("ViewConstructor")
abstract class BaseView constructor(context: Context,
    attrs: AttributeSet? = null,
    var dispatchKeyEventStrategy: DispatchKeyEventStrategy = FLOW_SYSTEM)
  : SkinCompatFrameLayout(context, attrs) {

  enum class DispatchKeyEventStrategy {
    FLOW_SYSTEM,
    FILTER_ENTER
  }

  private val filterEnterAction by lazy<(KeyEvent?) -> Boolean> {
    {
      // Returning true marks Enter as handled, so no child sees it. A null event falls through to
      // super.
      if (it!=null && it.keyCode == KeyEvent.KEYCODE_ENTER) {
        true
      } else {
        super.dispatchKeyEvent(it)
      }
    }
  }

  override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
    return when (dispatchKeyEventStrategy) {
      FILTER_ENTER -> filterEnterAction(event)
      FLOW_SYSTEM -> super.dispatchKeyEvent(event)
    }
  }
}
