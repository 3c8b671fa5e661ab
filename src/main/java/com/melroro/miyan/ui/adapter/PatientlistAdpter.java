/*
 * Lists patients by name and avatar in an AdapterView and opens a detail screen when a row's info
 * area is tapped. Rows reuse their views through a ViewHolder kept in the view's tag, and Glide
 * loads the avatar with one drawable as both placeholder and error image.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.activity.DocCusInfoActivity;
import com.melroro.miyan.ui.model.PatientsData;
import com.melroro.miyan.ui.widget.CircleImageView;

import java.util.List;

public class PatientlistAdpter extends BaseAdapter {
	Context context;
	/**
	 * Swaps the list reference only and does not call notifyDataSetChanged, so the caller must do
	 * that for the view to refresh.
	 */
	public void setData( List<PatientsData> organiztionDataArrayList) {
		this.newlist = organiztionDataArrayList;
	}

	List<PatientsData> newlist;


	public PatientlistAdpter(Context context, List<PatientsData> newlist) {
		this.context = context;
		this.newlist = newlist;
	}

	@Override
	public int getCount() {
		// newlist must be non-null; the constructor and setData store whatever they are given.
		return newlist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer rather than the PatientsData at that index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PatientsData data = newlist.get(position);
		ViewHolder itemHolder = null;
		// A row is inflated only when there is no view to recycle; its child views are looked up
		// once and kept in the tag.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.expendlist_item, null);
			itemHolder = new ViewHolder();
			itemHolder.infoLayout = (LinearLayout) convertView.findViewById(R.id.infoLayout);
			itemHolder.cname = (TextView) convertView.findViewById(R.id.txt);
			itemHolder.img = (CircleImageView) convertView.findViewById(R.id.img);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ViewHolder) convertView.getTag();
		}
		itemHolder.cname.setText(data.getName());
		String path = data.getHeaderImg();
		Glide.with(context)
				.load(path)
				.placeholder(R.drawable.default_error)
				.error(R.drawable.default_error)
				.crossFade()
				.into(itemHolder.img);
		// The whole PatientsData goes in as the info extra, so it must be Serializable or
		// Parcelable for putExtra to accept it; gid and gname are also sent as separate extras.
		itemHolder.infoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, DocCusInfoActivity.class);
				it.putExtra("info", data);
				it.putExtra("gid", data.getGid());
				it.putExtra("gname", data.getGname());
				context.startActivity(it);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		LinearLayout infoLayout;
		public TextView cname;
		public CircleImageView img;
	}
}
