/*
 * Shows whether the shop is open on two delivery platforms, lets the user switch each one open or
 * closed, and starts binding for platforms that are not yet bound. onViewCreated gets a
 * ShopStatusViewModel, subscribes three observers to it, and then asks for the current status.
 * GetShopStatusObserver stores the two open flags and updates the rows, switches and labels. A
 * switch tap sends the opposite of the stored flag through setShopStatus, and
 * SetShopStatusObserver inverts that flag when the matching change event arrives. A bind row calls
 * auth, and AuthObserver opens PlatformBindDialog with the returned string, then reloads the
 * status when the dialog closes.
 */
package com.pelvatix.mendianbao.v3.app.more.platform.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.SwitchCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.more.platform.ElemeChangeEvent
import com.pelvatix.mendianbao.v3.app.more.platform.MeituanChangeEvent
import com.pelvatix.mendianbao.v3.app.more.platform.PlatFormType
import com.pelvatix.mendianbao.v3.app.more.platform.ShopStatusChangeEvent
import com.pelvatix.mendianbao.v3.app.more.platform.viewmodel.ShopStatusViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.platform.GetShopStatusModel
import skin.support.widget.SkinCompatRelativeLayout

class PlatformSettingsFragment : BaseFragment() {

    private lateinit var shopStatusModel: ShopStatusViewModel
    /**
     * The stored open flags decide what updateShopStatus sends, not the switch's own checked
     * state. Only GetShopStatusObserver overwrites them and only SetShopStatusObserver inverts
     * them.
     */
    private var meituanShopIsOpen = false
    private var elemeShopIsOpen = false
    /**
     * The dialog is kept so its dismiss listener can be attached. Each new auth result replaces
     * it.
     */
    private var platformBindDialog: PlatformBindDialog? = null

    companion object {
        @JvmStatic
        fun newInstance(): PlatformSettingsFragment = PlatformSettingsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_more_platform_settings, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The model must be assigned before bindModel and init run, because both read the lateinit
        // field.
        shopStatusModel = ViewModelProviders.of(this, MdServiceViewModelFactory).get(ShopStatusViewModel::class.java)
        // Observers are registered before init requests the status, so the response has a
        // subscriber.
        bindModel()
        init()
    }

    private fun bindModel() {
        bindRequestStatus(shopStatusModel)
        // With the fragment as lifecycle owner, these observers receive values only while the
        // fragment is active.
        shopStatusModel.getShopStatusEvent.observe(this, GetShopStatusObserver())
        shopStatusModel.setShopStatusEvent.observe(this, SetShopStatusObserver())
        shopStatusModel.authEvent.observe(this, AuthObserver())
    }

