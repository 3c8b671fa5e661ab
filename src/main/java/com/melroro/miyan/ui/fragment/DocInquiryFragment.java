/*
 * Shows a conversation list inside its own layout and sets up the host activity's title bar. After
 * the view is created, init finds the title-bar views in the activity, sets the title, hides the
 * back button, search text and right text, and shows the title. initUI then places a new
 * DocConversationListFragment into the fragment_cont container, and refreshFragment lets callers
 * refresh that child once it exists.
 */
package com.melroro.miyan.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.DocConversationListFragment;

public class DocInquiryFragment extends BaseNewFragment  {

    TextView tv_search_info;
    TextView tv_right_text;
    TextView tv_title;
    ImageView iv_right_image;
    ImageView iv_back;

    DocConversationListFragment conversationListFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onInitView(
            LayoutInflater inflater,
            ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_inquiry,
                container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * Views are looked up in the activity rather than in this fragment's view, so the activity
     * layout must contain these ids or the calls below fail on a null reference.
     */
    void init() {
        tv_search_info = (TextView) getActivity().findViewById(R.id.tv_search_info);
        tv_right_text = (TextView) getActivity().findViewById(R.id.tv_right_text);
        tv_title = (TextView) getActivity().findViewById(R.id.tv_title);
        iv_back = (ImageView) getActivity().findViewById(R.id.iv_back);
        iv_right_image = (ImageView) getActivity().findViewById(R.id.iv_right_image);
        tv_title.setText("在线咨询");
        iv_back.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        tv_search_info.setVisibility(View.GONE);
        tv_right_text.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initUI();
    }

    public void initUI() {
        conversationListFragment = new DocConversationListFragment();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace discards any earlier list in fragment_cont, so each recreated view gets a new
        // child list.
        fragmentTransaction.replace(R.id.fragment_cont, conversationListFragment).commit();
    }

    /**
     * While the child list is still null, only a warning is logged and nothing is refreshed.
     */
    public void refreshFragment() {
        if (conversationListFragment != null) {
            conversationListFragment.refresh();
        } else {
            Log.w("LD", "DocInquiryFragment 69 无法刷新聊天界面");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

}
