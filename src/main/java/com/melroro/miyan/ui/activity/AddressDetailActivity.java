/*
 * Creates a new shipping address or edits one passed in the Intent under "addressData". onCreate
 * loads the passed AddressData or keeps an empty one, and initData fills the form from it. The
 * province, city and district names and ids live in fields that the region picker popup
 * overwrites. A tap on submit runs the inherited validator. On success, onValidationSucceeded
 * checks the phone format before submit copies the form into the AddressData and sends an update
 * or an add request, chosen by whether the extra was present. A successful response returns the
 * AddressData with RESULT_OK and finishes the activity.
 */
package com.melroro.miyan.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.model.AddressData;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.widget.ChangeAddressPopwindow;
import com.melroro.miyan.utils.ToastUtils;
import com.melroro.miyan.utils.VerifyUtil;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import retrofit2.Call;

public class AddressDetailActivity extends BaseActivity{
    private static final String TAG = "AddressDetailActivity";

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_name_txt)
    TextView tvNameTxt;
    @NotEmpty(message = "收货人不能为空")
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.tv_phone_txt)
    TextView tvPhoneTxt;
    @NotEmpty(message = "手机号不能为空")
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.tv_province_txt)
    TextView tvProvinceTxt;
    @NotEmpty(message = "请选择省市区")
    @InjectView(R.id.tv_province)
    TextView tvProvince;
    @InjectView(R.id.tv_city)
    TextView tvCity;
    @InjectView(R.id.tv_add_detail_txt)
    TextView tvAddDetailTxt;
    @NotEmpty(message = "详细地址不能为空")
    @InjectView(R.id.et_add_detail)
    EditText etAddDetail;
    @InjectView(R.id.tv_zipcode_txt)
    TextView tvZipcodeTxt;
    @NotEmpty(message = "邮政编码不能为空")
    @InjectView(R.id.et_zipcode)
    EditText etZipcode;
    @InjectView(R.id.tv_submit)
    TextView tvSubmit;
    @InjectView(R.id.tv_district)
    TextView tvDistrict;
    /**
     * Holds the region chosen so far. initData sets it from the passed address and the picker
     * callback overwrites it; submit copies it into mAddressData. The text views only display it.
     */
    private String mArea;
    private String mAreaId;
    private String mCity;
    private String mCityId;
    private String mProvice;
    private String mProviceId;
    /**
     * Starts as an empty object, so a new address still has something for submit to fill.
     */
    private AddressData mAddressData=new AddressData();
    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_detail);
        ButterKnife.inject(this);
        if (getIntent().hasExtra("addressData")) {
            mAddressData = (AddressData) getIntent().getExtras().getSerializable("addressData");
        }
        // measure(0,0) uses an unspecified spec, which gives the label's natural width before
        // layout has run. The other four labels take that width as their minimum so the input
        // columns line up.
        tvProvinceTxt.measure(0,0);
        tvPhoneTxt.setMinWidth(tvProvinceTxt.getMeasuredWidth());
        tvAddDetailTxt.setMinWidth(tvProvinceTxt.getMeasuredWidth());
        tvNameTxt.setMinWidth(tvProvinceTxt.getMeasuredWidth());
        tvZipcodeTxt.setMinWidth(tvProvinceTxt.getMeasuredWidth());
            initData();
        }

    protected void initData() {
        // This is the same extra test that submit uses to choose between update and add.
        tvTitle.setText(getIntent().hasExtra("addressData") ? "编辑" : "新增地址");
        if (mAddressData!=null){
            etName.setText(mAddressData.getName());
            etPhone.setText(mAddressData.getPhone());
            tvProvince.setText(mAddressData.getProvinceName());
            tvCity.setText(mAddressData.getCityName());
            tvDistrict.setText(mAddressData.getDistrictName());
            etAddDetail.setText(mAddressData.getAddress());
            etZipcode.setText(mAddressData.getZipCode());
            // The ids are copied along with the names, so an edit that never opens the picker
            // still submits the original region.
            mProviceId=  mAddressData.getProvinceId();
            mProvice = mAddressData.getProvinceName();
            mCityId= mAddressData.getCityId();
            mCity = mAddressData.getCityName();
            mAreaId = mAddressData.getDistrictId();
            mArea = mAddressData.getDistrictName();
        }
    }
    @Override
    public void onValidationSucceeded() {
        // The phone is trimmed only for this format check; submit stores the untrimmed text.
        if (!VerifyUtil.isMobileNO(etPhone.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.wrong_phone));
        } else {
            submit();
        }
    }
    public void submit() {
        // On success the dialog is not dismissed before finish. On error it is dismissed and the
        // form stays open so the user can retry.
        showProgressDialog();
        mAddressData.setName(etName.getText().toString());
        mAddressData.setPhone(etPhone.getText().toString());
        mAddressData.setProvinceId(mProviceId);
        mAddressData.setProvinceName(mProvice);
        mAddressData.setCityId(mCityId);
        mAddressData.setCityName(mCity);
        mAddressData.setDistrictId(mAreaId);
        mAddressData.setDistrictName(mArea);
        mAddressData.setAddress(etAddDetail.getText().toString());
        mAddressData.setZipCode(etZipcode.getText().toString());
        if (getIntent().hasExtra("addressData")) {
            // An update sends the existing id together with the filled object.
            Call<String> registerCall = RetrofitUtil.getAPIService().uptAdddress(mAddressData.getId(),mAddressData);
            registerCall.enqueue(new CustomerCallBack<String>() {
                @Override
                public void onResponseResult(String baseData) {
                    ToastUtils.show("修改成功");
                    // The result is written back under the same "addressData" key.
                    // AddressListActivity reads it there for REQUEST_ADDRESS_CODE.
                    getIntent().putExtra("addressData", mAddressData);
                    setResult(Activity.RESULT_OK, getIntent());
                    finish();
                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {
                    dismissProgressDialog();
                }
            });
        } else {
            Call<String> registerCall = RetrofitUtil.getAPIService().addAdddress(mAddressData);
            registerCall.enqueue(new CustomerCallBack<String>() {
                @Override
                public void onResponseResult(String baseData) {
                    ToastUtils.show("添加成功");
                    getIntent().putExtra("addressData", mAddressData);
                    setResult(Activity.RESULT_OK, getIntent());
                    finish();
                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {
                    dismissProgressDialog();
                }
            });
        }
    }

    @OnClick({R.id.ll_province, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_province:
                // The dialog shown here is passed to the popup along with the current names, so
                // the popup starts from the present selection.
                showProgressDialog();
                ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(this);
                mChangeAddressPopwindow.setAddress(mProvice, mCity, mArea, progressDialog);
                mChangeAddressPopwindow.showAtLocation(tvAddDetailTxt, Gravity.CENTER, 0, 0);
                // The callback stores both names and ids, so a new pick replaces the whole region
                // at once.
                mChangeAddressPopwindow.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {
                    @Override
                    public void onClick(String province, String provinceId, String city, String cityId, String area, String areaId) {
                        mProviceId = provinceId;
                        mCityId = cityId;
                        mAreaId = areaId;
                        mProvice = province;
                        mCity = city;
                        mArea = area;
                        tvProvince.setText(province);
                        tvCity.setText(city);
                        tvDistrict.setText(mArea);
                    }
                });
                break;
            case R.id.tv_submit:
                // Only validation starts here; submission continues in onValidationSucceeded.
                validator.validate();
                break;
            default:
                break;
        }
    }
}
