/*
 * Builds the "more" screen: a radio group on the left swaps child fragments into a container, and
 * extra buttons open help and call popups, an end-of-day confirmation, an order upload dialog and
 * another app's activity. Control enters through onViewCreated, which calls init and then
 * initView, so every view lookup runs only after the layout exists. initView sets which entries
 * are visible from the offline flag and Config.isRegisterFromCode, wires the listeners, checks the
 * shop info tab and then asks for the count of orders not uploaded. The fields callPop,
 * helpCenterPop and endDayDialog hold the latest popups so that onDestroyView can close them and
 * onActivityResult can reach the help popup.
 */
package com.pelvatix.mendianbao.v3.app.more

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.more.call.SetUpCallPop
import com.pelvatix.mendianbao.v3.app.more.commonsettings.CommonSettingsFragment
import com.pelvatix.mendianbao.v3.app.more.dataversion.DataVersionFragment
import com.pelvatix.mendianbao.v3.app.more.endday.EndDayDialog
import com.pelvatix.mendianbao.v3.app.more.helpcenter.HelpCenterPop
import com.pelvatix.mendianbao.v3.app.more.keyboard.CustomKeyboardFragment
import com.pelvatix.mendianbao.v3.app.more.pickup.PickupFragment
import com.pelvatix.mendianbao.v3.app.more.platform.view.PlatformSettingsFragment
import com.pelvatix.mendianbao.v3.app.more.pos.WalkPosSetupFragment
import com.pelvatix.mendianbao.v3.app.more.printer.PrinterSetupFragment
import com.pelvatix.mendianbao.v3.app.more.scale.ScaleSetupFragment
import com.pelvatix.mendianbao.v3.app.more.shift.ShiftFragment
import com.pelvatix.mendianbao.v3.app.more.shop.SetUpShopFragment
import com.pelvatix.mendianbao.v3.app.more.shopinfo.ShopInfoFragment
import com.pelvatix.mendianbao.v3.app.more.soldout.fragment.SoldOutConfigFragment
import com.pelvatix.mendianbao.v3.app.more.test.TestFragment
import com.pelvatix.mendianbao.v3.app.more.uploadorder.SlienceOrderUploader
import com.pelvatix.mendianbao.v3.app.more.uploadorder.UploadOrderDialog
import com.pelvatix.mendianbao.v3.app.more.voucher.VerifyVoucherFragment
import com.pelvatix.mendianbao.v3.app.misc.LoginDialog
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil

import skin.support.widget.SkinCompatFrameLayout
import skin.support.widget.SkinCompatRadioGroup

/**
 * Hosts the settings pages as child fragments, so their transactions go through
 * childFragmentManager and not the activity's manager.
 */
class MoreFragment : BaseFragment() {
    /**
     * Holds the most recently opened call popup, replaced on each selection of the call tab;
     * onDestroyView reads it to close a popup still on screen.
     */
    var callPop: SetUpCallPop? = null
    var helpCenterPop: HelpCenterPop? = null
    /**
     * Set only after the end-of-day confirmation is accepted, so it stays null until then.
     */
    private var endDayDialog: Dialog? = null
    companion object {
        /**
         * The package and activity names build an explicit Intent into another app, and CHAIN_KEY
         * is the extra name that carries the shop ID.
         */
        const val SUPPLY_CHAIN_PACKAGE_NAME = "com.pelvatix.pad"
        const val SUPPLY_CHAIN_ACTIVITY_NAME = "com.pelvatix.supplychain.mendianbao.SplashActivity"
        const val CHAIN_KEY = "shopID"
        fun newInstance() = MoreFragment()
    }

