/*
 * Supplies the pages of a ViewPager, one per ArticleInfoData in a list it holds by reference.
 * instantiateItem inflates a page, fills in the title and content, loads the first image URL, adds
 * the page to the pager and returns the page view itself. isViewFromObject and destroyItem depend
 * on that page view being the returned key. A tap on a page opens CusAskQuesInfoActivity with the
 * article id. No state is saved, and the update callbacks do nothing.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.activity.CusAskQuesInfoActivity;
import com.melroro.miyan.ui.model.ArticleInfoData;
import com.melroro.miyan.ui.widget.Tools;
import com.melroro.miyan.utils.MyImageLoader;

import java.util.List;

public class CusinquiryAdapter extends PagerAdapter {
    Context context;
    List<ArticleInfoData> list;
    MyImageLoader iloder;
    public CusinquiryAdapter(Context context, List<ArticleInfoData> list){
        this.context=context;
        this.list=list;
        // The loader is created once with the home_img_nor drawable and reused for every page.
        iloder=new MyImageLoader(R.drawable.home_img_nor);
    }

    @Override
    public int getCount() {
        // Reads the size of the shared list on every call, so changes made to it elsewhere affect
        // the page count.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    /**
     * Removes the page view that instantiateItem added.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView((View)object);
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ArticleInfoData data=list.get(position);
        // Inflating with a null parent means the layout's root ignores any layout parameters set
        // for it.
        View view=LayoutInflater.from(context).inflate(R.layout.item_cusinquiry_forimage, null);
        LinearLayout cus_liner=(LinearLayout)view.findViewById(R.id.cus_liner);
        ImageView icon=(ImageView)view.findViewById(R.id.cusinquiry_icon);
        TextView title=(TextView)view.findViewById(R.id.cusinquiry_title);
        TextView content=(TextView)view.findViewById(R.id.cusinquiry_content);
        // Shows the test drawable until the loader fills the icon from the first image URL.
        icon.setImageResource(R.drawable.test);
        title.setText(data.getTitle());
        content.setText(data.getContent());
        String url= Tools.getFristImageUrl(data.getImgs());
        iloder.displayImage(url,icon);
        cus_liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context,CusAskQuesInfoActivity.class);
                it.putExtra("id", data.getId());
                // The new-task flag lets the activity start when the context is not an activity.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            }
        });
        ((ViewPager)container).addView(view,0);
        return view;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
    @Override
    public Parcelable saveState() {
        // Returning null means the pager has no page state to restore.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
