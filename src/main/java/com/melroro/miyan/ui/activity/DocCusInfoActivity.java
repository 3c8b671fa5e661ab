/*
 * Shows one patient's details to the doctor and offers actions on that patient: unbind, set a
 * remark name, clear chat history, report, list cases, change group and start a chat. onCreate
 * reads the patient (info), group id and name, and the group list from the Intent, then fires two
 * requests. QueryUnick loads the existing remark, and getDocuInfo loads the user profile for the
 * display name. The remark query fills Qdata, which Usernicks later reads to choose between
 * updating and adding. The remark is also cached in MyApplication.usersShare under the key
 * "<patientId>_bName".
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.DocChatActivity;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.PatientListItemData;
import com.melroro.miyan.ui.model.PatientsData;
import com.melroro.miyan.ui.model.ReportsData;
import com.melroro.miyan.ui.model.UserData;
import com.melroro.miyan.ui.model.UsernicksData;
import com.melroro.miyan.ui.model.UsernicksQueryData;
import com.melroro.miyan.ui.widget.CircleImageView;
import com.melroro.miyan.ui.widget.MyDialog;
import com.melroro.miyan.ui.widget.Tools;
import com.melroro.miyan.utils.MyImageLoader;
import com.melroro.miyan.utils.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseAlertDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 用户详细信息 页面
 */
