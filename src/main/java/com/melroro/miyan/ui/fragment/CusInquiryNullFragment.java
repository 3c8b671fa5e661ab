/*
 * Inflates the fragmennull layout without attaching it to the container and runs ButterKnife
 * injection on it; the fragment keeps no state and adds no behavior.
 */
package com.melroro.miyan.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class CusInquiryNullFragment extends BaseFragment {

    @Override
    public View onInitView(
            LayoutInflater inflater,
            ViewGroup container) {
        View view = inflater.inflate(R.layout.fragmennull,
                container, false);
        ButterKnife.inject(this, view);
        return view;
    }

}
