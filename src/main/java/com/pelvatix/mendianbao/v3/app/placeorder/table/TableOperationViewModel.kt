/*
 * Builds parameter maps for table operations and sends them through TableOperationUseCase,
 * reporting progress to an optional callback. Each request method puts an actionType code into an
 * ordered map with a source table name, optional target names and order keys when present, drops
 * null values and executes the use case. Callers either pass the table as an argument or set
 * tableStatusModel and targetTable, or liantanTables, before calling the matching method. Every
 * observer reports the same way: one loading call on start, then one final call carrying data, a
 * throwable or both. A successful response first sends its print list entries to the printer
 * manager, then runs the callback.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.table

import android.text.TextUtils

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestViewModel
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.TableOperationUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusModel
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.TableOperationResponse

class TableOperationViewModel : BaseRequestViewModel() {
    /**
     * Created once per view model from App.service and shared by every request method below.
     */
    private val tableOperationUseCase :TableOperationUseCase = App.service.create(::TableOperationUseCase)

    /**
     * Source table for tableOperationRequestWithActionType; must be set together with targetTable
     * or that call fails with the select-table tip.
     */
    var tableStatusModel: TableStatusModel? = null  //开台 后保存
    var targetTable: TableStatusModel? = null  //转台、并台

    /**
     * Read by tableOperationLTrequest; the element at index 0 becomes the source table, so order
     * matters and at least two entries are required.
     */
    var liantanTables: List<TableStatusModel> = ArrayList()  //联台

    /**
     * Only changed through addTargetTable and removeTargetTable; ArrayList.remove drops just the
     * first equal element, so adding the same model twice needs two removals.
     */
    private var targetTableList = ArrayList<TableStatusModel>()

    fun addTargetTable(tableStatusModel: TableStatusModel) {
        targetTableList.add(tableStatusModel)
    }

    fun removeTargetTable(tableStatusModel: TableStatusModel) {
        targetTableList.remove(tableStatusModel)
    }




    /**
     * Sends a two-table operation whose code is given by actionType, from tableStatusModel to
     * targetTable. The callback receives (true, null, null) on start, then (false, data, null) on
     * success, (false, data, error) on a business failure, or (false, null, error) on a transport
     * error.
     */
    fun tableOperationRequestWithActionType(actionType: String,
                                            block: ((loading: Boolean,
                                                     data: Any?,
                                                     throwable: Throwable?) -> Unit)? = null) {

            //接口，

            if(tableStatusModel!=null && targetTable!=null) {

                // LinkedHashMap keeps insertion order, so actionType is always the first entry.
                var params: LinkedHashMap<String, String?> = LinkedHashMap()
                params["actionType"] = actionType

                tableStatusModel?.let {
                    // The cast requires tableName to be non-null; a null name throws here before
                    // any request is made.
                    params["fromTableName"] = it.tableName as String

                    // Order keys are only sent when non-empty, so a table without an order yields
                    // no fromSaasOrderKey entry at all.
                    if (!TextUtils.isEmpty(it.saasOrderKey)) {
                        params["fromSaasOrderKey"] = it.saasOrderKey
                    }

                }

                targetTable?.let {

                    params["toTableName"] = it.tableName as String
                    if (!TextUtils.isEmpty(it.saasOrderKey)) {
                        params["toSaasOrderKey"] = it.saasOrderKey
                    }

                }

                // Null values are filtered out before the map is cast to a non-null map for the
                // use case.
                tableOperationUseCase.execute(object :
                    DefaultObserver<TableOperationResponse>() {
                    override fun onStart() {
                        super.onStart()

                        block?.invoke(true, null, null)
                    }

                    override fun onNext(data: TableOperationResponse) {
                        super.onNext(data)
                        run {
                            // A missing success flag counts as success; only an explicit false, or
                            // a code other than "000", takes the failure path.
                            if (data.code.equals("000") && data.success != false) {
                                //成功

                                printTableOperationData(data)
                                block?.invoke(false, data, null)
                            } else {
                                // The response is still passed alongside the error so the caller
                                // can read fields beyond msg.
                                var throwable = Throwable(message = data.msg)
                                block?.invoke(false, data, throwable)
                            }
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)

                        if(block!=null) {
                            block(false, null, throwable)
                        }
                    }

                }, params.filterValues { it != null } as Map<String, String>)

            }else{

                // Reached when either table is null; no request is sent, only a single non-loading
                // failure callback.
                if(block!=null) {
                    var throwable = Throwable(message = not(R.string.c_table_operation_select_table_tip))
                    block(false, null, throwable)
                }
            }

    }

    /**
     * Sends an "LT" request joining every table in liantanTables to the first one, with other
     * table names and their order keys comma-joined.
     */
    fun tableOperationLTrequest(block: ((loading: Boolean,
                                                    data: Any?,
                                                    throwable: Throwable?) -> Unit)? = null) {

        //接口，
        var params: LinkedHashMap<String, String?> = LinkedHashMap()
        params["actionType"] = "LT"


        //验证.是否 选择开台
        if(liantanTables.size>1) {

            // The first selected table is the source; its name is also used below to exclude it
            // from the target list.
            var fromTable = liantanTables.get(0)
            params["fromTableName"] = fromTable.tableName as String

            if (!TextUtils.isEmpty(fromTable.saasOrderKey)) {
                params["fromSaasOrderKey"] = fromTable.saasOrderKey
            }

            var toTable: String = ""
            var toSaasOrderKeys: String = ""
            var isFirst: Boolean = true

            // Example: A(key k1), B(no key), C(key k3) gives fromTableName A, fromSaasOrderKey k1,
            // toTableName "B,C", toSaasOrderKey "k3".
            for (table in liantanTables) {
                // Comparison is by name, so any later entry sharing the first table's name is
                // skipped too, not just index 0.
                if(table.tableName==fromTable.tableName){
                    //跳过首个选中的
                    continue
                }

                // isFirst tracks names only; keys use their own emptiness check, so tables without
                // keys leave the key list shorter than the name list and positions do not line up.
                if (isFirst) {
                    isFirst = false
                    toTable = toTable + table.tableName

                    if (!TextUtils.isEmpty(table?.saasOrderKey)) {
                        toSaasOrderKeys = toSaasOrderKeys +table.saasOrderKey

                    }
                } else {
                    toTable = toTable + "," + table.tableName
                    if (!TextUtils.isEmpty(table?.saasOrderKey)) {
                        // Avoids a leading comma when the earlier target tables had no keys.
                        toSaasOrderKeys = if (toSaasOrderKeys.isEmpty()) toSaasOrderKeys + table.saasOrderKey else toSaasOrderKeys + "," + table.saasOrderKey

                    }
                }



            }
            params["toTableName"] = toTable

            // The target key entry is omitted entirely when none of the target tables has a key.
            if(!TextUtils.isEmpty(toSaasOrderKeys)) {
                params["toSaasOrderKey"] = toSaasOrderKeys
            }

            tableOperationUseCase.execute(object : DefaultObserver<TableOperationResponse>() {
                override fun onStart() {
                    super.onStart()

                    block?.invoke(true, null, null)
                }

                override fun onNext(data: TableOperationResponse) {
                    super.onNext(data)
                    run {
                        if (data.code.equals("000") && data.success != false) {
                            //成功

                            printTableOperationData(data)
                            block?.invoke(false, data, null)
                        } else {
                            var throwable = Throwable(message = data.msg)
                            block?.invoke(false, data, throwable)
                        }
                    }
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)

                    if(block!=null) {
                        block(false, null, throwable)
                    }
                }

            }, params.filterValues { it != null } as Map<String, String>)

        }else{
            // Fewer than two tables means nothing to join, so the callback gets the select-table
            // tip instead.
            if(block!=null) {
                var throwable = Throwable(message = not(R.string.c_table_operation_select_table_tip))
                block(false, null, throwable)
            }
        }
    }


    /**
     * Public and also called by every request method on success, before its callback runs; entries
     * missing either content or printer key are skipped.
     */
    fun printTableOperationData(data: TableOperationResponse){

        //处理需要打印的信息
        if(data.data?.printLst!=null && data.data?.printLst?.size?:0 >0){
            //需要打印

            for(printer in data.data!!.printLst!!){
                //打印出来
                if(TextUtils.isEmpty(printer.printContent) || TextUtils.isEmpty(printer.printerKey)){
                    continue
                }

                // A null copies value becomes 0 and is passed on to PrintJob unchanged.
                var copies: Int = printer.copies?:0


                val printContents: MutableList<PrintContentModel> = ArrayList()

                // Both non-null assertions hold because the empty check above has already skipped
                // null values.
                val first = printer.printerKey!!
                val last = printer.printContent!!

                val printJob = PrintJob.fromHllFontContent(last, copies)
                printContents.add(PrintContentModel(first, printJob))
                // Each entry is submitted on its own as a one-element list, so a response with
                // three valid entries makes three printContents calls.
                App.service.printerManager.printContents(printContents)
            }

        }

    }


    //取消开台
    fun tableOperationCancelTablerequest(table: TableStatusModel?,block: ((loading: Boolean,
                                                                  data: Any?,
                                                                  throwable: Throwable?) -> Unit)? = null){



        // Delegates to the name-based overload; a null table only produces the select-table tip
        // failure.
        if(table!=null) {

            tableOperationCancelTablerequest(table.tableName,block)

        }else{
            //"请选取桌台"
            if(block!=null) {
                var throwable = Throwable(message = not(R.string.c_table_operation_select_table_tip))
                block(false, null, throwable)
            }
        }

    }

    /**
     * Sends a "CD" request carrying just the table name, with no order key, and follows the same
     * callback and print rules as the other requests.
     */
    fun tableOperationCancelTablerequest(tableName:String,block: ((loading: Boolean,
                                                                   data: Any?,
                                                                   throwable: Throwable?) -> Unit)? = null){

        //接口，
        var params: LinkedHashMap<String, String?> = LinkedHashMap()
        params["actionType"] = "CD"


        params["fromTableName"] = tableName



        tableOperationUseCase.execute(object : DefaultObserver<TableOperationResponse>() {
            override fun onStart() {
                super.onStart()

                block?.invoke(true, null, null)
            }

            override fun onNext(data: TableOperationResponse) {
                super.onNext(data)
                run {
                    if (data.code.equals("000") && data.success!=false) {
                        //成功

                        printTableOperationData(data)
                        block?.invoke(false, data, null)
                    } else {
                        var throwable = Throwable(message = data.msg)
                        block?.invoke(false, data, throwable)
                    }
                }
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)

                if(block!=null) {
                    block(false, null, throwable)
                }
            }

        }, params.filterValues { it != null } as Map<String, String>)



    }


    /**
     * Delegates to the name-based "CFXT" overload with the table's order key, or fails with the
     * select-table tip on null.
     */
    fun tableOperationCFXTTablerequest(table: TableStatusModel?,block: ((loading: Boolean,
                                                                      data: Any?,
                                                                      throwable: Throwable?) -> Unit)? = null){

        if(table!=null) {

            tableOperationCFXTTablerequest(table.tableName,table.saasOrderKey,block)

        }else{
            //"请选取桌台"
            if(block!=null) {
                var throwable = Throwable(message = not(R.string.c_table_operation_select_table_tip))
                block(false, null, throwable)
            }
        }

    }

    /**
     * Sends a "CFXT" request for one table; saasOrderKey defaults to null and is added only when
     * non-empty.
     */
    fun tableOperationCFXTTablerequest(tableName:String,saasOrderKey:String? = null,block: ((loading: Boolean,
                                                                            data: Any?,
                                                                            throwable: Throwable?) -> Unit)? = null){

        //接口，
        var params: LinkedHashMap<String, String?> = LinkedHashMap()
        params["actionType"] = "CFXT"

        params["fromTableName"] = tableName

        // TextUtils.isEmpty treats null as empty, so the non-null assertion below cannot fail.
        if(!TextUtils.isEmpty(saasOrderKey)){
            params["fromSaasOrderKey"] = saasOrderKey!!
        }


        tableOperationUseCase.execute(object : DefaultObserver<TableOperationResponse>() {
            override fun onStart() {
                super.onStart()

                block?.invoke(true, null, null)
            }

            override fun onNext(data: TableOperationResponse) {
                super.onNext(data)
                run {
                    if (data.code.equals("000") && data.success!=false) {
                        //成功

                        printTableOperationData(data)
                        block?.invoke(false, data, null)
                    } else {
                        var throwable = Throwable(message = data.msg)
                        block?.invoke(false, data, throwable)
                    }
                }
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)

                if(block!=null) {
                    block(false, null, throwable)
                }
            }

        }, params.filterValues { it != null } as Map<String, String>)



    }

    /**
     * Same shape as the CFXT wrapper, but delegates to the "SCCFXT" overload.
     */
    fun tableOperationSCCFXTTablerequest(table: TableStatusModel?,block: ((loading: Boolean,
                                                                       data: Any?,
                                                                       throwable: Throwable?) -> Unit)? = null){

        if(table!=null) {

            tableOperationSCCFXTTablerequest(table.tableName,table.saasOrderKey,block)

        }else{
            //"请选取桌台"
            if(block!=null) {
                var throwable = Throwable(message = not(R.string.c_table_operation_select_table_tip))
                block(false, null, throwable)
            }
        }

    }

    /**
     * Identical to the CFXT request except for the action code, so changes to one usually belong
     * in both.
     */
    fun tableOperationSCCFXTTablerequest(tableName:String,saasOrderKey:String? = null,block: ((loading: Boolean,
                                                                             data: Any?,
                                                                             throwable: Throwable?) -> Unit)? = null){

        //接口，
        var params: LinkedHashMap<String, String?> = LinkedHashMap()
        params["actionType"] = "SCCFXT"

        params["fromTableName"] = tableName

        if(!TextUtils.isEmpty(saasOrderKey)){
            params["fromSaasOrderKey"] = saasOrderKey!!
        }


        tableOperationUseCase.execute(object : DefaultObserver<TableOperationResponse>() {
            override fun onStart() {
                super.onStart()

                block?.invoke(true, null, null)
            }

            override fun onNext(data: TableOperationResponse) {
                super.onNext(data)
                run {
                    if (data.code.equals("000") && data.success!=false) {
                        //成功

                        printTableOperationData(data)
                        block?.invoke(false, data, null)
                    } else {
                        var throwable = Throwable(message = data.msg)
                        block?.invoke(false, data, throwable)
                    }
                }
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)

                if(block!=null) {
                    block(false, null, throwable)
                }
            }

        }, params.filterValues { it != null } as Map<String, String>)


    }


}
