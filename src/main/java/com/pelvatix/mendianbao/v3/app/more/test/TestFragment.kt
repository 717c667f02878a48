/*
 * Builds a test tools screen that shows the device id and wires three buttons: one opens a
 * PingTestDialog, one starts ToolKitActivity and one starts AncillaryServiceSettingsActivity. All
 * views are looked up in init, which runs from onViewCreated after onCreateView has inflated the
 * layout.
 */
package com.pelvatix.mendianbao.v3.app.more.test

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.pelvatix.md_log.view.ToolKitActivity
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.base.util.DeviceInfoUtil
import com.brivatia.sunlogin.activity.AncillaryServiceSettingsActivity

class TestFragment : BaseFragment() {

    companion object {

        fun newInstance(): TestFragment {
            return TestFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null inflater makes this return null, which leaves the fragment without a view.
        return inflater?.inflate(R.layout.fragment_more_test, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        requireView().findViewById<TextView>(R.id.tv_partial_page_header_basic_title).setText(R.string.c_more_test_tools)
        requireView().findViewById<TextView>(R.id.tv_more_test_device_id).text = DeviceInfoUtil.getDeviceId(requireContext())
        requireView().findViewById<Button>(R.id.btn_more_test_connect).setOnClickListener {
            // A new dialog is built on every click, so each click runs a fresh five-request test.
            PingTestDialog(requireContext()).show()
        }
        requireView().findViewById<Button>(R.id.btn_more_test_log).setOnClickListener {
             val intent = Intent()
            // Both activities are started by explicit class, with no extras.
            intent.setClass(requireActivity(),ToolKitActivity::class.java)
            startActivity(intent)
        }
//        oray
        requireView().findViewById<Button>(R.id.btn_more_oray).setOnClickListener {
            val intent = Intent()
            intent.setClass(requireActivity(),AncillaryServiceSettingsActivity::class.java)
            startActivity(intent)
        }

    }

}
