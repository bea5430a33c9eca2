/*
 * Shows a horizontally scrolling row of tabs tied to a ViewPager and draws a coloured line under
 * the current tab. setViewPager fills the inner TabStrip with one view per adapter page and
 * registers a PageListener. From then on, page scrolls feed the strip's selected position and
 * offset, which onDraw uses to place the line, while this view scrolls to keep that tab in sight.
 * Tab clicks go the other way and set the pager's current item. The options from
 * setDistributeEvenly and setCustomTabView are read only while tabs are built.
 */
package alvedex.com.travelstore.Tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import alvedex.com.travelstore.R;

/**
 * A strip of tabs, one per page of a ViewPager, with a line under the selected tab. Tapping a tab
 * shows its page, and paging moves the line. Each tab shows the adapter's page title.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the colour of the line under the tab at a position.
     */
    public interface TabColorizer {
        /**
         * Called on every draw of the strip with the selected position.
         */
        int getIndicatorColor(int position);
    }

    /**
     * This is the scroll view's only child; it holds the tab views and draws the line.
     */
    private final TabStrip mTabStrip;
    private ViewPager mViewPager;
    private boolean mDistributeEvenly;
    /**
     * Zero means no custom layout, so populateTabStrip builds a plain padded TextView per tab.
     */
    private int mTabViewLayoutId;
    private int mTabViewTextViewId;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to at least this view's width, which lets evenly
        // distributed tabs fill it when their content is narrower.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * When true, the tabs share the strip's width equally. Call before setViewPager.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
    }

    /**
     * Each tab is inflated from layoutResId and its title goes into the TextView textViewId. The
     * view numberViewId is left as the layout has it, since nothing sets a number. Call before
     * setViewPager.
     */
    public void setCustomTabView(int layoutResId, int textViewId, int numberViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    /**
     * The line under the selected tab takes its colour from the colorizer. This replaces any
     * colours given to setSelectedIndicatorColors before.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        mTabStrip.setTabColorizer(tabColorizer);
    }

    /**
     * The line under the selected tab uses these colours, in turn by position. This replaces any
     * colorizer given before.
     */
    public void setSelectedIndicatorColors(final int... colors) {
        mTabStrip.setTabColorizer(new TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Colours cycle by position: with two colours, position 3 uses colors[3 % 2] =
                // colors[1]. At least one colour must be given, or the modulo divides by zero.
                return colors[position % colors.length];
            }
        });
    }

    /**
     * Builds one tab per page of the pager's adapter and follows the pager from then on.
     */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs are removed first, so a second call rebuilds the tabs rather than appending to
        // them.
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        // A null pager leaves the strip empty and unlinked.
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new PageListener());
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = mViewPager.getAdapter();
        // With no adapter there are no tabs, and the strip stays empty until setViewPager runs
        // again.
        if (adapter == null) {
            return;
        }

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView tabTitleView;

            if (mTabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
                // If the custom layout lacks textViewId, tabTitleView is null and the tab shows no
                // title.
                tabTitleView = tabView.findViewById(mTabViewTextViewId);
            } else {
                tabTitleView = new TextView(getContext());
                // Padding is in raw pixels, not dp.
                tabTitleView.setPadding(24, 24, 24, 24);
                tabView = tabTitleView;
            }

            if (tabTitleView != null) {
                tabTitleView.setText(adapter.getPageTitle(i));
            }

            // Evenly: width 0 with weight 1, so each of n tabs gets 1/n of the strip. Otherwise
            // each tab is as wide as its content.
            LinearLayout.LayoutParams lp = mDistributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            // A final copy gives each click listener its own index rather than the loop variable.
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Marks the starting page's tab as selected; onPageSelected does the same on later
            // page changes.
            tabView.setSelected(i == mViewPager.getCurrentItem());
            mTabStrip.addView(tabView, lp);
        }

        // Places the line under the current page with no drag offset. The draw this schedules
        // comes after the new tabs are laid out.
        mTabStrip.onPageScrolled(mViewPager.getCurrentItem(), 0f);
    }

    private void scrollToTab(int position, float offset) {
        View tab = mTabStrip.getChildAt(position);
        if (tab != null) {
            // Puts the tab's left edge, moved on by the drag fraction of its width, at the left of
            // the view. For a tab at 200 px that is 100 px wide, offset 0.5 scrolls to 250.
            // HorizontalScrollView clamps this to the scrollable range.
            scrollTo(tab.getLeft() + (int) (offset * tab.getWidth()), 0);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // During a drag, position is the page at the left of the viewport and positionOffset
            // is the fraction, from 0 to under 1, towards the next page.
            mTabStrip.onPageScrolled(position, positionOffset);
            scrollToTab(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            // Every other tab's selected state is cleared, so only one tab is selected.
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                mTabStrip.getChildAt(i).setSelected(i == position);
            }
            // Snaps the line and the scroll to the new tab with no offset.
            mTabStrip.onPageScrolled(position, 0f);
            scrollToTab(position, 0f);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * The row of tab views, which draws the line under the selected tab. While a page is being
     * dragged the line sits between the two tabs, in proportion to the drag.
     */
    private static class TabStrip extends LinearLayout {
        private final Paint mIndicatorPaint = new Paint();
        private final int mIndicatorThickness;
        private TabColorizer mTabColorizer;
        private int mSelectedPosition;
        private float mSelectionOffset;

        TabStrip(Context context) {
            super(context);
            // A ViewGroup skips onDraw by default; this makes the strip draw its line.
            setWillNotDraw(false);
            mIndicatorThickness = context.getResources().getDimensionPixelSize(R.dimen.tab_indicator_thickness);
        }

        void setTabColorizer(TabColorizer tabColorizer) {
            mTabColorizer = tabColorizer;
            invalidate();
        }

        void onPageScrolled(int position, float positionOffset) {
            mSelectedPosition = position;
            mSelectionOffset = positionOffset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View selectedTab = getChildAt(mSelectedPosition);
            if (selectedTab == null || mTabColorizer == null) {
                return;
            }

            int left = selectedTab.getLeft();
            int right = selectedTab.getRight();
            View nextTab = getChildAt(mSelectedPosition + 1);
            // Both edges move towards the next tab. Example: a selected tab spanning 0–100, a next
            // tab spanning 100–250 and offset 0.4 give left 40 and right 160. The last tab has no
            // next tab, so its line stays put.
            if (mSelectionOffset > 0f && nextTab != null) {
                left = (int) (left + mSelectionOffset * (nextTab.getLeft() - left));
                right = (int) (right + mSelectionOffset * (nextTab.getRight() - right));
            }

            // The colour follows mSelectedPosition alone, so it switches at once rather than
            // blending during a drag.
            mIndicatorPaint.setColor(mTabColorizer.getIndicatorColor(mSelectedPosition));
            // The line fills the bottom mIndicatorThickness pixels of the strip.
            canvas.drawRect(left, getHeight() - mIndicatorThickness, right, getHeight(), mIndicatorPaint);
        }
    }
}
