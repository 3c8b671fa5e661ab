/*
 * Shows a doctor's patients grouped in an expandable list, with a substring search over patient
 * names and an edit mode for adding and deleting groups. initUI wires the views, listeners and
 * adapter once the view exists. getPatients runs on every resume and after each add or delete: it
 * fetches the group array, replaces the list inside Prodata, rebuilds the adapter and refills
 * groupDatas. Prodata is the shared model that the click handlers, the search and both edit-mode
 * switches read, so all of them depend on initUI having run first. The edit-mode switches also
 * write to rtext, so they depend on setEdit having supplied that label.
 */
package com.melroro.miyan.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.activity.DocCusInfoActivity;
import com.melroro.miyan.ui.adapter.MyExpandableListViewAdapter;
import com.melroro.miyan.ui.adapter.PatientlistAdpter;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.BodyNameData;
import com.melroro.miyan.ui.model.PatientListData;
import com.melroro.miyan.ui.model.PatientListItemData;
import com.melroro.miyan.ui.model.PatientsData;
import com.melroro.miyan.ui.widget.DelGroupPopupWindow;
import com.melroro.miyan.ui.widget.MyDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Implements the adapter's delClass callback, so every adapter built here with this fragment
 * passed in can call back into it.
 */
public class DocPatientFragment extends Fragment implements  MyExpandableListViewAdapter.delClass{
    /**
     * Placeholder image, shown instead of the list when there are no groups or when no group holds
     * a patient.
     */
    ImageView IV_notp;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.docpatient_fragment, container,false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI runs here rather than in onCreateView because it calls getView(), which returns
        // null until onCreateView has returned.
        initUI();
    }

    /**显示popwindow时的背景*/
    RelativeLayout mains;

    private ExpandableListView expandableListView;
    ListView lvOrganizationList;
    EditText patiend_search;

    LinearLayout addGroup,top_liner;

    public void initUI(){
        // These views are looked up through the activity rather than the fragment view, so their
        // ids must be reachable from the activity's window; only the expandable list is taken from
        // getView().
        IV_notp=(ImageView)getActivity().findViewById(R.id.IV_notp);
        mains=(RelativeLayout)getActivity().findViewById(R.id.mains);
        lvOrganizationList=(ListView) getActivity().findViewById(R.id.lvOrganizationList);
        patiend_search=(EditText) getActivity().findViewById(R.id.patiend_search);
        addGroup=(LinearLayout)getActivity().findViewById(R.id.addGroup);

        top_liner=(LinearLayout)getActivity().findViewById(R.id.top_liner);
        expandableListView = (ExpandableListView) getView().findViewById(R.id.list);
        // Prodata starts empty so the handlers, search and adapter have a model before the first
        // response arrives; getPatients later swaps its list but keeps this object.
        Prodata = new PatientListData();
        expandableListView = (ExpandableListView) getView().findViewById(R.id.expendlist);
        // A null indicator removes the default expand arrow from each group row.
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @SuppressLint("NewApi")
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so a group whose patients are null or empty
                // never expands; false lets the list expand or collapse it as usual.
                if(Prodata.getData().get(groupPosition).getPatients()==null||Prodata.getData().get(groupPosition).getPatients().size()==0){
                    return true;
                }else{
                    return false;
                }
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                String name;
                // The display name prefers name and falls back to nickname only when name is null.
                if(Prodata.getData().get(groupPosition).getPatients().get(childPosition).getName()!=null){
                    name = Prodata.getData().get(groupPosition).getPatients().get(childPosition).getName();
                }else{
                   name = Prodata.getData().get(groupPosition).getPatients().get(childPosition).getNickname();
                }
                Intent it = new Intent(getActivity(), DocCusInfoActivity.class);
                // The detail screen receives the tapped patient, its group id as a string, the
                // group name, the chosen display name, and groupDatas, the id-and-name list of
                // every group.
                it.putExtra("info", Prodata.getData().get(groupPosition).getPatients().get(childPosition));
                it.putExtra("gid",""+Prodata.getData().get(groupPosition).getId());
                it.putExtra("gname",Prodata.getData().get(groupPosition).getName());
                it.putExtra("name",name);
                it.putExtra("arr",groupDatas);
                startActivity(it);
                return false;
            }
        });
        // Passing this registers the fragment as the adapter's delClass callback.
        adapter = new MyExpandableListViewAdapter(getActivity(), Prodata,this);
        expandableListView.setAdapter(adapter);
        //设置病人的模糊查询
        patiend_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // getNewData appends into this same field, so a fresh list is taken on every
                // keystroke: earlier matches don't pile up, and the list that the shown search
                // adapter holds is not emptied behind its back.
                newlist = new ArrayList<PatientsData>();
                String input_info = patiend_search.getText().toString();
                // Search mode needs both non-empty text and at least one loaded group; typing "Li"
                // before the first load, or clearing the box, shows the grouped list instead.
                if (!input_info.equals("") && Prodata.getData().size()>0) {
                    lvOrganizationList.setVisibility(View.VISIBLE);
                    expandableListView.setVisibility(View.INVISIBLE);
                    newlist = getNewData(input_info);
                    PatientlistAdpter organiztionAdpter = new PatientlistAdpter(getActivity(), newlist);
                    lvOrganizationList.setAdapter(organiztionAdpter);
                } else {
                    newlist.clear();
                    lvOrganizationList.setVisibility(View.INVISIBLE);
                    expandableListView.setVisibility(View.VISIBLE);
                    // Setting the grouped adapter again puts the expandable list back after a
                    // search.
                    expandableListView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //添加分组
        addGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final MyDialog mdg = new MyDialog(getActivity(), R.style.WinDialog);
                mdg.setContentView(R.layout.dialog_reportsgroup);
                final EditText _dialogtext = (EditText) mdg.getWindow().findViewById(R.id.dialog_content);
                _dialogtext.setHint("");
                final TextView _cancel = (TextView) mdg.getWindow().findViewById(R.id.dialogBase_cancel);
                final TextView _title = (TextView) mdg.getWindow().findViewById(R.id.dialogBase_title);
                _title.setText("添加分组");
                final TextView _submit = (TextView) mdg.getWindow().findViewById(R.id.dialogBase_submit);
                mdg.setCanceledOnTouchOutside(false);
                _cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mdg.dismiss();
                     }
                });
                _submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = _dialogtext.getText().toString();
                        // An empty name shows a toast and leaves the dialog open; a name of only
                        // spaces is not empty and is sent.
                        if (content.equals("")) {
                            Toast.makeText(getActivity(), "请填写分组名称", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            LD("新分组：" + content);
                            BodyNameData data = new BodyNameData();
                            data.setName(content);
                            // The request body carries only the new group's name.
                            Call<String> loginCall = RetrofitUtil.getAPIService().AddGroup(data);
                            loginCall.enqueue(new CustomerCallBack<String>() {
                                @Override
                                public void onResponseResult(String response) {
                                    LD("添加了新分组:" + response);
                                    // On success the list reloads, the dialog closes and edit mode
                                    // ends; the error callback does nothing, so the dialog stays
                                    // open.
                                    getPatients();
                                    mdg.dismiss();
                                    setEditState();
                                }

                                @Override
                                public void onResponseError(BaseData errorMessage, boolean isNetError) {

                                }
                            });
                        }
                    }
                });
                mdg.show();
            }
        });
    }
    List<PatientsData> newlist=new ArrayList<PatientsData>();
    PatientListData Prodata;
    private MyExpandableListViewAdapter adapter;
    TextView rtext;
    /**
     * Holds a copy of each group's id and name without its patients, refilled on every successful
     * load and passed to the detail screen.
     */
    ArrayList<PatientListItemData> groupDatas=new ArrayList<PatientListItemData>();//组数据
    /**
     * Set true when a group list response arrives and never set back to false in this class.
     */
    public boolean isShow=false;
    /**
     * Takes the label view from the caller, shows it with the text "编辑" and attaches the edit
     * toggle; oc and both edit-mode switches write to this view.
     */
    public void setEdit(TextView t) {
        rtext=t;
        rtext.setText("编辑");
        if(rtext.getVisibility()==View.INVISIBLE||rtext.getVisibility()==View.GONE) rtext.setVisibility(View.VISIBLE);
        rtext.setOnClickListener(oc);
    }
    /**
     * The label doubles as the state: "编辑" means not editing, so a click enters edit mode, and any
     * other text leaves it. Without loaded data the label is reset and nothing toggles.
     */
    View.OnClickListener oc = new View.OnClickListener(){ // 切换编辑状态
        @Override
        public void onClick(View v) {
            if(Prodata!=null&&Prodata.getData()!=null){
                if (rtext.getText().toString().equals("编辑")) {
                    setEditFinish();
                } else {
                    setEditState();
                }
            }else{
                rtext.setText("编辑");
                return;
            }
        }
    };
    /***
     * 设置为编辑状态
     */
    void setEditFinish(){
        // Entering edit mode shows the add-group row, hides top_liner and marks every group with
        // type 1 before redrawing; setEditState sets every group back to type 0.
        rtext.setText("完成");
        addGroup.setVisibility(View.VISIBLE);
        top_liner.setVisibility(View.GONE);
        for (PatientListItemData data : Prodata.getData()) {
            data.setType(1);
        }
        adapter.notifyDataSetChanged();

    }
    /***
     * 设置为非编辑状态
     */
    void setEditState(){
        rtext.setText("编辑");
        top_liner.setVisibility(View.VISIBLE);
        addGroup.setVisibility(View.GONE);
        for(PatientListItemData data:Prodata.getData()){
            data.setType(0);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Public entry point that just triggers a reload of the group list.
     */
    public void getData() {
        getPatients();
    }

    /**
     * 请求分组列表接口---分组列表
     */
    void getPatients() {
        Call<String> getCodeCall1 = RetrofitUtil.getAPIService().getPatients1();
        getCodeCall1.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                isShow=true;
                LD("请求我的患者:" + response);
                // fastjson parses the body as a JSON array of groups, which is copied into an
                // ArrayList because the model stores that type.
                List<PatientListItemData> res = JSON.parseArray(response, PatientListItemData.class);
                ArrayList<PatientListItemData> ress = new ArrayList<PatientListItemData>();
                ress.addAll(res);

                if (res.size() > 0) {
                    IV_notp.setVisibility(View.GONE);
                    expandableListView.setVisibility(View.VISIBLE);

                    // The list is swapped inside the same Prodata object, so the click handlers
                    // and search read the new data; a fresh adapter is built each time.
                    Prodata.setData(ress);
                    adapter = new MyExpandableListViewAdapter(getActivity(), Prodata, DocPatientFragment.this);
                    expandableListView.setAdapter(adapter);
                    // 设置groupDatas数据
                    if(groupDatas.size()>0) groupDatas.clear();
                    if (Prodata.getData().size() > 0) {
                        int size=0;
                        for (int i = 0; i < Prodata.getData().size(); i++) {
                            PatientListItemData da = Prodata.getData().get(i);
                            PatientListItemData pd = new PatientListItemData();
                            // Only a group named "默认" with sort -1 is renamed "我的患者", both in the
                            // copy and in Prodata itself.
                            if(da.getName().equals("默认") && da.getSort()==-1){
                                pd.setName("我的患者");
                                Prodata.getData().get(i).setName("我的患者");
                            }else{
                                pd.setName(da.getName());
                            }
                            pd.setId(da.getId());
                            // size totals the patients over all groups, counting a null list as
                            // zero. Groups holding 2, null and 3 give 5, so the list shows; if
                            // every list is null or empty, size is 0 and the placeholder replaces
                            // the list.
                            if (da.getPatients() == null) {
                                size+=0;
                            } else {
                                size+=da.getPatients().size();
                            }
                            groupDatas.add(pd);
                        }
                        if(size==0){
                            IV_notp.setVisibility(View.VISIBLE);
                            expandableListView.setVisibility(View.GONE);
                        }else{
                            IV_notp.setVisibility(View.GONE);
                            expandableListView.setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                   // 无分组 -- 不显示分组列表
                    IV_notp.setVisibility(View.VISIBLE);
                    expandableListView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
            }
        });
    }
    /**
     * @param input_info 输入的内容
     * @return 获得所有查询到的
     */
    private List<PatientsData> getNewData(String input_info) {
        // Appends matches to the newlist field and returns that same list, so the caller must give
        // newlist a fresh list before each call. Matching is a case-sensitive substring test on
        // name only, so patients with a null name never match. Each match is stamped with its
        // group's id and name on the shared patient object.
        ArrayList<PatientListItemData> da = Prodata.getData();
        for (int i = 0; i < da.size(); i++) {
            String  gid =""+ da.get(i).getId();
            String gname=da.get(i).getName();
            ArrayList<PatientsData> pdata = Prodata.getData().get(i).getPatients();
            if (pdata == null) continue;
            for (int j = 0; j < pdata.size(); j++) {
                PatientsData data = pdata.get(j);
                if (data.getName() != null && data.getName().contains(input_info)) {
                    data.setGid(gid);
                    data.setGname(gname);
                    newlist.add(data);
                }
            }
        }
        return newlist;
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reloads the groups on every resume, so edits made on the detail screen show up when the
        // user returns.
        getPatients();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views that ButterKnife bound in onCreateView.
        ButterKnife.reset(this);
    }

    DelGroupPopupWindow menuWindow;
    public   void   delShow(String groupId){
        // The popup gets the group id and itemsOnClick and is shown at the bottom centre of mains.
        menuWindow=new DelGroupPopupWindow(getActivity(),itemsOnClick,groupId);//显示删除分组菜单
        menuWindow.showAtLocation(mains, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);  //整个界面显示这个popwindow
    }
    /**
     * 为弹出窗口实现监听类
     */
    View.OnClickListener itemsOnClick=new View.OnClickListener(){
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_pick_photo:
                    String id = (String)v.getTag();
                    LD("删除分组"+id);

                    // The view's tag is parsed as a position in Prodata's group list; the server
                    // id is then read from that group. A non-numeric tag throws
                    // NumberFormatException.
                    final PatientListItemData pd = Prodata.getData().get(Integer.parseInt(id));
                    final String dname = pd.getName();
                    LD("删除分组成功："+dname);
                    String gid = pd.getId();
                    Call<String> loginCall = RetrofitUtil.getAPIService().delGroups(gid);
                    loginCall.enqueue(new CustomerCallBack<String>() {
                        @Override
                        public void onResponseResult(String response) {
                            // On success the list reloads, the popup closes and edit mode ends; on
                            // error the popup stays open.
                            LD("删除分组成功");
                            getPatients();
                            menuWindow.dismiss();
                            setEditState();
                        }
                        @Override
                        public void onResponseError(BaseData errorMessage, boolean isNetError) {
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 日志输出
     */
    public void LD(String str) {
        // Logs at debug level under the tag "LD"; LE logs at error level under the same tag.
        Log.d("LD",str);
    }

    public void LE(String str){
        Log.e("LD",str);
    }
}
