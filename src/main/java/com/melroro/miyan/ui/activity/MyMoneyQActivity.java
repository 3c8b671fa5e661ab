/*
 * Shows a withdrawal form for withdrawal type "2", checks that each required field is filled in,
 * and posts the entries to the server. onCreate binds the views, reads the "mili" intent extra,
 * creates a Saripaar Validator with this activity as its listener, attaches label-recoloring text
 * watchers and reads getRiceRate from the user data. A submit tap runs validate(); success calls
 * submitData, which builds a MoneyData and enqueues it under a progress dialog. The screen closes
 * only when the server answers with the exact string 成功.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.MoneyData;
import com.melroro.miyan.utils.ToastUtils;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import retrofit2.Call;

public class MyMoneyQActivity extends BaseActivity implements Validator.ValidationListener {
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @NotEmpty(message = "请输入真实姓名")
    @InjectView(R.id.edV_money)
    EditText edname;

    @NotEmpty(message = "请输入到账银行")
    @InjectView(R.id.edV_tobangk)
    EditText edVTobangk;

    @NotEmpty(message = "请输入开户行")
    @InjectView(R.id.edV_fromBank)
    EditText edVFromBank;

    @NotEmpty(message = "请输入银行卡号")
    @InjectView(R.id.ed_bankNum)
    EditText edBankNum;

    @NotEmpty(message = "请输入备注")
    @InjectView(R.id.ed_note)
    EditText edNote;

    @NotEmpty(message = "请输入金额")
    @InjectView(R.id.ed_money)
    EditText edMoney;
    @InjectView(R.id.txtV_money)
    TextView txtname;
    @InjectView(R.id.txt_tobangk)
    TextView txtTobangk;
    @InjectView(R.id.txtV_fromBank)
    TextView txtVFromBank;
    @InjectView(R.id.txtV_bankNum)
    TextView txtVBankNum;
    @InjectView(R.id.txtV_note)
    TextView txtVNote;
    @InjectView(R.id.ed_moneyML)
    TextView ed_moneyML;
    @InjectView(R.id.moneySum)
    EditText moneySum;
    Validator validatro;
    /**
     * Holds the "mili" extra from the launching Intent, or null when the extra is absent.
     */
    String Mmli;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_moneys);
        // The layout must contain all fourteen ids the injector looks up, moneySum and ed_moneyML
        // included, or inject throws here.
        ButterKnife.inject(this);
        tvTitle.setText("申请提现");
        Mmli = getIntent().getStringExtra("mili");
        validatro = new Validator(this);
        validatro.setValidationListener(this);

        setTextlistener();
        // MyApplication.userData must already be set when this screen opens, since getRiceRate is
        // called on it directly; the rate is only passed to LD with its label and is not put into
        // the request.
        double mili = MyApplication.userData.getRiceRate();
        LD("米粒比例："+mili);
    }


    @OnClick(R.id.subimt)
    public void onClick() {
        // validate() checks the six @NotEmpty fields; moneySum and ed_moneyML carry no rule, so
        // they never block submission.
        validatro.validate();
    }

    @Override
    public void onValidationSucceeded() {
        super.onValidationSucceeded();
        // submitData is only called from here, so the required fields hold text when the request
        // is built.
        submitData();
    }

    void submitData() {

        // The payload matches MyMoneyActivity's except for type "2"; strings go out unparsed, so
        // an amount of 50 is sent as "50". The amount comes from edMoney, not moneySum.
        MoneyData data = new MoneyData();
        data.setName(edname.getText().toString());
        data.setType("2");//	String	是	提现类型：1余额2米粒
        data.setBankNumber(edBankNum.getText().toString());//	String	是	银行卡号
        data.setMoney(edMoney.getText().toString());//	String	是	金额
        data.setOpenBank(edVFromBank.getText().toString());//String	是	开户行
        data.setReceiverBank(edVTobangk.getText().toString());//	String	是	到账银行
        data.setRemarks(edNote.getText().toString());//	String	否	备注

        Log.d("LD", "米粒提现:");
        // enqueue returns at once, so the dialog stays up until a callback below dismisses it.
        showProgressDialog();
        Call<String> loginCall = RetrofitUtil.getAPIService().submitMoney(data);
        loginCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                Log.d("LD", "米粒提现response:"+response);
                // The server answers "成功" on success: it shows the toast and closes the screen.
                if (response.equals("成功")){
                    ToastUtils.show("提现成功");
                    finish();
                }
                // This runs on both branches: after finish(), which only schedules the close, or,
                // for any other body, with the form left open and no message shown.
                dismissProgressDialog();

            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // Only the dialog is dismissed; the entries stay in place for another attempt.
                dismissProgressDialog();

            }
        });
    }

    /**
     * Recolors labels the same way as MyMoneyActivity: after each change a label gets color_D6D6D6
     * when its field has text and color_454545 when it is empty. edMoney, moneySum and ed_moneyML
     * get no watcher.
     */
    private void setTextlistener() {


        edname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Example: pasting a six-character name gives length 6 and color_D6D6D6; clearing
                // the field gives 0 and color_454545.
                if (edname.length() > 0) {
                    txtname.setTextColor(getResourcesColor(R.color.color_D6D6D6));
                } else {
                    txtname.setTextColor(getResourcesColor(R.color.color_454545));
                }
            }

        });
        edVTobangk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (edVTobangk.length() > 0) {
                    txtTobangk.setTextColor(getResourcesColor(R.color.color_D6D6D6));
                } else {
                    txtTobangk.setTextColor(getResourcesColor(R.color.color_454545));
                }
            }


        });
        edVFromBank.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (edVFromBank.length() > 0) {
                    txtVFromBank.setTextColor(getResourcesColor(R.color.color_D6D6D6));
                } else {
                    txtVFromBank.setTextColor(getResourcesColor(R.color.color_454545));
                }
            }


        });
        edBankNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (edBankNum.length() > 0) {
                    txtVBankNum.setTextColor(getResourcesColor(R.color.color_D6D6D6));
                } else {
                    txtVBankNum.setTextColor(getResourcesColor(R.color.color_454545));
                }
            }


        });
        edNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // edNote is the last of the five watched fields; its length after each edit sets
                // txtVNote's color by the same rule.
                if (edNote.length() > 0) {
                    txtVNote.setTextColor(getResourcesColor(R.color.color_D6D6D6));
                } else {
                    txtVNote.setTextColor(getResourcesColor(R.color.color_454545));
                }
            }


        });
    }

}
