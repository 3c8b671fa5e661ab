/*
 * Shows a balance-withdrawal form, checks that each required field is filled in, and posts the
 * entries to the server. onCreate inflates the layout, binds the views, creates a Saripaar
 * Validator with this activity as its listener and attaches text watchers that recolor each
 * field's label. A tap on submit runs validate(); success reaches onValidationSucceeded, which
 * calls submitData to build a MoneyData and enqueue it while a progress dialog is shown. Either
 * callback dismisses the dialog, and the screen closes only on the result callback.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.MoneyData;
import com.melroro.miyan.utils.ToastUtils;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import retrofit2.Call;

public class MyMoneyActivity extends BaseActivity implements Validator.ValidationListener {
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
    Validator validatro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede ButterKnife.inject, and inject must precede any use of the
        // view fields, because the fields stay null until inject has found the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_money);
        ButterKnife.inject(this);
        tvTitle.setText("余额提现");

        validatro = new Validator(this);
        validatro.setValidationListener(this);

        // Labels keep the color set in the layout until each field's first edit, because the
        // watchers react only to changes.
        setTextlistener();
    }

    @OnClick(R.id.subimt)
    public void onClick() {
        // The request is never sent from here; it goes out only through the success callback that
        // the Validator calls on this activity.
        validatro.validate();
    }

    @Override
    public void onValidationSucceeded() {
        super.onValidationSucceeded();
        // submitData is reached only from this callback, so the six required fields are non-empty
        // whenever it builds the request.
        submitData();
    }



    /*

    申请提现
    * */
    void submitData() {

        // Values are sent as raw strings with no parsing: an amount typed as 100.50 goes out as
        // "100.50". Type "1" sets this request apart from MyMoneyQActivity, which sends "2" with
        // the same other fields.
        MoneyData data = new MoneyData();
        data.setName(edname.getText().toString());
        data.setType("1");//	String	是	提现类型：1余额2米粒
        data.setBankNumber(edBankNum.getText().toString());//	String	是	银行卡号
        data.setMoney(edMoney.getText().toString());//	String	是	金额
        data.setOpenBank(edVFromBank.getText().toString());//String	是	开户行
        data.setReceiverBank(edVTobangk.getText().toString());//	String	是	到账银行
        data.setRemarks(edNote.getText().toString());//	String	否	备注

        // enqueue returns at once, so the dialog shown here stays up until one of the two
        // callbacks below dismisses it.
        showProgressDialog();
        Call<String> loginCall = RetrofitUtil.getAPIService().submitMoney(data);
        loginCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                ToastUtils.show("提现成功");
                finish();


            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();

            }


        });
    }





    /**
     * Each watcher ignores the before and during callbacks and, after every change, picks the
     * label color from the field's length: one or more characters selects color_D6D6D6, zero
     * selects color_454545. edMoney gets no watcher.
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

                // Example: typing "a" gives length 1 and color_D6D6D6; deleting it gives length 0
                // and returns the label to color_454545.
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

                if (edNote.length() > 0) {
                    txtVNote.setTextColor(getResourcesColor(R.color.color_D6D6D6));
                } else {
                    txtVNote.setTextColor(getResourcesColor(R.color.color_454545));
                }
            }


        });

    }

}
