/*
 * Lets the user write an article with a title, body text and pictures, and posts it to the server.
 * The grid's backing list imagePaths normally ends with the "000000" add-photo cell; tapping that
 * cell opens SelectPhotoActivity, and its result goes through CommonUtils.getPhoto to the handler
 * han, which puts the picked path before the placeholder, rebuilds the adapter and uploads the
 * file. Submit is enabled only while the body is non-empty; a click runs validator.validate, and
 * onValidationSucceeded calls sbumitContent, which turns the stored paths into image URLs and
 * sends them with the title and body.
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
import com.melroro.miyan.ui.model.EdutReleaseData;
import com.melroro.miyan.ui.widget.Tools;
import com.melroro.miyan.utils.CommonUtils;
import com.melroro.miyan.utils.ToastUtils;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;

public class DocReleaseActivity extends BaseActivity
{
    /**
     * The NotEmpty rules carry the messages reported when validation finds the body or the title
     * empty.
     */
    @NotEmpty(message = "内容不能为空")
    @InjectView(R.id.que_content)
    EditText queContent;
    @NotEmpty(message = "请填写标题")
    @InjectView(R.id.que_title)
    EditText que_title;
    @InjectView(R.id.que_gridView)
    GridView gridView;
    @InjectView(R.id.que_submit)
    TextView que_submit;
    /**
     * Local paths of picked images followed by the placeholder; GridAdapter keeps a reference to
     * this same list, so both han's edits and the adapter's trim change it.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    GridAdapter gridAdapter;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_docask_questions);
        ButterKnife.inject(this);
        init();
    }

    void init()
    {
        tvTitle.setText("发表文章");
        que_submit.setEnabled(false);
        // The column count is the screen width in whole inches, with a minimum of 3: for example
        // 1080 px at 480 dpi gives 2, which is then raised to 3.
        int cols = getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().densityDpi;
        cols = cols < 3 ? 3 : cols;
        gridView.setNumColumns(cols);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                String imgs= (String) parent.getItemAtPosition(position);
                // "000000" marks the add-photo cell
                if ("000000".equals(imgs))
                {
                    Intent intent = new Intent();
                    intent.setClass(DocReleaseActivity.this,SelectPhotoActivity.class);
                    intent.putExtra("isHeadImg",false);
                    intent.putExtra("isNight",true);
                    intent.putExtra("isMulitSeleted",true);
                    intent.putExtra("maxSize",1);
                    intent.putExtra("nowSize",0);
                    // The picker's result comes back in onActivityResult under
                    // Constants.REQUEST_IMAGE; tapping an image cell does nothing.
                    startActivityForResult(intent,Constants.REQUEST_IMAGE);
                }

            }
        });
        // The placeholder goes in first, so the grid starts with only the add cell.
        imagePaths.add("000000");
        gridAdapter = new GridAdapter(imagePaths);
        gridView.setAdapter(gridAdapter);
        queContent.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Only the body decides the button state; an empty title is caught later, by
                // validation on click.
                if (queContent.length()>0)
                {
                    que_submit.setEnabled(true);
                    que_submit.setBackgroundResource(R.drawable.shape_redenbel_corners_pull);
                } else
                {
                    que_submit.setEnabled(false);
                    que_submit.setBackgroundResource(R.drawable.shape_red_corners_pull);
                }
            }
        });
    }

    @Override
    public void onValidationSucceeded()
    {
        super.onValidationSucceeded();
        sbumitContent();
    }

    /**
     * Reads the title and body from the fields and joins the image file names, each under the
     * image URL prefix, into one comma-separated string for the request.
     */
    void sbumitContent()
    {

        String content = queContent.getText().toString();
        String title = que_title.getText().toString();
        StringBuffer str = new StringBuffer();
        // With exactly one image plus the placeholder, that image is sent alone, with the URL
        // prefix used below.
        if (imagePaths.size() == 2)
        {
            // Keeps the text after the last slash, so /sdcard/x/a.jpg gives a.jpg.
            String name = imagePaths.get(0).substring(imagePaths.get(0).lastIndexOf("/") + 1,
                    imagePaths.get(0).length());
            str.append("http://images.example/" + name);
        } else
            for (int i = 0; i < imagePaths.size(); i++)
            {
                // For [/p/a.jpg, /p/b.jpg, 000000] this yields the prefixed a.jpg, a comma, then
                // the prefixed b.jpg: a comma follows an image only when the next entry is another
                // image, and a list holding only the placeholder gives an empty string.
                String strs = imagePaths.get(i);
                if (!strs.equals("000000"))
                {
                    String name = strs.substring(strs.lastIndexOf("/") + 1, strs.length());
                    if (i + 1 < imagePaths.size() && !imagePaths.get(i + 1).equals("000000"))// another image follows
                        str.append("http://images.example/" + name + ",");
                    else
                        str.append("http://images.example/" + name);
                }
            }


        Log.d("LD", "提问发布的图片 是：" + str.toString() + "--" + title + "--" + content);

        EdutReleaseData ed = new EdutReleaseData();
        ed.setTitle(title);
        ed.setContent(content);
        ed.setImgs(str.toString());
        Call<String> getCodeCall =  RetrofitUtil.getAPIService().Release(ed);
        getCodeCall.enqueue(new CustomerCallBack<String>()
        {
            // On success a toast confirms and the activity closes; on error only the dialog is
            // dismissed, so the entered text stays for another try.
            @Override
            public void onResponseResult(String response)
            {
                dismissProgressDialog();
                    ToastUtils.show("发表成功");
                    finish();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError)
            {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Reached through both the annotation and the injector's listener; the request itself waits
     * until validation calls onValidationSucceeded.
     */
    @OnClick(R.id.que_submit)
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.que_submit: // 提交
                validator.validate();
                break;
        }
    }

    /**
     * resultCode is not checked: any non-null data for REQUEST_IMAGE is handed, together with han,
     * to CommonUtils.getPhoto, and han acts on a message whose what is 11 and whose data holds a
     * "path" string.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case Constants.REQUEST_IMAGE:
                if (data!=null)
                {
                    CommonUtils.getPhoto(data, this, han);
                }
                break;
        }
    }

    private class GridAdapter extends BaseAdapter
    {
        private ArrayList<String> listUrls;
        private LayoutInflater inflater;

        public GridAdapter(ArrayList<String> listUrls)
        {
            this.listUrls = listUrls;
            // Seven entries means six images plus the placeholder, so the placeholder is removed
            // and the add cell disappears; because the list is shared, imagePaths loses it too.
            if (listUrls.size() == 7)
            {
                listUrls.remove(listUrls.size() - 1);
            }
            inflater = LayoutInflater.from(DocReleaseActivity.this);
        }

        @Override
        public int getCount()
        {
            return listUrls.size();
        }

        @Override
        public String getItem(int position)
        {
            return listUrls.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            // Cells are recycled: a new view stores a ViewHolder in its tag, and a reused view
            // reads it back, which avoids calling findViewById again.
            if (convertView == null)
            {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_image_releasefrend, parent, false);
                holder.image = (ImageView) convertView.findViewById(R.id.imageView);
                convertView.setTag(holder);
            } else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            String path = listUrls.get(position);
            if (path.equals("000000"))
            {
                holder.image.setImageResource(R.drawable.btn_add_photo);
            } else
            {
                // Other entries are file paths that Glide loads center-cropped, showing
                // default_error while loading and on failure.
                Glide.with(DocReleaseActivity.this)
                        .load(path)
                        .placeholder(R.drawable.default_error)
                        .error(R.drawable.default_error)
                        .centerCrop()
                        .crossFade()
                        .into(holder.image);
            }
            return convertView;
        }

        class ViewHolder
        {
            ImageView image;
        }
    }

    Handler han = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg.what == 11)
            {
                ArrayList<String> imgs = new ArrayList<>();
                String path = msg.getData().getString("path");
                File tempFile = new File(path);
                Log.d("LD","图片地址："+tempFile.toString()+"====");

                // The last entry is the placeholder: with one entry the list is emptied, otherwise
                // that entry is removed; the new path and a fresh placeholder are then appended,
                // so [a, 000000] becomes [a, new, 000000].
                int pos = gridAdapter.getCount();
                if (pos == 1)
                {
                    imagePaths.clear();
                } else
                {
                    imagePaths.remove(pos - 1);
                }
                imgs.add(path);
                imgs.add("000000");
                imagePaths.addAll(imgs);
                // A new adapter is built each time so that its constructor applies the seven-entry
                // trim.
                gridAdapter = new GridAdapter(imagePaths);
                gridView.setAdapter(gridAdapter);
                Log.d("LD","图片名："+path);
                // The upload is given the local path; sbumitContent later refers to the image only
                // by its file name under the URL prefix.
                Tools.uploadImage(DocReleaseActivity.this, path );
            }
        }

    };
}
