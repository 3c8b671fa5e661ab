/*
 * Supplies a grid of image cells from a list of address strings that it shares with the caller.
 * Each cell shows the first address of its entry. An entry equal to the literal marker value shows
 * the add-photo button. Any other entry is loaded with Glide, and tapping it opens
 * DragImageActivity with the full list. In delete mode such a cell also shows a delete button that
 * reports its position to the DelImage callback. setISDEL switches delete mode and rebinds all
 * cells.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.widget.Tools;
import com.melroro.miyan.utils.DragImageActivity;

import java.util.ArrayList;
import java.util.List;

public class GridImageDelAdapters extends BaseAdapter {
    Context context;
    private List<String> listUrls;
    private LayoutInflater inflater;
    DelImage dels;
    public  boolean isDel;
    /**
     * listUrls is kept by reference, so changes the caller makes to that list appear once the
     * adapter is refreshed.
     */
    public GridImageDelAdapters(Context context, List<String> listUrls, DelImage del) {
        this.context = context;
        this.listUrls = listUrls;
        this.dels =del;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listUrls.size();
    }

    @Override
    public String getItem(int i) {
        return listUrls.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        final ViewHolder holder;
        // Cells are recycled through the ViewHolder stored as the view's tag, so each branch below
        // sets the delete visibility, image and click listeners again for the current position.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_image_releasefrend, viewGroup, false);
            holder.image = (ImageView) convertView.findViewById(R.id.imageView);
            holder.del = (RelativeLayout) convertView.findViewById(R.id.del_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // The entry is reduced to its first image address for display, while the viewer still
        // receives the raw entries.
        String path = Tools.getFristImageUrl(listUrls.get(position));

        // An entry whose first address equals "000000" shows the add-photo drawable and no delete
        // button.
        if (path.equals("000000")){
            holder.del.setVisibility(View.GONE);
            // A recycled picture cell drops its pending load and its viewer tap, so the tap
            // reaches the grid's item click.
            Glide.clear(holder.image);
            holder.image.setOnClickListener(null);
            holder.image.setClickable(false);
            holder.image.setImageResource(R.drawable.btn_add_photo);

        }else {
            Glide.with(context).load(path)
                    .placeholder(R.drawable.default_error)
                    .error(R.drawable.default_error)
                    .crossFade().into(holder.image);

            // In delete mode the last cell never gets a delete button; with four entries,
            // positions 0 to 2 show one and position 3 does not.
            if ( isDel ){
                if ( (position ) == listUrls.size()-1){
                    holder.del.setVisibility(View.GONE);
                }else {
                    holder.del.setVisibility(View.VISIBLE);
                }
            }else {
                holder.del.setVisibility(View.GONE);
            }

            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, DragImageActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets the viewer start even when context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ArrayList<String> imageList =  new ArrayList<>();
                    // The viewer gets every raw entry, not only this one, plus the tapped index.
                    for (String url : listUrls) {
                        imageList.add(url);
                    }
                    intent.putStringArrayListExtra("imgList",imageList);
                    intent.putExtra("selectPosition",position);
                    context.startActivity(intent);
                }
            });

            if ( isDel ){
                if ( (position ) == listUrls.size()-1){
                    holder.del.setVisibility(View.GONE);
                }else {
                    holder.del.setVisibility(View.VISIBLE);
                }
            }else {
                holder.del.setVisibility(View.GONE);
            }

            holder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback receives the position captured when the cell was bound; the
                    // adapter does not remove the entry itself.
                    dels.del(position);
                }
            });



        }

        return convertView;
    }
    /**
     * Changing the flag rebinds every cell, so the delete buttons appear or disappear together.
     */
    public void setISDEL(boolean b) {
        isDel = b;
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView image;
        RelativeLayout del;
    }

    /**
     * Receives the position of the cell whose delete button was tapped.
     */
    public interface  DelImage{
        void del(int position);
    }
}
