/*
 * Base for the HTTP data models that turns numeric codes into display icons and text and gives
 * every model JSON helpers. Pay-type, order-status, advert-status and appeal-status codes each go
 * through an if-chain to a drawable, a localized string from Tools.getString, or a fixed label.
 * Unknown codes fall back to a default. Bank names come from the SafetyDataHandle singleton, and
 * currency symbols come from a switch on the upper-cased code.
 */
package com.fentera.zbt.http.bean;

import android.text.TextUtils;

import com.synerel.sibi.R;
import com.synerel.sibi.entity.MapType;
import com.synerel.sibi.tool.Tools;
import com.fentera.zbt.http.SafetyDataHandle;

import java.io.Serializable;

public class BaseModel implements Serializable {

    public static final int PAY_BANK = 1;
    public static final int PAY_ALIPAY = 2;
    public static final int PAY_WEIXIN = 3;

    /**
     * Any code other than 2 or 3, such as 0 or 9, gets the bank-card icon, so an unset bankType
     * still shows an image.
     */
    public int getPayLogo(int bankType) {
        if (bankType == 1) {
            return R.mipmap.icon_union;
        } else if (bankType == 2) {
            return R.mipmap.icon_alipay;
        } else if (bankType == 3) {
            return R.mipmap.icon_wechat;
        } else {
            return R.mipmap.icon_union;
        }
    }

    /**
     * Unlike getPayLogo, an unknown code here yields an empty string rather than the bank-card
     * label.
     */
    public static String getPayTypeName(int bankType) {
        if (bankType == 1) {
            return Tools.getString(R.string.asset_wdyhk);
        } else if (bankType == 2) {
            return Tools.getString(R.string.otc_set_pay_alipay);
        } else if (bankType == 3) {
            return Tools.getString(R.string.otc_set_wepay);
        } else {
            return "";
        }
    }

    public static String getC2CStatusName2(int status) {
        if (status == 0) {
            return Tools.getString(R.string.zbt_c2c_operation116);
        } else if (status == 1) {
            return Tools.getString(R.string.zbt_c2c_operation80);
        } else if (status == 2) {
            return Tools.getString(R.string.otc_set_order_zt_2);
        } else if (status == 3) {
            return Tools.getString(R.string.otc_set_order_zt_3);
        } else {
            return "";
        }
    }

    /**
     * Codes run from -1 to 8 with no branch for 5, so 5 and anything outside that range give an
     * empty string; status 2 maps to the same resource as in getC2CStatusName2.
     */
    public static String getOTCStatusName(int status) {
        if (status == -1) {
            return Tools.getString(R.string.zbt_c2c_operation105);
        } else if (status == 0) {
            return Tools.getString(R.string.otc_set_order_zt_5);
        } else if (status == 1) {
            return Tools.getString(R.string.zbt_c2c_operation104);
        } else if (status == 2) {
            return Tools.getString(R.string.otc_set_order_zt_2);
        } else if (status == 3) {
            return Tools.getString(R.string.zbt_c2c_operation80);
        } else if (status == 4) {
            return Tools.getString(R.string.otc_set_order_zt_4);
        } else if (status == 6) {
            return Tools.getString(R.string.zbt_c2c_operation84);
        } else if (status == 7) {
            return Tools.getString(R.string.zbt_c2c_operation81);
        } else if (status == 8) {
            return Tools.getString(R.string.otc_set_order_zt_3);
        } else {
            return "";
        }
    }

    public static String getOTCAdvertStatusName(int status) {
        if (status == 0) {
            return "已下架";
        } else if (status == 1) {
            return "已上架";
        } else if (status == 2) {
            return "停止接单";
        } else {
            return "";
        }
    }

    public static String getAppealStatusName(int status) {
        if (status == 0) {
            return Tools.getString(R.string.otc_set_order_ddssz);
        } else if (status == 1) {
            return "申诉结束";
        } else {
            return "";
        }
    }

    /**
     * Id 0 is treated as no bank and skips the lookup; an id the handle cannot resolve also yields
     * an empty string.
     */
    public String getBankName(int bankId) {
        if (bankId == 0) {
            return "";
        } else {
            MapType model = SafetyDataHandle.INSTANCE.getBank(bankId);
            return model != null ? model.name : "";
        }
    }

    public String toJson() {
        return Tools.toJson(this);
    }

    /**
     * Returns false whenever this model serializes to an empty string, even if obj serializes to
     * empty too.
     */
    public boolean isJsonEquals(Object obj) {
        String json = toJson();
        return !TextUtils.isEmpty(json) && TextUtils.equals(json, Tools.toJson(obj));
    }

    /**
     * An empty-string money is replaced, so format("", "BTC") gives "0.00 BTC", while format(12.5,
     * "USDT") gives "12.5 USDT".
     */
    protected String format(Object money, String coin) {
        return String.format("%s %s", TextUtils.isEmpty(String.valueOf(money)) ? "0.00" : money, coin);
    }

    /**
     * coin must be non-null because it is upper-cased before the switch; that makes "usdt" map to
     * "$", and an unlisted code such as "eos" comes back as "EOS".
     */
    public static String getSymbol(String coin) {
        coin = coin.toUpperCase();
        switch (coin) {
            case "CNY":
                return "￥";
            case "BTC":
                return "฿";
            case "USD":
            case "USDT":
                return "$";
            case "LTC":
                return "Ł";
            case "ETH":
                return "E";
            case "ETC":
                return "E";
            default:
                return coin;
        }
    }

}
