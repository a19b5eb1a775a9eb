/*
 * Lists the payment accounts of one order. Callers pass a list directly or convert an OtcModel
 * list through JSON. The screen keeps only active entries (status 1) and shows each one's type
 * icon, account and holder name. A row can open its QR image or copy its account.
 */
package com.fentera.zbt.moudle.fund.c2c;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.synerel.sibi.R;
import com.synerel.sibi.tool.Tools;
import com.fentera.zbt.http.bean.C2cModel;
import com.fentera.zbt.http.bean.OtcModel;
import com.fentera.zbt.moudle.fund.BrowseImageViewActivity;
import com.fentera.zbt.moudle.fund.FundBaseActivity;

import java.util.ArrayList;

public class C2CPayListActivity extends FundBaseActivity {

    private ListView mListView;

    /**
     * The list goes into the intent as a Serializable extra, so C2cModel must be serializable.
     */
    public static void startActivity(Context mContext, ArrayList<C2cModel> mPayments) {
        Intent intent = new Intent(mContext, C2CPayListActivity.class);
        intent.putExtra("mPayments", mPayments);
        mContext.startActivity(intent);
    }

    public static void startActivity2(Context mContext, ArrayList<OtcModel> mPayments) {
        String json = Tools.toJson(mPayments);
        // Round-trips through JSON, so only fields whose JSON names match C2cModel carry over.
        ArrayList<C2cModel> mPayments2 = (ArrayList) Tools.jsonToList(json, C2cModel.class);
        startActivity(mContext, mPayments2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_activity_c2c_details_pay_list);
        setViewGone(R.id.ll_otc_header_right);
    }

    /**
     * Left empty; the payments arrive through the intent extra that initViewData reads.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setHeadTitle(R.string.zbt_c2c_operation10);
        findView();
    }

    /**
     * Uses mListView, so initView must have run first.
     */
    @Override
    protected void initViewData() {
        final QuickAdapter<C2cModel> adapter = new QuickAdapter<C2cModel>(mContext, R.layout.zbt_layout_c2c_detail_pay_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final C2cModel item) {
                helper.getView();
                int account_type = item.getBankType();

                // Rows are recycled, so every optional view is reset to its default before the
                // type-specific branch runs.
                helper.setVisible(R.id.ll_otc_pay_uaccount_erm, true);
                helper.setVisible(R.id.img_qr, false);
                helper.setVisible(R.id.llayout_bank, false);
                helper.setText(R.id.txt_bank_name, "");

                String contact_title_ls = "";
                // Switches on the type as a string; types other than 1, 2 and 3 keep the defaults
                // and an empty payment title.
                switch (account_type + "") {
                    // Type 1 alone reveals the bank block, with the bank name as the pay name and
                    // the account in the bank field.
                    case "1":
                        contact_title_ls = getString(R.string.otc_set_order_pay1);
                        helper.setImageResource(R.id.img, R.mipmap.otc_set_pay_unionpay_on);
                        helper.setVisible(R.id.llayout_bank, true);
                        helper.setText(R.id.hint_pay_name, getString(R.string.zbt_c2c_operation42));
                        helper.setText(R.id.txt_pay_name, item.getBankName());
                        helper.setText(R.id.txt_bank_name, item.getAccount());
                        break;
                    // Types 2 and 3 show a QR icon and put the account in the pay-name field.
                    case "2":
                        contact_title_ls = getString(R.string.otc_set_order_pay3);
                        helper.setImageResource(R.id.img, R.mipmap.otc_set_pay_alipay_on);
                        helper.setText(R.id.hint_pay_name, getString(R.string.zbt_c2c_operation43));
                        helper.setVisible(R.id.img_qr, true);
                        helper.setText(R.id.txt_pay_name, item.getAccount());
                        break;
                    case "3":
                        contact_title_ls = getString(R.string.otc_set_order_pay2);
                        helper.setImageResource(R.id.img, R.mipmap.otc_set_pay_wepay_on);
                        helper.setVisible(R.id.img_qr, true);
                        helper.setText(R.id.hint_pay_name, getString(R.string.zbt_c2c_operation45));
                        helper.setText(R.id.txt_pay_name, item.getAccount());
                        break;
                }

                helper.setText(R.id.txt_pay, contact_title_ls);
                // Copied into a final local so the click listener can use it as the image viewer's
                // title.
                final String contact_title = contact_title_ls;

                helper.setText(R.id.txt_name, item.getRealName());
                helper.setOnClickListener(R.id.img_qr, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty image path makes the QR tap do nothing.
                        if (!TextUtils.isEmpty(item.getImg())) {
                            BrowseImageViewActivity.startActivity(mContext, item.getImg(), contact_title);
                        }
                    }
                });

                // Tapping the pay name copies the account, which is the bank name's neighbour for
                // type 1 and the account itself for types 2 and 3.
                View.OnClickListener mOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tools.copy(item.getAccount(), context);
                    }
                };
                helper.setOnClickListener(R.id.txt_pay_name, mOnClickListener);
            }
        };
        mListView.setAdapter(adapter);
        // Entries with any status other than 1 are dropped; a missing or empty extra leaves the
        // list empty.
        ArrayList<C2cModel> mPayments = (ArrayList<C2cModel>) getIntent().getSerializableExtra("mPayments");
        ArrayList<C2cModel> mList = new ArrayList<>();
        if (!isEmpty(mPayments)) {
            for (C2cModel item : mPayments) {
                if (item.getStatus() == 1) {
                    mList.add(item);
                }
            }
        }
        // replaceAll is skipped when nothing survives filtering, so the adapter stays empty.
        if (!isEmpty(mList)) {
            adapter.replaceAll(mList);
        }
    }

    private void findView() {
        mListView = findViewById(R.id.list);
    }

}