    /**
     * Inflates with attachToRoot false because the fragment manager adds the view itself; a null
     * inflater gives a null view.
     */
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_more, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        initView()
    }

    /**
     * Every lookup here uses view!!, so this must run after onCreateView has returned a view. The
     * walk POS entry and the chain button are hidden whenever Config.isRegisterFromCode is true,
     * in both offline and online mode.
     */
    private fun initView() {
        // Offline mode hides the entries that need the server
        if (App.service.config.isOffline) {
            (this.view!!.findViewById(R.id.btn_more_end_day) as Button).visibility = View.GONE
            (this.view!!.findViewById(R.id.rb_more_shift) as RadioButton).visibility = View.GONE
            (this.view!!.findViewById<View>(R.id.driver_shift)).visibility = View.GONE
            (this.view!!.findViewById<View>(R.id.view_more_base_shift_split)).visibility = View.GONE
            (this.view!!.findViewById<View>(R.id.rb_more_sold_out_config)).visibility = View.GONE
            (this.view!!.findViewById<View>(R.id.driver_sold_out)).visibility = View.GONE
            (this.view!!.findViewById<View>(R.id.rb_more_voucher)).visibility = View.GONE
            (this.view!!.findViewById<View>(R.id.view_driver_voucher)).visibility = View.GONE

            (this.view!!.findViewById<View>(R.id.tv_not_upload_mark)).visibility = View.GONE
            (this.view!!.findViewById<View>(R.id.rb_more_test)).visibility = View.GONE
            (this.view!!.findViewById<View>(R.id.driver_test)).visibility = View.GONE
            (this.view!!.findViewById<View>(R.id.rb_more_help)).visibility = View.GONE


            (this.view!!.findViewById<View>(R.id.rb_more_platform_setting)).visibility = View.GONE
            (this.view!!.findViewById<View>(R.id.driver_platform)).visibility = View.GONE

            (this.view!!.findViewById<View>(R.id.rb_more_set_up_shop)).visibility = View.GONE
            (this.view!!.findViewById<View>(R.id.driver_set_up_shop)).visibility = View.GONE

            (this.view!!.findViewById<View>(R.id.rb_more_pickup)).visibility = View.GONE
            (this.view!!.findViewById<View>(R.id.view_driver_pickup)).visibility = View.GONE

            (this.view!!.findViewById<View>(R.id.driver_call)).visibility = View.GONE
            (this.view!!.findViewById<View>(R.id.rb_more_call)).visibility = View.GONE
        } else {
            (this.view!!.findViewById(R.id.rb_more_pickup) as RadioButton).visibility = toShowOrGone(!Config.isRegisterFromCode)
            (this.view!!.findViewById<View>(R.id.view_driver_pickup)).visibility = toShowOrGone(!Config.isRegisterFromCode)
            (this.view!!.findViewById<View>(R.id.rb_more_voucher)).visibility = toShowOrGone(!Config.isRegisterFromCode)
            (this.view!!.findViewById<View>(R.id.view_driver_voucher)).visibility = toShowOrGone(!Config.isRegisterFromCode)
            (this.view!!.findViewById<View>(R.id.btn_more_upload_order)).visibility = View.GONE
        }
        (this.view!!.findViewById(R.id.rb_more_walk_pos) as RadioButton).visibility = toShowOrGone(!Config.isRegisterFromCode)
        (this.view!!.findViewById<View>(R.id.view_driver_walk_pos)).visibility = toShowOrGone(!Config.isRegisterFromCode)
        (this.view!!.findViewById(R.id.btn_more_to_chain) as Button).visibility = toShowOrGone(!Config.isRegisterFromCode)
        (this.view!!.findViewById(R.id.rg_more_navi) as SkinCompatRadioGroup).setOnCheckedChangeListener {
            // Fires for every change of checked item, including the programmatic check of the shop
            // info tab further down, which loads the first page.
            _, checkedId ->
            var targetFragment: Fragment? = null
            // Ids not listed here, such as help and call, leave targetFragment null, so the
            // container keeps whatever page it showed before.
            when(checkedId) {
                R.id.rb_more_base_data -> targetFragment = DataVersionFragment.newInstance()
                R.id.rb_more_shop_info -> targetFragment = ShopInfoFragment.newInstance()
                R.id.rb_more_printer -> targetFragment = PrinterSetupFragment.newInstance()
                R.id.rb_more_shift -> targetFragment = ShiftFragment.newInstance()
                R.id.rb_more_sold_out_config -> targetFragment = SoldOutConfigFragment.newInstance()
                R.id.rb_more_common_settings -> targetFragment = CommonSettingsFragment.newInstance()
                R.id.rb_more_platform_setting -> targetFragment = PlatformSettingsFragment.newInstance()
                R.id.rb_more_set_up_shop -> targetFragment = SetUpShopFragment.newInstance()
                R.id.rb_more_voucher -> targetFragment = VerifyVoucherFragment.newInstance()
                R.id.rb_more_walk_pos -> targetFragment = WalkPosSetupFragment.newInstance()
                R.id.rb_more_pickup -> targetFragment = PickupFragment.newInstance()
                R.id.rb_more_test -> targetFragment = TestFragment.newInstance()
                R.id.rb_more_electronic_scale_setting -> targetFragment = ScaleSetupFragment.newInstance()
                R.id.rb_more_navi_custom_keyboard -> targetFragment = CustomKeyboardFragment.newInstance()
            }
            // Each selection builds a new fragment instance and replaces the container's content,
            // so a page's state is not kept when the user switches away and back.
            targetFragment?.apply {
                with(this@MoreFragment.childFragmentManager.beginTransaction()) {
                    replace(
                        R.id.fl_more_container,
                        this@apply
                    )
                    // commit schedules the transaction rather than running it at once.
                    commit()
                }
            }
            if (checkedId == R.id.rb_more_help) {
                // The popup gets the container's own width and height. showAsDropDown places it
                // below the anchor, and the y offset of minus the height moves it up to cover the
                // anchor. For example, with a container 800 pixels tall, the popup's top moves
                // from the container's bottom back to its top.
                helpCenterPop = HelpCenterPop(this, (this.view!!.findViewById(R.id.container) as View).width, (this.view!!.findViewById(R.id.container) as View).height)
                helpCenterPop?.showAsDropDown(this.view!!.findViewById(R.id.container), 0, -(this.view!!.findViewById(R.id.container) as View).height)
                // Go back to the shop info tab once the popup is closed
                helpCenterPop?.setOnDismissListener {
                    (this.view!!.findViewById(R.id.rb_more_shop_info) as RadioButton?)?.isChecked = true
                }
            }
            // Works like the help popup. Checking shop info again on dismiss also matters because
            // a radio group reports only changes: with call still checked, tapping it a second
            // time would fire nothing.
            if (checkedId == R.id.rb_more_call) {
                callPop = SetUpCallPop(this, (this.view!!.findViewById(R.id.container) as View).width, (this.view!!.findViewById(R.id.container) as View).height)
                callPop?.showAsDropDown(this.view!!.findViewById(R.id.container), 0, -(this.view!!.findViewById(R.id.container) as View).height)
                callPop?.setOnDismissListener {
                    (this.view!!.findViewById(R.id.rb_more_shop_info) as RadioButton?)?.isChecked = true
                }
            }
        }
        (this.view!!.findViewById(R.id.rb_more_shop_info) as RadioButton).isChecked = true
       (this.view!!.findViewById(R.id.btn_more_end_day) as Button).setOnClickListener {
           // Only the confirmation dialog opens here; the end-of-day dialog itself is created in
           // endDay after the user confirms.
           endDay()
       }
        (this.view!!.findViewById(R.id.btn_more_upload_order) as SkinCompatFrameLayout).setOnClickListener {
            // Offline, a LoginDialog comes first and is handed the block that opens the upload
            // dialog. On both paths, closing the upload dialog calls fetchNotUploadOrderSize
            // again, but that returns at once while offline.
            if (App.service.config.isOffline) {
                LoginDialog(context!!) {
                    UploadOrderDialog(context!!).apply { this.setOnDismissListener { this@MoreFragment.fetchNotUploadOrderSize() } }.show()
                }.show()
            } else {
                UploadOrderDialog(context!!).apply { this.setOnDismissListener { this@MoreFragment.fetchNotUploadOrderSize() } }.show()

            }
        }
        (this.view!!.findViewById(R.id.btn_more_to_chain) as Button).setOnClickListener {
            // startActivity throws when no activity matches the explicit class name, for example
            // when the other app is not installed, and the catch turns that into a toast.
            try {
                val intent = Intent()
                intent.setClassName(SUPPLY_CHAIN_PACKAGE_NAME, SUPPLY_CHAIN_ACTIVITY_NAME)
                // The shop ID from the loaded basic data is the only extra passed to the other
                // app.
                intent.putExtra(CHAIN_KEY, App.service.basicData.shopInfo.shopID)
                startActivity(intent)
            } catch (e: Exception) {
                ToastUtil.showNegativeIconToast(activity, not(R.string.c_more_go_error))
            }
        }
        // Called after all listeners are wired. Online, the upload button starts hidden by the
        // branch above, and only this count's callback can show it again.
        fetchNotUploadOrderSize()
    }

    /**
     * The confirm callback creates the end-of-day dialog, stores it in endDayDialog so
     * onDestroyView can close it, and then dismisses the confirmation through the object the
     * callback receives.
     */
    private fun endDay() {
        MessageDialog(context = context!!, title = not(R.string.c_more_end_day), message = not(R.string.m_more_end_day_confirm), onConfirm = {
            endDayDialog = EndDayDialog(context!!)
            endDayDialog?.show()
            it.dismiss()
        }, messageVisible = true).show()
    }

    /**
     * Public so that dialogs and outside code can refresh the count. Each call builds a new
     * SlienceOrderUploader and hands it a callback taking the size.
     */
    fun fetchNotUploadOrderSize() {
        if(App.service.config.isOffline){
            return
        }
        SlienceOrderUploader(context!!) { size ->
            (this.view?.findViewById<SkinCompatFrameLayout>(R.id.btn_more_upload_order))?.visibility = toShowOrGone(size > 0)
            // The listener is still told the size even when the view is gone.
            this.onNotUploadSizeChangeListener?.invoke(size)
        }.show()
    }

    /**
     * Lets the code that holds this fragment learn each new count; it stays null unless set from
     * outside.
     */
    var onNotUploadSizeChangeListener: ((number: Int) -> Unit)? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes any dialog or popup still showing so none stays on screen after the view is torn
        // down; the fields themselves keep their references.
        endDayDialog?.apply { if (this.isShowing) endDayDialog?.dismiss() }
        callPop?.apply { if (this.isShowing) callPop?.dismiss() }
        helpCenterPop?.apply { if (this.isShowing) helpCenterPop?.dismiss() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 is handled, and it hands the returned data to the help popup. Any
        // other code, or a help popup that was never opened, does nothing.
        when (requestCode) {
            0 -> helpCenterPop?.initUploadFile(data)
        }
    }
}
