/*
 * Builds a settings screen for the printers, shown as a dialog fragment. It lists kitchen
 * printers, lets the user pick one of five front printer types (POS, network, Bluetooth, USB,
 * serial) and toggles auto-printing and buzzing. initView wires every click and switch listener to
 * a PrinterViewModel shared with the host activity. bindModel then observes that model's live data
 * and writes type selections, connection summaries and failed-job counts back into the views.
 * preventCheckedFrontPrinterEvent keeps the model's own type updates from being sent back to it. A
 * Bluetooth enable request started from the Bluetooth popup returns through onActivityResult,
 * which hands it to the popup.
 */
package com.pelvatix.mendianbao.v3.app.more.printer

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SwitchCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.viewmodel.DefaultViewModelObserver
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.misc.policy.BizPolicy
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.printer.PrintFailedDialog
import com.pelvatix.mendianbao.v3.app.printer.PrinterViewModel
import com.pelvatix.mendianbao.v3.app.util.buildDividerItemDecoration
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.app.util.toShowOrInvisible
import com.pelvatix.mendianbao.v3.common.printer.converter.esc.EscConverter
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PrinterModel
import com.nex3z.notificationbadge.NotificationBadge
import com.nex3z.togglebuttongroup.SingleSelectToggleGroup

import printer.PrinterType

import timber.log.Timber

/**
 * Every view lookup goes through requireView, so the helpers below may only run between
 * onViewCreated and onDestroyView, or the non-null assertion throws.
 */
class PrinterSetupFragment : DialogFragment() {
    /**
     * Created once with the fragment and reused as the list's adapter; its click listener is
     * attached in initView and its data is replaced by renderKitchenPrinters.
     */
    private val adapter = KitchenPrinterAdapter()

    /** The fragment's view, which must exist (this support library's Fragment has no requireView). */
    private fun requireView(): View = view!!
    private lateinit var printerViewModel: PrinterViewModel
    /**
     * Holds the most recently opened Bluetooth popup so onActivityResult can pass the enable
     * result to it; each tap on setup replaces it with a new popup.
     */
    var bluetoothPrinterSetupPopup: BluetoothPrinterSetupPopup? = null
    /**
     * Kept in a field only so onDestroyView can dismiss the serial popup if it is still on screen.
     */
    private var serialPrinterSetupPopup: SerialPrinterSetupPopup? = null
    /**
     * True only while bindModel checks a type item from code; the toggle group listener returns
     * early then, so the model is not sent back the value it just emitted.
     */
    private var preventCheckedFrontPrinterEvent = false

    /**
     * Read once when the fragment is constructed; initView asks it whether the auto-print row for
     * received orders applies.
     */
    private val mPolicy = BizPolicy.instance

