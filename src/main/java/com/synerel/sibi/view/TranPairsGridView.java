/*
 * Fills a paged grid of trading pairs for one market type, with one page per exchange title that
 * has pairs plus an optional favourites page at the front. initViewData builds the title list from
 * the DAO, viewPagerAdapter builds each page's grid, and sendBroadcast reports a chosen symbol
 * according to type. A sticky event-bus message reruns initMarketCollection, which adds or drops
 * the favourites title and rebuilds the pager and indicator. The constructor registers with the
 * bus, so onDestroy must be called to unregister.
 */
package com.synerel.sibi.view;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.joanzapata.android.QuickAdapter;
import com.synerel.sibi.R;
import com.synerel.sibi.dao.CollectionDao;
import com.synerel.sibi.dao.TransPairsDao;
import com.synerel.sibi.entity.Collection;
import com.synerel.sibi.entity.TransPairs;
import com.synerel.sibi.fragment.market.MarketSearch;
import com.synerel.sibi.tool.EventBusUtils;
import com.synerel.sibi.tool.SharedPreUtils;
import com.synerel.sibi.tool.Tools;

import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TranPairsGridView extends PairsGridView {

    private List<TransPairs> mMarketCollectionList;
    private QuickAdapter mMarketCollectionQuickAdapter;

    public TranPairsGridView(Context context, int man_top, int type) {
        super(context, man_top, type, 2);
        Tools.eventBusRegister(this);
    }

    @Override
    void setMagicData() {
        // The indicator width grows with the page count but never drops below 5.0: three titles
        // give 5.0 and seven give 7.5.
        width_size = Math.max(5.0f, title.size() + 0.5f);
    }

    @Override
    void initViewData() {

        String is_lever = String.valueOf(type);

        // Only exchange titles with at least one pair for this type are kept, so no empty page is
        // built; initMarketCollection then may put the favourites title first.
        title.clear();
        title_ls = TransPairsDao.getInstance().getTransTitle();

        for (String str_ls : title_ls) {
            List<TransPairs> transPairses = TransPairsDao.getInstance().exchangeTypeFind(
                    str_ls, is_lever);
            if (transPairses != null && transPairses.size() > 0) {
                title.add(str_ls);
            }
        }
        initMarketCollection();
    }

    @Override
    void sendBroadcast(String symbol) {
        Intent intent = new Intent();
        String is_lever = String.valueOf(type);
        if ("1".equals(is_lever)) {
            SharedPreUtils.getInstance().putString("lever_symbol", symbol);
            intent.setAction("com.synerel.zb.LeverFragment");
            EventBusUtils.INSTANCE.leverSwitchSymbol(symbol);
        } else if ("2".equals(is_lever)) {
            SharedPreUtils.getInstance().putString("kline_symbol", symbol);
            intent.setAction("com.synerel.zb.activity.KLineActivity");
            EventBusUtils.INSTANCE.lineSwitchSymbol(symbol);
        } else if ("3".equals(is_lever)) {
            EventBusUtils.INSTANCE.transRecordSwitch(symbol);
        }else {
            SharedPreUtils.getInstance().putString("trans_symbol", symbol);
            intent.setAction("com.synerel.zb.TransFragment");
            EventBusUtils.INSTANCE.transSwitchSymbol(symbol);
        }
        mContext.sendBroadcast(intent);
    }

    @Override
    View viewPagerAdapter(ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.zbt_layout_trans_grid, null);
        GridView gridview = view.findViewById(R.id.gridview);

        List<TransPairs> transPairses;
        // The favourites page shows the list cached by initMarketCollection instead of querying
        // the DAO by title.
        if (isMarketCollectionPage(position)) {
            transPairses = mMarketCollectionList;
        } else {
            transPairses = TransPairsDao.getInstance().exchangeTypeFind(title.get(position), String.valueOf(type));
        }

        GetViewPagerAdapter getViewPagerAdapter = new GetViewPagerAdapter<TransPairs>();
        getViewPagerAdapter.setList_data(transPairses);

        QuickAdapter adapte = getViewPagerAdapter.getAdapter();

        gridview.setAdapter(adapte);
        container.addView(view);

        // Keeping this adapter lets initMarketCollection swap in a new list without rebuilding the
        // page.
        if (isMarketCollectionPage(position)) {
            mMarketCollectionQuickAdapter = adapte;
        }
        return view;
    }

    /**
     * A set drops duplicate favourite symbols; when there are none, one default symbol is used so
     * the page can still show pairs for this type.
     */
    private void initMarketCollection() {
        String mOptionalTitle = Tools.getString(R.string.market_optional);
        try {
            HashSet<String> mSymbolSet = new HashSet<>();
            List<Collection> mList = CollectionDao.getInstance().getMarketCollection();
            if (mList != null) {
                for (Collection item : mList) {
                    mSymbolSet.add(item.getSymbol());
                }
            }
            if (mSymbolSet.isEmpty()) {
                mSymbolSet.add(MarketSearch.Companion.getDEFAULT_SYMBOL_ZBQC());
            }

            mMarketCollectionList = TransPairsDao.getInstance().getCollectionExchangeTypeFind(
                    mSymbolSet.toArray(new String[]{}), String.valueOf(type));

            // The title and pager change only when the favourites title is first added; if it is
            // already there, only the adapter's list is replaced.
            if (mMarketCollectionList != null && !mMarketCollectionList.isEmpty()) {
                if (!title.contains(mOptionalTitle)) {
                    title.add(0, mOptionalTitle);
                    resetViewPage();
                }
                if (mMarketCollectionQuickAdapter != null) {
                    mMarketCollectionQuickAdapter.replaceAll(mMarketCollectionList);
                }
            } else {
                // With no matching pairs, the favourites page is removed and the pager rebuilt,
                // even if the title was not present.
                title.remove(mOptionalTitle);
                resetViewPage();
            }
        } catch (Exception e) {
            // Failures are logged and not rethrown.
            Tools.printStackTrace(this, e);
        }
    }

    private void resetViewPage() {
        // setMagicData reads title.size(), so it runs before the pages and the indicator are
        // rebuilt from the new title list.
        setMagicData();
        initViewPager();
        initMagicIndicator();
    }

    private boolean isMarketCollectionPage(int position) {
        String mOptionalTitle = Tools.getString(R.string.market_optional);
        // The bounds check comes first, so no position past the end of title is read.
        return title.size() > position && TextUtils.equals(mOptionalTitle, title.get(position));
    }

    public void onDestroy() {
        Tools.eventBusUnregister(this);
    }

    /**
     * Because the subscription is sticky, the last posted Message is also delivered at
     * registration; it is handled on the main thread because it touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshData(Message msg) {
        if (EventBusUtils.INSTANCE.isRefreshMarketCollection(msg)) {
            initMarketCollection();
        }
    }

}
