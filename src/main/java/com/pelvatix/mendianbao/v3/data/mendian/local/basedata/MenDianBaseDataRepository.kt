/*
 * Declares the contract for a store's locally cached base data, covering shop info and parameters,
 * departments, channels, tables and areas, food and tags, e-books, printers, payment options and
 * order notes. Writes are plain calls that return nothing, so a caller learns of a failure only
 * through an exception. Most reads return RxJava streams that run when subscribed. A few lookups
 * return a nullable record directly on the calling thread.
 */
package com.pelvatix.mendianbao.v3.data.mendian.local.basedata

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.channel.ChannelRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.department.DepartmentRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.deviceparams.DeviceParamsRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ebook.EBookRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.kitchenprint.KitchenPrintRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.opentime.OpenTimeRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ordernote.OrderNoteRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.paysubject.PaySubjectRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.paytype.PayTypeRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.printer.PrinterRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.shopinfo.ShopInfoRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.shopparam.ShopParamRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tablearea.TableAreaRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tablestatus.TableStatusRecord

import io.reactivex.Maybe
import io.reactivex.Single

interface MenDianBaseDataRepository {
    /**
     * Each replace method takes the whole set of one record kind in a single call, whereas
     * insertOrUpdatePrinter takes a single record.
     */
    fun replaceShopInfo(shopInfo: ShopInfoRecord)
    fun replaceBaseDataVersion(records: List<BaseDataVersionRecord>)
    fun replaceTableArea(records: List<TableAreaRecord>)
    fun replaceDepartmentList(records: List<DepartmentRecord>)
    fun replaceChannelList(records: List<ChannelRecord>)
    fun replaceOpenTimeList(records: List<OpenTimeRecord>)
    fun replaceDeviceParams(records: List<DeviceParamsRecord>)
    fun replaceTableList(records: List<TableStatusRecord>)
    fun replaceFoodList(records: List<FoodRecord>)
    fun replaceFoodTagList(records: List<FoodTagRecord>)
    fun replaceEBookList(records: List<EBookRecord>)

    /**
     * List queries return Maybe, which may complete with no value instead of emitting one, so
     * subscribers must handle the empty-completion path as well as onSuccess.
     */
    fun queryDepartmentList(): Maybe<List<DepartmentRecord>>
    fun queryChannelList(): Maybe<List<ChannelRecord>>
    fun queryBaseDataVersionList(): Maybe<List<BaseDataVersionRecord>>
    fun queryTableList(): Maybe<List<TableStatusRecord>>
    fun queryFoodList(): Maybe<List<FoodRecord>>
    fun queryFoodTagList(): Maybe<List<FoodTagRecord>>
    fun queryEBookList(): Maybe<List<EBookRecord>>
    fun queryOpenTimeList(): Maybe<List<OpenTimeRecord>>
    fun queryShopInfo(): Maybe<ShopInfoRecord>

    fun queryDeviceParams(): Maybe<List<DeviceParamsRecord>>
    /**
     * Looks up one version record by its integer message type. Returning Maybe lets the no-match
     * case complete without a value instead of failing.
     */
    fun queryBaseDataVersionByMsgType(messageType: Int): Maybe<BaseDataVersionRecord>
    /**
     * These two searches return Single, which must emit exactly one value or an error, so unlike
     * the Maybe queries they cannot finish silently.
     */
    fun queryFoodByTaglist(tagKeys: Array<String>): Single<List<FoodRecord>>
    fun queryFoodByKeyword(keyword: String): Single<List<FoodRecord>>

    fun queryTableArea(): Maybe<List<TableAreaRecord>>
    fun queryFoodTagByItemKey(keyAction: String): Maybe<FoodTagRecord>

    fun replacePrinterList(records: List<PrinterRecord>)
    fun queryPrinterList(): Maybe<List<PrinterRecord>>

    /**
     * Returns a nullable record synchronously instead of a stream, so the call runs on the
     * caller's thread and the caller must check for null.
     */
    fun queryAreaByName(areaName: String): TableAreaRecord?

    fun insertOrUpdatePrinter(printerRecord: PrinterRecord)
    fun queryKitchenPrintList(): Maybe<List<KitchenPrintRecord>>
    fun replaceKitchenPrintList(records: List<KitchenPrintRecord>)
    /**
     * Synchronous lookup keyed by both a department key and a table-area key; the caller must
     * handle a null result.
     */
    fun queryKitchenPrinterByDepartmentAndArea(deptKey: String,
                                               tableAreaKey: String): KitchenPrintRecord?

    fun queryPaySubjectList(): Maybe<List<PaySubjectRecord>>
    fun queryPayTypeList(): Maybe<List<PayTypeRecord>>
    fun queryOrderNoteList(): Maybe<List<OrderNoteRecord>>
    fun queryShopParam(): Maybe<ShopParamRecord>
    fun replaceShopParam(shopParamRecord: ShopParamRecord)
    fun replaceOrderNoteList(records: List<OrderNoteRecord>)
    fun replacePaySubjectList(records: List<PaySubjectRecord>)
    fun replacePayTypeList(records: List<PayTypeRecord>)
    /**
     * Targets a single printer by printerKey and a single field, unlike replacePrinterList, which
     * takes the full list.
     */
    fun updateUsbPortNameByPrinterKey(printerKey: String, usbPortName: String)
}
