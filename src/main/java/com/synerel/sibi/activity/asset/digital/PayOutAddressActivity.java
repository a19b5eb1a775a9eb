/*
 * Shows the saved withdrawal addresses for one currency and lets the user pick one, edit one or
 * add a new one. initData reads the currency from the launching intent, and initView builds a list
 * adapter whose rows wire their own click handlers. getAddress fetches the records and either
 * fills the adapter or shows the empty hint. Picking a row returns that address to the caller with
 * result code 5290 and finishes; a sticky Message event reloads the list.
 */
package com.synerel.sibi.activity.asset.digital;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.synerel.sibi.R;
import com.synerel.sibi.entity.FundJson;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.fentera.zbt.http.bean.WrapperResultModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayOutAddressActivity extends PayBaseActivity {

    TextView tv_no_ts;
    ListView listview;
    Button bnt_commit;

    private QuickAdapter<FundJson> adapter;
    private String currencyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_activity_fund_pay_out_address);
        // Fetches on create. The callback uses adapter and tv_no_ts, so initView must already have
        // created them when the response arrives.
        getAddress();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolBar();
        // currencyType is dereferenced here, so initData must have run before initView or this
        // throws a NullPointerException.
        tv_header_title.setText(getString(R.string.asset_txdzgl) + "-" + currencyType.toUpperCase());
        bnt_commit.setOnClickListener(this);
        adapter = new QuickAdapter<FundJson>(mContext, R.layout.asset_currency_withdraw_address_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final FundJson item) {
                // With no name the row shows the bare address. Otherwise it shows "name: address",
                // so name Cold and address r123 give "Cold: r123".
                if (TextUtils.isEmpty(item.getName())) {
                    helper.setText(R.id.tv_assets_address, item.getAddress());
                } else {
                    helper.setText(R.id.tv_assets_address, String.format("%s: %s", item.getName(), item.getAddress()));
                }
                // An empty memo falls back to a placeholder string instead of leaving the line
                // blank.
                if (TextUtils.isEmpty(item.getMemo())) {
                    helper.setText(R.id.tv_assets_memo, getString(R.string.asset_zwbz));
                } else {
                    helper.setText(R.id.tv_assets_memo, item.getMemo());
                }
                helper.setOnClickListener(R.id.ll_asset_address, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reuses the launching intent as the result. The extras it came with, such
                        // as currencyType, therefore go back together with address, memo and
                        // addressId.
                        Intent intent = getIntent();
                        Bundle bundle = new Bundle();
                        bundle.putString("address", item.getAddress());
                        bundle.putString("memo", item.getMemo());
                        // addressId is sent as a string, built by joining the id to an empty
                        // string.
                        bundle.putString("addressId", item.getId() + "");
                        intent.putExtras(bundle);
                        setResult(5290, intent);
                        finish();
                    }
                });
                helper.setOnClickListener(R.id.ll_asset_memo, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("mFundJson", item);
                        UIHelper.showPayOutAddressUpdate(mContext, bundle);
                    }
                });
            }
        };
        listview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Both getExtras() and the currencyType key must be present, or this throws on launch. The
        // value is stored upper-cased, so later uses see "XRP" even if the caller passed "xrp".
        currencyType = getIntent().getExtras().getString("currencyType").toUpperCase();
    }

    private void getAddress() {
        getAddress(currencyType, new WrapperResultModel.OnNextListener() {
            @Override
            public void onNext(WrapperResultModel result) {
                List<FundJson> mList = result.getList("record", FundJson.class);
                // Clearing first means an empty or missing list leaves no stale rows behind the
                // empty hint.
                adapter.clear();
                if (!isEmpty(mList)) {
                    adapter.replaceAll(mList);
                    tv_no_ts.setVisibility(View.GONE);
                } else {
                    tv_no_ts.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Because the subscription is sticky, a Message posted before this subscriber registers is
     * still delivered on registration, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshData(Message msg) {
        // Skips the request once the activity is destroyed, so the callback does not touch the
        // views of a finished screen.
        if (Tools.isActivityDestroyed(mContext)) {
            return;
        }
        getAddress();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the commit case fills the bundle, passing the currency on to the add screen.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.bnt_commit:
                bundle.putString("currencyType", currencyType);
                UIHelper.showPayOutAddressAdd(mContext, bundle);
                break;
            default:
                break;
        }
    }


}
