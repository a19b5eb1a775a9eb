package com.synerel.sibi.fragment.market;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a ViewPager, one fragment each; setFragmentList and notifyDataSetChanged swap the pages.
 */
public class SimpleFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList = new ArrayList<>();

    public SimpleFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        // A null list becomes empty, so getCount and getItem never see null. A given list is kept,
        // not copied.
        this.fragmentList = fragmentList == null ? new ArrayList<Fragment>() : fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    /** A new list brings new fragments: each is its own item, so none is taken for another. */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragmentList.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // Fragments no longer in the list report POSITION_NONE, so notifyDataSetChanged removes
        // their pages.
        int index = fragmentList.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }
}
