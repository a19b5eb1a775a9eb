/*
 * Screen for a flash exchange. It loads a list of coins with prices, lets the user pick one from a
 * drop-down, and shows how many coins the typed amount buys. After a password dialog it submits a
 * transfer to a payee account. getShanDuiList fills the shared dataList and resets selectPos. The
 * popup and the amount field's watcher both lead into initData, which reads dataList[selectPos]
 * and sets fromName and price. confirmShanDui uses the fromName that initData set, so until the
 * list loads the coin name it sends is empty.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.fentera.zbt.adapter.ShanDuiAdapter;
import com.fentera.zbt.bean.KuangJiDetailBean;
import com.fentera.zbt.bean.YBBDetail;
import com.fentera.zbt.utils.BigDecimalUtils;
import com.fentera.zbt.view.BuyNiuDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShanDuiActivity extends BaseActivity {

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

    TextView tv_coin_name;

    TextView tv_danjia;

    TextView tv_shangxian_shifang;

    TextView tv_meiyue_shifang;

    TextView tv_jiaoyiwangkuang_shifang;

    TextView tv_meiren_xiangou;

    TextView tv_fengou_total;

    TextView tv_yue_acc;

    TextView tv_rengou_flag;

    EditText et_account;

    EditText et_money;

    RelativeLayout rl_select_coin;

    private UserInfo userInfo;

    private String fromName = "";

    private PopupWindow popupWindow;
    /**
     * Coins and prices from the server. The same list instance is cleared and refilled on each
     * load and handed to every popup adapter, so popup positions index straight into it.
     */
    private List<KuangJiDetailBean> dataList;
    private String price;
    private String content;
    /**
     * Index into dataList of the chosen coin. It is reset to 0 whenever the list reloads, so it
     * cannot point past a shorter new list.
     */
    private int selectPos = 0;
    private YBBDetail mYbbDetail;
    private String id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_activity_shandui);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this); // 沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // The listeners are set before the request starts, so the coin row and the amount field
        // work while the list is loading. The size check in initData makes them do nothing until
        // then.
        initListener();
        getShanDuiList();
    }

    private void initListener() {
        // The intent must carry a "content" string extra, which fills in the payee account field.
        // If the extra is absent, getStringExtra returns null and the toString call throws.
        content = getIntent().getStringExtra("content");
        et_account.setText(content.toString());

        // Created here, before getShanDuiList runs, so onNext and initData always find a list.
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
                // applyAmount holds the payee account text here. Both it and the amount must be
                // non-empty before the password dialog opens.
                String applyAmount = et_account.getText().toString().trim();
                if (TextUtils.isEmpty(applyAmount)) {
                    Toast.makeText(ShanDuiActivity.this, "请输入收款人账号", Toast.LENGTH_SHORT).show();
                    return;
                }

                String money = et_money.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    Toast.makeText(ShanDuiActivity.this, "请输入支付金额", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The string entered in the dialog is sent as the trade password. The request runs
                // only from this callback, not when the dialog opens.
                BuyNiuDialog buyNiuDialog = new BuyNiuDialog(ShanDuiActivity.this, R.style.dialog, "", 6, new BuyNiuDialog.TrCallBack2() {
                    @Override
                    public void callBack2(String pwd) {
                        confirmShanDui(pwd);
                    }
                });
                buyNiuDialog.show();
            }
        });

        iv_zhuanzhang_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShanDuiActivity.this, JieDaiRecordActivity.class);
                startActivity(intent);
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the estimate on every edit, so it follows the typed amount for the
                // currently selected coin.
                initData(selectPos);
            }
        });
    }

    /**
     * 显示popupwindow
     *
     * @param v
     */
    private void setPopupWindow(View v) {

        // 加载弹出框的布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_lay, null);

        // 创建弹出框
        popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        // 设置控件
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.popup_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 设置数据
        ShanDuiAdapter adapter = new ShanDuiAdapter(R.layout.adapter_item_text_login);
        recyclerView.setAdapter(adapter);
        // Each call builds a new popup and adapter and replaces the popupWindow field. The adapter
        // gets dataList itself, so it shows whatever the last load put there.
        adapter.setNewData(dataList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The choice is stored before the recompute, so later edits to the amount use the
                // same coin.
                selectPos = position;
                initData(position);
                popupWindow.dismiss();
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Opens below the coin row, shifted 270 pixels to the right.
        popupWindow.showAsDropDown(v, 270, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Sends no parameters. On success the result replaces the contents of dataList and the first
     * coin becomes selected. A null result leaves the previous list and selection as they were.
     */
    private void getShanDuiList() {
        Map<String, String> param = new HashMap<>();
        SubscriberOnNextListener2<List<KuangJiDetailBean>> mOnNext = new SubscriberOnNextListener2<List<KuangJiDetailBean>>() {
            @Override
            public void onNext(List<KuangJiDetailBean> applyForPurchaseList) {
                if (applyForPurchaseList != null) {
                    if (dataList != null) {
                        dataList.clear();
                    }
                    dataList.addAll(applyForPurchaseList);
                    selectPos = 0;
                    initData(selectPos);
                }
            }
        };
        HttpMethods.getInstanceYBB().getShanDuiList(
                new ProgressSubscriber2<>(mOnNext, this, true, true), param);
    }

    /**
     * Sets fromName and price from dataList[pos] and shows the coin name in upper case. It then
     * writes amount divided by price, to two places with halves rounded down. For example, amount
     * 1 at price 8 gives 0.125, shown as ≈0.12 followed by the coin name. An empty list leaves
     * every view and field unchanged. pos must be a valid index.
     */
    private void initData(int pos) {
        //设置参数
        if (dataList.size() > 0) {
            fromName = dataList.get(pos).getCoinName().toUpperCase();
            price = dataList.get(pos).getPrice();
            tv_rengou_flag.setText(dataList.get(pos).getCoinName().toUpperCase());
            String inputAmount = et_money.getText().toString().trim();
            // Input that is not a plain number, such as "." or "1e", is treated as zero.
            BigDecimal amountValue = BigDecimalUtils.INSTANCE.toBigDecimal(inputAmount);
            // Zero, negative and unparseable amounts all show ≈0.0.
            if (amountValue.signum() > 0) {
                // A missing or non-positive price also shows ≈0.0, which keeps the division below
                // from dividing by zero.
                if (!TextUtils.isEmpty(price) && Double.parseDouble(price) > 0) {
                    BigDecimal bigDecimal1 = new BigDecimal(price);
                    String accAmount = amountValue.divide(bigDecimal1, 2, BigDecimal.ROUND_HALF_DOWN).toString();
                    tv_yue_acc.setText("≈" + accAmount + fromName);
                } else {
                    tv_yue_acc.setText("≈" + "0.0" + fromName);
                }
            } else {
                tv_yue_acc.setText("≈" + "0.0" + fromName);
            }
        }
    }

    /**
     * Sends the raw amount text, the coin name in lower case, the password and the payee account.
     */
    private void confirmShanDui(String tradePwd) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("amount", et_money.getText().toString().trim());
        param.put("coinName", fromName.toLowerCase());
        param.put("safePwd", tradePwd);
        param.put("payeeUser", et_account.getText().toString().trim());

        SubscriberOnNextListener2<HttpResult> mOnNext = new SubscriberOnNextListener2<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                // The request counts as a success only when its info text equals "200", ignoring
                // case. Any other info text is shown to the user as the message.
                if ("200".equalsIgnoreCase(httpResult.getInfo())) {
                    Toast.makeText(ShanDuiActivity.this, "闪兑成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ShanDuiActivity.this, httpResult.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        HttpMethods.getInstanceYBB().shanDui(
                new ProgressSubscriber2<>(mOnNext, this, true, false), param);
    }

}
