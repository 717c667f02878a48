/*
 * Shows one channel's received-order list and connects it to an activity-scoped order view model
 * and printer view model. The fragment reads its filters from the arguments, builds the list view,
 * registers observers on the view model's LiveData, and only then starts the view model with those
 * filters. The view model's list, detail, insert, push and delivery events drive adapter updates.
 * Its submit and refund events trigger kitchen, checkout and text printing. The public request
 * methods open dialogs that report back to the view model through its completion, cancel or tip
 * calls.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.view

import android.animation.AnimatorSet
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.misc.policy.BizPolicy
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.printer.PrinterViewModel
import com.pelvatix.mendianbao.v3.app.util.buildDividerItemDecoration
import com.pelvatix.mendianbao.v3.app.receiveorder.getRecvOrderOperationListener
import com.pelvatix.mendianbao.v3.app.receiveorder.initNewOrderNotificationAnimator
import com.pelvatix.mendianbao.v3.app.receiveorder.notifyOrderChange
import com.pelvatix.mendianbao.v3.app.receiveorder.processNewOrderPush
import com.pelvatix.mendianbao.v3.app.receiveorder.processOrderStatusChangePush
import com.pelvatix.mendianbao.v3.app.receiveorder.recvOrderCheckoutPrint
import com.pelvatix.mendianbao.v3.app.receiveorder.recvOrderKitchenPrint
import com.pelvatix.mendianbao.v3.app.receiveorder.adapter.RecvOrderAdapter
import com.pelvatix.mendianbao.v3.app.receiveorder.dialog.CancelDeliveryReasonDialog
import com.pelvatix.mendianbao.v3.app.receiveorder.dialog.DeliveryOperateDialog
import com.pelvatix.mendianbao.v3.app.receiveorder.dialog.RefundReasonDialog
import com.pelvatix.mendianbao.v3.app.receiveorder.dialog.RejectOrderReasonDialog
import com.pelvatix.mendianbao.v3.app.receiveorder.dialog.RejectRefundReasonDialog
import com.pelvatix.mendianbao.v3.app.receiveorder.dialog.TipInputDialog
import com.pelvatix.mendianbao.v3.app.receiveorder.util.Const
import com.pelvatix.mendianbao.v3.app.receiveorder.viewmodel.ReceiveOrderViewModel
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.RecvPayStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.RecvReqOrderStatus
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.BaseRecvOrderOperationModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RecvOrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RefundModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RejectModel
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
import java.math.BigDecimal
import kotlinx.android.synthetic.main.fragment_receive_order_channel.*
import timber.log.Timber

class ReceiveOrderChannelFragment : BaseFragment() {

    /**
     * Filter values: each stays at this default (empty channel, subtype 0, ALL statuses) until
     * onCreate copies the matching value from the arguments.
     */
    internal var mChannel: String = ""
    internal var mSubType: Int = 0
    internal var mOrderStatus: Int = RecvReqOrderStatus.ALL.value
    internal var mPayStatus: Int = RecvPayStatus.ALL.value
    private var searchKey = ""

    /**
     * Page counter used by the list observer: it is compared with FIRST_PAGE and lowered there,
     * but is not raised in this class.
     */
    private var mPage: Int = FIRST_PAGE
    /**
     * Set only from the ARG_CANLADER argument in onCreate and passed to the view model in
     * initData.
     */
    internal lateinit var date: String
    /**
     * Created in initView, so it exists before any observer tries to render into it.
     */
    internal lateinit var mAdapter: RecvOrderAdapter

    internal lateinit var mNewOrderNotificationAnimator: AnimatorSet
    internal lateinit var mReceiveOrderViewModel: ReceiveOrderViewModel
    internal lateinit var mPrinterViewModel: PrinterViewModel

    /**
     * Shared policy instance passed unchanged to every kitchen and checkout print call below.
     */
    internal val mPolicy = BizPolicy.instance

    companion object {
        /**
         * The argument keys written by newInstance and read back in onCreate; a key changed on
         * only one side leaves that filter at its default.
         */
        val ARG_CHANNEL = "channel"
        val ARG_SUBTYPE = "subType"
        val ARG_CANLADER = "canlader"
        val ARG_KEYWARD = "keyward"
        val ARG_ORDER_STATUS = "order_status"
        val ARG_PAY_STATUS = "pay_status"
        const val FIRST_PAGE = 1
        // 接单设置相关
        val KEY_CONFIG_SHOP_BIND = "shop_bind"

        /**
         * Creates the fragment with all six filter values in its arguments, so onCreate can
         * restore them after the system re-creates the fragment.
         */
        fun newInstance(subType: Int, channel: String, canlader: String, keyward: String, orderStatus: Int, payStatus: Int): ReceiveOrderChannelFragment {
            return ReceiveOrderChannelFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CHANNEL, channel)
                    putInt(ARG_SUBTYPE, subType)
                    putString(ARG_CANLADER, canlader)
                    putString(ARG_KEYWARD, keyward)
                    putInt(ARG_ORDER_STATUS, orderStatus)
                    putInt(ARG_PAY_STATUS, payStatus)
                }
            }
        }
    }

    /**
     * Copies the filters out of the arguments; if there are no arguments, the field defaults stay
     * and date stays unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mChannel = it.getString(ARG_CHANNEL)
            mSubType = it.getInt(ARG_SUBTYPE)
            searchKey = it.getString(ARG_KEYWARD)
            date = it.getString(ARG_CANLADER)
            mOrderStatus = it.getInt(ARG_ORDER_STATUS)
            mPayStatus = it.getInt(ARG_PAY_STATUS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_receive_order_channel, container, false)
    }

    /**
     * Both view models come from the activity's provider, so other fragments of the same activity
     * that ask for them get the same instances and events.
     */
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mReceiveOrderViewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory)[ReceiveOrderViewModel::class.java]
        mPrinterViewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory)[PrinterViewModel::class.java]
        // Must run after both view models are assigned, because the observers and initData
        // dereference them.
        init()
    }

    /**
     * Order matters: initView creates mAdapter, which the observers render into, and initData
     * starts loading only after the observers are registered.
     */
    private fun init() {
        initView()
        initObserver()
        initData()
    }

    private fun initView() {
        mAdapter = RecvOrderAdapter(context)
        rv_roc_order_list.adapter = mAdapter
        val layoutManager = LinearLayoutManager(context)
        rv_roc_order_list.layoutManager = layoutManager
        rv_roc_order_list.addItemDecoration(buildDividerItemDecoration(context))
        // Row actions go to the listener built by getRecvOrderOperationListener for this fragment.
        mAdapter.setRecvOrderOperationListener(getRecvOrderOperationListener())
    }

    private fun initObserver() {

        // A new order list shows a toast if it is empty, replaces the adapter contents if it is
        // not null, and then does paging bookkeeping when mPage is above the first page.
        mReceiveOrderViewModel.mOrdersChange
                .observe(this, Observer {
                    Timber.i("update list")
                    if (it != null && it.isEmpty()) {
                        ToastUtil.showNegativeIconToast(context, context.getString(R.string.msg_order_request_no_order_data))
                    }
                    if (it != null) {
                        renderOrderList(it)
                    }
                    // Past the first page, an empty result calls notifyOrderChange(0, 0); any
                    // other result, null included, lowers mPage by one, for example from 3 to 2.
                    if (mPage != FIRST_PAGE) {
                        if (it != null && it.isEmpty()) {
                            notifyOrderChange(it.size, it.size)
                        } else {
                            mPage--
                        }
                    }
                })
        // Single-row refresh by position from the view model.
        mReceiveOrderViewModel.getMOrderDetailChange()
                .observe(this, Observer {
                    if (it != null) {
                        notifyOrderChange(it)
                    }
                })

        mReceiveOrderViewModel.isShowListLoading()
                .observe(this, Observer {
                    if (it != null) {
                        showListLoading(it)
                    }
                })

        // The event is a pair; the change is applied only when its first value is present, and
        // that value is passed on with the second.
        mReceiveOrderViewModel.getInsertNewDataEvent()
                .observe(this, Observer {
                    if (it != null && it.first != null) {
                        notifyOrderChange(it.first!!, it.second)
                    }
                })

        // Incoming new-order and status-change pushes are handed to the processing functions,
        // which act on this fragment.
        mReceiveOrderViewModel.newOrderEvent
                .observe(this, Observer {
                    if (it != null) {
                        Timber.i("processNewOrderPush" + it.getChannelKey())
                        processNewOrderPush(it)
                    }
                })

        mReceiveOrderViewModel.orderStatusChange
                .observe(this, Observer {
                    if (it != null) {
                        processOrderStatusChangePush(it)
                    }
                })

        // A pair of flag and position. When the flag is false, the order at that position loses
        // its platform tag text and its delivery tag before the row is redrawn; when it is true,
        // the row is only redrawn.
        mReceiveOrderViewModel.getMDeliveryOrderEvent()
                .observe(this, Observer {
                    if (it != null) {
                        if (!it.first) {
                            mReceiveOrderViewModel.mOrdersChange.value?.get(it.second)?.apply {
                                plaformTagStr = ""
                            }
                            mReceiveOrderViewModel.mOrdersChange.value?.get(it.second)?.apply {
                                showDlverTag = false
                            }
                        }
                        notifyOrderChange(it.second)
                    }
                })
        // After an order is submitted, a kitchen print is issued only if the event carries a print
        // list; a missing SaaS key becomes an empty string.
        mReceiveOrderViewModel.getSubmitOrderEvent()
                .observe(this, Observer {
                    if (it != null) {
                        it.mPrintList?.let { mPrintList ->
                            recvOrderKitchenPrint(
                                    mPrinterViewModel,
                                    it.orderSubtype,
                                    Const.Actions.SUBMIT_ORDER_ACTION,
                                    it.mOrderStatus,
                                    it.mPayStatus,
                                    mPolicy,
                                    mPrintList,
                                    it.mSaasOrderKey ?: ""
                            )
                        }
                    }
                    // The checkout print is issued for every non-null submit event, whether or not
                    // a kitchen print list was present.
                    if (it != null) {
                        recvOrderCheckoutPrint(
                                mPrinterViewModel,
                                it.orderSubtype,
                                Const.Actions.SUBMIT_ORDER_ACTION,
                                it.mOrderStatus,
                                it.mPayStatus,
                                mPolicy,
                                it.mOrderKey
                        )
                    }
                })

        // After a refund is accepted, the print calls receive 0 in the order-status position,
        // which the submit path fills from the event.
        mReceiveOrderViewModel.getAgreeRefundEvent()
                .observe(this, Observer {
                    if (it != null) {
                        it.mPrintList?.let { mPrintList ->
                            recvOrderKitchenPrint(
                                    mPrinterViewModel,
                                    it.orderSubtype,
                                    Const.Actions.ON_ACCEPT_REFUND,
                                    0,
                                    it.mPayStatus,
                                    mPolicy,
                                    mPrintList,
                                    it.mSaasOrderKey ?: ""
                            )
                        }
                        // Checkout printing runs only when refund print text is present, and that
                        // text is printed through printInfo from the callback passed to
                        // recvOrderCheckoutPrint.
                        it.mPrintText?.let { mPrintText ->
                            recvOrderCheckoutPrint(
                                    mPrinterViewModel,
                                    it.orderSubtype,
                                    Const.Actions.ON_ACCEPT_REFUND,
                                    0,
                                    it.mPayStatus,
                                    mPolicy,
                                    it.mOrderKey
                            ) { printInfo(mPrintText, it) }
                        }
                        // The canal text is sent to printInfo for every agreed-refund event;
                        // printInfo skips it when it is null or empty.
                        printInfo(it.canalPrintText, it)
                    }
                })

        // Pull from the top reloads the list and pull from the bottom loads more; BOTH is ignored.
        swipe_roc_order_list.setOnRefreshListener {
            when (it) {
                SwipyRefreshLayoutDirection.TOP -> {
                    Timber.d("TOP")
                    mReceiveOrderViewModel.refresh()
                }
                SwipyRefreshLayoutDirection.BOTTOM -> {
                    Timber.i("bottom")
                    mReceiveOrderViewModel.loadMore()
                }
                SwipyRefreshLayoutDirection.BOTH -> {
                }
            }
        }
    }

    /**
     * The animator is prepared before the view model starts, so a new-order push that arrives
     * during loading can use it.
     */
    private fun initData() {
        initNewOrderNotificationAnimator()
        // Hands the filters from the arguments to the shared view model, which then publishes the
        // list that the observers render.
        mReceiveOrderViewModel.init(mSubType, mChannel, date, searchKey, mOrderStatus, mPayStatus)
    }


    /**
     * Prints free text as a single entry under the key "printer_key_front", built by
     * PrintJob.fromHllFontContent with the value 1. A null or empty string prints nothing.
     */
    private fun printInfo(content: String?, data: BaseRecvOrderOperationModel) {
        if (content != null && !TextUtils.isEmpty(content) ) {
            val printPrintJob = PrintJob.fromHllFontContent(content, 1)
            val printContents = mutableListOf<PrintContentModel>().apply {
                val weightPrintContentModel = PrintContentModel("printer_key_front", PrintJob.fromHllFontContent(content, 1))
                add(weightPrintContentModel)
            }
            mPrinterViewModel.printManager.printContents(
                    printContents,
                    orderSubType = OrderSubType.fromValue(data.orderSubtype ?: 0)
            )
        }
    }

    /**
     * Drives the swipe spinner from the view model's loading flag, so the spinner is also cleared
     * when a refresh or load-more ends.
     */
    private fun showListLoading(loading: Boolean) {
        swipe_roc_order_list.isRefreshing = loading
    }

    /**
     * Replaces the whole adapter list and jumps to the top only when there is at least one order,
     * because scrolling an empty list has no row to show.
     */
    private fun renderOrderList(orders: MutableList<RecvOrderModel>) {
        mAdapter.setOrders(orders)
        if (orders.isNotEmpty()) {
            rv_roc_order_list.scrollToPosition(0)
        }
    }

    /**
     * Page-size and filter-length constants, internal so other code in the same module can read
     * them.
     */
    internal val ORDER_COUNT_PER_PAGE = 20

    internal val NEW_ORDER_FILTER_LENGTH = 5

    /**
     * Opens the refund-reason dialog, which also receives the printer view model; a completed
     * refund tells the view model through onRefundComplete.
     */
    fun requestRefundReason(order: RecvOrderModel) {
        val refundDialog = RefundReasonDialog(context, order, mPrinterViewModel)
        refundDialog.setOnOrderRejectListener(object : RefundReasonDialog.OnRefundListener {
            override fun onRefund(rejectModel: RefundModel) {
                mReceiveOrderViewModel.onRefundComplete()
            }
        })
        refundDialog.show()
    }

    /**
     * Opens the reject-order dialog and reports completion to the view model; the reject model the
     * dialog returns is not used here.
     */
    fun requestRejectOrderReason(order: RecvOrderModel) {
        val refundDialog = RejectOrderReasonDialog(context, order)
        refundDialog.setOnOrderRejectListener(object : RejectOrderReasonDialog.OnOrderRejectListener {
            override fun onOrderReject(rejectModel: RejectModel) {
                mReceiveOrderViewModel.onRejectOrderComplete()
            }
        })
        refundDialog.show()
    }

    /**
     * The view model's onRejectRefundComplete is called whether the dialog reports success as true
     * or false.
     */
    fun requestRejectRefundReason(order: RecvOrderModel) {
        val rejectRefundDialog = RejectRefundReasonDialog(context, order)
        rejectRefundDialog.setOnRejectRefundListener(object : RejectRefundReasonDialog.OnRejectRefundListener {
            override fun onOrderReject(success: Boolean) {
                mReceiveOrderViewModel.onRejectRefundComplete()
            }

        })
        rejectRefundDialog.show()
    }

    /**
     * Opens a two-action menu for an order's delivery. Cancel leads to a reason dialog whose
     * result is passed to cancelOutDistribution, and adding tips leads to an input dialog whose
     * BigDecimal amount is passed to addTips.
     */
    fun requestOperateBeforeDeliverAccept(order: RecvOrderModel) {
        val listner: DeliveryOperateDialog.OnOperateClickListrner = object : DeliveryOperateDialog.OnOperateClickListrner {
            override fun onCancelClick() {
                CancelDeliveryReasonDialog(context, order, {
                    mReceiveOrderViewModel.cancelOutDistribution(order, it)
                }).show()
            }

            override fun onAddTipsClick() {
                val tipsDialog = TipInputDialog(context, object : TipInputDialog.OnInputConfirmListener {
                    override fun onConfirm(value: BigDecimal) {
                        mReceiveOrderViewModel.addTips(order, value)
                    }
                })
                tipsDialog.show()
            }
        }
        DeliveryOperateDialog(context, order, listner).show()
    }

    /**
     * True only when a list is loaded and 0 <= position < size; with 20 orders, 19 passes and 20
     * or -1 fail.
     */
    internal fun checkPosition(position: Int): Boolean =
            mReceiveOrderViewModel.mOrdersChange.value != null
                    && position >= 0 && position < mReceiveOrderViewModel.mOrdersChange.value!!.size

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy")
    }


}
