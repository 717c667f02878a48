package com.pelvatix.mendianbao.v3.pos.secscreen.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

/**
 * An image view measured from its width: the height keeps the picture's proportions (square while
 * there is no picture).
 */
class CustomWidthMeasureImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val picture = drawable
        val height = if (picture != null && picture.intrinsicWidth > 0 && picture.intrinsicHeight > 0)
            width * picture.intrinsicHeight / picture.intrinsicWidth
        else width
        setMeasuredDimension(width, height)
    }
}
