/*
 * Shows a two-tab screen whose pager holds a KCapitalFragment followed by a KCommentFragment,
 * under a MagicIndicatorView tab strip whose titles carry counts. onCreate sets the layout and
 * lets ButterKnife fill the view fields. It then runs initView, which builds the titles and links
 * the indicator to the pager, and initData, which creates the fragments and attaches the adapter.
 */
package com.synerel.sibi.activity.comment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.synerel.sibi.adapters.viewpager.BasePagerAdapter;
import com.synerel.sibi.fragment.kline.KCapitalFragment;
import com.synerel.sibi.fragment.kline.KCommentFragment;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.AutoHeightViewPager;
import com.synerel.sibi.view.MagicIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class CommentInteractiveActivity extends AppCompatActivity {
    TextView tvHeadBack;
    TextView tvHeadTitle;
    String publishCount;
    String commentCount;
    MagicIndicatorView magicIndicator;
    AutoHeightViewPager viewPagerType;
    private KCapitalFragment kCapitalFragment;
    private KCommentFragment kCommentFragment;
    private List<String> title_list = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_interactive);
        // Must follow setContentView: ButterKnife fills the four view fields from the inflated
        // layout, and initView below dereferences them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        kCapitalFragment = KCapitalFragment.newInstance(this);
        kCommentFragment = KCommentFragment.newInstance(this);
        fragments.add(kCapitalFragment);
        fragments.add(kCommentFragment);
        viewPagerType.setAdapter(new BasePagerAdapter.FragmentAdapter(getSupportFragmentManager(), fragments, null));
        // A limit equal to the page count (2) keeps both fragments alive when the user switches
        // tabs, instead of recreating the off-screen one.
        viewPagerType.setOffscreenPageLimit(fragments.size());

    }

    private void initView() {
        tvHeadTitle.setText(Tools.getString(R.string.label_notice_tab_comment));
        publishCount = Tools.getString(R.string.mag_publish, "0");
        commentCount = Tools.getString(R.string.mag_comment, "0");
        // Titles are inserted in order, index 0 then 1, giving the publish title the count 10 and
        // the comment title the count 5.
        setCount(0, 10);
        setCount(1, 5);
        magicIndicator.setTitle_list(title_list);
        magicIndicator.setmViewPager(viewPagerType);
        magicIndicator.initView();
        magicIndicator.onPageSelected(0);
        magicIndicator.setWidth_size(2);
    }

    private void setCount(int position, int size) {
        // add inserts rather than replaces, so position must be at most the list's current size;
        // calling again with 0 would push the existing titles one place to the right.
        title_list.add(position,position==0? Tools.getString(R.string.mag_publish, size): Tools.getString(R.string.mag_comment, size));
        if (magicIndicator != null) magicIndicator.notifyDataSetChanged();
    }

    public void onViewClicked() {
        finish();
    }
}
