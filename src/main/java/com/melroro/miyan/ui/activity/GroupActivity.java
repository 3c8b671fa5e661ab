/*
 * Screen for moving a patient to another group. The groups arrive in the serializable "arr" extra,
 * and each is flagged with setHint when its id equals "gid", the patient's current group. The
 * adapter shows the list. Tapping the flagged group does nothing; tapping another sends
 * MoveToGroup with that group's id and the "uid" patient and closes the screen on success. The
 * adapter interface's audio callbacks are left empty.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.CusGroupListAdapter;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.MoveGroupData;
import com.melroro.miyan.ui.model.PatientListItemData;
import com.melroro.miyan.utils.ToastUtils;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 移动患者到分组：列出医生的分组（"arr"），勾选患者（"uid"）当前所在的分组（"gid"），点选另一个分组即移动
 */
public class GroupActivity extends BaseActivity implements CusGroupListAdapter.OnItemClickLitener {
    CusGroupListAdapter adapter;
    String uid;
    String gid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        ((TextView) findViewById(R.id.tv_title)).setText("移动分组");
        uid = getIntent().getStringExtra("uid");
        gid = getIntent().getStringExtra("gid");
        ArrayList<PatientListItemData> groups = (ArrayList<PatientListItemData>) getIntent().getSerializableExtra("arr");
        for (PatientListItemData group : groups) {
            // For example, with gid "g2" and groups g1, g2, g3, only g2 is flagged. When "gid" is
            // absent, equals gets null and no group is flagged.
            group.setHint(group.getId().equals(gid));
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerV_group);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CusGroupListAdapter(this, this);
        recyclerView.setAdapter(adapter);
        adapter.addAll(groups);
    }

    @Override
    public void onItemClick(int position) {
        // Declared final so the callback can put the group's name in its toast.
        final PatientListItemData group = adapter.getData().get(position);
        // Tapping the current group sends no request.
        if (group.isHint()) {
            return;
        }
        MoveGroupData data = new MoveGroupData();
        data.setGroupId(group.getId());
        data.setUserId(uid);
        showProgressDialog();
        Call<String> call = RetrofitUtil.getAPIService().MoveToGroup(data);
        call.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                ToastUtils.show("已移动到" + group.getName());
                finish();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // The screen stays open so another group can be chosen.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void OnPlay(int position, String url) {
    }

    @Override
    public void OnPausePlay() {
    }
}
