/*
 * Maps the TransPairs model onto a Realm table of twelve nullable string columns keyed by the
 * string column symbol. It supplies the managed accessors and the static helpers that create,
 * copy, insert, update and detach such rows. TransPairsColumnInfo resolves each column name to an
 * index once per schema, and the accessors and helpers address columns through those indices. The
 * copy, JSON and insert paths all look up an existing row by symbol first. They then fail on a
 * duplicate, reuse the row, or create one. A proxy takes its Realm, row and column indices in
 * realm$injectObjectContext, from the object context that callers fill just before constructing it
 * and clear in a finally block.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.synerel.sibi.entity.TransPairs;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of TransPairs. Field values are not kept in the object: each realmGet$/realmSet$
 * pair reads or writes the Realm row held in proxyState, so the values seen follow the stored row.
 */
public class TransPairsRealmProxy extends TransPairs
    implements RealmObjectProxy, TransPairsRealmProxyInterface {

    /**
     * Holds the column index of each of the twelve TransPairs properties for one schema, so
     * accessors and helpers read these longs instead of looking columns up by name on each access.
     */
    static final class TransPairsColumnInfo extends ColumnInfo {
        /**
         * Index of the primary-key column; the lookups in copyOrUpdate,
         * createOrUpdateUsingJsonObject and the insert methods search this column by symbol value
         * or for a null.
         */
        long symbolIndex;
        long marketNameIndex;
        long currencyTypeIndex;
        long exchangeTypeIndex;
        long numberBixDianIndex;
        long exchangeBixDianIndex;
        long prizeRangeIndex;
        long marketDepthIndex;
        long marketLengthIndex;
        long isTransIndex;
        long isVisibleIndex;
        long leverIndex;

        /**
         * Resolves every index from the given schema by property name, so each value comes from
         * the stored table layout and not from the order of these assignments.
         */
        TransPairsColumnInfo(OsSchemaInfo schemaInfo) {
            // Twelve matches the number of addColumnDetails calls that follow and the property
            // count registered in createExpectedObjectSchemaInfo.
            super(12);
            // The object schema is fetched under the name "TransPairs", the same name
            // getSimpleClassName returns and the schema builder registers.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TransPairs");
            this.symbolIndex = addColumnDetails("symbol", objectSchemaInfo);
            this.marketNameIndex = addColumnDetails("marketName", objectSchemaInfo);
            this.currencyTypeIndex = addColumnDetails("currencyType", objectSchemaInfo);
            this.exchangeTypeIndex = addColumnDetails("exchangeType", objectSchemaInfo);
            this.numberBixDianIndex = addColumnDetails("numberBixDian", objectSchemaInfo);
            this.exchangeBixDianIndex = addColumnDetails("exchangeBixDian", objectSchemaInfo);
            this.prizeRangeIndex = addColumnDetails("prizeRange", objectSchemaInfo);
            this.marketDepthIndex = addColumnDetails("marketDepth", objectSchemaInfo);
            this.marketLengthIndex = addColumnDetails("marketLength", objectSchemaInfo);
            this.isTransIndex = addColumnDetails("isTrans", objectSchemaInfo);
            this.isVisibleIndex = addColumnDetails("isVisible", objectSchemaInfo);
            this.leverIndex = addColumnDetails("lever", objectSchemaInfo);
        }

        /**
         * Builds a snapshot of another instance with the requested mutability; the superclass
         * constructor takes the shared details, and copy then transfers the twelve index fields
         * declared in this subclass.
         */
        TransPairsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Duplicates this instance through the copy constructor, so the result addresses the same
         * columns and differs only in mutability.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new TransPairsColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be TransPairsColumnInfo instances or the casts throw
         * ClassCastException; all twelve index fields are assigned, so dst ends up addressing
         * exactly the columns src does.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TransPairsColumnInfo src = (TransPairsColumnInfo) rawSrc;
            final TransPairsColumnInfo dst = (TransPairsColumnInfo) rawDst;
            dst.symbolIndex = src.symbolIndex;
            dst.marketNameIndex = src.marketNameIndex;
            dst.currencyTypeIndex = src.currencyTypeIndex;
            dst.exchangeTypeIndex = src.exchangeTypeIndex;
            dst.numberBixDianIndex = src.numberBixDianIndex;
            dst.exchangeBixDianIndex = src.exchangeBixDianIndex;
            dst.prizeRangeIndex = src.prizeRangeIndex;
            dst.marketDepthIndex = src.marketDepthIndex;
            dst.marketLengthIndex = src.marketLengthIndex;
            dst.isTransIndex = src.isTransIndex;
            dst.isVisibleIndex = src.isVisibleIndex;
            dst.leverIndex = src.leverIndex;
        }
    }

    /**
     * Built once when the class is initialized and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indices for the Realm this proxy belongs to; set together with proxyState in
     * realm$injectObjectContext and read by every accessor.
     */
    private TransPairsColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. Afterwards it carries the Realm, the row, the
     * accept-default flag, the excluded fields and the construction flag that the setters consult.
     */
    private ProxyState<TransPairs> proxyState;
    /**
     * Property names in the order the schema builder registers them; the static block fills the
     * list and wraps it read-only so getFieldNames can hand out one shared instance.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("symbol");
        fieldNames.add("marketName");
        fieldNames.add("currencyType");
        fieldNames.add("exchangeType");
        fieldNames.add("numberBixDian");
        fieldNames.add("exchangeBixDian");
        fieldNames.add("prizeRange");
        fieldNames.add("marketDepth");
        fieldNames.add("marketLength");
        fieldNames.add("isTrans");
        fieldNames.add("isVisible");
        fieldNames.add("lever");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Dereferences proxyState directly, so proxyState must already have been filled by
     * realm$injectObjectContext from the context the caller set. Marking construction finished
     * switches every setter from its construction-time branch to the ordinary managed branch.
     */
    TransPairsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies this proxy's binding out of BaseRealm.objectContext: the column info, the Realm, the
     * row, whether default values are accepted, and which fields are excluded.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes the method idempotent: once proxyState exists, a later call keeps the existing
        // binding instead of rebinding the proxy to whatever the context holds at that moment.
        if (this.proxyState != null) {
            return;
        }

        // The context means something only while a caller holds it populated; in this class each
        // proxy construction sits between objectContext.set and objectContext.clear in a finally
        // block.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TransPairsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<TransPairs>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default flag stored here is what each setter's construction-time branch
        // checks before writing anything.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the stored primary key straight from the bound row; checkIfValid runs first, so a read
     * on an unusable Realm throws before the row is touched.
     */
    @SuppressWarnings("cast")
    public String realmGet$symbol() {
        proxyState.getRealm$realm().checkIfValid();
        // The result may be null, because the schema registers the symbol column as not required.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.symbolIndex);
    }

    /**
     * The primary key cannot be changed through the proxy. After construction every call throws
     * RealmException, even one passing the value already stored, because the value is never
     * compared. Keys are therefore set when the row is created, as copy does.
     */
    public void realmSet$symbol(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Validity is checked before throwing, so using a closed or otherwise unusable Realm
        // reports that problem rather than the primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'symbol' cannot be changed after object was created.");
    }

    /**
     * Same shape as every getter here: validate the Realm, then read the string cell by its cached
     * column index.
     */
    @SuppressWarnings("cast")
    public String realmGet$marketName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.marketNameIndex);
    }

    /**
     * Construction-time calls and later calls take different routes. During construction, the
     * value is written through the table with the default flag, and only when defaults are
     * accepted. Afterwards, the Realm is validated and the value is written through the row.
     */
    public void realmSet$marketName(String value) {
        if (proxyState.isUnderConstruction()) {
            // When the creating call does not accept default values, a value assigned during
            // construction is discarded, and the column keeps whatever creation left in it.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // This branch reaches the table through the row taken from proxyState and makes no
            // checkIfValid call.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null is stored as an explicit null. The trailing true marks the write as a
                // default value, just as in the setString call in the other branch.
                row.getTable().setNull(columnInfo.marketNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.marketNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        // The Realm is validated first, so a write on an unusable Realm throws before the row is
        // changed.
        proxyState.getRealm$realm().checkIfValid();
        // Null is routed to setNull rather than passed to setString; the schema marks this column
        // as not required, so storing null is permitted.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.marketNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.marketNameIndex, value);
    }

    /**
     * Returns the stored currencyType, or null for a null cell, after validating the Realm.
     */
    @SuppressWarnings("cast")
    public String realmGet$currencyType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.currencyTypeIndex);
    }

    /**
     * Follows the marketName setter exactly. The value is dropped during construction unless
     * defaults are accepted; otherwise it is written with the default flag. After construction it
     * is validated, then written or nulled through the row.
     */
    public void realmSet$currencyType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.currencyTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.currencyTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.currencyTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.currencyTypeIndex, value);
    }

    /**
     * Returns the stored exchangeType after the usual validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$exchangeType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.exchangeTypeIndex);
    }

    /**
     * Same two-branch logic as the other setters; only the column index differs, so any change in
     * the pattern has to be repeated in each setter.
     */
    public void realmSet$exchangeType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.exchangeTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.exchangeTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.exchangeTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.exchangeTypeIndex, value);
    }

    /**
     * Returns numberBixDian as stored in the row, after checking the Realm.
     */
    @SuppressWarnings("cast")
    public String realmGet$numberBixDian() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.numberBixDianIndex);
    }

    /**
     * Writes numberBixDian using the shared rules: a conditional default-flagged write while under
     * construction, then a validated row write or setNull afterwards.
     */
    public void realmSet$numberBixDian(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.numberBixDianIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.numberBixDianIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.numberBixDianIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.numberBixDianIndex, value);
    }

    /**
     * Returns exchangeBixDian from the bound row after validating the Realm.
     */
    @SuppressWarnings("cast")
    public String realmGet$exchangeBixDian() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.exchangeBixDianIndex);
    }

    /**
     * Writes exchangeBixDian under the same construction-time and managed rules as the other
     * string setters.
     */
    public void realmSet$exchangeBixDian(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.exchangeBixDianIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.exchangeBixDianIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.exchangeBixDianIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.exchangeBixDianIndex, value);
    }

    /**
     * Returns prizeRange from the bound row after validating the Realm.
     */
    @SuppressWarnings("cast")
    public String realmGet$prizeRange() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.prizeRangeIndex);
    }

    /**
     * Writes prizeRange using the shared two-branch pattern; a null argument clears the cell in
     * either branch.
     */
    public void realmSet$prizeRange(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.prizeRangeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.prizeRangeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.prizeRangeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.prizeRangeIndex, value);
    }

    /**
     * Returns marketDepth from the bound row after validating the Realm.
     */
    @SuppressWarnings("cast")
    public String realmGet$marketDepth() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.marketDepthIndex);
    }

    /**
     * Writes marketDepth using the shared pattern; the construction branch is skipped entirely
     * when defaults are not accepted.
     */
    public void realmSet$marketDepth(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.marketDepthIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.marketDepthIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.marketDepthIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.marketDepthIndex, value);
    }

    /**
     * Returns marketLength from the bound row after validating the Realm.
     */
    @SuppressWarnings("cast")
    public String realmGet$marketLength() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.marketLengthIndex);
    }

    /**
     * Writes marketLength using the shared pattern; outside construction it always validates
     * before writing.
     */
    public void realmSet$marketLength(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.marketLengthIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.marketLengthIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.marketLengthIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.marketLengthIndex, value);
    }

    /**
     * Returns isTrans as a string, because the schema stores this column as STRING, not as a
     * boolean.
     */
    @SuppressWarnings("cast")
    public String realmGet$isTrans() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.isTransIndex);
    }

    /**
     * Writes isTrans as a string value; nothing checks its contents, so any text, or null, is
     * stored as given.
     */
    public void realmSet$isTrans(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isTransIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isTransIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isTransIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.isTransIndex, value);
    }

    /**
     * Returns isVisible as a string, because this column is also registered as STRING.
     */
    @SuppressWarnings("cast")
    public String realmGet$isVisible() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.isVisibleIndex);
    }

    /**
     * Writes isVisible as a string value; like isTrans, its contents are stored without any check.
     */
    public void realmSet$isVisible(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isVisibleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isVisibleIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isVisibleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.isVisibleIndex, value);
    }

    /**
     * Returns lever from the bound row after validating the Realm.
     */
    @SuppressWarnings("cast")
    public String realmGet$lever() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.leverIndex);
    }

    /**
     * Writes lever, the last of the eleven non-key setters, using the same construction-time and
     * managed branches as the others.
     */
    public void realmSet$lever(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.leverIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.leverIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.leverIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.leverIndex, value);
    }

    /**
     * Describes the table expected for TransPairs. The arguments after each type are primary key,
     * indexed and required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The counts passed here, 12 persisted and 0 computed, match the addPersistedProperty
        // calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TransPairs", 12, 0);
        // symbol is the primary key and is indexed but not required. That is why the lookup code
        // elsewhere also handles a null key, using findFirstNull.
        builder.addPersistedProperty("symbol", RealmFieldType.STRING, true, true, false);
        // Every other property is a nullable string with no index and no key role.
        builder.addPersistedProperty("marketName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("currencyType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("exchangeType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("numberBixDian", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("exchangeBixDian", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("prizeRange", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("marketDepth", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("marketLength", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isTrans", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isVisible", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lever", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class initialization, not a fresh builder result.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates column indices for a specific schema; because the indices depend on that schema, the
     * result is not shared the way the expected schema info is.
     */
    public static TransPairsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TransPairsColumnInfo(schemaInfo);
    }

    /**
     * Returns the model name used in the schema lookups of this class.
     */
    public static String getSimpleClassName() {
        return "TransPairs";
    }

    /**
     * Returns the shared read-only list, so callers cannot reorder or extend it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Turns a JSONObject into a managed TransPairs. With update set, it first looks for a row
     * whose symbol equals the JSON value and binds a proxy to it. Otherwise it creates a row with
     * that key. Only keys present in the JSON are written: with {"symbol":"A","lever":null}, an
     * existing row A keeps every column except lever, which becomes null.
     */
    @SuppressWarnings("cast")
    public static TransPairs createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Nothing is excluded when a new row is created on this path.
        final List<String> excludeFields = Collections.<String> emptyList();
        TransPairs obj = null;
        if (update) {
            Table table = realm.getTable(TransPairs.class);
            TransPairsColumnInfo columnInfo = (TransPairsColumnInfo) realm.getSchema().getColumnInfo(TransPairs.class);
            long pkColumnIndex = columnInfo.symbolIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for an explicit null and for a missing key, so when
            // symbol is absent the update lookup searches for a row whose key is null.
            if (json.isNull("symbol")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("symbol"));
            }
            // Worked case: update is true, the JSON is {"marketName":"x"}, and a stored row has a
            // null symbol. The null-key search finds that row and obj is bound to it. The
            // key-presence check below is then skipped, because obj is no longer null.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Puts the found row into the shared object context, which the proxy reads
                    // while it is being constructed on the next line.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(TransPairs.class), false, Collections.<String> emptyList());
                    obj = new io.realm.TransPairsRealmProxy();
                } finally {
                    // Clearing in finally keeps a failed construction from leaving this row in the
                    // context for the next proxy built.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; a new row is then created carrying the
        // key from the JSON.
        if (obj == null) {
            // Here the key must be present, even if null. With update false, {"marketName":"x"}
            // throws IllegalArgumentException before any row is created.
            if (!json.has("symbol")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'symbol'.");
            }
            // An explicit JSON null creates a row whose key is null, which the nullable key column
            // allows.
            if (json.isNull("symbol")) {
                obj = (io.realm.TransPairsRealmProxy) realm.createObjectInternal(TransPairs.class, null, true, excludeFields);
            } else {
                obj = (io.realm.TransPairsRealmProxy) realm.createObjectInternal(TransPairs.class, json.getString("symbol"), true, excludeFields);
            }
        }
        // The proxy is past construction here, because its constructor marks it finished. Each
        // setter call below therefore validates the Realm and writes the row immediately.
        final TransPairsRealmProxyInterface objProxy = (TransPairsRealmProxyInterface) obj;
        // An absent key leaves the column untouched, while an explicit null clears it; the same
        // two-step check repeats for each remaining field.
        if (json.has("marketName")) {
            if (json.isNull("marketName")) {
                objProxy.realmSet$marketName(null);
            } else {
                objProxy.realmSet$marketName((String) json.getString("marketName"));
            }
        }
        if (json.has("currencyType")) {
            if (json.isNull("currencyType")) {
                objProxy.realmSet$currencyType(null);
            } else {
                objProxy.realmSet$currencyType((String) json.getString("currencyType"));
            }
        }
        if (json.has("exchangeType")) {
            if (json.isNull("exchangeType")) {
                objProxy.realmSet$exchangeType(null);
            } else {
                objProxy.realmSet$exchangeType((String) json.getString("exchangeType"));
            }
        }
        if (json.has("numberBixDian")) {
            if (json.isNull("numberBixDian")) {
                objProxy.realmSet$numberBixDian(null);
            } else {
                objProxy.realmSet$numberBixDian((String) json.getString("numberBixDian"));
            }
        }
        if (json.has("exchangeBixDian")) {
            if (json.isNull("exchangeBixDian")) {
                objProxy.realmSet$exchangeBixDian(null);
            } else {
                objProxy.realmSet$exchangeBixDian((String) json.getString("exchangeBixDian"));
            }
        }
        if (json.has("prizeRange")) {
            if (json.isNull("prizeRange")) {
                objProxy.realmSet$prizeRange(null);
            } else {
                objProxy.realmSet$prizeRange((String) json.getString("prizeRange"));
            }
        }
        if (json.has("marketDepth")) {
            if (json.isNull("marketDepth")) {
                objProxy.realmSet$marketDepth(null);
            } else {
                objProxy.realmSet$marketDepth((String) json.getString("marketDepth"));
            }
        }
        if (json.has("marketLength")) {
            if (json.isNull("marketLength")) {
                objProxy.realmSet$marketLength(null);
            } else {
                objProxy.realmSet$marketLength((String) json.getString("marketLength"));
            }
        }
        if (json.has("isTrans")) {
            if (json.isNull("isTrans")) {
                objProxy.realmSet$isTrans(null);
            } else {
                objProxy.realmSet$isTrans((String) json.getString("isTrans"));
            }
        }
        if (json.has("isVisible")) {
            if (json.isNull("isVisible")) {
                objProxy.realmSet$isVisible(null);
            } else {
                objProxy.realmSet$isVisible((String) json.getString("isVisible"));
            }
        }
        if (json.has("lever")) {
            if (json.isNull("lever")) {
                objProxy.realmSet$lever(null);
            } else {
                objProxy.realmSet$lever((String) json.getString("lever"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged TransPairs, then copies it into the Realm. Names
     * arrive in stream order, so the presence of the key can only be checked after the whole
     * object has been read.
     */
    @SuppressWarnings("cast")
    public static TransPairs createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // Values are gathered in a plain TransPairs first, because the key may appear after other
        // fields, and a row is only created once the object is complete.
        final TransPairs obj = new TransPairs();
        final TransPairsRealmProxyInterface objProxy = (TransPairsRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("symbol")) {
                // A null token has to be consumed with skipValue before the field is set to null.
                // Otherwise the reader would still sit on the null when nextName is called for the
                // next property.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$symbol((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$symbol(null);
                }
                // An explicit null counts as the key being present, so {"symbol":null} passes the
                // check below and yields an object whose key is null.
                jsonHasPrimaryKey = true;
            } else if (name.equals("marketName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$marketName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$marketName(null);
                }
            } else if (name.equals("currencyType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$currencyType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$currencyType(null);
                }
            } else if (name.equals("exchangeType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$exchangeType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$exchangeType(null);
                }
            } else if (name.equals("numberBixDian")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$numberBixDian((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$numberBixDian(null);
                }
            } else if (name.equals("exchangeBixDian")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$exchangeBixDian((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$exchangeBixDian(null);
                }
            } else if (name.equals("prizeRange")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$prizeRange((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$prizeRange(null);
                }
            } else if (name.equals("marketDepth")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$marketDepth((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$marketDepth(null);
                }
            } else if (name.equals("marketLength")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$marketLength((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$marketLength(null);
                }
            } else if (name.equals("isTrans")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isTrans((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isTrans(null);
                }
            } else if (name.equals("isVisible")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isVisible((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isVisible(null);
                }
            } else if (name.equals("lever")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lever((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lever(null);
                }
            } else {
                // Unknown names are skipped together with their whole value, nested structures
                // included, so extra JSON properties are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Example: the stream {"lever":"5"} is read to its end, never sets the flag, and throws
        // here before anything is written to the Realm.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'symbol'.");
        }
        // Returns the managed copy produced by copyToRealm, not the unmanaged obj that was filled
        // above.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed TransPairs for object in this Realm. Objects already managed by a Realm at
     * the same path come back unchanged, and objects met earlier in this operation come from
     * cache. Otherwise, update decides whether an existing row with the same symbol is overwritten
     * by update, or a new row is made by copy.
     */
    public static TransPairs copyOrUpdate(Realm realm, TransPairs object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Only proxies bound to a Realm enter this branch; unmanaged objects go straight on to the
        // cache and key lookup.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Thread ids are compared before paths, so an object from another thread is rejected
            // even when it lives in the same file.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // A matching path means the object already belongs to this Realm, so it is returned
            // uncopied. A managed object from a different path on the same thread falls through
            // and is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by source object and shared across one operation, so the same source
        // met twice yields a single managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TransPairs) cachedRealmObject;
        } else {
            TransPairs realmObject = null;
            // canUpdate starts as the caller's choice and drops to false when no row has the key,
            // which turns an update into a plain copy.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(TransPairs.class);
                TransPairsColumnInfo columnInfo = (TransPairsColumnInfo) realm.getSchema().getColumnInfo(TransPairs.class);
                long pkColumnIndex = columnInfo.symbolIndex;
                String value = ((TransPairsRealmProxyInterface) object).realmGet$symbol();
                long rowIndex = Table.NO_MATCH;
                // A null key is looked up with findFirstNull, matching how a null key is stored.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                // Example: update is true and the source symbol is "A". With no row A, canUpdate
                // becomes false and copy creates row A. With row A present, the branch below binds
                // a proxy to it.
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // As in the JSON path, the proxy takes its row from the object context
                        // during construction, and finally clears the context even if construction
                        // throws.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(TransPairs.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.TransPairsRealmProxy();
                        // The bound proxy is cached before update runs, so any later reference to
                        // the same source in this operation reuses it.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's symbol and copies the eleven other columns into it.
     * A source already in cache returns its earlier copy instead.
     */
    public static TransPairs copy(Realm realm, TransPairs newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TransPairs) cachedRealmObject;
        } else {
            // The key is supplied when the row is created, because realmSet$symbol throws once a
            // proxy is finished.
            TransPairs realmObject = realm.createObjectInternal(TransPairs.class, ((TransPairsRealmProxyInterface) newObject).realmGet$symbol(), false, Collections.<String>emptyList());
            // The new object is cached before its fields are filled, so the mapping exists from
            // the moment the row is created.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            TransPairsRealmProxyInterface realmObjectSource = (TransPairsRealmProxyInterface) newObject;
            TransPairsRealmProxyInterface realmObjectCopy = (TransPairsRealmProxyInterface) realmObject;

            // Each setter runs on a finished proxy, so it validates the Realm and writes through
            // the row; null source values become null cells.
            realmObjectCopy.realmSet$marketName(realmObjectSource.realmGet$marketName());
            realmObjectCopy.realmSet$currencyType(realmObjectSource.realmGet$currencyType());
            realmObjectCopy.realmSet$exchangeType(realmObjectSource.realmGet$exchangeType());
            realmObjectCopy.realmSet$numberBixDian(realmObjectSource.realmGet$numberBixDian());
            realmObjectCopy.realmSet$exchangeBixDian(realmObjectSource.realmGet$exchangeBixDian());
            realmObjectCopy.realmSet$prizeRange(realmObjectSource.realmGet$prizeRange());
            realmObjectCopy.realmSet$marketDepth(realmObjectSource.realmGet$marketDepth());
            realmObjectCopy.realmSet$marketLength(realmObjectSource.realmGet$marketLength());
            realmObjectCopy.realmSet$isTrans(realmObjectSource.realmGet$isTrans());
            realmObjectCopy.realmSet$isVisible(realmObjectSource.realmGet$isVisible());
            realmObjectCopy.realmSet$lever(realmObjectSource.realmGet$lever());
            return realmObject;
        }
    }

    /**
     * Inserts object as a new row without building a managed proxy, and returns the row index.
     * Null fields are not written, so those cells keep what row creation gave them.
     */
    public static long insert(Realm realm, TransPairs object, Map<RealmModel,Long> cache) {
        // An object already managed by a Realm at this path is not inserted again. Its current row
        // index is returned, and nothing is added to cache on this branch.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(TransPairs.class);
        // The native table pointer lets the setters below write columns directly, without the
        // checkIfValid call the managed setters make.
        long tableNativePtr = table.getNativePtr();
        TransPairsColumnInfo columnInfo = (TransPairsColumnInfo) realm.getSchema().getColumnInfo(TransPairs.class);
        long pkColumnIndex = columnInfo.symbolIndex;
        String primaryKeyValue = ((TransPairsRealmProxyInterface) object).realmGet$symbol();
        long rowIndex = Table.NO_MATCH;
        // A null symbol is searched with the null variant of the lookup, matching how a null key
        // is stored.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // NO_MATCH means the key is free, so a row carrying the key is created; any other result
        // means the key is taken.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // A key already in the table is handed to Table.throwDuplicatePrimaryKeyException;
            // insert does not fall back to updating that row the way insertOrUpdate does.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the source-to-row mapping for the caller once the row exists.
        cache.put(object, rowIndex);
        String realmGet$marketName = ((TransPairsRealmProxyInterface) object).realmGet$marketName();
        // Null values are skipped rather than written, since the row was created in this call. The
        // trailing false marks each write as not being a default value.
        if (realmGet$marketName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.marketNameIndex, rowIndex, realmGet$marketName, false);
        }
        String realmGet$currencyType = ((TransPairsRealmProxyInterface) object).realmGet$currencyType();
        if (realmGet$currencyType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currencyTypeIndex, rowIndex, realmGet$currencyType, false);
        }
        String realmGet$exchangeType = ((TransPairsRealmProxyInterface) object).realmGet$exchangeType();
        if (realmGet$exchangeType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exchangeTypeIndex, rowIndex, realmGet$exchangeType, false);
        }
        String realmGet$numberBixDian = ((TransPairsRealmProxyInterface) object).realmGet$numberBixDian();
        if (realmGet$numberBixDian != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numberBixDianIndex, rowIndex, realmGet$numberBixDian, false);
        }
        String realmGet$exchangeBixDian = ((TransPairsRealmProxyInterface) object).realmGet$exchangeBixDian();
        if (realmGet$exchangeBixDian != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exchangeBixDianIndex, rowIndex, realmGet$exchangeBixDian, false);
        }
        String realmGet$prizeRange = ((TransPairsRealmProxyInterface) object).realmGet$prizeRange();
        if (realmGet$prizeRange != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.prizeRangeIndex, rowIndex, realmGet$prizeRange, false);
        }
        String realmGet$marketDepth = ((TransPairsRealmProxyInterface) object).realmGet$marketDepth();
        if (realmGet$marketDepth != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.marketDepthIndex, rowIndex, realmGet$marketDepth, false);
        }
        String realmGet$marketLength = ((TransPairsRealmProxyInterface) object).realmGet$marketLength();
        if (realmGet$marketLength != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.marketLengthIndex, rowIndex, realmGet$marketLength, false);
        }
        String realmGet$isTrans = ((TransPairsRealmProxyInterface) object).realmGet$isTrans();
        if (realmGet$isTrans != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isTransIndex, rowIndex, realmGet$isTrans, false);
        }
        String realmGet$isVisible = ((TransPairsRealmProxyInterface) object).realmGet$isVisible();
        if (realmGet$isVisible != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isVisibleIndex, rowIndex, realmGet$isVisible, false);
        }
        String realmGet$lever = ((TransPairsRealmProxyInterface) object).realmGet$lever();
        if (realmGet$lever != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.leverIndex, rowIndex, realmGet$lever, false);
        }
        return rowIndex;
    }

    /**
     * Applies the single-object insert rules to each object from the iterator. The table, native
     * pointer and column info are resolved once for the whole batch, and objects the cache already
     * maps to a row are skipped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(TransPairs.class);
        long tableNativePtr = table.getNativePtr();
        TransPairsColumnInfo columnInfo = (TransPairsColumnInfo) realm.getSchema().getColumnInfo(TransPairs.class);
        long pkColumnIndex = columnInfo.symbolIndex;
        TransPairs object = null;
        while (objects.hasNext()) {
            object = (TransPairs) objects.next();
            // Objects already in cache, for example repeated in the iterator or handled earlier by
            // the caller, are skipped entirely.
            if(!cache.containsKey(object)) {
            // Managed objects of this Realm are recorded with their existing row index and not
            // rewritten; continue moves on to the next object.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            String primaryKeyValue = ((TransPairsRealmProxyInterface) object).realmGet$symbol();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // A symbol repeated among different objects in the batch also reaches this call.
                // Example: two unmanaged objects with symbol "A" give one new row, then a
                // duplicate-key call for the second.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // The mapping is stored before the columns are written, so a later occurrence of this
            // same object in the iterator is skipped by the cache check.
            cache.put(object, rowIndex);
            String realmGet$marketName = ((TransPairsRealmProxyInterface) object).realmGet$marketName();
            if (realmGet$marketName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.marketNameIndex, rowIndex, realmGet$marketName, false);
            }
            String realmGet$currencyType = ((TransPairsRealmProxyInterface) object).realmGet$currencyType();
            if (realmGet$currencyType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.currencyTypeIndex, rowIndex, realmGet$currencyType, false);
            }
            String realmGet$exchangeType = ((TransPairsRealmProxyInterface) object).realmGet$exchangeType();
            if (realmGet$exchangeType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.exchangeTypeIndex, rowIndex, realmGet$exchangeType, false);
            }
            String realmGet$numberBixDian = ((TransPairsRealmProxyInterface) object).realmGet$numberBixDian();
            if (realmGet$numberBixDian != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.numberBixDianIndex, rowIndex, realmGet$numberBixDian, false);
            }
            String realmGet$exchangeBixDian = ((TransPairsRealmProxyInterface) object).realmGet$exchangeBixDian();
            if (realmGet$exchangeBixDian != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.exchangeBixDianIndex, rowIndex, realmGet$exchangeBixDian, false);
            }
            String realmGet$prizeRange = ((TransPairsRealmProxyInterface) object).realmGet$prizeRange();
            if (realmGet$prizeRange != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.prizeRangeIndex, rowIndex, realmGet$prizeRange, false);
            }
            String realmGet$marketDepth = ((TransPairsRealmProxyInterface) object).realmGet$marketDepth();
            if (realmGet$marketDepth != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.marketDepthIndex, rowIndex, realmGet$marketDepth, false);
            }
            String realmGet$marketLength = ((TransPairsRealmProxyInterface) object).realmGet$marketLength();
            if (realmGet$marketLength != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.marketLengthIndex, rowIndex, realmGet$marketLength, false);
            }
            String realmGet$isTrans = ((TransPairsRealmProxyInterface) object).realmGet$isTrans();
            if (realmGet$isTrans != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.isTransIndex, rowIndex, realmGet$isTrans, false);
            }
            String realmGet$isVisible = ((TransPairsRealmProxyInterface) object).realmGet$isVisible();
            if (realmGet$isVisible != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.isVisibleIndex, rowIndex, realmGet$isVisible, false);
            }
            String realmGet$lever = ((TransPairsRealmProxyInterface) object).realmGet$lever();
            if (realmGet$lever != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.leverIndex, rowIndex, realmGet$lever, false);
            }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same symbol is reused and overwritten. Every
     * non-key column is written, with nulls stored explicitly, so the row ends up matching the
     * source.
     */
    public static long insertOrUpdate(Realm realm, TransPairs object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(TransPairs.class);
        long tableNativePtr = table.getNativePtr();
        TransPairsColumnInfo columnInfo = (TransPairsColumnInfo) realm.getSchema().getColumnInfo(TransPairs.class);
        long pkColumnIndex = columnInfo.symbolIndex;
        String primaryKeyValue = ((TransPairsRealmProxyInterface) object).realmGet$symbol();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // No duplicate error is raised here: a found row index is kept, and its columns are
        // overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The cache is filled before the columns are written, in the same order insert uses.
        cache.put(object, rowIndex);
        String realmGet$marketName = ((TransPairsRealmProxyInterface) object).realmGet$marketName();
        if (realmGet$marketName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.marketNameIndex, rowIndex, realmGet$marketName, false);
        } else {
            // Null is written explicitly because a reused row may hold an older value. Example:
            // row A holds marketName "x" and source A has null; after this call the cell is null,
            // whereas insert's skip would have kept "x".
            Table.nativeSetNull(tableNativePtr, columnInfo.marketNameIndex, rowIndex, false);
        }
        String realmGet$currencyType = ((TransPairsRealmProxyInterface) object).realmGet$currencyType();
        if (realmGet$currencyType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currencyTypeIndex, rowIndex, realmGet$currencyType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.currencyTypeIndex, rowIndex, false);
        }
        String realmGet$exchangeType = ((TransPairsRealmProxyInterface) object).realmGet$exchangeType();
        if (realmGet$exchangeType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exchangeTypeIndex, rowIndex, realmGet$exchangeType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.exchangeTypeIndex, rowIndex, false);
        }
        String realmGet$numberBixDian = ((TransPairsRealmProxyInterface) object).realmGet$numberBixDian();
        if (realmGet$numberBixDian != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numberBixDianIndex, rowIndex, realmGet$numberBixDian, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.numberBixDianIndex, rowIndex, false);
        }
        String realmGet$exchangeBixDian = ((TransPairsRealmProxyInterface) object).realmGet$exchangeBixDian();
        if (realmGet$exchangeBixDian != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exchangeBixDianIndex, rowIndex, realmGet$exchangeBixDian, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.exchangeBixDianIndex, rowIndex, false);
        }
        String realmGet$prizeRange = ((TransPairsRealmProxyInterface) object).realmGet$prizeRange();
        if (realmGet$prizeRange != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.prizeRangeIndex, rowIndex, realmGet$prizeRange, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.prizeRangeIndex, rowIndex, false);
        }
        String realmGet$marketDepth = ((TransPairsRealmProxyInterface) object).realmGet$marketDepth();
        if (realmGet$marketDepth != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.marketDepthIndex, rowIndex, realmGet$marketDepth, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.marketDepthIndex, rowIndex, false);
        }
        String realmGet$marketLength = ((TransPairsRealmProxyInterface) object).realmGet$marketLength();
        if (realmGet$marketLength != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.marketLengthIndex, rowIndex, realmGet$marketLength, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.marketLengthIndex, rowIndex, false);
        }
        String realmGet$isTrans = ((TransPairsRealmProxyInterface) object).realmGet$isTrans();
        if (realmGet$isTrans != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isTransIndex, rowIndex, realmGet$isTrans, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isTransIndex, rowIndex, false);
        }
        String realmGet$isVisible = ((TransPairsRealmProxyInterface) object).realmGet$isVisible();
        if (realmGet$isVisible != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isVisibleIndex, rowIndex, realmGet$isVisible, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isVisibleIndex, rowIndex, false);
        }
        String realmGet$lever = ((TransPairsRealmProxyInterface) object).realmGet$lever();
        if (realmGet$lever != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.leverIndex, rowIndex, realmGet$lever, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.leverIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Table lookups happen once, and objects already in cache or
     * managed by this Realm are only recorded. Each remaining object reuses or creates the row for
     * its symbol, then all its non-key columns are overwritten.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(TransPairs.class);
        long tableNativePtr = table.getNativePtr();
        TransPairsColumnInfo columnInfo = (TransPairsColumnInfo) realm.getSchema().getColumnInfo(TransPairs.class);
        long pkColumnIndex = columnInfo.symbolIndex;
        TransPairs object = null;
        while (objects.hasNext()) {
            object = (TransPairs) objects.next();
            // Two different objects with the same symbol in one batch both reach the write code.
            // The second finds the row the first created and overwrites it, so the later one in
            // iteration order wins.
            if(!cache.containsKey(object)) {
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            String primaryKeyValue = ((TransPairsRealmProxyInterface) object).realmGet$symbol();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            // A row is created only on NO_MATCH; a found row is written in place.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$marketName = ((TransPairsRealmProxyInterface) object).realmGet$marketName();
            if (realmGet$marketName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.marketNameIndex, rowIndex, realmGet$marketName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.marketNameIndex, rowIndex, false);
            }
            String realmGet$currencyType = ((TransPairsRealmProxyInterface) object).realmGet$currencyType();
            if (realmGet$currencyType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.currencyTypeIndex, rowIndex, realmGet$currencyType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.currencyTypeIndex, rowIndex, false);
            }
            String realmGet$exchangeType = ((TransPairsRealmProxyInterface) object).realmGet$exchangeType();
            if (realmGet$exchangeType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.exchangeTypeIndex, rowIndex, realmGet$exchangeType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.exchangeTypeIndex, rowIndex, false);
            }
            String realmGet$numberBixDian = ((TransPairsRealmProxyInterface) object).realmGet$numberBixDian();
            if (realmGet$numberBixDian != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.numberBixDianIndex, rowIndex, realmGet$numberBixDian, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.numberBixDianIndex, rowIndex, false);
            }
            String realmGet$exchangeBixDian = ((TransPairsRealmProxyInterface) object).realmGet$exchangeBixDian();
            if (realmGet$exchangeBixDian != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.exchangeBixDianIndex, rowIndex, realmGet$exchangeBixDian, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.exchangeBixDianIndex, rowIndex, false);
            }
            String realmGet$prizeRange = ((TransPairsRealmProxyInterface) object).realmGet$prizeRange();
            if (realmGet$prizeRange != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.prizeRangeIndex, rowIndex, realmGet$prizeRange, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.prizeRangeIndex, rowIndex, false);
            }
            String realmGet$marketDepth = ((TransPairsRealmProxyInterface) object).realmGet$marketDepth();
            if (realmGet$marketDepth != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.marketDepthIndex, rowIndex, realmGet$marketDepth, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.marketDepthIndex, rowIndex, false);
            }
            String realmGet$marketLength = ((TransPairsRealmProxyInterface) object).realmGet$marketLength();
            if (realmGet$marketLength != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.marketLengthIndex, rowIndex, realmGet$marketLength, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.marketLengthIndex, rowIndex, false);
            }
            String realmGet$isTrans = ((TransPairsRealmProxyInterface) object).realmGet$isTrans();
            if (realmGet$isTrans != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.isTransIndex, rowIndex, realmGet$isTrans, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isTransIndex, rowIndex, false);
            }
            String realmGet$isVisible = ((TransPairsRealmProxyInterface) object).realmGet$isVisible();
            if (realmGet$isVisible != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.isVisibleIndex, rowIndex, realmGet$isVisible, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isVisibleIndex, rowIndex, false);
            }
            String realmGet$lever = ((TransPairsRealmProxyInterface) object).realmGet$lever();
            if (realmGet$lever != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.leverIndex, rowIndex, realmGet$lever, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.leverIndex, rowIndex, false);
            }
            }
        }
    }

    /**
     * Produces an unmanaged TransPairs holding the current values of realmObject. It honours the
     * depth limit and the depth-aware cache shared across one detach operation, and returns null
     * when the depth limit is exceeded or the input is null.
     */
    public static TransPairs createDetachedCopy(TransPairs realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, an object met at depth 0 is copied, but one met at depth 1
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed source to its unmanaged copy and the smallest depth at which
        // that copy was made.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TransPairs unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new TransPairs();
            // A new copy is cached before its fields are filled, recording the depth at which it
            // was first met.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: cached at minDepth 2 and met again at depth 3, the cached copy is
                // returned as is. Met at depth 1 instead, the code below refills it and lowers
                // minDepth to 1.
                return (TransPairs)cachedObject.object;
            }
            // The existing unmanaged instance is reused, so references already handed out point at
            // the refreshed copy.
            unmanagedObject = (TransPairs)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        TransPairsRealmProxyInterface unmanagedCopy = (TransPairsRealmProxyInterface) unmanagedObject;
        TransPairsRealmProxyInterface realmSource = (TransPairsRealmProxyInterface) realmObject;
        // Unlike copy and update, the key is copied too, because the target is an unmanaged object
        // with no row to carry it.
        unmanagedCopy.realmSet$symbol(realmSource.realmGet$symbol());
        unmanagedCopy.realmSet$marketName(realmSource.realmGet$marketName());
        unmanagedCopy.realmSet$currencyType(realmSource.realmGet$currencyType());
        unmanagedCopy.realmSet$exchangeType(realmSource.realmGet$exchangeType());
        unmanagedCopy.realmSet$numberBixDian(realmSource.realmGet$numberBixDian());
        unmanagedCopy.realmSet$exchangeBixDian(realmSource.realmGet$exchangeBixDian());
        unmanagedCopy.realmSet$prizeRange(realmSource.realmGet$prizeRange());
        unmanagedCopy.realmSet$marketDepth(realmSource.realmGet$marketDepth());
        unmanagedCopy.realmSet$marketLength(realmSource.realmGet$marketLength());
        unmanagedCopy.realmSet$isTrans(realmSource.realmGet$isTrans());
        unmanagedCopy.realmSet$isVisible(realmSource.realmGet$isVisible());
        unmanagedCopy.realmSet$lever(realmSource.realmGet$lever());

        return unmanagedObject;
    }

    /**
     * Overwrites every non-key column of the managed realmObject with newObject's values and
     * returns realmObject. The key is left out because the row was found by it, and
     * realmSet$symbol throws on a finished proxy.
     */
    static TransPairs update(Realm realm, TransPairs realmObject, TransPairs newObject, Map<RealmModel, RealmObjectProxy> cache) {
        TransPairsRealmProxyInterface realmObjectTarget = (TransPairsRealmProxyInterface) realmObject;
        TransPairsRealmProxyInterface realmObjectSource = (TransPairsRealmProxyInterface) newObject;
        // Each call validates the Realm and writes through the row, so nulls in newObject clear
        // the matching columns instead of being skipped.
        realmObjectTarget.realmSet$marketName(realmObjectSource.realmGet$marketName());
        realmObjectTarget.realmSet$currencyType(realmObjectSource.realmGet$currencyType());
        realmObjectTarget.realmSet$exchangeType(realmObjectSource.realmGet$exchangeType());
        realmObjectTarget.realmSet$numberBixDian(realmObjectSource.realmGet$numberBixDian());
        realmObjectTarget.realmSet$exchangeBixDian(realmObjectSource.realmGet$exchangeBixDian());
        realmObjectTarget.realmSet$prizeRange(realmObjectSource.realmGet$prizeRange());
        realmObjectTarget.realmSet$marketDepth(realmObjectSource.realmGet$marketDepth());
        realmObjectTarget.realmSet$marketLength(realmObjectSource.realmGet$marketLength());
        realmObjectTarget.realmSet$isTrans(realmObjectSource.realmGet$isTrans());
        realmObjectTarget.realmSet$isVisible(realmObjectSource.realmGet$isVisible());
        realmObjectTarget.realmSet$lever(realmObjectSource.realmGet$lever());
        return realmObject;
    }

    /**
     * Exposes the binding held by this proxy; it is null until realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity (Realm path, table name and row index), not its field values, so
     * two proxies on the same row hash alike and the hash does not change when fields are written.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Uses the usual 17/31 combination; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR-ing its two halves. Example: index 5 gives 5,
        // and index 4294967296 gives 4294967297, which casts to 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equality matches hashCode: same class, same Realm path, same table name and same row index.
     * Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared exactly, so a plain TransPairs is never equal to a proxy even when
        // their values agree.
        if (o == null || getClass() != o.getClass()) return false;
        TransPairsRealmProxy aTransPairs = (TransPairsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTransPairs.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: two null paths count as equal, while one null and one
        // non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTransPairs.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last check: both proxies must sit on the same row index of that table.
        if (proxyState.getRow$realm().getIndex() != aTransPairs.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
