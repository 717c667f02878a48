/*
 * Shows a screen of buttons that each open a keyboard setup popup. It picks which buttons appear,
 * and the checkout button's caption, from the core config. onViewCreated runs initView and then
 * initListener. Both read controls through view!!, so they depend on the layout having been
 * inflated. Every click builds a new popup sized to cl_more_keyboard_setup_container, passes it an
 * integer code and shows it anchored to that same container.
 */
package com.pelvatix.mendianbao.v3.app.more.keyboard

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.more.keyboard.checkout.CustomKeyboardCheckOutSetUpPopup
import com.pelvatix.mendianbao.v3.app.more.keyboard.menu.CustomKeyboardSetUpPopup
import com.pelvatix.mendianbao.v3.app.more.keyboard.menu.MoreKeyboardSetUpPopup
import com.pelvatix.mendianbao.v3.app.util.not

class CustomKeyboardFragment : BaseFragment(){

    private var keyboardSetUpPopup: CustomKeyboardSetUpPopup?=null
    /**
     * Reassigned only by the food and food-more clicks, so it refers to the most recent of those
     * popups; the checkout, flash and tea handlers do not store theirs.
     */
    private var moreKeyBoardPopup:MoreKeyboardSetUpPopup?=null

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to the container (false). A null inflater yields a null view,
        // and the view!! calls made from onViewCreated would then throw.
        return inflater?.inflate(R.layout.fragment_more_custom_keyboard,container,false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    private fun initView (){
        // A missing core config makes this false, leaving the layout's own visibility. When true,
        // the two tea buttons are shown and the food, food-more and checkout buttons are hidden.
        if(Config.getCoreConfig()?.isTeaSec()==true){
            view!!.findViewById<Button>(R.id.btn_checkout_tea_keyboard).visibility = View.VISIBLE
            view!!.findViewById<Button>(R.id.btn_menu_tea_keyboard).visibility = View.VISIBLE
            view!!.findViewById<Button>(R.id.btn_food_keyboard).visibility = View.GONE
            view!!.findViewById<Button>(R.id.btn_food_more_keyboard).visibility = View.GONE
            view!!.findViewById<Button>(R.id.btn_checkout_keyboard).visibility = View.GONE
        }
        // The caption is chosen by isTableSec and passed through not; a null config falls to the
        // plain checkout caption.
        val checkoutKeyboardTitle = if(Config.getCoreConfig()?.isTableSec()==true){ not(R.string.caption_more_checkout_table_keyboard)
        }else{ not(R.string.caption_more_checkout_keyboard) }
        // Applied whatever the tea branch did, even though that branch may already have hidden
        // this button.
        view!!.findViewById<Button>(R.id.btn_checkout_keyboard).text = checkoutKeyboardTitle
        view!!.findViewById<TextView>(R.id.tv_title).text = resources.getString(R.string.caption_more_custom_keyboard)
    }

    private fun initListener (){
        //点菜
        view!!.findViewById<Button>(R.id.btn_food_keyboard).setOnClickListener{
            // Width and height are read from the container at click time; code 1 is the only
            // difference from the food-more handler.
            moreKeyBoardPopup = MoreKeyboardSetUpPopup(activity,view!!.findViewById<ConstraintLayout>(R.id.cl_more_keyboard_setup_container).width,view!!.findViewById<ConstraintLayout>(R.id.cl_more_keyboard_setup_container).height,1)
            // The y offset is the container's height negated, so a 600 px tall container gives
            // -600, moving the popup up by the anchor's full height.
            moreKeyBoardPopup?.showAsDropDown(view!!.findViewById<ConstraintLayout>(R.id.cl_more_keyboard_setup_container),0, view!!.findViewById<ConstraintLayout>(R.id.cl_more_keyboard_setup_container).height*-1)
        }
        //点菜更多
        view!!.findViewById<Button>(R.id.btn_food_more_keyboard).setOnClickListener{
            moreKeyBoardPopup = MoreKeyboardSetUpPopup(activity,view!!.findViewById<ConstraintLayout>(R.id.cl_more_keyboard_setup_container).width,view!!.findViewById<ConstraintLayout>(R.id.cl_more_keyboard_setup_container).height,2)
            moreKeyBoardPopup?.showAsDropDown(view!!.findViewById<ConstraintLayout>(R.id.cl_more_keyboard_setup_container),0, view!!.findViewById<ConstraintLayout>(R.id.cl_more_keyboard_setup_container).height*-1)
        }
        //结账
        view!!.findViewById<Button>(R.id.btn_checkout_keyboard).setOnClickListener{
            // The checkout code is 4 in table mode and 0 otherwise, and a null config gives 0. The
            // tea checkout button sends 1 to the same popup class.
            val type = if(Config.getCoreConfig()?.isTableSec()==true){4}else{0}
            CustomKeyboardCheckOutSetUpPopup(activity,view!!.findViewById<ConstraintLayout>(R.id.cl_more_keyboard_setup_container).width,view!!.findViewById<ConstraintLayout>(R.id.cl_more_keyboard_setup_container).height,type).showAsDropDown(view!!.findViewById<ConstraintLayout>(R.id.cl_more_keyboard_setup_container),0, view!!.findViewById<ConstraintLayout>(R.id.cl_more_keyboard_setup_container).height*-1)
        }
        //茶叶-结账
        view!!.findViewById<Button>(R.id.btn_checkout_tea_keyboard).setOnClickListener{
            CustomKeyboardCheckOutSetUpPopup(activity,view!!.findViewById<ConstraintLayout>(R.id.cl_more_keyboard_setup_container).width,view!!.findViewById<ConstraintLayout>(R.id.cl_more_keyboard_setup_container).height,1).showAsDropDown(view!!.findViewById<ConstraintLayout>(R.id.cl_more_keyboard_setup_container),0, view!!.findViewById<ConstraintLayout>(R.id.cl_more_keyboard_setup_container).height*-1)
        }
        //快速点菜
        view!!.findViewById<Button>(R.id.btn_flash_keyboard).setOnClickListener{
            // Uses the checkout popup class with code 3, while the tea-menu handler passes the
            // same code 3 to CustomKeyboardSetUpPopup instead.
            CustomKeyboardCheckOutSetUpPopup(activity,view!!.findViewById<ConstraintLayout>(R.id.cl_more_keyboard_setup_container).width,view!!.findViewById<ConstraintLayout>(R.id.cl_more_keyboard_setup_container).height,3).showAsDropDown(view!!.findViewById<ConstraintLayout>(R.id.cl_more_keyboard_setup_container),0,view!!.findViewById<ConstraintLayout>(R.id.cl_more_keyboard_setup_container).height*-1)
        }
        //茶叶-点菜
        view!!.findViewById<Button>(R.id.btn_menu_tea_keyboard).setOnClickListener{
            CustomKeyboardSetUpPopup(activity,view!!.findViewById<ConstraintLayout>(R.id.cl_more_keyboard_setup_container).width,view!!.findViewById<ConstraintLayout>(R.id.cl_more_keyboard_setup_container).height,3).showAsDropDown(view!!.findViewById<ConstraintLayout>(R.id.cl_more_keyboard_setup_container),0,view!!.findViewById<ConstraintLayout>(R.id.cl_more_keyboard_setup_container).height*-1)
        }

    }

    companion object {
        /**
         * Creates the fragment with no arguments; every choice comes from Config when the view is
         * built.
         */
        fun newInstance():CustomKeyboardFragment{return CustomKeyboardFragment()}
    }
}
