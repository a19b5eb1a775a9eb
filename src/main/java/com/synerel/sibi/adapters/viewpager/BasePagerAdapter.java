/*
 * Groups pager adapters; FragmentAdapter maps each page position to the fragment at that index of
 * a given list, and the page count equals that list's size.
 */
package com.synerel.sibi.adapters.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** Pager adapters. */
public class BasePagerAdapter {

    /** One fragment a page, titled from the list of titles when there is one. */
    public static class FragmentAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;
        private final List<String> titles;

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A null titles list leaves every page untitled; a non-null one must be at least as
            // long as the fragments list, or get throws.
            return titles == null ? null : titles.get(position);
        }
    }
}
