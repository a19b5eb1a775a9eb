/*
 * Shows a single NewsFragment for one top-level category, chosen by the mType intent extra, under
 * a header with a back button and an error/retry panel. Cached categories from NewsFlashDao are
 * rendered at once, and then fresh ones are requested. A successful response is written to Realm,
 * and the change listener swaps in a new NewsFragment when the category text changes. On failure,
 * the error panel replaces the content only if no categories are cached. The retry button shows
 * the content area again and resends the request.
 */
package com.synerel.sibi.activity.news;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.dao.NewsFlashDao;
import com.synerel.sibi.entity.NewsFlashCategory;
import com.synerel.sibi.entity.NewsFlashResult;
import com.synerel.sibi.http.NewsFlashHttpMethods;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.tool.Tools;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * 全部新闻、快讯
 */
public class NewsFlashActivity extends BaseActivity implements View.OnClickListener {
    public static final String ENTRANCEKEY_FLASH = "newsflash";
    public static final String ENTRANCEKEY_NEWS = "news";
    private TextView tvHeadBack;
    private TextView tvHeadTitle;
    private RelativeLayout layoutHeader;
    private FrameLayout fragmentContainer;
    private View layoutErrorRetry;
    private TextView tvErrorMsg;
    private View btnErrorRetry;
    private Activity context;
    /**
     * initData overwrites this from the mType extra and keeps 2 when the extra is absent; initView
     * treats any value other than 1 as flash.
     */
    private int mType = 2;// 1: 全部新闻；2：电报快讯
    private Fragment mFragment;
    private RealmResults<NewsFlashCategory> mCategoryListReamlResult;
    private NewsFlashDao mNewsFlashDao = new NewsFlashDao();
    private String mCategoryStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_flash);
        context = this;
        findView();

        initData();
    }

    private void initData() {
        mType = getIntent().getIntExtra("mType", mType);
        String mTitle = getIntent().getStringExtra("mTitle");
        // An empty or missing title falls back to the label of the chosen category.
        if (TextUtils.isEmpty(mTitle))
            if (mType == 1)
                mTitle = Tools.getString(R.string.news);
            else
                mTitle = Tools.getString(R.string.news_flash);
        tvHeadTitle.setText(mTitle);

        // 一开始从数据库取出分类
        mCategoryListReamlResult = mNewsFlashDao.getNewsFlashCategory();
        // This listener is anonymous and not stored; onDestroy clears it through
        // removeAllChangeListeners.
        mCategoryListReamlResult.addChangeListener(new RealmChangeListener<RealmResults<NewsFlashCategory>>() {
            @Override
            public void onChange(RealmResults<NewsFlashCategory> mRealmResults) {
                // Rebuilds only for non-empty results whose text differs from the snapshot taken
                // at the last render.
                if (mRealmResults != null && !mCategoryListReamlResult.isEmpty() && !TextUtils.equals(mCategoryStr, mRealmResults.toString())) {
                    initView();
                    mCategoryStr = mRealmResults.toString();
                }
            }
        });
        boolean isShowProgress = true;
        if (!mCategoryListReamlResult.isEmpty()) {// 数据库已有分类时先显示
            mCategoryStr = mCategoryListReamlResult.toString();
            initView();
            isShowProgress = false;
        }
        getData(isShowProgress);
    }

    private void getData(boolean isShowProgress) {
        new NewsFlashHttpMethods();
        // Success only stores the menus; the Realm change listener does the rendering.
        NewsFlashHttpMethods.getNewsCategory(context, new SubscriberNextOrErrorListener2<NewsFlashResult>() {
            @Override
            public void onNext(NewsFlashResult mResult) {
                // 分类数据存入数据库
                mNewsFlashDao.addNewsFlashCategory(mResult.getMenus());
            }

            @Override
            public void onError(String error) {
                // An empty server message is replaced by a fixed string resource.
                if (!TextUtils.isEmpty(error))
                    tvErrorMsg.setText(error);
                else
                    tvErrorMsg.setText(Tools.getString(R.string.lever_asset_repay_zwsj));
                // Has no visible effect when categories are cached, so the content already shown
                // stays on screen.
                setVisibility(layoutErrorRetry);
            }
        }, false);
    }

    /**
     * 根据分类数据替换显示的NewsFragment
     */
    private void initView() {
        ArrayList<String> mList = null;
        if (mType == 1) {
            mList = getChildrensByName(Tools.getString(R.string.news));
            if (mList != null)
                mList.add(0, NewsActivity.getAllNewsName());
        } else {
            mList = getChildrensByName(Tools.getString(R.string.news_flash));
            if (mList != null)
                mList.add(0, NewsActivity.getAllFlashName());
        }
        if (mList != null) {
            // The old fragment is removed and the new one added in one transaction.
            // commitAllowingStateLoss lets this run from a Realm callback even after the activity
            // state has been saved, though the change is then not kept in saved state.
            Fragment mFragment = NewsFragment.getInstance(mType, mList);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (this.mFragment != null)
                ft.remove(this.mFragment);
            ft.add(R.id.fragment_container, mFragment);
            ft.commitAllowingStateLoss();
            this.mFragment = mFragment;
        }
    }

    private void setVisibility(View view) {
        // 只有在没有分类数据时才显示错误重试布局
        if (view == layoutErrorRetry && mCategoryListReamlResult.isEmpty()) {
            fragmentContainer.setVisibility(View.GONE);
            layoutErrorRetry.setVisibility(View.VISIBLE);
        } else if (view == fragmentContainer) {
            fragmentContainer.setVisibility(View.VISIBLE);
            layoutErrorRetry.setVisibility(View.GONE);
        }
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
        // Keeps the result order, drops repeated names, and returns an empty list rather than
        // null.
        ArrayList<String> categorys = new ArrayList<>();
        if (mCategoryListReamlResult != null)
            for (NewsFlashCategory item : mCategoryListReamlResult) {
                if (item.getParentId() == parentId && !categorys.contains(item.getName()))
                    categorys.add(item.getName());
            }
        return categorys;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_head_back:// 返回
                finish();
                break;
            case R.id.btn_error_retry:// 点击按钮重新请求数据
                // The content area is shown before the request is sent again; another failure with
                // nothing cached brings the error panel back.
                setVisibility(fragmentContainer);
                getData(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every listener on these results, including the anonymous one added in initData.
        if (mCategoryListReamlResult != null)
            mCategoryListReamlResult.removeAllChangeListeners();
    }

    private void findView() {
        tvHeadBack = (TextView) findViewById(R.id.tv_head_back);
        tvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        layoutHeader = (RelativeLayout) findViewById(R.id.layout_header);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        layoutErrorRetry = findViewById(R.id.layout_error_retry);
        tvErrorMsg = (TextView) findViewById(R.id.tv_error_msg);
        btnErrorRetry = findViewById(R.id.btn_error_retry);
        tvHeadBack.setOnClickListener(this);
        btnErrorRetry.setOnClickListener(this);
    }
}
