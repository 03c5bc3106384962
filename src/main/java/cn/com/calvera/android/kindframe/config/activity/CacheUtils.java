/*
 * Measures and clears three locations: the internal cache directory, the external cache directory
 * when external storage is mounted, and the directory from KindConfig.getFilePath().
 * getTotalCacheSize sums them with the recursive getFolderSize and turns the byte count into a
 * string through formatSize; clearAllCache deletes the same three through the recursive deleteDir.
 */
package cn.com.calvera.android.kindframe.config.activity;

import android.content.Context;
import android.os.Environment;

import cn.com.calvera.android.kindframe.config.KindConfig;

import java.io.File;
import java.math.BigDecimal;

/**
 * 清除缓存工具类
 *
 */
public class CacheUtils {

    /**
     * 清除本应用内部缓存目录、外部缓存目录（已挂载时）以及文件存储目录
     *
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        // Only the MEDIA_MOUNTED state counts, so read-only external media is neither cleared nor
        // measured.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
        deleteDir(new File(KindConfig.getFilePath()));
    }


    /**
     * 获取缓存文件数据
     *
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        long fileSize = getFolderSize(new File(KindConfig.getFilePath()));
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize + fileSize);
    }

    /**
     * Deletes a file, or a directory with its contents. Returns false for null. The first child
     * that returns false stops the walk and leaves the remaining entries and dir in place.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            // Children are deleted first because File.delete() fails on a directory that is not
            // empty.
            return dir.delete();
        } else {
            return dir != null && dir.delete();
        }
    }

    // 获取文件总数据
    public static long getFolderSize(java.io.File file) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for a plain file or an unreadable directory, which then adds
            // 0 to the total.
            java.io.File[] fileList = file.listFiles();
            if (fileList != null) {
                for (int i = 0; i < fileList.length; i++) {
                    if (fileList[i].isDirectory()) {
                        size = size + getFolderSize(fileList[i]);
                    } else {
                        size = size + fileList[i].length();
                    }
                }
            }

        } catch (Exception e) {
            // Errors are logged and the sum gathered up to that point is returned rather than
            // thrown.
            e.printStackTrace();
        }
        return size;
    }

    // 格式化单位
    public static String formatSize(double size) {
        // Units step by 1024. Example: 1,572,864 bytes gives 1536 KB, then 1.5 MB, printed as
        // "1.50 M". Anything under 1024 bytes prints "0 K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0 K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + " K";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + " M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + " GB";
        }
        // Unlike the smaller units, the terabyte value is passed to BigDecimal as a double, so the
        // exact binary value is what gets rounded.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + " TB";
    }

}
