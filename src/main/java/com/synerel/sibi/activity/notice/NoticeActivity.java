/*
 * Builds a notice page with one list fragment per entry of TYPES, in that order, under a title
 * strip whose titles sit in titleList at the same indexes. Subclasses fill the unread counts in
 * initData before the titles are first built. After that, each list reports its count through
 * showListViewNewNoticeNumber, which rewrites that tab's title and refreshes the strip.
 */
package com.synerel.sibi.activity.notice;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.fragment.market.SimpleFragmentAdapter;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.MagicIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息: the system notices (1001), announcements (2001) and activities (3001), a tab each; a tab's title carries
 * the unread count its list reports. Opens on the tab of the "mGoTabIndex" extra.
 */
public class NoticeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * A type's position here is both its tab index and its slot in unread.
     */
    protected static final int[] TYPES = {1001, 2001, 3001};
    protected final int[] unread = new int[TYPES.length];
    private final List<String> titleList = new ArrayList<>();
    private MagicIndicatorView magicIndicator;
    protected ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        findViewById(R.id.tv_head_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_head_title)).setText(R.string.user_wdxx);
        // This must run before the loop below, because the first titles are built from unread.
        initData();
        List<Fragment> fragments = new ArrayList<>();
        for (int type : TYPES) {
            fragments.add(NoticeListFragment.getInstance(type));
            titleList.add(getTabTitle(type));
        }
        SimpleFragmentAdapter adapter = new SimpleFragmentAdapter(getSupportFragmentManager());
        adapter.setFragmentList(fragments);
        viewPager = findViewById(R.id.viewPager);
        // All the pages stay alive, so every list can load and report its unread count without
        // being visited.
        viewPager.setOffscreenPageLimit(TYPES.length);
        viewPager.setAdapter(adapter);
        magicIndicator = findViewById(R.id.magic_indicator);
        magicIndicator.setTitle_list(titleList);
        magicIndicator.setmViewPager(viewPager);
        magicIndicator.initView();
        int index = getIntent().getIntExtra("mGoTabIndex", 0);
        // Index 0 is already the current page, and out-of-range values are ignored.
        if (index > 0 && index < TYPES.length) {
            viewPager.setCurrentItem(index);
        }
    }

    protected void initData() {
    }

    private String getTabTitle(int type) {
        // With a count of 3 the title is the default title followed by "(3)"; with 0 it is the
        // default title alone.
        int count = unread[indexOf(type)];
        String title = NoticeSynchronization.getDefaultTitle(type);
        return count > 0 ? title + "(" + count + ")" : title;
    }

    protected static int indexOf(int type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == type) return i;
        }
        // An unknown type falls back to the first tab.
        return 0;
    }

    /** A list of the given type reports how many of its notices are unread. */
    public void showListViewNewNoticeNumber(int type, int unReadedNumber) {
        if (Tools.isActivityDestroyed(this)) return;
        int index = indexOf(type);
        unread[index] = unReadedNumber;
        // A report that arrives before onCreate has built the titles only stores the count; the
        // titles built later pick it up.
        if (titleList.size() > index) {
            titleList.set(index, getTabTitle(type));
            magicIndicator.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_head_back) {
            finish();
        }
    }
}
