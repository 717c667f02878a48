/*
 * Maps TableStatusRecord objects onto rows of a Realm table of the same name, with 25 columns: 17
 * nullable strings and 8 required integers. TableStatusRecordColumnInfo resolves each column's
 * index once per schema. Each accessor on a managed instance then reads or writes its bound row by
 * those indexes, after checking that the owning Realm is still usable. Static helpers move data
 * between forms: JSON objects or streams into new rows, unmanaged objects into rows through copy
 * or the lighter insert family, and managed rows back into detached plain objects. A proxy takes
 * its Realm, row and column info from a thread-local object context, so that context must be set
 * before construction, as newProxyInstance does.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tablestatus.TableStatusRecord;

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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The managed form of TableStatusRecord. Instead of holding field values, it carries a ProxyState
 * that points at one row. Reads return the row's current stored value. Writes go to the row, so
 * they need the caller to hold a Realm write transaction, as Realm requires for any row change.
 */
@SuppressWarnings("all")
public class com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy extends TableStatusRecord
    implements RealmObjectProxy, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface {

    /**
     * Holds the numeric column index of each persisted property, so accessors never look columns
     * up by name. An instance belongs to one schema. The two copy methods let the Realm make
     * mutable or immutable snapshots with identical contents.
     */
    static final class TableStatusRecordColumnInfo extends ColumnInfo {
        /**
         * Each field ending in Index holds the column position that addColumnDetails reported for
         * the property it is named after. Columns are matched by name, so the declaration order
         * here does not have to follow the table's column order.
         */
        long userInfoIndex;
        long childTableIndexIndex;
        long unionTableGroupNameIndex;
        long isTemporaryIndex;
        long isRoomIndex;
        long tableStatusIndex;
        long tableNameIndex;
        long itemIDIndex;
        long areaIDIndex;
        long areaKeyIndex;
        long lockedByIndex;
        long areaNameIndex;
        long orderTotalAmountIndex;
        long sortIndexXIndex;
        long isSelfOrderIndex;
        long clearFlagIndex;
        long saasOrderKeyIndex;
        long currPersonIndex;
        long orderCreateTimeIndex;
        long groupIDIndex;
        long tableCodeIndex;
        long defaultPersonIndex;
        long createByIndex;
        long bookOrderNoIndex;
        long shopIDIndex;
        /**
         * The highest column index of the table, as reported by the schema rather than counted
         * from the fields above. copy passes it to OsObjectBuilder as the column bound for the row
         * it builds.
         */
        long maxColumnIndexValue;

        /**
         * Resolves all 25 indexes from the live schema entry named TableStatusRecord. super(25)
         * states how many columns are about to be registered, and that matches the 25
         * addColumnDetails calls below. Adding a persisted property means raising that number and
         * adding a line here.
         */
        TableStatusRecordColumnInfo(OsSchemaInfo schemaInfo) {
            super(25);
            // The lookup uses the internal class name, the same string that getSimpleClassName and
            // ClassNameHelper return. Renaming the Java class alone therefore does not change
            // which table is used.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TableStatusRecord");
            this.userInfoIndex = addColumnDetails("userInfo", "userInfo", objectSchemaInfo);
            this.childTableIndexIndex = addColumnDetails("childTableIndex", "childTableIndex", objectSchemaInfo);
            this.unionTableGroupNameIndex = addColumnDetails("unionTableGroupName", "unionTableGroupName", objectSchemaInfo);
            this.isTemporaryIndex = addColumnDetails("isTemporary", "isTemporary", objectSchemaInfo);
            this.isRoomIndex = addColumnDetails("isRoom", "isRoom", objectSchemaInfo);
            this.tableStatusIndex = addColumnDetails("tableStatus", "tableStatus", objectSchemaInfo);
            this.tableNameIndex = addColumnDetails("tableName", "tableName", objectSchemaInfo);
            this.itemIDIndex = addColumnDetails("itemID", "itemID", objectSchemaInfo);
            this.areaIDIndex = addColumnDetails("areaID", "areaID", objectSchemaInfo);
            this.areaKeyIndex = addColumnDetails("areaKey", "areaKey", objectSchemaInfo);
            this.lockedByIndex = addColumnDetails("lockedBy", "lockedBy", objectSchemaInfo);
            this.areaNameIndex = addColumnDetails("areaName", "areaName", objectSchemaInfo);
            this.orderTotalAmountIndex = addColumnDetails("orderTotalAmount", "orderTotalAmount", objectSchemaInfo);
            this.sortIndexXIndex = addColumnDetails("sortIndexX", "sortIndexX", objectSchemaInfo);
            this.isSelfOrderIndex = addColumnDetails("isSelfOrder", "isSelfOrder", objectSchemaInfo);
            this.clearFlagIndex = addColumnDetails("clearFlag", "clearFlag", objectSchemaInfo);
            this.saasOrderKeyIndex = addColumnDetails("saasOrderKey", "saasOrderKey", objectSchemaInfo);
            this.currPersonIndex = addColumnDetails("currPerson", "currPerson", objectSchemaInfo);
            this.orderCreateTimeIndex = addColumnDetails("orderCreateTime", "orderCreateTime", objectSchemaInfo);
            this.groupIDIndex = addColumnDetails("groupID", "groupID", objectSchemaInfo);
            this.tableCodeIndex = addColumnDetails("tableCode", "tableCode", objectSchemaInfo);
            this.defaultPersonIndex = addColumnDetails("defaultPerson", "defaultPerson", objectSchemaInfo);
            this.createByIndex = addColumnDetails("createBy", "createBy", objectSchemaInfo);
            this.bookOrderNoIndex = addColumnDetails("bookOrderNo", "bookOrderNo", objectSchemaInfo);
            this.shopIDIndex = addColumnDetails("shopID", "shopID", objectSchemaInfo);
            // Read after every column is registered, straight from the schema, so it reflects the
            // table as stored rather than the count of fields in this class.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a snapshot of another instance. super records the mutability flag, then copy(src,
         * this) moves every index across so the two hold the same positions.
         */
        TableStatusRecordColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Hook the base class uses to clone. It delegates to the copy constructor, so all field
         * transfer stays in the two-argument copy method below.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new TableStatusRecordColumnInfo(this, mutable);
        }

        /**
         * Transfers every index field and maxColumnIndexValue. Both casts throw ClassCastException
         * if either argument is another ColumnInfo subclass. A field added to this class but left
         * out here would read 0 in copies, since the copy constructor sets nothing else.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TableStatusRecordColumnInfo src = (TableStatusRecordColumnInfo) rawSrc;
            final TableStatusRecordColumnInfo dst = (TableStatusRecordColumnInfo) rawDst;
            dst.userInfoIndex = src.userInfoIndex;
            dst.childTableIndexIndex = src.childTableIndexIndex;
            dst.unionTableGroupNameIndex = src.unionTableGroupNameIndex;
            dst.isTemporaryIndex = src.isTemporaryIndex;
            dst.isRoomIndex = src.isRoomIndex;
            dst.tableStatusIndex = src.tableStatusIndex;
            dst.tableNameIndex = src.tableNameIndex;
            dst.itemIDIndex = src.itemIDIndex;
            dst.areaIDIndex = src.areaIDIndex;
            dst.areaKeyIndex = src.areaKeyIndex;
            dst.lockedByIndex = src.lockedByIndex;
            dst.areaNameIndex = src.areaNameIndex;
            dst.orderTotalAmountIndex = src.orderTotalAmountIndex;
            dst.sortIndexXIndex = src.sortIndexXIndex;
            dst.isSelfOrderIndex = src.isSelfOrderIndex;
            dst.clearFlagIndex = src.clearFlagIndex;
            dst.saasOrderKeyIndex = src.saasOrderKeyIndex;
            dst.currPersonIndex = src.currPersonIndex;
            dst.orderCreateTimeIndex = src.orderCreateTimeIndex;
            dst.groupIDIndex = src.groupIDIndex;
            dst.tableCodeIndex = src.tableCodeIndex;
            dst.defaultPersonIndex = src.defaultPersonIndex;
            dst.createByIndex = src.createByIndex;
            dst.bookOrderNoIndex = src.bookOrderNoIndex;
            dst.shopIDIndex = src.shopIDIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads. getExpectedObjectSchemaInfo returns this same instance each
     * time, so the expected table shape is defined in a single place.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only by realm$injectObjectContext from the thread-local context. Every accessor
     * dereferences it, so using a proxy before injection throws NullPointerException.
     */
    private TableStatusRecordColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the bound row, the accept-default-values flag and the excluded
     * fields. It stays null until realm$injectObjectContext runs, and realmGet$proxyState hands it
     * to the static helpers.
     */
    private ProxyState<TableStatusRecord> proxyState;

    /**
     * The body only marks construction finished, so proxyState must already be non-null here.
     * realm$injectObjectContext fills it, and because the field has no initializer, a value set
     * while the superclass constructor runs is not overwritten afterwards. Until this line runs,
     * every setter takes its under-construction branch.
     */
    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info, default-value flag and excluded fields from the current
     * thread's object context into a new ProxyState. The context must be filled first, as
     * newProxyInstance does; otherwise these getters return whatever the context held before.
     */
    @Override
    public void realm$injectObjectContext() {
        // Returning early makes repeat calls harmless. Only the first call binds the proxy, and
        // later contexts are ignored.
        if (this.proxyState != null) {
            return;
        }

        // objectContext is held per thread, so a proxy can only pick up values that were set on
        // the thread that constructs it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TableStatusRecordColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<TableStatusRecord>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the userInfo cell of the bound row on each call, so it sees later committed writes to
     * that row. checkIfValid runs first, so a closed Realm or a call from the wrong thread fails
     * with an exception instead of reading the row. A null cell comes back as null.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$userInfo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userInfoIndex);
    }

    /**
     * Has two paths. While the proxy is under construction, the value is dropped unless the
     * context accepted default values. If it did, the value goes through the table with a final
     * true argument that marks it as a default. After construction, the setter validates the Realm
     * and writes through the row. newProxyInstance passes false, so any call that reaches this
     * setter while that proxy is being built leaves the row unchanged.
     */
    @Override
    public void realmSet$userInfo(String value) {
        if (proxyState.isUnderConstruction()) {
            // Ignoring the write here keeps values that copy already placed in the row from being
            // replaced during construction.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // A null string becomes a stored null. The schema allows this because userInfo is not
            // required.
            if (value == null) {
                row.getTable().setNull(columnInfo.userInfoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.userInfoIndex, row.getIndex(), value, true);
            return;
        }

        // Outside construction the Realm is validated first, so a write on a closed Realm throws
        // before touching the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userInfoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.userInfoIndex, value);
    }

    /**
     * The column holds a 64-bit integer and the cast keeps only its low 32 bits. A stored
     * 4294967297 (2^32 + 1) would read back as 1. Values written through the int setter round-trip
     * unchanged.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$childTableIndex() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.childTableIndexIndex);
    }

    /**
     * An int cannot be null, so unlike the string setters there is no setNull branch. This matches
     * the schema, which marks childTableIndex as required. The same construction gate applies as
     * for the strings.
     */
    @Override
    public void realmSet$childTableIndex(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.childTableIndexIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.childTableIndexIndex, (long) value);
    }

    /**
     * Returns null when the cell is null. That happens after an explicit null write, or after
     * insert skipped a null value for this column.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$unionTableGroupName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unionTableGroupNameIndex);
    }

    /**
     * Same construction gate as the other setters. The null branch is needed because setString
     * takes a value, while a missing value must instead mark the cell null.
     */
    @Override
    public void realmSet$unionTableGroupName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.unionTableGroupNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.unionTableGroupNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.unionTableGroupNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.unionTableGroupNameIndex, value);
    }

    /**
     * A plain integer read with no conversion to boolean. Whatever int was stored comes back, so 2
     * stays 2.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$isTemporary() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isTemporaryIndex);
    }

    /**
     * Widening int to long loses nothing, so every int written here, including negative values
     * such as -1, is stored exactly.
     */
    @Override
    public void realmSet$isTemporary(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isTemporaryIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isTemporaryIndex, (long) value);
    }

    /**
     * Integer column read through getLong and narrowed to int after the Realm validity check.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$isRoom() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isRoomIndex);
    }

    /**
     * During construction, with defaults accepted, the value is written to the table by row index
     * with the default flag set. Afterwards it goes through the row object.
     */
    @Override
    public void realmSet$isRoom(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isRoomIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isRoomIndex, (long) value);
    }

    /**
     * Each call reads the row, so two reads of tableStatus can differ if another write to this row
     * was committed and the Realm refreshed in between.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$tableStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.tableStatusIndex);
    }

    /**
     * No range check is made. Any int is stored as given, and the under-construction gate decides
     * whether it is kept during proxy creation.
     */
    @Override
    public void realmSet$tableStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.tableStatusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.tableStatusIndex, (long) value);
    }

    /**
     * Returns the value of the column called tableName. This is unrelated to the Table object's
     * own name, which hashCode and equals use.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$tableName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tableNameIndex);
    }

    /**
     * Null clears the cell instead of storing an empty string, so readers can tell an unset
     * tableName from an empty one.
     */
    @Override
    public void realmSet$tableName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tableNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.tableNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tableNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.tableNameIndex, value);
    }

    /**
     * String read of itemID. There is no primary key in this schema, so nothing here keeps itemID
     * unique across rows.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$itemID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.itemIDIndex);
    }

    /**
     * Writes itemID with the usual two paths. The construction branch addresses the cell by table,
     * column index and row index, while the normal branch goes through the Row.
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
     * Returns areaID from the bound row, or null when the nullable cell holds no value.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$areaID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.areaIDIndex);
    }

    /**
     * Null goes to setNull and any other value to setString. Both branches return straight away,
     * so exactly one write happens per call.
     */
    @Override
    public void realmSet$areaID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.areaIDIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.areaIDIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.areaIDIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.areaIDIndex, value);
    }

    /**
     * Reads the areaKey cell after the validity check. The result is the stored text, with no
     * trimming or conversion.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$areaKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.areaKeyIndex);
    }

    /**
     * Stores areaKey. During construction with defaults off, the call returns without writing, so
     * a partly built proxy cannot change the row.
     */
    @Override
    public void realmSet$areaKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.areaKeyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.areaKeyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.areaKeyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.areaKeyIndex, value);
    }

    /**
     * Returns lockedBy as stored. Nothing here enforces any locking; this accessor only reads the
     * text.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$lockedBy() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lockedByIndex);
    }

    /**
     * Writes lockedBy, or a null cell when value is null. The write happens on the row only, and
     * nothing else in this class reacts to the change.
     */
    @Override
    public void realmSet$lockedBy(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lockedByIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.lockedByIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lockedByIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lockedByIndex, value);
    }

    /**
     * String read of areaName from the column resolved in TableStatusRecordColumnInfo.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$areaName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.areaNameIndex);
    }

    /**
     * Writes areaName. The null check comes before setString in both branches because the two
     * native setters are separate calls.
     */
    @Override
    public void realmSet$areaName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.areaNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.areaNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.areaNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.areaNameIndex, value);
    }

    /**
     * Stored as text, not as a number, so nothing is rounded or reformatted. A value such as 12.50
     * written as text is returned exactly as written.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$orderTotalAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.orderTotalAmountIndex);
    }

    /**
     * Any string is accepted. Nothing here checks that the value parses as an amount.
     */
    @Override
    public void realmSet$orderTotalAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderTotalAmountIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.orderTotalAmountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orderTotalAmountIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.orderTotalAmountIndex, value);
    }

    /**
     * Integer read of sortIndexX, narrowed from the stored long.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$sortIndexX() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sortIndexXIndex);
    }

    /**
     * Stores sortIndexX. The (long) cast in the normal branch only widens, so the stored number
     * equals the argument.
     */
    @Override
    public void realmSet$sortIndexX(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sortIndexXIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sortIndexXIndex, (long) value);
    }

    /**
     * Returns isSelfOrder as an int. Any stored value comes back, not only 0 or 1.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$isSelfOrder() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isSelfOrderIndex);
    }

    /**
     * Writes isSelfOrder. As a required integer column it has no null form, so there is only the
     * construction gate and the plain write.
     */
    @Override
    public void realmSet$isSelfOrder(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isSelfOrderIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isSelfOrderIndex, (long) value);
    }

    /**
     * Text column. The stored string is returned with no interpretation as a flag value.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$clearFlag() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.clearFlagIndex);
    }

    /**
     * Writes clearFlag, mapping null to a null cell. The schema permits null because the column is
     * not required.
     */
    @Override
    public void realmSet$clearFlag(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.clearFlagIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.clearFlagIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.clearFlagIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.clearFlagIndex, value);
    }

    /**
     * Returns the saasOrderKey text. It is not indexed or a primary key in the schema built below.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$saasOrderKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.saasOrderKeyIndex);
    }

    /**
     * Writes saasOrderKey through the usual construction gate and validity check.
     */
    @Override
    public void realmSet$saasOrderKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.saasOrderKeyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.saasOrderKeyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.saasOrderKeyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.saasOrderKeyIndex, value);
    }

    /**
     * Integer read of currPerson after the Realm check.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$currPerson() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.currPersonIndex);
    }

    /**
     * Stores currPerson. Under construction with defaults accepted, the final true marks the value
     * as a default rather than an explicit set.
     */
    @Override
    public void realmSet$currPerson(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.currPersonIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.currPersonIndex, (long) value);
    }

    /**
     * Kept as a string, so no time zone handling or date parsing happens here. The text comes back
     * exactly as stored.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$orderCreateTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.orderCreateTimeIndex);
    }

    /**
     * Writes orderCreateTime as given. Callers choose the text format; this setter stores any
     * string, or null.
     */
    @Override
    public void realmSet$orderCreateTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderCreateTimeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.orderCreateTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orderCreateTimeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.orderCreateTimeIndex, value);
    }

    /**
     * Returns groupID, or null for an empty cell.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$groupID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupIDIndex);
    }

    /**
     * Writes groupID with the same null handling as the other nullable strings.
     */
    @Override
    public void realmSet$groupID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.groupIDIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.groupIDIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.groupIDIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.groupIDIndex, value);
    }

    /**
     * String read of tableCode from the bound row.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$tableCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tableCodeIndex);
    }

    /**
     * Writes tableCode. The validity check runs before the null branch, so even a null write fails
     * on a closed Realm.
     */
    @Override
    public void realmSet$tableCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tableCodeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.tableCodeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tableCodeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.tableCodeIndex, value);
    }

    /**
     * Integer read of defaultPerson, independent of currPerson. The two are separate columns.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$defaultPerson() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.defaultPersonIndex);
    }

    /**
     * Stores defaultPerson. Nothing here relates it to currPerson or checks any bound between
     * them.
     */
    @Override
    public void realmSet$defaultPerson(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.defaultPersonIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.defaultPersonIndex, (long) value);
    }

    /**
     * Returns createBy as stored text.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$createBy() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.createByIndex);
    }

    /**
     * Writes createBy, or null. During construction with defaults off, the argument is discarded.
     */
    @Override
    public void realmSet$createBy(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createByIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.createByIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createByIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.createByIndex, value);
    }

    /**
     * String read of bookOrderNo. It returns null when no value is stored.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$bookOrderNo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bookOrderNoIndex);
    }

    /**
     * Writes bookOrderNo through the same two-path setter pattern.
     */
    @Override
    public void realmSet$bookOrderNo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bookOrderNoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.bookOrderNoIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bookOrderNoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.bookOrderNoIndex, value);
    }

    /**
     * Returns shopID from the row. It is the last of the 25 columns resolved in
     * TableStatusRecordColumnInfo.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$shopID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shopIDIndex);
    }

    /**
     * Writes shopID. As in every setter, the under-construction check comes first, because the
     * Realm may not yet be ready for a validated write while the proxy is being built.
     */
    @Override
    public void realmSet$shopID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.shopIDIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.shopIDIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.shopIDIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.shopIDIndex, value);
    }

    /**
     * Describes the table this class expects: 25 persisted properties and no computed ones. The
     * three booleans after each type are primary key, indexed and required. No property is a
     * primary key or indexed; strings are not required and so nullable, and every integer is
     * required. Realm compares this description with the file's schema, so changing a type or flag
     * calls for a migration.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The counts 25 and 0 must match the number of addPersistedProperty calls below and the
        // number of computed properties, of which there are none.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TableStatusRecord", 25, 0);
        builder.addPersistedProperty("userInfo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("childTableIndex", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("unionTableGroupName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isTemporary", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isRoom", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("tableStatus", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("tableName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("itemID", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("areaID", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("areaKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lockedBy", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("areaName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("orderTotalAmount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sortIndexX", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isSelfOrder", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("clearFlag", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("saasOrderKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("currPerson", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("orderCreateTime", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("groupID", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("tableCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("defaultPerson", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("createBy", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bookOrderNo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("shopID", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Gives the shared schema description built at class load. Callers receive the same object
     * each time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh TableStatusRecordColumnInfo bound to the given schema. The constructor above
     * throws or misreads if the schema has no TableStatusRecord entry.
     */
    public static TableStatusRecordColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TableStatusRecordColumnInfo(schemaInfo);
    }

    /**
     * Returns the internal table class name, identical to ClassNameHelper.INTERNAL_CLASS_NAME and
     * the name used in the schema lookups.
     */
    public static String getSimpleClassName() {
        return "TableStatusRecord";
    }

    /**
     * Exposes the internal class name as a compile-time constant, so other code can reference it
     * without calling a method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "TableStatusRecord";
    }

    /**
     * Creates a managed row first and then fills it from the JSON, so it needs an open write
     * transaction. An exception partway through leaves the row holding the fields set so far,
     * unless the caller cancels the transaction. Only keys present in the JSON are written; absent
     * keys keep the row's initial values.
     */
    @SuppressWarnings("cast")
    public static TableStatusRecord createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
        boolean update)
        throws JSONException {
        // An empty exclude list means no field is skipped when the object is created.
        final List<String> excludeFields = Collections.<String> emptyList();
        // The true argument accepts default values, so setter calls made while this proxy is being
        // built are written to the new row.
        TableStatusRecord obj = realm.createObjectInternal(TableStatusRecord.class, true, excludeFields);
        final com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface objProxy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) obj;
        // has tests presence and isNull tests for an explicit JSON null. {"userInfo": null} stores
        // null, while JSON without a userInfo key leaves the column untouched.
        if (json.has("userInfo")) {
            if (json.isNull("userInfo")) {
                objProxy.realmSet$userInfo(null);
            } else {
                // getString converts non-string values to text, so a JSON number 5 is stored as
                // the string 5.
                objProxy.realmSet$userInfo((String) json.getString("userInfo"));
            }
        }
        // A JSON null for an integer field throws IllegalArgumentException. getInt also throws
        // JSONException for a value that is not numeric, and it truncates fractions, so 3.7
        // becomes 3.
        if (json.has("childTableIndex")) {
            if (json.isNull("childTableIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'childTableIndex' to null.");
            } else {
                objProxy.realmSet$childTableIndex((int) json.getInt("childTableIndex"));
            }
        }
        // Same pattern as userInfo: present and null clears the cell, present and non-null stores
        // its text form.
        if (json.has("unionTableGroupName")) {
            if (json.isNull("unionTableGroupName")) {
                objProxy.realmSet$unionTableGroupName(null);
            } else {
                objProxy.realmSet$unionTableGroupName((String) json.getString("unionTableGroupName"));
            }
        }
        if (json.has("isTemporary")) {
            if (json.isNull("isTemporary")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isTemporary' to null.");
            } else {
                objProxy.realmSet$isTemporary((int) json.getInt("isTemporary"));
            }
        }
        if (json.has("isRoom")) {
            if (json.isNull("isRoom")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isRoom' to null.");
            } else {
                objProxy.realmSet$isRoom((int) json.getInt("isRoom"));
            }
        }
        // Integer keys are converted with getInt, which also accepts a numeric string such as "4"
        // and stores 4.
        if (json.has("tableStatus")) {
            if (json.isNull("tableStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'tableStatus' to null.");
            } else {
                objProxy.realmSet$tableStatus((int) json.getInt("tableStatus"));
            }
        }
        // Because the row already exists when this runs, each setter call here is an immediate row
        // write, not a buffered change.
        if (json.has("tableName")) {
            if (json.isNull("tableName")) {
                objProxy.realmSet$tableName(null);
            } else {
                objProxy.realmSet$tableName((String) json.getString("tableName"));
            }
        }
        if (json.has("itemID")) {
            if (json.isNull("itemID")) {
                objProxy.realmSet$itemID(null);
            } else {
                objProxy.realmSet$itemID((String) json.getString("itemID"));
            }
        }
        if (json.has("areaID")) {
            if (json.isNull("areaID")) {
                objProxy.realmSet$areaID(null);
            } else {
                objProxy.realmSet$areaID((String) json.getString("areaID"));
            }
        }
        if (json.has("areaKey")) {
            if (json.isNull("areaKey")) {
                objProxy.realmSet$areaKey(null);
            } else {
                objProxy.realmSet$areaKey((String) json.getString("areaKey"));
            }
        }
        if (json.has("lockedBy")) {
            if (json.isNull("lockedBy")) {
                objProxy.realmSet$lockedBy(null);
            } else {
                objProxy.realmSet$lockedBy((String) json.getString("lockedBy"));
            }
        }
        if (json.has("areaName")) {
            if (json.isNull("areaName")) {
                objProxy.realmSet$areaName(null);
            } else {
                objProxy.realmSet$areaName((String) json.getString("areaName"));
            }
        }
        if (json.has("orderTotalAmount")) {
            if (json.isNull("orderTotalAmount")) {
                objProxy.realmSet$orderTotalAmount(null);
            } else {
                objProxy.realmSet$orderTotalAmount((String) json.getString("orderTotalAmount"));
            }
        }
        // A null sortIndexX aborts the whole method, and the fields set earlier remain on the new
        // row.
        if (json.has("sortIndexX")) {
            if (json.isNull("sortIndexX")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sortIndexX' to null.");
            } else {
                objProxy.realmSet$sortIndexX((int) json.getInt("sortIndexX"));
            }
        }
        if (json.has("isSelfOrder")) {
            if (json.isNull("isSelfOrder")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSelfOrder' to null.");
            } else {
                objProxy.realmSet$isSelfOrder((int) json.getInt("isSelfOrder"));
            }
        }
        if (json.has("clearFlag")) {
            if (json.isNull("clearFlag")) {
                objProxy.realmSet$clearFlag(null);
            } else {
                objProxy.realmSet$clearFlag((String) json.getString("clearFlag"));
            }
        }
        // saasOrderKey follows the nullable-string rule; there is no format check on its contents.
        if (json.has("saasOrderKey")) {
            if (json.isNull("saasOrderKey")) {
                objProxy.realmSet$saasOrderKey(null);
            } else {
                objProxy.realmSet$saasOrderKey((String) json.getString("saasOrderKey"));
            }
        }
        if (json.has("currPerson")) {
            if (json.isNull("currPerson")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'currPerson' to null.");
            } else {
                objProxy.realmSet$currPerson((int) json.getInt("currPerson"));
            }
        }
        if (json.has("orderCreateTime")) {
            if (json.isNull("orderCreateTime")) {
                objProxy.realmSet$orderCreateTime(null);
            } else {
                objProxy.realmSet$orderCreateTime((String) json.getString("orderCreateTime"));
            }
        }
        if (json.has("groupID")) {
            if (json.isNull("groupID")) {
                objProxy.realmSet$groupID(null);
            } else {
                objProxy.realmSet$groupID((String) json.getString("groupID"));
            }
        }
        if (json.has("tableCode")) {
            if (json.isNull("tableCode")) {
                objProxy.realmSet$tableCode(null);
            } else {
                objProxy.realmSet$tableCode((String) json.getString("tableCode"));
            }
        }
        // defaultPerson is the last integer key handled, and like the others it rejects JSON null.
        if (json.has("defaultPerson")) {
            if (json.isNull("defaultPerson")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'defaultPerson' to null.");
            } else {
                objProxy.realmSet$defaultPerson((int) json.getInt("defaultPerson"));
            }
        }
        if (json.has("createBy")) {
            if (json.isNull("createBy")) {
                objProxy.realmSet$createBy(null);
            } else {
                objProxy.realmSet$createBy((String) json.getString("createBy"));
            }
        }
        if (json.has("bookOrderNo")) {
            if (json.isNull("bookOrderNo")) {
                objProxy.realmSet$bookOrderNo(null);
            } else {
                objProxy.realmSet$bookOrderNo((String) json.getString("bookOrderNo"));
            }
        }
        // The last key handled. Keys in the JSON that match no field are ignored, because nothing
        // here looks at them.
        if (json.has("shopID")) {
            if (json.isNull("shopID")) {
                objProxy.realmSet$shopID(null);
            } else {
                objProxy.realmSet$shopID((String) json.getString("shopID"));
            }
        }
        // Returns the managed object itself, the same instance created at the top.
        return obj;
    }

    /**
     * Reads one JSON object into a plain unmanaged TableStatusRecord and only at the end calls
     * copyToRealm, so an exception while reading writes nothing to the Realm. Keys may come in any
     * order. Each known key is matched by name, and later duplicates overwrite earlier ones on the
     * unmanaged object.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static TableStatusRecord createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        TableStatusRecord obj = new TableStatusRecord();
        final com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface objProxy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) obj;
        // beginObject requires the reader to be positioned at a JSON object. Any other token makes
        // the reader throw.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("userInfo")) {
                // peek looks at the value without consuming it, so the null case must still
                // consume the value with skipValue.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$userInfo((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$userInfo(null);
                }
            } else if (name.equals("childTableIndex")) {
                // nextInt accepts numbers and numeric strings but throws for a value that is not
                // an exact int, such as 2.5.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$childTableIndex((int) reader.nextInt());
                } else {
                    // The null is consumed before the exception is thrown. Nothing has reached the
                    // Realm yet, because the object is still unmanaged.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'childTableIndex' to null.");
                }
            } else if (name.equals("unionTableGroupName")) {
                // On an unmanaged object these setters just store the value in memory, so the null
                // branch simply sets the field to null.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$unionTableGroupName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$unionTableGroupName(null);
                }
            } else if (name.equals("isTemporary")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isTemporary((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isTemporary' to null.");
                }
            } else if (name.equals("isRoom")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isRoom((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isRoom' to null.");
                }
            } else if (name.equals("tableStatus")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$tableStatus((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'tableStatus' to null.");
                }
            } else if (name.equals("tableName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$tableName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$tableName(null);
                }
            } else if (name.equals("itemID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$itemID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$itemID(null);
                }
            } else if (name.equals("areaID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$areaID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$areaID(null);
                }
            } else if (name.equals("areaKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$areaKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$areaKey(null);
                }
            } else if (name.equals("lockedBy")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lockedBy((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lockedBy(null);
                }
            } else if (name.equals("areaName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$areaName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$areaName(null);
                }
            } else if (name.equals("orderTotalAmount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$orderTotalAmount((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$orderTotalAmount(null);
                }
            } else if (name.equals("sortIndexX")) {
                // A JSON null for sortIndexX stops the whole import, including fields that would
                // follow it.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sortIndexX((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sortIndexX' to null.");
                }
            } else if (name.equals("isSelfOrder")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isSelfOrder((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSelfOrder' to null.");
                }
            } else if (name.equals("clearFlag")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$clearFlag((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$clearFlag(null);
                }
            } else if (name.equals("saasOrderKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$saasOrderKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$saasOrderKey(null);
                }
            } else if (name.equals("currPerson")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$currPerson((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'currPerson' to null.");
                }
            } else if (name.equals("orderCreateTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$orderCreateTime((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$orderCreateTime(null);
                }
            } else if (name.equals("groupID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$groupID(null);
                }
            } else if (name.equals("tableCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$tableCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$tableCode(null);
                }
            } else if (name.equals("defaultPerson")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$defaultPerson((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'defaultPerson' to null.");
                }
            } else if (name.equals("createBy")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$createBy((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$createBy(null);
                }
            } else if (name.equals("bookOrderNo")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$bookOrderNo((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$bookOrderNo(null);
                }
            } else if (name.equals("shopID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$shopID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$shopID(null);
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested objects and
                // arrays included, so extra fields in the input do no harm.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace. copyToRealm then needs an open write transaction
        // and returns the managed copy rather than obj.
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    /**
     * Sets the thread-local context, constructs the proxy so realm$injectObjectContext picks the
     * context up, then clears it. This order is required: constructing before set would leave
     * proxyState unfilled, and skipping clear would let a later construction on this thread bind
     * to this row.
     */
    private static com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false turns off default values, so any setter call during construction is ignored and
        // the row keeps what the caller already wrote.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(TableStatusRecord.class), false, Collections.<String>emptyList());
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy obj = new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object unchanged when it is already managed by a Realm at the same path. It
     * returns the earlier copy when the cache holds one, and otherwise makes a new row through
     * copy. Objects managed on another thread are rejected with IllegalArgumentException.
     */
    public static TableStatusRecord copyOrUpdate(Realm realm, TableStatusRecordColumnInfo columnInfo, TableStatusRecord object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so even an object from the same
                // file but a different thread is rejected.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies already made during one copy operation, so
        // an object reached twice yields one row, not two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TableStatusRecord) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Collects all 25 values from the source into an OsObjectBuilder and creates the row in one
     * step. It then wraps the row in a proxy and records it in the cache. Null strings become null
     * cells; integers are copied as they are.
     */
    public static TableStatusRecord copy(Realm realm, TableStatusRecordColumnInfo columnInfo, TableStatusRecord newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked here as well because copy can be called directly, not only through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TableStatusRecord) cachedRealmObject;
        }

        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface realmObjectSource = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) newObject;
        Table table = realm.getTable(TableStatusRecord.class);
        // maxColumnIndexValue bounds the column indexes the builder accepts. The caller's import
        // flags are passed through unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.userInfoIndex, realmObjectSource.realmGet$userInfo());
        // Integers are read through the source's accessor, so for a managed source each value
        // comes from its row.
        builder.addInteger(columnInfo.childTableIndexIndex, realmObjectSource.realmGet$childTableIndex());
        builder.addString(columnInfo.unionTableGroupNameIndex, realmObjectSource.realmGet$unionTableGroupName());
        builder.addInteger(columnInfo.isTemporaryIndex, realmObjectSource.realmGet$isTemporary());
        builder.addInteger(columnInfo.isRoomIndex, realmObjectSource.realmGet$isRoom());
        builder.addInteger(columnInfo.tableStatusIndex, realmObjectSource.realmGet$tableStatus());
        builder.addString(columnInfo.tableNameIndex, realmObjectSource.realmGet$tableName());
        builder.addString(columnInfo.itemIDIndex, realmObjectSource.realmGet$itemID());
        builder.addString(columnInfo.areaIDIndex, realmObjectSource.realmGet$areaID());
        builder.addString(columnInfo.areaKeyIndex, realmObjectSource.realmGet$areaKey());
        builder.addString(columnInfo.lockedByIndex, realmObjectSource.realmGet$lockedBy());
        builder.addString(columnInfo.areaNameIndex, realmObjectSource.realmGet$areaName());
        builder.addString(columnInfo.orderTotalAmountIndex, realmObjectSource.realmGet$orderTotalAmount());
        builder.addInteger(columnInfo.sortIndexXIndex, realmObjectSource.realmGet$sortIndexX());
        builder.addInteger(columnInfo.isSelfOrderIndex, realmObjectSource.realmGet$isSelfOrder());
        builder.addString(columnInfo.clearFlagIndex, realmObjectSource.realmGet$clearFlag());
        builder.addString(columnInfo.saasOrderKeyIndex, realmObjectSource.realmGet$saasOrderKey());
        builder.addInteger(columnInfo.currPersonIndex, realmObjectSource.realmGet$currPerson());
        builder.addString(columnInfo.orderCreateTimeIndex, realmObjectSource.realmGet$orderCreateTime());
        builder.addString(columnInfo.groupIDIndex, realmObjectSource.realmGet$groupID());
        builder.addString(columnInfo.tableCodeIndex, realmObjectSource.realmGet$tableCode());
        builder.addInteger(columnInfo.defaultPersonIndex, realmObjectSource.realmGet$defaultPerson());
        builder.addString(columnInfo.createByIndex, realmObjectSource.realmGet$createBy());
        builder.addString(columnInfo.bookOrderNoIndex, realmObjectSource.realmGet$bookOrderNo());
        builder.addString(columnInfo.shopIDIndex, realmObjectSource.realmGet$shopID());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // The row exists before the proxy is built, so newProxyInstance can bind to it with
        // defaults disabled.
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Recording source to proxy lets later lookups in the same operation return this proxy
        // instead of inserting again.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes the object as a new row without building a proxy and returns the row index. An object
     * already managed by a Realm at this path gets its existing index back, and nothing is
     * written. Null strings are skipped, so those cells are not set by this method.
     */
    public static long insert(Realm realm, TableStatusRecord object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // Only the path is compared here; there is no thread check as in copyOrUpdate.
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(TableStatusRecord.class);
        long tableNativePtr = table.getNativePtr();
        TableStatusRecordColumnInfo columnInfo = (TableStatusRecordColumnInfo) realm.getSchema().getColumnInfo(TableStatusRecord.class);
        // The new row is cached before its fields are written, so another insert in the same call
        // that meets this object finds its row.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$userInfo = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$userInfo();
        if (realmGet$userInfo != null) {
            // The final false marks an explicit value rather than a default.
            Table.nativeSetString(tableNativePtr, columnInfo.userInfoIndex, rowIndex, realmGet$userInfo, false);
        }
        // Integers are written unconditionally, because an int getter cannot yield null.
        Table.nativeSetLong(tableNativePtr, columnInfo.childTableIndexIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$childTableIndex(), false);
        String realmGet$unionTableGroupName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$unionTableGroupName();
        if (realmGet$unionTableGroupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unionTableGroupNameIndex, rowIndex, realmGet$unionTableGroupName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isTemporaryIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$isTemporary(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isRoomIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$isRoom(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.tableStatusIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$tableStatus(), false);
        String realmGet$tableName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$tableName();
        if (realmGet$tableName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tableNameIndex, rowIndex, realmGet$tableName, false);
        }
        String realmGet$itemID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$itemID();
        if (realmGet$itemID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemIDIndex, rowIndex, realmGet$itemID, false);
        }
        String realmGet$areaID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$areaID();
        if (realmGet$areaID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.areaIDIndex, rowIndex, realmGet$areaID, false);
        }
        String realmGet$areaKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$areaKey();
        if (realmGet$areaKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.areaKeyIndex, rowIndex, realmGet$areaKey, false);
        }
        String realmGet$lockedBy = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$lockedBy();
        if (realmGet$lockedBy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lockedByIndex, rowIndex, realmGet$lockedBy, false);
        }
        String realmGet$areaName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$areaName();
        if (realmGet$areaName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.areaNameIndex, rowIndex, realmGet$areaName, false);
        }
        String realmGet$orderTotalAmount = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$orderTotalAmount();
        if (realmGet$orderTotalAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderTotalAmountIndex, rowIndex, realmGet$orderTotalAmount, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexXIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$sortIndexX(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isSelfOrderIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$isSelfOrder(), false);
        String realmGet$clearFlag = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$clearFlag();
        if (realmGet$clearFlag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clearFlagIndex, rowIndex, realmGet$clearFlag, false);
        }
        String realmGet$saasOrderKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$saasOrderKey();
        if (realmGet$saasOrderKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.saasOrderKeyIndex, rowIndex, realmGet$saasOrderKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.currPersonIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$currPerson(), false);
        String realmGet$orderCreateTime = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$orderCreateTime();
        if (realmGet$orderCreateTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderCreateTimeIndex, rowIndex, realmGet$orderCreateTime, false);
        }
        String realmGet$groupID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$groupID();
        if (realmGet$groupID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIDIndex, rowIndex, realmGet$groupID, false);
        }
        String realmGet$tableCode = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$tableCode();
        if (realmGet$tableCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tableCodeIndex, rowIndex, realmGet$tableCode, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.defaultPersonIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$defaultPerson(), false);
        String realmGet$createBy = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$createBy();
        if (realmGet$createBy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createByIndex, rowIndex, realmGet$createBy, false);
        }
        String realmGet$bookOrderNo = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$bookOrderNo();
        if (realmGet$bookOrderNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bookOrderNoIndex, rowIndex, realmGet$bookOrderNo, false);
        }
        String realmGet$shopID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$shopID();
        if (realmGet$shopID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shopIDIndex, rowIndex, realmGet$shopID, false);
        }
        // The returned index is the one cached above for this object.
        return rowIndex;
    }

    /**
     * Bulk form of insert. It resolves the table, native pointer and column info once, then walks
     * the iterator. Objects already in the cache are skipped, so a duplicate in the input produces
     * one row. Objects already managed by this Realm are cached with their own row index and not
     * rewritten.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(TableStatusRecord.class);
        long tableNativePtr = table.getNativePtr();
        TableStatusRecordColumnInfo columnInfo = (TableStatusRecordColumnInfo) realm.getSchema().getColumnInfo(TableStatusRecord.class);
        // Declared outside the loop and reassigned each step. The cast throws ClassCastException
        // if the iterator yields another model type.
        TableStatusRecord object = null;
        while (objects.hasNext()) {
            object = (TableStatusRecord) objects.next();
            // With input [a, b, a] where a and b are unmanaged, two rows are created and the
            // second a is skipped because the cache already holds it.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                // The row is added and cached before its fields are filled, the same order as the
                // single-object insert.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$userInfo = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$userInfo();
                // Null strings are left unset in the bulk path too, matching the single-object
                // insert.
                if (realmGet$userInfo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userInfoIndex, rowIndex, realmGet$userInfo, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.childTableIndexIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$childTableIndex(), false);
                String realmGet$unionTableGroupName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$unionTableGroupName();
                if (realmGet$unionTableGroupName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unionTableGroupNameIndex, rowIndex, realmGet$unionTableGroupName, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.isTemporaryIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$isTemporary(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.isRoomIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$isRoom(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.tableStatusIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$tableStatus(), false);
                String realmGet$tableName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$tableName();
                if (realmGet$tableName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tableNameIndex, rowIndex, realmGet$tableName, false);
                }
                String realmGet$itemID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$itemID();
                if (realmGet$itemID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.itemIDIndex, rowIndex, realmGet$itemID, false);
                }
                String realmGet$areaID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$areaID();
                if (realmGet$areaID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.areaIDIndex, rowIndex, realmGet$areaID, false);
                }
                String realmGet$areaKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$areaKey();
                if (realmGet$areaKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.areaKeyIndex, rowIndex, realmGet$areaKey, false);
                }
                String realmGet$lockedBy = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$lockedBy();
                if (realmGet$lockedBy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lockedByIndex, rowIndex, realmGet$lockedBy, false);
                }
                String realmGet$areaName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$areaName();
                if (realmGet$areaName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.areaNameIndex, rowIndex, realmGet$areaName, false);
                }
                String realmGet$orderTotalAmount = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$orderTotalAmount();
                if (realmGet$orderTotalAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderTotalAmountIndex, rowIndex, realmGet$orderTotalAmount, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexXIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$sortIndexX(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.isSelfOrderIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$isSelfOrder(), false);
                String realmGet$clearFlag = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$clearFlag();
                if (realmGet$clearFlag != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.clearFlagIndex, rowIndex, realmGet$clearFlag, false);
                }
                String realmGet$saasOrderKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$saasOrderKey();
                if (realmGet$saasOrderKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.saasOrderKeyIndex, rowIndex, realmGet$saasOrderKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.currPersonIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$currPerson(), false);
                String realmGet$orderCreateTime = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$orderCreateTime();
                if (realmGet$orderCreateTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderCreateTimeIndex, rowIndex, realmGet$orderCreateTime, false);
                }
                String realmGet$groupID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$groupID();
                if (realmGet$groupID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.groupIDIndex, rowIndex, realmGet$groupID, false);
                }
                String realmGet$tableCode = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$tableCode();
                if (realmGet$tableCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tableCodeIndex, rowIndex, realmGet$tableCode, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.defaultPersonIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$defaultPerson(), false);
                String realmGet$createBy = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$createBy();
                if (realmGet$createBy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createByIndex, rowIndex, realmGet$createBy, false);
                }
                String realmGet$bookOrderNo = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$bookOrderNo();
                if (realmGet$bookOrderNo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bookOrderNoIndex, rowIndex, realmGet$bookOrderNo, false);
                }
                String realmGet$shopID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$shopID();
                if (realmGet$shopID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shopIDIndex, rowIndex, realmGet$shopID, false);
                }
            }
        }
    }

    /**
     * Same flow as insert, but every nullable string is written either as its value or as an
     * explicit null. The schema has no primary key, so no existing row can be matched, and an
     * unmanaged object gets a new row.
     */
    public static long insertOrUpdate(Realm realm, TableStatusRecord object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(TableStatusRecord.class);
        long tableNativePtr = table.getNativePtr();
        TableStatusRecordColumnInfo columnInfo = (TableStatusRecordColumnInfo) realm.getSchema().getColumnInfo(TableStatusRecord.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$userInfo = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$userInfo();
        if (realmGet$userInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userInfoIndex, rowIndex, realmGet$userInfo, false);
        } else {
            // The explicit null makes each cell's content depend only on the object, not on the
            // new row's initial value.
            Table.nativeSetNull(tableNativePtr, columnInfo.userInfoIndex, rowIndex, false);
        }
        // Integer fields are handled exactly as in insert.
        Table.nativeSetLong(tableNativePtr, columnInfo.childTableIndexIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$childTableIndex(), false);
        String realmGet$unionTableGroupName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$unionTableGroupName();
        if (realmGet$unionTableGroupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unionTableGroupNameIndex, rowIndex, realmGet$unionTableGroupName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unionTableGroupNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isTemporaryIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$isTemporary(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isRoomIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$isRoom(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.tableStatusIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$tableStatus(), false);
        String realmGet$tableName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$tableName();
        if (realmGet$tableName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tableNameIndex, rowIndex, realmGet$tableName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tableNameIndex, rowIndex, false);
        }
        String realmGet$itemID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$itemID();
        if (realmGet$itemID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemIDIndex, rowIndex, realmGet$itemID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.itemIDIndex, rowIndex, false);
        }
        String realmGet$areaID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$areaID();
        if (realmGet$areaID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.areaIDIndex, rowIndex, realmGet$areaID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.areaIDIndex, rowIndex, false);
        }
        String realmGet$areaKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$areaKey();
        if (realmGet$areaKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.areaKeyIndex, rowIndex, realmGet$areaKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.areaKeyIndex, rowIndex, false);
        }
        String realmGet$lockedBy = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$lockedBy();
        if (realmGet$lockedBy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lockedByIndex, rowIndex, realmGet$lockedBy, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lockedByIndex, rowIndex, false);
        }
        String realmGet$areaName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$areaName();
        if (realmGet$areaName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.areaNameIndex, rowIndex, realmGet$areaName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.areaNameIndex, rowIndex, false);
        }
        String realmGet$orderTotalAmount = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$orderTotalAmount();
        if (realmGet$orderTotalAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderTotalAmountIndex, rowIndex, realmGet$orderTotalAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderTotalAmountIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexXIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$sortIndexX(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isSelfOrderIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$isSelfOrder(), false);
        String realmGet$clearFlag = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$clearFlag();
        if (realmGet$clearFlag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clearFlagIndex, rowIndex, realmGet$clearFlag, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.clearFlagIndex, rowIndex, false);
        }
        String realmGet$saasOrderKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$saasOrderKey();
        if (realmGet$saasOrderKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.saasOrderKeyIndex, rowIndex, realmGet$saasOrderKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.saasOrderKeyIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.currPersonIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$currPerson(), false);
        String realmGet$orderCreateTime = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$orderCreateTime();
        if (realmGet$orderCreateTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderCreateTimeIndex, rowIndex, realmGet$orderCreateTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderCreateTimeIndex, rowIndex, false);
        }
        String realmGet$groupID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$groupID();
        if (realmGet$groupID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIDIndex, rowIndex, realmGet$groupID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupIDIndex, rowIndex, false);
        }
        String realmGet$tableCode = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$tableCode();
        if (realmGet$tableCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tableCodeIndex, rowIndex, realmGet$tableCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tableCodeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.defaultPersonIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$defaultPerson(), false);
        String realmGet$createBy = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$createBy();
        if (realmGet$createBy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createByIndex, rowIndex, realmGet$createBy, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createByIndex, rowIndex, false);
        }
        String realmGet$bookOrderNo = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$bookOrderNo();
        if (realmGet$bookOrderNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bookOrderNoIndex, rowIndex, realmGet$bookOrderNo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bookOrderNoIndex, rowIndex, false);
        }
        String realmGet$shopID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$shopID();
        if (realmGet$shopID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shopIDIndex, rowIndex, realmGet$shopID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shopIDIndex, rowIndex, false);
        }
        // Returns the index of the row just created and cached.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache and managed-object checks as bulk insert.
     * The difference is that every null string is written as an explicit null cell.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(TableStatusRecord.class);
        long tableNativePtr = table.getNativePtr();
        TableStatusRecordColumnInfo columnInfo = (TableStatusRecordColumnInfo) realm.getSchema().getColumnInfo(TableStatusRecord.class);
        TableStatusRecord object = null;
        while (objects.hasNext()) {
            object = (TableStatusRecord) objects.next();
            // Objects seen earlier in this call or in an earlier call that shares this cache are
            // skipped, so no second row is made for them.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                // Each new unmanaged object gets its own row, as no primary key exists to find an
                // existing one.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$userInfo = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$userInfo();
                if (realmGet$userInfo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userInfoIndex, rowIndex, realmGet$userInfo, false);
                } else {
                    // The else branch writes null so that every column of the new row is set by
                    // this loop.
                    Table.nativeSetNull(tableNativePtr, columnInfo.userInfoIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.childTableIndexIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$childTableIndex(), false);
                String realmGet$unionTableGroupName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$unionTableGroupName();
                if (realmGet$unionTableGroupName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unionTableGroupNameIndex, rowIndex, realmGet$unionTableGroupName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.unionTableGroupNameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.isTemporaryIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$isTemporary(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.isRoomIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$isRoom(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.tableStatusIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$tableStatus(), false);
                String realmGet$tableName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$tableName();
                if (realmGet$tableName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tableNameIndex, rowIndex, realmGet$tableName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tableNameIndex, rowIndex, false);
                }
                String realmGet$itemID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$itemID();
                if (realmGet$itemID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.itemIDIndex, rowIndex, realmGet$itemID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.itemIDIndex, rowIndex, false);
                }
                String realmGet$areaID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$areaID();
                if (realmGet$areaID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.areaIDIndex, rowIndex, realmGet$areaID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.areaIDIndex, rowIndex, false);
                }
                String realmGet$areaKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$areaKey();
                if (realmGet$areaKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.areaKeyIndex, rowIndex, realmGet$areaKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.areaKeyIndex, rowIndex, false);
                }
                String realmGet$lockedBy = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$lockedBy();
                if (realmGet$lockedBy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lockedByIndex, rowIndex, realmGet$lockedBy, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lockedByIndex, rowIndex, false);
                }
                String realmGet$areaName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$areaName();
                if (realmGet$areaName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.areaNameIndex, rowIndex, realmGet$areaName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.areaNameIndex, rowIndex, false);
                }
                String realmGet$orderTotalAmount = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$orderTotalAmount();
                if (realmGet$orderTotalAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderTotalAmountIndex, rowIndex, realmGet$orderTotalAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orderTotalAmountIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexXIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$sortIndexX(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.isSelfOrderIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$isSelfOrder(), false);
                String realmGet$clearFlag = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$clearFlag();
                if (realmGet$clearFlag != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.clearFlagIndex, rowIndex, realmGet$clearFlag, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.clearFlagIndex, rowIndex, false);
                }
                String realmGet$saasOrderKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$saasOrderKey();
                if (realmGet$saasOrderKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.saasOrderKeyIndex, rowIndex, realmGet$saasOrderKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.saasOrderKeyIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.currPersonIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$currPerson(), false);
                String realmGet$orderCreateTime = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$orderCreateTime();
                if (realmGet$orderCreateTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderCreateTimeIndex, rowIndex, realmGet$orderCreateTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orderCreateTimeIndex, rowIndex, false);
                }
                String realmGet$groupID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$groupID();
                if (realmGet$groupID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.groupIDIndex, rowIndex, realmGet$groupID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.groupIDIndex, rowIndex, false);
                }
                String realmGet$tableCode = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$tableCode();
                if (realmGet$tableCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tableCodeIndex, rowIndex, realmGet$tableCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tableCodeIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.defaultPersonIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$defaultPerson(), false);
                String realmGet$createBy = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$createBy();
                if (realmGet$createBy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createByIndex, rowIndex, realmGet$createBy, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createByIndex, rowIndex, false);
                }
                String realmGet$bookOrderNo = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$bookOrderNo();
                if (realmGet$bookOrderNo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bookOrderNoIndex, rowIndex, realmGet$bookOrderNo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bookOrderNoIndex, rowIndex, false);
                }
                String realmGet$shopID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) object).realmGet$shopID();
                if (realmGet$shopID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shopIDIndex, rowIndex, realmGet$shopID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.shopIDIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds a plain unmanaged TableStatusRecord holding the current values of a managed row. It
     * returns null when the source is null or currentDepth exceeds maxDepth. This class has no
     * links to other objects, so depth only decides between a copy and null.
     */
    public static TableStatusRecord createDetachedCopy(TableStatusRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // With maxDepth 0, a call at depth 0 copies, while a call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TableStatusRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new TableStatusRecord();
            // The copy is cached before its fields are filled, so a later call with the same
            // source finds it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (TableStatusRecord)cachedObject.object;
            }
            unmanagedObject = (TableStatusRecord)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface unmanagedCopy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) unmanagedObject;
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface realmSource = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface) realmObject;
        // On the unmanaged copy these setters just store values, while each getter on the managed
        // source reads its row.
        unmanagedCopy.realmSet$userInfo(realmSource.realmGet$userInfo());
        unmanagedCopy.realmSet$childTableIndex(realmSource.realmGet$childTableIndex());
        unmanagedCopy.realmSet$unionTableGroupName(realmSource.realmGet$unionTableGroupName());
        unmanagedCopy.realmSet$isTemporary(realmSource.realmGet$isTemporary());
        unmanagedCopy.realmSet$isRoom(realmSource.realmGet$isRoom());
        unmanagedCopy.realmSet$tableStatus(realmSource.realmGet$tableStatus());
        unmanagedCopy.realmSet$tableName(realmSource.realmGet$tableName());
        unmanagedCopy.realmSet$itemID(realmSource.realmGet$itemID());
        unmanagedCopy.realmSet$areaID(realmSource.realmGet$areaID());
        unmanagedCopy.realmSet$areaKey(realmSource.realmGet$areaKey());
        unmanagedCopy.realmSet$lockedBy(realmSource.realmGet$lockedBy());
        unmanagedCopy.realmSet$areaName(realmSource.realmGet$areaName());
        unmanagedCopy.realmSet$orderTotalAmount(realmSource.realmGet$orderTotalAmount());
        unmanagedCopy.realmSet$sortIndexX(realmSource.realmGet$sortIndexX());
        unmanagedCopy.realmSet$isSelfOrder(realmSource.realmGet$isSelfOrder());
        unmanagedCopy.realmSet$clearFlag(realmSource.realmGet$clearFlag());
        unmanagedCopy.realmSet$saasOrderKey(realmSource.realmGet$saasOrderKey());
        unmanagedCopy.realmSet$currPerson(realmSource.realmGet$currPerson());
        unmanagedCopy.realmSet$orderCreateTime(realmSource.realmGet$orderCreateTime());
        unmanagedCopy.realmSet$groupID(realmSource.realmGet$groupID());
        unmanagedCopy.realmSet$tableCode(realmSource.realmGet$tableCode());
        unmanagedCopy.realmSet$defaultPerson(realmSource.realmGet$defaultPerson());
        unmanagedCopy.realmSet$createBy(realmSource.realmGet$createBy());
        unmanagedCopy.realmSet$bookOrderNo(realmSource.realmGet$bookOrderNo());
        unmanagedCopy.realmSet$shopID(realmSource.realmGet$shopID());

        // Returns the cached object, so repeated calls in one pass share a single detached
        // instance per source.
        return unmanagedObject;
    }

    /**
     * Lists every field as {name:value} inside TableStatusRecord = proxy[...], with nulls shown as
     * the text null. A row with childTableIndex 3 and nothing else set starts TableStatusRecord =
     * proxy[{userInfo:null},{childTableIndex:3}, and the remaining integer fields show 0.
     */
    @Override
    public String toString() {
        // Checked first because the getters would throw on a deleted row or a closed Realm. An
        // invalid proxy prints Invalid object instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TableStatusRecord = proxy[");
        stringBuilder.append("{userInfo:");
        // Each nullable getter is called twice, once for the test and once for the value, and both
        // calls read the row.
        stringBuilder.append(realmGet$userInfo() != null ? realmGet$userInfo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{childTableIndex:");
        stringBuilder.append(realmGet$childTableIndex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unionTableGroupName:");
        stringBuilder.append(realmGet$unionTableGroupName() != null ? realmGet$unionTableGroupName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTemporary:");
        stringBuilder.append(realmGet$isTemporary());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRoom:");
        stringBuilder.append(realmGet$isRoom());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tableStatus:");
        stringBuilder.append(realmGet$tableStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tableName:");
        stringBuilder.append(realmGet$tableName() != null ? realmGet$tableName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemID:");
        stringBuilder.append(realmGet$itemID() != null ? realmGet$itemID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{areaID:");
        stringBuilder.append(realmGet$areaID() != null ? realmGet$areaID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{areaKey:");
        stringBuilder.append(realmGet$areaKey() != null ? realmGet$areaKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lockedBy:");
        stringBuilder.append(realmGet$lockedBy() != null ? realmGet$lockedBy() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{areaName:");
        stringBuilder.append(realmGet$areaName() != null ? realmGet$areaName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderTotalAmount:");
        stringBuilder.append(realmGet$orderTotalAmount() != null ? realmGet$orderTotalAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sortIndexX:");
        stringBuilder.append(realmGet$sortIndexX());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSelfOrder:");
        stringBuilder.append(realmGet$isSelfOrder());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clearFlag:");
        stringBuilder.append(realmGet$clearFlag() != null ? realmGet$clearFlag() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{saasOrderKey:");
        stringBuilder.append(realmGet$saasOrderKey() != null ? realmGet$saasOrderKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currPerson:");
        stringBuilder.append(realmGet$currPerson());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderCreateTime:");
        stringBuilder.append(realmGet$orderCreateTime() != null ? realmGet$orderCreateTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupID:");
        stringBuilder.append(realmGet$groupID() != null ? realmGet$groupID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tableCode:");
        stringBuilder.append(realmGet$tableCode() != null ? realmGet$tableCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultPerson:");
        stringBuilder.append(realmGet$defaultPerson());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createBy:");
        stringBuilder.append(realmGet$createBy() != null ? realmGet$createBy() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bookOrderNo:");
        stringBuilder.append(realmGet$bookOrderNo() != null ? realmGet$bookOrderNo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shopID:");
        stringBuilder.append(realmGet$shopID() != null ? realmGet$shopID() : "null");
        stringBuilder.append("}");
        // The bracket closes the list that the constructor text opened with proxy[.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the static helpers access to the Realm and row this proxy is bound to, which is how
     * they detect objects that are already managed.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, the table name and the row index with the usual 17/31 scheme, so
     * proxies that are equal under equals hash alike. Field values play no part.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long index is folded by XOR of its high and low halves. Index 5 contributes 5, and
        // index 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share the exact class, the Realm file path, the table name
     * and the row index. Field values are never compared, so two rows holding identical data are
     * not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means an unmanaged TableStatusRecord never equals
        // a proxy, even one holding the same values.
        if (o == null || getClass() != o.getClass()) return false;

        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy aTableStatusRecord = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTableStatusRecord.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal, and a null path against a
        // non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTableStatusRecord.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared last, after path and table name have matched.
        if (proxyState.getRow$realm().getIndex() != aTableStatusRecord.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
