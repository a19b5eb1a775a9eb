/*
 * Builds a tabbed market screen: initData reads areaType from the arguments, takes area titles
 * from HttpDataHandle.getMarketArea and creates one MarketSearch page per title, adding an
 * optional page in front when areaType is 1. initTab connects these two parallel lists to a
 * FragmentPagerAdapter, the tab layout and the ViewPager, so titles and pages must stay
 * index-aligned. Page changes and empty-string messages call select_market, which posts a get or
 * refresh request for the current page's key through EventBusUtils.
 */
package com.fentera.zbt.moudle.market

import android.os.Bundle
import android.os.Message
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import com.synerel.sibi.R
import com.synerel.sibi.fragment.market.SimpleFragmentAdapter
import com.fentera.zbt.http.HttpDataHandle
import com.fentera.zbt.utils.EventBusUtils
import com.zb.xiezuofei.zbt.base.BaseTabFragment
import kotlinx.android.synthetic.main.zbt_fragment_market.*

class MarketFragment : BaseTabFragment(), ViewPager.OnPageChangeListener {
  private var fragmentList: MutableList<Fragment> = mutableListOf()
  private lateinit var adapter: SimpleFragmentAdapter
  private var header_title: MutableList<String> = arrayListOf()
  private var areaType: Int = 0
  private lateinit var mAdapter: FragmentPagerAdapter

  override fun getLayoutId(): Int {
    return R.layout.zbt_fragment_market
  }

  override fun initData() {
    // The arguments must exist, or this throws; a fragment made by newInstance() has no areaType
    // key, so Bundle.getInt returns 0.
    areaType = arguments!!.getInt("areaType")
    fragmentList = mutableListOf()
    header_title = HttpDataHandle.getMarketArea()
    header_title?.let {
      for (item in it) {
        fragmentList.add(MarketSearch.newInstance(item, areaType))
      }
    }
    // Title and page are both inserted at index 0, so the lists stay aligned: areas [A, B] become
    // titles [optional, A, B] with pages [optional, A, B].
    if (areaType == 1) {
      header_title?.apply {
        add(0, getResString(R.string.market_optional))
      }
      fragmentList?.apply {
        add(index = 0, element = MarketSearch.newInstance(optional, areaType = areaType))
      }
    }
  }

  override fun initView() {
    setMarketToolbar()
    initTab()
  }

  private fun initTab() {
    mAdapter = object : FragmentPagerAdapter(childFragmentManager) {


      override fun getItem(position: Int): Fragment {
        return fragmentList.get(index = position)
      }

      override fun getCount(): Int {
        return fragmentList.size
      }

      override fun getPageTitle(position: Int): CharSequence {
        return header_title.get(position)
      }
    }
    marTabLayout.setupWithViewPager(viewPager)
    marTabLayout.setTabsFromPagerAdapter(mAdapter)
    // The limit equals the title count, so every page stays created while the user swipes.
    viewPager.offscreenPageLimit = header_title.size
    viewPager.adapter = mAdapter
    if (areaType == 1) {
      // With areaType 1 the pager opens on the first area (index 1), not on the optional page.
      viewPager.currentItem = 1
    }
    viewPager.addOnPageChangeListener(this)
  }

  private fun select_market(is_get: Boolean) {
    header_title?.let {
      var localObject: String? = null
      val paramView = viewPager?.getCurrentItem()
      val position: Int = paramView ?: 0
      // Page 0 holds the "optional" tab only when areaType is 1, and only then is the request key
      // for position 0 optional.
      localObject = if (position == 0 && areaType == 1) optional else it.get(position)
      if (is_get) EventBusUtils.getMarketData(localObject) else EventBusUtils.refreshMarketData(localObject)
    }
  }

  override fun onPageScrollStateChanged(state: Int) {
  }

  override fun onPageScrolled(
    position: Int, positionOffset: Float,
    positionOffsetPixels: Int
  ) {
  }

  override fun onPageSelected(position: Int) {
    hideSoftInput()
    select_market(true)
  }

  override fun getMessage(msg: Message) {
    super.getMessage(msg)
    // Messages are ignored while the parent is hidden; a missing parent fragment throws here.
    if (parentFragment!!.isHidden) {
      return
    }
    val type = msg.obj as? String
    if (EventBusUtils.isGetMarketData(msg) && isAdded) {
      val type = msg.obj as String
      // Only an empty-string payload triggers a request; any other string is ignored.
      if (type == "") {
        select_market(true)
      }
    }
    if (EventBusUtils.isRefreshMarketData(msg)) {
      if (isAdded) {
        if (type == "") {
          select_market(false)
        }
      }
    }
  }

  companion object {
    fun newInstance(): MarketFragment {
      val args = Bundle()
      val fragment = MarketFragment()
      fragment.setArguments(args)
      return fragment
    }

    fun newInstance(areaType: Int): MarketFragment {
      val args = Bundle()
      val fragment = MarketFragment()
      args.putInt("areaType", areaType)
      fragment.setArguments(args)
      return fragment
    }

    var market_all: String = "all"
    /**
     * Used as the request key for the optional page at position 0.
     */
    var optional: String = "user"
  }
}
