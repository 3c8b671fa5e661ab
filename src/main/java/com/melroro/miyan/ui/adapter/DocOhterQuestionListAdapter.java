/*
 * Lists ArticleInfoData entries in a RecyclerView using the item_quesmorelayout row. The
 * constructor creates the empty list that addAll appends to and clear empties, each followed by a
 * full refresh. Binding a row sets its title, content, user name, job name and formatted creation
 * time, and loads an image into the icon with Glide. A click on the row opens
 * CusAskQuesInfoActivity with the item's id.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.activity.CusAskQuesInfoActivity;
import com.melroro.miyan.ui.model.ArticleInfoData;
import com.melroro.miyan.ui.widget.Tools;

import java.util.ArrayList;
import java.util.List;

public class DocOhterQuestionListAdapter<T> extends RecyclerView.Adapter<DocOhterQuestionListAdapter.ViewHolder> {

    private Context context;

    public DocOhterQuestionListAdapter(Context context) {
        this.context = context;
        // The list is created here rather than at the field, so it exists before any addAll or
        // getItemCount call.
        list = new ArrayList<ArticleInfoData>();
    }

    ArrayList<ArticleInfoData> list;

    /**
     * Appends after the current items; null is ignored and triggers no refresh.
     */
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
        @InjectView(R.id.imageV_quemoreName)
        TextView imageVQuemoreName;
        @InjectView(R.id.imageV_quemoreDoc)
        TextView imageVQuemoreDoc;
        @InjectView(R.id.imageV_quemoreDate)
        TextView imageVQuemoreDate;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_quesmorelayout, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, final int position) {
        final ArticleInfoData data = list.get(position);
        vh.textVQuemoreTitle.setText(data.getTitle());
        vh.imageVQuemoreCont.setText(data.getContent());
        Log.d("LD", "他人文章列表打印信息:" + data.getTitle() + "--" + data.getImgs());

        // Only the string that Tools.getFristImageUrl returns for the item's image data is loaded
        // into the icon.
        String url = Tools.getFristImageUrl(data.getImgs());
        // Glide keeps both source and transformed images in its disk cache, shows pri_default
        // until the load finishes, and fades the result in.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.pri_default)
                .crossFade()
                .into(vh.imageVQuemoreIcon);


        vh.imageVQuemoreName.setText(data.getUserName());
        vh.imageVQuemoreDoc.setText(data.getJobName());
        long createDate = data.getCreateDate();
        String time = Tools.long2String(createDate);
        vh.imageVQuemoreDate.setText(time);
        // data is final, so the listener opens the item bound to this row, not whatever sits at
        // that position later.
        vh.liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, CusAskQuesInfoActivity.class);
                // The extras tag (false) and id carry the item to the detail screen.
                it.putExtra("tag", false);
                it.putExtra("id", data.getId());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an
                // Activity.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so a holder is reused only for
        // the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

}
