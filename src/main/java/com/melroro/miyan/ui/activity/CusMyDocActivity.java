/*
 * Shows the signed-in user's private doctor and opens a chat with them. onCreate requests the
 * profile of the doctor id stored in MyApplication.userData. The reply fills the head picture and
 * a detail line, while the name comes from the stored user data. Tapping the doctor row starts
 * ChatActivity with chat type 1 and the same doctor id.
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.ChatActivity;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.UserData;
import com.melroro.miyan.ui.widget.CircleImageView;
import com.melroro.miyan.utils.MyImageLoader;

import retrofit2.Call;

public class CusMyDocActivity extends BaseActivity {

    private static final String TAG = "CusMyDocActivity";
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.civ_head_pic)
    CircleImageView civHeadPic;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_detail)
    TextView tvDetail;
    private MyImageLoader myImageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cus_activity_my_doc);
        ButterKnife.inject(this);
        myImageLoader=new MyImageLoader(R.drawable.default_head);
        tvTitle.setText("我的私人医生");
        getUserInfo();
    }

    /**
     * Receives the doctor's profile from the request callback, not the signed-in user's.
     */
    protected void initData(UserData userData) {
        myImageLoader.displayImage(userData.getHeaderImg(),civHeadPic);
        tvName.setText(MyApplication.userData.getMyDoctorName());
        // Joins hospital, department and job name with single spaces, as in "H D J". String
        // concatenation prints any null part as "null".
        tvDetail.setText(userData.getHospital() +" " + userData.getDepartment() +" " + userData.getJobName());
    }

    private void getUserInfo() {
        showProgressDialog();
        Call<UserData> getUserInfoCall = RetrofitUtil.getAPIService().getUserInfo(MyApplication.userData.getMyDoctorId());
        getUserInfoCall.enqueue(new CustomerCallBack<UserData>() {
            @Override
            public void onResponseResult(UserData userData) {
                dismissProgressDialog();
                initData(userData);
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // On failure the views keep whatever the layout shows.
                dismissProgressDialog();
            }
        });
    }

    @OnClick(R.id.ll_doc)
    public void onClick() {
        // Passes chatType 1 and the doctor's id as userId to ChatActivity.
        Intent intent=new Intent();
        intent.setClass(this, ChatActivity.class);
        intent.putExtra("chatType", 1);
        intent.putExtra("userId",MyApplication.userData.getMyDoctorId());
        startActivity(intent);
    }
}
