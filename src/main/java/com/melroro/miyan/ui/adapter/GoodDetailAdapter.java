/*
 * Feeds a list of mixed items to a list view for one product's detail page, and picks each row's
 * layout by the runtime class of its item. A String item shows the product's HTML detail in a
 * WebView. A ProductData item shows name and spec plus brand, description and remarks from the
 * shared GoodDetailData. A CommentData item shows a review with its pictures, and a null or
 * unmatched item shows a bottom row. getItemViewType picks the type, then getView inflates a
 * layout, wraps it in a holder that ButterKnife fills, and binds the data. The list comes from
 * MyBaseAdapter through getData().
 */
package com.melroro.miyan.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.model.CommentData;
import com.melroro.miyan.ui.model.GoodDetailData;
import com.melroro.miyan.ui.model.ProductData;
import com.melroro.miyan.ui.widget.CircleImageView;
import com.melroro.miyan.utils.DenisyUtil;
import com.melroro.miyan.utils.MyImageLoader;

public class GoodDetailAdapter extends MyBaseAdapter {

    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(CommentData comment);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private Context context;
    private GoodDetailData mGoodData;//商品详情数据
    private static final int TYPE_INFO_ITEM = 1;
    private static final int TYPE_DETAIL_ITEM = 2;
    private static final int TYPE_EVALUATE_ITEM = 3;
    private static final int TYPE_BOTTOM = 4;
    /**
     * Each field holds the holder of the row of that type built most recently; getView assigns it
     * and reads it back within the same call.
     */
    VHInfo vHInfo;
    VHDetail vHDetail;
    VHEvaluate vHEvaluate;
    ViewBottom viewBottom;
    private MyImageLoader myImageLoader;
    /**
     * Pixel width used to size comment pictures: the first value from decodeDisplayMetrics minus
     * dip2px(60).
     */
    int windowWidth;

