/*
 * Stores BaseDataVersionRecord objects as rows of the Realm table "BaseDataVersionRecord", which
 * has four columns: an integer primary key msgType and three nullable strings. Column positions
 * are resolved once into BaseDataVersionRecordColumnInfo, and every accessor reads them from
 * there. Each proxy gets its ProxyState, which links it to a realm and a row, from the
 * thread-local BaseRealm.objectContext, so callers set that context, construct the proxy and then
 * clear the context. Accessors check the realm and read or write the row directly, and msgType can
 * only be set before construction finishes. Static helpers load records from JSON, copy or update
 * unmanaged records into a realm, bulk-insert through native table calls and build detached
 * unmanaged copies.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord;

import io.realm.exceptions.RealmException;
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
 * Managed form of BaseDataVersionRecord. It extends the model so it can be handed out wherever a
 * record is expected, and it overrides every realmGet$ and realmSet$ accessor to go through the
 * bound row instead of plain Java fields.
 */
@SuppressWarnings("all")
public class com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy extends BaseDataVersionRecord
    implements RealmObjectProxy, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface {

    /**
     * Caches the column index of each of the four persisted fields, looked up by name in the
     * realm's schema once, so accessors never search columns by name. Instances can be copied to
     * give mutable or immutable snapshots of the same mapping.
     */
    static final class BaseDataVersionRecordColumnInfo extends ColumnInfo {
        long msgTypeIndex;
        long baseTypeNameIndex;
        long locallastUpdateTimeIndex;
        long lastUpdateTimeIndex;
        /**
         * Highest column index in the table's schema. copy and update size their OsObjectBuilder
         * with it so that every column index fits.
         */
        long maxColumnIndexValue;

        /**
         * Resolves every index from the live schema. super(4) matches the four columns registered
         * below, and each addColumnDetails call passes the same name twice because the Java field
         * and the stored column share it.
         */
        BaseDataVersionRecordColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BaseDataVersionRecord");
            this.msgTypeIndex = addColumnDetails("msgType", "msgType", objectSchemaInfo);
            this.baseTypeNameIndex = addColumnDetails("baseTypeName", "baseTypeName", objectSchemaInfo);
            this.locallastUpdateTimeIndex = addColumnDetails("locallastUpdateTime", "locallastUpdateTime", objectSchemaInfo);
            this.lastUpdateTimeIndex = addColumnDetails("lastUpdateTime", "lastUpdateTime", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor reached through copy(boolean). The base class copies its own state, and
         * copy(src, this) then transfers the four indices and the max index.
         */
        BaseDataVersionRecordColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new BaseDataVersionRecordColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final BaseDataVersionRecordColumnInfo src = (BaseDataVersionRecordColumnInfo) rawSrc;
            final BaseDataVersionRecordColumnInfo dst = (BaseDataVersionRecordColumnInfo) rawDst;
            dst.msgTypeIndex = src.msgTypeIndex;
            dst.baseTypeNameIndex = src.baseTypeNameIndex;
            dst.locallastUpdateTimeIndex = src.locallastUpdateTimeIndex;
            dst.lastUpdateTimeIndex = src.lastUpdateTimeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo; it describes
     * the table layout this proxy expects.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext. It is the realm's shared ColumnInfo, not a
     * private copy.
     */
    private BaseDataVersionRecordColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. After that it holds the realm, the row, and the
     * default-value and exclude-field settings taken from the object context.
     */
    private ProxyState<BaseDataVersionRecord> proxyState;

    /**
     * Marks construction as finished. From here on the setters stop taking their
     * under-construction branch: msgType becomes immutable, and the string setters write through
     * the row after a validity check.
     */
    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early when the proxy is already bound, so repeated calls keep the first realm
        // and row.
        if (this.proxyState != null) {
            return;
        }
        // Everything comes from the thread-local context. That is why each creation site in this
        // class sets the context just before `new` and clears it afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (BaseDataVersionRecordColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<BaseDataVersionRecord>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag is false when an existing row is wrapped and true for rows
        // created through createObjectInternal; it decides whether setters called during
        // construction may write.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$msgType() {
        // checkIfValid throws when the realm is closed or used from a thread it does not belong
        // to, so a read never touches a released row.
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a 64-bit integer, and the cast keeps the low 32 bits to match the int
        // field.
        return (int) proxyState.getRow$realm().getLong(columnInfo.msgTypeIndex);
    }

    @Override
    public void realmSet$msgType(int value) {
        // While the proxy is being built, the row already carries the primary key it was created
        // with, so the incoming value is ignored rather than rejected.
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            return;
        }

        // After construction any call throws, even one that passes the current value, because a
        // row's primary key is fixed. The validity check comes first, so a closed or wrong-thread
        // realm fails with its own error instead.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'msgType' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$baseTypeName() {
        // Same guard as the msgType getter. A null column comes back as a Java null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.baseTypeNameIndex);
    }

    @Override
    public void realmSet$baseTypeName(String value) {
        // During construction a write is only allowed when the context accepts default values.
        // Otherwise the value is dropped so the stored value stays as it is.
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            // Writes through the table with the row's index. The trailing true marks the value as
            // a default for the freshly created row.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.baseTypeNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.baseTypeNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Normal path: null clears the column and any other string replaces it.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.baseTypeNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.baseTypeNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$locallastUpdateTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.locallastUpdateTimeIndex);
    }

    @Override
    public void realmSet$locallastUpdateTime(String value) {
        // Same construction rule as baseTypeName. The value is dropped when wrapping an existing
        // row and stored as a default on a new one.
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locallastUpdateTimeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.locallastUpdateTimeIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction: validate, then clear the column on null or store the string.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locallastUpdateTimeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.locallastUpdateTimeIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$lastUpdateTime() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the stored string after the same realm validity check as the other getters.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lastUpdateTimeIndex);
    }

    @Override
    public void realmSet$lastUpdateTime(String value) {
        // Same construction rule as the other string setters, so a default write happens only when
        // the context allows it.
        if (proxyState.isUnderConstruction()) {
            // default value of the field was already set on model creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastUpdateTimeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.lastUpdateTimeIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction: validate, then write null or the string straight to the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastUpdateTimeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lastUpdateTimeIndex, value);
    }

    /**
     * Declares four persisted properties and no computed ones. The three flags after the type are
     * primary key, indexed and required, so msgType is a required, indexed integer key and the
     * three strings are optional and unindexed.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("BaseDataVersionRecord", 4, 0);
        builder.addPersistedProperty("msgType", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("baseTypeName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("locallastUpdateTime", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lastUpdateTime", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds the index cache for a realm's schema. Accessors and the static helpers later obtain
     * it by casting realm.getSchema().getColumnInfo.
     */
    public static BaseDataVersionRecordColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BaseDataVersionRecordColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "BaseDataVersionRecord";
    }

    /**
     * Exposes the table name as a constant, the same name used by the schema builder and by the
     * ColumnInfo lookup.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "BaseDataVersionRecord";
    }

    /**
     * Turns a JSON object into a managed record. With update true it first looks for a row whose
     * msgType equals the JSON value and wraps that row; otherwise it creates a row keyed by
     * msgType. Only keys present in the JSON are applied afterwards, so absent keys keep stored
     * values and explicit nulls clear them. Example: with {"msgType":7,"lastUpdateTime":null},
     * update true and row 7 present, baseTypeName and locallastUpdateTime are kept and
     * lastUpdateTime becomes null.
     */
    @SuppressWarnings("cast")
    public static BaseDataVersionRecord createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(BaseDataVersionRecord.class);
            long pkColumnIndex = ((BaseDataVersionRecordColumnInfo)realm.getSchema().getColumnInfo(BaseDataVersionRecord.class)).msgTypeIndex;
            // A null msgType leaves rowIndex at NO_MATCH, so that case falls through to row
            // creation below.
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("msgType")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("msgType"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Wrapping uses acceptDefaultValue false so the existing row is not
                    // overwritten, and the finally block clears the thread-local context even if
                    // construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(BaseDataVersionRecord.class), false, Collections.<String> emptyList());
                    obj = new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // The key must be present even when update found no row. Without it no row can be
            // keyed and the call throws.
            if (json.has("msgType")) {
                if (json.isNull("msgType")) {
                    // A JSON null is passed on to createObjectInternal as a null primary key.
                    obj = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy) realm.createObjectInternal(BaseDataVersionRecord.class, null, true, excludeFields);
                } else {
                    // getInt narrows the JSON number to the int type of the field.
                    obj = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy) realm.createObjectInternal(BaseDataVersionRecord.class, json.getInt("msgType"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'msgType'.");
            }
        }
        // The setters below run on a finished proxy, so each one validates the realm and writes
        // straight to the row.
        final com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface objProxy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) obj;
        if (json.has("baseTypeName")) {
            if (json.isNull("baseTypeName")) {
                objProxy.realmSet$baseTypeName(null);
            } else {
                objProxy.realmSet$baseTypeName((String) json.getString("baseTypeName"));
            }
        }
        if (json.has("locallastUpdateTime")) {
            if (json.isNull("locallastUpdateTime")) {
                objProxy.realmSet$locallastUpdateTime(null);
            } else {
                objProxy.realmSet$locallastUpdateTime((String) json.getString("locallastUpdateTime"));
            }
        }
        if (json.has("lastUpdateTime")) {
            if (json.isNull("lastUpdateTime")) {
                objProxy.realmSet$lastUpdateTime(null);
            } else {
                objProxy.realmSet$lastUpdateTime((String) json.getString("lastUpdateTime"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged record and then stores it with copyToRealm, so
     * unlike the JSONObject variant it inserts rather than updating an existing row. Unknown keys
     * are skipped, and a missing or null msgType is rejected.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static BaseDataVersionRecord createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Records whether msgType was seen, because a missing key can only be detected after the
        // whole object has been read.
        boolean jsonHasPrimaryKey = false;
        final BaseDataVersionRecord obj = new BaseDataVersionRecord();
        final com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface objProxy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("msgType")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader ends up positioned
                    // past the value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'msgType' to null.");
                } else {
                    objProxy.realmSet$msgType((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("baseTypeName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$baseTypeName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$baseTypeName(null);
                }
            } else if (name.equals("locallastUpdateTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$locallastUpdateTime((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$locallastUpdateTime(null);
                }
            } else if (name.equals("lastUpdateTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lastUpdateTime((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lastUpdateTime(null);
                }
            } else {
                // Skips the value of any unrecognised key, including nested objects or arrays, so
                // extra input fields are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so a missing key is reported once the object has been
        // fully consumed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'msgType'.");
        }
        // Per-field values collected above are written into a new row in one step by copyToRealm.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps a row that already exists. The context is set so that the constructor's injection
     * binds this realm and row, then cleared so the next proxy built on this thread does not
     * inherit them.
     */
    private static com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(BaseDataVersionRecord.class), false, Collections.<String> emptyList());
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy obj = new io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for copying a record into this realm. An object already managed by a realm at
     * the same path is returned unchanged, and one managed on another thread is rejected. The
     * cache maps source objects to managed proxies, so a source met twice yields one row. With
     * update true the row is looked up by msgType: a match is wrapped and overwritten through
     * update, and no match falls back to copy. Example: update true with msgType 3 absent sets
     * canUpdate to false, and copy then creates row 3.
     */
    public static com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord copyOrUpdate(Realm realm, BaseDataVersionRecordColumnInfo columnInfo, com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy)object;
            // An unmanaged instance has no realm, so it skips straight to the copy logic.
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object already lives in this realm and needs no
                // copying.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched up front because the update branch binds the found row through this context.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord) cachedRealmObject;
        } else {
            com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(BaseDataVersionRecord.class);
                long pkColumnIndex = columnInfo.msgTypeIndex;
                long rowIndex = table.findFirstLong(pkColumnIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) object).realmGet$msgType());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy();
                        // Cached before update runs, so a later reference to the same source
                        // reuses this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row holding all four fields of newObject. OsObjectBuilder collects the values
     * and writes them in one step; the row is then wrapped in a proxy and recorded in the cache.
     * The flags set is handed to the builder unchanged.
     */
    public static com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord copy(Realm realm, BaseDataVersionRecordColumnInfo columnInfo, com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord) cachedRealmObject;
        } else {
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface realmObjectSource = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) newObject;

            Table table = realm.getTable(BaseDataVersionRecord.class);
            // Sized with maxColumnIndexValue so that every column index of the table fits.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // Add all non-"object reference" fields
            builder.addInteger(columnInfo.msgTypeIndex, realmObjectSource.realmGet$msgType());
            builder.addString(columnInfo.baseTypeNameIndex, realmObjectSource.realmGet$baseTypeName());
            builder.addString(columnInfo.locallastUpdateTimeIndex, realmObjectSource.realmGet$locallastUpdateTime());
            builder.addString(columnInfo.lastUpdateTimeIndex, realmObjectSource.realmGet$lastUpdateTime());

            // Create the underlying object and cache it
            Row row = builder.createNewObject();
            io.realm.com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            // Cached before returning so that copyOrUpdate and later copy calls hand back this
            // same proxy for newObject.
            cache.put(newObject, realmObjectCopy);

            return realmObjectCopy;
        }
    }

    /**
     * Fast insert that writes through native table calls and creates no proxy. It returns the row
     * index, which for an object already managed by this realm is simply its existing index. A
     * msgType that is already stored throws a duplicate primary key exception, so insert never
     * overwrites a row. Null strings are skipped, leaving those columns of the new row at their
     * initial value.
     */
    public static long insert(Realm realm, com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(BaseDataVersionRecord.class);
        long tableNativePtr = table.getNativePtr();
        BaseDataVersionRecordColumnInfo columnInfo = (BaseDataVersionRecordColumnInfo) realm.getSchema().getColumnInfo(BaseDataVersionRecord.class);
        long pkColumnIndex = columnInfo.msgTypeIndex;
        // The int is boxed to Object so it can feed both the lookup guard and the duplicate-key
        // message.
        Object primaryKeyValue = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) object).realmGet$msgType();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) object).realmGet$msgType());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) object).realmGet$msgType());
        } else {
            // This call throws, so the code after it runs only for a freshly created row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the fields are written. The object-to-row map lets batch callers skip
        // objects that were already handled.
        cache.put(object, rowIndex);
        String realmGet$baseTypeName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) object).realmGet$baseTypeName();
        if (realmGet$baseTypeName != null) {
            // The final false stores an ordinary value rather than a default.
            Table.nativeSetString(tableNativePtr, columnInfo.baseTypeNameIndex, rowIndex, realmGet$baseTypeName, false);
        }
        String realmGet$locallastUpdateTime = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) object).realmGet$locallastUpdateTime();
        if (realmGet$locallastUpdateTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locallastUpdateTimeIndex, rowIndex, realmGet$locallastUpdateTime, false);
        }
        String realmGet$lastUpdateTime = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) object).realmGet$lastUpdateTime();
        if (realmGet$lastUpdateTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastUpdateTimeIndex, rowIndex, realmGet$lastUpdateTime, false);
        }
        return rowIndex;
    }

    /**
     * Same per-object rules as the single insert, but the table, native pointer and column info
     * are fetched once for the whole iterator. Objects already in the cache are skipped, so a
     * record that appears twice is written once, and an object managed by this realm is only
     * recorded with its existing index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(BaseDataVersionRecord.class);
        long tableNativePtr = table.getNativePtr();
        BaseDataVersionRecordColumnInfo columnInfo = (BaseDataVersionRecordColumnInfo) realm.getSchema().getColumnInfo(BaseDataVersionRecord.class);
        long pkColumnIndex = columnInfo.msgTypeIndex;
        com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord object = null;
        while (objects.hasNext()) {
            // Every element must be a BaseDataVersionRecord; any other type makes this cast throw
            // ClassCastException.
            object = (com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                Object primaryKeyValue = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) object).realmGet$msgType();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) object).realmGet$msgType());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) object).realmGet$msgType());
                } else {
                    // A msgType that is already stored stops the batch here with an exception.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$baseTypeName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) object).realmGet$baseTypeName();
                if (realmGet$baseTypeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.baseTypeNameIndex, rowIndex, realmGet$baseTypeName, false);
                }
                String realmGet$locallastUpdateTime = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) object).realmGet$locallastUpdateTime();
                if (realmGet$locallastUpdateTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locallastUpdateTimeIndex, rowIndex, realmGet$locallastUpdateTime, false);
                }
                String realmGet$lastUpdateTime = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) object).realmGet$lastUpdateTime();
                if (realmGet$lastUpdateTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastUpdateTimeIndex, rowIndex, realmGet$lastUpdateTime, false);
                }
            }
        }
    }

    /**
     * Works like insert but reuses the row when msgType is already stored, and it writes every
     * column. Null strings become explicit nulls, so stale values of an existing row are cleared.
     * Example: a stored row with baseTypeName "a", upserted from an object with the same msgType
     * and baseTypeName null, ends with baseTypeName null.
     */
    public static long insertOrUpdate(Realm realm, com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(BaseDataVersionRecord.class);
        long tableNativePtr = table.getNativePtr();
        BaseDataVersionRecordColumnInfo columnInfo = (BaseDataVersionRecordColumnInfo) realm.getSchema().getColumnInfo(BaseDataVersionRecord.class);
        long pkColumnIndex = columnInfo.msgTypeIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) object).realmGet$msgType();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) object).realmGet$msgType());
        }
        // Only a missing key creates a row. A match is updated in place without a duplicate error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) object).realmGet$msgType());
        }
        cache.put(object, rowIndex);
        String realmGet$baseTypeName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) object).realmGet$baseTypeName();
        if (realmGet$baseTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.baseTypeNameIndex, rowIndex, realmGet$baseTypeName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.baseTypeNameIndex, rowIndex, false);
        }
        String realmGet$locallastUpdateTime = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) object).realmGet$locallastUpdateTime();
        if (realmGet$locallastUpdateTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locallastUpdateTimeIndex, rowIndex, realmGet$locallastUpdateTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locallastUpdateTimeIndex, rowIndex, false);
        }
        String realmGet$lastUpdateTime = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) object).realmGet$lastUpdateTime();
        if (realmGet$lastUpdateTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastUpdateTimeIndex, rowIndex, realmGet$lastUpdateTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdateTimeIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. It fetches the table and column info once, skips objects
     * already cached, records objects managed here by their existing index, and upserts the rest
     * by msgType with every column written, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(BaseDataVersionRecord.class);
        long tableNativePtr = table.getNativePtr();
        BaseDataVersionRecordColumnInfo columnInfo = (BaseDataVersionRecordColumnInfo) realm.getSchema().getColumnInfo(BaseDataVersionRecord.class);
        long pkColumnIndex = columnInfo.msgTypeIndex;
        com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord object = null;
        while (objects.hasNext()) {
            object = (com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) object).realmGet$msgType();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) object).realmGet$msgType());
                }
                // No match creates a row keyed by the object's msgType, and a match is reused as
                // it is.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) object).realmGet$msgType());
                }
                cache.put(object, rowIndex);
                String realmGet$baseTypeName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) object).realmGet$baseTypeName();
                if (realmGet$baseTypeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.baseTypeNameIndex, rowIndex, realmGet$baseTypeName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.baseTypeNameIndex, rowIndex, false);
                }
                String realmGet$locallastUpdateTime = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) object).realmGet$locallastUpdateTime();
                if (realmGet$locallastUpdateTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locallastUpdateTimeIndex, rowIndex, realmGet$locallastUpdateTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locallastUpdateTimeIndex, rowIndex, false);
                }
                String realmGet$lastUpdateTime = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) object).realmGet$lastUpdateTime();
                if (realmGet$lastUpdateTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastUpdateTimeIndex, rowIndex, realmGet$lastUpdateTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdateTimeIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed record into a plain unmanaged BaseDataVersionRecord. It returns null when
     * realmObject is null or currentDepth exceeds maxDepth; with maxDepth 0, a call at depth 0
     * copies and a call at depth 1 returns null. The cache keeps each source's copy together with
     * the smallest depth at which it was filled. A source reached again at that depth or deeper
     * returns the existing copy, and one reached shallower is refilled and its minDepth lowered.
     */
    public static com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord createDetachedCopy(com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord unmanagedObject;
        if (cachedObject == null) {
            // Reserve memory for the object and put it into cache.
            unmanagedObject = new com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord)cachedObject.object;
            }
            unmanagedObject = (com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface unmanagedCopy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) unmanagedObject;
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface realmSource = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) realmObject;

        // Deep copy of msgType
        unmanagedCopy.realmSet$msgType(realmSource.realmGet$msgType());

        // Deep copy of baseTypeName
        unmanagedCopy.realmSet$baseTypeName(realmSource.realmGet$baseTypeName());

        // Deep copy of locallastUpdateTime
        unmanagedCopy.realmSet$locallastUpdateTime(realmSource.realmGet$locallastUpdateTime());

        // Deep copy of lastUpdateTime
        unmanagedCopy.realmSet$lastUpdateTime(realmSource.realmGet$lastUpdateTime());

        // The record has only scalar fields, so depth matters here only for the cutoff and for
        // reusing cached copies.
        return unmanagedObject;
    }

    /**
     * Overwrites every column of the managed row realmObject with the values of newObject through
     * OsObjectBuilder.updateExistingObject, nulls included, and returns realmObject. When called
     * from copyOrUpdate, the msgType written is the same value that located the row, so the key
     * does not change.
     */
    static com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord update(Realm realm, BaseDataVersionRecordColumnInfo columnInfo, com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord realmObject, com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface realmObjectTarget = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) realmObject;
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface realmObjectSource = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface) newObject;
        Table table = realm.getTable(BaseDataVersionRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.msgTypeIndex, realmObjectSource.realmGet$msgType());
        builder.addString(columnInfo.baseTypeNameIndex, realmObjectSource.realmGet$baseTypeName());
        builder.addString(columnInfo.locallastUpdateTimeIndex, realmObjectSource.realmGet$locallastUpdateTime());
        builder.addString(columnInfo.lastUpdateTimeIndex, realmObjectSource.realmGet$lastUpdateTime());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes identity, not contents: realm file path, table name and row index, combined with the
     * usual factor of 31. The long index is folded by XOR of its halves; for index 2^32+3, XOR
     * with 1 gives 2^32+2, and the int cast keeps 2.
     */
    @Override
    public int hashCode() {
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
     * Two proxies are equal only when they have the same class and point at the same row index of
     * the same table in the same realm file. Field values are never compared, so two rows holding
     * identical data are unequal. Null paths or names count as equal to each other, matching the
     * zero that hashCode uses for null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, an unmanaged BaseDataVersionRecord never equals a proxy,
        // even with the same data.
        if (o == null || getClass() != o.getClass()) return false;

        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy aBaseDataVersionRecord = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aBaseDataVersionRecord.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aBaseDataVersionRecord.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aBaseDataVersionRecord.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
