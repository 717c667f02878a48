/*
 * Shows a member card's transactions in a full-screen popup. Construction inflates the layout,
 * wires the back button and the list, and at once asks MemberTransViewModel for the card's first
 * page. Results arrive only through the callback that bindModel installs, so bindModel must run
 * before the response comes back or that response is dropped. Pulling down reloads page one and
 * pulling up loads the next page, and the callback then replaces the rows, extends them or closes
 * the popup.
 */
package com.pelvatix.mendianbao.v3.app.member.transaction

import android.graphics.drawable.ColorDrawable
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.util.buildDividerItemDecoration
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transaction.MemberTransDetailLstModel
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection

class MemberTransDetailPopupWindow(var activity: FragmentActivity, private val memberTransViewModel: MemberTransViewModel,
                                   private val memberCardLstModel: MemberCardLstModel?
) : PopupWindow(activity) {

    private var view: View

    private var recyclerView: RecyclerView

    private var tvCardNumber: TextView

    private var refreshLayout: SwipyRefreshLayout

    private var btnBack: Button

    private var tvTitle: TextView


    /**
     * Once a non-empty refresh assigns it to the adapter, this is the same list the adapter reads,
     * so append can add to it in place and notify only the new range.
     */
    private var trans: MutableList<MemberTransDetailLstModel> = mutableListOf()

    private val adapter = MemberTransLstAdapter()

    init {
        val inflater = LayoutInflater.from(activity)
        view = inflater.inflate(R.layout.popup_member_transdetail, null)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = view
        // Being focusable lets the popup take key input, so the back key can dismiss it.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(activity,R.color.transparent_black_50)))
        recyclerView = view.findViewById(R.id.rv_trans_detail_list)
        tvCardNumber = view.findViewById(R.id.tv_card_number)
        refreshLayout = view.findViewById(R.id.swipe_trans_detail_list)
        btnBack = view.findViewById(R.id.btn_left)
        tvTitle = view.findViewById(com.baidu.aip.facesdk.R.id.tv_title)

        initView()
        initList()
        refreshData()
    }

    private fun initView() {
        btnBack.visibility = View.VISIBLE

        btnBack.text = activity.resources.getString(R.string.c_common_back)
        tvTitle.text = activity.resources.getString(R.string.caption_member_trade_detail)

        btnBack.setOnClickListener {
            dismiss()
        }
    }

    private fun refreshData() {
        if (memberCardLstModel != null) {
            val cardInfoStr = String.format(activity.resources.getString(R.string.caption_member_info), memberCardLstModel.cardNO, memberCardLstModel.customerMobile)
            tvCardNumber.text = cardInfoStr
            // The card number is sent as the keyword, and the view model keeps both values so that
            // a later pull-down repeats this query. With a null card nothing loads.
            memberTransViewModel.refresh(memberCardLstModel.cardTypeID, memberCardLstModel.cardNO)
        }
    }

    private fun initList() {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(buildDividerItemDecoration(recyclerView.context))
        refreshLayout.setOnRefreshListener {
            // TOP is a pull-down, which restarts at page one with the stored query; any other
            // direction asks for currentPage + 1.
            when (it) {
                SwipyRefreshLayoutDirection.TOP -> memberTransViewModel.refresh()

                else -> memberTransViewModel.fetchMore()
            }
        }
    }


    fun bindModel() {
        memberTransViewModel.setOnCallBack(object : MemberTransViewModel.MemberTransChangedCallBack {


            override fun append(list: List<MemberTransDetailLstModel>) {
                refreshLayout.isRefreshing = false
                // For example, with 20 rows shown and 20 more arriving, positions 20 to 39 are
                // reported as inserted.
                val before = trans.size
                val added = list.size
                trans.addAll(list)
                adapter.notifyItemRangeInserted(before, added)
            }

            override fun refresh(list: List<MemberTransDetailLstModel>) {

                refreshLayout.isRefreshing = false
                trans = list.toMutableList()
                // An empty first page closes the popup with a message instead of showing an empty
                // list.
                if (trans.isEmpty()) {
                    Toast.makeText(App.context, R.string.msg_member_no_trans_detail_data, Toast.LENGTH_SHORT).show()
                    dismiss()
                } else {
                    adapter.trans = trans
                }
            }

            override fun error(page: Int) {
                refreshLayout.isRefreshing = false
                // The view model passes its currentPage here, not the page that failed, so any
                // failure before a second page has loaded closes the popup, including a failed
                // load-more from page one.
                if (page == 1) {
                    dismiss()
                }
            }

        })
    }

}
