/*
 * Lists the user's addresses and lets the user pick one for the caller, make one the default,
 * edit, delete or add one. onCreate registers with EventBus, sets up the RecyclerView and adapter,
 * and starts the first load. Every load replaces the adapter contents. A default change is sent
 * through CommonHttp.uptUserInfo, and oprEventBus handles SUCCESS or ERROR events using the
 * address stored by onDefaultClick. Results from the edit screen and the add screen arrive in
 * onActivityResult, where they replace one row or reload the list.
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.Constants;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CommonHttp;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.AddressListAdapter;
import com.melroro.miyan.ui.event.ObjectEvent;
import com.melroro.miyan.ui.model.AddressData;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.UserParams;
import com.melroro.miyan.utils.CommonUtils;
import com.melroro.miyan.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class AddressListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AddressListAdapter.OnItemClickLitener{

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;

    /**
     * Set in onClick just before the add screen opens, true when the list is empty; read by the
     * next load that succeeds.
     */
    private boolean isFrist=false;
    /**
     * Set when the caller passes an "isEdit" extra; it turns off row-tap selection.
     */
    private boolean isEdit=false;
    private AddressListAdapter adapter;
    /**
     * The row last targeted by a default change or an edit. Only one of each is tracked, so a
     * later tap overwrites the earlier one.
     */
    private AddressData mAddressData;
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.inject(this);
        // Registered before any request is made; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        if (getIntent().hasExtra("isEdit")) {
            isEdit = true;
        }
        initView();
        // The spinner is turned on before the first fetch, because a programmatic load does not
        // trigger the pull gesture.
        srlList.setProgressViewOffset(false, 0, 30);
        srlList.setRefreshing(true);
        getAddressList(false);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    protected void initView() {
        tvTitle.setText("管理收货地址");
        noResult.setVisibility(View.GONE);
        srlList.setOnRefreshListener(this);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressListAdapter(this);
        adapter.setOnItemClickLitener(this);
        rvList.setAdapter(adapter);
    }
    /**
     * Every call in this class passes false, so the clearing branches below always run.
     */
    private void getAddressList(final boolean refresh) {
        Call<List<AddressData>> loginCall = RetrofitUtil.getAPIService().getAddressList();
        loginCall.enqueue(new CustomerCallBack<List<AddressData>>() {
            @Override
            public void onResponseResult(List<AddressData> response) {
                // An empty result clears the adapter and shows the empty-state view. A non-empty
                // result hides that view and clears old rows before adding the new ones.
                if (response.size() <= 0) {
                    if (!refresh) {
                        AddressListActivity.this.adapter.clear();
                        AddressListActivity.this.adapter.addAll(response);
                        CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                    }
                } else {
                    if (!refresh) {
                        noResult.setVisibility(View.GONE);
                        adapter.getData().clear();
                        AddressListActivity.this.adapter.clear();
                    }
                    // After adding to an empty list, the only returned address (the server makes the
                    // first address the default) becomes the local default.
                    if (isFrist && response.size() == 1){
                        MyApplication.userData.setAddressId(response.get(0).getId());
                    }
                        AddressListActivity.this.adapter.addAll(response);
                }
                // Both the success path and the error path end the spinner.
                stopLoad();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
                CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                stopLoad();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Also called directly after a default change succeeds and after a new address is created.
        srlList.setRefreshing(true);
        getAddressList(false);
    }

    private void stopLoad() {
        srlList.setRefreshing(false);
    }

    @Override
    public void onItemClick(AddressData data, int position) {
        // In edit mode a row tap does nothing; otherwise the address goes back with RESULT_OK.
        if (!isEdit){
            getIntent().putExtra("addressData",data);
            setResult(RESULT_OK,getIntent());
            finish();
        }
    }

    @Override
    public void onDefaultClick( AddressData data,int position) {
        mAddressData=data;
        UserParams userParams = new UserParams();
        userParams.setAddressId(data.getId());
        CommonHttp.uptUserInfo(userParams);
    }

    @Override
    public void onEditClick(AddressData data, int position) {
        mAddressData=data;
        mPosition=position;
        Intent intent = new Intent(this, AddressDetailActivity.class);
        intent.putExtra("addressData", mAddressData);
        startActivityForResult(intent, Constants.REQUEST_ADDRESS_CODE);
    }

    @Override
    public void onDelClick(AddressData data, final int position) {
        // The current default address cannot be deleted; the user is asked to change the default
        // first. The row's id must be non-null for equals.
        if (data.getId().equals(MyApplication.userData.getAddressId())){
            ToastUtils.show("请先修改默认地址");
        }else {
            showProgressDialog();
            Call<String> followCall = RetrofitUtil.getAPIService().delAdddress(data.getId());
            followCall.enqueue(new CustomerCallBack<String>() {
                @Override
                public void onResponseResult(String userData) {
                    dismissProgressDialog();
                    ToastUtils.show("删除成功");
                    // Removes by the position captured when the row was tapped, then notifies the
                    // adapter.
                    AddressListActivity.this.adapter.getData().remove(position);
                    AddressListActivity.this.adapter.notifyItemRemoved(position);
                    AddressListActivity.this.adapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {
                    dismissProgressDialog();
                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oprEventBus(ObjectEvent commonEvent) {
        dismissProgressDialog();
        // Every ObjectEvent posted on the default bus reaches here, and its message is cast to
        // EventReturnType. Only SUCCESS and ERROR are handled.
        Constants.EventReturnType msg = (Constants.EventReturnType) commonEvent.getMsg();
        switch (msg) {
            case SUCCESS:
                ToastUtils.show("修改成功");
                // This uses the address from the last onDefaultClick.
                MyApplication.userData.setAddressId(mAddressData.getId());
                onRefresh();
                break;
            case ERROR:
                ToastUtils.show("操作失败，请稍后重试");
                break;
        }
    }
    @OnClick(R.id.tv_address)
    public void onClick() {
        Intent intent = new Intent(this, AddressDetailActivity.class);
        // With 0 addresses isFrist becomes true. If the reload after creation then returns exactly
        // 1 address, that address's id becomes the local default.
        if (adapter.getData() == null || adapter.getData().size() < 1) {
            isFrist = true;
        } else {
            isFrist = false;
        }
        startActivityForResult(intent,Constants.REQUEST_CREATE);
    }
    /**
     * Runs when a screen started with startActivityForResult returns, carrying its request code
     * and result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A back press returns RESULT_CANCELED and changes nothing.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case Constants.REQUEST_ADDRESS_CODE:
                    // The edited row is swapped in place. For example, editing row 2 removes index
                    // 2 and inserts the returned address at index 2, so the list length is
                    // unchanged.
                    adapter.getData().remove(mPosition);
                    adapter.getData().add(mPosition,(AddressData) data.getExtras().getSerializable("addressData"));
                    adapter.notifyItemChanged(mPosition);
                    break;
                case Constants.REQUEST_CREATE:
                    // A new address triggers a reload of the whole list so it appears as the
                    // server returns it.
                    onRefresh();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
