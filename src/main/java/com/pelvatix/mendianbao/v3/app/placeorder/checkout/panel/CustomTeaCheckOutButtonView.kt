/*
 * Builds a clickable button from view_place_order_custom_button and styles it from the
 * ImageButtonView XML attributes: text, text color, text size and background. No image attribute
 * is read, so the icon comes only from setIcon. The enabled state is passed down to the inner
 * label and layout, so their state-dependent colors and drawables follow the button.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R

class CustomTeaCheckOutButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    init {
        val li: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        li.inflate(R.layout.view_place_order_custom_button, this, true)
        // Making the frame clickable lets the frame itself take the clicks; the inflated layout is
        // attached as its child.
        isClickable = true

        val array = context.theme.obtainStyledAttributes(
                attrs, R.styleable.ImageButtonView, 0, 0)

        // ImageButtonView attribute indices: 0 text size, 1 text color, 2 background, 4 text
        try {
           val text =  array.getText(4)
            findViewById<TextView>(R.id.tv_image_button_text).setText(text)

            val textColor = array.getColorStateList(1)
            if(textColor!=null)
            findViewById<TextView>(R.id.tv_image_button_text).setTextColor(textColor)

            // A value of -1 marks an unset size, which keeps the layout's own text size. A size
            // that is set is applied in pixels, because getDimension has already converted it.
            val textSize = array.getDimension(0,-1f)
            if(textSize>=0f)
            findViewById<TextView>(R.id.tv_image_button_text).setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)

            // The background is replaced even when the attribute is missing; getDrawable then
            // returns null, which removes the background.
            background =array.getDrawable(2)

        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            array.recycle()
        }
    }


    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        findViewById<TextView>(R.id.tv_image_button_text).isEnabled = enabled
        findViewById<LinearLayout>(R.id.lin_image_button).isEnabled = enabled
    }

    fun setText(text:String){
        findViewById<TextView>(R.id.tv_image_button_text).text = text
    }

    fun setIcon(drawable: Drawable){
        // The drawable becomes iv_logo's background rather than its image source, so it is
        // stretched to the view's bounds.
        findViewById<ImageView>(R.id.iv_logo).background = drawable
    }

    /**
     * Takes a resolved color int, unlike ImageButtonView.setTextColor, which takes a resource id.
     */
    fun setColor(textColor: Int){
        findViewById<TextView>(R.id.tv_image_button_text).setTextColor(textColor)
    }

}
