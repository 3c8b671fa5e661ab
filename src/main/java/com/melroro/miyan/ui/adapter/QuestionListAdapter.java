/*
 * Feeds a RecyclerView with question rows built from ArticleInfoData items. Callers append batches
 * with addAll or empty the list with clear, and both ask for a full redraw. onCreateViewHolder
 * inflates a row whose ViewHolder injects its views. onBindViewHolder fills the title, content,
 * first image, author, job and formatted date, and makes the row open CusAskQuesInfoActivity with
 * the item's id. The list and the image loader are created once in the constructor and shared by
 * every row.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.activity.CusAskQuesInfoActivity;
import com.melroro.miyan.ui.model.ArticleInfoData;
import com.melroro.miyan.ui.widget.Tools;
import com.melroro.miyan.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.List;

public class QuestionListAdapter<T> extends RecyclerView.Adapter<QuestionListAdapter.ViewHolder> {

    private Context context;
    ArrayList<ArticleInfoData> list;
    MyImageLoader loader;

    public QuestionListAdapter(Context context) {
        this.context = context;
        list = new ArrayList<ArticleInfoData>();
        loader = new MyImageLoader(R.drawable.default_6);
    }

    /**
     * A null collection is ignored and causes no redraw; otherwise items are appended in order,
     * duplicates included.
     */
    public void addAll(ArrayList<ArticleInfoData> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it skip
     * notifyDataSetChanged.
     */
    public List<ArticleInfoData> getData() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View convertView = LayoutInflater.from(context).inflate(
                R.layout.item_quesmorelayoutsd, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        final ArticleInfoData data = list.get(position);

        vh.textVQuemoreTitle.setText(data.getTitle());
        vh.imageVQuemoreCont.setText(data.getContent());
        // Only one picture is shown per row, the URL that Tools.getFristImageUrl picks from the
        // item's images.
        String url = Tools.getFristImageUrl(data.getImgs());
        loader.displayImage(url, vh.imageVQuemoreIcon);
        vh.imageVQuemoreName.setText(data.getUserName());
        vh.imageVQuemoreDoc.setText(data.getJobName());
        long createDate = data.getCreateDate();
        String time = Tools.long2String(createDate);
        vh.imageVQuemoreDate.setText(time);
        // The listener is replaced on every bind, so a click always opens the item captured in
        // data for this bind, not the row's earlier item.
        vh.liner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent it = new Intent(context,
                        CusAskQuesInfoActivity.class);
                it.putExtra("id", data.getId());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity,
                // such as an application context.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            }
        });
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused at the
     * same position; the row at 3 never receives the holder built for row 2.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Holds one row's views, which ButterKnife.inject fills from the item_quesmorelayoutsd layout
     * when the holder is built.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.liner)
        LinearLayout liner;
        @InjectView(R.id.imageV_quemoreIcon)
        ImageView imageVQuemoreIcon;
        @InjectView(R.id.textV_quemoreTitle)
        TextView textVQuemoreTitle;
        @InjectView(R.id.imageV_quemoreDate)
        TextView imageVQuemoreDate;
        @InjectView(R.id.imageV_quemoreDoc)
        TextView imageVQuemoreDoc;
        @InjectView(R.id.imageV_quemoreName)
        TextView imageVQuemoreName;  @InjectView(R.id.imageV_quemoreCont)
        TextView imageVQuemoreCont;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

}
