/*
 * JavaScript bridge object for the WebView page. getDiffData does nothing, and getPerformance
 * returns a JSON string holding the loadUrlTime long read from the Intent the bridge was built
 * with.
 */
package cn.com.calvera.android.kindframe.core.sonic;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 页面中名为"sonic"的JS接口：取增量数据与加载耗时
 */
public class SonicJsBridge {

    private final SonicSessionClientImpl client;
    private final Intent intent;

    public SonicJsBridge(SonicSessionClientImpl client, Intent intent) {
        this.client = client;
        this.intent = intent;
    }

    @JavascriptInterface
    public void getDiffData() {
        // 没有缓存，也就没有增量数据
    }

    @JavascriptInterface
    public String getPerformance() {
        JSONObject result = new JSONObject();
        try {
            // -1 is used when the intent lacks the extra, so the result is then
            // {"loadUrlTime":-1}.
            result.put("loadUrlTime", intent.getLongExtra("loadUrlTime", -1));
        } catch (JSONException e) {
            return "{}";
        }
        return result.toString();
    }
}
