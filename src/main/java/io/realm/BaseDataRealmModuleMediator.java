/*
 * Routes each Realm operation for a fixed set of 24 model classes to the generated proxy class for
 * that model, so the Realm runtime can reach all of them through the single RealmProxyMediator
 * interface. Each override either takes a model Class or derives one from an object, using the
 * superclass when the object is already a RealmObjectProxy. It then walks the same if/else chain
 * of class equality tests and calls the matching proxy's static method. A class that matches no
 * branch ends in the exception built by getMissingProxyClassException. Schema-level methods
 * describe the classes and their columns, while object-level methods create, copy, insert, parse
 * and detach instances. The only state kept here is the immutable MODEL_CLASSES set, apart from
 * the shared object context that newInstance fills and clears around each proxy construction.
 */
package io.realm;

import android.util.JsonReader;

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord;
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.channel.ChannelRecord;
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.department.DepartmentRecord;
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.deviceparams.DeviceParamsRecord;
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ebook.EBookLayoutItemRecord;
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ebook.EBookLayoutLstRecord;
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ebook.EBookRecord;
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodRecord;
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodSetItemRecord;
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodSetRecord;
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord;
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodUnitRecord;
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.SetFoodDetailJsonRecord;
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.kitchenprint.KitchenPrintRecord;
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.opentime.OpenTimeRecord;
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ordernote.OrderNoteRecord;
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.paysubject.PaySubjectRecord;
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.paytype.PayTypeRecord;
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.printer.PrinterRecord;
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.shopinfo.ShopInfoRecord;
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.shopparam.ShopParamRecord;
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.emp.login.UserRecord;
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tablearea.TableAreaRecord;
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tablestatus.TableStatusRecord;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
class BaseDataRealmModuleMediator extends RealmProxyMediator {

