/*
 * Inflates a phone-style grid keyboard in which each letter key stands for a group of letters, and
 * forwards presses to an optional InputListener. The init block inflates view_keyboard_grid, then
 * subscribes with a 400 ms throttle to clicks on every direct child of the vg_cpnp_container grid.
 * onButtonClick maps each key id either to a control call or to a list of candidate letters built
 * from string resources through not, leaving the choice of letter to the listener.
 * OnButtonClickListener repeats that same id mapping in View.OnClickListener form.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.menu.search.keyboard

import android.content.Context
import android.support.v7.widget.GridLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.misc.clicks
import com.pelvatix.mendianbao.v3.app.util.not
import java.util.concurrent.TimeUnit

class KeyboardGirdView constructor(
        context: Context,
        attrs: AttributeSet? = null
) :
        FrameLayout(context, attrs) {

    /**
     * Null until a host assigns it; each forwarding method uses a safe call, so events fired
     * before then are lost without error.
     */
    var inputListener: InputListener? = null
    /**
     * An inner class instance, so its onClick reaches this view's private forwarding methods and
     * current inputListener.
     */
    private val onButtonClickListener = OnButtonClickListener()


    init {
        val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_keyboard_grid, this, true)
        // Runs after inflate, since initView needs the container that the inflated layout
        // provides.
        initView()
    }

    private fun initView() {
        (0 until findViewById<GridLayout>(R.id.vg_cpnp_container).childCount)
                .map { findViewById<GridLayout>(R.id.vg_cpnp_container).getChildAt(it) }
                .forEach {
                    // Clicks on a key arriving within 400 ms of an accepted click are dropped by
                    // throttleFirst, so one tap gives one group.
                    clicks(it)
                            .throttleFirst(400, TimeUnit.MILLISECONDS)
                            .subscribe { v ->
                                onButtonClick(v)
                            }
                }
    }

    /**
     * Each press builds a new mutable list, so a listener may keep the list it receives without
     * later presses changing it.
     */
    private fun append(list: List<String>) {
        inputListener?.input(list)
    }

    private fun clear() {
        inputListener?.clear()
    }

    private fun close() {
        inputListener?.close()
    }

    private fun changeKeyboard() {
        inputListener?.changeKeyboard()
    }

    private fun backspace() {
        inputListener?.backSpace()
    }

    private fun onButtonClick(v: View?) {
        v ?: return
        // No else branch exists, so unlike the full and number keyboards, a child whose id is not
        // listed produces no event and is never cast to Button.
        when (v.id) {
            // Here the 123 key switches keyboards; on the number keyboard the abc id plays that
            // role instead.
            R.id.btn_cpnp_123 -> changeKeyboard()
            // Letter keys send the whole group in the listed resource order, e.g. the abc key
            // sends three strings from the a, b and c resources.
            R.id.btn_cpnp_abc -> append(mutableListOf(
                    not(R.string.c_place_order_keyboard_button_pad_a),
                    not(R.string.c_place_order_keyboard_button_pad_b),
                    not(R.string.c_place_order_keyboard_button_pad_c)
            ))
            R.id.btn_cpnp_def -> append(mutableListOf(
                    not(R.string.c_place_order_keyboard_button_pad_d),
                    not(R.string.c_place_order_keyboard_button_pad_e),
                    not(R.string.c_place_order_keyboard_button_pad_f)
            ))
            R.id.btn_cpnp_ghi -> append(mutableListOf(
                    not(R.string.c_place_order_keyboard_button_pad_g),
                    not(R.string.c_place_order_keyboard_button_pad_h),
                    not(R.string.c_place_order_keyboard_button_pad_i)
            ))
            R.id.btn_cpnp_jkl -> append(mutableListOf(
                    not(R.string.c_place_order_keyboard_button_pad_j),
                    not(R.string.c_place_order_keyboard_button_pad_k),
                    not(R.string.c_place_order_keyboard_button_pad_l)
            ))
            R.id.btn_cpnp_mon -> append(mutableListOf(
                    not(R.string.c_place_order_keyboard_button_pad_m),
                    not(R.string.c_place_order_keyboard_button_pad_o),
                    not(R.string.c_place_order_keyboard_button_pad_n)
            ))
            // The pqrs and wxyz keys send four entries and the others three, so a listener cannot
            // assume a fixed group size.
            R.id.btn_cpnp_pqrs -> append(mutableListOf(
                    not(R.string.c_place_order_keyboard_button_pad_p),
                    not(R.string.c_place_order_keyboard_button_pad_q),
                    not(R.string.c_place_order_keyboard_button_pad_r),
                    not(R.string.c_place_order_keyboard_button_pad_s)
            ))
            R.id.btn_cpnp_tuv -> append(mutableListOf(
                    not(R.string.c_place_order_keyboard_button_pad_t),
                    not(R.string.c_place_order_keyboard_button_pad_u),
                    not(R.string.c_place_order_keyboard_button_pad_v)
            ))
            R.id.btn_cpnp_wxyz -> append(mutableListOf(
                    not(R.string.c_place_order_keyboard_button_pad_w),
                    not(R.string.c_place_order_keyboard_button_pad_x),
                    not(R.string.c_place_order_keyboard_button_pad_y),
                    not(R.string.c_place_order_keyboard_button_pad_z)
            ))
            // Control keys pass no text; the listener decides what backspace and clear remove.
            R.id.btn_cpnp_backspace -> backspace()
            R.id.btn_cpnp_clear -> clear()
            R.id.btn_cpnp_close -> close()
        }
    }

    interface InputListener {
        fun input(list: List<String>)
        fun backSpace()
        fun clear()
        fun close()
        fun changeKeyboard()
    }

    /**
     * Carries the same id-to-event mapping as onButtonClick but has no throttle of its own, so any
     * clicks it receives are forwarded one for one.
     */
    inner class OnButtonClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            v ?: return
            // A null view returns early and ids outside the listed set are ignored, matching
            // onButtonClick.
            when (v.id) {
                R.id.btn_cpnp_123 -> changeKeyboard()
                R.id.btn_cpnp_abc -> append(mutableListOf(
                        not(R.string.c_place_order_keyboard_button_pad_a),
                        not(R.string.c_place_order_keyboard_button_pad_b),
                        not(R.string.c_place_order_keyboard_button_pad_c)
                ))
                R.id.btn_cpnp_def -> append(mutableListOf(
                        not(R.string.c_place_order_keyboard_button_pad_d),
                        not(R.string.c_place_order_keyboard_button_pad_e),
                        not(R.string.c_place_order_keyboard_button_pad_f)
                ))
                R.id.btn_cpnp_ghi -> append(mutableListOf(
                        not(R.string.c_place_order_keyboard_button_pad_g),
                        not(R.string.c_place_order_keyboard_button_pad_h),
                        not(R.string.c_place_order_keyboard_button_pad_i)
                ))
                R.id.btn_cpnp_jkl -> append(mutableListOf(
                        not(R.string.c_place_order_keyboard_button_pad_j),
                        not(R.string.c_place_order_keyboard_button_pad_k),
                        not(R.string.c_place_order_keyboard_button_pad_l)
                ))
                R.id.btn_cpnp_mon -> append(mutableListOf(
                        not(R.string.c_place_order_keyboard_button_pad_m),
                        not(R.string.c_place_order_keyboard_button_pad_o),
                        not(R.string.c_place_order_keyboard_button_pad_n)
                ))
                R.id.btn_cpnp_pqrs -> append(mutableListOf(
                        not(R.string.c_place_order_keyboard_button_pad_p),
                        not(R.string.c_place_order_keyboard_button_pad_q),
                        not(R.string.c_place_order_keyboard_button_pad_r),
                        not(R.string.c_place_order_keyboard_button_pad_s)
                ))
                R.id.btn_cpnp_tuv -> append(mutableListOf(
                        not(R.string.c_place_order_keyboard_button_pad_t),
                        not(R.string.c_place_order_keyboard_button_pad_u),
                        not(R.string.c_place_order_keyboard_button_pad_v)
                ))
                R.id.btn_cpnp_wxyz -> append(mutableListOf(
                        not(R.string.c_place_order_keyboard_button_pad_w),
                        not(R.string.c_place_order_keyboard_button_pad_x),
                        not(R.string.c_place_order_keyboard_button_pad_y),
                        not(R.string.c_place_order_keyboard_button_pad_z)
                ))
                R.id.btn_cpnp_backspace -> backspace()
                R.id.btn_cpnp_clear -> clear()
                R.id.btn_cpnp_close -> close()
            }
        }
    }
}
