/*
 * Builds the home screen: a four-column menu grid, a marquee of announcements and a banner of key
 * enterprise images. initViews creates the grid adapter and picks the header background. initData
 * then fills the menu from MenuManager and submits two presenter requests, each tagged with its
 * own request code. restfulSuccess uses that code to send the announcement reply to the marquee
 * and the enterprise reply to the banner. A menu tap goes through OnMenuClickListener, which shows
 * a toast, launches a WeChat mini program, or routes through gotoListPageActivity, where policy
 * menus check the logged-in user first.
 */
package cn.com.calvera.jayfai.module.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import cn.com.calvera.android.kindframe.config.KindConfig
import cn.com.calvera.android.kindframe.config.image.KindImageLoader
import cn.com.calvera.android.kindframe.file.BrowserMenus
import cn.com.calvera.android.kindframe.java.DownloadUrls
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication
import cn.com.calvera.android.kindframe.java.d.c.ListJsonParser
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseFragment
import cn.com.calvera.jayfai.global.Contants
import cn.com.calvera.jayfai.global.MenuManager
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.CommonUtils
import cn.com.calvera.jayfai.module.home.adapter.HomeMenuAdapter
import cn.com.calvera.jayfai.module.home.model.KeyEnterPriseListModel
import cn.com.calvera.jayfai.module.home.model.MarqueeModel
import cn.com.calvera.jayfai.module.home.model.MenuBean
import cn.com.calvera.jayfai.module.home.model.TodoCount
import cn.com.calvera.jayfai.module.information.InformationDetailActivity
import cn.com.calvera.jayfai.module.information.model.InformationModel
import cn.com.calvera.jayfai.widget.KindMarqueeView
import cn.com.calvera.jayfai.module.menu.route.MenuRouter
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.youth.banner.Banner
import com.youth.banner.BannerConfig
import com.youth.banner.Transformer
import com.youth.banner.loader.ImageLoader
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 首页
 */
class IndexFragment : JayfAiBaseFragment<RestfulPresenter>(), ViewContract.RestfulView {

    @BindView(R.id.rclv_menu)
    @JvmField
    var mRecyclerView: RecyclerView? = null

    @BindView(R.id.rlayout_index_header)
    @JvmField
    var mRlayoutIndexHeader: RelativeLayout? = null

    // 通知轮播
    @BindView(R.id.marqueeView)
    @JvmField
    var mMarqueeView: KindMarqueeView? = null

    //banner
    @BindView(R.id.banner)
    @JvmField
    var banner: Banner? = null


    /**
     * Stays null until initViews creates it, so the null-safe calls that use it do nothing before
     * then.
     */
    private var mHomeMenuAdapter: HomeMenuAdapter? = null
    /**
     * Starts empty and is handed to the adapter in initViews; loadMenuData later swaps in the real
     * menu through setNewData.
     */
    private val menuList: MutableList<MenuBean> = ArrayList()
    private var mTodoCountList: MutableList<TodoCount> = ArrayList()



    override fun attachLayoutRes(): Int {
        return R.layout.fragment_index
    }

    override fun getAction(): String {
        return ""
    }


    /**
     * 根据当前系统时间更新首页顶部背景
     */
    private fun initHeadImage() {
        val cal = Calendar.getInstance()
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        // The lower bound is inclusive and the upper bound is exclusive: hours 8 through 17 get
        // the day image, and 18:00 or 7:59 gets the night image.
        if (hour >= DAY_START_HOUR && hour < DAY_END_HOUR) {
            mRlayoutIndexHeader?.setBackgroundResource(R.drawable.bg_index_top_day)
        } else {
            mRlayoutIndexHeader?.setBackgroundResource(R.drawable.bg_index_top_night)
        }
    }

    private fun loadAnnounce() {
        val params = mutableMapOf<String, Any>()
        // Asks for the first page of five items of this type, so the marquee shows at most five
        // entries.
        params["page"] = 1
        params["rows"] = 5
        params["type"] = "gzdt"

        // The REQUEST_INFORMATION tag is what makes restfulSuccess hand the reply to
        // handleAnnounceData.
        presenter?.submit(
            paramsBuilder()
                .action("query_information_list_no")
                .params(params)
                .build(), REQUEST_INFORMATION
        )
    }

    private fun loadData() {
        loadAnnounce()
    }

