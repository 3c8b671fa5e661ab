/*
 * Measures and empties a cache directory. getCacheSize sums file lengths through the recursive
 * getFolderSize, then scales the total to a unit. deleteFolderFile recurses bottom-up so that each
 * directory is empty before it is deleted.
 */
package com.melroro.miyan.utils;

import java.io.File;
import java.util.Locale;

/**
 * 缓存目录：统计大小、清空
 */
public class DataCleanManager {

    /** 目录下所有文件的大小，格式化为 B / KB / MB / GB */
    public static String getCacheSize(File file) {
        double size = getFolderSize(file);
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        // Divides by 1024 until below 1024 or at GB: 1536000 bytes gives 1500 KB, then 1.46MB.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return String.format(Locale.CHINA, "%.2f%s", size, units[i]);
    }

    private static long getFolderSize(File file) {
        // A missing path is neither a file nor listable, so it counts as 0 and is shown as
        // "0.00B".
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** 删除目录下的所有文件和子目录，保留目录本身 */
    public static void deleteFolderFile(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                // Children are emptied first, because a directory can only be deleted once it is
                // empty.
                deleteFolderFile(child);
                child.delete();
            }
        }
    }
}
