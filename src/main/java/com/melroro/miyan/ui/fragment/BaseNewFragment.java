/*
 * Gates the visibility callbacks on isPrepared, which is set in onActivityCreated, so neither
 * callback runs before the activity is created. Signals from setUserVisibleHint, onHiddenChanged
 * and onActivityCreated all pass through dispatchVisible.
 */
package com.melroro.miyan.ui.fragment;

/**
 * 懒加载的 Fragment：第一次对用户可见时调用 onFirstUserVisible，之后每次可见调用 onUserVisible
 */
public class BaseNewFragment extends BaseFragment {
    private boolean isFirstVisible = true;
    private boolean isPrepared;

    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        // Catches a hint that arrived while isPrepared was still false. For example, a ViewPager
        // sets the hint to true first, that call is ignored, and this check then fires
        // onFirstUserVisible.
        if (getUserVisibleHint()) {
            dispatchVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isPrepared) {
            dispatchVisible();
        }
    }

    /** 主页的标签页是显示、隐藏切换的：再次显示也算对用户可见 */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isPrepared) {
            dispatchVisible();
        }
    }

    private void dispatchVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    public void onFirstUserVisible() {
    }

    public void onUserVisible() {
    }
}