    companion object {
        /**
         * Takes no arguments, so the fragment carries no argument bundle and reads all state from
         * the view model and Config.
         */
        @JvmStatic
        fun newInstance() = PrinterSetupFragment()
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The non-null assertion throws if the framework passes a null inflater; the view is not
        // attached here because the container manages that.
        val view = inflater!!.inflate(R.layout.fragment_more_printer_setup, container, false)
        // The safe call skips this when the fragment is not shown as a dialog; when it is, the
        // title bar is dropped before the dialog's content is set.
        dialog?.window?.requestFeature(STYLE_NO_TITLE)
        return view
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the same PrinterViewModel instance is shared with other
        // fragments of that activity and outlives a recreated view of this fragment.
        printerViewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory).get(PrinterViewModel::class.java)
        init()
    }

    /**
     * Order matters: initView sets the initial switch states and listeners before bindModel's
     * observers start pushing values into the same views.
     */
    private fun init() {
        initView()
        bindModel()
    }

    private fun initView() {
        // Read once per view creation; switching online mode while the screen is open does not
        // show or hide the auto-print row.
        val isOnline = !App.service.config.isOffline

        requireView().findViewById<TextView>(R.id.tv_partial_page_header_basic_title)
                .setText(R.string.c_more_printer_setup)

        // Each callback receives the row's PrinterModel and acts on that printer's printerKey, so
        // actions on one kitchen printer never touch another.
        adapter.onItemClickListener = (object : KitchenPrinterAdapter.OnItemClickListener {
            override fun onSetup(printer: PrinterModel) {

                // The popup is sized to the container's current measured width and height, read at
                // click time, so it fills the same area as the settings content.
                val popup = KitchenPrinterSetupPopup(
                        activity as Activity,
                        context,
                        requireView().findViewById<FrameLayout>(R.id.vg_mps_container).width,
                        requireView().findViewById<FrameLayout>(R.id.vg_mps_container).height,
                        printer)
                // A negative y offset equal to the header height lifts the drop-down back up, so
                // its top lines up with the header's top; for a 56 px header the offset is -56.
                popup.showAsDropDown(requireView().findViewById<View>(R.id.view_msi_header),
                        0, -1 * requireView().findViewById<View>(R.id.view_msi_header).height)

                // Re-reads kitchen printer status after the popup closes so edits made in it show
                // in the list without waiting for a print result.
                popup.setOnDismissListener {
                    renderKitchenPrinters()
                }
            }

            // Opens the shared failed-jobs dialog; its clear and retry buttons pass this printer's
            // key, so only that printer's queued jobs are affected.
            override fun onRetry(printer: PrinterModel) {
                val dlg = PrintFailedDialog(context, false)
                dlg.onButtonClickListener = (object : PrintFailedDialog.OnButtonClickListener {
                    override fun onSetup() {}
                    override fun onClear() {
                       printerViewModel.clearFailedJobs(printer.printerKey)
                    }

                    override fun onRetry() {
                        printerViewModel.retryFailedJobs(printer.printerKey)
                    }
                })
                dlg.show()
            }

            // Sends a test job to this kitchen printer through the view model; the result arrives
            // later through printResultBundle.
            override fun onTest(printer: PrinterModel) {
                printerViewModel.testPrinter(printer.printerKey)
            }
        })
        // The RecyclerView gets the fragment's adapter, a vertical linear layout and dividers
        // between rows.
        requireView().findViewById<RecyclerView>(R.id.rv_mpi_kitchen_printer_list)
                .apply {
                    adapter = this@PrinterSetupFragment.adapter
                    layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
                    addItemDecoration(buildDividerItemDecoration(this.context))
                    // With nested scrolling off the list hands scroll gestures to a scrolling
                    // parent, if it has one, instead of scrolling on its own.
                    isNestedScrollingEnabled = false
                }

        // setup front pos printer
        requireView().findViewById<PrinterItemView>(R.id.view_mps_pos)
                .onButtonClickListener = (object : PrinterItemView.OnButtonClickListener {
                    override fun onSetup() {
                        val popup = FrontPosPrinterSetupPopup(context,
                                printerViewModel,
                                requireView().findViewById<FrameLayout>(R.id.vg_mps_container).width,
                                requireView().findViewById<FrameLayout>(R.id.vg_mps_container).height)
                        // Anchored to the container and shifted up by its full height, so the
                        // popup sits over the container; with an 800 px container the y offset is
                        // -800.
                        popup.showAsDropDown(requireView().findViewById<FrameLayout>(R.id.vg_mps_container), 0, -1 * requireView().findViewById<FrameLayout>(R.id.vg_mps_container).height)
                    }

                    override fun onTest() {
                        printerViewModel.testFrontPosPrinter()
                    }
                })

        // setup front network printer
        requireView().findViewById<PrinterItemView>(R.id.view_mps_network)
                .onButtonClickListener = (object : PrinterItemView.OnButtonClickListener {
                    override fun onSetup() {
                        val popup = NetworkPrinterSetupPopup(context,
                                printerViewModel,
                                requireView().findViewById<FrameLayout>(R.id.vg_mps_container).width,
                                requireView().findViewById<FrameLayout>(R.id.vg_mps_container).height)
                        popup.showAsDropDown(requireView().findViewById<FrameLayout>(R.id.vg_mps_container), 0, -1 * requireView().findViewById<FrameLayout>(R.id.vg_mps_container).height)
                    }

                    override fun onTest() {
                        printerViewModel.testFrontNetworkPrinter()
                    }
                })


        // setup front bluetooth printer
        requireView().findViewById<PrinterItemView>(R.id.view_mps_bluetooth)
                .onButtonClickListener = (object : PrinterItemView.OnButtonClickListener {
                    override fun onSetup() {

                        // Stored in the field rather than a local so the Bluetooth enable result
                        // can later be forwarded to this same popup.
                        bluetoothPrinterSetupPopup = BluetoothPrinterSetupPopup(context,
                                printerViewModel,
                                requireView().findViewById<FrameLayout>(R.id.vg_mps_container).width,
                                requireView().findViewById<FrameLayout>(R.id.vg_mps_container).height)
                        // The popup asks the fragment to start the system enable-Bluetooth screen;
                        // calling startActivityForResult on the fragment routes the result to this
                        // fragment's onActivityResult.
                        bluetoothPrinterSetupPopup?.setPermissionRequestListener {
                            val enableBtPermissionIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                            // The request code must stay equal to the value checked in
                            // onActivityResult, or the enable result never reaches the popup.
                            startActivityForResult(enableBtPermissionIntent, BluetoothPrinterSetupPopup.REQUEST_ENABLE_BLUETOOTH)
                        }
                        bluetoothPrinterSetupPopup?.showAsDropDown(requireView().findViewById<FrameLayout>(R.id.vg_mps_container), 0, -1 * requireView().findViewById<FrameLayout>(R.id.vg_mps_container).height)
                    }

                    override fun onTest() {
                        printerViewModel.testBluetoothPrinter()
                    }
                })

        // setup front usb printer
        requireView().findViewById<PrinterItemView>(R.id.piv_more_printer_usb)
                .onButtonClickListener = (object : PrinterItemView.OnButtonClickListener {
                    override fun onSetup() {
                        val popup = USBPrinterSetupPopup(context,
                                printerViewModel,
                                requireView().findViewById<FrameLayout>(R.id.vg_mps_container).width,
                                requireView().findViewById<FrameLayout>(R.id.vg_mps_container).height)
                        popup.showAsDropDown(requireView().findViewById<FrameLayout>(R.id.vg_mps_container), 0, -1 * requireView().findViewById<FrameLayout>(R.id.vg_mps_container).height)
                    }

                    override fun onTest() {
                        printerViewModel.testFrontUsbPrinter()
                    }
                })

        // setup front serial printer
        requireView().findViewById<PrinterItemView>(R.id.piv_more_printer_serial)
                .onButtonClickListener = (object : PrinterItemView.OnButtonClickListener {
                    override fun onSetup() {
                        // Assigned to the field first so onDestroyView can dismiss it; the let
                        // below runs because the field was just set.
                        serialPrinterSetupPopup = SerialPrinterSetupPopup(
                                context,
                                printerViewModel,
                                requireView().findViewById<FrameLayout>(R.id.vg_mps_container).width,
                                requireView().findViewById<FrameLayout>(R.id.vg_mps_container).height)

                        serialPrinterSetupPopup?.let {
                            it.showAsDropDown(requireView().findViewById<FrameLayout>(R.id.vg_mps_container), 0, -1 * requireView().findViewById<FrameLayout>(R.id.vg_mps_container).height)
                        }
                    }

                    override fun onTest() {
                        printerViewModel.testFrontSerialPrinter()
                    }
                })


        // enable / disable front printer
        requireView().findViewById<SwitchCompat>(R.id.sw_mps_front_enabled)
                .isChecked = printerViewModel.isFrontPrinterEnabled
        // Runs once with the saved flag so items start enabled or disabled to match the switch
        // before any user action.
        enableFrontPrinters(printerViewModel.isFrontPrinterEnabled)
        // The listener is attached after isChecked is set from the model, so the initial value is
        // not written back; each later toggle saves the flag and re-applies item enablement.
        requireView().findViewById<SwitchCompat>(R.id.sw_mps_front_enabled)
                .setOnCheckedChangeListener { _, isChecked ->
                    printerViewModel.isFrontPrinterEnabled = (isChecked)
                    enableFrontPrinters(isChecked)
                }

        // front printer failed jobs
        requireView().findViewById<ImageButton>(R.id.btn_mps_front_failed)
                .setOnClickListener {
                    // Same dialog as for kitchen printers, but its retry and clear buttons act on
                    // the front printer's failed jobs instead of a printer key.
                    val dlg = PrintFailedDialog(context, false)
                    dlg.onButtonClickListener = (object : PrintFailedDialog.OnButtonClickListener {
                        override fun onSetup() {}

                        override fun onRetry() {
                            printerViewModel.retryFrontPrinterFailedJobs()
                        }

                        override fun onClear() {
                            printerViewModel.clearFrontFailedJobs()
                        }
                    })
                    dlg.show()
                }

        // select a front printer
        requireView().findViewById<SingleSelectToggleGroup>(R.id.vg_mps_front_printer)
                .setOnCheckedChangeListener { group, checkedId ->
                    if (preventCheckedFrontPrinterEvent)
                        // Skips changes made by bindModel while it checks the item matching the
                        // model's type, so only user taps reach setFrontPrinterType.
                        return@setOnCheckedChangeListener

                    // Each item's view id maps to one PrinterType; any other id falls through to
                    // the empty branch and changes nothing.
                    when (checkedId) {
                        // pos printer
                        R.id.view_mps_pos -> {
                            printerViewModel.setFrontPrinterType(PrinterType.POS)
                        }

                        // network printer
                        R.id.view_mps_network -> {
                            printerViewModel.setFrontPrinterType(PrinterType.NETWORK)
                        }

                        // bluetooth printer
                        R.id.view_mps_bluetooth -> {
                            printerViewModel.setFrontPrinterType(PrinterType.BLUETOOTH)
                        }

                        // usb printer
                        R.id.piv_more_printer_usb -> {
                            printerViewModel.setFrontPrinterType(PrinterType.USB)
                        }

                        // serial printer
                        R.id.piv_more_printer_serial -> {
                            printerViewModel.setFrontPrinterType(PrinterType.SERIAL)
                        }

                        else -> {
                        }
                    }
                }

        // auto print newly received orders
        if (isOnline && mPolicy.recvOrderNewOrderAutoPrint()) {
            // Inside this branch isOnline is true, so the row gets toShowOrGone(true); when the
            // branch is skipped the row keeps its layout visibility and the switch gets no
            // listener.
            requireView().findViewById<LinearLayout>(R.id.ll_mpi_recv_order_auto_print).visibility = toShowOrGone(isOnline)
            requireView().findViewById<SwitchCompat>(R.id.sw_mpi_recv_order_auto_print)
                    .isChecked = printerViewModel.isRecvOrderAutoPrintEnabled()
            requireView().findViewById<SwitchCompat>(R.id.sw_mpi_recv_order_auto_print)
                    .setOnCheckedChangeListener { _, isChecked ->
                        printerViewModel.setRecvOrderAutoPrintEnabled(isChecked)
                    }
        }

        // printer buzzing
        requireView().findViewById<SwitchCompat>(R.id.sw_printer_buzzing).isChecked = Config.printerBuzzing
        // The listener is set after the switch is loaded from Config, so the initial load does not
        // trigger a write.
        requireView().findViewById<SwitchCompat>(R.id.sw_printer_buzzing)
                .setOnCheckedChangeListener { _, isChecked ->
                    Config.printerBuzzing = isChecked
                    // Config keeps the value that the switch shows next time, and
                    // EscConverter.isBuzzing is updated at the same moment, so both always change
                    // together.
                    EscConverter.isBuzzing = isChecked
                }

        // add extra USB printer
        requireView().findViewById<LinearLayout>(R.id.ll_add_extra_usb)
                .setOnClickListener {
                    // This popup and the label popup below take no view model, only the context
                    // and the container size used to cover the container.
                    val popup = AddExtraUsbPrinterSetupPopup(context,
                            requireView().findViewById<FrameLayout>(R.id.vg_mps_container).width,
                            requireView().findViewById<FrameLayout>(R.id.vg_mps_container).height)
                    popup.showAsDropDown(requireView().findViewById<FrameLayout>(R.id.vg_mps_container), 0, -1 * requireView().findViewById<FrameLayout>(R.id.vg_mps_container).height)
                }

        // labelSetting
        requireView().findViewById<LinearLayout>(R.id.ll_label_setting)
                .setOnClickListener {
                    val popup = LabelUsbPrinterSetupPopup(context,
                            requireView().findViewById<FrameLayout>(R.id.vg_mps_container).width,
                            requireView().findViewById<FrameLayout>(R.id.vg_mps_container).height)
                    popup.showAsDropDown(requireView().findViewById<FrameLayout>(R.id.vg_mps_container), 0, -1 * requireView().findViewById<FrameLayout>(R.id.vg_mps_container).height)
                }
    }

    /**
     * Every observer is tied to the fragment's lifecycle through observe(this), so updates stop
     * when the fragment is destroyed and resume with the latest value when it is started again.
     */
    private fun bindModel() {
        // The flag is raised around the setChecked call so the toggle group listener ignores it;
        // the flag is lowered after the when block finishes.
        printerViewModel.frontPrinterType
                .observe(this, DefaultViewModelObserver(
                        onChange = {
                            Timber.v("frontPrinterType: $it")
                            preventCheckedFrontPrinterEvent = true
                            when (it) {
                                // no type set yet falls back to the pos printer
                                PrinterType.POS, null -> requireView().findViewById<PrinterItemView>(R.id.view_mps_pos).setChecked(true)
                                PrinterType.NETWORK -> requireView().findViewById<PrinterItemView>(R.id.view_mps_network).setChecked(true)
                                PrinterType.BLUETOOTH -> requireView().findViewById<PrinterItemView>(R.id.view_mps_bluetooth).setChecked(true)
                                PrinterType.USB -> requireView().findViewById<PrinterItemView>(R.id.piv_more_printer_usb).setChecked(true)
                                PrinterType.SERIAL -> requireView().findViewById<PrinterItemView>(R.id.piv_more_printer_serial).setChecked(true)
                                else -> {
                                }
                            }
                            preventCheckedFrontPrinterEvent = false
                        }
                ))

        // Shows the network printer's address and port joined by a colon; a null config or an
        // empty address clears the text, and the port is not checked.
        printerViewModel.frontNwPrinterConfig
                .observe(this, DefaultViewModelObserver(
                        onChange = {
                            if (it?.address?.isNotEmpty() == true) {
                                requireView().findViewById<PrinterItemView>(R.id.view_mps_network).info = ("${it.address}:${it.port}")
                            } else {
                                requireView().findViewById<PrinterItemView>(R.id.view_mps_network).info = ("")
                            }
                        }
                ))

        // Shows the Bluetooth printer's name and address separated by a space; the name alone
        // decides whether a device is shown, so an empty name clears the text.
        printerViewModel.frontBtPrinterConfig
                .observe(this, DefaultViewModelObserver(
                        onChange = {
                            if (it?.name?.isNotEmpty() == true) {
                                requireView().findViewById<PrinterItemView>(R.id.view_mps_bluetooth).info = ("${it.name} ${it.address}")
                            } else {
                                requireView().findViewById<PrinterItemView>(R.id.view_mps_bluetooth).info = ("")
                            }
                        }
                ))

        // Only portName is checked here; a non-empty portName shows "name portName" even if the
        // name is empty.
        printerViewModel.frontUSBPrinterConfig
                .observe(this, DefaultViewModelObserver(
                        onChange = {
                            if (it?.portName?.isNotEmpty() == true) {
                                requireView().findViewById<PrinterItemView>(R.id.piv_more_printer_usb).info = ("${it.name} ${it.portName}")
                            } else {
                                requireView().findViewById<PrinterItemView>(R.id.piv_more_printer_usb).info = ("")
                            }
                        }
                ))

        // Both serialNumber and baudRate must be non-empty for the text to show; if either is
        // missing the item's info text is cleared.
        printerViewModel.frontSerialPrinterConfig
                .observe(this, DefaultViewModelObserver(
                        onChange = {
                            if (it?.serialNumber?.isNotEmpty() == true && it.baudRate.isNotEmpty()) {
                                requireView().findViewById<PrinterItemView>(R.id.piv_more_printer_serial).info = ("${it.serialNumber} ${it.baudRate}")
                            } else {
                                requireView().findViewById<PrinterItemView>(R.id.piv_more_printer_serial).info = ("")
                            }
                        }
                ))

        // The emitted value is only logged; any print result triggers a full refresh of the front
        // failed-job badge and the kitchen printer list.
        printerViewModel.printResultBundle
                .observe(this, DefaultViewModelObserver(
                        onChange = {
                            Timber.v("DefaultViewModelObserver(): $it")
                            renderFrontPrinterFailedJobs()
                            renderKitchenPrinters()
                        }
                ))
    }

    /**
     * The master switch gates all five items, and POS, Bluetooth and serial also need their
     * availability flag from the model; network and USB depend only on the switch.
     */
    private fun enableFrontPrinters(enabled: Boolean) {
        requireView().findViewById<PrinterItemView>(R.id.view_mps_pos).setEnabled(enabled && printerViewModel.posPrinterAvailable)
        requireView().findViewById<PrinterItemView>(R.id.view_mps_network).setEnabled(enabled)
        requireView().findViewById<PrinterItemView>(R.id.view_mps_bluetooth).setEnabled(enabled && printerViewModel.btPrinterAvailable)
        requireView().findViewById<PrinterItemView>(R.id.piv_more_printer_usb).setEnabled(enabled)
        requireView().findViewById<PrinterItemView>(R.id.piv_more_printer_serial).setEnabled(enabled && printerViewModel.serialPrinterAvailable)
    }

    private fun renderFrontPrinterFailedJobs() {
        // The badge shows the front printer's failed-job count read from the view model at call
        // time.
        requireView().findViewById<NotificationBadge>(R.id.nb_mps_failed_count).setNumber(printerViewModel.frontPrinterFailedJubNum)
        // Invisible rather than gone, so the button keeps its space in the layout and nothing
        // shifts when the count drops to zero.
        requireView().findViewById<ImageButton>(R.id.btn_mps_front_failed).visibility = toShowOrInvisible(printerViewModel.frontPrinterFailedJubNum != 0)
    }

    /**
     * Public and also called when a kitchen printer popup is dismissed; it replaces the adapter's
     * whole list with the model's current status list.
     */
    fun renderKitchenPrinters() {
        adapter.printers = (printerViewModel.kitchenPrinterStatus)
    }

    /**
     * Runs when the view is torn down, after which requireView would throw, so popups must not
     * touch the views past this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Only the serial popup is kept in a field for this; popups held in local variables are
        // not reached here.
        if (serialPrinterSetupPopup?.isShowing == true) {
            serialPrinterSetupPopup?.dismiss()
        }
    }

    /**
     * REQUEST_ENABLE_BLUETOOTH matches the Bluetooth enable request started from the setup popup.
     * The result is forwarded only on RESULT_OK and only if that popup is still showing; otherwise
     * it is dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == BluetoothPrinterSetupPopup.REQUEST_ENABLE_BLUETOOTH && resultCode == Activity.RESULT_OK &&
                bluetoothPrinterSetupPopup?.isShowing == true) {
            bluetoothPrinterSetupPopup?.onRequestPermissionResult()
        }
        // Called for every request code and result, including the forwarded Bluetooth case, so
        // other handlers of activity results still receive them.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
