/*
 * Asks the signed-in user to confirm their password on a panel pinned to the bottom of the screen
 * at three fifths of the window height. On submit, the MD5 hash of the typed text is compared with
 * the user's stored password; on a match the activity returns RESULT_OK with its launching intent
 * and closes, otherwise it shows a toast and stays open. The close button finishes without setting
 * a result.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.utils.MD5Util;
import com.melroro.miyan.utils.ToastUtils;

public class SurePwdActivity extends BaseActivity {
    @InjectView(R.id.iv_close)
    ImageView ivClose;
    @InjectView(R.id.tv_submit)
    TextView tvSubmit;
    @InjectView(R.id.photo_layout)
    RelativeLayout photoLayout;
    @InjectView(R.id.et_pwd)
    EditText etPwd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_pwd);
        ButterKnife.inject(this);
        initData();
    }

    private void initData() {
        // Integer division comes first: a height of 1920 gives 1920 / 5 = 384, then × 3 = 1152 px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, windowHeight / 5 * 3);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        photoLayout.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.tv_submit, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                if(MD5Util.md5(etPwd.getText().toString()).equals(MyApplication.userData.getPassword())){
                    // The caller gets back the same intent that started this screen, along with
                    // any extras it carried.
                    setResult(RESULT_OK, getIntent());
                    finish();
                }else{
                    ToastUtils.show("密码输入有误！请重新输入");
                }
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }
}
