/*
 * Maps the KitchenPrintRecord model onto a Realm table. Each instance is a managed proxy whose
 * getters and setters read and write one table row through ProxyState, using column indexes cached
 * in KitchenPrintRecordColumnInfo. The static side builds the expected 14-column schema, creates
 * objects from a JSONObject or a streaming JsonReader, copies objects into a Realm through
 * OsObjectBuilder, bulk-inserts rows with native table writes, and makes detached unmanaged
 * copies. A proxy works only once realm$injectObjectContext has taken the realm, row and column
 * info from the thread-local BaseRealm.objectContext; newProxyInstance fills that context just
 * before construction and clears it right after. Eight string columns accept null, while the six
 * int columns are required and the JSON readers reject null for them.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.kitchenprint.KitchenPrintRecord;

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
 * Extends the model class so a proxy can stand in for a KitchenPrintRecord anywhere, overriding
 * each realmGet$/realmSet$ accessor to go to the stored row instead of Java fields. Equality and
 * hashing depend on the Realm path, table name and row index, not on field values.
 */
public class com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy extends KitchenPrintRecord
    implements RealmObjectProxy, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface {

    /**
     * Holds the column index of each persisted field of the KitchenPrintRecord table, looked up by
     * name once per schema, so each accessor can address its cell by number. Copies carry the same
     * indexes.
     */
    static final class KitchenPrintRecordColumnInfo extends ColumnInfo {
        /**
         * Highest column index in the object schema, as reported by getMaxColumnIndex. copy passes
         * it to OsObjectBuilder together with the table.
         */
        long maxColumnIndexValue;
        long departmentKeyIndex;
        long departmentNameIndex;
        long dispatchBillPrinterKeyIndex;
        long dispatchBillPrinterPaperSizeIndex;
        long printerNameIndex;
        long dispatchBillPrintCopiesIndex;
        long printCopiesIndex;
        long itemIDIndex;
        long dispatchBillPrinterNameIndex;
        long areaKeyLstIndex;
        long printWayIndex;
        long printerPaperSizeIndex;
        long printToDispatchBillIndex;
        long printerKeyIndex;

        /**
         * super(14) matches the 14 columns registered below. Each addColumnDetails call looks up
         * the named property in the KitchenPrintRecord object schema and returns its index. For
         * every field here, the Java field name and the stored column name are the same string.
         */
        KitchenPrintRecordColumnInfo(OsSchemaInfo schemaInfo) {
            super(14);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("KitchenPrintRecord");
            this.departmentKeyIndex = addColumnDetails("departmentKey", "departmentKey", objectSchemaInfo);
            this.departmentNameIndex = addColumnDetails("departmentName", "departmentName", objectSchemaInfo);
            this.dispatchBillPrinterKeyIndex = addColumnDetails("dispatchBillPrinterKey", "dispatchBillPrinterKey", objectSchemaInfo);
            this.dispatchBillPrinterPaperSizeIndex = addColumnDetails("dispatchBillPrinterPaperSize", "dispatchBillPrinterPaperSize", objectSchemaInfo);
            this.printerNameIndex = addColumnDetails("printerName", "printerName", objectSchemaInfo);
            this.dispatchBillPrintCopiesIndex = addColumnDetails("dispatchBillPrintCopies", "dispatchBillPrintCopies", objectSchemaInfo);
            this.printCopiesIndex = addColumnDetails("printCopies", "printCopies", objectSchemaInfo);
            this.itemIDIndex = addColumnDetails("itemID", "itemID", objectSchemaInfo);
            this.dispatchBillPrinterNameIndex = addColumnDetails("dispatchBillPrinterName", "dispatchBillPrinterName", objectSchemaInfo);
            this.areaKeyLstIndex = addColumnDetails("areaKeyLst", "areaKeyLst", objectSchemaInfo);
            this.printWayIndex = addColumnDetails("printWay", "printWay", objectSchemaInfo);
            this.printerPaperSizeIndex = addColumnDetails("printerPaperSize", "printerPaperSize", objectSchemaInfo);
            this.printToDispatchBillIndex = addColumnDetails("printToDispatchBill", "printToDispatchBill", objectSchemaInfo);
            this.printerKeyIndex = addColumnDetails("printerKey", "printerKey", objectSchemaInfo);
            // Read only after all columns are registered, from the same object schema info, so it
            // covers every index stored above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a duplicate whose mutability is set by the flag, then lets copy fill every index
         * from src, so both instances refer to the same columns.
         */
        KitchenPrintRecordColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance through the copy constructor, so the result holds exactly this
         * instance's indexes with the requested mutability.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new KitchenPrintRecordColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be KitchenPrintRecordColumnInfo or the casts throw
         * ClassCastException. All 15 long fields are copied: the 14 indexes plus
         * maxColumnIndexValue. A field added to the class must also be added here, or copies keep
         * its zero default and point at the wrong column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final KitchenPrintRecordColumnInfo src = (KitchenPrintRecordColumnInfo) rawSrc;
            final KitchenPrintRecordColumnInfo dst = (KitchenPrintRecordColumnInfo) rawDst;
            dst.departmentKeyIndex = src.departmentKeyIndex;
            dst.departmentNameIndex = src.departmentNameIndex;
            dst.dispatchBillPrinterKeyIndex = src.dispatchBillPrinterKeyIndex;
            dst.dispatchBillPrinterPaperSizeIndex = src.dispatchBillPrinterPaperSizeIndex;
            dst.printerNameIndex = src.printerNameIndex;
            dst.dispatchBillPrintCopiesIndex = src.dispatchBillPrintCopiesIndex;
            dst.printCopiesIndex = src.printCopiesIndex;
            dst.itemIDIndex = src.itemIDIndex;
            dst.dispatchBillPrinterNameIndex = src.dispatchBillPrinterNameIndex;
            dst.areaKeyLstIndex = src.areaKeyLstIndex;
            dst.printWayIndex = src.printWayIndex;
            dst.printerPaperSizeIndex = src.printerPaperSizeIndex;
            dst.printToDispatchBillIndex = src.printToDispatchBillIndex;
            dst.printerKeyIndex = src.printerKeyIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads, and the same instance is handed to every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext and null until then. Every accessor dereferences it to
     * find its column index.
     */
    private KitchenPrintRecordColumnInfo columnInfo;
    /**
     * Links this proxy to its Realm and row. Being non-null is also what makes
     * realm$injectObjectContext return early on a second call.
     */
    private ProxyState<KitchenPrintRecord> proxyState;

    /**
     * setConstructionFinished needs proxyState to be non-null already, so
     * realm$injectObjectContext must have run, with a filled thread-local context, before this
     * body. Until this call, every setter takes its under-construction branch.
     */
    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Runs at most once per proxy; a non-null proxyState means it has already run. It copies the
     * realm, row, default-value policy and excluded field list out of the thread-local context. So
     * it only yields a usable proxy while newProxyInstance or another caller has set that context
     * on the current thread.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so filling it, constructing the proxy and reading it here
        // must all happen on the same thread.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context holds column info for KitchenPrintRecord; any other
        // ColumnInfo subclass throws ClassCastException here.
        this.columnInfo = (KitchenPrintRecordColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<KitchenPrintRecord>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid comes first, so a read through a Realm that can no longer be used fails there
     * instead of touching the row. A stored null comes back as null, because the column is
     * nullable.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$departmentKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.departmentKeyIndex);
    }

    /**
     * Works in two modes. While the proxy is under construction, writes come from the model's own
     * field assignments and are kept only when the context allowed default values. Afterwards, the
     * write goes through the row after a validity check. Null maps to setNull in both modes, since
     * the column is optional.
     */
    @Override
    public void realmSet$departmentKey(String value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance sets acceptDefaultValue to false. For proxies made there, any value
            // assigned during construction is dropped, and the stored cell keeps what the row
            // already held.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction, the write addresses the cell through the row's table and row
            // index rather than through the Row setters used on the normal path.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.departmentKeyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.departmentKeyIndex, row.getIndex(), value, true);
            return;
        }

        // Validity is checked only on the normal path; the under-construction branch has already
        // returned before this.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.departmentKeyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.departmentKeyIndex, value);
    }

    /**
     * Same read path as departmentKey, against departmentNameIndex. Expect null for rows where the
     * name was never set or was cleared.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$departmentName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.departmentNameIndex);
    }

    /**
     * Mirrors the departmentKey setter: construction-time writes honour acceptDefaultValue, and
     * later writes check validity first. Passing null clears the cell instead of storing an empty
     * string.
     */
    @Override
    public void realmSet$departmentName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.departmentNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.departmentNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.departmentNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.departmentNameIndex, value);
    }

    /**
     * Reads the dispatchBillPrinterKey cell after the validity check. The value is stored as text,
     * so any key format is kept exactly as written.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$dispatchBillPrinterKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dispatchBillPrinterKeyIndex);
    }

    /**
     * Same two-mode write as the other string setters. A null key is stored as null, which is what
     * insert later skips and what insertOrUpdate writes explicitly.
     */
    @Override
    public void realmSet$dispatchBillPrinterKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dispatchBillPrinterKeyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.dispatchBillPrinterKeyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dispatchBillPrinterKeyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.dispatchBillPrinterKeyIndex, value);
    }

    /**
     * The column stores a long, and the cast to int keeps its low 32 bits; a stored 4294967297
     * would read back as 1. The setters here only store int values, so round trips through this
     * class are exact.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$dispatchBillPrinterPaperSize() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dispatchBillPrinterPaperSizeIndex);
    }

    /**
     * There is no null branch: the parameter is a primitive int and the column is required. The
     * int widens to long without loss, so -1 is stored and read back as -1.
     */
    @Override
    public void realmSet$dispatchBillPrinterPaperSize(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dispatchBillPrinterPaperSizeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dispatchBillPrinterPaperSizeIndex, value);
    }

    /**
     * String read for printerName. A printer row built from JSON without this key keeps the new
     * row's value here.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$printerName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.printerNameIndex);
    }

    /**
     * Null clears printerName; any other string, including an empty one, is stored as given.
     */
    @Override
    public void realmSet$printerName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.printerNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.printerNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.printerNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.printerNameIndex, value);
    }

    /**
     * Cast from the stored long, like the other int getters, so only values within int range
     * survive unchanged.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$dispatchBillPrintCopies() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dispatchBillPrintCopiesIndex);
    }

    /**
     * Required int column, so no null handling is needed. During construction the value counts
     * only when defaults are accepted; for example, a proxy from newProxyInstance ignores an
     * initializer that assigns 1.
     */
    @Override
    public void realmSet$dispatchBillPrintCopies(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dispatchBillPrintCopiesIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dispatchBillPrintCopiesIndex, value);
    }

    /**
     * Reads printCopies as an int from its long cell; a row created with no value set reads 0 only
     * if the table stored 0 for it.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$printCopies() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.printCopiesIndex);
    }

    /**
     * Writes the copy count directly; no range check is made here, so 0 or a negative number is
     * stored as given.
     */
    @Override
    public void realmSet$printCopies(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.printCopiesIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.printCopiesIndex, value);
    }

    /**
     * itemID is an ordinary nullable string column here; none of the schema flags make it a
     * primary key, so several rows may share one value.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$itemID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.itemIDIndex);
    }

    /**
     * Same null-or-string write as the other text fields. Nothing here enforces uniqueness, so two
     * records can hold the same itemID.
     */
    @Override
    public void realmSet$itemID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.itemIDIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.itemIDIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.itemIDIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.itemIDIndex, value);
    }

    /**
     * Text read for dispatchBillPrinterName, with null meaning the cell was cleared or never set.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$dispatchBillPrinterName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dispatchBillPrinterNameIndex);
    }

    /**
     * Null clears the cell; otherwise the string is stored unchanged.
     */
    @Override
    public void realmSet$dispatchBillPrinterName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dispatchBillPrinterNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.dispatchBillPrinterNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dispatchBillPrinterNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.dispatchBillPrinterNameIndex, value);
    }

    /**
     * areaKeyLst is stored as one nullable string column, and nothing in this class splits or
     * parses its contents.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$areaKeyLst() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.areaKeyLstIndex);
    }

    /**
     * Writes the whole areaKeyLst string in one cell, so a change to any part means setting the
     * full string again.
     */
    @Override
    public void realmSet$areaKeyLst(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.areaKeyLstIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.areaKeyLstIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.areaKeyLstIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.areaKeyLstIndex, value);
    }

    /**
     * Int read for printWay. The mapping of its values is not interpreted anywhere in this class.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$printWay() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.printWayIndex);
    }

    /**
     * Stores any int for printWay without checking it against a set of allowed values.
     */
    @Override
    public void realmSet$printWay(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.printWayIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.printWayIndex, value);
    }

    /**
     * Same int-from-long read as dispatchBillPrinterPaperSize, but from its own column.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$printerPaperSize() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.printerPaperSizeIndex);
    }

    /**
     * Required int write for printerPaperSize; the stored value is whatever int is passed.
     */
    @Override
    public void realmSet$printerPaperSize(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.printerPaperSizeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.printerPaperSizeIndex, value);
    }

    /**
     * printToDispatchBill is an int column, not a boolean, so the getter returns the stored number
     * as is.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$printToDispatchBill() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.printToDispatchBillIndex);
    }

    /**
     * Any int can be stored in printToDispatchBill, for example 2, because the column is an
     * integer.
     */
    @Override
    public void realmSet$printToDispatchBill(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.printToDispatchBillIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.printToDispatchBillIndex, value);
    }

    /**
     * Last of the string getters; after the validity check it returns the stored printerKey or
     * null.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$printerKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.printerKeyIndex);
    }

    /**
     * Two-mode string write as above. During construction with defaults refused, the value is
     * dropped and the row keeps its stored printerKey.
     */
    @Override
    public void realmSet$printerKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.printerKeyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.printerKeyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.printerKeyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.printerKeyIndex, value);
    }

    /**
     * Describes the table this proxy expects: 14 persisted and 0 computed properties, in the same
     * order as the column info. In each addPersistedProperty call, the three flags are primary
     * key, indexed and required. No property is a primary key or indexed, and only the six INTEGER
     * properties are required. That is why their setters have no null path and both JSON readers
     * reject null for them.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("KitchenPrintRecord", 14, 0);
        builder.addPersistedProperty("departmentKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("departmentName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dispatchBillPrinterKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dispatchBillPrinterPaperSize", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("printerName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dispatchBillPrintCopies", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("printCopies", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("itemID", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dispatchBillPrinterName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("areaKeyLst", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("printWay", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("printerPaperSize", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("printToDispatchBill", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("printerKey", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the instance built at class load rather than building a new schema description on
     * each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds a new column info from the given schema. Its indexes belong to that schema,
     * so they must not be mixed with another Realm's column info.
     */
    public static KitchenPrintRecordColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new KitchenPrintRecordColumnInfo(schemaInfo);
    }

    /**
     * Returns the same table name that createExpectedObjectSchemaInfo declares and the
     * KitchenPrintRecordColumnInfo constructor looks up.
     */
    public static String getSimpleClassName() {
        return "KitchenPrintRecord";
    }

    /**
     * Holds the table name as a constant; it has to stay equal to the name used by the schema
     * builder and the column info lookup.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "KitchenPrintRecord";
    }

    /**
     * Creates a managed object first, with default values accepted and no excluded fields, then
     * applies only the keys present in json, so absent keys keep whatever the new row holds. A
     * JSON null clears a string field but throws IllegalArgumentException for an int field, and by
     * then the row has already been created. A value that org.json cannot read as the needed type
     * throws JSONException.
     */
    public static KitchenPrintRecord createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
        boolean update) throws JSONException {
        final KitchenPrintRecord obj = realm.createObjectInternal(KitchenPrintRecord.class, true, Collections.<String> emptyList());
        // The cast lets each value go through the realmSet$ accessors, which write to the row of
        // the object just created.
        final com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface objProxy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) obj;
        // Uses has, then isNull: a key present with JSON null sets the field to null, and a
        // missing key leaves the field untouched.
        if (json.has("departmentKey")) {
            if (json.isNull("departmentKey")) {
                objProxy.realmSet$departmentKey(null);
            } else {
                objProxy.realmSet$departmentKey((String) json.getString("departmentKey"));
            }
        }
        if (json.has("departmentName")) {
            if (json.isNull("departmentName")) {
                objProxy.realmSet$departmentName(null);
            } else {
                objProxy.realmSet$departmentName((String) json.getString("departmentName"));
            }
        }
        if (json.has("dispatchBillPrinterKey")) {
            if (json.isNull("dispatchBillPrinterKey")) {
                objProxy.realmSet$dispatchBillPrinterKey(null);
            } else {
                objProxy.realmSet$dispatchBillPrinterKey((String) json.getString("dispatchBillPrinterKey"));
            }
        }
        // For example, {"dispatchBillPrinterPaperSize": null} throws here, while leaving the key
        // out leaves the column as created.
        if (json.has("dispatchBillPrinterPaperSize")) {
            if (json.isNull("dispatchBillPrinterPaperSize")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dispatchBillPrinterPaperSize' to null.");
            } else {
                objProxy.realmSet$dispatchBillPrinterPaperSize((int) json.getInt("dispatchBillPrinterPaperSize"));
            }
        }
        if (json.has("printerName")) {
            if (json.isNull("printerName")) {
                objProxy.realmSet$printerName(null);
            } else {
                objProxy.realmSet$printerName((String) json.getString("printerName"));
            }
        }
        if (json.has("dispatchBillPrintCopies")) {
            if (json.isNull("dispatchBillPrintCopies")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dispatchBillPrintCopies' to null.");
            } else {
                objProxy.realmSet$dispatchBillPrintCopies((int) json.getInt("dispatchBillPrintCopies"));
            }
        }
        if (json.has("printCopies")) {
            if (json.isNull("printCopies")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'printCopies' to null.");
            } else {
                objProxy.realmSet$printCopies((int) json.getInt("printCopies"));
            }
        }
        if (json.has("itemID")) {
            if (json.isNull("itemID")) {
                objProxy.realmSet$itemID(null);
            } else {
                objProxy.realmSet$itemID((String) json.getString("itemID"));
            }
        }
        if (json.has("dispatchBillPrinterName")) {
            if (json.isNull("dispatchBillPrinterName")) {
                objProxy.realmSet$dispatchBillPrinterName(null);
            } else {
                objProxy.realmSet$dispatchBillPrinterName((String) json.getString("dispatchBillPrinterName"));
            }
        }
        if (json.has("areaKeyLst")) {
            if (json.isNull("areaKeyLst")) {
                objProxy.realmSet$areaKeyLst(null);
            } else {
                objProxy.realmSet$areaKeyLst((String) json.getString("areaKeyLst"));
            }
        }
        // Same null rule as the other int fields: a present null for printWay is refused rather
        // than turned into 0.
        if (json.has("printWay")) {
            if (json.isNull("printWay")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'printWay' to null.");
            } else {
                objProxy.realmSet$printWay((int) json.getInt("printWay"));
            }
        }
        if (json.has("printerPaperSize")) {
            if (json.isNull("printerPaperSize")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'printerPaperSize' to null.");
            } else {
                objProxy.realmSet$printerPaperSize((int) json.getInt("printerPaperSize"));
            }
        }
        if (json.has("printToDispatchBill")) {
            if (json.isNull("printToDispatchBill")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'printToDispatchBill' to null.");
            } else {
                objProxy.realmSet$printToDispatchBill((int) json.getInt("printToDispatchBill"));
            }
        }
        if (json.has("printerKey")) {
            if (json.isNull("printerKey")) {
                objProxy.realmSet$printerKey(null);
            } else {
                objProxy.realmSet$printerKey((String) json.getString("printerKey"));
            }
        }
        // The returned object is the managed one from createObjectInternal, already holding every
        // value applied above.
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged KitchenPrintRecord and copies it into the Realm only
     * at the end, so nothing is written if parsing fails partway. Keys are matched exactly, and
     * the values of unknown keys are skipped. A null for an int field is consumed and then
     * rejected with IllegalArgumentException, and nextInt throws for a value it cannot give as an
     * int, such as 2.5. JsonReader needs API level 11, hence the annotation.
     */
    @TargetApi(11)
    public static KitchenPrintRecord createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model instance, not a proxy, so the values stay in this object until copyToRealm
        // at the end.
        final KitchenPrintRecord obj = new KitchenPrintRecord();
        final com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface objProxy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) obj;
        // Expects the next token to be the start of an object; an array or scalar here makes
        // beginObject throw.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("departmentKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$departmentKey((String) reader.nextString());
                } else {
                    // skipValue consumes the null token so the reader stays positioned on the next
                    // name before the field is cleared.
                    reader.skipValue();
                    objProxy.realmSet$departmentKey(null);
                }
            } else if (name.equals("departmentName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$departmentName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$departmentName(null);
                }
            } else if (name.equals("dispatchBillPrinterKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$dispatchBillPrinterKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$dispatchBillPrinterKey(null);
                }
            } else if (name.equals("dispatchBillPrinterPaperSize")) {
                // The null is consumed before throwing, but the reader is left in the middle of
                // the object and the caller cannot continue reading from it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dispatchBillPrinterPaperSize' to null.");
                } else {
                    objProxy.realmSet$dispatchBillPrinterPaperSize((int) reader.nextInt());
                }
            } else if (name.equals("printerName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$printerName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$printerName(null);
                }
            } else if (name.equals("dispatchBillPrintCopies")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dispatchBillPrintCopies' to null.");
                } else {
                    objProxy.realmSet$dispatchBillPrintCopies((int) reader.nextInt());
                }
            } else if (name.equals("printCopies")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'printCopies' to null.");
                } else {
                    objProxy.realmSet$printCopies((int) reader.nextInt());
                }
            } else if (name.equals("itemID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$itemID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$itemID(null);
                }
            } else if (name.equals("dispatchBillPrinterName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$dispatchBillPrinterName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$dispatchBillPrinterName(null);
                }
            } else if (name.equals("areaKeyLst")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$areaKeyLst((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$areaKeyLst(null);
                }
            } else if (name.equals("printWay")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'printWay' to null.");
                } else {
                    objProxy.realmSet$printWay((int) reader.nextInt());
                }
            } else if (name.equals("printerPaperSize")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'printerPaperSize' to null.");
                } else {
                    objProxy.realmSet$printerPaperSize((int) reader.nextInt());
                }
            } else if (name.equals("printToDispatchBill")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'printToDispatchBill' to null.");
                } else {
                    objProxy.realmSet$printToDispatchBill((int) reader.nextInt());
                }
            } else if (name.equals("printerKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$printerKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$printerKey(null);
                }
            } else {
                // Unrecognised names are ignored; skipValue steps over their whole value, whether
                // scalar, array or nested object.
                reader.skipValue();
            }
        }
        // Requires the closing brace of the object; any content after it is left for the caller's
        // reader.
        reader.endObject();
        // copyToRealm stores the collected values as a new managed object and returns that object,
        // not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy. The context is filled on this thread with
     * acceptDefaultValue false, so values assigned during construction are ignored and the proxy
     * shows the row's stored values. Clearing afterwards keeps the next construction on this
     * thread from picking up this row.
     */
    private static com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy newProxyInstance(
        BaseRealm realm, Row row) {
        // Default values are not applied to the new proxy
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(KitchenPrintRecord.class), false, Collections.<String> emptyList());
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy obj = new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns object itself when a Realm at the same path on this thread already manages it, and
     * refuses objects from a Realm on another thread. Otherwise it reuses an earlier copy from
     * cache or makes a new one. An object managed by a Realm file at a different path is copied
     * like an unmanaged one.
     */
    public static KitchenPrintRecord copyOrUpdate(Realm realm,
        KitchenPrintRecordColumnInfo columnInfo, KitchenPrintRecord object, boolean update,
        Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedProxy = (RealmObjectProxy) object;
            if (cachedProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedProxy.realmGet$proxyState().getRealm$realm();
                // Thread ids are compared, so an object from a Realm opened on a background
                // thread, passed to a Realm on another thread, throws here even when both use the
                // same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to the proxies already made for them in this operation, so the
        // same source reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (KitchenPrintRecord) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Reads every field from newObject through its accessors and creates one new row in a single
     * OsObjectBuilder call, then wraps that row in a proxy. The cache entry is added after the row
     * exists, so later lookups for the same source return this proxy.
     */
    public static KitchenPrintRecord copy(Realm realm, KitchenPrintRecordColumnInfo columnInfo,
        KitchenPrintRecord newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
        Set<ImportFlag> flags) {
        // Checked again because copy can be called directly, without going through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (KitchenPrintRecord) cachedRealmObject;
        }

        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface realmObjectSource = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) newObject;

        Table table = realm.getTable(KitchenPrintRecord.class);
        // The builder gets the table, maxColumnIndexValue and the import flags. The add calls
        // below only collect values, and the table gets no row until createNewObject.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.departmentKeyIndex, realmObjectSource.realmGet$departmentKey());
        builder.addString(columnInfo.departmentNameIndex, realmObjectSource.realmGet$departmentName());
        builder.addString(columnInfo.dispatchBillPrinterKeyIndex, realmObjectSource.realmGet$dispatchBillPrinterKey());
        builder.addInteger(columnInfo.dispatchBillPrinterPaperSizeIndex, realmObjectSource.realmGet$dispatchBillPrinterPaperSize());
        builder.addString(columnInfo.printerNameIndex, realmObjectSource.realmGet$printerName());
        builder.addInteger(columnInfo.dispatchBillPrintCopiesIndex, realmObjectSource.realmGet$dispatchBillPrintCopies());
        builder.addInteger(columnInfo.printCopiesIndex, realmObjectSource.realmGet$printCopies());
        builder.addString(columnInfo.itemIDIndex, realmObjectSource.realmGet$itemID());
        builder.addString(columnInfo.dispatchBillPrinterNameIndex, realmObjectSource.realmGet$dispatchBillPrinterName());
        builder.addString(columnInfo.areaKeyLstIndex, realmObjectSource.realmGet$areaKeyLst());
        builder.addInteger(columnInfo.printWayIndex, realmObjectSource.realmGet$printWay());
        builder.addInteger(columnInfo.printerPaperSizeIndex, realmObjectSource.realmGet$printerPaperSize());
        builder.addInteger(columnInfo.printToDispatchBillIndex, realmObjectSource.realmGet$printToDispatchBill());
        builder.addString(columnInfo.printerKeyIndex, realmObjectSource.realmGet$printerKey());

        // Create the underlying object and cache it
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Recorded so that a second reference to newObject in the same operation reuses this proxy
        // instead of adding another row.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes one object as a new row with native table setters and returns its row index, without
     * creating a proxy. An object already managed by a Realm at the same path is not written
     * again; its existing row index is returned. Null string fields are skipped, leaving those
     * cells as the new row holds them.
     */
    public static long insert(Realm realm, KitchenPrintRecord object, Map<RealmModel, Long> cache) {
        // Only the path is compared here, so an object managed by a Realm at another path is
        // treated as new and gets a row in this one.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(KitchenPrintRecord.class);
        long tableNativePtr = table.getNativePtr();
        KitchenPrintRecordColumnInfo columnInfo = (KitchenPrintRecordColumnInfo) realm.getSchema().getColumnInfo(KitchenPrintRecord.class);
        // createRow adds the row and returns its index, which every native setter below addresses.
        long rowIndex = OsObject.createRow(table);
        // The object goes into cache before its fields are written, so callers see its row index
        // even while the writes are still in progress.
        cache.put(object, rowIndex);
        String realmGet$departmentKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$departmentKey();
        if (realmGet$departmentKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.departmentKeyIndex, rowIndex, realmGet$departmentKey, false);
        }
        String realmGet$departmentName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$departmentName();
        if (realmGet$departmentName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.departmentNameIndex, rowIndex, realmGet$departmentName, false);
        }
        String realmGet$dispatchBillPrinterKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$dispatchBillPrinterKey();
        if (realmGet$dispatchBillPrinterKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dispatchBillPrinterKeyIndex, rowIndex, realmGet$dispatchBillPrinterKey, false);
        }
        // Int fields are written unconditionally, since the getters return primitives and the
        // columns are required.
        Table.nativeSetLong(tableNativePtr, columnInfo.dispatchBillPrinterPaperSizeIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$dispatchBillPrinterPaperSize(), false);
        String realmGet$printerName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$printerName();
        if (realmGet$printerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printerNameIndex, rowIndex, realmGet$printerName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dispatchBillPrintCopiesIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$dispatchBillPrintCopies(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.printCopiesIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$printCopies(), false);
        String realmGet$itemID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$itemID();
        if (realmGet$itemID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemIDIndex, rowIndex, realmGet$itemID, false);
        }
        String realmGet$dispatchBillPrinterName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$dispatchBillPrinterName();
        if (realmGet$dispatchBillPrinterName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dispatchBillPrinterNameIndex, rowIndex, realmGet$dispatchBillPrinterName, false);
        }
        String realmGet$areaKeyLst = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$areaKeyLst();
        if (realmGet$areaKeyLst != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.areaKeyLstIndex, rowIndex, realmGet$areaKeyLst, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.printWayIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$printWay(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.printerPaperSizeIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$printerPaperSize(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.printToDispatchBillIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$printToDispatchBill(), false);
        String realmGet$printerKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$printerKey();
        if (realmGet$printerKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printerKeyIndex, rowIndex, realmGet$printerKey, false);
        }
        // The index returned is the one from createRow, the same value stored in cache for this
        // object.
        return rowIndex;
    }

    /**
     * Inserts each object from the iterator, looking up the table, native pointer and column info
     * once for the whole batch. Objects already in cache, whether added earlier in this loop or by
     * the caller, are skipped, so a repeated object gets one row. Managed objects of this Realm
     * are recorded with their current row index instead of being written again.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(KitchenPrintRecord.class);
        long tableNativePtr = table.getNativePtr();
        KitchenPrintRecordColumnInfo columnInfo = (KitchenPrintRecordColumnInfo) realm.getSchema().getColumnInfo(KitchenPrintRecord.class);
        KitchenPrintRecord object = null;
        while (objects.hasNext()) {
            // The cast assumes every element is a KitchenPrintRecord; an element of another model
            // type throws ClassCastException here.
            object = (KitchenPrintRecord) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$departmentKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$departmentKey();
                if (realmGet$departmentKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.departmentKeyIndex, rowIndex, realmGet$departmentKey, false);
                }
                String realmGet$departmentName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$departmentName();
                if (realmGet$departmentName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.departmentNameIndex, rowIndex, realmGet$departmentName, false);
                }
                String realmGet$dispatchBillPrinterKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$dispatchBillPrinterKey();
                if (realmGet$dispatchBillPrinterKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dispatchBillPrinterKeyIndex, rowIndex, realmGet$dispatchBillPrinterKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dispatchBillPrinterPaperSizeIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$dispatchBillPrinterPaperSize(), false);
                String realmGet$printerName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$printerName();
                if (realmGet$printerName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.printerNameIndex, rowIndex, realmGet$printerName, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dispatchBillPrintCopiesIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$dispatchBillPrintCopies(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.printCopiesIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$printCopies(), false);
                String realmGet$itemID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$itemID();
                if (realmGet$itemID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.itemIDIndex, rowIndex, realmGet$itemID, false);
                }
                String realmGet$dispatchBillPrinterName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$dispatchBillPrinterName();
                if (realmGet$dispatchBillPrinterName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dispatchBillPrinterNameIndex, rowIndex, realmGet$dispatchBillPrinterName, false);
                }
                String realmGet$areaKeyLst = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$areaKeyLst();
                if (realmGet$areaKeyLst != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.areaKeyLstIndex, rowIndex, realmGet$areaKeyLst, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.printWayIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$printWay(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.printerPaperSizeIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$printerPaperSize(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.printToDispatchBillIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$printToDispatchBill(), false);
                String realmGet$printerKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$printerKey();
                if (realmGet$printerKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.printerKeyIndex, rowIndex, realmGet$printerKey, false);
                }
            }
        }
    }

    /**
     * Same flow as insert, but null strings are written as explicit nulls with nativeSetNull
     * instead of being skipped. The schema has no primary key, so no existing row is looked up. An
     * unmanaged object always gets a newly created row; calling this twice with the same unmanaged
     * object and fresh caches yields two rows.
     */
    public static long insertOrUpdate(Realm realm, KitchenPrintRecord object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(KitchenPrintRecord.class);
        long tableNativePtr = table.getNativePtr();
        KitchenPrintRecordColumnInfo columnInfo = (KitchenPrintRecordColumnInfo) realm.getSchema().getColumnInfo(KitchenPrintRecord.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$departmentKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$departmentKey();
        if (realmGet$departmentKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.departmentKeyIndex, rowIndex, realmGet$departmentKey, false);
        } else {
            // Every null string is stored as null here, so the cell state matches the object's
            // field regardless of what the new row started with.
            Table.nativeSetNull(tableNativePtr, columnInfo.departmentKeyIndex, rowIndex, false);
        }
        String realmGet$departmentName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$departmentName();
        if (realmGet$departmentName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.departmentNameIndex, rowIndex, realmGet$departmentName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.departmentNameIndex, rowIndex, false);
        }
        String realmGet$dispatchBillPrinterKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$dispatchBillPrinterKey();
        if (realmGet$dispatchBillPrinterKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dispatchBillPrinterKeyIndex, rowIndex, realmGet$dispatchBillPrinterKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dispatchBillPrinterKeyIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dispatchBillPrinterPaperSizeIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$dispatchBillPrinterPaperSize(), false);
        String realmGet$printerName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$printerName();
        if (realmGet$printerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printerNameIndex, rowIndex, realmGet$printerName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.printerNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dispatchBillPrintCopiesIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$dispatchBillPrintCopies(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.printCopiesIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$printCopies(), false);
        String realmGet$itemID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$itemID();
        if (realmGet$itemID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemIDIndex, rowIndex, realmGet$itemID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.itemIDIndex, rowIndex, false);
        }
        String realmGet$dispatchBillPrinterName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$dispatchBillPrinterName();
        if (realmGet$dispatchBillPrinterName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dispatchBillPrinterNameIndex, rowIndex, realmGet$dispatchBillPrinterName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dispatchBillPrinterNameIndex, rowIndex, false);
        }
        String realmGet$areaKeyLst = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$areaKeyLst();
        if (realmGet$areaKeyLst != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.areaKeyLstIndex, rowIndex, realmGet$areaKeyLst, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.areaKeyLstIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.printWayIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$printWay(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.printerPaperSizeIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$printerPaperSize(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.printToDispatchBillIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$printToDispatchBill(), false);
        String realmGet$printerKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$printerKey();
        if (realmGet$printerKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printerKeyIndex, rowIndex, realmGet$printerKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.printerKeyIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache and same-path rules as the batch insert.
     * Every string column is set, either to its value or to null.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(KitchenPrintRecord.class);
        long tableNativePtr = table.getNativePtr();
        KitchenPrintRecordColumnInfo columnInfo = (KitchenPrintRecordColumnInfo) realm.getSchema().getColumnInfo(KitchenPrintRecord.class);
        KitchenPrintRecord object = null;
        while (objects.hasNext()) {
            object = (KitchenPrintRecord) objects.next();
            if(!cache.containsKey(object)) {
                // A managed object of this Realm is only recorded with its row index, not
                // rewritten, so field changes made on it are not re-applied here.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$departmentKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$departmentKey();
                if (realmGet$departmentKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.departmentKeyIndex, rowIndex, realmGet$departmentKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.departmentKeyIndex, rowIndex, false);
                }
                String realmGet$departmentName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$departmentName();
                if (realmGet$departmentName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.departmentNameIndex, rowIndex, realmGet$departmentName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.departmentNameIndex, rowIndex, false);
                }
                String realmGet$dispatchBillPrinterKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$dispatchBillPrinterKey();
                if (realmGet$dispatchBillPrinterKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dispatchBillPrinterKeyIndex, rowIndex, realmGet$dispatchBillPrinterKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dispatchBillPrinterKeyIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dispatchBillPrinterPaperSizeIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$dispatchBillPrinterPaperSize(), false);
                String realmGet$printerName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$printerName();
                if (realmGet$printerName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.printerNameIndex, rowIndex, realmGet$printerName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.printerNameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dispatchBillPrintCopiesIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$dispatchBillPrintCopies(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.printCopiesIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$printCopies(), false);
                String realmGet$itemID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$itemID();
                if (realmGet$itemID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.itemIDIndex, rowIndex, realmGet$itemID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.itemIDIndex, rowIndex, false);
                }
                String realmGet$dispatchBillPrinterName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$dispatchBillPrinterName();
                if (realmGet$dispatchBillPrinterName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dispatchBillPrinterNameIndex, rowIndex, realmGet$dispatchBillPrinterName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dispatchBillPrinterNameIndex, rowIndex, false);
                }
                String realmGet$areaKeyLst = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$areaKeyLst();
                if (realmGet$areaKeyLst != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.areaKeyLstIndex, rowIndex, realmGet$areaKeyLst, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.areaKeyLstIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.printWayIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$printWay(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.printerPaperSizeIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$printerPaperSize(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.printToDispatchBillIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$printToDispatchBill(), false);
                String realmGet$printerKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) object).realmGet$printerKey();
                if (realmGet$printerKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.printerKeyIndex, rowIndex, realmGet$printerKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.printerKeyIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Makes an unmanaged KitchenPrintRecord holding the current field values of realmObject. Depth
     * limits exist for linked objects, but this class has no link fields, so depth only decides
     * whether a copy is made. With maxDepth 0, a call at depth 0 copies and a call at depth 1
     * returns null. Null input also returns null.
     */
    public static KitchenPrintRecord createDetachedCopy(KitchenPrintRecord realmObject,
        int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        KitchenPrintRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new KitchenPrintRecord();
            // The entry records the depth at which the source was first reached, which later calls
            // compare against.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached object; refill it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: an entry cached at minDepth 2 and reached again at depth 3 is returned
                // unchanged here. Reached at depth 1 instead, it falls through, gets minDepth 1
                // and is filled again.
                return (KitchenPrintRecord)cachedObject.object;
            }
            unmanagedObject = (KitchenPrintRecord)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Values are read through realmGet$ on the source, so each read checks the source Realm's
        // validity, and are written through realmSet$ on the unmanaged copy.
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface unmanagedCopy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) unmanagedObject;
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface realmSource = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$departmentKey(realmSource.realmGet$departmentKey());
        unmanagedCopy.realmSet$departmentName(realmSource.realmGet$departmentName());
        unmanagedCopy.realmSet$dispatchBillPrinterKey(realmSource.realmGet$dispatchBillPrinterKey());
        unmanagedCopy.realmSet$dispatchBillPrinterPaperSize(realmSource.realmGet$dispatchBillPrinterPaperSize());
        unmanagedCopy.realmSet$printerName(realmSource.realmGet$printerName());
        unmanagedCopy.realmSet$dispatchBillPrintCopies(realmSource.realmGet$dispatchBillPrintCopies());
        unmanagedCopy.realmSet$printCopies(realmSource.realmGet$printCopies());
        unmanagedCopy.realmSet$itemID(realmSource.realmGet$itemID());
        unmanagedCopy.realmSet$dispatchBillPrinterName(realmSource.realmGet$dispatchBillPrinterName());
        unmanagedCopy.realmSet$areaKeyLst(realmSource.realmGet$areaKeyLst());
        unmanagedCopy.realmSet$printWay(realmSource.realmGet$printWay());
        unmanagedCopy.realmSet$printerPaperSize(realmSource.realmGet$printerPaperSize());
        unmanagedCopy.realmSet$printToDispatchBill(realmSource.realmGet$printToDispatchBill());
        unmanagedCopy.realmSet$printerKey(realmSource.realmGet$printerKey());

        // The returned object is not tied to any Realm; later changes to the stored row do not
        // reach it.
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" instead of reading fields when the proxy is no longer valid, since
     * each getter would otherwise fail its validity check. Otherwise it lists all 14 fields in
     * schema order, as in KitchenPrintRecord =
     * proxy[{departmentKey:null},{departmentName:...},...,{printerKey:null}]. Strings are printed
     * as stored and null as the text null.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("KitchenPrintRecord = proxy[");
        stringBuilder.append("{departmentKey:");
        stringBuilder.append(realmGet$departmentKey() != null ? realmGet$departmentKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{departmentName:");
        stringBuilder.append(realmGet$departmentName() != null ? realmGet$departmentName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dispatchBillPrinterKey:");
        stringBuilder.append(realmGet$dispatchBillPrinterKey() != null ? realmGet$dispatchBillPrinterKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dispatchBillPrinterPaperSize:");
        stringBuilder.append(realmGet$dispatchBillPrinterPaperSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{printerName:");
        stringBuilder.append(realmGet$printerName() != null ? realmGet$printerName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dispatchBillPrintCopies:");
        stringBuilder.append(realmGet$dispatchBillPrintCopies());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{printCopies:");
        stringBuilder.append(realmGet$printCopies());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemID:");
        stringBuilder.append(realmGet$itemID() != null ? realmGet$itemID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dispatchBillPrinterName:");
        stringBuilder.append(realmGet$dispatchBillPrinterName() != null ? realmGet$dispatchBillPrinterName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{areaKeyLst:");
        stringBuilder.append(realmGet$areaKeyLst() != null ? realmGet$areaKeyLst() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{printWay:");
        stringBuilder.append(realmGet$printWay());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{printerPaperSize:");
        stringBuilder.append(realmGet$printerPaperSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{printToDispatchBill:");
        stringBuilder.append(realmGet$printToDispatchBill());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{printerKey:");
        stringBuilder.append(realmGet$printerKey() != null ? realmGet$printerKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state that copyOrUpdate, insert and the other static methods read through the
     * RealmObjectProxy interface to find this object's Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the stored row, not its field values, so it agrees with equals and
     * stays the same while fields change. Starting from 17, each part is added after multiplying
     * the running result by 31. The row index is folded by xoring its high and low halves: index 5
     * contributes 5, and index 4294967296 contributes 1.
     */
    @Override
    public int hashCode() {
        // The Realm path and table name may be null; each then contributes 0.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share the proxy class and point at the same row index of the
     * same-named table, in a Realm at the same path. Field values are never compared. An unmanaged
     * KitchenPrintRecord is never equal to a proxy, because the class check fails.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses a getClass comparison rather than instanceof, so an instance of any other class
        // never matches.
        if (o == null || getClass() != o.getClass()) return false;

        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy aKitchenPrintRecord = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_kitchenprint_KitchenPrintRecordRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aKitchenPrintRecord.proxyState.getRealm$realm().getPath();
        // The comparison tolerates null: two null paths count as equal, while a null and a
        // non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aKitchenPrintRecord.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With the same path and table, differing row indexes mean different objects; rows 3 and 4
        // of this table are never equal.
        if (proxyState.getRow$realm().getIndex() != aKitchenPrintRecord.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
