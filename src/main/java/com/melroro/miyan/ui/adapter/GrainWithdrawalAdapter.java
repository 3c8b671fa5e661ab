/*
 * Feeds a RecyclerView with withdrawal entries from an in-memory list. It uses the same append,
 * clear and live-list access as the earnings adapter, but each row inflates item_grainlist
 * instead. onBindViewHolder reads the title, value and date first. It fills the full row only for
 * entries of type "2" and collapses the number and note sections for every other type. Each holder
 * picks up its views through ButterKnife when it is created.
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

public class GrainWithdrawalAdapter extends  RecyclerView.Adapter<GrainWithdrawalAdapter.ViewHolder> {

    private List<GrainListItemData> list =  new ArrayList<>();
    private Context context;

    public  GrainWithdrawalAdapter(Context context){
        this.context =  context;
    }

    /**
     * Null pages are skipped; any other page, even an empty one, triggers notifyDataSetChanged.
     */
    public void addAll(List<GrainListItemData> collection) {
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
    public GrainWithdrawalAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_grainlist, parent, false);
        final ViewHolder holder = new ViewHolder(convertView);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        GrainListItemData data = list.get(position);
        // These values are read for every entry, but only the type "2" branch uses them.
        String title = data.getTitle();
        String value = data.getValue();
        long date  = data.getCreateDate();

        // Type "2" rows show the value with a minus sign in color_99, so "50" appears as "-50",
        // and they reveal the number and remarks sections. getType must not return null.
        if (data.getType().equals("2")){
            vh.integralInfoNum.setTextColor(context.getResources().getColor(R.color.color_99));
            vh.integralInfoNum.setText("-"+value);
            vh.layoutNumber.setVisibility(View.VISIBLE);
            vh.layoutNote.setVisibility(View.VISIBLE);
            vh.integralInfoNumber.setText(data.getNumber());
            vh.integralInfoNote.setText(data.getRemarks());
            vh.integralInfo.setText(title);

            vh.integralInfoDate.setText(Tools.long2StringF(date));
        }else {
            vh.layoutNumber.setVisibility(View.GONE);
            vh.layoutNote.setVisibility(View.GONE);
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
     * Besides the amount, title and date texts, the holder keeps the number and note layouts so
     * their visibility can be switched for each row.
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
        @InjectView(R.id.layout_number)
        LinearLayout layoutNumber;
        @InjectView(R.id.layout_note)
        LinearLayout layoutNote;
        @InjectView(R.id.integral_infoNumber)
        TextView integralInfoNumber;
        @InjectView(R.id.integral_infoNote)
        TextView integralInfoNote;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
