/*
 * Backs an EBookLayoutItemRecord with one row of a Realm table that has four nullable string
 * columns: B, layoutType, S1 and S2. Instance getters and setters read and write that row through
 * ProxyState, using column indices held in the nested ColumnInfo. Static helpers declare the
 * expected schema, build objects from JSON (a JSONObject or a JsonReader stream), copy unmanaged
 * objects into the realm, bulk-insert rows through native table calls, and make detached unmanaged
 * copies. A proxy gets its realm and row from the thread-local object context: newProxyInstance
 * sets the context before construction and clears it afterwards, and realm$injectObjectContext
 * reads it. Equality and hashing use the realm path, table name and row index, not field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ebook.EBookLayoutItemRecord;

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

@SuppressWarnings("all")
public class com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy extends EBookLayoutItemRecord
    implements RealmObjectProxy, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface {

    /**
     * Holds the column index of each of the four properties, looked up by name in the schema of
     * the open file. Every accessor and the bulk insert methods address columns only through these
     * indices.
     */
    static final class EBookLayoutItemRecordColumnInfo extends ColumnInfo {
        long BIndex;
        long layoutTypeIndex;
        long S1Index;
        long S2Index;
        long maxColumnIndexValue;

        EBookLayoutItemRecordColumnInfo(OsSchemaInfo schemaInfo) {
            // Sizes the base column map for the four properties registered below.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("EBookLayoutItemRecord");
            this.BIndex = addColumnDetails("B", "B", objectSchemaInfo);
            this.layoutTypeIndex = addColumnDetails("layoutType", "layoutType", objectSchemaInfo);
            this.S1Index = addColumnDetails("S1", "S1", objectSchemaInfo);
            this.S2Index = addColumnDetails("S2", "S2", objectSchemaInfo);
            // Used by copy() to size the OsObjectBuilder, so the builder can address every column
            // index in the table.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor behind copy(boolean). The base class records the mutable flag, then
         * copy(src, this) fills in the five index fields.
         */
        EBookLayoutItemRecordColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new EBookLayoutItemRecordColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be this nested type, because the casts throw ClassCastException
            // for any other ColumnInfo.
            final EBookLayoutItemRecordColumnInfo src = (EBookLayoutItemRecordColumnInfo) rawSrc;
            final EBookLayoutItemRecordColumnInfo dst = (EBookLayoutItemRecordColumnInfo) rawDst;
            dst.BIndex = src.BIndex;
            dst.layoutTypeIndex = src.layoutTypeIndex;
            dst.S1Index = src.S1Index;
            dst.S2Index = src.S2Index;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext. The cast there assumes the context's ColumnInfo is
     * this type.
     */
    private EBookLayoutItemRecordColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. Every accessor, toString, equals and hashCode
     * dereference it without a null check.
     */
    private ProxyState<EBookLayoutItemRecord> proxyState;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have filled it
     * from the context that newProxyInstance sets. Marking construction as finished switches every
     * setter from the construction-time path to the normal path.
     */
    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection idempotent. A second call leaves the row and realm already bound to this
        // proxy unchanged.
        if (this.proxyState != null) {
            return;
        }

        // The context is thread-local, so injection only sees values set on the same thread, as
        // newProxyInstance does just before construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (EBookLayoutItemRecordColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<EBookLayoutItemRecord>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // newProxyInstance passes false here, which makes the setters ignore writes made before
        // construction finishes.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$B() {
        // checkIfValid throws before the row is read if the realm can no longer be used. The cast
        // is a no-op because getString already returns String.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.BIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$B(java.lang.String value) {
        // Only applies while the object is still being constructed. Writes at that point are
        // default values, not user updates.
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, for example when wrapping an existing row in
            // newProxyInstance, the write is dropped so the stored value is not overwritten.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // The column is nullable, so null is stored as a real null. The trailing true
                // marks this as a default-value write.
                row.getTable().setNull(columnInfo.BIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.BIndex, row.getIndex(), value, true);
            return;
        }

        // After construction, a write to an invalid realm throws here instead of reaching the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Null clears the column rather than storing an empty string.
            proxyState.getRow$realm().setNull(columnInfo.BIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.BIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$layoutType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.layoutTypeIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$layoutType(java.lang.String value) {
        // Same construction-time gate as realmSet$B, applied to the layoutType column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.layoutTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.layoutTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.layoutTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.layoutTypeIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$S1() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.S1Index);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$S1(java.lang.String value) {
        // Same construction-time gate as realmSet$B, applied to the S1 column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.S1Index, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.S1Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.S1Index);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.S1Index, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$S2() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.S2Index);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$S2(java.lang.String value) {
        // Same construction-time gate as realmSet$B, applied to the S2 column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.S2Index, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.S2Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.S2Index);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.S2Index, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares four persisted properties and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("EBookLayoutItemRecord", 4, 0);
        // The three false flags mean not a primary key, not indexed and not required, so every
        // column accepts null. There is no primary key to match on.
        builder.addPersistedProperty("B", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("layoutType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("S1", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("S2", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load, not a fresh copy.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column indices against the given schema, which must contain an
     * EBookLayoutItemRecord object schema.
     */
    public static EBookLayoutItemRecordColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EBookLayoutItemRecordColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "EBookLayoutItemRecord";
    }

    /**
     * The internal table/class name, identical to the value returned by getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "EBookLayoutItemRecord";
    }

    @SuppressWarnings("cast")
    public static EBookLayoutItemRecord createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // The object is created managed, and true accepts default values, so construction-time
        // setter calls reach the new row. Only keys present in the JSON are set afterwards.
        EBookLayoutItemRecord obj = realm.createObjectInternal(EBookLayoutItemRecord.class, true, excludeFields);
        final com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface objProxy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface) obj;
        // A missing key leaves the column as created, while an explicit JSON null stores null. For
        // example, {"B":"x","S1":null} sets B to x and S1 to null, and leaves layoutType and S2
        // untouched.
        if (json.has("B")) {
            if (json.isNull("B")) {
                objProxy.realmSet$B(null);
            } else {
                objProxy.realmSet$B((java.lang.String) json.getString("B"));
            }
        }
        if (json.has("layoutType")) {
            if (json.isNull("layoutType")) {
                objProxy.realmSet$layoutType(null);
            } else {
                objProxy.realmSet$layoutType((java.lang.String) json.getString("layoutType"));
            }
        }
        if (json.has("S1")) {
            if (json.isNull("S1")) {
                objProxy.realmSet$S1(null);
            } else {
                objProxy.realmSet$S1((java.lang.String) json.getString("S1"));
            }
        }
        if (json.has("S2")) {
            if (json.isNull("S2")) {
                objProxy.realmSet$S2(null);
            } else {
                objProxy.realmSet$S2((java.lang.String) json.getString("S2"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static EBookLayoutItemRecord createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Fields are collected on an unmanaged instance first, so nothing is written to the realm
        // until the whole object has been read.
        EBookLayoutItemRecord obj = new EBookLayoutItemRecord();
        final com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface objProxy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface) obj;
        // The reader must be positioned at the start of a JSON object. The matching endObject
        // below consumes its closing brace.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("B")) {
                // A NULL token must still be consumed with skipValue, or the next nextName call
                // would find the null value instead of a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$B(null);
                } else {
                    objProxy.realmSet$B((java.lang.String) reader.nextString());
                }
            } else if (name.equals("layoutType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$layoutType(null);
                } else {
                    objProxy.realmSet$layoutType((java.lang.String) reader.nextString());
                }
            } else if (name.equals("S1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$S1(null);
                } else {
                    objProxy.realmSet$S1((java.lang.String) reader.nextString());
                }
            } else if (name.equals("S2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$S2(null);
                } else {
                    objProxy.realmSet$S2((java.lang.String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped along with their whole value, including nested objects
                // or arrays, so extra JSON fields are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Returns the managed copy made by copyToRealm. The unmanaged obj is not bound to the
        // realm.
        return realm.copyToRealm(obj);
    }

    private static com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false flag makes construction-time setter calls no-ops, so the row's stored values
        // survive construction.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(EBookLayoutItemRecord.class), false, Collections.<String> emptyList());
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy obj = new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy();
        // Clearing right after construction stops a later proxy creation on this thread from
        // reusing this realm and row.
        objectContext.clear();
        return obj;
    }

    public static EBookLayoutItemRecord copyOrUpdate(Realm realm, EBookLayoutItemRecordColumnInfo columnInfo, EBookLayoutItemRecord object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Objects already managed by a realm are checked first, because they need no copy when
        // they belong to the target realm.
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Copying across threads is rejected outright, even when both realms point at the
                // same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same file on the same thread means the object already lives in the target realm,
                // so it is returned unchanged.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit means this object was already copied during the current operation, so the
        // earlier copy is returned instead of creating a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (EBookLayoutItemRecord) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static EBookLayoutItemRecord copy(Realm realm, EBookLayoutItemRecordColumnInfo columnInfo, EBookLayoutItemRecord newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checks the cache again because copy is also reachable without going through
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (EBookLayoutItemRecord) cachedRealmObject;
        }

        final com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface realmObjectSource = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface) newObject;

        Table table = realm.getTable(EBookLayoutItemRecord.class);
        // Values are staged in the builder and written together when createNewObject creates the
        // row. flags are passed through unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.BIndex, realmObjectSource.realmGet$B());
        builder.addString(columnInfo.layoutTypeIndex, realmObjectSource.realmGet$layoutType());
        builder.addString(columnInfo.S1Index, realmObjectSource.realmGet$S1());
        builder.addString(columnInfo.S2Index, realmObjectSource.realmGet$S2());

        // The new row is wrapped in a proxy whose setters ignore construction-time writes, so the
        // staged values stay in place.
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Recording the source-to-copy mapping lets other references to the same source within one
        // operation resolve to this copy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, EBookLayoutItemRecord object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Objects already managed in a realm with the same path are not inserted again; their
            // existing row index is returned. Unlike copyOrUpdate, no thread check is made here.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(EBookLayoutItemRecord.class);
        long tableNativePtr = table.getNativePtr();
        EBookLayoutItemRecordColumnInfo columnInfo = (EBookLayoutItemRecordColumnInfo) realm.getSchema().getColumnInfo(EBookLayoutItemRecord.class);
        // Every unmanaged object gets a new row, since there is no primary key to look up an
        // existing one.
        long rowIndex = OsObject.createRow(table);
        // The row is cached before its columns are written, so the mapping exists even if a later
        // write fails.
        cache.put(object, rowIndex);
        String realmGet$B = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface) object).realmGet$B();
        // Null fields are skipped, leaving the new row's column at whatever value row creation
        // gave it. The false argument marks these as ordinary writes, not defaults.
        if (realmGet$B != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.BIndex, rowIndex, realmGet$B, false);
        }
        String realmGet$layoutType = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface) object).realmGet$layoutType();
        if (realmGet$layoutType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.layoutTypeIndex, rowIndex, realmGet$layoutType, false);
        }
        String realmGet$S1 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface) object).realmGet$S1();
        if (realmGet$S1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.S1Index, rowIndex, realmGet$S1, false);
        }
        String realmGet$S2 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface) object).realmGet$S2();
        if (realmGet$S2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.S2Index, rowIndex, realmGet$S2, false);
        }
        return rowIndex;
    }

    /**
     * Table, native pointer and column indices are looked up once and reused for every object in
     * the iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(EBookLayoutItemRecord.class);
        long tableNativePtr = table.getNativePtr();
        EBookLayoutItemRecordColumnInfo columnInfo = (EBookLayoutItemRecordColumnInfo) realm.getSchema().getColumnInfo(EBookLayoutItemRecord.class);
        EBookLayoutItemRecord object = null;
        while (objects.hasNext()) {
            object = (EBookLayoutItemRecord) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator is inserted only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // Managed objects from the same realm path are recorded with their
                        // existing row index so later lookups resolve them, and no row is created.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$B = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface) object).realmGet$B();
                if (realmGet$B != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.BIndex, rowIndex, realmGet$B, false);
                }
                String realmGet$layoutType = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface) object).realmGet$layoutType();
                if (realmGet$layoutType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.layoutTypeIndex, rowIndex, realmGet$layoutType, false);
                }
                String realmGet$S1 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface) object).realmGet$S1();
                if (realmGet$S1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.S1Index, rowIndex, realmGet$S1, false);
                }
                String realmGet$S2 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface) object).realmGet$S2();
                if (realmGet$S2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.S2Index, rowIndex, realmGet$S2, false);
                }
            }
        }
    }

    /**
     * Works like insert, with one difference: null fields are written as explicit nulls instead of
     * being skipped.
     */
    public static long insertOrUpdate(Realm realm, EBookLayoutItemRecord object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(EBookLayoutItemRecord.class);
        long tableNativePtr = table.getNativePtr();
        EBookLayoutItemRecordColumnInfo columnInfo = (EBookLayoutItemRecordColumnInfo) realm.getSchema().getColumnInfo(EBookLayoutItemRecord.class);
        // With no primary key there is nothing to match on, so an unmanaged object always gets a
        // new row here, never an update.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$B = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface) object).realmGet$B();
        if (realmGet$B != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.BIndex, rowIndex, realmGet$B, false);
        } else {
            // Writing the null explicitly means the column ends up null regardless of what row
            // creation left in it.
            Table.nativeSetNull(tableNativePtr, columnInfo.BIndex, rowIndex, false);
        }
        String realmGet$layoutType = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface) object).realmGet$layoutType();
        if (realmGet$layoutType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.layoutTypeIndex, rowIndex, realmGet$layoutType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.layoutTypeIndex, rowIndex, false);
        }
        String realmGet$S1 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface) object).realmGet$S1();
        if (realmGet$S1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.S1Index, rowIndex, realmGet$S1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.S1Index, rowIndex, false);
        }
        String realmGet$S2 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface) object).realmGet$S2();
        if (realmGet$S2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.S2Index, rowIndex, realmGet$S2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.S2Index, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * The bulk counterpart of insertOrUpdate, with the same cache skipping as the bulk insert and
     * explicit null writes for null fields.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(EBookLayoutItemRecord.class);
        long tableNativePtr = table.getNativePtr();
        EBookLayoutItemRecordColumnInfo columnInfo = (EBookLayoutItemRecordColumnInfo) realm.getSchema().getColumnInfo(EBookLayoutItemRecord.class);
        EBookLayoutItemRecord object = null;
        while (objects.hasNext()) {
            object = (EBookLayoutItemRecord) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    // Same-realm managed objects keep their row and are only recorded in the
                    // cache.
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$B = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface) object).realmGet$B();
                if (realmGet$B != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.BIndex, rowIndex, realmGet$B, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.BIndex, rowIndex, false);
                }
                String realmGet$layoutType = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface) object).realmGet$layoutType();
                if (realmGet$layoutType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.layoutTypeIndex, rowIndex, realmGet$layoutType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.layoutTypeIndex, rowIndex, false);
                }
                String realmGet$S1 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface) object).realmGet$S1();
                if (realmGet$S1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.S1Index, rowIndex, realmGet$S1, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.S1Index, rowIndex, false);
                }
                String realmGet$S2 = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface) object).realmGet$S2();
                if (realmGet$S2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.S2Index, rowIndex, realmGet$S2, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.S2Index, rowIndex, false);
                }
            }
        }
    }

    /**
     * Recursion stops once currentDepth exceeds maxDepth. For example, with maxDepth 0 a call at
     * depth 0 still copies, while depth 1 returns null. A null source also yields null.
     */
    public static EBookLayoutItemRecord createDetachedCopy(EBookLayoutItemRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        EBookLayoutItemRecord unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (EBookLayoutItemRecord) cachedObject.object;
            } else {
                unmanagedObject = (EBookLayoutItemRecord) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new EBookLayoutItemRecord();
            // The cache entry is registered before the fields are filled, so a repeat visit during
            // the same detach finds this instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface unmanagedCopy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface) unmanagedObject;
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface realmSource = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface) realmObject;
        // Setting fields on the unmanaged copy only changes the plain object. Each getter on the
        // managed source checks realm validity first.
        unmanagedCopy.realmSet$B(realmSource.realmGet$B());
        unmanagedCopy.realmSet$layoutType(realmSource.realmGet$layoutType());
        unmanagedCopy.realmSet$S1(realmSource.realmGet$S1());
        unmanagedCopy.realmSet$S2(realmSource.realmGet$S2());

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Returns a fixed text for a deleted object or closed realm, because the getters below
        // would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For example, with B "x" and the others null this yields EBookLayoutItemRecord =
        // proxy[{B:x},{layoutType:null},{S1:null},{S2:null}].
        StringBuilder stringBuilder = new StringBuilder("EBookLayoutItemRecord = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("B:");
        stringBuilder.append(realmGet$B() != null ? realmGet$B() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("layoutType:");
        stringBuilder.append(realmGet$layoutType() != null ? realmGet$layoutType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("S1:");
        stringBuilder.append(realmGet$S1() != null ? realmGet$S1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("S2:");
        stringBuilder.append(realmGet$S2() != null ? realmGet$S2() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the realm and row binding that copyOrUpdate, insert and insertOrUpdate inspect
        // to detect objects that are already managed.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash is built from the same three values equals compares, so equal proxies always
        // hash alike, even after their field values change.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 mixing, with null path or table name contributing 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its two halves. For row 5 the high
        // half is 0, so the term added is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only instances of this exact proxy class can be equal, so an unmanaged
        // EBookLayoutItemRecord never equals a proxy, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy aEBookLayoutItemRecord = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aEBookLayoutItemRecord.proxyState.getRealm$realm().getPath();
        // A null path equals only another null path.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aEBookLayoutItemRecord.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file, same table and same row index means the same stored object. Column values are
        // never compared.
        if (proxyState.getRow$realm().getIndex() != aEBookLayoutItemRecord.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
