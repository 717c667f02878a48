/*
 * Backs the FoodUnitRecord model with a Realm table row: instances of this subclass read and write
 * sixteen nullable string columns through a shared ProxyState instead of Java fields.
 * FoodUnitRecordColumnInfo resolves each property name to a column index for a schema, and the
 * accessors, the copy paths and the insert paths all address columns through those indices rather
 * than fixed positions. Objects reach the table by four routes: createOrUpdateUsingJsonObject and
 * createUsingJsonStream parse JSON, copyOrUpdate and copy go through an OsObjectBuilder, and
 * insert and insertOrUpdate write straight to the native table pointer. A proxy must receive its
 * Realm, row and column info through realm$injectObjectContext, which newProxyInstance arranges
 * via the thread's object context, before its constructor body or any accessor runs.
 * createDetachedCopy works in the other direction and fills a plain FoodUnitRecord from a row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodUnitRecord;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model so a managed object can be returned wherever a FoodUnitRecord is expected, and
 * implements the accessor interface whose realmGet$ and realmSet$ methods the static helpers call;
 * those helpers cast both proxies and plain FoodUnitRecord instances to that interface, so both
 * must provide its methods.
 */
public class com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy extends FoodUnitRecord
    implements RealmObjectProxy, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface {

    /**
     * Maps each persisted property to its column index in the stored schema; the proxy keeps a
     * reference in columnInfo and reads these fields on every get and set, so an index that
     * pointed at the wrong column would silently read or write another property.
     */
    static final class FoodUnitRecordColumnInfo extends ColumnInfo {
        /**
         * Each of the sixteen index fields holds the value addColumnDetails returned for the
         * property of the same name; they are plain longs so the two-argument copy can move them
         * across one by one.
         */
        long onlineZtPriceIndex;
        long originalPriceIndex;
        long specialPrice5Index;
        long unitKeyIndex;
        long specialPrice4Index;
        long unitIndex;
        long specialPrice6Index;
        long onlineTsPriceIndex;
        long priceIndex;
        long specialPrice3Index;
        long specialPrice2Index;
        long unitCodeIndex;
        long vipPriceIndex;
        long onlineWmPriceIndex;
        long wdPriceIndex;
        long specialPriceIndex;
        /**
         * Highest column index of the object schema; copy passes it to the OsObjectBuilder
         * constructor together with the table.
         */
        long maxColumnIndexValue;

        /**
         * Resolves every column from the object schema named FoodUnitRecord; that string must stay
         * identical to INTERNAL_CLASS_NAME and to the name given in
         * createExpectedObjectSchemaInfo, since all three refer to the same table schema.
         */
        FoodUnitRecordColumnInfo(OsSchemaInfo schemaInfo) {
            // The 16 handed to the base class is the number of columns registered below; adding a
            // property means raising it together with the count passed to the builder in
            // createExpectedObjectSchemaInfo.
            super(16);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FoodUnitRecord");
            // addColumnDetails takes the Java field name and the internal column name, which are
            // the same for every property of this class, and returns the index the matching field
            // keeps.
            this.onlineZtPriceIndex = addColumnDetails("onlineZtPrice", "onlineZtPrice", objectSchemaInfo);
            this.originalPriceIndex = addColumnDetails("originalPrice", "originalPrice", objectSchemaInfo);
            this.specialPrice5Index = addColumnDetails("specialPrice5", "specialPrice5", objectSchemaInfo);
            this.unitKeyIndex = addColumnDetails("unitKey", "unitKey", objectSchemaInfo);
            this.specialPrice4Index = addColumnDetails("specialPrice4", "specialPrice4", objectSchemaInfo);
            this.unitIndex = addColumnDetails("unit", "unit", objectSchemaInfo);
            this.specialPrice6Index = addColumnDetails("specialPrice6", "specialPrice6", objectSchemaInfo);
            this.onlineTsPriceIndex = addColumnDetails("onlineTsPrice", "onlineTsPrice", objectSchemaInfo);
            this.priceIndex = addColumnDetails("price", "price", objectSchemaInfo);
            this.specialPrice3Index = addColumnDetails("specialPrice3", "specialPrice3", objectSchemaInfo);
            this.specialPrice2Index = addColumnDetails("specialPrice2", "specialPrice2", objectSchemaInfo);
            this.unitCodeIndex = addColumnDetails("unitCode", "unitCode", objectSchemaInfo);
            this.vipPriceIndex = addColumnDetails("vipPrice", "vipPrice", objectSchemaInfo);
            this.onlineWmPriceIndex = addColumnDetails("onlineWmPrice", "onlineWmPrice", objectSchemaInfo);
            this.wdPriceIndex = addColumnDetails("wdPrice", "wdPrice", objectSchemaInfo);
            this.specialPriceIndex = addColumnDetails("specialPrice", "specialPrice", objectSchemaInfo);
            // Taken from the stored object schema after all columns are registered, rather than
            // derived from the sixteen indices above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Used by copy(boolean): the base constructor receives the source and the mutable flag,
         * then the two-argument copy transfers every index field.
         */
        FoodUnitRecordColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a separate instance, so a caller can keep a set of indices that later
            // changes to this one do not touch; the mutable flag goes to the base class unchanged.
            return new FoodUnitRecordColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be FoodUnitRecordColumnInfo instances; the casts throw
            // ClassCastException for any other ColumnInfo subclass.
            final FoodUnitRecordColumnInfo src = (FoodUnitRecordColumnInfo) rawSrc;
            final FoodUnitRecordColumnInfo dst = (FoodUnitRecordColumnInfo) rawDst;
            // Every field, maxColumnIndexValue included, is copied; a new index field added to the
            // class must also be added here, or copies hold the Java default of zero for it.
            dst.onlineZtPriceIndex = src.onlineZtPriceIndex;
            dst.originalPriceIndex = src.originalPriceIndex;
            dst.specialPrice5Index = src.specialPrice5Index;
            dst.unitKeyIndex = src.unitKeyIndex;
            dst.specialPrice4Index = src.specialPrice4Index;
            dst.unitIndex = src.unitIndex;
            dst.specialPrice6Index = src.specialPrice6Index;
            dst.onlineTsPriceIndex = src.onlineTsPriceIndex;
            dst.priceIndex = src.priceIndex;
            dst.specialPrice3Index = src.specialPrice3Index;
            dst.specialPrice2Index = src.specialPrice2Index;
            dst.unitCodeIndex = src.unitCodeIndex;
            dst.vipPriceIndex = src.vipPriceIndex;
            dst.onlineWmPriceIndex = src.onlineWmPriceIndex;
            dst.wdPriceIndex = src.wdPriceIndex;
            dst.specialPriceIndex = src.specialPriceIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo, so repeated
     * schema checks share one description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext and null until then, so every accessor depends on
     * injection having happened first.
     */
    private FoodUnitRecordColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the backing row, the accept-default-value flag and the excluded
     * field names; its null check is also what makes realm$injectObjectContext take effect only
     * once per proxy.
     */
    private ProxyState<FoodUnitRecord> proxyState;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have filled it;
     * marking construction finished switches every setter from the construction branch to the
     * checked write through the row.
     */
    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the context that newProxyInstance staged on this thread into the proxy; the early
     * return keeps a second call from replacing the Realm or row of a proxy that is already wired
     * up.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is read through BaseRealm.objectContext.get(), which newProxyInstance sets
        // just before constructing a proxy and clears just after, so injection only finds the
        // right values on that thread inside that window.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast relies on the context carrying this class's column info, which newProxyInstance
        // provides through getColumnInfo(FoodUnitRecord.class).
        this.columnInfo = (FoodUnitRecordColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<FoodUnitRecord>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setter calls made while the proxy is being built write their
        // values or drop them; newProxyInstance sets it to false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs before the row is touched, so a closed Realm or a call from another thread
     * fails before any read; a null cell comes back as null and the cast passes it through.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$onlineZtPrice() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.onlineZtPriceIndex);
    }

    /**
     * Works in two modes chosen by whether the constructor has finished: during construction it
     * either ignores the value or writes it through the table, and afterwards it validates the
     * Realm and writes through the row.
     */
    public void realmSet$onlineZtPrice(java.lang.String value) {
        // True only between injection and the setConstructionFinished call in the constructor, so
        // a call made while the proxy is being built lands in this branch.
        if (proxyState.isUnderConstruction()) {
            // With the flag false, as for proxies that wrap rows which already hold data, the
            // value is dropped so building the proxy cannot overwrite what is stored.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // In this branch writes go through the Table with the row's index instead of the Row,
            // and pass true as the last argument for both the null and the non-null case.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.onlineZtPriceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.onlineZtPriceIndex, row.getIndex(), value, true);
            }
            return;
        }

        // The construction branch returned before reaching this check, so only writes made after
        // construction are validated against the Realm's state.
        proxyState.getRealm$realm().checkIfValid();
        // A null value becomes an explicit null cell; the schema declares the column not required,
        // so null is a storable value rather than an error.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.onlineZtPriceIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.onlineZtPriceIndex, value);
        }
    }

    /**
     * Same read path as the other getters: validate, then fetch by the index cached in columnInfo;
     * nothing is kept on the Java side, so each call sees the row's current originalPrice.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$originalPrice() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.originalPriceIndex);
    }

    /**
     * Follows the same two modes as realmSet$onlineZtPrice; a value passed while
     * acceptDefaultValue is false disappears without any error being raised.
     */
    public void realmSet$originalPrice(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // Returning here is what keeps a stored originalPrice intact when a proxy is built
            // around an existing row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.originalPriceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.originalPriceIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction, a closed or wrong-thread Realm fails here before anything is written
        // to originalPrice.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.originalPriceIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.originalPriceIndex, value);
        }
    }

    /**
     * Reads the cell at specialPrice5Index; which physical column that is comes from the stored
     * schema, not from the order in which fields are declared in this class.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$specialPrice5() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.specialPrice5Index);
    }

    /**
     * Routes null to setNull and every other value, the empty string included, to setString, so an
     * empty specialPrice5 stays distinct from a missing one.
     */
    public void realmSet$specialPrice5(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // Same default-value guard as the other setters: during construction a specialPrice5
            // is only written when the context allowed default values.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.specialPrice5Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.specialPrice5Index, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.specialPrice5Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.specialPrice5Index, value);
        }
    }

    /**
     * The schema gives unitKey no primary-key or index setting, so duplicate and null keys are
     * stored as given and nothing in this getter or its setter enforces uniqueness.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$unitKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unitKeyIndex);
    }

    /**
     * Writing the same unitKey into two records is accepted; the column carries no uniqueness rule
     * that could reject it.
     */
    public void realmSet$unitKey(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.unitKeyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.unitKeyIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // A null unitKey is stored as a null cell, not removed, so later reads of this record
        // return null.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.unitKeyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.unitKeyIndex, value);
        }
    }

    /**
     * Returns the text exactly as stored; the column type is STRING, so any numeric meaning of
     * specialPrice4 is left to callers.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$specialPrice4() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.specialPrice4Index);
    }

    /**
     * During construction with default values accepted, a null specialPrice4 is written as an
     * explicit null rather than skipped.
     */
    public void realmSet$specialPrice4(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.specialPrice4Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.specialPrice4Index, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.specialPrice4Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.specialPrice4Index, value);
        }
    }

    /**
     * Returns whatever text was last stored for unit; no trimming or normalising is applied on the
     * way out.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$unit() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unitIndex);
    }

    /**
     * The construction branch returns before checkIfValid, so writes to unit made while the proxy
     * is being built are not checked against the Realm's state.
     */
    public void realmSet$unit(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.unitIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.unitIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.unitIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.unitIndex, value);
        }
    }

    /**
     * Reading specialPrice6 on a proxy whose Realm has been closed fails inside checkIfValid
     * rather than returning stale data.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$specialPrice6() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.specialPrice6Index);
    }

    /**
     * Like every setter here, it writes straight to the row with no Java-side copy, so another
     * proxy on the same row sees the new specialPrice6 on its next read.
     */
    public void realmSet$specialPrice6(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.specialPrice6Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.specialPrice6Index, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.specialPrice6Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.specialPrice6Index, value);
        }
    }

    /**
     * onlineTsPrice is one of the sixteen string columns and is read by its cached index like the
     * rest.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$onlineTsPrice() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.onlineTsPriceIndex);
    }

    /**
     * The setter leaves the value unchanged: no trimming or conversion happens before the string
     * reaches the table, so " 5" and "5" are stored as two different values.
     */
    public void realmSet$onlineTsPrice(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.onlineTsPriceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.onlineTsPriceIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.onlineTsPriceIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.onlineTsPriceIndex, value);
        }
    }

    /**
     * Because the column is text, "12.50" and "12.5" read back as two different strings even
     * though they name the same amount.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$price() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.priceIndex);
    }

    /**
     * Accepts any string for price; nothing here checks that the text is a number, so "abc" is
     * stored as readily as "9.90".
     */
    public void realmSet$price(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.priceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.priceIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.priceIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.priceIndex, value);
        }
    }

    /**
     * Reads specialPrice3 through the same validate-then-get sequence as the other getters.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$specialPrice3() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.specialPrice3Index);
    }

    /**
     * Writes specialPrice3 by the same rules as the other setters; calling it with the value
     * already stored still performs a write.
     */
    public void realmSet$specialPrice3(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.specialPrice3Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.specialPrice3Index, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.specialPrice3Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.specialPrice3Index, value);
        }
    }

    /**
     * specialPrice2 is read from its own column index; the numbered special-price columns are
     * independent of one another.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$specialPrice2() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.specialPrice2Index);
    }

    /**
     * Setting specialPrice2 has no effect on specialPrice or any other numbered special price;
     * each has its own column.
     */
    public void realmSet$specialPrice2(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.specialPrice2Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.specialPrice2Index, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.specialPrice2Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.specialPrice2Index, value);
        }
    }

    /**
     * unitCode, like unitKey, is a plain nullable string with no index, so lookups by it are not
     * helped by anything in this schema.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$unitCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unitCodeIndex);
    }

    /**
     * The construction branch writes unitCode through the Table, and the normal branch through the
     * Row; both address the same cell through unitCodeIndex.
     */
    public void realmSet$unitCode(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.unitCodeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.unitCodeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.unitCodeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.unitCodeIndex, value);
        }
    }

    /**
     * An unset vipPrice reads back as null, so callers that compare only with an empty string miss
     * that case.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$vipPrice() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.vipPriceIndex);
    }

    /**
     * Storing null for vipPrice clears the cell through setNull; there is no separate removal
     * operation for a column value.
     */
    public void realmSet$vipPrice(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.vipPriceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.vipPriceIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vipPriceIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.vipPriceIndex, value);
        }
    }

    /**
     * Reads onlineWmPrice by its cached column index after the same validity check as the other
     * getters.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$onlineWmPrice() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.onlineWmPriceIndex);
    }

    /**
     * Same default-value and validity rules as the other setters, applied to onlineWmPrice.
     */
    public void realmSet$onlineWmPrice(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.onlineWmPriceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.onlineWmPriceIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.onlineWmPriceIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.onlineWmPriceIndex, value);
        }
    }

    /**
     * wdPrice is read like the other columns: validity check first, then a string read that may be
     * null.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$wdPrice() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.wdPriceIndex);
    }

    /**
     * The value passed for wdPrice is stored as the same string reference's text; the caller can
     * reuse or drop its own reference freely since String is immutable.
     */
    public void realmSet$wdPrice(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.wdPriceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.wdPriceIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.wdPriceIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.wdPriceIndex, value);
        }
    }

    /**
     * Reads specialPrice, the unnumbered member of the special-price columns, through its own
     * index.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$specialPrice() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.specialPriceIndex);
    }

    /**
     * Last of the sixteen setters; any new string property would need a setter of this same
     * two-branch shape.
     */
    public void realmSet$specialPrice(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.specialPriceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.specialPriceIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.specialPriceIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.specialPriceIndex, value);
        }
    }

    /**
     * Describes the table this proxy expects: the class name, sixteen persisted properties and no
     * computed ones, each of type STRING with all three boolean flags false, which for
     * addPersistedProperty mean not a primary key, not indexed and not required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FoodUnitRecord", 16, 0);
        // Properties are listed in the same order as the index fields in FoodUnitRecordColumnInfo;
        // the flags make every column optional, which is why the accessors can store null.
        builder.addPersistedProperty("onlineZtPrice", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("originalPrice", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("specialPrice5", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("unitKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("specialPrice4", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("unit", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("specialPrice6", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("onlineTsPrice", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("price", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("specialPrice3", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("specialPrice2", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("unitCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("vipPrice", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("onlineWmPrice", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("wdPrice", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("specialPrice", RealmFieldType.STRING, false, false, false);
        // build turns the description into the OsObjectSchemaInfo held in
        // expectedObjectSchemaInfo.
        return builder.build();
    }

    /**
     * Returns the single instance built at class load, so every caller gets the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates new column info from the given schema; each call resolves all sixteen indices again.
     */
    public static FoodUnitRecordColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FoodUnitRecordColumnInfo(schemaInfo);
    }

    /**
     * Both this and INTERNAL_CLASS_NAME give "FoodUnitRecord", independent of the long proxy class
     * name, and must agree with the name used by the schema builder.
     */
    public static String getSimpleClassName() {
        return "FoodUnitRecord";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "FoodUnitRecord";
    }

    /**
     * Creates a managed row first and then copies the keys present in json into it through the
     * proxy setters, so it must run inside a write transaction; no key lookup precedes creation,
     * so each call adds one row.
     */
    @SuppressWarnings("cast")
    public static FoodUnitRecord createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The true argument lets values set while the proxy is built be written, so columns whose
        // keys are absent from json keep whatever the row received at that point; no fields are
        // excluded.
        FoodUnitRecord obj = realm.createObjectInternal(FoodUnitRecord.class, true, Collections.<String> emptyList());
        // The object returned is a proxy, so each setter call below writes directly to the new
        // row.
        final com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface objProxy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) obj;
        // Each key has three cases: absent leaves the column as it is, JSON null stores null, and
        // anything else is read with getString and stored as text.
        if (json.has("onlineZtPrice")) {
            if (json.isNull("onlineZtPrice")) {
                objProxy.realmSet$onlineZtPrice(null);
            } else {
                objProxy.realmSet$onlineZtPrice((java.lang.String) json.getString("onlineZtPrice"));
            }
        }
        if (json.has("originalPrice")) {
            if (json.isNull("originalPrice")) {
                objProxy.realmSet$originalPrice(null);
            } else {
                objProxy.realmSet$originalPrice((java.lang.String) json.getString("originalPrice"));
            }
        }
        if (json.has("specialPrice5")) {
            if (json.isNull("specialPrice5")) {
                objProxy.realmSet$specialPrice5(null);
            } else {
                objProxy.realmSet$specialPrice5((java.lang.String) json.getString("specialPrice5"));
            }
        }
        // A repeated unitKey from an earlier call is simply stored again; this path never checks
        // for an existing record with the same key.
        if (json.has("unitKey")) {
            if (json.isNull("unitKey")) {
                objProxy.realmSet$unitKey(null);
            } else {
                objProxy.realmSet$unitKey((java.lang.String) json.getString("unitKey"));
            }
        }
        if (json.has("specialPrice4")) {
            if (json.isNull("specialPrice4")) {
                objProxy.realmSet$specialPrice4(null);
            } else {
                objProxy.realmSet$specialPrice4((java.lang.String) json.getString("specialPrice4"));
            }
        }
        // has is case-sensitive, so a key spelled "Unit" is not matched and unit keeps its earlier
        // value.
        if (json.has("unit")) {
            if (json.isNull("unit")) {
                objProxy.realmSet$unit(null);
            } else {
                objProxy.realmSet$unit((java.lang.String) json.getString("unit"));
            }
        }
        if (json.has("specialPrice6")) {
            if (json.isNull("specialPrice6")) {
                objProxy.realmSet$specialPrice6(null);
            } else {
                objProxy.realmSet$specialPrice6((java.lang.String) json.getString("specialPrice6"));
            }
        }
        if (json.has("onlineTsPrice")) {
            if (json.isNull("onlineTsPrice")) {
                objProxy.realmSet$onlineTsPrice(null);
            } else {
                objProxy.realmSet$onlineTsPrice((java.lang.String) json.getString("onlineTsPrice"));
            }
        }
        // Android's org.json getString coerces non-string values, so {"price": 12} stores the
        // string "12".
        if (json.has("price")) {
            if (json.isNull("price")) {
                objProxy.realmSet$price(null);
            } else {
                objProxy.realmSet$price((java.lang.String) json.getString("price"));
            }
        }
        if (json.has("specialPrice3")) {
            if (json.isNull("specialPrice3")) {
                objProxy.realmSet$specialPrice3(null);
            } else {
                objProxy.realmSet$specialPrice3((java.lang.String) json.getString("specialPrice3"));
            }
        }
        if (json.has("specialPrice2")) {
            if (json.isNull("specialPrice2")) {
                objProxy.realmSet$specialPrice2(null);
            } else {
                objProxy.realmSet$specialPrice2((java.lang.String) json.getString("specialPrice2"));
            }
        }
        if (json.has("unitCode")) {
            if (json.isNull("unitCode")) {
                objProxy.realmSet$unitCode(null);
            } else {
                objProxy.realmSet$unitCode((java.lang.String) json.getString("unitCode"));
            }
        }
        if (json.has("vipPrice")) {
            if (json.isNull("vipPrice")) {
                objProxy.realmSet$vipPrice(null);
            } else {
                objProxy.realmSet$vipPrice((java.lang.String) json.getString("vipPrice"));
            }
        }
        if (json.has("onlineWmPrice")) {
            if (json.isNull("onlineWmPrice")) {
                objProxy.realmSet$onlineWmPrice(null);
            } else {
                objProxy.realmSet$onlineWmPrice((java.lang.String) json.getString("onlineWmPrice"));
            }
        }
        if (json.has("wdPrice")) {
            if (json.isNull("wdPrice")) {
                objProxy.realmSet$wdPrice(null);
            } else {
                objProxy.realmSet$wdPrice((java.lang.String) json.getString("wdPrice"));
            }
        }
        if (json.has("specialPrice")) {
            if (json.isNull("specialPrice")) {
                objProxy.realmSet$specialPrice(null);
            } else {
                objProxy.realmSet$specialPrice((java.lang.String) json.getString("specialPrice"));
            }
        }
        // Returns the managed proxy rather than a plain FoodUnitRecord, so reading it later needs
        // the Realm to be open.
        return obj;
    }

    /**
     * Unlike the JSONObject path, this fills an unmanaged FoodUnitRecord from the token stream and
     * copies it into the Realm only at the end, so an IOException part way through leaves no row
     * behind.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static FoodUnitRecord createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // No row exists yet, so the setter calls below only fill this plain object.
        FoodUnitRecord obj = new FoodUnitRecord();
        final com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface objProxy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object; beginObject fails otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            // Names are matched exactly, and a repeated name is applied again, so for
            // {"price":"1","price":"2"} the record ends with "2".
            String name = reader.nextName();
            if (name.equals("onlineZtPrice")) {
                // peek chooses between a value and null; Android's JsonReader nextString also
                // accepts a number token and returns its text, so 12.5 arrives as "12.5".
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$onlineZtPrice((java.lang.String) reader.nextString());
                } else {
                    // A JSON null still has to be consumed with skipValue so the reader moves past
                    // it before the next name is read.
                    reader.skipValue();
                    objProxy.realmSet$onlineZtPrice(null);
                }
            } else if (name.equals("originalPrice")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$originalPrice((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$originalPrice(null);
                }
            } else if (name.equals("specialPrice5")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$specialPrice5((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$specialPrice5(null);
                }
            } else if (name.equals("unitKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$unitKey((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$unitKey(null);
                }
            } else if (name.equals("specialPrice4")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$specialPrice4((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$specialPrice4(null);
                }
            } else if (name.equals("unit")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$unit((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$unit(null);
                }
            } else if (name.equals("specialPrice6")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$specialPrice6((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$specialPrice6(null);
                }
            } else if (name.equals("onlineTsPrice")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$onlineTsPrice((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$onlineTsPrice(null);
                }
            } else if (name.equals("price")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$price((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$price(null);
                }
            } else if (name.equals("specialPrice3")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$specialPrice3((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$specialPrice3(null);
                }
            } else if (name.equals("specialPrice2")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$specialPrice2((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$specialPrice2(null);
                }
            } else if (name.equals("unitCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$unitCode((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$unitCode(null);
                }
            } else if (name.equals("vipPrice")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$vipPrice((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$vipPrice(null);
                }
            } else if (name.equals("onlineWmPrice")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$onlineWmPrice((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$onlineWmPrice(null);
                }
            } else if (name.equals("wdPrice")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$wdPrice((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$wdPrice(null);
                }
            } else if (name.equals("specialPrice")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$specialPrice((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$specialPrice(null);
                }
            } else {
                // Unrecognised names are skipped together with their whole value, nested objects
                // or arrays included, so extra fields do not stop the parse.
                reader.skipValue();
            }
        }
        // endObject confirms the object closed properly before anything is written to the Realm.
        reader.endObject();
        // copyToRealm creates the row from the unmanaged object and returns a managed instance;
        // the unmanaged obj itself does not become linked to that row.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy by staging the Realm, row and column info in the
     * thread's object context, constructing the proxy, which picks them up through
     * realm$injectObjectContext, and then clearing the context.
     */
    private static com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // The proxy is built without accepting default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // With false for default values, setter calls made during construction are ignored, so the
        // row just filled by createNewObject keeps the values copy put there.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(FoodUnitRecord.class), false, Collections.<String> emptyList());
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy obj = new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy();
        // Cleared right after construction so a later proxy built on this thread cannot pick up
        // this row by accident.
        objectContext.clear();
        return obj;
    }

    /**
     * Decides whether object needs copying: a proxy managed by a Realm at the same path is
     * returned as is, one from another thread is rejected, and everything else goes through the
     * cache and then copy.
     */
    public static FoodUnitRecord copyOrUpdate(Realm realm, FoodUnitRecordColumnInfo columnInfo, FoodUnitRecord object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // Unmanaged objects, and proxies whose state holds no Realm, skip these checks
            // entirely.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = (cachedRealmObject).realmGet$proxyState().getRealm$realm();
                // Thread ids are compared before paths, so an object from another thread is
                // rejected even when its Realm uses the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                                " threads cannot be copied into this Realm instance.");
                }
                // Same file on the same thread means the object is already stored here, so no copy
                // is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already made during this operation, so an
        // object reached twice is stored only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FoodUnitRecord) cachedRealmObject;
        } else {
            // A managed object from a Realm at a different path on this thread also ends up here
            // and is copied into a new row.
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates the row in one step: all sixteen values are collected in an OsObjectBuilder, the row
     * is built from them, and the result is wrapped with newProxyInstance.
     */
    public static FoodUnitRecord copy(Realm realm, FoodUnitRecordColumnInfo columnInfo, FoodUnitRecord newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again so a direct call, not just one arriving from copyOrUpdate, also reuses an
        // earlier copy of newObject.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FoodUnitRecord) cachedRealmObject;
        }

        // Reading through the interface lets the source be either an unmanaged FoodUnitRecord or a
        // proxy from another Realm.
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface realmObjectSource = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) newObject;

        Table table = realm.getTable(FoodUnitRecord.class);
        // columnInfo should be this Realm's FoodUnitRecordColumnInfo, since its indices address
        // columns of table; flags are passed through unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.onlineZtPriceIndex, realmObjectSource.realmGet$onlineZtPrice());
        // addString receives nulls as well as strings, one call per column, so every one of the
        // sixteen columns of the new row is set from the source.
        builder.addString(columnInfo.originalPriceIndex, realmObjectSource.realmGet$originalPrice());
        builder.addString(columnInfo.specialPrice5Index, realmObjectSource.realmGet$specialPrice5());
        builder.addString(columnInfo.unitKeyIndex, realmObjectSource.realmGet$unitKey());
        builder.addString(columnInfo.specialPrice4Index, realmObjectSource.realmGet$specialPrice4());
        builder.addString(columnInfo.unitIndex, realmObjectSource.realmGet$unit());
        builder.addString(columnInfo.specialPrice6Index, realmObjectSource.realmGet$specialPrice6());
        builder.addString(columnInfo.onlineTsPriceIndex, realmObjectSource.realmGet$onlineTsPrice());
        builder.addString(columnInfo.priceIndex, realmObjectSource.realmGet$price());
        builder.addString(columnInfo.specialPrice3Index, realmObjectSource.realmGet$specialPrice3());
        builder.addString(columnInfo.specialPrice2Index, realmObjectSource.realmGet$specialPrice2());
        builder.addString(columnInfo.unitCodeIndex, realmObjectSource.realmGet$unitCode());
        builder.addString(columnInfo.vipPriceIndex, realmObjectSource.realmGet$vipPrice());
        builder.addString(columnInfo.onlineWmPriceIndex, realmObjectSource.realmGet$onlineWmPrice());
        builder.addString(columnInfo.wdPriceIndex, realmObjectSource.realmGet$wdPrice());
        builder.addString(columnInfo.specialPriceIndex, realmObjectSource.realmGet$specialPrice());

        // createNewObject inserts the row, and only then can the proxy be built, since
        // newProxyInstance needs that row.
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching the proxy lets later references to newObject in the same operation return it
        // instead of adding another row.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes one object directly to the native table and returns its row index, without building a
     * proxy; an object already managed by a Realm at this path is not written again and its
     * existing row index is returned.
     */
    public static long insert(Realm realm, FoodUnitRecord object, Map<RealmModel,Long> cache) {
        // All three conditions must hold: the object is a proxy, it has a Realm, and that Realm's
        // path matches; a proxy from a Realm at another path is inserted as a new row.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(FoodUnitRecord.class);
        // The native pointer is taken once and reused for every nativeSetString call below.
        long tableNativePtr = table.getNativePtr();
        FoodUnitRecordColumnInfo columnInfo = (FoodUnitRecordColumnInfo) realm.getSchema().getColumnInfo(FoodUnitRecord.class);
        // createRow adds an empty row; the schema has no primary key, so there is nothing to look
        // up first.
        long rowIndex = OsObject.createRow(table);
        // The cache entry is made before the columns are filled, so the mapping from object to row
        // exists as soon as the row does.
        cache.put(object, rowIndex);
        String realmGet$onlineZtPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$onlineZtPrice();
        // Null values are skipped rather than written, leaving the new row's cell as it was
        // created; insertOrUpdate differs here by writing nulls explicitly.
        if (realmGet$onlineZtPrice != null) {
            // The trailing false is the same argument that the construction branch of the setters
            // passes as true.
            Table.nativeSetString(tableNativePtr, columnInfo.onlineZtPriceIndex, rowIndex, realmGet$onlineZtPrice, false);
        }
        String realmGet$originalPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$originalPrice();
        if (realmGet$originalPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.originalPriceIndex, rowIndex, realmGet$originalPrice, false);
        }
        String realmGet$specialPrice5 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$specialPrice5();
        if (realmGet$specialPrice5 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialPrice5Index, rowIndex, realmGet$specialPrice5, false);
        }
        String realmGet$unitKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$unitKey();
        if (realmGet$unitKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitKeyIndex, rowIndex, realmGet$unitKey, false);
        }
        String realmGet$specialPrice4 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$specialPrice4();
        if (realmGet$specialPrice4 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialPrice4Index, rowIndex, realmGet$specialPrice4, false);
        }
        String realmGet$unit = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$unit();
        if (realmGet$unit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitIndex, rowIndex, realmGet$unit, false);
        }
        String realmGet$specialPrice6 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$specialPrice6();
        if (realmGet$specialPrice6 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialPrice6Index, rowIndex, realmGet$specialPrice6, false);
        }
        String realmGet$onlineTsPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$onlineTsPrice();
        if (realmGet$onlineTsPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.onlineTsPriceIndex, rowIndex, realmGet$onlineTsPrice, false);
        }
        String realmGet$price = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$price();
        // price is stored as the source text; for example "9.90" lands as "9.90", with no numeric
        // parsing on the way.
        if (realmGet$price != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.priceIndex, rowIndex, realmGet$price, false);
        }
        String realmGet$specialPrice3 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$specialPrice3();
        if (realmGet$specialPrice3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialPrice3Index, rowIndex, realmGet$specialPrice3, false);
        }
        String realmGet$specialPrice2 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$specialPrice2();
        if (realmGet$specialPrice2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialPrice2Index, rowIndex, realmGet$specialPrice2, false);
        }
        String realmGet$unitCode = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$unitCode();
        if (realmGet$unitCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitCodeIndex, rowIndex, realmGet$unitCode, false);
        }
        String realmGet$vipPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$vipPrice();
        if (realmGet$vipPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vipPriceIndex, rowIndex, realmGet$vipPrice, false);
        }
        String realmGet$onlineWmPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$onlineWmPrice();
        if (realmGet$onlineWmPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.onlineWmPriceIndex, rowIndex, realmGet$onlineWmPrice, false);
        }
        String realmGet$wdPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$wdPrice();
        if (realmGet$wdPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wdPriceIndex, rowIndex, realmGet$wdPrice, false);
        }
        String realmGet$specialPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$specialPrice();
        if (realmGet$specialPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialPriceIndex, rowIndex, realmGet$specialPrice, false);
        }
        // The returned index is the same value placed in the cache above.
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, its native pointer and the column info are looked up once
     * for the whole iterator, and each element is then written as in the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(FoodUnitRecord.class);
        long tableNativePtr = table.getNativePtr();
        FoodUnitRecordColumnInfo columnInfo = (FoodUnitRecordColumnInfo) realm.getSchema().getColumnInfo(FoodUnitRecord.class);
        FoodUnitRecord object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields any other model type.
            object = (FoodUnitRecord) objects.next();
            // Objects already in the cache, from earlier in this iterator or from another call
            // sharing the same map, are skipped, so an object listed twice produces one row.
            if(cache.containsKey(object)) {
                continue;
            }
            // Objects already stored at this path are recorded with their existing row index
            // instead of being copied.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // Each remaining element gets its own new row; an equal but distinct object still
            // produces a second row, since the cache compares map keys, not column values.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$onlineZtPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$onlineZtPrice();
            // As in the single insert, a null value leaves the cell as it was created.
            if (realmGet$onlineZtPrice != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.onlineZtPriceIndex, rowIndex, realmGet$onlineZtPrice, false);
            }
            String realmGet$originalPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$originalPrice();
            if (realmGet$originalPrice != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.originalPriceIndex, rowIndex, realmGet$originalPrice, false);
            }
            String realmGet$specialPrice5 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$specialPrice5();
            if (realmGet$specialPrice5 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.specialPrice5Index, rowIndex, realmGet$specialPrice5, false);
            }
            String realmGet$unitKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$unitKey();
            if (realmGet$unitKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.unitKeyIndex, rowIndex, realmGet$unitKey, false);
            }
            String realmGet$specialPrice4 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$specialPrice4();
            if (realmGet$specialPrice4 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.specialPrice4Index, rowIndex, realmGet$specialPrice4, false);
            }
            String realmGet$unit = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$unit();
            if (realmGet$unit != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.unitIndex, rowIndex, realmGet$unit, false);
            }
            String realmGet$specialPrice6 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$specialPrice6();
            if (realmGet$specialPrice6 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.specialPrice6Index, rowIndex, realmGet$specialPrice6, false);
            }
            String realmGet$onlineTsPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$onlineTsPrice();
            if (realmGet$onlineTsPrice != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.onlineTsPriceIndex, rowIndex, realmGet$onlineTsPrice, false);
            }
            String realmGet$price = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$price();
            if (realmGet$price != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.priceIndex, rowIndex, realmGet$price, false);
            }
            String realmGet$specialPrice3 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$specialPrice3();
            if (realmGet$specialPrice3 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.specialPrice3Index, rowIndex, realmGet$specialPrice3, false);
            }
            String realmGet$specialPrice2 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$specialPrice2();
            if (realmGet$specialPrice2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.specialPrice2Index, rowIndex, realmGet$specialPrice2, false);
            }
            String realmGet$unitCode = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$unitCode();
            if (realmGet$unitCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.unitCodeIndex, rowIndex, realmGet$unitCode, false);
            }
            String realmGet$vipPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$vipPrice();
            if (realmGet$vipPrice != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vipPriceIndex, rowIndex, realmGet$vipPrice, false);
            }
            String realmGet$onlineWmPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$onlineWmPrice();
            if (realmGet$onlineWmPrice != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.onlineWmPriceIndex, rowIndex, realmGet$onlineWmPrice, false);
            }
            String realmGet$wdPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$wdPrice();
            if (realmGet$wdPrice != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.wdPriceIndex, rowIndex, realmGet$wdPrice, false);
            }
            String realmGet$specialPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$specialPrice();
            if (realmGet$specialPrice != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.specialPriceIndex, rowIndex, realmGet$specialPrice, false);
            }
        }
    }

    /**
     * Same flow as insert except that every column is written, using nativeSetNull for null
     * values; the schema has no primary key, so a new row is created here just as in insert.
     */
    public static long insertOrUpdate(Realm realm, FoodUnitRecord object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(FoodUnitRecord.class);
        long tableNativePtr = table.getNativePtr();
        FoodUnitRecordColumnInfo columnInfo = (FoodUnitRecordColumnInfo) realm.getSchema().getColumnInfo(FoodUnitRecord.class);
        // The row is created before any column is written, and the cache entry follows
        // immediately, as in insert.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$onlineZtPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$onlineZtPrice();
        if (realmGet$onlineZtPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.onlineZtPriceIndex, rowIndex, realmGet$onlineZtPrice, false);
        } else {
            // Writing null explicitly means every column of the new row is set by this call, the
            // null ones included.
            Table.nativeSetNull(tableNativePtr, columnInfo.onlineZtPriceIndex, rowIndex, false);
        }
        String realmGet$originalPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$originalPrice();
        if (realmGet$originalPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.originalPriceIndex, rowIndex, realmGet$originalPrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.originalPriceIndex, rowIndex, false);
        }
        String realmGet$specialPrice5 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$specialPrice5();
        if (realmGet$specialPrice5 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialPrice5Index, rowIndex, realmGet$specialPrice5, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.specialPrice5Index, rowIndex, false);
        }
        String realmGet$unitKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$unitKey();
        if (realmGet$unitKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitKeyIndex, rowIndex, realmGet$unitKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unitKeyIndex, rowIndex, false);
        }
        String realmGet$specialPrice4 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$specialPrice4();
        if (realmGet$specialPrice4 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialPrice4Index, rowIndex, realmGet$specialPrice4, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.specialPrice4Index, rowIndex, false);
        }
        String realmGet$unit = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$unit();
        if (realmGet$unit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitIndex, rowIndex, realmGet$unit, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unitIndex, rowIndex, false);
        }
        String realmGet$specialPrice6 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$specialPrice6();
        if (realmGet$specialPrice6 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialPrice6Index, rowIndex, realmGet$specialPrice6, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.specialPrice6Index, rowIndex, false);
        }
        String realmGet$onlineTsPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$onlineTsPrice();
        if (realmGet$onlineTsPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.onlineTsPriceIndex, rowIndex, realmGet$onlineTsPrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.onlineTsPriceIndex, rowIndex, false);
        }
        String realmGet$price = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$price();
        if (realmGet$price != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.priceIndex, rowIndex, realmGet$price, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.priceIndex, rowIndex, false);
        }
        String realmGet$specialPrice3 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$specialPrice3();
        if (realmGet$specialPrice3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialPrice3Index, rowIndex, realmGet$specialPrice3, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.specialPrice3Index, rowIndex, false);
        }
        String realmGet$specialPrice2 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$specialPrice2();
        if (realmGet$specialPrice2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialPrice2Index, rowIndex, realmGet$specialPrice2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.specialPrice2Index, rowIndex, false);
        }
        String realmGet$unitCode = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$unitCode();
        if (realmGet$unitCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitCodeIndex, rowIndex, realmGet$unitCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unitCodeIndex, rowIndex, false);
        }
        String realmGet$vipPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$vipPrice();
        if (realmGet$vipPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vipPriceIndex, rowIndex, realmGet$vipPrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vipPriceIndex, rowIndex, false);
        }
        String realmGet$onlineWmPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$onlineWmPrice();
        if (realmGet$onlineWmPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.onlineWmPriceIndex, rowIndex, realmGet$onlineWmPrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.onlineWmPriceIndex, rowIndex, false);
        }
        String realmGet$wdPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$wdPrice();
        if (realmGet$wdPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wdPriceIndex, rowIndex, realmGet$wdPrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wdPriceIndex, rowIndex, false);
        }
        String realmGet$specialPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$specialPrice();
        if (realmGet$specialPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialPriceIndex, rowIndex, realmGet$specialPrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.specialPriceIndex, rowIndex, false);
        }
        // Returns the index of the newly created row, matching the value stored in the cache.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate; it applies the same cache rules as the batch insert, skipping
     * elements already seen and recording elements already stored at this path.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(FoodUnitRecord.class);
        long tableNativePtr = table.getNativePtr();
        FoodUnitRecordColumnInfo columnInfo = (FoodUnitRecordColumnInfo) realm.getSchema().getColumnInfo(FoodUnitRecord.class);
        FoodUnitRecord object = null;
        while (objects.hasNext()) {
            object = (FoodUnitRecord) objects.next();
            // A duplicate element in the iterator is written only once, because its first
            // occurrence put it in the cache.
            if(cache.containsKey(object)) {
                continue;
            }
            // Objects already managed at this path keep their row; only their index is recorded.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // Every other element gets a new row whose sixteen columns are then all written, nulls
            // included.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$onlineZtPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$onlineZtPrice();
            if (realmGet$onlineZtPrice != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.onlineZtPriceIndex, rowIndex, realmGet$onlineZtPrice, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.onlineZtPriceIndex, rowIndex, false);
            }
            String realmGet$originalPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$originalPrice();
            if (realmGet$originalPrice != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.originalPriceIndex, rowIndex, realmGet$originalPrice, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.originalPriceIndex, rowIndex, false);
            }
            String realmGet$specialPrice5 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$specialPrice5();
            if (realmGet$specialPrice5 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.specialPrice5Index, rowIndex, realmGet$specialPrice5, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.specialPrice5Index, rowIndex, false);
            }
            String realmGet$unitKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$unitKey();
            if (realmGet$unitKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.unitKeyIndex, rowIndex, realmGet$unitKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.unitKeyIndex, rowIndex, false);
            }
            String realmGet$specialPrice4 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$specialPrice4();
            if (realmGet$specialPrice4 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.specialPrice4Index, rowIndex, realmGet$specialPrice4, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.specialPrice4Index, rowIndex, false);
            }
            String realmGet$unit = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$unit();
            if (realmGet$unit != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.unitIndex, rowIndex, realmGet$unit, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.unitIndex, rowIndex, false);
            }
            String realmGet$specialPrice6 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$specialPrice6();
            if (realmGet$specialPrice6 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.specialPrice6Index, rowIndex, realmGet$specialPrice6, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.specialPrice6Index, rowIndex, false);
            }
            String realmGet$onlineTsPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$onlineTsPrice();
            if (realmGet$onlineTsPrice != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.onlineTsPriceIndex, rowIndex, realmGet$onlineTsPrice, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.onlineTsPriceIndex, rowIndex, false);
            }
            String realmGet$price = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$price();
            if (realmGet$price != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.priceIndex, rowIndex, realmGet$price, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.priceIndex, rowIndex, false);
            }
            String realmGet$specialPrice3 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$specialPrice3();
            if (realmGet$specialPrice3 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.specialPrice3Index, rowIndex, realmGet$specialPrice3, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.specialPrice3Index, rowIndex, false);
            }
            String realmGet$specialPrice2 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$specialPrice2();
            if (realmGet$specialPrice2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.specialPrice2Index, rowIndex, realmGet$specialPrice2, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.specialPrice2Index, rowIndex, false);
            }
            String realmGet$unitCode = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$unitCode();
            if (realmGet$unitCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.unitCodeIndex, rowIndex, realmGet$unitCode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.unitCodeIndex, rowIndex, false);
            }
            String realmGet$vipPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$vipPrice();
            if (realmGet$vipPrice != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vipPriceIndex, rowIndex, realmGet$vipPrice, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.vipPriceIndex, rowIndex, false);
            }
            String realmGet$onlineWmPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$onlineWmPrice();
            if (realmGet$onlineWmPrice != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.onlineWmPriceIndex, rowIndex, realmGet$onlineWmPrice, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.onlineWmPriceIndex, rowIndex, false);
            }
            String realmGet$wdPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$wdPrice();
            if (realmGet$wdPrice != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.wdPriceIndex, rowIndex, realmGet$wdPrice, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.wdPriceIndex, rowIndex, false);
            }
            String realmGet$specialPrice = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) object).realmGet$specialPrice();
            if (realmGet$specialPrice != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.specialPriceIndex, rowIndex, realmGet$specialPrice, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.specialPriceIndex, rowIndex, false);
            }
        }
    }

    /**
     * Produces an unmanaged FoodUnitRecord holding realmObject's current values, using the cache
     * to keep one copy per source and the depth values to bound how far copying goes.
     */
    public static FoodUnitRecord createDetachedCopy(FoodUnitRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for a null source, null is returned; with maxDepth 0, a call at
        // depth 0 copies and a call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FoodUnitRecord unmanagedObject;
        // On the first visit the copy is created and cached with the depth at which it was reached
        // as its minDepth.
        if (cachedObject == null) {
            unmanagedObject = new FoodUnitRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy first made at depth 2 and reached again at depth 2 or 3 is returned as is;
            // reached at depth 1, it is refilled below and its minDepth drops to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (FoodUnitRecord) cachedObject.object;
            }
            unmanagedObject = (FoodUnitRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface unmanagedCopy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) unmanagedObject;
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface realmSource = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface) realmObject;
        // When the source is a proxy, each getter checks the source Realm's validity, so that
        // Realm must be open and used on this thread; the strings are passed by reference, which
        // is harmless since String is immutable.
        unmanagedCopy.realmSet$onlineZtPrice(realmSource.realmGet$onlineZtPrice());
        unmanagedCopy.realmSet$originalPrice(realmSource.realmGet$originalPrice());
        unmanagedCopy.realmSet$specialPrice5(realmSource.realmGet$specialPrice5());
        unmanagedCopy.realmSet$unitKey(realmSource.realmGet$unitKey());
        unmanagedCopy.realmSet$specialPrice4(realmSource.realmGet$specialPrice4());
        unmanagedCopy.realmSet$unit(realmSource.realmGet$unit());
        unmanagedCopy.realmSet$specialPrice6(realmSource.realmGet$specialPrice6());
        unmanagedCopy.realmSet$onlineTsPrice(realmSource.realmGet$onlineTsPrice());
        unmanagedCopy.realmSet$price(realmSource.realmGet$price());
        unmanagedCopy.realmSet$specialPrice3(realmSource.realmGet$specialPrice3());
        unmanagedCopy.realmSet$specialPrice2(realmSource.realmGet$specialPrice2());
        unmanagedCopy.realmSet$unitCode(realmSource.realmGet$unitCode());
        unmanagedCopy.realmSet$vipPrice(realmSource.realmGet$vipPrice());
        unmanagedCopy.realmSet$onlineWmPrice(realmSource.realmGet$onlineWmPrice());
        unmanagedCopy.realmSet$wdPrice(realmSource.realmGet$wdPrice());
        unmanagedCopy.realmSet$specialPrice(realmSource.realmGet$specialPrice());

        // This class has no links to other objects, so depth only decides whether a copy is made
        // at all, never how much of it is filled.
        return unmanagedObject;
    }

    /**
     * Lists every field in a fixed order, such as FoodUnitRecord =
     * proxy[{onlineZtPrice:null},{originalPrice:12},...] for a null onlineZtPrice and an
     * originalPrice of "12".
     */
    @Override
    public String toString() {
        // Checked first so that a deleted row or closed Realm yields a fixed text instead of an
        // exception from a getter.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FoodUnitRecord = proxy[");
        stringBuilder.append("{onlineZtPrice:");
        // Each getter is called twice per field, once for the null test and once for the value,
        // and both calls read the row.
        stringBuilder.append(realmGet$onlineZtPrice() != null ? realmGet$onlineZtPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{originalPrice:");
        stringBuilder.append(realmGet$originalPrice() != null ? realmGet$originalPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specialPrice5:");
        stringBuilder.append(realmGet$specialPrice5() != null ? realmGet$specialPrice5() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unitKey:");
        stringBuilder.append(realmGet$unitKey() != null ? realmGet$unitKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specialPrice4:");
        stringBuilder.append(realmGet$specialPrice4() != null ? realmGet$specialPrice4() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unit:");
        stringBuilder.append(realmGet$unit() != null ? realmGet$unit() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specialPrice6:");
        stringBuilder.append(realmGet$specialPrice6() != null ? realmGet$specialPrice6() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{onlineTsPrice:");
        stringBuilder.append(realmGet$onlineTsPrice() != null ? realmGet$onlineTsPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        stringBuilder.append(realmGet$price() != null ? realmGet$price() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specialPrice3:");
        stringBuilder.append(realmGet$specialPrice3() != null ? realmGet$specialPrice3() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specialPrice2:");
        stringBuilder.append(realmGet$specialPrice2() != null ? realmGet$specialPrice2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unitCode:");
        stringBuilder.append(realmGet$unitCode() != null ? realmGet$unitCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vipPrice:");
        stringBuilder.append(realmGet$vipPrice() != null ? realmGet$vipPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{onlineWmPrice:");
        stringBuilder.append(realmGet$onlineWmPrice() != null ? realmGet$onlineWmPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wdPrice:");
        stringBuilder.append(realmGet$wdPrice() != null ? realmGet$wdPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specialPrice:");
        stringBuilder.append(realmGet$specialPrice() != null ? realmGet$specialPrice() : "null");
        stringBuilder.append("}");
        // The closing bracket ends the list; fields are separated by commas with no trailing one
        // after specialPrice.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state that copyOrUpdate, insert and insertOrUpdate use to tell whether an object
     * is managed and by which Realm; it is null before injection.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, table name and row index, the same three values that equals
     * compares, so equal proxies hash alike; column values play no part.
     */
    @Override
    public int hashCode() {
        // Reads proxyState directly, so this works only on an injected proxy, and no validity
        // check runs first.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Uses the 17 and 31 multiply-and-add scheme; taking both name hashes as 0 and a row index
        // of 5, the three steps give 527, 16337 and 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by xoring its halves: index 5 stays 5, while
        // 4294967297 becomes 4294967296 after the xor and 0 after the int cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they refer to the same row of the same table in a Realm at the
     * same path, whatever their column values; a plain FoodUnitRecord is never equal to a proxy
     * because their classes differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison rejects subclasses and the plain model class alike, not just
        // unrelated types.
        if (o == null || getClass() != o.getClass()) return false;

        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy aFoodUnitRecord = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aFoodUnitRecord.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, while one null and one non-null
        // path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aFoodUnitRecord.proxyState.getRow$realm().getTable().getName();
        // Table names are compared with the same null-safe rule as the paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared as full longs here, without the folding that hashCode applies.
        if (proxyState.getRow$realm().getIndex() != aFoodUnitRecord.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
