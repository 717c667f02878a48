package com.pelvatix.mendianbao.v3.pos.secscreen.custom_view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * A square image view: its height follows the width it is given.
 */
class SWImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
