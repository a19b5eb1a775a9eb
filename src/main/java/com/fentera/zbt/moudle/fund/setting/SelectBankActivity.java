/*
 * Lists banks and, in select mode, returns the tapped bank to the caller with result code 5288.
 * Select mode is on unless the "isCanSelect" extra is false. In read-only mode the title changes
 * and each row's arrow is hidden. initViewData first fills the list from the SafetyDataHandle
 * cache. It then asks the server and uses that reply only if the list is still empty.
 */
package com.fentera.zbt.moudle.fund.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.synerel.sibi.R;
import com.synerel.sibi.entity.MapType;
import com.synerel.sibi.tool.Tools;
import com.fentera.zbt.http.SafetyDataHandle;
import com.fentera.zbt.http.bean.WrapperResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择开户行
 */
public class SelectBankActivity extends SetBaseActivity {

    private LinearLayout ll_add_bankcard;

    private QuickAdapter<MapType> adapter;
    private List<MapType> list_data = new ArrayList<>();

    /**
     * Set to this activity in onCreate and passed to the adapter created in initView.
     */
    private Activity context;
    private ListView list_bank_card;

    private boolean isCanSelect = true;//是否是可以选择的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.asset_bank_card);
    }

    @Override
    protected void initViewData() {
        initListView();
        getBankList();
    }

    /**
     * 初始化
     */
    @Override
    protected void initView() {
        initToolBar();
        // The extra defaults to the field's current value, true, when the caller leaves it out.
        isCanSelect = getIntent().getBooleanExtra("isCanSelect", isCanSelect);
        tv_header_title.setText(isCanSelect ? R.string.safety_xzyh : R.string.label_c2c_zmm);

        ll_add_bankcard = (LinearLayout) findViewById(R.id.ll_add_bankcard);
        ll_add_bankcard.setVisibility(View.GONE);

        list_bank_card = findViewById(R.id.list_bank_card);

        adapter = new QuickAdapter<MapType>(context, R.layout.asset_bank_name_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final MapType item) {
                helper.setText(R.id.tv_bank_name, item.name);

                if (isCanSelect) {
                    helper.setOnClickListener(R.id.ll_bank_card_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The result reuses the intent that started this screen, so its
                            // original extras go back along with the bank's MapType, id, name, img
                            // and tag.
                            Intent intent = getIntent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("mMapType", item);
                            bundle.putString("id", String.valueOf(item.id));
                            bundle.putString("name", item.name);
                            bundle.putString("img", item.imgUrl);
                            bundle.putString("tag", item.tag);
                            intent.putExtras(bundle);
                            setResult(5288, intent);
                            finish();
                        }
                    });
                } else {
                    helper.setVisible(R.id.img_arrow_right, false);
                }
            }
        };
        list_bank_card.setAdapter(adapter);
    }

    private void getBankList() {
        getBankList(new WrapperResultModel.OnNextListener() {
            @Override
            public void onNext(WrapperResultModel result) {
                try {
                    // A reply without "bankList" is ignored, and the exception handler only logs
                    // parse errors.
                    List<MapType> bankList = result.getList("bankList", MapType.class);
                    if (bankList == null) {
                        return;
                    }
                    // Server data is applied only when the cache filled nothing, so a cached list
                    // is never replaced here.
                    if (adapter.isEmpty()) {
                        list_data.clear();
                        list_data.addAll(bankList);
                        adapter.replaceAll(list_data);
                    }
                } catch (Exception e) {
                    Tools.printStackTrace(e);
                }
            }
        });
    }

    private void initListView() {
        try {
            // A null cache leaves the list empty, which lets the server reply in getBankList fill
            // it.
            List<MapType> bankList = SafetyDataHandle.INSTANCE.getBankList();
            if (bankList == null) {
                return;
            }
            list_data.clear();
            list_data.addAll(bankList);
            adapter.replaceAll(list_data);
        } catch (Exception e) {
            Tools.debugLog(e);
        }
    }

}
