package cn.com.calvera.android.kindframe.common.browser;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.cardview.widget.CardView;

import cn.com.calvera.android.kindframe.R;
import cn.com.calvera.android.kindframe.common.browser.menu.WebMenuItem;
import cn.com.calvera.android.kindframe.core.base.BaseActivity;
import cn.com.calvera.android.kindframe.core.sonic.SonicJsBridge;
import cn.com.calvera.android.kindframe.core.sonic.SonicRuntimeImpl;
import cn.com.calvera.android.kindframe.core.sonic.SonicSessionClientImpl;
import cn.com.calvera.android.kindframe.file.BrowserMenus;
import cn.com.calvera.android.kindframe.widget.MoreMenuPopup;

import com.alibaba.android.arouter.utils.TextUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.GeolocationPermissions;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebIconDatabase;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.sdk.WebViewDatabase;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Stack;

public class TbsBrowserActivity extends BaseActivity {
    //=============================================控件=============================================//

    private ImageView navIcon;
    private LinearLayout backContainer;
    private ImageView closeIcon;
    private LinearLayout closeContainer;
    private TextView titleView;
    private LinearLayout moreContainer;
    private ProgressBar progressBar;
    private LinearLayout rootContainer;
    private RelativeLayout headLayout;
    private CardView headCard;


    /**
     * Created in initWebView with the application context and set to null in onDestroy; the click
     * listeners and onKeyDown dereference it directly.
     */
    private WebView webView;
    /**
     * Null when the Sonic engine returns no session for the URL; every use checks for null and
     * then falls back to plain WebView behaviour.
     */
    private SonicSession sonicSession;
    //=============================================常量=============================================//
    public static final String KEY_URL = "key_url";
    /**
     * If this extra is missing, handleIntentExtras falls back to the white color resource.
     */
    public static final String KEY_TOOLBAR_COLOR = "key_toolbar_color";
    public static final String KEY_SHOW_MORE = "key_show_more";
    //=============================================属性=============================================//
    private String url = "";
    @ColorInt
    private int toolbarColor = 0;
    private boolean showMore = false;
    //=============================================算法=============================================//
    private final Stack<String> urlHistory = new Stack<>();
    /**
     * While true, onPageStarted drops the top entry before recording the new URL, so the new page
     * replaces it instead of stacking; onPageFinished clears the flag, and it also does so for any
     * about: page.
     */
    private boolean popPending = false;
    private int pendingResult;

    //=============================================启动方式=========================================//

    /**
     * @param activity    activity
     * @param url         网页地址
     * @param showMore    是否显示更多
     * @param toolbarColor 导航栏颜色
     */
    public static void start(Context activity, String url, boolean showMore, @ColorInt int toolbarColor) {
        // handleIntentExtras reads all three extras back under the same keys.
        Intent intent = new Intent(activity, TbsBrowserActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_SHOW_MORE, showMore);
        intent.putExtra(KEY_TOOLBAR_COLOR, toolbarColor);
        activity.startActivity(intent);
    }

    /**
     * @param activity 上下文
     * @param url      网页链接
     * @param showMore 显示更多
     */
    public static void start(Context activity, String url, boolean showMore) {
        // No color extra is sent, so the header and status bar get the white default.
        Intent intent = new Intent(activity, TbsBrowserActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_SHOW_MORE, showMore);
        activity.startActivity(intent);
    }

    //=============================================app的生命周期=====================================//
    @Override
    protected int getLayoutId() {
        // Setting the translucent window format is a side effect of asking for the layout id.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        return R.layout.kind_frame_activity_tbs_browser;
    }

    @Override
    protected void handleIntentExtras(Intent intent, Bundle extras) {
        // This starting URL is kept for initWebView and for choosing the more-menu, even after the
        // page navigates elsewhere.
        url = intent.getStringExtra(KEY_URL);
        showMore = intent.getBooleanExtra(KEY_SHOW_MORE, false);
        toolbarColor = intent.getIntExtra(KEY_TOOLBAR_COLOR, getResources().getColor(R.color.kind_frame_color_white));
    }

    @Override
    protected int getStatusBarTintColor() {
        return toolbarColor;
    }

    @Override
    protected void initView() {

    }

