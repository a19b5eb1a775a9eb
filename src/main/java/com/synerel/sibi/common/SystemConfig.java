package com.synerel.sibi.common;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

/**
 * The parameter names the positional HttpMethods wrappers send (value i of the caller's list goes
 * under name i), and the number formatting of amounts and prices.
 */
public class SystemConfig {

    /**
     * Arrays.asList gives a list backed by the array: set works, but add and remove throw.
     */
    private static List<String> names(String... names) {
        return Arrays.asList(names);
    }

    /**
     * The value cut (never rounded) to type decimals, kept with exactly that many; a negative type
     * means up to -type decimals without trailing zeros. ("1.23456", 2) gives "1.23", ("1.5", 3)
     * "1.500", ("1.500", -3) "1.5". Text that is no number counts as 0.
     */
    public static String deFormat(String value, int type) {
        int places = Math.abs(type);
        // RoundingMode.DOWN cuts toward zero at either sign, so ("-1.239", 2) gives -1.23, not
        // -1.24.
        BigDecimal big = toBigDecimal(value).setScale(places, RoundingMode.DOWN);
        // Negative types share the same cut first: ("1.200", -2) becomes 1.20 at scale 2 and then
        // loses only its trailing zero, giving 1.2.
        if (type < 0) {
            big = big.stripTrailingZeros();
            // stripTrailingZeros turns 100 at scale 0 into 1E+2 with scale -2; setScale(0) brings
            // it back to scale 0, so a whole number never keeps a negative scale.
            if (big.scale() < 0) {
                big = big.setScale(0);
            }
        }
        return big.toPlainString();
    }

