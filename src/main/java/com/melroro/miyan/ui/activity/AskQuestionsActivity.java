/*
 * Lets the user write a question, attach photos and post it. The grid shows imagePaths, which ends
 * with the placeholder "000000", drawn as an add-photo button. Tapping that cell opens
 * SelectPhotoActivity; CommonUtils.getPhoto turns the result into a handler message, and the
 * handler puts the new path before the placeholder, rebuilds the adapter and passes the path to
 * Tools.uploadImage. Submit runs the validator, which checks the @NotEmpty rule on the content
 * box. On success, sbumitContent builds a comma-separated list of image addresses from the file
 * names and posts it with the text.
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melroro.miyan.Constants;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.QuestiontsBodyData;
import com.melroro.miyan.ui.widget.Tools;
import com.melroro.miyan.utils.CommonUtils;
import com.melroro.miyan.utils.ToastUtils;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.ArrayList;

import retrofit2.Call;

public class AskQuestionsActivity extends BaseActivity {
    @InjectView(R.id.que_gridView)
    GridView gridView;

    GridAdapter gridAdapter;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.que_submit)
    TextView que_submit;
    @NotEmpty(message = "内容不能为空")
    @InjectView(R.id.que_content)
    EditText queContent;
    /**
     * 存储图片路径
     */
    private ArrayList<String> imagePaths = new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_questions);
        ButterKnife.inject(this);
        init();
    }
    void init(){
        tvTitle.setText("提问");
        // Submit starts disabled and is enabled by the text watcher once the content is non-empty.
        que_submit.setEnabled(false);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String imgs = (String) parent.getItemAtPosition(position);
                // Only the placeholder cell reacts; tapping a photo does nothing.
                if ("000000".equals(imgs)) {
                    Intent intent = new Intent();
                    intent.setClass(AskQuestionsActivity.this, SelectPhotoActivity.class);
                    intent.putExtra("isHeadImg", false);
                    intent.putExtra("isNight", true);
                    intent.putExtra("isMulitSeleted", true);
                    intent.putExtra("maxSize", 1);
                    intent.putExtra("nowSize", 0);
                    startActivityForResult(intent, Constants.REQUEST_IMAGE);
                }
            }
        });
        // The placeholder is added before the first adapter is built, so the grid starts with just
        // the add button.
        imagePaths.add("000000");
        gridAdapter = new GridAdapter(imagePaths);
        gridView.setAdapter(gridAdapter);

        queContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sets both the enabled state and the background drawable, so the button's look
                // follows whether there is content.
                if (queContent.length()>0){
                    que_submit.setEnabled(true);
                    que_submit.setBackgroundResource(R.drawable.shape_redenbel_corners_pull);
                }else{
                    que_submit.setEnabled(false);
                    que_submit.setBackgroundResource(R.drawable.shape_red_corners_pull);

                }
            }
        });
    }

    @Override
    public void onValidationSucceeded() {
        // Saripaar calls this when validate finds no broken rule, so posting happens only with
        // non-empty content.
        super.onValidationSucceeded();
        sbumitContent();
    }


    void sbumitContent(){

        StringBuffer imgStr = new StringBuffer();
        // Exactly two entries means one photo plus the placeholder, so only the first path's file
        // name is sent: "/sd/a.jpg" gives the host prefix followed by "a.jpg".
        if(imagePaths.size()==2){
            String strs = imagePaths.get(0);
            // The file name is the text after the last "/", or the whole string if there is none.
            String name = strs.substring(strs.lastIndexOf("/") + 1, strs.length());
            imgStr.append("http://images.example/" + name);
        }else {
            // Skips the placeholder and adds a comma after each name except the last photo, whose
            // index is size-2 while the placeholder is present and size-1 once it has been
            // trimmed; for example [a, b, placeholder] gives prefix+a, then prefix+b. With no
            // photos, the string stays empty.
            for (int i=0;i<imagePaths.size();i++){
                String strs = imagePaths.get(i);
                if(strs.equals("000000")){

                }else{
                    String name = strs.substring(strs.lastIndexOf("/") + 1, strs.length());
                    if (i!=imagePaths.size()-(imagePaths.contains("000000")?2:1)){
                        imgStr.append("http://images.example/" + name + ",");
                    }else{
                        imgStr.append("http://images.example/" + name);
                    }
                }

            }

        }
        Log.d("LD","提问上传的图片是："+imgStr.toString());
        String content = queContent.getText().toString();
        QuestiontsBodyData data = new QuestiontsBodyData();
        data.setContent(content);
        data.setImgs(imgStr.toString());
        // imgs is an empty string when no photo was attached.
        Call<String> getCodeCall = RetrofitUtil.getAPIService().questions(data);
        getCodeCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                ToastUtils.show("提问成功");
                // The screen closes only on success; on error it stays open with the text intact.
                AskQuestionsActivity.this.finish();

            }
            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });

    }
    @OnClick({R.id.que_submit})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.que_submit:
                validator.validate();

                break;
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case Constants.REQUEST_IMAGE:
                // data is null when the picker closes without a result; resultCode is not checked.
                if(null!=data){
                    CommonUtils.getPhoto(data,this,han);
                }
                break;
        }

    }
    Handler han = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Only messages with what 11 are handled; the picked file path comes under the "path"
            // key.
            if (msg.what == 11){
                //这里先实现直接添加进去
                ArrayList<String> imgs = new ArrayList<>();
                String path = msg.getData().getString("path");
                // pos is the current entry count. A count of 1 means only the placeholder, so the
                // list is cleared; otherwise the last entry is removed. For example, [a,
                // placeholder] has count 2, index 1 is removed, and appending the new path and the
                // placeholder gives [a, b, placeholder].
                int pos = gridAdapter.getCount();
                if (pos == 1){
                    imagePaths.clear();
                }else{
                    imagePaths.remove(pos-1);
                }
                imgs.add(path);
                imgs.add("000000");
                imagePaths.addAll(imgs);
                // A new adapter is built on every pick, and its constructor applies the trim at
                // seven entries.
                gridAdapter = new GridAdapter(imagePaths);
                gridView.setAdapter(gridAdapter);
                Tools.uploadImage(AskQuestionsActivity.this, path);
            }
        }
    };
    /**
     * 适配器
     */
    private class GridAdapter extends BaseAdapter {
        private ArrayList<String> listUrls;
        private LayoutInflater inflater;

        public GridAdapter(ArrayList<String> listUrls) {
            this.listUrls = listUrls;
            // Caps the grid at six cells by dropping the trailing entry once the list reaches
            // seven, for example six photos plus the placeholder; since listUrls is imagePaths
            // itself, the activity's list loses that entry too.
            if (listUrls.size() == 7) {
                listUrls.remove(listUrls.size() - 1);
            }
            inflater = LayoutInflater.from(AskQuestionsActivity.this);
        }

        public int getCount() {
            return listUrls.size();
        }

        public String getItem(int position) {
            return listUrls.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Recycled cells keep their holder in the view tag, so findViewById runs once per
            // inflated view.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_image_releasefrend, parent, false);
                holder.image = (ImageView) convertView.findViewById(R.id.imageView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String path = listUrls.get(position);
            // The placeholder shows the bundled add-photo drawable; real paths are loaded and
            // center-cropped by Glide.
            if (path.equals("000000")) {
                holder.image.setImageResource(R.drawable.btn_add_photo);
            } else {
                Glide.with(AskQuestionsActivity.this).load(path).centerCrop().crossFade().into(holder.image);
            }
            return convertView;
        }

        class ViewHolder {
            ImageView image;
        }
    }

}
