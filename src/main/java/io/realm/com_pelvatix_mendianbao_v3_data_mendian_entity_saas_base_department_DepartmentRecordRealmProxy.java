/*
 * Binds the DepartmentRecord model to a Realm table. A proxy subclass reads and writes each of the
 * twelve properties directly on a stored row, using the column indexes held in
 * DepartmentRecordColumnInfo. Static helpers build the expected schema and create managed copies
 * from unmanaged objects, JSON objects or JSON streams. Other helpers bulk-insert rows through the
 * native table pointer and turn managed rows back into detached objects. A proxy works only after
 * realm$injectObjectContext has taken its realm, row and column info from the object context,
 * which newProxyInstance fills just before construction and clears just after. Writes need the
 * caller's open write transaction, as Realm requires.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.department.DepartmentRecord;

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
 * Extends DepartmentRecord so a managed object can be handed out wherever the model type is
 * expected, while every realmGet$/realmSet$ accessor is overridden to use the bound row. Two
 * proxies count as the same data when they point at the same row, and that is what equals and
 * hashCode compare.
 */
@SuppressWarnings("all")
public class com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy extends DepartmentRecord
        implements RealmObjectProxy, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface {

    /**
     * Maps each property to its column index in the opened realm's table. The indexes come from
     * the schema actually found when the realm is opened, so code must read them from here and not
     * assume a fixed order. The constructor passes 12 to the base class because twelve properties
     * are registered below.
     */
    static final class DepartmentRecordColumnInfo extends ColumnInfo {
        /**
         * One index per persisted property. Each is filled by addColumnDetails from the property
         * of the same name and is used by the accessors, copy and the insert helpers to address
         * the right column.
         */
        long departmentKeyIndex;
        long departmentNameIndex;
        long printTypeIndex;
        long printerNameIndex;
        long backupPrinterNameIndex;
        long backupPrinterKeyIndex;
        long departmentRemarkIndex;
        long departmentTypeIndex;
        long departmentLevelIndex;
        long printCopiesIndex;
        long printTotalIndex;
        long printerKeyIndex;
        /**
         * Largest column index in the table's schema. copy uses it to size the OsObjectBuilder so
         * that every index above fits.
         */
        long maxColumnIndexValue;

        DepartmentRecordColumnInfo(OsSchemaInfo schemaInfo) {
            super(12);
            // The class is looked up by the internal name "DepartmentRecord", which must match
            // INTERNAL_CLASS_NAME and the name given to the builder in
            // createExpectedObjectSchemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DepartmentRecord");
            // addColumnDetails takes the Java field name and the stored property name; for every
            // property of this class the two are the same string.
            this.departmentKeyIndex = addColumnDetails("departmentKey", "departmentKey", objectSchemaInfo);
            this.departmentNameIndex = addColumnDetails("departmentName", "departmentName", objectSchemaInfo);
            this.printTypeIndex = addColumnDetails("printType", "printType", objectSchemaInfo);
            this.printerNameIndex = addColumnDetails("printerName", "printerName", objectSchemaInfo);
            this.backupPrinterNameIndex = addColumnDetails("backupPrinterName", "backupPrinterName", objectSchemaInfo);
            this.backupPrinterKeyIndex = addColumnDetails("backupPrinterKey", "backupPrinterKey", objectSchemaInfo);
            this.departmentRemarkIndex = addColumnDetails("departmentRemark", "departmentRemark", objectSchemaInfo);
            this.departmentTypeIndex = addColumnDetails("departmentType", "departmentType", objectSchemaInfo);
            this.departmentLevelIndex = addColumnDetails("departmentLevel", "departmentLevel", objectSchemaInfo);
            this.printCopiesIndex = addColumnDetails("printCopies", "printCopies", objectSchemaInfo);
            this.printTotalIndex = addColumnDetails("printTotal", "printTotal", objectSchemaInfo);
            this.printerKeyIndex = addColumnDetails("printerKey", "printerKey", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor behind copy(boolean). The base class copies its own name-to-details
         * data, and copy(src, this) then moves the twelve indexes plus maxColumnIndexValue, which
         * the base class does not know about.
         */
        DepartmentRecordColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class request a mutable or immutable clone without knowing this subclass's
         * fields.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new DepartmentRecordColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this class, so passing the ColumnInfo of another model throws
         * ClassCastException. An index field added to the class has to be copied here as well, or
         * clones would keep it at 0 and address the wrong column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DepartmentRecordColumnInfo src = (DepartmentRecordColumnInfo) rawSrc;
            final DepartmentRecordColumnInfo dst = (DepartmentRecordColumnInfo) rawDst;
            dst.departmentKeyIndex = src.departmentKeyIndex;
            dst.departmentNameIndex = src.departmentNameIndex;
            dst.printTypeIndex = src.printTypeIndex;
            dst.printerNameIndex = src.printerNameIndex;
            dst.backupPrinterNameIndex = src.backupPrinterNameIndex;
            dst.backupPrinterKeyIndex = src.backupPrinterKeyIndex;
            dst.departmentRemarkIndex = src.departmentRemarkIndex;
            dst.departmentTypeIndex = src.departmentTypeIndex;
            dst.departmentLevelIndex = src.departmentLevelIndex;
            dst.printCopiesIndex = src.printCopiesIndex;
            dst.printTotalIndex = src.printTotalIndex;
            dst.printerKeyIndex = src.printerKeyIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads; describes the table layout this model needs, so the realm
     * can create or check the table against it.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext; every accessor reads its column index from here.
     */
    private DepartmentRecordColumnInfo columnInfo;
    /**
     * Carries the realm, row, construction flag, default-value flag and excluded fields. It stays
     * null until realm$injectObjectContext runs, so any accessor called before that throws
     * NullPointerException.
     */
    private ProxyState<DepartmentRecord> proxyState;

    /**
     * Proxies are made through newProxyInstance, not directly. This line needs proxyState to be
     * set already by realm$injectObjectContext. Marking construction finished moves every setter
     * from the default-value branch to the normal checked write on the row.
     */
    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info and the two flags from the object context prepared by
     * newProxyInstance into this proxy's own ProxyState.
     */
    @Override
    public void realm$injectObjectContext() {
        // Returns early when already injected, so a second call cannot rebind this proxy to a
        // different row.
        if (this.proxyState != null) {
            return;
        }

        // Reads the shared objectContext that newProxyInstance filled with set(...) just before
        // construction; without that step the values read here would not belong to this proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DepartmentRecordColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DepartmentRecord>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter has this shape. First, checkIfValid throws when the realm is closed or used
     * from a thread other than the one that opened it. Then the row is read at this property's
     * column index, and a null stored string comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$departmentKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.departmentKeyIndex);
    }

    /**
     * Setters work in two modes. While the proxy is still under construction, a write is either
     * dropped, when the context refuses defaults, or sent through the table with the final true
     * marking it as a default value. After construction the realm is checked and the row is
     * written directly, and null is stored as a null cell because the column is nullable.
     */
    public void realmSet$departmentKey(String value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance sets acceptDefaultValue to false, so any setter call made while an
            // existing row is being wrapped is ignored here and cannot overwrite data already
            // stored in the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through the table, so the row index has to be
            // passed explicitly instead of writing through the row object.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.departmentKeyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.departmentKeyIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Fully constructed managed proxy: the check throws if the realm is closed or accessed
        // from the wrong thread before anything is written.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.departmentKeyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.departmentKeyIndex, value);
        }
    }

    /**
     * Same checked read as realmGet$departmentKey, using departmentNameIndex.
     */
    @SuppressWarnings("cast")
    public String realmGet$departmentName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.departmentNameIndex);
    }

    /**
     * Same two-mode write as realmSet$departmentKey, using departmentNameIndex; null is accepted
     * because the column is nullable.
     */
    public void realmSet$departmentName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.departmentNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.departmentNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.departmentNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.departmentNameIndex, value);
        }
    }

    /**
     * Integer columns hold 64-bit values and are narrowed to int here, which keeps only the low 32
     * bits; a stored 4294967301 (2^32 + 5) reads back as 5.
     */
    public int realmGet$printType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.printTypeIndex);
    }

    /**
     * The column is required, so there is no null branch. The int widens to long for storage
     * without loss, so any int round-trips through this setter and the getter unchanged.
     */
    public void realmSet$printType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The final true marks this as a default-value write, just as in the string setters.
            row.getTable().setLong(columnInfo.printTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.printTypeIndex, value);
    }

    /**
     * Checked read of printerNameIndex; returns null when the cell is null.
     */
    @SuppressWarnings("cast")
    public String realmGet$printerName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.printerNameIndex);
    }

    /**
     * Same two-mode write, using printerNameIndex.
     */
    public void realmSet$printerName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.printerNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.printerNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.printerNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.printerNameIndex, value);
        }
    }

    /**
     * Checked read of backupPrinterNameIndex; a null cell comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$backupPrinterName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.backupPrinterNameIndex);
    }

    /**
     * Same two-mode write, using backupPrinterNameIndex; during construction the write is skipped
     * entirely when default values are refused.
     */
    public void realmSet$backupPrinterName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.backupPrinterNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.backupPrinterNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.backupPrinterNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.backupPrinterNameIndex, value);
        }
    }

    /**
     * Checked read of backupPrinterKeyIndex.
     */
    @SuppressWarnings("cast")
    public String realmGet$backupPrinterKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.backupPrinterKeyIndex);
    }

    /**
     * Same two-mode write, using backupPrinterKeyIndex.
     */
    public void realmSet$backupPrinterKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.backupPrinterKeyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.backupPrinterKeyIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.backupPrinterKeyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.backupPrinterKeyIndex, value);
        }
    }

    /**
     * Checked read of departmentRemarkIndex.
     */
    @SuppressWarnings("cast")
    public String realmGet$departmentRemark() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.departmentRemarkIndex);
    }

    /**
     * Same two-mode write, using departmentRemarkIndex.
     */
    public void realmSet$departmentRemark(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.departmentRemarkIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.departmentRemarkIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.departmentRemarkIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.departmentRemarkIndex, value);
        }
    }

    /**
     * Same narrowing read as realmGet$printType, using departmentTypeIndex; a required column
     * never holds null, so there is no null case.
     */
    public int realmGet$departmentType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.departmentTypeIndex);
    }

    /**
     * Same required-int write as realmSet$printType, using departmentTypeIndex.
     */
    public void realmSet$departmentType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.departmentTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.departmentTypeIndex, value);
    }

    /**
     * Narrowing read of departmentLevelIndex; only the low 32 bits of the stored value survive.
     */
    public int realmGet$departmentLevel() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.departmentLevelIndex);
    }

    /**
     * Required-int write of departmentLevelIndex, with no null branch.
     */
    public void realmSet$departmentLevel(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.departmentLevelIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.departmentLevelIndex, value);
    }

    /**
     * Narrowing read of printCopiesIndex.
     */
    public int realmGet$printCopies() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.printCopiesIndex);
    }

    /**
     * Required-int write of printCopiesIndex; negative ints are stored as they are, since nothing
     * here limits the range.
     */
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
     * Narrowing read of printTotalIndex.
     */
    public int realmGet$printTotal() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.printTotalIndex);
    }

    /**
     * Required-int write of printTotalIndex.
     */
    public void realmSet$printTotal(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.printTotalIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.printTotalIndex, value);
    }

    /**
     * Checked read of printerKeyIndex; a null cell comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$printerKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.printerKeyIndex);
    }

    /**
     * Same two-mode write as the other string setters, using printerKeyIndex.
     */
    public void realmSet$printerKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.printerKeyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.printerKeyIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.printerKeyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.printerKeyIndex, value);
        }
    }

    /**
     * Declares twelve persisted properties and no computed ones. The three flags of
     * addPersistedProperty are primary key, indexed and required. No property is a primary key or
     * indexed, the five integer properties are required and the seven strings are not. That is why
     * only the string setters and JSON readers accept null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The counts 12 and 0 size the builder for persisted and computed properties; they must
        // match the number of addPersistedProperty calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DepartmentRecord", 12, 0);
        builder.addPersistedProperty("departmentKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("departmentName", RealmFieldType.STRING, false, false, false);
        // required is true for integers, which is what makes a JSON null for printType an error in
        // both JSON readers.
        builder.addPersistedProperty("printType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("printerName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("backupPrinterName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("backupPrinterKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("departmentRemark", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("departmentType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("departmentLevel", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("printCopies", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("printTotal", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("printerKey", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the instance built at class load, so every caller gets the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column indexes against a concrete opened schema, producing the
     * DepartmentRecordColumnInfo that proxies and copy helpers use.
     */
    public static DepartmentRecordColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DepartmentRecordColumnInfo(schemaInfo);
    }

    /**
     * Must stay equal to the name used in the ColumnInfo constructor and
     * createExpectedObjectSchemaInfo, since all three look up the same table.
     */
    public static String getSimpleClassName() {
        return "DepartmentRecord";
    }

    /**
     * Exposes the same internal name as a constant for code that needs it without calling a
     * method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DepartmentRecord";
    }

    /**
     * Creates a managed row first, with default values accepted, then overwrites only the keys
     * present in the JSON. A missing key leaves its column at whatever createObjectInternal
     * stored. A JSON null for any of the five integer properties throws IllegalArgumentException
     * after the row already exists, so the caller's transaction decides whether that partly filled
     * row is kept.
     */
    @SuppressWarnings("cast")
    public static DepartmentRecord createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // An empty exclusion list lets default values be written for every column while the object
        // is created.
        final List<String> excludeFields = Collections.emptyList();
        DepartmentRecord obj = realm.createObjectInternal(DepartmentRecord.class, true, excludeFields);
        final com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface objProxy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) obj;
        if (json.has("departmentKey")) {
            if (json.isNull("departmentKey")) {
                objProxy.realmSet$departmentKey(null);
            } else {
                // getString returns a non-string JSON value in its text form, so a number 42 is
                // stored as the string "42".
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
        if (json.has("printType")) {
            if (json.isNull("printType")) {
                // The column is required, so null cannot be stored; the exception leaves whatever
                // was set for earlier keys in place on the already created row.
                throw new IllegalArgumentException("Trying to set non-nullable field 'printType' to null.");
            } else {
                // getInt converts numbers and numeric strings and drops any fraction, so both 3.9
                // and "3" give 3; a non-numeric value throws JSONException.
                objProxy.realmSet$printType((int) json.getInt("printType"));
            }
        }
        if (json.has("printerName")) {
            if (json.isNull("printerName")) {
                objProxy.realmSet$printerName(null);
            } else {
                objProxy.realmSet$printerName((String) json.getString("printerName"));
            }
        }
        if (json.has("backupPrinterName")) {
            if (json.isNull("backupPrinterName")) {
                objProxy.realmSet$backupPrinterName(null);
            } else {
                objProxy.realmSet$backupPrinterName((String) json.getString("backupPrinterName"));
            }
        }
        if (json.has("backupPrinterKey")) {
            if (json.isNull("backupPrinterKey")) {
                objProxy.realmSet$backupPrinterKey(null);
            } else {
                objProxy.realmSet$backupPrinterKey((String) json.getString("backupPrinterKey"));
            }
        }
        if (json.has("departmentRemark")) {
            if (json.isNull("departmentRemark")) {
                objProxy.realmSet$departmentRemark(null);
            } else {
                objProxy.realmSet$departmentRemark((String) json.getString("departmentRemark"));
            }
        }
        if (json.has("departmentType")) {
            if (json.isNull("departmentType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'departmentType' to null.");
            } else {
                objProxy.realmSet$departmentType((int) json.getInt("departmentType"));
            }
        }
        if (json.has("departmentLevel")) {
            if (json.isNull("departmentLevel")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'departmentLevel' to null.");
            } else {
                objProxy.realmSet$departmentLevel((int) json.getInt("departmentLevel"));
            }
        }
        if (json.has("printCopies")) {
            if (json.isNull("printCopies")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'printCopies' to null.");
            } else {
                objProxy.realmSet$printCopies((int) json.getInt("printCopies"));
            }
        }
        if (json.has("printTotal")) {
            if (json.isNull("printTotal")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'printTotal' to null.");
            } else {
                objProxy.realmSet$printTotal((int) json.getInt("printTotal"));
            }
        }
        if (json.has("printerKey")) {
            if (json.isNull("printerKey")) {
                objProxy.realmSet$printerKey(null);
            } else {
                objProxy.realmSet$printerKey((String) json.getString("printerKey"));
            }
        }
        return obj;
    }

    /**
     * Reads the whole JSON object into an unmanaged DepartmentRecord, then turns it into a managed
     * object in one copyToRealm call. If parsing fails partway, no row is created. Names not
     * listed here are skipped, and a name that appears twice is applied twice, so the last value
     * wins.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static DepartmentRecord createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Plain constructor, so this object is not tied to any row until copyToRealm at the end.
        DepartmentRecord obj = new DepartmentRecord();
        final com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface objProxy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("departmentKey")) {
                // peek chooses the branch without consuming the value; a null still has to be
                // consumed by skipValue so the reader moves on to the next name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$departmentKey((String) reader.nextString());
                } else {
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
            } else if (name.equals("printType")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt accepts numbers and numeric strings whose value is exactly an int,
                    // so 7 and 7.0 work but 7.5 throws NumberFormatException.
                    objProxy.realmSet$printType((int) reader.nextInt());
                } else {
                    // The null is consumed before the throw, so the reader is not left positioned
                    // on the value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'printType' to null.");
                }
            } else if (name.equals("printerName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$printerName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$printerName(null);
                }
            } else if (name.equals("backupPrinterName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$backupPrinterName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$backupPrinterName(null);
                }
            } else if (name.equals("backupPrinterKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$backupPrinterKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$backupPrinterKey(null);
                }
            } else if (name.equals("departmentRemark")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$departmentRemark((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$departmentRemark(null);
                }
            } else if (name.equals("departmentType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$departmentType((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'departmentType' to null.");
                }
            } else if (name.equals("departmentLevel")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$departmentLevel((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'departmentLevel' to null.");
                }
            } else if (name.equals("printCopies")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$printCopies((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'printCopies' to null.");
                }
            } else if (name.equals("printTotal")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$printTotal((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'printTotal' to null.");
                }
            } else if (name.equals("printerKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$printerKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$printerKey(null);
                }
            } else {
                // An unknown name is skipped together with its whole value, including nested
                // objects or arrays.
                reader.skipValue();
            }
        }
        // endObject expects every member to have been consumed, which the loop guarantees by
        // reading or skipping each value.
        reader.endObject();
        // Returns the managed copy that copyToRealm creates; the unmanaged obj built above is not
        // returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy. The object context is filled just before construction so
     * realm$injectObjectContext can find the realm, row and column info. It is cleared right after
     * so a later construction cannot pick up this row.
     */
    private static com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false refuses default values, so setter calls made during construction leave the row's
        // stored contents untouched; no fields are excluded.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DepartmentRecord.class), false, Collections.<String> emptyList());
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy obj = new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed DepartmentRecord for object and reuses what already exists where it can.
     * An object already managed by the same realm file comes back unchanged. One already copied
     * earlier in this operation comes back from the cache. Anything else is passed to copy.
     */
    public static DepartmentRecord copyOrUpdate(Realm realm, DepartmentRecordColumnInfo columnInfo, DepartmentRecord object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // A managed object from a realm opened on another thread cannot be read here, so
                // it is rejected with IllegalArgumentException rather than copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the same stored data, so no copy is made; a managed
                // object from a different path falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to copies made during the current operation, so an object
        // reached twice results in one row, not two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DepartmentRecord) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Collects all twelve values in an OsObjectBuilder and creates the row with a single
     * createNewObject call, so the new row appears with every column set at once. The cache is
     * checked again because this public method can also be called directly.
     */
    public static DepartmentRecord copy(Realm realm, DepartmentRecordColumnInfo columnInfo, DepartmentRecord newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DepartmentRecord) cachedRealmObject;
        }

        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface realmObjectSource = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) newObject;

        Table table = realm.getTable(DepartmentRecord.class);
        // flags carries the ImportFlag set from the caller; maxColumnIndexValue sizes the builder
        // so it can hold any column index.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.departmentKeyIndex, realmObjectSource.realmGet$departmentKey());
        builder.addString(columnInfo.departmentNameIndex, realmObjectSource.realmGet$departmentName());
        builder.addInteger(columnInfo.printTypeIndex, realmObjectSource.realmGet$printType());
        builder.addString(columnInfo.printerNameIndex, realmObjectSource.realmGet$printerName());
        builder.addString(columnInfo.backupPrinterNameIndex, realmObjectSource.realmGet$backupPrinterName());
        builder.addString(columnInfo.backupPrinterKeyIndex, realmObjectSource.realmGet$backupPrinterKey());
        builder.addString(columnInfo.departmentRemarkIndex, realmObjectSource.realmGet$departmentRemark());
        builder.addInteger(columnInfo.departmentTypeIndex, realmObjectSource.realmGet$departmentType());
        builder.addInteger(columnInfo.departmentLevelIndex, realmObjectSource.realmGet$departmentLevel());
        builder.addInteger(columnInfo.printCopiesIndex, realmObjectSource.realmGet$printCopies());
        builder.addInteger(columnInfo.printTotalIndex, realmObjectSource.realmGet$printTotal());
        builder.addString(columnInfo.printerKeyIndex, realmObjectSource.realmGet$printerKey());

        // Create the underlying object and cache it
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Recording the copy lets later references to the same source object in this call chain
        // reuse this row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object into a new row through the native table pointer, bypassing the proxy
     * accessors, and returns its row index. An object already managed by this realm file gets its
     * existing index back and no new row. A null string is not written, so that column keeps the
     * value a new row starts with.
     */
    public static long insert(Realm realm, DepartmentRecord object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // The existing managed row is left exactly as it is; only its index is reported.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(DepartmentRecord.class);
        long tableNativePtr = table.getNativePtr();
        DepartmentRecordColumnInfo columnInfo = (DepartmentRecordColumnInfo) realm.getSchema().getColumnInfo(DepartmentRecord.class);
        long rowIndex = OsObject.createRow(table);
        // The cache entry is added before the values are written and maps the source object to its
        // new row index for the caller.
        cache.put(object, rowIndex);
        String realmGet$departmentKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$departmentKey();
        if (realmGet$departmentKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.departmentKeyIndex, rowIndex, realmGet$departmentKey, false);
        }
        String realmGet$departmentName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$departmentName();
        if (realmGet$departmentName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.departmentNameIndex, rowIndex, realmGet$departmentName, false);
        }
        // Integer properties are written unconditionally because they cannot be null; the final
        // false marks the write as not being a default value.
        Table.nativeSetLong(tableNativePtr, columnInfo.printTypeIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$printType(), false);
        String realmGet$printerName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$printerName();
        if (realmGet$printerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printerNameIndex, rowIndex, realmGet$printerName, false);
        }
        String realmGet$backupPrinterName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$backupPrinterName();
        if (realmGet$backupPrinterName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backupPrinterNameIndex, rowIndex, realmGet$backupPrinterName, false);
        }
        String realmGet$backupPrinterKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$backupPrinterKey();
        if (realmGet$backupPrinterKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backupPrinterKeyIndex, rowIndex, realmGet$backupPrinterKey, false);
        }
        String realmGet$departmentRemark = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$departmentRemark();
        if (realmGet$departmentRemark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.departmentRemarkIndex, rowIndex, realmGet$departmentRemark, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.departmentTypeIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$departmentType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.departmentLevelIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$departmentLevel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.printCopiesIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$printCopies(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.printTotalIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$printTotal(), false);
        String realmGet$printerKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$printerKey();
        if (realmGet$printerKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printerKeyIndex, rowIndex, realmGet$printerKey, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer and column info are looked up once for the
     * whole iterator. Objects already in the cache are skipped, so an instance that appears twice
     * gives one row. Objects managed by this realm file are recorded with their existing index and
     * not inserted again.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DepartmentRecord.class);
        long tableNativePtr = table.getNativePtr();
        DepartmentRecordColumnInfo columnInfo = (DepartmentRecordColumnInfo) realm.getSchema().getColumnInfo(DepartmentRecord.class);
        // Each element is cast to DepartmentRecord, so an iterator holding another model type
        // throws ClassCastException.
        DepartmentRecord object = null;
        while (objects.hasNext()) {
            object = (DepartmentRecord) objects.next();
            // Already handled in this call chain, either earlier in this loop or by a previous
            // call that shares the cache.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // Each remaining object gets a brand-new row, filled the same way as in the
            // single-object insert.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$departmentKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$departmentKey();
            if (realmGet$departmentKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.departmentKeyIndex, rowIndex, realmGet$departmentKey, false);
            }
            String realmGet$departmentName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$departmentName();
            if (realmGet$departmentName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.departmentNameIndex, rowIndex, realmGet$departmentName, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.printTypeIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$printType(), false);
            String realmGet$printerName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$printerName();
            if (realmGet$printerName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.printerNameIndex, rowIndex, realmGet$printerName, false);
            }
            String realmGet$backupPrinterName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$backupPrinterName();
            if (realmGet$backupPrinterName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.backupPrinterNameIndex, rowIndex, realmGet$backupPrinterName, false);
            }
            String realmGet$backupPrinterKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$backupPrinterKey();
            if (realmGet$backupPrinterKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.backupPrinterKeyIndex, rowIndex, realmGet$backupPrinterKey, false);
            }
            String realmGet$departmentRemark = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$departmentRemark();
            if (realmGet$departmentRemark != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.departmentRemarkIndex, rowIndex, realmGet$departmentRemark, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.departmentTypeIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$departmentType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.departmentLevelIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$departmentLevel(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.printCopiesIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$printCopies(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.printTotalIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$printTotal(), false);
            String realmGet$printerKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$printerKey();
            if (realmGet$printerKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.printerKeyIndex, rowIndex, realmGet$printerKey, false);
            }
        }
    }

    /**
     * Same flow as insert, except that each null string is written explicitly with nativeSetNull.
     * With no primary key to match on, every object not already managed by this realm gets a
     * freshly created row rather than an updated one.
     */
    public static long insertOrUpdate(Realm realm, DepartmentRecord object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(DepartmentRecord.class);
        long tableNativePtr = table.getNativePtr();
        DepartmentRecordColumnInfo columnInfo = (DepartmentRecordColumnInfo) realm.getSchema().getColumnInfo(DepartmentRecord.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$departmentKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$departmentKey();
        if (realmGet$departmentKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.departmentKeyIndex, rowIndex, realmGet$departmentKey, false);
        } else {
            // The null is written explicitly, so the cell ends up null whatever value a new row
            // starts with.
            Table.nativeSetNull(tableNativePtr, columnInfo.departmentKeyIndex, rowIndex, false);
        }
        String realmGet$departmentName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$departmentName();
        if (realmGet$departmentName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.departmentNameIndex, rowIndex, realmGet$departmentName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.departmentNameIndex, rowIndex, false);
        }
        // A required integer is always written, whatever its value, including 0.
        Table.nativeSetLong(tableNativePtr, columnInfo.printTypeIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$printType(), false);
        String realmGet$printerName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$printerName();
        if (realmGet$printerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printerNameIndex, rowIndex, realmGet$printerName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.printerNameIndex, rowIndex, false);
        }
        String realmGet$backupPrinterName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$backupPrinterName();
        if (realmGet$backupPrinterName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backupPrinterNameIndex, rowIndex, realmGet$backupPrinterName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.backupPrinterNameIndex, rowIndex, false);
        }
        String realmGet$backupPrinterKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$backupPrinterKey();
        if (realmGet$backupPrinterKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backupPrinterKeyIndex, rowIndex, realmGet$backupPrinterKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.backupPrinterKeyIndex, rowIndex, false);
        }
        String realmGet$departmentRemark = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$departmentRemark();
        if (realmGet$departmentRemark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.departmentRemarkIndex, rowIndex, realmGet$departmentRemark, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.departmentRemarkIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.departmentTypeIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$departmentType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.departmentLevelIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$departmentLevel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.printCopiesIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$printCopies(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.printTotalIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$printTotal(), false);
        String realmGet$printerKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$printerKey();
        if (realmGet$printerKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printerKeyIndex, rowIndex, realmGet$printerKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.printerKeyIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It shares the cache and same-realm skipping of the batch
     * insert and writes nulls explicitly like the single-object insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DepartmentRecord.class);
        long tableNativePtr = table.getNativePtr();
        DepartmentRecordColumnInfo columnInfo = (DepartmentRecordColumnInfo) realm.getSchema().getColumnInfo(DepartmentRecord.class);
        DepartmentRecord object = null;
        while (objects.hasNext()) {
            object = (DepartmentRecord) objects.next();
            // Skips objects this call chain has already written or recorded, so each instance maps
            // to exactly one row index.
            if(cache.containsKey(object)) {
                continue;
            }
            // A managed object from the same realm file keeps its row and values; only its index
            // goes into the cache.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$departmentKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$departmentKey();
            if (realmGet$departmentKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.departmentKeyIndex, rowIndex, realmGet$departmentKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.departmentKeyIndex, rowIndex, false);
            }
            String realmGet$departmentName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$departmentName();
            if (realmGet$departmentName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.departmentNameIndex, rowIndex, realmGet$departmentName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.departmentNameIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.printTypeIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$printType(), false);
            String realmGet$printerName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$printerName();
            if (realmGet$printerName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.printerNameIndex, rowIndex, realmGet$printerName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.printerNameIndex, rowIndex, false);
            }
            String realmGet$backupPrinterName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$backupPrinterName();
            if (realmGet$backupPrinterName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.backupPrinterNameIndex, rowIndex, realmGet$backupPrinterName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.backupPrinterNameIndex, rowIndex, false);
            }
            String realmGet$backupPrinterKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$backupPrinterKey();
            if (realmGet$backupPrinterKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.backupPrinterKeyIndex, rowIndex, realmGet$backupPrinterKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.backupPrinterKeyIndex, rowIndex, false);
            }
            String realmGet$departmentRemark = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$departmentRemark();
            if (realmGet$departmentRemark != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.departmentRemarkIndex, rowIndex, realmGet$departmentRemark, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.departmentRemarkIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.departmentTypeIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$departmentType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.departmentLevelIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$departmentLevel(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.printCopiesIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$printCopies(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.printTotalIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$printTotal(), false);
            String realmGet$printerKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) object).realmGet$printerKey();
            if (realmGet$printerKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.printerKeyIndex, rowIndex, realmGet$printerKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.printerKeyIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged DepartmentRecord holding the same values as a managed one. The cache,
     * keyed by the source object, keeps each copy with the smallest depth at which it was reached.
     * Returns null beyond maxDepth or for a null source. With maxDepth 2, a first visit at depth 2
     * creates and fills a copy with minDepth 2, a later visit at depth 1 refills that same copy
     * and lowers minDepth to 1, and a visit at depth 3 returns null.
     */
    public static DepartmentRecord createDetachedCopy(DepartmentRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DepartmentRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DepartmentRecord();
            // The new copy is cached before its fields are filled, so a later visit to this source
            // reuses the same instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DepartmentRecord)cachedObject.object;
            }
            // Refilling the existing instance instead of creating a new one keeps every holder of
            // this copy pointing at the same object.
            unmanagedObject = (DepartmentRecord)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface unmanagedCopy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) unmanagedObject;
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface realmSource = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxyInterface) realmObject;
        // Each getter reads the managed row, so the source must still be valid on this thread; the
        // twelve values are then set on the unmanaged copy.
        unmanagedCopy.realmSet$departmentKey(realmSource.realmGet$departmentKey());
        unmanagedCopy.realmSet$departmentName(realmSource.realmGet$departmentName());
        unmanagedCopy.realmSet$printType(realmSource.realmGet$printType());
        unmanagedCopy.realmSet$printerName(realmSource.realmGet$printerName());
        unmanagedCopy.realmSet$backupPrinterName(realmSource.realmGet$backupPrinterName());
        unmanagedCopy.realmSet$backupPrinterKey(realmSource.realmGet$backupPrinterKey());
        unmanagedCopy.realmSet$departmentRemark(realmSource.realmGet$departmentRemark());
        unmanagedCopy.realmSet$departmentType(realmSource.realmGet$departmentType());
        unmanagedCopy.realmSet$departmentLevel(realmSource.realmGet$departmentLevel());
        unmanagedCopy.realmSet$printCopies(realmSource.realmGet$printCopies());
        unmanagedCopy.realmSet$printTotal(realmSource.realmGet$printTotal());
        unmanagedCopy.realmSet$printerKey(realmSource.realmGet$printerKey());

        return unmanagedObject;
    }

    /**
     * Prints every property in declaration order, as DepartmentRecord =
     * proxy[{departmentKey:A},{departmentName:null},{printType:1},...]. A deleted row or closed
     * realm yields "Invalid object" before any getter can throw.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DepartmentRecord = proxy[");
        stringBuilder.append("{departmentKey:");
        // Each string getter is called twice, once for the null test and once for the value; a
        // null string prints as the text null.
        stringBuilder.append(realmGet$departmentKey() != null ? realmGet$departmentKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{departmentName:");
        stringBuilder.append(realmGet$departmentName() != null ? realmGet$departmentName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{printType:");
        // Integer properties are appended directly since they cannot be null.
        stringBuilder.append(realmGet$printType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{printerName:");
        stringBuilder.append(realmGet$printerName() != null ? realmGet$printerName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backupPrinterName:");
        stringBuilder.append(realmGet$backupPrinterName() != null ? realmGet$backupPrinterName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backupPrinterKey:");
        stringBuilder.append(realmGet$backupPrinterKey() != null ? realmGet$backupPrinterKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{departmentRemark:");
        stringBuilder.append(realmGet$departmentRemark() != null ? realmGet$departmentRemark() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{departmentType:");
        stringBuilder.append(realmGet$departmentType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{departmentLevel:");
        stringBuilder.append(realmGet$departmentLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{printCopies:");
        stringBuilder.append(realmGet$printCopies());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{printTotal:");
        stringBuilder.append(realmGet$printTotal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{printerKey:");
        stringBuilder.append(realmGet$printerKey() != null ? realmGet$printerKey() : "null");
        stringBuilder.append("}");
        // Closes the bracket opened in the StringBuilder's initial text; the last property has no
        // trailing comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the library access to this proxy's realm and row; the result is null before injection.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the realm path, table name and row index with the 17 and 31 scheme so that proxies
     * equal under equals hash alike. The long index is folded by xor of its two halves. A row
     * index of 5 stays 5, while 4294967298 (2^32 + 2) becomes 2^32 + 3 and then 3 after the int
     * cast.
     */
    @Override
    public int hashCode() {
        // proxyState is used directly, so calling this on a proxy that was never injected throws
        // NullPointerException.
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
     * Two proxies are equal when they point at the same row: same realm path, same table name and
     * same row index. Field values are not compared, so two rows with identical data are not
     * equal. Because getClass must match exactly, an unmanaged DepartmentRecord never equals a
     * proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy aDepartmentRecord = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_department_DepartmentRecordRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDepartmentRecord.proxyState.getRealm$realm().getPath();
        // Null-safe comparison in which two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDepartmentRecord.proxyState.getRow$realm().getTable().getName();
        // Table names are compared in the same null-safe way, so rows of different tables with the
        // same index stay distinct.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, once path and table agree, because a row index only identifies a row
        // within one table.
        if (proxyState.getRow$realm().getIndex() != aDepartmentRecord.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
