/*
 * Lets a doctor fill in and submit a certification form with two pictures, or view the form
 * already on record. When the user's auth status is not 0, onCreate locks the form and asks the
 * server for the saved record; that reply either keeps the form locked or reopens it for another
 * attempt. Taps reach onClick, which opens the time picker dialog, starts the photo picker, clears
 * a picture or starts validation. A picked photo comes back through onActivityResult, is uploaded,
 * and its URL is kept in TagIVZjys or TagIVGzp, which an upload failure event clears again. Once
 * the @NotEmpty fields and both picture tags are filled, onValidationSucceeded sends the form and
 * swaps in the success view.
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melroro.miyan.Constants;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.event.ObjectEvent;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.CertificationData;
import com.melroro.miyan.ui.weeks.CityPicker;
import com.melroro.miyan.ui.widget.MyDialog;
import com.melroro.miyan.utils.MyImageLoader;
import com.melroro.miyan.utils.UploadUtils;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class DocCertificationActivity extends BaseActivity implements Validator.ValidationListener {
    Validator validatro;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.layout_gone)
    LinearLayout layout_gone;
    @InjectView(R.id.finishlayout)
    ViewStub finishlayout;
    @InjectView(R.id.lliner)
    LinearLayout lliner;
    @NotEmpty(message = "请输入真实姓名")
    @InjectView(R.id.edV_money)
    EditText edname;
    @NotEmpty(message = "请输入医院")
    @InjectView(R.id.edV_tobangk)
    EditText edVTobangk;
    @NotEmpty(message = "请输入科室")
    @InjectView(R.id.edV_fromBank)
    EditText edVFromBank;
    @NotEmpty(message = "请输入职称")
    @InjectView(R.id.ed_bankNum)
    EditText edBankNum;
    @NotEmpty(message = "请输入自我介绍")
    @InjectView(R.id.ed_note)
    EditText edNote;
    @NotEmpty(message = "请选择在线问诊时间")
    @InjectView(R.id.ed_money)
    TextView edMoney;
    @InjectView(R.id.subimt)
    TextView subimt;
    @InjectView(R.id.IV_zjys)
    ImageView IVZjys;
    @InjectView(R.id.IV_gzp)
    ImageView IVGzp;
    @InjectView(R.id.IV_zjysDel)
    ImageView IV_zjysDel;
    @InjectView(R.id.IV_gzpDel)
    ImageView IV_gzpDel;
    /**
     * Last values read from the time picker dialog; only the first four entries are used.
     */
    String[] weeks;
    boolean PickSelect = false;//false-医师证，true-工作牌
    /**
     * URLs of the certificate picture (TagIVZjys) and the badge picture (TagIVGzp). A null or
     * empty value means there is no picture, which blocks submission.
     */
    String TagIVGzp, TagIVZjys;
    /**
     * Set only when the server record allows another attempt; a non-empty value sends the form
     * through againAuth instead of doctorAuth.
     */
    String doctorAuthId;
    MyImageLoader loader;
    CertificationData rese;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_hospital)
    TextView tvHospital;
    @InjectView(R.id.tv_department)
    TextView tvDepartment;
    @InjectView(R.id.tv_job)
    TextView tvJob;
    String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        // Injection needs the content view set first, since every binding looks up an id in it.
        ButterKnife.inject(this);
        // Registers for ObjectEvent posts so that upload failures reach uploadEventBus; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        loader = new MyImageLoader(R.drawable.pic_add_photo);
        tvTitle.setText("医生认证");
        validatro = new Validator(this);
        validatro.setValidationListener(this);
        // For any status other than 0 the form starts locked and the saved record is fetched.
        // getAuthStatusInfo unlocks the form only for a status that allows another attempt.
        if (MyApplication.userData.getDoctorAuthStatus() != 0) {
            edname.setEnabled(false);
            edVTobangk.setEnabled(false);
            edVFromBank.setEnabled(false);
            edBankNum.setEnabled(false);
            edNote.setEnabled(false);
            edMoney.setEnabled(false);
            subimt.setEnabled(false);
            IVZjys.setEnabled(false);
            IVGzp.setEnabled(false);
            getAuthStatusInfo();
        }
        // measure(0, 0) measures the label with an unspecified size, which gives its natural
        // width. The other three labels take that as their minimum width, so all four are at least
        // that wide.
        tvName.measure(0, 0);
        tvHospital.setMinWidth(tvName.getMeasuredWidth());
        tvDepartment.setMinWidth(tvName.getMeasuredWidth());
        tvJob.setMinWidth(tvName.getMeasuredWidth());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A failed upload (UploadUtils names its file) takes its picture off again, so the
     * application is not sent with a picture that the server doesn't have.
     */
    @Subscribe
    public void uploadEventBus(ObjectEvent commonEvent) {
        if (commonEvent.getMsg() == Constants.EventReturnType.UPLOADFAIL && commonEvent.getId() != null) {
            Toast.makeText(this, "图片上传失败", Toast.LENGTH_SHORT).show();
            // Each tag ends with the uploaded file name, so a suffix match finds which picture
            // failed. String.valueOf turns a null tag into the text null, so when no picture has
            // been chosen yet the match simply fails. Calling onClick with a delete view reuses
            // its clearing steps.
            if (String.valueOf(TagIVZjys).endsWith(commonEvent.getId())) onClick(IV_zjysDel);
            if (String.valueOf(TagIVGzp).endsWith(commonEvent.getId())) onClick(IV_gzpDel);
        }
    }

    void getAuthStatusInfo() {
        // The record arrives asynchronously, so the locked state set in onCreate lasts until this
        // reply comes in.
        Call<CertificationData> loginCall = RetrofitUtil.getAPIService().getDoctorAuthInfo();
        loginCall.enqueue(new CustomerCallBack<CertificationData>() {
            @Override
            public void onResponseResult(CertificationData res) {
                dismissProgressDialog();
                rese = res;
                edname.setText(res.getName());
                edVTobangk.setText(res.getHospital());
                edVFromBank.setText(res.getDepartment());
                edBankNum.setText(res.getJobName());
                edNote.setText(res.getDescirption());
                Log.d("LD", "认证详情：" + res.getCertificateImg() + "--" + res.getJobImg());
                loader.displayImage(res.getCertificateImg(), IVZjys);
                loader.displayImage(res.getJobImg(), IVGzp);
                state = res.getStatus();//1-认证中；2-已通过；其他-可重新认证
                if (res.getStatus().equals("1")) {
                    subimt.setText("认证中");
                } else if (res.getStatus().equals("2")) {
                    subimt.setText("已通过");
                } else {
                    // Any other status allows another attempt: the form is unlocked and the old
                    // picture URLs are kept as tags, so submitting without new pictures resends
                    // them. Meanwhile the image views show the add placeholder and the delete
                    // icons stay hidden.
                    subimt.setText("重新认证");
                    doctorAuthId = res.getId();//标识
                    edname.setEnabled(true);
                    edVTobangk.setEnabled(true);
                    edVFromBank.setEnabled(true);
                    edBankNum.setEnabled(true);
                    edNote.setEnabled(true);
                    edMoney.setEnabled(true);
                    subimt.setEnabled(true);
                    IVZjys.setEnabled(true);
                    IVZjys.setImageResource(R.drawable.pic_add_photo);
                    IVGzp.setEnabled(true);
                    IVGzp.setImageResource(R.drawable.pic_add_photo);
                    TagIVGzp = res.getJobImg();
                    TagIVZjys = res.getCertificateImg();
                    IV_gzpDel.setVisibility(View.INVISIBLE);
                    IV_zjysDel.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constants.REQUEST_IMAGE:
                if (data != null) {
                    // Only the first path is read, matching the maxSize of 1 passed to the picker.
                    // A cancelled picker returns null data, and then nothing changes.
                    ArrayList<String> imgs = data.getStringArrayListExtra("data");
                    File tempFile = new File(imgs.get(0));
                    Log.d("LD", "图片地址：" + tempFile.toString() + "====" + imgs.size());
                    // The part after the last '/', e.g. /sdcard/DCIM/a.jpg gives a.jpg, behind the
                    // user's id and the time, e.g. d2001_1714000000000_a.jpg. It is both the upload
                    // key and the tail of the stored URL, so two files with the same name from
                    // different users or picks map to different URLs.
                    String newName = MyApplication.userData.getId() + "_" + System.currentTimeMillis() + "_"
                            + tempFile.toString().substring(tempFile.toString().lastIndexOf("/") + 1, tempFile.toString().length());
                    UploadUtils uploadUtils=new UploadUtils();
                    // initOss is called on each new UploadUtils before startUpload, which is given
                    // newName as the key and the local path.
                    uploadUtils.initOss(this);
                    uploadUtils.startUpload(newName,tempFile.toString());
                    // The tag is set right after starting the upload; a failed upload clears it again
                    // (uploadEventBus). PickSelect was set by the image view tapped before the
                    // picker opened.
                    if (!PickSelect) {
                        TagIVZjys = "http://uploads.example/" + newName;
                        IV_zjysDel.setVisibility(View.VISIBLE);
                        Glide.with(this).load(tempFile.toString()).into(IVZjys);
                    } else {
                        TagIVGzp = "http://uploads.example/" + newName;
                        IV_gzpDel.setVisibility(View.VISIBLE);
                        Glide.with(this).load(tempFile.toString()).into(IVGzp);
                    }
                }
                break;
        }
    }

    @OnClick({R.id.subimt, R.id.IV_zjys, R.id.IV_gzp, R.id.ed_money, R.id.IV_zjysDel, R.id.IV_gzpDel})
    public void onClick(View v) {
        // The picker intent is built on every click but used only by the two picture cases; it
        // asks for one image, with none already chosen.
        final Intent intent = new Intent();
        intent.setClass(this, SelectPhotoActivity.class);
        intent.putExtra("isHeadImg", false);
        intent.putExtra("isNight", true);
        intent.putExtra("isMulitSeleted", true);
        intent.putExtra("maxSize", 1);
        intent.putExtra("nowSize", 0);
        switch (v.getId()) {
            case R.id.ed_money:
                // Opens the time picker in a dialog. Save copies four picker values into edMoney,
                // e.g. A, B, C, D gives A至B    C-D, which is the text the @NotEmpty check on
                // edMoney then sees.
                final MyDialog mdg = new MyDialog(DocCertificationActivity.this, R.style.WinDialog);
                mdg.setContentView(R.layout.activity_mainweeks);
                final CityPicker cityPicker = (CityPicker) mdg.getWindow().findViewById(R.id.citypicker);
                TextView dave = (TextView) mdg.getWindow().findViewById(R.id.save);
                mdg.setCanceledOnTouchOutside(true);
                dave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        weeks = cityPicker.getWeeks();
                        edMoney.setText(weeks[0] + "至" + weeks[1] + "    " + weeks[2] + "-" + weeks[3]);
                        mdg.dismiss();
                    }
                });
                mdg.show();
                break;
            case R.id.IV_zjys:
                // PickSelect tells onActivityResult which picture the returned photo belongs to;
                // it stays set until the other picture is tapped.
                PickSelect = false;
                startActivityForResult(intent, Constants.REQUEST_IMAGE);
                break;
            case R.id.IV_zjysDel:
                // An empty tag makes onValidationSucceeded refuse to submit until a new picture is
                // chosen. uploadEventBus also ends up here after a failed upload.
                TagIVZjys = "";
                IV_zjysDel.setVisibility(View.INVISIBLE);
                Glide.with(this).load(R.drawable.pic_add_photo).into(IVZjys);
                break;
            case R.id.IV_gzp:
                PickSelect = true;
                startActivityForResult(intent, Constants.REQUEST_IMAGE);
                break;
            case R.id.IV_gzpDel:
                TagIVGzp = "";
                IV_gzpDel.setVisibility(View.INVISIBLE);
                Glide.with(this).load(R.drawable.pic_add_photo).into(IVGzp);
                break;
            case R.id.subimt:
                // validate() runs the @NotEmpty rules, then calls onValidationSucceeded or
                // onValidationFailed on this activity.
                validatro.validate();
                break;
        }
    }

    @Override
    public void onValidationSucceeded() {
        super.onValidationSucceeded();
        // The annotations do not cover the pictures, so both tags are checked here, badge first.
        // The first missing one stops submission with its own message.
        if (TextUtils.isEmpty(TagIVGzp)) {
            Toast.makeText(this, "请上传工作牌照", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(TagIVZjys)) {
            Toast.makeText(this, "请上传医师证", Toast.LENGTH_SHORT).show();
            return;
        }
        String name = edname.getText().toString();
        String hospital = edVTobangk.getText().toString();
        CertificationData cd = new CertificationData();
        cd.setName(name);
        cd.setHospital(hospital);
        cd.setDepartment(edVFromBank.getText().toString());
        cd.setJobName(edBankNum.getText().toString());
        cd.setDescirption(edNote.getText().toString());
        cd.setJobImg(TagIVGzp);//工作牌
        cd.setCertificateImg(TagIVZjys);//资质原件
        showProgressDialog();
        Call<String> loginCall;
        // A stored doctorAuthId means this is a resubmission of that record; otherwise a new
        // request is made.
        if (doctorAuthId != null && !doctorAuthId.equals("")) {
            loginCall = RetrofitUtil.getAPIService().againAuth(doctorAuthId, cd);
        } else {
            loginCall = RetrofitUtil.getAPIService().doctorAuth(cd);
        }
        loginCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                layout_gone.setVisibility(View.GONE);
                // The success view is a ViewStub, so the cancels button exists only after inflate;
                // the findViewById below must come after this line.
                finishlayout.inflate();
                tvTitle.setText("提交成功");
                // Setting status 1 locally means a later visit to this screen starts locked and
                // reloads the record from the server.
                MyApplication.userData.setDoctorAuthStatus(1);
                lliner.setBackgroundColor(getResourcesColor(R.color.white));
                TextView cancels = (TextView) findViewById(R.id.cancels);
                cancels.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Showing the errors is left to BaseActivity.
        super.onValidationFailed(errors);
    }
}
