/*
 * Lists patient groups by name in a RecyclerView using the item_grouplist layout. Each row shows a
 * check image when its item reports isHint. A tap on the row sends the row position to the
 * OnItemClickLitener. addAll and clear change the backing list and refresh every row, and getData
 * exposes that same list.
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
import com.melroro.miyan.ui.model.PatientListItemData;

import java.util.ArrayList;
import java.util.List;

public class CusGroupListAdapter extends RecyclerView.Adapter<CusGroupListAdapter.ViewHolder> {
    OnItemClickLitener itemClick;
    /**
     * Created empty in the constructor and never replaced, so getData always returns this
     * instance.
     */
    ArrayList<PatientListItemData> list;
    private Context context;
    public CusGroupListAdapter(Context context,OnItemClickLitener itemClick) {
        this.context=context;
        this.itemClick=itemClick;
        list=new ArrayList<PatientListItemData>();
    }

    /**
     * A null collection is ignored; otherwise items are appended and all rows are rebound.
     */
    public void addAll(List<PatientListItemData> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }
    public List<PatientListItemData> getData() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_grouplist, parent,false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder vh, final int position) {
        PatientListItemData data=list.get(position);
        vh.groupItemTxt.setText(data.getName());
        // INVISIBLE keeps the check's space in the row, so names stay aligned whether or not it is
        // shown.
        if(data.isHint()){
            vh.groupItemChecked.setVisibility(View.VISIBLE);
        }else{
            vh.groupItemChecked.setVisibility(View.INVISIBLE);
        }
        vh.liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives the position captured when the row was bound.
                itemClick.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.liner)
        LinearLayout liner;
        @InjectView(R.id.group_item_txt)
        TextView groupItemTxt;
        @InjectView(R.id.group_item_checked)
        ImageView groupItemChecked;
        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
    /**
     * Only onItemClick is called by this adapter; the two play methods are part of the interface
     * but never invoked here.
     */
    public interface OnItemClickLitener
    {
        void onItemClick(int position);
        void OnPlay(int position,String url);
        void OnPausePlay();
    }
}
