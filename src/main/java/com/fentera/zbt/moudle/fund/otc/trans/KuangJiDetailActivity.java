/*
 * Shows the detail of one item requested by the "millId" intent extra, lets the user buy it with a
 * payment password, and updates an estimate while an amount is typed. onCreate binds the views,
 * requests the detail, then attaches the listeners. The response callback stores the result in
 * mYbbDetail and fills the labels through initData. The buy click and the text watcher both read
 * mYbbDetail, which is null until that response arrives. A purchase answered with code "200"
 * closes the screen; any other code shows the server's message.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.content.Intent;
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
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.entity.HttpResult;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.fentera.zbt.adapter.LoginRecordAdapter;
import com.fentera.zbt.bean.YBBDetail;
import com.fentera.zbt.utils.BigDecimalUtils;
import com.fentera.zbt.utils.StringCheckUtils;
import com.fentera.zbt.view.BuyNiuDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KuangJiDetailActivity extends BaseActivity {

    /**
     * View fields are package-private, not private, because KuangJiDetailActivity_ViewBinding in
     * the same package assigns them directly. All 24 of them are required there, so a layout
     * without one of these ids fails at bind time.
     */
    EditText et_input_amount;
    TextView tv_zhuanzhang_record, tv_zhuanru, tv_zhuanchu,
            tv_coin_name, tv_danjia, tv_shangxian_shifang, tv_jiaoyiwangkuang_shifang,
    tv_meiren_xiangou, tv_fengou_total, tv_yue_acc, tv_jiangjibeishu, tv_xiaohui_bizhong,
    tv_xiaohui_bili, tv_rishouyi_lv, tv_yichansheng_shouyi, tv_paidui,
    tv_assert, tv_currency_yue, tv_zuori_shouyi, tv_keyong, tv_msg;
    ImageView iv_zhuanzhang_record, iv_back;
    private UserInfo userInfo;
    /**
     * Prefix for the estimate label. It starts empty, so the label reads "≈: 0.00" while nothing
     * has set it.
     */
    private String fromName = "";
    private List<String> dataList;
    private PopupWindow popupWindow;
    /**
     * Detail from the last non-null response; null until the detail response arrives.
     */
    private YBBDetail mYbbDetail;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_activity_kuangji_detail);
        // ButterKnife.bind searches the window's decor view, so it has to follow setContentView or
        // the required-view lookups fail.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The result is applied only in the response callback, which sets mYbbDetail before any
        // label is filled.
        getYBbData();
        initListener();
    }

    private void initListener() {
        dataList = new ArrayList<>();

        tv_zhuanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the password dialog and sends the entered password with the loaded item's
                // id to buyKuangJi, so mYbbDetail must already be set when this button is tapped.
                new BuyNiuDialog(KuangJiDetailActivity.this,R.style.dialog,"",6,new BuyNiuDialog.TrCallBack2() {
                    @Override
                    public void callBack2(String pay_pwd) {
                        buyKuangJi(mYbbDetail.getId(),pay_pwd);
                    }
                }).show();
            }
        });
        iv_zhuanzhang_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KuangJiDetailActivity.this, KuangJiRecordActivity.class);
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                String str = et_input_amount.getText().toString().trim();
                // Text that is not a number, such as "." or "-", is treated like empty input.
                if (!(TextUtils.isEmpty(str))&&BigDecimalUtils.INSTANCE.toBigDecimal(str).signum() > 0){
                    // Before the detail arrives, a positive amount leaves the label as it is,
                    // because the rate and the price are not known yet.
                    if (mYbbDetail!=null){
                        BigDecimal b1 = new BigDecimal(str); //转入金额
                        BigDecimal b2 = new BigDecimal(String.valueOf(mYbbDetail.getPledgeRate())); //质押率
                        BigDecimal b3 = new BigDecimal(String.valueOf(mYbbDetail.getFromNameUsdt())); //质押币价格
                        // Estimate = amount / (rate * price), rounded half-up to 2 places.
                        // Example: 100 / (0.5 * 2.00 = 1.00) gives "100.00". If rate * price
                        // is zero, divide throws ArithmeticException.
                        String acc = b1.divide(b2.multiply(b3), 2,BigDecimal.ROUND_HALF_UP).toString();
                        // This overwrites the fuel text that initData may have put in the same
                        // label.
                        tv_yue_acc.setText("≈" + fromName + ": " + acc);
                    }


                }else{
                    // Empty, zero, negative or non-numeric input resets the estimate to zero.
                    tv_yue_acc.setText("≈" + fromName + ": 0.00");
                }
            }
        });

    }


    /**
     * Sends the item id as "millId" and the payment password as "safePwd". On code "200"
     * (case-insensitive) it shows a success toast and closes the screen; otherwise it shows the
     * server's info text and stays open.
     */
    private void buyKuangJi(String millId, String safePwd) {
        Map<String,String> map = new HashMap<>();
        map.put("millId",millId);
        map.put("safePwd",safePwd);
        SubscriberOnNextListener2 mOnNext = new SubscriberOnNextListener2<HttpResult>() {
            @Override
            public void onNext(HttpResult res) {
                if ("200".equalsIgnoreCase(res.getCode())){
                    Toast.makeText(KuangJiDetailActivity.this,"购买成功",Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    Toast.makeText(KuangJiDetailActivity.this,res.getInfo(),Toast.LENGTH_SHORT).show();
                }

            }

        };
        HttpMethods.getInstanceYBB().buyKuangJi(new ProgressSubscriber2(mOnNext, this, true, false), map);
    }

    private void setPopupWindow(View view) {
       View contentView = LayoutInflater.from(this).inflate(R.layout.popup_lay, null);
       popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
       RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.popup_rv);
       rv.setLayoutManager(new LinearLayoutManager(this));
       LoginRecordAdapter adapter = new LoginRecordAdapter(R.layout.adapter_item_text_login);
       rv.setAdapter(adapter);
       adapter.setNewData(dataList);
       adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
           @Override
           public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               fromName = dataList.get(position);
               popupWindow.dismiss();

           }
       });
       //设置可以点击
       popupWindow.setOutsideTouchable(true);
       //设置点击弹窗外隐藏自身
       popupWindow.setFocusable(true);
       popupWindow.showAsDropDown(view);
       popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
           @Override
           public void onDismiss() {


           }
       });
   }


    /**
     * Requests the detail for the "millId" intent extra; a missing extra goes into the map as a
     * null value. A null response is ignored, so the labels keep their layout values.
     */
    private void getYBbData() {
        Map<String, String> map = new HashMap<>();
        map.put("millId",getIntent().getStringExtra("millId"));
        SubscriberOnNextListener2 mOnNext = new SubscriberOnNextListener2<YBBDetail>() {
            @Override
            public void onNext(YBBDetail mYBbDetail) {
                if (mYBbDetail != null) {
                    // Stored before initData so that the watcher and the buy click can use it.
                    mYbbDetail = mYBbDetail;

                    initData(mYBbDetail);
                }


            }

        };
        HttpMethods.getInstanceYBB().getKuangJiDetailData(new ProgressSubscriber2(mOnNext, this, true, false), map);
    }

    /**
     * Fills the labels from the detail. A fuel value above zero shows the fuel label and the
     * tv_zhuanchu button. Zero or less hides both with INVISIBLE, which keeps their layout space.
     */
    private void initData(YBBDetail ybbDetail) {
        int fuel = ybbDetail.getFuel();
        if (fuel > 0) {
            tv_yue_acc.setVisibility(View.VISIBLE);
            tv_zhuanchu.setVisibility(View.VISIBLE);
            // The int fuel goes through String to a double before formatting, so 25 is formatted
            // as 25.0.
            tv_yue_acc.setText("补充燃料USDT金额: " + StringCheckUtils.formatMoney(Double.parseDouble(String.valueOf(ybbDetail.getFuel()))));
        }else{
            tv_yue_acc.setVisibility(View.INVISIBLE);
            tv_zhuanchu.setVisibility(View.INVISIBLE);
        }
        tv_danjia.setText(ybbDetail.getOutCoin().toUpperCase());
        tv_shangxian_shifang.setText(StringCheckUtils.formatMoney(Double.parseDouble(ybbDetail.getPrice())));
        tv_jiangjibeishu.setText(String.valueOf(ybbDetail.getDescMultiple()));
        tv_xiaohui_bizhong.setText(ybbDetail.getRuinCoin().toUpperCase());
        // Ratios are shown as percentages: the value times 100, rounded half-up to 2 places. For
        // example, a ratio of 0.00125 gives 0.125, which is shown as "0.13%".
        BigDecimal b1 = new BigDecimal("100");
        BigDecimal b2 = new BigDecimal(ybbDetail.getRuinCoinRatio());
        String consume_proportion = b1.multiply(b2).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        tv_xiaohui_bili.setText(consume_proportion + "%");
        BigDecimal b3 = new BigDecimal(ybbDetail.getDayYield());
        String dayProfit = b1.multiply(b3).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        tv_rishouyi_lv.setText(dayProfit + "%");
        // A line of 0 shows the yield already produced. Any other value shows that number as the
        // queue count, and the tv_paidui caption changes to match.
        int line = ybbDetail.getLine();
        if (line == 0) {
            tv_yichansheng_shouyi.setText(StringCheckUtils.formatMoney(Double.parseDouble(ybbDetail.getYield())));
            tv_paidui.setText("已产生收益");
        } else {
            tv_paidui.setText("前方排队人数");
            tv_yichansheng_shouyi.setText(String.valueOf(line));
        }

    }

    private void zhuanruOrZhuanchu() {
        Map<String, String> map = new HashMap<>();
        map.put("amount", et_input_amount.getText().toString().trim());
        map.put("fromName", fromName.toLowerCase());

        SubscriberOnNextListener2 mOnNext = new SubscriberOnNextListener2<HttpResult>() {
            @Override
            public void onNext(HttpResult resultData) {
                if ("200".equalsIgnoreCase(resultData.getStatus())) {
                    Toast.makeText(KuangJiDetailActivity.this, "借贷成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(KuangJiDetailActivity.this, resultData.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

        };
        HttpMethods.getInstanceYBB().zhuanRuOrZhunChu(new ProgressSubscriber2(mOnNext, this, true, false), map);
    }


}
