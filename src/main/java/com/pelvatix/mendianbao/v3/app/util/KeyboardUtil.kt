/*
 * Wraps the input method manager and the activity window so screens can show or hide the soft
 * keyboard, choose how the window reacts to it, and stop an EditText from raising it on focus.
 * Each function acts on its own, and none keeps state between calls.
 */
package com.pelvatix.mendianbao.v3.app.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import timber.log.Timber
import java.lang.reflect.Method

/**
 * 隐藏输入法
 */
fun hideKeyboard(view: View) {
  val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * 显示输入法
 */
fun showKeyboard(view: View) {
  val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  // SHOW_IMPLICIT marks the request as not explicitly asked for by the user, so the input method
  // may ignore it; showKeyboardUnchanged passes 0 instead.
  imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * 显示输入发保持原状态
 */
fun showKeyboardUnchanged(view: View) {
  val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  imm.showSoftInput(view, 0)
}

/**
 * 禁止界面自动调整
 */
fun disableKeyboardAdjust(context: Context) {
  // Soft input modes can only be set on an Activity window; any other context, such as the
  // application context, is just logged and left unchanged.
  if (context is Activity) {
    val window = context.window
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
  }
  else {
    Timber.w("disableKeyboardAdjust(): Failed to disable keyboard adjust")
  }
}

/**
 * 启用界面自动调整
 */
fun enableKeyboardAdjust(context: Context) {
  if (context is Activity) {
    // Uses the same keyboard-hidden-on-entry state as disableKeyboardAdjust, but ADJUST_PAN shifts
    // the window so the focused field stays visible.
    context.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
  }
  else {
    Timber.w("enableKeyboardAdjust(): Failed to enable keyboard adjust")
  }
}

/**
 * 阻止EditText获取焦点时弹出键盘
 */
fun disableShowSoftInput(editText: EditText) {
  if (Build.VERSION.SDK_INT <= 10) {
    editText.inputType = InputType.TYPE_NULL
  }
  else {
    // Each setter is looked up by reflection in its own try block, so a missing first name does
    // not stop the second from being tried.
    val cls = EditText::class.java
    var method: Method
    try {
      method = cls.getMethod("setShowSoftInputOnFocus", Boolean::class.java)
      method.isAccessible = true
      method.invoke(editText, false)
    }
    catch (e: Exception) {
      // ignore
    }

    try {
      method = cls.getMethod("setSoftInputShownOnFocus", Boolean::class.java)
      method.isAccessible = true
      method.invoke(editText, false)
    }
    catch (e: Exception) {
      // ignore
    }

  }
}
