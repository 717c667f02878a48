/*
 * Groups a page of member card records with an order total and a version; no field is publicly
 * readable.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member

class MemberCardListRecord {
    /**
     * 订单总数
     */
    private var mOrderCount = 0

    /**
     * 版本号
     */

    private var mVersion: String? = null

    /**
     * 分页记录数据
     */
    protected var mRecords: List<MemberCardDetailResponse>? = null
}
