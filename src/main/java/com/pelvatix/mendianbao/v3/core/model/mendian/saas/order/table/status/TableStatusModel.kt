/*
 * Holds one dining table's status row: its area, name, order amount, guest count and lock owner.
 * The lock owner sits in lockedBy as text split on "@@", and the companion functions read its
 * parts.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status

import android.text.TextUtils

import com.pelvatix.mendianbao.v3.base.consts.enums.order.TableStatus

import java.math.BigDecimal

data class TableStatusModel(
    val userInfo: String = "",
    val childTableIndex: Int = 0,
    val unionTableGroupName: String = "",
    val isTemporary: Boolean = false,
    val isRoom: Boolean = false,
    var tableStatus: TableStatus = TableStatus.UNKNOWN,
    val tableName: String = "",

    /**
     * 餐台idx可能为空
     */
    val itemID: String = "",
    val areaID: String = "",

    val areaKey: String = "",
    var lockedBy: String = "",

    val areaName: String = "",
    var orderTotalAmount: BigDecimal = BigDecimal.ZERO,

    val sortIndexX: Int = 0,

    val isSelfOrder: Boolean = false,

    /**
     *  0 = 未清台 1 = 已清台
     */
    val clearFlag: String = "0",
    var saasOrderKey: String = "",
    var currPerson: Int = 0,
    var orderCreateTime: String = "",
    val groupID: String = "",
    /**
     * 编号
     */
    val tableCode: String = "",
    val defaultPerson: Int = 0,
    val createBy: String = "",
    val bookOrderNo: String = "",
    val shopID: String = ""
) {

    /**
     * Reads this table's own lockedBy through the companion parser.
     */
    fun deviceIdOftableLocked(): String? = Companion.deviceIdOftableLocked(lockedBy)

    /**
     * Prints only the area, table name and status, ending with a newline, so a logged list shows
     * one table per line.
     */
    override fun toString(): String {
        return "TableStatusModel(" +
                " areaName='$areaName'," +
                " tableName='$tableName'," +
                " tableStatus=$tableStatus)\n"
    }

    companion object {
        /**
         * Kotlin's split always returns at least one element, so this yields the text before the
         * first "@@", or the whole string when there is none.
         */
        fun deviceIdOftableLocked(content: String): String? {
            val list = content.split("@@")
            return if (list.isNotEmpty()) {
                list[0]
            } else {
                null
            }
        }

        fun userOftableLocked(content: String?): String? {
            if (TextUtils.isEmpty(content)) return null
            val list = content!!.split("@@")
            return if (list.size > 1) {
                list[1]
            } else {
                null
            }
        }
    }
}
