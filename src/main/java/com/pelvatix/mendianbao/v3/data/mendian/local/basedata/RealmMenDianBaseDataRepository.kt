/*
 * Keeps the shop's base data in a dedicated Realm file and reads it back: version records, shop
 * info and parameters, menu items and tags, printers, kitchen print rules, tables, areas and
 * device parameters. Most methods hand the record class, plus a field name and value when
 * filtering, to helpers inherited from BaseRealmDao. The hand-written queries open an instance
 * with getRealmInstance, close it through use, and return copies made by copyFromRealm, so results
 * stay readable after the instance closes. Food searches are wrapped in Single.create and run on
 * subscription; area and kitchen printer lookups run at once and return null on no match.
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
import com.pelvatix.mendianbao.v3.data.mendian.local.BaseRealmDao

import io.reactivex.Maybe
import io.reactivex.Single
import io.realm.Case
import io.realm.RealmConfiguration
import io.realm.RealmResults

import timber.log.Timber

/**
 * 基础数据存储实现类
 */
class RealmMenDianBaseDataRepository : BaseRealmDao(), MenDianBaseDataRepository {

    /**
     * The module limits this file to the classes registered in BaseDataRealmModule. With
     * deleteRealmIfMigrationNeeded, a schema change or a bump of REALM_VERSION without a migration
     * deletes the whole file on next open, so every stored record is lost.
     */
    override val config: RealmConfiguration =
            RealmConfiguration.Builder()
                    .modules(BaseDataRealmModule())
                    .name(REALM_NAME)
                    .schemaVersion(REALM_VERSION)
                    .deleteRealmIfMigrationNeeded()
                    .build()

    companion object {
        // File name of this Realm; changing it opens a new, empty file rather than the existing
        // data.
        private const val REALM_NAME = "realm_base_data"
        // Raise this when any class in BaseDataRealmModule changes; given the config above, the
        // raise wipes the stored data instead of migrating it.
        private const val REALM_VERSION = 1L
    }

    override fun queryBaseDataVersionList(): Maybe<List<BaseDataVersionRecord>> {
        return queryAllInternal(BaseDataVersionRecord::class)
    }

    /**
     * Field names are plain strings, so renaming msgType in BaseDataVersionRecord breaks this
     * query at runtime, not at compile time.
     */
    override fun queryBaseDataVersionByMsgType(msgType: Int): Maybe<BaseDataVersionRecord> {
        return queryByInternal(BaseDataVersionRecord::class, "msgType", msgType)
    }

    override fun replaceBaseDataVersion(records: List<BaseDataVersionRecord>) {
        insertOrReplaceListInternal(BaseDataVersionRecord::class, records)
    }

    /**
     * Shop info is treated as a single row: only the first stored object is returned.
     */
    override fun queryShopInfo(): Maybe<ShopInfoRecord> {
        return queryFirstInternal(ShopInfoRecord::class)
    }

    override fun replaceShopInfo(record: ShopInfoRecord) {
        insertOrReplaceInternal(ShopInfoRecord::class, record)
    }

    override fun queryOrderNoteList(): Maybe<List<OrderNoteRecord>> {
        return queryAllInternal(OrderNoteRecord::class)
    }

    override fun replaceOrderNoteList(records: List<OrderNoteRecord>) {
        insertOrReplaceListInternal(OrderNoteRecord::class, records)
    }

    override fun queryDepartmentList(): Maybe<List<DepartmentRecord>> {
        return queryAllInternal(DepartmentRecord::class)
    }

    override fun replaceDepartmentList(records: List<DepartmentRecord>) {
        insertOrReplaceListInternal(DepartmentRecord::class, records)
    }

    override fun queryPaySubjectList(): Maybe<List<PaySubjectRecord>> {
        return queryAllInternal(PaySubjectRecord::class)
    }

    override fun replacePaySubjectList(records: List<PaySubjectRecord>) {
        insertOrReplaceListInternal(PaySubjectRecord::class, records)
    }

    override fun queryChannelList(): Maybe<List<ChannelRecord>> {
        return queryAllInternal(ChannelRecord::class)
    }

    override fun replaceChannelList(records: List<ChannelRecord>) {
        insertOrReplaceListInternal(ChannelRecord::class, records)
    }

    override fun queryShopParam(): Maybe<ShopParamRecord> {
        return queryFirstInternal(ShopParamRecord::class)
    }

    override fun replaceShopParam(record: ShopParamRecord) {
        insertOrReplaceInternal(ShopParamRecord::class, record)
    }

