/*
 * Maps the LeverEntity model onto a Realm table of 35 columns and keeps that mapping in sync
 * wherever objects enter or leave the database. The nested column-info class turns each property
 * name into a column index once, and the proxy's accessors then read and write those indices on
 * the row held in proxyState. A proxy is attached to its row through a thread-local object
 * context, so every place that instantiates one first fills that context and clears it in a
 * finally block. The static helpers bring data in from JSON objects, JSON streams and plain
 * in-memory instances, and createDetachedCopy takes it back out. Rows are matched only on the
 * key_userId primary key, looked up by string or by null, and that key cannot be changed once the
 * row exists.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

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
 * A subclass of the model class whose accessors no longer touch Java fields: each realmGet$ and
 * realmSet$ reads or writes one cell of the row attached through proxyState, at the column index
 * kept in columnInfo.
 */
@SuppressWarnings("all")
public class LeverEntityRealmProxy extends com.synerel.sibi.entity.LeverEntity
    implements RealmObjectProxy, LeverEntityRealmProxyInterface {

    /**
     * Holds the column index of every LeverEntity property in the table of the opened Realm, so
     * the accessors use a stored index instead of looking a column up by name on each call.
     */
    static final class LeverEntityColumnInfo extends ColumnInfo {
        /**
         * Each index is set once by the schema constructor or taken over by copy; these 35 longs
         * are the class's only per-column state.
         */
        long key_userIdIndex;
        long userIdIndex;
        long keyIndex;
        long fLoanInIndex;
        long fLoanOutIndex;
        long repayLevelIndex;
        long unwindPriceIndex;
        long repayLockIndex;
        long cLoanInIndex;
        long cLoanOutIndex;
        long levelIndex;
        long repayLeverShowIndex;
        long cAvailableIndex;
        long fAvailableIndex;
        long cFreezeIndex;
        long fFreezeIndex;
        long cUnitTagIndex;
        long cEnNameIndex;
        long cUnitDecimalIndex;
        long fUnitTagIndex;
        long fEnNameIndex;
        long fUnitDecimalIndex;
        long cCanLoanInIndex;
        long fCanLoanInIndex;
        long cOverdraftIndex;
        long couldTransferOutCoinIndex;
        long couldTransferOutFiatIndex;
        long netConvertUSDIndex;
        long netConvertCNYIndex;
        long totalConvertCNYIndex;
        long totalConvertUSDIndex;
        long loanInConvertCNYIndex;
        long loanInConvertUSDIndex;
        long loanOutConvertCNYIndex;
        long loanOutConvertUSDIndex;

        /**
         * Resolves each property name against the object schema called LeverEntity and stores the
         * resulting column index in the matching field.
         */
        LeverEntityColumnInfo(OsSchemaInfo schemaInfo) {
            // 35 matches the number of addColumnDetails calls below, the size of FIELD_NAMES and
            // the property count handed to the schema builder; adding or removing a property means
            // changing all four together.
            super(35);
            // The schema name must be the same string getSimpleClassName returns, since both refer
            // to one table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("LeverEntity");
            this.key_userIdIndex = addColumnDetails("key_userId", objectSchemaInfo);
            this.userIdIndex = addColumnDetails("userId", objectSchemaInfo);
            this.keyIndex = addColumnDetails("key", objectSchemaInfo);
            this.fLoanInIndex = addColumnDetails("fLoanIn", objectSchemaInfo);
            this.fLoanOutIndex = addColumnDetails("fLoanOut", objectSchemaInfo);
            this.repayLevelIndex = addColumnDetails("repayLevel", objectSchemaInfo);
            this.unwindPriceIndex = addColumnDetails("unwindPrice", objectSchemaInfo);
            this.repayLockIndex = addColumnDetails("repayLock", objectSchemaInfo);
            this.cLoanInIndex = addColumnDetails("cLoanIn", objectSchemaInfo);
            this.cLoanOutIndex = addColumnDetails("cLoanOut", objectSchemaInfo);
            this.levelIndex = addColumnDetails("level", objectSchemaInfo);
            this.repayLeverShowIndex = addColumnDetails("repayLeverShow", objectSchemaInfo);
            this.cAvailableIndex = addColumnDetails("cAvailable", objectSchemaInfo);
            this.fAvailableIndex = addColumnDetails("fAvailable", objectSchemaInfo);
            this.cFreezeIndex = addColumnDetails("cFreeze", objectSchemaInfo);
            this.fFreezeIndex = addColumnDetails("fFreeze", objectSchemaInfo);
            this.cUnitTagIndex = addColumnDetails("cUnitTag", objectSchemaInfo);
            this.cEnNameIndex = addColumnDetails("cEnName", objectSchemaInfo);
            this.cUnitDecimalIndex = addColumnDetails("cUnitDecimal", objectSchemaInfo);
            this.fUnitTagIndex = addColumnDetails("fUnitTag", objectSchemaInfo);
            this.fEnNameIndex = addColumnDetails("fEnName", objectSchemaInfo);
            this.fUnitDecimalIndex = addColumnDetails("fUnitDecimal", objectSchemaInfo);
            this.cCanLoanInIndex = addColumnDetails("cCanLoanIn", objectSchemaInfo);
            this.fCanLoanInIndex = addColumnDetails("fCanLoanIn", objectSchemaInfo);
            this.cOverdraftIndex = addColumnDetails("cOverdraft", objectSchemaInfo);
            this.couldTransferOutCoinIndex = addColumnDetails("couldTransferOutCoin", objectSchemaInfo);
            this.couldTransferOutFiatIndex = addColumnDetails("couldTransferOutFiat", objectSchemaInfo);
            this.netConvertUSDIndex = addColumnDetails("netConvertUSD", objectSchemaInfo);
            this.netConvertCNYIndex = addColumnDetails("netConvertCNY", objectSchemaInfo);
            this.totalConvertCNYIndex = addColumnDetails("totalConvertCNY", objectSchemaInfo);
            this.totalConvertUSDIndex = addColumnDetails("totalConvertUSD", objectSchemaInfo);
            this.loanInConvertCNYIndex = addColumnDetails("loanInConvertCNY", objectSchemaInfo);
            this.loanInConvertUSDIndex = addColumnDetails("loanInConvertUSD", objectSchemaInfo);
            this.loanOutConvertCNYIndex = addColumnDetails("loanOutConvertCNY", objectSchemaInfo);
            this.loanOutConvertUSDIndex = addColumnDetails("loanOutConvertUSD", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base class receives the mutable flag, then
         * every index is copied across field by field.
         */
        LeverEntityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new column-info object with the same indices, mutable or not as requested,
         * leaving this one unchanged.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new LeverEntityColumnInfo(this, mutable);
        }

        /**
         * Copies all 35 indices from one object to the other; a field left out of this list would
         * stay at 0 in the destination.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either argument belongs to another model's
            // column-info class.
            final LeverEntityColumnInfo src = (LeverEntityColumnInfo) rawSrc;
            final LeverEntityColumnInfo dst = (LeverEntityColumnInfo) rawDst;
            dst.key_userIdIndex = src.key_userIdIndex;
            dst.userIdIndex = src.userIdIndex;
            dst.keyIndex = src.keyIndex;
            dst.fLoanInIndex = src.fLoanInIndex;
            dst.fLoanOutIndex = src.fLoanOutIndex;
            dst.repayLevelIndex = src.repayLevelIndex;
            dst.unwindPriceIndex = src.unwindPriceIndex;
            dst.repayLockIndex = src.repayLockIndex;
            dst.cLoanInIndex = src.cLoanInIndex;
            dst.cLoanOutIndex = src.cLoanOutIndex;
            dst.levelIndex = src.levelIndex;
            dst.repayLeverShowIndex = src.repayLeverShowIndex;
            dst.cAvailableIndex = src.cAvailableIndex;
            dst.fAvailableIndex = src.fAvailableIndex;
            dst.cFreezeIndex = src.cFreezeIndex;
            dst.fFreezeIndex = src.fFreezeIndex;
            dst.cUnitTagIndex = src.cUnitTagIndex;
            dst.cEnNameIndex = src.cEnNameIndex;
            dst.cUnitDecimalIndex = src.cUnitDecimalIndex;
            dst.fUnitTagIndex = src.fUnitTagIndex;
            dst.fEnNameIndex = src.fEnNameIndex;
            dst.fUnitDecimalIndex = src.fUnitDecimalIndex;
            dst.cCanLoanInIndex = src.cCanLoanInIndex;
            dst.fCanLoanInIndex = src.fCanLoanInIndex;
            dst.cOverdraftIndex = src.cOverdraftIndex;
            dst.couldTransferOutCoinIndex = src.couldTransferOutCoinIndex;
            dst.couldTransferOutFiatIndex = src.couldTransferOutFiatIndex;
            dst.netConvertUSDIndex = src.netConvertUSDIndex;
            dst.netConvertCNYIndex = src.netConvertCNYIndex;
            dst.totalConvertCNYIndex = src.totalConvertCNYIndex;
            dst.totalConvertUSDIndex = src.totalConvertUSDIndex;
            dst.loanInConvertCNYIndex = src.loanInConvertCNYIndex;
            dst.loanInConvertUSDIndex = src.loanInConvertUSDIndex;
            dst.loanOutConvertCNYIndex = src.loanOutConvertCNYIndex;
            dst.loanOutConvertUSDIndex = src.loanOutConvertUSDIndex;
        }
    }

    /**
     * Built once when the class loads; every getExpectedObjectSchemaInfo call returns this same
     * instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indices for the row in proxyState; assigned together with proxyState in
     * realm$injectObjectContext and read by every accessor.
     */
    private LeverEntityColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; every accessor, hashCode and equals dereference
     * it, so none of them may run before the proxy is attached.
     */
    private ProxyState<com.synerel.sibi.entity.LeverEntity> proxyState;
    /**
     * The property names in schema order, exposed through getFieldNames as an unmodifiable list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Names are added in the same order as the column-info constructor and the schema builder
        // use.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("key_userId");
        fieldNames.add("userId");
        fieldNames.add("key");
        fieldNames.add("fLoanIn");
        fieldNames.add("fLoanOut");
        fieldNames.add("repayLevel");
        fieldNames.add("unwindPrice");
        fieldNames.add("repayLock");
        fieldNames.add("cLoanIn");
        fieldNames.add("cLoanOut");
        fieldNames.add("level");
        fieldNames.add("repayLeverShow");
        fieldNames.add("cAvailable");
        fieldNames.add("fAvailable");
        fieldNames.add("cFreeze");
        fieldNames.add("fFreeze");
        fieldNames.add("cUnitTag");
        fieldNames.add("cEnName");
        fieldNames.add("cUnitDecimal");
        fieldNames.add("fUnitTag");
        fieldNames.add("fEnName");
        fieldNames.add("fUnitDecimal");
        fieldNames.add("cCanLoanIn");
        fieldNames.add("fCanLoanIn");
        fieldNames.add("cOverdraft");
        fieldNames.add("couldTransferOutCoin");
        fieldNames.add("couldTransferOutFiat");
        fieldNames.add("netConvertUSD");
        fieldNames.add("netConvertCNY");
        fieldNames.add("totalConvertCNY");
        fieldNames.add("totalConvertUSD");
        fieldNames.add("loanInConvertCNY");
        fieldNames.add("loanInConvertUSD");
        fieldNames.add("loanOutConvertCNY");
        fieldNames.add("loanOutConvertUSD");
        // An unmodifiable view is enough here because the backing list is not referenced anywhere
        // after this block.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState is assigned only in realm$injectObjectContext, so that method must already have
     * run when this body executes, or this line throws NullPointerException; after it, the setters
     * stop taking their construction-phase branch.
     */
    LeverEntityRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Attaches this proxy to the realm, row, column info and default-value setting stored in the
     * calling thread's object context.
     */
    @Override
    public void realm$injectObjectContext() {
        // Returns at once when already attached, so a second call cannot swap the row or column
        // info of a live proxy.
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local, so only values set on this thread are seen; that is why
        // callers fill it just before creating the proxy and clear it right after.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // Throws ClassCastException if the context holds column info for a different model class.
        this.columnInfo = (LeverEntityColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.synerel.sibi.entity.LeverEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Copied onto each instance so the setters' construction branch can decide later whether
        // to write or drop incoming values.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary-key cell; the schema marks key_userId as not required, so a row created
     * with a null key returns null here.
     */
    @SuppressWarnings("cast")
    public String realmGet$key_userId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.key_userIdIndex);
    }

    /**
     * The key is written only when the row is created, by createObjectInternal or
     * createRowWithPrimaryKey; a value assigned while construction is still in progress is dropped
     * whatever the accept-default flag says, and every later call throws, even one that passes the
     * current value.
     */
    public void realmSet$key_userId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set
        // to avoid data corruption issues
        proxyState.getRealm$realm().checkIfValid();
        // Reached on every call once construction has finished, whatever value is passed; the
        // validity check just above runs first, so on an unusable Realm that check's failure is
        // reported instead of this message.
        throw new RealmException("Primary key field 'key_userId' cannot be changed after object was created.");
    }

    /**
     * Returns the userId cell of the attached row, or null when that cell is null; no Java field
     * of the model is read.
     */
    @SuppressWarnings("cast")
    public String realmGet$userId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userIdIndex);
    }

    /**
     * Writes in one of two ways depending on the construction phase. During construction the value
     * reaches the table only when the object context accepted default values, and the final true
     * argument marks it as a default. After construction the realm is validated and the value is
     * written through the Row. In both paths a null value becomes a null cell, which the schema
     * allows for this column.
     */
    public void realmSet$userId(String value) {
        if (proxyState.isUnderConstruction()) {
            // When default values are not accepted, anything assigned before construction finishes
            // is discarded and the new row keeps its own contents.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // In this phase the write goes through the row's table and index rather than through
            // Row setters, because only the table call takes the default-value flag.
            final Row row$realm = proxyState.getRow$realm();
            // Null is handled as its own case because setString receives a string value and null
            // is written as a separate null cell.
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.userIdIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.userIdIndex, row$realm.getIndex(), value, true);
            return;
        }
        // Outside construction every write validates the realm first, so when that check fails no
        // cell changes.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userIdIndex);
            return;
        }
        // Writes directly into the current row; a setter call made inside a write transaction
        // takes effect on that row immediately.
        proxyState.getRow$realm().setString(columnInfo.userIdIndex, value);
    }

    /**
     * Returns the key cell as stored. This is an ordinary nullable column, separate from the
     * primary key key_userId, and it has no index.
     */
    @SuppressWarnings("cast")
    public String realmGet$key() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.keyIndex);
    }

    /**
     * Unlike realmSet$key_userId, this setter may change its column after creation, because
     * lookups in copyOrUpdate, insert and insertOrUpdate match only on key_userId. Null becomes a
     * null cell, since the schema does not mark key as required.
     */
    public void realmSet$key(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.keyIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.keyIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.keyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.keyIndex, value);
    }

    /**
     * Returns the stored text unchanged; this class never parses or rounds it, so the value keeps
     * whatever form its writer gave it.
     */
    @SuppressWarnings("cast")
    public String realmGet$fLoanIn() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fLoanInIndex);
    }

    /**
     * Same two-phase write as realmSet$userId: a construction-phase value goes to the table as a
     * default only if defaults are accepted, and afterwards the realm is checked and the row
     * written directly, null included.
     */
    public void realmSet$fLoanIn(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.fLoanInIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.fLoanInIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fLoanInIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fLoanInIndex, value);
    }

    /**
     * Reads the fLoanOut cell at the index resolved for that name; a null cell comes back as Java
     * null.
     */
    @SuppressWarnings("cast")
    public String realmGet$fLoanOut() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fLoanOutIndex);
    }

    /**
     * In the construction phase a declined default returns before the row is even fetched;
     * otherwise the validity check comes before any write, so no cell changes when it fails.
     */
    public void realmSet$fLoanOut(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.fLoanOutIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.fLoanOutIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fLoanOutIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fLoanOutIndex, value);
    }

    /**
     * Reads the cell as a long and narrows it to int; a value outside int range would wrap, e.g.
     * 4294967297 becomes 1. Values written by realmSet$repayLevel are ints, so they round-trip
     * unchanged.
     */
    @SuppressWarnings("cast")
    public int realmGet$repayLevel() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.repayLevelIndex);
    }

    /**
     * Integer columns have no null branch: an int parameter cannot be null, and the schema marks
     * repayLevel as required, which is why every JSON path rejects a null for it.
     */
    public void realmSet$repayLevel(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            // The int widens to long for setLong with no loss; the getter narrows it back.
            row$realm.getTable().setLong(columnInfo.repayLevelIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Outside construction a value such as 0 is written like any other value; there is no
        // special case for zero.
        proxyState.getRow$realm().setLong(columnInfo.repayLevelIndex, value);
    }

    /**
     * Keeps the exact text it was written with; when filled from a JSONObject, a JSON number
     * arrives here as its string form because getString converts it.
     */
    @SuppressWarnings("cast")
    public String realmGet$unwindPrice() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unwindPriceIndex);
    }

    /**
     * A null argument clears the cell; an argument that is not null replaces it. During
     * construction either kind is dropped unless default values are accepted.
     */
    public void realmSet$unwindPrice(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.unwindPriceIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.unwindPriceIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.unwindPriceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.unwindPriceIndex, value);
    }

    /**
     * Returns the repayLock cell as a string, or null when the cell is null.
     */
    @SuppressWarnings("cast")
    public String realmGet$repayLock() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.repayLockIndex);
    }

    /**
     * Follows the shared two-phase pattern. The construction-phase write passes the row index
     * taken from the Row, so it lands on the same cell a later setString on the Row would update.
     */
    public void realmSet$repayLock(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.repayLockIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.repayLockIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.repayLockIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.repayLockIndex, value);
    }

    /**
     * Reads the cLoanIn column of the attached row; when the proxy came from copyOrUpdate's update
     * path, this is the existing row found by key_userId.
     */
    @SuppressWarnings("cast")
    public String realmGet$cLoanIn() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cLoanInIndex);
    }

    /**
     * Called with the source value by copy and update, which run after construction and so take
     * the direct-write branch; a null there clears the cell.
     */
    public void realmSet$cLoanIn(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.cLoanInIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.cLoanInIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cLoanInIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cLoanInIndex, value);
    }

    /**
     * Returns cLoanOut from the row; an unmanaged copy made by createDetachedCopy receives this
     * value at the moment of copying and does not follow later changes.
     */
    @SuppressWarnings("cast")
    public String realmGet$cLoanOut() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cLoanOutIndex);
    }

    /**
     * Null goes to setNull and any other value to setString; nothing here checks the string's
     * content or format.
     */
    public void realmSet$cLoanOut(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.cLoanOutIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.cLoanOutIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cLoanOutIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cLoanOutIndex, value);
    }

    /**
     * Returns the level cell; it is a string column, so any ordering done on the returned value is
     * textual.
     */
    @SuppressWarnings("cast")
    public String realmGet$level() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.levelIndex);
    }

    /**
     * Uses levelIndex, resolved by addColumnDetails("level"); if the table's column order differs,
     * only that stored index changes and this code does not.
     */
    public void realmSet$level(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.levelIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.levelIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.levelIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.levelIndex, value);
    }

    /**
     * Returns repayLeverShow as stored; insert leaves the cell untouched when the source value is
     * null, so a freshly inserted row may hold no value here.
     */
    @SuppressWarnings("cast")
    public String realmGet$repayLeverShow() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.repayLeverShowIndex);
    }

    /**
     * Same write rules as the other nullable strings; the construction branch never calls
     * checkIfValid, and only the later branch does.
     */
    public void realmSet$repayLeverShow(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.repayLeverShowIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.repayLeverShowIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.repayLeverShowIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.repayLeverShowIndex, value);
    }

    /**
     * Reads cAvailable; createOrUpdateUsingJsonObject changes this cell only when the JSON
     * contains the cAvailable key.
     */
    @SuppressWarnings("cast")
    public String realmGet$cAvailable() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cAvailableIndex);
    }

    /**
     * When createOrUpdateUsingJsonObject finds {"cAvailable": null}, this setter receives null and
     * clears the cell; when the key is missing it is not called at all.
     */
    public void realmSet$cAvailable(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.cAvailableIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.cAvailableIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cAvailableIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cAvailableIndex, value);
    }

    /**
     * Returns the fAvailable cell, read at the stored index fAvailableIndex.
     */
    @SuppressWarnings("cast")
    public String realmGet$fAvailable() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fAvailableIndex);
    }

    /**
     * During construction, writes only if defaults are accepted; afterwards the realm is validated
     * and the value, or null, is written directly.
     */
    public void realmSet$fAvailable(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.fAvailableIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.fAvailableIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fAvailableIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fAvailableIndex, value);
    }

    /**
     * Reads cFreeze; insertOrUpdate writes null into this cell when the source object holds null,
     * so an update can clear it.
     */
    @SuppressWarnings("cast")
    public String realmGet$cFreeze() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cFreezeIndex);
    }

    /**
     * Called by createUsingJsonStream only on a plain, unmanaged object, where the model class's
     * own setter applies; this proxy version runs only on managed rows.
     */
    public void realmSet$cFreeze(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.cFreezeIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.cFreezeIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cFreezeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cFreezeIndex, value);
    }

    /**
     * Returns fFreeze from the attached row; calling it on a proxy whose proxyState was never set
     * throws NullPointerException.
     */
    @SuppressWarnings("cast")
    public String realmGet$fFreeze() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fFreezeIndex);
    }

    /**
     * The branch order matters: the construction check comes first, so a value written during
     * construction skips checkIfValid entirely.
     */
    public void realmSet$fFreeze(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.fFreezeIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.fFreezeIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fFreezeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fFreezeIndex, value);
    }

    /**
     * Returns the cUnitTag text; nothing in this class ties it to cUnitDecimal, the two are
     * independent columns.
     */
    @SuppressWarnings("cast")
    public String realmGet$cUnitTag() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cUnitTagIndex);
    }

    /**
     * Writes cUnitTag using the same null-to-setNull rule; the schema leaves this column optional.
     */
    public void realmSet$cUnitTag(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.cUnitTagIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.cUnitTagIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cUnitTagIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cUnitTagIndex, value);
    }

    /**
     * Reads the cEnName cell; a JSON stream that omits the name leaves it as the new row's content
     * after copyToRealm.
     */
    @SuppressWarnings("cast")
    public String realmGet$cEnName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cEnNameIndex);
    }

    /**
     * Same two-phase rule; the flag true on the table call marks the write as a default, and the
     * Row call in the later branch takes no such flag.
     */
    public void realmSet$cEnName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.cEnNameIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.cEnNameIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cEnNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cEnNameIndex, value);
    }

    /**
     * Narrows the stored long to int, as realmGet$repayLevel does; with cells written by this
     * class no information is lost.
     */
    @SuppressWarnings("cast")
    public int realmGet$cUnitDecimal() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cUnitDecimalIndex);
    }

    /**
     * Required integer column: no null branch, and the JSON readers throw when they meet a null
     * for cUnitDecimal.
     */
    public void realmSet$cUnitDecimal(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            // Writes the default value only when defaults are accepted; a declined default leaves
            // the cell as the new row holds it.
            row$realm.getTable().setLong(columnInfo.cUnitDecimalIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cUnitDecimalIndex, value);
    }

    /**
     * Returns fUnitTag as stored, or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$fUnitTag() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fUnitTagIndex);
    }

    /**
     * Null clears the cell and any other value replaces it; outside construction the realm is
     * validated first.
     */
    public void realmSet$fUnitTag(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.fUnitTagIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.fUnitTagIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fUnitTagIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fUnitTagIndex, value);
    }

    /**
     * Reads fEnName at fEnNameIndex; the index is fixed when column info is built, so a schema
     * change needs new column info.
     */
    @SuppressWarnings("cast")
    public String realmGet$fEnName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fEnNameIndex);
    }

    /**
     * Same shape as the other nullable string setters; update passes the source's value straight
     * through, so a null on the source clears this cell.
     */
    public void realmSet$fEnName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.fEnNameIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.fEnNameIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fEnNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fEnNameIndex, value);
    }

    /**
     * Narrows the long cell to int; a long such as 4294967298 would come back as 2.
     */
    @SuppressWarnings("cast")
    public int realmGet$fUnitDecimal() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.fUnitDecimalIndex);
    }

    /**
     * Second required int besides repayLevel and cUnitDecimal; there is no null path, and JSON
     * null for fUnitDecimal throws before this setter is reached.
     */
    public void realmSet$fUnitDecimal(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.fUnitDecimalIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.fUnitDecimalIndex, value);
    }

    /**
     * Reads cCanLoanIn as text.
     */
    @SuppressWarnings("cast")
    public String realmGet$cCanLoanIn() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cCanLoanInIndex);
    }

    /**
     * Same two-phase write; in the construction branch, the acceptDefaultValue flag copied in
     * realm$injectObjectContext decides whether anything is written.
     */
    public void realmSet$cCanLoanIn(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.cCanLoanInIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.cCanLoanInIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cCanLoanInIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cCanLoanInIndex, value);
    }

    /**
     * Returns fCanLoanIn from the row, or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$fCanLoanIn() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fCanLoanInIndex);
    }

    /**
     * Writes fCanLoanIn; like every setter here except the primary key's, it may be called any
     * number of times after creation.
     */
    public void realmSet$fCanLoanIn(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.fCanLoanInIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.fCanLoanInIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fCanLoanInIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fCanLoanInIndex, value);
    }

    /**
     * Returns the cOverdraft cell unchanged.
     */
    @SuppressWarnings("cast")
    public String realmGet$cOverdraft() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cOverdraftIndex);
    }

    /**
     * Uses the shared pattern: construction-phase default writes through the table, later writes
     * through the Row after validation.
     */
    public void realmSet$cOverdraft(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.cOverdraftIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.cOverdraftIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cOverdraftIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cOverdraftIndex, value);
    }

    /**
     * Reads couldTransferOutCoin, stored as a string column, not a boolean.
     */
    @SuppressWarnings("cast")
    public String realmGet$couldTransferOutCoin() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.couldTransferOutCoinIndex);
    }

    /**
     * Since the column is a string, any text is accepted here, and a null value clears the cell.
     */
    public void realmSet$couldTransferOutCoin(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.couldTransferOutCoinIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.couldTransferOutCoinIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.couldTransferOutCoinIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.couldTransferOutCoinIndex, value);
    }

    /**
     * Returns couldTransferOutFiat as stored text.
     */
    @SuppressWarnings("cast")
    public String realmGet$couldTransferOutFiat() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.couldTransferOutFiatIndex);
    }

    /**
     * Same write rules as couldTransferOutCoin, but on its own index couldTransferOutFiatIndex;
     * the two never share a cell.
     */
    public void realmSet$couldTransferOutFiat(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.couldTransferOutFiatIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.couldTransferOutFiatIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.couldTransferOutFiatIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.couldTransferOutFiatIndex, value);
    }

    /**
     * Returns netConvertUSD as text; this class performs no conversion.
     */
    @SuppressWarnings("cast")
    public String realmGet$netConvertUSD() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.netConvertUSDIndex);
    }

    /**
     * Writes the value as given; nothing here links it to the other netConvert or totalConvert
     * columns.
     */
    public void realmSet$netConvertUSD(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.netConvertUSDIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.netConvertUSDIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.netConvertUSDIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.netConvertUSDIndex, value);
    }

    /**
     * Reads netConvertCNY at its own index.
     */
    @SuppressWarnings("cast")
    public String realmGet$netConvertCNY() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.netConvertCNYIndex);
    }

    /**
     * Shared two-phase pattern; outside construction, a failed checkIfValid leaves the cell
     * unchanged.
     */
    public void realmSet$netConvertCNY(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.netConvertCNYIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.netConvertCNYIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.netConvertCNYIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.netConvertCNYIndex, value);
    }

    /**
     * Returns totalConvertCNY as stored.
     */
    @SuppressWarnings("cast")
    public String realmGet$totalConvertCNY() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.totalConvertCNYIndex);
    }

    /**
     * Writes totalConvertCNY; null clears it.
     */
    public void realmSet$totalConvertCNY(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.totalConvertCNYIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.totalConvertCNYIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.totalConvertCNYIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.totalConvertCNYIndex, value);
    }

    /**
     * Returns totalConvertUSD as stored.
     */
    @SuppressWarnings("cast")
    public String realmGet$totalConvertUSD() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.totalConvertUSDIndex);
    }

    /**
     * Same construction-phase rule: values assigned before construction finishes are dropped
     * unless defaults are accepted.
     */
    public void realmSet$totalConvertUSD(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.totalConvertUSDIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.totalConvertUSDIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.totalConvertUSDIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.totalConvertUSDIndex, value);
    }

    /**
     * Reads loanInConvertCNY.
     */
    @SuppressWarnings("cast")
    public String realmGet$loanInConvertCNY() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.loanInConvertCNYIndex);
    }

    /**
     * Writes loanInConvertCNY through the table while under construction, and through the Row
     * afterwards.
     */
    public void realmSet$loanInConvertCNY(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.loanInConvertCNYIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.loanInConvertCNYIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.loanInConvertCNYIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.loanInConvertCNYIndex, value);
    }

    /**
     * Returns loanInConvertUSD, or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$loanInConvertUSD() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.loanInConvertUSDIndex);
    }

    /**
     * Writes loanInConvertUSD; null is written as a null cell rather than skipped, unlike in the
     * insert helpers.
     */
    public void realmSet$loanInConvertUSD(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.loanInConvertUSDIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.loanInConvertUSDIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.loanInConvertUSDIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.loanInConvertUSDIndex, value);
    }

    /**
     * Reads loanOutConvertCNY.
     */
    @SuppressWarnings("cast")
    public String realmGet$loanOutConvertCNY() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.loanOutConvertCNYIndex);
    }

    /**
     * Same write rules as the other nullable strings.
     */
    public void realmSet$loanOutConvertCNY(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.loanOutConvertCNYIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.loanOutConvertCNYIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.loanOutConvertCNYIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.loanOutConvertCNYIndex, value);
    }

    /**
     * Returns loanOutConvertUSD, the last of the 35 columns in schema order.
     */
    @SuppressWarnings("cast")
    public String realmGet$loanOutConvertUSD() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.loanOutConvertUSDIndex);
    }

    /**
     * Last setter in schema order; copy, update and createDetachedCopy all end with this property.
     */
    public void realmSet$loanOutConvertUSD(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.loanOutConvertUSDIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.loanOutConvertUSDIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.loanOutConvertUSDIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.loanOutConvertUSDIndex, value);
    }

    /**
     * Describes the table shape this class expects: 35 persisted properties and no computed ones,
     * in the same order as FIELD_NAMES. The three trailing flags of each call are, in order,
     * primary key, indexed and required.
     */
    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 35 persisted properties and 0 computed properties; the first count must agree with the
        // addPersistedProperty calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("LeverEntity", 35, 0);
        // The only primary key and the only indexed column; it is not required, so null is a legal
        // key, matching the null lookups in every write path.
        builder.addPersistedProperty("key_userId", RealmFieldType.STRING, true, true, false);
        // String properties are marked not required, so each of them accepts null.
        builder.addPersistedProperty("userId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("key", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fLoanIn", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fLoanOut", RealmFieldType.STRING, false, false, false);
        // Required integer: no null is allowed, which is why every JSON reader throws on a null
        // repayLevel.
        builder.addPersistedProperty("repayLevel", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("unwindPrice", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("repayLock", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("cLoanIn", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("cLoanOut", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("level", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("repayLeverShow", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("cAvailable", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fAvailable", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("cFreeze", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fFreeze", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("cUnitTag", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("cEnName", RealmFieldType.STRING, false, false, false);
        // Required like repayLevel; integers are the only required columns in this schema.
        builder.addPersistedProperty("cUnitDecimal", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("fUnitTag", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fEnName", RealmFieldType.STRING, false, false, false);
        // The third and last required integer column.
        builder.addPersistedProperty("fUnitDecimal", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("cCanLoanIn", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fCanLoanIn", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("cOverdraft", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("couldTransferOutCoin", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("couldTransferOutFiat", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("netConvertUSD", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("netConvertCNY", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("totalConvertCNY", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("totalConvertUSD", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("loanInConvertCNY", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("loanInConvertUSD", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("loanOutConvertCNY", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("loanOutConvertUSD", RealmFieldType.STRING, false, false, false);
        // Returns the finished schema object; it is stored in expectedObjectSchemaInfo and shared
        // from then on.
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load instead of building a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column info on each call, resolving indices against the schema passed in.
     */
    public static LeverEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LeverEntityColumnInfo(schemaInfo);
    }

    /**
     * The table's model name; the column-info constructor looks up the same string.
     */
    public static String getSimpleClassName() {
        return "LeverEntity";
    }

    /**
     * Returns the unmodifiable list built in the static block.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed LeverEntity from a JSONObject. With update set, an existing row
     * whose key_userId matches is wrapped in a proxy; otherwise a new row is created with that
     * key. After that, only the properties the JSON contains are written through the proxy's
     * setters, so on an update every key the JSON omits keeps its old value.
     */
    @SuppressWarnings("cast")
    public static com.synerel.sibi.entity.LeverEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field is excluded; this empty list is handed to createObjectInternal below.
        final List<String> excludeFields = Collections.emptyList();
        com.synerel.sibi.entity.LeverEntity obj = null;
        // The lookup happens only when updating; without update, a key already in the table goes
        // straight on to createObjectInternal.
        if (update) {
            Table table = realm.getTable(com.synerel.sibi.entity.LeverEntity.class);
            // Column info comes from the Realm's schema, so the key index matches the table
            // actually opened.
            LeverEntityColumnInfo columnInfo = (LeverEntityColumnInfo) realm.getSchema().getColumnInfo(com.synerel.sibi.entity.LeverEntity.class);
            long pkColumnIndex = columnInfo.key_userIdIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for an explicit null and for a missing key, so a JSON
            // object without key_userId searches for the row whose key is null; only when no such
            // row exists does the missing key reach the exception below.
            if (json.isNull("key_userId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                // getString also accepts a number and returns its text, so {"key_userId": 12}
                // looks up the key "12".
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("key_userId"));
            }
            // Table.NO_MATCH means no row holds this key; obj stays null and the creation branch
            // below runs.
            if (rowIndex != Table.NO_MATCH) {
                // The proxy constructor takes its realm, row and column info from this
                // thread-local context, so the context is filled right before the proxy is
                // created.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.synerel.sibi.entity.LeverEntity.class), false, Collections.<String> emptyList());
                    // realm$injectObjectContext reads the context during this construction, before
                    // the constructor body calls setConstructionFinished.
                    obj = new io.realm.LeverEntityRealmProxy();
                } finally {
                    // Clearing in finally means a failed construction cannot leave this row in the
                    // context for the next proxy created on this thread.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; a new row is created with the key taken
        // from the JSON.
        if (obj == null) {
            // has is true only for a key that is present, null or not, so this check separates an
            // explicit null key from a missing one.
            if (json.has("key_userId")) {
                if (json.isNull("key_userId")) {
                    // An explicit JSON null creates a row whose primary key is null, which the
                    // schema permits.
                    obj = (io.realm.LeverEntityRealmProxy) realm.createObjectInternal(com.synerel.sibi.entity.LeverEntity.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.LeverEntityRealmProxy) realm.createObjectInternal(com.synerel.sibi.entity.LeverEntity.class, json.getString("key_userId"), true, excludeFields);
                }
            } else {
                // Without a primary key there is no row to create, so the call fails before any
                // property is written.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key_userId'.");
            }
        }
        // Every remaining write goes through the interface setters; construction has finished, so
        // each one validates the realm and writes the row directly.
        final LeverEntityRealmProxyInterface objProxy = (LeverEntityRealmProxyInterface) obj;
        // Each block has the same shape: a missing key is skipped, an explicit null clears the
        // nullable column, and any other value is written as the text getString returns.
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                objProxy.realmSet$userId(null);
            } else {
                objProxy.realmSet$userId((String) json.getString("userId"));
            }
        }
        // key is written like any other property; only key_userId decides which row is targeted.
        if (json.has("key")) {
            if (json.isNull("key")) {
                objProxy.realmSet$key(null);
            } else {
                objProxy.realmSet$key((String) json.getString("key"));
            }
        }
        if (json.has("fLoanIn")) {
            if (json.isNull("fLoanIn")) {
                objProxy.realmSet$fLoanIn(null);
            } else {
                objProxy.realmSet$fLoanIn((String) json.getString("fLoanIn"));
            }
        }
        if (json.has("fLoanOut")) {
            if (json.isNull("fLoanOut")) {
                objProxy.realmSet$fLoanOut(null);
            } else {
                objProxy.realmSet$fLoanOut((String) json.getString("fLoanOut"));
            }
        }
        // repayLevel is a required int column, so a JSON null cannot be stored and the call
        // throws; this method does not undo properties it has already written.
        if (json.has("repayLevel")) {
            if (json.isNull("repayLevel")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'repayLevel' to null.");
            } else {
                // getInt accepts numbers and numeric strings: 2.9 becomes 2 by truncation, and
                // text that is not a number raises JSONException.
                objProxy.realmSet$repayLevel((int) json.getInt("repayLevel"));
            }
        }
        if (json.has("unwindPrice")) {
            if (json.isNull("unwindPrice")) {
                objProxy.realmSet$unwindPrice(null);
            } else {
                objProxy.realmSet$unwindPrice((String) json.getString("unwindPrice"));
            }
        }
        if (json.has("repayLock")) {
            if (json.isNull("repayLock")) {
                objProxy.realmSet$repayLock(null);
            } else {
                objProxy.realmSet$repayLock((String) json.getString("repayLock"));
            }
        }
        if (json.has("cLoanIn")) {
            if (json.isNull("cLoanIn")) {
                objProxy.realmSet$cLoanIn(null);
            } else {
                objProxy.realmSet$cLoanIn((String) json.getString("cLoanIn"));
            }
        }
        if (json.has("cLoanOut")) {
            if (json.isNull("cLoanOut")) {
                objProxy.realmSet$cLoanOut(null);
            } else {
                objProxy.realmSet$cLoanOut((String) json.getString("cLoanOut"));
            }
        }
        if (json.has("level")) {
            if (json.isNull("level")) {
                objProxy.realmSet$level(null);
            } else {
                objProxy.realmSet$level((String) json.getString("level"));
            }
        }
        if (json.has("repayLeverShow")) {
            if (json.isNull("repayLeverShow")) {
                objProxy.realmSet$repayLeverShow(null);
            } else {
                objProxy.realmSet$repayLeverShow((String) json.getString("repayLeverShow"));
            }
        }
        if (json.has("cAvailable")) {
            if (json.isNull("cAvailable")) {
                objProxy.realmSet$cAvailable(null);
            } else {
                objProxy.realmSet$cAvailable((String) json.getString("cAvailable"));
            }
        }
        if (json.has("fAvailable")) {
            if (json.isNull("fAvailable")) {
                objProxy.realmSet$fAvailable(null);
            } else {
                objProxy.realmSet$fAvailable((String) json.getString("fAvailable"));
            }
        }
        if (json.has("cFreeze")) {
            if (json.isNull("cFreeze")) {
                objProxy.realmSet$cFreeze(null);
            } else {
                objProxy.realmSet$cFreeze((String) json.getString("cFreeze"));
            }
        }
        if (json.has("fFreeze")) {
            if (json.isNull("fFreeze")) {
                objProxy.realmSet$fFreeze(null);
            } else {
                objProxy.realmSet$fFreeze((String) json.getString("fFreeze"));
            }
        }
        if (json.has("cUnitTag")) {
            if (json.isNull("cUnitTag")) {
                objProxy.realmSet$cUnitTag(null);
            } else {
                objProxy.realmSet$cUnitTag((String) json.getString("cUnitTag"));
            }
        }
        if (json.has("cEnName")) {
            if (json.isNull("cEnName")) {
                objProxy.realmSet$cEnName(null);
            } else {
                objProxy.realmSet$cEnName((String) json.getString("cEnName"));
            }
        }
        // Same rule as repayLevel: null is rejected because cUnitDecimal is required.
        if (json.has("cUnitDecimal")) {
            if (json.isNull("cUnitDecimal")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cUnitDecimal' to null.");
            } else {
                objProxy.realmSet$cUnitDecimal((int) json.getInt("cUnitDecimal"));
            }
        }
        if (json.has("fUnitTag")) {
            if (json.isNull("fUnitTag")) {
                objProxy.realmSet$fUnitTag(null);
            } else {
                objProxy.realmSet$fUnitTag((String) json.getString("fUnitTag"));
            }
        }
        if (json.has("fEnName")) {
            if (json.isNull("fEnName")) {
                objProxy.realmSet$fEnName(null);
            } else {
                objProxy.realmSet$fEnName((String) json.getString("fEnName"));
            }
        }
        // Third required int; the same truncation applies, so "4.7" would be stored as 4.
        if (json.has("fUnitDecimal")) {
            if (json.isNull("fUnitDecimal")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fUnitDecimal' to null.");
            } else {
                objProxy.realmSet$fUnitDecimal((int) json.getInt("fUnitDecimal"));
            }
        }
        if (json.has("cCanLoanIn")) {
            if (json.isNull("cCanLoanIn")) {
                objProxy.realmSet$cCanLoanIn(null);
            } else {
                objProxy.realmSet$cCanLoanIn((String) json.getString("cCanLoanIn"));
            }
        }
        if (json.has("fCanLoanIn")) {
            if (json.isNull("fCanLoanIn")) {
                objProxy.realmSet$fCanLoanIn(null);
            } else {
                objProxy.realmSet$fCanLoanIn((String) json.getString("fCanLoanIn"));
            }
        }
        if (json.has("cOverdraft")) {
            if (json.isNull("cOverdraft")) {
                objProxy.realmSet$cOverdraft(null);
            } else {
                objProxy.realmSet$cOverdraft((String) json.getString("cOverdraft"));
            }
        }
        if (json.has("couldTransferOutCoin")) {
            if (json.isNull("couldTransferOutCoin")) {
                objProxy.realmSet$couldTransferOutCoin(null);
            } else {
                objProxy.realmSet$couldTransferOutCoin((String) json.getString("couldTransferOutCoin"));
            }
        }
        if (json.has("couldTransferOutFiat")) {
            if (json.isNull("couldTransferOutFiat")) {
                objProxy.realmSet$couldTransferOutFiat(null);
            } else {
                objProxy.realmSet$couldTransferOutFiat((String) json.getString("couldTransferOutFiat"));
            }
        }
        if (json.has("netConvertUSD")) {
            if (json.isNull("netConvertUSD")) {
                objProxy.realmSet$netConvertUSD(null);
            } else {
                objProxy.realmSet$netConvertUSD((String) json.getString("netConvertUSD"));
            }
        }
        if (json.has("netConvertCNY")) {
            if (json.isNull("netConvertCNY")) {
                objProxy.realmSet$netConvertCNY(null);
            } else {
                objProxy.realmSet$netConvertCNY((String) json.getString("netConvertCNY"));
            }
        }
        if (json.has("totalConvertCNY")) {
            if (json.isNull("totalConvertCNY")) {
                objProxy.realmSet$totalConvertCNY(null);
            } else {
                objProxy.realmSet$totalConvertCNY((String) json.getString("totalConvertCNY"));
            }
        }
        if (json.has("totalConvertUSD")) {
            if (json.isNull("totalConvertUSD")) {
                objProxy.realmSet$totalConvertUSD(null);
            } else {
                objProxy.realmSet$totalConvertUSD((String) json.getString("totalConvertUSD"));
            }
        }
        if (json.has("loanInConvertCNY")) {
            if (json.isNull("loanInConvertCNY")) {
                objProxy.realmSet$loanInConvertCNY(null);
            } else {
                objProxy.realmSet$loanInConvertCNY((String) json.getString("loanInConvertCNY"));
            }
        }
        if (json.has("loanInConvertUSD")) {
            if (json.isNull("loanInConvertUSD")) {
                objProxy.realmSet$loanInConvertUSD(null);
            } else {
                objProxy.realmSet$loanInConvertUSD((String) json.getString("loanInConvertUSD"));
            }
        }
        if (json.has("loanOutConvertCNY")) {
            if (json.isNull("loanOutConvertCNY")) {
                objProxy.realmSet$loanOutConvertCNY(null);
            } else {
                objProxy.realmSet$loanOutConvertCNY((String) json.getString("loanOutConvertCNY"));
            }
        }
        if (json.has("loanOutConvertUSD")) {
            if (json.isNull("loanOutConvertUSD")) {
                objProxy.realmSet$loanOutConvertUSD(null);
            } else {
                objProxy.realmSet$loanOutConvertUSD((String) json.getString("loanOutConvertUSD"));
            }
        }
        // Returns the managed proxy, either the one wrapping the matched row or the newly created
        // one.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged LeverEntity and then copies it
     * into the Realm with copyToRealm. Unlike the JSONObject variant it has no update mode. The
     * object is built in memory first, so nothing reaches the database until the whole object has
     * been read and the key check has passed.
     */
    @SuppressWarnings("cast")
    public static com.synerel.sibi.entity.LeverEntity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Records whether key_userId appeared at all; the check runs only after the closing brace,
        // so a missing key is found only once every other property has been consumed.
        boolean jsonHasPrimaryKey = false;
        // A plain model instance, not a proxy: the setters below act on Java fields through the
        // model class's own implementation.
        final com.synerel.sibi.entity.LeverEntity obj = new com.synerel.sibi.entity.LeverEntity();
        // The cast requires the model class to implement LeverEntityRealmProxyInterface; otherwise
        // ClassCastException is thrown before anything is read.
        final LeverEntityRealmProxyInterface objProxy = (LeverEntityRealmProxyInterface) obj;
        // Expects the stream to be positioned at the start of an object; JsonReader throws if the
        // next token is not one.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Names are matched one after another; a name that matches none of them falls through
            // to skipValue at the end of the chain.
            if (name.equals("key_userId")) {
                // peek distinguishes null from a value, so nextString is never called on a null
                // token, which JsonReader would reject.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$key_userId((String) reader.nextString());
                } else {
                    // The null token is consumed with skipValue, so the next nextName call finds a
                    // name rather than the leftover null.
                    reader.skipValue();
                    objProxy.realmSet$key_userId(null);
                }
                // Set even for a null key, so {"key_userId": null} counts as having the key and
                // leads to a row whose primary key is null.
                jsonHasPrimaryKey = true;
            } else if (name.equals("userId")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextString also returns a number token in its text form, so a numeric userId
                    // is stored as that text.
                    objProxy.realmSet$userId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$userId(null);
                }
            } else if (name.equals("key")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$key((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$key(null);
                }
            } else if (name.equals("fLoanIn")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fLoanIn((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fLoanIn(null);
                }
            } else if (name.equals("fLoanOut")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fLoanOut((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fLoanOut(null);
                }
            } else if (name.equals("repayLevel")) {
                // For required int fields the test is the other way round: null is the error case.
                if (reader.peek() == JsonToken.NULL) {
                    // The null is consumed before throwing, leaving the reader past the value; the
                    // partly filled object is not copied into the Realm.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'repayLevel' to null.");
                } else {
                    // nextInt also parses a string token such as "7"; a value that is not numeric
                    // or does not fit an int throws.
                    objProxy.realmSet$repayLevel((int) reader.nextInt());
                }
            } else if (name.equals("unwindPrice")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$unwindPrice((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$unwindPrice(null);
                }
            } else if (name.equals("repayLock")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$repayLock((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$repayLock(null);
                }
            } else if (name.equals("cLoanIn")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cLoanIn((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cLoanIn(null);
                }
            } else if (name.equals("cLoanOut")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cLoanOut((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cLoanOut(null);
                }
            } else if (name.equals("level")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$level((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$level(null);
                }
            } else if (name.equals("repayLeverShow")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$repayLeverShow((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$repayLeverShow(null);
                }
            } else if (name.equals("cAvailable")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cAvailable((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cAvailable(null);
                }
            } else if (name.equals("fAvailable")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fAvailable((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fAvailable(null);
                }
            } else if (name.equals("cFreeze")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cFreeze((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cFreeze(null);
                }
            } else if (name.equals("fFreeze")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fFreeze((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fFreeze(null);
                }
            } else if (name.equals("cUnitTag")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cUnitTag((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cUnitTag(null);
                }
            } else if (name.equals("cEnName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cEnName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cEnName(null);
                }
            } else if (name.equals("cUnitDecimal")) {
                // Same null handling as repayLevel, for the required cUnitDecimal.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cUnitDecimal' to null.");
                } else {
                    objProxy.realmSet$cUnitDecimal((int) reader.nextInt());
                }
            } else if (name.equals("fUnitTag")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fUnitTag((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fUnitTag(null);
                }
            } else if (name.equals("fEnName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fEnName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fEnName(null);
                }
            } else if (name.equals("fUnitDecimal")) {
                // Same null handling, for the required fUnitDecimal.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fUnitDecimal' to null.");
                } else {
                    objProxy.realmSet$fUnitDecimal((int) reader.nextInt());
                }
            } else if (name.equals("cCanLoanIn")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cCanLoanIn((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cCanLoanIn(null);
                }
            } else if (name.equals("fCanLoanIn")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fCanLoanIn((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fCanLoanIn(null);
                }
            } else if (name.equals("cOverdraft")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cOverdraft((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cOverdraft(null);
                }
            } else if (name.equals("couldTransferOutCoin")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$couldTransferOutCoin((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$couldTransferOutCoin(null);
                }
            } else if (name.equals("couldTransferOutFiat")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$couldTransferOutFiat((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$couldTransferOutFiat(null);
                }
            } else if (name.equals("netConvertUSD")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$netConvertUSD((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$netConvertUSD(null);
                }
            } else if (name.equals("netConvertCNY")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$netConvertCNY((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$netConvertCNY(null);
                }
            } else if (name.equals("totalConvertCNY")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$totalConvertCNY((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$totalConvertCNY(null);
                }
            } else if (name.equals("totalConvertUSD")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$totalConvertUSD((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$totalConvertUSD(null);
                }
            } else if (name.equals("loanInConvertCNY")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$loanInConvertCNY((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$loanInConvertCNY(null);
                }
            } else if (name.equals("loanInConvertUSD")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$loanInConvertUSD((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$loanInConvertUSD(null);
                }
            } else if (name.equals("loanOutConvertCNY")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$loanOutConvertCNY((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$loanOutConvertCNY(null);
                }
            } else if (name.equals("loanOutConvertUSD")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$loanOutConvertUSD((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$loanOutConvertUSD(null);
                }
            } else {
                // Unknown properties are skipped along with any nested object or array, so extra
                // fields in the JSON do not stop parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace; trailing content in the stream is left for the caller.
        reader.endObject();
        // Checked after the whole object is read; {} or any object lacking key_userId ends here
        // and nothing is stored.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key_userId'.");
        }
        // The row is created only here, by copying the unmanaged object into the Realm.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the managed counterpart of object. A proxy already managed by a Realm at the same
     * path on this thread is returned unchanged; otherwise the cache is consulted, then with
     * update set the row with the same key_userId is wrapped and overwritten by update, and in
     * every other case copy creates a new row.
     */
    public static com.synerel.sibi.entity.LeverEntity copyOrUpdate(Realm realm, com.synerel.sibi.entity.LeverEntity object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // proxyState is read only after the instanceof check, and a proxy whose realm is null is
        // treated like a plain object.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Managed objects may not cross threads, so a proxy from another thread's Realm is
            // rejected before any lookup.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // The same file path means the object already belongs to this Realm, so no copy is
            // made; a different path on the same thread falls through and is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results for one copy operation; a hit
        // means this object was already handled, so it is not copied twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.synerel.sibi.entity.LeverEntity) cachedRealmObject;
        } else {
            com.synerel.sibi.entity.LeverEntity realmObject = null;
            // canUpdate starts from the caller's flag and drops to false when no row has this key,
            // which sends the object to copy instead.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(com.synerel.sibi.entity.LeverEntity.class);
                LeverEntityColumnInfo columnInfo = (LeverEntityColumnInfo) realm.getSchema().getColumnInfo(com.synerel.sibi.entity.LeverEntity.class);
                long pkColumnIndex = columnInfo.key_userIdIndex;
                long rowIndex = Table.NO_MATCH;
                // The key is read through the interface, which works both for plain model objects
                // and for proxies from another Realm.
                Object value = ((LeverEntityRealmProxyInterface) object).realmGet$key_userId();
                if (value == null) {
                    // A null key matches the row whose key is null, if there is one.
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, (String)value);
                }
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        // Fills the thread-local context so the proxy created on the next line
                        // attaches to the matched row.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.synerel.sibi.entity.LeverEntity.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.LeverEntityRealmProxy();
                        // Cached before update runs, so a later occurrence of the same source
                        // object returns this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        // Cleared even when construction throws, leaving the context empty for
                        // later proxies on this thread.
                        objectContext.clear();
                    }
                } else {
                    // No existing row for this key, so the object is created fresh.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                // update overwrites every column except the key with the source's values, nulls
                // included.
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the source's key_userId and copies each other property into it.
     * The cache entry is written before the properties, so a repeated source object maps to this
     * same row. This method does not look for an existing row with the same key; that case is left
     * to createObjectInternal.
     */
    public static com.synerel.sibi.entity.LeverEntity copy(Realm realm, com.synerel.sibi.entity.LeverEntity newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.synerel.sibi.entity.LeverEntity) cachedRealmObject;
        } else {
            // The primary key is passed when the row is created, because the key setter refuses
            // any change once construction is over.
            com.synerel.sibi.entity.LeverEntity realmObject = realm.createObjectInternal(com.synerel.sibi.entity.LeverEntity.class, ((LeverEntityRealmProxyInterface) newObject).realmGet$key_userId(), false, Collections.<String>emptyList());
            // Registered before the properties are copied, so a repeat of this source found
            // through the cache resolves to this row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            LeverEntityRealmProxyInterface realmObjectSource = (LeverEntityRealmProxyInterface) newObject;
            LeverEntityRealmProxyInterface realmObjectCopy = (LeverEntityRealmProxyInterface) realmObject;
            // Each line reads from the source with its getter and writes through the managed
            // setter; key_userId is left out because it was fixed at creation.
            realmObjectCopy.realmSet$userId(realmObjectSource.realmGet$userId());
            realmObjectCopy.realmSet$key(realmObjectSource.realmGet$key());
            realmObjectCopy.realmSet$fLoanIn(realmObjectSource.realmGet$fLoanIn());
            realmObjectCopy.realmSet$fLoanOut(realmObjectSource.realmGet$fLoanOut());
            // An int copies across with its value; 0 on the source becomes 0 in the row, since an
            // int has no missing state.
            realmObjectCopy.realmSet$repayLevel(realmObjectSource.realmGet$repayLevel());
            realmObjectCopy.realmSet$unwindPrice(realmObjectSource.realmGet$unwindPrice());
            realmObjectCopy.realmSet$repayLock(realmObjectSource.realmGet$repayLock());
            realmObjectCopy.realmSet$cLoanIn(realmObjectSource.realmGet$cLoanIn());
            realmObjectCopy.realmSet$cLoanOut(realmObjectSource.realmGet$cLoanOut());
            realmObjectCopy.realmSet$level(realmObjectSource.realmGet$level());
            realmObjectCopy.realmSet$repayLeverShow(realmObjectSource.realmGet$repayLeverShow());
            realmObjectCopy.realmSet$cAvailable(realmObjectSource.realmGet$cAvailable());
            realmObjectCopy.realmSet$fAvailable(realmObjectSource.realmGet$fAvailable());
            realmObjectCopy.realmSet$cFreeze(realmObjectSource.realmGet$cFreeze());
            realmObjectCopy.realmSet$fFreeze(realmObjectSource.realmGet$fFreeze());
            realmObjectCopy.realmSet$cUnitTag(realmObjectSource.realmGet$cUnitTag());
            realmObjectCopy.realmSet$cEnName(realmObjectSource.realmGet$cEnName());
            realmObjectCopy.realmSet$cUnitDecimal(realmObjectSource.realmGet$cUnitDecimal());
            realmObjectCopy.realmSet$fUnitTag(realmObjectSource.realmGet$fUnitTag());
            realmObjectCopy.realmSet$fEnName(realmObjectSource.realmGet$fEnName());
            realmObjectCopy.realmSet$fUnitDecimal(realmObjectSource.realmGet$fUnitDecimal());
            realmObjectCopy.realmSet$cCanLoanIn(realmObjectSource.realmGet$cCanLoanIn());
            realmObjectCopy.realmSet$fCanLoanIn(realmObjectSource.realmGet$fCanLoanIn());
            realmObjectCopy.realmSet$cOverdraft(realmObjectSource.realmGet$cOverdraft());
            realmObjectCopy.realmSet$couldTransferOutCoin(realmObjectSource.realmGet$couldTransferOutCoin());
            realmObjectCopy.realmSet$couldTransferOutFiat(realmObjectSource.realmGet$couldTransferOutFiat());
            realmObjectCopy.realmSet$netConvertUSD(realmObjectSource.realmGet$netConvertUSD());
            realmObjectCopy.realmSet$netConvertCNY(realmObjectSource.realmGet$netConvertCNY());
            realmObjectCopy.realmSet$totalConvertCNY(realmObjectSource.realmGet$totalConvertCNY());
            realmObjectCopy.realmSet$totalConvertUSD(realmObjectSource.realmGet$totalConvertUSD());
            realmObjectCopy.realmSet$loanInConvertCNY(realmObjectSource.realmGet$loanInConvertCNY());
            realmObjectCopy.realmSet$loanInConvertUSD(realmObjectSource.realmGet$loanInConvertUSD());
            realmObjectCopy.realmSet$loanOutConvertCNY(realmObjectSource.realmGet$loanOutConvertCNY());
            realmObjectCopy.realmSet$loanOutConvertUSD(realmObjectSource.realmGet$loanOutConvertUSD());
            return realmObject;
        }
    }

    /**
     * Writes object as a new row and returns its row index; unlike copy it creates no proxy and
     * writes through native table calls. A duplicate key_userId throws, and null property values
     * are not written, so those cells keep whatever the new row holds.
     */
    public static long insert(Realm realm, com.synerel.sibi.entity.LeverEntity object, Map<RealmModel,Long> cache) {
        // An object already managed at this same Realm path is not inserted again; its existing
        // row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.synerel.sibi.entity.LeverEntity.class);
        // The native pointer is read once and reused for every write in this method.
        long tableNativePtr = table.getNativePtr();
        LeverEntityColumnInfo columnInfo = (LeverEntityColumnInfo) realm.getSchema().getColumnInfo(com.synerel.sibi.entity.LeverEntity.class);
        long pkColumnIndex = columnInfo.key_userIdIndex;
        long rowIndex = Table.NO_MATCH;
        // Typed as Object so the same value can go to the null lookup, the string lookup or
        // createRowWithPrimaryKey.
        Object primaryKeyValue = ((LeverEntityRealmProxyInterface) object).realmGet$key_userId();
        if (primaryKeyValue == null) {
            // A null key is searched with the null lookup, since a string search is given the
            // key's string value.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // A found row is an error for insert: throwDuplicatePrimaryKeyException is called with the
        // key, and a new row is created only when none matched.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the row for this object so the bulk variant can skip it if it comes up again.
        cache.put(object, rowIndex);
        String realmGet$userId = ((LeverEntityRealmProxyInterface)object).realmGet$userId();
        // Null strings are skipped rather than written as null; this is the difference from
        // insertOrUpdate.
        if (realmGet$userId != null) {
            // The final false marks the write as a regular value, not a default.
            Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
        }
        String realmGet$key = ((LeverEntityRealmProxyInterface)object).realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
        }
        String realmGet$fLoanIn = ((LeverEntityRealmProxyInterface)object).realmGet$fLoanIn();
        if (realmGet$fLoanIn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fLoanInIndex, rowIndex, realmGet$fLoanIn, false);
        }
        String realmGet$fLoanOut = ((LeverEntityRealmProxyInterface)object).realmGet$fLoanOut();
        if (realmGet$fLoanOut != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fLoanOutIndex, rowIndex, realmGet$fLoanOut, false);
        }
        // Int columns are written without a check; an int read from the object cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.repayLevelIndex, rowIndex, ((LeverEntityRealmProxyInterface)object).realmGet$repayLevel(), false);
        String realmGet$unwindPrice = ((LeverEntityRealmProxyInterface)object).realmGet$unwindPrice();
        if (realmGet$unwindPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unwindPriceIndex, rowIndex, realmGet$unwindPrice, false);
        }
        String realmGet$repayLock = ((LeverEntityRealmProxyInterface)object).realmGet$repayLock();
        if (realmGet$repayLock != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.repayLockIndex, rowIndex, realmGet$repayLock, false);
        }
        String realmGet$cLoanIn = ((LeverEntityRealmProxyInterface)object).realmGet$cLoanIn();
        if (realmGet$cLoanIn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cLoanInIndex, rowIndex, realmGet$cLoanIn, false);
        }
        String realmGet$cLoanOut = ((LeverEntityRealmProxyInterface)object).realmGet$cLoanOut();
        if (realmGet$cLoanOut != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cLoanOutIndex, rowIndex, realmGet$cLoanOut, false);
        }
        String realmGet$level = ((LeverEntityRealmProxyInterface)object).realmGet$level();
        if (realmGet$level != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.levelIndex, rowIndex, realmGet$level, false);
        }
        String realmGet$repayLeverShow = ((LeverEntityRealmProxyInterface)object).realmGet$repayLeverShow();
        if (realmGet$repayLeverShow != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.repayLeverShowIndex, rowIndex, realmGet$repayLeverShow, false);
        }
        String realmGet$cAvailable = ((LeverEntityRealmProxyInterface)object).realmGet$cAvailable();
        if (realmGet$cAvailable != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cAvailableIndex, rowIndex, realmGet$cAvailable, false);
        }
        String realmGet$fAvailable = ((LeverEntityRealmProxyInterface)object).realmGet$fAvailable();
        if (realmGet$fAvailable != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fAvailableIndex, rowIndex, realmGet$fAvailable, false);
        }
        String realmGet$cFreeze = ((LeverEntityRealmProxyInterface)object).realmGet$cFreeze();
        if (realmGet$cFreeze != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cFreezeIndex, rowIndex, realmGet$cFreeze, false);
        }
        String realmGet$fFreeze = ((LeverEntityRealmProxyInterface)object).realmGet$fFreeze();
        if (realmGet$fFreeze != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fFreezeIndex, rowIndex, realmGet$fFreeze, false);
        }
        String realmGet$cUnitTag = ((LeverEntityRealmProxyInterface)object).realmGet$cUnitTag();
        if (realmGet$cUnitTag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cUnitTagIndex, rowIndex, realmGet$cUnitTag, false);
        }
        String realmGet$cEnName = ((LeverEntityRealmProxyInterface)object).realmGet$cEnName();
        if (realmGet$cEnName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cEnNameIndex, rowIndex, realmGet$cEnName, false);
        }
        // Written even when the value is 0, so the column ends up with exactly the object's value.
        Table.nativeSetLong(tableNativePtr, columnInfo.cUnitDecimalIndex, rowIndex, ((LeverEntityRealmProxyInterface)object).realmGet$cUnitDecimal(), false);
        String realmGet$fUnitTag = ((LeverEntityRealmProxyInterface)object).realmGet$fUnitTag();
        if (realmGet$fUnitTag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fUnitTagIndex, rowIndex, realmGet$fUnitTag, false);
        }
        String realmGet$fEnName = ((LeverEntityRealmProxyInterface)object).realmGet$fEnName();
        if (realmGet$fEnName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fEnNameIndex, rowIndex, realmGet$fEnName, false);
        }
        // Last required int; like the other two, it is written unconditionally.
        Table.nativeSetLong(tableNativePtr, columnInfo.fUnitDecimalIndex, rowIndex, ((LeverEntityRealmProxyInterface)object).realmGet$fUnitDecimal(), false);
        String realmGet$cCanLoanIn = ((LeverEntityRealmProxyInterface)object).realmGet$cCanLoanIn();
        if (realmGet$cCanLoanIn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cCanLoanInIndex, rowIndex, realmGet$cCanLoanIn, false);
        }
        String realmGet$fCanLoanIn = ((LeverEntityRealmProxyInterface)object).realmGet$fCanLoanIn();
        if (realmGet$fCanLoanIn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fCanLoanInIndex, rowIndex, realmGet$fCanLoanIn, false);
        }
        String realmGet$cOverdraft = ((LeverEntityRealmProxyInterface)object).realmGet$cOverdraft();
        if (realmGet$cOverdraft != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cOverdraftIndex, rowIndex, realmGet$cOverdraft, false);
        }
        String realmGet$couldTransferOutCoin = ((LeverEntityRealmProxyInterface)object).realmGet$couldTransferOutCoin();
        if (realmGet$couldTransferOutCoin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.couldTransferOutCoinIndex, rowIndex, realmGet$couldTransferOutCoin, false);
        }
        String realmGet$couldTransferOutFiat = ((LeverEntityRealmProxyInterface)object).realmGet$couldTransferOutFiat();
        if (realmGet$couldTransferOutFiat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.couldTransferOutFiatIndex, rowIndex, realmGet$couldTransferOutFiat, false);
        }
        String realmGet$netConvertUSD = ((LeverEntityRealmProxyInterface)object).realmGet$netConvertUSD();
        if (realmGet$netConvertUSD != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.netConvertUSDIndex, rowIndex, realmGet$netConvertUSD, false);
        }
        String realmGet$netConvertCNY = ((LeverEntityRealmProxyInterface)object).realmGet$netConvertCNY();
        if (realmGet$netConvertCNY != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.netConvertCNYIndex, rowIndex, realmGet$netConvertCNY, false);
        }
        String realmGet$totalConvertCNY = ((LeverEntityRealmProxyInterface)object).realmGet$totalConvertCNY();
        if (realmGet$totalConvertCNY != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalConvertCNYIndex, rowIndex, realmGet$totalConvertCNY, false);
        }
        String realmGet$totalConvertUSD = ((LeverEntityRealmProxyInterface)object).realmGet$totalConvertUSD();
        if (realmGet$totalConvertUSD != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalConvertUSDIndex, rowIndex, realmGet$totalConvertUSD, false);
        }
        String realmGet$loanInConvertCNY = ((LeverEntityRealmProxyInterface)object).realmGet$loanInConvertCNY();
        if (realmGet$loanInConvertCNY != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loanInConvertCNYIndex, rowIndex, realmGet$loanInConvertCNY, false);
        }
        String realmGet$loanInConvertUSD = ((LeverEntityRealmProxyInterface)object).realmGet$loanInConvertUSD();
        if (realmGet$loanInConvertUSD != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loanInConvertUSDIndex, rowIndex, realmGet$loanInConvertUSD, false);
        }
        String realmGet$loanOutConvertCNY = ((LeverEntityRealmProxyInterface)object).realmGet$loanOutConvertCNY();
        if (realmGet$loanOutConvertCNY != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loanOutConvertCNYIndex, rowIndex, realmGet$loanOutConvertCNY, false);
        }
        String realmGet$loanOutConvertUSD = ((LeverEntityRealmProxyInterface)object).realmGet$loanOutConvertUSD();
        if (realmGet$loanOutConvertUSD != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loanOutConvertUSDIndex, rowIndex, realmGet$loanOutConvertUSD, false);
        }
        // Returns the index of the row just created; a duplicate key never gets here because the
        // exception above ends the method.
        return rowIndex;
    }

    /**
     * Inserts each object from the iterator, reading the table, native pointer and column info
     * once for the whole batch. Objects already in the cache are skipped, which covers repeats
     * within the iterator, and managed objects from the same Realm path are only recorded with
     * their existing row index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.synerel.sibi.entity.LeverEntity.class);
        long tableNativePtr = table.getNativePtr();
        LeverEntityColumnInfo columnInfo = (LeverEntityColumnInfo) realm.getSchema().getColumnInfo(com.synerel.sibi.entity.LeverEntity.class);
        long pkColumnIndex = columnInfo.key_userIdIndex;
        com.synerel.sibi.entity.LeverEntity object = null;
        while (objects.hasNext()) {
            // The cast assumes the iterator yields only LeverEntity objects; any other model class
            // throws ClassCastException.
            object = (com.synerel.sibi.entity.LeverEntity) objects.next();
            // An object seen earlier in this batch, or put in the cache by the caller, is not
            // processed again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // The row already exists in this Realm, so only its index is recorded.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    long rowIndex = Table.NO_MATCH;
                    Object primaryKeyValue = ((LeverEntityRealmProxyInterface) object).realmGet$key_userId();
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
                    }
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                    } else {
                        // A key already in the table throws and ends the batch; rows inserted for
                        // earlier objects are not removed by this method.
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    }
                    // Cached before the properties are written; the cache maps each object to its
                    // row index.
                    cache.put(object, rowIndex);
                    // Nulls are skipped here as in the single-object insert, so a new row keeps
                    // its contents for those columns.
                    String realmGet$userId = ((LeverEntityRealmProxyInterface) object).realmGet$userId();
                    if (realmGet$userId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
                    }
                    String realmGet$key = ((LeverEntityRealmProxyInterface) object).realmGet$key();
                    if (realmGet$key != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
                    }
                    String realmGet$fLoanIn = ((LeverEntityRealmProxyInterface) object).realmGet$fLoanIn();
                    if (realmGet$fLoanIn != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fLoanInIndex, rowIndex, realmGet$fLoanIn, false);
                    }
                    String realmGet$fLoanOut = ((LeverEntityRealmProxyInterface) object).realmGet$fLoanOut();
                    if (realmGet$fLoanOut != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fLoanOutIndex, rowIndex, realmGet$fLoanOut, false);
                    }
                    // Required int, written whatever its value.
                    Table.nativeSetLong(tableNativePtr, columnInfo.repayLevelIndex, rowIndex, ((LeverEntityRealmProxyInterface) object).realmGet$repayLevel(), false);
                    String realmGet$unwindPrice = ((LeverEntityRealmProxyInterface) object).realmGet$unwindPrice();
                    if (realmGet$unwindPrice != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.unwindPriceIndex, rowIndex, realmGet$unwindPrice, false);
                    }
                    String realmGet$repayLock = ((LeverEntityRealmProxyInterface) object).realmGet$repayLock();
                    if (realmGet$repayLock != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.repayLockIndex, rowIndex, realmGet$repayLock, false);
                    }
                    String realmGet$cLoanIn = ((LeverEntityRealmProxyInterface) object).realmGet$cLoanIn();
                    if (realmGet$cLoanIn != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.cLoanInIndex, rowIndex, realmGet$cLoanIn, false);
                    }
                    String realmGet$cLoanOut = ((LeverEntityRealmProxyInterface) object).realmGet$cLoanOut();
                    if (realmGet$cLoanOut != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.cLoanOutIndex, rowIndex, realmGet$cLoanOut, false);
                    }
                    String realmGet$level = ((LeverEntityRealmProxyInterface) object).realmGet$level();
                    if (realmGet$level != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.levelIndex, rowIndex, realmGet$level, false);
                    }
                    String realmGet$repayLeverShow = ((LeverEntityRealmProxyInterface) object).realmGet$repayLeverShow();
                    if (realmGet$repayLeverShow != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.repayLeverShowIndex, rowIndex, realmGet$repayLeverShow, false);
                    }
                    String realmGet$cAvailable = ((LeverEntityRealmProxyInterface) object).realmGet$cAvailable();
                    if (realmGet$cAvailable != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.cAvailableIndex, rowIndex, realmGet$cAvailable, false);
                    }
                    String realmGet$fAvailable = ((LeverEntityRealmProxyInterface) object).realmGet$fAvailable();
                    if (realmGet$fAvailable != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fAvailableIndex, rowIndex, realmGet$fAvailable, false);
                    }
                    String realmGet$cFreeze = ((LeverEntityRealmProxyInterface) object).realmGet$cFreeze();
                    if (realmGet$cFreeze != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.cFreezeIndex, rowIndex, realmGet$cFreeze, false);
                    }
                    String realmGet$fFreeze = ((LeverEntityRealmProxyInterface) object).realmGet$fFreeze();
                    if (realmGet$fFreeze != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fFreezeIndex, rowIndex, realmGet$fFreeze, false);
                    }
                    String realmGet$cUnitTag = ((LeverEntityRealmProxyInterface) object).realmGet$cUnitTag();
                    if (realmGet$cUnitTag != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.cUnitTagIndex, rowIndex, realmGet$cUnitTag, false);
                    }
                    String realmGet$cEnName = ((LeverEntityRealmProxyInterface) object).realmGet$cEnName();
                    if (realmGet$cEnName != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.cEnNameIndex, rowIndex, realmGet$cEnName, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.cUnitDecimalIndex, rowIndex, ((LeverEntityRealmProxyInterface) object).realmGet$cUnitDecimal(), false);
                    String realmGet$fUnitTag = ((LeverEntityRealmProxyInterface) object).realmGet$fUnitTag();
                    if (realmGet$fUnitTag != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fUnitTagIndex, rowIndex, realmGet$fUnitTag, false);
                    }
                    String realmGet$fEnName = ((LeverEntityRealmProxyInterface) object).realmGet$fEnName();
                    if (realmGet$fEnName != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fEnNameIndex, rowIndex, realmGet$fEnName, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.fUnitDecimalIndex, rowIndex, ((LeverEntityRealmProxyInterface) object).realmGet$fUnitDecimal(), false);
                    String realmGet$cCanLoanIn = ((LeverEntityRealmProxyInterface) object).realmGet$cCanLoanIn();
                    if (realmGet$cCanLoanIn != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.cCanLoanInIndex, rowIndex, realmGet$cCanLoanIn, false);
                    }
                    String realmGet$fCanLoanIn = ((LeverEntityRealmProxyInterface) object).realmGet$fCanLoanIn();
                    if (realmGet$fCanLoanIn != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fCanLoanInIndex, rowIndex, realmGet$fCanLoanIn, false);
                    }
                    String realmGet$cOverdraft = ((LeverEntityRealmProxyInterface) object).realmGet$cOverdraft();
                    if (realmGet$cOverdraft != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.cOverdraftIndex, rowIndex, realmGet$cOverdraft, false);
                    }
                    String realmGet$couldTransferOutCoin = ((LeverEntityRealmProxyInterface) object).realmGet$couldTransferOutCoin();
                    if (realmGet$couldTransferOutCoin != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.couldTransferOutCoinIndex, rowIndex, realmGet$couldTransferOutCoin, false);
                    }
                    String realmGet$couldTransferOutFiat = ((LeverEntityRealmProxyInterface) object).realmGet$couldTransferOutFiat();
                    if (realmGet$couldTransferOutFiat != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.couldTransferOutFiatIndex, rowIndex, realmGet$couldTransferOutFiat, false);
                    }
                    String realmGet$netConvertUSD = ((LeverEntityRealmProxyInterface) object).realmGet$netConvertUSD();
                    if (realmGet$netConvertUSD != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.netConvertUSDIndex, rowIndex, realmGet$netConvertUSD, false);
                    }
                    String realmGet$netConvertCNY = ((LeverEntityRealmProxyInterface) object).realmGet$netConvertCNY();
                    if (realmGet$netConvertCNY != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.netConvertCNYIndex, rowIndex, realmGet$netConvertCNY, false);
                    }
                    String realmGet$totalConvertCNY = ((LeverEntityRealmProxyInterface) object).realmGet$totalConvertCNY();
                    if (realmGet$totalConvertCNY != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.totalConvertCNYIndex, rowIndex, realmGet$totalConvertCNY, false);
                    }
                    String realmGet$totalConvertUSD = ((LeverEntityRealmProxyInterface) object).realmGet$totalConvertUSD();
                    if (realmGet$totalConvertUSD != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.totalConvertUSDIndex, rowIndex, realmGet$totalConvertUSD, false);
                    }
                    String realmGet$loanInConvertCNY = ((LeverEntityRealmProxyInterface) object).realmGet$loanInConvertCNY();
                    if (realmGet$loanInConvertCNY != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.loanInConvertCNYIndex, rowIndex, realmGet$loanInConvertCNY, false);
                    }
                    String realmGet$loanInConvertUSD = ((LeverEntityRealmProxyInterface) object).realmGet$loanInConvertUSD();
                    if (realmGet$loanInConvertUSD != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.loanInConvertUSDIndex, rowIndex, realmGet$loanInConvertUSD, false);
                    }
                    String realmGet$loanOutConvertCNY = ((LeverEntityRealmProxyInterface) object).realmGet$loanOutConvertCNY();
                    if (realmGet$loanOutConvertCNY != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.loanOutConvertCNYIndex, rowIndex, realmGet$loanOutConvertCNY, false);
                    }
                    String realmGet$loanOutConvertUSD = ((LeverEntityRealmProxyInterface) object).realmGet$loanOutConvertUSD();
                    if (realmGet$loanOutConvertUSD != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.loanOutConvertUSDIndex, rowIndex, realmGet$loanOutConvertUSD, false);
                    }
                }
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same key_userId is reused and overwritten
     * instead of raising an error. Every column is written: a null string stores null, so
     * properties the object leaves null clear whatever the row held before.
     */
    public static long insertOrUpdate(Realm realm, com.synerel.sibi.entity.LeverEntity object, Map<RealmModel,Long> cache) {
        // A proxy of this same Realm path is already stored; only its row index is returned, and
        // nothing is rewritten.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.synerel.sibi.entity.LeverEntity.class);
        long tableNativePtr = table.getNativePtr();
        LeverEntityColumnInfo columnInfo = (LeverEntityColumnInfo) realm.getSchema().getColumnInfo(com.synerel.sibi.entity.LeverEntity.class);
        long pkColumnIndex = columnInfo.key_userIdIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((LeverEntityRealmProxyInterface) object).realmGet$key_userId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // Only a missing key creates a row; a match is reused, so calling this twice with the same
        // key leaves one row holding the second object's values.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Recorded whether the row was found or created.
        cache.put(object, rowIndex);
        String realmGet$userId = ((LeverEntityRealmProxyInterface)object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
        } else {
            // This else branch is what sets insertOrUpdate apart from insert: the old value is
            // cleared rather than kept.
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
        }
        String realmGet$key = ((LeverEntityRealmProxyInterface)object).realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
        }
        String realmGet$fLoanIn = ((LeverEntityRealmProxyInterface)object).realmGet$fLoanIn();
        if (realmGet$fLoanIn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fLoanInIndex, rowIndex, realmGet$fLoanIn, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fLoanInIndex, rowIndex, false);
        }
        String realmGet$fLoanOut = ((LeverEntityRealmProxyInterface)object).realmGet$fLoanOut();
        if (realmGet$fLoanOut != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fLoanOutIndex, rowIndex, realmGet$fLoanOut, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fLoanOutIndex, rowIndex, false);
        }
        // Int columns overwrite the old value unconditionally, so a source holding 0 resets the
        // cell to 0.
        Table.nativeSetLong(tableNativePtr, columnInfo.repayLevelIndex, rowIndex, ((LeverEntityRealmProxyInterface)object).realmGet$repayLevel(), false);
        String realmGet$unwindPrice = ((LeverEntityRealmProxyInterface)object).realmGet$unwindPrice();
        if (realmGet$unwindPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unwindPriceIndex, rowIndex, realmGet$unwindPrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unwindPriceIndex, rowIndex, false);
        }
        String realmGet$repayLock = ((LeverEntityRealmProxyInterface)object).realmGet$repayLock();
        if (realmGet$repayLock != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.repayLockIndex, rowIndex, realmGet$repayLock, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.repayLockIndex, rowIndex, false);
        }
        String realmGet$cLoanIn = ((LeverEntityRealmProxyInterface)object).realmGet$cLoanIn();
        if (realmGet$cLoanIn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cLoanInIndex, rowIndex, realmGet$cLoanIn, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cLoanInIndex, rowIndex, false);
        }
        String realmGet$cLoanOut = ((LeverEntityRealmProxyInterface)object).realmGet$cLoanOut();
        if (realmGet$cLoanOut != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cLoanOutIndex, rowIndex, realmGet$cLoanOut, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cLoanOutIndex, rowIndex, false);
        }
        String realmGet$level = ((LeverEntityRealmProxyInterface)object).realmGet$level();
        if (realmGet$level != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.levelIndex, rowIndex, realmGet$level, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.levelIndex, rowIndex, false);
        }
        String realmGet$repayLeverShow = ((LeverEntityRealmProxyInterface)object).realmGet$repayLeverShow();
        if (realmGet$repayLeverShow != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.repayLeverShowIndex, rowIndex, realmGet$repayLeverShow, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.repayLeverShowIndex, rowIndex, false);
        }
        String realmGet$cAvailable = ((LeverEntityRealmProxyInterface)object).realmGet$cAvailable();
        if (realmGet$cAvailable != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cAvailableIndex, rowIndex, realmGet$cAvailable, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cAvailableIndex, rowIndex, false);
        }
        String realmGet$fAvailable = ((LeverEntityRealmProxyInterface)object).realmGet$fAvailable();
        if (realmGet$fAvailable != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fAvailableIndex, rowIndex, realmGet$fAvailable, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fAvailableIndex, rowIndex, false);
        }
        String realmGet$cFreeze = ((LeverEntityRealmProxyInterface)object).realmGet$cFreeze();
        if (realmGet$cFreeze != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cFreezeIndex, rowIndex, realmGet$cFreeze, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cFreezeIndex, rowIndex, false);
        }
        String realmGet$fFreeze = ((LeverEntityRealmProxyInterface)object).realmGet$fFreeze();
        if (realmGet$fFreeze != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fFreezeIndex, rowIndex, realmGet$fFreeze, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fFreezeIndex, rowIndex, false);
        }
        String realmGet$cUnitTag = ((LeverEntityRealmProxyInterface)object).realmGet$cUnitTag();
        if (realmGet$cUnitTag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cUnitTagIndex, rowIndex, realmGet$cUnitTag, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cUnitTagIndex, rowIndex, false);
        }
        String realmGet$cEnName = ((LeverEntityRealmProxyInterface)object).realmGet$cEnName();
        if (realmGet$cEnName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cEnNameIndex, rowIndex, realmGet$cEnName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cEnNameIndex, rowIndex, false);
        }
        // Required int, overwritten like repayLevel.
        Table.nativeSetLong(tableNativePtr, columnInfo.cUnitDecimalIndex, rowIndex, ((LeverEntityRealmProxyInterface)object).realmGet$cUnitDecimal(), false);
        String realmGet$fUnitTag = ((LeverEntityRealmProxyInterface)object).realmGet$fUnitTag();
        if (realmGet$fUnitTag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fUnitTagIndex, rowIndex, realmGet$fUnitTag, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fUnitTagIndex, rowIndex, false);
        }
        String realmGet$fEnName = ((LeverEntityRealmProxyInterface)object).realmGet$fEnName();
        if (realmGet$fEnName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fEnNameIndex, rowIndex, realmGet$fEnName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fEnNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.fUnitDecimalIndex, rowIndex, ((LeverEntityRealmProxyInterface)object).realmGet$fUnitDecimal(), false);
        String realmGet$cCanLoanIn = ((LeverEntityRealmProxyInterface)object).realmGet$cCanLoanIn();
        if (realmGet$cCanLoanIn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cCanLoanInIndex, rowIndex, realmGet$cCanLoanIn, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cCanLoanInIndex, rowIndex, false);
        }
        String realmGet$fCanLoanIn = ((LeverEntityRealmProxyInterface)object).realmGet$fCanLoanIn();
        if (realmGet$fCanLoanIn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fCanLoanInIndex, rowIndex, realmGet$fCanLoanIn, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fCanLoanInIndex, rowIndex, false);
        }
        String realmGet$cOverdraft = ((LeverEntityRealmProxyInterface)object).realmGet$cOverdraft();
        if (realmGet$cOverdraft != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cOverdraftIndex, rowIndex, realmGet$cOverdraft, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cOverdraftIndex, rowIndex, false);
        }
        String realmGet$couldTransferOutCoin = ((LeverEntityRealmProxyInterface)object).realmGet$couldTransferOutCoin();
        if (realmGet$couldTransferOutCoin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.couldTransferOutCoinIndex, rowIndex, realmGet$couldTransferOutCoin, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.couldTransferOutCoinIndex, rowIndex, false);
        }
        String realmGet$couldTransferOutFiat = ((LeverEntityRealmProxyInterface)object).realmGet$couldTransferOutFiat();
        if (realmGet$couldTransferOutFiat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.couldTransferOutFiatIndex, rowIndex, realmGet$couldTransferOutFiat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.couldTransferOutFiatIndex, rowIndex, false);
        }
        String realmGet$netConvertUSD = ((LeverEntityRealmProxyInterface)object).realmGet$netConvertUSD();
        if (realmGet$netConvertUSD != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.netConvertUSDIndex, rowIndex, realmGet$netConvertUSD, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.netConvertUSDIndex, rowIndex, false);
        }
        String realmGet$netConvertCNY = ((LeverEntityRealmProxyInterface)object).realmGet$netConvertCNY();
        if (realmGet$netConvertCNY != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.netConvertCNYIndex, rowIndex, realmGet$netConvertCNY, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.netConvertCNYIndex, rowIndex, false);
        }
        String realmGet$totalConvertCNY = ((LeverEntityRealmProxyInterface)object).realmGet$totalConvertCNY();
        if (realmGet$totalConvertCNY != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalConvertCNYIndex, rowIndex, realmGet$totalConvertCNY, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.totalConvertCNYIndex, rowIndex, false);
        }
        String realmGet$totalConvertUSD = ((LeverEntityRealmProxyInterface)object).realmGet$totalConvertUSD();
        if (realmGet$totalConvertUSD != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalConvertUSDIndex, rowIndex, realmGet$totalConvertUSD, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.totalConvertUSDIndex, rowIndex, false);
        }
        String realmGet$loanInConvertCNY = ((LeverEntityRealmProxyInterface)object).realmGet$loanInConvertCNY();
        if (realmGet$loanInConvertCNY != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loanInConvertCNYIndex, rowIndex, realmGet$loanInConvertCNY, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.loanInConvertCNYIndex, rowIndex, false);
        }
        String realmGet$loanInConvertUSD = ((LeverEntityRealmProxyInterface)object).realmGet$loanInConvertUSD();
        if (realmGet$loanInConvertUSD != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loanInConvertUSDIndex, rowIndex, realmGet$loanInConvertUSD, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.loanInConvertUSDIndex, rowIndex, false);
        }
        String realmGet$loanOutConvertCNY = ((LeverEntityRealmProxyInterface)object).realmGet$loanOutConvertCNY();
        if (realmGet$loanOutConvertCNY != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loanOutConvertCNYIndex, rowIndex, realmGet$loanOutConvertCNY, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.loanOutConvertCNYIndex, rowIndex, false);
        }
        String realmGet$loanOutConvertUSD = ((LeverEntityRealmProxyInterface)object).realmGet$loanOutConvertUSD();
        if (realmGet$loanOutConvertUSD != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loanOutConvertUSDIndex, rowIndex, realmGet$loanOutConvertUSD, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.loanOutConvertUSDIndex, rowIndex, false);
        }
        // The returned index is either the reused row or the one just created.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same overwrite rules, reading the table, pointer and
     * column info once for all objects.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.synerel.sibi.entity.LeverEntity.class);
        long tableNativePtr = table.getNativePtr();
        LeverEntityColumnInfo columnInfo = (LeverEntityColumnInfo) realm.getSchema().getColumnInfo(com.synerel.sibi.entity.LeverEntity.class);
        long pkColumnIndex = columnInfo.key_userIdIndex;
        com.synerel.sibi.entity.LeverEntity object = null;
        while (objects.hasNext()) {
            object = (com.synerel.sibi.entity.LeverEntity) objects.next();
            // Objects already in the cache are skipped, so an object repeated in the iterator is
            // written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects from this same Realm path are recorded by their row index
                    // without being rewritten.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    long rowIndex = Table.NO_MATCH;
                    Object primaryKeyValue = ((LeverEntityRealmProxyInterface) object).realmGet$key_userId();
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
                    }
                    // A missing key creates a row; an existing one is reused, so a repeated key in
                    // the batch ends with the values of the last distinct object carrying it.
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                    }
                    cache.put(object, rowIndex);
                    String realmGet$userId = ((LeverEntityRealmProxyInterface) object).realmGet$userId();
                    if (realmGet$userId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
                    } else {
                        // Writes null when the object has none, clearing the previous value as the
                        // single-object variant does.
                        Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
                    }
                    String realmGet$key = ((LeverEntityRealmProxyInterface) object).realmGet$key();
                    if (realmGet$key != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
                    }
                    String realmGet$fLoanIn = ((LeverEntityRealmProxyInterface) object).realmGet$fLoanIn();
                    if (realmGet$fLoanIn != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fLoanInIndex, rowIndex, realmGet$fLoanIn, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.fLoanInIndex, rowIndex, false);
                    }
                    String realmGet$fLoanOut = ((LeverEntityRealmProxyInterface) object).realmGet$fLoanOut();
                    if (realmGet$fLoanOut != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fLoanOutIndex, rowIndex, realmGet$fLoanOut, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.fLoanOutIndex, rowIndex, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.repayLevelIndex, rowIndex, ((LeverEntityRealmProxyInterface) object).realmGet$repayLevel(), false);
                    String realmGet$unwindPrice = ((LeverEntityRealmProxyInterface) object).realmGet$unwindPrice();
                    if (realmGet$unwindPrice != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.unwindPriceIndex, rowIndex, realmGet$unwindPrice, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.unwindPriceIndex, rowIndex, false);
                    }
                    String realmGet$repayLock = ((LeverEntityRealmProxyInterface) object).realmGet$repayLock();
                    if (realmGet$repayLock != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.repayLockIndex, rowIndex, realmGet$repayLock, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.repayLockIndex, rowIndex, false);
                    }
                    String realmGet$cLoanIn = ((LeverEntityRealmProxyInterface) object).realmGet$cLoanIn();
                    if (realmGet$cLoanIn != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.cLoanInIndex, rowIndex, realmGet$cLoanIn, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.cLoanInIndex, rowIndex, false);
                    }
                    String realmGet$cLoanOut = ((LeverEntityRealmProxyInterface) object).realmGet$cLoanOut();
                    if (realmGet$cLoanOut != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.cLoanOutIndex, rowIndex, realmGet$cLoanOut, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.cLoanOutIndex, rowIndex, false);
                    }
                    String realmGet$level = ((LeverEntityRealmProxyInterface) object).realmGet$level();
                    if (realmGet$level != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.levelIndex, rowIndex, realmGet$level, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.levelIndex, rowIndex, false);
                    }
                    String realmGet$repayLeverShow = ((LeverEntityRealmProxyInterface) object).realmGet$repayLeverShow();
                    if (realmGet$repayLeverShow != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.repayLeverShowIndex, rowIndex, realmGet$repayLeverShow, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.repayLeverShowIndex, rowIndex, false);
                    }
                    String realmGet$cAvailable = ((LeverEntityRealmProxyInterface) object).realmGet$cAvailable();
                    if (realmGet$cAvailable != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.cAvailableIndex, rowIndex, realmGet$cAvailable, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.cAvailableIndex, rowIndex, false);
                    }
                    String realmGet$fAvailable = ((LeverEntityRealmProxyInterface) object).realmGet$fAvailable();
                    if (realmGet$fAvailable != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fAvailableIndex, rowIndex, realmGet$fAvailable, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.fAvailableIndex, rowIndex, false);
                    }
                    String realmGet$cFreeze = ((LeverEntityRealmProxyInterface) object).realmGet$cFreeze();
                    if (realmGet$cFreeze != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.cFreezeIndex, rowIndex, realmGet$cFreeze, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.cFreezeIndex, rowIndex, false);
                    }
                    String realmGet$fFreeze = ((LeverEntityRealmProxyInterface) object).realmGet$fFreeze();
                    if (realmGet$fFreeze != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fFreezeIndex, rowIndex, realmGet$fFreeze, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.fFreezeIndex, rowIndex, false);
                    }
                    String realmGet$cUnitTag = ((LeverEntityRealmProxyInterface) object).realmGet$cUnitTag();
                    if (realmGet$cUnitTag != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.cUnitTagIndex, rowIndex, realmGet$cUnitTag, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.cUnitTagIndex, rowIndex, false);
                    }
                    String realmGet$cEnName = ((LeverEntityRealmProxyInterface) object).realmGet$cEnName();
                    if (realmGet$cEnName != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.cEnNameIndex, rowIndex, realmGet$cEnName, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.cEnNameIndex, rowIndex, false);
                    }
                    // Required int, written whatever its value.
                    Table.nativeSetLong(tableNativePtr, columnInfo.cUnitDecimalIndex, rowIndex, ((LeverEntityRealmProxyInterface) object).realmGet$cUnitDecimal(), false);
                    String realmGet$fUnitTag = ((LeverEntityRealmProxyInterface) object).realmGet$fUnitTag();
                    if (realmGet$fUnitTag != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fUnitTagIndex, rowIndex, realmGet$fUnitTag, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.fUnitTagIndex, rowIndex, false);
                    }
                    String realmGet$fEnName = ((LeverEntityRealmProxyInterface) object).realmGet$fEnName();
                    if (realmGet$fEnName != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fEnNameIndex, rowIndex, realmGet$fEnName, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.fEnNameIndex, rowIndex, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.fUnitDecimalIndex, rowIndex, ((LeverEntityRealmProxyInterface) object).realmGet$fUnitDecimal(), false);
                    String realmGet$cCanLoanIn = ((LeverEntityRealmProxyInterface) object).realmGet$cCanLoanIn();
                    if (realmGet$cCanLoanIn != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.cCanLoanInIndex, rowIndex, realmGet$cCanLoanIn, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.cCanLoanInIndex, rowIndex, false);
                    }
                    String realmGet$fCanLoanIn = ((LeverEntityRealmProxyInterface) object).realmGet$fCanLoanIn();
                    if (realmGet$fCanLoanIn != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fCanLoanInIndex, rowIndex, realmGet$fCanLoanIn, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.fCanLoanInIndex, rowIndex, false);
                    }
                    String realmGet$cOverdraft = ((LeverEntityRealmProxyInterface) object).realmGet$cOverdraft();
                    if (realmGet$cOverdraft != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.cOverdraftIndex, rowIndex, realmGet$cOverdraft, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.cOverdraftIndex, rowIndex, false);
                    }
                    String realmGet$couldTransferOutCoin = ((LeverEntityRealmProxyInterface) object).realmGet$couldTransferOutCoin();
                    if (realmGet$couldTransferOutCoin != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.couldTransferOutCoinIndex, rowIndex, realmGet$couldTransferOutCoin, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.couldTransferOutCoinIndex, rowIndex, false);
                    }
                    String realmGet$couldTransferOutFiat = ((LeverEntityRealmProxyInterface) object).realmGet$couldTransferOutFiat();
                    if (realmGet$couldTransferOutFiat != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.couldTransferOutFiatIndex, rowIndex, realmGet$couldTransferOutFiat, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.couldTransferOutFiatIndex, rowIndex, false);
                    }
                    String realmGet$netConvertUSD = ((LeverEntityRealmProxyInterface) object).realmGet$netConvertUSD();
                    if (realmGet$netConvertUSD != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.netConvertUSDIndex, rowIndex, realmGet$netConvertUSD, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.netConvertUSDIndex, rowIndex, false);
                    }
                    String realmGet$netConvertCNY = ((LeverEntityRealmProxyInterface) object).realmGet$netConvertCNY();
                    if (realmGet$netConvertCNY != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.netConvertCNYIndex, rowIndex, realmGet$netConvertCNY, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.netConvertCNYIndex, rowIndex, false);
                    }
                    String realmGet$totalConvertCNY = ((LeverEntityRealmProxyInterface) object).realmGet$totalConvertCNY();
                    if (realmGet$totalConvertCNY != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.totalConvertCNYIndex, rowIndex, realmGet$totalConvertCNY, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.totalConvertCNYIndex, rowIndex, false);
                    }
                    String realmGet$totalConvertUSD = ((LeverEntityRealmProxyInterface) object).realmGet$totalConvertUSD();
                    if (realmGet$totalConvertUSD != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.totalConvertUSDIndex, rowIndex, realmGet$totalConvertUSD, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.totalConvertUSDIndex, rowIndex, false);
                    }
                    String realmGet$loanInConvertCNY = ((LeverEntityRealmProxyInterface) object).realmGet$loanInConvertCNY();
                    if (realmGet$loanInConvertCNY != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.loanInConvertCNYIndex, rowIndex, realmGet$loanInConvertCNY, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.loanInConvertCNYIndex, rowIndex, false);
                    }
                    String realmGet$loanInConvertUSD = ((LeverEntityRealmProxyInterface) object).realmGet$loanInConvertUSD();
                    if (realmGet$loanInConvertUSD != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.loanInConvertUSDIndex, rowIndex, realmGet$loanInConvertUSD, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.loanInConvertUSDIndex, rowIndex, false);
                    }
                    String realmGet$loanOutConvertCNY = ((LeverEntityRealmProxyInterface) object).realmGet$loanOutConvertCNY();
                    if (realmGet$loanOutConvertCNY != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.loanOutConvertCNYIndex, rowIndex, realmGet$loanOutConvertCNY, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.loanOutConvertCNYIndex, rowIndex, false);
                    }
                    String realmGet$loanOutConvertUSD = ((LeverEntityRealmProxyInterface) object).realmGet$loanOutConvertUSD();
                    if (realmGet$loanOutConvertUSD != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.loanOutConvertUSDIndex, rowIndex, realmGet$loanOutConvertUSD, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.loanOutConvertUSDIndex, rowIndex, false);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged LeverEntity holding the current values of a managed one. currentDepth
     * and maxDepth bound recursion through links; this schema has no link columns, so depth only
     * decides whether a copy is made at all. With maxDepth 0, a call at depth 0 copies and a call
     * at depth 1 returns null.
     */
    public static com.synerel.sibi.entity.LeverEntity createDetachedCopy(com.synerel.sibi.entity.LeverEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source also yields null, so a null input comes back as null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its unmanaged copy and the smallest depth it was
        // copied at.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.synerel.sibi.entity.LeverEntity unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.synerel.sibi.entity.LeverEntity();
            // Cached before the properties are copied, with the current depth as its minimum.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is reused as it is: one first made at
            // depth 1 is returned unchanged when reached again at depth 2.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.synerel.sibi.entity.LeverEntity)cachedObject.object;
            } else {
                // Reached at a shallower depth than before, the existing copy is refilled below
                // and its minDepth lowered, e.g. from 2 to 1.
                unmanagedObject = (com.synerel.sibi.entity.LeverEntity)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        LeverEntityRealmProxyInterface unmanagedCopy = (LeverEntityRealmProxyInterface) unmanagedObject;
        LeverEntityRealmProxyInterface realmSource = (LeverEntityRealmProxyInterface) realmObject;
        // The target is a plain model object, so its own key setter applies; the proxy's refusal
        // to change the key does not apply here.
        unmanagedCopy.realmSet$key_userId(realmSource.realmGet$key_userId());
        unmanagedCopy.realmSet$userId(realmSource.realmGet$userId());
        unmanagedCopy.realmSet$key(realmSource.realmGet$key());
        unmanagedCopy.realmSet$fLoanIn(realmSource.realmGet$fLoanIn());
        unmanagedCopy.realmSet$fLoanOut(realmSource.realmGet$fLoanOut());
        unmanagedCopy.realmSet$repayLevel(realmSource.realmGet$repayLevel());
        unmanagedCopy.realmSet$unwindPrice(realmSource.realmGet$unwindPrice());
        unmanagedCopy.realmSet$repayLock(realmSource.realmGet$repayLock());
        unmanagedCopy.realmSet$cLoanIn(realmSource.realmGet$cLoanIn());
        unmanagedCopy.realmSet$cLoanOut(realmSource.realmGet$cLoanOut());
        unmanagedCopy.realmSet$level(realmSource.realmGet$level());
        unmanagedCopy.realmSet$repayLeverShow(realmSource.realmGet$repayLeverShow());
        unmanagedCopy.realmSet$cAvailable(realmSource.realmGet$cAvailable());
        unmanagedCopy.realmSet$fAvailable(realmSource.realmGet$fAvailable());
        unmanagedCopy.realmSet$cFreeze(realmSource.realmGet$cFreeze());
        unmanagedCopy.realmSet$fFreeze(realmSource.realmGet$fFreeze());
        unmanagedCopy.realmSet$cUnitTag(realmSource.realmGet$cUnitTag());
        unmanagedCopy.realmSet$cEnName(realmSource.realmGet$cEnName());
        unmanagedCopy.realmSet$cUnitDecimal(realmSource.realmGet$cUnitDecimal());
        unmanagedCopy.realmSet$fUnitTag(realmSource.realmGet$fUnitTag());
        unmanagedCopy.realmSet$fEnName(realmSource.realmGet$fEnName());
        unmanagedCopy.realmSet$fUnitDecimal(realmSource.realmGet$fUnitDecimal());
        unmanagedCopy.realmSet$cCanLoanIn(realmSource.realmGet$cCanLoanIn());
        unmanagedCopy.realmSet$fCanLoanIn(realmSource.realmGet$fCanLoanIn());
        unmanagedCopy.realmSet$cOverdraft(realmSource.realmGet$cOverdraft());
        unmanagedCopy.realmSet$couldTransferOutCoin(realmSource.realmGet$couldTransferOutCoin());
        unmanagedCopy.realmSet$couldTransferOutFiat(realmSource.realmGet$couldTransferOutFiat());
        unmanagedCopy.realmSet$netConvertUSD(realmSource.realmGet$netConvertUSD());
        unmanagedCopy.realmSet$netConvertCNY(realmSource.realmGet$netConvertCNY());
        unmanagedCopy.realmSet$totalConvertCNY(realmSource.realmGet$totalConvertCNY());
        unmanagedCopy.realmSet$totalConvertUSD(realmSource.realmGet$totalConvertUSD());
        unmanagedCopy.realmSet$loanInConvertCNY(realmSource.realmGet$loanInConvertCNY());
        unmanagedCopy.realmSet$loanInConvertUSD(realmSource.realmGet$loanInConvertUSD());
        unmanagedCopy.realmSet$loanOutConvertCNY(realmSource.realmGet$loanOutConvertCNY());
        unmanagedCopy.realmSet$loanOutConvertUSD(realmSource.realmGet$loanOutConvertUSD());

        // The copy holds the values read at this moment and does not follow later changes to the
        // row.
        return unmanagedObject;
    }

    /**
     * Copies every property except key_userId from newObject onto the managed realmObject through
     * its setters, nulls included, and returns realmObject. The key is left out because it already
     * matches and its setter would throw; the cache is neither read nor written here.
     */
    static com.synerel.sibi.entity.LeverEntity update(Realm realm, com.synerel.sibi.entity.LeverEntity realmObject, com.synerel.sibi.entity.LeverEntity newObject, Map<RealmModel, RealmObjectProxy> cache) {
        LeverEntityRealmProxyInterface realmObjectTarget = (LeverEntityRealmProxyInterface) realmObject;
        LeverEntityRealmProxyInterface realmObjectSource = (LeverEntityRealmProxyInterface) newObject;
        // Each setter runs after construction, so it validates the realm and writes the row
        // directly.
        realmObjectTarget.realmSet$userId(realmObjectSource.realmGet$userId());
        realmObjectTarget.realmSet$key(realmObjectSource.realmGet$key());
        realmObjectTarget.realmSet$fLoanIn(realmObjectSource.realmGet$fLoanIn());
        realmObjectTarget.realmSet$fLoanOut(realmObjectSource.realmGet$fLoanOut());
        realmObjectTarget.realmSet$repayLevel(realmObjectSource.realmGet$repayLevel());
        realmObjectTarget.realmSet$unwindPrice(realmObjectSource.realmGet$unwindPrice());
        realmObjectTarget.realmSet$repayLock(realmObjectSource.realmGet$repayLock());
        realmObjectTarget.realmSet$cLoanIn(realmObjectSource.realmGet$cLoanIn());
        realmObjectTarget.realmSet$cLoanOut(realmObjectSource.realmGet$cLoanOut());
        realmObjectTarget.realmSet$level(realmObjectSource.realmGet$level());
        realmObjectTarget.realmSet$repayLeverShow(realmObjectSource.realmGet$repayLeverShow());
        realmObjectTarget.realmSet$cAvailable(realmObjectSource.realmGet$cAvailable());
        realmObjectTarget.realmSet$fAvailable(realmObjectSource.realmGet$fAvailable());
        realmObjectTarget.realmSet$cFreeze(realmObjectSource.realmGet$cFreeze());
        realmObjectTarget.realmSet$fFreeze(realmObjectSource.realmGet$fFreeze());
        realmObjectTarget.realmSet$cUnitTag(realmObjectSource.realmGet$cUnitTag());
        realmObjectTarget.realmSet$cEnName(realmObjectSource.realmGet$cEnName());
        realmObjectTarget.realmSet$cUnitDecimal(realmObjectSource.realmGet$cUnitDecimal());
        realmObjectTarget.realmSet$fUnitTag(realmObjectSource.realmGet$fUnitTag());
        realmObjectTarget.realmSet$fEnName(realmObjectSource.realmGet$fEnName());
        realmObjectTarget.realmSet$fUnitDecimal(realmObjectSource.realmGet$fUnitDecimal());
        realmObjectTarget.realmSet$cCanLoanIn(realmObjectSource.realmGet$cCanLoanIn());
        realmObjectTarget.realmSet$fCanLoanIn(realmObjectSource.realmGet$fCanLoanIn());
        realmObjectTarget.realmSet$cOverdraft(realmObjectSource.realmGet$cOverdraft());
        realmObjectTarget.realmSet$couldTransferOutCoin(realmObjectSource.realmGet$couldTransferOutCoin());
        realmObjectTarget.realmSet$couldTransferOutFiat(realmObjectSource.realmGet$couldTransferOutFiat());
        realmObjectTarget.realmSet$netConvertUSD(realmObjectSource.realmGet$netConvertUSD());
        realmObjectTarget.realmSet$netConvertCNY(realmObjectSource.realmGet$netConvertCNY());
        realmObjectTarget.realmSet$totalConvertCNY(realmObjectSource.realmGet$totalConvertCNY());
        realmObjectTarget.realmSet$totalConvertUSD(realmObjectSource.realmGet$totalConvertUSD());
        realmObjectTarget.realmSet$loanInConvertCNY(realmObjectSource.realmGet$loanInConvertCNY());
        realmObjectTarget.realmSet$loanInConvertUSD(realmObjectSource.realmGet$loanInConvertUSD());
        realmObjectTarget.realmSet$loanOutConvertCNY(realmObjectSource.realmGet$loanOutConvertCNY());
        realmObjectTarget.realmSet$loanOutConvertUSD(realmObjectSource.realmGet$loanOutConvertUSD());
        return realmObject;
    }

    /**
     * Returns this proxy's state, which stays null until realm$injectObjectContext runs.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and row index, the same three values equals compares, so
     * equal proxies get equal hashes. The result starts at 17 and is multiplied by 31 before each
     * term is added.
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
        // Folds the 64-bit row index into 32 bits by XOR-ing its halves: index 5 gives 5, and
        // index 4294967297 gives 1 ^ 1 = 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in the same
     * Realm file; property values are not compared. Objects of any other class, a plain
     * LeverEntity included, are never equal, since getClass must match exactly.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than instanceof, so only another proxy of this exact class
        // can match.
        if (o == null || getClass() != o.getClass()) return false;

        LeverEntityRealmProxy aLeverEntity = (LeverEntityRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aLeverEntity.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal, while a null and a non-null
        // path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aLeverEntity.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file and table, so the row index alone decides whether both proxies refer to one
        // row.
        if (proxyState.getRow$realm().getIndex() != aLeverEntity.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
