/*
 * Lets the user pick male or female in a bottom-aligned panel and saves the pick to the server and
 * locally. onCreate injects the views, registers on the EventBus and reads the incoming "sex"
 * code. initData then sizes the panel and shows the matching check icon. A row tap sends an update
 * only when the pick differs from the stored user data. On the SUCCESS event the screen stores
 * mSex, returns mSexTxt under "result" and finishes.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.Constants;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CommonHttp;
import com.melroro.miyan.ui.event.ObjectEvent;
import com.melroro.miyan.ui.model.UserParams;
import com.melroro.miyan.utils.PreferencesUtils;
import com.melroro.miyan.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectSexActivity extends BaseActivity {


    @InjectView(R.id.iv_male)
    ImageView ivMale;
    @InjectView(R.id.tv_male)
    TextView tvMale;
    @InjectView(R.id.ll_male)
    LinearLayout llMale;
    @InjectView(R.id.iv_female)
    ImageView ivFemale;
    @InjectView(R.id.tv_female)
    TextView tvFemale;
    @InjectView(R.id.ll_female)
    LinearLayout llFemale;
    @InjectView(R.id.tv_submit)
    TextView tvSubmit;
    @InjectView(R.id.photo_layout)
    LinearLayout photoLayout;
    /**
     * Sex code, 1 for male or 2 for female; it is read from the intent and replaced by each row
     * tap that sends a request.
     */
    private int mSex;
    private String mSexTxt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_sex);
        ButterKnife.inject(this);
        // This registration is paired with the unregister in onDestroy, so update replies reach
        // helloEventBus only while this screen exists.
        EventBus.getDefault().register(this);
        mSex = getIntent().getExtras().getInt("sex");
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, windowHeight / 5 * 3);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        photoLayout.setLayoutParams(layoutParams);
        // Any other code leaves both icons as laid out and mSexTxt null.
        if (mSex==1) {
            mSexTxt="男";
            ivMale.setVisibility(View.VISIBLE);
            ivFemale.setVisibility(View.INVISIBLE);
        } else if (mSex==2){
            mSexTxt="女";
            ivMale.setVisibility(View.INVISIBLE);
            ivFemale.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_submit, R.id.ll_male, R.id.ll_female})
    public void onClick(View view) {
        UserParams userData = new UserParams();
        switch (view.getId()) {
            case R.id.tv_submit:
                finish();
                break;
            // mSexTxt changes on every row tap, even when the check below sends no request.
            case R.id.ll_male:
                mSexTxt = "男";
                userData.setSex("1");
                break;
            case R.id.ll_female:
                mSexTxt = "女";
                userData.setSex("2");
                break;
        }

        // Only send an update when the chosen sex differs from the saved one
        if (view.getId()!=R.id.tv_submit&&!(MyApplication.userData.getSex()+"").equals(userData.getSex())) {
            // The check above compares the stored int as text, so 1 is compared with "1". mSex is
            // set before the request so that the SUCCESS handler saves the new code.
            mSex = Integer.parseInt(userData.getSex());
            CommonHttp.uptUserInfo(userData);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(ObjectEvent commonEvent) {
        dismissProgressDialog();
        // Only SUCCESS is handled; any other return type just dismisses the dialog and leaves the
        // screen open.
        switch ((Constants.EventReturnType) commonEvent.getMsg()) {
            case SUCCESS:
                ToastUtils.show("修改成功！");
                MyApplication.userData.setSex(mSex);
                PreferencesUtils.saveUserInfoPreference(MyApplication.userData);
                // The caller receives the display label under "result", not the numeric code.
                getIntent().putExtra("result", mSexTxt);
                setResult(RESULT_OK, getIntent());
                hideKeyboard();
                finish();
                break;
        }
    }
}
