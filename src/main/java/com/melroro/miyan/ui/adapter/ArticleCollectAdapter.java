/*
 * Lists collected articles in a RecyclerView, using one item_article_collect row per
 * ArticleInfoData. Each row shows the title, content, first image, user name, formatted creation
 * date and job name. Data arrives through addAll and is removed with clear, and both refresh the
 * whole list. Clicks go to an OnItemClickLitener: tapping the row or the cancel-collect text
 * reports the bound item and its position. The listener has to be set before rows are bound,
 * because binding attaches click handlers only when a listener is present.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.model.ArticleInfoData;
import com.melroro.miyan.ui.widget.Tools;
import com.melroro.miyan.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ArticleCollectAdapter extends RecyclerView.Adapter<ArticleCollectAdapter.ViewHolder> {

    private Context context;
    /**
     * The list is typed as Object, but onBindViewHolder casts each entry to ArticleInfoData, so
     * only ArticleInfoData should be added.
     */
    private List<Object> list = new ArrayList<>();
    private MyImageLoader myImageLoader;
    private OnItemClickLitener mOnItemClickLitener;

    public ArticleCollectAdapter(Context context) {
        this.context = context;
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
    }

    public void addAll(Collection<? extends Object> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public List<Object> getData() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_article_collect, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ArticleInfoData data = (ArticleInfoData) getData().get(position);
        holder.textVQuemoreTitle.setText(data.getTitle());
        holder.imageVQuemoreCont.setText(data.getContent());
        // The image shown is the URL that Tools.getFristImageUrl picks from the item's imgs value.
        // The loader was built with pic_default.
        String url = Tools.getFristImageUrl(data.getImgs());
        myImageLoader.displayImage(url, holder.imageVQuemoreIcon);
        holder.imageVQuemoreName.setText(data.getUserName());
        long createDate = data.getCreateDate();
        String time = Tools.long2String(createDate);
        holder.imageV_quemoreDate.setText(time);
        holder.imageVQuemoreDoc.setText(data.getJobName());
        // When no listener was set at bind time, the row and the cancel text get no click handler
        // until they are bound again.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the row is bound, so after items shift without a
                    // rebind, the old position is reported.
                    mOnItemClickLitener.onItemClick(data, position);
                }
            });
            holder.tvCancleCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onCancleCollectClick(data, position);
                }
            });
        }
    }

    /**
     * Returning the position makes each position its own view type, so RecyclerView reuses a
     * holder only at the position it was created for. onCreateViewHolder ignores the type and
     * always inflates the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * ButterKnife.inject fills the annotated fields from the row view through the generated
     * injector.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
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
        @InjectView(R.id.tv_cancle_collect)
        TextView tvCancleCollect;
        @InjectView(R.id.imageV_quemoreDate)
        TextView imageV_quemoreDate;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Both callbacks receive the ArticleInfoData and the position captured in onBindViewHolder.
     */
    public interface OnItemClickLitener {
        void onItemClick(ArticleInfoData data, int position);

        void onCancleCollectClick(ArticleInfoData data, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
