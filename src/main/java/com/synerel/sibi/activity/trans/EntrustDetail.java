/*
 * Shows one trade order. Its price, amount and filled amount come straight from the launching
 * extras, while the trades that filled it are fetched with the order's currency type, exchange
 * type and id. The same three values, kept in params, are sent when the commit button cancels the
 * order. When the cancel succeeds, the server's message is toasted, an event is posted through
 * EventBusUtils and the page closes.
 */
package com.synerel.sibi.activity.trans;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.entity.EntrustTrade;
import com.synerel.sibi.entity.EntrustOrderResult;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.tool.EventBusUtils;
import com.synerel.sibi.tool.StringUtils;
import com.synerel.sibi.ui.UIHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 委托详情: the price, amount and filled amount of one order (extras currencyType, exchangeType, orderId,
 * unitPrice, number, completeNumber), the trades that filled it, and cancelling it.
 */
public class EntrustDetail extends BaseActivity implements View.OnClickListener {
    TextView tv_head_title;
    TextView tv_head_back;
    TextView tv_wtjg;
    TextView tv_wtsl;
    TextView tv_cjsl;
    TextView tv_no_ts;
    LinearLayout ll_commit;
    Button bnt_commit;
    ListView listview;

    private List<String> params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trans_entrust_detail);
        ButterKnife.bind(this);
        // Without extras an empty Bundle is used, so the getString calls below return null or
        // their given default instead of failing on a null bundle.
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        // Both the detail request and the cancel request receive this list, in this order:
        // currency type, exchange type, order id.
        params = new ArrayList<>(Arrays.asList(bundle.getString("currencyType"), bundle.getString("exchangeType"), bundle.getString("orderId")));
        tv_head_title.setText(R.string.sibi_entrust_detail);
        // A missing value shows as an empty string inside the formatted text.
        tv_wtjg.setText(getString(R.string.sibi_entrust_price, bundle.getString("unitPrice", "")));
        tv_wtsl.setText(getString(R.string.sibi_entrust_number, bundle.getString("number", "")));
        tv_cjsl.setText(getString(R.string.sibi_entrust_complete, bundle.getString("completeNumber", "")));
        tv_head_back.setOnClickListener(this);
        bnt_commit.setOnClickListener(this);
        final QuickAdapter<EntrustTrade> adapter = new QuickAdapter<EntrustTrade>(this, R.layout.trans_entrust_detail_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, EntrustTrade item) {
                // Each row shows one trade's submit time, price and filled amount.
                helper.setText(R.id.tv_time, StringUtils.dateFormat1(item.getSubmitTime()));
                helper.setText(R.id.tv_price, item.getUnitPrice());
                helper.setText(R.id.tv_number, item.getCompleteNumber());
            }
        };
        listview.setAdapter(adapter);
        HttpMethods.getInstanceTrans().entrustDetails(new ProgressSubscriber2<EntrustOrderResult>(new SubscriberOnNextListener2<EntrustOrderResult>() {
            @Override
            public void onNext(EntrustOrderResult result) {
                List<EntrustTrade> trades = result == null ? null : result.getEntrustTrades();
                // A null result or a null trade list clears the rows, so stale ones are not left
                // behind.
                adapter.replaceAll(trades == null ? new ArrayList<EntrustTrade>() : trades);
                // The no-trades hint shows only when the list ended up empty.
                tv_no_ts.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            }
        }, this), params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_head_back:
                finish();
                break;
            case R.id.bnt_commit:
                // This request uses the same params as the detail request, so it acts on the order
                // this page shows.
                HttpMethods.getInstanceTrans().cancelOrder(new ProgressSubscriber3(new SubscriberOnNextListener3() {
                    @Override
                    public void onNext(ResMsg resMsg) {
                        UIHelper.ToastMessage(EntrustDetail.this, resMsg.getMessage());
                        // Posts transEntrustSuccess on the app's event bus before the detail page
                        // closes.
                        EventBusUtils.INSTANCE.transEntrustSuccess();
                        finish();
                    }
                }, this), params);
                break;
        }
    }
}