    private fun handleAnnounceData(data: String?) {
        val mRootList = ListJsonParser.parseRootList(data, InformationModel::class.java)
        val announceList = mRootList.rows

        val marqueeInfos = ArrayList<MarqueeModel>()
        // An empty result still gives the marquee one placeholder row, so it never shows an empty
        // list. No click listener is attached in this branch.
        if (announceList.size == 0) {
            val marqueeInfo = MarqueeModel(
                id = "",
                title = "暂无通知。",
                publishTime = ""
            )
            marqueeInfos.add(marqueeInfo)
        } else {
            for (announce in announceList) {
                // Each item's date is shown as "[yyyy-MM-dd]" at the right of its title.
                val publishTime = BrowserMenus.formatDate(announce.ISSUE_DATE, SimpleDateFormat("yyyy-MM-dd"));
                val marqueeInfo = MarqueeModel(
                    id = announce.CREATE_ID,
                    title = announce.TITLE,
                    publishTime = "[$publishTime]"
                )
                marqueeInfos.add(marqueeInfo)
            }

            // The click position indexes announceList directly. This works because marqueeInfos
            // was filled in the same order, one entry per announcement. The detail screen receives
            // that announcement's CREATE_ID under the "id" key.
            mMarqueeView?.setOnItemClickListener(object : KindMarqueeView.OnItemClickListener {
                override fun onItemClick(position: Int, layout: RelativeLayout) {
                    val intent = Intent(mContext, InformationDetailActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("id", announceList[position].CREATE_ID)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            })
        }
        mMarqueeView?.showList(marqueeInfos)
    }

    private fun loadKeyEntterPrice() {
        val params = mutableMapOf<String, Any>()
        // Asks for five enterprises with no page parameter, so the banner shows at most five
        // slides.
        params["rows"] = 5

        presenter?.submit(
            paramsBuilder()
                .action("query_keyenterprice_list_no")
                .params(params)
                .build(), REQUEST_KEY_ENTERPRISE
        )
    }


    /**
     * The three loads run in this order, but the two requests are told apart only by their request
     * codes, not by the order of their replies.
     */
    override fun initData() {
        // 获取菜单
        loadMenuData()
        // 加载通知
        loadData()
        //关键企业
        loadKeyEntterPrice()
    }

    override fun initInject() {
        // Dagger注入
        AppComponentImpl.newBuilder()
            .javaModule(JavaModule(this))
            .build()
            .inject(this)
    }

    /**
     * 初始化菜单信息
     */
    override fun initViews() {
        val bar = createBackToolBar()
        bar.hide()

        // Uses a four-column grid. Nested scrolling is turned off so the grid does not take part
        // in nested scrolling and instead moves with its parent layout.
        mRecyclerView?.layoutManager = GridLayoutManager(mContext, 4)
        mHomeMenuAdapter = HomeMenuAdapter(menuList)
        mRecyclerView?.adapter = mHomeMenuAdapter
        mRecyclerView?.isNestedScrollingEnabled = false
        mHomeMenuAdapter?.onItemClickListener = OnMenuClickListener()

        initHeadImage()
    }

    /**
     * 加载菜单数据
     */
    fun loadMenuData() {
        // If initViews has not yet created the adapter, the null-safe call leaves the menu empty.
        mHomeMenuAdapter?.setNewData(MenuManager.getMenusForUser())
    }


    /**
     * Every failed request ends here, whatever its code, and shows the server message as a long
     * toast.
     */
    override fun restfulFailInSelf(code: Int, message: String?) {
        ToastUtils.showLong(message)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    fun setTodoCountList(todoCountList: MutableList<TodoCount>) {
        this.mTodoCountList = todoCountList
    }


    /**
     * Position is the request code passed to submit, and it decides which parser handles the
     * response.
     */
    override fun restfulSuccess(data: String?, position: Int) {
        // A reply whose code matches neither constant is ignored.
        when (position) {
            REQUEST_INFORMATION -> {
                handleAnnounceData(data)
            }
            REQUEST_KEY_ENTERPRISE -> {
                var enclosureUrl : String
                //图片网络加载更换页面加载banner
                val rootList = ListJsonParser.parseRootList(data, KeyEnterPriseListModel::class.java)
                val picList = ArrayList<String>()
                val titleList = ArrayList<String>()
                // Each enterprise with an image adds its first image and its name at the same
                // index, so the banner pairs each picture with the right title.
                for (enterprise in rootList.rows) {
                    // Five enterprises where two have no images give three pictures and three
                    // titles, so the banner can have fewer slides than rows returned.
                    if (enterprise.IMGList.isEmpty()) continue
                    // The full URL is the configured base URL followed by the download path built
                    // from the enterprise's first image entry.
                    enclosureUrl = KindConfig.getBaseUrl() + DownloadUrls.buildDownloadUrl(enterprise.IMGList[0])
                    picList.add(enclosureUrl)
                    titleList.add(enterprise.KE_NAME)
                }
                showBanner(picList,titleList)
            }
        }
    }

   /**
    * Each setting is applied before start(), and start() runs last. Slides change every 3000 ms,
    * with a circle indicator and the title drawn inside the image.
    */
   private fun showBanner(arrayOfImg :ArrayList<String>, arrayTitle: ArrayList<String>) {
      //设置图片集合
        banner?.setImages(arrayOfImg)
        banner?.setBannerTitles(arrayTitle)
        //设置banner样式
        banner?.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE)
        //设置图片加载器
        banner?.setImageLoader(KeyEnterPriceLoader())
        //设置banner动画效果
        banner?.setBannerAnimation(Transformer.Default)
        //设置轮播时间
        banner?.setDelayTime(3000)
        //设置是否自动轮播（不设置则默认自动）
        banner?.isAutoPlay(true)
        //设置指示器位置（当banner模式中有指示器时）
        banner?.setIndicatorGravity(BannerConfig.CENTER)
        //banner设置方法全部调用完毕时最后调用
        banner?.start()

    }

    /**
     * 菜单事件
     */
    inner class OnMenuClickListener : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The item is cast to a nullable MenuBean, so a missing item makes the tap do nothing.
            val menu = adapter?.getItem(position) as MenuBean?;
            if (menu != null) {
                // The "More" key and an empty key both show the same toast instead of navigating.
                if ("More" == menu!!.busikey) {
                    ToastUtils.showLong("陆续开放中")
                } else {
                    if (StringUtils.isEmpty(menu!!.busikey)) {
                        ToastUtils.showLong("陆续开放中")
                    } else if("financial_service" == menu!!.busikey){
                        // The WeChat API is created with the app id from Contants and asks WeChat
                        // to open the release build of the mini program.
                        val wxapi: IWXAPI = WXAPIFactory.createWXAPI(
                            context, Contants.Wx.WX_APP_ID
                        )
                        val req: WXLaunchMiniProgram.Req = WXLaunchMiniProgram.Req()
                        req.userName = "YOUR_MINI_PROGRAM_ID" // 小程序的id
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 正式版
                        wxapi.sendReq(req)
                    }else if (menu != null) {
                        gotoListPageActivity(menu!!)
                    }
                }
            }

        }
    }

