/*
 * Shows one merchant's published adverts in two pager tabs. Each tab is an OtcTransBuySellFragment
 * built for the merchant id taken from the launching Intent. initData fills parallel title and
 * fragment lists, initView hands them to the pager adapter and the tab indicator, and initViewData
 * writes the nickname into the header. One refresh layout wraps the pager, so its pull-to-refresh
 * and load-more gestures are forwarded to whichever fragment is on screen.
 */
package com.fentera.zbt.moudle.fund.otc.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.synerel.sibi.R;
import com.synerel.sibi.fragment.market.SimpleFragmentAdapter;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.MagicIndicatorView;
import com.fentera.zbt.moudle.fund.otc.OtcBaseActivity;
import com.fentera.zbt.moudle.fund.otc.trans.OtcTransBuySellFragment;

import java.util.ArrayList;
import java.util.List;

public class OtcMerchantAdvert extends OtcBaseActivity implements OnRefreshLoadMoreListener {

    private RefreshLayout mRefreshLayout;
    private MagicIndicatorView magicIndicator;
    private ViewPager viewPager;
    private TextView tv_head_back;
    private TextView tv_head_title;
    private ImageView img_otc_head_close;
    private ImageView img_otc_head_set;
    private RelativeLayout rl_otc_trans_publish;
    private boolean isPrepared = false;
    /**
     * Entry i of listFragment is the page shown under title i of title_list; onRefresh and
     * onLoadMore rely on this to map the pager position to a fragment.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    private List<String> title_list = new ArrayList<>();
    private SimpleFragmentAdapter fragmentPagerAdapter;
    private String nickName = "";
    private String merchantUserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbt_fragment_otc_trans);
        isPrepared = true;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Either extra may be absent, leaving the field null; merchantUserId is passed unchanged
        // to both fragments.
        nickName = intent.getStringExtra("nickName");
        merchantUserId = intent.getStringExtra("merchantUserId");

        // Clearing first means a repeated initData call still leaves exactly two titles and two
        // pages, not four.
        title_list.clear();
        title_list.add(getString(R.string.trans_mr));
        title_list.add(getString(R.string.trans_mc));

        listFragment.clear();
        // The first argument is 1 for the first tab and 2 for the second; both fragments get the
        // same merchant id.
        listFragment.add(OtcTransBuySellFragment.getInstance(1, merchantUserId));
        listFragment.add(OtcTransBuySellFragment.getInstance(2, merchantUserId));

    }

    @Override
    protected void initViewData() {
        try {
            // Any exception raised while formatting or setting the text is logged, and the title
            // stays as it was.
            tv_head_title.setText(String.format(getString(R.string.otc_set_merchant_fbgg), nickName));
        }catch (Exception e){
            Tools.printStackTrace(e);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // Only the back text closes the screen here; clicks on the close and settings icons
        // registered in initView are left to super.onClick.
        if (i == R.id.tv_head_back) {
            finish();

        }
    }

    @Override
    protected void initView() {
        tv_head_back = (TextView) findViewById(R.id.tv_head_back);
        tv_head_back.setOnClickListener(this);
        tv_head_title = (TextView) findViewById(R.id.tv_head_title);

        img_otc_head_close = (ImageView) findViewById(R.id.img_otc_head_close);
        img_otc_head_close.setOnClickListener(this);
        img_otc_head_set = (ImageView) findViewById(R.id.img_otc_head_set);
        img_otc_head_set.setOnClickListener(this);


        mRefreshLayout = (RefreshLayout) findViewById(R.id.srl_otc_trans);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        magicIndicator = (com.synerel.sibi.view.MagicIndicatorView) findViewById(R.id.magic_indicator);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        fragmentPagerAdapter = new SimpleFragmentAdapter(getSupportFragmentManager());
        fragmentPagerAdapter.setFragmentList(listFragment);
        // With only two pages, a limit of 2 keeps both fragments alive, so neither page is torn
        // down when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(fragmentPagerAdapter);
        magicIndicator.setTitle_list(title_list);
        // The indicator draws the titles from title_list and follows the pager's position, so
        // titles and pages must stay in the same order.
        magicIndicator.setmViewPager(viewPager);
        magicIndicator.initView();

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // getCurrentItem is 0 or 1 here, matching the two list entries. The cast holds because
        // initData adds only OtcTransBuySellFragment instances.
        OtcTransBuySellFragment otcBuySell_ls = (OtcTransBuySellFragment) listFragment.get(viewPager.getCurrentItem());
        if (otcBuySell_ls != null) {
            otcBuySell_ls.onRefresh(refreshLayout);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Same lookup as onRefresh: the load-more gesture goes to the fragment of the visible tab.
        OtcTransBuySellFragment otcBuySell_ls = (OtcTransBuySellFragment) listFragment.get(viewPager.getCurrentItem());
        if (otcBuySell_ls != null) {
            otcBuySell_ls.onLoadMore(refreshLayout);
        }
    }


}