    override fun queryPayTypeList(): Maybe<List<PayTypeRecord>> {
        return queryAllInternal(PayTypeRecord::class)
    }

    override fun replacePayTypeList(records: List<PayTypeRecord>) {
        insertOrReplaceListInternal(PayTypeRecord::class, records)
    }

    override fun queryPrinterList(): Maybe<List<PrinterRecord>> {
        return queryAllInternal(PrinterRecord::class)
    }

    /**
     * Unlike replacePrinterList, this passes one record and no class, so it goes through the
     * single-record insert-or-update helper instead of the list replace helper.
     */
    override fun insertOrUpdatePrinter(record: PrinterRecord) {
        insertOrUpdateInternal(record)
    }

    override fun replacePrinterList(records: List<PrinterRecord>) {
        insertOrReplaceListInternal(PrinterRecord::class, records)
    }

    override fun queryFoodList(): Maybe<List<FoodRecord>> {
        return queryAllInternal(FoodRecord::class)
    }

    override fun replaceFoodList(records: List<FoodRecord>) {
        insertOrReplaceListInternal(FoodRecord::class, records)
    }

    /**
     * A food matches if any one of four case-insensitive tests holds: the mnemonic code contains
     * the keyword preceded by a semicolon, the short mnemonic contains it, the name contains it,
     * or the food code starts with it. For keyword "ab", a mnemonic of "x;abc" matches but "xabc"
     * does not. beginGroup and endGroup keep the four ORs as one clause.
     */
    override fun queryFoodByKeyword(keyword: String): Single<List<FoodRecord>> {
        return Single.create<List<FoodRecord>> { singleSubscriber ->
            getRealmInstance().use { realm ->
                val foodListResult: RealmResults<FoodRecord> = realm.where(FoodRecord::class.java)
                        .beginGroup()
                        .contains("mdSupplementaryFoodMnemonicCode", ";$keyword", Case.INSENSITIVE)
                        .or()
                        .contains("mdSupplementaryFoodMnemonicCodeShort", keyword, Case.INSENSITIVE)
                        .or()
                        .contains("foodName", keyword, Case.INSENSITIVE)
                        .or()
                        .beginsWith("foodCode", keyword, Case.INSENSITIVE)
                        .endGroup()
                        .findAll()
                Timber.v("queryFoodByKeyword(): result = $foodListResult")
                // The copy must be made before use closes the instance, because managed
                // RealmResults become invalid once their Realm is closed. A query exception thrown
                // here reaches the subscriber as onError through Single.create.
                singleSubscriber.onSuccess(realm.copyFromRealm(foodListResult))
            }
        }
    }

    /**
     * The tags are matched against foodID, not against a tag field, so callers must pass food IDs.
     * `in` is backticked because it is a Kotlin keyword.
     */
    override fun queryFoodByTaglist(tags: Array<String>): Single<List<FoodRecord>>{
        return Single.create<List<FoodRecord>> {singleSubscriber ->
            getRealmInstance().use { realm ->
                val foodListResult: RealmResults<FoodRecord> = realm.where(FoodRecord::class.java)
                        .`in`("foodID",tags)
                        .findAll()
                Timber.v("queryFoodByTaglist(): result = $foodListResult")
                singleSubscriber.onSuccess(realm.copyFromRealm(foodListResult))
            }
        }
    }

    override fun queryFoodTagList(): Maybe<List<FoodTagRecord>> {
        return queryAllInternal(FoodTagRecord::class)
    }

    /**
     * Looks up one tag by its itemID; the field name must match the property in FoodTagRecord.
     */
    override fun queryFoodTagByItemKey(itemID: String): Maybe<FoodTagRecord> {
        return queryByInternal(FoodTagRecord::class, "itemID", itemID)
    }

    override fun replaceFoodTagList(records: List<FoodTagRecord>) {
        insertOrReplaceListInternal(FoodTagRecord::class, records)
    }

    override fun queryEBookList(): Maybe<List<EBookRecord>> {
        return queryAllInternal(EBookRecord::class)
    }

    override fun replaceEBookList(records: List<EBookRecord>) {
        insertOrReplaceListInternal(EBookRecord::class, records)
    }

    override fun queryOpenTimeList(): Maybe<List<OpenTimeRecord>> {
        return queryAllInternal(OpenTimeRecord::class)
    }

    override fun replaceOpenTimeList(records: List<OpenTimeRecord>) {
        insertOrReplaceListInternal(OpenTimeRecord::class, records)
    }

