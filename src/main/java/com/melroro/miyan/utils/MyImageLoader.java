/*
 * Displays images through Universal Image Loader. Each instance holds its own options, with one
 * placeholder resource and memory and disk caching. The shared ImageLoader singleton is set up
 * lazily by init on the first displayImage call. Its disk cache goes under the package's
 * image/cache directory.
 */
package com.melroro.miyan.utils;

import android.content.Context;
import android.widget.ImageView;

import com.melroro.miyan.MyApplication;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

/**
 * 图片加载（Universal Image Loader）。defaultRes 在加载中、地址为空和加载失败时显示
 */
public class MyImageLoader {
    /**
     * Built once per instance and reused for every displayImage call.
     */
    private DisplayImageOptions options;

    public MyImageLoader(int defaultRes) {
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultRes)
                .showImageForEmptyUri(defaultRes)
                .showImageOnFail(defaultRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /** uri 可以是网络地址、本地文件路径或 drawable://id */
    public void displayImage(String uri, ImageView imageView) {
        // Called on every display, but only the first call configures the loader.
        init(MyApplication.getInstance());
        if (uri != null && uri.startsWith("/")) {
            uri = "file://" + uri;
        }
        ImageLoader.getInstance().displayImage(uri, imageView, options);
    }

    /** 第一次使用时初始化，磁盘缓存放在设置页统计的缓存目录 */
    private static synchronized void init(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                    .diskCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(context, context.getPackageName() + "/image/cache")))
                    .build();
            ImageLoader.getInstance().init(config);
        }
    }
}
