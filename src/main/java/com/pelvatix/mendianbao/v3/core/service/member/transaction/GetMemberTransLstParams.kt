/*
 * Holds the filters for a paged query of a member's transactions and turns them into the string
 * map sent to the online service. Optional filters are sent only when they are set, while keyword
 * and paging are sent every time.
 */
package com.pelvatix.mendianbao.v3.core.service.member.transaction

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import java.util.HashMap

class GetMemberTransLstParams(

        /**
         * 卡类型
         */
        private var cardTypeId: String = "",

        /**
         * 查询的起始时间
         */
        private var startDate: String = "",

        /**
         * 结束时间
         */
        private var endDate: String = "",

        /**
         * 是否包含线上订单
         */
        private var incloudOnline: String = "",

        /**
         * 查询的交易类型
         */
        private var transType: String = "",

        //搜索参数
        private var keyword: String = "",
        //页数
        private var pageNo: Int = 1,
        //每页条数
        private val pageSize: Int = 20,

        /**
         * 是否只查询充值，-1 时不传
         */
        private val isQueryRecharge: Int = -1,
        //cardID
        private val cardID: String = ""

) : BaseParams {
    /**
     * An empty string means "not set", and its key is left out of the map. With all defaults, the
     * map holds only keyword="", pageNo="1" and pageSize="20". The property cardTypeId is sent
     * under the key cardTypeID. The context argument is not read.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return HashMap<String, String>().apply {
            if (cardTypeId.isNotEmpty()) {
                put("cardTypeID", cardTypeId)
            }
            if (startDate.isNotEmpty()) {
                put("startDate", startDate)
            }
            if (endDate.isNotEmpty()) {
                put("endDate", endDate)
            }
            if (incloudOnline.isNotEmpty()) {
                put("incloudOnline", incloudOnline)
            }
            if (transType.isNotEmpty()) {
                put("transType", transType)
            }
            // -1 is the marker for leaving isQueryRecharge out. Any other value, including 0, is
            // sent as its decimal string.
            if (isQueryRecharge != -1) {
                put("isQueryRecharge", isQueryRecharge.toString())
            }
            if (cardID.isNotEmpty()) {
                put("cardID", cardID)
            }
            // Keyword is put even when it is empty, so the service always gets this key.
            put("keyword", keyword)
            put("pageNo", pageNo.toString())
            put("pageSize", pageSize.toString())
        }
    }
}