public class DocCusInfoActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.user_head_avatar)
    CircleImageView userHeadAvatar;
    @InjectView(R.id.user_username)
    TextView userUsername;
    @InjectView(R.id.rl_caser)
    RelativeLayout rlCaser;
    @InjectView(R.id.rl_cancelBand)
    RelativeLayout rlCancelBand;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rl_setnickname)
    RelativeLayout rlSetnickname;
    @InjectView(R.id.rl_clearSave)
    RelativeLayout rlClearSave;
    @InjectView(R.id.rl_jbaoname)
    RelativeLayout rlJbaoname;
    @InjectView(R.id.user_nickname)
    TextView userNickname;
    @InjectView(R.id.start)
    TextView start;
    @InjectView(R.id.ic_right_arrow)
    TextView ic_right_arrow;
    @InjectView(R.id.groupslayotu)
    RelativeLayout groupslayotu;
    /**
     * Image loader that shows R.drawable.sign_icon as its placeholder. It is created in onCreate
     * and used once for the avatar.
     */
    MyImageLoader loader;
    /**
     * Patient passed in the "info" extra. Nearly every request and action uses info.getId(), so
     * the screen cannot work if the extra is absent.
     */
    PatientsData info;
    String gid;
    String gname;
    /**
     * Group list received in the "arr" extra. It is not read here, only forwarded unchanged to
     * GroupActivity together with gid.
     */
    ArrayList<PatientListItemData> groupDatas;
    /**
     * Remark records returned by QueryUnick. The field stays null until that asynchronous reply
     * parses successfully, so Usernicks treats "not loaded yet" the same as "no remark".
     */
    List<UsernicksQueryData> Qdata;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        ButterKnife.inject(this);
        loader=new MyImageLoader(R.drawable.sign_icon);
        tvTitle.setText("详情信息");

        // info must be read before QueryUnick runs below, because that call dereferences info at
        // once to build its request.
        info= (PatientsData) getIntent().getSerializableExtra("info");
        gid=getIntent().getStringExtra("gid");
        Log.d("LD","资料中的分组ID:"+ gid);
        gname=getIntent().getStringExtra("gname");
        QueryUnick();
        groupDatas = (ArrayList<PatientListItemData>) getIntent().getSerializableExtra("arr");
        // A null header image is replaced by an empty string before Tools.getFristImageUrl derives
        // the first image URL from it.
        String path=Tools.getFristImageUrl(info.getHeaderImg()!=null?info.getHeaderImg():"");
        LD("患者头像："+path);
        // The intent's name is kept in a field so getDocuInfo can fall back to it when the profile
        // has no nickname.
        name=info.getName();
        userUsername.setText(name);
        loader.displayImage(path,userHeadAvatar);
        // The userNickname view shows the group name passed in "gname", not a nickname.
        userNickname.setText(gname);
        rlCancelBand.setOnClickListener(this);
        rlSetnickname.setOnClickListener(this);
        rlClearSave.setOnClickListener(this);
        rlJbaoname.setOnClickListener(this);
        rlCaser.setOnClickListener(this);
        groupslayotu.setOnClickListener(this);
        start.setOnClickListener(this);
        // Both network calls started in onCreate run in parallel. Whichever UI update arrives last
        // wins, but each one touches a different view.
        getDocuInfo();

    }
    /**
     * 解除绑定
     */
    void DocCanclCus(){
        Call<String> loginCall = RetrofitUtil.getAPIService().CancelCaser(info.getId()+"");
        loginCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String userData) {
                Log.d("LD","取消绑定！！！！！！！！！"+userData);
                if (userData.equals("成功")){
                    Toast.makeText(DocCusInfoActivity.this,"取消成功",Toast.LENGTH_SHORT).show();
                    // After a successful unbind, deletes the local chat conversation with this
                    // patient and then closes the screen.
                    EMClient.getInstance().chatManager().deleteConversation(info.getId(), true);
                    finish();

                }else{
                    Toast.makeText(DocCusInfoActivity.this,"取消失败",Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            public void onResponseError(BaseData er, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }
    /**
     * button 的点击事件监听器
     *
     * @param v
     */

    @Override
    public void onClick(View v) {
        // One Intent is shared by the navigation cases below. Only the case that matches the
        // clicked view fills it, so no extras leak between cases.
        Intent it=new Intent();
        switch (v.getId()) {
            case R.id.rl_cancelBand:
                //取消绑定 弹出确认框啦
                final MyDialog mdgs = new MyDialog(this, R.style.WinDialog);
                mdgs.setContentView(R.layout.dialog_reportscan);
                TextView _cancels = (TextView) mdgs.getWindow().findViewById(R.id.dialogBase_cancel);
                TextView _titles = (TextView) mdgs.getWindow().findViewById(R.id.dialogBase_title);
                _titles.setText("确定取消绑定?");
                TextView _submits = (TextView) mdgs.getWindow().findViewById(R.id.dialogBase_submit);
                // The dialog can't be dismissed by tapping outside, so the user must choose cancel
                // or confirm.
                mdgs.setCanceledOnTouchOutside(false);
                _cancels.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mdgs.dismiss();
                    }
                });
                _submits.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm dialog closes before the request is sent. A failed unbind
                        // then shows only a toast, with no dialog left open.
                        mdgs.dismiss();
                        DocCanclCus();
                    }


                });
                mdgs.show();



                break;
            case R.id.rl_setnickname:
                //设置备注名：
                final MyDialog mdg = new MyDialog(this, R.style.WinDialog);
                mdg.setContentView(R.layout.dialog_reportsed);
                final EditText _dialogtext = (EditText) mdg.getWindow().findViewById(R.id.dialog_content);
                // The current remark text, shown in ic_right_arrow, pre-fills the editor.
                if (ic_right_arrow.getText().toString()!=null) {
                    _dialogtext.setText(ic_right_arrow.getText().toString());
                } else {
                    _dialogtext.setHint("备注内容");
                }
                _dialogtext.setFilters(Tools.getFileter(20));
                final TextView _cancel = (TextView) mdg.getWindow().findViewById(R.id.dialogBase_cancel);
                TextView _title = (TextView) mdg.getWindow().findViewById(R.id.dialogBase_title);
                _title.setText("备注");
                TextView _submit = (TextView) mdg.getWindow().findViewById(R.id.dialogBase_submit);
                mdg.setCanceledOnTouchOutside(false);
                _cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mdg.dismiss();
                    }
                });
                _submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The remark is sent as typed, even if empty. The dialog is passed along
                        // and is only dismissed by Usernicks after a successful reply, so on error
                        // it stays open for another try.
                        final String content=_dialogtext.getText().toString();
                        Usernicks(mdg,content);
                    }

                });
                mdg.show();
                break;
            case R.id.rl_clearSave:
                //清空聊天记录 弹出确认框啦
                emptyHistory();
                break;
            case R.id.rl_jbaoname:
                //弹出举报东西
                final MyDialog md = new MyDialog(this, R.style.WinDialog);
                md.setContentView(R.layout.dialog_reportss);
                final EditText tv_dialogtext = (EditText) md.getWindow().findViewById(R.id.dialog_content);
                tv_dialogtext.setHint("举报内容");
                TextView dialogBase_cancel = (TextView) md.getWindow().findViewById(R.id.dialogBase_cancel);
                TextView dialogBase_title = (TextView) md.getWindow().findViewById(R.id.dialogBase_title);
                dialogBase_title.setText("举报");
                TextView dialogBase_submit = (TextView) md.getWindow().findViewById(R.id.dialogBase_submit);
                md.setCanceledOnTouchOutside(false);
                dialogBase_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        md.dismiss();
                    }
                });
                dialogBase_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String content=tv_dialogtext.getText().toString();
                        // Only a completely empty string is rejected here. Whitespace-only text is
                        // still submitted.
                        if (content.equals("")){
                            Toast.makeText(DocCusInfoActivity.this,"请填写举报内容",Toast.LENGTH_SHORT).show();
                        }else{
                            Mreports(md,content);
                        }

                    }

                });
                md.show();
                break;
            case R.id.rl_caser:
                it.putExtra("id",info.getId());
                it.putExtra("name",userUsername.getText().toString());
                it.setClass(DocCusInfoActivity.this, CusCasesListActivity.class);
                startActivity(it);
                break;
            case R.id.groupslayotu:
                // GroupActivity receives the patient id, the current group id and the group list,
                // so it can show or change the patient's group.
                it.putExtra("uid",info.getId());
                it.putExtra("gid",gid);
                it.putExtra("arr",groupDatas);
                it.setClass(DocCusInfoActivity.this, GroupActivity.class);
                startActivity(it);
                break;
            case R.id.start:
                //点击开始聊天
                SharedPreferences sp= MyApplication.usersShare;
                // The cached remark under "<id>_bName" is only logged here. The chat screen gets
                // just the patient id.
                if (sp.contains(info.getId()+"_bName")){
                    Log.d("LD","点击 开始聊天:"+sp.getString(info.getId()+"_bName",""));
                }
                it.setClass(DocCusInfoActivity.this, DocChatActivity.class);
                it.putExtra("userId", info.getId());
                startActivity(it);
            // The start case has no break of its own and falls through into default, which only
            // breaks.
            default:
                break;
        }
    }
    /**
     * Asks for confirmation with EaseAlertDialog. Only a confirmed result deletes the local
     * conversation with this patient, and the screen stays open.
     */
    protected void emptyHistory() {
        String msg = getResources().getString(R.string.Whether_to_empty_all_chats);
        new EaseAlertDialog(this,null,msg,null,new EaseAlertDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirmed, Bundle bundle) {
                if(confirmed){
                    EMClient.getInstance().chatManager().deleteConversation(info.getId(), true);
                }
            }
        }, true).show();
    }
    /**
     * 提交举报
     * @param md
     * @param content
     */
    private void Mreports(final MyDialog md,final String content) {
        // A progress dialog is shown. Both the success and the error callback dismiss it.
        showProgressDialog();
        final ReportsData data=new ReportsData();
        data.setContent(content);
        // The report targets this patient: its id is the target id, with target type "1".
        data.setTargetType("1");
        data.setTargetId(info.getId());

        final Call<String> getCodeCall= RetrofitUtil.getAPIService().reports(data);
        getCodeCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String str) {
                dismissProgressDialog();
                ToastUtils.show("举报成功");
                // The report dialog closes only on success. On error it stays open with the text
                // kept.
                md.dismiss();

            }
            @Override
            public void onResponseError(BaseData er, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }
    /**
     * 修改/添加备注名称
     * @param md
     * @param content
     */
    private void Usernicks(final MyDialog md,final String content) {
        // Picks update or add from Qdata. If a first remark record with a non-null name exists,
        // that record's id is sent to UpdataUsernicks. Otherwise the patient id is sent to
        // Usernicks. Both endpoints take a list holding the single record.
        showProgressDialog();
        ArrayList<UsernicksData> list=new ArrayList<UsernicksData>();
        UsernicksData data=new UsernicksData();
        data.setName(content);
        Call<String> getCodeCall;
        if (Qdata!=null&&Qdata.size()!=0&& Qdata.get(0).getName() != null) {
            String bid=Qdata.get(0).getId();
            LD("备注过正在执行修改------------------"+bid);
            data.setId(bid);
            getCodeCall = RetrofitUtil.getAPIService().UpdataUsernicks(list);
        } else {
            LD("没有备注过正在执行添加------------------");
            data.setUserId(info.getId());
             getCodeCall= RetrofitUtil.getAPIService().Usernicks(list);
        }
        // The record is added to the list after the call object has been created. The call was
        // built with this same list object.
        list.add(data);
        LE("要备注的ID是:"+info.getId());

        getCodeCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String str) {
                Log.d("LD","医生备注患者--->"+str);
                ToastUtils.show("成功");
                // On success the new remark goes into the view and into the shared preferences
                // cache under "<patientId>_bName", so other screens reading that key see it.
                ic_right_arrow.setText(content);
                SharedPreferences sp= MyApplication.usersShare;
                sp.edit().putString(info.getId()+"_bName",content).commit();
                dismissProgressDialog();
                md.dismiss();

            }
            @Override
            public void onResponseError(BaseData er, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }
    /**
     * 查询备注
     */
    void QueryUnick(){
        LD("开始查询备注：");
        Call<String> getCodeCall = RetrofitUtil.getAPIService().UsernicksQuery(info.getId());
        getCodeCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String s) {
                LD("查询备注："+s);
                Qdata= JSON.parseArray(s,UsernicksQueryData.class);
                if (Qdata!=null) {
                    for (UsernicksQueryData te:Qdata){
                        LD("遍历备注："+te.getName());
                    }
                }
                if (Qdata!=null&&Qdata.size()>0) {
                    ic_right_arrow.setText(Qdata.get(0).getName());
                    SharedPreferences sp = MyApplication.usersShare;
                    sp.edit().putString(info.getId() + "_bName", Qdata.get(0).getName()).commit();
                }
            }
            @Override
            public void onResponseError(BaseData er, boolean isNetError) {
                dismissProgressDialog();

            }
        });
    }
    /**
     * Name from the intent, kept as the fallback display name for getDocuInfo.
     */
    String name;
    /**
     * 查询用户信息
     */
    void getDocuInfo(){
        Call<UserData> getUserInfoCall = RetrofitUtil.getAPIService().getUserInfo(info.getId());
        getUserInfoCall.enqueue(new CustomerCallBack<UserData>() {
            @Override
            public void onResponseResult(UserData userData) {
                dismissProgressDialog();
                Log.d("LD","医生查询医生信息："+userData.getHospital()+"=="+userData.getDepartment()+"==" +
                        userData.getJobName()+"=="+userData.getHeaderImg());
                    userUsername.setText(userData.getNickname()!=null?userData.getNickname():name);

            }
            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

}
