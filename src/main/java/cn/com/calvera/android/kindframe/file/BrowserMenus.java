/*
 * Small static helpers for strings, Gson JSON objects, dates and HTML text. Several come in pairs
 * that do the same thing, such as getElement and getJsonElement or formatDate and formatTime,
 * where the second calls the first.
 */
package cn.com.calvera.android.kindframe.file;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述: 字符串、日期与json的小工具；getHost给出网页的提供方（网址的主机名）
 */
public class BrowserMenus {

    public static String getHost(String url) {
        // A null url skips parsing, and a url without a host, such as a bare path, makes getHost
        // return null; both cases give an empty string.
        String host = url == null ? null : Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(String s) {
        // Unlike isEmpty, whitespace counts here: " " is blank but not empty.
        return s == null || s.trim().length() == 0;
    }

    /**
     * 空串或"null"
     */
    public static boolean isEmptyString(String s) {
        // isBlank runs first, so s is non-null before trim; " NULL " also counts.
        return isBlank(s) || "null".equalsIgnoreCase(s.trim());
    }

    /**
     * 没有该键或为json null时返回null
     */
    public static JsonElement getElement(JsonObject jo, String key) {
        JsonElement e = jo == null ? null : jo.get(key);
        return e == null || e.isJsonNull() ? null : e;
    }

    public static JsonElement getJsonElement(JsonObject jo, String key) {
        return getElement(jo, key);
    }

    public static String formatDate(long time, SimpleDateFormat format) {
        return format.format(new Date(time));
    }

    public static String formatTime(long time, SimpleDateFormat format) {
        return formatDate(time, format);
    }

    /**
     * 富文本内容转为可显示的文本，空内容为""
     */
    public static CharSequence formatContent(String content) {
        if (isEmpty(content)) {
            return "";
        }
        return android.text.Html.fromHtml(content);
    }
}
