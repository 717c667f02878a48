/*
 * Keeps each PaySubjectRecord in sync with a row of the Realm table "PaySubjectRecord". Every
 * realmGet$/realmSet$ reads or writes that row through proxyState. The column indices come from
 * the nested PaySubjectRecordColumnInfo, which resolves them once per schema. The static helpers
 * work in both directions: JSON parsing, copy and the insert methods turn plain objects or JSON
 * into new rows, and createDetachedCopy reads a row back into a plain object. newProxyInstance and
 * realm$injectObjectContext hand over realm, row and column info through the thread-local
 * BaseRealm.objectContext, so a proxy can only be built while that context is set.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.paysubject.PaySubjectRecord;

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
 * Subclasses the entity, so a managed record can be handed out as a PaySubjectRecord while each
 * realmGet$/realmSet$ call goes to the database row instead of a Java field. An instance is only
 * usable once proxyState holds both a realm and a row.
 */
public class com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy
        extends PaySubjectRecord
        implements
        RealmObjectProxy, com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface {

    /**
     * Holds the runtime column index of each of the 32 fields in the open file's table. Indices
     * are looked up by name rather than fixed, so the column order in the file need not match the
     * field order declared here.
     */
    static final class PaySubjectRecordColumnInfo extends ColumnInfo {
        /**
         * The first of the 32 per-field indices. Each starts at 0 until the constructor looks it
         * up, so an index the constructor never assigns would silently point at column 0.
         */
        long isMembershipCardIndex;
        long sortIndexIndex;
        long pyIndex;
        long isActiveIndex;
        long payRemarkIndex;
        long subjectLevelIndex;
        long subjectGroupNameIndex;
        long isFeeJoinReceivedIndex;
        long isBillingIndex;
        long exchangeRateIndex;
        long isMoneyWipeZeroIndex;
        long financialNumberIndex;
        long subjectKeyIndex;
        long subjectNameIndex;
        long membershipChannelIndex;
        long isPayIndex;
        long isPhysicalEvidenceIndex;
        long showInPosIndex;
        long subjectRateIndex;
        long groupIDIndex;
        long receivedAmountIndex;
        long isIncludeScoreIndex;
        long subjectCategoryKeyIndex;
        long isJoinReceivedIndex;
        long isStandardIndex;
        long subjectNumberIndex;
        long faceValueIndex;
        long isGlobalIndex;
        long shopIDIndex;
        long subjectCodeIndex;
        long isCrmActiveIndex;
        long canRoundIndex;
        /**
         * Largest column index in the table's schema entry. copy passes it to OsObjectBuilder so
         * the builder has room for every index listed above.
         */
        long maxColumnIndexValue;

        /**
         * Resolves every column from the schema entry named "PaySubjectRecord". super(32) passes
         * the count of columns registered below. Adding a field means adding a long here, a lookup
         * in this constructor, an assignment in copy(ColumnInfo, ColumnInfo) and a property in
         * createExpectedObjectSchemaInfo.
         */
        PaySubjectRecordColumnInfo(OsSchemaInfo schemaInfo) {
            super(32);
            // The class name used here must match the one given to OsObjectSchemaInfo.Builder, or
            // the lookup finds a different schema entry.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PaySubjectRecord");
            // The same string is given as both the field name and the column name. It must equal
            // the property name declared in createExpectedObjectSchemaInfo.
            this.isMembershipCardIndex = addColumnDetails("isMembershipCard", "isMembershipCard", objectSchemaInfo);
            this.sortIndexIndex = addColumnDetails("sortIndex", "sortIndex", objectSchemaInfo);
            this.pyIndex = addColumnDetails("py", "py", objectSchemaInfo);
            this.isActiveIndex = addColumnDetails("isActive", "isActive", objectSchemaInfo);
            this.payRemarkIndex = addColumnDetails("payRemark", "payRemark", objectSchemaInfo);
            this.subjectLevelIndex = addColumnDetails("subjectLevel", "subjectLevel", objectSchemaInfo);
            this.subjectGroupNameIndex = addColumnDetails("subjectGroupName", "subjectGroupName", objectSchemaInfo);
            this.isFeeJoinReceivedIndex = addColumnDetails("isFeeJoinReceived", "isFeeJoinReceived", objectSchemaInfo);
            this.isBillingIndex = addColumnDetails("isBilling", "isBilling", objectSchemaInfo);
            this.exchangeRateIndex = addColumnDetails("exchangeRate", "exchangeRate", objectSchemaInfo);
            this.isMoneyWipeZeroIndex = addColumnDetails("isMoneyWipeZero", "isMoneyWipeZero", objectSchemaInfo);
            this.financialNumberIndex = addColumnDetails("financialNumber", "financialNumber", objectSchemaInfo);
            this.subjectKeyIndex = addColumnDetails("subjectKey", "subjectKey", objectSchemaInfo);
            this.subjectNameIndex = addColumnDetails("subjectName", "subjectName", objectSchemaInfo);
            this.membershipChannelIndex = addColumnDetails("membershipChannel", "membershipChannel", objectSchemaInfo);
            this.isPayIndex = addColumnDetails("isPay", "isPay", objectSchemaInfo);
            this.isPhysicalEvidenceIndex = addColumnDetails("isPhysicalEvidence", "isPhysicalEvidence", objectSchemaInfo);
            this.showInPosIndex = addColumnDetails("showInPos", "showInPos", objectSchemaInfo);
            this.subjectRateIndex = addColumnDetails("subjectRate", "subjectRate", objectSchemaInfo);
            this.groupIDIndex = addColumnDetails("groupID", "groupID", objectSchemaInfo);
            this.receivedAmountIndex = addColumnDetails("receivedAmount", "receivedAmount", objectSchemaInfo);
            this.isIncludeScoreIndex = addColumnDetails("isIncludeScore", "isIncludeScore", objectSchemaInfo);
            this.subjectCategoryKeyIndex = addColumnDetails("subjectCategoryKey", "subjectCategoryKey", objectSchemaInfo);
            this.isJoinReceivedIndex = addColumnDetails("isJoinReceived", "isJoinReceived", objectSchemaInfo);
            this.isStandardIndex = addColumnDetails("isStandard", "isStandard", objectSchemaInfo);
            this.subjectNumberIndex = addColumnDetails("subjectNumber", "subjectNumber", objectSchemaInfo);
            this.faceValueIndex = addColumnDetails("faceValue", "faceValue", objectSchemaInfo);
            this.isGlobalIndex = addColumnDetails("isGlobal", "isGlobal", objectSchemaInfo);
            this.shopIDIndex = addColumnDetails("shopID", "shopID", objectSchemaInfo);
            this.subjectCodeIndex = addColumnDetails("subjectCode", "subjectCode", objectSchemaInfo);
            this.isCrmActiveIndex = addColumnDetails("isCrmActive", "isCrmActive", objectSchemaInfo);
            this.canRoundIndex = addColumnDetails("canRound", "canRound", objectSchemaInfo);
            // Read only after all 32 lookups. The value comes from the whole schema entry rather
            // than from the indices gathered above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean). The base class receives src and the mutable
         * flag, then copy(src, this) fills in the 33 index fields (32 columns plus
         * maxColumnIndexValue) that only this subclass declares.
         */
        PaySubjectRecordColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh PaySubjectRecordColumnInfo carrying the same indices. The caller's
         * mutable flag is passed through to the base class.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new PaySubjectRecordColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this subclass, so a ColumnInfo belonging to another model
         * throws ClassCastException. Every index field has to appear below, because one left out
         * keeps whatever value dst already had.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PaySubjectRecordColumnInfo src = (PaySubjectRecordColumnInfo) rawSrc;
            final PaySubjectRecordColumnInfo dst = (PaySubjectRecordColumnInfo) rawDst;
            dst.isMembershipCardIndex = src.isMembershipCardIndex;
            dst.sortIndexIndex = src.sortIndexIndex;
            dst.pyIndex = src.pyIndex;
            dst.isActiveIndex = src.isActiveIndex;
            dst.payRemarkIndex = src.payRemarkIndex;
            dst.subjectLevelIndex = src.subjectLevelIndex;
            dst.subjectGroupNameIndex = src.subjectGroupNameIndex;
            dst.isFeeJoinReceivedIndex = src.isFeeJoinReceivedIndex;
            dst.isBillingIndex = src.isBillingIndex;
            dst.exchangeRateIndex = src.exchangeRateIndex;
            dst.isMoneyWipeZeroIndex = src.isMoneyWipeZeroIndex;
            dst.financialNumberIndex = src.financialNumberIndex;
            dst.subjectKeyIndex = src.subjectKeyIndex;
            dst.subjectNameIndex = src.subjectNameIndex;
            dst.membershipChannelIndex = src.membershipChannelIndex;
            dst.isPayIndex = src.isPayIndex;
            dst.isPhysicalEvidenceIndex = src.isPhysicalEvidenceIndex;
            dst.showInPosIndex = src.showInPosIndex;
            dst.subjectRateIndex = src.subjectRateIndex;
            dst.groupIDIndex = src.groupIDIndex;
            dst.receivedAmountIndex = src.receivedAmountIndex;
            dst.isIncludeScoreIndex = src.isIncludeScoreIndex;
            dst.subjectCategoryKeyIndex = src.subjectCategoryKeyIndex;
            dst.isJoinReceivedIndex = src.isJoinReceivedIndex;
            dst.isStandardIndex = src.isStandardIndex;
            dst.subjectNumberIndex = src.subjectNumberIndex;
            dst.faceValueIndex = src.faceValueIndex;
            dst.isGlobalIndex = src.isGlobalIndex;
            dst.shopIDIndex = src.shopIDIndex;
            dst.subjectCodeIndex = src.subjectCodeIndex;
            dst.isCrmActiveIndex = src.isCrmActiveIndex;
            dst.canRoundIndex = src.canRoundIndex;
            // maxColumnIndexValue is copied together with the indices so that a copied table still
            // sizes OsObjectBuilder correctly in copy.
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Index table for this proxy's rows. It is set together with proxyState in
     * realm$injectObjectContext and is not reassigned anywhere else in this class.
     */
    private PaySubjectRecordColumnInfo columnInfo;
    /**
     * Carries the realm, row, default-value flag and excluded fields for this object. It is null
     * until realm$injectObjectContext runs, and every accessor dereferences it without a null
     * check.
     */
    private ProxyState<PaySubjectRecord> proxyState;

    /**
     * The body dereferences proxyState, so proxyState must already be filled before this line
     * runs; realm$injectObjectContext is the method in this class that fills it. Marking
     * construction finished moves every setter from the default-value path to the checked write
     * path.
     */
    com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies column info, realm, row and flags from the thread-local context that newProxyInstance
     * sets just before constructing. The early return makes any second call a no-op, so a proxy
     * stays bound to the row it first received even if the context is later set for another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is read only here, because newProxyInstance clears it right after the
        // constructor returns.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast relies on the context holding this model's column info, which newProxyInstance
        // supplies via getColumnInfo(PaySubjectRecord.class).
        this.columnInfo = (PaySubjectRecordColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PaySubjectRecord>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made before construction finishes are stored at all.
        // newProxyInstance passes false, so for proxies it builds those calls are dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Kept with the state for later use; newProxyInstance always supplies an empty list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Calls checkIfValid, which throws if the Realm is closed or is used from another thread. It
     * then reads the INTEGER column as a long and narrows it to int. Example: a stored 4294967297
     * (2^32 + 1) would come back as 1, because only the low 32 bits survive the cast.
     */
    @Override
    public int realmGet$isMembershipCard() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isMembershipCardIndex);
    }

    /**
     * Has two paths. While the proxy is under construction, a value is stored only if
     * acceptDefaultValue is set, and it goes through the table with the trailing true marking it
     * as a default. After construction, the Realm is checked and the int is widened to long and
     * written to the row.
     */
    @Override
    public void realmSet$isMembershipCard(int value) {
        // The superclass constructor runs before setConstructionFinished, so any setter call it
        // makes lands in this branch.
        if (proxyState.isUnderConstruction()) {
            // Without this return, values assigned during construction would overwrite data
            // already stored in the row the proxy wraps.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row is reached through its table so that the call can pass row.getIndex() and
            // the default flag, which the plain Row setter used below does not take.
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isMembershipCardIndex, row.getIndex(), value, true);
        } else {
            // Validity is checked only on this path. During construction the realm has just been
            // taken from the live context.
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isMembershipCardIndex, (long) value);
        }
    }

    /**
     * sortIndex is a required INTEGER column, so the read never yields null and needs no null
     * branch. Values outside int range are narrowed the same way as isMembershipCard.
     */
    @Override
    public int realmGet$sortIndex() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sortIndexIndex);
    }

    /**
     * The parameter is a primitive int, so there is no setNull branch. Both JSON importers reject
     * a null sortIndex before it can reach this method.
     */
    @Override
    public void realmSet$sortIndex(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sortIndexIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.sortIndexIndex, (long) value);
        }
    }

    /**
     * py is a nullable STRING column, so this getter may return null. toString prints that case as
     * the text null.
     */
    @Override
    public String realmGet$py() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pyIndex);
    }

    /**
     * A null value becomes an explicit setNull rather than being passed to setString. The
     * construction path and the normal path both keep that split.
     */
    @Override
    public void realmSet$py(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The column is nullable, so during construction null is stored with setNull and the
            // default flag, and only non-null text goes to setString.
            if (value == null) {
                row.getTable().setNull(columnInfo.pyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pyIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // After construction, null clears the column through the row and any other value
            // replaces it. An empty string is stored as text, not as null.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.pyIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.pyIndex, value);
            }
        }
    }

    /**
     * Returns the stored integer unchanged. Nothing here limits it to 0 or 1, so whatever int a
     * setter or importer wrote comes back as is.
     */
    @Override
    public int realmGet$isActive() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isActiveIndex);
    }

    /**
     * Widening int to long loses nothing, so any int written here reads back exactly through
     * realmGet$isActive.
     */
    @Override
    public void realmSet$isActive(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isActiveIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // No range check is made: 7 or -3 is stored just as readily as 0 or 1.
            proxyState.getRow$realm().setLong(columnInfo.isActiveIndex, (long) value);
        }
    }

    /**
     * Nullable STRING read straight from the row. An empty string and null stay distinct values.
     */
    @Override
    public String realmGet$payRemark() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.payRemarkIndex);
    }

    /**
     * Uses the nullable-string pattern: during construction the write is dropped unless defaults
     * are accepted; afterwards checkIfValid must pass before the column is set or cleared.
     */
    @Override
    public void realmSet$payRemark(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.payRemarkIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.payRemarkIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // Passing null clears the remark, and insert later skips a null remark entirely while
            // insertOrUpdate writes it as null.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.payRemarkIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.payRemarkIndex, value);
            }
        }
    }

    /**
     * Required INTEGER narrowed to int. A stored -1 reads back as -1, because the cast keeps the
     * sign for values inside int range.
     */
    @Override
    public int realmGet$subjectLevel() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.subjectLevelIndex);
    }

    /**
     * Stores the level as given with no bounds check, so negative or very large levels are kept
     * unchanged.
     */
    @Override
    public void realmSet$subjectLevel(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.subjectLevelIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.subjectLevelIndex, (long) value);
        }
    }

    /**
     * Nullable STRING; callers must handle null for records whose group name was never set or was
     * imported as JSON null.
     */
    @Override
    public String realmGet$subjectGroupName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subjectGroupNameIndex);
    }

    /**
     * Null and non-null values take separate calls on both paths. The default-flagged table write
     * is used only before construction finishes.
     */
    @Override
    public void realmSet$subjectGroupName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subjectGroupNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.subjectGroupNameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.subjectGroupNameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.subjectGroupNameIndex, value);
            }
        }
    }

    /**
     * Required INTEGER narrowed to int. The JSON importers throw IllegalArgumentException on a
     * null for this key, so no null ever reaches the column through them.
     */
    @Override
    public int realmGet$isFeeJoinReceived() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isFeeJoinReceivedIndex);
    }

    /**
     * Writes the flag as a long. Under construction, the write is kept only when the proxy was
     * made with acceptDefaultValue.
     */
    @Override
    public void realmSet$isFeeJoinReceived(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isFeeJoinReceivedIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isFeeJoinReceivedIndex, (long) value);
        }
    }

    /**
     * Same int narrowing as the other INTEGER getters. Any integer stored is returned, not only 0
     * or 1.
     */
    @Override
    public int realmGet$isBilling() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isBillingIndex);
    }

    /**
     * The int is widened to long before the row write. The construction-time branch tags the value
     * as a default with the trailing true.
     */
    @Override
    public void realmSet$isBilling(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isBillingIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isBillingIndex, (long) value);
        }
    }

    /**
     * The rate is kept as text, not as a number. Callers that calculate with it must parse the
     * string and must allow for null, because the column is nullable.
     */
    @Override
    public String realmGet$exchangeRate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.exchangeRateIndex);
    }

    /**
     * No format check is made: any string, for example "abc", is stored verbatim, and a JSON
     * number reaches here already converted to text by the importers.
     */
    @Override
    public void realmSet$exchangeRate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.exchangeRateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.exchangeRateIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.exchangeRateIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.exchangeRateIndex, value);
            }
        }
    }

    /**
     * Required INTEGER column returned as int; a JSON null for this key is rejected by both
     * importers before any write.
     */
    @Override
    public int realmGet$isMoneyWipeZero() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isMoneyWipeZeroIndex);
    }

    /**
     * The int-to-long widening is exact, so values round-trip through realmGet$isMoneyWipeZero
     * without change.
     */
    @Override
    public void realmSet$isMoneyWipeZero(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isMoneyWipeZeroIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isMoneyWipeZeroIndex, (long) value);
        }
    }

    /**
     * Nullable STRING even though the name suggests a number. Whatever text was stored comes back
     * unchanged, including leading zeros such as "007".
     */
    @Override
    public String realmGet$financialNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.financialNumberIndex);
    }

    /**
     * Text is stored as given, so "007" and "7" remain two different values.
     */
    @Override
    public void realmSet$financialNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.financialNumberIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.financialNumberIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.financialNumberIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.financialNumberIndex, value);
            }
        }
    }

    /**
     * Nullable STRING with no index and no primary-key role in the schema, so nothing here
     * enforces that keys are unique across rows.
     */
    @Override
    public String realmGet$subjectKey() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subjectKeyIndex);
    }

    /**
     * Two records may be given the same key; this setter performs no uniqueness check.
     */
    @Override
    public void realmSet$subjectKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subjectKeyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.subjectKeyIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.subjectKeyIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.subjectKeyIndex, value);
            }
        }
    }

    /**
     * Nullable STRING returned as stored, so an empty name and a missing (null) name can be told
     * apart.
     */
    @Override
    public String realmGet$subjectName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subjectNameIndex);
    }

    /**
     * Null clears the column and any other text overwrites it. Writes made during construction are
     * ignored unless defaults are accepted.
     */
    @Override
    public void realmSet$subjectName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subjectNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.subjectNameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.subjectNameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.subjectNameIndex, value);
            }
        }
    }

    /**
     * Nullable STRING; null is a normal result for records imported without this key.
     */
    @Override
    public String realmGet$membershipChannel() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.membershipChannelIndex);
    }

    /**
     * Follows the same null/non-null split as the other nullable string setters, with checkIfValid
     * only on the post-construction path.
     */
    @Override
    public void realmSet$membershipChannel(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.membershipChannelIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.membershipChannelIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.membershipChannelIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.membershipChannelIndex, value);
            }
        }
    }

    /**
     * Required INTEGER narrowed to int. Example: a stored 1 reads back as 1, and a stored
     * 2147483648 (2^31) would read back as -2147483648 after the cast.
     */
    @Override
    public int realmGet$isPay() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isPayIndex);
    }

    /**
     * Stores the int as a long with no restriction to 0 or 1.
     */
    @Override
    public void realmSet$isPay(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isPayIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isPayIndex, (long) value);
        }
    }

    /**
     * Required INTEGER read as long and cast to int. Null cannot occur, because both importers
     * throw on a JSON null for this key.
     */
    @Override
    public int realmGet$isPhysicalEvidence() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isPhysicalEvidenceIndex);
    }

    /**
     * Construction-time writes are default-flagged table writes; later writes go to the row after
     * checkIfValid.
     */
    @Override
    public void realmSet$isPhysicalEvidence(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isPhysicalEvidenceIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isPhysicalEvidenceIndex, (long) value);
        }
    }

    /**
     * Returns the stored integer as an int; the column is required, so an unset value reads back
     * as whatever the new row started with rather than null.
     */
    @Override
    public int realmGet$showInPos() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.showInPosIndex);
    }

    /**
     * No validation: any int, including negative values, is stored.
     */
    @Override
    public void realmSet$showInPos(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.showInPosIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.showInPosIndex, (long) value);
        }
    }

    /**
     * Nullable STRING holding the rate as text. A JSON number such as 0.6 is stored as the string
     * "0.6" by the importers.
     */
    @Override
    public String realmGet$subjectRate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subjectRateIndex);
    }

    /**
     * Text is stored verbatim; the setter does not parse or normalise it.
     */
    @Override
    public void realmSet$subjectRate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subjectRateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.subjectRateIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.subjectRateIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.subjectRateIndex, value);
            }
        }
    }

    /**
     * Nullable STRING. The column is not indexed and not a key in the schema, so many rows may
     * share one groupID.
     */
    @Override
    public String realmGet$groupID() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.groupIDIndex);
    }

    /**
     * A null groupID is stored as an explicit null on both paths rather than as an empty string.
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
            } else {
                row.getTable().setString(columnInfo.groupIDIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.groupIDIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.groupIDIndex, value);
            }
        }
    }

    /**
     * The amount is held as text and may be null. Arithmetic on it requires parsing the string
     * first.
     */
    @Override
    public String realmGet$receivedAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.receivedAmountIndex);
    }

    /**
     * Stores the text unchanged, so "10", "10.0" and "10.00" are three distinct stored values.
     */
    @Override
    public void realmSet$receivedAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.receivedAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.receivedAmountIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.receivedAmountIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.receivedAmountIndex, value);
            }
        }
    }

    /**
     * Required INTEGER narrowed to int, like the other flag-style getters.
     */
    @Override
    public int realmGet$isIncludeScore() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isIncludeScoreIndex);
    }

    /**
     * The int is widened to long before storage, so any int written here reads back exactly.
     */
    @Override
    public void realmSet$isIncludeScore(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isIncludeScoreIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isIncludeScoreIndex, (long) value);
        }
    }

    /**
     * Nullable STRING returned as stored; null means no category key was written.
     */
    @Override
    public String realmGet$subjectCategoryKey() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subjectCategoryKeyIndex);
    }

    /**
     * The same two-path nullable-string write used by every string setter except isStandard.
     */
    @Override
    public void realmSet$subjectCategoryKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subjectCategoryKeyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.subjectCategoryKeyIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.subjectCategoryKeyIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.subjectCategoryKeyIndex, value);
            }
        }
    }

    /**
     * Required INTEGER read back as int; a JSON null for this key never reaches the row, because
     * both importers throw first.
     */
    @Override
    public int realmGet$isJoinReceived() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isJoinReceivedIndex);
    }

    /**
     * Under construction, the value is dropped unless acceptDefaultValue was set; otherwise it is
     * written as a long after checkIfValid.
     */
    @Override
    public void realmSet$isJoinReceived(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isJoinReceivedIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isJoinReceivedIndex, (long) value);
        }
    }

    /**
     * isStandard is a String column marked required in createExpectedObjectSchemaInfo. Unlike the
     * other string getters, it does not return null for values written through this class's
     * setter, which refuses null.
     */
    @Override
    public String realmGet$isStandard() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.isStandardIndex);
    }

    /**
     * The only string setter that rejects null: both paths throw IllegalArgumentException before
     * writing, matching the column's required flag. On the construction path the null check comes
     * after the acceptDefaultValue test, so a null assigned under construction with defaults
     * refused returns quietly instead of throwing.
     */
    @Override
    public void realmSet$isStandard(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Thrown before any table write, so the column keeps its previous value.
                throw new IllegalArgumentException("Trying to set non-nullable field 'isStandard' to null.");
            }
            row.getTable().setString(columnInfo.isStandardIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                // This check comes after checkIfValid, so on a closed or foreign-thread Realm the
                // validity error is raised instead of this one.
                throw new IllegalArgumentException("Trying to set non-nullable field 'isStandard' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.isStandardIndex, value);
        }
    }

    /**
     * Nullable STRING; the stored text is returned unchanged, including any formatting or padding.
     */
    @Override
    public String realmGet$subjectNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subjectNumberIndex);
    }

    /**
     * Null values are cleared with setNull; no numeric parsing is done despite the name.
     */
    @Override
    public void realmSet$subjectNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subjectNumberIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.subjectNumberIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.subjectNumberIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.subjectNumberIndex, value);
            }
        }
    }

    /**
     * The face value is text and may be null. The importers convert a JSON number such as 100 to
     * the string "100" before it arrives here.
     */
    @Override
    public String realmGet$faceValue() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.faceValueIndex);
    }

    /**
     * Stores whatever text is given, so "100" and "100.00" stay distinct.
     */
    @Override
    public void realmSet$faceValue(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.faceValueIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.faceValueIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.faceValueIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.faceValueIndex, value);
            }
        }
    }

    /**
     * Required INTEGER read as long and narrowed to int.
     */
    @Override
    public int realmGet$isGlobal() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isGlobalIndex);
    }

    /**
     * No restriction to 0 or 1; the int is widened to long and stored.
     */
    @Override
    public void realmSet$isGlobal(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isGlobalIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isGlobalIndex, (long) value);
        }
    }

    /**
     * Nullable STRING, not indexed in the schema, so finding records by shop scans rather than
     * using an index.
     */
    @Override
    public String realmGet$shopID() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.shopIDIndex);
    }

    /**
     * Null and non-null values are handled on separate calls, as in the other nullable string
     * setters.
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
            } else {
                row.getTable().setString(columnInfo.shopIDIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.shopIDIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.shopIDIndex, value);
            }
        }
    }

    /**
     * Nullable STRING returned as stored.
     */
    @Override
    public String realmGet$subjectCode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subjectCodeIndex);
    }

    /**
     * Text is written without validation; writes made during construction obey the
     * acceptDefaultValue rule.
     */
    @Override
    public void realmSet$subjectCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subjectCodeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.subjectCodeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.subjectCodeIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.subjectCodeIndex, value);
            }
        }
    }

    /**
     * Despite the "is" prefix, this column is a nullable STRING, unlike isActive, which is an
     * INTEGER. The getter can return null.
     */
    @Override
    public String realmGet$isCrmActive() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.isCrmActiveIndex);
    }

    /**
     * Accepts any text or null. Unlike the INTEGER flags, a JSON null for this key is stored as
     * null instead of being rejected.
     */
    @Override
    public void realmSet$isCrmActive(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isCrmActiveIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isCrmActiveIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.isCrmActiveIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.isCrmActiveIndex, value);
            }
        }
    }

    /**
     * Also a nullable STRING rather than an integer or boolean, so callers must compare text
     * values and allow for null.
     */
    @Override
    public String realmGet$canRound() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.canRoundIndex);
    }

    /**
     * Writes null through setNull and other values through setString on both paths.
     */
    @Override
    public void realmSet$canRound(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.canRoundIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.canRoundIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // As the last string setter, this mirrors the others: checkIfValid runs first, then
            // the column is cleared or overwritten.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.canRoundIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.canRoundIndex, value);
            }
        }
    }

    /**
     * Declares the table shape this class expects: class name "PaySubjectRecord", 32 persisted
     * properties and 0 computed ones. In each addPersistedProperty call the three flags are
     * primary key, indexed and required. No column is a primary key or indexed; the 13 INTEGER
     * columns and isStandard are required, and the other 18 STRING columns are nullable.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 32 passed here must match the number of addPersistedProperty calls below. The
        // trailing 0 means no computed (link-backed) properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PaySubjectRecord", 32, 0);
        builder.addPersistedProperty("isMembershipCard", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("sortIndex", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("py", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isActive", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("payRemark", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subjectLevel", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("subjectGroupName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isFeeJoinReceived", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isBilling", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("exchangeRate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isMoneyWipeZero", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("financialNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subjectKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subjectName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("membershipChannel", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isPay", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isPhysicalEvidence", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("showInPos", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("subjectRate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("groupID", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("receivedAmount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isIncludeScore", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("subjectCategoryKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isJoinReceived", RealmFieldType.INTEGER, false, false, true);
        // The only STRING property marked required, which is why realmSet$isStandard throws on
        // null.
        builder.addPersistedProperty("isStandard", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("subjectNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("faceValue", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isGlobal", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("shopID", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subjectCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isCrmActive", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("canRound", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Built once when the class initialises and shared; getExpectedObjectSchemaInfo returns this
     * same instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh index table for the given schema by resolving every column name through
     * PaySubjectRecordColumnInfo's constructor.
     */
    public static PaySubjectRecordColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PaySubjectRecordColumnInfo(schemaInfo);
    }

    /**
     * Creates a managed row first through createObjectInternal, then copies each key present in
     * the JSON through the proxy setters. Absent keys leave the field at the row's initial value,
     * and keys not listed here are ignored. A JSON null for an INTEGER field throws
     * IllegalArgumentException, while a null for a nullable string stores null.
     */
    public static PaySubjectRecord createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // An empty exclusion list means no field is skipped while the new row is set up.
        final List<String> excludeFields = Collections.<String>emptyList();
        // The row exists from this point, inside the caller's write transaction. An exception from
        // a later key leaves a row holding only the fields set before it, unless the caller
        // cancels the transaction.
        PaySubjectRecord obj = realm.createObjectInternal(PaySubjectRecord.class, true, excludeFields);
        // Casting to the proxy interface lets the setters below write straight into the row just
        // created.
        final com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface objProxy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) obj;
        if (json.has("isMembershipCard")) {
            // json.has is true for an explicit null, so this isNull check is what separates
            // {"isMembershipCard":null}, which is rejected, from a missing key, which is skipped.
            if (json.isNull("isMembershipCard")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isMembershipCard' to null.");
            } else {
                // org.json getInt coerces compatible values: 3.7 becomes 3 and the string "5"
                // becomes 5, while a non-numeric string throws JSONException.
                objProxy.realmSet$isMembershipCard((int) json.getInt("isMembershipCard"));
            }
        }
        if (json.has("sortIndex")) {
            if (json.isNull("sortIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sortIndex' to null.");
            } else {
                objProxy.realmSet$sortIndex((int) json.getInt("sortIndex"));
            }
        }
        if (json.has("py")) {
            if (json.isNull("py")) {
                // For a nullable string, an explicit JSON null clears the column instead of
                // throwing.
                objProxy.realmSet$py(null);
            } else {
                // getString coerces non-string values to text, so a JSON number 12 is stored as
                // "12".
                objProxy.realmSet$py((String) json.getString("py"));
            }
        }
        if (json.has("isActive")) {
            if (json.isNull("isActive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isActive' to null.");
            } else {
                // Same coercion as the other int keys: a JSON true for this key is not numeric and
                // makes getInt throw JSONException.
                objProxy.realmSet$isActive((int) json.getInt("isActive"));
            }
        }
        if (json.has("payRemark")) {
            if (json.isNull("payRemark")) {
                objProxy.realmSet$payRemark(null);
            } else {
                objProxy.realmSet$payRemark((String) json.getString("payRemark"));
            }
        }
        if (json.has("subjectLevel")) {
            if (json.isNull("subjectLevel")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'subjectLevel' to null.");
            } else {
                // A fractional level such as 2.9 is truncated to 2 by getInt before the setter
                // sees it.
                objProxy.realmSet$subjectLevel((int) json.getInt("subjectLevel"));
            }
        }
        if (json.has("subjectGroupName")) {
            if (json.isNull("subjectGroupName")) {
                objProxy.realmSet$subjectGroupName(null);
            } else {
                objProxy.realmSet$subjectGroupName((String) json.getString("subjectGroupName"));
            }
        }
        if (json.has("isFeeJoinReceived")) {
            if (json.isNull("isFeeJoinReceived")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isFeeJoinReceived' to null.");
            } else {
                objProxy.realmSet$isFeeJoinReceived((int) json.getInt("isFeeJoinReceived"));
            }
        }
        if (json.has("isBilling")) {
            if (json.isNull("isBilling")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isBilling' to null.");
            } else {
                objProxy.realmSet$isBilling((int) json.getInt("isBilling"));
            }
        }
        if (json.has("exchangeRate")) {
            if (json.isNull("exchangeRate")) {
                objProxy.realmSet$exchangeRate(null);
            } else {
                // A numeric rate such as 6.5 in the JSON arrives here as the text "6.5".
                objProxy.realmSet$exchangeRate((String) json.getString("exchangeRate"));
            }
        }
        if (json.has("isMoneyWipeZero")) {
            if (json.isNull("isMoneyWipeZero")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isMoneyWipeZero' to null.");
            } else {
                objProxy.realmSet$isMoneyWipeZero((int) json.getInt("isMoneyWipeZero"));
            }
        }
        if (json.has("financialNumber")) {
            if (json.isNull("financialNumber")) {
                objProxy.realmSet$financialNumber(null);
            } else {
                objProxy.realmSet$financialNumber((String) json.getString("financialNumber"));
            }
        }
        if (json.has("subjectKey")) {
            if (json.isNull("subjectKey")) {
                objProxy.realmSet$subjectKey(null);
            } else {
                // Any JSON value is accepted as text, so a numeric key 42 is stored as "42".
                objProxy.realmSet$subjectKey((String) json.getString("subjectKey"));
            }
        }
        if (json.has("subjectName")) {
            if (json.isNull("subjectName")) {
                objProxy.realmSet$subjectName(null);
            } else {
                objProxy.realmSet$subjectName((String) json.getString("subjectName"));
            }
        }
        if (json.has("membershipChannel")) {
            if (json.isNull("membershipChannel")) {
                objProxy.realmSet$membershipChannel(null);
            } else {
                objProxy.realmSet$membershipChannel((String) json.getString("membershipChannel"));
            }
        }
        if (json.has("isPay")) {
            if (json.isNull("isPay")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isPay' to null.");
            } else {
                objProxy.realmSet$isPay((int) json.getInt("isPay"));
            }
        }
        if (json.has("isPhysicalEvidence")) {
            if (json.isNull("isPhysicalEvidence")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isPhysicalEvidence' to null.");
            } else {
                objProxy.realmSet$isPhysicalEvidence((int) json.getInt("isPhysicalEvidence"));
            }
        }
        if (json.has("showInPos")) {
            if (json.isNull("showInPos")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'showInPos' to null.");
            } else {
                objProxy.realmSet$showInPos((int) json.getInt("showInPos"));
            }
        }
        if (json.has("subjectRate")) {
            if (json.isNull("subjectRate")) {
                objProxy.realmSet$subjectRate(null);
            } else {
                objProxy.realmSet$subjectRate((String) json.getString("subjectRate"));
            }
        }
        if (json.has("groupID")) {
            if (json.isNull("groupID")) {
                objProxy.realmSet$groupID(null);
            } else {
                objProxy.realmSet$groupID((String) json.getString("groupID"));
            }
        }
        if (json.has("receivedAmount")) {
            if (json.isNull("receivedAmount")) {
                objProxy.realmSet$receivedAmount(null);
            } else {
                // An amount given as a JSON number is stored as its text form; 12.5 becomes
                // "12.5".
                objProxy.realmSet$receivedAmount((String) json.getString("receivedAmount"));
            }
        }
        if (json.has("isIncludeScore")) {
            if (json.isNull("isIncludeScore")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isIncludeScore' to null.");
            } else {
                objProxy.realmSet$isIncludeScore((int) json.getInt("isIncludeScore"));
            }
        }
        if (json.has("subjectCategoryKey")) {
            if (json.isNull("subjectCategoryKey")) {
                objProxy.realmSet$subjectCategoryKey(null);
            } else {
                objProxy.realmSet$subjectCategoryKey((String) json.getString("subjectCategoryKey"));
            }
        }
        if (json.has("isJoinReceived")) {
            if (json.isNull("isJoinReceived")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isJoinReceived' to null.");
            } else {
                objProxy.realmSet$isJoinReceived((int) json.getInt("isJoinReceived"));
            }
        }
        if (json.has("isStandard")) {
            if (json.isNull("isStandard")) {
                // For isStandard a JSON null is passed to the setter, which throws
                // IllegalArgumentException because the column is required. The effect matches the
                // explicit throws used for the INTEGER fields.
                objProxy.realmSet$isStandard(null);
            } else {
                objProxy.realmSet$isStandard((String) json.getString("isStandard"));
            }
        }
        if (json.has("subjectNumber")) {
            if (json.isNull("subjectNumber")) {
                objProxy.realmSet$subjectNumber(null);
            } else {
                objProxy.realmSet$subjectNumber((String) json.getString("subjectNumber"));
            }
        }
        if (json.has("faceValue")) {
            if (json.isNull("faceValue")) {
                objProxy.realmSet$faceValue(null);
            } else {
                objProxy.realmSet$faceValue((String) json.getString("faceValue"));
            }
        }
        if (json.has("isGlobal")) {
            if (json.isNull("isGlobal")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isGlobal' to null.");
            } else {
                // Like every INTEGER key, an explicit null has already been rejected by the branch
                // above, so only numeric values get here.
                objProxy.realmSet$isGlobal((int) json.getInt("isGlobal"));
            }
        }
        if (json.has("shopID")) {
            if (json.isNull("shopID")) {
                objProxy.realmSet$shopID(null);
            } else {
                objProxy.realmSet$shopID((String) json.getString("shopID"));
            }
        }
        if (json.has("subjectCode")) {
            if (json.isNull("subjectCode")) {
                objProxy.realmSet$subjectCode(null);
            } else {
                objProxy.realmSet$subjectCode((String) json.getString("subjectCode"));
            }
        }
        if (json.has("isCrmActive")) {
            if (json.isNull("isCrmActive")) {
                objProxy.realmSet$isCrmActive(null);
            } else {
                objProxy.realmSet$isCrmActive((String) json.getString("isCrmActive"));
            }
        }
        if (json.has("canRound")) {
            if (json.isNull("canRound")) {
                objProxy.realmSet$canRound(null);
            } else {
                objProxy.realmSet$canRound((String) json.getString("canRound"));
            }
        }
        // Returns the managed proxy created at the start, not a plain PaySubjectRecord.
        return obj;
    }

    /**
     * Streams one JSON object into a plain, unmanaged PaySubjectRecord and only then copies it
     * into the Realm with copyToRealm. An exception while parsing therefore leaves the database
     * untouched. Keys this model does not know are skipped.
     */
    @TargetApi(11)
    public static PaySubjectRecord createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // A plain entity, so the realmSet$ calls below run the entity's own setters rather than
        // this proxy's, and no row or transaction is involved until copyToRealm.
        PaySubjectRecord obj = new PaySubjectRecord();
        final com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface objProxy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) obj;
        // beginObject throws if the next token is not the start of an object, so the reader must
        // be positioned on one.
        reader.beginObject();
        // Loops once per member name until the closing brace. Order of keys in the stream does not
        // matter, because each name is matched by equals.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("isMembershipCard")) {
                // peek checks the token without consuming it, so the null branch has to call
                // skipValue itself or the reader would still sit on the null.
                if (reader.peek() == JsonToken.NULL) {
                    // The null is consumed before throwing, leaving the reader after this value
                    // rather than on it.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isMembershipCard' to null.");
                } else {
                    // JsonReader.nextInt also accepts a quoted number such as "7", but throws
                    // NumberFormatException for 7.5, which has no exact int value.
                    objProxy.realmSet$isMembershipCard((int) reader.nextInt());
                }
            } else if (name.equals("sortIndex")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sortIndex' to null.");
                } else {
                    objProxy.realmSet$sortIndex((int) reader.nextInt());
                }
            } else if (name.equals("py")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // A JSON null for a nullable string is stored as null on the plain object and
                    // carried into the row by copyToRealm.
                    objProxy.realmSet$py(null);
                } else {
                    // nextString returns a JSON number as its literal text, so 12.50 becomes
                    // "12.50" with the trailing zero kept.
                    objProxy.realmSet$py((String) reader.nextString());
                }
            } else if (name.equals("isActive")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isActive' to null.");
                } else {
                    objProxy.realmSet$isActive((int) reader.nextInt());
                }
            } else if (name.equals("payRemark")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$payRemark(null);
                } else {
                    objProxy.realmSet$payRemark((String) reader.nextString());
                }
            } else if (name.equals("subjectLevel")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'subjectLevel' to null.");
                } else {
                    objProxy.realmSet$subjectLevel((int) reader.nextInt());
                }
            } else if (name.equals("subjectGroupName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$subjectGroupName(null);
                } else {
                    objProxy.realmSet$subjectGroupName((String) reader.nextString());
                }
            } else if (name.equals("isFeeJoinReceived")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isFeeJoinReceived' to null.");
                } else {
                    objProxy.realmSet$isFeeJoinReceived((int) reader.nextInt());
                }
            } else if (name.equals("isBilling")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isBilling' to null.");
                } else {
                    objProxy.realmSet$isBilling((int) reader.nextInt());
                }
            } else if (name.equals("exchangeRate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$exchangeRate(null);
                } else {
                    // A numeric rate in the stream is kept exactly as written, for example 0.125
                    // becomes "0.125".
                    objProxy.realmSet$exchangeRate((String) reader.nextString());
                }
            } else if (name.equals("isMoneyWipeZero")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isMoneyWipeZero' to null.");
                } else {
                    objProxy.realmSet$isMoneyWipeZero((int) reader.nextInt());
                }
            } else if (name.equals("financialNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$financialNumber(null);
                } else {
                    objProxy.realmSet$financialNumber((String) reader.nextString());
                }
            } else if (name.equals("subjectKey")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$subjectKey(null);
                } else {
                    objProxy.realmSet$subjectKey((String) reader.nextString());
                }
            } else if (name.equals("subjectName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$subjectName(null);
                } else {
                    objProxy.realmSet$subjectName((String) reader.nextString());
                }
            } else if (name.equals("membershipChannel")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$membershipChannel(null);
                } else {
                    objProxy.realmSet$membershipChannel((String) reader.nextString());
                }
            } else if (name.equals("isPay")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isPay' to null.");
                } else {
                    objProxy.realmSet$isPay((int) reader.nextInt());
                }
            } else if (name.equals("isPhysicalEvidence")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isPhysicalEvidence' to null.");
                } else {
                    objProxy.realmSet$isPhysicalEvidence((int) reader.nextInt());
                }
            } else if (name.equals("showInPos")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'showInPos' to null.");
                } else {
                    objProxy.realmSet$showInPos((int) reader.nextInt());
                }
            } else if (name.equals("subjectRate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$subjectRate(null);
                } else {
                    objProxy.realmSet$subjectRate((String) reader.nextString());
                }
            } else if (name.equals("groupID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$groupID(null);
                } else {
                    objProxy.realmSet$groupID((String) reader.nextString());
                }
            } else if (name.equals("receivedAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$receivedAmount(null);
                } else {
                    // Like the other text fields, a number here is stored as its literal text
                    // rather than parsed.
                    objProxy.realmSet$receivedAmount((String) reader.nextString());
                }
            } else if (name.equals("isIncludeScore")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isIncludeScore' to null.");
                } else {
                    objProxy.realmSet$isIncludeScore((int) reader.nextInt());
                }
            } else if (name.equals("subjectCategoryKey")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$subjectCategoryKey(null);
                } else {
                    objProxy.realmSet$subjectCategoryKey((String) reader.nextString());
                }
            } else if (name.equals("isJoinReceived")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isJoinReceived' to null.");
                } else {
                    objProxy.realmSet$isJoinReceived((int) reader.nextInt());
                }
            } else if (name.equals("isStandard")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // Unlike the INTEGER keys, a null for isStandard is not rejected at this
                    // point; it is assigned to the plain object and only checked later, if at all,
                    // when the object is copied.
                    objProxy.realmSet$isStandard(null);
                } else {
                    objProxy.realmSet$isStandard((String) reader.nextString());
                }
            } else if (name.equals("subjectNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$subjectNumber(null);
                } else {
                    objProxy.realmSet$subjectNumber((String) reader.nextString());
                }
            } else if (name.equals("faceValue")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$faceValue(null);
                } else {
                    objProxy.realmSet$faceValue((String) reader.nextString());
                }
            } else if (name.equals("isGlobal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isGlobal' to null.");
                } else {
                    objProxy.realmSet$isGlobal((int) reader.nextInt());
                }
            } else if (name.equals("shopID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$shopID(null);
                } else {
                    objProxy.realmSet$shopID((String) reader.nextString());
                }
            } else if (name.equals("subjectCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$subjectCode(null);
                } else {
                    objProxy.realmSet$subjectCode((String) reader.nextString());
                }
            } else if (name.equals("isCrmActive")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$isCrmActive(null);
                } else {
                    objProxy.realmSet$isCrmActive((String) reader.nextString());
                }
            } else if (name.equals("canRound")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$canRound(null);
                } else {
                    objProxy.realmSet$canRound((String) reader.nextString());
                }
            } else {
                // Unknown keys are consumed whole, including nested objects or arrays, so parsing
                // continues at the next key.
                reader.skipValue();
            }
        }
        // endObject requires every member to have been consumed, which the skipValue branch
        // ensures for unknown keys.
        reader.endObject();
        // copyToRealm needs an open write transaction on realm and returns a managed proxy. The
        // caller receives that proxy, not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy. The order set, construct, clear matters: the
     * constructor reads the context, and clearing it afterwards stops a later construction on this
     * thread from seeing this row.
     */
    private static com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // The proxy constructor picks up realm, row and column info from the thread-local object context.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue is false, so setter calls made during construction are dropped and
        // the row keeps its stored values.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(PaySubjectRecord.class), false, Collections.<String>emptyList());
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy proxyObject = new com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Returns a managed PaySubjectRecord for object in this realm. A proxy managed by a Realm on
     * another thread is rejected. One managed by a Realm with the same file path is returned
     * unchanged. Otherwise the cache is consulted, and only on a miss does copy write a new row.
     */
    public static PaySubjectRecord copyOrUpdate(Realm realm, PaySubjectRecordColumnInfo columnInfo, PaySubjectRecord object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Unmanaged objects, and proxies with no realm, skip this block and go straight to the
        // cache lookup.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Checked before the path, so an object from another thread is refused even when it
            // points at the same file.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same path means same file, so copying would only duplicate the row. An object from a
            // different file on this thread falls through and is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already made during the caller's current
        // operation, so the same source reached twice yields a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PaySubjectRecord) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row holding all 32 field values of newObject and returns a proxy for it.
     * Values are collected in an OsObjectBuilder keyed by column index, and the row is created
     * only when createNewObject runs after every field has been added.
     */
    public static PaySubjectRecord copy(Realm realm, PaySubjectRecordColumnInfo columnInfo, PaySubjectRecord newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here because copy is public and can be called without going through
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PaySubjectRecord) cachedRealmObject;
        } else {
            // The source is read through the proxy interface, so it works both for plain entities
            // and for proxies from another Realm file.
            final com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface realmObjectSource = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) newObject;

            Table table = realm.getTable(PaySubjectRecord.class);
            // Sized by maxColumnIndexValue so every index below fits; flags carries the caller's
            // import options into the builder.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // INTEGER fields go through addInteger and STRING fields through addString; each pairs
            // a column index from columnInfo with the source's current value.
            builder.addInteger(columnInfo.isMembershipCardIndex, realmObjectSource.realmGet$isMembershipCard());
            builder.addInteger(columnInfo.sortIndexIndex, realmObjectSource.realmGet$sortIndex());
            builder.addString(columnInfo.pyIndex, realmObjectSource.realmGet$py());
            builder.addInteger(columnInfo.isActiveIndex, realmObjectSource.realmGet$isActive());
            builder.addString(columnInfo.payRemarkIndex, realmObjectSource.realmGet$payRemark());
            builder.addInteger(columnInfo.subjectLevelIndex, realmObjectSource.realmGet$subjectLevel());
            builder.addString(columnInfo.subjectGroupNameIndex, realmObjectSource.realmGet$subjectGroupName());
            builder.addInteger(columnInfo.isFeeJoinReceivedIndex, realmObjectSource.realmGet$isFeeJoinReceived());
            builder.addInteger(columnInfo.isBillingIndex, realmObjectSource.realmGet$isBilling());
            builder.addString(columnInfo.exchangeRateIndex, realmObjectSource.realmGet$exchangeRate());
            builder.addInteger(columnInfo.isMoneyWipeZeroIndex, realmObjectSource.realmGet$isMoneyWipeZero());
            builder.addString(columnInfo.financialNumberIndex, realmObjectSource.realmGet$financialNumber());
            builder.addString(columnInfo.subjectKeyIndex, realmObjectSource.realmGet$subjectKey());
            builder.addString(columnInfo.subjectNameIndex, realmObjectSource.realmGet$subjectName());
            builder.addString(columnInfo.membershipChannelIndex, realmObjectSource.realmGet$membershipChannel());
            builder.addInteger(columnInfo.isPayIndex, realmObjectSource.realmGet$isPay());
            builder.addInteger(columnInfo.isPhysicalEvidenceIndex, realmObjectSource.realmGet$isPhysicalEvidence());
            builder.addInteger(columnInfo.showInPosIndex, realmObjectSource.realmGet$showInPos());
            builder.addString(columnInfo.subjectRateIndex, realmObjectSource.realmGet$subjectRate());
            builder.addString(columnInfo.groupIDIndex, realmObjectSource.realmGet$groupID());
            builder.addString(columnInfo.receivedAmountIndex, realmObjectSource.realmGet$receivedAmount());
            builder.addInteger(columnInfo.isIncludeScoreIndex, realmObjectSource.realmGet$isIncludeScore());
            builder.addString(columnInfo.subjectCategoryKeyIndex, realmObjectSource.realmGet$subjectCategoryKey());
            builder.addInteger(columnInfo.isJoinReceivedIndex, realmObjectSource.realmGet$isJoinReceived());
            builder.addString(columnInfo.isStandardIndex, realmObjectSource.realmGet$isStandard());
            builder.addString(columnInfo.subjectNumberIndex, realmObjectSource.realmGet$subjectNumber());
            builder.addString(columnInfo.faceValueIndex, realmObjectSource.realmGet$faceValue());
            builder.addInteger(columnInfo.isGlobalIndex, realmObjectSource.realmGet$isGlobal());
            builder.addString(columnInfo.shopIDIndex, realmObjectSource.realmGet$shopID());
            builder.addString(columnInfo.subjectCodeIndex, realmObjectSource.realmGet$subjectCode());
            builder.addString(columnInfo.isCrmActiveIndex, realmObjectSource.realmGet$isCrmActive());
            builder.addString(columnInfo.canRoundIndex, realmObjectSource.realmGet$canRound());

            // The new row is wrapped by newProxyInstance, which takes column info from the realm's
            // schema rather than from the columnInfo argument.
            com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
            // Recorded after creation so later lookups for the same source return this proxy
            // instead of adding a second row.
            cache.put(newObject, realmObjectCopy);
            return realmObjectCopy;
        }
    }

    /**
     * Writes one object into a new row through the native table pointer and returns the row index,
     * without creating a proxy. An object already managed by a Realm with the same path is not
     * copied: its existing row index is returned and the cache is left untouched.
     */
    public static long insert(Realm realm, PaySubjectRecord object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(PaySubjectRecord.class);
        // The native pointer is fetched once and reused for every column write below.
        long tableNativePtr = table.getNativePtr();
        PaySubjectRecordColumnInfo columnInfo = (PaySubjectRecordColumnInfo) realm.getSchema().getColumnInfo(PaySubjectRecord.class);
        // A new row is appended on every call that gets this far. The schema has no primary key,
        // so no existing row is looked up or merged.
        long rowIndex = OsObject.createRow(table);
        // Cached before the fields are written, keyed by the source object, so the caller can map
        // each object to its row index.
        cache.put(object, rowIndex);
        // The trailing false marks these as ordinary values rather than defaults, unlike the true
        // passed by the proxy setters during construction.
        Table.nativeSetLong(tableNativePtr, columnInfo.isMembershipCardIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isMembershipCard(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$sortIndex(), false);
        String realmGet$py = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$py();
        // Null strings are skipped rather than written, so the column keeps the value the new row
        // starts with; insertOrUpdate instead writes null explicitly.
        if (realmGet$py != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pyIndex, rowIndex, realmGet$py, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isActiveIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isActive(), false);
        String realmGet$payRemark = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$payRemark();
        if (realmGet$payRemark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payRemarkIndex, rowIndex, realmGet$payRemark, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.subjectLevelIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectLevel(), false);
        String realmGet$subjectGroupName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectGroupName();
        if (realmGet$subjectGroupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectGroupNameIndex, rowIndex, realmGet$subjectGroupName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isFeeJoinReceivedIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isFeeJoinReceived(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isBillingIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isBilling(), false);
        String realmGet$exchangeRate = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$exchangeRate();
        if (realmGet$exchangeRate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exchangeRateIndex, rowIndex, realmGet$exchangeRate, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isMoneyWipeZeroIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isMoneyWipeZero(), false);
        String realmGet$financialNumber = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$financialNumber();
        if (realmGet$financialNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.financialNumberIndex, rowIndex, realmGet$financialNumber, false);
        }
        String realmGet$subjectKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectKey();
        if (realmGet$subjectKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectKeyIndex, rowIndex, realmGet$subjectKey, false);
        }
        String realmGet$subjectName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectName();
        if (realmGet$subjectName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectNameIndex, rowIndex, realmGet$subjectName, false);
        }
        String realmGet$membershipChannel = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$membershipChannel();
        if (realmGet$membershipChannel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.membershipChannelIndex, rowIndex, realmGet$membershipChannel, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isPayIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isPay(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isPhysicalEvidenceIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isPhysicalEvidence(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.showInPosIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$showInPos(), false);
        String realmGet$subjectRate = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectRate();
        if (realmGet$subjectRate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectRateIndex, rowIndex, realmGet$subjectRate, false);
        }
        String realmGet$groupID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$groupID();
        if (realmGet$groupID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIDIndex, rowIndex, realmGet$groupID, false);
        }
        String realmGet$receivedAmount = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$receivedAmount();
        if (realmGet$receivedAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.receivedAmountIndex, rowIndex, realmGet$receivedAmount, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isIncludeScoreIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isIncludeScore(), false);
        String realmGet$subjectCategoryKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectCategoryKey();
        if (realmGet$subjectCategoryKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectCategoryKeyIndex, rowIndex, realmGet$subjectCategoryKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isJoinReceivedIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isJoinReceived(), false);
        String realmGet$isStandard = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isStandard();
        if (realmGet$isStandard != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isStandardIndex, rowIndex, realmGet$isStandard, false);
        }
        String realmGet$subjectNumber = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectNumber();
        if (realmGet$subjectNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectNumberIndex, rowIndex, realmGet$subjectNumber, false);
        }
        String realmGet$faceValue = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$faceValue();
        if (realmGet$faceValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faceValueIndex, rowIndex, realmGet$faceValue, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isGlobalIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isGlobal(), false);
        String realmGet$shopID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$shopID();
        if (realmGet$shopID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shopIDIndex, rowIndex, realmGet$shopID, false);
        }
        String realmGet$subjectCode = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectCode();
        if (realmGet$subjectCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectCodeIndex, rowIndex, realmGet$subjectCode, false);
        }
        String realmGet$isCrmActive = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isCrmActive();
        if (realmGet$isCrmActive != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isCrmActiveIndex, rowIndex, realmGet$isCrmActive, false);
        }
        String realmGet$canRound = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$canRound();
        if (realmGet$canRound != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.canRoundIndex, rowIndex, realmGet$canRound, false);
        }
        // The index of the row just created, the same value stored in the cache for this object.
        return rowIndex;
    }

    /**
     * Bulk form of insert that looks up the table, native pointer and column info once for the
     * whole iterator. Objects already in the cache are skipped, so a duplicate in the iterator
     * produces one row. Managed objects from the same path only have their existing row index
     * recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(PaySubjectRecord.class);
        long tableNativePtr = table.getNativePtr();
        PaySubjectRecordColumnInfo columnInfo = (PaySubjectRecordColumnInfo) realm.getSchema().getColumnInfo(PaySubjectRecord.class);
        PaySubjectRecord object = null;
        while (objects.hasNext()) {
            // The cast assumes the iterator yields only PaySubjectRecord instances; anything else
            // throws ClassCastException.
            object = (PaySubjectRecord) objects.next();
            // Covers both repeats within this iterator and objects placed in the cache by earlier
            // calls sharing the same map.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Same-file managed objects are mapped to their current row without writing
                // anything.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // Each remaining object gets its own new row, written column by column with the same
            // null-skipping rule as the single-object insert.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.isMembershipCardIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isMembershipCard(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$sortIndex(), false);
            String realmGet$py = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$py();
            if (realmGet$py != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pyIndex, rowIndex, realmGet$py, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.isActiveIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isActive(), false);
            String realmGet$payRemark = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$payRemark();
            if (realmGet$payRemark != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.payRemarkIndex, rowIndex, realmGet$payRemark, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.subjectLevelIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectLevel(), false);
            String realmGet$subjectGroupName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectGroupName();
            if (realmGet$subjectGroupName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subjectGroupNameIndex, rowIndex, realmGet$subjectGroupName, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.isFeeJoinReceivedIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isFeeJoinReceived(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.isBillingIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isBilling(), false);
            String realmGet$exchangeRate = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$exchangeRate();
            if (realmGet$exchangeRate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.exchangeRateIndex, rowIndex, realmGet$exchangeRate, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.isMoneyWipeZeroIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isMoneyWipeZero(), false);
            String realmGet$financialNumber = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$financialNumber();
            if (realmGet$financialNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.financialNumberIndex, rowIndex, realmGet$financialNumber, false);
            }
            String realmGet$subjectKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectKey();
            if (realmGet$subjectKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subjectKeyIndex, rowIndex, realmGet$subjectKey, false);
            }
            String realmGet$subjectName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectName();
            if (realmGet$subjectName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subjectNameIndex, rowIndex, realmGet$subjectName, false);
            }
            String realmGet$membershipChannel = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$membershipChannel();
            if (realmGet$membershipChannel != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.membershipChannelIndex, rowIndex, realmGet$membershipChannel, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.isPayIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isPay(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.isPhysicalEvidenceIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isPhysicalEvidence(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.showInPosIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$showInPos(), false);
            String realmGet$subjectRate = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectRate();
            if (realmGet$subjectRate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subjectRateIndex, rowIndex, realmGet$subjectRate, false);
            }
            String realmGet$groupID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$groupID();
            if (realmGet$groupID != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.groupIDIndex, rowIndex, realmGet$groupID, false);
            }
            String realmGet$receivedAmount = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$receivedAmount();
            if (realmGet$receivedAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.receivedAmountIndex, rowIndex, realmGet$receivedAmount, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.isIncludeScoreIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isIncludeScore(), false);
            String realmGet$subjectCategoryKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectCategoryKey();
            if (realmGet$subjectCategoryKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subjectCategoryKeyIndex, rowIndex, realmGet$subjectCategoryKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.isJoinReceivedIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isJoinReceived(), false);
            String realmGet$isStandard = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isStandard();
            if (realmGet$isStandard != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.isStandardIndex, rowIndex, realmGet$isStandard, false);
            }
            String realmGet$subjectNumber = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectNumber();
            if (realmGet$subjectNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subjectNumberIndex, rowIndex, realmGet$subjectNumber, false);
            }
            String realmGet$faceValue = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$faceValue();
            if (realmGet$faceValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.faceValueIndex, rowIndex, realmGet$faceValue, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.isGlobalIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isGlobal(), false);
            String realmGet$shopID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$shopID();
            if (realmGet$shopID != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shopIDIndex, rowIndex, realmGet$shopID, false);
            }
            String realmGet$subjectCode = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectCode();
            if (realmGet$subjectCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subjectCodeIndex, rowIndex, realmGet$subjectCode, false);
            }
            String realmGet$isCrmActive = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isCrmActive();
            if (realmGet$isCrmActive != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.isCrmActiveIndex, rowIndex, realmGet$isCrmActive, false);
            }
            String realmGet$canRound = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$canRound();
            if (realmGet$canRound != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.canRoundIndex, rowIndex, realmGet$canRound, false);
            }
        }
    }

    /**
     * Same flow as the single-object insert, creating a new row for anything not already managed
     * in this file. The difference is that every nullable string that is null is written as an
     * explicit null instead of being skipped.
     */
    public static long insertOrUpdate(Realm realm, PaySubjectRecord object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(PaySubjectRecord.class);
        long tableNativePtr = table.getNativePtr();
        PaySubjectRecordColumnInfo columnInfo = (PaySubjectRecordColumnInfo) realm.getSchema().getColumnInfo(PaySubjectRecord.class);
        // As in insert, no lookup of an existing row is made; with no primary key in the schema,
        // each call that gets here appends a row.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.isMembershipCardIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isMembershipCard(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$sortIndex(), false);
        String realmGet$py = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$py();
        if (realmGet$py != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pyIndex, rowIndex, realmGet$py, false);
        } else {
            // Writes null with the default flag false, where insert would leave this column
            // untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.pyIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isActiveIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isActive(), false);
        String realmGet$payRemark = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$payRemark();
        if (realmGet$payRemark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payRemarkIndex, rowIndex, realmGet$payRemark, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.payRemarkIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.subjectLevelIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectLevel(), false);
        String realmGet$subjectGroupName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectGroupName();
        if (realmGet$subjectGroupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectGroupNameIndex, rowIndex, realmGet$subjectGroupName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subjectGroupNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isFeeJoinReceivedIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isFeeJoinReceived(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isBillingIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isBilling(), false);
        String realmGet$exchangeRate = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$exchangeRate();
        if (realmGet$exchangeRate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exchangeRateIndex, rowIndex, realmGet$exchangeRate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.exchangeRateIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isMoneyWipeZeroIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isMoneyWipeZero(), false);
        String realmGet$financialNumber = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$financialNumber();
        if (realmGet$financialNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.financialNumberIndex, rowIndex, realmGet$financialNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.financialNumberIndex, rowIndex, false);
        }
        String realmGet$subjectKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectKey();
        if (realmGet$subjectKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectKeyIndex, rowIndex, realmGet$subjectKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subjectKeyIndex, rowIndex, false);
        }
        String realmGet$subjectName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectName();
        if (realmGet$subjectName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectNameIndex, rowIndex, realmGet$subjectName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subjectNameIndex, rowIndex, false);
        }
        String realmGet$membershipChannel = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$membershipChannel();
        if (realmGet$membershipChannel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.membershipChannelIndex, rowIndex, realmGet$membershipChannel, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.membershipChannelIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isPayIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isPay(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isPhysicalEvidenceIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isPhysicalEvidence(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.showInPosIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$showInPos(), false);
        String realmGet$subjectRate = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectRate();
        if (realmGet$subjectRate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectRateIndex, rowIndex, realmGet$subjectRate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subjectRateIndex, rowIndex, false);
        }
        String realmGet$groupID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$groupID();
        if (realmGet$groupID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIDIndex, rowIndex, realmGet$groupID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupIDIndex, rowIndex, false);
        }
        String realmGet$receivedAmount = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$receivedAmount();
        if (realmGet$receivedAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.receivedAmountIndex, rowIndex, realmGet$receivedAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.receivedAmountIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isIncludeScoreIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isIncludeScore(), false);
        String realmGet$subjectCategoryKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectCategoryKey();
        if (realmGet$subjectCategoryKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectCategoryKeyIndex, rowIndex, realmGet$subjectCategoryKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subjectCategoryKeyIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isJoinReceivedIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isJoinReceived(), false);
        String realmGet$isStandard = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isStandard();
        if (realmGet$isStandard != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isStandardIndex, rowIndex, realmGet$isStandard, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isStandardIndex, rowIndex, false);
        }
        String realmGet$subjectNumber = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectNumber();
        if (realmGet$subjectNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectNumberIndex, rowIndex, realmGet$subjectNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subjectNumberIndex, rowIndex, false);
        }
        String realmGet$faceValue = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$faceValue();
        if (realmGet$faceValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faceValueIndex, rowIndex, realmGet$faceValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.faceValueIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isGlobalIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isGlobal(), false);
        String realmGet$shopID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$shopID();
        if (realmGet$shopID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shopIDIndex, rowIndex, realmGet$shopID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shopIDIndex, rowIndex, false);
        }
        String realmGet$subjectCode = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectCode();
        if (realmGet$subjectCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectCodeIndex, rowIndex, realmGet$subjectCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subjectCodeIndex, rowIndex, false);
        }
        String realmGet$isCrmActive = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isCrmActive();
        if (realmGet$isCrmActive != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isCrmActiveIndex, rowIndex, realmGet$isCrmActive, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isCrmActiveIndex, rowIndex, false);
        }
        String realmGet$canRound = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$canRound();
        if (realmGet$canRound != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.canRoundIndex, rowIndex, realmGet$canRound, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.canRoundIndex, rowIndex, false);
        }
        // Returned index matches the value cached for object a few lines above.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: the table, pointer and column info are resolved once, cached
     * and same-file managed objects are skipped, and every other object gets a new row with nulls
     * written explicitly.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(PaySubjectRecord.class);
        long tableNativePtr = table.getNativePtr();
        PaySubjectRecordColumnInfo columnInfo = (PaySubjectRecordColumnInfo) realm.getSchema().getColumnInfo(PaySubjectRecord.class);
        PaySubjectRecord object = null;
        while (objects.hasNext()) {
            object = (PaySubjectRecord) objects.next();
            // Prevents one source object listed twice from producing two rows.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A managed object from this file keeps its row; only the mapping is recorded.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // A new row per remaining object; the cache entry is made before the fields are
            // filled.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.isMembershipCardIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isMembershipCard(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$sortIndex(), false);
            String realmGet$py = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$py();
            if (realmGet$py != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pyIndex, rowIndex, realmGet$py, false);
            } else {
                // Explicit null, as in the single-object insertOrUpdate, rather than the skip used
                // by insert.
                Table.nativeSetNull(tableNativePtr, columnInfo.pyIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.isActiveIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isActive(), false);
            String realmGet$payRemark = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$payRemark();
            if (realmGet$payRemark != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.payRemarkIndex, rowIndex, realmGet$payRemark, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.payRemarkIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.subjectLevelIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectLevel(), false);
            String realmGet$subjectGroupName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectGroupName();
            if (realmGet$subjectGroupName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subjectGroupNameIndex, rowIndex, realmGet$subjectGroupName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subjectGroupNameIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.isFeeJoinReceivedIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isFeeJoinReceived(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.isBillingIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isBilling(), false);
            String realmGet$exchangeRate = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$exchangeRate();
            if (realmGet$exchangeRate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.exchangeRateIndex, rowIndex, realmGet$exchangeRate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.exchangeRateIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.isMoneyWipeZeroIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isMoneyWipeZero(), false);
            String realmGet$financialNumber = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$financialNumber();
            if (realmGet$financialNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.financialNumberIndex, rowIndex, realmGet$financialNumber, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.financialNumberIndex, rowIndex, false);
            }
            String realmGet$subjectKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectKey();
            if (realmGet$subjectKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subjectKeyIndex, rowIndex, realmGet$subjectKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subjectKeyIndex, rowIndex, false);
            }
            String realmGet$subjectName = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectName();
            if (realmGet$subjectName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subjectNameIndex, rowIndex, realmGet$subjectName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subjectNameIndex, rowIndex, false);
            }
            String realmGet$membershipChannel = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$membershipChannel();
            if (realmGet$membershipChannel != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.membershipChannelIndex, rowIndex, realmGet$membershipChannel, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.membershipChannelIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.isPayIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isPay(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.isPhysicalEvidenceIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isPhysicalEvidence(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.showInPosIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$showInPos(), false);
            String realmGet$subjectRate = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectRate();
            if (realmGet$subjectRate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subjectRateIndex, rowIndex, realmGet$subjectRate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subjectRateIndex, rowIndex, false);
            }
            String realmGet$groupID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$groupID();
            if (realmGet$groupID != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.groupIDIndex, rowIndex, realmGet$groupID, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.groupIDIndex, rowIndex, false);
            }
            String realmGet$receivedAmount = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$receivedAmount();
            if (realmGet$receivedAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.receivedAmountIndex, rowIndex, realmGet$receivedAmount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.receivedAmountIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.isIncludeScoreIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isIncludeScore(), false);
            String realmGet$subjectCategoryKey = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectCategoryKey();
            if (realmGet$subjectCategoryKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subjectCategoryKeyIndex, rowIndex, realmGet$subjectCategoryKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subjectCategoryKeyIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.isJoinReceivedIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isJoinReceived(), false);
            String realmGet$isStandard = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isStandard();
            if (realmGet$isStandard != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.isStandardIndex, rowIndex, realmGet$isStandard, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isStandardIndex, rowIndex, false);
            }
            String realmGet$subjectNumber = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectNumber();
            if (realmGet$subjectNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subjectNumberIndex, rowIndex, realmGet$subjectNumber, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subjectNumberIndex, rowIndex, false);
            }
            String realmGet$faceValue = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$faceValue();
            if (realmGet$faceValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.faceValueIndex, rowIndex, realmGet$faceValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.faceValueIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.isGlobalIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isGlobal(), false);
            String realmGet$shopID = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$shopID();
            if (realmGet$shopID != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shopIDIndex, rowIndex, realmGet$shopID, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.shopIDIndex, rowIndex, false);
            }
            String realmGet$subjectCode = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$subjectCode();
            if (realmGet$subjectCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subjectCodeIndex, rowIndex, realmGet$subjectCode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subjectCodeIndex, rowIndex, false);
            }
            String realmGet$isCrmActive = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$isCrmActive();
            if (realmGet$isCrmActive != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.isCrmActiveIndex, rowIndex, realmGet$isCrmActive, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isCrmActiveIndex, rowIndex, false);
            }
            String realmGet$canRound = ((com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) object).realmGet$canRound();
            if (realmGet$canRound != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.canRoundIndex, rowIndex, realmGet$canRound, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.canRoundIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds a plain PaySubjectRecord holding the row's current values, for use outside the Realm.
     * currentDepth and maxDepth bound how deep a copy goes: past maxDepth, or for a null input,
     * null is returned. The cache, keyed by the managed object, records the shallowest depth each
     * object was copied at, so one source yields one plain object.
     */
    public static PaySubjectRecord createDetachedCopy(PaySubjectRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0 a call at currentDepth 0 copies the fields, while a call at
        // depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PaySubjectRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new PaySubjectRecord();
            // The entry is stored before the fields are copied, recording currentDepth as the
            // depth this object was first reached at.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A cached copy made at the same or a shallower depth is reused as is. Example: with a
            // cached minDepth of 1 and currentDepth 2, the cached object is returned without
            // reading the row again.
            if (currentDepth >= cachedObject.minDepth) {
                return (PaySubjectRecord)cachedObject.object;
            } else {
                // Reached at a shallower depth than before, for example a cached minDepth of 2 and
                // currentDepth 1. The same plain object is refilled below and its depth lowered to
                // 1, so later calls at depth 1 or more reuse it.
                unmanagedObject = (PaySubjectRecord)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        // unmanagedObject is a plain entity, so these realmSet$ calls run the entity's own
        // setters, while realmSource reads through the proxy and runs checkIfValid on each get.
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface unmanagedCopy = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) unmanagedObject;
        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface realmSource = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$isMembershipCard(realmSource.realmGet$isMembershipCard());
        unmanagedCopy.realmSet$sortIndex(realmSource.realmGet$sortIndex());
        unmanagedCopy.realmSet$py(realmSource.realmGet$py());
        unmanagedCopy.realmSet$isActive(realmSource.realmGet$isActive());
        unmanagedCopy.realmSet$payRemark(realmSource.realmGet$payRemark());
        unmanagedCopy.realmSet$subjectLevel(realmSource.realmGet$subjectLevel());
        unmanagedCopy.realmSet$subjectGroupName(realmSource.realmGet$subjectGroupName());
        unmanagedCopy.realmSet$isFeeJoinReceived(realmSource.realmGet$isFeeJoinReceived());
        unmanagedCopy.realmSet$isBilling(realmSource.realmGet$isBilling());
        unmanagedCopy.realmSet$exchangeRate(realmSource.realmGet$exchangeRate());
        unmanagedCopy.realmSet$isMoneyWipeZero(realmSource.realmGet$isMoneyWipeZero());
        unmanagedCopy.realmSet$financialNumber(realmSource.realmGet$financialNumber());
        unmanagedCopy.realmSet$subjectKey(realmSource.realmGet$subjectKey());
        unmanagedCopy.realmSet$subjectName(realmSource.realmGet$subjectName());
        unmanagedCopy.realmSet$membershipChannel(realmSource.realmGet$membershipChannel());
        unmanagedCopy.realmSet$isPay(realmSource.realmGet$isPay());
        unmanagedCopy.realmSet$isPhysicalEvidence(realmSource.realmGet$isPhysicalEvidence());
        unmanagedCopy.realmSet$showInPos(realmSource.realmGet$showInPos());
        unmanagedCopy.realmSet$subjectRate(realmSource.realmGet$subjectRate());
        unmanagedCopy.realmSet$groupID(realmSource.realmGet$groupID());
        unmanagedCopy.realmSet$receivedAmount(realmSource.realmGet$receivedAmount());
        unmanagedCopy.realmSet$isIncludeScore(realmSource.realmGet$isIncludeScore());
        unmanagedCopy.realmSet$subjectCategoryKey(realmSource.realmGet$subjectCategoryKey());
        unmanagedCopy.realmSet$isJoinReceived(realmSource.realmGet$isJoinReceived());
        // The value comes from the row, where the required column makes null unlikely, and is
        // passed to the plain object's own setter rather than this proxy's null-rejecting one.
        unmanagedCopy.realmSet$isStandard(realmSource.realmGet$isStandard());
        unmanagedCopy.realmSet$subjectNumber(realmSource.realmGet$subjectNumber());
        unmanagedCopy.realmSet$faceValue(realmSource.realmGet$faceValue());
        unmanagedCopy.realmSet$isGlobal(realmSource.realmGet$isGlobal());
        unmanagedCopy.realmSet$shopID(realmSource.realmGet$shopID());
        unmanagedCopy.realmSet$subjectCode(realmSource.realmGet$subjectCode());
        unmanagedCopy.realmSet$isCrmActive(realmSource.realmGet$isCrmActive());
        unmanagedCopy.realmSet$canRound(realmSource.realmGet$canRound());
        // Returns the plain object, which keeps no link to the row; later changes to either side
        // are not reflected in the other.
        return unmanagedObject;
    }

    /**
     * Returns a fixed text for an invalid object rather than calling the getters, each of which
     * would run checkIfValid on it. Otherwise the output is one {name:value} pair per field in
     * schema order, separated by commas inside proxy[...]. For example it starts "PaySubjectRecord
     * = proxy[{isMembershipCard:0},{sortIndex:3}," for those values.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PaySubjectRecord = proxy[");
        stringBuilder.append("{isMembershipCard:");
        stringBuilder.append(realmGet$isMembershipCard());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sortIndex:");
        stringBuilder.append(realmGet$sortIndex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{py:");
        // Nullable strings are printed as the text null. Each getter is called twice here, so the
        // row is read twice per field.
        stringBuilder.append(realmGet$py() != null ? realmGet$py() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isActive:");
        stringBuilder.append(realmGet$isActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{payRemark:");
        stringBuilder.append(realmGet$payRemark() != null ? realmGet$payRemark() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subjectLevel:");
        stringBuilder.append(realmGet$subjectLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subjectGroupName:");
        stringBuilder.append(realmGet$subjectGroupName() != null ? realmGet$subjectGroupName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFeeJoinReceived:");
        stringBuilder.append(realmGet$isFeeJoinReceived());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isBilling:");
        stringBuilder.append(realmGet$isBilling());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exchangeRate:");
        stringBuilder.append(realmGet$exchangeRate() != null ? realmGet$exchangeRate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMoneyWipeZero:");
        stringBuilder.append(realmGet$isMoneyWipeZero());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{financialNumber:");
        stringBuilder.append(realmGet$financialNumber() != null ? realmGet$financialNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subjectKey:");
        stringBuilder.append(realmGet$subjectKey() != null ? realmGet$subjectKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subjectName:");
        stringBuilder.append(realmGet$subjectName() != null ? realmGet$subjectName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{membershipChannel:");
        stringBuilder.append(realmGet$membershipChannel() != null ? realmGet$membershipChannel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPay:");
        stringBuilder.append(realmGet$isPay());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPhysicalEvidence:");
        stringBuilder.append(realmGet$isPhysicalEvidence());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showInPos:");
        stringBuilder.append(realmGet$showInPos());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subjectRate:");
        stringBuilder.append(realmGet$subjectRate() != null ? realmGet$subjectRate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupID:");
        stringBuilder.append(realmGet$groupID() != null ? realmGet$groupID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{receivedAmount:");
        stringBuilder.append(realmGet$receivedAmount() != null ? realmGet$receivedAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isIncludeScore:");
        stringBuilder.append(realmGet$isIncludeScore());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subjectCategoryKey:");
        stringBuilder.append(realmGet$subjectCategoryKey() != null ? realmGet$subjectCategoryKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isJoinReceived:");
        stringBuilder.append(realmGet$isJoinReceived());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isStandard:");
        // isStandard has no null guard, but StringBuilder.append(String) prints null as "null"
        // anyway, so the output matches the guarded fields.
        stringBuilder.append(realmGet$isStandard());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subjectNumber:");
        stringBuilder.append(realmGet$subjectNumber() != null ? realmGet$subjectNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{faceValue:");
        stringBuilder.append(realmGet$faceValue() != null ? realmGet$faceValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isGlobal:");
        stringBuilder.append(realmGet$isGlobal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shopID:");
        stringBuilder.append(realmGet$shopID() != null ? realmGet$shopID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subjectCode:");
        stringBuilder.append(realmGet$subjectCode() != null ? realmGet$subjectCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCrmActive:");
        stringBuilder.append(realmGet$isCrmActive() != null ? realmGet$isCrmActive() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{canRound:");
        stringBuilder.append(realmGet$canRound() != null ? realmGet$canRound() : "null");
        stringBuilder.append("}");
        // Closes the proxy[ opened at the start; the last field adds no trailing comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state so library code can reach this object's realm and row, as copyOrUpdate and
     * the insert methods do through the RealmObjectProxy interface.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the object's location, not its field values: realm file path, table name and row
     * index, combined with the usual 17/31 scheme. Proxies that equals treats as equal therefore
     * hash alike, while two rows with identical contents usually hash differently.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // A null path contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR-ing its halves. Example: index 4294967299
        // (2^32 + 3) gives 4294967299 ^ 1 = 4294967298, which casts to 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row: same realm path, same table name and
     * same row index. Field contents are never compared, so two different rows with identical
     * values are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison rejects plain PaySubjectRecord objects, so a managed proxy is
        // never equal to an unmanaged instance here.
        if (o == null || getClass() != o.getClass()) return false;

        com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy aPaySubjectRecord = (com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aPaySubjectRecord.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, one null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPaySubjectRecord.proxyState.getRow$realm().getTable().getName();
        // Same null-safe rule for table names, checked only after the paths agree.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, once realm and table are known to match.
        if (proxyState.getRow$realm().getIndex() != aPaySubjectRecord.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the same name used as the class name in createExpectedObjectSchemaInfo and in the
     * ColumnInfo lookup.
     */
    public static String getSimpleClassName() {
        return "PaySubjectRecord";
    }

    /**
     * Holds that name as a compile-time constant, so it can be used where a constant expression is
     * required.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "PaySubjectRecord";
    }
}
