/*
 * Shows a paged, filterable list of bills and handles order taps, batch marking and batch disposal
 * on it. Two modes share one list: bill mode filters by order sub type, status and date, and call
 * mode lists completed orders split by their take-food flag. Every filter change goes through
 * BillViewModel.refresh with only the changed argument, and results come back through the LiveData
 * observers registered in bindModel, which rewrite the shared orders list and the adapter. Tapping
 * an order may first check and take a table lock through PlaceTableViewModel, then fetches its
 * detail, and the detail observer either hands it to the host activity for editing or opens a
 * detail dialog. The view models are scoped to the activity, so the host and sibling screens see
 * the same state.
 */
package com.pelvatix.mendianbao.v3.app.bill

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.bill.detail.BillDetailDialog
import com.pelvatix.mendianbao.v3.app.bill.detail.DeleteOrderDialog
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadView
import com.pelvatix.mendianbao.v3.app.placeorder.table.PlaceTableViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.util.accessClick
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.hasRight
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.order.batch.operation.MarkType
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import skin.support.widget.SkinCompatLinearLayout
import skin.support.widget.SkinCompatRadioButton
import skin.support.widget.SkinCompatRadioGroup

import timber.log.Timber

/**
 * Needs a host activity that implements OnModifyOrderListener to receive edit and delete requests;
 * without it those requests are silently dropped.
 */
class BillFragment : BaseFragment() {

    /**
     * Both view models are created in onViewCreated, so no method that reads them may run before
     * the view exists.
     */
    private lateinit var billViewModel: BillViewModel
    private lateinit var tableViewModel: PlaceTableViewModel

    private val adapter = BillAdapter()

    /**
     * Local copy of the rows on screen; the batch flags, select-all state and batch-dispose
     * visibility are all computed from it.
     */
    private var orders: MutableList<OrderModel> = mutableListOf()

    private var batchOperationPopup: BillBatchOperationPopup? = null

    private var onModifyOrderListener: OnModifyOrderListener? = null

    @SuppressLint("SimpleDateFormat")
    private val datePickerFormatter = SimpleDateFormat("yyyy/MM/dd")

    /**
     * Either TYPE_BILL or TYPE_CALL, and it is also pushed to the adapter as its tag so rows can
     * render per mode.
     */
    private var billType = TYPE_BILL

    /**
     * Keeps the host only when it implements the listener; onDetach clears it so the fragment
     * never calls back into a detached activity.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnModifyOrderListener) {
            onModifyOrderListener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_bill, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the activity, not the fragment, as scope, so the same BillViewModel instance
        // outlives this fragment's view.
        billViewModel = ViewModelProviders.of(activity!!, MdServiceViewModelFactory).get(BillViewModel::class.java)
        tableViewModel = ViewModelProviders.of(activity!!, MdServiceViewModelFactory).get(PlaceTableViewModel::class.java)
        init()
    }

    override fun onDetach() {
        super.onDetach()
        onModifyOrderListener = null
    }

    /**
     * Both overrides leave the swipe indicator off, so the base class's own loading display is the
     * only progress shown.
     */
    override fun showLoading() {
        super.showLoading()
        view!!.findViewById<SwipyRefreshLayout>(R.id.swipe_bill_order_list).isRefreshing = false
    }

    override fun hideLoading() {
        super.hideLoading()
        view!!.findViewById<SwipyRefreshLayout>(R.id.swipe_bill_order_list).isRefreshing = false
    }

    /**
     * Reloads with whatever filters the view model currently holds.
     */
    fun refresh() {
        billViewModel.refresh()
    }

    /**
     * Views and their default radio states are set before any listener exists, so setting them
     * fires no refresh; observers are bound next, and then one explicit refresh loads submitted
     * orders of all sub types for today with an empty keyword.
     */
    private fun init() {
        initView()
        bindModel()
        initBatchOperationListener()
        initListener()
        billViewModel.refresh(OrderSubType.ALL, OrderStatus.SUBMITTED, Date(), "")

        // Reads the date back from the view model so the label matches the date that was actually
        // requested.
        renderDate(billViewModel.date)
    }

