/*
 * Sends VasSonic's load requests to an X5 WebView set through bindWebView. bindWebView must run
 * before any load call, since loadUrl and loadDataWithBaseUrl use the view without a null check.
 */
package cn.com.calvera.android.kindframe.core.sonic;

import android.os.Bundle;

import com.tencent.smtt.sdk.WebView;
import com.tencent.sonic.sdk.SonicSessionClient;

import java.util.HashMap;

/**
 * 描述: 把VasSonic会话的加载请求交给X5 WebView
 */
public class SonicSessionClientImpl extends SonicSessionClient {

    private WebView webView;

    public void bindWebView(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void loadUrl(String url, Bundle extraData) {
        // The extraData bundle is not passed on; only the url reaches the WebView.
        webView.loadUrl(url);
    }

    @Override
    public void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadDataWithBaseUrlAndHeader(String baseUrl, String data, String mimeType, String encoding, String historyUrl, HashMap<String, String> headers) {
        // Headers are dropped: the call goes through loadDataWithBaseUrl with the same five
        // arguments.
        loadDataWithBaseUrl(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void clearHistory() {
        // Unlike the load methods, this tolerates a client that has no view bound yet.
        if (webView != null) webView.clearHistory();
    }
}