    private fun init() {
        shopStatusModel.getShopStatus()
        // A tap flips the SwitchCompat at once, but the request is built from the stored flag. If
        // the reply is not a platform event, SetShopStatusObserver puts the switch back.
        view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_status_meituan).setOnClickListener { updateShopStatus(PlatFormType.MEITUAN) }
        view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_status_elm).setOnClickListener { updateShopStatus(PlatFormType.ELEME) }
        // The two bind rows pass 1 and 2 to auth. AuthObserver handles the string that comes back.
        view!!.findViewById<SkinCompatRelativeLayout>(R.id.rl_bind_meituan).setOnClickListener { shopStatusModel.auth(1) }
        view!!.findViewById<SkinCompatRelativeLayout>(R.id.rl_bind_elm).setOnClickListener { shopStatusModel.auth(2) }
    }

    /**
     * For open, this shows ic_kaidian with the open text colour; for closed, ic_bidian with
     * colorAccent. initMeituanStatus mirrors it, so change both together.
     */
    private fun initElmStatus(isOpen: Boolean) {
        if (isOpen) {
            view!!.findViewById<ImageView>(R.id.iv_status_elm).setBackgroundResource(R.drawable.ic_kaidian)
            view!!.findViewById<TextView>(R.id.tv_status_elm).text = not(R.string.c_more_platform_status_open)
            view!!.findViewById<TextView>(R.id.tv_status_elm).setTextColor(ContextCompat.getColor(activity!!, R.color.text_more_platform_setting_open))
        } else {
            view!!.findViewById<ImageView>(R.id.iv_status_elm).setBackgroundResource(R.drawable.ic_bidian)
            view!!.findViewById<TextView>(R.id.tv_status_elm).text = not(R.string.c_more_platform_status_close)
            view!!.findViewById<TextView>(R.id.tv_status_elm).setTextColor(ContextCompat.getColor(activity!!, R.color.colorAccent))
        }
    }

    private fun initMeituanStatus(isOpen: Boolean) {
        if (isOpen) {
            view!!.findViewById<ImageView>(R.id.iv_status_meituan).setBackgroundResource(R.drawable.ic_kaidian)
            view!!.findViewById<TextView>(R.id.tv_status_meituan).text = not(R.string.c_more_platform_status_open)
            view!!.findViewById<TextView>(R.id.tv_status_meituan).setTextColor(ContextCompat.getColor(activity!!, R.color.text_more_platform_setting_open))
        } else {
            view!!.findViewById<ImageView>(R.id.iv_status_meituan).setBackgroundResource(R.drawable.ic_bidian)
            view!!.findViewById<TextView>(R.id.tv_status_meituan).text = not(R.string.c_more_platform_status_close)
            view!!.findViewById<TextView>(R.id.tv_status_meituan).setTextColor(ContextCompat.getColor(activity!!, R.color.colorAccent))
        }
    }

    /**
     * Example: if meituanShopIsOpen is true, this sends MEITUAN.value with CLOSE.value. The
     * switches only pass MEITUAN or ELEME, so the empty-string branch is not reached from this
     * class.
     */
    private fun updateShopStatus(type: PlatFormType) {
        val openType: String = when (type) {
            PlatFormType.MEITUAN -> {
                if (meituanShopIsOpen) {
                    PlatFormType.CLOSE.value
                } else {
                    PlatFormType.OPEN.value
                }
            }
            PlatFormType.ELEME -> {
                if (elemeShopIsOpen) {
                    PlatFormType.CLOSE.value
                } else {
                    PlatFormType.OPEN.value
                }
            }
            else -> ""
        }
        shopStatusModel.setShopStatus(type.value, openType)
    }

    private inner class GetShopStatusObserver : Observer<GetShopStatusModel> {
        override fun onChanged(t: GetShopStatusModel?) {
            t?.let {
                // A bound platform shows its status row and hides its bind row. A false flag
                // leaves both rows as they were, so a row is never switched back here.
                if (it.elemeShopIsBind) {
                    view!!.findViewById<RelativeLayout>(R.id.rl_status_elm).visibility = View.VISIBLE
                    view!!.findViewById<SkinCompatRelativeLayout>(R.id.rl_bind_elm).visibility = View.GONE
                }
                if (it.meituanShopIsBind) {
                    view!!.findViewById<RelativeLayout>(R.id.rl_status_meituan).visibility = View.VISIBLE
                    view!!.findViewById<SkinCompatRelativeLayout>(R.id.rl_bind_meituan).visibility = View.GONE
                }

                // The cache is overwritten with the fetched values before the switches are synced,
                // so later taps are computed from fresh state.
                meituanShopIsOpen = it.meituanShopIsOpen
                elemeShopIsOpen = it.elemeShopIsOpen

                view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_status_meituan).isChecked = meituanShopIsOpen
                view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_status_elm).isChecked = elemeShopIsOpen
                initElmStatus(elemeShopIsOpen)
                initMeituanStatus(meituanShopIsOpen)
            }
        }

    }

    private inner class SetShopStatusObserver : Observer<ShopStatusChangeEvent> {
        override fun onChanged(t: ShopStatusChangeEvent?) {
            // A null value or any other event type falls to else. That branch only resets the
            // switches and leaves the labels and stored flags unchanged.
            when (t) {
                is MeituanChangeEvent -> {
                    // The event carries no state here, so the flag is inverted. Example: the flag
                    // is false, OPEN is sent, the event arrives, and the flag becomes true, with
                    // the switch and label following.
                    meituanShopIsOpen = !meituanShopIsOpen
                    view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_status_meituan).isChecked = meituanShopIsOpen
                    initMeituanStatus(meituanShopIsOpen)
                }
                is ElemeChangeEvent -> {
                    elemeShopIsOpen = !elemeShopIsOpen
                    view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_status_elm).isChecked = elemeShopIsOpen
                    initElmStatus(elemeShopIsOpen)
                }
                else -> {
                    // Restore the switches to the last known state
                    view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_status_meituan).isChecked = meituanShopIsOpen
                    view!!.findViewById<SwitchCompat>(R.id.sw_more_shop_status_elm).isChecked = elemeShopIsOpen
                }
            }

        }

    }


    internal inner class AuthObserver : Observer<String> {
        override fun onChanged(t: String?) {
            t?.let {
                // A null string is ignored. Each non-null value builds a new dialog in the current
                // activity.
                platformBindDialog = PlatformBindDialog(activity!!, it)
                platformBindDialog?.show()
                // Reload the shop status once the bind dialog is closed
                platformBindDialog?.setOnDismissListener {
                    shopStatusModel.getShopStatus()
                }
            }
        }
    }

}
