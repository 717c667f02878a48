/*
 * Shows a screen that displays a registration QR code fetched through SetUpShopViewModel. In
 * onActivityCreated the fragment gets the view model, hides the header buttons, sets the title and
 * requests a code, then observes two LiveData fields. A success renders the returned text as a
 * 200×200 bitmap and hides the overdue label. A failure restores the refresh placeholder and shows
 * the label. Tapping the image starts a new request at any time.
 */
package com.pelvatix.mendianbao.v3.app.more.shop

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.core.model.mendian.shop.device.bind.GetRegisterCodeModel
import com.pelvatix.mendianbao.v3.pos.util.QrCodeUtil

import kotlinx.android.synthetic.main.fragment_set_up_shop.view.*

import timber.log.Timber

class SetUpShopFragment : BaseFragment() {

    private lateinit var setUpShopViewModel: SetUpShopViewModel

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater?.inflate(R.layout.fragment_set_up_shop, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the same view model, and any result it already holds,
        // survives a configuration change.
        setUpShopViewModel = ViewModelProviders.of(this).get(SetUpShopViewModel::class.java)
        // init() starts a request before bindModel() attaches observers; LiveData hands its latest
        // value to an observer when it becomes active, so a result set in between is still shown.
        init()
        bindModel()
    }

    private fun init() {
        // view!! holds because this runs after onCreateView has returned the inflated layout.
        view!!.btn_left.visibility = View.GONE
        view!!.btn_right.visibility = View.GONE
        view!!.tv_title.text = R.string.c_more_set_up_shop.not()
        getQrCode()
        view!!.iv_qrcode.setOnClickListener { getQrCode() }
    }

    private fun bindModel() {
        setUpShopViewModel.getQrCodeInfo.observe(this, GetQrCodeObserver())
        setUpShopViewModel.getQrCodeError.observe(this, GetQrCodeErrorObserver())
    }

    private fun getQrCode() {
        // Every request first shows the placeholder and overdue label, so an old code is never
        // left on screen while waiting; only a successful bitmap hides them again.
        view!!.iv_qrcode.setImageResource(R.drawable.ic_register_refresh_qrcode)
        view!!.tv_scan_overdue.visibility = View.VISIBLE
        setUpShopViewModel.getQrCode()
    }

    private inner class GetQrCodeObserver : Observer<GetRegisterCodeModel> {
        override fun onChanged(t: GetRegisterCodeModel?) {
            t?.let {
                Timber.i("==> qr = ${it.data}")
                // If generation returns null, the placeholder and label set by getQrCode stay
                // visible.
                val bitmap = QrCodeUtil.generateQrCode(it.data, 200, 200)
                bitmap?.let { image ->
                    view!!.iv_qrcode.setImageBitmap(image)
                    view!!.tv_scan_overdue.visibility = View.GONE
                }
            }
        }
    }

    private inner class GetQrCodeErrorObserver : Observer<Boolean> {
        /**
         * The Boolean's value is ignored; any emission resets the image to the refresh state.
         */
        override fun onChanged(t: Boolean?) {
            view!!.iv_qrcode.setImageResource(R.drawable.ic_register_refresh_qrcode)
            view!!.tv_scan_overdue.visibility = View.VISIBLE
        }
    }

    companion object {

        fun newInstance(): SetUpShopFragment = SetUpShopFragment()
    }
}
