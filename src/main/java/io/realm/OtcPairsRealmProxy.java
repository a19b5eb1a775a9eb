/*
 * Maps the OtcPairs entity onto a Realm table row and moves its data between unmanaged objects,
 * JSON and the database. OtcPairsColumnInfo resolves each field name to a column index once per
 * schema, and every accessor reads or writes the bound row through those indexes. An instance has
 * no state until realm$injectObjectContext copies the Realm, row, column info and default-value
 * flag out of the thread-local object context, so callers set that context around each
 * construction and clear it afterwards. The static helpers copy, update, insert, insertOrUpdate
 * and the JSON readers all find rows by the string primary key 'symbol'. Their cache maps make
 * repeated source objects resolve to the same managed object or row index within one operation.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.synerel.sibi.entity.OtcPairs;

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
 * Managed proxy for OtcPairs: every getter and setter works on the bound database row through
 * proxyState and never on the inherited Java fields, so reads always reflect the stored values.
 */
@SuppressWarnings("all")
public class OtcPairsRealmProxy extends com.synerel.sibi.entity.OtcPairs
    implements RealmObjectProxy, OtcPairsRealmProxyInterface {

    /**
     * Holds the column index of each of the eleven persisted fields for one schema, so accessors
     * can address cells by index rather than by looking up the name on every call.
     */
    static final class OtcPairsColumnInfo extends ColumnInfo {
        /**
         * Each index field is filled by addColumnDetails in the schema constructor and copied
         * across by copy(src, dst); the two sets of assignments must list the same fields, or
         * copied column info would keep stale indexes.
         */
        long symbolIndex;
        long marketNameIndex;
        long currencyTypeIndex;
        long exchangeTypeIndex;
        long numberBixDianIndex;
        long exchangeBixDianIndex;
        long minTradeMoneyIndex;
        long maxTradeMoneyIndex;
        long isTransIndex;
        long isVisibleIndex;
        long isOpenFloatPriceIndex;

        OtcPairsColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves space for eleven columns, one per persisted field registered below.
            super(11);
            // Every index below is resolved against the object schema named "OtcPairs", so that
            // name has to match the table name used in createExpectedObjectSchemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OtcPairs");
            this.symbolIndex = addColumnDetails("symbol", objectSchemaInfo);
            this.marketNameIndex = addColumnDetails("marketName", objectSchemaInfo);
            this.currencyTypeIndex = addColumnDetails("currencyType", objectSchemaInfo);
            this.exchangeTypeIndex = addColumnDetails("exchangeType", objectSchemaInfo);
            this.numberBixDianIndex = addColumnDetails("numberBixDian", objectSchemaInfo);
            this.exchangeBixDianIndex = addColumnDetails("exchangeBixDian", objectSchemaInfo);
            this.minTradeMoneyIndex = addColumnDetails("minTradeMoney", objectSchemaInfo);
            this.maxTradeMoneyIndex = addColumnDetails("maxTradeMoney", objectSchemaInfo);
            this.isTransIndex = addColumnDetails("isTrans", objectSchemaInfo);
            this.isVisibleIndex = addColumnDetails("isVisible", objectSchemaInfo);
            this.isOpenFloatPriceIndex = addColumnDetails("isOpenFloatPrice", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base class takes the mutability flag, then copy(src, this)
         * transfers the eleven indexes, since the base constructor does not know about these
         * subclass fields.
         */
        OtcPairsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh OtcPairsColumnInfo carrying the same indexes, with the requested
         * mutability.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new OtcPairsColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume the arguments are OtcPairsColumnInfo; any other ColumnInfo subtype
            // here fails with ClassCastException.
            final OtcPairsColumnInfo src = (OtcPairsColumnInfo) rawSrc;
            final OtcPairsColumnInfo dst = (OtcPairsColumnInfo) rawDst;
            dst.symbolIndex = src.symbolIndex;
            dst.marketNameIndex = src.marketNameIndex;
            dst.currencyTypeIndex = src.currencyTypeIndex;
            dst.exchangeTypeIndex = src.exchangeTypeIndex;
            dst.numberBixDianIndex = src.numberBixDianIndex;
            dst.exchangeBixDianIndex = src.exchangeBixDianIndex;
            dst.minTradeMoneyIndex = src.minTradeMoneyIndex;
            dst.maxTradeMoneyIndex = src.maxTradeMoneyIndex;
            dst.isTransIndex = src.isTransIndex;
            dst.isVisibleIndex = src.isVisibleIndex;
            dst.isOpenFloatPriceIndex = src.isOpenFloatPriceIndex;
        }
    }

    /**
     * Built once when the class loads; it describes the table layout (types, primary key,
     * nullability) that the database schema is expected to have for this class.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column indexes for the bound table, taken from the object context in
     * realm$injectObjectContext; it stays null until that method runs.
     */
    private OtcPairsColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the row and the construction flag; every accessor dereferences it,
     * so it must be populated before any getter or setter is called.
     */
    private ProxyState<com.synerel.sibi.entity.OtcPairs> proxyState;
    private static final List<String> FIELD_NAMES;
    static {
        // Field names in the same order as the column registrations above; the list is wrapped as
        // unmodifiable before it is published.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("symbol");
        fieldNames.add("marketName");
        fieldNames.add("currencyType");
        fieldNames.add("exchangeType");
        fieldNames.add("numberBixDian");
        fieldNames.add("exchangeBixDian");
        fieldNames.add("minTradeMoney");
        fieldNames.add("maxTradeMoney");
        fieldNames.add("isTrans");
        fieldNames.add("isVisible");
        fieldNames.add("isOpenFloatPrice");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The body needs proxyState already set, which means realm$injectObjectContext must have
     * filled it from the thread's object context; after this line, setters write straight to the
     * row instead of taking the construction branch.
     */
    OtcPairsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row and column info currently placed in
     * BaseRealm.objectContext; callers set that context right before constructing the proxy and
     * clear it in a finally block.
     */
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // Makes the binding one-time: a second call leaves the existing state untouched instead of
        // rebinding to whatever context is current.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context to hold column info for the OtcPairs table; any other
        // ColumnInfo subclass in the context fails here.
        this.columnInfo = (OtcPairsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.synerel.sibi.entity.OtcPairs>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag chooses whether setter calls made during construction write values flagged as
        // defaults or are ignored completely.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks the owning Realm first, then reads the primary key string straight from the row; the
     * column is nullable, so the result may be null.
     */
    @SuppressWarnings("cast")
    public String realmGet$symbol() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.symbolIndex);
    }

    /**
     * Assignments to the primary key while the object is being constructed are dropped, because
     * the key was already set when the row was created.
     */
    public void realmSet$symbol(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Once construction is finished, any attempt to set the key fails with a RealmException,
        // even when the value is unchanged.
        throw new RealmException("Primary key field 'symbol' cannot be changed after object was created.");
    }

    /**
     * Reads the current cell value, so the result can change after other writes to the same row;
     * null means the cell holds null.
     */
    @SuppressWarnings("cast")
    public String realmGet$marketName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.marketNameIndex);
    }

    /**
     * Setters work in two phases: during construction, values go to the table as defaults and only
     * when the context accepts defaults; afterwards, they go through the row after a validity
     * check.
     */
    public void realmSet$marketName(String value) {
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted (for example the copy path, which creates objects
            // with acceptDefaultValue false), field initializers that run during construction have
            // no effect on the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // The final true marks the write as a default value; the table is addressed by row
                // index here because the proxy is not finished yet.
                row.getTable().setNull(columnInfo.marketNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.marketNameIndex, row.getIndex(), value, true);
            return;
        }

        // After construction the Realm is checked first, so a write on an unusable Realm throws
        // before anything is changed.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // A null argument stores null in the nullable column instead of an empty string.
            proxyState.getRow$realm().setNull(columnInfo.marketNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.marketNameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$currencyType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.currencyTypeIndex);
    }

    /**
     * The same two-phase construction/default logic as marketName, applied to the currencyType
     * column.
     */
    public void realmSet$currencyType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.currencyTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.currencyTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.currencyTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.currencyTypeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$exchangeType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.exchangeTypeIndex);
    }

    /**
     * Same two-phase pattern, writing to the exchangeType column.
     */
    public void realmSet$exchangeType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.exchangeTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.exchangeTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.exchangeTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.exchangeTypeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$numberBixDian() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.numberBixDianIndex);
    }

    /**
     * Same two-phase pattern, writing to the numberBixDian column.
     */
    public void realmSet$numberBixDian(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.numberBixDianIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.numberBixDianIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.numberBixDianIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.numberBixDianIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$exchangeBixDian() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.exchangeBixDianIndex);
    }

    /**
     * Same two-phase pattern, writing to the exchangeBixDian column.
     */
    public void realmSet$exchangeBixDian(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.exchangeBixDianIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.exchangeBixDianIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.exchangeBixDianIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.exchangeBixDianIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$minTradeMoney() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.minTradeMoneyIndex);
    }

    /**
     * Same two-phase pattern, writing to the minTradeMoney column; the value is stored as text and
     * is never parsed here.
     */
    public void realmSet$minTradeMoney(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.minTradeMoneyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.minTradeMoneyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.minTradeMoneyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.minTradeMoneyIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$maxTradeMoney() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.maxTradeMoneyIndex);
    }

    /**
     * Same two-phase pattern, writing to the maxTradeMoney column, also stored as text.
     */
    public void realmSet$maxTradeMoney(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.maxTradeMoneyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.maxTradeMoneyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.maxTradeMoneyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.maxTradeMoneyIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$isTrans() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.isTransIndex);
    }

    /**
     * isTrans is a nullable string column, so this setter has a null branch just like the other
     * string setters.
     */
    public void realmSet$isTrans(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isTransIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.isTransIndex, row.getIndex(), value, true);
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
     * Reads a required boolean column, so there is no null case; the cast only restates the
     * primitive type.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isVisible() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isVisibleIndex);
    }

    /**
     * The value is a primitive and the column is required, so there is no null branch; during
     * construction it is written as a default, or dropped when defaults are not accepted.
     */
    public void realmSet$isVisible(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isVisibleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isVisibleIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isOpenFloatPrice() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isOpenFloatPriceIndex);
    }

    /**
     * Same pattern as isVisible, for the required isOpenFloatPrice column.
     */
    public void realmSet$isOpenFloatPrice(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isOpenFloatPriceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isOpenFloatPriceIndex, value);
    }

    /**
     * Returns the shared schema instance built when the class loaded, not a new copy.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares eleven persisted properties and zero computed ones for the "OtcPairs" table;
        // the persisted count has to match the number of addPersistedProperty calls.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("OtcPairs", 11, 0);
        // arguments after the type: isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty("symbol", RealmFieldType.STRING, true, true, false);
        // The other string columns are neither primary key nor indexed, and not required, so they
        // accept null, which matches the null branches in the setters and JSON readers.
        builder.addPersistedProperty("marketName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("currencyType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("exchangeType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("numberBixDian", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("exchangeBixDian", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("minTradeMoney", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("maxTradeMoney", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isTrans", RealmFieldType.STRING, false, false, false);
        // Both boolean columns are required, which is why the JSON readers reject null for them
        // instead of storing it.
        builder.addPersistedProperty("isVisible", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isOpenFloatPrice", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Resolves column indexes against the given schema; the returned info is what later gets
     * placed into object contexts and cast in realm$injectObjectContext.
     */
    public static OtcPairsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OtcPairsColumnInfo(schemaInfo);
    }

    /**
     * The table-level class name used by the schema builder and by OtcPairsColumnInfo.
     */
    public static String getSimpleClassName() {
        return "OtcPairs";
    }

    /**
     * Shares the one unmodifiable list, so callers cannot reorder or change the field set.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Turns a JSONObject into a managed OtcPairs. With update set, it reuses the row whose symbol
     * matches; otherwise, or when no row matches, it creates a row keyed by the JSON symbol. It
     * then applies only the keys present in the JSON, so fields that are absent keep their current
     * or default values.
     */
    @SuppressWarnings("cast")
    public static com.synerel.sibi.entity.OtcPairs createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // An empty exclusion list means every field takes part in object creation.
        final List<String> excludeFields = Collections.<String> emptyList();
        com.synerel.sibi.entity.OtcPairs obj = null;
        // Lookup happens only in update mode; without it, a new row is always created, and a clash
        // with an existing key is left to createObjectInternal.
        if (update) {
            Table table = realm.getTable(com.synerel.sibi.entity.OtcPairs.class);
            OtcPairsColumnInfo columnInfo = (OtcPairsColumnInfo) realm.getSchema().getColumnInfo(com.synerel.sibi.entity.OtcPairs.class);
            long pkColumnIndex = columnInfo.symbolIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull returns true both for an explicit null and for a missing key, so
            // in update mode a JSON object without "symbol" searches for the row whose key is
            // null.
            if (json.isNull("symbol")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("symbol"));
            }
            // Table.NO_MATCH means no row has this key, and obj stays null so the creation branch
            // below takes over.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the found row with acceptDefaultValue false, so field initializers
                    // that run while the proxy is constructed cannot overwrite stored values.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.synerel.sibi.entity.OtcPairs.class), false, Collections.<String> emptyList());
                    obj = new io.realm.OtcPairsRealmProxy();
                } finally {
                    // Clearing in finally keeps a stale row from leaking into the next object
                    // created on this thread, even when construction throws.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Creation needs the key to be present; an explicit null counts as present and creates
            // a row whose key is null.
            if (!json.has("symbol")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'symbol'.");
            }
            if (json.isNull("symbol")) {
                // Creates the row with key null and acceptDefaultValue true, so field defaults
                // from construction are written before the JSON values are applied.
                obj = (io.realm.OtcPairsRealmProxy) realm.createObjectInternal(com.synerel.sibi.entity.OtcPairs.class, null, true, excludeFields);
            } else {
                obj = (io.realm.OtcPairsRealmProxy) realm.createObjectInternal(com.synerel.sibi.entity.OtcPairs.class, json.getString("symbol"), true, excludeFields);
            }
        }

        // From here on, obj is a finished proxy, so each setter writes directly to its row.
        final OtcPairsRealmProxyInterface objProxy = (OtcPairsRealmProxyInterface) obj;
        // Keys missing from the JSON are skipped, so on update the stored value is kept; an
        // explicit null clears the column.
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
        if (json.has("minTradeMoney")) {
            if (json.isNull("minTradeMoney")) {
                objProxy.realmSet$minTradeMoney(null);
            } else {
                objProxy.realmSet$minTradeMoney((String) json.getString("minTradeMoney"));
            }
        }
        if (json.has("maxTradeMoney")) {
            if (json.isNull("maxTradeMoney")) {
                objProxy.realmSet$maxTradeMoney(null);
            } else {
                objProxy.realmSet$maxTradeMoney((String) json.getString("maxTradeMoney"));
            }
        }
        if (json.has("isTrans")) {
            if (json.isNull("isTrans")) {
                objProxy.realmSet$isTrans(null);
            } else {
                objProxy.realmSet$isTrans((String) json.getString("isTrans"));
            }
        }
        // Rejects null for the required boolean column; by the time this throws, the row exists
        // and the string fields above have already been written.
        if (json.has("isVisible")) {
            if (json.isNull("isVisible")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isVisible' to null.");
            } else {
                objProxy.realmSet$isVisible((boolean) json.getBoolean("isVisible"));
            }
        }
        if (json.has("isOpenFloatPrice")) {
            if (json.isNull("isOpenFloatPrice")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isOpenFloatPrice' to null.");
            } else {
                objProxy.realmSet$isOpenFloatPrice((boolean) json.getBoolean("isOpenFloatPrice"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged OtcPairs, then copies it into the Realm. Unknown
     * keys are skipped, and "symbol" must appear even if its value is null. For example
     * {"symbol":"A","isVisible":true,"x":1} sets symbol and isVisible and ignores x.
     */
    @SuppressWarnings("cast")
    public static com.synerel.sibi.entity.OtcPairs createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // The object is unmanaged, so these setter calls only fill Java fields; nothing reaches
        // the database until copyToRealm at the end.
        final com.synerel.sibi.entity.OtcPairs obj = new com.synerel.sibi.entity.OtcPairs();
        final OtcPairsRealmProxyInterface objProxy = (OtcPairsRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("symbol")) {
                // Peeking first means a JSON null is consumed by skipValue and stored as null,
                // rather than being passed to nextString, which expects a string token.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$symbol((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$symbol(null);
                }
                // Set whether the key value was a string or null, because only the key's presence
                // is required.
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
            } else if (name.equals("minTradeMoney")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$minTradeMoney((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$minTradeMoney(null);
                }
            } else if (name.equals("maxTradeMoney")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$maxTradeMoney((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$maxTradeMoney(null);
                }
            } else if (name.equals("isTrans")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isTrans((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isTrans(null);
                }
            } else if (name.equals("isVisible")) {
                // Null is rejected for the required boolean; skipValue consumes the null token
                // before the exception so the reader stays consistent.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isVisible' to null.");
                } else {
                    objProxy.realmSet$isVisible((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isOpenFloatPrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isOpenFloatPrice' to null.");
                } else {
                    objProxy.realmSet$isOpenFloatPrice((boolean) reader.nextBoolean());
                }
            } else {
                // Names that match no field are skipped together with their whole value, including
                // nested objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the entire object is read, so a missing key is reported even when all
        // other fields were valid.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'symbol'.");
        }
        // copyToRealm stores the filled object and returns the managed instance; the unmanaged obj
        // is not returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the managed counterpart of object. A proxy already in this Realm is returned
     * unchanged; with update set and a matching key row, that row is overwritten; otherwise a new
     * row is created through copy.
     */
    public static com.synerel.sibi.entity.OtcPairs copyOrUpdate(Realm realm, com.synerel.sibi.entity.OtcPairs object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Only proxies that are bound to a Realm take part in this check; unmanaged objects fall
        // through to be copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Managed objects from a Realm instance on another thread are refused before anything
            // is read from them.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file path means the object already lives in this Realm, so no copy is made.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is shared across one whole copy operation, so the same source object always
        // maps to the single managed object created for it.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.synerel.sibi.entity.OtcPairs) cachedRealmObject;
        } else {
            com.synerel.sibi.entity.OtcPairs realmObject = null;
            // canUpdate starts as the caller's flag and is cleared when no row has the key, which
            // sends control to copy instead of update.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(com.synerel.sibi.entity.OtcPairs.class);
                OtcPairsColumnInfo columnInfo = (OtcPairsColumnInfo) realm.getSchema().getColumnInfo(com.synerel.sibi.entity.OtcPairs.class);
                long pkColumnIndex = columnInfo.symbolIndex;
                long rowIndex = Table.NO_MATCH;
                // The key is read from the source, so an object with a null symbol matches the row
                // whose key is null, if there is one.
                String value = ((OtcPairsRealmProxyInterface) object).realmGet$symbol();
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.synerel.sibi.entity.OtcPairs.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.OtcPairsRealmProxy();
                        // Cached before the fields are copied, so repeated visits to this source
                        // within the operation reuse this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    canUpdate = false;
                }
            }

            // Update overwrites the non-key fields of the existing row; copy creates a new row and
            // fails if the key is already taken.
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the source's symbol and copies the other ten fields into it; a
     * source already in the cache returns its earlier copy without creating anything.
     */
    public static com.synerel.sibi.entity.OtcPairs copy(Realm realm, com.synerel.sibi.entity.OtcPairs newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.synerel.sibi.entity.OtcPairs) cachedRealmObject;
        } else {
            // default values are rejected here
            com.synerel.sibi.entity.OtcPairs realmObject = realm.createObjectInternal(com.synerel.sibi.entity.OtcPairs.class, ((OtcPairsRealmProxyInterface) newObject).realmGet$symbol(), false, Collections.<String>emptyList());
            // Registered right after the row exists and before the fields are copied, following
            // the same order as the update path.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            OtcPairsRealmProxyInterface realmObjectSource = (OtcPairsRealmProxyInterface) newObject;
            OtcPairsRealmProxyInterface realmObjectCopy = (OtcPairsRealmProxyInterface) realmObject;
            // The key is not copied here because it was passed to createObjectInternal, and its
            // setter would throw on a finished proxy.
            realmObjectCopy.realmSet$marketName(realmObjectSource.realmGet$marketName());
            realmObjectCopy.realmSet$currencyType(realmObjectSource.realmGet$currencyType());
            realmObjectCopy.realmSet$exchangeType(realmObjectSource.realmGet$exchangeType());
            realmObjectCopy.realmSet$numberBixDian(realmObjectSource.realmGet$numberBixDian());
            realmObjectCopy.realmSet$exchangeBixDian(realmObjectSource.realmGet$exchangeBixDian());
            realmObjectCopy.realmSet$minTradeMoney(realmObjectSource.realmGet$minTradeMoney());
            realmObjectCopy.realmSet$maxTradeMoney(realmObjectSource.realmGet$maxTradeMoney());
            realmObjectCopy.realmSet$isTrans(realmObjectSource.realmGet$isTrans());
            realmObjectCopy.realmSet$isVisible(realmObjectSource.realmGet$isVisible());
            realmObjectCopy.realmSet$isOpenFloatPrice(realmObjectSource.realmGet$isOpenFloatPrice());
            return realmObject;
        }
    }

    /**
     * Writes object as a new row without building a proxy and returns its row index. A duplicate
     * key throws; a managed object from this Realm just returns its current row index.
     */
    public static long insert(Realm realm, com.synerel.sibi.entity.OtcPairs object, Map<RealmModel, Long> cache) {
        // Same-path managed objects already have a row, so nothing is written and that row's index
        // is the result.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.synerel.sibi.entity.OtcPairs.class);
        long tableNativePtr = table.getNativePtr();
        OtcPairsColumnInfo columnInfo = (OtcPairsColumnInfo) realm.getSchema().getColumnInfo(com.synerel.sibi.entity.OtcPairs.class);
        long pkColumnIndex = columnInfo.symbolIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((OtcPairsRealmProxyInterface) object).realmGet$symbol();
        if (primaryKeyValue == null) {
            // A null key is looked up with the null search, so at most one row with a null key can
            // be inserted.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A new row is created only when the key is free; a matching row raises the duplicate-key
        // exception instead of being overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the row index for this source so the batch variant and later calls can detect
        // that it was already written.
        cache.put(object, rowIndex);
        String realmGet$marketName = ((OtcPairsRealmProxyInterface)object).realmGet$marketName();
        // Null strings are skipped because the freshly created row already holds null there; the
        // final false marks the write as a real value, not a default.
        if (realmGet$marketName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.marketNameIndex, rowIndex, realmGet$marketName, false);
        }
        String realmGet$currencyType = ((OtcPairsRealmProxyInterface)object).realmGet$currencyType();
        if (realmGet$currencyType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currencyTypeIndex, rowIndex, realmGet$currencyType, false);
        }
        String realmGet$exchangeType = ((OtcPairsRealmProxyInterface)object).realmGet$exchangeType();
        if (realmGet$exchangeType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exchangeTypeIndex, rowIndex, realmGet$exchangeType, false);
        }
        String realmGet$numberBixDian = ((OtcPairsRealmProxyInterface)object).realmGet$numberBixDian();
        if (realmGet$numberBixDian != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numberBixDianIndex, rowIndex, realmGet$numberBixDian, false);
        }
        String realmGet$exchangeBixDian = ((OtcPairsRealmProxyInterface)object).realmGet$exchangeBixDian();
        if (realmGet$exchangeBixDian != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exchangeBixDianIndex, rowIndex, realmGet$exchangeBixDian, false);
        }
        String realmGet$minTradeMoney = ((OtcPairsRealmProxyInterface)object).realmGet$minTradeMoney();
        if (realmGet$minTradeMoney != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.minTradeMoneyIndex, rowIndex, realmGet$minTradeMoney, false);
        }
        String realmGet$maxTradeMoney = ((OtcPairsRealmProxyInterface)object).realmGet$maxTradeMoney();
        if (realmGet$maxTradeMoney != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.maxTradeMoneyIndex, rowIndex, realmGet$maxTradeMoney, false);
        }
        String realmGet$isTrans = ((OtcPairsRealmProxyInterface)object).realmGet$isTrans();
        if (realmGet$isTrans != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isTransIndex, rowIndex, realmGet$isTrans, false);
        }
        // Both required booleans are always written, because primitives have no null to skip.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isVisibleIndex, rowIndex, ((OtcPairsRealmProxyInterface)object).realmGet$isVisible(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isOpenFloatPriceIndex, rowIndex, ((OtcPairsRealmProxyInterface)object).realmGet$isOpenFloatPrice(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert that reuses one table pointer and column info for all objects; objects
     * already in cache are skipped, so duplicates in the iterator are written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.synerel.sibi.entity.OtcPairs.class);
        long tableNativePtr = table.getNativePtr();
        OtcPairsColumnInfo columnInfo = (OtcPairsColumnInfo) realm.getSchema().getColumnInfo(com.synerel.sibi.entity.OtcPairs.class);
        long pkColumnIndex = columnInfo.symbolIndex;
        com.synerel.sibi.entity.OtcPairs object = null;
        while (objects.hasNext()) {
            object = (com.synerel.sibi.entity.OtcPairs) objects.next();
            if(!cache.containsKey(object)) {
                // Objects already managed in this Realm are not written again, but their row index
                // is recorded so that later occurrences are skipped as well.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((OtcPairsRealmProxyInterface) object).realmGet$symbol();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // As in the single insert, an existing key throws instead of overwriting, so a
                // batch containing two different objects with the same symbol fails at the second
                // one.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$marketName = ((OtcPairsRealmProxyInterface)object).realmGet$marketName();
                if (realmGet$marketName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.marketNameIndex, rowIndex, realmGet$marketName, false);
                }
                String realmGet$currencyType = ((OtcPairsRealmProxyInterface)object).realmGet$currencyType();
                if (realmGet$currencyType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currencyTypeIndex, rowIndex, realmGet$currencyType, false);
                }
                String realmGet$exchangeType = ((OtcPairsRealmProxyInterface)object).realmGet$exchangeType();
                if (realmGet$exchangeType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.exchangeTypeIndex, rowIndex, realmGet$exchangeType, false);
                }
                String realmGet$numberBixDian = ((OtcPairsRealmProxyInterface)object).realmGet$numberBixDian();
                if (realmGet$numberBixDian != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.numberBixDianIndex, rowIndex, realmGet$numberBixDian, false);
                }
                String realmGet$exchangeBixDian = ((OtcPairsRealmProxyInterface)object).realmGet$exchangeBixDian();
                if (realmGet$exchangeBixDian != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.exchangeBixDianIndex, rowIndex, realmGet$exchangeBixDian, false);
                }
                String realmGet$minTradeMoney = ((OtcPairsRealmProxyInterface)object).realmGet$minTradeMoney();
                if (realmGet$minTradeMoney != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.minTradeMoneyIndex, rowIndex, realmGet$minTradeMoney, false);
                }
                String realmGet$maxTradeMoney = ((OtcPairsRealmProxyInterface)object).realmGet$maxTradeMoney();
                if (realmGet$maxTradeMoney != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.maxTradeMoneyIndex, rowIndex, realmGet$maxTradeMoney, false);
                }
                String realmGet$isTrans = ((OtcPairsRealmProxyInterface)object).realmGet$isTrans();
                if (realmGet$isTrans != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isTransIndex, rowIndex, realmGet$isTrans, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isVisibleIndex, rowIndex, ((OtcPairsRealmProxyInterface)object).realmGet$isVisible(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isOpenFloatPriceIndex, rowIndex, ((OtcPairsRealmProxyInterface)object).realmGet$isOpenFloatPrice(), false);
            }
        }
    }

    /**
     * Upsert of one object: it reuses the row whose key matches or creates one, then writes every
     * non-key field, and returns the row index.
     */
    public static long insertOrUpdate(Realm realm, com.synerel.sibi.entity.OtcPairs object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.synerel.sibi.entity.OtcPairs.class);
        long tableNativePtr = table.getNativePtr();
        OtcPairsColumnInfo columnInfo = (OtcPairsColumnInfo) realm.getSchema().getColumnInfo(com.synerel.sibi.entity.OtcPairs.class);
        long pkColumnIndex = columnInfo.symbolIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((OtcPairsRealmProxyInterface) object).realmGet$symbol();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Unlike insert, an existing key is not an error; the found row is overwritten in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$marketName = ((OtcPairsRealmProxyInterface)object).realmGet$marketName();
        // Null values are written out as null, because the reused row may hold older values; for
        // example, a stored marketName becomes null when the source's marketName is null.
        if (realmGet$marketName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.marketNameIndex, rowIndex, realmGet$marketName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.marketNameIndex, rowIndex, false);
        }
        String realmGet$currencyType = ((OtcPairsRealmProxyInterface)object).realmGet$currencyType();
        if (realmGet$currencyType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currencyTypeIndex, rowIndex, realmGet$currencyType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.currencyTypeIndex, rowIndex, false);
        }
        String realmGet$exchangeType = ((OtcPairsRealmProxyInterface)object).realmGet$exchangeType();
        if (realmGet$exchangeType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exchangeTypeIndex, rowIndex, realmGet$exchangeType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.exchangeTypeIndex, rowIndex, false);
        }
        String realmGet$numberBixDian = ((OtcPairsRealmProxyInterface)object).realmGet$numberBixDian();
        if (realmGet$numberBixDian != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numberBixDianIndex, rowIndex, realmGet$numberBixDian, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.numberBixDianIndex, rowIndex, false);
        }
        String realmGet$exchangeBixDian = ((OtcPairsRealmProxyInterface)object).realmGet$exchangeBixDian();
        if (realmGet$exchangeBixDian != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exchangeBixDianIndex, rowIndex, realmGet$exchangeBixDian, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.exchangeBixDianIndex, rowIndex, false);
        }
        String realmGet$minTradeMoney = ((OtcPairsRealmProxyInterface)object).realmGet$minTradeMoney();
        if (realmGet$minTradeMoney != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.minTradeMoneyIndex, rowIndex, realmGet$minTradeMoney, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.minTradeMoneyIndex, rowIndex, false);
        }
        String realmGet$maxTradeMoney = ((OtcPairsRealmProxyInterface)object).realmGet$maxTradeMoney();
        if (realmGet$maxTradeMoney != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.maxTradeMoneyIndex, rowIndex, realmGet$maxTradeMoney, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maxTradeMoneyIndex, rowIndex, false);
        }
        String realmGet$isTrans = ((OtcPairsRealmProxyInterface)object).realmGet$isTrans();
        if (realmGet$isTrans != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isTransIndex, rowIndex, realmGet$isTrans, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isTransIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isVisibleIndex, rowIndex, ((OtcPairsRealmProxyInterface)object).realmGet$isVisible(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isOpenFloatPriceIndex, rowIndex, ((OtcPairsRealmProxyInterface)object).realmGet$isOpenFloatPrice(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate; the same per-object steps run inside the loop, and cache
     * membership stops a source object from being written twice.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.synerel.sibi.entity.OtcPairs.class);
        long tableNativePtr = table.getNativePtr();
        OtcPairsColumnInfo columnInfo = (OtcPairsColumnInfo) realm.getSchema().getColumnInfo(com.synerel.sibi.entity.OtcPairs.class);
        long pkColumnIndex = columnInfo.symbolIndex;
        com.synerel.sibi.entity.OtcPairs object = null;
        while (objects.hasNext()) {
            object = (com.synerel.sibi.entity.OtcPairs) objects.next();
            // The cache check comes before the managed-object test, so an object seen earlier in
            // this batch is skipped entirely.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((OtcPairsRealmProxyInterface) object).realmGet$symbol();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // The row is created only when the key is missing; otherwise the found row
                    // index is kept and its fields are replaced below.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$marketName = ((OtcPairsRealmProxyInterface)object).realmGet$marketName();
                if (realmGet$marketName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.marketNameIndex, rowIndex, realmGet$marketName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.marketNameIndex, rowIndex, false);
                }
                String realmGet$currencyType = ((OtcPairsRealmProxyInterface)object).realmGet$currencyType();
                if (realmGet$currencyType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currencyTypeIndex, rowIndex, realmGet$currencyType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.currencyTypeIndex, rowIndex, false);
                }
                String realmGet$exchangeType = ((OtcPairsRealmProxyInterface)object).realmGet$exchangeType();
                if (realmGet$exchangeType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.exchangeTypeIndex, rowIndex, realmGet$exchangeType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.exchangeTypeIndex, rowIndex, false);
                }
                String realmGet$numberBixDian = ((OtcPairsRealmProxyInterface)object).realmGet$numberBixDian();
                if (realmGet$numberBixDian != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.numberBixDianIndex, rowIndex, realmGet$numberBixDian, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.numberBixDianIndex, rowIndex, false);
                }
                String realmGet$exchangeBixDian = ((OtcPairsRealmProxyInterface)object).realmGet$exchangeBixDian();
                if (realmGet$exchangeBixDian != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.exchangeBixDianIndex, rowIndex, realmGet$exchangeBixDian, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.exchangeBixDianIndex, rowIndex, false);
                }
                String realmGet$minTradeMoney = ((OtcPairsRealmProxyInterface)object).realmGet$minTradeMoney();
                if (realmGet$minTradeMoney != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.minTradeMoneyIndex, rowIndex, realmGet$minTradeMoney, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.minTradeMoneyIndex, rowIndex, false);
                }
                String realmGet$maxTradeMoney = ((OtcPairsRealmProxyInterface)object).realmGet$maxTradeMoney();
                if (realmGet$maxTradeMoney != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.maxTradeMoneyIndex, rowIndex, realmGet$maxTradeMoney, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.maxTradeMoneyIndex, rowIndex, false);
                }
                String realmGet$isTrans = ((OtcPairsRealmProxyInterface)object).realmGet$isTrans();
                if (realmGet$isTrans != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isTransIndex, rowIndex, realmGet$isTrans, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isTransIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isVisibleIndex, rowIndex, ((OtcPairsRealmProxyInterface)object).realmGet$isVisible(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isOpenFloatPriceIndex, rowIndex, ((OtcPairsRealmProxyInterface)object).realmGet$isOpenFloatPrice(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, up to maxDepth. The cache keeps one copy per
     * source and records the lowest depth at which it was reached. Returns null when the depth is
     * exceeded or realmObject is null.
     */
    public static com.synerel.sibi.entity.OtcPairs createDetachedCopy(com.synerel.sibi.entity.OtcPairs realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // For example, with maxDepth 2, a call at depth 3 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.synerel.sibi.entity.OtcPairs unmanagedObject;
        // First visit: an empty unmanaged object is registered at the current depth before the
        // fields are filled.
        if (cachedObject == null) {
            unmanagedObject = new com.synerel.sibi.entity.OtcPairs();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached again at the same or greater depth: the existing copy is already
                // complete to at least this depth, so it is returned as is. For example, cached at
                // depth 1 and reached at depth 2 returns the cached copy.
                return (com.synerel.sibi.entity.OtcPairs)cachedObject.object;
            }
            unmanagedObject = (com.synerel.sibi.entity.OtcPairs) cachedObject.object;
            // Reached at a lower depth, for example depth 0 after first being copied at depth 2:
            // the same instance is refilled and minDepth drops to 0.
            cachedObject.minDepth = currentDepth;
        }
        OtcPairsRealmProxyInterface unmanagedCopy = (OtcPairsRealmProxyInterface) unmanagedObject;
        OtcPairsRealmProxyInterface realmSource = (OtcPairsRealmProxyInterface) realmObject;
        // The key is copied too, because the target is an unmanaged object whose setter does not
        // reject key changes the way a finished proxy does.
        unmanagedCopy.realmSet$symbol(realmSource.realmGet$symbol());
        unmanagedCopy.realmSet$marketName(realmSource.realmGet$marketName());
        unmanagedCopy.realmSet$currencyType(realmSource.realmGet$currencyType());
        unmanagedCopy.realmSet$exchangeType(realmSource.realmGet$exchangeType());
        unmanagedCopy.realmSet$numberBixDian(realmSource.realmGet$numberBixDian());
        unmanagedCopy.realmSet$exchangeBixDian(realmSource.realmGet$exchangeBixDian());
        unmanagedCopy.realmSet$minTradeMoney(realmSource.realmGet$minTradeMoney());
        unmanagedCopy.realmSet$maxTradeMoney(realmSource.realmGet$maxTradeMoney());
        unmanagedCopy.realmSet$isTrans(realmSource.realmGet$isTrans());
        unmanagedCopy.realmSet$isVisible(realmSource.realmGet$isVisible());
        unmanagedCopy.realmSet$isOpenFloatPrice(realmSource.realmGet$isOpenFloatPrice());
        return unmanagedObject;
    }

    /**
     * Overwrites the ten non-key fields of the managed realmObject with the values from newObject
     * and returns realmObject; the cache parameter is not used.
     */
    static com.synerel.sibi.entity.OtcPairs update(Realm realm, com.synerel.sibi.entity.OtcPairs realmObject, com.synerel.sibi.entity.OtcPairs newObject, Map<RealmModel, RealmObjectProxy> cache) {
        OtcPairsRealmProxyInterface realmObjectTarget = (OtcPairsRealmProxyInterface) realmObject;
        OtcPairsRealmProxyInterface realmObjectSource = (OtcPairsRealmProxyInterface) newObject;
        // The key is skipped because realmObject was found by that key, and its setter throws on a
        // finished proxy.
        realmObjectTarget.realmSet$marketName(realmObjectSource.realmGet$marketName());
        realmObjectTarget.realmSet$currencyType(realmObjectSource.realmGet$currencyType());
        realmObjectTarget.realmSet$exchangeType(realmObjectSource.realmGet$exchangeType());
        realmObjectTarget.realmSet$numberBixDian(realmObjectSource.realmGet$numberBixDian());
        realmObjectTarget.realmSet$exchangeBixDian(realmObjectSource.realmGet$exchangeBixDian());
        realmObjectTarget.realmSet$minTradeMoney(realmObjectSource.realmGet$minTradeMoney());
        realmObjectTarget.realmSet$maxTradeMoney(realmObjectSource.realmGet$maxTradeMoney());
        realmObjectTarget.realmSet$isTrans(realmObjectSource.realmGet$isTrans());
        realmObjectTarget.realmSet$isVisible(realmObjectSource.realmGet$isVisible());
        realmObjectTarget.realmSet$isOpenFloatPrice(realmObjectSource.realmGet$isOpenFloatPrice());
        return realmObject;
    }

    /**
     * Exposes the binding state that copyOrUpdate, insert and the other helpers use to check
     * whether an object is already managed and where.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hash is built from the Realm path, table name and row index, so it matches the identity rule
     * used by equals, not the field values. For example, with both names null and row index 5: 17
     * → 527 → 16337 → 506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high and low halves; for example,
        // index 2^32+3 gives 3 XOR 1 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point to the same row of the same table in the same
     * Realm file, even if their field values are identical.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A plain OtcPairs or any other class is never equal to a proxy, because the runtime
        // classes must match exactly.
        if (o == null || getClass() != o.getClass()) return false;

        OtcPairsRealmProxy aOtcPairs = (OtcPairsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aOtcPairs.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aOtcPairs.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compares row positions last, after the cheaper checks of path and table name have
        // passed.
        if (proxyState.getRow$realm().getIndex() != aOtcPairs.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
