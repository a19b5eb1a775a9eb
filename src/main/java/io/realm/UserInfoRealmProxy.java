/*
 * Backs the UserInfo model with a row in a Realm table. Each instance keeps a ProxyState holding
 * its Realm and row, and its realmGet$/realmSet$ accessors read and write that row's cells
 * directly. The column positions come from the nested index holder, which is resolved against the
 * live schema. Static helpers describe the expected 32-column schema, with userId as the only
 * primary key. They also build managed objects from org.json objects or Android JSON streams, copy
 * unmanaged objects in or managed rows out, and bulk-write rows through native table calls. A new
 * proxy is made by filling the shared object context, constructing the proxy, and clearing the
 * context in a finally block.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.synerel.sibi.entity.UserInfo;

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

public class UserInfoRealmProxy extends UserInfo
        implements RealmObjectProxy, UserInfoRealmProxyInterface {

    /**
     * Holds one column index per UserInfo property. Each index is looked up by name once, so the
     * accessors and bulk writers can address cells by number. The 32 fields must stay in step with
     * the constructor below and with the copy routine: a property added in one place and not the
     * others would leave an index at zero in some holders.
     */
    static final class UserInfoColumnInfo extends ColumnInfo {
        /**
         * Index of the primary-key column. The create, update and insert paths search this column
         * with findFirstString, or with findFirstNull when the key is null.
         */
        long userIdIndex;
        long tokenIndex;
        long is_onlineIndex;
        long userNameIndex;
        long mobileNumberIndex;
        long emailIndex;
        long totalJifenIndex;
        long isHadSecurePasswordIndex;
        long safePwdPeriodIndex;
        long juaUserIdIndex;
        long bwUserIdIndex;
        long realNameIndex;
        long googleAuthIndex;
        long vipLevelIndex;
        long vipImgUrlIndex;
        long loginSmsCheckIndex;
        long loginGoogleAuthIndex;
        long paySmsAuthIndex;
        long payGoogleAuthIndex;
        long identityAuthStatusIndex;
        long otcUserStatusIndex;
        long userOpenIdIndex;
        long countryCodeIndex;
        long login_timeIndex;
        long isSimplePassIndex;
        long isDepthPassIndex;
        long isVideoPassIndex;
        long useZBPayTransFeeIndex;
        long loginAuthenTypeIndex;
        long tradeAuthenTypeIndex;
        long withdrawAuthenTypeIndex;
        long investIndex;

        /**
         * Resolves every index from the live schema entry named UserInfo. The 32 passed to the
         * base constructor equals the number of addColumnDetails calls below, so adding a property
         * means raising that count as well.
         */
        UserInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(32);
            // All 32 indices below are read from this one schema entry, so they describe the same
            // table as each other.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserInfo");
            // addColumnDetails returns the index for the named property. Keeping it in a field
            // saves the accessors a name lookup on every get or set.
            this.userIdIndex = addColumnDetails("userId", objectSchemaInfo);
            this.tokenIndex = addColumnDetails("token", objectSchemaInfo);
            this.is_onlineIndex = addColumnDetails("is_online", objectSchemaInfo);
            this.userNameIndex = addColumnDetails("userName", objectSchemaInfo);
            this.mobileNumberIndex = addColumnDetails("mobileNumber", objectSchemaInfo);
            this.emailIndex = addColumnDetails("email", objectSchemaInfo);
            this.totalJifenIndex = addColumnDetails("totalJifen", objectSchemaInfo);
            this.isHadSecurePasswordIndex = addColumnDetails("isHadSecurePassword", objectSchemaInfo);
            this.safePwdPeriodIndex = addColumnDetails("safePwdPeriod", objectSchemaInfo);
            this.juaUserIdIndex = addColumnDetails("juaUserId", objectSchemaInfo);
            this.bwUserIdIndex = addColumnDetails("bwUserId", objectSchemaInfo);
            this.realNameIndex = addColumnDetails("realName", objectSchemaInfo);
            this.googleAuthIndex = addColumnDetails("googleAuth", objectSchemaInfo);
            this.vipLevelIndex = addColumnDetails("vipLevel", objectSchemaInfo);
            this.vipImgUrlIndex = addColumnDetails("vipImgUrl", objectSchemaInfo);
            this.loginSmsCheckIndex = addColumnDetails("loginSmsCheck", objectSchemaInfo);
            this.loginGoogleAuthIndex = addColumnDetails("loginGoogleAuth", objectSchemaInfo);
            this.paySmsAuthIndex = addColumnDetails("paySmsAuth", objectSchemaInfo);
            this.payGoogleAuthIndex = addColumnDetails("payGoogleAuth", objectSchemaInfo);
            this.identityAuthStatusIndex = addColumnDetails("identityAuthStatus", objectSchemaInfo);
            this.otcUserStatusIndex = addColumnDetails("otcUserStatus", objectSchemaInfo);
            this.userOpenIdIndex = addColumnDetails("userOpenId", objectSchemaInfo);
            this.countryCodeIndex = addColumnDetails("countryCode", objectSchemaInfo);
            this.login_timeIndex = addColumnDetails("login_time", objectSchemaInfo);
            this.isSimplePassIndex = addColumnDetails("isSimplePass", objectSchemaInfo);
            this.isDepthPassIndex = addColumnDetails("isDepthPass", objectSchemaInfo);
            this.isVideoPassIndex = addColumnDetails("isVideoPass", objectSchemaInfo);
            this.useZBPayTransFeeIndex = addColumnDetails("useZBPayTransFee", objectSchemaInfo);
            this.loginAuthenTypeIndex = addColumnDetails("loginAuthenType", objectSchemaInfo);
            this.tradeAuthenTypeIndex = addColumnDetails("tradeAuthenType", objectSchemaInfo);
            this.withdrawAuthenTypeIndex = addColumnDetails("withdrawAuthenType", objectSchemaInfo);
            this.investIndex = addColumnDetails("invest", objectSchemaInfo);
        }

        /**
         * Builds a duplicate of another holder. The base constructor handles what it owns,
         * together with the mutable flag. copy(src, this) then moves the 32 index fields, which
         * the base class cannot see because they are declared only in this subclass.
         */
        UserInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class duplicate a holder without knowing this subclass. The result carries
         * the same indices and the requested mutability.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new UserInfoColumnInfo(this, mutable);
        }

        /**
         * Copies every index field from src to dst. Both arguments must really be
         * UserInfoColumnInfo, or the casts below throw ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final UserInfoColumnInfo src = (UserInfoColumnInfo) rawSrc;
            final UserInfoColumnInfo dst = (UserInfoColumnInfo) rawDst;
            dst.userIdIndex = src.userIdIndex;
            dst.tokenIndex = src.tokenIndex;
            dst.is_onlineIndex = src.is_onlineIndex;
            dst.userNameIndex = src.userNameIndex;
            dst.mobileNumberIndex = src.mobileNumberIndex;
            dst.emailIndex = src.emailIndex;
            dst.totalJifenIndex = src.totalJifenIndex;
            dst.isHadSecurePasswordIndex = src.isHadSecurePasswordIndex;
            dst.safePwdPeriodIndex = src.safePwdPeriodIndex;
            dst.juaUserIdIndex = src.juaUserIdIndex;
            dst.bwUserIdIndex = src.bwUserIdIndex;
            dst.realNameIndex = src.realNameIndex;
            dst.googleAuthIndex = src.googleAuthIndex;
            dst.vipLevelIndex = src.vipLevelIndex;
            dst.vipImgUrlIndex = src.vipImgUrlIndex;
            dst.loginSmsCheckIndex = src.loginSmsCheckIndex;
            dst.loginGoogleAuthIndex = src.loginGoogleAuthIndex;
            dst.paySmsAuthIndex = src.paySmsAuthIndex;
            dst.payGoogleAuthIndex = src.payGoogleAuthIndex;
            dst.identityAuthStatusIndex = src.identityAuthStatusIndex;
            dst.otcUserStatusIndex = src.otcUserStatusIndex;
            dst.userOpenIdIndex = src.userOpenIdIndex;
            dst.countryCodeIndex = src.countryCodeIndex;
            dst.login_timeIndex = src.login_timeIndex;
            dst.isSimplePassIndex = src.isSimplePassIndex;
            dst.isDepthPassIndex = src.isDepthPassIndex;
            dst.isVideoPassIndex = src.isVideoPassIndex;
            dst.useZBPayTransFeeIndex = src.useZBPayTransFeeIndex;
            dst.loginAuthenTypeIndex = src.loginAuthenTypeIndex;
            dst.tradeAuthenTypeIndex = src.tradeAuthenTypeIndex;
            dst.withdrawAuthenTypeIndex = src.withdrawAuthenTypeIndex;
            dst.investIndex = src.investIndex;
        }
    }

    /**
     * Built once when the class is loaded and returned by getExpectedObjectSchemaInfo. It states
     * the table shape this proxy needs, and the column order follows the builder calls.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column positions for this row's table, taken from the object context in
     * realm$injectObjectContext. Every accessor reads an index from here, so it must be set before
     * the first get or set.
     */
    private UserInfoColumnInfo columnInfo;
    /**
     * Links this object to its Realm, its row and its construction flags. It is null until
     * realm$injectObjectContext runs, and that null check is how the method recognises a first
     * call.
     */
    private ProxyState<UserInfo> proxyState;

    /**
     * proxyState has no field initializer, so a value assigned to it while the superclass
     * constructor runs is kept. This body needs it non-null. Marking construction finished
     * switches every setter from the default-value path to the normal write path.
     */
    UserInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds a new proxy to the Realm, row, column indices and flags stored in
     * BaseRealm.objectContext. Callers fill that context just before constructing a proxy and
     * clear it afterwards, as createOrUpdateUsingJsonObject and copyOrUpdate do.
     */
    @Override
    public void realm$injectObjectContext() {
        // Returns early once proxyState exists. Repeated calls therefore keep the first binding
        // and never reread a context that may have been cleared or refilled for another row since.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context carries this class's index holder. Any other holder type
        // throws ClassCastException here.
        this.columnInfo = (UserInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<UserInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default flag decides whether setters that run during construction write to
        // the row or are ignored. The exclude list is stored next to it.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key from the row. checkIfValid runs first, so a closed Realm, or a call
     * from another thread, throws instead of reading released state.
     */
    @Override
    public String realmGet$userId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.userIdIndex);
    }

    /**
     * Rejects any change to userId. During construction the call is a no-op, because row creation
     * already stored the key. After construction it throws RealmException once the Realm proves
     * valid. For this reason copy and update never call this setter on a managed target.
     */
    @Override
    public void realmSet$userId(String value) {
        if (proxyState.isUnderConstruction()) {
            // ignored while the object is under construction
            return;
        }
        // The validity check comes before the throw. A closed Realm or a call from another thread
        // therefore reports that problem, not the primary-key error.
        proxyState.getRealm$realm().checkIfValid();
        // Primary key can't be changed after inserted.
        throw new RealmException("Primary key field 'userId' cannot be changed after object was created.");
    }

    /**
     * Returns the token cell as a String, or null when the cell is null. The schema marks the
     * column as not required, so null is a legal stored value.
     */
    @Override
    public String realmGet$token() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.tokenIndex);
    }

    /**
     * Writes token along one of two paths. While the object is still under construction, the write
     * goes through the row's table, and only if the context accepted default values. After
     * construction it goes through the row itself, after a validity check. A null argument sets
     * the cell to null; it is not turned into an empty string.
     */
    @Override
    public void realmSet$token(String value) {
        if (proxyState.isUnderConstruction()) {
            // When the context refused default values, assignments that run during construction
            // are discarded, and the cell keeps what row creation put there.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The table-level setNull and setString take the row's index and a trailing true,
            // which marks the write as a default value rather than an ordinary edit. No validity
            // check is made on this path.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tokenIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.tokenIndex, row.getIndex(), value, true);
            return;
        }

        // After construction, the Realm must be valid before the row is touched. setNull and
        // setString then change the cell; the caller is expected to be inside a write transaction.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tokenIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.tokenIndex, value);
    }

    /**
     * Reads is_online as stored text. The proxy does no parsing, so whatever string was written
     * comes back unchanged, or null for a null cell.
     */
    @Override
    public String realmGet$is_online() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.is_onlineIndex);
    }

    /**
     * Example: during construction with default values accepted, realmSet$is_online('1') calls
     * Table.setString with the row index and true. After construction the same call goes through
     * checkIfValid and then Row.setString.
     */
    @Override
    public void realmSet$is_online(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null is checked before writing because setString expects a value; a null argument is
            // routed to setNull instead.
            if (value == null) {
                row.getTable().setNull(columnInfo.is_onlineIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.is_onlineIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_onlineIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.is_onlineIndex, value);
    }

    /**
     * Each call reads the row again; nothing is cached in the proxy. A later write to this row is
     * therefore seen by the next call on any proxy bound to it.
     */
    @Override
    public String realmGet$userName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.userNameIndex);
    }

    /**
     * Same two-path write as the other string setters. The underConstruction branch returns in
     * every case, so a value never reaches both the table-level and the row-level write.
     */
    @Override
    public void realmSet$userName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userNameIndex, row.getIndex(), true);
                return;
            }
            // Default-value write for userName: the trailing true flag separates it from the
            // ordinary writes made once construction has finished.
            row.getTable().setString(columnInfo.userNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.userNameIndex, value);
    }

    /**
     * mobileNumberIndex comes from the same context as the row, so the index and the table always
     * match for a proxy built through realm$injectObjectContext.
     */
    @Override
    public String realmGet$mobileNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.mobileNumberIndex);
    }

    /**
     * Writes mobileNumber. No format or length check is made here: any String, including an empty
     * one, is stored as given, and only null is treated specially.
     */
    @Override
    public void realmSet$mobileNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mobileNumberIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.mobileNumberIndex, row.getIndex(), value, true);
            return;
        }

        // Once constructed, the proxy refuses writes on an invalid Realm before looking at the
        // value, so a null argument still throws if the Realm is closed.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mobileNumberIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mobileNumberIndex, value);
    }

    /**
     * Returns email exactly as stored. The column is nullable and not indexed, so null is a normal
     * result.
     */
    @Override
    public String realmGet$email() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.emailIndex);
    }

    /**
     * Writes email. Example: after construction, realmSet$email(null) runs checkIfValid, then
     * setNull on emailIndex, and returns without reaching setString.
     */
    @Override
    public void realmSet$email(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Row is read once and used for both its table and its index, so the table-level write
            // targets this object's own row.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.emailIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.emailIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emailIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.emailIndex, value);
    }

    /**
     * Reads totalJifen as a String. Any numeric meaning is left to the caller, since the column
     * type is STRING.
     */
    @Override
    public String realmGet$totalJifen() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.totalJifenIndex);
    }

    /**
     * Writes totalJifen. Because the column is a string, a caller holding a number must convert it
     * before the call; this setter performs no conversion.
     */
    @Override
    public void realmSet$totalJifen(String value) {
        if (proxyState.isUnderConstruction()) {
            // With default values refused, this returns before the row is fetched, so nothing is
            // written for totalJifen during construction.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.totalJifenIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.totalJifenIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.totalJifenIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.totalJifenIndex, value);
    }

    /**
     * Returns isHadSecurePassword as text. The column is a string, not a boolean, so the value is
     * whatever text was stored, or null.
     */
    @Override
    public String realmGet$isHadSecurePassword() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.isHadSecurePasswordIndex);
    }

    /**
     * Writes isHadSecurePassword through the same construction and post-construction paths as the
     * other fields. The value is stored as text, and null clears the cell.
     */
    @Override
    public void realmSet$isHadSecurePassword(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isHadSecurePasswordIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.isHadSecurePasswordIndex, row.getIndex(), value, true);
            return;
        }

        // A write after construction on a Realm that is closed or used from another thread fails
        // here, before the cell is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isHadSecurePasswordIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.isHadSecurePasswordIndex, value);
    }

    /**
     * Reads safePwdPeriod as text. Nothing here interprets it as a duration or number.
     */
    @Override
    public String realmGet$safePwdPeriod() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.safePwdPeriodIndex);
    }

    /**
     * Writes safePwdPeriod. In the construction branch the write is made only when
     * getAcceptDefaultValue$realm is true; otherwise the call returns silently.
     */
    @Override
    public void realmSet$safePwdPeriod(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.safePwdPeriodIndex, row.getIndex(), true);
                return;
            }
            // Non-null default value for safePwdPeriod, flagged with true so it counts as a
            // default.
            row.getTable().setString(columnInfo.safePwdPeriodIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.safePwdPeriodIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.safePwdPeriodIndex, value);
    }

    /**
     * Reads juaUserId. This is an ordinary nullable column, not the primary key, so it may repeat
     * across rows.
     */
    @Override
    public String realmGet$juaUserId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.juaUserIdIndex);
    }

    /**
     * Writes juaUserId. Unlike userId, this field can be changed after creation, because only the
     * primary-key setter throws.
     */
    @Override
    public void realmSet$juaUserId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.juaUserIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.juaUserIdIndex, row.getIndex(), value, true);
            return;
        }

        // checkIfValid guards the post-construction write, just as it guards every getter.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.juaUserIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.juaUserIdIndex, value);
    }

    /**
     * Reads bwUserId. Like juaUserId, this is an ordinary nullable string column with no
     * uniqueness rule.
     */
    @Override
    public String realmGet$bwUserId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.bwUserIdIndex);
    }

    /**
     * Writes bwUserId. A second call with the same value simply rewrites the cell; no comparison
     * with the old value is made.
     */
    @Override
    public void realmSet$bwUserId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null during construction becomes a default-flagged null through the table, not
            // through the row.
            if (value == null) {
                row.getTable().setNull(columnInfo.bwUserIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.bwUserIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bwUserIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.bwUserIdIndex, value);
    }

    /**
     * Reads realName from its column; the result is null when the cell holds null.
     */
    @Override
    public String realmGet$realName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.realNameIndex);
    }

    /**
     * Writes realName. Example: in copy, each source value, null or not, passes through here after
     * construction, so the post-construction branch runs.
     */
    @Override
    public void realmSet$realName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.realNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.realNameIndex, row.getIndex(), value, true);
            return;
        }

        // Validity is checked once per call, before either setNull or setString.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.realNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.realNameIndex, value);
    }

    /**
     * Reads googleAuth as stored text; no interpretation is applied.
     */
    @Override
    public String realmGet$googleAuth() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.googleAuthIndex);
    }

    /**
     * Writes googleAuth. During construction the write is flagged as a default; afterwards it is
     * an ordinary row write.
     */
    @Override
    public void realmSet$googleAuth(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.googleAuthIndex, row.getIndex(), true);
                return;
            }
            // The row index passed here is the one bound at injection time, so the default value
            // lands on this proxy's own row.
            row.getTable().setString(columnInfo.googleAuthIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.googleAuthIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.googleAuthIndex, value);
    }

    /**
     * Reads vipLevel as a String, not as a number, matching its STRING column type.
     */
    @Override
    public String realmGet$vipLevel() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.vipLevelIndex);
    }

    /**
     * Writes vipLevel. A value like '3' is stored as text, so any numeric comparison on it is left
     * to callers.
     */
    @Override
    public void realmSet$vipLevel(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.vipLevelIndex, row.getIndex(), true);
                return;
            }
            // Default-flagged write of vipLevel into the row that is still being constructed.
            row.getTable().setString(columnInfo.vipLevelIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vipLevelIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.vipLevelIndex, value);
    }

    /**
     * Reads vipImgUrl as plain text; no URL parsing or validation takes place.
     */
    @Override
    public String realmGet$vipImgUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.vipImgUrlIndex);
    }

    /**
     * Writes vipImgUrl. No URL format is checked, and an empty string is stored as an empty
     * string, not as null.
     */
    @Override
    public void realmSet$vipImgUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.vipImgUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.vipImgUrlIndex, row.getIndex(), value, true);
            return;
        }

        // After construction, the Realm is checked before the vipImgUrl cell is changed.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vipImgUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.vipImgUrlIndex, value);
    }

    /**
     * Reads loginSmsCheck; the column is a nullable string.
     */
    @Override
    public String realmGet$loginSmsCheck() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.loginSmsCheckIndex);
    }

    /**
     * Writes loginSmsCheck using the two-path pattern. The construction branch always returns,
     * whether or not it wrote anything.
     */
    @Override
    public void realmSet$loginSmsCheck(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.loginSmsCheckIndex, row.getIndex(), true);
                return;
            }
            // Default-value write for loginSmsCheck during construction.
            row.getTable().setString(columnInfo.loginSmsCheckIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.loginSmsCheckIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.loginSmsCheckIndex, value);
    }

    /**
     * Reads loginGoogleAuth; the value is returned as stored, or null.
     */
    @Override
    public String realmGet$loginGoogleAuth() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.loginGoogleAuthIndex);
    }

    /**
     * Writes loginGoogleAuth. After construction a null argument clears the cell with setNull
     * rather than storing an empty string.
     */
    @Override
    public void realmSet$loginGoogleAuth(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.loginGoogleAuthIndex, row.getIndex(), true);
                return;
            }
            // The trailing true marks this construction-time write as a default value.
            row.getTable().setString(columnInfo.loginGoogleAuthIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.loginGoogleAuthIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.loginGoogleAuthIndex, value);
    }

    /**
     * Reads paySmsAuth from its nullable string column.
     */
    @Override
    public String realmGet$paySmsAuth() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.paySmsAuthIndex);
    }

    /**
     * Writes paySmsAuth. With default values refused, construction-time calls leave the cell as
     * row creation set it.
     */
    @Override
    public void realmSet$paySmsAuth(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.paySmsAuthIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.paySmsAuthIndex, row.getIndex(), value, true);
            return;
        }

        // Post-construction writes need a valid Realm, so this check runs before the value is
        // inspected.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.paySmsAuthIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.paySmsAuthIndex, value);
    }

    /**
     * Reads payGoogleAuth; no validation is applied to the stored text.
     */
    @Override
    public String realmGet$payGoogleAuth() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.payGoogleAuthIndex);
    }

    /**
     * Writes payGoogleAuth with the same rules as the other nullable string fields: null clears
     * the cell, and any String is stored unchanged.
     */
    @Override
    public void realmSet$payGoogleAuth(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.payGoogleAuthIndex, row.getIndex(), true);
                return;
            }
            // Construction-time non-null write, marked as a default value.
            row.getTable().setString(columnInfo.payGoogleAuthIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.payGoogleAuthIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.payGoogleAuthIndex, value);
    }

    /**
     * Reads identityAuthStatus as text; the column type is STRING, not an enum.
     */
    @Override
    public String realmGet$identityAuthStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.identityAuthStatusIndex);
    }

    /**
     * Writes identityAuthStatus. Any string is accepted, because no set of allowed values is
     * enforced here.
     */
    @Override
    public void realmSet$identityAuthStatus(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.identityAuthStatusIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.identityAuthStatusIndex, row.getIndex(), value, true);
            return;
        }

        // After construction, the Realm's validity is checked before the identityAuthStatus cell
        // is written.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.identityAuthStatusIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.identityAuthStatusIndex, value);
    }

    /**
     * Reads otcUserStatus, returning null for a null cell.
     */
    @Override
    public String realmGet$otcUserStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.otcUserStatusIndex);
    }

    /**
     * Writes otcUserStatus. The same call made before and after construction takes different
     * routes: the table with a default flag before, the row after.
     */
    @Override
    public void realmSet$otcUserStatus(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.otcUserStatusIndex, row.getIndex(), true);
                return;
            }
            // Default-flagged write, used only while the proxy is still under construction.
            row.getTable().setString(columnInfo.otcUserStatusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.otcUserStatusIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.otcUserStatusIndex, value);
    }

    /**
     * Reads userOpenId. This column is not indexed and not a key, so it is not used for lookups in
     * this class.
     */
    @Override
    public String realmGet$userOpenId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.userOpenIdIndex);
    }

    /**
     * Writes userOpenId. Changing it never affects which row a proxy points at, because rows are
     * found by userId only.
     */
    @Override
    public void realmSet$userOpenId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userOpenIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.userOpenIdIndex, row.getIndex(), value, true);
            return;
        }

        // The post-construction path starts by checking that the Realm is still usable.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userOpenIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.userOpenIdIndex, value);
    }

    /**
     * Reads countryCode as stored text.
     */
    @Override
    public String realmGet$countryCode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.countryCodeIndex);
    }

    /**
     * Writes countryCode. No length or format rule is applied; only null is handled specially.
     */
    @Override
    public void realmSet$countryCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.countryCodeIndex, row.getIndex(), true);
                return;
            }
            // Non-null countryCode written as a default during construction.
            row.getTable().setString(columnInfo.countryCodeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.countryCodeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.countryCodeIndex, value);
    }

    /**
     * Reads login_time as a String. The column is not a date type, so no conversion happens on
     * read.
     */
    @Override
    public String realmGet$login_time() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.login_timeIndex);
    }

    /**
     * Writes login_time as text. A caller storing a time must format it first, since the column
     * does not take Date values.
     */
    @Override
    public void realmSet$login_time(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.login_timeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.login_timeIndex, row.getIndex(), value, true);
            return;
        }

        // After construction a valid Realm is required before the login_time cell changes.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.login_timeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.login_timeIndex, value);
    }

    /**
     * Reads isSimplePass. The column is a string, so the value is text such as the caller stored,
     * or null.
     */
    @Override
    public String realmGet$isSimplePass() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.isSimplePassIndex);
    }

    /**
     * Writes isSimplePass through the usual two paths. No boolean conversion takes place.
     */
    @Override
    public void realmSet$isSimplePass(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isSimplePassIndex, row.getIndex(), true);
                return;
            }
            // Construction-time write of isSimplePass, flagged as a default.
            row.getTable().setString(columnInfo.isSimplePassIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isSimplePassIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.isSimplePassIndex, value);
    }

    /**
     * Reads isDepthPass as stored text.
     */
    @Override
    public String realmGet$isDepthPass() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.isDepthPassIndex);
    }

    /**
     * Writes isDepthPass. Null and non-null values take separate calls, setNull or setString, on
     * whichever path applies.
     */
    @Override
    public void realmSet$isDepthPass(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isDepthPassIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.isDepthPassIndex, row.getIndex(), value, true);
            return;
        }

        // The validity check applies to every write after construction, including writes of null.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isDepthPassIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.isDepthPassIndex, value);
    }

    /**
     * Reads isVideoPass from its nullable string column.
     */
    @Override
    public String realmGet$isVideoPass() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.isVideoPassIndex);
    }

    /**
     * Writes isVideoPass. When default values are refused, a construction-time call returns before
     * the row is read.
     */
    @Override
    public void realmSet$isVideoPass(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isVideoPassIndex, row.getIndex(), true);
                return;
            }
            // Default-value write of isVideoPass into the row under construction.
            row.getTable().setString(columnInfo.isVideoPassIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isVideoPassIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.isVideoPassIndex, value);
    }

    /**
     * Reads useZBPayTransFee as text, with no conversion applied.
     */
    @Override
    public String realmGet$useZBPayTransFee() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.useZBPayTransFeeIndex);
    }

    /**
     * Writes useZBPayTransFee; the value is stored unchanged, and null clears the cell.
     */
    @Override
    public void realmSet$useZBPayTransFee(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.useZBPayTransFeeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.useZBPayTransFeeIndex, row.getIndex(), value, true);
            return;
        }

        // After construction, the Realm must be valid before useZBPayTransFee is written.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.useZBPayTransFeeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.useZBPayTransFeeIndex, value);
    }

    /**
     * Reads loginAuthenType as text from its nullable column.
     */
    @Override
    public String realmGet$loginAuthenType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.loginAuthenTypeIndex);
    }

    /**
     * Writes loginAuthenType. The field holds text, and any value passes through unchecked.
     */
    @Override
    public void realmSet$loginAuthenType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.loginAuthenTypeIndex, row.getIndex(), true);
                return;
            }
            // Construction-time write, marked as a default value by the trailing true.
            row.getTable().setString(columnInfo.loginAuthenTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.loginAuthenTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.loginAuthenTypeIndex, value);
    }

    /**
     * Reads tradeAuthenType; the column is a nullable string.
     */
    @Override
    public String realmGet$tradeAuthenType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.tradeAuthenTypeIndex);
    }

    /**
     * Writes tradeAuthenType along the construction or post-construction path, chosen by the
     * proxy's state.
     */
    @Override
    public void realmSet$tradeAuthenType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tradeAuthenTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.tradeAuthenTypeIndex, row.getIndex(), value, true);
            return;
        }

        // A write after construction is rejected when the Realm is closed or used from another
        // thread.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tradeAuthenTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.tradeAuthenTypeIndex, value);
    }

    /**
     * Reads withdrawAuthenType, returning null for a null cell.
     */
    @Override
    public String realmGet$withdrawAuthenType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.withdrawAuthenTypeIndex);
    }

    /**
     * Writes withdrawAuthenType. Null clears the cell and any String is stored as given.
     */
    @Override
    public void realmSet$withdrawAuthenType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.withdrawAuthenTypeIndex, row.getIndex(), true);
                return;
            }
            // Default-flagged write for withdrawAuthenType during construction.
            row.getTable().setString(columnInfo.withdrawAuthenTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.withdrawAuthenTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.withdrawAuthenTypeIndex, value);
    }

    /**
     * Reads invest, the last column in schema order.
     */
    @Override
    public String realmGet$invest() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.investIndex);
    }

    /**
     * Writes invest, the last of the 31 non-key string fields, with the same null handling as the
     * rest.
     */
    @Override
    public void realmSet$invest(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.investIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.investIndex, row.getIndex(), value, true);
            return;
        }

        // The post-construction write of invest starts with the same validity check as the others.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.investIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.investIndex, value);
    }

    /**
     * Describes the table shape this proxy needs. The builder is told of 32 persisted and 0
     * computed properties. Each call passes the name and type, then the primary-key, indexed and
     * required flags.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UserInfo", 32, 0);
        // userId is the only primary key and the only indexed column. Because it is not required,
        // it may be null, which the lookups elsewhere handle with findFirstNull.
        builder.addPersistedProperty("userId", RealmFieldType.STRING, true, true, false);
        // Every remaining property is a plain nullable string with no index.
        builder.addPersistedProperty("token", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("is_online", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("userName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("mobileNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("email", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("totalJifen", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isHadSecurePassword", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("safePwdPeriod", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("juaUserId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bwUserId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("realName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("googleAuth", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("vipLevel", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("vipImgUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("loginSmsCheck", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("loginGoogleAuth", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("paySmsAuth", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("payGoogleAuth", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("identityAuthStatus", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("otcUserStatus", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("userOpenId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("countryCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("login_time", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isSimplePass", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isDepthPass", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isVideoPass", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("useZBPayTransFee", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("loginAuthenType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("tradeAuthenType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("withdrawAuthenType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("invest", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shape built at class load; the same instance is returned on every call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indices against a live schema, unlike getExpectedObjectSchemaInfo, which
     * only describes the required shape.
     */
    public static UserInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserInfoColumnInfo(schemaInfo);
    }

    /**
     * Name of the model class whose table this proxy serves.
     */
    public static String getSimpleClassName() {
        return "UserInfo";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Property names in schema order, wrapped unmodifiable so callers of getFieldNames cannot
     * change them. The 32 entries must match the schema builder and the index holder one for one.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> tmpFieldNames = new ArrayList<String>(32);
        tmpFieldNames.add("userId");
        tmpFieldNames.add("token");
        tmpFieldNames.add("is_online");
        tmpFieldNames.add("userName");
        tmpFieldNames.add("mobileNumber");
        tmpFieldNames.add("email");
        tmpFieldNames.add("totalJifen");
        tmpFieldNames.add("isHadSecurePassword");
        tmpFieldNames.add("safePwdPeriod");
        tmpFieldNames.add("juaUserId");
        tmpFieldNames.add("bwUserId");
        tmpFieldNames.add("realName");
        tmpFieldNames.add("googleAuth");
        tmpFieldNames.add("vipLevel");
        tmpFieldNames.add("vipImgUrl");
        tmpFieldNames.add("loginSmsCheck");
        tmpFieldNames.add("loginGoogleAuth");
        tmpFieldNames.add("paySmsAuth");
        tmpFieldNames.add("payGoogleAuth");
        tmpFieldNames.add("identityAuthStatus");
        tmpFieldNames.add("otcUserStatus");
        tmpFieldNames.add("userOpenId");
        tmpFieldNames.add("countryCode");
        tmpFieldNames.add("login_time");
        tmpFieldNames.add("isSimplePass");
        tmpFieldNames.add("isDepthPass");
        tmpFieldNames.add("isVideoPass");
        tmpFieldNames.add("useZBPayTransFee");
        tmpFieldNames.add("loginAuthenType");
        tmpFieldNames.add("tradeAuthenType");
        tmpFieldNames.add("withdrawAuthenType");
        tmpFieldNames.add("invest");
        // The list is wrapped only after all names are added, because adding to the wrapper would
        // throw UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(tmpFieldNames);
    }

    /**
     * Turns a JSON object into a managed UserInfo. With update set, it first looks for an existing
     * row whose userId matches and wraps that row. Otherwise, or when no row matches, it creates a
     * row keyed by the JSON userId. Each other property is written only if its key is present, so
     * absent keys leave current values alone, while an explicit JSON null clears the cell.
     */
    @SuppressWarnings("cast")
    public static UserInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when a new object is created below.
        final List<String> excludeFields = Collections.<String> emptyList();
        UserInfo obj = null;
        if (update) {
            Table table = realm.getTable(UserInfo.class);
            final UserInfoColumnInfo columnInfo = (UserInfoColumnInfo) realm.getSchema().getColumnInfo(UserInfo.class);
            long pkColumnIndex = columnInfo.userIdIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null key searches for the row whose key is null, matching how the create path
            // below stores a null key.
            if (json.isNull("userId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("userId"));
            }
            // The order is: context set, proxy built, context cleared. The finally keeps the
            // shared context from holding this row if construction throws. The false flag refuses
            // default values for the wrapped row.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UserInfo.class), false, Collections.<String> emptyList());
                    obj = new io.realm.UserInfoRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A missing userId key is an error here,
        // while a key present with a null value is passed on as a null primary key.
        if (obj == null) {
            if (!json.has("userId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userId'.");
            }
            if (json.isNull("userId")) {
                // The true argument accepts default values, so setters that run during
                // construction may write defaults into the new row.
                obj = (io.realm.UserInfoRealmProxy) realm.createObjectInternal(UserInfo.class, null, true, excludeFields);
            } else {
                obj = (io.realm.UserInfoRealmProxy) realm.createObjectInternal(UserInfo.class, json.getString("userId"), true, excludeFields);
            }
        }
        // Fields are set through the interface. On the proxy these calls take the
        // post-construction path, because creation has already finished.
        final UserInfoRealmProxyInterface objProxy = (UserInfoRealmProxyInterface) obj;
        // Example: with {"userId":"a","token":null} token is set to null, while with
        // {"userId":"a"} token is left untouched on an updated row.
        if (json.has("token")) {
            if (json.isNull("token")) {
                objProxy.realmSet$token(null);
            } else {
                objProxy.realmSet$token((String) json.getString("token"));
            }
        }
        if (json.has("is_online")) {
            if (json.isNull("is_online")) {
                objProxy.realmSet$is_online(null);
            } else {
                objProxy.realmSet$is_online((String) json.getString("is_online"));
            }
        }
        // Same presence-then-null pattern as token. has is tested first, so a missing userName
        // never reaches isNull or getString.
        if (json.has("userName")) {
            if (json.isNull("userName")) {
                objProxy.realmSet$userName(null);
            } else {
                objProxy.realmSet$userName((String) json.getString("userName"));
            }
        }
        if (json.has("mobileNumber")) {
            if (json.isNull("mobileNumber")) {
                objProxy.realmSet$mobileNumber(null);
            } else {
                objProxy.realmSet$mobileNumber((String) json.getString("mobileNumber"));
            }
        }
        if (json.has("email")) {
            if (json.isNull("email")) {
                objProxy.realmSet$email(null);
            } else {
                objProxy.realmSet$email((String) json.getString("email"));
            }
        }
        if (json.has("totalJifen")) {
            if (json.isNull("totalJifen")) {
                objProxy.realmSet$totalJifen(null);
            } else {
                objProxy.realmSet$totalJifen((String) json.getString("totalJifen"));
            }
        }
        // The isNull branch and the has check together separate three cases: key absent (no
        // write), value null (cell cleared), and value present (stored as a string).
        if (json.has("isHadSecurePassword")) {
            if (json.isNull("isHadSecurePassword")) {
                objProxy.realmSet$isHadSecurePassword(null);
            } else {
                objProxy.realmSet$isHadSecurePassword((String) json.getString("isHadSecurePassword"));
            }
        }
        if (json.has("safePwdPeriod")) {
            if (json.isNull("safePwdPeriod")) {
                objProxy.realmSet$safePwdPeriod(null);
            } else {
                objProxy.realmSet$safePwdPeriod((String) json.getString("safePwdPeriod"));
            }
        }
        if (json.has("juaUserId")) {
            if (json.isNull("juaUserId")) {
                objProxy.realmSet$juaUserId(null);
            } else {
                objProxy.realmSet$juaUserId((String) json.getString("juaUserId"));
            }
        }
        if (json.has("bwUserId")) {
            if (json.isNull("bwUserId")) {
                objProxy.realmSet$bwUserId(null);
            } else {
                objProxy.realmSet$bwUserId((String) json.getString("bwUserId"));
            }
        }
        if (json.has("realName")) {
            if (json.isNull("realName")) {
                objProxy.realmSet$realName(null);
            } else {
                objProxy.realmSet$realName((String) json.getString("realName"));
            }
        }
        if (json.has("googleAuth")) {
            if (json.isNull("googleAuth")) {
                objProxy.realmSet$googleAuth(null);
            } else {
                objProxy.realmSet$googleAuth((String) json.getString("googleAuth"));
            }
        }
        // getString is used even for fields that may look numeric, because every column here is a
        // STRING column.
        if (json.has("vipLevel")) {
            if (json.isNull("vipLevel")) {
                objProxy.realmSet$vipLevel(null);
            } else {
                objProxy.realmSet$vipLevel((String) json.getString("vipLevel"));
            }
        }
        if (json.has("vipImgUrl")) {
            if (json.isNull("vipImgUrl")) {
                objProxy.realmSet$vipImgUrl(null);
            } else {
                objProxy.realmSet$vipImgUrl((String) json.getString("vipImgUrl"));
            }
        }
        if (json.has("loginSmsCheck")) {
            if (json.isNull("loginSmsCheck")) {
                objProxy.realmSet$loginSmsCheck(null);
            } else {
                objProxy.realmSet$loginSmsCheck((String) json.getString("loginSmsCheck"));
            }
        }
        if (json.has("loginGoogleAuth")) {
            if (json.isNull("loginGoogleAuth")) {
                objProxy.realmSet$loginGoogleAuth(null);
            } else {
                objProxy.realmSet$loginGoogleAuth((String) json.getString("loginGoogleAuth"));
            }
        }
        if (json.has("paySmsAuth")) {
            if (json.isNull("paySmsAuth")) {
                objProxy.realmSet$paySmsAuth(null);
            } else {
                objProxy.realmSet$paySmsAuth((String) json.getString("paySmsAuth"));
            }
        }
        if (json.has("payGoogleAuth")) {
            if (json.isNull("payGoogleAuth")) {
                objProxy.realmSet$payGoogleAuth(null);
            } else {
                objProxy.realmSet$payGoogleAuth((String) json.getString("payGoogleAuth"));
            }
        }
        if (json.has("identityAuthStatus")) {
            if (json.isNull("identityAuthStatus")) {
                objProxy.realmSet$identityAuthStatus(null);
            } else {
                objProxy.realmSet$identityAuthStatus((String) json.getString("identityAuthStatus"));
            }
        }
        if (json.has("otcUserStatus")) {
            if (json.isNull("otcUserStatus")) {
                objProxy.realmSet$otcUserStatus(null);
            } else {
                objProxy.realmSet$otcUserStatus((String) json.getString("otcUserStatus"));
            }
        }
        if (json.has("userOpenId")) {
            if (json.isNull("userOpenId")) {
                objProxy.realmSet$userOpenId(null);
            } else {
                objProxy.realmSet$userOpenId((String) json.getString("userOpenId"));
            }
        }
        if (json.has("countryCode")) {
            if (json.isNull("countryCode")) {
                objProxy.realmSet$countryCode(null);
            } else {
                objProxy.realmSet$countryCode((String) json.getString("countryCode"));
            }
        }
        // login_time follows the same rule: it is written only when the key is present, and null
        // clears it.
        if (json.has("login_time")) {
            if (json.isNull("login_time")) {
                objProxy.realmSet$login_time(null);
            } else {
                objProxy.realmSet$login_time((String) json.getString("login_time"));
            }
        }
        if (json.has("isSimplePass")) {
            if (json.isNull("isSimplePass")) {
                objProxy.realmSet$isSimplePass(null);
            } else {
                objProxy.realmSet$isSimplePass((String) json.getString("isSimplePass"));
            }
        }
        if (json.has("isDepthPass")) {
            if (json.isNull("isDepthPass")) {
                objProxy.realmSet$isDepthPass(null);
            } else {
                objProxy.realmSet$isDepthPass((String) json.getString("isDepthPass"));
            }
        }
        if (json.has("isVideoPass")) {
            if (json.isNull("isVideoPass")) {
                objProxy.realmSet$isVideoPass(null);
            } else {
                objProxy.realmSet$isVideoPass((String) json.getString("isVideoPass"));
            }
        }
        if (json.has("useZBPayTransFee")) {
            if (json.isNull("useZBPayTransFee")) {
                objProxy.realmSet$useZBPayTransFee(null);
            } else {
                objProxy.realmSet$useZBPayTransFee((String) json.getString("useZBPayTransFee"));
            }
        }
        if (json.has("loginAuthenType")) {
            if (json.isNull("loginAuthenType")) {
                objProxy.realmSet$loginAuthenType(null);
            } else {
                objProxy.realmSet$loginAuthenType((String) json.getString("loginAuthenType"));
            }
        }
        if (json.has("tradeAuthenType")) {
            if (json.isNull("tradeAuthenType")) {
                objProxy.realmSet$tradeAuthenType(null);
            } else {
                objProxy.realmSet$tradeAuthenType((String) json.getString("tradeAuthenType"));
            }
        }
        if (json.has("withdrawAuthenType")) {
            if (json.isNull("withdrawAuthenType")) {
                objProxy.realmSet$withdrawAuthenType(null);
            } else {
                objProxy.realmSet$withdrawAuthenType((String) json.getString("withdrawAuthenType"));
            }
        }
        // The last field handled. No key outside these 32 names is read, so extra JSON keys are
        // ignored.
        if (json.has("invest")) {
            if (json.isNull("invest")) {
                objProxy.realmSet$invest(null);
            } else {
                objProxy.realmSet$invest((String) json.getString("invest"));
            }
        }
        // Returns the managed object, either the wrapped existing row or the newly created one,
        // after all present fields are applied.
        return obj;
    }

    /**
     * Reads one JSON object from an Android JsonReader into an unmanaged UserInfo, then hands it
     * to copyToRealm, so the row is made only after the whole object has been parsed. Unknown
     * names are skipped. A JSON null is consumed with skipValue before the field is set to null.
     * No update flag exists here, and userId must appear in the stream.
     */
    @SuppressWarnings("cast")
    public static UserInfo createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        // This is a plain UserInfo, not this proxy, so the realmSet$ calls below, including the
        // one for userId, reach UserInfo's own setters and do not throw.
        UserInfo obj = new UserInfo();
        final UserInfoRealmProxyInterface objProxy = (UserInfoRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("userId")) {
                // peek checks for a JSON null without consuming it. nextString would throw on a
                // null token, so the null branch consumes it with skipValue instead.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$userId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$userId(null);
                }
                // Set even when the key's value is null; only a missing userId name triggers the
                // error after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("token")) {
                // Example: "token":"x" stores x, "token":null stores null, and if token does not
                // appear at all the unmanaged field keeps its initial value.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$token((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$token(null);
                }
            } else if (name.equals("is_online")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$is_online((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$is_online(null);
                }
            } else if (name.equals("userName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$userName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$userName(null);
                }
            } else if (name.equals("mobileNumber")) {
                // Each branch consumes exactly one value, which keeps the reader positioned at the
                // next name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$mobileNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$mobileNumber(null);
                }
            } else if (name.equals("email")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$email((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$email(null);
                }
            } else if (name.equals("totalJifen")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$totalJifen((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$totalJifen(null);
                }
            } else if (name.equals("isHadSecurePassword")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isHadSecurePassword((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isHadSecurePassword(null);
                }
            } else if (name.equals("safePwdPeriod")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$safePwdPeriod((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$safePwdPeriod(null);
                }
            } else if (name.equals("juaUserId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$juaUserId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$juaUserId(null);
                }
            } else if (name.equals("bwUserId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$bwUserId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$bwUserId(null);
                }
            } else if (name.equals("realName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$realName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$realName(null);
                }
            } else if (name.equals("googleAuth")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$googleAuth((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$googleAuth(null);
                }
            } else if (name.equals("vipLevel")) {
                // vipLevel is read with nextString, so a numeric JSON value is accepted as its
                // text.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$vipLevel((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$vipLevel(null);
                }
            } else if (name.equals("vipImgUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$vipImgUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$vipImgUrl(null);
                }
            } else if (name.equals("loginSmsCheck")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$loginSmsCheck((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$loginSmsCheck(null);
                }
            } else if (name.equals("loginGoogleAuth")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$loginGoogleAuth((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$loginGoogleAuth(null);
                }
            } else if (name.equals("paySmsAuth")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$paySmsAuth((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$paySmsAuth(null);
                }
            } else if (name.equals("payGoogleAuth")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$payGoogleAuth((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$payGoogleAuth(null);
                }
            } else if (name.equals("identityAuthStatus")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$identityAuthStatus((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$identityAuthStatus(null);
                }
            } else if (name.equals("otcUserStatus")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$otcUserStatus((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$otcUserStatus(null);
                }
            } else if (name.equals("userOpenId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$userOpenId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$userOpenId(null);
                }
            } else if (name.equals("countryCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$countryCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$countryCode(null);
                }
            } else if (name.equals("login_time")) {
                // login_time is read as text, like every other property here.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$login_time((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$login_time(null);
                }
            } else if (name.equals("isSimplePass")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isSimplePass((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isSimplePass(null);
                }
            } else if (name.equals("isDepthPass")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isDepthPass((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isDepthPass(null);
                }
            } else if (name.equals("isVideoPass")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isVideoPass((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isVideoPass(null);
                }
            } else if (name.equals("useZBPayTransFee")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$useZBPayTransFee((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$useZBPayTransFee(null);
                }
            } else if (name.equals("loginAuthenType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$loginAuthenType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$loginAuthenType(null);
                }
            } else if (name.equals("tradeAuthenType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$tradeAuthenType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$tradeAuthenType(null);
                }
            } else if (name.equals("withdrawAuthenType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$withdrawAuthenType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$withdrawAuthenType(null);
                }
            } else if (name.equals("invest")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$invest((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$invest(null);
                }
            } else {
                // Names not in the schema are consumed whole, including nested objects or arrays,
                // so the loop stays aligned with the next name.
                reader.skipValue();
            }
        }
        // endObject runs before the key check, so a stream without userId has been fully read when
        // the exception is thrown.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userId'.");
        }
        // copyToRealm produces the managed object, and its result is returned, not the unmanaged
        // obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed UserInfo for object in this Realm. A proxy already held by a Realm with
     * the same path is returned as is, and one from another thread is rejected. The cache maps
     * sources already handled to their managed copies, so each source is copied once per
     * operation. With update set, a row with the same userId is wrapped and overwritten through
     * update; otherwise, or when no row matches, copy creates a new row.
     */
    public static UserInfo copyOrUpdate(Realm realm, UserInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // The thread comparison runs before the path check, so even an object from the same
            // file is rejected when it belongs to another thread.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same path means the object already lives in this Realm's file, so no copy is made
            // and the cache is left untouched.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this source was already handled in this operation; returning the cached
        // proxy keeps every reference to it pointing at one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserInfo) cachedRealmObject;
        }

        UserInfo realmObject = null;
        // canUpdate drops to false when no row has the key, which sends the object to copy with
        // update still true.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(UserInfo.class);
            final UserInfoColumnInfo columnInfo = (UserInfoColumnInfo) realm.getSchema().getColumnInfo(UserInfo.class);
            long pkColumnIndex = columnInfo.userIdIndex;
            String value = ((UserInfoRealmProxyInterface) object).realmGet$userId();
            long rowIndex = Table.NO_MATCH;
            // A null key is looked up as a null cell, since userId is nullable.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // Same context handoff as in the JSON path. The row is wrapped with default
                    // values refused, and the context is cleared in finally even if construction
                    // fails.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UserInfo.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.UserInfoRealmProxy();
                    // The proxy is cached before update writes fields, so a later lookup of the
                    // same source returns this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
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
     * Creates a new row keyed by the source's userId and copies the other 31 fields through the
     * accessors. userId is given at creation because its proxy setter throws once the object is
     * built. The cache is filled before the fields are written, so a repeat lookup of newObject
     * during this operation finds the managed copy.
     */
    public static UserInfo copy(Realm realm, UserInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UserInfo) cachedRealmObject;
        }
        // default values are not accepted for the new object
        UserInfo realmObject = realm.createObjectInternal(UserInfo.class, ((UserInfoRealmProxyInterface) newObject).realmGet$userId(), false, Collections.<String>emptyList());
        // Caching happens right after row creation, before any field is copied.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        UserInfoRealmProxyInterface realmObjectSource = (UserInfoRealmProxyInterface) newObject;
        UserInfoRealmProxyInterface realmObjectCopy = (UserInfoRealmProxyInterface) realmObject;
        // Each realmSet$ here takes the post-construction path, so a null source value writes null
        // into the new row.
        realmObjectCopy.realmSet$token(realmObjectSource.realmGet$token());
        realmObjectCopy.realmSet$is_online(realmObjectSource.realmGet$is_online());
        realmObjectCopy.realmSet$userName(realmObjectSource.realmGet$userName());
        realmObjectCopy.realmSet$mobileNumber(realmObjectSource.realmGet$mobileNumber());
        realmObjectCopy.realmSet$email(realmObjectSource.realmGet$email());
        realmObjectCopy.realmSet$totalJifen(realmObjectSource.realmGet$totalJifen());
        realmObjectCopy.realmSet$isHadSecurePassword(realmObjectSource.realmGet$isHadSecurePassword());
        realmObjectCopy.realmSet$safePwdPeriod(realmObjectSource.realmGet$safePwdPeriod());
        realmObjectCopy.realmSet$juaUserId(realmObjectSource.realmGet$juaUserId());
        realmObjectCopy.realmSet$bwUserId(realmObjectSource.realmGet$bwUserId());
        realmObjectCopy.realmSet$realName(realmObjectSource.realmGet$realName());
        realmObjectCopy.realmSet$googleAuth(realmObjectSource.realmGet$googleAuth());
        realmObjectCopy.realmSet$vipLevel(realmObjectSource.realmGet$vipLevel());
        realmObjectCopy.realmSet$vipImgUrl(realmObjectSource.realmGet$vipImgUrl());
        realmObjectCopy.realmSet$loginSmsCheck(realmObjectSource.realmGet$loginSmsCheck());
        realmObjectCopy.realmSet$loginGoogleAuth(realmObjectSource.realmGet$loginGoogleAuth());
        realmObjectCopy.realmSet$paySmsAuth(realmObjectSource.realmGet$paySmsAuth());
        realmObjectCopy.realmSet$payGoogleAuth(realmObjectSource.realmGet$payGoogleAuth());
        realmObjectCopy.realmSet$identityAuthStatus(realmObjectSource.realmGet$identityAuthStatus());
        realmObjectCopy.realmSet$otcUserStatus(realmObjectSource.realmGet$otcUserStatus());
        realmObjectCopy.realmSet$userOpenId(realmObjectSource.realmGet$userOpenId());
        realmObjectCopy.realmSet$countryCode(realmObjectSource.realmGet$countryCode());
        realmObjectCopy.realmSet$login_time(realmObjectSource.realmGet$login_time());
        realmObjectCopy.realmSet$isSimplePass(realmObjectSource.realmGet$isSimplePass());
        realmObjectCopy.realmSet$isDepthPass(realmObjectSource.realmGet$isDepthPass());
        realmObjectCopy.realmSet$isVideoPass(realmObjectSource.realmGet$isVideoPass());
        realmObjectCopy.realmSet$useZBPayTransFee(realmObjectSource.realmGet$useZBPayTransFee());
        realmObjectCopy.realmSet$loginAuthenType(realmObjectSource.realmGet$loginAuthenType());
        realmObjectCopy.realmSet$tradeAuthenType(realmObjectSource.realmGet$tradeAuthenType());
        realmObjectCopy.realmSet$withdrawAuthenType(realmObjectSource.realmGet$withdrawAuthenType());
        realmObjectCopy.realmSet$invest(realmObjectSource.realmGet$invest());
        return realmObject;
    }

    /**
     * Writes object as a new row without creating a proxy and returns the row index. An object
     * already managed by a Realm with the same path just returns its own row index. Otherwise the
     * key is searched: a match throws a duplicate-key exception, and no match creates a row with
     * that key. Only non-null fields are written afterwards.
     */
    public static long insert(Realm realm, UserInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(UserInfo.class);
        // The raw native pointer lets the static Table.native calls write cells without creating
        // Row objects.
        long tableNativePtr = table.getNativePtr();
        UserInfoColumnInfo columnInfo = (UserInfoColumnInfo) realm.getSchema().getColumnInfo(UserInfo.class);
        long pkColumnIndex = columnInfo.userIdIndex;
        String primaryKeyValue = ((UserInfoRealmProxyInterface) object).realmGet$userId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // The existing-row branch raises the duplicate error, so insert never overwrites.
        // insertOrUpdate differs only here and in writing nulls.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is recorded before the field writes, so callers can look up the index for
        // this object.
        cache.put(object, rowIndex);
        String realmGet$token = ((UserInfoRealmProxyInterface) object).realmGet$token();
        // Nulls are skipped because the row was just created. The false flag marks these as
        // ordinary writes, not defaults.
        if (realmGet$token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tokenIndex, rowIndex, realmGet$token, false);
        }
        String realmGet$is_online = ((UserInfoRealmProxyInterface) object).realmGet$is_online();
        if (realmGet$is_online != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_onlineIndex, rowIndex, realmGet$is_online, false);
        }
        String realmGet$userName = ((UserInfoRealmProxyInterface) object).realmGet$userName();
        if (realmGet$userName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
        }
        // Same pattern: the getter is read once into a local, and the cell is written only when
        // the value is not null.
        String realmGet$mobileNumber = ((UserInfoRealmProxyInterface) object).realmGet$mobileNumber();
        if (realmGet$mobileNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobileNumberIndex, rowIndex, realmGet$mobileNumber, false);
        }
        String realmGet$email = ((UserInfoRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
        }
        String realmGet$totalJifen = ((UserInfoRealmProxyInterface) object).realmGet$totalJifen();
        if (realmGet$totalJifen != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalJifenIndex, rowIndex, realmGet$totalJifen, false);
        }
        String realmGet$isHadSecurePassword = ((UserInfoRealmProxyInterface) object).realmGet$isHadSecurePassword();
        if (realmGet$isHadSecurePassword != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isHadSecurePasswordIndex, rowIndex, realmGet$isHadSecurePassword, false);
        }
        String realmGet$safePwdPeriod = ((UserInfoRealmProxyInterface) object).realmGet$safePwdPeriod();
        if (realmGet$safePwdPeriod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.safePwdPeriodIndex, rowIndex, realmGet$safePwdPeriod, false);
        }
        String realmGet$juaUserId = ((UserInfoRealmProxyInterface) object).realmGet$juaUserId();
        if (realmGet$juaUserId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.juaUserIdIndex, rowIndex, realmGet$juaUserId, false);
        }
        String realmGet$bwUserId = ((UserInfoRealmProxyInterface) object).realmGet$bwUserId();
        if (realmGet$bwUserId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bwUserIdIndex, rowIndex, realmGet$bwUserId, false);
        }
        String realmGet$realName = ((UserInfoRealmProxyInterface) object).realmGet$realName();
        if (realmGet$realName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.realNameIndex, rowIndex, realmGet$realName, false);
        }
        String realmGet$googleAuth = ((UserInfoRealmProxyInterface) object).realmGet$googleAuth();
        if (realmGet$googleAuth != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.googleAuthIndex, rowIndex, realmGet$googleAuth, false);
        }
        String realmGet$vipLevel = ((UserInfoRealmProxyInterface) object).realmGet$vipLevel();
        if (realmGet$vipLevel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vipLevelIndex, rowIndex, realmGet$vipLevel, false);
        }
        String realmGet$vipImgUrl = ((UserInfoRealmProxyInterface) object).realmGet$vipImgUrl();
        if (realmGet$vipImgUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vipImgUrlIndex, rowIndex, realmGet$vipImgUrl, false);
        }
        String realmGet$loginSmsCheck = ((UserInfoRealmProxyInterface) object).realmGet$loginSmsCheck();
        if (realmGet$loginSmsCheck != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loginSmsCheckIndex, rowIndex, realmGet$loginSmsCheck, false);
        }
        String realmGet$loginGoogleAuth = ((UserInfoRealmProxyInterface) object).realmGet$loginGoogleAuth();
        if (realmGet$loginGoogleAuth != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loginGoogleAuthIndex, rowIndex, realmGet$loginGoogleAuth, false);
        }
        String realmGet$paySmsAuth = ((UserInfoRealmProxyInterface) object).realmGet$paySmsAuth();
        if (realmGet$paySmsAuth != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paySmsAuthIndex, rowIndex, realmGet$paySmsAuth, false);
        }
        String realmGet$payGoogleAuth = ((UserInfoRealmProxyInterface) object).realmGet$payGoogleAuth();
        if (realmGet$payGoogleAuth != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payGoogleAuthIndex, rowIndex, realmGet$payGoogleAuth, false);
        }
        String realmGet$identityAuthStatus = ((UserInfoRealmProxyInterface) object).realmGet$identityAuthStatus();
        if (realmGet$identityAuthStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.identityAuthStatusIndex, rowIndex, realmGet$identityAuthStatus, false);
        }
        String realmGet$otcUserStatus = ((UserInfoRealmProxyInterface) object).realmGet$otcUserStatus();
        if (realmGet$otcUserStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otcUserStatusIndex, rowIndex, realmGet$otcUserStatus, false);
        }
        String realmGet$userOpenId = ((UserInfoRealmProxyInterface) object).realmGet$userOpenId();
        if (realmGet$userOpenId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userOpenIdIndex, rowIndex, realmGet$userOpenId, false);
        }
        String realmGet$countryCode = ((UserInfoRealmProxyInterface) object).realmGet$countryCode();
        if (realmGet$countryCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryCodeIndex, rowIndex, realmGet$countryCode, false);
        }
        // login_time is written the same way, only when non-null.
        String realmGet$login_time = ((UserInfoRealmProxyInterface) object).realmGet$login_time();
        if (realmGet$login_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.login_timeIndex, rowIndex, realmGet$login_time, false);
        }
        String realmGet$isSimplePass = ((UserInfoRealmProxyInterface) object).realmGet$isSimplePass();
        if (realmGet$isSimplePass != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isSimplePassIndex, rowIndex, realmGet$isSimplePass, false);
        }
        String realmGet$isDepthPass = ((UserInfoRealmProxyInterface) object).realmGet$isDepthPass();
        if (realmGet$isDepthPass != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isDepthPassIndex, rowIndex, realmGet$isDepthPass, false);
        }
        String realmGet$isVideoPass = ((UserInfoRealmProxyInterface) object).realmGet$isVideoPass();
        if (realmGet$isVideoPass != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isVideoPassIndex, rowIndex, realmGet$isVideoPass, false);
        }
        String realmGet$useZBPayTransFee = ((UserInfoRealmProxyInterface) object).realmGet$useZBPayTransFee();
        if (realmGet$useZBPayTransFee != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.useZBPayTransFeeIndex, rowIndex, realmGet$useZBPayTransFee, false);
        }
        String realmGet$loginAuthenType = ((UserInfoRealmProxyInterface) object).realmGet$loginAuthenType();
        if (realmGet$loginAuthenType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loginAuthenTypeIndex, rowIndex, realmGet$loginAuthenType, false);
        }
        String realmGet$tradeAuthenType = ((UserInfoRealmProxyInterface) object).realmGet$tradeAuthenType();
        if (realmGet$tradeAuthenType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tradeAuthenTypeIndex, rowIndex, realmGet$tradeAuthenType, false);
        }
        String realmGet$withdrawAuthenType = ((UserInfoRealmProxyInterface) object).realmGet$withdrawAuthenType();
        if (realmGet$withdrawAuthenType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.withdrawAuthenTypeIndex, rowIndex, realmGet$withdrawAuthenType, false);
        }
        String realmGet$invest = ((UserInfoRealmProxyInterface) object).realmGet$invest();
        if (realmGet$invest != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.investIndex, rowIndex, realmGet$invest, false);
        }
        // The returned index is the new row's index; the same value was put in the cache above.
        return rowIndex;
    }

    /**
     * Inserts a batch using one table lookup and one index holder for all items. Objects already
     * in the cache are skipped, and managed objects from the same path only record their row. A
     * key that already exists in the table throws and stops the batch partway, and rows written
     * before it remain in the current transaction.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(UserInfo.class);
        long tableNativePtr = table.getNativePtr();
        UserInfoColumnInfo columnInfo = (UserInfoColumnInfo) realm.getSchema().getColumnInfo(UserInfo.class);
        long pkColumnIndex = columnInfo.userIdIndex;
        UserInfo object = null;
        while (objects.hasNext()) {
            object = (UserInfo) objects.next();
            // cache.containsKey guards against writing the same object twice. Example: an iterator
            // yielding a, b, a writes two rows.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this Realm is not rewritten; its existing row index is
                    // recorded and the loop moves on.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((UserInfoRealmProxyInterface) object).realmGet$userId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // A second distinct object carrying a key already present, including one
                    // inserted earlier in this batch, throws here.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                // Field writes match the single-object insert: each non-null value is written with
                // the false flag, and nulls are skipped.
                String realmGet$token = ((UserInfoRealmProxyInterface) object).realmGet$token();
                if (realmGet$token != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tokenIndex, rowIndex, realmGet$token, false);
                }
                String realmGet$is_online = ((UserInfoRealmProxyInterface) object).realmGet$is_online();
                if (realmGet$is_online != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_onlineIndex, rowIndex, realmGet$is_online, false);
                }
                String realmGet$userName = ((UserInfoRealmProxyInterface) object).realmGet$userName();
                if (realmGet$userName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
                }
                String realmGet$mobileNumber = ((UserInfoRealmProxyInterface) object).realmGet$mobileNumber();
                if (realmGet$mobileNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mobileNumberIndex, rowIndex, realmGet$mobileNumber, false);
                }
                String realmGet$email = ((UserInfoRealmProxyInterface) object).realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
                }
                String realmGet$totalJifen = ((UserInfoRealmProxyInterface) object).realmGet$totalJifen();
                if (realmGet$totalJifen != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.totalJifenIndex, rowIndex, realmGet$totalJifen, false);
                }
                String realmGet$isHadSecurePassword = ((UserInfoRealmProxyInterface) object).realmGet$isHadSecurePassword();
                if (realmGet$isHadSecurePassword != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isHadSecurePasswordIndex, rowIndex, realmGet$isHadSecurePassword, false);
                }
                String realmGet$safePwdPeriod = ((UserInfoRealmProxyInterface) object).realmGet$safePwdPeriod();
                if (realmGet$safePwdPeriod != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.safePwdPeriodIndex, rowIndex, realmGet$safePwdPeriod, false);
                }
                String realmGet$juaUserId = ((UserInfoRealmProxyInterface) object).realmGet$juaUserId();
                if (realmGet$juaUserId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.juaUserIdIndex, rowIndex, realmGet$juaUserId, false);
                }
                String realmGet$bwUserId = ((UserInfoRealmProxyInterface) object).realmGet$bwUserId();
                if (realmGet$bwUserId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bwUserIdIndex, rowIndex, realmGet$bwUserId, false);
                }
                String realmGet$realName = ((UserInfoRealmProxyInterface) object).realmGet$realName();
                if (realmGet$realName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.realNameIndex, rowIndex, realmGet$realName, false);
                }
                String realmGet$googleAuth = ((UserInfoRealmProxyInterface) object).realmGet$googleAuth();
                if (realmGet$googleAuth != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.googleAuthIndex, rowIndex, realmGet$googleAuth, false);
                }
                String realmGet$vipLevel = ((UserInfoRealmProxyInterface) object).realmGet$vipLevel();
                if (realmGet$vipLevel != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vipLevelIndex, rowIndex, realmGet$vipLevel, false);
                }
                String realmGet$vipImgUrl = ((UserInfoRealmProxyInterface) object).realmGet$vipImgUrl();
                if (realmGet$vipImgUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vipImgUrlIndex, rowIndex, realmGet$vipImgUrl, false);
                }
                String realmGet$loginSmsCheck = ((UserInfoRealmProxyInterface) object).realmGet$loginSmsCheck();
                if (realmGet$loginSmsCheck != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.loginSmsCheckIndex, rowIndex, realmGet$loginSmsCheck, false);
                }
                String realmGet$loginGoogleAuth = ((UserInfoRealmProxyInterface) object).realmGet$loginGoogleAuth();
                if (realmGet$loginGoogleAuth != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.loginGoogleAuthIndex, rowIndex, realmGet$loginGoogleAuth, false);
                }
                String realmGet$paySmsAuth = ((UserInfoRealmProxyInterface) object).realmGet$paySmsAuth();
                if (realmGet$paySmsAuth != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paySmsAuthIndex, rowIndex, realmGet$paySmsAuth, false);
                }
                String realmGet$payGoogleAuth = ((UserInfoRealmProxyInterface) object).realmGet$payGoogleAuth();
                if (realmGet$payGoogleAuth != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.payGoogleAuthIndex, rowIndex, realmGet$payGoogleAuth, false);
                }
                String realmGet$identityAuthStatus = ((UserInfoRealmProxyInterface) object).realmGet$identityAuthStatus();
                if (realmGet$identityAuthStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.identityAuthStatusIndex, rowIndex, realmGet$identityAuthStatus, false);
                }
                String realmGet$otcUserStatus = ((UserInfoRealmProxyInterface) object).realmGet$otcUserStatus();
                if (realmGet$otcUserStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.otcUserStatusIndex, rowIndex, realmGet$otcUserStatus, false);
                }
                String realmGet$userOpenId = ((UserInfoRealmProxyInterface) object).realmGet$userOpenId();
                if (realmGet$userOpenId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userOpenIdIndex, rowIndex, realmGet$userOpenId, false);
                }
                String realmGet$countryCode = ((UserInfoRealmProxyInterface) object).realmGet$countryCode();
                if (realmGet$countryCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countryCodeIndex, rowIndex, realmGet$countryCode, false);
                }
                String realmGet$login_time = ((UserInfoRealmProxyInterface) object).realmGet$login_time();
                if (realmGet$login_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.login_timeIndex, rowIndex, realmGet$login_time, false);
                }
                String realmGet$isSimplePass = ((UserInfoRealmProxyInterface) object).realmGet$isSimplePass();
                if (realmGet$isSimplePass != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isSimplePassIndex, rowIndex, realmGet$isSimplePass, false);
                }
                String realmGet$isDepthPass = ((UserInfoRealmProxyInterface) object).realmGet$isDepthPass();
                if (realmGet$isDepthPass != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isDepthPassIndex, rowIndex, realmGet$isDepthPass, false);
                }
                String realmGet$isVideoPass = ((UserInfoRealmProxyInterface) object).realmGet$isVideoPass();
                if (realmGet$isVideoPass != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isVideoPassIndex, rowIndex, realmGet$isVideoPass, false);
                }
                String realmGet$useZBPayTransFee = ((UserInfoRealmProxyInterface) object).realmGet$useZBPayTransFee();
                if (realmGet$useZBPayTransFee != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.useZBPayTransFeeIndex, rowIndex, realmGet$useZBPayTransFee, false);
                }
                String realmGet$loginAuthenType = ((UserInfoRealmProxyInterface) object).realmGet$loginAuthenType();
                if (realmGet$loginAuthenType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.loginAuthenTypeIndex, rowIndex, realmGet$loginAuthenType, false);
                }
                String realmGet$tradeAuthenType = ((UserInfoRealmProxyInterface) object).realmGet$tradeAuthenType();
                if (realmGet$tradeAuthenType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tradeAuthenTypeIndex, rowIndex, realmGet$tradeAuthenType, false);
                }
                String realmGet$withdrawAuthenType = ((UserInfoRealmProxyInterface) object).realmGet$withdrawAuthenType();
                if (realmGet$withdrawAuthenType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.withdrawAuthenTypeIndex, rowIndex, realmGet$withdrawAuthenType, false);
                }
                String realmGet$invest = ((UserInfoRealmProxyInterface) object).realmGet$invest();
                if (realmGet$invest != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.investIndex, rowIndex, realmGet$invest, false);
                }
            }
        }
    }

    /**
     * Works like insert, but a row with the same userId is reused instead of rejected, and every
     * field is written, with nulls set through setNull, so the row ends up matching the object
     * exactly.
     */
    public static long insertOrUpdate(Realm realm, UserInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(UserInfo.class);
        long tableNativePtr = table.getNativePtr();
        UserInfoColumnInfo columnInfo = (UserInfoColumnInfo) realm.getSchema().getColumnInfo(UserInfo.class);
        long pkColumnIndex = columnInfo.userIdIndex;
        String primaryKeyValue = ((UserInfoRealmProxyInterface) object).realmGet$userId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // No duplicate check here: a matching row is reused as the target of the writes below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$token = ((UserInfoRealmProxyInterface) object).realmGet$token();
        // The else branch matters because the row may be an old one; skipping nulls would leave
        // its previous token in place.
        if (realmGet$token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tokenIndex, rowIndex, realmGet$token, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tokenIndex, rowIndex, false);
        }
        // Example: if the stored row has is_online 'x' and the object holds null, the cell becomes
        // null; insert would have skipped it.
        String realmGet$is_online = ((UserInfoRealmProxyInterface) object).realmGet$is_online();
        if (realmGet$is_online != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_onlineIndex, rowIndex, realmGet$is_online, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_onlineIndex, rowIndex, false);
        }
        String realmGet$userName = ((UserInfoRealmProxyInterface) object).realmGet$userName();
        if (realmGet$userName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userNameIndex, rowIndex, false);
        }
        String realmGet$mobileNumber = ((UserInfoRealmProxyInterface) object).realmGet$mobileNumber();
        if (realmGet$mobileNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobileNumberIndex, rowIndex, realmGet$mobileNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mobileNumberIndex, rowIndex, false);
        }
        String realmGet$email = ((UserInfoRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
        }
        String realmGet$totalJifen = ((UserInfoRealmProxyInterface) object).realmGet$totalJifen();
        if (realmGet$totalJifen != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalJifenIndex, rowIndex, realmGet$totalJifen, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.totalJifenIndex, rowIndex, false);
        }
        String realmGet$isHadSecurePassword = ((UserInfoRealmProxyInterface) object).realmGet$isHadSecurePassword();
        if (realmGet$isHadSecurePassword != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isHadSecurePasswordIndex, rowIndex, realmGet$isHadSecurePassword, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isHadSecurePasswordIndex, rowIndex, false);
        }
        String realmGet$safePwdPeriod = ((UserInfoRealmProxyInterface) object).realmGet$safePwdPeriod();
        if (realmGet$safePwdPeriod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.safePwdPeriodIndex, rowIndex, realmGet$safePwdPeriod, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.safePwdPeriodIndex, rowIndex, false);
        }
        String realmGet$juaUserId = ((UserInfoRealmProxyInterface) object).realmGet$juaUserId();
        if (realmGet$juaUserId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.juaUserIdIndex, rowIndex, realmGet$juaUserId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.juaUserIdIndex, rowIndex, false);
        }
        String realmGet$bwUserId = ((UserInfoRealmProxyInterface) object).realmGet$bwUserId();
        if (realmGet$bwUserId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bwUserIdIndex, rowIndex, realmGet$bwUserId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bwUserIdIndex, rowIndex, false);
        }
        String realmGet$realName = ((UserInfoRealmProxyInterface) object).realmGet$realName();
        if (realmGet$realName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.realNameIndex, rowIndex, realmGet$realName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.realNameIndex, rowIndex, false);
        }
        String realmGet$googleAuth = ((UserInfoRealmProxyInterface) object).realmGet$googleAuth();
        if (realmGet$googleAuth != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.googleAuthIndex, rowIndex, realmGet$googleAuth, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.googleAuthIndex, rowIndex, false);
        }
        String realmGet$vipLevel = ((UserInfoRealmProxyInterface) object).realmGet$vipLevel();
        if (realmGet$vipLevel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vipLevelIndex, rowIndex, realmGet$vipLevel, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vipLevelIndex, rowIndex, false);
        }
        String realmGet$vipImgUrl = ((UserInfoRealmProxyInterface) object).realmGet$vipImgUrl();
        if (realmGet$vipImgUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vipImgUrlIndex, rowIndex, realmGet$vipImgUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vipImgUrlIndex, rowIndex, false);
        }
        String realmGet$loginSmsCheck = ((UserInfoRealmProxyInterface) object).realmGet$loginSmsCheck();
        if (realmGet$loginSmsCheck != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loginSmsCheckIndex, rowIndex, realmGet$loginSmsCheck, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.loginSmsCheckIndex, rowIndex, false);
        }
        String realmGet$loginGoogleAuth = ((UserInfoRealmProxyInterface) object).realmGet$loginGoogleAuth();
        if (realmGet$loginGoogleAuth != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loginGoogleAuthIndex, rowIndex, realmGet$loginGoogleAuth, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.loginGoogleAuthIndex, rowIndex, false);
        }
        String realmGet$paySmsAuth = ((UserInfoRealmProxyInterface) object).realmGet$paySmsAuth();
        if (realmGet$paySmsAuth != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paySmsAuthIndex, rowIndex, realmGet$paySmsAuth, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paySmsAuthIndex, rowIndex, false);
        }
        String realmGet$payGoogleAuth = ((UserInfoRealmProxyInterface) object).realmGet$payGoogleAuth();
        if (realmGet$payGoogleAuth != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payGoogleAuthIndex, rowIndex, realmGet$payGoogleAuth, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.payGoogleAuthIndex, rowIndex, false);
        }
        String realmGet$identityAuthStatus = ((UserInfoRealmProxyInterface) object).realmGet$identityAuthStatus();
        if (realmGet$identityAuthStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.identityAuthStatusIndex, rowIndex, realmGet$identityAuthStatus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.identityAuthStatusIndex, rowIndex, false);
        }
        String realmGet$otcUserStatus = ((UserInfoRealmProxyInterface) object).realmGet$otcUserStatus();
        if (realmGet$otcUserStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otcUserStatusIndex, rowIndex, realmGet$otcUserStatus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.otcUserStatusIndex, rowIndex, false);
        }
        String realmGet$userOpenId = ((UserInfoRealmProxyInterface) object).realmGet$userOpenId();
        if (realmGet$userOpenId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userOpenIdIndex, rowIndex, realmGet$userOpenId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userOpenIdIndex, rowIndex, false);
        }
        String realmGet$countryCode = ((UserInfoRealmProxyInterface) object).realmGet$countryCode();
        if (realmGet$countryCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryCodeIndex, rowIndex, realmGet$countryCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countryCodeIndex, rowIndex, false);
        }
        String realmGet$login_time = ((UserInfoRealmProxyInterface) object).realmGet$login_time();
        if (realmGet$login_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.login_timeIndex, rowIndex, realmGet$login_time, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.login_timeIndex, rowIndex, false);
        }
        String realmGet$isSimplePass = ((UserInfoRealmProxyInterface) object).realmGet$isSimplePass();
        if (realmGet$isSimplePass != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isSimplePassIndex, rowIndex, realmGet$isSimplePass, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isSimplePassIndex, rowIndex, false);
        }
        String realmGet$isDepthPass = ((UserInfoRealmProxyInterface) object).realmGet$isDepthPass();
        if (realmGet$isDepthPass != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isDepthPassIndex, rowIndex, realmGet$isDepthPass, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isDepthPassIndex, rowIndex, false);
        }
        String realmGet$isVideoPass = ((UserInfoRealmProxyInterface) object).realmGet$isVideoPass();
        if (realmGet$isVideoPass != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isVideoPassIndex, rowIndex, realmGet$isVideoPass, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isVideoPassIndex, rowIndex, false);
        }
        String realmGet$useZBPayTransFee = ((UserInfoRealmProxyInterface) object).realmGet$useZBPayTransFee();
        if (realmGet$useZBPayTransFee != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.useZBPayTransFeeIndex, rowIndex, realmGet$useZBPayTransFee, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.useZBPayTransFeeIndex, rowIndex, false);
        }
        String realmGet$loginAuthenType = ((UserInfoRealmProxyInterface) object).realmGet$loginAuthenType();
        if (realmGet$loginAuthenType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loginAuthenTypeIndex, rowIndex, realmGet$loginAuthenType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.loginAuthenTypeIndex, rowIndex, false);
        }
        String realmGet$tradeAuthenType = ((UserInfoRealmProxyInterface) object).realmGet$tradeAuthenType();
        if (realmGet$tradeAuthenType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tradeAuthenTypeIndex, rowIndex, realmGet$tradeAuthenType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tradeAuthenTypeIndex, rowIndex, false);
        }
        String realmGet$withdrawAuthenType = ((UserInfoRealmProxyInterface) object).realmGet$withdrawAuthenType();
        if (realmGet$withdrawAuthenType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.withdrawAuthenTypeIndex, rowIndex, realmGet$withdrawAuthenType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.withdrawAuthenTypeIndex, rowIndex, false);
        }
        String realmGet$invest = ((UserInfoRealmProxyInterface) object).realmGet$invest();
        if (realmGet$invest != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.investIndex, rowIndex, realmGet$invest, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.investIndex, rowIndex, false);
        }
        // Returns the index of the reused or new row.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. One table and index holder serve every item. The cache skips
     * repeats and managed objects of this Realm, and existing keys are overwritten rather than
     * rejected.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(UserInfo.class);
        long tableNativePtr = table.getNativePtr();
        UserInfoColumnInfo columnInfo = (UserInfoColumnInfo) realm.getSchema().getColumnInfo(UserInfo.class);
        long pkColumnIndex = columnInfo.userIdIndex;
        UserInfo object = null;
        while (objects.hasNext()) {
            object = (UserInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((UserInfoRealmProxyInterface) object).realmGet$userId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // Within a batch, a second object with the same key lands on the row made for the
                // first, and its values overwrite the earlier ones.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                // As in the single-object form, null values are written explicitly, so a reused
                // row loses stale values.
                String realmGet$token = ((UserInfoRealmProxyInterface) object).realmGet$token();
                if (realmGet$token != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tokenIndex, rowIndex, realmGet$token, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tokenIndex, rowIndex, false);
                }
                String realmGet$is_online = ((UserInfoRealmProxyInterface) object).realmGet$is_online();
                if (realmGet$is_online != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_onlineIndex, rowIndex, realmGet$is_online, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.is_onlineIndex, rowIndex, false);
                }
                String realmGet$userName = ((UserInfoRealmProxyInterface) object).realmGet$userName();
                if (realmGet$userName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userNameIndex, rowIndex, false);
                }
                String realmGet$mobileNumber = ((UserInfoRealmProxyInterface) object).realmGet$mobileNumber();
                if (realmGet$mobileNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mobileNumberIndex, rowIndex, realmGet$mobileNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mobileNumberIndex, rowIndex, false);
                }
                String realmGet$email = ((UserInfoRealmProxyInterface) object).realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
                }
                String realmGet$totalJifen = ((UserInfoRealmProxyInterface) object).realmGet$totalJifen();
                if (realmGet$totalJifen != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.totalJifenIndex, rowIndex, realmGet$totalJifen, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.totalJifenIndex, rowIndex, false);
                }
                String realmGet$isHadSecurePassword = ((UserInfoRealmProxyInterface) object).realmGet$isHadSecurePassword();
                if (realmGet$isHadSecurePassword != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isHadSecurePasswordIndex, rowIndex, realmGet$isHadSecurePassword, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isHadSecurePasswordIndex, rowIndex, false);
                }
                String realmGet$safePwdPeriod = ((UserInfoRealmProxyInterface) object).realmGet$safePwdPeriod();
                if (realmGet$safePwdPeriod != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.safePwdPeriodIndex, rowIndex, realmGet$safePwdPeriod, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.safePwdPeriodIndex, rowIndex, false);
                }
                String realmGet$juaUserId = ((UserInfoRealmProxyInterface) object).realmGet$juaUserId();
                if (realmGet$juaUserId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.juaUserIdIndex, rowIndex, realmGet$juaUserId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.juaUserIdIndex, rowIndex, false);
                }
                String realmGet$bwUserId = ((UserInfoRealmProxyInterface) object).realmGet$bwUserId();
                if (realmGet$bwUserId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bwUserIdIndex, rowIndex, realmGet$bwUserId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bwUserIdIndex, rowIndex, false);
                }
                String realmGet$realName = ((UserInfoRealmProxyInterface) object).realmGet$realName();
                if (realmGet$realName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.realNameIndex, rowIndex, realmGet$realName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.realNameIndex, rowIndex, false);
                }
                String realmGet$googleAuth = ((UserInfoRealmProxyInterface) object).realmGet$googleAuth();
                if (realmGet$googleAuth != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.googleAuthIndex, rowIndex, realmGet$googleAuth, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.googleAuthIndex, rowIndex, false);
                }
                String realmGet$vipLevel = ((UserInfoRealmProxyInterface) object).realmGet$vipLevel();
                if (realmGet$vipLevel != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vipLevelIndex, rowIndex, realmGet$vipLevel, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.vipLevelIndex, rowIndex, false);
                }
                String realmGet$vipImgUrl = ((UserInfoRealmProxyInterface) object).realmGet$vipImgUrl();
                if (realmGet$vipImgUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vipImgUrlIndex, rowIndex, realmGet$vipImgUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.vipImgUrlIndex, rowIndex, false);
                }
                String realmGet$loginSmsCheck = ((UserInfoRealmProxyInterface) object).realmGet$loginSmsCheck();
                if (realmGet$loginSmsCheck != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.loginSmsCheckIndex, rowIndex, realmGet$loginSmsCheck, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.loginSmsCheckIndex, rowIndex, false);
                }
                String realmGet$loginGoogleAuth = ((UserInfoRealmProxyInterface) object).realmGet$loginGoogleAuth();
                if (realmGet$loginGoogleAuth != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.loginGoogleAuthIndex, rowIndex, realmGet$loginGoogleAuth, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.loginGoogleAuthIndex, rowIndex, false);
                }
                String realmGet$paySmsAuth = ((UserInfoRealmProxyInterface) object).realmGet$paySmsAuth();
                if (realmGet$paySmsAuth != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paySmsAuthIndex, rowIndex, realmGet$paySmsAuth, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.paySmsAuthIndex, rowIndex, false);
                }
                String realmGet$payGoogleAuth = ((UserInfoRealmProxyInterface) object).realmGet$payGoogleAuth();
                if (realmGet$payGoogleAuth != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.payGoogleAuthIndex, rowIndex, realmGet$payGoogleAuth, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.payGoogleAuthIndex, rowIndex, false);
                }
                String realmGet$identityAuthStatus = ((UserInfoRealmProxyInterface) object).realmGet$identityAuthStatus();
                if (realmGet$identityAuthStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.identityAuthStatusIndex, rowIndex, realmGet$identityAuthStatus, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.identityAuthStatusIndex, rowIndex, false);
                }
                String realmGet$otcUserStatus = ((UserInfoRealmProxyInterface) object).realmGet$otcUserStatus();
                if (realmGet$otcUserStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.otcUserStatusIndex, rowIndex, realmGet$otcUserStatus, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.otcUserStatusIndex, rowIndex, false);
                }
                String realmGet$userOpenId = ((UserInfoRealmProxyInterface) object).realmGet$userOpenId();
                if (realmGet$userOpenId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userOpenIdIndex, rowIndex, realmGet$userOpenId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userOpenIdIndex, rowIndex, false);
                }
                String realmGet$countryCode = ((UserInfoRealmProxyInterface) object).realmGet$countryCode();
                if (realmGet$countryCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countryCodeIndex, rowIndex, realmGet$countryCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.countryCodeIndex, rowIndex, false);
                }
                String realmGet$login_time = ((UserInfoRealmProxyInterface) object).realmGet$login_time();
                if (realmGet$login_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.login_timeIndex, rowIndex, realmGet$login_time, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.login_timeIndex, rowIndex, false);
                }
                String realmGet$isSimplePass = ((UserInfoRealmProxyInterface) object).realmGet$isSimplePass();
                if (realmGet$isSimplePass != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isSimplePassIndex, rowIndex, realmGet$isSimplePass, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isSimplePassIndex, rowIndex, false);
                }
                String realmGet$isDepthPass = ((UserInfoRealmProxyInterface) object).realmGet$isDepthPass();
                if (realmGet$isDepthPass != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isDepthPassIndex, rowIndex, realmGet$isDepthPass, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isDepthPassIndex, rowIndex, false);
                }
                String realmGet$isVideoPass = ((UserInfoRealmProxyInterface) object).realmGet$isVideoPass();
                if (realmGet$isVideoPass != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isVideoPassIndex, rowIndex, realmGet$isVideoPass, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isVideoPassIndex, rowIndex, false);
                }
                String realmGet$useZBPayTransFee = ((UserInfoRealmProxyInterface) object).realmGet$useZBPayTransFee();
                if (realmGet$useZBPayTransFee != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.useZBPayTransFeeIndex, rowIndex, realmGet$useZBPayTransFee, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.useZBPayTransFeeIndex, rowIndex, false);
                }
                String realmGet$loginAuthenType = ((UserInfoRealmProxyInterface) object).realmGet$loginAuthenType();
                if (realmGet$loginAuthenType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.loginAuthenTypeIndex, rowIndex, realmGet$loginAuthenType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.loginAuthenTypeIndex, rowIndex, false);
                }
                String realmGet$tradeAuthenType = ((UserInfoRealmProxyInterface) object).realmGet$tradeAuthenType();
                if (realmGet$tradeAuthenType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tradeAuthenTypeIndex, rowIndex, realmGet$tradeAuthenType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tradeAuthenTypeIndex, rowIndex, false);
                }
                String realmGet$withdrawAuthenType = ((UserInfoRealmProxyInterface) object).realmGet$withdrawAuthenType();
                if (realmGet$withdrawAuthenType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.withdrawAuthenTypeIndex, rowIndex, realmGet$withdrawAuthenType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.withdrawAuthenTypeIndex, rowIndex, false);
                }
                String realmGet$invest = ((UserInfoRealmProxyInterface) object).realmGet$invest();
                if (realmGet$invest != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.investIndex, rowIndex, realmGet$invest, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.investIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged UserInfo holding the current values of a managed row. Returns null for
     * null input or when currentDepth exceeds maxDepth. The cache, keyed by the managed object,
     * stores the copy with the shallowest depth it was reached at. All 32 properties are strings,
     * so depth only decides whether a copy is made at all.
     */
    public static UserInfo createDetachedCopy(UserInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UserInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new UserInfo();
            // Recorded with the current depth, so a later request at a shallower depth knows to
            // refresh this copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: a copy cached at depth 2 and requested at depth 3 is returned as is;
                // requested at depth 1, minDepth drops to 1 and all fields are copied again.
                return (UserInfo) cachedObject.object;
            }
            unmanagedObject = (UserInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        UserInfoRealmProxyInterface unmanagedCopy = (UserInfoRealmProxyInterface) unmanagedObject;
        UserInfoRealmProxyInterface realmSource = (UserInfoRealmProxyInterface) realmObject;
        // userId is copied here, unlike in copy and update, because the target is a plain UserInfo
        // whose setter does not throw.
        unmanagedCopy.realmSet$userId(realmSource.realmGet$userId());
        unmanagedCopy.realmSet$token(realmSource.realmGet$token());
        unmanagedCopy.realmSet$is_online(realmSource.realmGet$is_online());
        unmanagedCopy.realmSet$userName(realmSource.realmGet$userName());
        unmanagedCopy.realmSet$mobileNumber(realmSource.realmGet$mobileNumber());
        unmanagedCopy.realmSet$email(realmSource.realmGet$email());
        unmanagedCopy.realmSet$totalJifen(realmSource.realmGet$totalJifen());
        unmanagedCopy.realmSet$isHadSecurePassword(realmSource.realmGet$isHadSecurePassword());
        unmanagedCopy.realmSet$safePwdPeriod(realmSource.realmGet$safePwdPeriod());
        unmanagedCopy.realmSet$juaUserId(realmSource.realmGet$juaUserId());
        unmanagedCopy.realmSet$bwUserId(realmSource.realmGet$bwUserId());
        unmanagedCopy.realmSet$realName(realmSource.realmGet$realName());
        unmanagedCopy.realmSet$googleAuth(realmSource.realmGet$googleAuth());
        unmanagedCopy.realmSet$vipLevel(realmSource.realmGet$vipLevel());
        unmanagedCopy.realmSet$vipImgUrl(realmSource.realmGet$vipImgUrl());
        unmanagedCopy.realmSet$loginSmsCheck(realmSource.realmGet$loginSmsCheck());
        unmanagedCopy.realmSet$loginGoogleAuth(realmSource.realmGet$loginGoogleAuth());
        unmanagedCopy.realmSet$paySmsAuth(realmSource.realmGet$paySmsAuth());
        unmanagedCopy.realmSet$payGoogleAuth(realmSource.realmGet$payGoogleAuth());
        unmanagedCopy.realmSet$identityAuthStatus(realmSource.realmGet$identityAuthStatus());
        unmanagedCopy.realmSet$otcUserStatus(realmSource.realmGet$otcUserStatus());
        unmanagedCopy.realmSet$userOpenId(realmSource.realmGet$userOpenId());
        unmanagedCopy.realmSet$countryCode(realmSource.realmGet$countryCode());
        unmanagedCopy.realmSet$login_time(realmSource.realmGet$login_time());
        unmanagedCopy.realmSet$isSimplePass(realmSource.realmGet$isSimplePass());
        unmanagedCopy.realmSet$isDepthPass(realmSource.realmGet$isDepthPass());
        unmanagedCopy.realmSet$isVideoPass(realmSource.realmGet$isVideoPass());
        unmanagedCopy.realmSet$useZBPayTransFee(realmSource.realmGet$useZBPayTransFee());
        unmanagedCopy.realmSet$loginAuthenType(realmSource.realmGet$loginAuthenType());
        unmanagedCopy.realmSet$tradeAuthenType(realmSource.realmGet$tradeAuthenType());
        unmanagedCopy.realmSet$withdrawAuthenType(realmSource.realmGet$withdrawAuthenType());
        unmanagedCopy.realmSet$invest(realmSource.realmGet$invest());

        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of the managed realmObject with newObject's values, nulls
     * included, and returns realmObject. userId is left out because the match was found by it and
     * its proxy setter throws. The cache parameter is not read here.
     */
    static UserInfo update(Realm realm, UserInfo realmObject, UserInfo newObject, Map<RealmModel, RealmObjectProxy> cache) {
        UserInfoRealmProxyInterface realmObjectTarget = (UserInfoRealmProxyInterface) realmObject;
        UserInfoRealmProxyInterface realmObjectSource = (UserInfoRealmProxyInterface) newObject;
        // Each setter runs on a fully built proxy, so the Realm is checked on every call, and a
        // null value clears the matching cell.
        realmObjectTarget.realmSet$token(realmObjectSource.realmGet$token());
        realmObjectTarget.realmSet$is_online(realmObjectSource.realmGet$is_online());
        realmObjectTarget.realmSet$userName(realmObjectSource.realmGet$userName());
        realmObjectTarget.realmSet$mobileNumber(realmObjectSource.realmGet$mobileNumber());
        realmObjectTarget.realmSet$email(realmObjectSource.realmGet$email());
        realmObjectTarget.realmSet$totalJifen(realmObjectSource.realmGet$totalJifen());
        realmObjectTarget.realmSet$isHadSecurePassword(realmObjectSource.realmGet$isHadSecurePassword());
        realmObjectTarget.realmSet$safePwdPeriod(realmObjectSource.realmGet$safePwdPeriod());
        realmObjectTarget.realmSet$juaUserId(realmObjectSource.realmGet$juaUserId());
        realmObjectTarget.realmSet$bwUserId(realmObjectSource.realmGet$bwUserId());
        realmObjectTarget.realmSet$realName(realmObjectSource.realmGet$realName());
        realmObjectTarget.realmSet$googleAuth(realmObjectSource.realmGet$googleAuth());
        realmObjectTarget.realmSet$vipLevel(realmObjectSource.realmGet$vipLevel());
        realmObjectTarget.realmSet$vipImgUrl(realmObjectSource.realmGet$vipImgUrl());
        realmObjectTarget.realmSet$loginSmsCheck(realmObjectSource.realmGet$loginSmsCheck());
        realmObjectTarget.realmSet$loginGoogleAuth(realmObjectSource.realmGet$loginGoogleAuth());
        realmObjectTarget.realmSet$paySmsAuth(realmObjectSource.realmGet$paySmsAuth());
        realmObjectTarget.realmSet$payGoogleAuth(realmObjectSource.realmGet$payGoogleAuth());
        realmObjectTarget.realmSet$identityAuthStatus(realmObjectSource.realmGet$identityAuthStatus());
        realmObjectTarget.realmSet$otcUserStatus(realmObjectSource.realmGet$otcUserStatus());
        realmObjectTarget.realmSet$userOpenId(realmObjectSource.realmGet$userOpenId());
        realmObjectTarget.realmSet$countryCode(realmObjectSource.realmGet$countryCode());
        realmObjectTarget.realmSet$login_time(realmObjectSource.realmGet$login_time());
        realmObjectTarget.realmSet$isSimplePass(realmObjectSource.realmGet$isSimplePass());
        realmObjectTarget.realmSet$isDepthPass(realmObjectSource.realmGet$isDepthPass());
        realmObjectTarget.realmSet$isVideoPass(realmObjectSource.realmGet$isVideoPass());
        realmObjectTarget.realmSet$useZBPayTransFee(realmObjectSource.realmGet$useZBPayTransFee());
        realmObjectTarget.realmSet$loginAuthenType(realmObjectSource.realmGet$loginAuthenType());
        realmObjectTarget.realmSet$tradeAuthenType(realmObjectSource.realmGet$tradeAuthenType());
        realmObjectTarget.realmSet$withdrawAuthenType(realmObjectSource.realmGet$withdrawAuthenType());
        realmObjectTarget.realmSet$invest(realmObjectSource.realmGet$invest());
        return realmObject;
    }

    /**
     * Exposes the binding for code that only sees RealmObjectProxy, such as the path and row
     * checks in copyOrUpdate and insert.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the row rather than its field values: Realm path, table name and row
     * index. Two proxies for one row therefore hash alike. Example with null path and name and row
     * 5: 17 gives 527, then 16337, then 31*16337+5 = 506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits. Example: index 4294967297 has high and low words of
        // 1, so the XOR leaves only the high bit set, and the int cast keeps the low word, 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row: same Realm path, same table name,
     * same row index. Field values are not compared. The getClass check means a plain UserInfo is
     * never equal to a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserInfoRealmProxy aUserInfo = (UserInfoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aUserInfo.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, and a null path never equals a
        // non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aUserInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and table but a different row index means a different object.
        if (proxyState.getRow$realm().getIndex() != aUserInfo.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
