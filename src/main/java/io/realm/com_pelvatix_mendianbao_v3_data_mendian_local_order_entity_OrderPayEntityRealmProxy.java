/*
 * Binds the OrderPayEntity model to a Realm table of 39 columns: 28 required strings, 8 required
 * integers and 3 nullable dates. OrderPayEntityColumnInfo resolves each property name to a column
 * index once per schema. Every realmGet$/realmSet$ accessor then reads or writes the proxy's
 * current Row through that index after checking that the Realm is still valid. A managed instance
 * gets its Realm, Row and default-value policy from a thread-local context that newProxyInstance
 * fills just before construction and clears just after. Static helpers bring data in from JSON
 * objects, JSON streams and unmanaged objects (through an OsObjectBuilder or per-cell native
 * setters), and createDetachedCopy brings it back out into plain objects. toString, hashCode and
 * equals treat a proxy as its Realm path, table name and row index.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderPayEntity;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/** This class is sub type of {@link OrderPayEntity}. */
@SuppressWarnings("all")
public class com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy extends OrderPayEntity
    implements RealmObjectProxy, com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface {

    /**
     * Caches the column index of every persisted property for one schema, so accessors read an
     * index from a field instead of resolving a name on each call. All proxies of a Realm read one
     * instance through their columnInfo field. The two copy methods let the base class take
     * snapshots that keep every typed index.
     */
    static final class OrderPayEntityColumnInfo extends ColumnInfo {
        /**
         * Each ...Index field holds the column index that addColumnDetails returned for the
         * property of the same name. The accessors, copy and the insert paths all address cells
         * through these fields, so a new property needs a field here, a line in both the schema
         * constructor and copy, and a schema entry in createExpectedObjectSchemaInfo.
         */
        long itemIDIndex;
        long groupIDIndex;
        long shopIDIndex;
        long reportDateIndex;
        long orderKeyIndex;
        long shopNameIndex;
        long orderStatusIndex;
        long checkoutByIndex;
        long paySubjectKeyIndex;
        long paySubjectCodeIndex;
        long paySubjectNameIndex;
        long paySubjectGroupNameIndex;
        long paySubjectRateIndex;
        long isJoinReceivedIndex;
        long isIncludeScoreIndex;
        long isPhysicalEvidenceIndex;
        long isFeeJoinReceivedIndex;
        long debitAmountGiftTotalIndex;
        long debitAmountIndex;
        long creditAmountIndex;
        long paySubjectRealAmountIndex;
        long paySubjectFeeAmountIndex;
        long paySubjectDiscountAmountIndex;
        long paySubjectReceivedAmountIndex;
        long paySubjectAllDiscountAmountIndex;
        long giftItemNoLstIndex;
        long giftItemCountIndex;
        long memberCardIDIndex;
        long memberCardNOIndex;
        long crmChannelIDIndex;
        long promotionIDIndex;
        long programTypeIndex;
        long payRemarkIndex;
        long payTransNoIndex;
        long createByIndex;
        long deviceNameIndex;
        long actionIndex;
        long actionTimeIndex;
        long createTimeIndex;
        /**
         * Highest column index of the table as reported by the schema at construction; copy hands
         * it to OsObjectBuilder as the column bound for a new object.
         */
        long maxColumnIndexValue;

        /**
         * Resolves every property against the live schema entry named OrderPayEntity. The names
         * used here must match the ones registered by createExpectedObjectSchemaInfo, because both
         * sides refer to the same columns by name.
         */
        OrderPayEntityColumnInfo(OsSchemaInfo schemaInfo) {
            // 39 equals the number of addColumnDetails calls below and is passed to the base class
            // as the expected count of column entries.
            super(39);
            // Looks up the object schema by its internal name, the same string getSimpleClassName
            // and ClassNameHelper expose.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OrderPayEntity");
            // Both name arguments are the same string for every property here, so the Java field
            // name and the stored column name never differ in this table.
            this.itemIDIndex = addColumnDetails("itemID", "itemID", objectSchemaInfo);
            this.groupIDIndex = addColumnDetails("groupID", "groupID", objectSchemaInfo);
            this.shopIDIndex = addColumnDetails("shopID", "shopID", objectSchemaInfo);
            this.reportDateIndex = addColumnDetails("reportDate", "reportDate", objectSchemaInfo);
            this.orderKeyIndex = addColumnDetails("orderKey", "orderKey", objectSchemaInfo);
            this.shopNameIndex = addColumnDetails("shopName", "shopName", objectSchemaInfo);
            this.orderStatusIndex = addColumnDetails("orderStatus", "orderStatus", objectSchemaInfo);
            this.checkoutByIndex = addColumnDetails("checkoutBy", "checkoutBy", objectSchemaInfo);
            this.paySubjectKeyIndex = addColumnDetails("paySubjectKey", "paySubjectKey", objectSchemaInfo);
            this.paySubjectCodeIndex = addColumnDetails("paySubjectCode", "paySubjectCode", objectSchemaInfo);
            this.paySubjectNameIndex = addColumnDetails("paySubjectName", "paySubjectName", objectSchemaInfo);
            this.paySubjectGroupNameIndex = addColumnDetails("paySubjectGroupName", "paySubjectGroupName", objectSchemaInfo);
            this.paySubjectRateIndex = addColumnDetails("paySubjectRate", "paySubjectRate", objectSchemaInfo);
            this.isJoinReceivedIndex = addColumnDetails("isJoinReceived", "isJoinReceived", objectSchemaInfo);
            this.isIncludeScoreIndex = addColumnDetails("isIncludeScore", "isIncludeScore", objectSchemaInfo);
            this.isPhysicalEvidenceIndex = addColumnDetails("isPhysicalEvidence", "isPhysicalEvidence", objectSchemaInfo);
            this.isFeeJoinReceivedIndex = addColumnDetails("isFeeJoinReceived", "isFeeJoinReceived", objectSchemaInfo);
            this.debitAmountGiftTotalIndex = addColumnDetails("debitAmountGiftTotal", "debitAmountGiftTotal", objectSchemaInfo);
            this.debitAmountIndex = addColumnDetails("debitAmount", "debitAmount", objectSchemaInfo);
            this.creditAmountIndex = addColumnDetails("creditAmount", "creditAmount", objectSchemaInfo);
            this.paySubjectRealAmountIndex = addColumnDetails("paySubjectRealAmount", "paySubjectRealAmount", objectSchemaInfo);
            this.paySubjectFeeAmountIndex = addColumnDetails("paySubjectFeeAmount", "paySubjectFeeAmount", objectSchemaInfo);
            this.paySubjectDiscountAmountIndex = addColumnDetails("paySubjectDiscountAmount", "paySubjectDiscountAmount", objectSchemaInfo);
            this.paySubjectReceivedAmountIndex = addColumnDetails("paySubjectReceivedAmount", "paySubjectReceivedAmount", objectSchemaInfo);
            this.paySubjectAllDiscountAmountIndex = addColumnDetails("paySubjectAllDiscountAmount", "paySubjectAllDiscountAmount", objectSchemaInfo);
            this.giftItemNoLstIndex = addColumnDetails("giftItemNoLst", "giftItemNoLst", objectSchemaInfo);
            this.giftItemCountIndex = addColumnDetails("giftItemCount", "giftItemCount", objectSchemaInfo);
            this.memberCardIDIndex = addColumnDetails("memberCardID", "memberCardID", objectSchemaInfo);
            this.memberCardNOIndex = addColumnDetails("memberCardNO", "memberCardNO", objectSchemaInfo);
            this.crmChannelIDIndex = addColumnDetails("crmChannelID", "crmChannelID", objectSchemaInfo);
            this.promotionIDIndex = addColumnDetails("promotionID", "promotionID", objectSchemaInfo);
            this.programTypeIndex = addColumnDetails("programType", "programType", objectSchemaInfo);
            this.payRemarkIndex = addColumnDetails("payRemark", "payRemark", objectSchemaInfo);
            this.payTransNoIndex = addColumnDetails("payTransNo", "payTransNo", objectSchemaInfo);
            this.createByIndex = addColumnDetails("createBy", "createBy", objectSchemaInfo);
            this.deviceNameIndex = addColumnDetails("deviceName", "deviceName", objectSchemaInfo);
            this.actionIndex = addColumnDetails("action", "action", objectSchemaInfo);
            this.actionTimeIndex = addColumnDetails("actionTime", "actionTime", objectSchemaInfo);
            this.createTimeIndex = addColumnDetails("createTime", "createTime", objectSchemaInfo);
            // Read after all columns are registered; copy later passes this value to every
            // OsObjectBuilder it creates for this table.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a copy of src with the requested mutability: the base constructor copies the
         * shared column map, then copy(src, this) fills the typed index fields, which the base
         * class does not know about.
         */
        OrderPayEntityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new OrderPayEntityColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final OrderPayEntityColumnInfo src = (OrderPayEntityColumnInfo) rawSrc;
            final OrderPayEntityColumnInfo dst = (OrderPayEntityColumnInfo) rawDst;
            dst.itemIDIndex = src.itemIDIndex;
            dst.groupIDIndex = src.groupIDIndex;
            dst.shopIDIndex = src.shopIDIndex;
            dst.reportDateIndex = src.reportDateIndex;
            dst.orderKeyIndex = src.orderKeyIndex;
            dst.shopNameIndex = src.shopNameIndex;
            dst.orderStatusIndex = src.orderStatusIndex;
            dst.checkoutByIndex = src.checkoutByIndex;
            dst.paySubjectKeyIndex = src.paySubjectKeyIndex;
            dst.paySubjectCodeIndex = src.paySubjectCodeIndex;
            dst.paySubjectNameIndex = src.paySubjectNameIndex;
            dst.paySubjectGroupNameIndex = src.paySubjectGroupNameIndex;
            dst.paySubjectRateIndex = src.paySubjectRateIndex;
            dst.isJoinReceivedIndex = src.isJoinReceivedIndex;
            dst.isIncludeScoreIndex = src.isIncludeScoreIndex;
            dst.isPhysicalEvidenceIndex = src.isPhysicalEvidenceIndex;
            dst.isFeeJoinReceivedIndex = src.isFeeJoinReceivedIndex;
            dst.debitAmountGiftTotalIndex = src.debitAmountGiftTotalIndex;
            dst.debitAmountIndex = src.debitAmountIndex;
            dst.creditAmountIndex = src.creditAmountIndex;
            dst.paySubjectRealAmountIndex = src.paySubjectRealAmountIndex;
            dst.paySubjectFeeAmountIndex = src.paySubjectFeeAmountIndex;
            dst.paySubjectDiscountAmountIndex = src.paySubjectDiscountAmountIndex;
            dst.paySubjectReceivedAmountIndex = src.paySubjectReceivedAmountIndex;
            dst.paySubjectAllDiscountAmountIndex = src.paySubjectAllDiscountAmountIndex;
            dst.giftItemNoLstIndex = src.giftItemNoLstIndex;
            dst.giftItemCountIndex = src.giftItemCountIndex;
            dst.memberCardIDIndex = src.memberCardIDIndex;
            dst.memberCardNOIndex = src.memberCardNOIndex;
            dst.crmChannelIDIndex = src.crmChannelIDIndex;
            dst.promotionIDIndex = src.promotionIDIndex;
            dst.programTypeIndex = src.programTypeIndex;
            dst.payRemarkIndex = src.payRemarkIndex;
            dst.payTransNoIndex = src.payTransNoIndex;
            dst.createByIndex = src.createByIndex;
            dst.deviceNameIndex = src.deviceNameIndex;
            dst.actionIndex = src.actionIndex;
            dst.actionTimeIndex = src.actionTimeIndex;
            dst.createTimeIndex = src.createTimeIndex;
            // In the copy constructor dst starts with every field at 0, so without this line a
            // copied instance would pass 0 to OsObjectBuilder as the column bound.
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Set once by realm$injectObjectContext from the thread-local context; every accessor reads
     * its column indexes through this field.
     */
    private OrderPayEntityColumnInfo columnInfo;
    /**
     * Holds the Realm, Row, construction flag and default-value policy for this proxy. It stays
     * null until realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private ProxyState<OrderPayEntity> proxyState;
    /**
     * Built once when the class is loaded, so each caller of getExpectedObjectSchemaInfo receives
     * the same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * The superclass constructor runs before this body and must already have reached
     * realm$injectObjectContext; if proxyState is still null here, the next line throws
     * NullPointerException.
     */
    com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy() {
        // Ends the construction phase, after which every setter takes the validated path that
        // writes through the Row instead of the default-value path.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread-local object context that newProxyInstance prepared into this proxy's own
     * fields.
     */
    public void realm$injectObjectContext() {
        // Makes the method idempotent: a second call keeps the first Realm and Row rather than
        // reading a context that may already have been cleared.
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, so the proxy must be constructed on the same thread that
        // called objectContext.set; the values read here belong to whatever that thread last
        // published.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context to carry this class's column info, which newProxyInstance
        // arranges by passing getColumnInfo(OrderPayEntity.class).
        this.columnInfo = (OrderPayEntityColumnInfo) context.getColumnInfo();

        this.proxyState = new ProxyState<OrderPayEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // When this flag is false, setters invoked while the constructor is running return without
        // writing, so initial field values of the model cannot overwrite data already stored in
        // the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // No accessor in this class reads the exclude list; it is kept on proxyState next to the
        // row and realm.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns itemID from the current row. checkIfValid runs first so that a closed Realm or a
     * call from the wrong thread fails with Realm's IllegalStateException instead of reading the
     * row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$itemID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.itemIDIndex);
    }

    /**
     * Writes itemID, a required string column, in one of two phases. While the constructor runs,
     * the value is written only if default values are accepted and is flagged as a default;
     * afterwards the Realm is validated and the value written to the row. Null is rejected with
     * IllegalArgumentException in both phases.
     */
    @Override
    public void realmSet$itemID(String value) {
        // True only until the constructor body calls setConstructionFinished.
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance sets this to false, so a proxy wrapped around an already filled row
            // ignores the model's initial values and keeps what the builder stored.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null is refused before touching the table because the schema registers itemID as
            // required.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'itemID' to null.");
            }
            // Writes through the Table using the row's index; the trailing true marks the value as
            // a default rather than an explicit write.
            row.getTable().setString(columnInfo.itemIDIndex, row.getIndex(), value, true);
            return;
        }
        // Validity is checked before the null test, so on a closed Realm the caller sees the Realm
        // error rather than the argument error.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'itemID' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.itemIDIndex, value);
    }

    /**
     * Reads the required groupID string from the row once the Realm passes its validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$groupID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupIDIndex);
    }

    /**
     * Writes groupID with the same two-phase rule as itemID: a default-flagged write during
     * construction when allowed, a validated row write afterwards, and IllegalArgumentException
     * for null either way.
     */
    @Override
    public void realmSet$groupID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'groupID' to null.");
            }
            row.getTable().setString(columnInfo.groupIDIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'groupID' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.groupIDIndex, value);
    }

    /**
     * Reads the required shopID string from the row after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$shopID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shopIDIndex);
    }

    /**
     * Writes shopID; null is rejected in both phases, and during construction the write is skipped
     * entirely when the context does not accept default values.
     */
    @Override
    public void realmSet$shopID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shopID' to null.");
            }
            row.getTable().setString(columnInfo.shopIDIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'shopID' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.shopIDIndex, value);
    }

    /**
     * Returns reportDate, or null for a null cell. isNull is tested first so a null cell comes
     * back as a Java null instead of being passed to getDate.
     */
    @Override
    @SuppressWarnings("cast")
    public Date realmGet$reportDate() {
        proxyState.getRealm$realm().checkIfValid();
        // reportDate is one of the three DATE columns the schema registers as not required, which
        // is why this null branch exists.
        if (proxyState.getRow$realm().isNull(columnInfo.reportDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.reportDateIndex);
    }

    /**
     * Writes reportDate. Unlike the string setters, null is accepted and turned into a null cell,
     * flagged as a default while the constructor runs.
     */
    @Override
    public void realmSet$reportDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // A null Date clears the cell rather than throwing, matching the nullable schema entry
            // for reportDate.
            if (value == null) {
                row.getTable().setNull(columnInfo.reportDateIndex, row.getIndex(), true);
                return;
            }
            // Non-null dates go through setDate with the default flag set.
            row.getTable().setDate(columnInfo.reportDateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Outside construction a null Date becomes setNull on the row after the validity
            // check.
            proxyState.getRow$realm().setNull(columnInfo.reportDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.reportDateIndex, value);
    }

    /**
     * Reads the required orderKey string from the row after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$orderKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.orderKeyIndex);
    }

    /**
     * Writes orderKey; like every required string setter here it throws IllegalArgumentException
     * for null and honors the construction-time default policy.
     */
    @Override
    public void realmSet$orderKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
            }
            row.getTable().setString(columnInfo.orderKeyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.orderKeyIndex, value);
    }

    /**
     * Reads the required shopName string from the row after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$shopName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shopNameIndex);
    }

    /**
     * Writes shopName with the shared two-phase rule; a null value is refused before any write
     * happens.
     */
    @Override
    public void realmSet$shopName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shopName' to null.");
            }
            row.getTable().setString(columnInfo.shopNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'shopName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.shopNameIndex, value);
    }

    /**
     * Reads orderStatus from an INTEGER column, stored as 64 bits and narrowed to int. The cast
     * keeps only the low 32 bits: a stored 4294967301 (2^32 + 5) would come back as 5.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$orderStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.orderStatusIndex);
    }

    /**
     * Writes orderStatus. The int widens to long without loss, and there is no null check because
     * the parameter is primitive.
     */
    @Override
    public void realmSet$orderStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // During construction the write carries the default flag, like the string and date
            // setters.
            row.getTable().setLong(columnInfo.orderStatusIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction the value is written straight to the row once the Realm passes
        // checkIfValid.
        proxyState.getRow$realm().setLong(columnInfo.orderStatusIndex, value);
    }

    /**
     * Reads the required checkoutBy string from the row after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$checkoutBy() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.checkoutByIndex);
    }

    /**
     * Writes checkoutBy; null is rejected, and construction-time writes are flagged as defaults or
     * skipped when defaults are not accepted.
     */
    @Override
    public void realmSet$checkoutBy(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'checkoutBy' to null.");
            }
            row.getTable().setString(columnInfo.checkoutByIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'checkoutBy' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.checkoutByIndex, value);
    }

    /**
     * Reads the required paySubjectKey string from the row after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$paySubjectKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.paySubjectKeyIndex);
    }

    /**
     * Writes paySubjectKey with the two-phase rule shared by the string setters; null throws
     * IllegalArgumentException.
     */
    @Override
    public void realmSet$paySubjectKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'paySubjectKey' to null.");
            }
            row.getTable().setString(columnInfo.paySubjectKeyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'paySubjectKey' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.paySubjectKeyIndex, value);
    }

    /**
     * Reads the required paySubjectCode string from the row after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$paySubjectCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.paySubjectCodeIndex);
    }

    /**
     * Writes paySubjectCode; the code is kept as text, and null is refused before any write.
     */
    @Override
    public void realmSet$paySubjectCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'paySubjectCode' to null.");
            }
            row.getTable().setString(columnInfo.paySubjectCodeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'paySubjectCode' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.paySubjectCodeIndex, value);
    }

    /**
     * Reads the required paySubjectName string from the row after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$paySubjectName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.paySubjectNameIndex);
    }

    /**
     * Writes paySubjectName with the shared two-phase rule; null is refused in both phases.
     */
    @Override
    public void realmSet$paySubjectName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'paySubjectName' to null.");
            }
            row.getTable().setString(columnInfo.paySubjectNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'paySubjectName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.paySubjectNameIndex, value);
    }

    /**
     * Reads the required paySubjectGroupName string from the row after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$paySubjectGroupName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.paySubjectGroupNameIndex);
    }

    /**
     * Writes paySubjectGroupName; during construction the write is skipped when the context
     * rejects default values.
     */
    @Override
    public void realmSet$paySubjectGroupName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'paySubjectGroupName' to null.");
            }
            row.getTable().setString(columnInfo.paySubjectGroupNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'paySubjectGroupName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.paySubjectGroupNameIndex, value);
    }

    /**
     * Reads paySubjectRate, a STRING column, so the rate reaches the caller as text; no numeric
     * parsing happens in this proxy.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$paySubjectRate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.paySubjectRateIndex);
    }

    /**
     * Writes paySubjectRate as text; any string is accepted, including one that is not a number,
     * and null is refused.
     */
    @Override
    public void realmSet$paySubjectRate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'paySubjectRate' to null.");
            }
            row.getTable().setString(columnInfo.paySubjectRateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'paySubjectRate' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.paySubjectRateIndex, value);
    }

    /**
     * Reads isJoinReceived from an INTEGER column and narrows it to int. Nothing here limits it to
     * 0 or 1; any int that was stored comes back unchanged.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$isJoinReceived() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isJoinReceivedIndex);
    }

    /**
     * Writes isJoinReceived; any int value is stored as given, with the default flag during
     * construction.
     */
    @Override
    public void realmSet$isJoinReceived(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isJoinReceivedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isJoinReceivedIndex, value);
    }

    /**
     * Reads isIncludeScore as an int from an INTEGER column after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$isIncludeScore() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isIncludeScoreIndex);
    }

    /**
     * Writes isIncludeScore; no range check is applied before the value reaches the row.
     */
    @Override
    public void realmSet$isIncludeScore(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isIncludeScoreIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isIncludeScoreIndex, value);
    }

    /**
     * Reads isPhysicalEvidence as an int from an INTEGER column after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$isPhysicalEvidence() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isPhysicalEvidenceIndex);
    }

    /**
     * Writes isPhysicalEvidence; like every int setter here it has no null branch and honors the
     * construction-time default policy.
     */
    @Override
    public void realmSet$isPhysicalEvidence(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isPhysicalEvidenceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isPhysicalEvidenceIndex, value);
    }

    /**
     * Reads isFeeJoinReceived as an int from an INTEGER column after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$isFeeJoinReceived() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isFeeJoinReceivedIndex);
    }

    /**
     * Writes isFeeJoinReceived; values are widened to long and stored without a range check.
     */
    @Override
    public void realmSet$isFeeJoinReceived(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isFeeJoinReceivedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isFeeJoinReceivedIndex, value);
    }

    /**
     * Reads debitAmountGiftTotal, stored as text in a STRING column; callers must parse it if they
     * need a number.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$debitAmountGiftTotal() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.debitAmountGiftTotalIndex);
    }

    /**
     * Writes debitAmountGiftTotal as text; the string is stored as given, and null throws
     * IllegalArgumentException.
     */
    @Override
    public void realmSet$debitAmountGiftTotal(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'debitAmountGiftTotal' to null.");
            }
            row.getTable().setString(columnInfo.debitAmountGiftTotalIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'debitAmountGiftTotal' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.debitAmountGiftTotalIndex, value);
    }

    /**
     * Reads debitAmount as text from a STRING column after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$debitAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.debitAmountIndex);
    }

    /**
     * Writes debitAmount as text; no numeric check is made here, so "" or "abc" would be stored as
     * given.
     */
    @Override
    public void realmSet$debitAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'debitAmount' to null.");
            }
            row.getTable().setString(columnInfo.debitAmountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'debitAmount' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.debitAmountIndex, value);
    }

    /**
     * Reads creditAmount as text from a STRING column after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$creditAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.creditAmountIndex);
    }

    /**
     * Writes creditAmount with the shared two-phase rule for required strings.
     */
    @Override
    public void realmSet$creditAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'creditAmount' to null.");
            }
            row.getTable().setString(columnInfo.creditAmountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'creditAmount' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.creditAmountIndex, value);
    }

    /**
     * Reads paySubjectRealAmount as text from a STRING column after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$paySubjectRealAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.paySubjectRealAmountIndex);
    }

    /**
     * Writes paySubjectRealAmount as text; null is refused before any write.
     */
    @Override
    public void realmSet$paySubjectRealAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'paySubjectRealAmount' to null.");
            }
            row.getTable().setString(columnInfo.paySubjectRealAmountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'paySubjectRealAmount' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.paySubjectRealAmountIndex, value);
    }

    /**
     * Reads paySubjectFeeAmount as text from a STRING column after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$paySubjectFeeAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.paySubjectFeeAmountIndex);
    }

    /**
     * Writes paySubjectFeeAmount as text with the shared two-phase rule.
     */
    @Override
    public void realmSet$paySubjectFeeAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'paySubjectFeeAmount' to null.");
            }
            row.getTable().setString(columnInfo.paySubjectFeeAmountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'paySubjectFeeAmount' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.paySubjectFeeAmountIndex, value);
    }

    /**
     * Reads paySubjectDiscountAmount as text from a STRING column after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$paySubjectDiscountAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.paySubjectDiscountAmountIndex);
    }

    /**
     * Writes paySubjectDiscountAmount; during construction the write is skipped when default
     * values are not accepted.
     */
    @Override
    public void realmSet$paySubjectDiscountAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'paySubjectDiscountAmount' to null.");
            }
            row.getTable().setString(columnInfo.paySubjectDiscountAmountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'paySubjectDiscountAmount' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.paySubjectDiscountAmountIndex, value);
    }

    /**
     * Reads paySubjectReceivedAmount as text from a STRING column after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$paySubjectReceivedAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.paySubjectReceivedAmountIndex);
    }

    /**
     * Writes paySubjectReceivedAmount as text; null throws IllegalArgumentException in both
     * phases.
     */
    @Override
    public void realmSet$paySubjectReceivedAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'paySubjectReceivedAmount' to null.");
            }
            row.getTable().setString(columnInfo.paySubjectReceivedAmountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'paySubjectReceivedAmount' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.paySubjectReceivedAmountIndex, value);
    }

    /**
     * Reads paySubjectAllDiscountAmount as text from a STRING column after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$paySubjectAllDiscountAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.paySubjectAllDiscountAmountIndex);
    }

    /**
     * Writes paySubjectAllDiscountAmount as text with the shared two-phase rule.
     */
    @Override
    public void realmSet$paySubjectAllDiscountAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'paySubjectAllDiscountAmount' to null.");
            }
            row.getTable().setString(columnInfo.paySubjectAllDiscountAmountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'paySubjectAllDiscountAmount' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.paySubjectAllDiscountAmountIndex, value);
    }

    /**
     * Reads giftItemNoLst from a single STRING column; whatever list it holds is kept as one
     * string, and this proxy does not split it.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$giftItemNoLst() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.giftItemNoLstIndex);
    }

    /**
     * Writes giftItemNoLst as one string; null is refused, so an empty list would have to be
     * stored as some non-null string.
     */
    @Override
    public void realmSet$giftItemNoLst(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'giftItemNoLst' to null.");
            }
            row.getTable().setString(columnInfo.giftItemNoLstIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'giftItemNoLst' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.giftItemNoLstIndex, value);
    }

    /**
     * Reads giftItemCount, which is a STRING column even though it holds a count, so it reaches
     * the caller as text.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$giftItemCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.giftItemCountIndex);
    }

    /**
     * Writes giftItemCount as text with the shared two-phase rule.
     */
    @Override
    public void realmSet$giftItemCount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'giftItemCount' to null.");
            }
            row.getTable().setString(columnInfo.giftItemCountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'giftItemCount' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.giftItemCountIndex, value);
    }

    /**
     * Reads the required memberCardID string from the row after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$memberCardID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.memberCardIDIndex);
    }

    /**
     * Writes memberCardID; null is refused before any write.
     */
    @Override
    public void realmSet$memberCardID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'memberCardID' to null.");
            }
            row.getTable().setString(columnInfo.memberCardIDIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'memberCardID' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.memberCardIDIndex, value);
    }

    /**
     * Reads the required memberCardNO string from the row after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$memberCardNO() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.memberCardNOIndex);
    }

    /**
     * Writes memberCardNO with the shared two-phase rule for required strings.
     */
    @Override
    public void realmSet$memberCardNO(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'memberCardNO' to null.");
            }
            row.getTable().setString(columnInfo.memberCardNOIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'memberCardNO' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.memberCardNOIndex, value);
    }

    /**
     * Reads crmChannelID from an INTEGER column, narrowed to int; unlike the other ...ID
     * properties it is a number, not text.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$crmChannelID() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.crmChannelIDIndex);
    }

    /**
     * Writes crmChannelID as an integer; no null branch exists because the parameter is primitive.
     */
    @Override
    public void realmSet$crmChannelID(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.crmChannelIDIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.crmChannelIDIndex, value);
    }

    /**
     * Reads the required promotionID string from the row after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$promotionID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.promotionIDIndex);
    }

    /**
     * Writes promotionID; null throws IllegalArgumentException in both phases.
     */
    @Override
    public void realmSet$promotionID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'promotionID' to null.");
            }
            row.getTable().setString(columnInfo.promotionIDIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'promotionID' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.promotionIDIndex, value);
    }

    /**
     * Reads programType as an int from an INTEGER column after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$programType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.programTypeIndex);
    }

    /**
     * Writes programType; the value is stored without a range check, with the default flag during
     * construction.
     */
    @Override
    public void realmSet$programType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.programTypeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.programTypeIndex, value);
    }

    /**
     * Reads the required payRemark string from the row after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$payRemark() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.payRemarkIndex);
    }

    /**
     * Writes payRemark; because the column is required, a missing remark must be passed as a
     * non-null string such as "".
     */
    @Override
    public void realmSet$payRemark(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'payRemark' to null.");
            }
            row.getTable().setString(columnInfo.payRemarkIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'payRemark' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.payRemarkIndex, value);
    }

    /**
     * Reads the required payTransNo string from the row after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$payTransNo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.payTransNoIndex);
    }

    /**
     * Writes payTransNo with the shared two-phase rule for required strings.
     */
    @Override
    public void realmSet$payTransNo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'payTransNo' to null.");
            }
            row.getTable().setString(columnInfo.payTransNoIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'payTransNo' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.payTransNoIndex, value);
    }

    /**
     * Reads the required createBy string from the row after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$createBy() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.createByIndex);
    }

    /**
     * Writes createBy; null is refused before any write.
     */
    @Override
    public void realmSet$createBy(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createBy' to null.");
            }
            row.getTable().setString(columnInfo.createByIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'createBy' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.createByIndex, value);
    }

    /**
     * Reads the required deviceName string from the row after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$deviceName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.deviceNameIndex);
    }

    /**
     * Writes deviceName with the shared two-phase rule; during construction the write is skipped
     * when defaults are not accepted.
     */
    @Override
    public void realmSet$deviceName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deviceName' to null.");
            }
            row.getTable().setString(columnInfo.deviceNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'deviceName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.deviceNameIndex, value);
    }

    /**
     * Reads action as an int from an INTEGER column after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$action() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.actionIndex);
    }

    /**
     * Writes action as an integer, flagged as a default while the constructor runs.
     */
    @Override
    public void realmSet$action(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.actionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.actionIndex, value);
    }

    /**
     * Returns actionTime, or null when the nullable DATE cell is empty; isNull is checked before
     * getDate.
     */
    @Override
    @SuppressWarnings("cast")
    public Date realmGet$actionTime() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.actionTimeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.actionTimeIndex);
    }

    /**
     * Writes actionTime; null is allowed and clears the cell, with the default flag during
     * construction.
     */
    @Override
    public void realmSet$actionTime(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.actionTimeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.actionTimeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.actionTimeIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.actionTimeIndex, value);
    }

    /**
     * Returns createTime, or null when the nullable DATE cell is empty; isNull is checked before
     * getDate.
     */
    @Override
    @SuppressWarnings("cast")
    public Date realmGet$createTime() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.createTimeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.createTimeIndex);
    }

    /**
     * Writes createTime; like the other two date setters it turns null into a null cell instead of
     * throwing.
     */
    @Override
    public void realmSet$createTime(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createTimeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.createTimeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createTimeIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.createTimeIndex, value);
    }

    /**
     * Describes the table this class expects: 39 persisted properties, no computed ones, listed in
     * the same order as the column info fields.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The second argument is the persisted property count and the third the computed one; both
        // must agree with the addPersistedProperty calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("OrderPayEntity", 39, 0);
        // The three flags after the type are primary key, indexed and required. No property here
        // is a primary key or indexed, and each string and integer column is required.
        builder.addPersistedProperty("itemID", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("groupID", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("shopID", RealmFieldType.STRING, false, false, true);
        // reportDate passes false as the last flag, making it nullable; its setter relies on this
        // when it writes a null cell.
        builder.addPersistedProperty("reportDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("orderKey", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("shopName", RealmFieldType.STRING, false, false, true);
        // The first INTEGER column; every int field of the model is stored this way, and the
        // getters narrow the value back to int.
        builder.addPersistedProperty("orderStatus", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("checkoutBy", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("paySubjectKey", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("paySubjectCode", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("paySubjectName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("paySubjectGroupName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("paySubjectRate", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("isJoinReceived", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isIncludeScore", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isPhysicalEvidence", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isFeeJoinReceived", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("debitAmountGiftTotal", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("debitAmount", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("creditAmount", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("paySubjectRealAmount", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("paySubjectFeeAmount", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("paySubjectDiscountAmount", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("paySubjectReceivedAmount", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("paySubjectAllDiscountAmount", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("giftItemNoLst", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("giftItemCount", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("memberCardID", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("memberCardNO", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("crmChannelID", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("promotionID", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("programType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("payRemark", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("payTransNo", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("createBy", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("deviceName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("action", RealmFieldType.INTEGER, false, false, true);
        // actionTime and createTime are nullable like reportDate; these are the only three columns
        // without the required flag.
        builder.addPersistedProperty("actionTime", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("createTime", RealmFieldType.DATE, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared description built once by createExpectedObjectSchemaInfo.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds a new column info resolved against the given schema; proxies later receive
     * it through the thread-local context.
     */
    public static OrderPayEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OrderPayEntityColumnInfo(schemaInfo);
    }

    /**
     * Table and schema name used throughout this class; it must equal the name given to the schema
     * builder and to getObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "OrderPayEntity";
    }

    /**
     * Exposes the same internal name as a constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "OrderPayEntity";
    }

    /**
     * Creates a managed OrderPayEntity and applies each property present in json. Keys absent from
     * json leave the value the new object got at creation, and keys that match no property are
     * ignored.
     */
    public static OrderPayEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The true argument accepts default values, so the model's initial field values are
        // written into the new row before any JSON is applied; the empty list excludes no fields.
        OrderPayEntity obj = realm.createObjectInternal(OrderPayEntity.class, true, Collections.<String> emptyList());
        // The cast exposes the realmSet$ accessors of the proxy interface, which the object
        // returned above implements.
        final com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface objProxy = (com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) obj;
        // has() separates an absent key, which is skipped, from an explicit JSON null, which is
        // passed on as a Java null.
        if (json.has("itemID")) {
            if (json.isNull("itemID")) {
                // For a required string column this setter throws IllegalArgumentException, so a
                // JSON null for itemID stops the import at this property.
                objProxy.realmSet$itemID(null);
            } else {
                // getString also accepts non-string values and returns their text, so a JSON
                // number 12 is stored as "12".
                objProxy.realmSet$itemID((String) json.getString("itemID"));
            }
        }
        if (json.has("groupID")) {
            if (json.isNull("groupID")) {
                objProxy.realmSet$groupID(null);
            } else {
                objProxy.realmSet$groupID((String) json.getString("groupID"));
            }
        }
        if (json.has("shopID")) {
            if (json.isNull("shopID")) {
                objProxy.realmSet$shopID(null);
            } else {
                objProxy.realmSet$shopID((String) json.getString("shopID"));
            }
        }
        // Dates accept either a string or a number of milliseconds since the epoch.
        if (json.has("reportDate")) {
            if (json.isNull("reportDate")) {
                objProxy.realmSet$reportDate(null);
            } else {
                // The raw value is fetched first so that its Java type decides how it is parsed.
                Object timestamp = json.get("reportDate");
                if (timestamp instanceof String) {
                    // String values are parsed by JsonUtils.stringToDate.
                    objProxy.realmSet$reportDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    // Any non-string value is read with getLong, so 0 becomes the epoch instant; a
                    // value that cannot be read as a number makes getLong throw JSONException.
                    objProxy.realmSet$reportDate(new Date(json.getLong("reportDate")));
                }
            }
        }
        if (json.has("orderKey")) {
            if (json.isNull("orderKey")) {
                objProxy.realmSet$orderKey(null);
            } else {
                objProxy.realmSet$orderKey((String) json.getString("orderKey"));
            }
        }
        if (json.has("shopName")) {
            if (json.isNull("shopName")) {
                objProxy.realmSet$shopName(null);
            } else {
                objProxy.realmSet$shopName((String) json.getString("shopName"));
            }
        }
        // Integer properties reject JSON null with an explicit throw, since the primitive setter
        // has no null to accept.
        if (json.has("orderStatus")) {
            if (json.isNull("orderStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderStatus' to null.");
            } else {
                // getInt throws JSONException when the value cannot be read as a number.
                objProxy.realmSet$orderStatus((int) json.getInt("orderStatus"));
            }
        }
        if (json.has("checkoutBy")) {
            if (json.isNull("checkoutBy")) {
                objProxy.realmSet$checkoutBy(null);
            } else {
                objProxy.realmSet$checkoutBy((String) json.getString("checkoutBy"));
            }
        }
        if (json.has("paySubjectKey")) {
            if (json.isNull("paySubjectKey")) {
                objProxy.realmSet$paySubjectKey(null);
            } else {
                objProxy.realmSet$paySubjectKey((String) json.getString("paySubjectKey"));
            }
        }
        if (json.has("paySubjectCode")) {
            if (json.isNull("paySubjectCode")) {
                objProxy.realmSet$paySubjectCode(null);
            } else {
                objProxy.realmSet$paySubjectCode((String) json.getString("paySubjectCode"));
            }
        }
        if (json.has("paySubjectName")) {
            if (json.isNull("paySubjectName")) {
                objProxy.realmSet$paySubjectName(null);
            } else {
                objProxy.realmSet$paySubjectName((String) json.getString("paySubjectName"));
            }
        }
        if (json.has("paySubjectGroupName")) {
            if (json.isNull("paySubjectGroupName")) {
                objProxy.realmSet$paySubjectGroupName(null);
            } else {
                objProxy.realmSet$paySubjectGroupName((String) json.getString("paySubjectGroupName"));
            }
        }
        if (json.has("paySubjectRate")) {
            if (json.isNull("paySubjectRate")) {
                objProxy.realmSet$paySubjectRate(null);
            } else {
                objProxy.realmSet$paySubjectRate((String) json.getString("paySubjectRate"));
            }
        }
        // Same null rule as orderStatus: a JSON null for this integer property throws before any
        // write.
        if (json.has("isJoinReceived")) {
            if (json.isNull("isJoinReceived")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isJoinReceived' to null.");
            } else {
                objProxy.realmSet$isJoinReceived((int) json.getInt("isJoinReceived"));
            }
        }
        // A JSON null for isIncludeScore throws IllegalArgumentException; a present value is read
        // with getInt.
        if (json.has("isIncludeScore")) {
            if (json.isNull("isIncludeScore")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isIncludeScore' to null.");
            } else {
                objProxy.realmSet$isIncludeScore((int) json.getInt("isIncludeScore"));
            }
        }
        // A JSON null for isPhysicalEvidence throws; otherwise getInt supplies the value.
        if (json.has("isPhysicalEvidence")) {
            if (json.isNull("isPhysicalEvidence")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isPhysicalEvidence' to null.");
            } else {
                objProxy.realmSet$isPhysicalEvidence((int) json.getInt("isPhysicalEvidence"));
            }
        }
        // A JSON null for isFeeJoinReceived throws; otherwise getInt supplies the value.
        if (json.has("isFeeJoinReceived")) {
            if (json.isNull("isFeeJoinReceived")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isFeeJoinReceived' to null.");
            } else {
                objProxy.realmSet$isFeeJoinReceived((int) json.getInt("isFeeJoinReceived"));
            }
        }
        // Amount properties are strings in this table, so their JSON values are stored as text,
        // with a JSON null failing in the setter.
        if (json.has("debitAmountGiftTotal")) {
            if (json.isNull("debitAmountGiftTotal")) {
                objProxy.realmSet$debitAmountGiftTotal(null);
            } else {
                objProxy.realmSet$debitAmountGiftTotal((String) json.getString("debitAmountGiftTotal"));
            }
        }
        if (json.has("debitAmount")) {
            if (json.isNull("debitAmount")) {
                objProxy.realmSet$debitAmount(null);
            } else {
                objProxy.realmSet$debitAmount((String) json.getString("debitAmount"));
            }
        }
        if (json.has("creditAmount")) {
            if (json.isNull("creditAmount")) {
                objProxy.realmSet$creditAmount(null);
            } else {
                objProxy.realmSet$creditAmount((String) json.getString("creditAmount"));
            }
        }
        if (json.has("paySubjectRealAmount")) {
            if (json.isNull("paySubjectRealAmount")) {
                objProxy.realmSet$paySubjectRealAmount(null);
            } else {
                objProxy.realmSet$paySubjectRealAmount((String) json.getString("paySubjectRealAmount"));
            }
        }
        if (json.has("paySubjectFeeAmount")) {
            if (json.isNull("paySubjectFeeAmount")) {
                objProxy.realmSet$paySubjectFeeAmount(null);
            } else {
                objProxy.realmSet$paySubjectFeeAmount((String) json.getString("paySubjectFeeAmount"));
            }
        }
        if (json.has("paySubjectDiscountAmount")) {
            if (json.isNull("paySubjectDiscountAmount")) {
                objProxy.realmSet$paySubjectDiscountAmount(null);
            } else {
                objProxy.realmSet$paySubjectDiscountAmount((String) json.getString("paySubjectDiscountAmount"));
            }
        }
        if (json.has("paySubjectReceivedAmount")) {
            if (json.isNull("paySubjectReceivedAmount")) {
                objProxy.realmSet$paySubjectReceivedAmount(null);
            } else {
                objProxy.realmSet$paySubjectReceivedAmount((String) json.getString("paySubjectReceivedAmount"));
            }
        }
        if (json.has("paySubjectAllDiscountAmount")) {
            if (json.isNull("paySubjectAllDiscountAmount")) {
                objProxy.realmSet$paySubjectAllDiscountAmount(null);
            } else {
                objProxy.realmSet$paySubjectAllDiscountAmount((String) json.getString("paySubjectAllDiscountAmount"));
            }
        }
        if (json.has("giftItemNoLst")) {
            if (json.isNull("giftItemNoLst")) {
                objProxy.realmSet$giftItemNoLst(null);
            } else {
                objProxy.realmSet$giftItemNoLst((String) json.getString("giftItemNoLst"));
            }
        }
        if (json.has("giftItemCount")) {
            if (json.isNull("giftItemCount")) {
                objProxy.realmSet$giftItemCount(null);
            } else {
                objProxy.realmSet$giftItemCount((String) json.getString("giftItemCount"));
            }
        }
        if (json.has("memberCardID")) {
            if (json.isNull("memberCardID")) {
                objProxy.realmSet$memberCardID(null);
            } else {
                objProxy.realmSet$memberCardID((String) json.getString("memberCardID"));
            }
        }
        if (json.has("memberCardNO")) {
            if (json.isNull("memberCardNO")) {
                objProxy.realmSet$memberCardNO(null);
            } else {
                objProxy.realmSet$memberCardNO((String) json.getString("memberCardNO"));
            }
        }
        // crmChannelID is an integer column, so its JSON null is rejected here rather than in the
        // setter.
        if (json.has("crmChannelID")) {
            if (json.isNull("crmChannelID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'crmChannelID' to null.");
            } else {
                objProxy.realmSet$crmChannelID((int) json.getInt("crmChannelID"));
            }
        }
        if (json.has("promotionID")) {
            if (json.isNull("promotionID")) {
                objProxy.realmSet$promotionID(null);
            } else {
                objProxy.realmSet$promotionID((String) json.getString("promotionID"));
            }
        }
        // A JSON null for programType throws; otherwise getInt supplies the value.
        if (json.has("programType")) {
            if (json.isNull("programType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'programType' to null.");
            } else {
                objProxy.realmSet$programType((int) json.getInt("programType"));
            }
        }
        if (json.has("payRemark")) {
            if (json.isNull("payRemark")) {
                objProxy.realmSet$payRemark(null);
            } else {
                objProxy.realmSet$payRemark((String) json.getString("payRemark"));
            }
        }
        if (json.has("payTransNo")) {
            if (json.isNull("payTransNo")) {
                objProxy.realmSet$payTransNo(null);
            } else {
                objProxy.realmSet$payTransNo((String) json.getString("payTransNo"));
            }
        }
        if (json.has("createBy")) {
            if (json.isNull("createBy")) {
                objProxy.realmSet$createBy(null);
            } else {
                objProxy.realmSet$createBy((String) json.getString("createBy"));
            }
        }
        if (json.has("deviceName")) {
            if (json.isNull("deviceName")) {
                objProxy.realmSet$deviceName(null);
            } else {
                objProxy.realmSet$deviceName((String) json.getString("deviceName"));
            }
        }
        // A JSON null for action throws; otherwise getInt supplies the value.
        if (json.has("action")) {
            if (json.isNull("action")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'action' to null.");
            } else {
                objProxy.realmSet$action((int) json.getInt("action"));
            }
        }
        // actionTime follows the same string-or-milliseconds rule as reportDate, and a JSON null
        // clears it.
        if (json.has("actionTime")) {
            if (json.isNull("actionTime")) {
                objProxy.realmSet$actionTime(null);
            } else {
                Object timestamp = json.get("actionTime");
                if (timestamp instanceof String) {
                    objProxy.realmSet$actionTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$actionTime(new Date(json.getLong("actionTime")));
                }
            }
        }
        // createTime follows the same string-or-milliseconds rule, and a JSON null clears it.
        if (json.has("createTime")) {
            if (json.isNull("createTime")) {
                objProxy.realmSet$createTime(null);
            } else {
                Object timestamp = json.get("createTime");
                if (timestamp instanceof String) {
                    objProxy.realmSet$createTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$createTime(new Date(json.getLong("createTime")));
                }
            }
        }
        // The object returned is the managed one created at the start; no further copy is made.
        return obj;
    }

    /**
     * Reads one JSON object from reader into a new unmanaged OrderPayEntity, then copies it into
     * the Realm. TargetApi(11) matches the API level at which android.util.JsonReader became
     * available.
     */
    @TargetApi(11)
    public static OrderPayEntity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Parsing fills a plain object first, so this method creates no row until copyToRealm at
        // the end; an exception while reading leaves nothing stored by this call.
        OrderPayEntity obj = new OrderPayEntity();
        final com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface objProxy = (com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) obj;
        // Consumes the opening brace; input that does not start with an object makes JsonReader
        // throw.
        reader.beginObject();
        // Each pass consumes one name and exactly one value, which keeps the reader positioned on
        // the next property.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("itemID")) {
                // nextString also returns the text of a number token, so 42 arrives as "42".
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$itemID((String) reader.nextString());
                } else {
                    // The null token must be consumed before the loop asks for the next name.
                    reader.skipValue();
                    // The null goes to the unmanaged object's own setter; the row is written only
                    // later by copyToRealm.
                    objProxy.realmSet$itemID(null);
                }
            } else if (name.equals("groupID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$groupID(null);
                }
            } else if (name.equals("shopID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$shopID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$shopID(null);
                }
            } else if (name.equals("reportDate")) {
                // Three cases are handled: a null token, a number of epoch milliseconds, or a
                // string for JsonUtils to parse.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$reportDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only timestamps of 0 or more are applied: 0 sets the epoch instant, while -1
                    // or -5 is consumed and leaves reportDate as it was.
                    if (timestamp > -1) {
                        objProxy.realmSet$reportDate(new Date(timestamp));
                    }
                } else {
                    // Any other token is read as a string; a token that is neither string nor
                    // number, such as an array, makes nextString throw IllegalStateException.
                    objProxy.realmSet$reportDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("orderKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$orderKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$orderKey(null);
                }
            } else if (name.equals("shopName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$shopName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$shopName(null);
                }
            } else if (name.equals("orderStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null before the throw, though the import still stops
                    // here.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'orderStatus' to null.");
                } else {
                    // nextInt throws NumberFormatException for a value that does not fit an int,
                    // such as 3000000000 or 1.5.
                    objProxy.realmSet$orderStatus((int) reader.nextInt());
                }
            } else if (name.equals("checkoutBy")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$checkoutBy((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$checkoutBy(null);
                }
            } else if (name.equals("paySubjectKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$paySubjectKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$paySubjectKey(null);
                }
            } else if (name.equals("paySubjectCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$paySubjectCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$paySubjectCode(null);
                }
            } else if (name.equals("paySubjectName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$paySubjectName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$paySubjectName(null);
                }
            } else if (name.equals("paySubjectGroupName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$paySubjectGroupName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$paySubjectGroupName(null);
                }
            } else if (name.equals("paySubjectRate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$paySubjectRate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$paySubjectRate(null);
                }
            } else if (name.equals("isJoinReceived")) {
                // Integer properties all follow the orderStatus pattern: a null token is consumed
                // and then rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isJoinReceived' to null.");
                } else {
                    objProxy.realmSet$isJoinReceived((int) reader.nextInt());
                }
            } else if (name.equals("isIncludeScore")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isIncludeScore' to null.");
                } else {
                    objProxy.realmSet$isIncludeScore((int) reader.nextInt());
                }
            } else if (name.equals("isPhysicalEvidence")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isPhysicalEvidence' to null.");
                } else {
                    objProxy.realmSet$isPhysicalEvidence((int) reader.nextInt());
                }
            } else if (name.equals("isFeeJoinReceived")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isFeeJoinReceived' to null.");
                } else {
                    objProxy.realmSet$isFeeJoinReceived((int) reader.nextInt());
                }
            } else if (name.equals("debitAmountGiftTotal")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$debitAmountGiftTotal((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$debitAmountGiftTotal(null);
                }
            } else if (name.equals("debitAmount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$debitAmount((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$debitAmount(null);
                }
            } else if (name.equals("creditAmount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$creditAmount((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$creditAmount(null);
                }
            } else if (name.equals("paySubjectRealAmount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$paySubjectRealAmount((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$paySubjectRealAmount(null);
                }
            } else if (name.equals("paySubjectFeeAmount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$paySubjectFeeAmount((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$paySubjectFeeAmount(null);
                }
            } else if (name.equals("paySubjectDiscountAmount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$paySubjectDiscountAmount((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$paySubjectDiscountAmount(null);
                }
            } else if (name.equals("paySubjectReceivedAmount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$paySubjectReceivedAmount((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$paySubjectReceivedAmount(null);
                }
            } else if (name.equals("paySubjectAllDiscountAmount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$paySubjectAllDiscountAmount((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$paySubjectAllDiscountAmount(null);
                }
            } else if (name.equals("giftItemNoLst")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$giftItemNoLst((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$giftItemNoLst(null);
                }
            } else if (name.equals("giftItemCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$giftItemCount((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$giftItemCount(null);
                }
            } else if (name.equals("memberCardID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$memberCardID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$memberCardID(null);
                }
            } else if (name.equals("memberCardNO")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$memberCardNO((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$memberCardNO(null);
                }
            } else if (name.equals("crmChannelID")) {
                // crmChannelID is numeric, so unlike the string IDs a null token here throws
                // instead of reaching a setter.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'crmChannelID' to null.");
                } else {
                    objProxy.realmSet$crmChannelID((int) reader.nextInt());
                }
            } else if (name.equals("promotionID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$promotionID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$promotionID(null);
                }
            } else if (name.equals("programType")) {
                // A null token for programType is consumed and rejected; otherwise nextInt
                // supplies the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'programType' to null.");
                } else {
                    objProxy.realmSet$programType((int) reader.nextInt());
                }
            } else if (name.equals("payRemark")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$payRemark((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$payRemark(null);
                }
            } else if (name.equals("payTransNo")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$payTransNo((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$payTransNo(null);
                }
            } else if (name.equals("createBy")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$createBy((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$createBy(null);
                }
            } else if (name.equals("deviceName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$deviceName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$deviceName(null);
                }
            } else if (name.equals("action")) {
                // A null token for action is consumed and rejected; otherwise nextInt supplies the
                // value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'action' to null.");
                } else {
                    objProxy.realmSet$action((int) reader.nextInt());
                }
            } else if (name.equals("actionTime")) {
                // actionTime uses the same three cases as reportDate, including ignoring negative
                // numbers.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$actionTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$actionTime(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$actionTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("createTime")) {
                // createTime uses the same three cases as reportDate, including ignoring negative
                // numbers.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$createTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$createTime(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$createTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                // Values of unknown property names are skipped, so extra fields in the input are
                // tolerated.
                reader.skipValue();
            }
        }
        // Consumes the closing brace once every name in the object has been handled.
        reader.endObject();
        // The plain object is copied into the Realm and the managed copy is returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy by publishing the realm, row and column info through
     * the thread-local context for the length of the constructor.
     */
    private static com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false argument is the acceptDefaultValue flag the setters check during construction.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(OrderPayEntity.class), false, Collections.<String>emptyList());
        // Constructing the proxy reads the context through realm$injectObjectContext.
        com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy obj = new com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy();
        // Clearing right after construction keeps a later construction on this thread from picking
        // up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed OrderPayEntity for object: the object itself when it already belongs to a
     * Realm file at the same path, a cached copy when this import has already met it, or a new
     * copy otherwise.
     */
    public static OrderPayEntity copyOrUpdate(Realm realm, OrderPayEntityColumnInfo columnInfo, OrderPayEntity object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only proxies attached to a Realm enter this check; unmanaged objects go straight to the
        // cache lookup.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Objects from a Realm on another thread are refused, and this runs before the path
            // comparison.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // The same file path means the object is already stored in this Realm, so it is
            // returned as is; a managed object from a different file falls through and is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their copies within one import, so an object reached
        // twice yields a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (OrderPayEntity) cachedRealmObject;
        }

        // update and flags are passed on unchanged.
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a row holding every property of newObject and returns a proxy for it, recording the
     * pair in cache.
     */
    public static OrderPayEntity copy(Realm realm, OrderPayEntityColumnInfo columnInfo, OrderPayEntity newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // copy is public and checks the cache itself, so a direct call also avoids a second row
        // for the same source.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (OrderPayEntity) cachedRealmObject;
        }

        // Reading through the proxy interface works for both unmanaged objects and proxies from
        // another Realm.
        com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface realmObjectSource = (com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) newObject;

        Table table = realm.getTable(OrderPayEntity.class);
        // The builder takes the table, the column bound from column info and the import flags, and
        // collects one value per column before the row exists.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.itemIDIndex, realmObjectSource.realmGet$itemID());
        builder.addString(columnInfo.groupIDIndex, realmObjectSource.realmGet$groupID());
        builder.addString(columnInfo.shopIDIndex, realmObjectSource.realmGet$shopID());
        // addDate receives a possibly null Date, which fits because reportDate is nullable.
        builder.addDate(columnInfo.reportDateIndex, realmObjectSource.realmGet$reportDate());
        builder.addString(columnInfo.orderKeyIndex, realmObjectSource.realmGet$orderKey());
        builder.addString(columnInfo.shopNameIndex, realmObjectSource.realmGet$shopName());
        // Integer properties are added from their int getters; they cannot be null.
        builder.addInteger(columnInfo.orderStatusIndex, realmObjectSource.realmGet$orderStatus());
        builder.addString(columnInfo.checkoutByIndex, realmObjectSource.realmGet$checkoutBy());
        builder.addString(columnInfo.paySubjectKeyIndex, realmObjectSource.realmGet$paySubjectKey());
        builder.addString(columnInfo.paySubjectCodeIndex, realmObjectSource.realmGet$paySubjectCode());
        builder.addString(columnInfo.paySubjectNameIndex, realmObjectSource.realmGet$paySubjectName());
        builder.addString(columnInfo.paySubjectGroupNameIndex, realmObjectSource.realmGet$paySubjectGroupName());
        builder.addString(columnInfo.paySubjectRateIndex, realmObjectSource.realmGet$paySubjectRate());
        builder.addInteger(columnInfo.isJoinReceivedIndex, realmObjectSource.realmGet$isJoinReceived());
        builder.addInteger(columnInfo.isIncludeScoreIndex, realmObjectSource.realmGet$isIncludeScore());
        builder.addInteger(columnInfo.isPhysicalEvidenceIndex, realmObjectSource.realmGet$isPhysicalEvidence());
        builder.addInteger(columnInfo.isFeeJoinReceivedIndex, realmObjectSource.realmGet$isFeeJoinReceived());
        builder.addString(columnInfo.debitAmountGiftTotalIndex, realmObjectSource.realmGet$debitAmountGiftTotal());
        builder.addString(columnInfo.debitAmountIndex, realmObjectSource.realmGet$debitAmount());
        builder.addString(columnInfo.creditAmountIndex, realmObjectSource.realmGet$creditAmount());
        builder.addString(columnInfo.paySubjectRealAmountIndex, realmObjectSource.realmGet$paySubjectRealAmount());
        builder.addString(columnInfo.paySubjectFeeAmountIndex, realmObjectSource.realmGet$paySubjectFeeAmount());
        builder.addString(columnInfo.paySubjectDiscountAmountIndex, realmObjectSource.realmGet$paySubjectDiscountAmount());
        builder.addString(columnInfo.paySubjectReceivedAmountIndex, realmObjectSource.realmGet$paySubjectReceivedAmount());
        builder.addString(columnInfo.paySubjectAllDiscountAmountIndex, realmObjectSource.realmGet$paySubjectAllDiscountAmount());
        builder.addString(columnInfo.giftItemNoLstIndex, realmObjectSource.realmGet$giftItemNoLst());
        builder.addString(columnInfo.giftItemCountIndex, realmObjectSource.realmGet$giftItemCount());
        builder.addString(columnInfo.memberCardIDIndex, realmObjectSource.realmGet$memberCardID());
        builder.addString(columnInfo.memberCardNOIndex, realmObjectSource.realmGet$memberCardNO());
        builder.addInteger(columnInfo.crmChannelIDIndex, realmObjectSource.realmGet$crmChannelID());
        builder.addString(columnInfo.promotionIDIndex, realmObjectSource.realmGet$promotionID());
        builder.addInteger(columnInfo.programTypeIndex, realmObjectSource.realmGet$programType());
        builder.addString(columnInfo.payRemarkIndex, realmObjectSource.realmGet$payRemark());
        builder.addString(columnInfo.payTransNoIndex, realmObjectSource.realmGet$payTransNo());
        builder.addString(columnInfo.createByIndex, realmObjectSource.realmGet$createBy());
        builder.addString(columnInfo.deviceNameIndex, realmObjectSource.realmGet$deviceName());
        builder.addInteger(columnInfo.actionIndex, realmObjectSource.realmGet$action());
        builder.addDate(columnInfo.actionTimeIndex, realmObjectSource.realmGet$actionTime());
        builder.addDate(columnInfo.createTimeIndex, realmObjectSource.realmGet$createTime());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // The new proxy ignores default values, so constructing it does not overwrite what the
        // builder wrote.
        com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Keyed by the source object, which is what copyOrUpdate and copy look up.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes object into a new row with native setters and returns the row index, without building
     * a proxy. An object already managed by a Realm at the same path returns its own row index
     * instead.
     */
    public static long insert(Realm realm, OrderPayEntity object, Map<RealmModel,Long> cache) {
        // The conditions short-circuit in order, so getPath is only called on a proxy that has a
        // Realm.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(OrderPayEntity.class);
        // The native pointer is fetched once and reused for every cell written below.
        long tableNativePtr = table.getNativePtr();
        // Column info is taken from the Realm's schema rather than passed in by the caller.
        OrderPayEntityColumnInfo columnInfo = (OrderPayEntityColumnInfo) realm.getSchema().getColumnInfo(OrderPayEntity.class);
        // The row exists before any value is written, so a cell skipped below keeps whatever the
        // new row was created with.
        long rowIndex = OsObject.createRow(table);
        // Recorded before the cells are written, so cache already maps object to its row index.
        cache.put(object, rowIndex);
        String realmGet$itemID = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$itemID();
        // A null string is skipped rather than written.
        if (realmGet$itemID != null) {
            // The trailing false passes isDefault as false, so this counts as a normal write.
            Table.nativeSetString(tableNativePtr, columnInfo.itemIDIndex, rowIndex, realmGet$itemID, false);
        }
        String realmGet$groupID = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$groupID();
        if (realmGet$groupID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIDIndex, rowIndex, realmGet$groupID, false);
        }
        String realmGet$shopID = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$shopID();
        if (realmGet$shopID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shopIDIndex, rowIndex, realmGet$shopID, false);
        }
        java.util.Date realmGet$reportDate = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$reportDate();
        if (realmGet$reportDate != null) {
            // Dates are stored as milliseconds from getTime; the epoch instant is written as 0.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.reportDateIndex, rowIndex, realmGet$reportDate.getTime(), false);
        }
        String realmGet$orderKey = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$orderKey();
        if (realmGet$orderKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$orderKey, false);
        }
        String realmGet$shopName = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$shopName();
        if (realmGet$shopName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shopNameIndex, rowIndex, realmGet$shopName, false);
        }
        // Integer columns are written unconditionally since an int getter cannot return null.
        Table.nativeSetLong(tableNativePtr, columnInfo.orderStatusIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$orderStatus(), false);
        String realmGet$checkoutBy = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$checkoutBy();
        if (realmGet$checkoutBy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.checkoutByIndex, rowIndex, realmGet$checkoutBy, false);
        }
        String realmGet$paySubjectKey = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectKey();
        if (realmGet$paySubjectKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paySubjectKeyIndex, rowIndex, realmGet$paySubjectKey, false);
        }
        String realmGet$paySubjectCode = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectCode();
        if (realmGet$paySubjectCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paySubjectCodeIndex, rowIndex, realmGet$paySubjectCode, false);
        }
        String realmGet$paySubjectName = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectName();
        if (realmGet$paySubjectName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paySubjectNameIndex, rowIndex, realmGet$paySubjectName, false);
        }
        String realmGet$paySubjectGroupName = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectGroupName();
        if (realmGet$paySubjectGroupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paySubjectGroupNameIndex, rowIndex, realmGet$paySubjectGroupName, false);
        }
        String realmGet$paySubjectRate = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectRate();
        if (realmGet$paySubjectRate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paySubjectRateIndex, rowIndex, realmGet$paySubjectRate, false);
        }
        // The four flag-like integer properties are written in a row with no null branch.
        Table.nativeSetLong(tableNativePtr, columnInfo.isJoinReceivedIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$isJoinReceived(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isIncludeScoreIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$isIncludeScore(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isPhysicalEvidenceIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$isPhysicalEvidence(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isFeeJoinReceivedIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$isFeeJoinReceived(), false);
        String realmGet$debitAmountGiftTotal = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$debitAmountGiftTotal();
        if (realmGet$debitAmountGiftTotal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.debitAmountGiftTotalIndex, rowIndex, realmGet$debitAmountGiftTotal, false);
        }
        String realmGet$debitAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$debitAmount();
        if (realmGet$debitAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.debitAmountIndex, rowIndex, realmGet$debitAmount, false);
        }
        String realmGet$creditAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$creditAmount();
        if (realmGet$creditAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creditAmountIndex, rowIndex, realmGet$creditAmount, false);
        }
        String realmGet$paySubjectRealAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectRealAmount();
        if (realmGet$paySubjectRealAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paySubjectRealAmountIndex, rowIndex, realmGet$paySubjectRealAmount, false);
        }
        String realmGet$paySubjectFeeAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectFeeAmount();
        if (realmGet$paySubjectFeeAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paySubjectFeeAmountIndex, rowIndex, realmGet$paySubjectFeeAmount, false);
        }
        String realmGet$paySubjectDiscountAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectDiscountAmount();
        if (realmGet$paySubjectDiscountAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paySubjectDiscountAmountIndex, rowIndex, realmGet$paySubjectDiscountAmount, false);
        }
        String realmGet$paySubjectReceivedAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectReceivedAmount();
        if (realmGet$paySubjectReceivedAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paySubjectReceivedAmountIndex, rowIndex, realmGet$paySubjectReceivedAmount, false);
        }
        String realmGet$paySubjectAllDiscountAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectAllDiscountAmount();
        if (realmGet$paySubjectAllDiscountAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paySubjectAllDiscountAmountIndex, rowIndex, realmGet$paySubjectAllDiscountAmount, false);
        }
        String realmGet$giftItemNoLst = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$giftItemNoLst();
        if (realmGet$giftItemNoLst != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.giftItemNoLstIndex, rowIndex, realmGet$giftItemNoLst, false);
        }
        String realmGet$giftItemCount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$giftItemCount();
        if (realmGet$giftItemCount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.giftItemCountIndex, rowIndex, realmGet$giftItemCount, false);
        }
        String realmGet$memberCardID = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$memberCardID();
        if (realmGet$memberCardID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.memberCardIDIndex, rowIndex, realmGet$memberCardID, false);
        }
        String realmGet$memberCardNO = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$memberCardNO();
        if (realmGet$memberCardNO != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.memberCardNOIndex, rowIndex, realmGet$memberCardNO, false);
        }
        // crmChannelID is written as a long with no null branch, unlike the string IDs around it.
        Table.nativeSetLong(tableNativePtr, columnInfo.crmChannelIDIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$crmChannelID(), false);
        String realmGet$promotionID = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$promotionID();
        if (realmGet$promotionID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.promotionIDIndex, rowIndex, realmGet$promotionID, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.programTypeIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$programType(), false);
        String realmGet$payRemark = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$payRemark();
        if (realmGet$payRemark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payRemarkIndex, rowIndex, realmGet$payRemark, false);
        }
        String realmGet$payTransNo = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$payTransNo();
        if (realmGet$payTransNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payTransNoIndex, rowIndex, realmGet$payTransNo, false);
        }
        String realmGet$createBy = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$createBy();
        if (realmGet$createBy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createByIndex, rowIndex, realmGet$createBy, false);
        }
        String realmGet$deviceName = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$deviceName();
        if (realmGet$deviceName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deviceNameIndex, rowIndex, realmGet$deviceName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.actionIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$action(), false);
        java.util.Date realmGet$actionTime = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$actionTime();
        if (realmGet$actionTime != null) {
            // actionTime, like the other dates, is written only when present.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.actionTimeIndex, rowIndex, realmGet$actionTime.getTime(), false);
        }
        java.util.Date realmGet$createTime = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$createTime();
        if (realmGet$createTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createTimeIndex, rowIndex, realmGet$createTime.getTime(), false);
        }
        // The caller gets the new row index, the same value now stored in cache for object.
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, native pointer and column info are fetched once and reused
     * for every object the iterator yields.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(OrderPayEntity.class);
        long tableNativePtr = table.getNativePtr();
        OrderPayEntityColumnInfo columnInfo = (OrderPayEntityColumnInfo) realm.getSchema().getColumnInfo(OrderPayEntity.class);
        // Each element is cast to OrderPayEntity; an iterator yielding another model type throws
        // ClassCastException.
        OrderPayEntity object = null;
        while (objects.hasNext()) {
            object = (OrderPayEntity) objects.next();
            // Objects already in cache are skipped, so a duplicate in the sequence, or one handled
            // earlier in the same import, gets no second row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A proxy already stored at this path is recorded with its existing row index
                    // and nothing is written for it.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here each object gets the same column-by-column writes as the single-object
                // insert.
                long rowIndex = OsObject.createRow(table);
                // Cached before its cells are written, which is what makes a later duplicate hit
                // the skip above.
                cache.put(object, rowIndex);
                String realmGet$itemID = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$itemID();
                if (realmGet$itemID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.itemIDIndex, rowIndex, realmGet$itemID, false);
                }
                String realmGet$groupID = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$groupID();
                if (realmGet$groupID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.groupIDIndex, rowIndex, realmGet$groupID, false);
                }
                String realmGet$shopID = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$shopID();
                if (realmGet$shopID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shopIDIndex, rowIndex, realmGet$shopID, false);
                }
                java.util.Date realmGet$reportDate = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$reportDate();
                if (realmGet$reportDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.reportDateIndex, rowIndex, realmGet$reportDate.getTime(), false);
                }
                String realmGet$orderKey = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$orderKey();
                if (realmGet$orderKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$orderKey, false);
                }
                String realmGet$shopName = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$shopName();
                if (realmGet$shopName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shopNameIndex, rowIndex, realmGet$shopName, false);
                }
                // orderStatus is written unconditionally, as in the single-object insert.
                Table.nativeSetLong(tableNativePtr, columnInfo.orderStatusIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$orderStatus(), false);
                String realmGet$checkoutBy = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$checkoutBy();
                if (realmGet$checkoutBy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.checkoutByIndex, rowIndex, realmGet$checkoutBy, false);
                }
                String realmGet$paySubjectKey = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectKey();
                if (realmGet$paySubjectKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paySubjectKeyIndex, rowIndex, realmGet$paySubjectKey, false);
                }
                String realmGet$paySubjectCode = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectCode();
                if (realmGet$paySubjectCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paySubjectCodeIndex, rowIndex, realmGet$paySubjectCode, false);
                }
                String realmGet$paySubjectName = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectName();
                if (realmGet$paySubjectName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paySubjectNameIndex, rowIndex, realmGet$paySubjectName, false);
                }
                String realmGet$paySubjectGroupName = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectGroupName();
                if (realmGet$paySubjectGroupName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paySubjectGroupNameIndex, rowIndex, realmGet$paySubjectGroupName, false);
                }
                String realmGet$paySubjectRate = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectRate();
                if (realmGet$paySubjectRate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paySubjectRateIndex, rowIndex, realmGet$paySubjectRate, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.isJoinReceivedIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$isJoinReceived(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.isIncludeScoreIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$isIncludeScore(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.isPhysicalEvidenceIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$isPhysicalEvidence(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.isFeeJoinReceivedIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$isFeeJoinReceived(), false);
                String realmGet$debitAmountGiftTotal = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$debitAmountGiftTotal();
                if (realmGet$debitAmountGiftTotal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.debitAmountGiftTotalIndex, rowIndex, realmGet$debitAmountGiftTotal, false);
                }
                String realmGet$debitAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$debitAmount();
                if (realmGet$debitAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.debitAmountIndex, rowIndex, realmGet$debitAmount, false);
                }
                String realmGet$creditAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$creditAmount();
                if (realmGet$creditAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creditAmountIndex, rowIndex, realmGet$creditAmount, false);
                }
                String realmGet$paySubjectRealAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectRealAmount();
                if (realmGet$paySubjectRealAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paySubjectRealAmountIndex, rowIndex, realmGet$paySubjectRealAmount, false);
                }
                String realmGet$paySubjectFeeAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectFeeAmount();
                if (realmGet$paySubjectFeeAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paySubjectFeeAmountIndex, rowIndex, realmGet$paySubjectFeeAmount, false);
                }
                String realmGet$paySubjectDiscountAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectDiscountAmount();
                if (realmGet$paySubjectDiscountAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paySubjectDiscountAmountIndex, rowIndex, realmGet$paySubjectDiscountAmount, false);
                }
                String realmGet$paySubjectReceivedAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectReceivedAmount();
                if (realmGet$paySubjectReceivedAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paySubjectReceivedAmountIndex, rowIndex, realmGet$paySubjectReceivedAmount, false);
                }
                String realmGet$paySubjectAllDiscountAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectAllDiscountAmount();
                if (realmGet$paySubjectAllDiscountAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paySubjectAllDiscountAmountIndex, rowIndex, realmGet$paySubjectAllDiscountAmount, false);
                }
                String realmGet$giftItemNoLst = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$giftItemNoLst();
                if (realmGet$giftItemNoLst != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.giftItemNoLstIndex, rowIndex, realmGet$giftItemNoLst, false);
                }
                String realmGet$giftItemCount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$giftItemCount();
                if (realmGet$giftItemCount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.giftItemCountIndex, rowIndex, realmGet$giftItemCount, false);
                }
                String realmGet$memberCardID = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$memberCardID();
                if (realmGet$memberCardID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.memberCardIDIndex, rowIndex, realmGet$memberCardID, false);
                }
                String realmGet$memberCardNO = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$memberCardNO();
                if (realmGet$memberCardNO != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.memberCardNOIndex, rowIndex, realmGet$memberCardNO, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.crmChannelIDIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$crmChannelID(), false);
                String realmGet$promotionID = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$promotionID();
                if (realmGet$promotionID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.promotionIDIndex, rowIndex, realmGet$promotionID, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.programTypeIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$programType(), false);
                String realmGet$payRemark = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$payRemark();
                if (realmGet$payRemark != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.payRemarkIndex, rowIndex, realmGet$payRemark, false);
                }
                String realmGet$payTransNo = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$payTransNo();
                if (realmGet$payTransNo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.payTransNoIndex, rowIndex, realmGet$payTransNo, false);
                }
                String realmGet$createBy = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$createBy();
                if (realmGet$createBy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createByIndex, rowIndex, realmGet$createBy, false);
                }
                String realmGet$deviceName = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$deviceName();
                if (realmGet$deviceName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deviceNameIndex, rowIndex, realmGet$deviceName, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.actionIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$action(), false);
                java.util.Date realmGet$actionTime = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$actionTime();
                if (realmGet$actionTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.actionTimeIndex, rowIndex, realmGet$actionTime.getTime(), false);
                }
                java.util.Date realmGet$createTime = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$createTime();
                if (realmGet$createTime != null) {
                    // The last column written; after it the loop moves to the next object.
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createTimeIndex, rowIndex, realmGet$createTime.getTime(), false);
                }
            }
        }
    }

    /**
     * Same entry checks as insert: a proxy already stored at this path returns its row index, and
     * anything else gets a new row. The cell writes differ: where insert skips a null value, this
     * method issues nativeSetNull for that column.
     */
    public static long insertOrUpdate(Realm realm, OrderPayEntity object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(OrderPayEntity.class);
        long tableNativePtr = table.getNativePtr();
        OrderPayEntityColumnInfo columnInfo = (OrderPayEntityColumnInfo) realm.getSchema().getColumnInfo(OrderPayEntity.class);
        long rowIndex = OsObject.createRow(table);
        // As in insert, the cache entry is made before any cell is written.
        cache.put(object, rowIndex);
        String realmGet$itemID = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$itemID();
        if (realmGet$itemID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemIDIndex, rowIndex, realmGet$itemID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.itemIDIndex, rowIndex, false);
        }
        String realmGet$groupID = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$groupID();
        if (realmGet$groupID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIDIndex, rowIndex, realmGet$groupID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupIDIndex, rowIndex, false);
        }
        String realmGet$shopID = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$shopID();
        if (realmGet$shopID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shopIDIndex, rowIndex, realmGet$shopID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shopIDIndex, rowIndex, false);
        }
        java.util.Date realmGet$reportDate = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$reportDate();
        if (realmGet$reportDate != null) {
            // Dates are written as milliseconds from getTime, as in insert.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.reportDateIndex, rowIndex, realmGet$reportDate.getTime(), false);
        } else {
            // reportDate is nullable, so a null Date becomes an explicit null cell here.
            Table.nativeSetNull(tableNativePtr, columnInfo.reportDateIndex, rowIndex, false);
        }
        String realmGet$orderKey = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$orderKey();
        if (realmGet$orderKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$orderKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, false);
        }
        String realmGet$shopName = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$shopName();
        if (realmGet$shopName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shopNameIndex, rowIndex, realmGet$shopName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shopNameIndex, rowIndex, false);
        }
        // Integer columns have no null branch in this method either.
        Table.nativeSetLong(tableNativePtr, columnInfo.orderStatusIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$orderStatus(), false);
        String realmGet$checkoutBy = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$checkoutBy();
        if (realmGet$checkoutBy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.checkoutByIndex, rowIndex, realmGet$checkoutBy, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.checkoutByIndex, rowIndex, false);
        }
        String realmGet$paySubjectKey = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectKey();
        if (realmGet$paySubjectKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paySubjectKeyIndex, rowIndex, realmGet$paySubjectKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paySubjectKeyIndex, rowIndex, false);
        }
        String realmGet$paySubjectCode = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectCode();
        if (realmGet$paySubjectCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paySubjectCodeIndex, rowIndex, realmGet$paySubjectCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paySubjectCodeIndex, rowIndex, false);
        }
        String realmGet$paySubjectName = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectName();
        if (realmGet$paySubjectName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paySubjectNameIndex, rowIndex, realmGet$paySubjectName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paySubjectNameIndex, rowIndex, false);
        }
        String realmGet$paySubjectGroupName = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectGroupName();
        if (realmGet$paySubjectGroupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paySubjectGroupNameIndex, rowIndex, realmGet$paySubjectGroupName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paySubjectGroupNameIndex, rowIndex, false);
        }
        String realmGet$paySubjectRate = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectRate();
        if (realmGet$paySubjectRate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paySubjectRateIndex, rowIndex, realmGet$paySubjectRate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paySubjectRateIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isJoinReceivedIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$isJoinReceived(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isIncludeScoreIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$isIncludeScore(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isPhysicalEvidenceIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$isPhysicalEvidence(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isFeeJoinReceivedIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$isFeeJoinReceived(), false);
        String realmGet$debitAmountGiftTotal = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$debitAmountGiftTotal();
        if (realmGet$debitAmountGiftTotal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.debitAmountGiftTotalIndex, rowIndex, realmGet$debitAmountGiftTotal, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.debitAmountGiftTotalIndex, rowIndex, false);
        }
        String realmGet$debitAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$debitAmount();
        if (realmGet$debitAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.debitAmountIndex, rowIndex, realmGet$debitAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.debitAmountIndex, rowIndex, false);
        }
        String realmGet$creditAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$creditAmount();
        if (realmGet$creditAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creditAmountIndex, rowIndex, realmGet$creditAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.creditAmountIndex, rowIndex, false);
        }
        String realmGet$paySubjectRealAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectRealAmount();
        if (realmGet$paySubjectRealAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paySubjectRealAmountIndex, rowIndex, realmGet$paySubjectRealAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paySubjectRealAmountIndex, rowIndex, false);
        }
        String realmGet$paySubjectFeeAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectFeeAmount();
        if (realmGet$paySubjectFeeAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paySubjectFeeAmountIndex, rowIndex, realmGet$paySubjectFeeAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paySubjectFeeAmountIndex, rowIndex, false);
        }
        String realmGet$paySubjectDiscountAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectDiscountAmount();
        if (realmGet$paySubjectDiscountAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paySubjectDiscountAmountIndex, rowIndex, realmGet$paySubjectDiscountAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paySubjectDiscountAmountIndex, rowIndex, false);
        }
        String realmGet$paySubjectReceivedAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectReceivedAmount();
        if (realmGet$paySubjectReceivedAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paySubjectReceivedAmountIndex, rowIndex, realmGet$paySubjectReceivedAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paySubjectReceivedAmountIndex, rowIndex, false);
        }
        String realmGet$paySubjectAllDiscountAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectAllDiscountAmount();
        if (realmGet$paySubjectAllDiscountAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paySubjectAllDiscountAmountIndex, rowIndex, realmGet$paySubjectAllDiscountAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paySubjectAllDiscountAmountIndex, rowIndex, false);
        }
        String realmGet$giftItemNoLst = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$giftItemNoLst();
        if (realmGet$giftItemNoLst != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.giftItemNoLstIndex, rowIndex, realmGet$giftItemNoLst, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.giftItemNoLstIndex, rowIndex, false);
        }
        String realmGet$giftItemCount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$giftItemCount();
        if (realmGet$giftItemCount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.giftItemCountIndex, rowIndex, realmGet$giftItemCount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.giftItemCountIndex, rowIndex, false);
        }
        String realmGet$memberCardID = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$memberCardID();
        if (realmGet$memberCardID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.memberCardIDIndex, rowIndex, realmGet$memberCardID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.memberCardIDIndex, rowIndex, false);
        }
        String realmGet$memberCardNO = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$memberCardNO();
        if (realmGet$memberCardNO != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.memberCardNOIndex, rowIndex, realmGet$memberCardNO, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.memberCardNOIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.crmChannelIDIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$crmChannelID(), false);
        String realmGet$promotionID = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$promotionID();
        if (realmGet$promotionID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.promotionIDIndex, rowIndex, realmGet$promotionID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.promotionIDIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.programTypeIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$programType(), false);
        String realmGet$payRemark = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$payRemark();
        if (realmGet$payRemark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payRemarkIndex, rowIndex, realmGet$payRemark, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.payRemarkIndex, rowIndex, false);
        }
        String realmGet$payTransNo = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$payTransNo();
        if (realmGet$payTransNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payTransNoIndex, rowIndex, realmGet$payTransNo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.payTransNoIndex, rowIndex, false);
        }
        String realmGet$createBy = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$createBy();
        if (realmGet$createBy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createByIndex, rowIndex, realmGet$createBy, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createByIndex, rowIndex, false);
        }
        String realmGet$deviceName = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$deviceName();
        if (realmGet$deviceName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deviceNameIndex, rowIndex, realmGet$deviceName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deviceNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.actionIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$action(), false);
        java.util.Date realmGet$actionTime = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$actionTime();
        if (realmGet$actionTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.actionTimeIndex, rowIndex, realmGet$actionTime.getTime(), false);
        } else {
            // actionTime is nullable, so a missing time is written as an explicit null cell.
            Table.nativeSetNull(tableNativePtr, columnInfo.actionTimeIndex, rowIndex, false);
        }
        java.util.Date realmGet$createTime = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$createTime();
        if (realmGet$createTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createTimeIndex, rowIndex, realmGet$createTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createTimeIndex, rowIndex, false);
        }
        // Returns the index of the row just filled.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache and same-path shortcuts as the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(OrderPayEntity.class);
        long tableNativePtr = table.getNativePtr();
        OrderPayEntityColumnInfo columnInfo = (OrderPayEntityColumnInfo) realm.getSchema().getColumnInfo(OrderPayEntity.class);
        OrderPayEntity object = null;
        while (objects.hasNext()) {
            object = (OrderPayEntity) objects.next();
            // Objects already present in cache are not written again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A proxy already stored at this path is only recorded with its existing row
                    // index.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Every other object gets a new row, cached before its cells are written.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$itemID = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$itemID();
                if (realmGet$itemID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.itemIDIndex, rowIndex, realmGet$itemID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.itemIDIndex, rowIndex, false);
                }
                String realmGet$groupID = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$groupID();
                if (realmGet$groupID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.groupIDIndex, rowIndex, realmGet$groupID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.groupIDIndex, rowIndex, false);
                }
                String realmGet$shopID = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$shopID();
                if (realmGet$shopID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shopIDIndex, rowIndex, realmGet$shopID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.shopIDIndex, rowIndex, false);
                }
                java.util.Date realmGet$reportDate = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$reportDate();
                if (realmGet$reportDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.reportDateIndex, rowIndex, realmGet$reportDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.reportDateIndex, rowIndex, false);
                }
                String realmGet$orderKey = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$orderKey();
                if (realmGet$orderKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$orderKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, false);
                }
                String realmGet$shopName = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$shopName();
                if (realmGet$shopName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shopNameIndex, rowIndex, realmGet$shopName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.shopNameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.orderStatusIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$orderStatus(), false);
                String realmGet$checkoutBy = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$checkoutBy();
                if (realmGet$checkoutBy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.checkoutByIndex, rowIndex, realmGet$checkoutBy, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.checkoutByIndex, rowIndex, false);
                }
                String realmGet$paySubjectKey = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectKey();
                if (realmGet$paySubjectKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paySubjectKeyIndex, rowIndex, realmGet$paySubjectKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.paySubjectKeyIndex, rowIndex, false);
                }
                String realmGet$paySubjectCode = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectCode();
                if (realmGet$paySubjectCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paySubjectCodeIndex, rowIndex, realmGet$paySubjectCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.paySubjectCodeIndex, rowIndex, false);
                }
                String realmGet$paySubjectName = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectName();
                if (realmGet$paySubjectName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paySubjectNameIndex, rowIndex, realmGet$paySubjectName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.paySubjectNameIndex, rowIndex, false);
                }
                String realmGet$paySubjectGroupName = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectGroupName();
                if (realmGet$paySubjectGroupName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paySubjectGroupNameIndex, rowIndex, realmGet$paySubjectGroupName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.paySubjectGroupNameIndex, rowIndex, false);
                }
                String realmGet$paySubjectRate = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectRate();
                if (realmGet$paySubjectRate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paySubjectRateIndex, rowIndex, realmGet$paySubjectRate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.paySubjectRateIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.isJoinReceivedIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$isJoinReceived(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.isIncludeScoreIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$isIncludeScore(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.isPhysicalEvidenceIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$isPhysicalEvidence(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.isFeeJoinReceivedIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$isFeeJoinReceived(), false);
                String realmGet$debitAmountGiftTotal = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$debitAmountGiftTotal();
                if (realmGet$debitAmountGiftTotal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.debitAmountGiftTotalIndex, rowIndex, realmGet$debitAmountGiftTotal, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.debitAmountGiftTotalIndex, rowIndex, false);
                }
                String realmGet$debitAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$debitAmount();
                if (realmGet$debitAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.debitAmountIndex, rowIndex, realmGet$debitAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.debitAmountIndex, rowIndex, false);
                }
                String realmGet$creditAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$creditAmount();
                if (realmGet$creditAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creditAmountIndex, rowIndex, realmGet$creditAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.creditAmountIndex, rowIndex, false);
                }
                String realmGet$paySubjectRealAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectRealAmount();
                if (realmGet$paySubjectRealAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paySubjectRealAmountIndex, rowIndex, realmGet$paySubjectRealAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.paySubjectRealAmountIndex, rowIndex, false);
                }
                String realmGet$paySubjectFeeAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectFeeAmount();
                if (realmGet$paySubjectFeeAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paySubjectFeeAmountIndex, rowIndex, realmGet$paySubjectFeeAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.paySubjectFeeAmountIndex, rowIndex, false);
                }
                String realmGet$paySubjectDiscountAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectDiscountAmount();
                if (realmGet$paySubjectDiscountAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paySubjectDiscountAmountIndex, rowIndex, realmGet$paySubjectDiscountAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.paySubjectDiscountAmountIndex, rowIndex, false);
                }
                String realmGet$paySubjectReceivedAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectReceivedAmount();
                if (realmGet$paySubjectReceivedAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paySubjectReceivedAmountIndex, rowIndex, realmGet$paySubjectReceivedAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.paySubjectReceivedAmountIndex, rowIndex, false);
                }
                String realmGet$paySubjectAllDiscountAmount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$paySubjectAllDiscountAmount();
                if (realmGet$paySubjectAllDiscountAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paySubjectAllDiscountAmountIndex, rowIndex, realmGet$paySubjectAllDiscountAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.paySubjectAllDiscountAmountIndex, rowIndex, false);
                }
                String realmGet$giftItemNoLst = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$giftItemNoLst();
                if (realmGet$giftItemNoLst != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.giftItemNoLstIndex, rowIndex, realmGet$giftItemNoLst, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.giftItemNoLstIndex, rowIndex, false);
                }
                String realmGet$giftItemCount = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$giftItemCount();
                if (realmGet$giftItemCount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.giftItemCountIndex, rowIndex, realmGet$giftItemCount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.giftItemCountIndex, rowIndex, false);
                }
                String realmGet$memberCardID = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$memberCardID();
                if (realmGet$memberCardID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.memberCardIDIndex, rowIndex, realmGet$memberCardID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.memberCardIDIndex, rowIndex, false);
                }
                String realmGet$memberCardNO = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$memberCardNO();
                if (realmGet$memberCardNO != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.memberCardNOIndex, rowIndex, realmGet$memberCardNO, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.memberCardNOIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.crmChannelIDIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$crmChannelID(), false);
                String realmGet$promotionID = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$promotionID();
                if (realmGet$promotionID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.promotionIDIndex, rowIndex, realmGet$promotionID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.promotionIDIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.programTypeIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$programType(), false);
                String realmGet$payRemark = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$payRemark();
                if (realmGet$payRemark != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.payRemarkIndex, rowIndex, realmGet$payRemark, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.payRemarkIndex, rowIndex, false);
                }
                String realmGet$payTransNo = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$payTransNo();
                if (realmGet$payTransNo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.payTransNoIndex, rowIndex, realmGet$payTransNo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.payTransNoIndex, rowIndex, false);
                }
                String realmGet$createBy = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$createBy();
                if (realmGet$createBy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createByIndex, rowIndex, realmGet$createBy, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createByIndex, rowIndex, false);
                }
                String realmGet$deviceName = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$deviceName();
                if (realmGet$deviceName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deviceNameIndex, rowIndex, realmGet$deviceName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deviceNameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.actionIndex, rowIndex, ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$action(), false);
                java.util.Date realmGet$actionTime = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$actionTime();
                if (realmGet$actionTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.actionTimeIndex, rowIndex, realmGet$actionTime.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.actionTimeIndex, rowIndex, false);
                }
                java.util.Date realmGet$createTime = ((com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) object).realmGet$createTime();
                if (realmGet$createTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createTimeIndex, rowIndex, realmGet$createTime.getTime(), false);
                } else {
                    // createTime is the last column, written as an explicit null when absent.
                    Table.nativeSetNull(tableNativePtr, columnInfo.createTimeIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed object into a new unmanaged OrderPayEntity, honoring a depth limit and
     * sharing copies through cache.
     */
    public static OrderPayEntity createDetachedCopy(OrderPayEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A depth past maxDepth yields null: with maxDepth 0 a call at depth 0 copies and a call
        // at depth 1 returns null. A null source also yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        OrderPayEntity unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new OrderPayEntity();
            // The entry records the depth at which the copy was made, which is compared when the
            // same object is met again.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Met again at the same or a deeper level, for example cached at depth 1 and now
                // at depth 3: the earlier copy is returned untouched.
                return (OrderPayEntity)cachedObject.object;
            }
            // Met at a shallower level, for example cached at 2 and now at 1: the same instance is
            // refilled below and minDepth lowers to 1.
            unmanagedObject = (OrderPayEntity)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface unmanagedCopy = (com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) unmanagedObject;
        com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface realmSource = (com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface) realmObject;
        // Each property is copied by get and set; this type has no object or list properties, so
        // depth only affects the caching above.
        unmanagedCopy.realmSet$itemID(realmSource.realmGet$itemID());
        unmanagedCopy.realmSet$groupID(realmSource.realmGet$groupID());
        unmanagedCopy.realmSet$shopID(realmSource.realmGet$shopID());
        unmanagedCopy.realmSet$reportDate(realmSource.realmGet$reportDate());
        unmanagedCopy.realmSet$orderKey(realmSource.realmGet$orderKey());
        unmanagedCopy.realmSet$shopName(realmSource.realmGet$shopName());
        unmanagedCopy.realmSet$orderStatus(realmSource.realmGet$orderStatus());
        unmanagedCopy.realmSet$checkoutBy(realmSource.realmGet$checkoutBy());
        unmanagedCopy.realmSet$paySubjectKey(realmSource.realmGet$paySubjectKey());
        unmanagedCopy.realmSet$paySubjectCode(realmSource.realmGet$paySubjectCode());
        unmanagedCopy.realmSet$paySubjectName(realmSource.realmGet$paySubjectName());
        unmanagedCopy.realmSet$paySubjectGroupName(realmSource.realmGet$paySubjectGroupName());
        unmanagedCopy.realmSet$paySubjectRate(realmSource.realmGet$paySubjectRate());
        unmanagedCopy.realmSet$isJoinReceived(realmSource.realmGet$isJoinReceived());
        unmanagedCopy.realmSet$isIncludeScore(realmSource.realmGet$isIncludeScore());
        unmanagedCopy.realmSet$isPhysicalEvidence(realmSource.realmGet$isPhysicalEvidence());
        unmanagedCopy.realmSet$isFeeJoinReceived(realmSource.realmGet$isFeeJoinReceived());
        unmanagedCopy.realmSet$debitAmountGiftTotal(realmSource.realmGet$debitAmountGiftTotal());
        unmanagedCopy.realmSet$debitAmount(realmSource.realmGet$debitAmount());
        unmanagedCopy.realmSet$creditAmount(realmSource.realmGet$creditAmount());
        unmanagedCopy.realmSet$paySubjectRealAmount(realmSource.realmGet$paySubjectRealAmount());
        unmanagedCopy.realmSet$paySubjectFeeAmount(realmSource.realmGet$paySubjectFeeAmount());
        unmanagedCopy.realmSet$paySubjectDiscountAmount(realmSource.realmGet$paySubjectDiscountAmount());
        unmanagedCopy.realmSet$paySubjectReceivedAmount(realmSource.realmGet$paySubjectReceivedAmount());
        unmanagedCopy.realmSet$paySubjectAllDiscountAmount(realmSource.realmGet$paySubjectAllDiscountAmount());
        unmanagedCopy.realmSet$giftItemNoLst(realmSource.realmGet$giftItemNoLst());
        unmanagedCopy.realmSet$giftItemCount(realmSource.realmGet$giftItemCount());
        unmanagedCopy.realmSet$memberCardID(realmSource.realmGet$memberCardID());
        unmanagedCopy.realmSet$memberCardNO(realmSource.realmGet$memberCardNO());
        unmanagedCopy.realmSet$crmChannelID(realmSource.realmGet$crmChannelID());
        unmanagedCopy.realmSet$promotionID(realmSource.realmGet$promotionID());
        unmanagedCopy.realmSet$programType(realmSource.realmGet$programType());
        unmanagedCopy.realmSet$payRemark(realmSource.realmGet$payRemark());
        unmanagedCopy.realmSet$payTransNo(realmSource.realmGet$payTransNo());
        unmanagedCopy.realmSet$createBy(realmSource.realmGet$createBy());
        unmanagedCopy.realmSet$deviceName(realmSource.realmGet$deviceName());
        unmanagedCopy.realmSet$action(realmSource.realmGet$action());
        unmanagedCopy.realmSet$actionTime(realmSource.realmGet$actionTime());
        unmanagedCopy.realmSet$createTime(realmSource.realmGet$createTime());

        // Returned whether freshly built or refilled from the cache.
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because the getters below run checkIfValid and would throw on a closed
        // Realm.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("OrderPayEntity = proxy[");
        stringBuilder.append("{itemID:");
        stringBuilder.append(realmGet$itemID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupID:");
        stringBuilder.append(realmGet$groupID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shopID:");
        stringBuilder.append(realmGet$shopID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reportDate:");
        // A missing date is printed as the text null; a present one is appended through
        // Date.toString.
        stringBuilder.append(realmGet$reportDate() != null ? realmGet$reportDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderKey:");
        stringBuilder.append(realmGet$orderKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shopName:");
        stringBuilder.append(realmGet$shopName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderStatus:");
        stringBuilder.append(realmGet$orderStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{checkoutBy:");
        stringBuilder.append(realmGet$checkoutBy());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paySubjectKey:");
        stringBuilder.append(realmGet$paySubjectKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paySubjectCode:");
        stringBuilder.append(realmGet$paySubjectCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paySubjectName:");
        stringBuilder.append(realmGet$paySubjectName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paySubjectGroupName:");
        stringBuilder.append(realmGet$paySubjectGroupName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paySubjectRate:");
        stringBuilder.append(realmGet$paySubjectRate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isJoinReceived:");
        stringBuilder.append(realmGet$isJoinReceived());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isIncludeScore:");
        stringBuilder.append(realmGet$isIncludeScore());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPhysicalEvidence:");
        stringBuilder.append(realmGet$isPhysicalEvidence());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFeeJoinReceived:");
        stringBuilder.append(realmGet$isFeeJoinReceived());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{debitAmountGiftTotal:");
        stringBuilder.append(realmGet$debitAmountGiftTotal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{debitAmount:");
        stringBuilder.append(realmGet$debitAmount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creditAmount:");
        stringBuilder.append(realmGet$creditAmount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paySubjectRealAmount:");
        stringBuilder.append(realmGet$paySubjectRealAmount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paySubjectFeeAmount:");
        stringBuilder.append(realmGet$paySubjectFeeAmount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paySubjectDiscountAmount:");
        stringBuilder.append(realmGet$paySubjectDiscountAmount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paySubjectReceivedAmount:");
        stringBuilder.append(realmGet$paySubjectReceivedAmount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paySubjectAllDiscountAmount:");
        stringBuilder.append(realmGet$paySubjectAllDiscountAmount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{giftItemNoLst:");
        stringBuilder.append(realmGet$giftItemNoLst());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{giftItemCount:");
        stringBuilder.append(realmGet$giftItemCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{memberCardID:");
        stringBuilder.append(realmGet$memberCardID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{memberCardNO:");
        stringBuilder.append(realmGet$memberCardNO());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{crmChannelID:");
        stringBuilder.append(realmGet$crmChannelID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{promotionID:");
        stringBuilder.append(realmGet$promotionID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{programType:");
        stringBuilder.append(realmGet$programType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{payRemark:");
        stringBuilder.append(realmGet$payRemark());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{payTransNo:");
        stringBuilder.append(realmGet$payTransNo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createBy:");
        stringBuilder.append(realmGet$createBy());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviceName:");
        stringBuilder.append(realmGet$deviceName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{action:");
        stringBuilder.append(realmGet$action());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{actionTime:");
        stringBuilder.append(realmGet$actionTime() != null ? realmGet$actionTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime() != null ? realmGet$createTime() : "null");
        stringBuilder.append("}");
        // Closes the bracket opened by the prefix; no comma follows the last property.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Reads through proxyState without a validity check, so it works only on an attached
        // proxy.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 accumulation: with null path and table name and row index 5, the steps
        // are 17, 527, 16337 and finally 31*16337 + 5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XORing the high half into the low half; for
        // indexes below 2^32 this is just the index.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an unmanaged OrderPayEntity never equals a proxy, even
        // with identical values.
        if (o == null || getClass() != o.getClass()) return false;

        com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy aOrderPayEntity = (com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aOrderPayEntity.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, one null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aOrderPayEntity.proxyState.getRow$realm().getTable().getName();
        // Same null-safe rule for the table names.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Once path and table match, the row index alone decides.
        if (proxyState.getRow$realm().getIndex() != aOrderPayEntity.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
