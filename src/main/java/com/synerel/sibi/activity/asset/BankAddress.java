package com.synerel.sibi.activity.asset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.entity.ListPageResult;
import com.synerel.sibi.entity.RechargeBank;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 选择银行: the banks the server takes; the one tapped goes back (result 5288) as "id", "name", "img" and "tag".
 */
public class BankAddress extends BaseActivity implements View.OnClickListener {
    public static final int RESULT_BANK = 5288;
    TextView tv_head_title;
    TextView tv_head_back;
    TextView tv_no_ts;
    ListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asset_address_list);
        ButterKnife.bind(this);
        tv_head_title.setText(R.string.sibi_choose_bank);
        tv_head_back.setOnClickListener(this);
        final QuickAdapter<RechargeBank> adapter = new QuickAdapter<RechargeBank>(this, R.layout.asset_address_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, RechargeBank item) {
                helper.setText(R.id.tv_item_name, item.getName());
                ImageView img = helper.getView(R.id.img_item);
                img.setVisibility(View.VISIBLE);
                Glide.with(BankAddress.this).load(item.getImg()).error(R.mipmap.btn_market_unknown).into(img);
            }
        };
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RechargeBank bank = adapter.getItem(position);
                Intent data = new Intent();
                data.putExtra("id", bank.getId());
                data.putExtra("name", bank.getName());
                data.putExtra("img", bank.getImg());
                data.putExtra("tag", bank.getTag());
                setResult(RESULT_BANK, data);
                finish();
            }
        });
        HttpMethods.getInstanceVip().getRechargeBank(new ProgressSubscriber2<>(new SubscriberOnNextListener2<ListPageResult>() {
            @Override
            public void onNext(ListPageResult result) {
                List<RechargeBank> banks = result == null ? null : result.getRechargeBanks();
                adapter.replaceAll(banks == null ? new ArrayList<RechargeBank>() : banks);
                tv_no_ts.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }, this), "0");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_head_back) finish();
    }
}
