/*
 * Shows product comments in a RecyclerView, where each non-null entry is a comment row and a null
 * entry is drawn as a bottom row. getItemViewType picks the row type by checking the entry for
 * null, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills comment rows
 * with avatar, name, text and a strip of pictures sized from windowWidth. addAll, clear and
 * getData share one list with the adapter, and addAll and clear redraw everything.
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
import com.melroro.miyan.ui.model.CommentData;
import com.melroro.miyan.ui.widget.CircleImageView;
import com.melroro.miyan.utils.DenisyUtil;
import com.melroro.miyan.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GoodCommentAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private boolean showBottom;
  private List<T> list = new ArrayList<T>();
  private Context context;
  private MyImageLoader myImageLoader = null;
  private static final int TYPE_EVALUATE_ITEM = 1;
  private static final int TYPE_BOTTOM = 2;
  /**
   * Width available for picture thumbnails, fixed in the constructor; each thumbnail is a fifth of
   * it.
   */
  int windowWidth;
  private OnItemClickLitener mOnItemClickLitener;

  public GoodCommentAdapter(Context context)
  {
    this.context = context;
    // context must be an Activity or the cast throws; the width is the first value from
    // decodeDisplayMetrics less 60 dp converted to pixels.
    windowWidth = (DenisyUtil.decodeDisplayMetrics((Activity)context)[0] - DenisyUtil.dip2px(60.0F));
    this.myImageLoader = new MyImageLoader(R.drawable.pic_default);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // Any type other than TYPE_EVALUATE_ITEM, which in practice is TYPE_BOTTOM, gets the bottom
    // layout.
    if (viewType == TYPE_EVALUATE_ITEM)
    {
      View convertView = LayoutInflater.from(this.context).inflate(R.layout.layout_good_evaluate, parent, false);
      return new VHEvaluate(convertView);
    }
    View convertView = LayoutInflater.from(this.context).inflate(R.layout.layout_bottom, parent, false);
    return new ViewBottom(convertView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    if (getItemViewType(position) == TYPE_EVALUATE_ITEM)
    {
      VHEvaluate itemHolder = (VHEvaluate)holder;
      // The cast requires every non-null entry to be a CommentData, whatever T is.
      CommentData data = (CommentData)this.list.get(position);
      this.myImageLoader.displayImage(data.getHeaderImg(), itemHolder.civUserPic);
      itemHolder.tvUserName.setText(data.getNickname());
      itemHolder.tvComment.setText(data.getContent());
      // recycled holders may still show the pictures of an earlier comment
      itemHolder.llPics.removeAllViews();
      // A null or empty string adds no pictures; otherwise it is split on commas, so "a.jpg,b.jpg"
      // gives two entries.
      if ((data.getImgs() != null) && (!data.getImgs().equals("")))
      {
        String[] pics = data.getImgs().split(",");
        for (int i = 0; i < pics.length; i++)
        {
          // Entries equal to "add" are skipped but still count for the index, so if the last entry
          // is "add" no picture gets the right margin.
          if (!pics[i].equals("add"))
          {
            ImageView imageView = new ImageView(this.context);
            // Thumbnails are square and one fifth of windowWidth wide; for a windowWidth of 1000
            // px each is 200 by 200 px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.windowWidth / 5, this.windowWidth / 5);

            // only the last picture gets a right margin
            if (i == pics.length - 1)
            {
              layoutParams.setMargins(0, DenisyUtil.dip2px(5.0F), DenisyUtil.dip2px(10.0F), DenisyUtil.dip2px(5.0F));
            }
            else
            {
              layoutParams.setMargins(0, DenisyUtil.dip2px(5.0F), 0, DenisyUtil.dip2px(5.0F));
            }
            this.myImageLoader.displayImage(pics[i], imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(layoutParams);
            itemHolder.llPics.addView(imageView);
          }
        }
      }
    }
    else
    {
      ViewBottom viewBottom = (ViewBottom)holder;
      // Bottom rows take no data; only their background is set to white.
      viewBottom.llBottom.setBackgroundColor(this.context.getResources().getColor(R.color.white));
    }
  }

  @Override
  public int getItemCount()
  {
    return this.list.size();
  }

    @Override
    public int getItemViewType(int position) {

        // The null entry added after the last page is the bottom row.
        return getData().get(position) == null ? TYPE_BOTTOM : TYPE_EVALUATE_ITEM;

    }

    private boolean isPositionHeader(int position)
  {
    return position == 0;
  }

  private T getItem(int position)
  {
    return this.list.get(position);
  }

  /**
   * Null is ignored without a redraw; a null element inside the collection adds a bottom row at
   * that place.
   */
  public void addAll(Collection<? extends T> collection)
  {
    if (collection != null)
    {
      this.list.addAll(collection);
      notifyDataSetChanged();
    }
  }

  public List<T> getData()
  {
    return this.list;
  }

  public void clear()
  {
    this.list.clear();
    notifyDataSetChanged();
  }

  public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
  {
    this.mOnItemClickLitener = mOnItemClickLitener;
  }

  /**
   * True for the first and the last position; on an empty list size() - 1 is -1, so only position
   * 0 qualifies.
   */
  public boolean isHeaderBottom(int position)
  {
    return position == 0 || position == getData().size() - 1;
  }

  public boolean isShowBottom()
  {
    return this.showBottom;
  }

  public void setShowBottom(boolean showBottom)
  {
    this.showBottom = showBottom;
  }

  public static class VHEvaluate extends RecyclerView.ViewHolder
  {

      @InjectView(R.id.civ_user_pic)
      CircleImageView civUserPic;
      @InjectView(R.id.tv_user_name)
      TextView tvUserName;
      @InjectView(R.id.tv_comment)
      TextView tvComment;
      @InjectView(R.id.ll_pics)
      LinearLayout llPics;
      @InjectView(R.id.tv_time)
      TextView tvTime;

      VHEvaluate(View view)
      {
          super(view);
          ButterKnife.inject(this, view);
      }

  }

  public static class ViewBottom extends RecyclerView.ViewHolder
  {

      @InjectView(R.id.ll_bottom)
      LinearLayout llBottom;

    ViewBottom(View view)
    {
        super(view);
        ButterKnife.inject(this, view);
    }
  }

  public static abstract interface OnItemClickLitener
  {
    public abstract void onItemClick(CommentData data);
  }
}
