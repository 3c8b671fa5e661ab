/*
 * Opens the system content picker for images without a layout of its own. It converts each
 * returned Uri to a local file path and keeps at most getMax of them. The paths go back as a
 * string list under "data" with RESULT_OK. A cancelled pick or a missing data intent finishes
 * without setting a result.
 */
package com.melroro.miyan.ui.activity;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 选图：打开系统相册，最多可选 maxSize - nowSize 张（isMulitSeleted 时可多选）；
 * 返回时 "data" 里是所选图片的本地文件路径
 */
public class SelectPhotoActivity extends BaseActivity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker is started only on first creation; after a recreation the pending result
        // still arrives here, so no second picker opens.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // Multiple selection is offered only when isMulitSeleted is set and at least two slots
            // remain. For example, maxSize 9 with nowSize 8 gives getMax 1, so the picker is
            // single-select.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra("isMulitSeleted", false) && getMax() > 1);
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    private int getMax() {
        // With neither extra set this is 1 - 0 = 1, so a plain launch allows one image.
        return getIntent().getIntExtra("maxSize", 1) - getIntent().getIntExtra("nowSize", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            // A multi-pick comes back in ClipData, and a single pick usually comes back in
            // getData.
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<String> paths = new ArrayList<>();
            // Stops at getMax. For example, five picks with maxSize 9 and nowSize 6 keep only the
            // first three. A failed copy is skipped and not replaced, so fewer paths than picks
            // can come back.
            for (int i = 0; i < uris.size() && i < getMax(); i++) {
                String path = toFile(uris.get(i), i);
                if (path != null) {
                    paths.add(path);
                }
            }
            Intent result = new Intent();
            result.putStringArrayListExtra("data", paths);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /** 本地文件直接用其路径，其他（content://）复制到缓存目录 */
    private String toFile(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The time and index in the name keep files from one pick from overwriting each other.
        File file = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read returns a non-positive count.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            LE("读取图片失败：" + e);
            return null;
        }
    }
}
