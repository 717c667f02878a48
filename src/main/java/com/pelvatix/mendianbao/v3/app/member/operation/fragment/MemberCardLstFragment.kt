/*
 * Shows member cards as a vertical list in a RecyclerView and passes a tapped card to a callback
 * set by the caller. The first list comes from the fragment arguments under EXTRA_DATA in
 * onCreate. It goes to the adapter once the view exists. refreshMemberData can replace it later.
 */
package com.pelvatix.mendianbao.v3.app.member.operation.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.member.query.MemberCardLstAdapter
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel

class MemberCardLstFragment : BaseFragment() {

    //<editor-fold desc="Listener">
    var onItemClickListener: ((MemberCardLstModel) -> Unit)? = null
    //</editor-fold>

    //<editor-fold desc="Fields">
    private var memberList: List<MemberCardLstModel> = emptyList()
    private val adapter = MemberCardLstAdapter()
    //</editor-fold>

    //<editor-fold desc="Fragment生命周期">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must hold a serializable list under EXTRA_DATA before onCreate runs, and
        // the cast to the list type is unchecked.
        memberList = arguments!!.getSerializable(EXTRA_DATA) as List<MemberCardLstModel>

    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_member_card_list, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initList()
    }

    //</editor-fold>

    //<editor-fold desc="公共方法">
    fun refreshMemberData(list: List<MemberCardLstModel>) {
        adapter.cards = list
    }
    //</editor-fold>

    //<editor-fold desc="私有方法">
    private fun initList() {

        view!!.findViewById<RecyclerView>(R.id.rcv_member).apply {
            adapter = this@MemberCardLstFragment.adapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        // onCreate runs before onViewCreated, so memberList already holds the list from the
        // arguments.
        adapter.cards = (memberList)

        // onItemClickListener is read when each tap happens, so a callback assigned after the view
        // is built still receives it.
        adapter.setOnItemClickListener {
            onItemClickListener?.invoke(it)
        }

    }
    //</editor-fold>

    companion object {

        fun newInstance(): MemberCardLstFragment {
            return MemberCardLstFragment()
        }

        /**
         * Bundle key that onCreate reads the member list from.
         */
        const val EXTRA_DATA = "member_list_data"
    }
}
