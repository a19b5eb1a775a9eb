/*
 * Screen that manages one lever trading pair through four swipeable pages. onCreate reads the pair
 * symbol and a starting page index from the launching Intent. It loads the pair from TransPairsDao
 * and the user from UserDao, and finishes when either check fails. initData fills two parallel
 * lists, page titles and fragments, in the same order. initView then attaches the fragments to a
 * ViewPager, builds a MagicIndicator tab strip from the titles, binds the two so swiping and
 * tapping stay in step, and jumps to the requested page; it must run after initData because the
 * header title and both adapters read what initData sets.
 */
package com.synerel.sibi.activity.asset.lever;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.dao.TransPairsDao;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.TransPairs;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.tool.DeviceUtil;
import com.synerel.sibi.tool.ZBColor;

import java.util.ArrayList;
import java.util.Arrays;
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

public class LeverOperation extends BaseActivity implements View.OnClickListener {
    /**
     * Same object as this; the tab strip and the device width call read it, so onCreate sets it
     * before initView runs.
     */
    private Activity context;
    private UserInfo userInfo;
    private String marketName = "";//交易区
    private String currencyType = "";//交易币种
    private String exchangeType = "";//兑换币种
    private String symbol = "";//交易对
    /**
     * Empty placeholder until initData replaces it with the DAO result for symbol.
     */
    private TransPairs transPairs = new TransPairs();
    private MagicIndicator magic_indicator_lever_operation;
    private ViewPager viewPager_lever_operation;

    /**
     * Page shown first, read from the "select_index" extra with 0 as default; values 0 to 3 map to
     * the four pages in listFragment order.
     */
    private int select_index = 0;
    /**
     * Index i of leverTitle labels page i of listFragment, so both lists must keep the same order
     * and length; getTitleView reads leverTitle with the fragment index.
     */
    private List<String> leverTitle = new ArrayList<>();
    private List<Fragment> listFragment = new ArrayList<>();

    private TextView tv_head_back;
    private TextView tv_head_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asset_lever_operation);
        context = this;
        // Data before views: initView reads currencyType, exchangeType, leverTitle and
        // listFragment.
        initData();
        initView();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        symbol = bundle.getString("symbol");
        select_index = bundle.getInt("select_index",0);
        // Lookup by symbol; a missing pair, or one whose symbol is empty, ends the activity.
        transPairs = TransPairsDao.getInstance().getLeverPairs(symbol);
        if (transPairs == null || transPairs.getSymbol().length() < 1) {
            finish();
            return;
        }
        userInfo = UserDao.getInstance().getIfon();
        // is_token comes from BaseActivity; when it rejects the stored user, the screen is closed.
        if (!is_token(userInfo)) {
            finish();
        }
        marketName = transPairs.getMarketName();
        currencyType = transPairs.getCurrencyType();
        exchangeType = transPairs.getExchangeType();


        leverTitle = new ArrayList<>(Arrays.asList(
                getString(R.string.lever_asset_operat_title_zczr),
                getString(R.string.lever_asset_operat_title_zczc),
                getString(R.string.lever_asset_operat_title_wyjk),
                getString(R.string.lever_asset_operat_title_wyhk)
        ));

        // Every page receives the same symbol, so all four act on the pair loaded above.
        listFragment = new ArrayList<>();
        listFragment.add(LeveInAsset.getInstance( symbol));
        listFragment.add(LeveOutAsset.getInstance( symbol));
        listFragment.add(LeveBorrow.getInstance( symbol));
        listFragment.add(LeveRepayment.getInstance( symbol));
    }

    private void initView() {
        tv_head_back = (TextView) findViewById(R.id.tv_head_back);
        tv_head_back.setOnClickListener(this);
        tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        // For example, currencyType BTC and exchangeType USDT give "BTC/USDT" followed by the
        // localized suffix string.
        tv_head_title.setText(currencyType + "/" + exchangeType+ getString(R.string.lever_asset_operat_title_zcgl));

        magic_indicator_lever_operation = (MagicIndicator)findViewById(R.id.magic_indicator_lever_operation);
        viewPager_lever_operation = (ViewPager)findViewById(R.id.viewPager_lever_operation);
        // Adapter first, then indicator, then setCurrentItem: the indicator counts pages from
        // listFragment, and ViewPagerHelper.bind listens for page changes, so the jump to
        // select_index also moves the highlighted tab.
        initViewPager();
        initMagicIndicator();
        viewPager_lever_operation.setCurrentItem(select_index);
    }

    private void initViewPager() {
        // With four pages, a limit of 4 keeps every page alive while the user swipes, so none is
        // destroyed and rebuilt.
        viewPager_lever_operation.setOffscreenPageLimit(4);

        viewPager_lever_operation.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Hands out the instances built in initData; FragmentPagerAdapter asks for them
                // only when the fragment manager holds no fragment for that position.
                return listFragment.get(position);
            }

            @Override
            public int getCount() {
                return listFragment.size();
            }
        });
    }

    private void initMagicIndicator() {
        magic_indicator_lever_operation.setBackgroundColor(ZBColor.INSTANCE.getBackground(context));
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // When the strip scrolls, the selected title is placed about 35% of the way across the
        // visible width.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return listFragment ==null?0:listFragment.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context mContext, final int index) {
                // Unselected titles shrink to 95% size and grow back to full size when their page
                // becomes current.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(mContext,0.95f);
                // Each tab takes the screen width divided by 4.2; for example, 1080 px gives 257
                // px, so the four tabs fill about 95% of the width.
                simplePagerTitleView.setWidth((int) (DeviceUtil.getWidth(context) / 4.2));
                simplePagerTitleView.setText(leverTitle.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(ZBColor.INSTANCE.getBlack2(context));
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches only to an index that has a page; if that throws, it falls back
                        // to the first page when one exists.
                        try {
                            if(listFragment.size() > index){
                                viewPager_lever_operation.setCurrentItem(index);
                            }
                        } catch (Exception e) {
                            //容错处理
                            if(listFragment.size() > 0){
                                viewPager_lever_operation.setCurrentItem(0);
                            }
                        }
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                // WrapPagerIndicator draws a filled shape behind the selected title, which is why
                // the selected text color is white.
                indicator.setFillColor(ZBColor.INSTANCE.getMagicindicator(context));
                return indicator;
            }
        });
        magic_indicator_lever_operation.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator_lever_operation, viewPager_lever_operation);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // The header back button closes the screen; taps on other views fall through with no
            // effect.
            case R.id.tv_head_back:
                this.finish();
                break;
            default:
                break;
        }
    }
}
