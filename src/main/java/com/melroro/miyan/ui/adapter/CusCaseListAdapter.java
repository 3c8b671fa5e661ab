/*
 * Shows a customer's case entries in a RecyclerView, one row per CaserListItemData, in the
 * item_doccaselist layout. addAll and clear change the backing list and refresh the whole view.
 * onBindViewHolder picks a text, voice or image layout from the content type and attaches click
 * handlers. Delete and audio clicks go to an OnItemClickLitener, and a tap on the row opens
 * CaserInfoActivity. The playing state is kept once for the whole adapter rather than per row, and
 * stopAn uses the image recorded by the last play click.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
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
import com.melroro.miyan.ui.activity.CaserInfoActivity;
import com.melroro.miyan.ui.model.CaserListItemData;
import com.melroro.miyan.ui.widget.MGridView;
import com.melroro.miyan.ui.widget.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CusCaseListAdapter extends RecyclerView.Adapter<CusCaseListAdapter.ViewHolder> {
    OnItemClickLitener itemClick;
    ImageView voided;
    AnimationDrawable animationDrawable;
    private List<CaserListItemData> list = new ArrayList<CaserListItemData>();
    /**
     * One flag for all rows: a play click sets it, and the next voice click on any row clears it
     * and pauses.
     */
    boolean play_stop = false;
    private Context context;
    public CusCaseListAdapter(Context context,OnItemClickLitener itemClick) {
        this.context=context;
        this.itemClick=itemClick;
    }

    /**
     * A null collection is ignored; otherwise items are appended after the current ones and every
     * row is rebound.
     */
    public void addAll(List<CaserListItemData> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }
    /**
     * Returns the live backing list, so changes made through it show only after a notify call.
     */
    public List<CaserListItemData> getData() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_doccaselist, parent,false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder vh, final int position) {
        final CaserListItemData data=list.get(position);
        final String types=data.getContentType();
        // Only the types "1", "2" and "3" are handled, and each branch hides the other two content
        // views because holders are reused.
        if (types.equals("2")){//支持语音
            vh.tvCaserGrid.setVisibility(View.GONE);
            vh.tvCaserCon.setVisibility(View.GONE);
            vh.tvCaserVliner.setVisibility(View.VISIBLE);
            vh.tvCaserVtime.setText("N\"");
            final String url=data.getResourceUrl();
            // The content field holds the clip length, so content "12" is shown as 12".
            vh.tvCaserVtime.setText(data.getContent()+"\"");
            vh.tvCaserVliner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On play, the row's image is stored in voided so a later pause or stopAn can
                    // reach it; on pause, the animation on that stored image is stopped, whichever
                    // voice row was clicked.
                    if(!play_stop){
                        voided=vh.voids;
                        play_stop=true;
                        itemClick.OnPlay(position,url);
                        vh.voids.setImageResource(R.drawable.playz);
                        // The cast needs playz to be an animation drawable, and the drawable must
                        // be set before getDrawable is read.
                        animationDrawable = (AnimationDrawable) voided.getDrawable();
                        animationDrawable.start();
                    }else{
                        play_stop=false;
                        itemClick.OnPausePlay();
                        animationDrawable = (AnimationDrawable) voided.getDrawable();
                        animationDrawable.stop();
                    }
                }
            });
        }else if(types.equals("3")){//图片
            vh.tvCaserVliner.setVisibility(View.GONE);
            vh.tvCaserCon.setVisibility(View.GONE);
            vh.tvCaserGrid.setVisibility(View.VISIBLE);
            // The resource URL is a comma-separated list, so "a.jpg,b.jpg" becomes two grid cells;
            // Arrays.asList gives a fixed-size list backed by the array.
            String[] sr = data.getResourceUrl().split(",");
            List<String> iamgeList = Arrays.asList(sr);
            GridImageAdapter gridAdapter=new GridImageAdapter(context,iamgeList);
            vh.tvCaserGrid.setAdapter(gridAdapter);
        }else if(types.equals("1")){//文字
            vh.tvCaserVliner.setVisibility(View.GONE);
            vh.tvCaserGrid.setVisibility(View.GONE);
            vh.tvCaserCon.setVisibility(View.VISIBLE);
            vh.tvCaserCon.setText(data.getContent());
        }
        vh.tvCaserDate.setText(Tools.long2StringF(data.getCreateDate()));
        // The position is captured at bind time and passed to the listener as the delete target.
        vh.tvCaserDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.onItemClick(position);
            }
        });
        vh.liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the entry id as the "id" extra.
                context.startActivity(new Intent(context, CaserInfoActivity.class).putExtra("id", data.getId()));
            }
        });
    }

    /**
     * Returning the position gives every row its own view type, so a holder is reused only for the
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
        @InjectView(R.id.tvCaser_Date)
        TextView tvCaserDate;
        @InjectView(R.id.tvCaser_Del)
        TextView tvCaserDel;
        @InjectView(R.id.tvCaser_Con)
        TextView tvCaserCon;
        @InjectView(R.id.tvCaser_vtime)
        TextView tvCaserVtime;
        @InjectView(R.id.tvCaser_vliner)
        LinearLayout tvCaserVliner;
        @InjectView(R.id.tvCaser_grid)
        MGridView tvCaserGrid;
        @InjectView(R.id.liner)
        LinearLayout liner;
        @InjectView(R.id.voids)
        ImageView voids;
        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
    /**
     * Reads voided, so a play click must have happened first; play_stop is not changed here.
     */
    public void stopAn(){
        animationDrawable = (AnimationDrawable) voided.getDrawable();
        animationDrawable.stop();
    }
    /**
     * onItemClick reports the delete tap, OnPlay gives the row and its audio URL, and OnPausePlay
     * reports the second voice click.
     */
    public interface OnItemClickLitener
    {
        void onItemClick(int position);
        void OnPlay(int position,String url);
        void OnPausePlay();
    }
}
