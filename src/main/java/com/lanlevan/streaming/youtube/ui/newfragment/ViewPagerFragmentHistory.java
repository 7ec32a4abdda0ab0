/*
 * Shows three ranked lists as swipeable tabs beneath a toolbar, inside MainActivity. onCreate
 * builds the tab list once. onCreateView inflates the layout and connects the toolbar: the
 * navigation icon opens the activity's drawer, and the menu offers feedback and search.
 * onViewCreated then gives that same list to a ViewPagerAdapter and binds the TabLayout to the
 * pager. onResume resets the collapsing app bar each time the screen returns.
 */
package com.lanlevan.streaming.youtube.ui.newfragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.ShareCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.lanlevan.streaming.youtube.MainActivity;
import com.lanlevan.streaming.youtube.R;
import com.lanlevan.streaming.youtube.developer.Developer;
import com.lanlevan.streaming.youtube.ui.adapter.TabPagerItem;
import com.lanlevan.streaming.youtube.ui.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;

public class ViewPagerFragmentHistory extends Fragment {
    private Context mContext;
    private Toolbar toolbar;


    /**
     * Filled once per fragment instance in onCreate, before any view exists. The order of entries
     * is the left-to-right tab order, and the adapter in onViewCreated reads this same list.
     */
    private List<TabPagerItem> mTabs = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    private SmoothAppBarLayout smoothAppBarLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is not MainActivity. Several handlers
        // below also cast getActivity() the same way.
        mContext = (MainActivity) getActivity();

        createTabPagerItem();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Syncs the app bar to offset 0 so it is not left half-collapsed on return. The null check
        // covers a resume before onCreateView has found the layout.
        if (smoothAppBarLayout != null) {
            smoothAppBarLayout.syncOffset(0);
        }
    }

    /**
     * Adds exactly three pages: trending, top 100, then genres. Titles are upper-cased with the
     * device's default locale.
     */
    private void createTabPagerItem() {
        TopTrendingFragment topTrendingFragment = new TopTrendingFragment();
        mTabs.add(new TabPagerItem(getString(R.string.tab_trending).toUpperCase(), topTrendingFragment));

        Top100Fragment top100Fragment = new Top100Fragment();
        mTabs.add(new TabPagerItem(getString(R.string.top_other_title).toUpperCase(), top100Fragment));

        TopGenresFragment topGenresFragment = new TopGenresFragment();
        mTabs.add(new TabPagerItem(getString(R.string.top_channel_title).toUpperCase(), topGenresFragment));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_viewpager_tabpage, container, false);
        // Forces the root to fill its container whatever the inflated layout declares.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        toolbar = rootView.findViewById(R.id.toolbar);
        smoothAppBarLayout = rootView.findViewById(R.id.smooth_app_bar_layout);

        toolbar.setNavigationIcon(R.drawable.ic_menu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).eventMenuDrawer();
            }
        });

        initToolbarMenu(toolbar);

        // This must run after the toolbar is assigned, because setTitleActionbar does nothing
        // while the toolbar is null.
        setTitleActionbar(getActivity().getResources().getString(R.string.app_name));

        return rootView;
    }

    /**
     * The listener returns true for every item, so clicks on ids other than feedback and search
     * are also reported as handled.
     */
    protected void initToolbarMenu(Toolbar toolbar) {
        toolbar.inflateMenu(R.menu.top_right_home_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.action_send_feedback:
                        // The dialog cannot be cancelled by back or an outside tap, so only its
                        // two buttons close it.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(getString(R.string.send_feed_back));
                        builder.setMessage(getString(R.string.send_feed_back_suggest));
                        builder.setPositiveButton(getString(R.string.send_feed_back_now), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens a chooser for an email draft to the fixed feedback
                                // address. The message/rfc822 type marks it as an email, and the
                                // body carries the device details from Developer.deviceInfo.
                                ShareCompat.IntentBuilder.from(getActivity())
                                        .setType("message/rfc822")
                                        .addEmailTo("feedback@app.example")
                                        .setSubject(getString(R.string.send_feed_back_subject))
                                        .setText(Developer.deviceInfo(getContext()))
                                        .setChooserTitle(getString(R.string.send_feed_back_title))
                                        .startChooser();
                            }
                        });
                        // The empty listener is enough, because AlertDialog dismisses itself when
                        // any button is pressed.
                        builder.setNegativeButton(getString(R.string.rate_app_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.setCancelable(false);
                        builder.show();

                        break;

                    case R.id.action_search:
                        ((MainActivity) getActivity()).goToFragmentNewAnim(FragmentSearch.newInstance(), FragmentSearch.class.toString());
                        break;
                }
                return true;
            }
        });
    }


    /**
     * Can be called at any time; before onCreateView assigns the toolbar it does nothing.
     */
    public void setTitleActionbar(String text) {
        if (toolbar != null)
            toolbar.setTitle(text);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewPager mViewPager = view.findViewById(R.id.viewPager);
        // With three tabs, a limit of 3 keeps every page alive once created, so swiping never
        // destroys or reloads a neighbouring tab.
        mViewPager.setOffscreenPageLimit(3);
        // Uses the child fragment manager because the tab fragments are nested inside this one and
        // should follow its lifecycle.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), mTabs);
        mViewPager.setAdapter(viewPagerAdapter);

        TabLayout mSlidingTabLayout = view.findViewById(R.id.tabLayout);
        // setElevation exists only from API 21, so older devices keep the default flat tab strip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSlidingTabLayout.setElevation(15.0f);
        }
        // Creates one tab per adapter page and keeps tab selection and pager swipes in step.
        mSlidingTabLayout.setupWithViewPager(mViewPager);
    }
}
