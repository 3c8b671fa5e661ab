/*
 * Adapts a PatientListData for an ExpandableListView: each PatientListItemData is a group, and its
 * PatientsData entries are the children. The counts treat a null group list or a null patient list
 * as empty, and ids are plain positions with hasStableIds false. Group rows show a name, a child
 * count and a delete button whose visibility follows the group's type; tapping the button hands
 * the group position to the delClass callback. Child rows show a name and an avatar loaded by
 * Glide.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.model.PatientListData;
import com.melroro.miyan.ui.model.PatientListItemData;
import com.melroro.miyan.ui.model.PatientsData;
import com.melroro.miyan.ui.widget.CircleImageView;

/**
 * 我的患者：分组为父项、患者为子项；分组 type 为 1（编辑状态）时显示删除按钮
 */
public class MyExpandableListViewAdapter extends BaseExpandableListAdapter {
    /** 删除分组：参数是分组在列表中的位置 */
    public interface delClass {
        void delShow(String groupId);
    }

    private Context context;
    /**
     * Held by reference, so every count and lookup reads the caller's object as it is at that
     * moment.
     */
    private PatientListData data;
    private delClass del;

    public MyExpandableListViewAdapter(Context context, PatientListData data, delClass del) {
        this.context = context;
        this.data = data;
        this.del = del;
    }

    @Override
    public int getGroupCount() {
        return data.getData() == null ? 0 : data.getData().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        PatientListItemData group = data.getData().get(groupPosition);
        return group.getPatients() == null ? 0 : group.getPatients().size();
    }

    @Override
    public PatientListItemData getGroup(int groupPosition) {
        return data.getData().get(groupPosition);
    }

    @Override
    public PatientsData getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getPatients().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expendlist_group, parent, false);
        }
        PatientListItemData group = getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.group_name)).setText(group.getName());
        ((TextView) convertView.findViewById(R.id.group_count)).setText("" + getChildrenCount(groupPosition));
        View delete = convertView.findViewById(R.id.group_del);
        // Set on every call because convertView may come from a group with a different type.
        delete.setVisibility(group.getType() == 1 ? View.VISIBLE : View.GONE);
        // The listener is replaced on each bind so the captured groupPosition matches the row now
        // shown. The position is sent as a string, for example "2".
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del.delShow("" + groupPosition);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expendlist_item, parent, false);
        }
        PatientsData patient = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.txt)).setText(patient.getName() != null ? patient.getName() : patient.getNickname());
        // The same default_error drawable shows while the image loads and when loading fails.
        Glide.with(context).load(patient.getHeaderImg()).placeholder(R.drawable.default_error)
                .error(R.drawable.default_error).into((CircleImageView) convertView.findViewById(R.id.img));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
