/*
 * Builds a clickable button by inflating its own layout into this frame and applying text, text
 * colour, text size and background taken from the ImageButtonView styleable in XML. After
 * construction, setText changes the main label, setContentText fills a second label that hides
 * itself when empty, and setEnabled passes the enabled state on to the main label.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.operation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R

class CustomTeaPlaceOrderMenuButtonView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_place_order_tea_menu_custom_button, this, true)
        isClickable = true

        // Attributes left out of the XML keep the layout's own values, except the background,
        // which is always replaced.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ImageButtonView, 0, 0)

        try {
            val textString = typedArray.getText(R.styleable.ImageButtonView_android_text)
            findViewById<TextView>(R.id.tv_image_button_text).text = textString

            val textColor = typedArray.getColorStateList(R.styleable.ImageButtonView_android_textColor)
            if (textColor != null) findViewById<TextView>(R.id.tv_image_button_text).setTextColor(textColor)

            // The -1 default marks an unset size; getDimension returns pixels, so COMPLEX_UNIT_PX
            // keeps the size from being scaled a second time.
            typedArray.getDimension(R.styleable.ImageButtonView_android_textSize, (-1).toFloat()).let {
                if (it >= 0)
                    findViewById<TextView>(R.id.tv_image_button_text).setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
            }

            // With no background attribute, getDrawable yields null, so the frame ends up with no
            // background.
            @SuppressLint("ResourceType")
            background = typedArray.getDrawable(R.styleable.ImageButtonView_android_background)
        } finally {
            // Recycling in finally returns the TypedArray even if one of the lookups above throws.
            typedArray.recycle()
        }
    }

    /**
     * Passing the state to the label lets a colour state list from textColor show the disabled
     * colour.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        findViewById<TextView>(R.id.tv_image_button_text).isEnabled = enabled
    }

    /**
     * 设置文本
     */
    fun setText(text: String) {
        findViewById<TextView>(R.id.tv_image_button_text).text = text
    }

    /**
     * An empty string hides the label with GONE so it takes no space. Any other text, including
     * blanks, shows it.
     */
    fun setContentText(text: String) {
        findViewById<TextView>(R.id.tv_poo_order_size).text = text
        if ( text == "" ){
            findViewById<TextView>(R.id.tv_poo_order_size).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.tv_poo_order_size).visibility = View.VISIBLE

        }
    }

}