    public static BigDecimal toBigDecimal(String value) {
        try {
            // trim lets " 1.5 " parse; a null value throws NullPointerException, which is caught
            // like malformed text, so null also gives zero.
            return new BigDecimal(value.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    public static double toDouble(String value) {
        // Going through BigDecimal means text that is no number yields 0.0 instead of throwing;
        // values with many digits lose precision in the double.
        return toBigDecimal(value).doubleValue();
    }

    public static List<String> getHttpLogin() {
        // Five names in a fixed order, so the third value a login passes is sent as countryCode.
        return names("userName", "password", "countryCode", "dynamicCode", "googleCode");
    }

    public static List<String> getHttpRegister() {
        return names("userName", "password", "countryCode", "dynamicCode", "recommendCode", "type");
    }

    public static List<String> getHttpSendCode() {
        // The code type comes second here, after userName, and imgCode last.
        return names("userName", "type", "countryCode", "imgCode");
    }

    public static List<String> getHttpUserSendCode() {
        // type leads here, while getHttpSendCode puts userName first; each caller must follow its
        // own list's order.
        return names("type", "mobile", "countryCode");
    }

    public static List<String> getHttpResetPwd() {
        return names("userName", "countryCode", "dynamicCode", "newPassword", "cardId");
    }

    public static List<String> getHttpChangePwd() {
        return names("type", "oldPassword", "newPassword", "dynamicCode", "googleCode");
    }

    public static List<String> getHttpChangeAuth() {
        return names("type", "status", "safePwd", "dynamicCode", "googleCode");
    }

    public static List<String> getHttpSetGoogleCode() {
        return names("secret", "googleCode", "dynamicCode", "safePwd");
    }

    public static List<String> getHttpChangeGoogleAuth() {
        return names("status", "googleCode", "safePwd");
    }

    public static List<String> getHttpUpdateWithdrawAddressMemo() {
        return names("addressId", "memo");
    }

    public static List<String> getHttpWithdraw() {
        // memo comes eighth, after both verification codes, so a withdrawal with a memo fills all
        // eight places.
        return names("currencyType", "receiveAddress", "amount", "fees", "safePwd", "dynamicCode", "googleCode", "memo");
    }

    public static List<String> getHttpCancelWithdraw() {
        return names("currencyType", "withdrawId", "safePwd");
    }

    public static List<String> getHttpSearchWithdraw() {
        return names("currencyType", "id");
    }

    public static List<String> getHttpSearchBill() {
        return names("currencyType", "billType", "pageIndex", "pageSize");
    }

    public static List<String> getHttpQueryUserOpinion() {
        return names("timeStamp", "pageIndex", "pageSize");
    }

    public static List<String> getHttpIndexMarketChart() {
        return names("currencyType", "exchangeType", "timeInterval", "size");
    }

    public static List<String> getLastTrades() {
        return names("currencyType", "exchangeType", "size");
    }

    public static List<String> getKline() {
        return names("currencyType", "exchangeType", "timeInterval", "size");
    }

    public static List<String> getFundDistribute() {
        return names("currencyType", "exchangeType");
    }

    public static List<String> getBigRecord() {
        return names("currencyType", "exchangeType", "pageIndex", "pageSize");
    }

    public static List<String> getHistoryFunds() {
        return names("currencyType", "exchangeType", "days");
    }

    public static List<String> getNetfunds() {
        return names("currencyType", "exchangeType", "timeInterval");
    }

    public static List<String> getHttpDoPlanEntrust() {
        // After the market pair come the amount, the two trigger prices and then the two plan
        // prices, each pair high before low, and safePwd last.
        return names("type", "currencyType", "exchangeType", "planAmount", "triggerHighPrice", "triggerLowPrice",
                "planHighPrice", "planLowPrice", "safePwd");
    }

    public static List<String> getHttpEntrustRecord() {
        return names("type", "currencyType", "exchangeType", "dayIn3", "status", "pageIndex", "pageSize");
    }

    public static List<String> getHttpCancelAllOrders() {
        return names("currencyType", "exchangeType", "type");
    }

    public static List<String> getHttpCancelOrder() {
        return names("currencyType", "exchangeType", "entrustId");
    }

    public static List<String> getHttpMarketDepth() {
        // length and depth come before the market pair, while the chart and capital lists above
        // start with currencyType.
        return names("length", "depth", "currencyType", "exchangeType");
    }

    public static List<String> getHttpDoEntrust() {
        // timeStamp leads; the price goes as unitPrice and the amount as number, with isLever
        // ninth.
        return names("timeStamp", "type", "currencyType", "exchangeType", "isPlan", "unitPrice", "number", "safePwd", "isLever");
    }

    public static List<String> getHttpTransRecord() {
        // Carries getHttpEntrustRecord's seven names behind recordType and isLever, so each shared
        // value sits two places later, e.g. status is sixth there and eighth here.
        return names("recordType", "isLever", "type", "currencyType", "exchangeType", "dayIn3", "status", "pageIndex", "pageSize");
    }

    public static List<String> getHttpSimpleIdentityAuth() {
        return names("realName", "cardId", "country");
    }

    public static List<String> getHttpHighIdentityAuth() {
        return names("frontalImg", "backImg", "loadImg", "imgType");
    }

    public static List<String> getHttpOverseasAuth() {
        return names("frontalImg", "loadImg", "proofAddressImg", "country", "countryCode", "firstName", "lastName",
                "documentNumber", "streetAddress", "city", "postalCode", "imgType");
    }

    public static List<String> getHttpAddBankCard() {
        return names("account", "realName", "bankId", "province", "city", "bankBranch", "type");
    }

    public static List<String> getHttpC2cExchange() {
        return names("type", "currencyType", "amount", "price", "safePwd");
    }

    public static List<String> getHttpC2cRecord() {
        return names("type", "currencyType", "status", "pageIndex", "pageSize");
    }

    public static List<String> getHttpLeverDoTransfer() {
        // Names the market and coin as marketName and coinName, where the trade lists use
        // currencyType and exchangeType.
        return names("amount", "marketName", "coinName");
    }

    public static List<String> getHttpLoanList() {
        return names("isIn", "coinName", "pageIndex", "pageSize");
    }

    public static List<String> getHttpLoanRecordList() {
        return names("loanId", "marketName", "status", "pageIndex", "pageSize");
    }

    public static List<String> getHttpLoanBill() {
        return names("marketName", "dataType", "pageIndex", "pageSize");
    }

    public static List<String> getHttpLeverDoLoan() {
        // getHttpLeverDoOut and getHttpFinancingDoOut send these same names without marketName, so
        // their values from amount on sit one place earlier.
        return names("coinName", "marketName", "amount", "interestRateOfDay", "repaymentDay", "isLoop", "safePwd");
    }

    public static List<String> getHttpLeverDoOut() {
        return names("coinName", "amount", "interestRateOfDay", "repaymentDay", "isLoop", "safePwd");
    }

    public static List<String> getHttpLeverDoRepay() {
        return names("loanId", "repayType", "repayAmount");
    }

    public static List<String> getHttpRepayList() {
        return names("loanId", "pageIndex", "pageSize");
    }

    public static List<String> getHttpFinancingDoOut() {
        return names("coinName", "amount", "interestRateOfDay", "repaymentDay", "isLoop", "safePwd");
    }

    public static List<String> getHttpOtcAccount() {
        return names("id", "type", "realName", "bankId", "bankName", "account", "address", "swftCode", "payQRCodeUrl", "signleAddress", "note", "safePwd");
    }

    public static List<String> getHttpOtcContact() {
        return names("nickName", "phone", "wechat", "alipay", "qq", "email", "skype", "telegram", "whatsApp", "other");
    }

    public static List<String> getHttpDoOtcOrder() {
        return names("adId", "amount", "price", "safePwd");
    }

    public static List<String> getHttpOnlineAdList() {
        return names("type", "coinName", "currency", "pageIndex", "pageSize");
    }

    public static List<String> getHttpPublishAdList() {
        return names("type", "status", "pageIndex", "pageSize");
    }

    public static List<String> getHttpOtcOrder() {
        return names("type", "status", "pageIndex", "pageSize");
    }

    public static List<String> getHttpPublishAd() {
        return names("type", "coinName", "currency", "price", "amount", "minAmount", "maxAmount", "payTypes", "remark", "safePwd");
    }

    public static List<String> getHttpEditAd() {
        // getHttpPublishAd's ten names with adId put in front, so every value of an edit sits one
        // place later than in a publish.
        return names("adId", "type", "coinName", "currency", "price", "amount", "minAmount", "maxAmount", "payTypes", "remark", "safePwd");
    }

    public static List<String> getHttpApplyAppeal() {
        return names("orderId", "appealType", "description");
    }

    public static List<String> getHttpSubmitAppealDetail() {
        return names("appealId", "description", "images");
    }

    public static List<String> getCoinData() {
        return names("currencyType");
    }

    public static List<String> getLatestZbNews() {
        return names("pageIndex", "pageSize");
    }

    public static List<String> getdoPost() {
        // userId and token travel as ordinary parameters at the end of this list.
        return names("currencyType", "content", "multiImg", "userId", "token");
    }
}
