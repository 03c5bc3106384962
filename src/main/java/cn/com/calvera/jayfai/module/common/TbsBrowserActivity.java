/*
 * Shows a web page in a Tencent X5 WebView with its own header (back, close, title, more menu,
 * collect icon) instead of the base toolbar. handleIntentExtras reads URL and detail id, then
 * initData builds the header, binds listeners and creates the WebView, whose configureWebView
 * opens a Sonic session that drives the load or falls back to loadUrl. WebViewClient callbacks
 * keep a URL history stack, route non-http links to other apps and push title and finish events to
 * Sonic. The collect icon issues query, add and delete requests through the presenter, and
 * restfulSuccess matches them by request code to update the collected flag and icon.
 */
package cn.com.calvera.jayfai.module.common;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.annotation.ColorInt;
import androidx.cardview.widget.CardView;

import cn.com.calvera.android.kindframe.common.browser.menu.WebMenuItem;
import cn.com.calvera.android.kindframe.core.sonic.SonicJsBridge;
import cn.com.calvera.android.kindframe.core.sonic.SonicRuntimeImpl;
import cn.com.calvera.android.kindframe.core.sonic.SonicSessionClientImpl;
import cn.com.calvera.android.kindframe.file.BrowserMenus;
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaActivity;
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication;
import cn.com.calvera.android.kindframe.java.di.module.JavaModule;
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;
import cn.com.calvera.android.kindframe.widget.MoreMenuPopup;
import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.injection.AppComponentImpl;

import com.afollestad.materialdialogs.MaterialDialog;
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

