/*
 * Drives the receive-order screen: filter controls for order source, channel, date, search text,
 * order status and pay status, plus a side drawer that lists delivery platforms. Each filter
 * handler writes one of the fragment's filter fields and then calls the package-level
 * startFragment extension. The activity-scoped ReceiveOrderViewModel supplies unhandled counts,
 * drawer open/close events, delivery platforms and complaint reasons, and the fragment observes
 * these with itself as lifecycle owner. Setup runs once from onViewCreated in a fixed order: the
 * view model first, because later steps observe or call it, and initPage last, because it needs
 * the date that initMenuData sets.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.DrawerLayout
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.base.ui.misc.PopupUtil
import com.pelvatix.mendianbao.v3.app.bill.isOnLine
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.pickup.PickupActivity
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.receiveorder.addFragment
import com.pelvatix.mendianbao.v3.app.receiveorder.getTransaction
import com.pelvatix.mendianbao.v3.app.receiveorder.processRecvOrderOnUnhandledCountUpdate
import com.pelvatix.mendianbao.v3.app.receiveorder.showAbnormalOrderMenu
import com.pelvatix.mendianbao.v3.app.receiveorder.showDatePicker
import com.pelvatix.mendianbao.v3.app.receiveorder.startFragment
import com.pelvatix.mendianbao.v3.app.receiveorder.swapFragment
import com.pelvatix.mendianbao.v3.app.receiveorder.adapter.DistributyAdapter
import com.pelvatix.mendianbao.v3.app.receiveorder.util.Const
import com.pelvatix.mendianbao.v3.app.receiveorder.viewmodel.ReceiveOrderViewModel
import com.pelvatix.mendianbao.v3.app.util.DateTimePickDialogUtil
import com.pelvatix.mendianbao.v3.app.util.SettingsType
import com.pelvatix.mendianbao.v3.app.util.SettingsWatcher
import com.pelvatix.mendianbao.v3.app.util.SpUtil
import com.pelvatix.mendianbao.v3.app.util.hideKeyboard
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.RecvPayStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.RecvReqOrderStatus
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.DistributyModel

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.fragment_receive_order.*

import timber.log.Timber

/**
 * Holds the current filter state in plain fields, so a new ReceiveOrderChannelFragment is built
 * from whatever the fields hold at that moment.
 */
class ReceiveOrderFragment : BaseFragment() {

    /**
     * Assigned first in init; any observer or listener that runs before onViewCreated would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mReceiveOrderViewModel: ReceiveOrderViewModel

    /**
     * initPage adds a new child when this is null and otherwise swaps the existing instance back
     * in.
     */
    internal var currentFragment: ReceiveOrderChannelFragment? = null
    internal var mLastVisibleFragment: Fragment? = null

    /**
     * channels holds display names and channelCodes holds the codes at the same positions; both
     * start empty and are filled by initMenuData, then replaced whenever a new order source is
     * picked.
     */
    private var channels = emptyList<String>()
    private var channelCodes = emptyList<String>()
    private var subTypes = emptyList<String>()
    /**
     * Stays 0 until an order source is chosen; the source listener then sets it to an OrderSubType
     * value.
     */
    internal var subtype: Int = 0
    /**
     * Both initializers only build lambdas, so running them during construction touches no views;
     * the bodies run later, when a popup item is tapped.
     */
    private var subTypeSelectListener: (View, Int) -> Unit = initOrderTypeSelectListener()
    private var channelSelectListener: (View, Int) -> Unit = initChannelSelectListener()
    lateinit var dateTimePickDialogUtil: DateTimePickDialogUtil
    /**
     * Set to today's date in yyyyMMdd form by initMenuData; initPage slices it at fixed offsets,
     * so the empty default would throw if initPage ran first.
     */
    var date: String = ""
    internal var channel = ""
    internal var searchKey: String = ""
    /**
     * Both status filters start at ALL and are overwritten by the radio-group listeners.
     */
    internal var orderStatus = RecvReqOrderStatus.ALL.value
    internal var payStatus = RecvPayStatus.ALL.value

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflater parameter is nullable in this signature, so a null inflater yields a null
        // view.
        return inflater?.inflate(R.layout.fragment_receive_order, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreate because the synthetic view accessors resolve against
        // the view that onCreateView returned.
        init()
    }

