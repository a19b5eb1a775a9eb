/*
 * Base activity that, on create, registers each screen with the event bus, the language helper and
 * the activity manager, and removes it from the manager and the bus on destroy. It keeps the most
 * recently created instance as a shared static context and wires a common header bar when a
 * subclass calls initToolBar. It also offers number parsing and formatting helpers that truncate
 * instead of rounding and fall back to zero values on bad input. When the stored user_lock
 * preference is "1", every touch first calls appContext.show() and is then dispatched normally.
 */
package com.synerel.sibi.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.synerel.sibi.R;
import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.common.AppManager;
import com.synerel.sibi.common.SystemConfig;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.tool.ChangeLanguageHelper;
import com.synerel.sibi.tool.SharedPreUtils;
import com.synerel.sibi.tool.Tools;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: Activity基类
 */
public class BaseActivity extends SupportActivity {
    /**
     * Points at whichever BaseActivity ran onCreate last; onDestroy does not reset it.
     */
    private static Context mContext = null;
    public AppContext appContext;
    protected ImageView iv_right_icon;
    public static synchronized Context getContext() {
        // Before any BaseActivity is created, the newest open activity stands in, or the
        // application when no activity is open.
        if (mContext == null) {
            Context current = AppContext.getCurrentActivity();
            return current != null ? current : AppContext.getInstance();
        }
        return mContext;
    }

