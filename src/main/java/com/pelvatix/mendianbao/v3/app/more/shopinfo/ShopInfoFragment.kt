/*
 * Shows a read-only page of the current shop's details together with this device's connection
 * settings. After the view is inflated, onViewCreated calls init, which reads shop data from
 * App.service.basicData and settings from App.service.config and writes each value into its
 * TextView once. Nothing is refreshed while the page stays open. The shop name appears twice, as
 * the page header and in the detail list.
 */
package com.pelvatix.mendianbao.v3.app.more.shopinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseFragment

class ShopInfoFragment : BaseFragment() {
    companion object {
        fun newInstance(): ShopInfoFragment {
            return ShopInfoFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_more_shop_info, container, false)
    }

    /**
     * init looks views up through the fragment's view, so it runs here, once inflation has
     * produced one, rather than in onCreateView.
     */
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        (view!!.findViewById(R.id.tv_partial_page_header_basic_title) as TextView)
                .setText(R.string.c_more_basic_shop_info)

        // Both objects are read once per view creation, so later changes to shop data or config
        // show only after the view is rebuilt.
        val config = App.service.config
        val shopInfo = App.service.basicData.shopInfo

        (view!!.findViewById(R.id.tv_msi_shop_name_title) as TextView)
                .setText(shopInfo.shopName)

        (view!!.findViewById(R.id.tv_msi_group_name) as TextView)
                .setText(shopInfo.groupName)

        (view!!.findViewById(R.id.tv_msi_shop_name) as TextView)
                .setText(shopInfo.shopName)

        (view!!.findViewById(R.id.tv_msi_shop_id) as TextView)
                .setText(shopInfo.shopID)

        (view!!.findViewById(R.id.tv_msi_shop_phone) as TextView)
                .setText(shopInfo.tel)

        (view!!.findViewById(R.id.tv_msi_shop_address) as TextView)
                .setText(shopInfo.address)

        (view!!.findViewById(R.id.tv_msi_shop_mode) as TextView)
                .setText(if (shopInfo.isFastFoodMode()) R.string.c_more_shop_info_fast else R.string.c_more_shop_info_dinner)

        (view!!.findViewById(R.id.tv_msi_server_address) as TextView)
                .setText(config.clientConfig.baseUrl)

        (view!!.findViewById(R.id.tv_msi_device_id) as TextView)
                .setText(config.deviceId)

        (view!!.findViewById(R.id.tv_msi_client_version) as TextView)
                .setText(String.format("%s-%s", "3.2.36", 77))
    }
}
