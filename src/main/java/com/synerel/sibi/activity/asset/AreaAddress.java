/*
 * Fetches the whole area list once (with the argument "0") and keeps it in areas; show filters it
 * locally, so moving between provinces and cities makes no further requests. The province field
 * holds the chosen province and decides what a tap and Back do. With no province set, a tap picks
 * a province; with one set, a tap returns the city.
 */
package com.synerel.sibi.activity.asset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.entity.AreaData;
import com.synerel.sibi.entity.AreaDataResult;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 选择省市: the provinces, then the cities of the one tapped; a city goes back (result 5289) as "name"
 * (province and city), "id" (the city) and "parentId" (the province).
 */
public class AreaAddress extends BaseActivity implements View.OnClickListener {
    /**
     * Sent as the result code rather than a request code, so the caller compares resultCode with
     * it.
     */
    public static final int RESULT_AREA = 5289;
    TextView tv_head_title;
    TextView tv_head_back;
    TextView tv_no_ts;
    ListView listview;

    private final List<AreaData> areas = new ArrayList<>();
    private AreaData province;
    private QuickAdapter<AreaData> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asset_address_list);
        ButterKnife.bind(this);
        tv_head_title.setText(R.string.sibi_choose_area);
        tv_head_back.setOnClickListener(this);
        adapter = new QuickAdapter<AreaData>(this, R.layout.asset_address_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, AreaData item) {
                helper.setText(R.id.tv_item_name, item.getName());
            }
        };
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AreaData item = adapter.getItem(position);
                // First level: the tapped province is kept and its cities are shown. A province
                // without cities shows the empty-list hint and stays chosen.
                if (province == null) {
                    province = item;
                    show(item.getId());
                    return;
                }
                Intent data = new Intent();
                // For example, province "A" with id "11" and city "B" with id "1101" give name "A
                // B", id "1101" and parentId "11".
                data.putExtra("name", province.getName() + " " + item.getName());
                data.putExtra("id", item.getId());
                data.putExtra("parentId", province.getId());
                setResult(RESULT_AREA, data);
                finish();
            }
        });
        HttpMethods.getInstanceVip().getAreas(new ProgressSubscriber2<>(new SubscriberOnNextListener2<AreaDataResult>() {
            @Override
            public void onNext(AreaDataResult result) {
                // Cleared before filling, so a repeated delivery does not double the list. A null
                // result or null list leaves it empty, and show then displays the empty hint.
                areas.clear();
                if (result != null && result.getAreas() != null) areas.addAll(result.getAreas());
                show(null);
            }
        }, this), "0");
    }

    /** The areas under the given one; the provinces for none. */
    private void show(String parentId) {
        List<AreaData> list = new ArrayList<>();
        for (AreaData item : areas) {
            // A province is an area whose parent id is empty or "0".
            boolean top = TextUtils.isEmpty(item.getParentId()) || "0".equals(item.getParentId());
            // A null parentId asks for provinces; any other id matches only areas whose parent id
            // equals it exactly.
            if (parentId == null ? top : parentId.equals(item.getParentId())) list.add(item);
        }
        adapter.replaceAll(list);
        tv_no_ts.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_head_back) onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        if (province != null) {
            // Back from the city list returns to the provinces instead of leaving the screen.
            province = null;
            show(null);
        } else {
            super.onBackPressedSupport();
        }
    }
}
