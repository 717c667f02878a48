/*
 * Indexes a mixed list of table records by area and by free/taken status for table pickers. The
 * constructor converts each TableStatusRecord with transform(), keeps TableStatusModel items as
 * they are and drops anything else. It fills a nested map of area to filter to list, plus a
 * KEY_ALL bucket that holds every area. getTables, getCount and search read that prebuilt index.
 * The four getTablesFor methods instead rescan the flat tablesInfo list on each call and return
 * fresh maps keyed by area, each with a KEY_ALL entry.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status

import android.text.TextUtils
import com.pelvatix.mendianbao.v3.base.consts.enums.order.TableStatus
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tablestatus.TableStatusRecord

class TableStatusBundle(tables: List<Any>) {
    companion object {
        val KEY_ALL = "key_all"
        val LOG_TAG = "TableStatusBundle"
    }

    enum class TableStatusFilter {
        FREE, TAKEN, ALL
    }

    /**
     * Keeps the accepted models in input order; the getTablesFor methods scan this list rather
     * than tableMap.
     */
    private val tablesInfo = arrayListOf<TableStatusModel>()

    /**
     * Built from a LinkedHashMap's keys, so KEY_ALL comes first, followed by area names in the
     * order they first appear.
     */
    val areas: List<String>
    /**
     * Every inner map has ALL, FREE and TAKEN lists. A table whose status is neither FREE nor
     * TAKEN appears only in ALL.
     */
    private val tableMap: Map<String, MutableMap<TableStatusFilter, MutableList<TableStatusModel>>>

    init {
        val areaNameSet = mutableSetOf<String>()
        val tableMapFactory = mutableMapOf<String, MutableMap<TableStatusFilter, MutableList<TableStatusModel>>>()
        // The KEY_ALL bucket must exist before any call to addTableToMap, which silently adds
        // nothing when it is missing.
        tableMapFactory[KEY_ALL] = buildEmptyMapForTableStatus()

        tables.forEach {
            val model = when (it) {
                is TableStatusRecord -> {
                    it.transform()
                }
                is TableStatusModel -> {
                    it
                }
                else -> null
            }

            if (model == null) {
                return@forEach
            }

            val areaName = model.areaName
            if (!areaNameSet.contains(areaName)) {
                areaNameSet.add(areaName)
            }

            // The area bucket is created before adding, because addTableToMap needs both the
            // KEY_ALL entry and the area entry.
            if (tableMapFactory.containsKey(areaName)) {
                addTableToMap(model, tableMapFactory)
            } else {
                tableMapFactory[areaName] = buildEmptyMapForTableStatus()
                addTableToMap(model, tableMapFactory)
            }

            tablesInfo.add(model)
        }

        tableMap = tableMapFactory
        areas = tableMap.keys.toList()
    }

    /**
     * Selects taken tables whose unionTableGroupName is null or empty. KEY_ALL is always present,
     * even when empty, while an area key appears only if it has a match. For example, taken tables
     * A1 and B1 in areas A and B give {KEY_ALL=[A1, B1], A=[A1], B=[B1]}.
     */
    fun getTablesForHuantanMainTables(): Map<String, List<TableStatusModel>> {
        val result = mutableMapOf<String, MutableList<TableStatusModel>>()
        result[KEY_ALL] = mutableListOf()
        val allTables = result[KEY_ALL]
        tablesInfo.forEach {
            if (TextUtils.isEmpty(it.unionTableGroupName)
                    && it.tableStatus == TableStatus.TAKEN) {
                val areaName = it.areaName

                if (result.containsKey(areaName)) {
                    result[areaName]!!.add(it)
                } else {
                    result[areaName] = mutableListOf<TableStatusModel>().also { list ->
                        list.add(it)
                    }
                }

                // allTables is the same list stored under KEY_ALL, so adding here updates the
                // result.
                allTables?.add(it)
            }
        }

        return result
    }

    /**
     * Same shape as the method above, but keeps every taken table whether or not it belongs to a
     * union group.
     */
    fun getTablesForLiantanMainTables(): Map<String, List<TableStatusModel>> {
        val result = mutableMapOf<String, MutableList<TableStatusModel>>()
        result[KEY_ALL] = mutableListOf()
        val allTables = result[KEY_ALL]
        tablesInfo.forEach {
            if (it.tableStatus == TableStatus.TAKEN) {
                val areaName = it.areaName

                if (result.containsKey(areaName)) {
                    result[areaName]!!.add(it)
                } else {
                    result[areaName] = mutableListOf<TableStatusModel>().also { list ->
                        list.add(it)
                    }
                }

                allTables?.add(it)
            }
        }

        return result
    }

    /**
     * Same shape, keeping only FREE tables.
     */
    fun getTablesForHuantanTargetTables(): Map<String, List<TableStatusModel>> {
        val result = mutableMapOf<String, MutableList<TableStatusModel>>()
        result[KEY_ALL] = mutableListOf()
        val allTables = result[KEY_ALL]
        tablesInfo.forEach {
            if (it.tableStatus == TableStatus.FREE) {
                val areaName = it.areaName

                if (result.containsKey(areaName)) {
                    result[areaName]!!.add(it)
                } else {
                    result[areaName] = mutableListOf<TableStatusModel>().also { list ->
                        list.add(it)
                    }
                }

                allTables?.add(it)
            }
        }

        return result
    }

    fun getTablesForBingTargetTables(except: TableStatusModel?): Map<String, List<TableStatusModel>> {
        val result = mutableMapOf<String, MutableList<TableStatusModel>>()
        result[KEY_ALL] = mutableListOf()
        val allTables = result[KEY_ALL]
        tablesInfo.forEach {
            if (it.tableStatus == TableStatus.TAKEN
                    && TextUtils.isEmpty(it.unionTableGroupName)
                    && !except?.tableName.equals(it.tableName, false)) {
                val areaName = it.areaName

                if (result.containsKey(areaName)) {
                    result[areaName]!!.add(it)
                } else {
                    result[areaName] = mutableListOf<TableStatusModel>().also { list ->
                        list.add(it)
                    }
                }

                allTables?.add(it)
            }
        }

        return result
    }

    /**
     * Returns the list object held inside tableMap rather than a copy. An unknown area gives an
     * empty list.
     */
    fun getTables(area: String, status: TableStatusFilter): List<TableStatusModel> {
        val result = tableMap[area]
        if (result != null) {
            val statusList = result[status]
            if (statusList != null) {
                return statusList
            }
        }

        return listOf()
    }

    /**
     * Counts come only from the KEY_ALL bucket; for example, three free tables give "3".
     */
    fun getCount(status: TableStatusFilter): String {
        val allTables = tableMap[KEY_ALL]
        var count = 0
        if (allTables != null) {
            when (status) {
                TableStatusFilter.ALL -> allTables[TableStatusFilter.ALL]?.let { count = it.size }
                TableStatusFilter.FREE -> allTables[TableStatusFilter.FREE]?.let { count = it.size }
                TableStatusFilter.TAKEN -> allTables[TableStatusFilter.TAKEN]?.let { count = it.size }
            }
        }

        // A zero count is returned as an empty string, not "0".
        if (count == 0) {
            return ""
        }

        return count.toString()
    }

    override fun toString(): String {
        return "TableStatusBundle(areas=$areas, tableMap=$tableMap)"
    }

    private fun buildEmptyMapForTableStatus(): MutableMap<TableStatusFilter, MutableList<TableStatusModel>> {
        val result = mutableMapOf<TableStatusFilter, MutableList<TableStatusModel>>()
        result[TableStatusFilter.ALL] = mutableListOf()
        result[TableStatusFilter.FREE] = mutableListOf()
        result[TableStatusFilter.TAKEN] = mutableListOf()
        return result
    }

    /**
     * Adds the table to both the KEY_ALL lists and its area's lists. If either bucket is missing,
     * nothing is added.
     */
    private fun addTableToMap(table: TableStatusModel, map: Map<String, MutableMap<TableStatusFilter, MutableList<TableStatusModel>>>) {
        val all = map[KEY_ALL]
        if (all != null) {
            val areaTables = map[table.areaName]
            if (areaTables != null) {
                when (table.tableStatus) {
                    TableStatus.FREE -> {
                        all[TableStatusFilter.FREE]?.add(table)
                        areaTables[TableStatusFilter.FREE]?.add(table)
                    }
                    TableStatus.TAKEN -> {
                        all[TableStatusFilter.TAKEN]?.add(table)
                        areaTables[TableStatusFilter.TAKEN]?.add(table)
                    }
                    else -> {
                    }
                }

                // ALL receives every table, including those whose status matched neither branch
                // above.
                all[TableStatusFilter.ALL]?.add(table)
                areaTables[TableStatusFilter.ALL]?.add(table)
            }
        }
    }

    fun search(keywords: String, area: String, status: TableStatusFilter): List<TableStatusModel> {
        val tables = getTables(area, status)
        // With empty keywords, the status-filtered list is returned as is.
        return if (TextUtils.isEmpty(keywords)) {
            tables
        } else {
            search(keywords, tables)
        }
    }

    /**
     * Matches case-insensitively against name, then code, then area name. The else-if chain adds
     * each table at most once and keeps list order; for example, "a1" matches a table named "A12".
     */
    fun search(keywords: String, list: List<TableStatusModel>): List<TableStatusModel> {
        val result = arrayListOf<TableStatusModel>()
        list.forEach {
            if (it.tableName.contains(keywords, true)) {
                result.add(it)
            } else if (it.tableCode.contains(keywords, true)) {
                result.add(it)
            } else if (it.areaName.contains(keywords, true)) {
                result.add(it)
            }
        }

        return result
    }
}
