/*
 * Runs the activation step for becoming an investor. onCreate inflates the layout, fills the view
 * fields through ButterKnife, starts an asynchronous request for activation info and then attaches
 * click listeners. When the info arrives, initData shows the ACC amount required and the available
 * ACC balance. Both action buttons open a pay-password dialog, and the password it returns goes to
 * touZi, which posts confirmJiHuo. On status "200" the activity opens the investor screen and
 * finishes; on any other status it toasts the server message. The coin selector shows a popup of
 * placeholder entries.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.synerel.sibi.ui.UIHelper;
import com.fentera.zbt.adapter.LoginRecordAdapter;
import com.fentera.zbt.bean.YBBDetail;
import com.fentera.zbt.utils.StringCheckUtils;
import com.fentera.zbt.view.BuyNiuDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成为投资人-->激活
 */
public class JiHuoActivity extends BaseActivity {
    // Views are bound by JiHuoActivity_ViewBinding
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
    TextView tv_pingtai_touzi_zonge;
    TextView tv_wode_touzi;
    TextView tv_shangzhou_shouxufei_shouyi;
    TextView tv_shangzhou_shangbi_shouyi;
    TextView tv_shangzhou_jiedai_shouyi;
    TextView tv_shouxufei_zongshouyi;
    TextView tv_shangbi_zongshouyi;
    TextView tv_jiedai_zongshouyi;
    TextView tv_keyong_cyt;
    TextView tv_one;
    TextView tv_keyong_acc;
    TextView tv_jihuo;

    /**
     * Replaced with a new PopupWindow on every tap of the coin selector.
     */
    private PopupWindow popupWindow;
    /**
     * Created in initListener rather than here, so setPopupWindow, which clears it, depends on
     * initListener having run first.
     */
    private List<YBBDetail> dataList;

    private String id;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_activity_chengweitouziren_jihuo);
        // Must follow setContentView so the id lookups search the inflated layout, and must
        // precede initListener, which dereferences the bound views.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The request is asynchronous, so the listeners below are attached before initData runs.
        getYBbData();
        initListener();
    }

    private void initListener() {
        dataList = new ArrayList<>();
        rl_select_coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopupWindow(rl_select_coin);
            }
        });
        // This button and tv_jihuo build the same dialog, so both lead to the same touZi request
        // with the string the dialog returns.
        tv_zhuanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyNiuDialog buyNiuDialog = new BuyNiuDialog(JiHuoActivity.this,R.style.dialog,"",6, new BuyNiuDialog.TrCallBack2() {
                    @Override
                    public void callBack2(String s) {
                        touZi(s);
                    }
                });
                buyNiuDialog.show();
            }
        });
        iv_zhuanzhang_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the record list screen; this screen stays on the back stack.
                Intent intent = new Intent(JiHuoActivity.this,TouZiRecordActivity.class);
                startActivity(intent);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_jihuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyNiuDialog buyNiuDialog = new BuyNiuDialog(JiHuoActivity.this,R.style.dialog,"",6, new BuyNiuDialog.TrCallBack2() {
                    @Override
                    public void callBack2(String s) {
                        touZi(s);
                    }
                });
                buyNiuDialog.show();
            }
        });
    }

    /**
     * Builds a fresh popup under the given view each time. The list holds three references to one
     * YBBDetail, so it shows three identical "sky" rows. An item click only dismisses the popup
     * and does not read the chosen position.
     */
    private void setPopupWindow(View v) {
        YBBDetail detail=new YBBDetail();
        detail.setSubCoin("sky");
        // Clearing before adding keeps the popup at three rows, so a second tap still shows 3
        // rows, not 6.
        dataList.clear();
        dataList.add(detail);
        dataList.add(detail);
        dataList.add(detail);
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popup_lay, null);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RecyclerView popupRv = (RecyclerView) contentView.findViewById(R.id.popup_rv);
        popupRv.setLayoutManager(new LinearLayoutManager(this));
        //登入记录
        LoginRecordAdapter loginRecordAdapter = new LoginRecordAdapter(R.layout.adapter_item_text_login);

        popupRv.setAdapter(loginRecordAdapter);
        // The adapter takes plain strings, so each entry's sub-coin name is copied into a separate
        // list.
        List<String> names = new ArrayList<>();
        for (YBBDetail item : dataList) {
            names.add(item.getSubCoin());
        }
        loginRecordAdapter.setNewData(names);
        loginRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    popupWindow.dismiss();
            }
        });
        // Outside-touchable together with focusable lets a tap outside the popup dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(v);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Sends an empty parameter map. A null result is ignored, so the labels keep whatever text the
     * layout gave them.
     */
    private void getYBbData() {
        Map<String, String> param = new HashMap<>();

        SubscriberOnNextListener2<YBBDetail> onNext = new SubscriberOnNextListener2<YBBDetail>() {
            @Override
            public void onNext(YBBDetail httpres) {
                if (null != httpres) {
                    initData(httpres);
                }
            }
        };
        HttpMethods.getInstanceYBB().getJiHuoTouZiRen(new ProgressSubscriber2<YBBDetail>(onNext, this, true, false), param);
    }

    /**
     * TextUtils.isEmpty covers both null and "", so either shows "使用0.00ACC". An introduction of
     * "5" shows "使用5ACC". The balance is passed through StringCheckUtils.formatMoney before the
     * "可用ACC:" prefix is added.
     */
    private void initData(YBBDetail httpres) {
        if (TextUtils.isEmpty(httpres.getIntroduction())) {
            tv_one.setText("使用0.00ACC");
        } else {
            tv_one.setText("使用"+httpres.getIntroduction()+"ACC");
        }
        tv_keyong_acc.setText("可用ACC:"+ StringCheckUtils.formatMoney(httpres.getBalanceAcc()));


    }

    /**
     * The password string from the dialog is sent unchanged as payPassword.
     */
    private void touZi(String s) {
        Map<String, String> param = new HashMap<>();
        param.put("payPassword",s);
        //激活
        SubscriberOnNextListener2<HttpResult> onNext = new SubscriberOnNextListener2<HttpResult>() {
            @Override
            public void onNext(HttpResult httpres) {
                // Compares the status as a string, ignoring case. Any value other than "200",
                // including an error status, falls through to the toast.
                if("200".equalsIgnoreCase(httpres.getStatus())) {
                    //跳转成为投资人界面
                    UIHelper.showTouZiRenActivity(JiHuoActivity.this);
                    // Finishing after the new screen starts means Back does not return to this
                    // activation step.
                    JiHuoActivity.this.finish();
                }else{
                    Toast.makeText(JiHuoActivity.this, httpres.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        HttpMethods.getInstanceYBB().confirmJiHuo(new ProgressSubscriber2<HttpResult>(onNext, this, true, false), param);

    }

}
