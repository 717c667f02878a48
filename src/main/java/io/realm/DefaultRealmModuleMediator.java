/*
 * Routes every schema, object-creation, copy, insert and JSON-import request for 27 fixed model
 * classes to the static helpers of each model's proxy class. A proxy's name is the model's package
 * path with dots replaced by underscores, plus RealmProxy. Most methods first find the model
 * class, either from the caller's Class argument or from the object itself, taking the superclass
 * when the object is already a proxy. They then test that class with equals in one fixed order and
 * throw the exception from getMissingProxyClassException when nothing matches. The only lasting
 * state is the unmodifiable class set built once in the static block. newInstance also fills and
 * clears the shared BaseRealm object context around proxy construction.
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
import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderEntity;
import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderFoodEntity;
import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderPayEntity;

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

/**
 * Every dispatching override here uses the same chain of Class.equals tests, in the same order
 * from TableStatusRecord to OrderEntity. Adding a model therefore means adding it to
 * MODEL_CLASSES, to the schema map and to every chain. A class that is in the set but absent from
 * one chain reaches that chain's final throw.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the 27 model classes this mediator serves. It is filled once when the class is loaded
     * and never changes afterwards, because the static block publishes only an unmodifiable view
     * of its local set.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // In the standard HashMap behind HashSet, a capacity of 27 is rounded up to 32 buckets.
        // With the default 0.75 load factor the threshold is 24, so the 25th add triggers one
        // resize to 64 buckets. Only the allocation differs; the set's contents end up the same.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(27);
        // The order of these adds has no effect on the set's iteration order, which follows
        // hashing. Listing TableStatusRecord first therefore gives it no priority in
        // getModelClasses; only the if-chains below test it first.
        modelClasses.add(TableStatusRecord.class);
        modelClasses.add(TableAreaRecord.class);
        modelClasses.add(UserRecord.class);
        modelClasses.add(DeviceParamsRecord.class);
        modelClasses.add(PaySubjectRecord.class);
        modelClasses.add(ShopParamRecord.class);
        modelClasses.add(OpenTimeRecord.class);
        modelClasses.add(EBookLayoutItemRecord.class);
        modelClasses.add(EBookRecord.class);
        modelClasses.add(EBookLayoutLstRecord.class);
        modelClasses.add(PrinterRecord.class);
        modelClasses.add(PayTypeRecord.class);
        modelClasses.add(OrderNoteRecord.class);
        modelClasses.add(DepartmentRecord.class);
        modelClasses.add(ChannelRecord.class);
        modelClasses.add(BaseDataVersionRecord.class);
        modelClasses.add(FoodSetItemRecord.class);
        modelClasses.add(FoodRecord.class);
        modelClasses.add(FoodTagRecord.class);
        modelClasses.add(FoodUnitRecord.class);
        modelClasses.add(SetFoodDetailJsonRecord.class);
        modelClasses.add(FoodSetRecord.class);
        modelClasses.add(ShopInfoRecord.class);
        modelClasses.add(KitchenPrintRecord.class);
        // These last three entries come from the local order entity package, while the other 24
        // come from the saas entity packages. The set and every chain treat both groups the same
        // way.
        modelClasses.add(OrderPayEntity.class);
        modelClasses.add(OrderFoodEntity.class);
        modelClasses.add(OrderEntity.class);
        // Wrapping with Collections.unmodifiableSet makes any add or remove through MODEL_CLASSES
        // throw UnsupportedOperationException. The local modelClasses reference goes out of scope
        // at the end of this block, so nothing else can alter the backing set.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a fresh HashMap on every call, pairing each model class with the schema description
     * its proxy reports. Each caller gets its own map object, so adding or removing entries in one
     * returned map never affects another call's result or MODEL_CLASSES.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The map uses the same 27 sizing as the class set above. Its keys are the model class
        // literals, so it has one entry per class in MODEL_CLASSES only as long as the puts below
        // and the adds above are kept in step.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(27);
        // Example of the proxy naming used throughout: TableStatusRecord lives in the
        // saas.order.tablestatus package. Its proxy is therefore
        // io.realm.com_pelvatix_..._order_tablestatus_TableStatusRecordRealmProxy, the full
        // package path joined by underscores followed by the class name and RealmProxy.
        map.put(TableStatusRecord.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(TableAreaRecord.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(UserRecord.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(DeviceParamsRecord.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(PaySubjectRecord.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ShopParamRecord.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(OpenTimeRecord.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(EBookLayoutItemRecord.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(EBookRecord.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(EBookLayoutLstRecord.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(PrinterRecord.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(PayTypeRecord.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(OrderNoteRecord.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(DepartmentRecord.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ChannelRecord.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BaseDataVersionRecord.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(FoodSetItemRecord.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(FoodRecord.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(FoodTagRecord.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(FoodUnitRecord.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SetFoodDetailJsonRecord.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(FoodSetRecord.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ShopInfoRecord.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(KitchenPrintRecord.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(OrderPayEntity.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(OrderFoodEntity.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy.getExpectedObjectSchemaInfo());
        // OrderEntity's entry is last here, as it is in MODEL_CLASSES. The 27 puts and the 27 adds
        // can be checked pair by pair against each other.
        map.put(OrderEntity.class, io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy.getExpectedObjectSchemaInfo());
        return map;
    }

    /**
     * Returns the proxy-specific ColumnInfo for one model class, built from schemaInfo by that
     * proxy's static createColumnInfo. If clazz passes checkClass but matches none of the 27
     * literals, the method ends with the thrown missing-proxy exception rather than returning
     * null.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass is inherited from RealmProxyMediator and runs before the chain, so whatever
        // it rejects never reaches the equals tests or any proxy.
        checkClass(clazz);
        // Class.equals compares by identity, so only the exact model class matches here. A
        // subclass of TableStatusRecord, or the TableStatusRecord proxy class itself, passed as
        // clazz would fall through every test to the final throw.
        if (clazz.equals(TableStatusRecord.class)) {
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        // schemaInfo is forwarded untouched to whichever proxy matches. This method neither reads
        // it nor checks it for null.
        if (clazz.equals(TableAreaRecord.class)) {
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UserRecord.class)) {
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(DeviceParamsRecord.class)) {
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(PaySubjectRecord.class)) {
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ShopParamRecord.class)) {
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(OpenTimeRecord.class)) {
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(EBookLayoutItemRecord.class)) {
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(EBookRecord.class)) {
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(EBookLayoutLstRecord.class)) {
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(PrinterRecord.class)) {
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(PayTypeRecord.class)) {
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(OrderNoteRecord.class)) {
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(DepartmentRecord.class)) {
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ChannelRecord.class)) {
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(BaseDataVersionRecord.class)) {
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(FoodSetItemRecord.class)) {
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(FoodRecord.class)) {
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(FoodTagRecord.class)) {
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(FoodUnitRecord.class)) {
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SetFoodDetailJsonRecord.class)) {
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(FoodSetRecord.class)) {
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ShopInfoRecord.class)) {
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(KitchenPrintRecord.class)) {
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(OrderPayEntity.class)) {
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(OrderFoodEntity.class)) {
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(OrderEntity.class)) {
            // OrderEntity is tested last, so a request for it costs 27 equals calls, while
            // TableStatusRecord costs one. The order affects only speed, never which branch wins,
            // because at most one class literal can equal clazz.
            return io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy.createColumnInfo(schemaInfo);
        }
        // getMissingProxyClassException returns the exception instead of throwing it, which is why
        // the call is prefixed with throw. The prefix also lets the compiler see that every path
        // through the method returns or throws.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Maps each model class to a hard-coded string literal rather than calling
     * clazz.getSimpleName, so the returned text depends only on this method. For every current
     * branch, the literal spells the same name as the class it is paired with.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Validation comes before lookup here too, so an argument rejected by checkClass never
        // yields a name.
        checkClass(clazz);
        if (clazz.equals(TableStatusRecord.class)) {
            // Worked case: for TableStatusRecord.class the first comparison succeeds and
            // TableStatusRecord is returned without evaluating the other 26 tests.
            return "TableStatusRecord";
        }
        if (clazz.equals(TableAreaRecord.class)) {
            return "TableAreaRecord";
        }
        if (clazz.equals(UserRecord.class)) {
            return "UserRecord";
        }
        if (clazz.equals(DeviceParamsRecord.class)) {
            return "DeviceParamsRecord";
        }
        if (clazz.equals(PaySubjectRecord.class)) {
            return "PaySubjectRecord";
        }
        if (clazz.equals(ShopParamRecord.class)) {
            return "ShopParamRecord";
        }
        if (clazz.equals(OpenTimeRecord.class)) {
            return "OpenTimeRecord";
        }
        if (clazz.equals(EBookLayoutItemRecord.class)) {
            return "EBookLayoutItemRecord";
        }
        if (clazz.equals(EBookRecord.class)) {
            return "EBookRecord";
        }
        if (clazz.equals(EBookLayoutLstRecord.class)) {
            return "EBookLayoutLstRecord";
        }
        if (clazz.equals(PrinterRecord.class)) {
            return "PrinterRecord";
        }
        if (clazz.equals(PayTypeRecord.class)) {
            return "PayTypeRecord";
        }
        if (clazz.equals(OrderNoteRecord.class)) {
            return "OrderNoteRecord";
        }
        if (clazz.equals(DepartmentRecord.class)) {
            return "DepartmentRecord";
        }
        if (clazz.equals(ChannelRecord.class)) {
            return "ChannelRecord";
        }
        if (clazz.equals(BaseDataVersionRecord.class)) {
            return "BaseDataVersionRecord";
        }
        if (clazz.equals(FoodSetItemRecord.class)) {
            return "FoodSetItemRecord";
        }
        if (clazz.equals(FoodRecord.class)) {
            return "FoodRecord";
        }
        if (clazz.equals(FoodTagRecord.class)) {
            return "FoodTagRecord";
        }
        if (clazz.equals(FoodUnitRecord.class)) {
            return "FoodUnitRecord";
        }
        if (clazz.equals(SetFoodDetailJsonRecord.class)) {
            return "SetFoodDetailJsonRecord";
        }
        if (clazz.equals(FoodSetRecord.class)) {
            return "FoodSetRecord";
        }
        if (clazz.equals(ShopInfoRecord.class)) {
            return "ShopInfoRecord";
        }
        if (clazz.equals(KitchenPrintRecord.class)) {
            return "KitchenPrintRecord";
        }
        if (clazz.equals(OrderPayEntity.class)) {
            return "OrderPayEntity";
        }
        if (clazz.equals(OrderFoodEntity.class)) {
            return "OrderFoodEntity";
        }
        if (clazz.equals(OrderEntity.class)) {
            return "OrderEntity";
        }
        // Reached only when clazz passes checkClass yet equals none of the 27 literals. In that
        // case no name is returned at all.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates an empty proxy of the requested model type bound to an existing row. The realm, row,
     * column info, default-value flag and excluded field names are not passed to the constructor.
     * Instead they are parked in the shared object context for exactly the span of the
     * construction and then removed.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object is fetched once and used for both set and clear. This guarantees that
        // the clear in finally empties the same instance that was filled.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Everything after fetching the context sits inside the try. The finally clear therefore
        // runs whether a branch returns, checkClass throws, the baseRealm cast fails or the
        // missing-proxy exception is thrown.
        try {
            // baseRealm is declared as Object and cast to BaseRealm here. A value of another type
            // throws ClassCastException before any proxy is built, and finally still clears. The
            // context is filled before checkClass runs, so even a rejected call fills it briefly.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);
            if (clazz.equals(TableStatusRecord.class)) {
                // The proxy is constructed only after the context has been set. clazz.cast
                // succeeds because each proxy's superclass is its model class, as the superclass
                // lookup in copyOrUpdate relies on.
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy());
            }
            if (clazz.equals(TableAreaRecord.class)) {
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy());
            }
            if (clazz.equals(UserRecord.class)) {
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy());
            }
            if (clazz.equals(DeviceParamsRecord.class)) {
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy());
            }
            if (clazz.equals(PaySubjectRecord.class)) {
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy());
            }
            if (clazz.equals(ShopParamRecord.class)) {
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy());
            }
            if (clazz.equals(OpenTimeRecord.class)) {
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy());
            }
            if (clazz.equals(EBookLayoutItemRecord.class)) {
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy());
            }
            if (clazz.equals(EBookRecord.class)) {
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy());
            }
            if (clazz.equals(EBookLayoutLstRecord.class)) {
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy());
            }
            if (clazz.equals(PrinterRecord.class)) {
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy());
            }
            if (clazz.equals(PayTypeRecord.class)) {
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy());
            }
            if (clazz.equals(OrderNoteRecord.class)) {
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy());
            }
            if (clazz.equals(DepartmentRecord.class)) {
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy());
            }
            if (clazz.equals(ChannelRecord.class)) {
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy());
            }
            if (clazz.equals(BaseDataVersionRecord.class)) {
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy());
            }
            if (clazz.equals(FoodSetItemRecord.class)) {
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy());
            }
            if (clazz.equals(FoodRecord.class)) {
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy());
            }
            if (clazz.equals(FoodTagRecord.class)) {
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy());
            }
            if (clazz.equals(FoodUnitRecord.class)) {
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy());
            }
            if (clazz.equals(SetFoodDetailJsonRecord.class)) {
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy());
            }
            if (clazz.equals(FoodSetRecord.class)) {
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy());
            }
            if (clazz.equals(ShopInfoRecord.class)) {
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy());
            }
            if (clazz.equals(KitchenPrintRecord.class)) {
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy());
            }
            if (clazz.equals(OrderPayEntity.class)) {
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy());
            }
            if (clazz.equals(OrderFoodEntity.class)) {
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy());
            }
            if (clazz.equals(OrderEntity.class)) {
                // As in every branch, this return does not skip the finally block. The context is
                // emptied after the proxy is built but before the caller receives it.
                return clazz.cast(new io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy());
            }
            // Throwing here also passes through finally, so the context is left empty even when no
            // proxy was created.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Without this clear, the realm, row, column info and field list set above would
            // remain in the context after the method returns, whatever the outcome.
            objectContext.clear();
        }
    }

    /**
     * Returns the same unmodifiable set on every call. Repeated calls allocate nothing, and
     * callers cannot change which classes the mediator reports.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies obj into realm, or updates it, through the matching proxy's static copyOrUpdate,
     * using the column info the realm's schema holds for that model. update and flags are
     * forwarded unchanged. cache is passed as the same map object, so anything the proxy records
     * in it is visible to the caller afterwards.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object implementing RealmObjectProxy is an instance of a proxy class whose superclass
        // is the model, so getSuperclass recovers the model. For example, a FoodRecord proxy
        // resolves to FoodRecord, and so does a plain new FoodRecord(). No checkClass runs here. A
        // null obj throws NullPointerException at getClass, because instanceof is false for null.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(TableStatusRecord.class)) {
            // Column info is looked up by class literal and downcast to the proxy's nested
            // ColumnInfo type. The schema must therefore hold that subtype for TableStatusRecord,
            // or the cast throws ClassCastException. The result is cast twice: clazz.cast checks
            // it at run time, and the unchecked (E) satisfies the compiler.
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy.TableStatusRecordColumnInfo) realm.getSchema().getColumnInfo(TableStatusRecord.class), (TableStatusRecord) obj, update, cache, flags));
        }
        if (clazz.equals(TableAreaRecord.class)) {
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy.TableAreaRecordColumnInfo) realm.getSchema().getColumnInfo(TableAreaRecord.class), (TableAreaRecord) obj, update, cache, flags));
        }
        if (clazz.equals(UserRecord.class)) {
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy.UserRecordColumnInfo) realm.getSchema().getColumnInfo(UserRecord.class), (UserRecord) obj, update, cache, flags));
        }
        if (clazz.equals(DeviceParamsRecord.class)) {
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy.DeviceParamsRecordColumnInfo) realm.getSchema().getColumnInfo(DeviceParamsRecord.class), (DeviceParamsRecord) obj, update, cache, flags));
        }
        if (clazz.equals(PaySubjectRecord.class)) {
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy.PaySubjectRecordColumnInfo) realm.getSchema().getColumnInfo(PaySubjectRecord.class), (PaySubjectRecord) obj, update, cache, flags));
        }
        if (clazz.equals(ShopParamRecord.class)) {
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy.ShopParamRecordColumnInfo) realm.getSchema().getColumnInfo(ShopParamRecord.class), (ShopParamRecord) obj, update, cache, flags));
        }
        if (clazz.equals(OpenTimeRecord.class)) {
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy.OpenTimeRecordColumnInfo) realm.getSchema().getColumnInfo(OpenTimeRecord.class), (OpenTimeRecord) obj, update, cache, flags));
        }
        if (clazz.equals(EBookLayoutItemRecord.class)) {
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy.EBookLayoutItemRecordColumnInfo) realm.getSchema().getColumnInfo(EBookLayoutItemRecord.class), (EBookLayoutItemRecord) obj, update, cache, flags));
        }
        if (clazz.equals(EBookRecord.class)) {
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy.EBookRecordColumnInfo) realm.getSchema().getColumnInfo(EBookRecord.class), (EBookRecord) obj, update, cache, flags));
        }
        if (clazz.equals(EBookLayoutLstRecord.class)) {
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.EBookLayoutLstRecordColumnInfo) realm.getSchema().getColumnInfo(EBookLayoutLstRecord.class), (EBookLayoutLstRecord) obj, update, cache, flags));
        }
        if (clazz.equals(PrinterRecord.class)) {
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy.PrinterRecordColumnInfo) realm.getSchema().getColumnInfo(PrinterRecord.class), (PrinterRecord) obj, update, cache, flags));
        }
        if (clazz.equals(PayTypeRecord.class)) {
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy.PayTypeRecordColumnInfo) realm.getSchema().getColumnInfo(PayTypeRecord.class), (PayTypeRecord) obj, update, cache, flags));
        }
        if (clazz.equals(OrderNoteRecord.class)) {
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy.OrderNoteRecordColumnInfo) realm.getSchema().getColumnInfo(OrderNoteRecord.class), (OrderNoteRecord) obj, update, cache, flags));
        }
        if (clazz.equals(DepartmentRecord.class)) {
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy.DepartmentRecordColumnInfo) realm.getSchema().getColumnInfo(DepartmentRecord.class), (DepartmentRecord) obj, update, cache, flags));
        }
        if (clazz.equals(ChannelRecord.class)) {
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy.ChannelRecordColumnInfo) realm.getSchema().getColumnInfo(ChannelRecord.class), (ChannelRecord) obj, update, cache, flags));
        }
        if (clazz.equals(BaseDataVersionRecord.class)) {
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy.BaseDataVersionRecordColumnInfo) realm.getSchema().getColumnInfo(BaseDataVersionRecord.class), (BaseDataVersionRecord) obj, update, cache, flags));
        }
        if (clazz.equals(FoodSetItemRecord.class)) {
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy.FoodSetItemRecordColumnInfo) realm.getSchema().getColumnInfo(FoodSetItemRecord.class), (FoodSetItemRecord) obj, update, cache, flags));
        }
        if (clazz.equals(FoodRecord.class)) {
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy.FoodRecordColumnInfo) realm.getSchema().getColumnInfo(FoodRecord.class), (FoodRecord) obj, update, cache, flags));
        }
        if (clazz.equals(FoodTagRecord.class)) {
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy.FoodTagRecordColumnInfo) realm.getSchema().getColumnInfo(FoodTagRecord.class), (FoodTagRecord) obj, update, cache, flags));
        }
        if (clazz.equals(FoodUnitRecord.class)) {
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy.FoodUnitRecordColumnInfo) realm.getSchema().getColumnInfo(FoodUnitRecord.class), (FoodUnitRecord) obj, update, cache, flags));
        }
        if (clazz.equals(SetFoodDetailJsonRecord.class)) {
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy.SetFoodDetailJsonRecordColumnInfo) realm.getSchema().getColumnInfo(SetFoodDetailJsonRecord.class), (SetFoodDetailJsonRecord) obj, update, cache, flags));
        }
        if (clazz.equals(FoodSetRecord.class)) {
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy.FoodSetRecordColumnInfo) realm.getSchema().getColumnInfo(FoodSetRecord.class), (FoodSetRecord) obj, update, cache, flags));
        }
        if (clazz.equals(ShopInfoRecord.class)) {
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy.ShopInfoRecordColumnInfo) realm.getSchema().getColumnInfo(ShopInfoRecord.class), (ShopInfoRecord) obj, update, cache, flags));
        }
        if (clazz.equals(KitchenPrintRecord.class)) {
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy.KitchenPrintRecordColumnInfo) realm.getSchema().getColumnInfo(KitchenPrintRecord.class), (KitchenPrintRecord) obj, update, cache, flags));
        }
        if (clazz.equals(OrderPayEntity.class)) {
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy.OrderPayEntityColumnInfo) realm.getSchema().getColumnInfo(OrderPayEntity.class), (OrderPayEntity) obj, update, cache, flags));
        }
        if (clazz.equals(OrderFoodEntity.class)) {
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy.OrderFoodEntityColumnInfo) realm.getSchema().getColumnInfo(OrderFoodEntity.class), (OrderFoodEntity) obj, update, cache, flags));
        }
        if (clazz.equals(OrderEntity.class)) {
            return (E) clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy.copyOrUpdate(realm, (io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy.OrderEntityColumnInfo) realm.getSchema().getColumnInfo(OrderEntity.class), (OrderEntity) obj, update, cache, flags));
        }
        // Reached for any object whose resolved class is not one of the 27 models. No copy is made
        // and cache is not touched.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Writes one object into the realm through its proxy's static insert, sharing the caller's
     * cache map. Unlike copyOrUpdate it returns nothing, so the caller gets no managed object back
     * from this call.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Uses the same class resolution as copyOrUpdate: proxies map to their superclass and
        // plain instances to their own class. The resolution happens once, before any comparison.
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // Written as one if/else-if chain ending in else, so exactly one thing happens: either a
        // single proxy insert or the throw.
        if (clazz.equals(TableStatusRecord.class)) {
            // The cast to TableStatusRecord cannot fail here. A resolved class equal to
            // TableStatusRecord means object is either that class or a proxy whose superclass it
            // is.
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy.insert(realm, (TableStatusRecord) object, cache);
        } else if (clazz.equals(TableAreaRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy.insert(realm, (TableAreaRecord) object, cache);
        } else if (clazz.equals(UserRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy.insert(realm, (UserRecord) object, cache);
        } else if (clazz.equals(DeviceParamsRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy.insert(realm, (DeviceParamsRecord) object, cache);
        } else if (clazz.equals(PaySubjectRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy.insert(realm, (PaySubjectRecord) object, cache);
        } else if (clazz.equals(ShopParamRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy.insert(realm, (ShopParamRecord) object, cache);
        } else if (clazz.equals(OpenTimeRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy.insert(realm, (OpenTimeRecord) object, cache);
        } else if (clazz.equals(EBookLayoutItemRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy.insert(realm, (EBookLayoutItemRecord) object, cache);
        } else if (clazz.equals(EBookRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy.insert(realm, (EBookRecord) object, cache);
        } else if (clazz.equals(EBookLayoutLstRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.insert(realm, (EBookLayoutLstRecord) object, cache);
        } else if (clazz.equals(PrinterRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy.insert(realm, (PrinterRecord) object, cache);
        } else if (clazz.equals(PayTypeRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy.insert(realm, (PayTypeRecord) object, cache);
        } else if (clazz.equals(OrderNoteRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy.insert(realm, (OrderNoteRecord) object, cache);
        } else if (clazz.equals(DepartmentRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy.insert(realm, (DepartmentRecord) object, cache);
        } else if (clazz.equals(ChannelRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy.insert(realm, (ChannelRecord) object, cache);
        } else if (clazz.equals(BaseDataVersionRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy.insert(realm, (BaseDataVersionRecord) object, cache);
        } else if (clazz.equals(FoodSetItemRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy.insert(realm, (FoodSetItemRecord) object, cache);
        } else if (clazz.equals(FoodRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy.insert(realm, (FoodRecord) object, cache);
        } else if (clazz.equals(FoodTagRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy.insert(realm, (FoodTagRecord) object, cache);
        } else if (clazz.equals(FoodUnitRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy.insert(realm, (FoodUnitRecord) object, cache);
        } else if (clazz.equals(SetFoodDetailJsonRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy.insert(realm, (SetFoodDetailJsonRecord) object, cache);
        } else if (clazz.equals(FoodSetRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy.insert(realm, (FoodSetRecord) object, cache);
        } else if (clazz.equals(ShopInfoRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy.insert(realm, (ShopInfoRecord) object, cache);
        } else if (clazz.equals(KitchenPrintRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy.insert(realm, (KitchenPrintRecord) object, cache);
        } else if (clazz.equals(OrderPayEntity.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy.insert(realm, (OrderPayEntity) object, cache);
        } else if (clazz.equals(OrderFoodEntity.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy.insert(realm, (OrderFoodEntity) object, cache);
        } else if (clazz.equals(OrderEntity.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy.insert(realm, (OrderEntity) object, cache);
        } else {
            // The throw sits in the final else, so it runs only after all 27 comparisons have
            // failed and nothing has been written.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection, using the class of its first element to choose one proxy for
     * every element. The first element goes through the proxy's single-object insert. The rest, if
     * any, go through the proxy's iterator overload, and both calls receive one cache map.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is created once and shared. The next() call below consumes element one, so
        // the iterator later handed to the proxy starts at element two.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // object stays null for an empty collection and is assigned only inside the if. It is not
        // read outside that block.
        RealmModel object = null;
        // The cache is sized to the collection, for example 100 for 100 objects. It is created
        // even for an empty collection, which then causes no further work.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips all dispatch and the method returns normally, even though no
        // class could be determined.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // Only this first element's class is resolved. Later elements are never inspected by
            // this method; what happens to them is left to the proxy's iterator overload.
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(TableStatusRecord.class)) {
                // Worked case: for a list of three TableStatusRecord objects, element one is
                // inserted here. Elements two and three are inserted by the iterator call further
                // down, and both calls use the same cache.
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy.insert(realm, (TableStatusRecord) object, cache);
            } else if (clazz.equals(TableAreaRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy.insert(realm, (TableAreaRecord) object, cache);
            } else if (clazz.equals(UserRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy.insert(realm, (UserRecord) object, cache);
            } else if (clazz.equals(DeviceParamsRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy.insert(realm, (DeviceParamsRecord) object, cache);
            } else if (clazz.equals(PaySubjectRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy.insert(realm, (PaySubjectRecord) object, cache);
            } else if (clazz.equals(ShopParamRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy.insert(realm, (ShopParamRecord) object, cache);
            } else if (clazz.equals(OpenTimeRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy.insert(realm, (OpenTimeRecord) object, cache);
            } else if (clazz.equals(EBookLayoutItemRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy.insert(realm, (EBookLayoutItemRecord) object, cache);
            } else if (clazz.equals(EBookRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy.insert(realm, (EBookRecord) object, cache);
            } else if (clazz.equals(EBookLayoutLstRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.insert(realm, (EBookLayoutLstRecord) object, cache);
            } else if (clazz.equals(PrinterRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy.insert(realm, (PrinterRecord) object, cache);
            } else if (clazz.equals(PayTypeRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy.insert(realm, (PayTypeRecord) object, cache);
            } else if (clazz.equals(OrderNoteRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy.insert(realm, (OrderNoteRecord) object, cache);
            } else if (clazz.equals(DepartmentRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy.insert(realm, (DepartmentRecord) object, cache);
            } else if (clazz.equals(ChannelRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy.insert(realm, (ChannelRecord) object, cache);
            } else if (clazz.equals(BaseDataVersionRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy.insert(realm, (BaseDataVersionRecord) object, cache);
            } else if (clazz.equals(FoodSetItemRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy.insert(realm, (FoodSetItemRecord) object, cache);
            } else if (clazz.equals(FoodRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy.insert(realm, (FoodRecord) object, cache);
            } else if (clazz.equals(FoodTagRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy.insert(realm, (FoodTagRecord) object, cache);
            } else if (clazz.equals(FoodUnitRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy.insert(realm, (FoodUnitRecord) object, cache);
            } else if (clazz.equals(SetFoodDetailJsonRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy.insert(realm, (SetFoodDetailJsonRecord) object, cache);
            } else if (clazz.equals(FoodSetRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy.insert(realm, (FoodSetRecord) object, cache);
            } else if (clazz.equals(ShopInfoRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy.insert(realm, (ShopInfoRecord) object, cache);
            } else if (clazz.equals(KitchenPrintRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy.insert(realm, (KitchenPrintRecord) object, cache);
            } else if (clazz.equals(OrderPayEntity.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy.insert(realm, (OrderPayEntity) object, cache);
            } else if (clazz.equals(OrderFoodEntity.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy.insert(realm, (OrderFoodEntity) object, cache);
            } else if (clazz.equals(OrderEntity.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy.insert(realm, (OrderEntity) object, cache);
            } else {
                // A first element of an unknown class throws before the iterator advances again.
                // Elements after it are neither examined nor inserted by this method.
                throw getMissingProxyClassException(clazz);
            }
            // A one-element collection stops here. The iterator is exhausted, so the second chain
            // and its proxy call are skipped entirely.
            if (iterator.hasNext()) {
                if (clazz.equals(TableStatusRecord.class)) {
                    // The iterator passed here has already yielded the first element. The proxy's
                    // iterator overload therefore receives only the remaining elements.
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TableAreaRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DeviceParamsRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PaySubjectRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ShopParamRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OpenTimeRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EBookLayoutItemRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EBookRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EBookLayoutLstRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PrinterRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PayTypeRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OrderNoteRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DepartmentRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ChannelRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BaseDataVersionRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FoodSetItemRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FoodRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FoodTagRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FoodUnitRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SetFoodDetailJsonRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FoodSetRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ShopInfoRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(KitchenPrintRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OrderPayEntity.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OrderFoodEntity.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OrderEntity.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy.insert(realm, iterator, cache);
                } else {
                    // clazz is unchanged since the first chain, and both chains test the same 27
                    // literals in the same order. This else can therefore be reached only if the
                    // two chains are edited out of step.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Routes one object the same way as the single-object insert, but calls each proxy's
     * insertOrUpdate instead of insert. The caller's cache map is passed through as the same
     * object.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // The class is resolved once, so every comparison below uses the same Class value.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(TableStatusRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy.insertOrUpdate(realm, (TableStatusRecord) obj, cache);
        } else if (clazz.equals(TableAreaRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy.insertOrUpdate(realm, (TableAreaRecord) obj, cache);
        } else if (clazz.equals(UserRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy.insertOrUpdate(realm, (UserRecord) obj, cache);
        } else if (clazz.equals(DeviceParamsRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy.insertOrUpdate(realm, (DeviceParamsRecord) obj, cache);
        } else if (clazz.equals(PaySubjectRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy.insertOrUpdate(realm, (PaySubjectRecord) obj, cache);
        } else if (clazz.equals(ShopParamRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy.insertOrUpdate(realm, (ShopParamRecord) obj, cache);
        } else if (clazz.equals(OpenTimeRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy.insertOrUpdate(realm, (OpenTimeRecord) obj, cache);
        } else if (clazz.equals(EBookLayoutItemRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy.insertOrUpdate(realm, (EBookLayoutItemRecord) obj, cache);
        } else if (clazz.equals(EBookRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy.insertOrUpdate(realm, (EBookRecord) obj, cache);
        } else if (clazz.equals(EBookLayoutLstRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.insertOrUpdate(realm, (EBookLayoutLstRecord) obj, cache);
        } else if (clazz.equals(PrinterRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy.insertOrUpdate(realm, (PrinterRecord) obj, cache);
        } else if (clazz.equals(PayTypeRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy.insertOrUpdate(realm, (PayTypeRecord) obj, cache);
        } else if (clazz.equals(OrderNoteRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy.insertOrUpdate(realm, (OrderNoteRecord) obj, cache);
        } else if (clazz.equals(DepartmentRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy.insertOrUpdate(realm, (DepartmentRecord) obj, cache);
        } else if (clazz.equals(ChannelRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy.insertOrUpdate(realm, (ChannelRecord) obj, cache);
        } else if (clazz.equals(BaseDataVersionRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy.insertOrUpdate(realm, (BaseDataVersionRecord) obj, cache);
        } else if (clazz.equals(FoodSetItemRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy.insertOrUpdate(realm, (FoodSetItemRecord) obj, cache);
        } else if (clazz.equals(FoodRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy.insertOrUpdate(realm, (FoodRecord) obj, cache);
        } else if (clazz.equals(FoodTagRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy.insertOrUpdate(realm, (FoodTagRecord) obj, cache);
        } else if (clazz.equals(FoodUnitRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy.insertOrUpdate(realm, (FoodUnitRecord) obj, cache);
        } else if (clazz.equals(SetFoodDetailJsonRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy.insertOrUpdate(realm, (SetFoodDetailJsonRecord) obj, cache);
        } else if (clazz.equals(FoodSetRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy.insertOrUpdate(realm, (FoodSetRecord) obj, cache);
        } else if (clazz.equals(ShopInfoRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy.insertOrUpdate(realm, (ShopInfoRecord) obj, cache);
        } else if (clazz.equals(KitchenPrintRecord.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy.insertOrUpdate(realm, (KitchenPrintRecord) obj, cache);
        } else if (clazz.equals(OrderPayEntity.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy.insertOrUpdate(realm, (OrderPayEntity) obj, cache);
        } else if (clazz.equals(OrderFoodEntity.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy.insertOrUpdate(realm, (OrderFoodEntity) obj, cache);
        } else if (clazz.equals(OrderEntity.class)) {
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy.insertOrUpdate(realm, (OrderEntity) obj, cache);
        } else {
            // Reached only after all 27 comparisons fail. No proxy method runs and the realm is
            // not written.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the collection insert above step for step, differing only in calling insertOrUpdate
     * on the proxies. A change to the routing of one collection method has to be repeated in the
     * other to keep them consistent.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache map spans the whole collection, so the first-element call and the iterator
        // call below both receive the same map.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // With no elements the method returns without calling any proxy.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(TableStatusRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy.insertOrUpdate(realm, (TableStatusRecord) object, cache);
            } else if (clazz.equals(TableAreaRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy.insertOrUpdate(realm, (TableAreaRecord) object, cache);
            } else if (clazz.equals(UserRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy.insertOrUpdate(realm, (UserRecord) object, cache);
            } else if (clazz.equals(DeviceParamsRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy.insertOrUpdate(realm, (DeviceParamsRecord) object, cache);
            } else if (clazz.equals(PaySubjectRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy.insertOrUpdate(realm, (PaySubjectRecord) object, cache);
            } else if (clazz.equals(ShopParamRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy.insertOrUpdate(realm, (ShopParamRecord) object, cache);
            } else if (clazz.equals(OpenTimeRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy.insertOrUpdate(realm, (OpenTimeRecord) object, cache);
            } else if (clazz.equals(EBookLayoutItemRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy.insertOrUpdate(realm, (EBookLayoutItemRecord) object, cache);
            } else if (clazz.equals(EBookRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy.insertOrUpdate(realm, (EBookRecord) object, cache);
            } else if (clazz.equals(EBookLayoutLstRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.insertOrUpdate(realm, (EBookLayoutLstRecord) object, cache);
            } else if (clazz.equals(PrinterRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy.insertOrUpdate(realm, (PrinterRecord) object, cache);
            } else if (clazz.equals(PayTypeRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy.insertOrUpdate(realm, (PayTypeRecord) object, cache);
            } else if (clazz.equals(OrderNoteRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy.insertOrUpdate(realm, (OrderNoteRecord) object, cache);
            } else if (clazz.equals(DepartmentRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy.insertOrUpdate(realm, (DepartmentRecord) object, cache);
            } else if (clazz.equals(ChannelRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy.insertOrUpdate(realm, (ChannelRecord) object, cache);
            } else if (clazz.equals(BaseDataVersionRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy.insertOrUpdate(realm, (BaseDataVersionRecord) object, cache);
            } else if (clazz.equals(FoodSetItemRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy.insertOrUpdate(realm, (FoodSetItemRecord) object, cache);
            } else if (clazz.equals(FoodRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy.insertOrUpdate(realm, (FoodRecord) object, cache);
            } else if (clazz.equals(FoodTagRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy.insertOrUpdate(realm, (FoodTagRecord) object, cache);
            } else if (clazz.equals(FoodUnitRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy.insertOrUpdate(realm, (FoodUnitRecord) object, cache);
            } else if (clazz.equals(SetFoodDetailJsonRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy.insertOrUpdate(realm, (SetFoodDetailJsonRecord) object, cache);
            } else if (clazz.equals(FoodSetRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy.insertOrUpdate(realm, (FoodSetRecord) object, cache);
            } else if (clazz.equals(ShopInfoRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy.insertOrUpdate(realm, (ShopInfoRecord) object, cache);
            } else if (clazz.equals(KitchenPrintRecord.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy.insertOrUpdate(realm, (KitchenPrintRecord) object, cache);
            } else if (clazz.equals(OrderPayEntity.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy.insertOrUpdate(realm, (OrderPayEntity) object, cache);
            } else if (clazz.equals(OrderFoodEntity.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy.insertOrUpdate(realm, (OrderFoodEntity) object, cache);
            } else if (clazz.equals(OrderEntity.class)) {
                io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy.insertOrUpdate(realm, (OrderEntity) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The iterator has already moved past the first element here too. For a collection of
            // n objects, the proxy's iterator overload handles n minus one of them, for example 4
            // of 5.
            if (iterator.hasNext()) {
                if (clazz.equals(TableStatusRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TableAreaRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DeviceParamsRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PaySubjectRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ShopParamRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OpenTimeRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EBookLayoutItemRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EBookRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EBookLayoutLstRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PrinterRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PayTypeRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OrderNoteRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DepartmentRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ChannelRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BaseDataVersionRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FoodSetItemRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FoodRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FoodTagRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FoodUnitRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SetFoodDetailJsonRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FoodSetRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ShopInfoRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(KitchenPrintRecord.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OrderPayEntity.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OrderFoodEntity.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OrderEntity.class)) {
                    io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object of the requested model from a JSONObject, passing realm, json
     * and update unchanged to the proxy's static method. A JSONException raised there propagates
     * to the caller, because this method declares it and catches nothing.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Validation runs before the chain, so an argument that checkClass rejects never reaches a
        // proxy and the json is not read.
        checkClass(clazz);

        if (clazz.equals(TableStatusRecord.class)) {
            // The branch is chosen by the Class argument alone, never by anything inside the json.
            // clazz.cast then checks at run time that the proxy's result has the requested type.
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(TableAreaRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(UserRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(DeviceParamsRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(PaySubjectRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ShopParamRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(OpenTimeRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(EBookLayoutItemRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(EBookRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(EBookLayoutLstRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(PrinterRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(PayTypeRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(OrderNoteRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(DepartmentRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ChannelRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(BaseDataVersionRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(FoodSetItemRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(FoodRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(FoodTagRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(FoodUnitRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(SetFoodDetailJsonRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(FoodSetRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ShopInfoRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(KitchenPrintRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(OrderPayEntity.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(OrderFoodEntity.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(OrderEntity.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Reached when clazz passes validation but is none of the 27 models. The json is left
        // unread.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates an object of the requested model from a JsonReader through the proxy's static
     * createUsingJsonStream. An IOException from reading propagates to the caller. This method
     * itself neither reads, advances nor closes the reader.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // As in the JSONObject variant, the class is checked before the stream is handed to any
        // proxy.
        checkClass(clazz);

        if (clazz.equals(TableStatusRecord.class)) {
            // The reader is passed as it is, so any tokens the caller has already consumed from it
            // are not seen by the proxy.
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(TableAreaRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(UserRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(DeviceParamsRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(PaySubjectRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ShopParamRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(OpenTimeRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(EBookLayoutItemRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(EBookRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(EBookLayoutLstRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(PrinterRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(PayTypeRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(OrderNoteRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(DepartmentRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ChannelRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(BaseDataVersionRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(FoodSetItemRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(FoodRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(FoodTagRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(FoodUnitRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(SetFoodDetailJsonRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(FoodSetRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ShopInfoRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(KitchenPrintRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(OrderPayEntity.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(OrderFoodEntity.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(OrderEntity.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Reached for an unknown class before any proxy has been given the reader.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Makes an unmanaged copy of an object through its proxy's static createDetachedCopy, bounded
     * by maxDepth. The cache map is forwarded as the same object for the whole copy.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Unlike copyOrUpdate, the class here always comes from getSuperclass, with no
        // RealmObjectProxy test. Only objects whose direct superclass is one of the 27 models,
        // such as their proxy instances, match a branch. Any other object, including a model
        // instance whose superclass is RealmObject, reaches the final throw.
        if (clazz.equals(TableStatusRecord.class)) {
            // The literal 0 is passed as the current depth alongside maxDepth, so every top-level
            // copy starts counting from zero whatever the caller supplies.
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy.createDetachedCopy((TableStatusRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(TableAreaRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxy.createDetachedCopy((TableAreaRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxy.createDetachedCopy((UserRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(DeviceParamsRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_deviceparams_DeviceParamsRecordRealmProxy.createDetachedCopy((DeviceParamsRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(PaySubjectRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy.createDetachedCopy((PaySubjectRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ShopParamRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxy.createDetachedCopy((ShopParamRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(OpenTimeRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxy.createDetachedCopy((OpenTimeRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(EBookLayoutItemRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy.createDetachedCopy((EBookLayoutItemRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(EBookRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy.createDetachedCopy((EBookRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(EBookLayoutLstRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.createDetachedCopy((EBookLayoutLstRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(PrinterRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_printer_PrinterRecordRealmProxy.createDetachedCopy((PrinterRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(PayTypeRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxy.createDetachedCopy((PayTypeRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(OrderNoteRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxy.createDetachedCopy((OrderNoteRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(DepartmentRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy.createDetachedCopy((DepartmentRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ChannelRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxy.createDetachedCopy((ChannelRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(BaseDataVersionRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy.createDetachedCopy((BaseDataVersionRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(FoodSetItemRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxy.createDetachedCopy((FoodSetItemRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(FoodRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxy.createDetachedCopy((FoodRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(FoodTagRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy.createDetachedCopy((FoodTagRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(FoodUnitRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy.createDetachedCopy((FoodUnitRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SetFoodDetailJsonRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxy.createDetachedCopy((SetFoodDetailJsonRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(FoodSetRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxy.createDetachedCopy((FoodSetRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ShopInfoRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxy.createDetachedCopy((ShopInfoRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(KitchenPrintRecord.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy.createDetachedCopy((KitchenPrintRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(OrderPayEntity.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy.createDetachedCopy((OrderPayEntity) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(OrderFoodEntity.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxy.createDetachedCopy((OrderFoodEntity) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(OrderEntity.class)) {
            return clazz.cast(io.realm.com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxy.createDetachedCopy((OrderEntity) realmObject, 0, maxDepth, cache));
        }
        // Reached for any object whose superclass is not a known model. No copy is made and the
        // cache is left exactly as the caller passed it.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the constant true. No field, argument or other state affects the answer.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
