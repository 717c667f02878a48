/*
 * Chooses the order-receiving behaviour for the current shop by its group ID and forwards each
 * Policy query to that choice. The singleton runs update() when it is first created. The shop info
 * in App.service.basicData must therefore already be initialized, or construction throws
 * IllegalStateException. Call update() again after the shop changes, or the earlier choice stays
 * in effect.
 */
package com.pelvatix.mendianbao.v3.app.misc.policy

import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.misc.policy.grouppolicy.DefaultPolicy
import com.pelvatix.mendianbao.v3.app.misc.policy.grouppolicy.MoTiGongFangPolicy
import com.pelvatix.mendianbao.v3.app.misc.policy.grouppolicy.TestGroupPolicy
import com.pelvatix.mendianbao.v3.app.misc.policy.grouppolicy.ZhengXinJiPaiPolicy

class BizPolicy
private
constructor() : Policy() {
    private object Holder {
        val INSTANCE = BizPolicy()
    }

    companion object {

        private val LOG_TAG = "BizPolicy"

        private val GROUP_ID_ZHENGXINJIPAI = "8417"
        private val GROUP_ID_MOTIGONGFANG = "37087"

        private val GROUP_ID_TEST_ONLINE = "221"
        private val GROUP_ID_TEST_DOHKO = "306"

        val instance: BizPolicy
            get() = Holder.INSTANCE
    }

    // Every branch of update() assigns this, so it is non-null once construction finishes, and the
    // !! in the overrides relies on that.
    private var mPolicy: Policy? = null

    fun update() {
        if (!App.service.basicData.isInitialized() || App.service.basicData.shopInfo == null) {
            throw IllegalStateException("ShopInfo not initialized in MdbConfig")
        }

        val groupID = App.service.basicData.shopInfo.groupID

        // For example, group "8417" gets ZhengXinJiPaiPolicy, "221" or "306" get TestGroupPolicy,
        // and any ID not listed falls through to DefaultPolicy.
        if (groupID == GROUP_ID_ZHENGXINJIPAI) {
            mPolicy = ZhengXinJiPaiPolicy()
        } else if (groupID == GROUP_ID_MOTIGONGFANG) {
            mPolicy = MoTiGongFangPolicy()
        } else if (groupID == GROUP_ID_TEST_ONLINE || groupID == GROUP_ID_TEST_DOHKO) {
            mPolicy = TestGroupPolicy()
        } else {
            mPolicy = DefaultPolicy()
        }
    }

    override fun recvOrderNewOrderAutoInsert(): Boolean {
        return mPolicy!!.recvOrderNewOrderAutoInsert()
    }

    override fun recvOrderNewOrderAutoPrint(): Boolean {
        return mPolicy!!.recvOrderNewOrderAutoPrint()
    }

    override fun recvOrderDisablePrintAfterSubmit(): Boolean {
        return mPolicy!!.recvOrderDisablePrintAfterSubmit()
    }

    init {
        update()
    }
}
