/*
 * Builds a skin-aware clickable button with an image, a label, an optional count text and a
 * divider view, styled from the ImageButtonView XML attributes. The constructor reads the image,
 * text, text color, text size and background once. The setters change these afterwards, and
 * setEnabled passes the state to the image and label so their state-dependent drawables and colors
 * follow.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R

import skin.support.widget.SkinCompatFrameLayout
import skin.support.widget.SkinCompatTextView

class ImageButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SkinCompatFrameLayout(context, attrs) {

    init {
        val li: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        li.inflate(R.layout.view_place_order_image_button, this, true)
        isClickable = true

        val array = context.theme.obtainStyledAttributes(
                attrs, R.styleable.ImageButtonView, 0, 0)

        // ImageButtonView attribute indices: 0 text size, 1 text color, 2 background, 3 image, 4 text
        try {
            // A missing image attribute gives null, which leaves the ImageView empty.
            val image = array.getDrawable(3)
            findViewById<ImageView>(R.id.iv_image_button_image).setImageDrawable(image)

           val text =  array.getText(4)
            findViewById<SkinCompatTextView>(R.id.tv_image_button_text).setText(text)

            val textColor = array.getColorStateList(1)
            if(textColor!=null)
            findViewById<SkinCompatTextView>(R.id.tv_image_button_text).setTextColor(textColor)

            // A value of -1 means no size was given, so the layout's size stays; a given size is
            // applied in pixels.
            val textSize = array.getDimension(0,-1f)
            if(textSize>=0f)
            findViewById<SkinCompatTextView>(R.id.tv_image_button_text).setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)

            // When no background attribute is given this sets null, which removes any background.
            background =array.getDrawable(2)

        } finally {
            array.recycle()
        }
    }


    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        findViewById<ImageView>(R.id.iv_image_button_image).isEnabled = enabled
        findViewById<SkinCompatTextView>(R.id.tv_image_button_text).isEnabled = enabled
    }

    fun setText(text:String){
        val textView = findViewById<SkinCompatTextView>(R.id.tv_image_button_text)
        textView.text = text
    }

    /**
     * This is the count text: an empty string hides it, and a value such as "3" shows it.
     */
    fun setContentText(text:String){
        val textView = findViewById<TextView>(R.id.tv_save_order_count)
        textView.text = text
        if(text.isEmpty()){
            textView.visibility = View.GONE
        }else{
            textView.visibility = View.VISIBLE
        }
    }

    /**
     * drawable is a resource id, and 0 means none and hides the image. A nonzero id is set as the
     * background, so an image from the XML attribute stays drawn on top of it as the source.
     */
    fun setImageDrawable(drawable:Int){
        if(drawable==0){
            findViewById<ImageView>(R.id.iv_image_button_image).visibility = View.GONE
        }else{
            findViewById<ImageView>(R.id.iv_image_button_image).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_image_button_image).setBackgroundResource(drawable)
        }

    }

    /**
     * Expects a color resource id, which is resolved against this view's context, not a color int.
     */
    fun setTextColor(color:Int){
        val textView = findViewById<SkinCompatTextView>(R.id.tv_image_button_text)
        textView.setTextColor(ContextCompat.getColor(context,color))
    }

    /**
     * Only shows the divider view; nothing in this class hides it again.
     */
    fun showDriver(){
        findViewById<View>(R.id.iv_driver).visibility = View.VISIBLE
    }
}
