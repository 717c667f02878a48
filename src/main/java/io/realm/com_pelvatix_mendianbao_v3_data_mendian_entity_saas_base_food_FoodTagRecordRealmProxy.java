/*
 * Maps the FoodTagRecord model onto a Realm table row: each realmGet$/realmSet$ accessor reads or
 * writes one column of the row held in proxyState, addressed through column indices that
 * FoodTagRecordColumnInfo resolves once from the live schema. The static half moves data between
 * forms: createExpectedObjectSchemaInfo declares the fourteen stored columns, the JSON readers
 * fill a record field by field, copy/copyOrUpdate and the insert family write unmanaged records
 * into new rows, and createDetachedCopy reads a row back into a plain record. A proxy only works
 * after realm$injectObjectContext has taken its realm, row and column info from the thread-local
 * BaseRealm.objectContext, which newProxyInstance fills just before construction and clears right
 * after. equals and hashCode treat two proxies as the same when they point at the same realm path,
 * table and row index, whatever their field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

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

public class com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy extends com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord
    implements RealmObjectProxy, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface {

    /**
     * Caches the native column index of every persisted FoodTagRecord field so that accessors,
     * OsObjectBuilder and the native insert calls can address columns by number instead of looking
     * up names on each access.
     */
    static final class FoodTagRecordColumnInfo extends ColumnInfo {
        long actionTimeIndex;
        long paramsJsonIndex;
        long groupIDIndex;
        long foodIDsIndex;
        long isActiveIndex;
        long tagNameIndex;
        long tagDescIndex;
        long itemIDIndex;
        long createByIndex;
        long foodCountIndex;
        long tagTypeIndex;
        long actionIndex;
        long shopIDIndex;
        long userVisableIndex;
        /**
         * Highest column index reported by the schema; copy passes it to OsObjectBuilder as the
         * size of the value buffer it allocates for one row.
         */
        long maxColumnIndexValue;

        /**
         * Resolves every field to its column in the "FoodTagRecord" object schema; super(14) sizes
         * the base mapping for exactly the fourteen addColumnDetails calls that follow, so adding
         * a field means raising this count too. Each call passes the Java field name and the
         * stored column name, which are identical here.
         */
        FoodTagRecordColumnInfo(OsSchemaInfo schemaInfo) {
            super(14);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FoodTagRecord");
            this.actionTimeIndex = addColumnDetails("actionTime", "actionTime", objectSchemaInfo);
            this.paramsJsonIndex = addColumnDetails("paramsJson", "paramsJson", objectSchemaInfo);
            this.groupIDIndex = addColumnDetails("groupID", "groupID", objectSchemaInfo);
            this.foodIDsIndex = addColumnDetails("foodIDs", "foodIDs", objectSchemaInfo);
            this.isActiveIndex = addColumnDetails("isActive", "isActive", objectSchemaInfo);
            this.tagNameIndex = addColumnDetails("tagName", "tagName", objectSchemaInfo);
            this.tagDescIndex = addColumnDetails("tagDesc", "tagDesc", objectSchemaInfo);
            this.itemIDIndex = addColumnDetails("itemID", "itemID", objectSchemaInfo);
            this.createByIndex = addColumnDetails("createBy", "createBy", objectSchemaInfo);
            this.foodCountIndex = addColumnDetails("foodCount", "foodCount", objectSchemaInfo);
            this.tagTypeIndex = addColumnDetails("tagType", "tagType", objectSchemaInfo);
            this.actionIndex = addColumnDetails("action", "action", objectSchemaInfo);
            this.shopIDIndex = addColumnDetails("shopID", "shopID", objectSchemaInfo);
            this.userVisableIndex = addColumnDetails("userVisable", "userVisable", objectSchemaInfo);
            // Read only after all columns are registered, so it reflects the full schema of the
            // table.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a copy of another column info with the given mutability; the base constructor
         * copies the shared mapping, and copy(src, this) then fills the fourteen index fields and
         * the max index that the base class does not know about.
         */
        FoodTagRecordColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Hook used by the base class when it needs a mutable or frozen duplicate; it delegates to
         * the copying constructor above.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new FoodTagRecordColumnInfo(this, mutable);
        }

        /**
         * Field-by-field transfer of every index; both arguments must be FoodTagRecordColumnInfo
         * or the casts throw ClassCastException. A field missing from this list would silently
         * keep its old index in the destination.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FoodTagRecordColumnInfo src = (FoodTagRecordColumnInfo) rawSrc;
            final FoodTagRecordColumnInfo dst = (FoodTagRecordColumnInfo) rawDst;
            dst.actionTimeIndex = src.actionTimeIndex;
            dst.paramsJsonIndex = src.paramsJsonIndex;
            dst.groupIDIndex = src.groupIDIndex;
            dst.foodIDsIndex = src.foodIDsIndex;
            dst.isActiveIndex = src.isActiveIndex;
            dst.tagNameIndex = src.tagNameIndex;
            dst.tagDescIndex = src.tagDescIndex;
            dst.itemIDIndex = src.itemIDIndex;
            dst.createByIndex = src.createByIndex;
            dst.foodCountIndex = src.foodCountIndex;
            dst.tagTypeIndex = src.tagTypeIndex;
            dst.actionIndex = src.actionIndex;
            dst.shopIDIndex = src.shopIDIndex;
            dst.userVisableIndex = src.userVisableIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Column indices for the realm this proxy belongs to; set once in realm$injectObjectContext
     * and read by every accessor.
     */
    private FoodTagRecordColumnInfo columnInfo;
    /**
     * Holds the realm, row, construction flag, default-value flag and excluded fields for this
     * managed object; every accessor goes through it.
     */
    private ProxyState<com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord> proxyState;
    /**
     * Built once when the class loads, so every caller of getExpectedObjectSchemaInfo shares the
     * same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Package-private so that instances come from newProxyInstance or the realm's object factory.
     * proxyState must already be non-null when this body runs, meaning realm$injectObjectContext
     * has to have been called first; otherwise this line throws NullPointerException.
     */
    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy() {
        // Ends the construction phase; from here on setters write straight to the row instead of
        // going through the default-value path.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row and column info that the caller placed in the
     * thread-local object context. The early return makes a second call harmless, so a proxy stays
     * attached to the row it first received even if the context changes later.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The context holds a general ColumnInfo; the cast relies on the caller having stored the
        // FoodTagRecord entry from the schema, as newProxyInstance does.
        this.columnInfo = (FoodTagRecordColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Copied from the context so setters called during construction know whether to keep or
        // drop default values; newProxyInstance passes false here.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter follows the same two steps: check the realm, then read the column by its cached
     * index from the row in proxyState.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$actionTime() {
        // checkIfValid comes before the row read so that a closed or unusable realm fails here
        // rather than inside the native row access.
        proxyState.getRealm$realm().checkIfValid();
        // Returns null when the nullable actionTime column holds null; no conversion or trimming
        // is applied to the stored text.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.actionTimeIndex);
    }

    /**
     * Every string setter has two paths. While the proxy is still under construction the write
     * counts as a default value and is kept only if the context allowed defaults. After
     * construction the realm is checked and the row is written directly, with null turned into
     * setNull.
     */
    @Override
    public void realmSet$actionTime(String value) {
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, as newProxyInstance sets it, writes made during
            // construction are dropped so the values already stored in the row are not
            // overwritten.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through the row's Table with a trailing true,
            // which marks the value as a default rather than an ordinary change.
            Row row = proxyState.getRow$realm();
            // Null must go through setNull because setString has no null form; the column is
            // declared nullable, so this succeeds.
            if (value == null) {
                row.getTable().setNull(columnInfo.actionTimeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.actionTimeIndex, row.getIndex(), value, true);
            return;
        }
        // The validity check is done only on the post-construction path, because the construction
        // path uses the row reached through the context directly.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.actionTimeIndex);
            return;
        }
        // An empty string is stored as an empty string and not as null; only a Java null reaches
        // setNull.
        proxyState.getRow$realm().setString(columnInfo.actionTimeIndex, value);
    }

    /**
     * Reads paramsJson as plain text; nothing here parses it, so whatever text was stored comes
     * back unchanged, including malformed content.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$paramsJson() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.paramsJsonIndex);
    }

    /**
     * Same two-path write as realmSet$actionTime, aimed at paramsJsonIndex; the text is stored
     * without any validation of its content.
     */
    @Override
    public void realmSet$paramsJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.paramsJsonIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.paramsJsonIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.paramsJsonIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.paramsJsonIndex, value);
    }

    /**
     * Reads the nullable groupID string; a row that never had groupID set and one set to null both
     * return null here.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$groupID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupIDIndex);
    }

    /**
     * Writes groupID; null and "" remain distinct stored values because only null takes the
     * setNull branch.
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
     * Returns foodIDs as one string value exactly as stored; any splitting of it is left to
     * callers.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$foodIDs() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.foodIDsIndex);
    }

    /**
     * Writes foodIDs as a single string column through the same default-value or direct-write
     * branches as the other string fields.
     */
    @Override
    public void realmSet$foodIDs(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.foodIDsIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.foodIDsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.foodIDsIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.foodIDsIndex, value);
    }

    /**
     * The INTEGER column is read as a long and narrowed to int. A stored value outside the int
     * range wraps: 4294967297 (2^32 + 1) comes back as 1. Values written through realmSet$isActive
     * are ints, so they read back unchanged.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$isActive() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isActiveIndex);
    }

    /**
     * Unlike the string setters there is no null branch: the parameter is a primitive int and the
     * column is declared required, so every write is a setLong.
     */
    @Override
    public void realmSet$isActive(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The int widens to long for setLong; with the trailing true the value is recorded as
            // a default during construction.
            row.getTable().setLong(columnInfo.isActiveIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isActiveIndex, value);
    }

    /**
     * Reads the nullable tagName column; the getter does not substitute an empty string for null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$tagName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tagNameIndex);
    }

    /**
     * Writes tagName; during construction the value is kept only when the context accepted
     * defaults, otherwise it is discarded without error.
     */
    @Override
    public void realmSet$tagName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tagNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.tagNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tagNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.tagNameIndex, value);
    }

    /**
     * Reads the nullable tagDesc column as stored.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$tagDesc() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tagDescIndex);
    }

    /**
     * Writes tagDesc with the same null handling as the other string columns: null becomes
     * setNull, everything else setString.
     */
    @Override
    public void realmSet$tagDesc(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tagDescIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.tagDescIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tagDescIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.tagDescIndex, value);
    }

    /**
     * Reads itemID as a string; the column is declared without primary key or index, so nothing
     * here or in the schema forces it to be unique.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$itemID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.itemIDIndex);
    }

    /**
     * Writes itemID; since the column is neither primary key nor indexed, two rows may hold the
     * same itemID.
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
     * Reads the nullable createBy string.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$createBy() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.createByIndex);
    }

    /**
     * Writes createBy; once construction is over, a closed realm makes checkIfValid fail before
     * anything is written.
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
     * foodCount is a STRING column, so the getter returns text such as "12" and not a number;
     * callers must parse it themselves.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$foodCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.foodCountIndex);
    }

    /**
     * Stores foodCount as text without checking that it is numeric, so "12" and "abc" are both
     * accepted.
     */
    @Override
    public void realmSet$foodCount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.foodCountIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.foodCountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.foodCountIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.foodCountIndex, value);
    }

    /**
     * Reads the nullable tagType string.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$tagType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tagTypeIndex);
    }

    /**
     * Writes tagType through the shared construction-time and direct-write branches.
     */
    @Override
    public void realmSet$tagType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tagTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.tagTypeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tagTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.tagTypeIndex, value);
    }

    /**
     * Reads the nullable action string column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$action() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.actionIndex);
    }

    /**
     * Writes action; null is stored as a real null rather than as an empty string.
     */
    @Override
    public void realmSet$action(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.actionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.actionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.actionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.actionIndex, value);
    }

    /**
     * Reads shopID; as with the other IDs the column has no uniqueness rule in the schema declared
     * below.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$shopID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shopIDIndex);
    }

    /**
     * Writes shopID through the same two branches as the other string setters.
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
     * Reads userVisable the same way as isActive: long narrowed to int, with the same wrap for
     * values outside the int range.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$userVisable() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.userVisableIndex);
    }

    /**
     * Writes userVisable; no null branch, because the column is required and the parameter is a
     * primitive.
     */
    @Override
    public void realmSet$userVisable(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.userVisableIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.userVisableIndex, value);
    }

    /**
     * Declares the table layout this proxy expects: 14 persisted properties and 0 computed ones.
     * The arguments after the type are primary-key, indexed and required flags, so no column is a
     * key or indexed, the twelve STRING columns accept null, and the two INTEGER columns are
     * required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The counts here must match the number of addPersistedProperty calls below and the 14
        // passed to the column info constructor.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FoodTagRecord", 14, 0);
        builder.addPersistedProperty("actionTime", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("paramsJson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("groupID", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("foodIDs", RealmFieldType.STRING, false, false, false);
        // Marked required (last argument true), which is why both JSON readers reject a null
        // isActive instead of storing it.
        builder.addPersistedProperty("isActive", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("tagName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("tagDesc", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("itemID", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("createBy", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("foodCount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("tagType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("action", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("shopID", RealmFieldType.STRING, false, false, false);
        // Required for the same reason as isActive; JSON null for userVisable throws
        // IllegalArgumentException.
        builder.addPersistedProperty("userVisable", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared schema built once at class load; callers get the same object on each
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indices against a live schema; the result is what the accessors and insert
     * methods later read from.
     */
    public static FoodTagRecordColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FoodTagRecordColumnInfo(schemaInfo);
    }

    /**
     * Name of the table and model in the schema; it matches the name used in the schema builder
     * and column info lookup.
     */
    public static String getSimpleClassName() {
        return "FoodTagRecord";
    }

    /**
     * Exposes the same internal table name as a compile-time constant for code that needs it
     * without calling a method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "FoodTagRecord";
    }

    /**
     * Always creates a new managed object (acceptDefaultValue true) and then copies each key
     * present in the JSON through the setters. Keys that are absent leave the object's defaults in
     * place. A key present with JSON null clears a string field but throws for the two required
     * int fields. Keys not listed are ignored.
     */
    public static com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // No fields are excluded, so every default value of the new object is kept until a JSON
        // key overrides it.
        final List<String> excludeFields = Collections.<String> emptyList();
        // Passes true for acceptDefaultValue, so defaults applied while the proxy is being built
        // are written to the row, unlike in newProxyInstance.
        com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord obj = realm.createObjectInternal(com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord.class, true, excludeFields);
        final com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface objProxy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) obj;
        // has() distinguishes a missing key, which leaves the field alone, from a key present with
        // JSON null, which sets null; {"actionTime": null} clears the field while {} keeps the
        // default.
        if (json.has("actionTime")) {
            if (json.isNull("actionTime")) {
                objProxy.realmSet$actionTime(null);
            } else {
                objProxy.realmSet$actionTime((String) json.getString("actionTime"));
            }
        }
        if (json.has("paramsJson")) {
            if (json.isNull("paramsJson")) {
                objProxy.realmSet$paramsJson(null);
            } else {
                objProxy.realmSet$paramsJson((String) json.getString("paramsJson"));
            }
        }
        if (json.has("groupID")) {
            if (json.isNull("groupID")) {
                objProxy.realmSet$groupID(null);
            } else {
                objProxy.realmSet$groupID((String) json.getString("groupID"));
            }
        }
        if (json.has("foodIDs")) {
            if (json.isNull("foodIDs")) {
                objProxy.realmSet$foodIDs(null);
            } else {
                objProxy.realmSet$foodIDs((String) json.getString("foodIDs"));
            }
        }
        // A null here throws after the fields above have already been written to the new object,
        // so a partial object can remain in the realm; the caller's transaction decides what
        // happens to it.
        if (json.has("isActive")) {
            if (json.isNull("isActive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isActive' to null.");
            } else {
                // getInt returns an int; the cast is a no-op kept for uniformity with the other
                // numeric setters.
                objProxy.realmSet$isActive((int) json.getInt("isActive"));
            }
        }
        if (json.has("tagName")) {
            if (json.isNull("tagName")) {
                objProxy.realmSet$tagName(null);
            } else {
                objProxy.realmSet$tagName((String) json.getString("tagName"));
            }
        }
        if (json.has("tagDesc")) {
            if (json.isNull("tagDesc")) {
                objProxy.realmSet$tagDesc(null);
            } else {
                objProxy.realmSet$tagDesc((String) json.getString("tagDesc"));
            }
        }
        if (json.has("itemID")) {
            if (json.isNull("itemID")) {
                objProxy.realmSet$itemID(null);
            } else {
                objProxy.realmSet$itemID((String) json.getString("itemID"));
            }
        }
        if (json.has("createBy")) {
            if (json.isNull("createBy")) {
                objProxy.realmSet$createBy(null);
            } else {
                objProxy.realmSet$createBy((String) json.getString("createBy"));
            }
        }
        // foodCount is read with getString because the column is text, so the stored form is
        // whatever text that call produces.
        if (json.has("foodCount")) {
            if (json.isNull("foodCount")) {
                objProxy.realmSet$foodCount(null);
            } else {
                objProxy.realmSet$foodCount((String) json.getString("foodCount"));
            }
        }
        if (json.has("tagType")) {
            if (json.isNull("tagType")) {
                objProxy.realmSet$tagType(null);
            } else {
                objProxy.realmSet$tagType((String) json.getString("tagType"));
            }
        }
        if (json.has("action")) {
            if (json.isNull("action")) {
                objProxy.realmSet$action(null);
            } else {
                objProxy.realmSet$action((String) json.getString("action"));
            }
        }
        if (json.has("shopID")) {
            if (json.isNull("shopID")) {
                objProxy.realmSet$shopID(null);
            } else {
                objProxy.realmSet$shopID((String) json.getString("shopID"));
            }
        }
        // Same required-field rule as isActive: a present-but-null userVisable aborts the whole
        // import with IllegalArgumentException.
        if (json.has("userVisable")) {
            if (json.isNull("userVisable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userVisable' to null.");
            } else {
                objProxy.realmSet$userVisable((int) json.getInt("userVisable"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged FoodTagRecord and only then copies it into the
     * realm, so a parse error before the end leaves nothing stored. Unknown keys are skipped; if a
     * key appears twice, the later value wins because each occurrence just calls the setter again.
     */
    @TargetApi(11)
    public static com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // A plain unmanaged instance, filled first and persisted at the end by copyToRealm; it is
        // cast to the proxy interface so the same realmSet$ calls can be used on it.
        com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord obj = new com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord();
        final com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface objProxy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) obj;
        // Expects the reader to be positioned at the start of an object; any other token makes
        // beginObject throw.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("actionTime")) {
                // peek lets the code tell JSON null apart from a value before consuming it, since
                // nextString would throw on a null token.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$actionTime((String) reader.nextString());
                } else {
                    // The null token must be consumed with skipValue so the reader advances to the
                    // next name before the field is set to null.
                    reader.skipValue();
                    objProxy.realmSet$actionTime(null);
                }
            } else if (name.equals("paramsJson")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$paramsJson((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$paramsJson(null);
                }
            } else if (name.equals("groupID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$groupID(null);
                }
            } else if (name.equals("foodIDs")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$foodIDs((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$foodIDs(null);
                }
            } else if (name.equals("isActive")) {
                // For required ints the null token is consumed before throwing, so the reader is
                // left past the value; a non-numeric token instead makes nextInt throw
                // NumberFormatException.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isActive' to null.");
                } else {
                    objProxy.realmSet$isActive((int) reader.nextInt());
                }
            } else if (name.equals("tagName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$tagName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$tagName(null);
                }
            } else if (name.equals("tagDesc")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$tagDesc((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$tagDesc(null);
                }
            } else if (name.equals("itemID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$itemID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$itemID(null);
                }
            } else if (name.equals("createBy")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$createBy((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$createBy(null);
                }
            } else if (name.equals("foodCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$foodCount((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$foodCount(null);
                }
            } else if (name.equals("tagType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$tagType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$tagType(null);
                }
            } else if (name.equals("action")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$action((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$action(null);
                }
            } else if (name.equals("shopID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$shopID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$shopID(null);
                }
            } else if (name.equals("userVisable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'userVisable' to null.");
                } else {
                    objProxy.realmSet$userVisable((int) reader.nextInt());
                }
            } else {
                // Keys that do not match any field are consumed whole, nested objects and arrays
                // included, so the loop can continue with the next name.
                reader.skipValue();
            }
        }
        // Must balance beginObject; it throws if the object is not closed where expected.
        reader.endObject();
        // copyToRealm creates the managed row and returns the managed instance, not the unmanaged
        // obj built above.
        return realm.copyToRealm(obj);
    }

    /**
     * Creates a proxy for an existing row by placing the realm, row and column info in the
     * thread-local context that realm$injectObjectContext reads during construction, then clearing
     * it. The false flag means defaults applied during construction are dropped, so the row's
     * stored values are kept.
     */
    private static com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord.class), false, Collections.<String>emptyList());
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy obj = new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy();
        // Clearing right after construction keeps a later, unrelated construction on this thread
        // from picking up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object unchanged if it is already managed by a realm with the same path. A
     * managed object from a realm on another thread is rejected with IllegalArgumentException.
     * Otherwise an earlier copy from the same operation is reused through the cache, and only new
     * objects are copied. The update flag is only passed through.
     */
    public static com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord copyOrUpdate(Realm realm, FoodTagRecordColumnInfo columnInfo, com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // Compared before the path check, so an object from the same file but a different
                // thread's realm instance is still refused.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the object already lives in this realm, so no new row is created
                // and the caller gets back the very instance it passed.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies already made during this copy run, so an
        // object reached twice is copied once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes every field of a source record into one new row in a single OsObjectBuilder pass,
     * wraps that row in a fresh proxy and records the pair in the cache. Null strings are passed
     * to the builder as null; the two int fields are always written.
     */
    public static com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord copy(Realm realm, FoodTagRecordColumnInfo columnInfo, com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here because copy can be called directly without copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord) cachedRealmObject;
        }

        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface realmObjectSource = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) newObject;

        Table table = realm.getTable(com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord.class);
        // The builder needs the highest column index to size its value buffer; the import flags
        // are handed on unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.actionTimeIndex, realmObjectSource.realmGet$actionTime());
        builder.addString(columnInfo.paramsJsonIndex, realmObjectSource.realmGet$paramsJson());
        builder.addString(columnInfo.groupIDIndex, realmObjectSource.realmGet$groupID());
        builder.addString(columnInfo.foodIDsIndex, realmObjectSource.realmGet$foodIDs());
        builder.addInteger(columnInfo.isActiveIndex, realmObjectSource.realmGet$isActive());
        builder.addString(columnInfo.tagNameIndex, realmObjectSource.realmGet$tagName());
        builder.addString(columnInfo.tagDescIndex, realmObjectSource.realmGet$tagDesc());
        builder.addString(columnInfo.itemIDIndex, realmObjectSource.realmGet$itemID());
        builder.addString(columnInfo.createByIndex, realmObjectSource.realmGet$createBy());
        builder.addString(columnInfo.foodCountIndex, realmObjectSource.realmGet$foodCount());
        builder.addString(columnInfo.tagTypeIndex, realmObjectSource.realmGet$tagType());
        builder.addString(columnInfo.actionIndex, realmObjectSource.realmGet$action());
        builder.addString(columnInfo.shopIDIndex, realmObjectSource.realmGet$shopID());
        builder.addInteger(columnInfo.userVisableIndex, realmObjectSource.realmGet$userVisable());

        // Create the underlying object and cache its proxy
        Row row = builder.createNewObject();
        // newProxyInstance attaches the new proxy to the row just created without letting
        // construction-time defaults overwrite the values written above.
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Recorded after the row exists, so later lookups of the same source object in this
        // operation get this proxy back.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one record as a new row straight through native table calls and returns its row
     * index. If the object is already managed by a realm with this path, its existing row index is
     * returned and nothing is written. Null strings are skipped, leaving those columns as the new
     * row created them.
     */
    public static long insert(Realm realm, com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // Only the path is compared here, not the thread, unlike copyOrUpdate.
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord.class);
        // The native table pointer is fetched once and reused for every column write below.
        long tableNativePtr = table.getNativePtr();
        FoodTagRecordColumnInfo columnInfo = (FoodTagRecordColumnInfo) realm.getSchema().getColumnInfo(com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord.class);
        // A new row is always created: the schema has no primary key, so there is no existing row
        // to look up.
        long rowIndex = OsObject.createRow(table);
        // Recorded before the fields are written so that the caller's map already links this
        // object to its row index.
        cache.put(object, rowIndex);
        String realmGet$actionTime = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$actionTime();
        if (realmGet$actionTime != null) {
            // The trailing false marks the write as an ordinary value, not a default.
            Table.nativeSetString(tableNativePtr, columnInfo.actionTimeIndex, rowIndex, realmGet$actionTime, false);
        }
        String realmGet$paramsJson = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$paramsJson();
        if (realmGet$paramsJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paramsJsonIndex, rowIndex, realmGet$paramsJson, false);
        }
        String realmGet$groupID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$groupID();
        if (realmGet$groupID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIDIndex, rowIndex, realmGet$groupID, false);
        }
        String realmGet$foodIDs = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$foodIDs();
        if (realmGet$foodIDs != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.foodIDsIndex, rowIndex, realmGet$foodIDs, false);
        }
        // Required int columns are written unconditionally; the int getter cannot return null.
        Table.nativeSetLong(tableNativePtr, columnInfo.isActiveIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$isActive(), false);
        String realmGet$tagName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$tagName();
        if (realmGet$tagName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tagNameIndex, rowIndex, realmGet$tagName, false);
        }
        String realmGet$tagDesc = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$tagDesc();
        if (realmGet$tagDesc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tagDescIndex, rowIndex, realmGet$tagDesc, false);
        }
        String realmGet$itemID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$itemID();
        if (realmGet$itemID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemIDIndex, rowIndex, realmGet$itemID, false);
        }
        String realmGet$createBy = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$createBy();
        if (realmGet$createBy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createByIndex, rowIndex, realmGet$createBy, false);
        }
        String realmGet$foodCount = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$foodCount();
        if (realmGet$foodCount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.foodCountIndex, rowIndex, realmGet$foodCount, false);
        }
        String realmGet$tagType = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$tagType();
        if (realmGet$tagType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tagTypeIndex, rowIndex, realmGet$tagType, false);
        }
        String realmGet$action = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$action();
        if (realmGet$action != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actionIndex, rowIndex, realmGet$action, false);
        }
        String realmGet$shopID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$shopID();
        if (realmGet$shopID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shopIDIndex, rowIndex, realmGet$shopID, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.userVisableIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$userVisable(), false);
        // The index returned is the one stored in the cache above.
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer and column info are looked up once for the
     * whole iterator. An object already present in the cache is skipped, so one instance appearing
     * twice in the iterator produces a single row. Every element must be a FoodTagRecord or the
     * cast throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord.class);
        long tableNativePtr = table.getNativePtr();
        FoodTagRecordColumnInfo columnInfo = (FoodTagRecordColumnInfo) realm.getSchema().getColumnInfo(com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord.class);
        com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord object = null;
        while (objects.hasNext()) {
            object = (com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord) objects.next();
            // Objects already mapped, whether by an earlier element or by the caller, are not
            // written again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this realm path is cached with its existing row index
                    // and no new row is created for it.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each uncached, unmanaged object gets a brand-new row, as in the single-object
                // insert.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$actionTime = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$actionTime();
                // As in single insert, null strings are skipped and those columns keep the values
                // the new row was created with.
                if (realmGet$actionTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.actionTimeIndex, rowIndex, realmGet$actionTime, false);
                }
                String realmGet$paramsJson = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$paramsJson();
                if (realmGet$paramsJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paramsJsonIndex, rowIndex, realmGet$paramsJson, false);
                }
                String realmGet$groupID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$groupID();
                if (realmGet$groupID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.groupIDIndex, rowIndex, realmGet$groupID, false);
                }
                String realmGet$foodIDs = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$foodIDs();
                if (realmGet$foodIDs != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.foodIDsIndex, rowIndex, realmGet$foodIDs, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.isActiveIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$isActive(), false);
                String realmGet$tagName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$tagName();
                if (realmGet$tagName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tagNameIndex, rowIndex, realmGet$tagName, false);
                }
                String realmGet$tagDesc = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$tagDesc();
                if (realmGet$tagDesc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tagDescIndex, rowIndex, realmGet$tagDesc, false);
                }
                String realmGet$itemID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$itemID();
                if (realmGet$itemID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.itemIDIndex, rowIndex, realmGet$itemID, false);
                }
                String realmGet$createBy = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$createBy();
                if (realmGet$createBy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createByIndex, rowIndex, realmGet$createBy, false);
                }
                String realmGet$foodCount = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$foodCount();
                if (realmGet$foodCount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.foodCountIndex, rowIndex, realmGet$foodCount, false);
                }
                String realmGet$tagType = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$tagType();
                if (realmGet$tagType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tagTypeIndex, rowIndex, realmGet$tagType, false);
                }
                String realmGet$action = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$action();
                if (realmGet$action != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.actionIndex, rowIndex, realmGet$action, false);
                }
                String realmGet$shopID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$shopID();
                if (realmGet$shopID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shopIDIndex, rowIndex, realmGet$shopID, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.userVisableIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$userVisable(), false);
            }
        }
    }

    /**
     * Same flow as single insert, but null strings are written explicitly with nativeSetNull
     * instead of being skipped. With no primary key in the schema there is nothing to match on, so
     * an unmanaged object always gets a new row rather than updating an existing one.
     */
    public static long insertOrUpdate(Realm realm, com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // A managed object from a realm with this path is returned by its current row index
            // without any write.
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord.class);
        long tableNativePtr = table.getNativePtr();
        FoodTagRecordColumnInfo columnInfo = (FoodTagRecordColumnInfo) realm.getSchema().getColumnInfo(com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord.class);
        // A fresh row every time; no search for an existing row is made.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$actionTime = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$actionTime();
        if (realmGet$actionTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actionTimeIndex, rowIndex, realmGet$actionTime, false);
        } else {
            // The explicit null write is the difference from insert: the column ends up null
            // whatever the new row held before.
            Table.nativeSetNull(tableNativePtr, columnInfo.actionTimeIndex, rowIndex, false);
        }
        String realmGet$paramsJson = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$paramsJson();
        if (realmGet$paramsJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paramsJsonIndex, rowIndex, realmGet$paramsJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paramsJsonIndex, rowIndex, false);
        }
        String realmGet$groupID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$groupID();
        if (realmGet$groupID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIDIndex, rowIndex, realmGet$groupID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupIDIndex, rowIndex, false);
        }
        String realmGet$foodIDs = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$foodIDs();
        if (realmGet$foodIDs != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.foodIDsIndex, rowIndex, realmGet$foodIDs, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.foodIDsIndex, rowIndex, false);
        }
        // Ints are written unconditionally in both insert and insertOrUpdate, so the two methods
        // differ only in how null strings are handled.
        Table.nativeSetLong(tableNativePtr, columnInfo.isActiveIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$isActive(), false);
        String realmGet$tagName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$tagName();
        if (realmGet$tagName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tagNameIndex, rowIndex, realmGet$tagName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tagNameIndex, rowIndex, false);
        }
        String realmGet$tagDesc = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$tagDesc();
        if (realmGet$tagDesc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tagDescIndex, rowIndex, realmGet$tagDesc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tagDescIndex, rowIndex, false);
        }
        String realmGet$itemID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$itemID();
        if (realmGet$itemID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemIDIndex, rowIndex, realmGet$itemID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.itemIDIndex, rowIndex, false);
        }
        String realmGet$createBy = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$createBy();
        if (realmGet$createBy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createByIndex, rowIndex, realmGet$createBy, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createByIndex, rowIndex, false);
        }
        String realmGet$foodCount = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$foodCount();
        if (realmGet$foodCount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.foodCountIndex, rowIndex, realmGet$foodCount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.foodCountIndex, rowIndex, false);
        }
        String realmGet$tagType = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$tagType();
        if (realmGet$tagType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tagTypeIndex, rowIndex, realmGet$tagType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tagTypeIndex, rowIndex, false);
        }
        String realmGet$action = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$action();
        if (realmGet$action != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actionIndex, rowIndex, realmGet$action, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.actionIndex, rowIndex, false);
        }
        String realmGet$shopID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$shopID();
        if (realmGet$shopID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shopIDIndex, rowIndex, realmGet$shopID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shopIDIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.userVisableIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$userVisable(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same cache-based skipping as batch insert; each
     * uncached, unmanaged object gets a new row with null strings written as explicit nulls.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord.class);
        long tableNativePtr = table.getNativePtr();
        FoodTagRecordColumnInfo columnInfo = (FoodTagRecordColumnInfo) realm.getSchema().getColumnInfo(com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord.class);
        com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord object = null;
        while (objects.hasNext()) {
            object = (com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord) objects.next();
            // Duplicates in the iterator are caught here, so one instance listed twice yields one
            // row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Already-managed objects from this realm path are mapped to their current row
                    // and skipped.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$actionTime = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$actionTime();
                if (realmGet$actionTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.actionTimeIndex, rowIndex, realmGet$actionTime, false);
                } else {
                    // Explicit null keeps the column null regardless of the new row's initial
                    // value, matching the single-object form.
                    Table.nativeSetNull(tableNativePtr, columnInfo.actionTimeIndex, rowIndex, false);
                }
                String realmGet$paramsJson = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$paramsJson();
                if (realmGet$paramsJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paramsJsonIndex, rowIndex, realmGet$paramsJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.paramsJsonIndex, rowIndex, false);
                }
                String realmGet$groupID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$groupID();
                if (realmGet$groupID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.groupIDIndex, rowIndex, realmGet$groupID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.groupIDIndex, rowIndex, false);
                }
                String realmGet$foodIDs = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$foodIDs();
                if (realmGet$foodIDs != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.foodIDsIndex, rowIndex, realmGet$foodIDs, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.foodIDsIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.isActiveIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$isActive(), false);
                String realmGet$tagName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$tagName();
                if (realmGet$tagName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tagNameIndex, rowIndex, realmGet$tagName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tagNameIndex, rowIndex, false);
                }
                String realmGet$tagDesc = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$tagDesc();
                if (realmGet$tagDesc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tagDescIndex, rowIndex, realmGet$tagDesc, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tagDescIndex, rowIndex, false);
                }
                String realmGet$itemID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$itemID();
                if (realmGet$itemID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.itemIDIndex, rowIndex, realmGet$itemID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.itemIDIndex, rowIndex, false);
                }
                String realmGet$createBy = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$createBy();
                if (realmGet$createBy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createByIndex, rowIndex, realmGet$createBy, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createByIndex, rowIndex, false);
                }
                String realmGet$foodCount = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$foodCount();
                if (realmGet$foodCount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.foodCountIndex, rowIndex, realmGet$foodCount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.foodCountIndex, rowIndex, false);
                }
                String realmGet$tagType = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$tagType();
                if (realmGet$tagType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tagTypeIndex, rowIndex, realmGet$tagType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tagTypeIndex, rowIndex, false);
                }
                String realmGet$action = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$action();
                if (realmGet$action != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.actionIndex, rowIndex, realmGet$action, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.actionIndex, rowIndex, false);
                }
                String realmGet$shopID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$shopID();
                if (realmGet$shopID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shopIDIndex, rowIndex, realmGet$shopID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.shopIDIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.userVisableIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) object).realmGet$userVisable(), false);
            }
        }
    }

    /**
     * Builds an unmanaged FoodTagRecord holding the current values of a managed one. Depth limits
     * how far callers descend: with maxDepth 0, a call at depth 0 returns a copy and one at depth
     * 1 returns null. The cache makes an object reached twice map to one copy; reaching it again
     * at a shallower depth refills that copy and lowers its recorded depth.
     */
    public static com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord createDetachedCopy(com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Null input and depths past the limit both give null rather than throwing.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord();
            // Cached before the fields are filled, with the depth at which the object was first
            // reached.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: first met at depth 2 and now at depth 3, so 3 >= 2 and the earlier copy
                // is returned without being filled again.
                return (com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord)cachedObject.object;
            }
            // Example: first met at depth 2 and now at depth 1; the same unmanaged instance is
            // refilled below and its minDepth drops to 1.
            unmanagedObject = (com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface unmanagedCopy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) unmanagedObject;
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface realmSource = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface) realmObject;
        // Each managed getter checks the realm before reading, so a closed source realm fails on
        // the first of these calls.
        unmanagedCopy.realmSet$actionTime(realmSource.realmGet$actionTime());
        unmanagedCopy.realmSet$paramsJson(realmSource.realmGet$paramsJson());
        unmanagedCopy.realmSet$groupID(realmSource.realmGet$groupID());
        unmanagedCopy.realmSet$foodIDs(realmSource.realmGet$foodIDs());
        unmanagedCopy.realmSet$isActive(realmSource.realmGet$isActive());
        unmanagedCopy.realmSet$tagName(realmSource.realmGet$tagName());
        unmanagedCopy.realmSet$tagDesc(realmSource.realmGet$tagDesc());
        unmanagedCopy.realmSet$itemID(realmSource.realmGet$itemID());
        unmanagedCopy.realmSet$createBy(realmSource.realmGet$createBy());
        unmanagedCopy.realmSet$foodCount(realmSource.realmGet$foodCount());
        unmanagedCopy.realmSet$tagType(realmSource.realmGet$tagType());
        unmanagedCopy.realmSet$action(realmSource.realmGet$action());
        unmanagedCopy.realmSet$shopID(realmSource.realmGet$shopID());
        unmanagedCopy.realmSet$userVisable(realmSource.realmGet$userVisable());

        // Returns the unmanaged instance, not the proxy interface view used for the copying.
        return unmanagedObject;
    }

    /**
     * Renders every field in declaration order as "{name:value}" pairs joined by commas inside
     * "FoodTagRecord = proxy[...]", for example "FoodTagRecord =
     * proxy[{actionTime:null},...,{userVisable:0}]". A proxy whose object is no longer valid
     * prints "Invalid object" instead of reading any column.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because the getters below would throw on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FoodTagRecord = proxy[");
        stringBuilder.append("{actionTime:");
        // Each nullable getter is called twice, once for the null test and once for the value;
        // null prints as the text "null".
        stringBuilder.append(realmGet$actionTime() != null ? realmGet$actionTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paramsJson:");
        stringBuilder.append(realmGet$paramsJson() != null ? realmGet$paramsJson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupID:");
        stringBuilder.append(realmGet$groupID() != null ? realmGet$groupID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{foodIDs:");
        stringBuilder.append(realmGet$foodIDs() != null ? realmGet$foodIDs() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isActive:");
        // Int fields are appended directly, since they cannot be null.
        stringBuilder.append(realmGet$isActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tagName:");
        stringBuilder.append(realmGet$tagName() != null ? realmGet$tagName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tagDesc:");
        stringBuilder.append(realmGet$tagDesc() != null ? realmGet$tagDesc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemID:");
        stringBuilder.append(realmGet$itemID() != null ? realmGet$itemID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createBy:");
        stringBuilder.append(realmGet$createBy() != null ? realmGet$createBy() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{foodCount:");
        stringBuilder.append(realmGet$foodCount() != null ? realmGet$foodCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tagType:");
        stringBuilder.append(realmGet$tagType() != null ? realmGet$tagType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{action:");
        stringBuilder.append(realmGet$action() != null ? realmGet$action() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shopID:");
        stringBuilder.append(realmGet$shopID() != null ? realmGet$shopID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userVisable:");
        stringBuilder.append(realmGet$userVisable());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives realm code access to this proxy's realm and row; returns null until
     * realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and row index with the usual 17/31 scheme, so it agrees with
     * equals and ignores field values. The row index is folded by XOR of its high and low halves:
     * index 5 contributes 5, while index 4294967297 (2^32 + 1) gives 4294967297 ^ 1 = 4294967296,
     * which narrows to 0.
     */
    @Override
    public int hashCode() {
        // Requires proxyState to be set; calling hashCode on a proxy that was never injected
        // throws NullPointerException.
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
     * Two proxies are equal only if they are the same class and point at the same realm path,
     * table name and row index. Field values are never compared, so two different rows with
     * identical contents are unequal, and an unmanaged FoodTagRecord never equals a proxy because
     * getClass differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy aFoodTagRecord = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aFoodTagRecord.proxyState.getRealm$realm().getPath();
        // The null-safe form treats two null paths as equal and a null against a non-null path as
        // unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aFoodTagRecord.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Checked last, after the path and table agree, so matching row numbers in different
        // tables or files do not count as equal.
        if (proxyState.getRow$realm().getIndex() != aFoodTagRecord.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
