/*
 * One RecyclerView list with mixed rows. A List element is a header whose kind comes from its
 * first entry: AdData gives a banner, CategoryData a category row, and anything else a menu row. A
 * null element is the bottom footer, and any other element is a GoodData row. Goods rows are
 * created and bound through a private GoodsListAdapter, while header rows inflate layouts and are
 * filled here. Goods and category taps go to OnItemClickLitener, whereas menu taps start an
 * activity directly.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melroro.miyan.Constants;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.activity.DocCusShopInfoActivity;
import com.melroro.miyan.ui.activity.GoodsListActivity;
import com.melroro.miyan.ui.activity.WebActivity;
import com.melroro.miyan.ui.model.AdData;
import com.melroro.miyan.ui.model.CategoryData;
import com.melroro.miyan.ui.model.GoodData;
import com.melroro.miyan.ui.model.MenuData;
import com.melroro.miyan.utils.DenisyUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 首页列表：banner、分类、菜单三行头部（各为一个 List），其后是商品，null 为底部"没有更多"
 */
public class CusHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType; only TYPE_GOOD rows are handed to goodsAdapter.
     */
    private static final int TYPE_BANNER = 0, TYPE_CATEGORY = 1, TYPE_MENU = 2, TYPE_GOOD = 3, TYPE_BOTTOM = 4;
    private Context context;
    private List<Object> list = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Read only when the footer is bound; setShowBottom does not refresh, so a change shows on the
     * next bind.
     */
    private boolean showBottom;
    private GoodsListAdapter goodsAdapter;

    public CusHomeAdapter(Context context) {
        this.context = context;
        // The context is cast to Activity here, so this adapter must be built with an Activity.
        // The first value of decodeDisplayMetrics is passed to GoodsListAdapter.
        goodsAdapter = new GoodsListAdapter(context, DenisyUtil.decodeDisplayMetrics((android.app.Activity) context)[0]);
    }

    public void addAll(Collection<?> collection) {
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
    public int getItemViewType(int position) {
        Object item = list.get(position);
        if (item == null) {
            return TYPE_BOTTOM;
        }
        if (item instanceof List) {
            // A header List must hold at least one entry, because its kind is read from get(0).
            Object first = ((List) item).get(0);
            return first instanceof AdData ? TYPE_BANNER : first instanceof CategoryData ? TYPE_CATEGORY : TYPE_MENU;
        }
        // Every other non-null, non-List element counts as a good and is cast to GoodData when
        // bound.
        return TYPE_GOOD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GOOD) {
            // Goods holders come from goodsAdapter, and onBindViewHolder later casts them to
            // GoodsListAdapter.ViewHolder.
            return goodsAdapter.onCreateViewHolder(parent, viewType);
        }
        // Category and menu rows share layout_home_row and differ only in the views added when
        // bound.
        int layout = viewType == TYPE_BANNER ? R.layout.layout_home_banner
                : viewType == TYPE_BOTTOM ? R.layout.layout_bottom : R.layout.layout_home_row;
        // The empty subclass exists because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        Object item = list.get(position);
        if (type == TYPE_GOOD) {
            final GoodData data = (GoodData) item;
            // goodsAdapter's list serves as a one-item buffer: it is cleared, filled with this
            // good and bound at index 0, so afterwards it holds only the last bound good.
            goodsAdapter.getData().clear();
            goodsAdapter.getData().add(data);
            goodsAdapter.onBindViewHolder((GoodsListAdapter.ViewHolder) holder, 0);
            // Set after goodsAdapter binds, so this listener replaces any item click it installed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(data);
                }
            });
        } else if (type == TYPE_BANNER) {
            // A new AdDataAdapter is built on each bind of the banner row.
            AdDataAdapter<AdData> adAdapter = new AdDataAdapter<>(context);
            adAdapter.addAll((List<AdData>) item);
            ((ViewPager) holder.itemView.findViewById(R.id.vp_ads)).setAdapter(adAdapter);
        } else if (type == TYPE_CATEGORY || type == TYPE_MENU) {
            LinearLayout llRow = (LinearLayout) holder.itemView.findViewById(R.id.ll_row);
            // Holders are recycled, so old entries are removed before the row is refilled.
            llRow.removeAllViews();
            for (final Object entry : (List) item) {
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(context.getResources().getColor(R.color.color_32));
                // Any entry that is not CategoryData is cast to MenuData.
                tv.setText(entry instanceof CategoryData ? ((CategoryData) entry).getName() : ((MenuData) entry).getName());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (entry instanceof CategoryData) {
                            mOnItemClickLitener.onItemClick((CategoryData) entry);
                        } else {
                            onMenuClick((MenuData) entry);
                        }
                    }
                });
                // Equal weights share the row width, for example four entries get a quarter each.
                llRow.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
        } else {
            holder.itemView.findViewById(R.id.ll_bottom).setVisibility(showBottom ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 菜单与 banner 同样按 reqType 跳转：网页、推荐商品（带上我的医生为推荐人）、分类商品列表
     */
    private void onMenuClick(MenuData menu) {
        Intent intent = new Intent();
        // An unknown reqType returns without starting anything.
        if (menu.getReqType() == Constants.AD_TYPE_WEB) {
            intent.setClass(context, WebActivity.class);
            intent.putExtra("title", menu.getName());
            intent.putExtra("url", menu.getReqUrl());
        } else if (menu.getReqType() == Constants.AD_TYPE_PRODUCT) {
            intent.setClass(context, DocCusShopInfoActivity.class);
            intent.putExtra("productId", menu.getContentId());
            // Without a logged-in user the recommender extra is null.
            intent.putExtra("recommendUserId", MyApplication.userData != null ? MyApplication.userData.getMyDoctorId() : null);
        } else if (menu.getReqType() == Constants.AD_TYPE_PRODUCTLIST) {
            intent.setClass(context, GoodsListActivity.class);
            intent.putExtra("categoryId", menu.getContentId());
        } else {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * True for banner, category, menu and footer rows, that is, anything except a good.
     */
    public boolean isHeaderBottom(int position) {
        return getItemViewType(position) != TYPE_GOOD;
    }

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(GoodData data);

        void onItemClick(CategoryData data);
    }
}
