/*
 * Shows the HTML from the "detail" argument in a WebView, after adding full-width styling to every
 * img tag. A missing detail loads an empty page.
 */
package com.melroro.miyan.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.melroro.miyan.R;

/**
 * 图文详情：参数 "detail" 中的 HTML，图片按宽度缩放
 */
public class FragmentShoopingInfo extends BaseFragment {

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.layout_good_info, container, false);
        // The replace below turns <img src="a.jpg"> into <img style="width:100%" src="a.jpg">.
        String detail = getArguments().getString("detail", "");
        ((WebView) view.findViewById(R.id.tv_content)).loadData(detail.replace("<img", "<img style=\"width:100%\""),
                "text/html; charset=UTF-8", null);
        return view;
    }
}
