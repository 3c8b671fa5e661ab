/*
 * Feeds a RecyclerView with earnings entries held in an in-memory list. Callers append pages with
 * addAll or empty the list with clear, and each of these calls notifyDataSetChanged so every row
 * is rebound. getData hands out the live list itself, so edits made through it are not followed by
 * that notification. Each row inflates item_earningslist, its ViewHolder picks up its views
 * through ButterKnife, and onBindViewHolder then fills them from the entry at that position.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.model.GrainListItemData;
import com.melroro.miyan.ui.widget.Tools;

import java.util.ArrayList;
import java.util.List;

public class GrainEarningsAdapter extends  RecyclerView.Adapter<GrainEarningsAdapter.ViewHolder> {

    private List<GrainListItemData> list =  new ArrayList<>();
    private Context context;

    public  GrainEarningsAdapter(Context context){
        this.context =  context;
    }

    public void addAll(List<GrainListItemData> collection) {
        // A null page is ignored without notifying; an empty page still triggers a full rebind.
        if (collection != null  ) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public  List<GrainListItemData> getData(){
        return  list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }
    @Override
    public GrainEarningsAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_earningslist, parent, false);
        final ViewHolder holder = new ViewHolder(convertView);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        GrainListItemData data = list.get(position);

        // Only entries whose type equals the string "1" get their texts set, and getType must not
        // return null because equals is called on its result.
        if (data.getType().equals("1")){
            String title = data.getTitle();
            String value = data.getValue();
            long date  = data.getCreateDate();

            // The value is shown with a plus sign in front, so a value of "20" appears as "+20",
            // drawn in main_color.
            vh.integralInfoNum.setText("+"+value);
            vh.integralInfoNum.setTextColor(context.getResources().getColor(R.color.main_color));
            vh.integralInfo.setText(title);

            vh.integralInfoDate.setText(Tools.long2StringF(date));
        }


        vh.liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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
     * Holds the row's click area and its three text views, which ButterKnife.inject fills in the
     * constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.liner)
        LinearLayout liner;

        @InjectView(R.id.integral_infoNum)
        TextView integralInfoNum;
        @InjectView(R.id.integral_info)
        TextView integralInfo;
        @InjectView(R.id.integral_infoDate)
        TextView integralInfoDate;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
