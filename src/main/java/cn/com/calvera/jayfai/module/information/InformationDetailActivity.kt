/*
 * Shows one public information item: handleIntentExtras keeps the "id" extra, initView injects the
 * presenter, and initData sets a loading title and builds the web view. requestData then submits
 * CREATE_ID through the presenter. restfulSuccess reads the BEAN object, puts its TITLE on the
 * toolbar and renders its CONTENT as HTML. The web view must exist before the response arrives,
 * because content is loaded through a safe call on webView and is silently dropped when it is
 * null.
 */
package cn.com.calvera.jayfai.module.information

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import cn.com.calvera.android.kindframe.core.gson.GsonUtil
import cn.com.calvera.android.kindframe.file.BrowserMenus
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract.RestfulView
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter
import cn.com.calvera.android.kindframe.widget.NoScrollWebView
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.information.model.InformationModel
import com.google.gson.JsonParser
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import kotlin.jvm.JvmField
import org.jsoup.Jsoup

/**
 * 公共信息详情activity
 */
class InformationDetailActivity : JayfAiBaseActivity<JavaPresenter>(), RestfulView {

    override fun getLayoutId(): Int = R.layout.activity_detail_policiesfavored
    @JvmField
    @BindView(R.id.tv_title)
    var mTvTitle: TextView? = null
    @JvmField
    @BindView(R.id.llayout_webview_container)
    var mLlayoutWebviewContainer: LinearLayout? = null

    private var createId: String? = ""

    private var webView: NoScrollWebView? = null

    override fun getAction(): String = "information_detail_no"

    /**
     * 创建详情WebView并加入容器
     */
    private fun initWebView() {

        // The web view is created in code and added to the layout container, so webView stays null
        // until initData has run.
        webView = NoScrollWebView(context)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        webView!!.setLayoutParams(params)
        webView!!.setOverScrollMode(WebView.OVER_SCROLL_NEVER)
        webView!!.setId(R.id.wbv_detail_content_new)
        webView!!.setWebChromeClient(WebChromeClient())
        mLlayoutWebviewContainer?.addView(webView)

        val settings = webView?.settings
        settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        //支持javascript
        settings?.javaScriptEnabled = true
        // 禁止缩放
        settings?.builtInZoomControls = false
        settings?.setSupportZoom(false)
        // 清除缓存
        webView!!.clearCache(true)
        //缓存模式
        settings?.cacheMode = WebSettings.LOAD_NO_CACHE
    }

    /**
     * 请求详情数据
     */
    private fun loadDetail() {
        showLoading()
        val params = HashMap<String, Any?>()
        // createId is null when the intent carried no "id" extra, and that null is sent as is.
        params["CREATE_ID"] = createId

        presenter?.submit(paramsBuilder()
                .params(params)
                .build())
    }

    /**
     * 直接加载html格式的文本到webview
     */
    private fun loadHtmlContent(html: String) {
        // When BrowserMenus.isEmpty reports the html as empty, nothing is loaded and the page
        // stays blank.
        if (!BrowserMenus.isEmpty(html)) {
            val doc = Jsoup.parse(html)
            //使用 jsoup 给 html中的图片标签添加宽度样式 
            val imgs = doc.getElementsByTag("img")
            for (img in imgs) {
                // Each img gets style max-width:100%, replacing any inline style it had, plus
                // height auto. An image wider than the page, say 800 pixels on a narrower screen,
                // is then scaled down to fit.
                img.attr("style", "max-width:100%").attr("height", "auto")
            }
            // Loaded as a document, not as a data URL, so "#" and "%" in the html stay as they are.
            webView?.loadDataWithBaseURL(null, doc.html(), "text/html", "UTF-8", null)
        }
    }

    override fun requestData() {
        loadDetail()
    }

    override fun initView() {
        AppComponentImpl
                .newBuilder()
                .javaModule(JavaModule(this))
                .build()
                .inject(this)
    }

    override fun initData() {
        setupToolBar()
                .setTitle("加载中...")
        initWebView()
    }

    override fun handleIntentExtras(intent: Intent?, extras: Bundle?) {
        super.handleIntentExtras(intent, extras)
        createId = intent?.getStringExtra("id")
    }

    override fun restfulSuccess(data: String?, whichApi: Int) {
        val parser = JsonParser()
        // The response must be a JSON object that holds BEAN as an object. A missing or non-object
        // BEAN throws before the title changes.
        val resultJson = parser.parse(data).getAsJsonObject()
        val beanJson = resultJson.get("BEAN").getAsJsonObject().toString()
        val model = GsonUtil.fromJson(beanJson, InformationModel::class.java)
        // Replaces the loading title set in initData.
        setupToolBar().setTitle(model.TITLE)

        model.CONTENT?.let {
            loadHtmlContent(it)
        }
    }
}