    override fun queryKitchenPrintList(): Maybe<List<KitchenPrintRecord>> {
        return queryAllInternal(KitchenPrintRecord::class)
    }

    override fun replaceKitchenPrintList(records: List<KitchenPrintRecord>) {
        insertOrReplaceListInternal(KitchenPrintRecord::class, records)
    }

    override fun queryTableList(): Maybe<List<TableStatusRecord>> {
        return queryAllInternal(TableStatusRecord::class)
    }

    override fun replaceTableList(records: List<TableStatusRecord>) {
        insertOrReplaceListInternal(TableStatusRecord::class, records)
    }

    override fun queryTableArea(): Maybe<List<TableAreaRecord>> {
        return queryAllInternal(TableAreaRecord::class)
    }

    override fun replaceTableArea(records: List<TableAreaRecord>) {
        insertOrReplaceListInternal(TableAreaRecord::class, records)
    }


    /**
     * Runs on the calling thread. The match is exact and case-sensitive, and if several areas
     * share a name, only the first found is returned. The if expression's value becomes the result
     * of use, so the instance is closed after the copy is made.
     */
    override fun queryAreaByName(areaName:String): TableAreaRecord? {
        return getRealmInstance().use {realm ->
            val tableAreaRecord: TableAreaRecord? = realm.where(TableAreaRecord::class.java)
                    .equalTo("areaName", areaName).findFirst()
            Timber.v("queryAreaByName(): Found $tableAreaRecord by area name $areaName")

            // A missing area is logged at error level and returned as null, so callers must handle
            // null.
            if (tableAreaRecord == null) {
                Timber.e("queryAreaByName(): Area $areaName not found")
                null
            } else {
                realm.copyFromRealm(tableAreaRecord)
            }
        }
    }

    /**
     * Not an override, so it is reachable only through this concrete class, not through
     * MenDianBaseDataRepository.
     */
    fun querybyPrinterKey(printerKey:String):Maybe<PrinterRecord>{
        return queryByInternal(PrinterRecord::class,"printerKey",printerKey)
    }

    /**
     * Both keys must match exactly: departmentKey equal to departmentKey, and the areaKeyLst field
     * equal to areaKey. Realm joins conditions with AND by default, so and() does not change the
     * result. When several rules match, only the first is returned.
     */
    override fun queryKitchenPrinterByDepartmentAndArea(departmentKey: String, areaKey: String): KitchenPrintRecord? {
        return getRealmInstance().use { realm ->
            val kitchenPrintRecord: KitchenPrintRecord? = realm.where(KitchenPrintRecord::class.java)
                    .equalTo("departmentKey", departmentKey)
                    .and()
                    .equalTo("areaKeyLst", areaKey)
                    .findFirst()
            Timber.v("queryKitchenPrinterByDepartment" +
                    "AndArea(): Found $kitchenPrintRecord by departmentKey " +
                    "\"$departmentKey\" and areaKey \"$areaKey\"")

            // As with areas, no match yields null after an error log, leaving the caller to decide
            // what printer to use.
            if (kitchenPrintRecord == null) {
                Timber.e("queryKitchenPrinterByDepartmentAndArea(): KitchenPrintRecord " +
                        "with departmentKey $departmentKey and areaKey $areaKey not found")
                null
            } else {
                realm.copyFromRealm(kitchenPrintRecord)
            }
        }
    }

    override fun queryDeviceParams(): Maybe<List<DeviceParamsRecord>> {
        return queryAllInternal(DeviceParamsRecord::class)
    }

    override fun replaceDeviceParams(record: List<DeviceParamsRecord>) {
        insertOrReplaceListInternal(DeviceParamsRecord::class, record)
    }

    /**
     * Only the first printer with this key is changed. If none exists, the call does nothing and
     * reports nothing.
     */
    override fun updateUsbPortNameByPrinterKey(printerKey: String, usbPortName: String) {
        getRealmInstance().use { realm ->
            val printerRecord: PrinterRecord? = realm.where(PrinterRecord::class.java)
                    .equalTo("printerKey", printerKey)
                    .findFirst()
            if (printerRecord != null) {
                // The object is managed, so setting its field outside a transaction would throw.
                // executeTransaction commits the change, or cancels it if the block throws, and
                // the change lands in the file directly rather than on a copy.
                realm.executeTransaction {
                    printerRecord.usbPortName = usbPortName
                }
            }
        }
    }

}
