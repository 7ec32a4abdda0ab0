package com.lanlevan.streaming.youtube.ui.adapter;

import android.support.v4.app.Fragment;

/**
 * One tab of the home pager: its title and its page.
 */
public class TabPagerItem {

    private final String title;
    private final Fragment fragment;

    public TabPagerItem(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