    /**
     * 菜单跳转
     *
     * @param clickMenu 菜单类
     */
    private fun gotoListPageActivity(clickMenu: MenuBean) {
        // MenuRouter maps busikey to an Activity class. A key with no mapping returns null and falls
        // through to the toast.
        val clz = MenuRouter.getActivityClass(clickMenu.busikey)
        if (clz != null) {
            // Only the two policy keys are gated. With no user logged in, the login prompt opens.
            // For a user with opType 3, qyLevel 0 shows a toast and opens enterprise
            // authentication, qyLevel 1 shows a toast only, and any other level passes through.
            // Users with any other opType skip the level check entirely.
            if (("policies_match" == clickMenu.busikey || "policies_apply" == clickMenu.busikey)) {
                if (BaseJavaApplication.getInstance().loginUser == null){
                    CommonUtils.startLoginWithToast(mContext)
                    return
                }
                if (BaseJavaApplication.getInstance().loginUser.opType == 3) {
                    // 当前是否有企业等级
                    if (BaseJavaApplication.getInstance().loginUser.qyLevel == 0) {
                        // 提示企业认证
                        ToastUtils.showShort("请先提升企业认证等级")
                        CommonUtils.openQiyeAuthentication(mContext)
                        return
                    } else if (BaseJavaApplication.getInstance().loginUser.qyLevel == 1) {
                        ToastUtils.showShort("企业等级认证中，请认证通过后再进行申报！")
                        return
                    }
                }
            }
            // The busikey is passed under the "busikey" extra so the target screen knows which
            // menu opened it.
            val intent = Intent(mContext, clz)
            val bundle = Bundle()
            bundle.putString("busikey", clickMenu.busikey)
            intent.putExtras(bundle)
            startActivity(intent)
            return
        }
        // This line is reached only when MenuRouter finds no class for the key.
        ToastUtils.showLong("陆续开放中")

    }

    /**
     * Each path the banner passes in is one of the URL strings from picList. It is turned back
     * into a string and loaded into the slide's ImageView through KindImageLoader.
     */
    private inner class KeyEnterPriceLoader : ImageLoader() {
        override fun displayImage(context: Context, path: Any, imageView: ImageView) {
            KindImageLoader.getInstance().load(path.toString()).into(imageView)

        }

    }
    companion object {
        /**
         * These codes are passed with each submit and come back as the position argument of
         * restfulSuccess, so they must stay different from each other.
         */
        const val REQUEST_INFORMATION = 102
        const val REQUEST_KEY_ENTERPRISE = 103
        /**
         * These define the day window used by initHeadImage: 8 is inclusive and 18 is exclusive.
         */
        const val DAY_START_HOUR = 8
        const val DAY_END_HOUR = 18

        /**
         * Returns a new fragment with no arguments, since every value it shows is loaded after its
         * views are created.
         */
        @JvmStatic
        fun newInstance(): IndexFragment {
            return IndexFragment()
        }
    }
}