    /**
     * Set of every model class this mediator serves, returned as-is by getModelClasses. It is
     * built once during class initialization and then shared by all callers, which is workable
     * because the unmodifiable wrapper rejects any add or remove.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // 24 is an initial capacity hint matching the number of add calls below, not a limit.
        // HashMap rounds 24 up to a 32-slot table whose 0.75 load-factor threshold is 24, so all
        // 24 classes fit without a resize. A 25th class would trigger one resize and still work,
        // so this number affects only memory layout, not correctness.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(24);
        // The order of these add calls has no effect on lookups or on HashSet iteration order. The
        // order in which classes are tested is fixed separately by each if/else chain below.
        modelClasses.add(DeviceParamsRecord.class);
        modelClasses.add(PaySubjectRecord.class);
        modelClasses.add(EBookLayoutItemRecord.class);
        modelClasses.add(ShopParamRecord.class);
        modelClasses.add(KitchenPrintRecord.class);
        // UserRecord is imported from the emp.login package rather than a base package, yet it is
        // registered in this same set. Membership depends only on this add call, so this mediator
        // serves it exactly like the base classes.
        modelClasses.add(UserRecord.class);
        modelClasses.add(PayTypeRecord.class);
        modelClasses.add(FoodSetRecord.class);
        // TableStatusRecord and TableAreaRecord come from the order packages and, like UserRecord,
        // are part of this one module alongside the base-data classes.
        modelClasses.add(TableStatusRecord.class);
        modelClasses.add(TableAreaRecord.class);
        modelClasses.add(ChannelRecord.class);
        modelClasses.add(FoodRecord.class);
        modelClasses.add(EBookRecord.class);
        modelClasses.add(OpenTimeRecord.class);
        modelClasses.add(FoodSetItemRecord.class);
        modelClasses.add(PrinterRecord.class);
        modelClasses.add(FoodUnitRecord.class);
        modelClasses.add(FoodTagRecord.class);
        modelClasses.add(DepartmentRecord.class);
        modelClasses.add(ShopInfoRecord.class);
        modelClasses.add(EBookLayoutLstRecord.class);
        modelClasses.add(SetFoodDetailJsonRecord.class);
        modelClasses.add(BaseDataVersionRecord.class);
        modelClasses.add(OrderNoteRecord.class);
        // Wrapping happens only after all adds, and the mutable modelClasses reference never
        // leaves the static block. As a result, nothing can change the set that getModelClasses
        // hands out.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call, pairing each model class with the schema description that
     * its proxy reports. The keys are exactly the 24 classes in MODEL_CLASSES. Because the map is
     * a fresh HashMap that is not wrapped, a caller may modify its copy without affecting later
     * calls or the shared set.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Same 24-entry capacity hint as the set. Each put below uses a distinct class key, so no
        // entry overwrites another and the final map holds 24 entries.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(24);
        // Each value comes from a static method on the generated proxy, so building this map needs
        // no Realm instance, row or column info, only the proxy classes themselves.
        infoMap.put(DeviceParamsRecord.class, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PaySubjectRecord.class, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(EBookLayoutItemRecord.class, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ShopParamRecord.class, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(KitchenPrintRecord.class, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy.getExpectedObjectSchemaInfo());
        // In every shown proxy name, the model's full package with dots turned into underscores is
        // followed by the simple class name and RealmProxy. That is why UserRecord's entry points
        // at an emp_login proxy, while its neighbours point at base ones.
        infoMap.put(UserRecord.class, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PayTypeRecord.class, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FoodSetRecord.class, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TableStatusRecord.class, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TableAreaRecord.class, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ChannelRecord.class, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FoodRecord.class, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(EBookRecord.class, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OpenTimeRecord.class, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FoodSetItemRecord.class, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PrinterRecord.class, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FoodUnitRecord.class, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FoodTagRecord.class, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(DepartmentRecord.class, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ShopInfoRecord.class, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(EBookLayoutLstRecord.class, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SetFoodDetailJsonRecord.class, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BaseDataVersionRecord.class, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OrderNoteRecord.class, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy.getExpectedObjectSchemaInfo());
        // Returned without an unmodifiable wrapper, unlike MODEL_CLASSES, so ownership of this map
        // passes to the caller.
        return infoMap;
    }

    /**
     * Returns the column information for one model class, computed by that class's proxy from the
     * supplied OsSchemaInfo; the mediator itself adds only the class check and the routing. The
     * object returned is the proxy-specific ColumnInfo subtype that copyOrUpdate later fetches
     * through realm.getSchema().getColumnInfo and casts back. For that reason, the proxy named for
     * a class here and the ColumnInfo type named for it in copyOrUpdate must belong to the same
     * proxy.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass, inherited from RealmProxyMediator, runs before any comparison. Whatever it
        // rejects never reaches the 24 equality tests or the final else.
        checkClass(clazz);

        // Class does not override equals, so this is an identity test and only the exact model
        // class matches. A subclass or a proxy class passed as clazz would match no branch and
        // would reach the else.
        if (clazz.equals(DeviceParamsRecord.class)) {
            // schemaInfo is passed to the proxy unchanged; this method neither reads nor alters
            // it.
            return com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PaySubjectRecord.class)) {
            return com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(EBookLayoutItemRecord.class)) {
            return com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ShopParamRecord.class)) {
            return com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(KitchenPrintRecord.class)) {
            return com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserRecord.class)) {
            // This branch matches on the imported UserRecord class, so the proxy called here must
            // be the one generated for that same import, the emp_login proxy. A base-package proxy
            // of a similar name would not fit.
            return com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PayTypeRecord.class)) {
            return com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FoodSetRecord.class)) {
            return com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TableStatusRecord.class)) {
            return com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TableAreaRecord.class)) {
            return com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ChannelRecord.class)) {
            return com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FoodRecord.class)) {
            // FoodRecord sits twelfth in the chain. A call for it fails eleven equality tests
            // before the twelfth one matches.
            return com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(EBookRecord.class)) {
            return com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OpenTimeRecord.class)) {
            return com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FoodSetItemRecord.class)) {
            return com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PrinterRecord.class)) {
            return com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FoodUnitRecord.class)) {
            return com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FoodTagRecord.class)) {
            return com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DepartmentRecord.class)) {
            return com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ShopInfoRecord.class)) {
            return com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(EBookLayoutLstRecord.class)) {
            return com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SetFoodDetailJsonRecord.class)) {
            return com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BaseDataVersionRecord.class)) {
            return com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OrderNoteRecord.class)) {
            // OrderNoteRecord is the last of the 24 branches, so a call for it performs all 24
            // comparisons before the proxy runs. DeviceParamsRecord, by contrast, resolves on the
            // first test.
            return com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached only for a class with no branch above. The helper builds the exception and
            // this throw makes it propagate, so the method has no fall-through return.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps each model class to a hard-coded string equal to its simple class name. Literals are
     * used instead of clazz.getSimpleName(), so renaming a model class leaves the old text here
     * until this chain is updated too.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Same up-front validation as createColumnInfo; an invalid class is rejected before any
        // string is chosen.
        checkClass(clazz);

        // Example: DeviceParamsRecord.class matches on the first comparison and yields the text
        // DeviceParamsRecord, the same as the last segment of its import.
        if (clazz.equals(DeviceParamsRecord.class)) {
            return "DeviceParamsRecord";
        } else if (clazz.equals(PaySubjectRecord.class)) {
            return "PaySubjectRecord";
        } else if (clazz.equals(EBookLayoutItemRecord.class)) {
            return "EBookLayoutItemRecord";
        } else if (clazz.equals(ShopParamRecord.class)) {
            return "ShopParamRecord";
        } else if (clazz.equals(KitchenPrintRecord.class)) {
            return "KitchenPrintRecord";
        } else if (clazz.equals(UserRecord.class)) {
            return "UserRecord";
        } else if (clazz.equals(PayTypeRecord.class)) {
            return "PayTypeRecord";
        } else if (clazz.equals(FoodSetRecord.class)) {
            // Shared name prefixes don't matter here. FoodSetItemRecord.class does not equal
            // FoodSetRecord.class, so it passes this eighth branch and matches only at its own
            // fifteenth position.
            return "FoodSetRecord";
        } else if (clazz.equals(TableStatusRecord.class)) {
            return "TableStatusRecord";
        } else if (clazz.equals(TableAreaRecord.class)) {
            return "TableAreaRecord";
        } else if (clazz.equals(ChannelRecord.class)) {
            return "ChannelRecord";
        } else if (clazz.equals(FoodRecord.class)) {
            return "FoodRecord";
        } else if (clazz.equals(EBookRecord.class)) {
            // Likewise, EBookRecord matches only here at position thirteen, even though
            // EBookLayoutItemRecord (third) and EBookLayoutLstRecord (twenty-first) share its
            // prefix.
            return "EBookRecord";
        } else if (clazz.equals(OpenTimeRecord.class)) {
            return "OpenTimeRecord";
        } else if (clazz.equals(FoodSetItemRecord.class)) {
            return "FoodSetItemRecord";
        } else if (clazz.equals(PrinterRecord.class)) {
            return "PrinterRecord";
        } else if (clazz.equals(FoodUnitRecord.class)) {
            return "FoodUnitRecord";
        } else if (clazz.equals(FoodTagRecord.class)) {
            return "FoodTagRecord";
        } else if (clazz.equals(DepartmentRecord.class)) {
            return "DepartmentRecord";
        } else if (clazz.equals(ShopInfoRecord.class)) {
            return "ShopInfoRecord";
        } else if (clazz.equals(EBookLayoutLstRecord.class)) {
            return "EBookLayoutLstRecord";
        } else if (clazz.equals(SetFoodDetailJsonRecord.class)) {
            return "SetFoodDetailJsonRecord";
        } else if (clazz.equals(BaseDataVersionRecord.class)) {
            return "BaseDataVersionRecord";
        } else if (clazz.equals(OrderNoteRecord.class)) {
            return "OrderNoteRecord";
        } else {
            // An unlisted class throws rather than getting a fallback name, so callers never
            // receive a name for a class outside this module.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a proxy object of the requested class bound to an existing row. The realm, row,
     * column info, default-value flag and excluded field names are first stored in the shared
     * object context, then the proxy is built with its no-argument constructor, and the context is
     * cleared afterwards. Since the constructor takes no arguments, the context is the only route
     * by which these five values can reach the new proxy. The set call must therefore come before
     * construction.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Fetched once, before the try, so the very same context object is filled and later
        // cleared, even if any later step throws.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Everything from here on is covered by the finally block, including the BaseRealm cast,
        // checkClass and the proxy constructors.
        try {
            // baseRealm is typed Object in the signature and cast here. A value that is not a
            // BaseRealm raises ClassCastException inside the try, so the finally block still runs,
            // even though nothing was stored.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs after the context is filled. A rejected class therefore still leaves
            // through the finally block, which clears the values just stored.
            checkClass(clazz);

            // clazz.cast is checked at runtime. It succeeds because the proxy built in each branch
            // belongs to the model class tested in that same branch, so the generic return type E
            // holds.
            if (clazz.equals(DeviceParamsRecord.class)) {
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy());
            } else if (clazz.equals(PaySubjectRecord.class)) {
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy());
            } else if (clazz.equals(EBookLayoutItemRecord.class)) {
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy());
            } else if (clazz.equals(ShopParamRecord.class)) {
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy());
            } else if (clazz.equals(KitchenPrintRecord.class)) {
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy());
            } else if (clazz.equals(UserRecord.class)) {
                // As in createColumnInfo, the UserRecord branch builds the emp_login proxy; the
                // pairing of model class and proxy must stay the same across every method.
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy());
            } else if (clazz.equals(PayTypeRecord.class)) {
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy());
            } else if (clazz.equals(FoodSetRecord.class)) {
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy());
            } else if (clazz.equals(TableStatusRecord.class)) {
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy());
            } else if (clazz.equals(TableAreaRecord.class)) {
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy());
            } else if (clazz.equals(ChannelRecord.class)) {
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy());
            } else if (clazz.equals(FoodRecord.class)) {
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy());
            } else if (clazz.equals(EBookRecord.class)) {
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy());
            } else if (clazz.equals(OpenTimeRecord.class)) {
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy());
            } else if (clazz.equals(FoodSetItemRecord.class)) {
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy());
            } else if (clazz.equals(PrinterRecord.class)) {
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy());
            } else if (clazz.equals(FoodUnitRecord.class)) {
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy());
            } else if (clazz.equals(FoodTagRecord.class)) {
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy());
            } else if (clazz.equals(DepartmentRecord.class)) {
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy());
            } else if (clazz.equals(ShopInfoRecord.class)) {
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy());
            } else if (clazz.equals(EBookLayoutLstRecord.class)) {
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy());
            } else if (clazz.equals(SetFoodDetailJsonRecord.class)) {
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy());
            } else if (clazz.equals(BaseDataVersionRecord.class)) {
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy());
            } else if (clazz.equals(OrderNoteRecord.class)) {
                // Last branch; a class reaching it has already failed 23 comparisons. The context
                // stays filled only until the finally block runs, after this return value is
                // computed.
                return clazz.cast(new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy());
            } else {
                // The exception is thrown inside the try, so the context is still cleared before
                // it reaches the caller.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally means the context holds this call's realm, row and column info
            // only for the duration of one call, whether it returns a proxy or throws.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set itself rather than a copy. Every call returns the same
     * instance, and callers cannot change it.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into realm, or updates an existing one when update is true, by handing it
     * to its proxy along with that class's ColumnInfo looked up from realm.getSchema(). cache and
     * flags are passed through unchanged, so one map and one flag set can serve several objects of
     * a single operation. This method does not call checkClass, because the class comes from the
     * object itself. A null obj fails with NullPointerException, since instanceof is false for
     * null and obj.getClass() is then called on it.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // The proxy-to-superclass step has already run, so both managed proxies and plain
        // instances reach the branch for their model class.
        if (clazz.equals(DeviceParamsRecord.class)) {
            // Example: a managed DeviceParamsRecord proxy has clazz resolved to DeviceParamsRecord
            // by getSuperclass, so it lands here just as an unmanaged DeviceParamsRecord would.
            // Its column info is then fetched and cast to DeviceParamsRecordColumnInfo, which
            // works only because createColumnInfo built that type for this class.
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy.DeviceParamsRecordColumnInfo) realm.getSchema().getColumnInfo(DeviceParamsRecord.class), (DeviceParamsRecord) obj, update, cache, flags));
        } else if (clazz.equals(PaySubjectRecord.class)) {
            // Each branch casts obj to the model type it just compared against. Once the equality
            // test has passed, that cast cannot fail.
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy.PaySubjectRecordColumnInfo) realm.getSchema().getColumnInfo(PaySubjectRecord.class), (PaySubjectRecord) obj, update, cache, flags));
        } else if (clazz.equals(EBookLayoutItemRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy.EBookLayoutItemRecordColumnInfo) realm.getSchema().getColumnInfo(EBookLayoutItemRecord.class), (EBookLayoutItemRecord) obj, update, cache, flags));
        } else if (clazz.equals(ShopParamRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy.ShopParamRecordColumnInfo) realm.getSchema().getColumnInfo(ShopParamRecord.class), (ShopParamRecord) obj, update, cache, flags));
        } else if (clazz.equals(KitchenPrintRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy.KitchenPrintRecordColumnInfo) realm.getSchema().getColumnInfo(KitchenPrintRecord.class), (KitchenPrintRecord) obj, update, cache, flags));
        } else if (clazz.equals(UserRecord.class)) {
            // The schema lookup is repeated on each call, not cached in this mediator. Any caching
            // depends on what realm.getSchema() returns.
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy.UserRecordColumnInfo) realm.getSchema().getColumnInfo(UserRecord.class), (UserRecord) obj, update, cache, flags));
        } else if (clazz.equals(PayTypeRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy.PayTypeRecordColumnInfo) realm.getSchema().getColumnInfo(PayTypeRecord.class), (PayTypeRecord) obj, update, cache, flags));
        } else if (clazz.equals(FoodSetRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy.FoodSetRecordColumnInfo) realm.getSchema().getColumnInfo(FoodSetRecord.class), (FoodSetRecord) obj, update, cache, flags));
        } else if (clazz.equals(TableStatusRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy.TableStatusRecordColumnInfo) realm.getSchema().getColumnInfo(TableStatusRecord.class), (TableStatusRecord) obj, update, cache, flags));
        } else if (clazz.equals(TableAreaRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy.TableAreaRecordColumnInfo) realm.getSchema().getColumnInfo(TableAreaRecord.class), (TableAreaRecord) obj, update, cache, flags));
        } else if (clazz.equals(ChannelRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy.ChannelRecordColumnInfo) realm.getSchema().getColumnInfo(ChannelRecord.class), (ChannelRecord) obj, update, cache, flags));
        } else if (clazz.equals(FoodRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy.FoodRecordColumnInfo) realm.getSchema().getColumnInfo(FoodRecord.class), (FoodRecord) obj, update, cache, flags));
        } else if (clazz.equals(EBookRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy.EBookRecordColumnInfo) realm.getSchema().getColumnInfo(EBookRecord.class), (EBookRecord) obj, update, cache, flags));
        } else if (clazz.equals(OpenTimeRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy.OpenTimeRecordColumnInfo) realm.getSchema().getColumnInfo(OpenTimeRecord.class), (OpenTimeRecord) obj, update, cache, flags));
        } else if (clazz.equals(FoodSetItemRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy.FoodSetItemRecordColumnInfo) realm.getSchema().getColumnInfo(FoodSetItemRecord.class), (FoodSetItemRecord) obj, update, cache, flags));
        } else if (clazz.equals(PrinterRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy.PrinterRecordColumnInfo) realm.getSchema().getColumnInfo(PrinterRecord.class), (PrinterRecord) obj, update, cache, flags));
        } else if (clazz.equals(FoodUnitRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy.FoodUnitRecordColumnInfo) realm.getSchema().getColumnInfo(FoodUnitRecord.class), (FoodUnitRecord) obj, update, cache, flags));
        } else if (clazz.equals(FoodTagRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy.FoodTagRecordColumnInfo) realm.getSchema().getColumnInfo(FoodTagRecord.class), (FoodTagRecord) obj, update, cache, flags));
        } else if (clazz.equals(DepartmentRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy.DepartmentRecordColumnInfo) realm.getSchema().getColumnInfo(DepartmentRecord.class), (DepartmentRecord) obj, update, cache, flags));
        } else if (clazz.equals(ShopInfoRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy.ShopInfoRecordColumnInfo) realm.getSchema().getColumnInfo(ShopInfoRecord.class), (ShopInfoRecord) obj, update, cache, flags));
        } else if (clazz.equals(EBookLayoutLstRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.EBookLayoutLstRecordColumnInfo) realm.getSchema().getColumnInfo(EBookLayoutLstRecord.class), (EBookLayoutLstRecord) obj, update, cache, flags));
        } else if (clazz.equals(SetFoodDetailJsonRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy.SetFoodDetailJsonRecordColumnInfo) realm.getSchema().getColumnInfo(SetFoodDetailJsonRecord.class), (SetFoodDetailJsonRecord) obj, update, cache, flags));
        } else if (clazz.equals(BaseDataVersionRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy.BaseDataVersionRecordColumnInfo) realm.getSchema().getColumnInfo(BaseDataVersionRecord.class), (BaseDataVersionRecord) obj, update, cache, flags));
        } else if (clazz.equals(OrderNoteRecord.class)) {
            // The update flag does not influence routing; the same branch is taken whether update
            // is true or false, and only the proxy acts on it. The proxy's result is cast to E
            // before return.
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy.OrderNoteRecordColumnInfo) realm.getSchema().getColumnInfo(OrderNoteRecord.class), (OrderNoteRecord) obj, update, cache, flags));
        } else {
            // Reached by an object whose class, after the proxy-to-superclass step, is not one of
            // the 24. No column info lookup happens in that case.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object into realm through its proxy's static insert and returns nothing, so no
     * managed instance is handed back. The caller's cache, mapping model objects to Long values,
     * is passed down unchanged so the same map can be reused across several calls.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Unlike copyOrUpdate, there is no column info lookup here; the proxy's insert takes only
        // the realm, the object cast to its model type, and the cache.
        if (clazz.equals(DeviceParamsRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy.insert(realm, (DeviceParamsRecord) object, cache);
        } else if (clazz.equals(PaySubjectRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy.insert(realm, (PaySubjectRecord) object, cache);
        } else if (clazz.equals(EBookLayoutItemRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy.insert(realm, (EBookLayoutItemRecord) object, cache);
        } else if (clazz.equals(ShopParamRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy.insert(realm, (ShopParamRecord) object, cache);
        } else if (clazz.equals(KitchenPrintRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy.insert(realm, (KitchenPrintRecord) object, cache);
        } else if (clazz.equals(UserRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy.insert(realm, (UserRecord) object, cache);
        } else if (clazz.equals(PayTypeRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy.insert(realm, (PayTypeRecord) object, cache);
        } else if (clazz.equals(FoodSetRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy.insert(realm, (FoodSetRecord) object, cache);
        } else if (clazz.equals(TableStatusRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy.insert(realm, (TableStatusRecord) object, cache);
        } else if (clazz.equals(TableAreaRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy.insert(realm, (TableAreaRecord) object, cache);
        } else if (clazz.equals(ChannelRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy.insert(realm, (ChannelRecord) object, cache);
        } else if (clazz.equals(FoodRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy.insert(realm, (FoodRecord) object, cache);
        } else if (clazz.equals(EBookRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy.insert(realm, (EBookRecord) object, cache);
        } else if (clazz.equals(OpenTimeRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy.insert(realm, (OpenTimeRecord) object, cache);
        } else if (clazz.equals(FoodSetItemRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy.insert(realm, (FoodSetItemRecord) object, cache);
        } else if (clazz.equals(PrinterRecord.class)) {
            // Example: inserting one unmanaged PrinterRecord skips the superclass step, because it
            // is not a RealmObjectProxy. It reaches this branch on the sixteenth comparison.
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy.insert(realm, (PrinterRecord) object, cache);
        } else if (clazz.equals(FoodUnitRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy.insert(realm, (FoodUnitRecord) object, cache);
        } else if (clazz.equals(FoodTagRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy.insert(realm, (FoodTagRecord) object, cache);
        } else if (clazz.equals(DepartmentRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy.insert(realm, (DepartmentRecord) object, cache);
        } else if (clazz.equals(ShopInfoRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy.insert(realm, (ShopInfoRecord) object, cache);
        } else if (clazz.equals(EBookLayoutLstRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.insert(realm, (EBookLayoutLstRecord) object, cache);
        } else if (clazz.equals(SetFoodDetailJsonRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy.insert(realm, (SetFoodDetailJsonRecord) object, cache);
        } else if (clazz.equals(BaseDataVersionRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy.insert(realm, (BaseDataVersionRecord) object, cache);
        } else if (clazz.equals(OrderNoteRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy.insert(realm, (OrderNoteRecord) object, cache);
        } else {
            // An unknown class throws before this method writes anything for the object.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection in two steps. The first element is inserted alone through the
     * single-object proxy method, which is also how its class is learned. Then, if anything
     * remains, the same iterator, already past that element, goes to the proxy's iterator overload
     * for the rest. All elements share one cache created here, so the caller supplies none, and a
     * null collection fails at objects.iterator().
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves both steps. A second iterator for the bulk step would start again at
        // the first element and hand it to the proxy twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Declared outside the if but assigned only inside it, so for an empty collection it stays
        // null and is never used.
        RealmModel object = null;
        // Presized from objects.size() as a capacity hint; for a 100-element collection the
        // initial capacity is 100. The map lives only for this call.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything: no proxy is called, nothing is written and nothing
        // is thrown, although the cache was already allocated.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The class of the first element alone decides which proxy also receives every
            // remaining element. The collection is therefore expected to hold a single model
            // class.
            if (clazz.equals(DeviceParamsRecord.class)) {
                // Example: for a list of three DeviceParamsRecord objects, the first is inserted
                // here, and the iterator, with two elements left, goes to the DeviceParamsRecord
                // branch of the bulk chain below.
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy.insert(realm, (DeviceParamsRecord) object, cache);
            } else if (clazz.equals(PaySubjectRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy.insert(realm, (PaySubjectRecord) object, cache);
            } else if (clazz.equals(EBookLayoutItemRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy.insert(realm, (EBookLayoutItemRecord) object, cache);
            } else if (clazz.equals(ShopParamRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy.insert(realm, (ShopParamRecord) object, cache);
            } else if (clazz.equals(KitchenPrintRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy.insert(realm, (KitchenPrintRecord) object, cache);
            } else if (clazz.equals(UserRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy.insert(realm, (UserRecord) object, cache);
            } else if (clazz.equals(PayTypeRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy.insert(realm, (PayTypeRecord) object, cache);
            } else if (clazz.equals(FoodSetRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy.insert(realm, (FoodSetRecord) object, cache);
            } else if (clazz.equals(TableStatusRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy.insert(realm, (TableStatusRecord) object, cache);
            } else if (clazz.equals(TableAreaRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy.insert(realm, (TableAreaRecord) object, cache);
            } else if (clazz.equals(ChannelRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy.insert(realm, (ChannelRecord) object, cache);
            } else if (clazz.equals(FoodRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy.insert(realm, (FoodRecord) object, cache);
            } else if (clazz.equals(EBookRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy.insert(realm, (EBookRecord) object, cache);
            } else if (clazz.equals(OpenTimeRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy.insert(realm, (OpenTimeRecord) object, cache);
            } else if (clazz.equals(FoodSetItemRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy.insert(realm, (FoodSetItemRecord) object, cache);
            } else if (clazz.equals(PrinterRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy.insert(realm, (PrinterRecord) object, cache);
            } else if (clazz.equals(FoodUnitRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy.insert(realm, (FoodUnitRecord) object, cache);
            } else if (clazz.equals(FoodTagRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy.insert(realm, (FoodTagRecord) object, cache);
            } else if (clazz.equals(DepartmentRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy.insert(realm, (DepartmentRecord) object, cache);
            } else if (clazz.equals(ShopInfoRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy.insert(realm, (ShopInfoRecord) object, cache);
            } else if (clazz.equals(EBookLayoutLstRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.insert(realm, (EBookLayoutLstRecord) object, cache);
            } else if (clazz.equals(SetFoodDetailJsonRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy.insert(realm, (SetFoodDetailJsonRecord) object, cache);
            } else if (clazz.equals(BaseDataVersionRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy.insert(realm, (BaseDataVersionRecord) object, cache);
            } else if (clazz.equals(OrderNoteRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy.insert(realm, (OrderNoteRecord) object, cache);
            } else {
                // This throw happens before the bulk step, so when the first element's class is
                // unknown, this method inserts nothing from the collection.
                throw getMissingProxyClassException(clazz);
            }
            // For a one-element collection this test is false and the method ends after the single
            // insert. The iterator overload is called only when at least one element remains.
            if (iterator.hasNext()) {
                // The iterator overload receives the iterator rather than the collection, so it
                // sees only the elements after the first. It also gets the same cache the first
                // insert used.
                if (clazz.equals(DeviceParamsRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PaySubjectRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EBookLayoutItemRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ShopParamRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(KitchenPrintRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PayTypeRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FoodSetRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TableStatusRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TableAreaRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ChannelRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FoodRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EBookRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OpenTimeRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FoodSetItemRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PrinterRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FoodUnitRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FoodTagRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DepartmentRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ShopInfoRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EBookLayoutLstRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SetFoodDetailJsonRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BaseDataVersionRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OrderNoteRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single-object insert, but it calls each proxy's insertOrUpdate variant
     * instead of insert. The arguments, the cache contract and the class-derivation step are
     * otherwise identical.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Keeping this chain in the same order as the insert chain means a model class always
        // lands in the matching position in both, which makes missing branches easy to spot when
        // comparing them.
        if (clazz.equals(DeviceParamsRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy.insertOrUpdate(realm, (DeviceParamsRecord) obj, cache);
        } else if (clazz.equals(PaySubjectRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy.insertOrUpdate(realm, (PaySubjectRecord) obj, cache);
        } else if (clazz.equals(EBookLayoutItemRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy.insertOrUpdate(realm, (EBookLayoutItemRecord) obj, cache);
        } else if (clazz.equals(ShopParamRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy.insertOrUpdate(realm, (ShopParamRecord) obj, cache);
        } else if (clazz.equals(KitchenPrintRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy.insertOrUpdate(realm, (KitchenPrintRecord) obj, cache);
        } else if (clazz.equals(UserRecord.class)) {
            // Example: a managed UserRecord proxy passed here resolves to UserRecord and reaches
            // this sixth branch. The cache travels with it unchanged.
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy.insertOrUpdate(realm, (UserRecord) obj, cache);
        } else if (clazz.equals(PayTypeRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy.insertOrUpdate(realm, (PayTypeRecord) obj, cache);
        } else if (clazz.equals(FoodSetRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy.insertOrUpdate(realm, (FoodSetRecord) obj, cache);
        } else if (clazz.equals(TableStatusRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy.insertOrUpdate(realm, (TableStatusRecord) obj, cache);
        } else if (clazz.equals(TableAreaRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy.insertOrUpdate(realm, (TableAreaRecord) obj, cache);
        } else if (clazz.equals(ChannelRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy.insertOrUpdate(realm, (ChannelRecord) obj, cache);
        } else if (clazz.equals(FoodRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy.insertOrUpdate(realm, (FoodRecord) obj, cache);
        } else if (clazz.equals(EBookRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy.insertOrUpdate(realm, (EBookRecord) obj, cache);
        } else if (clazz.equals(OpenTimeRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy.insertOrUpdate(realm, (OpenTimeRecord) obj, cache);
        } else if (clazz.equals(FoodSetItemRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy.insertOrUpdate(realm, (FoodSetItemRecord) obj, cache);
        } else if (clazz.equals(PrinterRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy.insertOrUpdate(realm, (PrinterRecord) obj, cache);
        } else if (clazz.equals(FoodUnitRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy.insertOrUpdate(realm, (FoodUnitRecord) obj, cache);
        } else if (clazz.equals(FoodTagRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy.insertOrUpdate(realm, (FoodTagRecord) obj, cache);
        } else if (clazz.equals(DepartmentRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy.insertOrUpdate(realm, (DepartmentRecord) obj, cache);
        } else if (clazz.equals(ShopInfoRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy.insertOrUpdate(realm, (ShopInfoRecord) obj, cache);
        } else if (clazz.equals(EBookLayoutLstRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.insertOrUpdate(realm, (EBookLayoutLstRecord) obj, cache);
        } else if (clazz.equals(SetFoodDetailJsonRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy.insertOrUpdate(realm, (SetFoodDetailJsonRecord) obj, cache);
        } else if (clazz.equals(BaseDataVersionRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy.insertOrUpdate(realm, (BaseDataVersionRecord) obj, cache);
        } else if (clazz.equals(OrderNoteRecord.class)) {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy.insertOrUpdate(realm, (OrderNoteRecord) obj, cache);
        } else {
            // As in insert, an unknown class throws before any proxy is called for this object.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate, structured like the collection insert: one fresh cache
     * per call, the first element handled on its own to fix the class, then the remaining elements
     * streamed to the same proxy through the shared iterator. Changing either collection method's
     * structure without the other would make insert and insertOrUpdate treat empty or
     * single-element collections differently.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // Used for both the first element and the rest, so each element is visited exactly once.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Allocated even when the collection is empty; for n elements the initial capacity is n.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection returns silently, with no proxy call.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(DeviceParamsRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy.insertOrUpdate(realm, (DeviceParamsRecord) object, cache);
            } else if (clazz.equals(PaySubjectRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy.insertOrUpdate(realm, (PaySubjectRecord) object, cache);
            } else if (clazz.equals(EBookLayoutItemRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy.insertOrUpdate(realm, (EBookLayoutItemRecord) object, cache);
            } else if (clazz.equals(ShopParamRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy.insertOrUpdate(realm, (ShopParamRecord) object, cache);
            } else if (clazz.equals(KitchenPrintRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy.insertOrUpdate(realm, (KitchenPrintRecord) object, cache);
            } else if (clazz.equals(UserRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy.insertOrUpdate(realm, (UserRecord) object, cache);
            } else if (clazz.equals(PayTypeRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy.insertOrUpdate(realm, (PayTypeRecord) object, cache);
            } else if (clazz.equals(FoodSetRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy.insertOrUpdate(realm, (FoodSetRecord) object, cache);
            } else if (clazz.equals(TableStatusRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy.insertOrUpdate(realm, (TableStatusRecord) object, cache);
            } else if (clazz.equals(TableAreaRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy.insertOrUpdate(realm, (TableAreaRecord) object, cache);
            } else if (clazz.equals(ChannelRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy.insertOrUpdate(realm, (ChannelRecord) object, cache);
            } else if (clazz.equals(FoodRecord.class)) {
                // Example: a two-element list of FoodRecord objects sends the first here. Because
                // one element remains, the second goes through the FoodRecord branch of the
                // iterator chain below.
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy.insertOrUpdate(realm, (FoodRecord) object, cache);
            } else if (clazz.equals(EBookRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy.insertOrUpdate(realm, (EBookRecord) object, cache);
            } else if (clazz.equals(OpenTimeRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy.insertOrUpdate(realm, (OpenTimeRecord) object, cache);
            } else if (clazz.equals(FoodSetItemRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy.insertOrUpdate(realm, (FoodSetItemRecord) object, cache);
            } else if (clazz.equals(PrinterRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy.insertOrUpdate(realm, (PrinterRecord) object, cache);
            } else if (clazz.equals(FoodUnitRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy.insertOrUpdate(realm, (FoodUnitRecord) object, cache);
            } else if (clazz.equals(FoodTagRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy.insertOrUpdate(realm, (FoodTagRecord) object, cache);
            } else if (clazz.equals(DepartmentRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy.insertOrUpdate(realm, (DepartmentRecord) object, cache);
            } else if (clazz.equals(ShopInfoRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy.insertOrUpdate(realm, (ShopInfoRecord) object, cache);
            } else if (clazz.equals(EBookLayoutLstRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.insertOrUpdate(realm, (EBookLayoutLstRecord) object, cache);
            } else if (clazz.equals(SetFoodDetailJsonRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy.insertOrUpdate(realm, (SetFoodDetailJsonRecord) object, cache);
            } else if (clazz.equals(BaseDataVersionRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy.insertOrUpdate(realm, (BaseDataVersionRecord) object, cache);
            } else if (clazz.equals(OrderNoteRecord.class)) {
                com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy.insertOrUpdate(realm, (OrderNoteRecord) object, cache);
            } else {
                // An unrecognized first class aborts the call before any element reaches a proxy.
                throw getMissingProxyClassException(clazz);
            }
            // The first element was already consumed by iterator.next(), so this test counts only
            // what is left.
            if (iterator.hasNext()) {
                if (clazz.equals(DeviceParamsRecord.class)) {
                    // This is the same cache instance the first call received, so anything that
                    // call recorded in it is visible while the remaining elements are processed.
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PaySubjectRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EBookLayoutItemRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ShopParamRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(KitchenPrintRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PayTypeRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FoodSetRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TableStatusRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TableAreaRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ChannelRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FoodRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EBookRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OpenTimeRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FoodSetItemRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PrinterRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FoodUnitRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FoodTagRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DepartmentRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ShopInfoRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EBookLayoutLstRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SetFoodDetailJsonRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BaseDataVersionRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OrderNoteRecord.class)) {
                    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object of clazz from an org.json JSONObject by delegating to that
     * class's proxy. The update flag is passed on unchanged, and a JSONException from the proxy
     * reaches the caller unwrapped. Unlike copyOrUpdate, the target class is given explicitly, so
     * checkClass runs first and the JSON content plays no part in choosing the branch.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Validation happens before the proxy is given the json object, so a rejected class leaves
        // the JSON untouched.
        checkClass(clazz);

        if (clazz.equals(DeviceParamsRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PaySubjectRecord.class)) {
            // Example: for PaySubjectRecord.class the first test fails and this second branch
            // handles the call, passing realm, json and update as received.
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(EBookLayoutItemRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ShopParamRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(KitchenPrintRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserRecord.class)) {
            // The JSON is matched to UserRecord only because clazz says so; a JSONObject
            // describing some other model would still be handed to this proxy.
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PayTypeRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FoodSetRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TableStatusRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TableAreaRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ChannelRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FoodRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(EBookRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OpenTimeRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FoodSetItemRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PrinterRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FoodUnitRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FoodTagRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DepartmentRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ShopInfoRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(EBookLayoutLstRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SetFoodDetailJsonRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BaseDataVersionRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OrderNoteRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // Thrown for a class outside the chain after checkClass accepted it, so the json
            // object is not passed to any proxy.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a new object of clazz by reading from an android.util.JsonReader through the proxy's
     * streaming parser. There is no update flag in this form, and an IOException from reading
     * propagates to the caller. JsonReader only moves forward, so whatever the proxy consumes is
     * no longer available to the caller's reader afterwards.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Checked before any proxy is called, so on rejection this method has consumed nothing
        // from the reader.
        checkClass(clazz);

        if (clazz.equals(DeviceParamsRecord.class)) {
            // Only realm and reader are passed; the proxy alone decides how much of the stream to
            // read for one DeviceParamsRecord.
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PaySubjectRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(EBookLayoutItemRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ShopParamRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(KitchenPrintRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PayTypeRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FoodSetRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TableStatusRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TableAreaRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ChannelRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FoodRecord.class)) {
            // The streaming path has no equivalent of the update argument taken by
            // createOrUpdateUsingJsonObject.
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(EBookRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OpenTimeRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FoodSetItemRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PrinterRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FoodUnitRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FoodTagRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DepartmentRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ShopInfoRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(EBookLayoutLstRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SetFoodDetailJsonRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BaseDataVersionRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OrderNoteRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // An unknown class throws before the reader is handed to any proxy, so its position is
            // unchanged by this method.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Produces a standalone copy of a realm object by delegating to its proxy with a current depth
     * of 0 and the caller's maxDepth, so the walk begins at the object passed in. The cache,
     * pairing RealmModel keys with RealmObjectProxy.CacheData values, is handed over unchanged so
     * the caller can share it across several copies. The result is cast to E, the same model type
     * as the input.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // realmObject is a generated RealmProxy here, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // No instanceof test and no checkClass call here, unlike the copy and insert paths; the
        // superclass is taken unconditionally.
        if (clazz.equals(DeviceParamsRecord.class)) {
            // Example: with maxDepth 2, the DeviceParamsRecord proxy receives current depth 0 and
            // limit 2 for the object passed in.
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy.createDetachedCopy((DeviceParamsRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PaySubjectRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy.createDetachedCopy((PaySubjectRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(EBookLayoutItemRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy.createDetachedCopy((EBookLayoutItemRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ShopParamRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy.createDetachedCopy((ShopParamRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(KitchenPrintRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy.createDetachedCopy((KitchenPrintRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy.createDetachedCopy((UserRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PayTypeRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy.createDetachedCopy((PayTypeRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FoodSetRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy.createDetachedCopy((FoodSetRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TableStatusRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy.createDetachedCopy((TableStatusRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TableAreaRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy.createDetachedCopy((TableAreaRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ChannelRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy.createDetachedCopy((ChannelRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FoodRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy.createDetachedCopy((FoodRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(EBookRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy.createDetachedCopy((EBookRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OpenTimeRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy.createDetachedCopy((OpenTimeRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FoodSetItemRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy.createDetachedCopy((FoodSetItemRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PrinterRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy.createDetachedCopy((PrinterRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FoodUnitRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy.createDetachedCopy((FoodUnitRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FoodTagRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy.createDetachedCopy((FoodTagRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DepartmentRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy.createDetachedCopy((DepartmentRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ShopInfoRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy.createDetachedCopy((ShopInfoRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(EBookLayoutLstRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.createDetachedCopy((EBookLayoutLstRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SetFoodDetailJsonRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy.createDetachedCopy((SetFoodDetailJsonRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BaseDataVersionRecord.class)) {
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy.createDetachedCopy((BaseDataVersionRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OrderNoteRecord.class)) {
            // Last branch again, reached after 23 failed comparisons. The 0 depth argument is the
            // same literal in every branch.
            return clazz.cast(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy.createDetachedCopy((OrderNoteRecord) realmObject, 0, maxDepth, cache));
        } else {
            // Reached when the superclass of realmObject is not one of the 24 model classes. No
            // copy is attempted.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reports a constant true that depends on no argument or state, so every caller of this
     * mediator gets the same answer for all 24 classes.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
