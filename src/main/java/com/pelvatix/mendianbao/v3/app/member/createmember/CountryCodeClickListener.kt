/*
 * Opens a drop-down of the activity's country code entries below the select button, three times
 * the button's width, and stores the picked code.
 */
package com.pelvatix.mendianbao.v3.app.member.createmember

import android.view.View
import android.widget.Button

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.ui.misc.PopupUtil

class CountryCodeClickListener(
        private val activity: CreateMemberActivity
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // Each entry must contain a hyphen, because the part after the first hyphen becomes
        // countryCode, so "name-86" gives "86", which is also shown on the button.
        PopupUtil.buildPopupWindow(activity, activity.mCountyCodes, activity.findViewById<Button>(R.id.btn_select_country_code).width * 3) { _: View, position: Int ->
            activity.countryCode = activity.mCountyCodes[position].split("-")[1]
            activity.findViewById<Button>(R.id.btn_select_country_code).text = activity.resources.getString(R.string.caption_member_create_country_add, activity.countryCode)
        }.showAsDropDown(activity.findViewById<Button>(R.id.btn_select_country_code))
    }
}
