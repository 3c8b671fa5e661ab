/*
 * Shows picture entries held by the base adapter as strings, each drawn as a square image
 * windowWidth pixels wide. The entry "default" swaps the image for an add-tip layout. In edit mode
 * the entry "add" shows a fixed drawable and every other entry is loaded as a framed picture,
 * while outside edit mode every entry is loaded as it stands.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melroro.miyan.R;
import com.melroro.miyan.utils.MyImageLoader;

public class PicAdaper extends MyBaseAdapter {

    private Context context;
    private int windowWidth;
    private boolean isEdit;
    private LinearLayout.LayoutParams layoutParams;
    private MyImageLoader myImageLoader;
    /**
     * Fixed drawable URI shown for the "add" entry in edit mode.
     */
    private String imageUri = "drawable://2130838118";

    public PicAdaper(Context context, int windowWidth, boolean isEdit) {
        super(context);
        this.context = context;
        this.isEdit = isEdit;
        this.windowWidth = windowWidth;
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
    }

    public int getCount() {
        return super.getCount();
    }

    static class ViewHolder {
        ImageView imageView;
        LinearLayout ll_pic_add_tip;
    }

    /**
     * Shared by every getView call but reassigned at the start of each, so it only ever holds the
     * current row's holder.
     */
    ViewHolder viewHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_dynamic_image_item, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.ll_pic_add_tip = (LinearLayout) convertView.findViewById(R.id.ll_pic_add_tip);
            // Width and height are both windowWidth, giving a square image; set once when the row
            // is first inflated.
            layoutParams = new LinearLayout.LayoutParams(windowWidth, windowWidth);
            viewHolder.imageView.setLayoutParams(layoutParams);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Any exception is only printed and an out-of-memory error is dropped, so a failing entry
        // still returns its row as far as it was filled.
        try {
            // Entries are cast to String; a non-String entry throws here and lands in the catch
            // below.
            String imageLocal = (String) getData().get(position);
            if (imageLocal.equals("default")) {
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.ll_pic_add_tip.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.ll_pic_add_tip.setVisibility(View.GONE);
            }
            if (isEdit) {
                // Reset first so a recycled row starts from the add-picture drawable rather than
                // the previous entry's image.
                viewHolder.imageView.setImageResource(R.drawable.pic_add_pic);
                if (!imageLocal.equals("add")) {
                    myImageLoader.displayImage(imageLocal, viewHolder.imageView);
                    viewHolder.imageView.setPadding(2, 2, 2, 2);
                    viewHolder.imageView.setBackgroundResource(R.drawable.bg_e0_nocorners);
                } else {
                    myImageLoader.displayImage(imageUri, viewHolder.imageView);
                    // Padding goes back to zero so a recycled row that showed a framed picture
                    // loses its 2-pixel inset.
                    viewHolder.imageView.setPadding(0, 0, 0, 0);
                }
            } else {
                myImageLoader.displayImage(imageLocal, viewHolder.imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        return convertView;
    }
}
