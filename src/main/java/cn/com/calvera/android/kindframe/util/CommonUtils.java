package cn.com.calvera.android.kindframe.util;

import cn.com.calvera.android.kindframe.file.BrowserMenus;

import java.text.SimpleDateFormat;

/**
 * 通用工具：判空与时间格式化
 */
public class CommonUtils {

    public static boolean isEmpty(String s) {
        return BrowserMenus.isEmpty(s);
    }

    public static String formatTime(long time, SimpleDateFormat format) {
        return BrowserMenus.formatTime(time, format);
    }
}
