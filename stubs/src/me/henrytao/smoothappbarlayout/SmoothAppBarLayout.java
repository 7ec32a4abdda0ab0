// Stand-in for henrytao smooth-app-bar-layout: an AppBarLayout moved by the scroll offset of the
// current page of the ViewPager beside it.
package me.henrytao.smoothappbarlayout;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import me.henrytao.smoothappbarlayout.base.ObservableFragment;

/** An app bar that slides up as its scroll target scrolls. */
public class SmoothAppBarLayout extends AppBarLayout {
    private ViewPager pager;
    private ObservableFragment page;
    private RecyclerView target;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            sync();
        }
    };

    public SmoothAppBarLayout(Context context) {
        super(context);
    }

    public SmoothAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves the bar up by offset, clamped to [0, height]. */
    public void syncOffset(int offset) {
        setTranslationY(-Math.max(0, Math.min(offset, getHeight())));
    }

    /** Finds the pager beside the bar, once its pages are laid out, and follows its current page. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; pager == null && i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof ViewPager) {
                pager = (ViewPager) parent.getChildAt(i);
                pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        follow();
                    }
                });
            }
        }
        if (pager != null && target == null) {
            follow();
        }
    }

    /** Listens to the scroll target of the pager's current page and takes its offset. */
    private void follow() {
        if (target != null) {
            target.removeOnScrollListener(scrollListener);
            target = null;
        }
        Object item = pager.getAdapter() instanceof FragmentPagerAdapter
                ? ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) : null;
        page = item instanceof ObservableFragment ? (ObservableFragment) item : null;
        if (page != null && page.getScrollTarget() instanceof RecyclerView) {
            target = (RecyclerView) page.getScrollTarget();
            target.addOnScrollListener(scrollListener);
            sync();
        }
    }

    private void sync() {
        page.onOffsetChanged(this, target, target.computeVerticalScrollOffset());
    }
}
