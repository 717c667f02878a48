/*
 * Persists EBookRecord objects in a Realm database through a proxy subclass whose
 * realmGet$/realmSet$ accessors read and write a native table row. EBookRecordColumnInfo resolves
 * the column index of each of the five persisted fields. Each proxy is bound to its Realm and row
 * by realm$injectObjectContext, which reads a context that newProxyInstance sets just before
 * construction and clears just after. Static methods bring data in from a JSONObject, a streaming
 * JsonReader, an unmanaged object tree (copy, copyOrUpdate) or direct row writes (insert,
 * insertOrUpdate), and createDetachedCopy builds an unmanaged tree up to a depth limit. An
 * identity map passed through these calls makes each source object map to one row or copy, and
 * layoutLst elements are handed to the EBookLayoutLstRecord proxy's matching methods.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ebook.EBookLayoutLstRecord;
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ebook.EBookRecord;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy for a managed EBookRecord: every accessor goes through proxyState to one row, and
 * equals/hashCode compare that row's identity, not field values.
 */
@SuppressWarnings("all")
public class com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy extends EBookRecord
    implements RealmObjectProxy, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxyInterface {

    /**
     * Holds one column index per persisted property, looked up by name in the live schema rather
     * than assumed from declaration order. All accessors, copy and the insert methods address
     * columns only through these fields, so a new persisted property needs a field here, a lookup
     * in the schema constructor and a line in copy(ColumnInfo, ColumnInfo).
     */
    static final class EBookRecordColumnInfo extends ColumnInfo {
        long coverUrlIndex;
        long layoutLstIndex;
        long coverHWPIndex;
        long ebookIDIndex;
        long deviceModelIndex;
        long maxColumnIndexValue;

        EBookRecordColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 5 matches the five addColumnDetails calls below; each added property
            // must raise it.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("EBookRecord");
            this.coverUrlIndex = addColumnDetails("coverUrl", "coverUrl", objectSchemaInfo);
            this.layoutLstIndex = addColumnDetails("layoutLst", "layoutLst", objectSchemaInfo);
            this.coverHWPIndex = addColumnDetails("coverHWP", "coverHWP", objectSchemaInfo);
            this.ebookIDIndex = addColumnDetails("ebookID", "ebookID", objectSchemaInfo);
            this.deviceModelIndex = addColumnDetails("deviceModel", "deviceModel", objectSchemaInfo);
            // Used by copy() to size the OsObjectBuilder, which needs room up to the highest
            // column index in the table.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor behind copy(boolean); copy(src, this) carries over every index so the
         * new instance addresses the same columns.
         */
        EBookRecordColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new EBookRecordColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final EBookRecordColumnInfo src = (EBookRecordColumnInfo) rawSrc;
            final EBookRecordColumnInfo dst = (EBookRecordColumnInfo) rawDst;
            dst.coverUrlIndex = src.coverUrlIndex;
            dst.layoutLstIndex = src.layoutLstIndex;
            dst.coverHWPIndex = src.coverHWPIndex;
            dst.ebookIDIndex = src.ebookIDIndex;
            dst.deviceModelIndex = src.deviceModelIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Null until realm$injectObjectContext runs; it carries the Realm, the row, the
     * acceptDefaultValue flag and the excluded field names.
     */
    private ProxyState<EBookRecord> proxyState;
    /**
     * Lazily created by realmGet$layoutLst and then reused, so repeated gets return the same
     * RealmList over the row's native list.
     */
    private RealmList<EBookLayoutLstRecord> layoutLstRealmList;
    private EBookRecordColumnInfo columnInfo;

    /**
     * proxyState has no initializer, so the value assigned during the superclass constructor
     * survives into this body; realm$injectObjectContext is the only place that assigns it, and if
     * it has not run by now this call throws NullPointerException.
     */
    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is only populated between newProxyInstance's set and clear calls, so this
        // must run while the proxy is being constructed.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (EBookRecordColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<EBookRecord>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$coverUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.coverUrlIndex);
    }

    /**
     * Two modes. While construction is unfinished, a write is dropped unless acceptDefaultValue is
     * true; newProxyInstance passes false, so wrapping an existing row never overwrites its stored
     * coverUrl. After construction the value goes straight to the row, with null stored via
     * setNull.
     */
    public void realmSet$coverUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through the row's Table with the row index
            // instead of the row setters, and returns without the validity check used after
            // construction.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.coverUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.coverUrlIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.coverUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.coverUrlIndex, value);
    }

    @SuppressWarnings("cast")
    public RealmList<EBookLayoutLstRecord> realmGet$layoutLst() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (layoutLstRealmList != null) {
            return layoutLstRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.layoutLstIndex);
            layoutLstRealmList = new RealmList<EBookLayoutLstRecord>(EBookLayoutLstRecord.class, osList, proxyState.getRealm$realm());
            return layoutLstRealmList;
        }
    }

    /**
     * During construction the write is skipped when acceptDefaultValue is false or when layoutLst
     * is in the exclusion list (createOrUpdateUsingJsonObject puts it there when its JSON has that
     * key). Otherwise an unmanaged input list is rebuilt so every element is managed before its
     * row index is taken below.
     */
    public void realmSet$layoutLst(RealmList<EBookLayoutLstRecord> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("layoutLst")) {
                return;
            }
            // Example: an unmanaged list [a, b] where a is already managed and b is not becomes
            // [a, realm.copyToRealm(b)]; the original list is left unchanged.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<EBookLayoutLstRecord> original = value;
                value = new RealmList<EBookLayoutLstRecord>();
                for (EBookLayoutLstRecord item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both modes reach here when the write was not skipped: a construction-time write that
        // passed the checks above falls through instead of returning.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.layoutLstIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input
        // list is a subset of the receiver list.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                EBookLayoutLstRecord linkedObject = value.get(i);
                // Each element is checked before the cast to RealmObjectProxy, which needs a
                // managed proxy to supply a row index.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // A null value ends as an empty list: rows are removed and nothing is appended.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                EBookLayoutLstRecord linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$coverHWP() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.coverHWPIndex);
    }

    /**
     * Same construction/default handling and null-to-setNull rule as realmSet$coverUrl, applied to
     * coverHWPIndex.
     */
    public void realmSet$coverHWP(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.coverHWPIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.coverHWPIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.coverHWPIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.coverHWPIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$ebookID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ebookIDIndex);
    }

    /**
     * ebookID gets the same two-mode write as coverUrl; nothing in this file treats it as a key,
     * so duplicate values across rows are stored as given.
     */
    public void realmSet$ebookID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ebookIDIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.ebookIDIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ebookIDIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ebookIDIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$deviceModel() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.deviceModelIndex);
    }

    /**
     * Same two-mode write as the other string setters, against deviceModelIndex.
     */
    public void realmSet$deviceModel(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.deviceModelIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.deviceModelIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deviceModelIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.deviceModelIndex, value);
    }

    /**
     * Declares the class "EBookRecord" with five persisted properties and no computed ones. The
     * false flags leave each string column without a primary key, an index or a required
     * constraint, which fits the setNull branches in the setters. The names must match the ones
     * EBookRecordColumnInfo looks up.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("EBookRecord", 5, 0);
        builder.addPersistedProperty("coverUrl", RealmFieldType.STRING, false, false, false);
        // layoutLst is stored as a list of links to rows of the "EBookLayoutLstRecord" class, not
        // as embedded values.
        builder.addPersistedLinkProperty("layoutLst", RealmFieldType.LIST, "EBookLayoutLstRecord");
        builder.addPersistedProperty("coverHWP", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ebookID", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("deviceModel", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indices against the given schema; callers obtain instances through the
     * schema rather than by building one per access.
     */
    public static EBookRecordColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EBookRecordColumnInfo(schemaInfo);
    }

    /**
     * Same literal as ClassNameHelper.INTERNAL_CLASS_NAME and the schema name in
     * createExpectedObjectSchemaInfo; the three must stay identical.
     */
    public static String getSimpleClassName() {
        return "EBookRecord";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "EBookRecord";
    }

    /**
     * Creates a new managed object first and then writes only the keys present in the JSON; absent
     * keys keep whatever the object's construction wrote, and a JSON null stores null. Example:
     * {"ebookID":"x"} sets ebookID only. The update flag is used only for the nested layoutLst
     * elements.
     */
    @SuppressWarnings("cast")
    public static EBookRecord createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // The exclusion list is what realmSet$layoutLst checks through getExcludeFields while the
        // new object is under construction, so a default list is not written when the JSON will
        // supply one.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("layoutLst")) {
            excludeFields.add("layoutLst");
        }
        EBookRecord obj = realm.createObjectInternal(EBookRecord.class, true, excludeFields);

        final com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxyInterface objProxy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxyInterface) obj;
        if (json.has("coverUrl")) {
            if (json.isNull("coverUrl")) {
                objProxy.realmSet$coverUrl(null);
            } else {
                // Android's org.json getString coerces non-string values, so a JSON number 12 is
                // stored as the string "12".
                objProxy.realmSet$coverUrl((String) json.getString("coverUrl"));
            }
        }
        if (json.has("layoutLst")) {
            if (json.isNull("layoutLst")) {
                objProxy.realmSet$layoutLst(null);
            } else {
                // The list is emptied and refilled in array order; each JSON element becomes an
                // EBookLayoutLstRecord through the element proxy, and a JSON [] leaves the list
                // empty.
                objProxy.realmGet$layoutLst().clear();
                JSONArray array = json.getJSONArray("layoutLst");
                for (int i = 0; i < array.length(); i++) {
                    EBookLayoutLstRecord item = com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$layoutLst().add(item);
                }
            }
        }
        if (json.has("coverHWP")) {
            if (json.isNull("coverHWP")) {
                objProxy.realmSet$coverHWP(null);
            } else {
                objProxy.realmSet$coverHWP((String) json.getString("coverHWP"));
            }
        }
        if (json.has("ebookID")) {
            if (json.isNull("ebookID")) {
                objProxy.realmSet$ebookID(null);
            } else {
                objProxy.realmSet$ebookID((String) json.getString("ebookID"));
            }
        }
        if (json.has("deviceModel")) {
            if (json.isNull("deviceModel")) {
                objProxy.realmSet$deviceModel(null);
            } else {
                objProxy.realmSet$deviceModel((String) json.getString("deviceModel"));
            }
        }
        return obj;
    }

    /**
     * Builds an unmanaged EBookRecord while reading one JSON object with keys in any order, then
     * copies it into the Realm in one step at the end, so the parent's fields are written only by
     * that final copyToRealm.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static EBookRecord createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        EBookRecord obj = new EBookRecord();
        final com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxyInterface objProxy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("coverUrl")) {
                // A JSON null must be consumed with skipValue before moving on; otherwise the next
                // nextName call would land on the null token.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$coverUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$coverUrl(null);
                }
            } else if (name.equals("layoutLst")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$layoutLst(null);
                } else {
                    // An empty list is installed before the array is read so the loop can append
                    // through realmGet$layoutLst; a JSON [] therefore yields an empty list, not
                    // null.
                    objProxy.realmSet$layoutLst(new RealmList<EBookLayoutLstRecord>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each element is read from the same reader, which leaves it positioned at
                        // the next element or at the array's end.
                        EBookLayoutLstRecord item = com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$layoutLst().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("coverHWP")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$coverHWP((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$coverHWP(null);
                }
            } else if (name.equals("ebookID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ebookID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ebookID(null);
                }
            } else if (name.equals("deviceModel")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$deviceModel((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$deviceModel(null);
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested objects and
                // arrays included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Returns the managed copy produced by copyToRealm, not the unmanaged obj that was filled
        // above.
        return realm.copyToRealm(obj);
    }

    /**
     * Sets the context, constructs the proxy (whose injection reads the context), then clears it;
     * construction must stay between set and clear, and clearing keeps the next construction on
     * this thread from picking up this row.
     */
    private static com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(EBookRecord.class), false, Collections.<String> emptyList());
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy obj = new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * An object already managed by a Realm on another thread raises IllegalArgumentException; one
     * managed by a Realm with the same path is returned unchanged. Anything else, including a
     * proxy from a Realm at another path, is looked up in the cache and otherwise copied.
     */
    public static EBookRecord copyOrUpdate(Realm realm, EBookRecordColumnInfo columnInfo, EBookRecord object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = ((RealmObjectProxy)object);
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (EBookRecord) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes the four string fields through one OsObjectBuilder created with the given flags,
     * wraps the new row in a proxy and then fills layoutLst. The update flag is only passed on to
     * the nested copyOrUpdate calls.
     */
    public static EBookRecord copy(Realm realm, EBookRecordColumnInfo columnInfo, EBookRecord newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (EBookRecord) cachedRealmObject;
        }

        final com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxyInterface realmObjectSource = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxyInterface) newObject;

        Table table = realm.getTable(EBookRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.coverUrlIndex, realmObjectSource.realmGet$coverUrl());
        builder.addString(columnInfo.coverHWPIndex, realmObjectSource.realmGet$coverHWP());
        builder.addString(columnInfo.ebookIDIndex, realmObjectSource.realmGet$ebookID());
        builder.addString(columnInfo.deviceModelIndex, realmObjectSource.realmGet$deviceModel());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<EBookLayoutLstRecord> layoutLstList = realmObjectSource.realmGet$layoutLst();
        // A null source list leaves the new row's list empty. Example: if the same element appears
        // twice, the first occurrence is copied and cached, and the second reuses that copy, so
        // both slots link to one row.
        if (layoutLstList != null) {
            RealmList<EBookLayoutLstRecord> layoutLstRealmList = realmObjectCopy.realmGet$layoutLst();
            layoutLstRealmList.clear();
            for (int i = 0; i < layoutLstList.size(); i++) {
                EBookLayoutLstRecord layoutLstItem = layoutLstList.get(i);
                EBookLayoutLstRecord cachelayoutLst = (EBookLayoutLstRecord) cache.get(layoutLstItem);
                if (cachelayoutLst != null) {
                    layoutLstRealmList.add(cachelayoutLst);
                } else {
                    layoutLstRealmList.add(com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.copyOrUpdate(realm, (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.EBookLayoutLstRecordColumnInfo) realm.getSchema().getColumnInfo(EBookLayoutLstRecord.class), layoutLstItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Inserts without creating proxies. An object already managed by a Realm with the same path
     * only yields its existing row index. Otherwise a new row is created and only non-null strings
     * are written, so null fields keep the new row's initial value. Returns the row index.
     */
    public static long insert(Realm realm, EBookRecord object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(EBookRecord.class);
        long tableNativePtr = table.getNativePtr();
        EBookRecordColumnInfo columnInfo = (EBookRecordColumnInfo) realm.getSchema().getColumnInfo(EBookRecord.class);
        long rowIndex = OsObject.createRow(table);
        // The row is cached before the list elements are inserted, so any lookup of this same
        // object during those nested inserts gets this row instead of creating a second one.
        cache.put(object, rowIndex);
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxyInterface objectSource = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxyInterface) object;
        String realmGet$coverUrl = objectSource.realmGet$coverUrl();
        if (realmGet$coverUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coverUrlIndex, rowIndex, realmGet$coverUrl, false);
        }

        RealmList<EBookLayoutLstRecord> layoutLstList = objectSource.realmGet$layoutLst();
        if (layoutLstList != null) {
            // Elements are appended in source order; one already in the cache reuses its row index
            // instead of being inserted again.
            OsList layoutLstOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.layoutLstIndex);
            for (EBookLayoutLstRecord layoutLstItem : layoutLstList) {
                Long cacheItemIndexlayoutLst = cache.get(layoutLstItem);
                if (cacheItemIndexlayoutLst == null) {
                    cacheItemIndexlayoutLst = com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.insert(realm, layoutLstItem, cache);
                }
                layoutLstOsList.addRow(cacheItemIndexlayoutLst);
            }
        }

        String realmGet$coverHWP = objectSource.realmGet$coverHWP();
        if (realmGet$coverHWP != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coverHWPIndex, rowIndex, realmGet$coverHWP, false);
        }

        String realmGet$ebookID = objectSource.realmGet$ebookID();
        if (realmGet$ebookID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ebookIDIndex, rowIndex, realmGet$ebookID, false);
        }

        String realmGet$deviceModel = objectSource.realmGet$deviceModel();
        if (realmGet$deviceModel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deviceModelIndex, rowIndex, realmGet$deviceModel, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table pointer and column info are fetched once for all objects.
     * Example: objects [a, a, m] with m managed here insert a once, skip the second a through the
     * cache, and record m under its existing row index without writing to it.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(EBookRecord.class);
        long tableNativePtr = table.getNativePtr();
        EBookRecordColumnInfo columnInfo = (EBookRecordColumnInfo) realm.getSchema().getColumnInfo(EBookRecord.class);
        EBookRecord object = null;
        while (objects.hasNext()) {
            object = (EBookRecord) objects.next();
            // Skips objects already handled earlier in this batch or by nested inserts.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxyInterface objectSource = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxyInterface) object;
            String realmGet$coverUrl = objectSource.realmGet$coverUrl();
            if (realmGet$coverUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.coverUrlIndex, rowIndex, realmGet$coverUrl, false);
            }

            RealmList<EBookLayoutLstRecord> layoutLstList = objectSource.realmGet$layoutLst();
            if (layoutLstList != null) {
                OsList layoutLstOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.layoutLstIndex);
                for (EBookLayoutLstRecord layoutLstItem : layoutLstList) {
                    Long cacheItemIndexlayoutLst = cache.get(layoutLstItem);
                    if (cacheItemIndexlayoutLst == null) {
                        cacheItemIndexlayoutLst = com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.insert(realm, layoutLstItem, cache);
                    }
                    layoutLstOsList.addRow(cacheItemIndexlayoutLst);
                }
            }

            String realmGet$coverHWP = objectSource.realmGet$coverHWP();
            if (realmGet$coverHWP != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.coverHWPIndex, rowIndex, realmGet$coverHWP, false);
            }

            String realmGet$ebookID = objectSource.realmGet$ebookID();
            if (realmGet$ebookID != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ebookIDIndex, rowIndex, realmGet$ebookID, false);
            }

            String realmGet$deviceModel = objectSource.realmGet$deviceModel();
            if (realmGet$deviceModel != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.deviceModelIndex, rowIndex, realmGet$deviceModel, false);
            }
        }
    }

    /**
     * Unlike insert, null strings are written explicitly with nativeSetNull and the list is
     * reconciled against the row's current list; nested elements go through insertOrUpdate. The
     * row here always comes from OsObject.createRow.
     */
    public static long insertOrUpdate(Realm realm, EBookRecord object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(EBookRecord.class);
        long tableNativePtr = table.getNativePtr();
        EBookRecordColumnInfo columnInfo = (EBookRecordColumnInfo) realm.getSchema().getColumnInfo(EBookRecord.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxyInterface objectSource = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxyInterface) object;
        String realmGet$coverUrl = objectSource.realmGet$coverUrl();
        if (realmGet$coverUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coverUrlIndex, rowIndex, realmGet$coverUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.coverUrlIndex, rowIndex, false);
        }

        OsList layoutLstOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.layoutLstIndex);
        RealmList<EBookLayoutLstRecord> layoutLstList = objectSource.realmGet$layoutLst();
        // Example: a source list of 2 against a receiver of 0 rows takes the else branch,
        // removeAll and then two addRow calls; equal sizes overwrite each position with setRow.
        if (layoutLstList != null && layoutLstList.size() == layoutLstOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input
            // list is a subset of the receiver list.
            int objects = layoutLstList.size();
            for (int i = 0; i < objects; i++) {
                EBookLayoutLstRecord layoutLstItem = layoutLstList.get(i);
                Long cacheItemIndexlayoutLst = cache.get(layoutLstItem);
                if (cacheItemIndexlayoutLst == null) {
                    cacheItemIndexlayoutLst = com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.insertOrUpdate(realm, layoutLstItem, cache);
                }
                layoutLstOsList.setRow(i, cacheItemIndexlayoutLst);
            }
        } else {
            layoutLstOsList.removeAll();
            if (layoutLstList != null) {
                for (EBookLayoutLstRecord layoutLstItem : layoutLstList) {
                    Long cacheItemIndexlayoutLst = cache.get(layoutLstItem);
                    if (cacheItemIndexlayoutLst == null) {
                        cacheItemIndexlayoutLst = com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.insertOrUpdate(realm, layoutLstItem, cache);
                    }
                    layoutLstOsList.addRow(cacheItemIndexlayoutLst);
                }
            }
        }

        String realmGet$coverHWP = objectSource.realmGet$coverHWP();
        if (realmGet$coverHWP != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coverHWPIndex, rowIndex, realmGet$coverHWP, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.coverHWPIndex, rowIndex, false);
        }

        String realmGet$ebookID = objectSource.realmGet$ebookID();
        if (realmGet$ebookID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ebookIDIndex, rowIndex, realmGet$ebookID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ebookIDIndex, rowIndex, false);
        }

        String realmGet$deviceModel = objectSource.realmGet$deviceModel();
        if (realmGet$deviceModel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deviceModelIndex, rowIndex, realmGet$deviceModel, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deviceModelIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same skip rules as the batch insert: cached objects
     * are skipped, and objects managed by this Realm are cached under their existing row index.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(EBookRecord.class);
        long tableNativePtr = table.getNativePtr();
        EBookRecordColumnInfo columnInfo = (EBookRecordColumnInfo) realm.getSchema().getColumnInfo(EBookRecord.class);
        EBookRecord object = null;
        while (objects.hasNext()) {
            object = (EBookRecord) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxyInterface objectSource = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxyInterface) object;
            String realmGet$coverUrl = objectSource.realmGet$coverUrl();
            if (realmGet$coverUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.coverUrlIndex, rowIndex, realmGet$coverUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.coverUrlIndex, rowIndex, false);
            }

            OsList layoutLstOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.layoutLstIndex);
            RealmList<EBookLayoutLstRecord> layoutLstList = objectSource.realmGet$layoutLst();
            if (layoutLstList != null && layoutLstList.size() == layoutLstOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input
                // list is a subset of the receiver list.
                int objects1 = layoutLstList.size();
                for (int i = 0; i < objects1; i++) {
                    EBookLayoutLstRecord layoutLstItem = layoutLstList.get(i);
                    Long cacheItemIndexlayoutLst = cache.get(layoutLstItem);
                    if (cacheItemIndexlayoutLst == null) {
                        cacheItemIndexlayoutLst = com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.insertOrUpdate(realm, layoutLstItem, cache);
                    }
                    layoutLstOsList.setRow(i, cacheItemIndexlayoutLst);
                }
            } else {
                layoutLstOsList.removeAll();
                if (layoutLstList != null) {
                    for (EBookLayoutLstRecord layoutLstItem : layoutLstList) {
                        Long cacheItemIndexlayoutLst = cache.get(layoutLstItem);
                        if (cacheItemIndexlayoutLst == null) {
                            cacheItemIndexlayoutLst = com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.insertOrUpdate(realm, layoutLstItem, cache);
                        }
                        layoutLstOsList.addRow(cacheItemIndexlayoutLst);
                    }
                }
            }

            String realmGet$coverHWP = objectSource.realmGet$coverHWP();
            if (realmGet$coverHWP != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.coverHWPIndex, rowIndex, realmGet$coverHWP, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.coverHWPIndex, rowIndex, false);
            }

            String realmGet$ebookID = objectSource.realmGet$ebookID();
            if (realmGet$ebookID != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ebookIDIndex, rowIndex, realmGet$ebookID, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ebookIDIndex, rowIndex, false);
            }

            String realmGet$deviceModel = objectSource.realmGet$deviceModel();
            if (realmGet$deviceModel != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.deviceModelIndex, rowIndex, realmGet$deviceModel, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.deviceModelIndex, rowIndex, false);
            }
        }
    }

    /**
     * Returns null past maxDepth or for null input. The cache records the shallowest depth at
     * which each source was copied: a repeat at the same or a deeper depth reuses that copy, while
     * a shallower repeat refills the same instance so its links reach further. Example: with
     * maxDepth 2, a record first reached at depth 2 gets a null layoutLst; reached again at depth
     * 0, it is refilled with elements copied at depth 1.
     */
    public static EBookRecord createDetachedCopy(EBookRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        EBookRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new EBookRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (EBookRecord)cachedObject.object;
            }
            unmanagedObject = (EBookRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxyInterface unmanagedCopy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxyInterface) unmanagedObject;
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxyInterface realmSource = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$coverUrl(realmSource.realmGet$coverUrl());

        // Deep copy of layoutLst
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$layoutLst(null);
        } else {
            RealmList<EBookLayoutLstRecord> managedlayoutLstList = realmSource.realmGet$layoutLst();
            RealmList<EBookLayoutLstRecord> unmanagedlayoutLstList = new RealmList<EBookLayoutLstRecord>();
            unmanagedCopy.realmSet$layoutLst(unmanagedlayoutLstList);
            // Elements are copied one level deeper, where each is again subject to the depth limit
            // and the shared cache.
            int nextDepth = currentDepth + 1;
            int size = managedlayoutLstList.size();
            for (int i = 0; i < size; i++) {
                EBookLayoutLstRecord item = com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxy.createDetachedCopy(managedlayoutLstList.get(i), nextDepth, maxDepth, cache);
                unmanagedlayoutLstList.add(item);
            }
        }

        unmanagedCopy.realmSet$coverHWP(realmSource.realmGet$coverHWP());
        unmanagedCopy.realmSet$ebookID(realmSource.realmGet$ebookID());
        unmanagedCopy.realmSet$deviceModel(realmSource.realmGet$deviceModel());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("EBookRecord = proxy[");
        stringBuilder.append("{coverUrl:");
        stringBuilder.append(realmGet$coverUrl() != null ? realmGet$coverUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{layoutLst:");
        stringBuilder.append("RealmList<EBookLayoutLstRecord>[").append(realmGet$layoutLst().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{coverHWP:");
        stringBuilder.append(realmGet$coverHWP() != null ? realmGet$coverHWP() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ebookID:");
        stringBuilder.append(realmGet$ebookID() != null ? realmGet$ebookID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviceModel:");
        stringBuilder.append(realmGet$deviceModel() != null ? realmGet$deviceModel() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy aEBookRecord = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aEBookRecord.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, and a null path never equals a
        // non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aEBookRecord.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aEBookRecord.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
