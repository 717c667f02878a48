/*
 * Initializes the data layer by handing the given context to MdData.
 */
package com.pelvatix.mendianbao.v3.core

import android.content.Context

import com.pelvatix.mendianbao.v3.data.MdData

object MdCore {

  fun init(context: Context) {
    MdData.init(context)
  }

}
