/*
 * Shows the signed-in user's profile (photo, nickname, sex, phone and doctor) from the shared
 * MyApplication.userData and opens sub-screens to edit each item. Name and photo choices come back
 * through onActivityResult. The photo path then continues asynchronously, with the upload and the
 * profile update reporting through EventBus to helloEventBus. mHeadUrl carries the new picture's
 * address from the start of the upload until the SUCCESS event stores it. The subscriber is
 * registered only between onResume and onPause, so events posted while the screen is paused are
 * not delivered here.
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.melroro.miyan.ui.widget.CircleImageView;
import com.melroro.miyan.utils.MyImageLoader;
import com.melroro.miyan.utils.PhotoUtils;
import com.melroro.miyan.utils.PreferencesUtils;
import com.melroro.miyan.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoEditActivity extends BaseActivity {

    private static final String TAG = "UserInfoEditActivity";
    
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.civ_user_pic)
    CircleImageView civUserPic;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.rl_name)
    RelativeLayout rlName;
    @InjectView(R.id.tv_sex)
    TextView tvSex;
    @InjectView(R.id.tv_phone)
    TextView tv_phone;
    @InjectView(R.id.rl_sex)
    RelativeLayout rlSex;
    @InjectView(R.id.rl_pic)
    RelativeLayout rlPic;
    @InjectView(R.id.rl_address)
    RelativeLayout rlAddress;
    @InjectView(R.id.tv_doc)
    TextView tvDoc;
    @InjectView(R.id.rl_doc)
    RelativeLayout rlDoc;
    
    private MyImageLoader myImageLoader;
    
    /**
     * Set when an upload starts and read by both the UPLOADSUCCESS and SUCCESS events. It holds
     * only the most recent upload's address.
     */
    private String mHeadUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks the views up in it. Both
        // the loader and the injected views must exist before initData uses them.
        setContentView(R.layout.activity_userinfo_edit);
        myImageLoader = new MyImageLoader(R.drawable.default_head);
        ButterKnife.inject(this);
        initData();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        //注册事件
        EventBus.getDefault().register(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //取消事件
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        tvTitle.setText("账户管理");
        myImageLoader.displayImage(MyApplication.userData.getHeaderImg(), civUserPic);
        tvName.setText(MyApplication.userData.getNickname());
        // Only a value of 1 shows male. Any other value, such as 0 or 2, shows female.
        if (MyApplication.userData.getSex() == 1) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }
        tvDoc.setText(MyApplication.userData.getMyDoctorName());
        Log.d("LD","账户管理:"+MyApplication.userData.getPhone()+"===="+MyApplication.getIphone());
        // The phone label comes from MyApplication.getIphone, not from userData.getPhone. The log
        // line above prints both values side by side.
        tv_phone.setText(MyApplication.getIphone());

    }

    @OnClick({R.id.rl_name, R.id.rl_pic, R.id.rl_sex, R.id.rl_address, R.id.rl_doc})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_pic:
                intent.setClass(this, SelectPhotoActivity.class);
                intent.putExtra("isHeadImg", false);
                intent.putExtra("isNight", true);
                // The picker is asked for multi-select with a limit of 1 and nothing chosen yet,
                // so at most one image comes back under REQUEST_IMAGE.
                intent.putExtra("isMulitSeleted", true);
                intent.putExtra("maxSize", 1);
                intent.putExtra("nowSize", 0);
                startActivityForResult(intent, Constants.REQUEST_IMAGE);
                break;
            case R.id.rl_name:
                intent.setClass(UserInfoEditActivity.this, UserEditActivity.class);
                intent.putExtra("type", Constants.EditType.NICKNAME.toString());
                // The current label is passed so the edit screen starts from the nickname shown
                // here. Its reply arrives under RESULT_NICKNAME_CODE.
                intent.putExtra("data", tvName.getText().toString());
                startActivityForResult(intent, Constants.RESULT_NICKNAME_CODE);
                break;
            case R.id.rl_sex:
                intent.setClass(UserInfoEditActivity.this, SelectSexActivity.class);
                intent.putExtra("sex", MyApplication.userData.getSex());
                startActivityForResult(intent, Constants.RESULT_SEX_CODE);
                break;
            case R.id.rl_address:
                intent.setClass(this, AddressListActivity.class);
                intent.putExtra("isEdit",true);
                startActivity(intent);
                break;
            case R.id.rl_doc:
                // If the doctor id is null or empty, the tap does nothing.
                if(MyApplication.userData.getMyDoctorId() != null && !MyApplication.userData.getMyDoctorId().equals("")){
                    intent.setClass(UserInfoEditActivity.this, CusMyDocActivity.class);
                    startActivity(intent);
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){

        // Each case checks only for a non-null Intent and ignores resultCode, so any returned data
        // is handled the same way whatever the result code.
        switch (requestCode) {
            // picked photo
            case Constants.REQUEST_IMAGE:
                if (data != null) {
                    PhotoUtils.getPhoto(data, this);
                }
                break;
            // cropped photo, upload it
            case Constants.RESULT_PHOTO_REQUEST_CODE:
                if (data != null) {
                    // The public address is fixed from the generated file name before
                    // PhotoUtils.getImageToView runs. The progress dialog stays up until
                    // helloEventBus dismisses it on the next event.
                    String newName = PhotoUtils.getUploadPhotoName();
                    mHeadUrl = "http://media-bucket.example/" + newName;
                    showProgressDialog();
                    PhotoUtils.getImageToView(this, newName);
                }
                break;
            case Constants.RESULT_NICKNAME_CODE:
                if (data != null) {
                    String name = data.getExtras().getString("result");
                    tvName.setText(name);
                    MyApplication.userData.setNickname(name);
                    PreferencesUtils.saveUserInfoPreference(MyApplication.userData);
                }
                break;
            case Constants.RESULT_SEX_CODE:
                if (data != null) {
                    // Only the label is changed here. userData and the saved preferences are not
                    // updated in this branch.
                    tvSex.setText(data.getExtras().getString("result"));
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }
    
    /**
     * Runs on the main thread, so it can touch views. Every event first closes the progress
     * dialog. getMsg must hold a Constants.EventReturnType, because any other type throws
     * ClassCastException at the cast, and values not listed are ignored. UPLOADSUCCESS sends only
     * the new header address to the server through CommonHttp.uptUserInfo. SUCCESS shows the image
     * and saves the address into userData and the preferences.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(ObjectEvent commonEvent) {
        dismissProgressDialog();
        switch ((Constants.EventReturnType)commonEvent.getMsg()) {
            case SUCCESS:
                myImageLoader.displayImage(mHeadUrl, civUserPic);
                MyApplication.userData.setHeaderImg(mHeadUrl);
                PreferencesUtils.saveUserInfoPreference(MyApplication.userData);
                break;
            case UPLOADSUCCESS:
                UserParams userData = new UserParams();
                userData.setHeaderImg(mHeadUrl);
                CommonHttp.uptUserInfo(userData);
                break;
            case UPLOADFAIL:
                ToastUtils.show("图片上传失败");
                break;
            case ERROR:
                ToastUtils.show("修改失败");
                break;

        }
    }

}