    private fun init() {
        // Scoped to the activity, so other fragments of the same activity get this same instance
        // and its LiveData.
        mReceiveOrderViewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory).get(ReceiveOrderViewModel::class.java)
        addWatcher()
        initMenuListener()
        initOrderStatusFilter()
        initOrderPayStatusFilter()
        initObservable()
        initMenuData()
        initDistributionPlatformData()
        initComplaintMessageData()
        initPage()
    }

    private fun addWatcher() {
        (context as? SettingsWatcher)?.observe(SettingsType.PICKUP_ENABLE) {
            btn_scan_pickup?.visibility = Config.isPickupEnable().toShowOrGone()
        }
    }

    private fun initComplaintMessageData() {
        // Only triggers the request; nothing in this fragment reads the result.
        mReceiveOrderViewModel.getComplaintReason()
    }

    //订单来源
    private fun initOrderTypeSelectListener() = { v: View, position: Int ->
        btn_recv_order_subtype_filter.text = subTypes[position]
        this.channel = ""
        this.subtype = 0
        btn_recv_order_channel_filter.setText(R.string.caption_menu_grid_filter_all)

        if (position == Const.ReqOrderSubtype.ORDER_SUBTYPE_ALL) {
            // Choosing a source first clears the channel and resets its button to "all", because
            // codes from the old source's list no longer apply. Example: picking the take-out
            // position sets subtype to TAKE_AWAY.value and loads the take-out name and code
            // arrays, so the channel popup then lists only take-out channels.
            this.subtype = OrderSubType.HALL.value
            this.channels = resources.getStringArray(R.array.recv_order_sub_type_all).toList()
            this.channelCodes = resources.getStringArray(R.array.recv_order_sub_type_all_code).toList()
        } else if (position == Const.ReqOrderSubtype.ORDER_SUBTYPE_OUT) {
            this.subtype = OrderSubType.TAKE_AWAY.value
            this.channels = resources.getStringArray(R.array.recv_order_sub_type_take_out_food).toList()
            this.channelCodes = resources.getStringArray(R.array.recv_order_sub_type_take_out_food_code).toList()
        } else if (position == Const.ReqOrderSubtype.ORDER_SUBTYPE_ZITI) {
            this.subtype = OrderSubType.PICK_UP.value
            this.channels = resources.getStringArray(R.array.recv_order_sub_type_self_lift).toList()
            this.channelCodes = resources.getStringArray(R.array.recv_order_sub_type_self_lift_code).toList()
        } else if (position == Const.ReqOrderSubtype.ORDER_SUBTYPE_YUDING) {
            this.subtype = OrderSubType.RESERVE.value
            this.channels = resources.getStringArray(R.array.recv_order_sub_type_reserve).toList()
            this.channelCodes = resources.getStringArray(R.array.recv_order_sub_type_reserve_code).toList()
        } else if (position == Const.ReqOrderSubtype.ORDER_SUBTYPE_SANCHI) {
            this.subtype = OrderSubType.FLASH.value
            this.channels = resources.getStringArray(R.array.recv_order_sub_type_flicker).toList()
            this.channelCodes = resources.getStringArray(R.array.recv_order_sub_type_flicker_code).toList()
        } else if (position == Const.ReqOrderSubtype.ORDER_SUBTYPE_ZIZHU) {
            this.subtype = OrderSubType.SELF_ORDER.value
            this.channels = resources.getStringArray(R.array.recv_order_sub_type_self_help).toList()
            this.channelCodes = resources.getStringArray(R.array.recv_order_sub_type_self_help_code).toList()
        } else {
            // An unmatched position falls back to the same values as the ALL branch.
            this.subtype = OrderSubType.HALL.value
            this.channels = resources.getStringArray(R.array.recv_order_sub_type_all).toList()
            this.channelCodes = resources.getStringArray(R.array.recv_order_sub_type_all_code).toList()
        }
        Timber.i("param: channel=${this.channel}subtype=${this.subtype}")
        startFragment()
    }

    private fun initOrderStatusFilter() {
        // A checked id outside these cases leaves orderStatus unchanged, but startFragment still
        // runs.
        rg_roc_order_status.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_roc_status_all -> orderStatus = RecvReqOrderStatus.ALL.value
                R.id.rb_roc_status_not_accept -> orderStatus = RecvReqOrderStatus.NOT_ACCEPT.value
                R.id.rb_roc_status_not_submit -> orderStatus = RecvReqOrderStatus.NOT_SUBMIT.value
                R.id.rb_roc_status_rejected -> orderStatus = RecvReqOrderStatus.REJECTED.value
                R.id.rb_roc_status_cooked_finish -> orderStatus = RecvReqOrderStatus.COOKED_FINISH.value
                R.id.rb_roc_status_submitted -> orderStatus = RecvReqOrderStatus.SUBMITTED.value
                R.id.rb_roc_status_completed -> orderStatus = RecvReqOrderStatus.COMPLETED.value
                R.id.rb_roc_status_abnormal ->orderStatus =  RecvReqOrderStatus.ABNORMAL.value
            }
            startFragment()
        }
    }

    private fun initOrderPayStatusFilter() {
        // The "disposed" button maps to REFUNDED; as with order status, startFragment runs after
        // every change.
        rg_checkable_rectangle_pay_group.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_recv_filter_paid_all -> payStatus = RecvPayStatus.ALL.value
                R.id.rb_recv_filter_paid -> payStatus = RecvPayStatus.PAID.value
                R.id.rb_recv_filter_unpaid -> payStatus = RecvPayStatus.UNPAID.value
                R.id.rb_recv_filter_disposed -> payStatus = RecvPayStatus.REFUNDED.value
            }
            startFragment()
        }
    }

    private fun initObservable() {
        bindRequestStatus(mReceiveOrderViewModel)
        // This event only asks for a fresh count; the result comes back through
        // unhandledCountChange.
        mReceiveOrderViewModel.notifyFindUnHandleEvent.observe(this, Observer {
            mReceiveOrderViewModel.fetchUnhandledCount()
        })
        mReceiveOrderViewModel.unhandledCountChange.observe(this, Observer {
            // The payload is a pair; a null event or a null first element returns from the
            // observer without processing.
            processRecvOrderOnUnhandledCountUpdate(it?.first ?: return@Observer)
        })
        mReceiveOrderViewModel.openDrawerEvent.observe(this, Observer {
            it?.apply {
                // True opens the drawer and false closes it; the drawer is locked closed, so a
                // swipe cannot open it and these events are how it opens.
                if (this) drawer_layout.openDrawer(ll_drawer_content) else drawer_layout.closeDrawer(ll_drawer_content)
            }
        })
    }

    /**
     * channels and channelCodes are parallel lists: position must be a valid index in both, so each
     * name array and its code array must have the same length.
     */
    private fun initChannelSelectListener() = { _: View, position: Int ->
        btn_recv_order_channel_filter.text = "" + channels[position]
        channel = channelCodes[position]
        showAbnormalOrderMenu()
        startFragment()
    }

    private fun onSearch() {
        // The text watcher already keeps searchKey current; reading the field again here makes
        // sure the reload uses the exact submitted text.
        hideKeyboard(et_search)
        this.searchKey = et_search.text.toString()
        startFragment()
    }

    private fun initMenuData() {
        showAbnormalOrderMenu()
        // The default channel lists are the "all" source arrays, matching the source button's
        // initial state.
        this.subTypes = resources.getStringArray(R.array.recv_order_sub_type).toList()
        this.channels = resources.getStringArray(R.array.recv_order_sub_type_all).toList()
        this.channelCodes = resources.getStringArray(R.array.recv_order_sub_type_all_code).toList()
        dateTimePickDialogUtil = DateTimePickDialogUtil(activity)
        // Uses the default locale and the device clock; initPage builds its hint from this value.
        date = SimpleDateFormat("yyyyMMdd").format(Date())
    }

    private fun initDistributionPlatformData() {
        // Tapping a platform shows a confirmation dialog; both confirm and cancel close the drawer
        // and clear the adapter's selection.
        val adapter = DistributyAdapter(context)
        adapter.setListener(object : DistributyAdapter.onItemClickListener {
            override fun onItemClicked(mDistriItem: DistributyModel.DistributyItemModel) {
                MessageDialog(context,
                    getString(R.string.c_delivery_selection_platform),
                    getString(R.string.c_delivery_select_info) + mDistriItem.platformName +
                            getString(R.string.c_delivery_platform_selecting),
                    null,
                    onSure = { dialog ->
                        mReceiveOrderViewModel.pendingOrderForDistributionPlatform?.second?.let {
                            it.plaformTagStr = mDistriItem.platformName
                        }
                        mReceiveOrderViewModel.handOutDistribution(mDistriItem)
                        drawer_layout.closeDrawer(ll_drawer_content)
                        dialog.dismiss()
                        adapter.clearSelect()
                    },
                    onCancel = { dialog ->
                        drawer_layout.closeDrawer(ll_drawer_content)
                        dialog.dismiss()
                        adapter.clearSelect()
                    },
                    enableCancelOnTouchOutside = true).show()
            }
        })
        lv_distribution.adapter = adapter
        mReceiveOrderViewModel.mDistributyPlatforms.observe(this, Observer {
            it?.platforms?.let {
                // Stores whether the shop has at least one bound platform; a null platforms list
                // skips both the stored flag and the adapter update.
                SpUtil.putBoolean(ReceiveOrderChannelFragment.KEY_CONFIG_SHOP_BIND, !it.isEmpty())
                adapter.setDistriItems(it)
            }
        })
        // Requested after the observer is registered, so the loaded list reaches the adapter.
        mReceiveOrderViewModel.findDistributyPlaform()
    }

    private fun initMenuListener() {
        btn_recv_order_subtype_filter.setOnClickListener {
            // The popup is twice the button's width and passes the picked position to
            // subTypeSelectListener.
            PopupUtil.buildPopupWindow(context,
                    this.subTypes,
                    btn_recv_order_subtype_filter.width * 2,
                    subTypeSelectListener)
                    .showAsDropDown(btn_recv_order_subtype_filter)
        }
        btn_recv_order_channel_filter.setOnClickListener {
            // Each list is reloaded from the "all" arrays if it is empty, so the popup has entries
            // before it is built.
            if (channels.isEmpty())
                this.channels = resources.getStringArray(R.array.recv_order_sub_type_all).toList()
            if (channelCodes.isEmpty())
                this.channelCodes = resources.getStringArray(R.array.recv_order_sub_type_all_code).toList()
            PopupUtil.buildPopupWindow(context,
                    this.channels,
                    btn_recv_order_channel_filter.width * 2,
                    channelSelectListener)
                    .showAsDropDown(btn_recv_order_channel_filter)
        }
        iv_date.setOnClickListener { showDatePicker() }
        btn_search.setOnClickListener { onSearch() }
        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every keystroke updates searchKey, but a reload starts only when the field becomes
            // empty; non-empty text waits for the search button or an Enter/Search key.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchKey = s.toString()
                if (TextUtils.isEmpty(s.toString())) {
                    startFragment()
                }
            }
        })
        // Sets the initial visibility only; later changes to the pickup setting are handled by
        // addWatcher.
        btn_scan_pickup.visibility = Config.isPickupEnable().toShowOrGone()
        rl_balance.visibility = isOnLine().toShowOrGone()
        btn_scan_pickup.setOnClickListener {
            startActivity(Intent(activity, PickupActivity::class.java))
        }
        rl_balance.setOnClickListener {
            // An empty account string shows a toast and stops; otherwise the string is passed to
            // EquityAccountActivity under EXTRA_EQUITY_ACCOUNT_URL.
            mReceiveOrderViewModel.equityAccount {
                if (it.isEmpty()) {
                    ToastUtil.showNegativeIconToast(activity, R.string.c_recv_order_equity_account_empty.not())
                    return@equityAccount
                }
                val intent = Intent(activity, EquityAccountActivity::class.java)
                intent.putExtra(EXTRA_EQUITY_ACCOUNT_URL, it)
                startActivity(intent)
            }
        }
    }

    private fun initPage() {
        // Turns yyyyMMdd into yyyy/MM/dd with substrings 0..4, 4..6 and 6..8, so date must be at
        // least eight characters long.
        val dateHint = "${date.substring(0, 4)}/${date.substring(4, 6)}/${date.substring(6, 8)}"
        tv_search_data.hint = dateHint
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        val fragmentTransaction = this.getTransaction()
        // On first show the child is built from the current filter fields; on later calls the
        // existing child is swapped back in instead of being recreated.
        if (currentFragment == null) {
            currentFragment = ReceiveOrderChannelFragment.newInstance(subtype, channel, date, searchKey, orderStatus, payStatus)
            this.addFragment(fragmentTransaction, currentFragment!!)
        } else {
            this.swapFragment(fragmentTransaction, currentFragment!!)
        }
        // If getTransaction returned null, nothing is committed and no child is shown.
        fragmentTransaction?.commit()
    }

    /**
     * Not an override, so it has an effect only when the host forwards key events; et_search may
     * be null if the view has been destroyed.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?) {
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
            et_search?.let { hideKeyboard(it) }
            startFragment()
        }
    }

    companion object {

        fun newInstance(): ReceiveOrderFragment {
            return ReceiveOrderFragment()
        }

        /**
         * Intent extra key under which the balance click passes the equity account string.
         */
        const val EXTRA_EQUITY_ACCOUNT_URL = "extra_equity_account"
    }

}
