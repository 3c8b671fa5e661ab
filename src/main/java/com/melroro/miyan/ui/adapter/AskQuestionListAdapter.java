/*
 * Shows a list of asked questions, with each row giving the content, the formatted creation date
 * and a horizontal strip of its images. Tapping a row copies the content, creation date and images
 * into a ProDocListItemData and opens AskQuesProInfoActivity with it as the "data" extra. The
 * strip is a nested RecyclerView that gets a new AskQuestionListImageAdapter on every bind. That
 * adapter is built from the comma-separated imgs string and sized from windowWidth, which the
 * constructor computes once.
 */
package com.melroro.miyan.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.activity.AskQuesProInfoActivity;
import com.melroro.miyan.ui.model.AskListItemData;
import com.melroro.miyan.ui.model.ProDocListItemData;
import com.melroro.miyan.ui.widget.Tools;
import com.melroro.miyan.utils.DenisyUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AskQuestionListAdapter<T> extends RecyclerView.Adapter<AskQuestionListAdapter.ViewHolder> {

    private Context context;
    private List<AskListItemData> list = new ArrayList<AskListItemData>();
    /**
     * Equal to the screen width from index 0 of decodeDisplayMetrics minus 50dp, and passed to the
     * image adapter, which makes each image a quarter of it. For example, if index 0 is 1080 and
     * dip2px(50.0F) returns 150, the width is 930 and each image side is 930 / 4 = 232.
     */
    private int windowWidth;

    public AskQuestionListAdapter(Context context) {
        this.context = context;
        // The context is cast to Activity, so this adapter must be constructed with an Activity.
        windowWidth = DenisyUtil.decodeDisplayMetrics((Activity) context)[0] - DenisyUtil.dip2px(50.0F);
    }

    public void addAll(List<AskListItemData> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public List<AskListItemData> getData() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_askquesmorelayout, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        final AskListItemData data = list.get(position);
        vh.imageVQuemoreDate.setText(Tools.long2String(data.getCreateDate()));
        vh.imageVAskCont.setText(data.getContent());

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, AskQuesProInfoActivity.class);
                // The flag is needed when the Intent is started from a context that is not an
                // Activity.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ProDocListItemData proDocListItemData = new ProDocListItemData();
                proDocListItemData.setContent(data.getContent());
                proDocListItemData.setCreateDate(data.getCreateDate());
                proDocListItemData.setImgs(data.getImgs());
                it.putExtra("data", proDocListItemData);
                context.startActivity(it);
            }
        });
        // Every bind replaces the strip's layout manager and adapter, so a recycled row never
        // keeps the images of the row it held before.
        LinearLayoutManager man = new LinearLayoutManager(context);
        man.setOrientation(LinearLayoutManager.HORIZONTAL);
        vh.recyclerVAskIcon.setLayoutManager(man);
        List<String> img_list = new ArrayList<String>();
        // A string with no comma becomes a one-entry list. For example, "a.jpg,b.jpg" splits into
        // the two entries "a.jpg" and "b.jpg".
        if (!data.getImgs().contains(",")) {
            img_list.add(data.getImgs());
        } else {
            String[] img = data.getImgs().split(",");
            img_list = Arrays.asList(img);
        }
        AskQuestionListImageAdapter imageAdapter = new AskQuestionListImageAdapter<>(context, img_list, windowWidth);
        vh.recyclerVAskIcon.setAdapter(imageAdapter);
    }

    /**
     * As with the article list, each position is its own view type, so rows are reused only at the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.imageV_askCont)
        TextView imageVAskCont;
        @InjectView(R.id.recyclerV_askIcon)
        RecyclerView recyclerVAskIcon;
        @InjectView(R.id.imageV_quemoreDate)
        TextView imageVQuemoreDate;
        @InjectView(R.id.liner)
        LinearLayout liner;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
