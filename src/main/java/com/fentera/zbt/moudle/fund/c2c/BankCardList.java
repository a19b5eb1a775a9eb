/*
 * Shows the user's bound bank cards and lets the user delete one or go on to add one. initView
 * builds the row adapter, a confirmation dialog and two response listeners, and initViewData then
 * loads the list. Each load shows either the list with its delete controls or an add-card entry,
 * depending on whether any card came back. Delete asks for confirmation, sends the first card's id
 * and reloads after the response. AddBankCard triggers the same reload through the static
 * instance.
 */
package com.fentera.zbt.moudle.fund.c2c;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ListView;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.synerel.sibi.R;
import com.synerel.sibi.entity.ListVersionResult;
import com.synerel.sibi.entity.MapType;
import com.synerel.sibi.entity.MyBank;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.UserConfirm;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.C2CSource;
import com.fentera.zbt.moudle.fund.FundBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BankCardList extends FundBaseActivity implements View.OnClickListener {
    /**
     * 返回
     */
    private TextView tv_head_back;
    /**
     * 标题
     */
    private TextView tv_head_title;
    /**
     * listview
     */
    private ListView list_bank_card;

    private QuickAdapter<MyBank> adapter;

    /**
     * Replaced wholesale by each list response and may become null; doDelBankcard reads only its
     * first entry.
     */
    private List<MyBank> list_data = new ArrayList<>();

    /**
     * A static reference to the latest instance lets AddBankCard ask for a refresh after a bind.
     * It is set in onCreate and cleared in onDestroy.
     */
    private static BankCardList bankCardList;
    private SubscriberOnNextListener2 getBankCardListOnNext;
    private SubscriberOnNextListener3 doDelBankcardOnNext;
    private UserConfirm userConfirm;
    private View btnDel;
    private View tvDel;
    private View llAddBankcard;

    /**
     * Returns null while no instance is alive, so callers have to check, as AddBankCard does.
     */
    public static BankCardList getInstance() {
        return bankCardList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asset_bank_card);
        // A newer instance replaces an older one here.
        bankCardList = this;
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only when it still points at this instance, so an older screen
        // destroyed later does not wipe a newer screen's reference.
        if (bankCardList == this) {
            bankCardList = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        tv_head_title = ((TextView) findViewById(R.id.tv_head_title));
        tv_head_title.setText(getString(R.string.asset_yhkgl));
        tv_head_back = (TextView) findViewById(R.id.tv_head_back);
        tv_head_back.setOnClickListener(this);
        llAddBankcard = findViewById(R.id.ll_add_bankcard);
        llAddBankcard.setOnClickListener(this);
        list_bank_card = ((ListView) findViewById(R.id.list_bank_card));
        list_bank_card.setDividerHeight(0);
        tvDel = findViewById(R.id.tv_del);
        btnDel = findViewById(R.id.btn_del);
        btnDel.setOnClickListener(this);
        userConfirm = new UserConfirm(mContext);
        userConfirm.ed_user_safePwd.setVisibility(View.GONE);
        userConfirm.bnt_user_commit.setOnClickListener(this);
        userConfirm.tv_user_title1.setText(R.string.asset_wxts);
        userConfirm.tv_user_title2.setText(R.string.asset_scyhk);
        adapter = new QuickAdapter<MyBank>(mContext, R.layout.asset_bank_card_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, MyBank item) {
                helper.setText(R.id.tv_bank_name, item.getBankName());
                helper.setText(R.id.tv_bank_number, item.getShortBankCard());
                // Every row shows the same name from Tools.getRealName, not a value taken from the
                // item.
                helper.setText(R.id.tv_bank_redam, Tools.getRealName());
                helper.setText(R.id.tv_bank_branch, getString(R.string.safety_szzh) + "：" + item.getBranchName());
                // The icon is set only for http or https URLs; for any other value the image view
                // is left untouched.
                if (URLUtil.isNetworkUrl(item.getImg())) {
                    try {
                        helper.setImageUrl(R.id.img_bank_type, item.getImg());
                    } catch (Exception e) {
                        Tools.printStackTrace(e);
                    }
                }
            }
        };
        list_bank_card.setAdapter(adapter);
        //http监听
        getBankCardListOnNext = new SubscriberOnNextListener2<ListVersionResult>() {
            @Override
            public void onNext(ListVersionResult listVersionResult) {
                // Whatever list comes back replaces list_data, null included.
                list_data = listVersionResult.getBankList();
                if (list_data != null) {
                    adapter.replaceAll(list_data);
                }
                // A null or empty result shows only the add-card entry. On null the adapter keeps
                // its old rows, so hiding the list is what keeps stale cards out of view.
                if (list_data != null && list_data.size() >= 1) {
                    setVisibility(btnDel);
                } else {
                    setVisibility(llAddBankcard);
                }
            }
        };
        doDelBankcardOnNext = new SubscriberOnNextListener3() {
            @Override
            public void onNext(ResMsg resMsg) {
                UIHelper.ToastMessage(mContext, resMsg.getMessage());
                // Reloading after a delete lets the view switch to the add entry once no card
                // remains.
                getBankCardList();
            }
        };
    }

    @Override
    protected void initViewData() {
        getBankCardList();
    }

    /**
     * Public so that AddBankCard can trigger a reload after a new card is bound.
     */
    public void getBankCardList() {
        HttpMethods.getInstanceVip().getBankCardList(new ProgressSubscriber2<ListVersionResult>(getBankCardListOnNext, mContext));
    }

    /**
     * Only the first card in the list is deleted; with no loaded cards nothing is sent.
     */
    private void doDelBankcard() {
        if (list_data == null || list_data.isEmpty()) {
            return;
        }
        String brlId = list_data.get(0).getId();
        HttpMethods.getInstanceVip()
                .doDelBankcard(new ProgressSubscriber3(doDelBankcardOnNext, mContext), brlId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_head_back:
                finish();
                break;
            case R.id.btn_del:
                // The dialog's commit button is wired to this same onClick, so a delete takes two
                // taps.
                userConfirm.show();
                break;
            case R.id.bnt_user_commit:
                userConfirm.dismiss();
                doDelBankcard();
                break;
            case R.id.ll_add_bankcard:
                // Opens BindBankCardActivity, not AddBankCard.
                startActivity(new Intent(mContext, BindBankCardActivity.class));
                break;
        }
    }

    /**
     * 银行卡用户名隐藏
     *
     * @param str_name
     * @return
     */
    private String baofuUserName(String str_name) {
        // Keeps the first and last character and masks the rest: "AB" becomes "A*" and "ABCD"
        // becomes "A**D". Null, empty or one-character names come back unchanged.
        try {
            if (!TextUtils.isEmpty(str_name) && str_name.length() > 1) {
                if (str_name.length() == 2) {
                    str_name = str_name.substring(0, 1) + "*";
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(str_name.substring(0, 1));
                    for (int i = 1; i < str_name.length() - 1; i++) {
                        sb.append('*');
                    }
                    sb.append(str_name.substring(str_name.length() - 1, str_name.length()));
                    str_name = sb.toString();
                }
            }
        } catch (Exception e) {
        }
        return str_name;
    }

    /**
     * 卡号隐藏
     *
     * @param str_number
     * @return
     */
    private String baofuNumber(String str_number) {
        try {
            // Strings longer than 8 keep their first four and last four characters and the rest
            // are masked, so "1234567890123456" becomes "1234********3456".
            if (!TextUtils.isEmpty(str_number) && str_number.length() > 8) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < str_number.length(); i++) {
                    char c = str_number.charAt(i);
                    if (i < 4 || i > str_number.length() - 5) {
                        sb.append(c);
                    } else {
                        sb.append('*');
                    }
                }
                str_number = sb.toString();
            }
        } catch (Exception e) {
        }
        try {
            // Adds a space after every fourth character, also after the last one when the length
            // is a multiple of 4. "1234********3456" ends as "1234 **** **** 3456 " with a
            // trailing space. Lengths 5 to 8 get only this grouping, so "12345" becomes "1234 5".
            if (!TextUtils.isEmpty(str_number) && str_number.length() > 4) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < str_number.length(); i++) {
                    char c = str_number.charAt(i);
                    if ((i + 1) % 4 == 0) {
                        sb.append(c + " ");
                    } else {
                        sb.append(c);
                    }
                }
                str_number = sb.toString();
            }
        } catch (Exception e) {
        }

        return str_number;
    }

    /**
     * Passing btnDel shows the list and delete controls and hides the add entry; any other view
     * shows only the add entry.
     */
    private void setVisibility(View view) {
        if (view == btnDel) {
            tvDel.setVisibility(View.VISIBLE);
            btnDel.setVisibility(View.VISIBLE);
            list_bank_card.setVisibility(View.VISIBLE);
            llAddBankcard.setVisibility(View.GONE);
        } else {
            tvDel.setVisibility(View.GONE);
            btnDel.setVisibility(View.GONE);
            list_bank_card.setVisibility(View.GONE);
            llAddBankcard.setVisibility(View.VISIBLE);
        }
    }
}