    /**
     * These radio buttons are checked here, before initFilter and initListener attach group
     * listeners, which keeps the first load down to the single refresh in init.
     */
    private fun initView() {
        view!!.findViewById<SkinCompatRadioButton>(R.id.rb_filter_bill).isChecked = true
        view!!.findViewById<TextView>(R.id.tv_partial_page_header_title).setText(R.string.c_bill_title)
        view!!.findViewById<SkinCompatRadioButton>(R.id.rb_bill_all).isChecked = true
        view!!.findViewById<SkinCompatRadioButton>(R.id.rb_bill_submitted).isChecked = true
        view!!.findViewById<SkinCompatRadioButton>(R.id.rb_bill_call_no).isChecked = true

        // initFilter runs inside initView, so filter listeners exist before initListener adds the
        // mode listener.
        initList()
        initFilter()
    }

    /**
     * Switching mode resets the status radio for that mode, reloads with the matching status,
     * redraws the date and then updates which columns and controls are shown.
     */
    private fun initListener() {
        view!!.findViewById<SkinCompatRadioGroup>(R.id.rg_bill_pattern_filter)
                .setOnCheckedChangeListener { _, checkedId ->
                    when (checkedId) {
                        R.id.rb_filter_bill -> {
                            billType = TYPE_BILL
                            adapter.tag = (billType)
                            // Checking the radio from code also fires the status group's listener
                            // when it was not already checked, which can issue its own refresh
                            // before the explicit one below.
                            this.view!!.findViewById<SkinCompatRadioButton>(R.id.rb_bill_submitted).isChecked =
                                    true
                            // Bill mode sets takeFood to -1 before refreshing, while call mode
                            // passes 0 for the not-called tab and 1 for the called tab.
                            billViewModel.takeFood = (-1)
                            billViewModel.refresh(orderStatus = OrderStatus.SUBMITTED)
                            renderDate(billViewModel.date)
                            updateState()
                        }
                        R.id.rb_filter_call -> {
                            billType = TYPE_CALL
                            adapter.tag = (billType)
                            this.view!!.findViewById<SkinCompatRadioButton>(R.id.rb_bill_call_no).isChecked = true
                            billViewModel.refresh(orderStatus = OrderStatus.COMPLETED, takeFood = 0)
                            renderDate(billViewModel.date)
                            updateState()
                        }
                    }
                }
        // Row buttons in call mode: the call button sends the order to kds with loading shown, and
        // the take button marks the food as taken.
        adapter.onCallListener = { billViewModel.kds(it, true) }
        adapter.onTakeListener = { billViewModel.takeFood(it) }
    }

    /**
     * A null core config hides the call status group, because the check needs isOffline to be
     * exactly false. In call mode the batch controls are forced hidden, but bill mode leaves them
     * to setBatchOperationState.
     */
    private fun updateState() {
        view!!.findViewById<SkinCompatRadioGroup>(R.id.rg_bill_order_status_filter).visibility =
                toShowOrGone(billType == TYPE_BILL)
        view!!.findViewById<SkinCompatRadioGroup>(R.id.rg_bill_call_status).visibility =
                toShowOrGone(billType == TYPE_CALL && Config.getCoreConfig()?.isOffline == false)
        view!!.findViewById<TextView>(R.id.tv_operation).visibility =
                toShowOrGone(billType == TYPE_CALL)
        view!!.findViewById<TextView>(R.id.tv_person_number).visibility =
                toShowOrGone(billType == TYPE_BILL)
        view!!.findViewById<TextView>(R.id.tv_bill_price).visibility =
                toShowOrGone(billType == TYPE_BILL)
        view!!.findViewById<TextView>(R.id.tv_discounts_price).visibility =
                toShowOrGone(billType == TYPE_BILL)
        view!!.findViewById<TextView>(R.id.tv_bill_status).visibility =
                toShowOrGone(billType == TYPE_BILL)
        view!!.findViewById<TextView>(R.id.tv_checkout_time).visibility =
                toShowOrGone(billType == TYPE_BILL)
        if (billType == TYPE_CALL) {
            view!!.findViewById<ImageButton>(R.id.btn_partial_dialog_header_left).visibility = View.GONE
            view!!.findViewById<SkinCompatLinearLayout>(R.id.ll_batch_operation).visibility = View.GONE
            view!!.findViewById<Button>(R.id.btn_batch_operation).visibility = View.GONE
            view!!.findViewById<CheckBox>(R.id.check_select_all).visibility = View.GONE
        }
    }

