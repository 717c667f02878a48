/*
 * Shows a dialog for the POS settings, with one switch for enabling the POS, one for its rotation,
 * and a row that shows the POS version. Once the view is created, the fragment gets its
 * WalkPosViewModel from MdServiceViewModelFactory. It then sets both switches from the model's
 * stored state and wires each switch and the version row back to the model.
 */
package com.pelvatix.mendianbao.v3.app.more.pos

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.SwitchCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory

import kotlin.jvm.JvmStatic

class WalkPosSetupFragment : DialogFragment() {

    private lateinit var walkPosViewModel: WalkPosViewModel

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        
        val view = inflater!!.inflate(R.layout.fragment_more_walk_pos_setup, container, false)
        // The title feature is requested before the view is returned, because window features must
        // be requested before the dialog's content is set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return view
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The model is obtained here, after the view exists, because initView needs both the view
        // and the model.
        walkPosViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory)
            .get(WalkPosViewModel::class.java)

        init()
    }

    companion object {
        @JvmStatic
        fun newInstance(): WalkPosSetupFragment {
            return WalkPosSetupFragment()
        }
    }

    private fun init() {

        initView()
    }

    private fun initView() {

        // Pos开关
        var switchPos = view!!.findViewById<SwitchCompat>(R.id.sw_walk_pos_enabled)
        // The initial states are set before any listener is attached below, so restoring them does
        // not call the model's setters.
        switchPos.isChecked = walkPosViewModel.isWalkPosEnabled()

        // 轮播开关
        var switchRotate = view!!.findViewById<SwitchCompat>(R.id.sw_walk_pos_rotate)
        // Rotation shows as on only when the stored rotation and POS-enabled values are both true;
        // for example, rotation true with the POS disabled shows as off.
        switchRotate.isChecked =
            if (walkPosViewModel.isWalkRotation()) {
                if (walkPosViewModel.isWalkPosEnabled()) {
                    // 仅在开启Pos的条件下可开启轮播
                    true
                } else {
                    false
                }
            } else {
                false
            }

        // Pos开关事件监听
        view!!.findViewById<SwitchCompat>(R.id.sw_walk_pos_enabled)
            .setOnCheckedChangeListener{ _, isChecked ->
                walkPosViewModel.setWalkPosEnabled(isChecked)
            }

        // 轮播开关事件监听
        view!!.findViewById<SwitchCompat>(R.id.sw_walk_pos_rotate)
            .setOnCheckedChangeListener{ _, isChecked ->
                walkPosViewModel.setWalkRotation(isChecked)
            }

        // Pos版本
        view!!.findViewById<LinearLayout>(R.id.ll_pos_version).setOnClickListener {
            // The version is read again on each tap, and a null version is shown as an empty
            // string.
            val version = walkPosViewModel.getWalkPosVersion() ?: ""
            view!!.findViewById<TextView>(R.id.tv_version).text = version
        }
    }
}
