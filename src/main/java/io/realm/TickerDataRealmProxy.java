/*
 * Binds the TickerData model to a Realm table of fifteen nullable string columns keyed by symbol,
 * and moves TickerData values into, out of and between that table and plain objects.
 * TickerDataColumnInfo resolves each column's index from the schema once. Proxy instances and the
 * static copy, insert and JSON helpers then read and write rows by those indices. A proxy takes
 * its realm, row and column info from the object context held by BaseRealm, which callers fill
 * just before constructing it and clear afterwards. Writes made after construction go straight to
 * the row, writes made during construction depend on the acceptDefaultValue flag, and the symbol
 * key can only be supplied when the row is created.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.synerel.sibi.entity.TickerData;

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
 * Subclass of the model whose getters and setters go to a table row held in proxyState instead of
 * Java fields. Within this class it is instantiated only in createOrUpdateUsingJsonObject and
 * copyOrUpdate, and each time only after the object context has been filled with the target row.
 */
@SuppressWarnings("all")
public class TickerDataRealmProxy extends TickerData
        implements RealmObjectProxy, TickerDataRealmProxyInterface {

    /**
     * Holds the column index of each TickerData field as resolved against one schema, so every row
     * access reads a long field instead of looking the column up by name.
     */
    static final class TickerDataColumnInfo extends ColumnInfo {
        /**
         * Index of the primary-key column; the key lookups in copyOrUpdate, insert, insertOrUpdate
         * and the JSON update path all search this column.
         */
        long symbolIndex;
        long buyIndex;
        long buydollarIndex;
        long dateIndex;
        long dollarIndex;
        long highIndex;
        long highdollarIndex;
        long lastIndex;
        long lastRmbIndex;
        long lowIndex;
        long lowdollarIndex;
        long sellIndex;
        long selldollarIndex;
        long volIndex;
        long riseRateIndex;

        /**
         * Resolves each column by name from the TickerData entry of the given schema; super(15)
         * sizes the base class for the fifteen columns added below.
         */
        TickerDataColumnInfo(OsSchemaInfo schemaInfo) {
            super(15);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TickerData");
            // These fifteen names are the same as in FIELD_NAMES and
            // createExpectedObjectSchemaInfo. A field added to one list must be added to all
            // three, to copy with the other index fields, and to every copy and insert helper
            // below.
            this.symbolIndex = addColumnDetails("symbol", objectSchemaInfo);
            this.buyIndex = addColumnDetails("buy", objectSchemaInfo);
            this.buydollarIndex = addColumnDetails("buydollar", objectSchemaInfo);
            this.dateIndex = addColumnDetails("date", objectSchemaInfo);
            this.dollarIndex = addColumnDetails("dollar", objectSchemaInfo);
            this.highIndex = addColumnDetails("high", objectSchemaInfo);
            this.highdollarIndex = addColumnDetails("highdollar", objectSchemaInfo);
            this.lastIndex = addColumnDetails("last", objectSchemaInfo);
            this.lastRmbIndex = addColumnDetails("lastRmb", objectSchemaInfo);
            this.lowIndex = addColumnDetails("low", objectSchemaInfo);
            this.lowdollarIndex = addColumnDetails("lowdollar", objectSchemaInfo);
            this.sellIndex = addColumnDetails("sell", objectSchemaInfo);
            this.selldollarIndex = addColumnDetails("selldollar", objectSchemaInfo);
            this.volIndex = addColumnDetails("vol", objectSchemaInfo);
            this.riseRateIndex = addColumnDetails("riseRate", objectSchemaInfo);
        }

        /**
         * The base class receives src and the mutable flag, then copy() fills this subclass's
         * fifteen index fields from src, so the new instance resolves every column exactly as src
         * does.
         */
        TickerDataColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new TickerDataColumnInfo carrying the same indices; mutable is only forwarded
         * to the base class.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new TickerDataColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to TickerDataColumnInfo, so passing any other ColumnInfo subtype
         * throws ClassCastException. Every index field is then copied one to one, with none
         * skipped.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TickerDataColumnInfo src = (TickerDataColumnInfo) rawSrc;
            final TickerDataColumnInfo dst = (TickerDataColumnInfo) rawDst;
            dst.symbolIndex = src.symbolIndex;
            dst.buyIndex = src.buyIndex;
            dst.buydollarIndex = src.buydollarIndex;
            dst.dateIndex = src.dateIndex;
            dst.dollarIndex = src.dollarIndex;
            dst.highIndex = src.highIndex;
            dst.highdollarIndex = src.highdollarIndex;
            dst.lastIndex = src.lastIndex;
            dst.lastRmbIndex = src.lastRmbIndex;
            dst.lowIndex = src.lowIndex;
            dst.lowdollarIndex = src.lowdollarIndex;
            dst.sellIndex = src.sellIndex;
            dst.selldollarIndex = src.selldollarIndex;
            dst.volIndex = src.volIndex;
            dst.riseRateIndex = src.riseRateIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     * It is initialised before the FIELD_NAMES block because static initialisers run in textual
     * order, though neither one reads the other.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Field names in column order, wrapped unmodifiable so the list that getFieldNames hands out
     * can't be altered by callers.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("symbol");
        fieldNames.add("buy");
        fieldNames.add("buydollar");
        fieldNames.add("date");
        fieldNames.add("dollar");
        fieldNames.add("high");
        fieldNames.add("highdollar");
        fieldNames.add("last");
        fieldNames.add("lastRmb");
        fieldNames.add("low");
        fieldNames.add("lowdollar");
        fieldNames.add("sell");
        fieldNames.add("selldollar");
        fieldNames.add("vol");
        fieldNames.add("riseRate");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Set by realm$injectObjectContext from the object context, not by the constructor, and null
     * until that runs.
     */
    private TickerDataColumnInfo columnInfo;
    /**
     * Carries the realm, row, acceptDefaultValue flag and excluded fields for this object. Every
     * accessor reads through it, and its isUnderConstruction state picks which branch the setters
     * take.
     */
    private ProxyState<TickerData> proxyState;

    /**
     * This body relies on proxyState already being set by realm$injectObjectContext, since it
     * dereferences the field. Marking construction finished moves every setter from the
     * construction branch to the direct row write, and makes realmSet$symbol throw from then on.
     */
    TickerDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, acceptDefaultValue flag and excluded fields from the
     * context that the caller filled just before constructing this proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        // The guard makes a repeat call a no-op, so the state captured the first time is kept even
        // if the context holds a different row later.
        if (this.proxyState != null) {
            return;
        }
        // The cast assumes the context holds TickerDataColumnInfo. This holds for the callers in
        // this class, which pass realm.getSchema().getColumnInfo(TickerData.class).
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TickerDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<TickerData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Each getter calls checkIfValid on the owning realm first, so an invalid realm is reported
     * before the row is touched. It then returns the string stored at the column, which may be
     * null because every column here is optional.
     */
    public String realmGet$symbol() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.symbolIndex);
    }

    /**
     * The primary key can't be changed through a proxy. During construction the value is ignored,
     * because the key was already handed to createObjectInternal or createRowWithPrimaryKey when
     * the row was made. After construction, every call throws RealmException.
     */
    public void realmSet$symbol(String value) {
        // Primary Key
        if (!proxyState.isUnderConstruction()) {
            // Validated first, so an invalid realm is reported ahead of the key error.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'symbol' cannot be changed after object was created.");
        }
    }

    public String realmGet$buy() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.buyIndex);
    }

    /**
     * Has two paths, chosen by isUnderConstruction. While the proxy is being built, the write is
     * dropped unless acceptDefaultValue is set; a kept write goes through the row's Table with a
     * final flag of true. Once built, the setter validates the realm and writes through the Row.
     * Example: copyOrUpdate builds its proxy with acceptDefaultValue false, so any buy write made
     * during construction is dropped and the existing row keeps its stored buy.
     */
    public void realmSet$buy(String value) {
        if (proxyState.isUnderConstruction()) {
            // Returning here keeps writes made during construction away from a row that may
            // already hold data.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null is stored as a null cell, which the optional column allows; setString is never
            // given null on either path.
            if (value == null) {
                row.getTable().setNull(columnInfo.buyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.buyIndex, row.getIndex(), value, true);
            }
            return;
        }
        // After construction every write validates the realm first, as the getters do.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.buyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.buyIndex, value);
    }

    public String realmGet$buydollar() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.buydollarIndex);
    }

    /**
     * Same two-path write as realmSet$buy, on buydollarIndex. The value is stored verbatim as
     * text, with no parsing or format check.
     */
    public void realmSet$buydollar(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.buydollarIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.buydollarIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.buydollarIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.buydollarIndex, value);
    }

    public String realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dateIndex);
    }

    /**
     * Same two-path write on dateIndex. The column is a string, so any text is accepted and no
     * date parsing takes place on write or read.
     */
    public void realmSet$date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.dateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.dateIndex, value);
    }

    public String realmGet$dollar() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dollarIndex);
    }

    /**
     * Same two-path write on dollarIndex. Outside construction, checkIfValid runs before the Row
     * is touched, as in every setter here.
     */
    public void realmSet$dollar(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dollarIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.dollarIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dollarIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.dollarIndex, value);
    }

    public String realmGet$high() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.highIndex);
    }

    /**
     * Same pattern on highIndex. Under construction with acceptDefaultValue false, the call
     * returns before it reads the row at all.
     */
    public void realmSet$high(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.highIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.highIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.highIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.highIndex, value);
    }

    public String realmGet$highdollar() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.highdollarIndex);
    }

    /**
     * Same pattern on highdollarIndex. A null value becomes a null cell on both paths, not an
     * empty string.
     */
    public void realmSet$highdollar(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.highdollarIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.highdollarIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.highdollarIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.highdollarIndex, value);
    }

    public String realmGet$last() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lastIndex);
    }

    /**
     * Same pattern on lastIndex. During construction the write goes through row.getTable() with
     * the row's index; after construction it goes through the Row itself.
     */
    public void realmSet$last(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.lastIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lastIndex, value);
    }

    public String realmGet$lastRmb() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lastRmbIndex);
    }

    /**
     * Same pattern on lastRmbIndex. The column name must stay identical in FIELD_NAMES, the column
     * info and the schema builder for this index to resolve.
     */
    public void realmSet$lastRmb(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastRmbIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.lastRmbIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastRmbIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lastRmbIndex, value);
    }

    public String realmGet$low() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lowIndex);
    }

    /**
     * Same pattern on lowIndex. No ordering between low and high is checked on write; both are
     * independent strings.
     */
    public void realmSet$low(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lowIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.lowIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lowIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lowIndex, value);
    }

    public String realmGet$lowdollar() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lowdollarIndex);
    }

    /**
     * Same pattern on lowdollarIndex. It is called from copy, update and
     * createOrUpdateUsingJsonObject with whatever string the source holds.
     */
    public void realmSet$lowdollar(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lowdollarIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.lowdollarIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lowdollarIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lowdollarIndex, value);
    }

    public String realmGet$sell() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sellIndex);
    }

    /**
     * Same pattern on sellIndex. insert and insertOrUpdate bypass this setter and write the column
     * natively by index.
     */
    public void realmSet$sell(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sellIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sellIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sellIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sellIndex, value);
    }

    public String realmGet$selldollar() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.selldollarIndex);
    }

    /**
     * Same pattern on selldollarIndex. createDetachedCopy reads this column through the getter and
     * hands it to a plain object, so this proxy setter is not involved there.
     */
    public void realmSet$selldollar(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.selldollarIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.selldollarIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.selldollarIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.selldollarIndex, value);
    }

    public String realmGet$vol() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.volIndex);
    }

    /**
     * Same pattern on volIndex. The value is text, so any numeric formatting is whatever the
     * caller supplied.
     */
    public void realmSet$vol(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.volIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.volIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.volIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.volIndex, value);
    }

    public String realmGet$riseRate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.riseRateIndex);
    }

    /**
     * Same pattern on riseRateIndex, the last of the fourteen non-key columns that every copy and
     * insert helper below transfers.
     */
    public void realmSet$riseRate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.riseRateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.riseRateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.riseRateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.riseRateIndex, value);
    }

    /**
     * Describes the table as this class expects it: class name TickerData, 15 persisted and 0
     * computed properties, all RealmFieldType.STRING. Only symbol has its first two flags set,
     * making it the primary key and indexed. The final false on every line leaves each column
     * optional, which matches the null handling in the setters and the findFirstNull key lookups.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TickerData", 15, 0);
        builder.addPersistedProperty("symbol", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("buy", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("buydollar", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dollar", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("high", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("highdollar", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("last", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lastRmb", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("low", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lowdollar", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sell", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("selldollar", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("vol", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("riseRate", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh index map for the given schema on each call; nothing is cached here.
     */
    public static TickerDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TickerDataColumnInfo(schemaInfo);
    }

    /**
     * Table and schema class name, the same string passed to the schema builder and to
     * getObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "TickerData";
    }

    /**
     * Returns the same unmodifiable list on every call, so callers can read it but not add or
     * remove names.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, first looks for a row whose symbol equals the JSON key and, if one is
     * found, wraps it in a proxy. Otherwise, or with update false, it creates a new row keyed by
     * symbol. It then copies each of the other fourteen keys present in the JSON: absent keys
     * leave the row as is, and a JSON null clears the column. Example: {"symbol":"X","buy":null}
     * applied with update to an existing X row sets buy to null and keeps sell.
     */
    public static TickerData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Empty exclusion list, so no field is excluded when a new object is created below.
        final List<String> excludeFields = Collections.emptyList();
        TickerData obj = null;
        if (update) {
            final Table table = realm.getTable(TickerData.class);
            // Column info is taken from the realm's own schema, so the key index matches the open
            // file.
            final TickerDataColumnInfo columnInfo = (TickerDataColumnInfo) realm.getSchema().getColumnInfo(TickerData.class);
            long pkColumnIndex = columnInfo.symbolIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for a null value and for a missing key. So with
            // update true and no symbol in the JSON, this searches for the row whose key is null.
            if (json.isNull("symbol")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("symbol"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context must be filled right before the constructor, which reads it through
                // realm$injectObjectContext. It is cleared in finally so a failing construction
                // doesn't leave it pointing at this row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false here, so writes made while the proxy is being
                    // constructed don't touch the found row's stored values.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(TickerData.class), false, Collections.<String> emptyList());
                    obj = new io.realm.TickerDataRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. The key's presence is checked only on
        // this path, so a missing symbol throws after any update lookup has failed.
        if (obj == null) {
            if (!json.has("symbol")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'symbol'.");
            }
            if (json.isNull("symbol")) {
                // Passes true for acceptDefaultValue, so writes made during construction of the
                // new row are kept. A JSON null key creates the row whose key is null.
                obj = (TickerDataRealmProxy) realm.createObjectInternal(TickerData.class, null, true, excludeFields);
            } else {
                obj = (TickerDataRealmProxy) realm.createObjectInternal(TickerData.class, json.getString("symbol"), true, excludeFields);
            }
        }

        // From here on the setters run on a fully constructed proxy, so each one takes the
        // validated direct-write path.
        final TickerDataRealmProxyInterface objProxy = (TickerDataRealmProxyInterface) obj;
        // Each field is touched only when its key is present: an absent key leaves the value, a
        // null writes null, and anything else is read with getString.
        if (json.has("buy")) {
            if (json.isNull("buy")) {
                objProxy.realmSet$buy(null);
            } else {
                objProxy.realmSet$buy(json.getString("buy"));
            }
        }
        if (json.has("buydollar")) {
            if (json.isNull("buydollar")) {
                objProxy.realmSet$buydollar(null);
            } else {
                objProxy.realmSet$buydollar(json.getString("buydollar"));
            }
        }
        if (json.has("date")) {
            if (json.isNull("date")) {
                objProxy.realmSet$date(null);
            } else {
                objProxy.realmSet$date(json.getString("date"));
            }
        }
        if (json.has("dollar")) {
            if (json.isNull("dollar")) {
                objProxy.realmSet$dollar(null);
            } else {
                objProxy.realmSet$dollar(json.getString("dollar"));
            }
        }
        if (json.has("high")) {
            if (json.isNull("high")) {
                objProxy.realmSet$high(null);
            } else {
                objProxy.realmSet$high(json.getString("high"));
            }
        }
        if (json.has("highdollar")) {
            if (json.isNull("highdollar")) {
                objProxy.realmSet$highdollar(null);
            } else {
                objProxy.realmSet$highdollar(json.getString("highdollar"));
            }
        }
        if (json.has("last")) {
            if (json.isNull("last")) {
                objProxy.realmSet$last(null);
            } else {
                objProxy.realmSet$last(json.getString("last"));
            }
        }
        if (json.has("lastRmb")) {
            if (json.isNull("lastRmb")) {
                objProxy.realmSet$lastRmb(null);
            } else {
                objProxy.realmSet$lastRmb(json.getString("lastRmb"));
            }
        }
        if (json.has("low")) {
            if (json.isNull("low")) {
                objProxy.realmSet$low(null);
            } else {
                objProxy.realmSet$low(json.getString("low"));
            }
        }
        if (json.has("lowdollar")) {
            if (json.isNull("lowdollar")) {
                objProxy.realmSet$lowdollar(null);
            } else {
                objProxy.realmSet$lowdollar(json.getString("lowdollar"));
            }
        }
        if (json.has("sell")) {
            if (json.isNull("sell")) {
                objProxy.realmSet$sell(null);
            } else {
                objProxy.realmSet$sell(json.getString("sell"));
            }
        }
        if (json.has("selldollar")) {
            if (json.isNull("selldollar")) {
                objProxy.realmSet$selldollar(null);
            } else {
                objProxy.realmSet$selldollar(json.getString("selldollar"));
            }
        }
        if (json.has("vol")) {
            if (json.isNull("vol")) {
                objProxy.realmSet$vol(null);
            } else {
                objProxy.realmSet$vol(json.getString("vol"));
            }
        }
        // Last non-key field; riseRate, like the others, is stored as the string the JSON gives,
        // with no numeric parsing.
        if (json.has("riseRate")) {
            if (json.isNull("riseRate")) {
                objProxy.realmSet$riseRate(null);
            } else {
                objProxy.realmSet$riseRate(json.getString("riseRate"));
            }
        }
        // Returns the managed proxy, either for the updated row or for the new one.
        return obj;
    }

    /**
     * Streams one JSON object into a plain TickerData and then hands it to copyToRealm in one
     * step. There is no update flag here. Unknown names are skipped, a JSON null sets the field to
     * null after its token is consumed, and a missing symbol is reported only after the whole
     * object has been read.
     */
    public static TickerData createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain TickerData, not a proxy, so the setters called below are the model's own and
        // nothing reaches the realm until copyToRealm.
        final TickerData obj = new TickerData();
        final TickerDataRealmProxyInterface objProxy = (TickerDataRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("symbol")) {
                // Peeking lets a JSON null be consumed with skipValue, since nextString fails on a
                // null token.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$symbol(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$symbol(null);
                }
                // Set even when the value was null, because a null symbol is an allowed key; only
                // a missing name triggers the error below.
                jsonHasPrimaryKey = true;
            } else if (name.equals("buy")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$buy(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$buy(null);
                }
            } else if (name.equals("buydollar")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$buydollar(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$buydollar(null);
                }
            } else if (name.equals("date")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$date(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$date(null);
                }
            } else if (name.equals("dollar")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$dollar(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$dollar(null);
                }
            } else if (name.equals("high")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$high(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$high(null);
                }
            } else if (name.equals("highdollar")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$highdollar(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$highdollar(null);
                }
            } else if (name.equals("last")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$last(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$last(null);
                }
            } else if (name.equals("lastRmb")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lastRmb(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lastRmb(null);
                }
            } else if (name.equals("low")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$low(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$low(null);
                }
            } else if (name.equals("lowdollar")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lowdollar(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lowdollar(null);
                }
            } else if (name.equals("sell")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sell(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sell(null);
                }
            } else if (name.equals("selldollar")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$selldollar(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$selldollar(null);
                }
            } else if (name.equals("vol")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$vol(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$vol(null);
                }
            } else if (name.equals("riseRate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$riseRate(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$riseRate(null);
                }
            } else {
                // Names outside the fifteen fields are skipped whole, including any nested object
                // or array value.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, so the reader sits after this object when the method returns
        // or throws below.
        reader.endObject();
        // The check runs after endObject, so even a keyless object is read to its end before the
        // exception.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'symbol'.");
        }
        // copyToRealm performs the key lookup and row creation; this method writes nothing to the
        // realm itself.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed TickerData for object. The possible results are the object itself if a
     * realm at the same path already manages it, a cached result if this operation already copied
     * it, the existing row updated when update is true and the key matches, or a new copy
     * otherwise. The cache maps source objects to their managed results for one operation, so no
     * source is copied twice.
     */
    public static TickerData copyOrUpdate(Realm realm, TickerData object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A proxy with a realm is managed. One that belongs to a realm on another thread is
        // rejected outright instead of being read across threads.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // The same file path means the same database, so no copy is needed. A managed object
            // from a different file falls through and is copied by value.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this source was already handled earlier in the same operation; returning it
        // keeps one managed object per source.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TickerData) cachedRealmObject;
        }
        TickerData realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(TickerData.class);
            final TickerDataColumnInfo columnInfo = (TickerDataColumnInfo) realm.getSchema().getColumnInfo(TickerData.class);
            long pkColumnIndex = columnInfo.symbolIndex;
            // The key is read from the source through the proxy interface, whether the source is
            // managed or plain.
            String value = ((TickerDataRealmProxyInterface) object).realmGet$symbol();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // The context is filled just before construction and cleared in finally.
                    // acceptDefaultValue false keeps construction-time writes off the existing
                    // row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(TickerData.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.TickerDataRealmProxy();
                    // Cached before update copies the fields, so a later lookup of this source in
                    // the same operation returns this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has this key, so a new row is created instead of an existing one being
                // updated.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row with the source's symbol as key and copies the fourteen other fields
     * through the proxy setters. The new object is cached before the fields are filled, so a
     * repeat lookup of the same source returns this row.
     */
    public static TickerData copy(Realm realm, TickerData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TickerData) cachedRealmObject;
        }
        // acceptDefaultValue false drops writes made while the new proxy is built. The row keeps
        // its creation values until the setters below run.
        TickerData realmObject = realm.createObjectInternal(TickerData.class, ((TickerDataRealmProxyInterface) newObject).realmGet$symbol(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        TickerDataRealmProxyInterface realmObjectSource = (TickerDataRealmProxyInterface) newObject;
        TickerDataRealmProxyInterface realmObjectCopy = (TickerDataRealmProxyInterface) realmObject;
        // The new proxy is finished by now, so each setter writes the row directly, and a null
        // source value clears the column.
        realmObjectCopy.realmSet$buy(realmObjectSource.realmGet$buy());
        realmObjectCopy.realmSet$buydollar(realmObjectSource.realmGet$buydollar());
        realmObjectCopy.realmSet$date(realmObjectSource.realmGet$date());
        realmObjectCopy.realmSet$dollar(realmObjectSource.realmGet$dollar());
        realmObjectCopy.realmSet$high(realmObjectSource.realmGet$high());
        realmObjectCopy.realmSet$highdollar(realmObjectSource.realmGet$highdollar());
        realmObjectCopy.realmSet$last(realmObjectSource.realmGet$last());
        realmObjectCopy.realmSet$lastRmb(realmObjectSource.realmGet$lastRmb());
        realmObjectCopy.realmSet$low(realmObjectSource.realmGet$low());
        realmObjectCopy.realmSet$lowdollar(realmObjectSource.realmGet$lowdollar());
        realmObjectCopy.realmSet$sell(realmObjectSource.realmGet$sell());
        realmObjectCopy.realmSet$selldollar(realmObjectSource.realmGet$selldollar());
        realmObjectCopy.realmSet$vol(realmObjectSource.realmGet$vol());
        realmObjectCopy.realmSet$riseRate(realmObjectSource.realmGet$riseRate());
        return realmObject;
    }

    /**
     * Writes object into the table without building a proxy and returns its row index. An object
     * already managed by a realm at the same path is left as is, and its current row index is
     * returned. Otherwise a row is created under the object's symbol; finding any row with that
     * key throws instead. Only non-null fields are written, since the row is always new here.
     */
    public static long insert(Realm realm, TickerData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(TickerData.class);
        // The native pointer lets each write call Table.nativeSetString directly instead of going
        // through a Row.
        long tableNativePtr = table.getNativePtr();
        TickerDataColumnInfo columnInfo = (TickerDataColumnInfo) realm.getSchema().getColumnInfo(TickerData.class);
        long pkColumnIndex = columnInfo.symbolIndex;
        String primaryKeyValue = ((TickerDataRealmProxyInterface) object).realmGet$symbol();
        long rowIndex = Table.NO_MATCH;
        // A null key is searched with nativeFindFirstNull, because the key column is optional.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // insert never overwrites: an existing key ends here with the duplicate-key exception,
            // and this object's fields are not written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Maps the source to its row index before the field writes, so later lookups in the same
        // cache find it.
        cache.put(object, rowIndex);
        String realmGet$buy = ((TickerDataRealmProxyInterface) object).realmGet$buy();
        // Null values are skipped rather than written. The final flag passed is false, where the
        // construction branch of the setters passes true.
        if (realmGet$buy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buyIndex, rowIndex, realmGet$buy, false);
        }
        String realmGet$buydollar = ((TickerDataRealmProxyInterface) object).realmGet$buydollar();
        if (realmGet$buydollar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buydollarIndex, rowIndex, realmGet$buydollar, false);
        }
        String realmGet$date = ((TickerDataRealmProxyInterface) object).realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
        }
        String realmGet$dollar = ((TickerDataRealmProxyInterface) object).realmGet$dollar();
        if (realmGet$dollar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dollarIndex, rowIndex, realmGet$dollar, false);
        }
        String realmGet$high = ((TickerDataRealmProxyInterface) object).realmGet$high();
        if (realmGet$high != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.highIndex, rowIndex, realmGet$high, false);
        }
        String realmGet$highdollar = ((TickerDataRealmProxyInterface) object).realmGet$highdollar();
        if (realmGet$highdollar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.highdollarIndex, rowIndex, realmGet$highdollar, false);
        }
        String realmGet$last = ((TickerDataRealmProxyInterface) object).realmGet$last();
        if (realmGet$last != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastIndex, rowIndex, realmGet$last, false);
        }
        String realmGet$lastRmb = ((TickerDataRealmProxyInterface) object).realmGet$lastRmb();
        if (realmGet$lastRmb != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastRmbIndex, rowIndex, realmGet$lastRmb, false);
        }
        String realmGet$low = ((TickerDataRealmProxyInterface) object).realmGet$low();
        if (realmGet$low != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowIndex, rowIndex, realmGet$low, false);
        }
        String realmGet$lowdollar = ((TickerDataRealmProxyInterface) object).realmGet$lowdollar();
        if (realmGet$lowdollar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowdollarIndex, rowIndex, realmGet$lowdollar, false);
        }
        String realmGet$sell = ((TickerDataRealmProxyInterface) object).realmGet$sell();
        if (realmGet$sell != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sellIndex, rowIndex, realmGet$sell, false);
        }
        String realmGet$selldollar = ((TickerDataRealmProxyInterface) object).realmGet$selldollar();
        if (realmGet$selldollar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.selldollarIndex, rowIndex, realmGet$selldollar, false);
        }
        String realmGet$vol = ((TickerDataRealmProxyInterface) object).realmGet$vol();
        if (realmGet$vol != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.volIndex, rowIndex, realmGet$vol, false);
        }
        String realmGet$riseRate = ((TickerDataRealmProxyInterface) object).realmGet$riseRate();
        if (realmGet$riseRate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.riseRateIndex, rowIndex, realmGet$riseRate, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, native pointer and column info are fetched once for all
     * objects, and then each object not yet in the cache goes through the same steps as the single
     * insert. Passing the same instance twice inserts it once, but two different instances with
     * the same symbol still throw on the second.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(TickerData.class);
        long tableNativePtr = table.getNativePtr();
        TickerDataColumnInfo columnInfo = (TickerDataColumnInfo) realm.getSchema().getColumnInfo(TickerData.class);
        long pkColumnIndex = columnInfo.symbolIndex;
        TickerData object = null;
        while (objects.hasNext()) {
            object = (TickerData) objects.next();
            // Skips instances already inserted in this call or already present in the cache that
            // was passed in.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object at this path is only recorded with its current row index;
                    // none of its fields are written.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((TickerDataRealmProxyInterface) object).realmGet$symbol();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // Example: two plain objects that both have symbol X. The first creates the
                    // row; the second finds it and throws here before writing any of its fields.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Recorded before the field writes, at the same point as in the single insert.
                cache.put(object, rowIndex);
                String realmGet$buy = ((TickerDataRealmProxyInterface) object).realmGet$buy();
                if (realmGet$buy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.buyIndex, rowIndex, realmGet$buy, false);
                }
                String realmGet$buydollar = ((TickerDataRealmProxyInterface) object).realmGet$buydollar();
                if (realmGet$buydollar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.buydollarIndex, rowIndex, realmGet$buydollar, false);
                }
                String realmGet$date = ((TickerDataRealmProxyInterface) object).realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
                }
                String realmGet$dollar = ((TickerDataRealmProxyInterface) object).realmGet$dollar();
                if (realmGet$dollar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dollarIndex, rowIndex, realmGet$dollar, false);
                }
                String realmGet$high = ((TickerDataRealmProxyInterface) object).realmGet$high();
                if (realmGet$high != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.highIndex, rowIndex, realmGet$high, false);
                }
                String realmGet$highdollar = ((TickerDataRealmProxyInterface) object).realmGet$highdollar();
                if (realmGet$highdollar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.highdollarIndex, rowIndex, realmGet$highdollar, false);
                }
                String realmGet$last = ((TickerDataRealmProxyInterface) object).realmGet$last();
                if (realmGet$last != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastIndex, rowIndex, realmGet$last, false);
                }
                String realmGet$lastRmb = ((TickerDataRealmProxyInterface) object).realmGet$lastRmb();
                if (realmGet$lastRmb != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastRmbIndex, rowIndex, realmGet$lastRmb, false);
                }
                String realmGet$low = ((TickerDataRealmProxyInterface) object).realmGet$low();
                if (realmGet$low != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lowIndex, rowIndex, realmGet$low, false);
                }
                String realmGet$lowdollar = ((TickerDataRealmProxyInterface) object).realmGet$lowdollar();
                if (realmGet$lowdollar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lowdollarIndex, rowIndex, realmGet$lowdollar, false);
                }
                String realmGet$sell = ((TickerDataRealmProxyInterface) object).realmGet$sell();
                if (realmGet$sell != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sellIndex, rowIndex, realmGet$sell, false);
                }
                String realmGet$selldollar = ((TickerDataRealmProxyInterface) object).realmGet$selldollar();
                if (realmGet$selldollar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.selldollarIndex, rowIndex, realmGet$selldollar, false);
                }
                String realmGet$vol = ((TickerDataRealmProxyInterface) object).realmGet$vol();
                if (realmGet$vol != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.volIndex, rowIndex, realmGet$vol, false);
                }
                String realmGet$riseRate = ((TickerDataRealmProxyInterface) object).realmGet$riseRate();
                if (realmGet$riseRate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.riseRateIndex, rowIndex, realmGet$riseRate, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same symbol is reused instead of rejected. Every
     * non-key column is overwritten, nulls included, so the row ends up matching the object.
     * Example: a stored row X with sell set, upserted from an object whose sell is null, ends with
     * sell null.
     */
    public static long insertOrUpdate(Realm realm, TickerData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(TickerData.class);
        long tableNativePtr = table.getNativePtr();
        TickerDataColumnInfo columnInfo = (TickerDataColumnInfo) realm.getSchema().getColumnInfo(TickerData.class);
        long pkColumnIndex = columnInfo.symbolIndex;
        String primaryKeyValue = ((TickerDataRealmProxyInterface) object).realmGet$symbol();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // There is no duplicate check here; a match is simply the row to overwrite.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$buy = ((TickerDataRealmProxyInterface) object).realmGet$buy();
        if (realmGet$buy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buyIndex, rowIndex, realmGet$buy, false);
        } else {
            // An explicit null write is needed because the row may already hold an old value.
            // insert can skip this step only because its rows are always new.
            Table.nativeSetNull(tableNativePtr, columnInfo.buyIndex, rowIndex, false);
        }
        String realmGet$buydollar = ((TickerDataRealmProxyInterface) object).realmGet$buydollar();
        if (realmGet$buydollar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buydollarIndex, rowIndex, realmGet$buydollar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.buydollarIndex, rowIndex, false);
        }
        String realmGet$date = ((TickerDataRealmProxyInterface) object).realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
        String realmGet$dollar = ((TickerDataRealmProxyInterface) object).realmGet$dollar();
        if (realmGet$dollar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dollarIndex, rowIndex, realmGet$dollar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dollarIndex, rowIndex, false);
        }
        String realmGet$high = ((TickerDataRealmProxyInterface) object).realmGet$high();
        if (realmGet$high != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.highIndex, rowIndex, realmGet$high, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.highIndex, rowIndex, false);
        }
        String realmGet$highdollar = ((TickerDataRealmProxyInterface) object).realmGet$highdollar();
        if (realmGet$highdollar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.highdollarIndex, rowIndex, realmGet$highdollar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.highdollarIndex, rowIndex, false);
        }
        String realmGet$last = ((TickerDataRealmProxyInterface) object).realmGet$last();
        if (realmGet$last != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastIndex, rowIndex, realmGet$last, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastIndex, rowIndex, false);
        }
        String realmGet$lastRmb = ((TickerDataRealmProxyInterface) object).realmGet$lastRmb();
        if (realmGet$lastRmb != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastRmbIndex, rowIndex, realmGet$lastRmb, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastRmbIndex, rowIndex, false);
        }
        String realmGet$low = ((TickerDataRealmProxyInterface) object).realmGet$low();
        if (realmGet$low != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowIndex, rowIndex, realmGet$low, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lowIndex, rowIndex, false);
        }
        String realmGet$lowdollar = ((TickerDataRealmProxyInterface) object).realmGet$lowdollar();
        if (realmGet$lowdollar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowdollarIndex, rowIndex, realmGet$lowdollar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lowdollarIndex, rowIndex, false);
        }
        String realmGet$sell = ((TickerDataRealmProxyInterface) object).realmGet$sell();
        if (realmGet$sell != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sellIndex, rowIndex, realmGet$sell, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sellIndex, rowIndex, false);
        }
        String realmGet$selldollar = ((TickerDataRealmProxyInterface) object).realmGet$selldollar();
        if (realmGet$selldollar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.selldollarIndex, rowIndex, realmGet$selldollar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.selldollarIndex, rowIndex, false);
        }
        String realmGet$vol = ((TickerDataRealmProxyInterface) object).realmGet$vol();
        if (realmGet$vol != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.volIndex, rowIndex, realmGet$vol, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.volIndex, rowIndex, false);
        }
        String realmGet$riseRate = ((TickerDataRealmProxyInterface) object).realmGet$riseRate();
        if (realmGet$riseRate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.riseRateIndex, rowIndex, realmGet$riseRate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.riseRateIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skipping as the batch insert. Within one
     * call, two different instances with the same symbol both land on one row, and the later one's
     * values win because every column is rewritten.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(TickerData.class);
        long tableNativePtr = table.getNativePtr();
        TickerDataColumnInfo columnInfo = (TickerDataColumnInfo) realm.getSchema().getColumnInfo(TickerData.class);
        long pkColumnIndex = columnInfo.symbolIndex;
        TickerData object = null;
        while (objects.hasNext()) {
            object = (TickerData) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    // A managed object at this path is only mapped to its row; its stored values
                    // stay untouched.
                    continue;
                }
                String primaryKeyValue = ((TickerDataRealmProxyInterface) object).realmGet$symbol();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // Creates the row only when the key is absent; otherwise the found row is reused
                // and overwritten below.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$buy = ((TickerDataRealmProxyInterface) object).realmGet$buy();
                if (realmGet$buy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.buyIndex, rowIndex, realmGet$buy, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.buyIndex, rowIndex, false);
                }
                String realmGet$buydollar = ((TickerDataRealmProxyInterface) object).realmGet$buydollar();
                if (realmGet$buydollar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.buydollarIndex, rowIndex, realmGet$buydollar, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.buydollarIndex, rowIndex, false);
                }
                String realmGet$date = ((TickerDataRealmProxyInterface) object).realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
                }
                String realmGet$dollar = ((TickerDataRealmProxyInterface) object).realmGet$dollar();
                if (realmGet$dollar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dollarIndex, rowIndex, realmGet$dollar, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dollarIndex, rowIndex, false);
                }
                String realmGet$high = ((TickerDataRealmProxyInterface) object).realmGet$high();
                if (realmGet$high != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.highIndex, rowIndex, realmGet$high, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.highIndex, rowIndex, false);
                }
                String realmGet$highdollar = ((TickerDataRealmProxyInterface) object).realmGet$highdollar();
                if (realmGet$highdollar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.highdollarIndex, rowIndex, realmGet$highdollar, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.highdollarIndex, rowIndex, false);
                }
                String realmGet$last = ((TickerDataRealmProxyInterface) object).realmGet$last();
                if (realmGet$last != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastIndex, rowIndex, realmGet$last, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastIndex, rowIndex, false);
                }
                String realmGet$lastRmb = ((TickerDataRealmProxyInterface) object).realmGet$lastRmb();
                if (realmGet$lastRmb != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastRmbIndex, rowIndex, realmGet$lastRmb, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastRmbIndex, rowIndex, false);
                }
                String realmGet$low = ((TickerDataRealmProxyInterface) object).realmGet$low();
                if (realmGet$low != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lowIndex, rowIndex, realmGet$low, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lowIndex, rowIndex, false);
                }
                String realmGet$lowdollar = ((TickerDataRealmProxyInterface) object).realmGet$lowdollar();
                if (realmGet$lowdollar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lowdollarIndex, rowIndex, realmGet$lowdollar, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lowdollarIndex, rowIndex, false);
                }
                String realmGet$sell = ((TickerDataRealmProxyInterface) object).realmGet$sell();
                if (realmGet$sell != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sellIndex, rowIndex, realmGet$sell, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sellIndex, rowIndex, false);
                }
                String realmGet$selldollar = ((TickerDataRealmProxyInterface) object).realmGet$selldollar();
                if (realmGet$selldollar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.selldollarIndex, rowIndex, realmGet$selldollar, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.selldollarIndex, rowIndex, false);
                }
                String realmGet$vol = ((TickerDataRealmProxyInterface) object).realmGet$vol();
                if (realmGet$vol != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.volIndex, rowIndex, realmGet$vol, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.volIndex, rowIndex, false);
                }
                String realmGet$riseRate = ((TickerDataRealmProxyInterface) object).realmGet$riseRate();
                if (realmGet$riseRate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.riseRateIndex, rowIndex, realmGet$riseRate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.riseRateIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds a plain TickerData that holds the current values of a managed one, and returns null
     * when realmObject is null or currentDepth exceeds maxDepth. The cache records the shallowest
     * depth at which each source was copied. A source seen again at the same or a deeper level
     * returns the cached copy as is, while one reached at a shallower level refills that copy and
     * lowers its recorded depth. Example: cached at depth 2, met again at 3 returns it; met at 1
     * refills it and stores minDepth 1.
     */
    public static TickerData createDetachedCopy(TickerData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        TickerData unmanagedObject;
        if (cachedObject == null) {
            // A new copy is cached before its fields are filled.
            unmanagedObject = new TickerData();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (TickerData) cachedObject.object;
        } else {
            unmanagedObject = (TickerData) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        TickerDataRealmProxyInterface unmanagedCopy = (TickerDataRealmProxyInterface) unmanagedObject;
        TickerDataRealmProxyInterface realmSource = (TickerDataRealmProxyInterface) realmObject;
        // The key is copied here because the target is a plain object, while copy and update leave
        // it out since a constructed proxy's realmSet$symbol throws.
        unmanagedCopy.realmSet$symbol(realmSource.realmGet$symbol());
        unmanagedCopy.realmSet$buy(realmSource.realmGet$buy());
        unmanagedCopy.realmSet$buydollar(realmSource.realmGet$buydollar());
        unmanagedCopy.realmSet$date(realmSource.realmGet$date());
        unmanagedCopy.realmSet$dollar(realmSource.realmGet$dollar());
        unmanagedCopy.realmSet$high(realmSource.realmGet$high());
        unmanagedCopy.realmSet$highdollar(realmSource.realmGet$highdollar());
        unmanagedCopy.realmSet$last(realmSource.realmGet$last());
        unmanagedCopy.realmSet$lastRmb(realmSource.realmGet$lastRmb());
        unmanagedCopy.realmSet$low(realmSource.realmGet$low());
        unmanagedCopy.realmSet$lowdollar(realmSource.realmGet$lowdollar());
        unmanagedCopy.realmSet$sell(realmSource.realmGet$sell());
        unmanagedCopy.realmSet$selldollar(realmSource.realmGet$selldollar());
        unmanagedCopy.realmSet$vol(realmSource.realmGet$vol());
        unmanagedCopy.realmSet$riseRate(realmSource.realmGet$riseRate());
        return unmanagedObject;
    }

    /**
     * Overwrites the fourteen non-key columns of the managed realmObject with newObject's values,
     * nulls included, and returns realmObject. The key is skipped because copyOrUpdate found this
     * row by that same key, and the proxy setter would throw.
     */
    static TickerData update(Realm realm, TickerData realmObject, TickerData newObject, Map<RealmModel, RealmObjectProxy> cache) {
        TickerDataRealmProxyInterface realmObjectTarget = (TickerDataRealmProxyInterface) realmObject;
        TickerDataRealmProxyInterface realmObjectSource = (TickerDataRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$buy(realmObjectSource.realmGet$buy());
        realmObjectTarget.realmSet$buydollar(realmObjectSource.realmGet$buydollar());
        realmObjectTarget.realmSet$date(realmObjectSource.realmGet$date());
        realmObjectTarget.realmSet$dollar(realmObjectSource.realmGet$dollar());
        realmObjectTarget.realmSet$high(realmObjectSource.realmGet$high());
        realmObjectTarget.realmSet$highdollar(realmObjectSource.realmGet$highdollar());
        realmObjectTarget.realmSet$last(realmObjectSource.realmGet$last());
        realmObjectTarget.realmSet$lastRmb(realmObjectSource.realmGet$lastRmb());
        realmObjectTarget.realmSet$low(realmObjectSource.realmGet$low());
        realmObjectTarget.realmSet$lowdollar(realmObjectSource.realmGet$lowdollar());
        realmObjectTarget.realmSet$sell(realmObjectSource.realmGet$sell());
        realmObjectTarget.realmSet$selldollar(realmObjectSource.realmGet$selldollar());
        realmObjectTarget.realmSet$vol(realmObjectSource.realmGet$vol());
        realmObjectTarget.realmSet$riseRate(realmObjectSource.realmGet$riseRate());
        return realmObject;
    }

    /**
     * Exposes the proxy state so the static helpers can tell managed objects apart and reach their
     * realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the stored row (realm path, table name and row index), not the field
     * values. Two proxies on one row therefore hash alike, and changing a value doesn't change the
     * hash. Example: row index 5 folds to 5 because its upper 32 bits are zero, while an index of
     * 2^32 folds to 1.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Uses the usual 17 and 31 accumulation; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only to another TickerDataRealmProxy on the same realm path, table and row index. A
     * plain TickerData is never equal to a proxy, because the classes differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than instanceof, so the plain model class and any other
        // subclass never compare equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        TickerDataRealmProxy aTickerData = (TickerDataRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTickerData.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, while one null path against a
        // non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTickerData.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Path and table can match while the proxies still sit on different rows; the row index
        // settles it.
        if (proxyState.getRow$realm().getIndex() != aTickerData.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
