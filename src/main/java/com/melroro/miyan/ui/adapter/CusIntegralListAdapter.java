/*
 * Shows a history of points entries in a RecyclerView with the item_integrallist layout. Each row
 * gets a colour, a formatted amount and an icon chosen by the entry type, plus its title and a
 * formatted creation date. addAll and clear change the backing list and refresh every row. No
 * click listener is passed in, and row clicks do nothing.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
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
import com.melroro.miyan.ui.model.IntegralListItemData;
import com.melroro.miyan.ui.widget.Tools;

import java.util.ArrayList;
import java.util.List;

public class CusIntegralListAdapter extends RecyclerView.Adapter<CusIntegralListAdapter.ViewHolder> {
    private List<IntegralListItemData> list = new ArrayList<IntegralListItemData>();
    private Context context;
    public CusIntegralListAdapter(Context context) {
        this.context=context;
    }

    /**
     * A null collection is ignored; otherwise entries are appended and every row is rebound.
     */
    public void addAll(List<IntegralListItemData> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }
    public List<IntegralListItemData> getData() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_integrallist, parent,false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder vh, final int position) {
        IntegralListItemData data=list.get(position);
        String title=data.getTitle();
        String value=data.getValue();
        long date=data.getCreateDate();
        String text;
        // Type "1" uses the main colour, the txt_add_integral string and the add icon; every other
        // type uses color_181818, txt_j_integral and the other icon.
        if(data.getType().equals("1")){
            vh.integralInfoNum.setTextColor(context.getResources().getColor(R.color.main_color));
            // The value is put into the string resource's format slot, so value "10" fills that
            // slot with 10.
            text=String.format(context.getResources().getString(R.string.txt_add_integral), value);
            vh.integralInfoIcon.setImageResource(R.drawable.icon_jjfenadd);
        }else{
            vh.integralInfoNum.setTextColor(context.getResources().getColor(R.color.color_181818));
            text=String.format(context.getResources().getString(R.string.txt_j_integral), value);
            vh.integralInfoIcon.setImageResource(R.drawable.icon_jjfenjj);
        }
        vh.integralInfoNum.setText(text);
        vh.integralInfoNote.setText(title);
        // The date is a long passed to Tools.long2StringFs for display.
        vh.integralInfoDate.setText(Tools.long2StringFs(date));
        vh.liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tvCaser_vliner)
        LinearLayout tvCaserVliner;
        @InjectView(R.id.integral_infoIcon)
        ImageView integralInfoIcon;
        @InjectView(R.id.integral_infoNum)
        TextView integralInfoNum;
        @InjectView(R.id.integral_infoNote)
        TextView integralInfoNote;
        @InjectView(R.id.integral_infoDate)
        TextView integralInfoDate;
        @InjectView(R.id.liner)
        LinearLayout liner;
        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
