/*
 * Base class for the app's fragments that fixes how the view is built, shows a loading dialog and
 * reports page time. The final onCreateView records the class name, stores the screen size in
 * static fields and hands view building to onInitView, which subclasses override. The loading
 * dialog is created lazily and reused. onResume and onPause report to MobclickAgent, always under
 * one page name.
 */
package com.melroro.miyan.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melroro.miyan.ui.widget.LoadingDialog;
import com.melroro.miyan.utils.DenisyUtil;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {
    public LoadingDialog progressDialog;
    /**
     * Static, so every fragment shares one pair of values; each onCreateView overwrites them.
     */
    protected static int windowWidth;
    protected static int windowHeight;
    public String tagName;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        tagName = getClass().getName();
        // Element 0 of the decoded metrics is stored as the width and element 1 as the height.
        windowWidth = DenisyUtil.decodeDisplayMetrics(getActivity())[0];
        windowHeight = DenisyUtil.decodeDisplayMetrics(getActivity())[1];
        return onInitView(inflater, container);
    }

    /**
     * Subclasses override this to inflate their layout; the default returns no view.
     */
    public View onInitView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void setImmerseLayout(View view) {
    }

    void showProgressDialog() {
        // Cancelability is fixed when the dialog is first built, so whichever show method runs
        // first decides it for the fragment's later shows.
        if (progressDialog == null)
            progressDialog = new LoadingDialog(getActivity(), false);
        progressDialog.show();
    }

    void showProgressDialogCancleable() {
        if (progressDialog == null)
            progressDialog = new LoadingDialog(getActivity(), true);
        progressDialog.show();
    }

    void dismissProgressDialog() {
        // Does nothing once the fragment is detached or its activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public void LD(String msg) {
        Log.d("LD", msg);
    }

    public void LE(String msg) {
        Log.e("LD", msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        // Every subclass reports this same page name.
        MobclickAgent.onPageStart("MainScreen"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(getActivity()); //统计时长
        MobclickAgent.onPageEnd("MainScreen");
    }

    protected void startActivity(Class<?> cls) {
        this.startActivity(cls, null);
    }

    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void refresh() {
    }

    int w = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
    int h = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
}
