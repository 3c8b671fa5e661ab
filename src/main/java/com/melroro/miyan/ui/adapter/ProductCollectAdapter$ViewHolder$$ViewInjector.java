/*
 * Fills the four view fields of a collected-product row holder with views found by id, casting
 * each to the field's type, and reset clears all four back to null. The quoted field names only
 * label the error raised when a required id is missing.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class ProductCollectAdapter$ViewHolder$$ViewInjector<T extends ProductCollectAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_show_pic, "field 'ivShowPic'");
        target.ivShowPic = finder.castView(view, R.id.iv_show_pic, "field 'ivShowPic'");
        view = finder.findRequiredView(source, R.id.tv_good_name, "field 'tvGoodName'");
        target.tvGoodName = finder.castView(view, R.id.tv_good_name, "field 'tvGoodName'");
        view = finder.findRequiredView(source, R.id.tv_good_price, "field 'tvGoodPrice'");
        target.tvGoodPrice = finder.castView(view, R.id.tv_good_price, "field 'tvGoodPrice'");
        view = finder.findRequiredView(source, R.id.tv_cancle_collect, "field 'tvCancleCollect'");
        target.tvCancleCollect = finder.castView(view, R.id.tv_cancle_collect, "field 'tvCancleCollect'");
    }

    @Override
    public void reset(T target) {
        // Clears the same four fields inject assigned; the two methods must change together.
        target.ivShowPic = null;
        target.tvGoodName = null;
        target.tvGoodPrice = null;
        target.tvCancleCollect = null;
    }
}