    public GoodDetailAdapter(Context context, GoodDetailData mGoodData) {
        super(context);
        this.context = context;
        this.mGoodData = mGoodData;
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
        // The cast means context must be an Activity, or a ClassCastException is thrown here.
        // Example: if the first metric is 1080 and dip2px(60) gives 180, windowWidth is 900 and
        // each comment picture is 900/5 = 180 px square.
        windowWidth = DenisyUtil.decodeDisplayMetrics((Activity) context)[0] - DenisyUtil.dip2px(60);
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // A null or empty list yields TYPE_BOTTOM for any position without indexing the list. An
        // element of any other class than the three below leaves type at 0, which getView also
        // draws as a bottom row.
        if (getData() == null || getData().isEmpty() || !(getData().size() > 0)) {
            type = TYPE_BOTTOM;
        } else if (getData().get(position) == null) {
            type = TYPE_BOTTOM;
        } else if (getData().get(position) instanceof CommentData) {
            type = TYPE_EVALUATE_ITEM;
        } else if (getData().get(position) instanceof ProductData) {
            type = TYPE_DETAIL_ITEM;
        } else if (getData().get(position) instanceof String) {
            type = TYPE_INFO_ITEM;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        int type = getItemViewType(position);
        if (type == TYPE_INFO_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_good_info, null);
            vHInfo = new VHInfo(view);
            view.setTag(vHInfo);
        } else if (type == TYPE_DETAIL_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_good_video, null);
            vHDetail = new VHDetail(view);
            view.setTag(vHDetail);
        } else if (type == TYPE_EVALUATE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_good_evaluate, null);
            vHEvaluate = new VHEvaluate(view);
            view.setTag(vHEvaluate);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.layout_bottom, null);
            viewBottom = new ViewBottom(view);
            view.setTag(viewBottom);
        }
        if (type == TYPE_INFO_ITEM) {

            WebSettings webSettings = vHInfo.tvContent.getSettings();
            webSettings.setDefaultTextEncodingName("UTF-8");
            // Wide viewport with overview mode lays the page out at its own width and then fits it
            // to the view.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setDefaultFontSize(DenisyUtil.dip2px(10));
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            vHInfo.tvContent.setVerticalFadingEdgeEnabled(false);
            vHInfo.tvContent.setVerticalScrollBarEnabled(false);
            vHInfo.tvContent.setHorizontalFadingEdgeEnabled(false);
            vHInfo.tvContent.setHorizontalScrollBarEnabled(true);

            // The row's own String item is not read; the HTML comes from mGoodData.getDetail(),
            // which must be non-null. Every <img gains a full-width style, so <img src=a.jpg>
            // becomes <img style="width:100%" src=a.jpg> and pictures scale to the WebView width.
            String imgWeb = mGoodData.getDetail().replace("<img", "<img style=\"width:100%\"");
            vHInfo.tvContent.loadData(imgWeb, "text/html; charset=UTF-8", null);


        } else if (type == TYPE_DETAIL_ITEM) {
            // Name and spec come from this row's ProductData, while brand, description and remarks
            // come from the shared mGoodData.
            final ProductData data = (ProductData) getData().get(position);
            vHDetail.tvName.setText(data.getName());
            vHDetail.tvBrand.setText(mGoodData.getBrand());
            vHDetail.tvSize.setText(data.getSpec());
            vHDetail.tvDesc.setText(mGoodData.getDescription());
            vHDetail.tvRemark.setText(mGoodData.getRemarks());
        } else if (type == TYPE_EVALUATE_ITEM) {
            final CommentData data = (CommentData) getData().get(position);
            myImageLoader.displayImage(data.getHeaderImg(), vHEvaluate.civUserPic);
            vHEvaluate.tvUserName.setText(data.getNickname());
            vHEvaluate.tvComment.setText(data.getContent());
            vHEvaluate.tvTime.setText(data.getCreateDate());
            // Pictures arrive as one comma-separated string; null or empty leaves llPics as
            // inflated. Example: "a.jpg,b.jpg" gives two ImageViews, and only the second, being
            // last, gets a 10 dp right margin.
            if (data.getImgs() != null && !data.getImgs().equals("")) {// 评论图片
                String[] arr = data.getImgs().split(",");
                // Cleared before adding, so only this comment's pictures are shown in the strip.
                vHEvaluate.llPics.removeAllViews();
                for (int i = 0; i < arr.length; i++) {
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(windowWidth / 5,
                            windowWidth / 5);
                    if (i == arr.length - 1) {
                        layoutParams.setMargins(0, DenisyUtil.dip2px(5), DenisyUtil.dip2px(10),
                                DenisyUtil.dip2px(5));
                    } else {
                        layoutParams.setMargins(0, DenisyUtil.dip2px(5), 0, DenisyUtil.dip2px(5));
                    }
                    Log.d("LD","---arr[i]:"+arr[i]);
                    myImageLoader.displayImage(arr[i], imageView);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setLayoutParams(layoutParams);
                    vHEvaluate.llPics.addView(imageView);
                }
            }
        } else {
            // The bottom row's only binding is a white background.
            viewBottom.llBottom.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return view;

    }

    static class VHInfo {
        VHInfo(View view) {
            ButterKnife.inject(this, view);
        }

        @InjectView(R.id.tv_content)
        WebView tvContent;
    }

    static class VHDetail {
        VHDetail(View view) {
            ButterKnife.inject(this, view);
        }

        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_brand)
        TextView tvBrand;
        @InjectView(R.id.tv_size)
        TextView tvSize;
        @InjectView(R.id.tv_desc)
        TextView tvDesc;
        @InjectView(R.id.tv_remark)
        TextView tvRemark;
    }

    static class VHEvaluate {
        VHEvaluate(View view) {
            ButterKnife.inject(this, view);
        }

        @InjectView(R.id.civ_user_pic)
        CircleImageView civUserPic;
        @InjectView(R.id.tv_user_name)
        TextView tvUserName;
        @InjectView(R.id.tv_comment)
        TextView tvComment;
        @InjectView(R.id.ll_pics)
        LinearLayout llPics;
        @InjectView(R.id.tv_time)
        TextView tvTime;
    }

    static class ViewBottom {
        @InjectView(R.id.ll_bottom)
        LinearLayout llBottom;

        ViewBottom(View view) {
            ButterKnife.inject(this, view);
        }
    }


    public GoodDetailData getmGoodData() {
        return mGoodData;
    }

    /**
     * Does not notify the list, so rows already shown keep their old text until they are drawn
     * again.
     */
    public void setmGoodData(GoodDetailData mGoodData) {
        this.mGoodData = mGoodData;
    }

    private boolean showBottom;

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }

    public int getCount() {
        return super.getCount();
    }

}
