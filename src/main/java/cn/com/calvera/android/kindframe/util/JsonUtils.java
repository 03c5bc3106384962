package cn.com.calvera.android.kindframe.util;

import cn.com.calvera.android.kindframe.file.BrowserMenus;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * JSON工具
 */
public class JsonUtils {

    public static JsonElement getJsonElement(JsonObject jo, String key) {
        return BrowserMenus.getJsonElement(jo, key);
    }
}