    /**
     * The tap handler runs in three stages: ignore taps during batch selection, go through the
     * table lock for open table orders when table security is on, otherwise apply the delete rules
     * and fetch the detail.
     */
    private fun initList() {
        adapter.setOnOrderSelectListener {
            // The select-all box is only visible in batch selection mode, so there a tap toggles
            // the row's check and does not open the order.
            if (view!!.findViewById<CheckBox>(R.id.check_select_all).visibility == View.VISIBLE) {
                return@setOnOrderSelectListener
            }


            // The lock check applies only to orders that are neither completed nor disposed and
            // have a positive table id, for example a submitted order on table 12. An order with
            // tableID 0 skips it.
            if (Config.getCoreConfig()?.isTableSec == true &&
                    it.orderStatus != OrderStatus.COMPLETED && it.orderStatus != OrderStatus.DISPOSED &&
                    it.tableID > 0) {

                // A null lock result means nobody else holds the table. The fragment then locks it
                // itself, loads it as the current table and fetches the detail. Any other result
                // names the holder and asks the user before taking the lock over.
                tableViewModel.queryTableLocked(tableName = it.tableName, saasOrderKey = it.saasOrderKey) { tableLockedResult,loginName, err ->
                    if (err != null) {
                        handleError(context, err)
                        return@queryTableLocked
                    }
                    if (tableLockedResult == null) {
                        // An order with an empty table name cannot be locked by name, so its
                        // detail is fetched without locking.
                        if(!TextUtils.isEmpty(it.tableName)){
                            tableViewModel.tableLocked(tableName = it.tableName, saasOrderKey = it.saasOrderKey, preLockedBy = loginName) { _, err ->
                                when {
                                    err != null -> {
                                        handleError(context, err)
                                    }
                                    else -> {
                                        tableViewModel.loadCurrentTable(it.tableName,it.saasOrderKey)
                                        billViewModel.fetchOrderDetail(it)
                                    }
                                }
                            }
                        }else {
                            billViewModel.fetchOrderDetail(it)
                        }
                    }else {
                        // Confirming takes over the lock with the same tableLocked call as the
                        // free-table path; dismissing leaves the table and the order untouched.
                        MessageDialog(
                                context,
                                title = not(R.string.c_home_auth_time_out_info),
                                content = String.format(not(R.string.c_table_be_clocked_by_someone_table), tableLockedResult),
                                confirm = not(R.string.c_table_be_clocked_enter_table),
                                onConfirmed = { dialog ->
                                    dialog.dismiss()
                                    tableViewModel.tableLocked(tableName = it.tableName, saasOrderKey = it.saasOrderKey, preLockedBy = loginName) { _, err ->
                                        when {
                                            err != null -> {
                                                handleError(context, err)
                                            }
                                            else -> {
                                                tableViewModel.loadCurrentTable(it.tableName,it.saasOrderKey)
                                                billViewModel.fetchOrderDetail(it)
                                            }
                                        }
                                    }
                                },
                                onDismiss = {
                                    it.dismiss()
                                },
                                cancelOutside = true
                        ).show()
                    }
                }
                // Table-security orders end here, because the lock callbacks already fetch the
                // detail asynchronously.
                return@setOnOrderSelectListener
            }


            // For open orders without table security, an order that needs a delete step either
            // shows DeleteOrderDialog first and fetches the detail only after a successful delete,
            // or, when deletion is immediate, tells the host and falls through to the fetch below.
            if (it.orderStatus == OrderStatus.SAVED || it.orderStatus == OrderStatus.SUBMITTED) {

                if (Config.getCoreConfig()?.isTableSec == false && it.delUnCheckoutOrder()) {
                    if (!it.immediateDelUnCheckoutOrder()) {
                        DeleteOrderDialog(context!!, delSuccess = {
                            billViewModel.fetchOrderDetail(it)
                        }).show()
                        return@setOnOrderSelectListener
                    }

                    onModifyOrderListener?.onDeleteOrder()
                }
            }

            billViewModel.fetchOrderDetail(it)
        }

        // The apply block's receiver is the RecyclerView, so the fragment's adapter field must be
        // qualified with this@BillFragment.
        view!!.findViewById<RecyclerView>(R.id.rv_bill_order_list).apply {
            adapter = this@BillFragment.adapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        // Pulling down from the top reloads the first page, and pulling up from the bottom asks
        // for the next page, which arrives as an append event.
        view!!.findViewById<SwipyRefreshLayout>(R.id.swipe_bill_order_list).setOnRefreshListener {
            when (it) {
                SwipyRefreshLayoutDirection.TOP -> billViewModel.refresh()
                SwipyRefreshLayoutDirection.BOTTOM -> billViewModel.fetchMore()
                else -> {}
            }
        }
        view!!.findViewById<EditText>(R.id.et_bill_keyword).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Typing alone never searches; only clearing the field reloads, with an empty keyword,
            // so the full list comes back without pressing search.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s.toString())) {
                    billViewModel.refresh(keyword = s.toString().trim())
                }
            }
        })
        // accessClick checks the BILL_BATCH_CANCEL_ORDER right before running the block. After
        // confirmation the view model disposes in bulk, and errors are shown against the activity.
        view!!.findViewById<Button>(R.id.btn_batch_dispose).accessClick(RightType.BILL_BATCH_CANCEL_ORDER) {
            MessageDialog(
                    context = context,
                    title = not(R.string.c_bill_order_batch_dispose),
                    content = not(R.string.m_bill_order_batch_dispose_all_unchecked_order),
                    cancellable = true,
                    onConfirmed = {
                        it.dismiss()
                        billViewModel.batchDispose { e ->
                            handleError(activity, e)
                        }
                    },
                    cancelOutside = true
            ).show()
        }
    }

    /**
     * Ignored in call mode. Otherwise it sets the checkbox-visibility flag on every row and
     * reassigns the list so the adapter redraws.
     */
    fun setBatchOperationLstCanChoose(canChoose: Boolean) {
        if (billType == TYPE_CALL) {
            return
        }
        orders.forEach { it.batchOperationIsShow = canChoose }
        adapter.orders = (orders)
    }

    /**
     * Checks or unchecks every row at once, driven by the select-all box.
     */
    private fun setBatchOperationLstIsChoose(isChoose: Boolean) {
        orders.forEach { it.batchOperationChoose = isChoose }
        adapter.orders = (orders)
    }


    /**
     * Entering selection mode shows the back arrow, the batch panel and the select-all box and
     * hides the batch button; leaving it does the reverse.
     */
    fun setBatchOperationState(canChoose: Boolean) {
        view!!.findViewById<ImageButton>(R.id.btn_partial_dialog_header_left).visibility =
                toShowOrGone(canChoose)
        view!!.findViewById<SkinCompatLinearLayout>(R.id.ll_batch_operation).visibility =
                toShowOrGone(canChoose)
        view!!.findViewById<Button>(R.id.btn_batch_operation).visibility =
                toShowOrGone(!canChoose)
        view!!.findViewById<CheckBox>(R.id.check_select_all).visibility = toShowOrGone(canChoose)
    }


    /**
     * The batch button opens a popup; choosing its action switches the screen into selection mode,
     * and the header back arrow leaves it again.
     */
    private fun initBatchOperationListener() {
        view!!.findViewById<Button>(R.id.btn_batch_operation).setOnClickListener { view ->
            //可以多选
            if (orders.isEmpty()) {
                ToastUtil.showNegativeIconToast(activity, not(R.string.c_bill_order_set_order_type_no_data))
                return@setOnClickListener
            }

            batchOperationPopup = BillBatchOperationPopup(activity,
                    operationSetTextListener = {
                        batchOperationPopup?.dismiss()
                        setBatchOperationState(true)
                        setBatchOperationLstCanChoose(true)
                    },
                    operationSetCancelListener = {

                    })

            // The popup goes just above the button: if the button's top is at y=900 and the popup
            // is 300 high, it is shown at y=900-300-15=585, aligned with the button's left edge.
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            batchOperationPopup?.showAtLocation(view, Gravity.NO_GRAVITY,
                    location[0],
                    location[1] - batchOperationPopup!!.popupHeight - 15)
        }
        view!!.findViewById<ImageButton>(R.id.btn_partial_dialog_header_left).setOnClickListener {
            setBatchOperationState(false)
            setBatchOperationLstCanChoose(false)
        }
        // Reads the box's checked state after the click has toggled it and copies it to every row.
        view!!.findViewById<CheckBox>(R.id.check_select_all).setOnClickListener {
            val isChoose = view!!.findViewById<CheckBox>(R.id.check_select_all).isChecked
            setBatchOperationLstIsChoose(isChoose)
        }
        // Both mark buttons pass the whole list, and the view model decides which rows to mark
        // from their chosen flags.
        view!!.findViewById<Button>(R.id.btn_set_type_test).setOnClickListener {
            billViewModel.setOrderType(MarkType.TEST, orders)
        }
        view!!.findViewById<Button>(R.id.btn_set_type_cancel_test).setOnClickListener {
            billViewModel.setOrderType(MarkType.CANCEL_TEST, orders)
        }
        // The adapter reports true when a row was checked and false when one was unchecked. On
        // true, select-all turns on only if no row is still unchosen; for example, with three rows
        // it turns on when the third is checked. Any uncheck clears it.
        adapter.onBatchOperationListener = {
            if (it) {
                val hasSole = orders.firstOrNull { !it.batchOperationChoose }
                view!!.findViewById<CheckBox>(R.id.check_select_all).isChecked = hasSole == null
            } else {
                view!!.findViewById<CheckBox>(R.id.check_select_all).isChecked = false
            }
        }
    }

    /**
     * Each group listener refreshes with only its own changed filter, leaving the other filters
     * stored in the view model as they were.
     */
    private fun initFilter() {
        view!!.findViewById<SkinCompatRadioGroup>(R.id.rg_bill_order_sub_type_filter)
                .setOnCheckedChangeListener { _, checkedId ->
                    when (checkedId) {
                        R.id.rb_bill_all -> billViewModel.refresh(orderSubType = OrderSubType.ALL)
                        R.id.rb_bill_hall -> billViewModel.refresh(orderSubType = OrderSubType.HALL)
                        R.id.rb_bill_take_away -> billViewModel.refresh(orderSubType = OrderSubType.TAKE_AWAY)
                        R.id.rb_bill_pick_up -> billViewModel.refresh(orderSubType = OrderSubType.PICK_UP)
                    }
                    // Batch dispose depends on the sub type radio, so it is recomputed after every
                    // sub type change.
                    updateBatchDisposeVisibile()
                }

        // updateBatchOperationState runs before the refresh, so the batch button and panel reflect
        // the newly checked status at once.
        view!!.findViewById<SkinCompatRadioGroup>(R.id.rg_bill_order_status_filter)
                .setOnCheckedChangeListener { _, checkedId ->
                    updateBatchOperationState()
                    when (checkedId) {
                        R.id.rb_bill_submitted -> billViewModel.refresh(orderStatus = OrderStatus.SUBMITTED)
                        R.id.rb_bill_completed -> billViewModel.refresh(orderStatus = OrderStatus.COMPLETED)
                        R.id.rb_bill_disposed -> billViewModel.refresh(orderStatus = OrderStatus.DISPOSED)
                    }
                    updateBatchDisposeVisibile()
                }

        view!!.findViewById<SkinCompatRadioGroup>(R.id.rg_bill_call_status)
                .setOnCheckedChangeListener { _, checkedId ->
                    updateBatchOperationState()
                    when (checkedId) {
                        R.id.rb_bill_call -> billViewModel.refresh(orderStatus = OrderStatus.COMPLETED, takeFood = 1)
                        R.id.rb_bill_call_no -> billViewModel.refresh(orderStatus = OrderStatus.COMPLETED, takeFood = 0)
                    }
                }

        // The picker opens on the currently loaded date. Calendar and the picker both use
        // zero-based months, so m can be set as is, and the chosen day is shown and then loaded.
        view!!.findViewById<RelativeLayout>(R.id.rl_date).setOnClickListener {
            val calendar = Calendar.getInstance()
            calendar.time = billViewModel.date

            DatePickerDialog.newInstance(
                    DatePickerDialog.OnDateSetListener { _, y, m, d ->
                        calendar.set(Calendar.YEAR, y)
                        calendar.set(Calendar.MONTH, m)
                        calendar.set(Calendar.DAY_OF_MONTH, d)
                        calendar.time.apply {
                            renderDate(this)
                            billViewModel.refresh(date = this)
                        }
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            ).show(activity!!.fragmentManager, TAG_DATE_DIALOG)
        }

        view!!.findViewById<Button>(R.id.btn_bill_search).setOnClickListener {
            billViewModel.refresh(keyword = view!!.findViewById<EditText>(R.id.et_bill_keyword).text.toString().trim())
        }

        // Only key-down events count. Delete on an already empty field reloads without a keyword,
        // and Enter or Search runs the search and consumes the key. Every other key returns false
        // so the EditText still handles it.
        view!!.findViewById<EditText>(R.id.et_bill_keyword).setOnKeyListener { _, i, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (i == KeyEvent.KEYCODE_DEL && view!!.findViewById<EditText>(R.id
                                .et_bill_keyword).text.toString().isEmpty()) {
                    billViewModel.refresh(keyword = "")
                }
                if (i == KeyEvent.KEYCODE_ENTER || i == KeyEvent.KEYCODE_SEARCH) {
                    billViewModel.refresh(keyword = view!!.findViewById<EditText>(R.id.et_bill_keyword).text.toString().trim())
                    return@setOnKeyListener true
                }
            }
            return@setOnKeyListener false
        }
    }

    /**
     * Registered against this fragment as lifecycle owner, so callbacks stop when it is destroyed.
     * Take-food success and flash dispose both use TakeFoodObserver because both only need the
     * list and kds reloaded.
     */
    private fun bindModel() {
        billViewModel.orderListChangedEvent.observe(this, OrderListChangedObserver())
        billViewModel.orderListChangedErrorEvent.observe(this, OrderListChangedErrorObserver())
        billViewModel.orderDetail.observe(this, OrderDetailObserver())
        billViewModel.setOrderTypeEvent.observe(this, SetOrderTypeObserver())
        billViewModel.takeFoodSuccessEvent.observe(this, TakeFoodObserver())
        billViewModel.flashDisposeOrderEvent.observe(this, TakeFoodObserver())
    }

    /**
     * Visible only in bill mode, while online, with at least one order loaded, status submitted
     * and sub type all or hall; for example, a take-away filter always hides it.
     */
    private fun updateBatchDisposeVisibile() {
        val isOffLine = App.service.config.isOffline
        view!!.findViewById<Button>(R.id.btn_batch_dispose).visibility = toShowOrGone(
                (view!!.findViewById<SkinCompatRadioButton>(R.id.rb_bill_all).isChecked
                        || view!!.findViewById<SkinCompatRadioButton>(R.id.rb_bill_hall).isChecked)
                        && view!!.findViewById<SkinCompatRadioButton>(R.id.rb_bill_submitted).isChecked &&
                        orders.isNotEmpty() && isOffLine.not() && billType != TYPE_CALL)
    }

    /**
     * Shows the batch button only for completed orders, while online, in bill mode and with the
     * SET_ORDER_TYPE right. It always hides the panel and select-all, so any status change drops
     * the screen out of the selection display.
     */
    private fun updateBatchOperationState() {
        val hasRight = hasRight(RightType.SET_ORDER_TYPE)
        val isOffLine = App.service.config.isOffline
        val visibale = view!!.findViewById<SkinCompatRadioButton>(R.id.rb_bill_completed).isChecked &&
                isOffLine.not() && hasRight && billType != TYPE_CALL
        view!!.findViewById<Button>(R.id.btn_batch_operation).visibility = toShowOrGone(visibale)
        view!!.findViewById<SkinCompatLinearLayout>(R.id.ll_batch_operation).visibility = View.GONE
        view!!.findViewById<CheckBox>(R.id.check_select_all).visibility = View.GONE
    }

    /**
     * Formats the date as yyyy/MM/dd.
     */
    fun renderDate(date: Date) {
        view!!.findViewById<TextView>(R.id.tv_date).text = datePickerFormatter.format(date)
    }

    /**
     * The dialog is sized from the bill container's current width, so it must be called after
     * layout. Editing from it sets showCancel_cut_table to false, unlike the true set for open
     * orders in OrderDetailObserver, and disposing from it reloads the list and kds.
     */
    private fun showDetail(order: OrderModel) {
        val layoutWidth = view!!.findViewById<RelativeLayout>(R.id.vg_bill_container).width
        val dialog = BillDetailDialog(context, order, layoutWidth)
        dialog.onModifyOrderListener = (object : BillDetailDialog.OnModifyOrderListener {
            override fun onEdit(order: OrderModel) {
                ButtonPadView.showCancel_cut_table = false
                onModifyOrderListener?.onModify(order)
            }

            override fun onDeleteOrder() {
                onModifyOrderListener?.onDeleteOrder()
            }

            override fun onDisposed() {
                billViewModel.refresh()
                billViewModel.kds()
            }
        })
        dialog.show()
    }

    /**
     * A failed first page clears the rows, while a failed later page keeps the rows already
     * loaded.
     */
    inner class OrderListChangedErrorObserver : Observer<Throwable> {
        override fun onChanged(err: Throwable?) {
            hideLoading()
            err?.run { handleError(activity, err) }
            if (billViewModel.currentPage == 1) {
                adapter.orders = (emptyList())
            }
        }
    }

    /**
     * Append events add a page to the end: with 20 rows and 10 new ones, positions 20 to 29 are
     * reported inserted. Refresh events replace the list. In both cases the select-all box is
     * cleared, since new rows start unchosen.
     */
    inner class OrderListChangedObserver : Observer<OrderListChangedEvent> {
        override fun onChanged(event: OrderListChangedEvent?) {
            if (event == null) {
                return
            }
            Timber.v("onChanged(): t = $event, size = ${event.orders.size}")
            hideLoading()
            val isAppend = event is OrderListAppendEvent
            if (isAppend) {
                val position = orders.size
                val count = event.orders.size
                // New rows in bill mode take their checkbox visibility from the current selection
                // mode, so a page loaded during selection shows boxes too.
                if (billType == TYPE_BILL) {
                    event.orders.forEach {
                        it.batchOperationIsShow = view!!.findViewById<CheckBox>(R.id.check_select_all).visibility == View.VISIBLE
                    }
                }
                orders.addAll(event.orders)
                adapter.notifyItemRangeInserted(position, count)
                if (count != 0) {
                    view!!.findViewById<CheckBox>(R.id.check_select_all).isChecked = false
                }
            } else if (event is OrderListRefreshEvent) {
                orders = event.orders.toMutableList()
                // Copies the selection-mode flag onto the fresh rows; in call mode the call
                // returns early, so the flag stays as it came from the event.
                setBatchOperationLstCanChoose(view!!.findViewById<CheckBox>(R.id.check_select_all).visibility == View.VISIBLE)
                view!!.findViewById<CheckBox>(R.id.check_select_all).isChecked = false
                adapter.orders = (orders)
            }
            updateBatchDisposeVisibile()
        }
    }

    /**
     * Open orders, saved or submitted, go to the host for editing, and completed or disposed ones
     * open the read-only detail dialog. Any other status does nothing.
     */
    inner class OrderDetailObserver : Observer<OrderModel> {
        override fun onChanged(order: OrderModel?) {
            if (order == null) {
                return
            }
            when (order.orderStatus) {
                OrderStatus.SAVED, OrderStatus.SUBMITTED -> {
                    ButtonPadView.showCancel_cut_table = true
                    onModifyOrderListener?.onModify(order)
                }
                OrderStatus.COMPLETED, OrderStatus.DISPOSED -> {
                    showDetail(order)

                }
                else -> return
            }
        }
    }

    /**
     * Only a true result triggers a reload, and that reload shows completed orders because marking
     * is only offered in that status.
     */
    inner class SetOrderTypeObserver : Observer<Boolean> {
        override fun onChanged(success: Boolean?) {
            if (success != null && success) {
                billViewModel.refresh(orderStatus = OrderStatus.COMPLETED)
            }
        }
    }

    /**
     * Reloads the list and kds whatever the Boolean says, but only while the fragment is visible,
     * so events arriving in the background are ignored.
     */
    inner class TakeFoodObserver : Observer<Boolean> {
        override fun onChanged(success: Boolean?) {
            if (isVisible) {
                billViewModel.refresh()
                billViewModel.kds(showLoading = true)
            }
        }
    }

    /**
     * The two type constants are public because they double as the adapter's tag.
     */
    companion object {
        const val TYPE_BILL = "type_bill"
        const val TYPE_CALL = "type_call"

        private const val TAG_DATE_DIALOG = "tag_date_dialog"

        fun newInstance(): BillFragment {
            return BillFragment()
        }
    }
}
