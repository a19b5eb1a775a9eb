/*
 * Runs a screen for sending the selected coin to an address that the user types in or scans.
 * onCreate binds the views, wires the listeners, then fetches the coin list. When the list
 * arrives, initData(0) selects the first entry, and the popup picker calls initData with whichever
 * position the user taps. The chosen coin's name is kept in fromName, which the amount label and
 * the transfer request both read. The send button checks the amount and address fields, then opens
 * a password dialog whose callback runs confirmHuZhuan. A successful reply closes the screen.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.entity.HttpResult;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.fentera.zbt.adapter.HuZhuanAdapter;
import com.fentera.zbt.bean.KuangJiDetailBean;
import com.fentera.zbt.bean.YBBDetail;
import com.fentera.zbt.utils.BigDecimalUtils;
import com.fentera.zbt.utils.StringCheckUtils;
import com.fentera.zbt.view.BuyNiuDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JieDaiActivity extends BaseActivity {


    /**
     * These view fields are filled by JieDaiActivity_ViewBinding when ButterKnife.bind runs. They
     * are left package-private so that class can assign them directly.
     */
    TextView tv_assert;
    TextView tv_currency_yue;
    TextView tv_zuori_shouyi;
    EditText et_input_amount;
    TextView tv_keyong;
    TextView tv_msg;
    TextView tv_zhuanru;
    TextView tv_zhuanchu;
    TextView tv_zhuanzhang_record;
    ImageView iv_back;
    ImageView iv_zhuanzhang_record;
    RelativeLayout rl_select_coin;
    TextView tv_coin_name;
    TextView tv_danjia;
    TextView tv_shangxian_shifang;
    TextView tv_meiyue_shifang;
    TextView tv_jiaoyiwangkuang_shifang;
    TextView tv_meiren_xiangou;
    TextView tv_fengou_total;
    TextView tv_yue_acc;
    LinearLayout ll_select_coin;
    EditText et_address;
    EditText et_amout;
    TextView tv_rengou_flag;

    ImageView iv_saoyisao;

    private UserInfo userInfo;
    private List<KuangJiDetailBean> dataList;

    private PopupWindow popupWindow;
    /**
     * Holds the coin name of the selected list entry. It stays empty until initData runs, so the
     * label and any request built before the list arrives use an empty name.
     */
    private String fromName="";
    /**
     * Supplies the pledge rate and price to the amount watcher. While it is null, a positive
     * amount leaves the label as it was, and only an empty or non-positive amount resets it.
     */
    private YBBDetail mYbbDetail;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_activity_rengou);
        // This must run before initListener, because every listener registration dereferences a
        // bound view field.
        ButterKnife.bind(this);

        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        initListener();


        // This is called after initListener so that dataList already exists when the response
        // callback fills it.
        getHuZhuanList();
    }

    private void initListener() {
        // A single list instance lives for the whole screen. The fetch callback refills it in
        // place, and each popup adapter is handed this same list.
        dataList = new ArrayList<>();


        rl_select_coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopupWindow(rl_select_coin);
            }
        });
        tv_zhuanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here, so a non-numeric amount passes through to the
                // server. The amount is checked first, so with both fields empty only the amount
                // message appears.
                String amount = et_amout.getText().toString().trim();
                if(TextUtils.isEmpty(amount)){
                    Toast.makeText(JieDaiActivity.this, "请输入数量", Toast.LENGTH_SHORT).show();
                    return;
                }


                String address = et_address.getText().toString().trim();
                if(TextUtils.isEmpty(address)){
                    Toast.makeText(JieDaiActivity.this, "请输入对方地址", Toast.LENGTH_SHORT).show();
                    return;
                }


                // No request is sent at this point. The transfer starts only when the dialog calls
                // callBack2 with the entered password.
                BuyNiuDialog buyNiuDialog = new BuyNiuDialog(JieDaiActivity.this, R.style.dialog,"", 6, new BuyNiuDialog.TrCallBack2() {
                    @Override
                    public void callBack2(String safePwd) {
                        confirmHuZhuan(safePwd);
                    }
                });
                buyNiuDialog.show();
            }
        });

        iv_zhuanzhang_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JieDaiActivity.this, JieDaiRecordActivity.class);
                startActivity(intent);
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        et_input_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Shows the typed amount converted at the current pledge rate and price. A non-numeric
            // entry is treated like an empty one.
            @Override
            public void afterTextChanged(Editable editable) {




                // 可质押数量
                String et_input_amount_str = et_input_amount.getText().toString().trim();
                // A zero or negative amount also takes the else branch. For example, typing 0
                // shows "≈" followed by fromName and ": 0.00".
                if (!TextUtils.isEmpty(et_input_amount_str) && BigDecimalUtils.INSTANCE.toBigDecimal(et_input_amount_str).signum() > 0) {

                    if (mYbbDetail != null) {

                        // 计算最多可质押数量
                        BigDecimal userPlotKeke = new BigDecimal(et_input_amount_str);

                        // 质押率
                        BigDecimal proportioN = new BigDecimal(String.valueOf(mYbbDetail.getPledgeRate()));

                        // Converting through String.valueOf builds the BigDecimal from the value's
                        // text form, not from an exact binary expansion.
                        BigDecimal usdtPrice = new BigDecimal(String.valueOf(mYbbDetail.getFromNameUsdt()));

                        // Only the quotient is rounded to 2 places. Example: amount 100, rate
                        // 0.5, price 2.00 gives 100 / 1.00 = 100.00. If rate * price is zero,
                        // divide throws ArithmeticException.
                        String etPledge = userPlotKeke.divide(proportioN.multiply(usdtPrice), 2, BigDecimal.ROUND_HALF_DOWN).toString();

                        tv_yue_acc.setText("≈"+fromName + ": " + etPledge);
                    }
                } else {
                    tv_yue_acc.setText("≈"+fromName + ": 0.00");
                }
            }
        });


        iv_saoyisao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan result comes back through onActivityResult, which writes it into the
                // address field.
                AppContext.customScan(JieDaiActivity.this);
            }
        });
    }




    /**
     * Sends an empty parameter map to fetch the coin list. A null response changes nothing. A
     * non-null response replaces dataList's contents. An empty response leaves the list empty and
     * selects nothing, so fromName and the balance text keep their earlier values.
     */
    private void getHuZhuanList() {
        Map<String, String> param = new HashMap();

        SubscriberOnNextListener2<List<KuangJiDetailBean>> mOnNext = new SubscriberOnNextListener2<List<KuangJiDetailBean>>() {
            @Override
            public void onNext(List<KuangJiDetailBean> list) {
                if (list != null) {

                    // dataList is never null here, since initListener creates it. Clearing it in
                    // place keeps the instance that popup adapters already reference.
                    if (dataList != null) {
                        dataList.clear();
                    }

                    dataList.addAll(list);
                    if (!dataList.isEmpty()) {
                        initData(0);
                    }

                }
            }
        };

        HttpMethods.getInstanceYBB().getHuanZhuanList(new ProgressSubscriber2(mOnNext, this, true, true), param);
    }




    /**
     * Builds a new popup on every click, listing dataList. Tapping a row runs initData with that
     * row's position and then dismisses the popup. If the list is still empty, the popup opens
     * with no rows.
     */
    private void setPopupWindow(View view) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.popup_lay, null);
        // Passing true as the focusable argument, together with setOutsideTouchable below, lets a
        // touch outside the popup dismiss it.
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RecyclerView recyclerView = inflate.findViewById(R.id.popup_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        HuZhuanAdapter recycleAdapter = new HuZhuanAdapter(R.layout.adapter_item_text_login);
        recyclerView.setAdapter(recycleAdapter);
        recycleAdapter.setNewData(dataList);
        recycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                initData(position);
                popupWindow.dismiss();
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The popup is shifted 270 pixels right of the anchor's left edge, with no vertical
        // offset.
        popupWindow.showAsDropDown(view, 270, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * The position must be a valid index into dataList. Double.parseDouble throws
     * NumberFormatException on a non-numeric balance and NullPointerException on a null one.
     */
    private void initData(int position) {


        fromName = dataList.get(position).getCoiName();



        tv_rengou_flag.setText(fromName.toUpperCase());
        tv_rengou_flag.setTextColor(Color.parseColor("#333333"));


        // 可用余额
        double total_balance = Double.parseDouble(dataList.get(position).getBalance());
        tv_meiren_xiangou.setText("可用余额: " + StringCheckUtils.formatMoney(total_balance));




    }


    /**
     * Reads the amount and address fields again at the moment the password is confirmed, so any
     * edits made while the dialog was open are what gets sent.
     */
    private void confirmHuZhuan(String safePwd) {
        Map<String, String> param = new HashMap();
        param.put("amount", et_amout.getText().toString().trim());
        param.put("coinName", fromName);
        param.put("safePwd", safePwd);
        param.put("address", et_address.getText().toString().trim());



        SubscriberOnNextListener2<HttpResult> mOnNext = new SubscriberOnNextListener2<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                // Success is decided by getInfo equalling "200", ignoring case. Any other info
                // text is shown as the error toast and the screen stays open.
                if ("200".equalsIgnoreCase(result.getInfo())) {
                    Toast.makeText(JieDaiActivity.this, "互转成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(JieDaiActivity.this, result.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        HttpMethods.getInstanceYBB().huZhuan(new ProgressSubscriber2(mOnNext, this, true, false), param);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes that are not the integrator's, and
        // those are passed to super. A cancelled scan returns a non-null result with null
        // contents, so the address field is left unchanged.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                String content = result.getContents();// 扫描结果
                et_address.setText(content);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }



}
