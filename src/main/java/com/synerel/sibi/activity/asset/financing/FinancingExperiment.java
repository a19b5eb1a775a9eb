/*
 * Provides a debug screen for exercising FinancingDao's stored financing list. It listens for
 * changes to that list and logs it, and buttons add, delete, dump and toggle records. A sticky
 * coin event sets the current coin and fetches that coin's financing list from the server. The
 * change listener then logs the stored entries that match the coin. Results appear only in the
 * debug log.
 */
package com.synerel.sibi.activity.asset.financing;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.dao.FinancingDao;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.Financing;
import com.synerel.sibi.entity.FinancingCoin;
import com.synerel.sibi.entity.FinancingResult;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.fragment.BaseFragment;
import com.synerel.sibi.http.FinancingHttpMethods;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.tool.Tools;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FinancingExperiment extends BaseFragment implements View.OnClickListener {

    private View mView;
    private Activity mContext;

    private Button btnTest;
    /**
     * This field and mReamlResult share a single DAO query result, which refreshList and debugLog
     * both read.
     */
    private FinancingDao mDao = FinancingDao.getInstance();
    private TextView tvMsg;
    private RealmResults<Financing> mReamlResult;
    private FinancingCoin mCurrentCoin;

    final UserInfo userInfo = UserDao.getInstance().getIfon();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.asset_financing_experiment, container, false);
        mContext = getActivity();
        findView();
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The listener is attached once the host activity exists, and the current list is logged
        // straight away.
        addReamlChangeListener();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                addList();
                break;
            case R.id.btn_del:
                // Logs the value returned by deleting with id 0.
                Tools.debugLog("mDao.deleteAll(): %s", mDao.deleteFinancingRecord(0));
                break;
            case R.id.btn_get:
                debugLog();
                break;
            case R.id.btn_add_item:
                addItem();
                debugLog();
                break;
            case R.id.btn_update:
                // Toggles the loop flag of the record with this fixed id, if such a record is
                // stored.
                update(8981);
                break;
        }
    }

    private void addItem() {
    }

    /**
     * Fetches the current coin's financing list and stores it through the DAO, and the Realm
     * change listener then logs the result. Errors are ignored.
     */
    public void addList() {
        if (mCurrentCoin == null) {
            Tools.toast(R.string.loading_data);
            return;
        }
        SubscriberNextOrErrorListener2 subscriberNextOrErrorListener = new SubscriberNextOrErrorListener2<FinancingResult>() {
            @Override
            public void onNext(FinancingResult mResult) {
                // A null response or a null loan list leaves the stored data untouched.
                if (mResult != null && mResult.getLoanList() != null) {
                    mDao.addFinancingList(mResult.getLoanList());
                }
            }

            @Override
            public void onError(String error) {

            }
        };
        FinancingHttpMethods.getFinancingList(mContext, subscriberNextOrErrorListener, mCurrentCoin.getCurrencyType());
    }

    public void addReamlChangeListener() {
        // Any DAO write to the financing list, such as from addList, triggers refreshList.
        mReamlResult = mDao.getFinancingList();
        mReamlResult.addChangeListener(new RealmChangeListener<RealmResults<Financing>>() {
            @Override
            public void onChange(RealmResults<Financing> mRealmResults) {
                refreshList();
            }
        });
        debugLog();
    }

    //刷新列表
    private void refreshList() {
        // Nothing is logged until both the results and a coin exist.
        if (mReamlResult == null || mCurrentCoin == null) return;
        String mCoin = mCurrentCoin.getCurrencyType();
        List<Financing> mResultList = new ArrayList<>();
        // Keeps only entries whose coin name equals the current currency type, compared with
        // TextUtils.equals.
        for (Financing item : mReamlResult) {
            if (TextUtils.equals(mCoin, item.getCoinName())) {
                mResultList.add(item);
            }
        }
        Tools.debugLog("-------------------总size=%s, refreshList  Coin=%s, Size=%s", mReamlResult.size(), mCoin, mResultList.size());
        Tools.debugLog(mResultList);
    }

    /**
     * Flips the loop flag of the record with the given id. An id with no stored record is ignored.
     */
    private void update(int id) {
        Financing item = mDao.getFinancing(id);
        if (item != null) {
            mDao.updateFinancingIsLoop(item, !item.isIsLoop());
        }
    }

    private void debugLog() {
        // Called from onActivityCreated, possibly before a coin is known; the coin is then logged
        // as null.
        String mCoin = mCurrentCoin == null ? null : mCurrentCoin.getCurrencyType();
        Tools.debugLog("###################总size=%s  Coin=%s", mReamlResult.size(), mCoin);
        Tools.debugLog(mReamlResult);
    }

    /**
     * Appends the message below the existing text, separated by a blank line.
     */
    public void setMsg(String msg) {
        tvMsg.setText(tvMsg.getText() + "\n\n" + msg);
    }

    public <T> T findView(int id) {
        return (T) mView.findViewById(id);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshData(FinancingCoin coin) {
        // The check compares references, so only a newly posted coin object triggers a fetch.
        if (mCurrentCoin == null || mCurrentCoin != coin) {
            mCurrentCoin = coin;
            addList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The add, delete, get, add-item and update buttons, plus the message text, all route to
     * onClick.
     */
    private void findView() {
        btnTest = (Button) mView.findViewById(R.id.btn_add);
        tvMsg = (TextView) mView.findViewById(R.id.tv_msg);

        btnTest.setOnClickListener(this);
        mView.findViewById(R.id.btn_del).setOnClickListener(this);
        mView.findViewById(R.id.btn_get).setOnClickListener(this);
        mView.findViewById(R.id.btn_add_item).setOnClickListener(this);
        mView.findViewById(R.id.btn_update).setOnClickListener(this);
        mView.findViewById(R.id.tv_msg).setOnClickListener(this);
    }

}
