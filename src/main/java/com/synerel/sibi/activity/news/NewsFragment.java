/*
 * Displays one top-level category as a row of sub-category tabs over a ViewPager holding one
 * ListViewFragment per sub-category name. The arguments carry the category type and the names.
 * onActivityCreated reads them and calls initFragment, because isInitialization starts true and
 * nothing here clears it. initFragment runs initData, initView and initMagicIndicator in that
 * order, once per instance: the pager needs the fragment list, and the indicator needs the pager.
 */
package com.synerel.sibi.activity.news;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synerel.sibi.R;
import com.synerel.sibi.fragment.BaseFragment;
import com.synerel.sibi.fragment.market.SimpleFragmentAdapter;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.MagicIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 某一种二级分类
 *
 */
public class NewsFragment extends BaseFragment  {
    private Activity context;
    private View mView;
    private MagicIndicatorView magicIndicator;
    private ViewPager mViewPage;
    private SimpleFragmentAdapter fragmentPagerAdapter;
    private int mCategory;// 1: 全部新闻；2：电报快讯

    private boolean isInitialization = true;

    private List<Fragment> listFragment = new ArrayList<>();
    private ArrayList<String> mSubCategories = new ArrayList<>();

    private int text_color_normal;
    private int bnt_register_color_selected;
    private int bnt_register_color_normal;


    /**
     * Puts the type and the name list into the arguments, the list as a Serializable, so the
     * framework can recreate the fragment with them.
     */
    public static NewsFragment getInstance(int mCatetory, ArrayList<String> mSubCategories) {
        NewsFragment mNewsFlashFragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mCategory", mCatetory);
        bundle.putSerializable("mSubCategories", mSubCategories);
        mNewsFlashFragment.setArguments(bundle);
        return mNewsFlashFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and returned again on later calls, so the pager and
        // indicator built on it are reused.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_news, container, false);
            magicIndicator = (MagicIndicatorView) mView.findViewById(R.id.magic_indicator);
        }
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();

        mCategory = getArguments().getInt("mCategory");
        // Replaces the empty default list with the list from the arguments, through an unchecked
        // cast.
        mSubCategories = (ArrayList<String>) getArguments().getSerializable("mSubCategories");
        if (isInitialization) {
            initFragment();
        }

    }

    public NewsFragment setInitialization() {
        this.isInitialization = true;
        return this;
    }

    private void initMagicIndicator() {
        // Passes the tab count plus 0.5, e.g. 4 sub-categories give 4.5.
        magicIndicator.setWidth_size(mSubCategories.size() + 0.5f);
        magicIndicator.setTitle_list(mSubCategories);
        magicIndicator.setmViewPager(mViewPage);
        magicIndicator.initView();
    }

    public void initFragment() {
        // A non-null pager means the fragment is already built, so repeated calls from
        // onActivityCreated and from NewsActivity.onPageSelected do nothing.
        if (mViewPage != null)
            return;
        initData();

        initView();

        initMagicIndicator();
    }

    private void initData() {
        for (String item : mSubCategories) {
            ListViewFragment mFragment = ListViewFragment.getInstance(item, mCategory);
            // Only the first ListViewFragment gets setInitialization; the page-change listener
            // calls initListView on the others when they are selected.
            if (listFragment.size() == 0)
                mFragment.setInitialization();
            listFragment.add(mFragment);
        }
    }

    private void initView() {
        mViewPage = (ViewPager) findView(R.id.viewPager_global);

        /*************************************滑动切页面********************************************/

        //创建适配器
        fragmentPagerAdapter = new SimpleFragmentAdapter(getChildFragmentManager());
        // The child fragment manager is used because these pages are nested inside this fragment.
        fragmentPagerAdapter.setFragmentList(listFragment);
        mViewPage.setAdapter(fragmentPagerAdapter);
        // Keeps at least two, and at most every, page alive beside the current one; e.g. 5
        // sub-categories give a limit of 5, and 1 gives 2.
        mViewPage.setOffscreenPageLimit(Math.max(2, listFragment.size()));
        addOnPageChangeListener();
    }

    private void addOnPageChangeListener() {
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {

                // Errors raised while starting a page's list are logged through
                // Tools.printStackTrace and not passed on.
                try {
                    Fragment mFragment = listFragment.get(position);
                    if (mFragment instanceof ListViewFragment) {
                        ListViewFragment mListViewFragment = (ListViewFragment) mFragment;
                        mListViewFragment.initListView();
                    }
                } catch (Exception e) {
                    Tools.printStackTrace(this, e);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Searches the cached mView, so it works only after onCreateView has run.
     */
    public View findView(int id) {
        return mView.findViewById(id);
    }
}
