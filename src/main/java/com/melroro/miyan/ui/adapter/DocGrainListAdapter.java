/*
 * Shows GrainListItemData records in a RecyclerView, one item_grainlist row each. Records are
 * appended with addAll or removed with clear, each followed by a full refresh, and getItemCount
 * reports the list's size. onBindViewHolder reads the record at the row's position and fills the
 * holder's views: the type code decides the sign and colour of the value and whether the number
 * and note sections are shown, and Tools.long2StringF formats the creation time.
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

public class DocGrainListAdapter extends RecyclerView.Adapter<DocGrainListAdapter.ViewHolder> {

    private Context context;

    public DocGrainListAdapter(Context context) {
        this.context = context;
    }

    private List<GrainListItemData> list = new ArrayList<>();

    /**
     * Adds the records after any already held; passing null changes nothing and triggers no
     * refresh.
     */
    public void addAll(List<GrainListItemData> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    /**
     * 获取适配器对应的数据源
     */
    public List<GrainListItemData> getData() {
        // The caller gets the adapter's own list, so edits through it need a notify call to reach
        // the screen.
        return list;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.integral_infoNum)
        TextView integralInfoNum;
        @InjectView(R.id.integral_info)
        TextView integralInfo;
        @InjectView(R.id.integral_infoDate)
        TextView integralInfoDate;
        @InjectView(R.id.integral_infoNumber)
        TextView integralInfoNumber;
        @InjectView(R.id.layout_number)
        LinearLayout layoutNumber;
        @InjectView(R.id.integral_infoNote)
        TextView integralInfoNote;
        @InjectView(R.id.layout_note)
        LinearLayout layoutNote;
        @InjectView(R.id.liner)
        LinearLayout liner;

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
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_grainlist, parent, false);
        DocGrainListAdapter.ViewHolder holder = new DocGrainListAdapter.ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(DocGrainListAdapter.ViewHolder vh, final int position) {
        GrainListItemData data = list.get(position);
        String title = data.getTitle();
        String value = data.getValue();
        long date = data.getCreateDate();
        // getType must not be null here. Type "1" shows the value as a credit, e.g. value "20"
        // becomes "+20" in main_color; any other type, "2" included, shows it as a debit such as
        // "-20" in color_99.
        if (data.getType().equals("1")) {
            vh.integralInfoNum.setText("+" + value);
            vh.integralInfoNum.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            vh.integralInfoNum.setTextColor(context.getResources().getColor(R.color.color_99));
            vh.integralInfoNum.setText("-" + value);
        }
        vh.integralInfo.setText(title);
        vh.integralInfoDate.setText(Tools.long2StringF(date));
        // Only type "2" shows the number and note sections; every other type sets them to GONE,
        // which is needed because a rebound holder may still show them from an earlier type "2"
        // record.
        if (data.getType().equals("2")) {
            vh.layoutNumber.setVisibility(View.VISIBLE);
            vh.layoutNote.setVisibility(View.VISIBLE);
            vh.integralInfoNumber.setText(data.getNumber());
            vh.integralInfoNote.setText(data.getRemarks());
        } else {
            vh.layoutNumber.setVisibility(View.GONE);
            vh.layoutNote.setVisibility(View.GONE);
        }
        vh.liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

}