    // 初始化导航栏
    @Override
    protected void initData() {
        // The base toolbar is hidden because the layout supplies its own header, headLayout.
        setupToolBar().hide();

        // Must run first: every step below dereferences the header or container views it looks up.
        findViews();

        headLayout.setBackgroundColor(toolbarColor);

        initClickListeners();

        // Needs rootContainer from findViews, because initWebView adds the new WebView into it.
        initWebView(url);

        if (showMore) {
            moreContainer.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space of the menu slot in the header when the
            // menu is hidden.
            moreContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void requestData() {

    }

    private void findViews() {
        navIcon = findViewById(R.id.imgv_webview_navigation_icon);
        backContainer = findViewById(R.id.webview_container_left_back);
        closeIcon = findViewById(R.id.imgv_webview_close_icon);
        closeContainer = findViewById(R.id.webview_container_left_close);
        titleView = findViewById(R.id.tv_webview_title);
        headLayout = findViewById(R.id.rlayout_web_head);
        headCard = findViewById(R.id.card_head);
        progressBar = findViewById(R.id.pb_webview);
        rootContainer = findViewById(R.id.llayout_root_container);
        moreContainer = findViewById(R.id.webview_container_right_more);
    }

    /**
     * Wipes WebView state that all pages share: cookies, web storage, saved credentials and form
     * data, site icons and geolocation grants. MENU_CLEAR_CACHE calls it and then reloads.
     */
    private void clearWebData() {
        // With a null callback the caller is not told when removal finishes.
        CookieManager.getInstance().removeAllCookies(null);
        WebStorage.getInstance().deleteAllData();
        WebViewDatabase.getInstance(context).clearUsernamePassword();
        WebViewDatabase.getInstance(context).clearHttpAuthUsernamePassword();
        WebViewDatabase.getInstance(context).clearFormData();
        WebIconDatabase.getInstance().removeAllIcons();
        GeolocationPermissions.getInstance().clearAll();
    }

    /**
     * @return 当前URL或null
     */
    private synchronized String getCurrentUrl() {
        // Reads the top of urlHistory without removing it, or returns null when the stack is
        // empty; recordUrl compares each new URL against it.
        return (urlHistory.size() > 0) ? urlHistory.peek() : null;
    }

    /**
     * Pops twice: it discards the current URL and returns the one beneath it, which is removed as
     * well. For example, [a, b, c] returns b and leaves [a]. With fewer than two entries nothing
     * is removed and null is returned.
     */
    public String getPreviousUrl() {
        String result = null;
        if (urlHistory.size() >= 2) {
            urlHistory.pop();
            result = urlHistory.pop();
        }
        return result;
    }

    //====================================按钮的初始化===============================================//
    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    // 限制网页图片宽度不超出屏幕
    private void limitImageWidth() {
        // Runs once per finished page, so it only affects img elements present at that moment.
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++) {var img = objs[i];  img.style.maxWidth = '100%'; img.style.height = 'auto'; }})()");
    }

    private void initClickListeners() {

        backContainer.setOnClickListener(new BackClickListener());

        closeContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        moreContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu contents depend on the host of the starting url, while the actions
                // below act on webView.getUrl(), the page now shown.
                MoreMenuPopup.getInstance(context, BrowserMenus.getHost(url)).setOnItemClickListener(new MoreMenuPopup.MenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(MoreMenuPopup popup, BaseQuickAdapter adapter, View view, int position) {
                        // A tag matching none of the cases falls through the switch and leaves the
                        // popup open.
                        WebMenuItem menu = (WebMenuItem) adapter.getItem(position);
                        if (menu == null) return;
                        switch (menu.getTag()) {
                            case WebMenuItem.MENU_REFRESH:
                                webView.reload();
                                popup.dismiss();
                                break;
                            case WebMenuItem.MENU_COPY_LINK:
                                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // Copies the URL of the page currently displayed, which can differ
                                // from the starting url.
                                ClipData clipData = ClipData.newPlainText("webUrl", webView.getUrl());
                                clipboardManager.setPrimaryClip(clipData);
                                popup.dismiss();
                                ToastUtils.showLong("复制成功");
                                break;
                            case WebMenuItem.MENU_REFRESH_BROWSER:
                                // Hands the current page to whatever other app handles ACTION_VIEW
                                // for its URI.
                                Uri pageUri = Uri.parse(webView.getUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW, pageUri);
                                startActivity(intent);
                                popup.dismiss();
                                break;
                            case WebMenuItem.MENU_CLEAR_CACHE:
                                clearWebData();
                                webView.reload();
                                popup.dismiss();
                                break;
                        }
                    }
                }).showPopupWindow();
            }
        });
    }

    //=============================================initWebView========================================//

    private void initWebChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

                // A popup window (allowed by setSupportMultipleWindows) gets a throwaway WebView
                // whose client catches its navigation and loads that URL in the main webView, so
                // the new-window link opens in place.
                WebView newWebView = new WebView(view.getContext());
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String request) {
                        webView.loadUrl(request);
                        return true;
                    }
                });
                // The transport must be filled and the message sent back, otherwise the engine
                // gets no window for the request.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar hides; any lower value shows it again, so each new navigation
                // brings it back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
    }

    private void initWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {
            // 页面加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                // A page with an empty title leaves the previous title text in place.
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }

                if (sonicSession != null) {
                    // Notifies the Sonic session client that this url finished loading.
                    sonicSession.getSessionClient().pageFinish(url);
                }

                if (popPending || url.startsWith("about:")) {
                    popPending = false;
                }

                limitImageWidth();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                // The pop happens before recordUrl, so the incoming URL is compared against the
                // entry below the replaced one.
                if (popPending && urlHistory.size() > 0) urlHistory.pop();
                recordUrl(url);
                super.onPageStarted(view, url, bitmap);
            }

            // 处理https请求
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书校验失败时取消加载
                sslErrorHandler.cancel();
            }

            // 交给按URL拦截的方法处理
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The request-based callback forwards to the String version, so both paths go
                // through the same Sonic lookup.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (sonicSession != null) {
                    // A null result from either branch lets the WebView fetch the resource itself.
                    return (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
                }
                return null;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                try {
                    if (url.startsWith("intent://")) {
                        try {
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                intent.setSelector(null);
                            }
                            List<ResolveInfo> resolves = context.getPackageManager().queryIntentActivities(intent, 0);
                            // When nothing matches, the link is still consumed and nothing opens;
                            // a malformed URI instead falls through to the scheme check below.
                            if (resolves.size() > 0) {
                                // A negative request code means no result is expected back.
                                startActivityIfNeeded(intent, -1);
                            }
                            return true;
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                    // Any scheme not starting with "http" (for example tel: or mailto:) goes to
                    // the system through ACTION_VIEW and is always consumed, even if starting the
                    // activity throws; http and https reach return false and load in the WebView.
                    if (!url.startsWith("http")) {
                        try {
                            Intent aIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            aIntent.setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(aIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    private void recordUrl(String url) {
        if (TextUtils.isEmpty(url) || url.equalsIgnoreCase(getCurrentUrl())) {
            return;
        }
        urlHistory.push(url);
    }

    private void initWebView(String url) {
        // Built with the application context and added to rootContainer in code, so the layout
        // holds no WebView; onDestroy removes it from the same container.
        webView = new WebView(getApplicationContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        webView.setId(R.id.kind_frame_id_browser);
        rootContainer.addView(webView);

        WebSettings settings = webView.getSettings();//对WebView进行配置和管理
        // Together with LOAD_NO_CACHE in configureWebView, pages are not served from the WebView
        // cache.
        webView.clearCache(true);

        configureWebView(url, settings);
        initWebViewClient();//WebView的客户端
        initWebChromeClient();

        webView.setDownloadListener(new DownloadListener() { // 设置下载监听
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not handled in the app; the file URL is passed to another app
                // through openExternal.
                openExternal(url);//打开外部的传输文件
            }
        });
    }

    private void openExternal(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // BROWSABLE limits matching to activities that accept links opened from a browser.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    private void configureWebView(String url, WebSettings settings) {
        // The Sonic engine is a process-wide singleton: the first browser opened creates it with
        // the application, and later ones reuse it.
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(new SonicRuntimeImpl(getApplication()), new SonicConfig.Builder().build());
        }

        SonicSessionClientImpl sonicSessionClient = null;

        // createSession can return null, and the rest of this method branches on that: with no
        // client, the bridge gets null and the page loads directly.
        sonicSession = SonicEngine.getInstance().createSession(url, new SonicSessionConfig.Builder().build());

        if (null != sonicSession) {
            sonicSessionClient = new SonicSessionClientImpl();
            sonicSession.bindClient(sonicSessionClient);
        }

        settings.setJavaScriptEnabled(true);
        // Removes the interface registered under this name, so pages cannot reach it; the only
        // bridge left is the "sonic" one added below.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        // The load start time is stored in the activity's intent before SonicJsBridge is built
        // with that same intent.
        getIntent().putExtra("loadUrlTime", System.currentTimeMillis());
        webView.addJavascriptInterface(new SonicJsBridge(sonicSessionClient, getIntent()), "sonic");

        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setSaveFormData(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setSupportMultipleWindows(true);
        // Pages load from the network rather than from cache on every request.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setSavePassword(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // The check uses > LOLLIPOP, so API 21 itself keeps the default mixed-content mode; above
        // that, http subresources on https pages are blocked.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        settings.setBlockNetworkImage(false);

        // This is the only place the first page load starts: clientReady lets Sonic load into the
        // bound WebView, and without a session the URL is loaded directly.
        if (null != sonicSessionClient) {
            sonicSessionClient.bindWebView(webView);
            sonicSessionClient.clientReady();
        } else { // default mode
            webView.loadUrl(url);
        }
    }


    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent and destroyed before the Sonic session, whose
        // client was bound to it.
        if (webView != null) {
            rootContainer.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        if (null != sonicSession) {
            sonicSession.destroy();
            sonicSession = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back walks the page history first; only when there is none does the activity
        // handle the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
