/*
 * Shows two top-level tabs, news and flash news, each backed by a NewsFragment built from category
 * rows stored through NewsFlashDao. initData reads the cached categories and renders them at once
 * if any exist. It then asks the server for fresh categories and writes them to the database. The
 * Realm change listener sees that write and calls initView again when the category text has
 * changed. initView rebuilds the fragment list, the ViewPager adapter and the MagicIndicator tab
 * strip in that order, because the adapter and the indicator both read listFragment. A top-level
 * category is a row with parentId 0, and the rows under it become that tab's sub-categories.
 */
package com.synerel.sibi.activity.news;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.dao.NewsFlashDao;
import com.synerel.sibi.entity.NewsFlashCategory;
import com.synerel.sibi.entity.NewsFlashResult;
import com.synerel.sibi.http.NewsFlashHttpMethods;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.tool.DeviceUtil;
import com.synerel.sibi.tool.Tools;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 快讯一级板块
 */
public class NewsActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private static final String TAG = NewsActivity.class.getSimpleName();
    private TextView tvHeadBack;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * Pager fragments, rebuilt by each initView; the adapter and the indicator read this list
     * live, so it must hold one entry per label in mCategories.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    private Activity context;
    private NewsFlashDao mNewsFlashDao = new NewsFlashDao();
    private RealmResults<NewsFlashCategory> mCategoryListReamlResult;
    /**
     * toString() snapshot of the category results at the last render, used to skip rebuilds when a
     * Realm change leaves the text unchanged.
     */
    private String mCategoryStr;
    /**
     * Two fixed tab labels, indexed by page position in getTitleView.
     */
    private List<String> mCategories = new ArrayList<>();
    private RealmChangeListener<RealmResults<NewsFlashCategory>> mCategoryListener;
    /**
     * Bumped by each initViewPager and folded into the item ids so that fragments from an older
     * adapter are not reused.
     */
    private int mPagerGeneration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        context = this;
        findView();
        initData();
    }

    private void initData() {
        mCategories.clear();
        mCategories.add(Tools.getString(R.string.news));
        mCategories.add(Tools.getString(R.string.news_flash));
        // 一开始从数据库取出分类
        mCategoryListReamlResult = mNewsFlashDao.getNewsFlashCategory();
        // The listener is kept in a field so onDestroy can remove exactly this instance.
        mCategoryListReamlResult.addChangeListener(mCategoryListener = new RealmChangeListener<RealmResults<NewsFlashCategory>>() {
            @Override
            public void onChange(RealmResults<NewsFlashCategory> mRealmResults) {
                // Rebuilds only for a non-empty result whose text differs from the last rendered
                // snapshot; identical notifications are ignored.
                if (mRealmResults != null && !mCategoryListReamlResult.isEmpty() && !TextUtils.equals(mCategoryStr, mRealmResults.toString())) {
                    initView();
                    mCategoryStr = mRealmResults.toString();
                }
            }
        });
        boolean isShowProgress = true;
        if (!mCategoryListReamlResult.isEmpty()) {// 数据库已有分类时先显示，不再显示进度
            mCategoryStr = mCategoryListReamlResult.toString();
            initView();
            isShowProgress = false;
        }
        // 请求网络数据
        new NewsFlashHttpMethods();
        // The response is not rendered here: storing the menus in Realm fires the change listener
        // above, which calls initView. Errors are ignored, so any cached tabs stay as they are.
        NewsFlashHttpMethods.getNewsCategory(context, new SubscriberNextOrErrorListener2<NewsFlashResult>() {
            @Override
            public void onNext(NewsFlashResult mResult) {
                // 分类数据存入数据库
                mNewsFlashDao.addNewsFlashCategory(mResult.getMenus());
            }

            @Override
            public void onError(String error) {
            }
        }, isShowProgress);
    }

    /**
     * 根据分类数据显示页签和viewpager
     */
    private void initView() {
        listFragment.clear();
        // Children of the news parent, with the all-news label put first; e.g. children [A, B]
        // become [all-news, A, B]. getChildrensById returns a list even when nothing matches.
        ArrayList<String> mList = getChildrensByName(Tools.getString(R.string.news));
        if (mList != null)
            mList.add(0, getAllNewsName());
        // Type 1 builds the news tab and type 2 the flash tab; the same values reach
        // ListViewFragment through NewsFragment.
        listFragment.add(NewsFragment.getInstance(1, mList));
        mList = getChildrensByName(Tools.getString(R.string.news_flash));
        if (mList != null)
            mList.add(0, getAllFlashName());
        listFragment.add(NewsFragment.getInstance(2, mList));

        initViewPager();

        initMagicIndicator();
    }

    private void initViewPager() {
        // Each rebuild gets a new generation, which this adapter instance captures.
        final long generation = ++mPagerGeneration;
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return listFragment.get(i);
            }

            @Override
            public long getItemId(int i) {
                // FragmentPagerAdapter tags the fragments it attaches by item id, and it
                // reattaches an existing tagged fragment instead of calling getItem. Putting the
                // generation in the upper 32 bits yields new ids after every rebuild, e.g.
                // generation 2, page 1 gives (2 << 32) | 1 = 8589934593, so the new NewsFragments
                // are shown.
                return (generation << 32) | i;
            }

            @Override
            public int getCount() {
                return listFragment.size();
            }
        });
        // Replaces any listener set by an earlier rebuild instead of adding another.
        viewPager.setOnPageChangeListener(this);
    }


    private void initMagicIndicator() {
        // Context.getColor(int) exists only from API 23; on older devices no background colour is
        // set here.
        if (Build.VERSION.SDK_INT >= 23) {
            int main_header_bg = context.getColor(R.color.main_header_bg);
            magicIndicator.setBackgroundColor(main_header_bg);
        }

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return listFragment == null ? 0 : listFragment.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context, 0.95f);
                // Each title gets a fixed width of DeviceUtil.getWidth(...) / 4.5, truncated to
                // int; e.g. 1080 gives 240.
                simplePagerTitleView.setWidth((int) (DeviceUtil.getWidth(NewsActivity.this.context) / 4.5));
                simplePagerTitleView.setTextSize(15.5f);
                simplePagerTitleView.setText(mCategories.get(index));
                // ARGB colour: white at alpha 0x88 for unselected titles, plain white once
                // selected.
                simplePagerTitleView.setNormalColor(Color.parseColor("#88ffffff"));
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { // 可能抛异常
                        // The index is checked against the current list; if setCurrentItem still
                        // throws, fall back to the first page when there is one.
                        try {
                            if (listFragment.size() > index) {
                                viewPager.setCurrentItem(index);
                            }
                        } catch (Exception e) {
                            if (listFragment.size() > 0) {
                                viewPager.setCurrentItem(0);
                            }
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#E70101"));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator's scroll and selection to the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Returns the mid of the top-level row (parentId 0) with this name, or 1 when there are no
     * results or no name matches.
     */
    private int getParentIdByName(String name) {
        if (mCategoryListReamlResult == null)
            return 1;
        for (NewsFlashCategory item : mCategoryListReamlResult) {
            if (item.getParentId() == 0 && TextUtils.equals(item.getName(), name))
                return item.getMid();
        }
        return 1;
    }

    private ArrayList<String> getChildrensByName(String name) {
        ArrayList<String> mChildrens = getChildrensById(getParentIdByName(name));
        return mChildrens;
    }

    /**
     * 获取parentId的所有子栏目
     */
    private ArrayList<String> getChildrensById(int parentId) {
        // Keeps the result order and only the first occurrence of each name; returns an empty list
        // when nothing matches.
        ArrayList<String> categorys = new ArrayList<>();
        if (mCategoryListReamlResult != null)
            for (NewsFlashCategory item : mCategoryListReamlResult) {
                if (item.getParentId() == parentId && !categorys.contains(item.getName()))
                    categorys.add(item.getName());
            }
        return categorys;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Builds the selected tab's content when the page is selected; NewsFragment.initFragment
        // returns at once if it is already built.
        Fragment mFragment = listFragment.get(position);
        if (mFragment instanceof NewsFragment)
            ((NewsFragment) mFragment).initFragment();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_head_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is detached before super.onDestroy so a late Realm change cannot call
        // initView on a finishing activity.
        if (mCategoryListReamlResult != null && mCategoryListener != null)
            mCategoryListReamlResult.removeChangeListener(mCategoryListener);
        super.onDestroy();
    }

    /**
     * True for either the all-flash or the all-news label, unlike isAllNews, which matches only
     * all-news.
     */
    public static boolean isAllFlash(String mCategory) {
        return TextUtils.equals(mCategory, getAllFlashName()) || TextUtils.equals(mCategory, getAllNewsName());
    }

    public static String getAllFlashName() {
        return Tools.getString(R.string.all_news_flash);
    }

    public static boolean isAllNews(String mCategory) {
        return TextUtils.equals(mCategory, getAllNewsName());
    }

    public static String getAllNewsName() {
        return Tools.getString(R.string.all_news);
    }

    private void findView() {
        tvHeadBack = (TextView) findViewById(R.id.tv_head_back);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tvHeadBack.setOnClickListener(this);

    }
}
