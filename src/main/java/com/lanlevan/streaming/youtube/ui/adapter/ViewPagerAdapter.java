/*
 * Supplies a view pager with one page per tab item: the count is the list size, and each
 * position's fragment and title come from the item at that index, so list order is page order.
 */
package com.lanlevan.streaming.youtube.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over the tab items, in their order, titled by them.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so later changes to the caller's list change the pages.
     */
    private final List<TabPagerItem> tabs;

    public ViewPagerAdapter(FragmentManager fm, List<TabPagerItem> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }
}