    /**
     * Refresh interval in milliseconds (4 seconds), available to subclasses.
     */
    protected final int dataRefreshTime = 4000;
    /**
     * Uses the runtime class, so each subclass gets its own simple name as tag.
     */
    protected String TAG = getClass().getSimpleName();
    protected TextView tv_header_back;
    protected TextView tv_header_title;
    protected TextView tv_header_title2;
    protected LinearLayout ll_header_back;
    protected TextView tv_right_text;
    protected TextView tv_left_title;
    protected LinearLayout ll_top_header;
    protected TextView tv_msg_count;
    protected Toolbar heade_toolbar;
    /**
     * Read once in onCreate, so a later change to the preference only affects activities created
     * afterwards.
     */
    private String user_lock;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published before the other setup steps, so code reached from them through getContext()
        // already sees this activity.
        mContext = this;
        Tools.eventBusRegister(this);
        ChangeLanguageHelper.init(this);
        AppManager.getAppManager().addActivity(this);
        appContext = AppContext.getInstance();
        user_lock = SharedPreUtils.getInstance().getString("user_lock","");
    }

    /**
     * Must run after the subclass has set its layout, because each lookup searches the current
     * content; the back container must exist or setting its listener throws a
     * NullPointerException.
     */
    public void initToolBar() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ll_top_header = findViewById(R.id.ll_top_header);
        tv_msg_count = findViewById(R.id.tv_msg_count);
        heade_toolbar = findViewById(R.id.heade_toolbar);
        ll_header_back = findViewById(R.id.ll_header_back);
        iv_right_icon = findViewById(R.id.iv_right_icon);
        tv_header_back = findViewById(R.id.tv_header_back);
        tv_right_text = findViewById(R.id.tv_right_text);
        tv_header_title = findViewById(R.id.tv_header_title);
        tv_header_title2 = findViewById(R.id.tv_header_title2);
        tv_left_title = findViewById(R.id.tv_left_title);
        ll_header_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finishing so it does not stay open over the
                // previous screen.
                Tools.hideSoftInput(BaseActivity.this);
                finish();
            }
        });
    }

    /**
     * Returns the field text with leading and trailing whitespace removed.
     */
    protected String getText(EditText ed) {
        return ed.getText().toString().trim();
    }

    protected String getText(TextView ed) {
        return ed.getText().toString().trim();
    }


    /**
     * The result comes only from Tools.isToken(); the argument is not read.
     */
    public boolean is_token(UserInfo userInfo) {
        return Tools.isToken();
    }

    /**
     * df0 shows up to 8 decimals with trailing zeros dropped, df1 at least 2 and up to 8, df2
     * exactly 2, and df3 up to 3 with trailing zeros dropped.
     */
    DecimalFormat df0 = new DecimalFormat("0.########");
    DecimalFormat df1 = new DecimalFormat("0.00######");
    DecimalFormat df2 = new DecimalFormat("0.00");
    DecimalFormat df3 = new DecimalFormat("0.###");

    /**
     * Truncates to 8 decimals and then formats with df1, e.g. "12.3456789012" becomes 12.34567890
     * and prints as "12.3456789", and "5" prints as "5.00"; null or unparsable input yields
     * "0.00".
     */
    public String deFormat(String bserven) {
        String doubles = "0.00";
        try {
            BigDecimal bss = new BigDecimal(bserven);
            double bd = bss.setScale(8, BigDecimal.ROUND_DOWN).doubleValue();
            doubles = df1.format(bd);
        } catch (Exception e) {
        }
        return doubles;
    }

    /**
     * String concatenation can produce scientific notation such as "1.0E-5", which BigDecimal
     * accepts, so it still formats as "0.00001".
     */
    public String deFormat(double bserven) {
        return deFormat(bserven + "");
    }

    /**
     * 精度计算
     *
     * @param bserven 参数
     * @param type    1、精确到0.00000001  2、精确到0.01  3、精确到0.001  0、去掉小数点末尾0
     */
    public String deFormat(String bserven, int type) {
        String doubles = "0.00";
        try {
            BigDecimal bss = new BigDecimal(bserven);
            // Type 2 example: "3.14159" is cut to 3.14 and "5" becomes "5.00"; type 3: "2.71828"
            // gives "2.718" and "2.5" stays "2.5"; type 0: "1.50000000" gives "1.5".
            if (type == 2) {
                double bd = bss.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                doubles = df2.format(bd);
            } else if (type == 3) {
                double bd = bss.setScale(3, BigDecimal.ROUND_DOWN).doubleValue();
                doubles = df3.format(bd);
            } else if (type == 0) {
                double bd = bss.setScale(8, BigDecimal.ROUND_DOWN).doubleValue();
                doubles = df0.format(bd);

            } else {
                double bd = bss.setScale(8, BigDecimal.ROUND_DOWN).doubleValue();
                doubles = df1.format(bd);
            }
        } catch (Exception e) {
        }
        return doubles;
    }


    public String deFormat(double bserven, int type) {
        return deFormat(bserven + "", type);
    }

    /**
     * 精度计算
     */
    public String deFormatNew(double bserven, int type) {
        // Delegates to SystemConfig.deFormat after turning the double into its string form.
        return SystemConfig.deFormat(bserven + "", type);
    }

    public String deFormatNew(String bserven, int type) {
        return SystemConfig.deFormat(bserven, type);
    }

    /**
     * Returns 0 for null or unparsable input; the result is autoboxed, so it is never null.
     */
    public Double toDouble(String bserven) {
        double doubles = 0;
        try {
            BigDecimal bss = new BigDecimal(bserven);
            doubles = bss.doubleValue();
        } catch (Exception e) {
        }
        return doubles;
    }

    /**
     * Values beyond float range become infinity, following BigDecimal.floatValue.
     */
    public Float toFloat(String bserven) {
        Float doubles = 0.0f;
        try {
            BigDecimal bss = new BigDecimal(bserven);
            doubles = bss.floatValue();
        } catch (Exception e) {
        }
        return doubles;
    }

    /**
     * A null or malformed string leaves the zero default in place.
     */
    public BigDecimal toBigDecimal(String bserven) {
        BigDecimal bss = new BigDecimal("0");
        try {
            bss = new BigDecimal(bserven);
        } catch (Exception e) {
        }
        return bss;
    }

    public BigDecimal toBigDecimal(Double bserven) {
        BigDecimal bss = new BigDecimal("0");
        try {
            // Double.toString hands BigDecimal the short decimal form, so 0.1 stays 0.1 instead of
            // its full binary expansion; a null argument fails on unboxing inside the try and
            // yields zero.
            bss = new BigDecimal(Double.toString(bserven));
        } catch (Exception e) {
        }
        return bss;
    }

    /**
     * Receives Message events on the main thread, including the last sticky one posted before
     * registration; the body here does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getMessage(Message msg) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked on every touch before the event reaches any view; the event is still passed on
        // afterwards.
        if("1".equals(user_lock)){
            appContext.show();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, removing this activity from the manager's list.
        AppManager.getAppManager().finishActivity(this);
        Tools.eventBusUnregister(this);
    }

    /**
     * replace removes whatever fragment the container holds; commit is asynchronous and throws if
     * called after the activity's state has been saved.
     */
    public void switchFragment(Fragment mFragment, int mContainerId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(mContainerId, mFragment);
        ft.commit();
    }

}
