/*
 * Shows a popup that lists USB devices that may be printers, each with a checkbox. A box starts
 * ticked when its vendor/product pair is already in the saved extra-USB config. Ticking a box
 * updates the shared UsbHolder flag and asks for USB permission if the app lacks it. Saving
 * rebuilds the config from the ticked holders, passes it to setExtraUsbs, re-initialises the
 * printer manager's USB map and then dismisses. Keyboard adjustment is turned off when the popup
 * is built and turned back on in dismiss, so the two calls must stay paired.
 */
package com.pelvatix.mendianbao.v3.app.more.printer

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.hardware.usb.UsbDevice
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.config.ExtraUsbConfig
import com.pelvatix.mendianbao.v3.app.util.disableKeyboardAdjust
import com.pelvatix.mendianbao.v3.app.util.enableKeyboardAdjust
import com.pelvatix.mendianbao.v3.app.util.hideKeyboard
import com.pelvatix.mendianbao.v3.app.util.buildDividerItemDecoration
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.base.util.ExtraUsb
import com.pelvatix.mendianbao.v3.base.util.getAllMaybeUsbDeviceLst
import com.pelvatix.mendianbao.v3.base.util.getUsbManager
import com.pelvatix.mendianbao.v3.base.util.setExtraUsbs

import skin.support.widget.SkinCompatCheckBox

class AddExtraUsbPrinterSetupPopup(
  private val context: Context,
  width: Int,
  height: Int
) : PopupWindow(context) {

  /**
   * Set in initView; the save handler reads usbList from it, so it must be built before any click
   * can fire.
   */
  private lateinit var adapter: ExtraUsbAdapter

  init {
    this.contentView = LayoutInflater.from(this.context).inflate(R.layout.popup_more_printer_add_extra_usb, null)
    this.width = width
    this.height = height
    this.isOutsideTouchable = true
    this.isFocusable = true
    this.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this.context, R.color.white)))

    // Undone in the dismiss override below; both the back button and save close the popup through
    // it.
    disableKeyboardAdjust(this.context)

    init()
  }

  /**
   * Hides the keyboard first, so it is not left open after adjustment is restored and the popup
   * goes away.
   */
  override fun dismiss() {
    hideKeyboard(this.contentView)
    enableKeyboardAdjust(this.context)
    super.dismiss()
  }

  private fun init() {
    initView()
  }

  private fun initView() {
    val usbList = Config.extraUsbConfig.usbList
    // Matching uses only vendorId and productId. For example, a saved entry 1208/514 pre-ticks
    // every attached device with that pair, even two units of the same model.
    adapter = ExtraUsbAdapter(
      context.getAllMaybeUsbDeviceLst().map { usb ->
        UsbHolder(
          usb,
          usbList.any { it.vendorId == usb.vendorId && it.productId == usb.productId }
        )

      }
    )

    with(this.contentView) {
      with(findViewById<ImageButton>(R.id.btn_partial_dialog_header_left)) {
        visibility = View.VISIBLE
        setOnClickListener { dismiss() }
      }

      findViewById<TextView>(R.id.tv_partial_page_header_title).setText(R.string.caption_more_printer_insert_extra_usb)

      with(findViewById<Button>(R.id.btn_partial_page_header_right)) {
        visibility = View.VISIBLE
        text = !R.string.c_common_save
      }

      // Only ticked rows are kept, and only their vendor/product ids are stored. Unticking
      // everything saves an empty list. The config is assigned first so that setExtraUsbs and
      // initUsbMap see the new list.
      findViewById<Button>(R.id.btn_partial_page_header_right).setOnClickListener {
        Config.extraUsbConfig = ExtraUsbConfig(
          adapter.usbList.filter { it.checked }.map { ExtraUsb(it.usb.vendorId, it.usb.productId) }
        )
        setExtraUsbs(Config.extraUsbConfig.usbList)
        App.service.printerManager.initUsbMap()

        dismiss()
      }

      with(findViewById<RecyclerView>(R.id.rv_extra_usb)) {
        setHasFixedSize(true)
        addItemDecoration(buildDividerItemDecoration(context))
        layoutManager = LinearLayoutManager(context)
        adapter = this@AddExtraUsbPrinterSetupPopup.adapter
      }
    }
  }

  /**
   * Mutable row state. The adapter and the save handler share the same instances, so ticking a box
   * is what save later reads.
   */
  class UsbHolder(
    val usb: UsbDevice,
    var checked: Boolean
  )

  class ExtraUsbAdapter(
    val usbList: List<UsbHolder>
  ) : RecyclerView.Adapter<ExtraUsbAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
      return this.usbList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      return ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_more_printer_extra_usb, parent, false)
      )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val usb = this.usbList[position].usb
      val checked = this.usbList[position].checked

      with(holder.itemView) {
        // A null serial number is shown as an empty tail rather than the word null.
        findViewById<SkinCompatCheckBox>(R.id.chb_extra_usb).text =
          "vendorId = ${usb.vendorId}; productId = ${usb.productId}; ${usb.deviceName}; ${usb.serialNumber ?: ""}"
        findViewById<SkinCompatCheckBox>(R.id.chb_extra_usb).isChecked = checked
      }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
      init {
        itemView.findViewById<SkinCompatCheckBox>(R.id.chb_extra_usb).setOnCheckedChangeListener { buttonView, isChecked ->
          val itemCount = this@ExtraUsbAdapter.itemCount
          // The layout position can be -1 or out of range while the list is changing, so such
          // events are dropped.
          val position = this.layoutPosition

          if (position < 0 || itemCount <= position) {
            return@setOnCheckedChangeListener
          }

          // Writes straight into the holder shared with the save handler.
          val usb = this@ExtraUsbAdapter.usbList[position]

          usb.checked = isChecked

          // 获取权限
          val usbManager = buttonView.context.getUsbManager()
          if (!usbManager.hasPermission(usb.usb)) {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every row; the
            // user's answer arrives as a broadcast with this action.
            val pi = PendingIntent.getBroadcast(buttonView.context, 0, Intent("com.android.usb.USB_PERMISSION"), PendingIntent.FLAG_UPDATE_CURRENT)
            // An IllegalArgumentException from the request is swallowed, and the checkbox keeps
            // its new state.
            try {
              usbManager.requestPermission(usb.usb, pi)
            } catch (e: IllegalArgumentException) {
            }
          }
        }
      }
    }
  }

}
