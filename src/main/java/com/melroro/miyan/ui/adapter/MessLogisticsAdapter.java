/*
 * Feeds a RecyclerView with logistics message entries held in an in-memory list. Entries are
 * appended with addAll and removed with clear, and both are followed by a full
 * notifyDataSetChanged. Each row shows the entry's date, title, content and first thumbnail image,
 * which is loaded through a MyImageLoader built with R.drawable.default_6. Tapping the row's click
 * text opens OrderLogisticsActivity with the entry's content id passed as orderId.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.activity.OrderLogisticsActivity;
import com.melroro.miyan.ui.model.ExpressListItmeData;
import com.melroro.miyan.ui.widget.Tools;
import com.melroro.miyan.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MessLogisticsAdapter<T> extends  RecyclerView.Adapter<MessLogisticsAdapter.ViewHolder> {

    private List<ExpressListItmeData> list =  new ArrayList<>();
    private Context context;
    /**
     * A single loader instance is shared by every row this adapter binds.
     */
    MyImageLoader loader;

    public  MessLogisticsAdapter(Context context){
        this.context =  context;
        loader =  new MyImageLoader(R.drawable.default_6);
    }
    /**
     * A null page is ignored; any other page, even an empty one, triggers a full rebind.
     */
    public void addAll(List<ExpressListItmeData> collection) {
        if (collection != null  ) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, so edits made through it skip notifyDataSetChanged.
     */
    public  List<ExpressListItmeData> getData(){
        return  list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }
    @Override
    public MessLogisticsAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_messlogisticslayout, parent, false);
        final ViewHolder holder = new ViewHolder(convertView);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        // The entry is final so the click listener below can still read it after binding returns.
        final ExpressListItmeData data = list.get(position);
        // The date is formatted with Tools.long2String, whereas the grain adapters use
        // long2StringF.
        vh.imageVLogisticsDate.setText(Tools.long2String(data.getCreateDate()));
        vh.textVLogisticsState.setText(data.getTitle());
        vh.imageVLogisticsCont.setText(data.getContent());

        String url =  data.getThumbnailImg();
        url = Tools.getFristImageUrl(url);



        // Logs the raw thumbnail value at debug level under the tag LD.
        Log.d("LD","1111货流："+data.getThumbnailImg());

        // Of several thumbnail addresses only the first is loaded.
        loader.displayImage(url,vh.imageVLogisticsIcon);

        vh.imageVLogisticsClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an
                // Activity.
                Intent it = new Intent(context, OrderLogisticsActivity.class);
                it.putExtra("orderId",data.getContentId());
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);

            }
        });



    }

    // every position gets its own view type
    @Override
    public int getItemViewType(final int position) {

        return position;
    }

    @Override
    public int getItemCount() {
        return list   .size() ;
    }

    /**
     * Holds the date, icon, title, content and click views, which are injected in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.imageV_logisticsDate)
        TextView imageVLogisticsDate;
        @InjectView(R.id.imageV_logisticsIcon)
        ImageView imageVLogisticsIcon;
        @InjectView(R.id.textV_logisticsState)
        TextView textVLogisticsState;
        @InjectView(R.id.imageV_logisticsCont)
        TextView imageVLogisticsCont;
        @InjectView(R.id.imageV_logisticsClick)
        TextView imageVLogisticsClick;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
