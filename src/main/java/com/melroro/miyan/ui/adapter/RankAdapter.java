/*
 * Feeds a RecyclerView with a ranking whose rows all live in one untyped list. A List of UserData
 * at position 0 is drawn as a header with those users side by side, each UserData is a single row,
 * and a null entry is a footer whose visibility follows showEnd. getItemViewType inspects an entry
 * to choose its kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts
 * the entry back and fills it through showUser. Clicks on single rows go to the listener given to
 * setOnItemClickLitener.
 */
package com.melroro.miyan.ui.adapter;

import android.app.Activity;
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
import com.melroro.miyan.ui.model.UserData;
import com.melroro.miyan.utils.DenisyUtil;
import com.melroro.miyan.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Object> list = new ArrayList<Object>();
    private MyImageLoader myImageLoader;
    private List<UserData> headList = new ArrayList<UserData>();
    private OnItemClickLitener mOnItemClickLitener;
    private boolean showEnd = false;
    /**
     * These are the view type codes. getItemViewType can also return 3, which both
     * onCreateViewHolder and onBindViewHolder handle in their footer branch.
     */
    private final int TYPE_HEADER = 0, TYPE_ITEM = 1, TYPE_BOTTOM = 2;
    private int windowWidth;

    public RankAdapter(Context context) {
        this.context = context;
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
        // The context must be an Activity, or this cast throws. windowWidth takes the first value
        // returned by DenisyUtil.decodeDisplayMetrics.
        windowWidth = DenisyUtil.decodeDisplayMetrics((Activity) context)[0];
    }

    /**
     * Header lists, users and null footer markers are all appended alike; a null collection is
     * ignored.
     */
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_HEADER) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.layout_rank_header,
                    parent, false);
            holder = new ViewHeader(convertView);
        } else if (viewType == TYPE_ITEM) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_rank,
                    parent, false);
            holder = new ViewItem(convertView);
        } else {
            View convertView = LayoutInflater.from(context).inflate(R.layout.layout_bottom,
                    parent, false);
            holder = new ViewBottom(convertView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            // At the header position the entry itself is the list of users to show side by side.
            final List<UserData> dataList = (List<UserData>) getData().get(position);
            
            ViewHeader vh = (ViewHeader) holder;
            // 排在最前的几位并排显示在头部
            LinearLayout llHead = (LinearLayout) vh.itemView.findViewById(R.id.ll_head);
            // Cells from a previous bind are removed first, so binding again does not stack
            // duplicate users in the header.
            llHead.removeAllViews();
            for (UserData user : dataList) {
                View item = LayoutInflater.from(context).inflate(R.layout.item_rank, llHead, false);
                showUser(user, item);
                // Width 0 with weight 1 splits the header width evenly, so three users each get a
                // third.
                llHead.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        } else if (type == TYPE_ITEM) {
            final UserData data = (UserData) getData().get(position);
            
            ViewItem vh = (ViewItem) holder;
            showUser(data, vh.itemView);
            // No click handler is attached unless a listener is set at bind time, so a listener
            // set later reaches only rows bound afterwards.
            if (mOnItemClickLitener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onItemClick(data, position);
                    }
                });
            }
        } else {
            ViewBottom vb = (ViewBottom) holder;
            vb.llBottom.setBackgroundColor(context.getResources().getColor(R.color.white));
            // showEnd is read only here, and setShowEnd does not notify the adapter, so the footer
            // changes only on its next bind.
            if (showEnd) {
                vb.llBottom.setVisibility(View.VISIBLE);
            } else {
                vb.llBottom.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Type 3 remains for a list entry at any position other than 0, and for a list at 0 whose
        // first element is not a UserData.
        int type = 3;
        if (list.get(position) instanceof List) {
            ArrayList<UserData> userList = (ArrayList<UserData>) list.get(position);
            if (position == 0) {
                // An empty list at position 0 still counts as a header and binds as an empty
                // header row.
                if (userList != null && userList.size() != 0) {
                    if (userList.get(0) instanceof UserData) {
                        type = TYPE_HEADER;
                    }
                } else {
                    type = TYPE_HEADER;
                }
            } else {
                type = 3;
            }
        } else {
            // A null entry marks the footer; any other entry that is not a List is treated as a
            // UserData row.
            if (getData().get(position) == null) {
                type = TYPE_BOTTOM;
            } else {
                type = TYPE_ITEM;
            }
        }

        return type;
    }

    /**
     * Fills the avatar and nickname inside an item_rank view, for both standalone rows and each
     * header cell.
     */
    private void showUser(UserData user, View item) {
        myImageLoader.displayImage(user.getHeaderImg(), (ImageView) item.findViewById(R.id.iv_head));
        ((TextView) item.findViewById(R.id.tv_name)).setText(user.getNickname());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewItem extends RecyclerView.ViewHolder {

        ViewItem(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    public static class ViewHeader extends RecyclerView.ViewHolder {

        ViewHeader(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    public static class ViewBottom extends RecyclerView.ViewHolder {
        @InjectView(R.id.ll_bottom)
        LinearLayout llBottom;

        ViewBottom(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    public void setOnItemClickLitener(
            OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * isHeader and isBottom go by position alone, while isHeaderBottom goes by the type of the
     * entry.
     */
    public boolean isHeader(int position) {
        return position == 0;
    }

    public boolean isBottom(int position) {
        // True only for the last index; an empty list gives -1, which no position matches.
        return position == getData().size() - 1;
    }

    public boolean isHeaderBottom(int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER || type == TYPE_BOTTOM)
            return true;
        return false;
    }

    public boolean isShowEnd() {
        return showEnd;
    }

    public void setShowEnd(boolean showEnd) {
        this.showEnd = showEnd;
    }

    /**
     * Receives the clicked user and its adapter position from a single-row click.
     */
    public interface OnItemClickLitener {
        public void onItemClick(UserData data, int position);
    }
}
