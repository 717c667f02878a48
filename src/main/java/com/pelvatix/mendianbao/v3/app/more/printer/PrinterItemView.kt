/*
 * Presents one printer entry as a toggle button made from an inflated layout with a name, info
 * text, a check icon, and setup and test buttons. XML attributes give the starting name and
 * whether the setup button shows. The checked and enabled states are copied onto the child views.
 * A tap can check an item but never uncheck it, so unchecking has to come from setChecked in code.
 * Clicks on setup and test are passed to onButtonClickListener.
 */
package com.pelvatix.mendianbao.v3.app.more.printer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.toShowOrInvisible
import com.nex3z.togglebuttongroup.button.CompoundToggleButton

import kotlinx.android.synthetic.main.view_more_printer_item.view.*

class PrinterItemView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CompoundToggleButton(context, attrs) {

    // While this is null, setup and test clicks do nothing. It is meant to be assigned after
    // construction.
    var onButtonClickListener: OnButtonClickListener? = null

    // Reads and writes go straight to the TextView, so no separate state is kept.
    var name: String
        get() = tv_mpi_name.text.toString()
        set(value) {
            tv_mpi_name.text = value
        }

    var info: String
        get() = tv_mpi_info.text.toString()
        set(value) {
            tv_mpi_info.text = value
        }

    init {

        var shownButton = true
        // Without attrs, as when built in code, the name is empty and shownButton stays true.
        val name = if (attrs == null) "" else {
            val typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.PrinterItemView, 0, 0)

            var name = ""
            try {
                name = typedArray.getString(R.styleable.PrinterItemView_pivName) ?: ""
                // The value is read by index, and true is used when the attribute is absent.
                shownButton = typedArray.getBoolean(1, true)

            } finally {
                // recycle runs in finally, so the TypedArray is released even if a read throws.
                typedArray.recycle()
            }

            name
        }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, the layout's views become children of this button, where
        // the synthetic view properties look them up.
        inflater.inflate(R.layout.view_more_printer_item, this, true)

        //设置内容
        tv_mpi_name.text = name

        btn_mpi_setup.visibility = shownButton.toShowOrInvisible()

        init()
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        // The check icon's selected state always matches isChecked.
        iv_mpi_check.isSelected = checked
    }

    // A checked item stays checked when tapped again
    override fun toggle() {
        if (!isChecked) {
            super.toggle()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Disabled child buttons don't fire their click listeners, so a disabled item also blocks
        // setup and test.
        super.setEnabled(enabled)
        iv_mpi_check.isEnabled = enabled
        tv_mpi_name.isEnabled = enabled
        tv_mpi_info.isEnabled = enabled
        btn_mpi_setup.isEnabled = enabled
        btn_mpi_test.isEnabled = enabled
    }

    // The listeners read onButtonClickListener when clicked, so it can be set or replaced at any
    // time after construction.
    private fun init() {
        btn_mpi_setup.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                onButtonClickListener?.onSetup()
            }
        })

        btn_mpi_test.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                onButtonClickListener?.onTest()
            }
        })
    }

    interface OnButtonClickListener {
        fun onSetup()
        fun onTest()
    }
}
