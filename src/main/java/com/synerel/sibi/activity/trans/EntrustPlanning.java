/*
 * Lets the user set up a planned order on one trading pair around the live price, split into a
 * lower band below that price and an upper band above it. onCreate reads the pair's decimal places
 * and the user's available balance, binds and wires the views, then requests market depth. When
 * the current price arrives, rateSeekBar derives both bands from it and from rate. Each band has a
 * checkbox, a cfj and a wtj field, and a SeekBar, kept in step both ways: dragging fills the
 * fields, and leaving a field or hiding the keyboard clamps its value back into the band. On
 * commit the checked sides are validated, a password dialog may be shown, and the values are sent
 * in a fixed order.
 */
package com.synerel.sibi.activity.trans;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.dao.TransPairsDao;
import com.synerel.sibi.dao.UserAssetsDao;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.AssetsBalance;
import com.synerel.sibi.entity.MarketDepth;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.TransPairs;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.tool.SharedPreUtils;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.SeekBar;
import com.synerel.sibi.view.UserConfirm;

import java.util.ArrayList;
import java.util.List;

/**
 * Every click is handled in onClick, keyed on view id, including the confirm button of the
 * password dialog.
 */
public class EntrustPlanning extends BaseActivity implements View.OnClickListener {
    private Activity context;
    @BindView(R.id.tv_head_back)
    TextView tv_head_back;
    @BindView(R.id.tv_head_title)
    TextView tv_head_title;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.seekBar1)
    SeekBar seekBar1;
    @BindView(R.id.ed_trans_wtl)
    EditText ed_wtl;
    @BindView(R.id.ed_trans_cfj1)
    EditText ed_trans_cfj1;
    @BindView(R.id.ed_trans_wtj1)
    EditText ed_trans_wtj1;
    @BindView(R.id.ed_trans_cfj2)
    EditText ed_trans_cfj2;
    @BindView(R.id.ed_trans_wtj2)
    EditText ed_trans_wtj2;
    @BindView(R.id.bnt_qb)
    TextView bnt_qb;
    @BindView(R.id.bnt_commit)
    Button bnt_commit;
    @BindView(R.id.tv_currentPrice)
    TextView tv_currentPrice;
    @BindView(R.id.seekBar2)
    SeekBar seekBar2;
    @BindView(R.id.cb_lef)
    CheckBox cb_lef;
    @BindView(R.id.cb_right)
    CheckBox cb_right;
    @BindView(R.id.view_zb)
    View view_zb;
    @BindView(R.id.view_yb)
    View view_yb;
    @BindView(R.id.tv_trans_ky)
    TextView tv_trans_ky;
    @BindView(R.id.tv_trans_jhfw)
    TextView tv_trans_jhfw;
    @BindView(R.id.img_jian)
    ImageView img_jian;
    @BindView(R.id.img_jia)
    ImageView img_jia;
    /**
     * Last current price from market depth; it and all band bounds below stay 0 until that request
     * returns.
     */
    private float mCurrentPrice = 0;
    /**
     * Ends of the whole planned range, mCurrentPrice times (1 - rate) and (1 + rate), shown in
     * tv_trans_jhfw.
     */
    private float minCurrentPrice = 0;
    private float maxCurrentPrice = 0;
    /**
     * Decimal places: numberBixDian for currencyType balances, exchangeBixDian for prices and
     * exchangeType balances; 8 is kept when the pair's setting can't be read.
     */
    private int numberBixDian = 8;
    private int exchangeBixDian = 8;
    /**
     * Lower band bounds, used by seekBar1 and when clamping the cfj1 and wtj1 fields.
     */
    private float leftPrice1 = 0;
    private float rightPrice1 = 0;
    /**
     * Upper band bounds, used by seekBar2 and when clamping the cfj2 and wtj2 fields.
     */
    private float leftPrice2 = 0;
    private float rightPrice2 = 0;
    /**
     * rate is the fraction of the current price each band reaches out; the plus and minus buttons
     * move it in steps of 0.05 within min_rate and max_rate.
     */
    private float max_rate = 0.9f;
    private float min_rate = 0.05f;
    private float rate = 0.1f;

    protected UserInfo userInfo;
    /**
     * "1" makes the screen use the exchangeType balance and labels, anything else the currencyType
     * ones; it is also the first request argument.
     */
    private String type = "1";
    private String currencyType;//币种
    private String exchangeType;//兑换币种
    private String safePwd = "";//交易密码
    private String planAmount;//委托量
    /**
     * Balance text shown beside the amount and copied into it by bnt_qb; it stays "0.00" if no
     * balance entry matches.
     */
    private String available = "0.00";
    /**
     * Labels of the lower and upper side, used on the checkboxes and inside the validation
     * messages.
     */
    private String type_str1 = "";
    private String type_str2 = "";
    private String triggerHighPrice = "";//触发价
    private String triggerLowPrice = "";//触发价
    private String planHighPrice = "";//委托价
    private String planLowPrice = "";//委托价
    /**
     * Shared argument list for both requests; each request clears and refills it, and the entries
     * are positional.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Password dialog; its confirm button is routed to onClick.
     */
    private UserConfirm userConfirm;
    private SubscriberOnNextListener3 doPlanEntrustOnNext;
    private SubscriberOnNextListener2 marketDepthOnNext;

    @Override
    protected void onCreate(Bundle save) {
        super.onCreate(save);
        setContentView(R.layout.trans_entrust_planning);
        context = this;
        ButterKnife.bind(this);
        // ButterKnife.bind must come before initData, which writes into bound views, and initView
        // must come before marketDepth because it creates marketDepthOnNext, the listener that
        // request reports to.
        initData();
        initView();
        marketDepth();
        setListenerToRootView();

    }

    private void initData() {
        Bundle bundle = this.getIntent().getExtras();
        // The precision lookup uses the stored symbol, or a fixed default symbol when none is
        // stored.
        String symbol = SharedPreUtils.getInstance().getString("trans_symbol", "zbbtcusdt");
        TransPairs transPairs = TransPairsDao.getInstance().getTransPairs(symbol);
        //数量币种的精度
        try {
            // Any failure here, including a missing pair or a non-numeric value, falls back to 8
            // places.
            numberBixDian = Integer.valueOf(transPairs.getNumberBixDian());
        } catch (Exception e) {
            numberBixDian = 8;
        }
        //兑换币种的精度
        try {
            exchangeBixDian = Integer.valueOf(transPairs.getExchangeBixDian());
        } catch (Exception e) {
            exchangeBixDian = 8;
        }

        currencyType = bundle.getString("currencyType");
        exchangeType = bundle.getString("exchangeType");
        type = bundle.getString("type");
        userInfo = UserDao.getInstance().getIfon();
        // Only a logged-in user gets a balance; otherwise finish() is called, which does not
        // return early, so the label code below still runs.
        if (is_token(userInfo)) {
            List<AssetsBalance> balances = UserAssetsDao.getInstance().
                    getUserAssets(userInfo.getUserId());
            // With type "1" the exchangeType balance is formatted at exchange precision, else the
            // currencyType one at amount precision; if several entries match, the last one wins.
            for (AssetsBalance ab : balances) {
                if (type.equals("1")) {
                    if (ab.getCurrencyType().equals(exchangeType)) {
                        available = deFormatNew(ab.getAvailable(),exchangeBixDian);
                    }

                } else {
                    if (ab.getCurrencyType().equals(currencyType)) {
                        available = deFormatNew(ab.getAvailable(),numberBixDian);
                    }
                }
            }
        } else {
            finish();

        }
        if (type.equals("1")) {
            type_str1 = getString(R.string.trans_cd);
            type_str2 = getString(R.string.trans_zg);
            tv_type.setText(exchangeType);
            tv_trans_ky.setText(available + " " + exchangeType);

        } else {
            type_str1 = getString(R.string.trans_zs);
            type_str2 = getString(R.string.trans_zy);
            tv_type.setText(currencyType);
            tv_trans_ky.setText(available + " " + currencyType);

        }

    }

    private void initView() {
        userConfirm = new UserConfirm(context);
        userConfirm.bnt_user_commit.setOnClickListener(this);
        userConfirm.tv_user_title1.setText(getString(R.string.trans_cjjh));
        userConfirm.tv_user_title2.setText(getString(R.string.trans_nykqzjmmbh_hint));
        img_jian.setOnClickListener(this);
        img_jia.setOnClickListener(this);
        bnt_qb.setOnClickListener(this);
        bnt_commit.setOnClickListener(this);
        tv_head_back.setOnClickListener(this);
        tv_head_title.setText(R.string.trans_jhwt);
        cb_lef.setText(type_str1);
        cb_right.setText(type_str2);

        // The bar reports both values as strings; each one that parses to a positive number goes
        // into its field with the cursor at the end, and anything else leaves the field unchanged.
        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(String first, String end) {
                try {
                    double d_low = Double.parseDouble(first);
                    if (d_low > 0) {
                        ed_trans_cfj1.setText(first);
                        Editable etext = ed_trans_cfj1.getText();
                        Selection.setSelection(etext, etext.length());
                    }
                } catch (Exception e) {
                }

                try {
                    double d_high = Double.parseDouble(end);
                    if (d_high > 0) {
                        ed_trans_wtj1.setText(end);
                        Editable etext = ed_trans_wtj1.getText();
                        Selection.setSelection(etext, etext.length());
                    }
                } catch (Exception e) {

                }

            }
        });


        // Same as seekBar1, feeding the upper band's cfj2 and wtj2 fields.
        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(String first, String end) {
                try {
                    double d_low = Double.parseDouble(first);
                    if (d_low > 0) {
                        ed_trans_cfj2.setText(first);
                        Editable etext = ed_trans_cfj2.getText();
                        Selection.setSelection(etext, etext.length());

                    }
                } catch (Exception e) {

                }

                try {
                    double d_high = Double.parseDouble(end);
                    if (d_high > 0) {
                        ed_trans_wtj2.setText(end);
                        Editable etext = ed_trans_wtj2.getText();
                        Selection.setSelection(etext, etext.length());
                    }
                } catch (Exception e) {

                }


            }
        });
        // Checked hides the overlay on the lower band; unchecked shows it half transparent and
        // clickable so it consumes touches that reach it, and clears focus so a field being edited
        // runs its clamping listener.
        cb_lef.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    view_zb.setVisibility(View.INVISIBLE);
                } else {
                    view_zb.setVisibility(View.VISIBLE);
                    view_zb.setAlpha(0.5f);
                    view_zb.setClickable(true);
                    ed_trans_cfj1.clearFocus();
                    ed_trans_wtj1.clearFocus();

                }
            }
        });
        // Same as cb_lef, for the upper band's overlay and fields.
        cb_right.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    view_yb.setVisibility(View.INVISIBLE);
                } else {
                    view_yb.setVisibility(View.VISIBLE);
                    view_yb.setAlpha(0.5f);
                    view_yb.setClickable(true);
                    ed_trans_cfj2.clearFocus();
                    ed_trans_wtj2.clearFocus();

                }
            }
        });

        // On leaving the field its value is clamped into the lower band and passed to seekBar1
        // with 0 in the second slot: for a band of 90 to 99.99, 120 gives 99.99, 95 stays 95, 50
        // gives 90, and zero or less gives 0.
        ed_trans_cfj1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    float f_cfj = toFloat(deFormatNew(getText(ed_trans_cfj1),exchangeBixDian));
                    if (f_cfj >= rightPrice1) {
                        seekBar1.setDraw(rightPrice1, 0);

                    } else if (f_cfj >= leftPrice1) {
                        seekBar1.setDraw(f_cfj, 0);

                    } else if (f_cfj > 0) {
                        seekBar1.setDraw(leftPrice1, 0);

                    } else {
                        seekBar1.setDraw(0, 0);
                    }
                }

            }
        });
        // Same clamping for the wtj1 value, passed in the second slot with 0 in the first.
        ed_trans_wtj1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    float f_wtj = toFloat(deFormatNew(getText(ed_trans_wtj1),exchangeBixDian));
                    if (f_wtj >= rightPrice1) {
                        seekBar1.setDraw(0, rightPrice1);

                    } else if (f_wtj >= leftPrice1) {
                        seekBar1.setDraw(0, f_wtj);

                    } else if (f_wtj > 0) {
                        seekBar1.setDraw(0, leftPrice1);

                    } else {
                        seekBar1.setDraw(0, 0);
                    }

                }
            }
        });

        // Same clamping against the upper band: for 100.01 to 110, 120 gives 110, 105 stays 105,
        // and 50 gives 100.01.
        ed_trans_cfj2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    float f_cfj = toFloat(deFormatNew(getText(ed_trans_cfj2),exchangeBixDian));
                    if (f_cfj >= rightPrice2) {
                        seekBar2.setDraw(rightPrice2, 0);

                    } else if (f_cfj >= leftPrice2) {
                        seekBar2.setDraw(f_cfj, 0);

                    } else if (f_cfj > 0) {
                        seekBar2.setDraw(leftPrice2, 0);

                    } else {
                        seekBar2.setDraw(0, 0);
                    }
                }

            }
        });
        // Same upper-band clamping for wtj2, passed in the second slot of seekBar2.
        ed_trans_wtj2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    float f_wtj = toFloat(deFormatNew(getText(ed_trans_wtj2),exchangeBixDian));
                    if (f_wtj >= rightPrice2) {
                        seekBar2.setDraw(0, rightPrice2);

                    } else if (f_wtj >= leftPrice2) {
                        seekBar2.setDraw(0, f_wtj);

                    } else if (f_wtj > 0) {
                        seekBar2.setDraw(0, leftPrice2);

                    } else {
                        seekBar2.setDraw(0, 0);
                    }

                }
            }
        });


        // After the plan request succeeds, the returned message is shown and the screen closes.
        doPlanEntrustOnNext = new SubscriberOnNextListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                UIHelper.ToastMessage(context, resMsg.getMessage());
                finish();
            }
        };
        // Each depth reply sets the current price, rebuilds both bands and shows the price at
        // exchange precision.
        marketDepthOnNext = new SubscriberOnNextListener2<MarketDepth>() {
            @Override
            public void onNext(MarketDepth marketDepth) {
                mCurrentPrice = toFloat(marketDepth.getCurrentPrice());
                rateSeekBar();
                tv_currentPrice.setText("" + deFormatNew(mCurrentPrice,exchangeBixDian));

            }
        };

    }

    private void rateSeekBar() {
        // With price 100 and rate 0.1 the range is 90 to 110, the lower band 90 to 99.99 and the
        // upper band 100.01 to 110.
        minCurrentPrice = mCurrentPrice - mCurrentPrice * rate;
        maxCurrentPrice = mCurrentPrice + mCurrentPrice * rate;
        leftPrice1 = minCurrentPrice;
        // The 0.01 offset is capped at half a band's width, so for a price near or below 0.01
        // each band still runs upwards from its start instead of being inverted.
        float offset = Math.min((float) 0.01, mCurrentPrice * rate / 2);
        rightPrice1 = mCurrentPrice - offset;
        leftPrice2 = mCurrentPrice + offset;
        rightPrice2 = maxCurrentPrice ;

        // Both bars get their new bounds and are redrawn; postInvalidate only schedules the
        // redraw, so it does not need to run on the UI thread.
        seekBar1.setDraw2(leftPrice1, rightPrice1);
        seekBar1.postInvalidate();
        seekBar2.setDraw2(leftPrice2, rightPrice2);
        seekBar2.postInvalidate();
        tv_trans_jhfw.setText(deFormatNew(minCurrentPrice,exchangeBixDian) + " ~ " + deFormatNew(maxCurrentPrice,exchangeBixDian));

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_head_back:
                finish();
                break;
            case R.id.bnt_qb:
                // Copies the shown balance text into the amount field unchanged.
                ed_wtl.setText(available);
                Editable etext = ed_wtl.getText();
                Selection.setSelection(etext, etext.length());
                break;
            case R.id.bnt_commit:
                planAmount = getText(ed_wtl);
                // A checked side needs its cfj and wtj both filled or both empty; a half-filled
                // side stops with a message naming that side, while both empty passes with empty
                // values.
                if (cb_lef.isChecked()) {
                    triggerLowPrice = getText(ed_trans_cfj1);
                    planLowPrice = getText(ed_trans_wtj1);
                    if (!triggerLowPrice.equals("")) {
                        if (planLowPrice.equals("")) {
                            UIHelper.ToastMessage(context, String.format(getString(R.string.trans_wtcs_wtj_hint), type_str1));
                            return;
                        }
                    }
                    if (!planLowPrice.equals("")) {
                        if (triggerLowPrice.equals("")) {
                            UIHelper.ToastMessage(context, String.format(getString(R.string.trans_wtcs_cfj_hint), type_str1));
                            return;
                        }
                    }

                } else {
                    // An unchecked side is sent as "0" for both its trigger and plan price.
                    triggerLowPrice = "0";
                    planLowPrice = "0";

                }
                if (cb_right.isChecked()) {
                    triggerHighPrice = getText(ed_trans_cfj2);
                    planHighPrice = getText(ed_trans_wtj2);
                    if (!triggerHighPrice.equals("")) {
                        if (planHighPrice.equals("")) {
                            UIHelper.ToastMessage(context, String.format(getString(R.string.trans_wtcs_wtj_hint), type_str2));
                            return;
                        }
                    }
                    if (!planHighPrice.equals("")) {
                        if (triggerHighPrice.equals("")) {
                            UIHelper.ToastMessage(context, String.format(getString(R.string.trans_wtcs_cfj_hint), type_str2));
                            return;
                        }
                    }

                } else {
                    triggerHighPrice = "0";
                    planHighPrice = "0";

                }

                // This check runs after the per-side checks, so with neither box checked both
                // sides already hold "0" when the message appears.
                if (!cb_lef.isChecked() && !cb_right.isChecked()) {
                    UIHelper.ToastMessage(context, getString(R.string.trans_wtcs_hint));
                    return;
                }

                if (planAmount.equals("")) {
                    UIHelper.ToastMessage(context, getString(R.string.trans_wtl_hint));
                    return;
                } else {
                    // The password dialog appears only when getIsHadSecurePassword is "1" and
                    // getTradeAuthenType is "3"; otherwise the request goes out with safePwd as it
                    // stands.
                    if ("1".equals(userInfo.getIsHadSecurePassword()) && "3".equals(userInfo.getTradeAuthenType())) {
                        userConfirm.show();
                    } else {
                        doPlanEntrust();
                    }
                }
                break;

            case R.id.img_jia:
                // Raises rate by 0.05 while it is below max_rate, then rebuilds the bands; from
                // 0.1 to 0.15 the range around 100 widens from 90 to 110 into 85 to 115.
                if (max_rate - rate > 0) {
                    rate = rate + (float) 0.05;
                    rateSeekBar();

                } else {
                    UIHelper.ToastMessage(context, R.string.trans_bnzdl_hint);
                }

                break;
            case R.id.img_jian:
                // Lowers rate by 0.05 only if the result stays at or above min_rate; from 0.15 to
                // 0.1 the range around 100 shrinks back to 90 to 110.
                if (rate - (float) 0.05 >= min_rate) {
                    rate = rate - (float) 0.05;
                    rateSeekBar();

                } else {
                    UIHelper.ToastMessage(context, R.string.trans_bnzxl_hint);

                }
                break;

            case R.id.bnt_user_commit:
                // An empty password is rejected only while its field is shown; with the field
                // hidden, the dialog closes and the request is sent anyway.
                safePwd = getText(userConfirm.ed_user_safePwd);
                if (safePwd.equals("")) {
                    if (userConfirm.ed_user_safePwd.isShown()) {
                        UIHelper.ToastMessage(context, getString(R.string.user_zjmm_hint));
                        return;
                    }
                }
                userConfirm.dismiss();
                doPlanEntrust();
                break;


        }

    }

    private void doPlanEntrust() {
        // Clearing first matters because list is shared with marketDepth; the order is type,
        // currencyType, exchangeType, amount, high trigger, low trigger, high plan, low plan,
        // password.
        list.clear();
        list.add(type);
        list.add(currencyType);
        list.add(exchangeType);
        list.add(planAmount);
        list.add(triggerHighPrice);
        list.add(triggerLowPrice);
        list.add(planHighPrice);
        list.add(planLowPrice);
        list.add(safePwd);

        HttpMethods.getInstanceTrans().doPlanEntrust(new ProgressSubscriber3(doPlanEntrustOnNext, context), list);
    }

    private void marketDepth() {
        // The two leading entries are fixed values, followed by the pair's currency and exchange
        // types.
        list.clear();
        list.add("5");
        list.add("0");
        list.add(currencyType);
        list.add(exchangeType);
        HttpMethods.getInstanceTrans().marketDepth(new ProgressSubscriber2(marketDepthOnNext, context), list);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setListenerToRootView() {
        final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        // Fires on every layout pass of the content view, not only keyboard changes; each time the
        // keyboard is judged hidden, setSeekBar repeats the same clamping for all fields.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {


            @Override
            public void onGlobalLayout() {
                boolean mKeyboardUp = isKeyboardShown(rootView);
                if (!mKeyboardUp) {
                    setSeekBar();
                }
            }
        });
    }

    /**
     * Applies the focus listeners' clamping to all four fields at once, the trigger value then the
     * plan value of each bar, without changing the field text.
     */
    private void setSeekBar() {
        float f_cfj = toFloat(deFormatNew(getText(ed_trans_cfj1),exchangeBixDian));
        if (f_cfj >= rightPrice1) {
            seekBar1.setDraw(rightPrice1, 0);

        } else if (f_cfj >= leftPrice1) {
            seekBar1.setDraw(f_cfj, 0);

        } else if (f_cfj > 0) {
            seekBar1.setDraw(leftPrice1, 0);

        } else {
            seekBar1.setDraw(0, 0);
        }
        float f_wtj = toFloat(deFormatNew(getText(ed_trans_wtj1),exchangeBixDian));
        if (f_wtj >= rightPrice1) {
            seekBar1.setDraw(0, rightPrice1);

        } else if (f_wtj >= leftPrice1) {
            seekBar1.setDraw(0, f_wtj);

        } else if (f_wtj > 0) {
            seekBar1.setDraw(0, leftPrice1);

        } else {
            seekBar1.setDraw(0, 0);
        }

        f_cfj = toFloat(deFormatNew(getText(ed_trans_cfj2),exchangeBixDian));
        if (f_cfj >= rightPrice2) {
            seekBar2.setDraw(rightPrice2, 0);

        } else if (f_cfj >= leftPrice2) {
            seekBar2.setDraw(f_cfj, 0);

        } else if (f_cfj > 0) {
            seekBar2.setDraw(leftPrice2, 0);

        } else {
            seekBar2.setDraw(0, 0);
        }
        f_wtj = toFloat(deFormatNew(getText(ed_trans_wtj2),exchangeBixDian));
        if (f_wtj >= rightPrice2) {
            seekBar2.setDraw(0, rightPrice2);

        } else if (f_wtj >= leftPrice2) {
            seekBar2.setDraw(0, f_wtj);

        } else if (f_wtj > 0) {
            seekBar2.setDraw(0, leftPrice2);

        } else {
            seekBar2.setDraw(0, 0);
        }
    }

    /**
     * Treats the keyboard as shown when the visible frame ends more than 100 dp above the root
     * view's bottom; at density 3 that means more than 300 px.
     */
    private boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }
}
