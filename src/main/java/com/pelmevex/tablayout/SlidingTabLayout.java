/*
 * Horizontally scrolling tab strip tied to a ViewPager. Binding a pager registers this view as its
 * page listener and builds one TextView per page from the adapter's titles. Clicking a tab changes
 * the pager's page, and the pager's scroll and selection callbacks update mCurrentTab and
 * mCurrentOffset. onDraw reads those two fields to slide the indicator bar, while the selected tab
 * gets the select colour and is scrolled to the middle.
 */
package com.pelmevex.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 与 ViewPager 联动的横向标签栏: 标签文字取自 adapter 的 getPageTitle, 点击标签切换页面,
 * 选中标签用选中色并在下方画指示条。
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    private ViewPager mViewPager;
    private int mTextSelectColor = 0xFFFFFFFF;
    private int mTextUnselectColor = 0xAAFFFFFF;
    private int mTabWidth;
    private int mCurrentTab;
    private float mCurrentOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab row to at least the view's width, so a few narrow tabs
        // can be centred instead of bunched at the left.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A scroll view skips onDraw by default; this turns it on so the indicator is drawn.
        setWillNotDraw(false);
        mIndicatorPaint.setColor(0xFFFFFFFF);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        mTextUnselectColor = color;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    /**
     * 每个标签的宽度(像素); 0 为按文字宽度。
     */
    public void setTabWidthpx(int tabWidth) {
        mTabWidth = tabWidth;
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Removing first keeps the listener registered only once when the same pager is bound
        // again.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * 用 fragments 给 ViewPager 建 adapter(页数 = fragments 数, 第 i 页标题为 titles[i]), 再绑定标签栏。
     */
    public void setViewPager(ViewPager viewPager, final String[] titles, FragmentActivity activity,
                             final ArrayList<Fragment> fragments) {
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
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
                return titles[position];
            }
        });
        setViewPager(viewPager);
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        // Without a pager or adapter the strip is left empty, which also covers setters called
        // before binding.
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        // 10dp of side padding in pixels, e.g. 30 at density 3.0; onDraw subtracts this padding so
        // the indicator spans only the text area.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    mTabWidth > 0 ? mTabWidth : LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Starts from the pager's current page so the right tab is coloured and underlined before
        // any swipe.
        mCurrentTab = mViewPager.getCurrentItem();
        mCurrentOffset = 0;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentTab = position;
        mCurrentOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabStyles();
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Puts the tab's centre at the strip's centre: a tab at left 300 with width 100 in a
            // 400-wide strip gives 300 - 150 = 150, so the tab shows from 150 to 250. The scroll
            // view clamps values past either end.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft() + tab.getPaddingLeft();
        float right = tab.getRight() - tab.getPaddingRight();
        View next = mTabsContainer.getChildAt(mCurrentTab + 1);
        // Interpolates each edge toward the next tab's text edge: with text from 10 to 90, the
        // next tab's from 110 to 210 and offset 0.5, the bar runs from 60 to 150.
        if (next != null && mCurrentOffset > 0) {
            left += mCurrentOffset * (next.getLeft() + next.getPaddingLeft() - left);
            right += mCurrentOffset * (next.getRight() - next.getPaddingRight() - right);
        }
        float height = 2 * getResources().getDisplayMetrics().density;
        // Tab coordinates are relative to the container, so the container's left is added; the bar
        // is 2dp tall along the bottom edge.
        canvas.drawRect(left + mTabsContainer.getLeft(), getHeight() - height, right + mTabsContainer.getLeft(), getHeight(), mIndicatorPaint);
    }
}
