/*
 * Feeds a RecyclerView with Bluetooth devices. Each row shows an icon for the device's major
 * class, its name (hidden when empty) and its address. Row clicks are passed to
 * onItemClickListener. The list is either replaced as a whole through setDevices or clear, which
 * refresh everything, or grown one at a time through addDeivce, which reports a single insert.
 */
package com.pelvatix.mendianbao.v3.app.more.printer

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone

class BluetoothDeviceAdapter : RecyclerView.Adapter<BluetoothDeviceAdapter.ViewHolder>() {

  /**
   * Always a private copy, so addDeivce never mutates a list passed to setDevices.
   */
  private var bluetoothDevices = mutableListOf<BluetoothDevice>()

  var onItemClickListener: ((BluetoothDevice) -> Unit)? = null

  inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
      itemView.setOnClickListener {
        // Ignores clicks whose position is -1 or stale, for example during a refresh.
        if (this.adapterPosition < 0 || this.adapterPosition >= bluetoothDevices.size) {
          return@setOnClickListener
        }

        this@BluetoothDeviceAdapter.onItemClickListener?.invoke(bluetoothDevices[adapterPosition])
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
    return ViewHolder(
      LayoutInflater.from(parent?.context).inflate(R.layout.item_more_printer_bluetooth_device, parent, false)
    )
  }

  override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
    if (holder == null) {
      return
    }

    val device = this.bluetoothDevices[position]

    // Only computers and phones get their own icon; every other major class gets the unknown icon.
    val type = device.bluetoothClass.run {
      when (majorDeviceClass) {
        BluetoothClass.Device.Major.COMPUTER -> R.drawable.ic_more_bluetooth_type_computer
        BluetoothClass.Device.Major.PHONE -> R.drawable.ic_more_bluetooth_type_phone
        else -> R.drawable.ic_more_bluetooth_type_unknown
      }
    }

    holder.itemView.findViewById<ImageView>(R.id.iv_mpbd_type).setImageResource(type)
    holder.itemView.findViewById<TextView>(R.id.tv_mpbd_name).text = device.name
    // TextUtils.isEmpty treats null and "" alike, so nameless devices hide the name row.
    holder.itemView.findViewById<TextView>(R.id.tv_mpbd_name).visibility = (!TextUtils.isEmpty(device.name)).toShowOrGone()
    holder.itemView.findViewById<TextView>(R.id.tv_mpbd_address).text = device.address
  }

  override fun getItemCount(): Int {
    return this.bluetoothDevices.size
  }

  fun clear() {
    this.setDevices(emptyList())
  }

  fun setDevices(devices: List<BluetoothDevice>) {
    this.bluetoothDevices = devices.toMutableList()
    this.notifyDataSetChanged()
  }

  /**
   * Appends without checking for duplicates. The third device goes to index 2, which matches size
   * - 1 after the add.
   */
  fun addDeivce(device: BluetoothDevice) {
    this.bluetoothDevices.add(device)
    this.notifyItemInserted(this.bluetoothDevices.size - 1)
  }

}
