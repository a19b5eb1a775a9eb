/*
 * Activity that shows global market groups as swipeable tabs. initData rebuilds two parallel
 * lists, tab titles and GlobalMarketType fragments, from PlatformSetDao. It puts an "optional" tab
 * first and drops groups with fewer than two platforms. The pager adapter and the MagicIndicator
 * navigator both read these lists, and notifyData refreshes them after a rebuild. A repeating
 * 4-second timer runs while the activity is resumed and the pager is not being dragged, and each
 * time it broadcasts the current tab's title.
 */
package com.synerel.sibi.fragment.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.dao.PlatformSetDao;
import com.synerel.sibi.entity.PlatformSet;
import com.synerel.sibi.tool.DeviceUtil;
import com.synerel.sibi.tool.LogUtils;
import com.synerel.sibi.tool.ZBColor;
import com.synerel.sibi.ui.UIHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 全球行情
 */
public class GlobalMarket extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ImageView btn_head_front;
    private MagicIndicator magic_indicator_global;
    private ViewPager viewPager_global;
    private CommonNavigator commonNavigator;
    private SimpleFragmentAdapter fragmentPagerAdapter;
    /**
     * Parallel to globalTitle: entry i in each list describes the same tab.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    /**
     * Raw group names from the DAO plus "optional", including groups that initData later skips.
     */
    private List<String> globalTitle_ls = new ArrayList<>();
    private List<String> globalTitle = new ArrayList<>();
    private Activity context;
    /**
     * Points at the most recently created instance, so outside code can call it, for example
     * notifyData.
     */
    public static GlobalMarket globalMarket;
    private TextView tv_head_title;
    private TextView tv_head_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_market_global);
        context = this;
        globalMarket = this;
        initData();
        initView();

    }

    private void initData() {
        // globalTitle is replaced by a new list while listFragment is cleared in place, and the
        // adapter keeps holding that same listFragment object.
        globalTitle = new ArrayList<>();
        globalTitle_ls = PlatformSetDao.getInstance().getGlobalTitle();
        // The "optional" sentinel goes into the list the DAO returned, at index 0. Example: DAO
        // gives [A, B], where A has 3 platforms and B has 1, so the tabs become [optional, A].
        globalTitle_ls.add(0, "optional");
        listFragment.clear();
        try {
            for (String str : globalTitle_ls) {
                List<PlatformSet> list;
                if (!"optional".equals(str)) {
                    list = PlatformSetDao.getInstance().getGlobal(str);
                    // Skipping adds to neither list, which keeps titles and fragments aligned by
                    // index.
                    if (null == list || list.size() < 2)
                        continue;
                }
                globalTitle.add(str);
                listFragment.add(GlobalMarketType.getInstance(str));
            }
        } catch (Exception e) {
        }
    }

    public void notifyData() {
        try {
            initData();
            // The adapter and navigator exist only after initView, so an earlier call rebuilds the
            // lists alone.
            if (null != fragmentPagerAdapter && null != commonNavigator) {
                fragmentPagerAdapter.setFragmentList(listFragment);
                fragmentPagerAdapter.notifyDataSetChanged();
                commonNavigator.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    private void initView() {
        tv_head_back = findViewById(R.id.tv_head_back);
        tv_head_back.setOnClickListener(this);
        tv_head_title = findViewById(R.id.tv_head_title);
        tv_head_title.setText(R.string.market_globalMarket);
        btn_head_front = findViewById(R.id.btn_head_front);
        btn_head_front.setOnClickListener(this);
        btn_head_front.setImageResource(R.mipmap.ico_config);
        magic_indicator_global = findViewById(R.id.magic_indicator_global);
        viewPager_global = findViewById(R.id.viewPager_global);
        fragmentPagerAdapter = new SimpleFragmentAdapter(getSupportFragmentManager());
        fragmentPagerAdapter.setFragmentList(listFragment);
        // The listener matters for onPageScrollStateChanged, which pauses and resumes the
        // broadcast timer.
        viewPager_global.setOnPageChangeListener(this);
        viewPager_global.setAdapter(fragmentPagerAdapter);
        initMagicIndicator();
    }


    private void initMagicIndicator() {
        magic_indicator_global.setBackgroundColor(ZBColor.INSTANCE.getBackground(context));
        commonNavigator = new CommonNavigator(context);
        // When the title strip scrolls, the selected title settles about 35% of the way across.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from listFragment while the titles come from globalTitle, so the
                // two lists must be the same length.
                return listFragment == null ? 0 : listFragment.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context, 0.95f);
                // Each title is 1/4.5 of the screen width, so about four and a half fit on screen,
                // for example 1080 px gives 240 px.
                simplePagerTitleView.setWidth((int) (DeviceUtil.getWidth(GlobalMarket.this.context) / 4.5));
                String gtitle = globalTitle.get(index);
                // The sentinel key is swapped for its localized label only for display, and
                // broadcasts still send "optional".
                if ("optional".equals(gtitle)) {
                    gtitle = getString(R.string.market_optional);
                }
                simplePagerTitleView.setText(gtitle);
                simplePagerTitleView.setTextSize(14.5f);
                simplePagerTitleView.setNormalColor(ZBColor.INSTANCE.getBlack2(GlobalMarket.this.context));
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The index was captured when the view was built, and the list may
                            // have shrunk since a notifyData call.
                            if (listFragment.size() > index) {
                                viewPager_global.setCurrentItem(index);
                            }
                        } catch (Exception e) {
                            // If switching fails, the pager falls back to the first tab when any
                            // tab exists.
                            if (listFragment.size() > 0) {
                                viewPager_global.setCurrentItem(0);
                            }
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(ZBColor.INSTANCE.getMagicindicator(context));
                return indicator;
            }
        });
        magic_indicator_global.setNavigator(commonNavigator);
        // Binding keeps the indicator's highlight in step with pager scrolling and selection.
        ViewPagerHelper.bind(magic_indicator_global, viewPager_global);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_head_front:
                UIHelper.showMarketSet2(context, "1");
                break;
            case R.id.tv_head_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void select_market() {
        // Reads the pager's current position and broadcasts globalTitle at that index under
        // "type_market". Example: position 0 sends "optional". An out-of-range index is caught and
        // nothing is sent.
        try {
            int select_position = viewPager_global.getCurrentItem();
            Intent intent = new Intent();
            intent.setAction("com.synerel.zb.GlobalFragment");
            intent.putExtra("type_market", globalTitle.get(select_position));
            sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 1 is dragging and state 0 is idle. Settling (2) leaves the timer as it is, so a
        // swipe resumes broadcasts only once it comes to rest.
        if (state == 1) {
            stopTimer();
        } else if (state == 0) {
            startTimer();
        }
    }

    /**
     * The total is 4000 ms, and the 1000 ms ticks do nothing. onFinish sends the broadcast and
     * starts the timer again, which makes it repeat every 4 seconds.
     */
    private CountDownTimer timerGlobal = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            select_market();
            timerGlobal.start();
        }
    };

    /**
     * 开启定时刷新
     */
    public void startTimer() {
        // Starting a CountDownTimer that is already running queues a second countdown, so any
        // running one is cancelled first.
        if (null != timerGlobal) {
            LogUtils.e("global_startTimer", "global_startTimer+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
            timerGlobal.cancel();
            timerGlobal.start();
        }
    }

    /**
     * 关闭定时刷新
     */
    public void stopTimer() {
        if (null != timerGlobal) {
            LogUtils.e("global_stoptimer", "global_stoptimer+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
            // Cancelling stops onFinish from running, which ends the repeat loop until startTimer
            // is called.
            timerGlobal.cancel();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The loop runs only between onResume and onPause, so nothing is broadcast while the
        // activity is in the background.
        startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }
}
