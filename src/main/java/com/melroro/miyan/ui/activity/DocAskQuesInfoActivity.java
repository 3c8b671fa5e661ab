/*
 * Shows one article's details and lets its owner edit the title, content and images, or delete the
 * article. getInfo fills the fields and the image list from the server. For the owner, the
 * right-hand text opens an edit/delete popup; in edit mode the same text validates the form and
 * submits it. iamgeList is shared by getInfo, the photo-pick handler, the delete callback and the
 * submit step; while editing, it ends with a "000000" entry whose click opens the photo picker.
 * Each change to the list rebuilds the grid adapter from it.
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.melroro.miyan.Constants;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.GridImageDelAdapters;
import com.melroro.miyan.ui.model.ArticleInfoData;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.EdutReleaseData;
import com.melroro.miyan.ui.widget.CircleImageView;
import com.melroro.miyan.ui.widget.Tools;
import com.melroro.miyan.utils.CommonUtils;
import com.melroro.miyan.utils.DenisyUtil;
import com.melroro.miyan.utils.ToastUtils;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

//文章详情页
public class DocAskQuesInfoActivity extends BaseActivity implements View.OnClickListener, GridImageDelAdapters.DelImage {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @NotEmpty(message = "请填写标题")
    @InjectView(R.id.textV_queIfoTitle)
    EditText textVQueIfoTitle;
    @InjectView(R.id.textV_queIfIcon)
    CircleImageView textVQueIfIcon;
    @InjectView(R.id.textV_queIfoDoc)
    EditText textVQueIfoDoc;
    @InjectView(R.id.textV_queIfoname)
    EditText textVQueIfoname;
    @InjectView(R.id.textV_queIfoprofessional)
    EditText textVQueIfoprofessional;
    @InjectView(R.id.textV_queIfoDate)
    EditText textVQueIfoDate;
    @NotEmpty(message = "内容不能为空")
    @InjectView(R.id.textV_queIfoCont)
    EditText textVQueIfoCont;
    @InjectView(R.id.saveIV)
    ImageView saveIV;
    @InjectView(R.id.gridV_quegridView)
    GridView gridVQuegridView;
    GridImageDelAdapters gridAdapter;
    String id;
    /**
     * True from choosing edit in the popup until cancel or a successful validation; it gates both
     * the picker entry and the right-hand text's submit branch.
     */
    boolean isEdit;
    /**
     * Read from the intent's "tag" extra, false by default; true gives the owner's popup instead
     * of the favourite label.
     */
    boolean isMe;
    /**
     * A new popup is created on each showPopupWindow call; onValidationSucceeded dismisses it,
     * since the popup must have been shown for edit mode to begin.
     */
    PopupWindow popupWindow;
    /**
     * Holds image URLs or file names, plus the trailing "000000" picker entry while editing;
     * getInfo clears it and refills it from the response.
     */
    ArrayList<String> iamgeList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_docask_ques_info);
        ButterKnife.inject(this);
        id = getIntent().getStringExtra("id");
        isMe = getIntent().getBooleanExtra("tag", false);
        init();
        // getInfo only enqueues the request, so the adapter built below exists before the response
        // replaces it.
        getInfo();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        //横向图片数量
        int cols = dm.widthPixels / getResources().getDisplayMetrics().densityDpi;
        Log.d("LD", "=============cols:" + cols);
        gridAdapter = new GridImageDelAdapters(getApplicationContext(), iamgeList, this);
        gridVQuegridView.setAdapter(gridAdapter);
    }

    private void init() {
        tvTitle.setText("详情页");
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setTextColor(getResourcesColor(R.color.main_color));
        iamgeList = new ArrayList<>();
        // The owner sees "更多", which opens the popup; anyone else sees "收藏" with the outline
        // favourite icon, which getInfo swaps out if the article is already collected.
        if (isMe) {
            tvRightText.setText("更多");
        } else {
            tvRightText.setText("收藏");
            saveIV.setImageResource(R.drawable.icon_collect_0);
        }
        tvRightText.setOnClickListener(this);
        gridVQuegridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (isEdit) {
                    String imgs = (String) parent.getItemAtPosition(position);
                    // Only the picker entry responds, and only in edit mode; the picker is asked
                    // for one image, so each pick adds one entry.
                    if ("000000".equals(imgs)) {
                        Intent intent = new Intent();
                        intent.setClass(DocAskQuesInfoActivity.this, SelectPhotoActivity.class);
                        intent.putExtra("isHeadImg", false);
                        intent.putExtra("isNight", true);
                        intent.putExtra("isMulitSeleted", true);
                        intent.putExtra("maxSize", 1);
                        intent.putExtra("nowSize", 0);
                        startActivityForResult(intent, Constants.REQUEST_IMAGE);
                    }
                }
            }
        });
    }

    void getInfo() {
        // Clearing first stops images from an earlier load, or a leftover picker entry, from
        // staying in the list.
        if (iamgeList.size() > 0) {
            iamgeList.clear();
        }
        Call<ArticleInfoData> getCodeCall = RetrofitUtil.getAPIService().getArticleInfo(id);
        getCodeCall.enqueue(new CustomerCallBack<ArticleInfoData>() {
            @Override
            public void onResponseResult(ArticleInfoData data) {
                dismissProgressDialog();
                String mzName = data.getClinicName();
                String uName = data.getUserName();
                String jName = data.getJobName();
                textVQueIfoTitle.setText(data.getTitle());
                textVQueIfoDoc.setText(uName);
                textVQueIfoname.setText(mzName);
                textVQueIfoprofessional.setText(jName);
                textVQueIfoCont.setText(data.getContent());
                textVQueIfoDate.setText(Tools.long2String(data.getCreateDate()));
                // A collected article shows "已收藏" in gray with the gray icon; this is the only
                // place the label is changed from the server's flag.
                if (data.getIsCollection() == Constants.COLLECT_HAS) {
                    tvRightText.setTextColor(getResourcesColor(R.color.gray_pressed));
                    tvRightText.setText("已收藏");
                    saveIV.setImageResource(R.drawable.icon_collect_gray_1);
                }
                // getImgs() must be non-null. An empty string yields one empty entry, which is not
                // an image, so an article without images adds nothing to the grid.
                String[] image = data.getImgs().split(",");
                for (String str : image) {
                    Log.d("LD", "文章详情图片：" + str);
                }
                List newlist = Arrays.asList(image);
                if (!data.getImgs().isEmpty())
                    iamgeList.addAll(newlist);
                // The adapter is rebuilt so the grid shows the refilled list.
                gridAdapter = new GridImageDelAdapters(getApplicationContext(), iamgeList, DocAskQuesInfoActivity.this);
                gridVQuegridView.setAdapter(gridAdapter);
                Log.d("LD", "文章详情请求头像：" + data.getHeaderImg());
                Glide.with(DocAskQuesInfoActivity.this).load(data.getHeaderImg()).into(textVQueIfIcon);
            }

            @Override
            public void onResponseError(BaseData er, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The isEdit branch is the "完成" path: it ends editing and submits. A non-owner's "收藏"
        // never edits, so it takes neither branch.
        if (isMe && !isEdit) {
            //编辑和删除弹窗
            showPopupWindow(v);
        } else if (isEdit) {
            //完成：校验通过才退出编辑并提交
            validator.validate();

        }
    }

    /**
     * Reached only after the validator accepts the two NotEmpty fields, title and content. It
     * leaves edit mode, locks both fields, rebuilds the grid and then submits.
     */
    @Override
    public void onValidationSucceeded() {
        super.onValidationSucceeded();
        isEdit = false;
        popupWindow.dismiss();
        textVQueIfoTitle.setEnabled(false);
        textVQueIfoCont.setEnabled(false);
        tvRightText.setText("编辑");
        // Drops the trailing "000000" tile added when editing started; sbumitContent skips that
        // entry anyway.
        iamgeList.remove(iamgeList.size() - 1);
        gridAdapter = new GridImageDelAdapters(getApplicationContext(), iamgeList, this);
        gridVQuegridView.setAdapter(gridAdapter);
        //提交信息
        sbumitContent();
    }

    /**
     * Builds the imgs field as a comma-separated list. Each entry is cut to the text after its
     * last '/' and given a fixed image-host prefix, and the picker entry is skipped. A comma
     * follows an entry only when the next entry exists and is not "000000". For example,
     * [".../a.jpg", "b.jpg"] becomes "<host>a.jpg,<host>b.jpg". On success, getInfo reloads the
     * list and the grid from the server.
     */
    void sbumitContent() {
        // Switches the adapter just built in onValidationSucceeded out of the delete state that
        // was set when editing began.
        gridAdapter.setISDEL(false);
        String content = textVQueIfoCont.getText().toString();
        String title = textVQueIfoTitle.getText().toString();
        StringBuffer str = new StringBuffer();
        String name;
        for (int i = 0; i < iamgeList.size(); i++) {
            String strs = iamgeList.get(i);
            if (!strs.equals("000000")) {
                name = strs.substring(strs.lastIndexOf("/") + 1, strs.length());
                if (i + 1 < iamgeList.size() && !iamgeList.get(i + 1).equals("000000")) {// another image follows
                    str.append("http://images.example/" + name+",");
                } else {
                    str.append("http://images.example/" + name);
                }
            }
        }
        Log.d("LD", "图片名：" + str.toString());
        EdutReleaseData data = new EdutReleaseData();
        data.setTitle(title);
        data.setContent(content);
        data.setImgs(str.toString());
        Call<String> getCodeCall = RetrofitUtil.getAPIService().EdutRelease(id, data);
        getCodeCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                ToastUtils.show("发表成功");
                getInfo();
            }

            @Override
            public void onResponseError(BaseData er, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Builds a new 180 x 200 dp popup with edit, delete and cancel actions, and drops it below the
     * tapped view. The x offset is the view's on-screen x minus 20 dp.
     */
    private void showPopupWindow(View v) {
        View view = LayoutInflater.from(this).inflate(R.layout.docquesinfopoplayout, null);
        TextView pedit = (TextView) view.findViewById(R.id.pedit);
        TextView pdel = (TextView) view.findViewById(R.id.pdel);
        TextView pcancel = (TextView) view.findViewById(R.id.pcancel);
        popupWindow = new PopupWindow(view, DenisyUtil.dip2px(180), DenisyUtil.dip2px(200));
        // 设置弹窗视图
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touching outside the popup, or pressing back,
        // dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 显示弹出框
        int loc[] = new int[2];
        v.getLocationOnScreen(loc);
        popupWindow.showAsDropDown(v, loc[0] - DenisyUtil.dip2px(20), 0);
        pcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                isEdit = false;
                popupWindow.dismiss();
                textVQueIfoTitle.setEnabled(false);
                textVQueIfoCont.setEnabled(false);
            }
        });
        pedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑
                isEdit = true;
                tvRightText.setText("完成");
                textVQueIfoTitle.setEnabled(true);
                textVQueIfoCont.setEnabled(true);

                // Appends the picker entry at the end and rebuilds the adapter in delete mode, so
                // images can be added or removed while editing.
                iamgeList.add(iamgeList.size(), "000000");
                gridAdapter = new GridImageDelAdapters(getApplicationContext(), iamgeList, DocAskQuesInfoActivity.this);
                gridVQuegridView.setAdapter(gridAdapter);
                gridAdapter.setISDEL(true);
                popupWindow.dismiss();
            }
        });
        pdel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                DelRelease();
            }
        });
    }

    //删除当前
    void DelRelease() {
        // Deletes the article by id; on success it shows a toast and closes the screen, and on
        // failure it only closes the dialog.
        Call<String> getCodeCall = RetrofitUtil.getAPIService().delRelease(id);
        getCodeCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                ToastUtils.show("删除成功");
                finish();
            }

            @Override
            public void onResponseError(BaseData er, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

    Handler han = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For message 11, the picked file's path is read from the data's "path" key. With
            // count 1 the list is cleared; otherwise the entry at count - 1 is removed. If the
            // count matches the list size, [a.jpg, 000000] with count 2 loses index 1, then
            // "b.jpg" and "000000" are appended, giving [a.jpg, b.jpg, 000000]. Only the file name
            // is stored, while the upload receives the full path.
            if (msg.what == 11) {
                ArrayList<String> imgs = new ArrayList<String>();
                String path = msg.getData().getString("path");
                int pos = gridAdapter.getCount();
                if (pos == 1) {
                    iamgeList.clear();
                } else {
                    iamgeList.remove(pos - 1);
                }
                String name;
                name = path.substring(path.lastIndexOf("/") + 1, path.length());
                imgs.add(name);
                imgs.add("000000");
                Tools.uploadImage(DocAskQuesInfoActivity.this, path);
                iamgeList.addAll(imgs);
                gridAdapter = new GridImageDelAdapters(DocAskQuesInfoActivity.this, iamgeList, DocAskQuesInfoActivity.this);
                gridVQuegridView.setAdapter(gridAdapter);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case Constants.REQUEST_IMAGE:
                // A null intent means the picker returned nothing; any other request code is
                // ignored.
                if (null != data) {
                    CommonUtils.getPhoto(data, this, han);
                }
                break;
            default:
        }
    }

    @Override
    public void del(int pos) {
        // The adapter reports a grid position; that entry is removed from iamgeList and the
        // adapter is told to redraw.
        iamgeList.remove(pos);
        gridAdapter.notifyDataSetChanged();
    }
}
