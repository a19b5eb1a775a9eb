/*
 * Shows one market tab in a swipe-menu RecyclerView with ticker data. The tab holds either the
 * platform entries for one currency type or, when the type is "optional", the optional list.
 * Loading is lazy: onActivityCreated marks the fragment prepared and builds the list and view
 * once. The first ticker request waits until setUserVisibleHint reports the tab visible. A fetch
 * joins the entries' symbols, stores the returned tickers through MarketTickerDao, then rereads
 * the list from PlatformSetDao to refresh the rows. Later fetches are triggered by a broadcast
 * naming this tab's type. The swipe menu adds entries to the optional list or removes them from
 * it.
 */
package com.synerel.sibi.fragment.market;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synerel.sibi.R;
import com.synerel.sibi.adapters.GlobalMarketAdapter;
import com.synerel.sibi.dao.MarketTickerDao;
import com.synerel.sibi.dao.PlatformSetDao;
import com.synerel.sibi.entity.BTC123MarketData;
import com.synerel.sibi.entity.MarketDataListResult;
import com.synerel.sibi.entity.PlatformSet;
import com.synerel.sibi.entity.TickerData;
import com.synerel.sibi.fragment.BaseFragment;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.MySwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GlobalMarketType extends BaseFragment {
    private Activity context;
    private View mView;

    /**
     * Replaced by the argument in onCreateView. The value "optional" switches the tab to the
     * optional list.
     */
    private String currencyType = "BTC";

    private List<PlatformSet> platformSets = new ArrayList<>();

    private List<PlatformSet> platformSetList = new ArrayList<>();

    private SubscriberOnNextListener2 marketlistOnNext;

    private MySwipeMenuRecyclerView recycler_global;

    private GlobalMarketAdapter globalMarketAdapter;

    /**
     * 1 on the optional tab, 0 otherwise. Set in initData; read by the swipe menu, its click
     * handler and the adapter constructor.
     */
    private int is_optional = 0;

    /**
     * isPrepared becomes true once the view exists, and isVisible follows setUserVisibleHint.
     * isFirst1 guards the one-time list and view setup; isFirst guards the first ticker fetch.
     */
    protected boolean isPrepared;
    protected boolean isVisible;
    protected boolean isFirst = true;
    protected boolean isFirst1 = true;
    protected ReceiveBroadViewData receiveBroadViewData;

    /**
     * Row whose swipe menu was last touched. It is read before each refresh so that row can be
     * left untouched.
     */
    private int oldPositio = -1;


    /**
     * Stores the currency type in the arguments, which onCreateView reads. The value is therefore
     * kept when the system recreates the fragment.
     */
    public static GlobalMarketType getInstance(String currencyType_ls) {
        GlobalMarketType gl_instance = new GlobalMarketType();
        Bundle bundle = new Bundle();
        bundle.putString("currencyType", currencyType_ls);
        gl_instance.setArguments(bundle);
        return gl_instance;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_market_global_type, container, false);
        currencyType = getArguments().getString("currencyType");
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // Registers only when no receiver exists, as after onDestroyView has cleared it and the
        // view is being rebuilt.
        if (receiveBroadViewData == null) {
            receiveBroadViewData = new ReceiveBroadViewData();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.synerel.zb.GlobalFragment");
            context.registerReceiver(receiveBroadViewData, intentFilter);
        }
        isPrepared = true;
        // Reset so that a rebuilt view gets its list and adapter again.
        isFirst1 = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists. lazyLoad then returns early, and the later
        // call from onActivityCreated completes the load.
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;

        }
    }

    protected void lazyLoad() {
        if (!isPrepared) {
            // 未初始化View不进行数据加载
            return;
        }

        // List and view are built once per view even while the tab is off screen, so the adapter
        // exists before any refresh.
        if (isFirst1) {
            initData();
            initView();
            isFirst1 = false;
        }

        if (!isVisible) {
            return;
        }
        // Only the first visible lazyLoad fetches tickers; later fetches come through the
        // broadcast receiver.
        if (isFirst) {
            dynamicViewData();
            isFirst = false;
        }
    }

    private void initData() {
        if ("optional".equals(currencyType)) {
            is_optional = 1;
            platformSetList = PlatformSetDao.getInstance().getOptional();
        } else {
            is_optional = 0;
            platformSetList = PlatformSetDao.getInstance().getGlobal(currencyType);
        }
    }

    private void notifyData() {
        initData();
        if (platformSetList != null && globalMarketAdapter != null) {
            // Read before the data swap, so the open menu's row can be compared with the new rows.
            SwipeMenuLayout oldSwipedLayout = recycler_global.getmOldSwipedLayout();
            oldPositio = recycler_global.getmOldTouchedPosition();
            globalMarketAdapter.setArrayList(platformSetList);
            if (oldPositio != -1 && oldSwipedLayout != null && oldSwipedLayout.isMenuOpen()) {
                // Refresh every row except the one whose swipe menu is still open
                for (int n = 0; n < globalMarketAdapter.getItemCount(); n++) {
                    if (oldPositio == n && oldSwipedLayout.isMenuOpen()) {

                    } else {
                        globalMarketAdapter.notifyItemChanged(n);
                    }
                }
            } else {
                globalMarketAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Hands the whole reread list to the adapter. Used after an entry is removed from the optional
     * list.
     */
    private void notifyData2() {
        initData();
        globalMarketAdapter.notifyDataSetChanged(platformSetList);
    }


    /**
     * Each row gets one right-side item: a delete label on the optional tab and an optional label
     * elsewhere. is_optional must already be set when rows are created.
     */
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = 250;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem deleteItem = new SwipeMenuItem(context);


            if (is_optional == 1) {
                deleteItem.setBackgroundColor(Color.parseColor("#E70101"))
                        .setText(getString(R.string.market_del))
                        .setTextColor(Color.parseColor("#ffffff"))
                        .setWidth(width)
                        .setHeight(height);
            } else {
                deleteItem.setBackgroundColor(Color.parseColor("#08BA52"))
                        .setText(getString(R.string.market_optional))
                        .setTextColor(Color.parseColor("#ffffff"))
                        .setWidth(width)
                        .setHeight(height);
            }

            rightMenu.addMenuItem(deleteItem);
        }
    };


    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition();
            int menuPosition = menuBridge.getPosition();

            // Direction -1 with position 0 matches the single item added to the right menu.
            if (direction == -1 && menuPosition == 0) {
                PlatformSet platformSet = globalMarketAdapter.getItem(adapterPosition);
                if (platformSet != null) {
                    if (is_optional == 1) {
                        int ifxs = 0;
                        for (int n = 0; n < globalMarketAdapter.getItemCount(); n++) {
                            PlatformSet platformSet_ls = globalMarketAdapter.getItem(n);
                            if ("1".equals(platformSet_ls.getIszx())) {
                                ifxs++;
                            }
                        }
                        // On the optional tab, removal is refused while three or fewer entries
                        // have iszx "1". With 4 marked, one can be removed, leaving 3.
                        if (ifxs <= 3) {
                            UIHelper.ToastMessage(context, getString(R.string.market_global_bls));
                        } else {
                            PlatformSetDao.getInstance().delOptional(platformSet.getSymbol());
                            notifyData2();
                        }
                    } else {
                        // Outside the optional tab, the entry is only added in the DAO; this tab's
                        // list is not refreshed.
                        PlatformSetDao.getInstance().addOptional(platformSet.getSymbol());
                    }
                }
            }


        }
    };


    private void initView() {

        recycler_global = (MySwipeMenuRecyclerView) mView.findViewById(R.id.recycler_global);

        recycler_global.setLayoutManager(new LinearLayoutManager(context)); // 布局管理器。
        recycler_global.setHasFixedSize(true); // 如果Item够简单，高度是确定的，打开FixSize将提高性能。
        recycler_global.setItemAnimator(new DefaultItemAnimator()); // 设置Item默认动画，加也行，不加也行。
        recycler_global.setSwipeMenuCreator(mSwipeMenuCreator);
        recycler_global.setSwipeMenuItemClickListener(mMenuItemClickListener);



        // Context.getColor exists from API 23 on; older devices use a fixed color instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recycler_global.addItemDecoration(new DefaultItemDecoration(context.getColor(R.color.background_color)));
        } else {
            recycler_global.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#EFF0F2")));
        }

        // Built after initData, so is_optional already matches this tab.
        globalMarketAdapter = new GlobalMarketAdapter(context, is_optional);

        recycler_global.setAdapter(globalMarketAdapter);

        // Shows the stored rows at once, before any ticker reply arrives.
        globalMarketAdapter.notifyDataSetChanged(platformSetList);

        marketlistOnNext = new SubscriberOnNextListener2<MarketDataListResult>() {
            @Override
            public void onNext(MarketDataListResult marketDataListResult) {
                // Only a successful result is used. Each ticker gets its entry's symbol copied
                // onto it before storing.
                if (marketDataListResult != null && marketDataListResult.isSuc()) {
                    List<BTC123MarketData> dataList = marketDataListResult.getDatas();
                    List<TickerData> tickerDatas = new ArrayList<>();
                    for (BTC123MarketData btc123 : dataList) {
                        TickerData tickerData = btc123.getTicker();
                        tickerData.setSymbol(btc123.getSymbol());
                        tickerDatas.add(tickerData);
                    }
                    // An empty reply skips the store but still refreshes the list.
                    if (tickerDatas.size() > 0) {
                        MarketTickerDao.getInstance().setMarketTicker(tickerDatas);
                    }
                    notifyData();
                }
            }
        };


    }


    /**
     * Joins the symbols with commas: entries a, b and c give "a,b,c", and an empty list sends an
     * empty string.
     */
    private void marketlist() {
        String getSymbol = "";
        for (PlatformSet platformSet : platformSetList) {
            if (getSymbol.equals("")) {
                getSymbol = platformSet.getSymbol();
            } else {
                getSymbol += "," + platformSet.getSymbol();
            }
        }

        HttpMethods.getInstanceTicker().getTickerArray(new ProgressSubscriber2(
                marketlistOnNext, context, false, false), getSymbol);
    }


    private void dynamicViewData() {
        // Rereads the list first, so the request covers entries added or removed since the last
        // fetch.
        initData();
        marketlist();
    }


    /**
     * Refetches only when the broadcast's type_market equals this tab's type, after the first
     * fetch has run and while the tab is visible.
     */
    class ReceiveBroadViewData extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String type_market = intent.getExtras().getString("type_market");
            if (type_market.equals(currencyType)) {
                if (!isFirst && isVisible) {
                    dynamicViewData();
                }
            }

        }
    }


    /**
     * Registered at attach, and again when the view is recreated; unregistered in onDestroyView,
     * so a detach that never destroys the
     * view leaves it registered.
     */
    @Override
    public void onAttach(Activity activity) {
        receiveBroadViewData = new ReceiveBroadViewData();
        // 实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.synerel.zb.GlobalFragment");
        activity.registerReceiver(receiveBroadViewData, intentFilter);
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(receiveBroadViewData);
        // Clearing the field lets onActivityCreated register a new receiver when the view is
        // recreated.
        receiveBroadViewData = null;
        super.onDestroyView();
    }


}
