/*
 * Fetches the user's price alerts from the server, shows them in a ListView, and returns a tapped
 * alert to the caller. getList sends the request; its callback either fills the list through
 * refreshList or switches to the empty or error view. setVisibility shows one of the progress,
 * list, empty and error views and hides the rest. Tapping the error view shows progress and calls
 * getList again.
 */
package com.synerel.sibi.activity.price;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.entity.PriceReminding;
import com.synerel.sibi.entity.PriceRemindingResult;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.tool.Tools;

import java.util.List;

public class PriceRemindingListActivity extends BaseActivity implements View.OnClickListener {

    private ListView mListView;
    private View mProgressbar;
    private TextView txtNoData;
    private View mErrorRetry;
    /**
     * Created on the first load that reaches refreshList and reused after that, so later loads
     * only replace its data.
     */
    private QuickAdapter<PriceReminding> mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_reminding_list);
        initView();
        getList();
    }

    private void initView() {
        findViewById(R.id.tv_head_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.view_head_title)).setText(R.string.label_my_price_reminding);

        mListView = (ListView) findViewById(R.id.list);
        txtNoData = (TextView) findViewById(R.id.tv_no_ts);
        mProgressbar = findViewById(R.id.progressbar);
        mErrorRetry = findViewById(R.id.llayout_error);
        // A click on the retry view reaches onClick, which reloads the list.
        mErrorRetry.setOnClickListener(this);
    }

    /**
     * Loads the alert list on create and on retry. A null list from the server is treated as empty, and
     * any error shows the retry view.
     */
    private void getList() {
        SubscriberNextOrErrorListener2 mOnNext = new SubscriberNextOrErrorListener2<PriceRemindingResult>() {
            @Override
            public void onNext(PriceRemindingResult mResult) {
                if (mResult.getPriceRemindingList() != null)
                    refreshList(mResult.getPriceRemindingList());
                else
                    setVisibility(txtNoData);
            }

            @Override
            public void onError(String error) {
                setVisibility(mErrorRetry);
            }
        };
        // ProgressSubscriber2 delivers the server result to the onNext or onError callback above.
        HttpMethods.getInstanceAnalysis().getPriceWarnList(new ProgressSubscriber2<>(mOnNext, this, true, false));
    }

    private void refreshList(List<PriceReminding> mListData) {
        // An empty list shows the hint but still reaches replaceAll, so an adapter from an earlier
        // load is emptied too.
        if (!mListData.isEmpty()) {
            setVisibility(mListView);
        } else {
            setVisibility(txtNoData);
        }
        if (mAdapter == null) {
            mAdapter = createAdapter();
            mListView.setAdapter(mAdapter);
        }
        mAdapter.replaceAll(mListData);
    }

    // shows only the given view among progress, list, empty text and error views
    private void setVisibility(View view) {
        // Hides all four views first: passing mListView leaves only the list visible, and a view
        // that is none of the four leaves all of them hidden.
        mProgressbar.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        txtNoData.setVisibility(View.GONE);
        mErrorRetry.setVisibility(View.GONE);
        if (view == mProgressbar)
            mProgressbar.setVisibility(View.VISIBLE);
        else if (view == mListView)
            mListView.setVisibility(View.VISIBLE);
        else if (view == txtNoData)
            txtNoData.setVisibility(View.VISIBLE);
        else if (view == mErrorRetry)
            mErrorRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_head_back:
                finish();
                break;
            case R.id.llayout_error:
                // Progress shows while the reload runs, until getList's callback switches to the
                // list, empty or error view.
                setVisibility(mProgressbar);
                getList();
                break;
        }
    }

    private QuickAdapter<PriceReminding> createAdapter() {
        return new QuickAdapter<PriceReminding>(this, R.layout.layout_list_price_reminding_item) {

            @Override
            protected void convert(BaseAdapterHelper helper, final PriceReminding item) {
                // A failure while binding a row is logged and not rethrown, so the list keeps
                // rendering.
                try {
                    helper.setText(R.id.txt_market_name, item.getMarketNameStr());
                    helper.setText(R.id.txt_high, item.getHighExChange());
                    helper.setText(R.id.txt_low, item.getLowExChange());
                    helper.setText(R.id.txt_type_name, item.getTypeName());

                    helper.getView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The caller gets RESULT_OK with the whole item under the extra
                            // "priceReminding", which requires PriceReminding to be storable in an
                            // Intent.
                            setResult(RESULT_OK, new Intent().putExtra("priceReminding", item));
                            finish();
                        }
                    });
                } catch (Exception e) {
                    Tools.printStackTrace(this, e);
                }

            }
        };
    }

}
