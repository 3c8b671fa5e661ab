/*
 * Lists ArticleInfoData entries with the item_quesmorelayouts row layout. Items collect in a list
 * the constructor creates; addAll appends and refreshes, while clear refreshes only when there was
 * something to remove. Binding sets the title, content and formatted creation time, passes the URL
 * from Tools.getFristImageUrl to a MyImageLoader built with pri_default, and makes a row click
 * open DocAskQuesInfoActivity for that item.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.activity.DocAskQuesInfoActivity;
import com.melroro.miyan.ui.model.ArticleInfoData;
import com.melroro.miyan.ui.widget.Tools;
import com.melroro.miyan.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DocQuestionListAdapter<T> extends RecyclerView.Adapter<DocQuestionListAdapter.ViewHolder> {

    private Context context;

    public DocQuestionListAdapter(Context context) {
        this.context = context;
        list = new ArrayList<ArticleInfoData>();
        // One loader is made per adapter and shared by every row bind; pri_default is passed to it
        // at construction.
        myImageLoader = new MyImageLoader(R.drawable.pri_default);
    }

    ArrayList<ArticleInfoData> list;

    MyImageLoader myImageLoader;

    public void addAll(ArrayList<ArticleInfoData> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    /**
     * 获取适配器对应的数据源
     */
    public List<ArticleInfoData> getData() {
        return list;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.liner)
        LinearLayout liner;
        @InjectView(R.id.imageV_quemoreIcon)
        ImageView imageVQuemoreIcon;
        @InjectView(R.id.textV_quemoreTitle)
        TextView textVQuemoreTitle;
        @InjectView(R.id.imageV_quemoreCont)
        TextView imageVQuemoreCont;
        @InjectView(R.id.imageV_quemoreDate)
        TextView imageVQuemoreDate;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    public void clear() {
        // Clearing an already empty list skips notifyDataSetChanged, so it causes no redraw.
        if (list != null && list.size() > 0) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_quesmorelayouts, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, final int position) {
        // data is final, so the click listener keeps the item bound to this row.
        final ArticleInfoData data = list.get(position);
        vh.textVQuemoreTitle.setText(data.getTitle());
        vh.imageVQuemoreCont.setText(data.getContent());
        String url = Tools.getFristImageUrl(data.getImgs());
        Log.d("LD", "更多文章中图片：" + data.getTitle() + "---" + url);
        myImageLoader.displayImage(url, vh.imageVQuemoreIcon);

        long createDate = data.getCreateDate();
        String time = Tools.long2String(createDate);
        vh.imageVQuemoreDate.setText(time);
        vh.liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, DocAskQuesInfoActivity.class);
                // tag is true here, while the other question adapter passes false, so the two
                // lists differ in this extra as well as in the activity they open.
                it.putExtra("tag", true);
                it.putExtra("id", data.getId());
                // NEW_TASK is required for startActivity from a context that is not an Activity.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are reused only for the row at the same
        // index.
        return position;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

}
