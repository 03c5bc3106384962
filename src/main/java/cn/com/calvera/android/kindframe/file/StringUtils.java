/*
 * Delegates to BrowserMenus.isEmpty: true for null or "", false for whitespace such as " ".
 */
package cn.com.calvera.android.kindframe.file;

import cn.com.calvera.android.kindframe.file.BrowserMenus;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return BrowserMenus.isEmpty(s);
    }
}
