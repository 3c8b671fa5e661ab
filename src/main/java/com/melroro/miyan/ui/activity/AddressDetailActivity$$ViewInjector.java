/*
 * Binds the views of the address edit screen to fields of its target activity and connects two
 * clickable views to the target's onClick(View). inject looks up each view by id in the given
 * source through the Finder, casts it to the field's type and stores it in the field. reset sets
 * those same fields back to null. The quoted strings describe each binding and are used in the
 * error raised when a required view is absent or has the wrong type.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;

/**
 * The bound on T lets inject and reset write the package-visible fields of AddressDetailActivity
 * directly.
 */
public class AddressDetailActivity$$ViewInjector<T extends AddressDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so a listener is always attached to the view found
        // just before it.
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_name_txt, "field 'tvNameTxt'");
        target.tvNameTxt = finder.castView(view, R.id.tv_name_txt, "field 'tvNameTxt'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.tv_phone_txt, "field 'tvPhoneTxt'");
        target.tvPhoneTxt = finder.castView(view, R.id.tv_phone_txt, "field 'tvPhoneTxt'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.tv_province_txt, "field 'tvProvinceTxt'");
        target.tvProvinceTxt = finder.castView(view, R.id.tv_province_txt, "field 'tvProvinceTxt'");
        view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
        target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'");
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
        target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
        view = finder.findRequiredView(source, R.id.tv_add_detail_txt, "field 'tvAddDetailTxt'");
        target.tvAddDetailTxt = finder.castView(view, R.id.tv_add_detail_txt, "field 'tvAddDetailTxt'");
        view = finder.findRequiredView(source, R.id.et_add_detail, "field 'etAddDetail'");
        target.etAddDetail = finder.castView(view, R.id.et_add_detail, "field 'etAddDetail'");
        view = finder.findRequiredView(source, R.id.tv_zipcode_txt, "field 'tvZipcodeTxt'");
        target.tvZipcodeTxt = finder.castView(view, R.id.tv_zipcode_txt, "field 'tvZipcodeTxt'");
        view = finder.findRequiredView(source, R.id.et_zipcode, "field 'etZipcode'");
        target.etZipcode = finder.castView(view, R.id.et_zipcode, "field 'etZipcode'");
        view = finder.findRequiredView(source, R.id.tv_district, "field 'tvDistrict'");
        target.tvDistrict = finder.castView(view, R.id.tv_district, "field 'tvDistrict'");
        // The description names both the field and the method because this one view fills tvSubmit
        // and also receives the click handler.
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        // The debouncing listener ignores a second click that arrives before the first is reset,
        // so a fast double tap on submit does not validate and send twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // The clicked view is passed through so the target can switch on its id.
                        target.onClick(p0);
                    }
                });
        // ll_province is bound only for its click, so it has no field and reset has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.ll_province, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Only the fields are cleared; the click listeners stay set on the views themselves.
     */
    @Override
    public void reset(T target) {
        target.tvTitle = null;
        target.tvNameTxt = null;
        target.etName = null;
        target.tvPhoneTxt = null;
        target.etPhone = null;
        target.tvProvinceTxt = null;
        target.tvProvince = null;
        target.tvCity = null;
        target.tvAddDetailTxt = null;
        target.etAddDetail = null;
        target.tvZipcodeTxt = null;
        target.etZipcode = null;
        target.tvDistrict = null;
        target.tvSubmit = null;
    }
}
