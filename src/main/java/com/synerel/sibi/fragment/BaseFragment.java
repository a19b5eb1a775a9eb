/*
 * Base fragment with shared helpers. It registers itself on the event bus in onActivityCreated and
 * unregisters in onDestroy, so the sticky Message handler can be overridden by subclasses. It also
 * holds a login-token check, trimmed text getters and BigDecimal-based parsing and formatting that
 * truncates decimals and never throws. Its string and color lookups fall back to Tools when the
 * fragment is not attached.
 */
package com.synerel.sibi.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.common.SystemConfig;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.tool.Tools;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends Fragment {
    private Context mContext = AppContext.getInstance();
    /**
     * Refresh period in milliseconds; the trade fragments use it as the length of their countdown
     * cycle.
     */
    protected final int dataRefreshTime = 5000;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy; moving one without the other
        // leaves the fragment on the bus or unregisters one that never registered.
        Tools.eventBusRegister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * True only when the token is non-null, not the literal text "null" and not empty; a
     * whitespace-only token still counts as true.
     */
    public boolean is_token(UserInfo userInfo) {

        boolean is_token = false;

        if (userInfo != null && userInfo.getToken() != null && !userInfo.getToken().equals("null") && !userInfo.getToken().equals("")) {
            is_token = true;
        }

        return is_token;
    }

    protected String getText(EditText ed) {
        return ed.getText().toString().trim();
    }

    protected String getText(TextView ed) {
        return ed.getText().toString().trim();
    }


    /**
     * df0 shows up to 8 decimals with no padding, df1 2 to 8, df2 exactly 2, df3 up to 3, df4 2 to
     * 3.
     */
    DecimalFormat df0 = new DecimalFormat("0.########");
    DecimalFormat df1 = new DecimalFormat("0.00######");
    DecimalFormat df2 = new DecimalFormat("0.00");
    DecimalFormat df3 = new DecimalFormat("0.###");
    DecimalFormat df4 = new DecimalFormat("0.00#");


    /**
     * Null or unparsable input, such as "1,000", yields 0.0 instead of an exception.
     */
    public Double toDouble(String value) {
        double doub = 0.0;
        try {
            BigDecimal a = new BigDecimal(value);
            doub = a.doubleValue();
        } catch (Exception e) {
        }
        return doub;
    }


    /**
     * Truncates toward zero at 8 places, then pads to at least 2: "1.123456789" gives
     * "1.12345678", "5" gives "5.00", and bad input gives "0.00".
     */
    public String deFormat(String value) {
        String s = "0.00";
        try {
            BigDecimal big = new BigDecimal(value);
            s = df1.format(big.setScale(8, BigDecimal.ROUND_DOWN).doubleValue());
        } catch (Exception e) {
        }
        return s;
    }

    public String deFormat(double dou) {
        // Double concatenation can produce exponent form such as "1.0E-5", which BigDecimal still
        // parses.
        return deFormat("" + dou);
    }

    /**
     * type 2 cuts to 2 places, 3 to up to 3, 4 cuts at 3 but pads to 2, 0 keeps up to 8 unpadded,
     * and any other value behaves like deFormat(String). For example, "-1.239" with type 2 gives
     * "-1.23", because ROUND_DOWN truncates toward zero.
     */
    public String deFormat(String value, int type) {
        String s = "0.00";
        try {
            BigDecimal big = new BigDecimal(value);
            if (type == 2) {
                s = df2.format(big.setScale(2, BigDecimal.ROUND_DOWN).doubleValue());
            } else if (type == 3) {
                s = df3.format(big.setScale(3, BigDecimal.ROUND_DOWN).doubleValue());
            } else if (type == 4) {
                s = df4.format(big.setScale(3, BigDecimal.ROUND_DOWN).doubleValue());
            } else if (type == 0) {
                s= df0.format(big.setScale(8, BigDecimal.ROUND_DOWN).doubleValue());
            }else {
                s = df1.format(big.setScale(8, BigDecimal.ROUND_DOWN).doubleValue());
            }
        } catch (Exception e) {
        }
        return s;
    }

    public String deFormat(double dou, int type) {
        return deFormat("" + dou, type);
    }

    public String deFormatNew(double dou, int type) {
        return SystemConfig.deFormat("" + dou, type);
    }

    public String deFormatNew(String value, int type) {
        return SystemConfig.deFormat(value, type);
    }

    /**
     * Null or invalid text becomes zero, since the constructor's exception is caught.
     */
    public BigDecimal toBigDecimal(String value) {
        BigDecimal b = null;
        try {
            b = new BigDecimal(value);
        } catch (Exception e) {
            b = new BigDecimal("0");
        }
        return b;
    }

    public BigDecimal toBigDecimal(Double value) {
        BigDecimal b = null;
        try {
            // Going through Double.toString keeps 0.1 as 0.1 rather than its binary expansion; a
            // null value fails on unboxing and becomes zero.
            b = new BigDecimal(Double.toString(value));
        } catch (Exception e) {
            b = new BigDecimal("0");
        }
        return b;
    }


    public String getStringWrapped(int id) {
        // getString needs an attached fragment, so the detached case uses Tools instead.
        if (isAdded()) {
            return getString(id);
        } else {
            return Tools.getString(id);
        }
    }

    public int getColorWrapped(int id) {
        if (isAdded()) {
            return getResources().getColor(id);
        } else {
            return Tools.getColor(id);
        }
    }

    /**
     * The handler is sticky and runs on the main thread, so the latest sticky Message arrives as
     * soon as the fragment registers; this body ignores it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getMessage(Message msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Tools.eventBusUnregister(this);
    }

}
