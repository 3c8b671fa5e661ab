/*
 * Horizontally scrollable tab row tied to a ViewPager: tabs are children of one inner
 * LinearLayout, supplied by a TabViewFactory, and tapping a tab switches pages. The pager's
 * callbacks update currentPosition and currentPositionOffset, which onDraw uses to slide an
 * underline block between neighbouring tabs, while page selection also marks the tab selected and
 * scrolls it toward the centre. Each callback is then forwarded to an optional external listener.
 * setViewPager and setTabViewFactory work in either order because both end in initTabs, but the
 * factory receives the pager's current item only if the pager was set first.
 */
package com.melroro.miyan.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 与 ViewPager 联动的标签栏：标签由 TabViewFactory 生成，点击标签切换页面，
 * 当前标签处于选中状态，下方的滑块随页面滑动
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Sole child of the scroll view; all tabs live here.
     */
    private LinearLayout tabsLayout;
    private ViewPager viewPager;
    /**
     * External listener that receives each pager event after this strip has handled it.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private Paint slidingBlockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint bottomLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int slidingBlockHeight;
    private int bottomLineHeight;
    /** 滑块宽度占标签宽度的百分比 */
    private int slidingBlockPercent = 100;
    /** 标签是否平分整行宽度 */
    private boolean allowWidthFull;
    /**
     * Page index and fraction, 0 to 1, toward the next page as reported by the pager; onDraw
     * interpolates between this tab and the next.
     */
    private int currentPosition;
    private float currentPositionOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the tab row to the visible width when the tabs are narrower,
        // which weighted full-width tabs rely on.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; enabling it lets the sliding block and bottom line be
        // drawn.
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        slidingBlockHeight = (int) (2 * density + 0.5f);
        bottomLineHeight = (int) (density + 0.5f);
        slidingBlockPaint.setColor(0xFF333333);
        // Fully transparent, so onDraw skips the bottom line until setBottomLineColor gives it
        // some alpha.
        bottomLinePaint.setColor(0x00000000);
        tabsLayout = new LinearLayout(context);
        tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabViewFactory(TabViewFactory tabViewFactory) {
        tabsLayout.removeAllViews();
        if (tabViewFactory != null) {
            // 0 is passed when no pager is set yet.
            tabViewFactory.addTabs(tabsLayout, viewPager != null ? viewPager.getCurrentItem() : 0);
        }
        initTabs();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageChangeListener);
        currentPosition = viewPager.getCurrentItem();
        currentPositionOffset = 0;
        // Marks the tab at the pager's current item as selected and reapplies the layout params.
        initTabs();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public void setAllowWidthFull(boolean allowWidthFull) {
        this.allowWidthFull = allowWidthFull;
        initTabs();
    }

    public void setSlidingBlockPercent(int slidingBlockPercent) {
        this.slidingBlockPercent = slidingBlockPercent;
        invalidate();
    }

    public void setSlidingBlockColor(int color) {
        slidingBlockPaint.setColor(color);
        invalidate();
    }

    public void setBottomLineColor(int color) {
        bottomLinePaint.setColor(color);
        invalidate();
    }

    private void initTabs() {
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            final int position = i;
            View tab = tabsLayout.getChildAt(i);
            // Weight 1 with zero width splits the row equally; otherwise each tab takes its
            // content width.
            if (allowWidthFull) {
                tab.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            } else {
                tab.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at click time, so tabs wired before a pager was set start
                    // working once one is.
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
        }
        selectTab(currentPosition);
        requestLayout();
        invalidate();
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            // Selected state lets tab views style the current tab through state-based drawables or
            // colours.
            tabsLayout.getChildAt(i).setSelected(i == position);
        }
    }

    /** 让当前标签保持在可见范围内 */
    private void scrollToTab(int position, float offset) {
        View tab = tabsLayout.getChildAt(position);
        if (tab != null) {
            int x = tab.getLeft() + (int) (tab.getWidth() * offset);
            // Scrolls so the tab's centre sits at the strip's centre; HorizontalScrollView clamps
            // the target at both ends.
            smoothScrollTo(x - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        // Drawn across the full tab row width, not just the visible part, so it scrolls with the
        // tabs.
        if (bottomLinePaint.getAlpha() > 0) {
            canvas.drawRect(0, height - bottomLineHeight, tabsLayout.getWidth(), height, bottomLinePaint);
        }
        View tab = tabsLayout.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View nextTab = tabsLayout.getChildAt(currentPosition + 1);
        // Example: tab 0 spans 0 to 100, tab 1 spans 100 to 220 and the offset is 0.5, so the
        // block spans 50 to 160 before the inset.
        if (nextTab != null && currentPositionOffset > 0) {
            left += (nextTab.getLeft() - left) * currentPositionOffset;
            right += (nextTab.getRight() - right) * currentPositionOffset;
        }
        // The inset takes half of the unused percentage from each side: at 50 percent the example
        // above loses 27.5 per side and spans 77.5 to 132.5; at 100 the block covers the whole
        // tab.
        float inset = (right - left) * (100 - slidingBlockPercent) / 200f;
        canvas.drawRect(left + inset, height - slidingBlockHeight, right - inset, height, slidingBlockPaint);
    }

    /**
     * Initialised before the constructor body runs, so setViewPager always has a listener to
     * register.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // During a drag, position is the page at the left and the offset is how far the next
            // page has come in.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            invalidate();
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
            currentPosition = position;
            currentPositionOffset = 0;
            invalidate();
            // Offset 0 centres the selected tab itself.
            scrollToTab(position, 0);
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling settles, the block snaps to the pager's current item with no offset.
            if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
                currentPosition = viewPager.getCurrentItem();
                currentPositionOffset = 0;
                invalidate();
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    /** 生成标签：把每个标签 View 加到 parent 中 */
    public interface TabViewFactory {
        /**
         * currentItemPosition lets the factory build the initially selected tab; initTabs sets the
         * selection state again afterwards.
         */
        void addTabs(ViewGroup parent, int currentItemPosition);
    }
}