import com.google.gson.JsonParser;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class TbsBrowserActivity extends BaseJavaActivity<JavaPresenter> implements ViewContract.RestfulView {


    /**
     * Intent extra keys written by the start overloads and read back in handleIntentExtras. The
     * shorter start overload never writes KEY_ID, so infoId then comes back null.
     */
    public static final String KEY_URL = "key_url";

    public static final String KEY_SHOW_MORE = "key_show_more";

    public static final String KEY_TOOLBAR_COLOR = "key_toolbar_color";

    public static final String KEY_ID = "key_id";


    /**
     * Request codes passed to presenter.submit and matched again in restfulSuccess to tell the
     * three collection replies apart.
     */
    private static final int REQUEST_QUERY_COLLECTED = 101;
    private static final int REQUEST_ADD_COLLECTION = 102;
    private static final int REQUEST_DELETE_COLLECTION = 103;
    private ImageView navigationIcon;
    private LinearLayout backContainer;
    private ImageView closeIcon;
    private LinearLayout closeContainer;
    private TextView titleView;
    private RelativeLayout headLayout;
    private CardView headCard;
    private ProgressBar progressBar;
    private LinearLayout rootContainer;
    private WebView webView;
    private SonicSession sonicSession;
    private String url = "";
    @ColorInt
    private int toolbarColor = 0;
    private boolean showMore = false;
    private LinearLayout moreContainer;
    /**
     * URL stack filled by pushHistory from onPageStarted, skipping an entry equal (ignoring case)
     * to the current top; popHistory and currentUrl read it.
     */
    private final Stack<String> history = new Stack<>();
    /**
     * When true, onPageStarted discards the top history entry before pushing the new URL;
     * onPageFinished resets it to false.
     */
    private boolean goingBack = false;
    private String infoId = "";
    private String infoTitle = "";
    private int spareCounter;
    private ImageView collectIcon;
    /**
     * Mirrors the server's collect state for infoId. It is set from the query reply or after a
     * successful add or delete, and it picks both the icon and what a tap on the icon does.
     */
    private Boolean collected = false;

    @Override
    protected int getLayoutId() {
        // The window format is switched to translucent here, as a side step of supplying the
        // layout id.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        return R.layout.activity_tbs_browser;
    }


    @Override
    protected void initView() {
        // Builds a component bound to this activity through JavaModule and injects it; the
        // presenter the collection requests submit through comes from this injection.
        AppComponentImpl.newBuilder().javaModule(new JavaModule(this)).build().inject(this);
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void initData() {
        // The base toolbar is hidden because the layout's own header takes its place.
        setupToolBar().hide();
        initViews();
        bindListeners();
        // Must follow initViews, since initWebView adds the WebView into rootContainer and the
        // clients write to progressBar and titleView.
        initWebView(url);
        // The more button is made visible here regardless of the showMore extra.
        moreContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void handleIntentExtras(Intent intent, Bundle savedInstanceState) {
        // 获取详情页id
        infoId = intent.getStringExtra(KEY_ID);
        url = intent.getStringExtra(KEY_URL);
        showMore = intent.getBooleanExtra(KEY_SHOW_MORE, false);
        toolbarColor = intent.getIntExtra(KEY_TOOLBAR_COLOR, R.color.kind_frame_color_white);
    }

    /**
     * Looks up the header views and wires the collect icon. When an id was passed and a user is
     * logged in, it also fires the initial collect status query, so the icon can switch state once
     * the reply arrives.
     */
    protected void initViews() {
        navigationIcon = findViewById(R.id.imgv_webview_navigation_icon);
        backContainer = findViewById(R.id.webview_container_left_back);
        closeIcon = findViewById(R.id.imgv_webview_close_icon);
        closeContainer = findViewById(R.id.webview_container_left_close);
        titleView = findViewById(R.id.tv_webview_title);
        headLayout = findViewById(R.id.rlayout_web_head);
        headCard = findViewById(R.id.card_head);
        progressBar = findViewById(R.id.pb_webview);
        rootContainer = findViewById(R.id.llayout_root_container);
        moreContainer = findViewById(R.id.webview_container_right_more);
        collectIcon = findViewById(R.id.imgv_collect);
        collectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a logged-in user no request is made; the user is sent to login with a
                // toast instead.
                if (BaseJavaApplication.getInstance().getLoginUser() != null) {
                    // Adding happens straight away, while removing an existing collection first
                    // asks for confirmation and only calls cancelCollect on the positive button.
                    if (!collected) {
                        addCollection();
                    } else {
                        new MaterialDialog.Builder(context)
                                .title("提示")
                                .content("确定取消收藏吗？")
                                .positiveText("确定")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull @org.jetbrains.annotations.NotNull MaterialDialog dialog,
                                                  @NonNull @org.jetbrains.annotations.NotNull com.afollestad.materialdialogs.DialogAction which) {
                                        cancelCollect();
                                    }
                                })
                                .negativeText("取消")
                                .canceledOnTouchOutside(true)
                                .show();
                    }
                } else {
                    CommonUtils.Companion.startLoginWithToast(context);
                }
            }
        });
        // No detail id means there is nothing to collect against, so the icon is hidden and no
        // status query is sent.
        if (BrowserMenus.isEmpty(infoId)) {
            collectIcon.setVisibility(View.GONE);
        } else {
            collectIcon.setVisibility(View.VISIBLE);
            if (BaseJavaApplication.getInstance().getLoginUser() != null) {
                queryCollectStatus();
            }
        }
    }

    /**
     * Wires the back, close and more buttons of the custom header; back steps through page history
     * while close always ends the activity.
     */
    private void bindListeners() {
        backContainer.setOnClickListener(new BackClickListener());

        closeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        moreContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built for the host of the initially requested url field, not of the
                // page currently shown.
                MoreMenuPopup.getInstance(context,
                        BrowserMenus.getHost(url))
                        .setOnItemClickListener(new MoreMenuPopup.MenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(MoreMenuPopup popup, BaseQuickAdapter adapter, View view, int position) {
                                // Items are WebMenuItem and are dispatched on their tag; a null
                                // item or an unknown tag leaves the popup open and does nothing.
                                WebMenuItem item = (WebMenuItem) adapter.getItem(position);
                                if (item == null) {
                                    return;
                                }
                                String tag = item.getTag();
                                switch (tag) {
                                    case "menu_id_copy_link":
                                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context
                                                .CLIPBOARD_SERVICE);
                                        // Copies webView.getUrl(), the page currently shown, which
                                        // may differ from the URL the activity was started with.
                                        ClipData clip = ClipData.newPlainText("webUrl", webView.getUrl());
                                        cmb.setPrimaryClip(clip);
                                        popup.dismiss();
                                        ToastUtils.showShort("复制成功");
                                        break;
                                    case "menu_id_refresh":
                                        webView.reload();
                                        popup.dismiss();
                                        break;
                                    case "menu_id_refresh_browser":
                                        // Hands the current page to whichever app handles
                                        // ACTION_VIEW for it, usually an external browser.
                                        Uri uri = Uri.parse(webView.getUrl());
                                        Intent browser = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(browser);
                                        popup.dismiss();
                                        break;
                                    case "menu_id_clear_cache":
                                        // Cookies, storage and saved data are wiped first so the
                                        // reload fetches the page without them.
                                        clearWebData();
                                        webView.reload();
                                        popup.dismiss();
                                        break;
                                }
                            }
                        })
                        .showPopupWindow();
            }
        });
    }

    /**
     * Drops the current entry and returns the one beneath it. For history [a, b, c] it removes c
     * and b and returns b, leaving [a]; with fewer than two entries it returns null and leaves the
     * stack untouched.
     */
    public String popHistory() {
        if (history.size() >= 2) {
            history.pop();
            return history.pop();
        }
        return null;
    }

    /**
     * Header back button: steps back in the WebView's own navigation list and closes the activity
     * only when nothing is left to go back to.
     */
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

    private void initWebView(String url) {
        // The WebView is created in code with the application context and added to rootContainer,
        // so onDestroy has to remove and destroy it by hand.
        webView = new WebView(getApplicationContext());
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        webView.setId(R.id.kind_frame_id_browser);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        rootContainer.addView(webView);
        // The cache is cleared and LOAD_NO_CACHE set, so pages come from the network or from the
        // Sonic interception, not from the WebView cache.
        webView.clearCache(true);
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        configureWebView(url, settings);
        setupWebViewClient();
        setupChromeClient();
        clearWebData();
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Any download the page starts is handed to an external app through openExternal
                // instead of being saved here.
                openExternal(url);
            }
        });
    }

    private void setupChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden; any lower value shows it again, so each new load
                // brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            // Opens window.open and target=_blank links in the same view: a throwaway WebView is
            // returned through the transport, and its first navigation is caught and loaded into
            // the main webView instead.
            @Override
            public boolean onCreateWindow(WebView view, boolean didUserGesture, boolean dialog, Message resultMsg) {
                WebView newWebView = new WebView(view.getContext());
                newWebView.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        webView.loadUrl(url);
                        return true;
                    }

                });
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                // Sending the message completes the handshake; returning true tells the engine a
                // window was provided.
                resultMsg.sendToTarget();
                return true;
            }
        });
    }

    private void setupWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {

            // The request-based overload only forwards the URL string, so both overloads share one
            // interception path.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {

                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
                // With a live Sonic session its client may serve the resource; a null result lets
                // the WebView fetch it itself.
                if (sonicSession != null) {
                    return (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
                }
                return null;
            }


            @Override
            public void onPageStarted(final WebView view, String url, final Bitmap favicon) {
                // During a back navigation the page being left is dropped from the stack before
                // the arriving URL is pushed.
                if (goingBack && history.size() > 0) {
                    // 先把最后一个栈丢了
                    history.pop();
                }
                pushHistory(url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so pages with invalid certificates are
                // not shown.
                handler.cancel();
            }


            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
                // The title is only replaced when the page has a non-empty one, so the previous
                // title stays otherwise.
                final String title = view.getTitle();
                if (!com.alibaba.android.arouter.utils.TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
                if (sonicSession != null) {
                    sonicSession.getSessionClient().pageFinish(url);
                }
                // A finished page or an about: URL ends the back-navigation state that
                // onPageStarted looks at.
                if (goingBack || url.startsWith("about:")) {
                    goingBack = false;
                }
                // Runs after every finished page so images are scaled down to the page width with
                // their height kept proportional.
                injectImageScaling();

            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                try {
                    if (url.startsWith("intent://")) {
                        try {
                            Intent intent = Intent.parseUri(url,
                                    Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            // Clearing the component and selector leaves only the data and the
                            // browsable category to choose the target activity.
                            intent.setComponent(null);
                            if (Build.VERSION.SDK_INT >= 15) {
                                intent.setSelector(null);
                            }
                            // The intent is launched only when some activity resolves it, but the
                            // URL is consumed either way.
                            if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                                startActivityIfNeeded(intent, -1);
                            }
                            return true;
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!url.startsWith("http")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returns true even when the launch threw, so the WebView never tries to
                        // load these schemes.
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    /**
     * Top of the history stack, or null when it is empty.
     */
    private synchronized String currentUrl() {
        return history.size() > 0 ? history.peek() : null;
    }

    private void pushHistory(String url) {
        if (com.alibaba.android.arouter.utils.TextUtils.isEmpty(url)) {
            return;
        }
        if (url.equalsIgnoreCase(currentUrl())) {
            return;
        }
        history.push(url);
    }

    private void injectImageScaling() {
        // A javascript: URL runs the snippet in the current page without navigating away.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                "{" +
                "var img = objs[i];  " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                "}" +
                "})()");
    }

    /**
     * Creates the Sonic engine once per process, then a session for url. When a session exists its
     * client is bound to the WebView and clientReady starts the load; when createSession returns
     * null the URL is loaded directly. Also enables JavaScript and sets storage, zoom, window and
     * file access options.
     */
    private void configureWebView(String url, WebSettings settings) {
        boolean gotInstance = SonicEngine.isGetInstanceAllowed();
        // SonicEngine 必须首先初始化
        if (!gotInstance) {
            SonicEngine.createInstance(new SonicRuntimeImpl(getApplication()), new SonicConfig.Builder().build());
        }

        sonicSession = SonicEngine.getInstance().createSession(url, new SonicSessionConfig.Builder().build());
        SonicSessionClientImpl sessionClient = null;
        if (null != sonicSession) {
            sessionClient = new SonicSessionClientImpl();
            sonicSession.bindClient(sessionClient);
        }

        //init webview settings
        settings.setJavaScriptEnabled(true);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        // The load start time is stored in the intent before the bridge receives that intent.
        getIntent().putExtra("loadUrlTime", System.currentTimeMillis());
        // Exposed to page JavaScript as "sonic"; sessionClient can be null here when no session
        // was created.
        webView.addJavascriptInterface(new SonicJsBridge(sessionClient, getIntent()), "sonic");
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setSaveFormData(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setSavePassword(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Strictly above 21, so mixed HTTP content on HTTPS pages is blocked from API 22 onward.
        if (android.os.Build.VERSION.SDK_INT > 21) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setBlockNetworkImage(false);


        if (null != sessionClient) {
            sessionClient.bindWebView(webView);
            sessionClient.clientReady();
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Wipes cookies, web storage, saved credentials, form data, icons and geolocation grants.
     * These come from engine-wide singletons, so every WebView in the process loses them, not only
     * this one.
     */
    private void clearWebData() {
        CookieManager.getInstance().removeAllCookies(null);
        WebStorage.getInstance().deleteAllData();
        WebViewDatabase.getInstance(context).clearUsernamePassword();
        WebViewDatabase.getInstance(context).clearHttpAuthUsernamePassword();
        WebViewDatabase.getInstance(context).clearFormData();
        WebIconDatabase.getInstance().removeAllIcons();
        GeolocationPermissions.getInstance().clearAll();
    }


    /**
     * Opens url in whichever browsable app handles ACTION_VIEW for it.
     */
    private void openExternal(final String url) {
        Intent browse = new Intent(Intent.ACTION_VIEW);
        browse.addCategory(Intent.CATEGORY_BROWSABLE);
        browse.setData(Uri.parse(url));
        startActivity(browse);
    }

    /**
     * The WebView is detached from its parent before destroy and the field nulled; the Sonic
     * session is then released, and super runs last.
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            rootContainer.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (sonicSession != null) {
            sonicSession.destroy();
            sonicSession = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getStatusBarTintColor() {
        return R.color.kind_frame_color_white;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key first steps back through page history and only falls to the
            // default behaviour when there is none.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts the browser with a detail id, which lets the collect icon show and query its state.
     */
    public static void start(Context context, String url, boolean showMore, @ColorInt int toolbarColor, String id) {
        Intent intent = new Intent(context, TbsBrowserActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_SHOW_MORE, showMore);
        intent.putExtra(KEY_TOOLBAR_COLOR, toolbarColor);
        intent.putExtra(KEY_ID, id);
        context.startActivity(intent);
    }

    /**
     * Starts the browser without KEY_ID.
     */
    public static void start(Context context, String url, boolean showMore, @ColorInt int toolbarColor) {
        Intent intent = new Intent(context, TbsBrowserActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_SHOW_MORE, showMore);
        intent.putExtra(KEY_TOOLBAR_COLOR, toolbarColor);
        context.startActivity(intent);
    }


    private void updateCollectIcon() {
        if (collected) {
            collectIcon.setImageResource(R.drawable.ic_collect_select);
        } else {
            collectIcon.setImageResource(R.drawable.ic_collect_unselect);
        }
    }

    /**
     * Every reply hides the loading dialog first. For the query reply, the ISCOLLECTED boolean of
     * the JSON object is read into collected; the add and delete replies toast and flip the flag.
     * Each branch refreshes the icon, and other request codes change nothing further.
     */
    @Override
    public void restfulSuccess(String result, int requestCode) {
        hideLoading();
        switch (requestCode) {
            case REQUEST_QUERY_COLLECTED:
                collected = new JsonParser().parse(result).getAsJsonObject().get("ISCOLLECTED").getAsBoolean();
                updateCollectIcon();
                break;
            case REQUEST_ADD_COLLECTION:
                ToastUtils.showShort("收藏成功");
                collected = true;
                updateCollectIcon();
                break;
            case REQUEST_DELETE_COLLECTION:
                ToastUtils.showShort("取消收藏成功");
                collected = false;
                updateCollectIcon();
                break;
        }
    }

    @Override
    protected String getAction() {
        return "add_collection";
    }

    public void handleOtherResult(String result, int requestCode, HashMap<Object, Object> params) {

    }

    /**
     * Sends the detail id together with the title of the page shown at tap time; the reply arrives
     * in restfulSuccess under REQUEST_ADD_COLLECTION.
     */
    private void addCollection() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>(2);
        params.put("CL_INFO_ID", infoId);
        params.put("CL_INFO_TITLE", webView.getTitle());
        presenter.submit(paramsBuilder().params(params).build(), REQUEST_ADD_COLLECTION);
    }

    private void cancelCollect() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>(1);
        // The delete request sends infoId under the key CREATE_ID, not CL_INFO_ID as the other two
        // requests do.
        params.put("CREATE_ID", infoId);
        presenter.submit(paramsBuilder().action("delete_collection").params(params).build(), REQUEST_DELETE_COLLECTION);
    }

    /**
     * Sent without a loading dialog, since it runs during setup; its reply sets collected from the
     * server.
     */
    private void queryCollectStatus() {
        Map<String, Object> params = new HashMap<>(1);
        params.put("CL_INFO_ID", infoId);
        presenter.submit(paramsBuilder().action("query_is_collected").params(params).build(), REQUEST_QUERY_COLLECTED);
    }

}
