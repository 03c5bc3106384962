/*
 * Builds the home screen's personal page. On view setup it reads the application's logged-in user
 * and shows or hides rows, labels and a level badge based on that user's opType and enterprise
 * fields. ButterKnife routes row taps through onClick into handleClick, which opens screens,
 * starts a share, or asks the user to confirm logout. A confirmed logout is submitted through the
 * injected RestfulPresenter, and restfulSuccess then runs logout, which goes to the welcome screen
 * and clears the stored user and cache; tourists reach logout directly, with no request.
 */
package cn.com.calvera.jayfai.module.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import cn.com.calvera.android.kindframe.config.KindConfig
import cn.com.calvera.android.kindframe.file.PreferenceUtil
import cn.com.calvera.android.kindframe.java.bean.KindUser
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseFragment
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.browserrecord.BrowserRecordListActivity
import cn.com.calvera.jayfai.module.collection.CollectionListActivity
import cn.com.calvera.jayfai.module.common.CommonUtils
import cn.com.calvera.jayfai.module.feedback.FeedbackFormActivity
import cn.com.calvera.jayfai.module.login.WelcomeActivity
import cn.com.calvera.jayfai.module.personal.ModifyPwdActivity
import cn.com.calvera.jayfai.module.personal.QiyeApplyActivity
import cn.com.calvera.jayfai.module.personal.QiyeAuthenticationActivity
import cn.com.calvera.jayfai.module.personal.QiyeInfoActivity

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import cn.com.calvera.jayfai.module.menu.route.MenuRouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import java.io.File

/**
 * 个人
 */
public class PersonalFragment : JayfAiBaseFragment<RestfulPresenter>(), ViewContract.RestfulView {

    companion object {

        @JvmStatic
        public fun newInstance(): PersonalFragment = PersonalFragment()

        @JvmStatic
        public fun preload() {
        }
    }


    /**
     * These views are bound by ButterKnife from the layout, and every use goes through ?. so a
     * view that is not bound is skipped silently.
     */
    @BindView(R.id.imgv_level) @JvmField var mImgvLevel: ImageView? = null
    @BindView(R.id.tv_type_name) @JvmField var mTvTypeName: TextView? = null
    @BindView(R.id.llayout_enterprise_area) @JvmField var mRlayoutEnterpriseArea: RelativeLayout? = null
    @BindView(R.id.rlayout_dynamic) @JvmField var mRlayoutDynamic: RelativeLayout? = null
    @BindView(R.id.tv_name) @JvmField var mTvName: TextView? = null
    @BindView(R.id.rlayout_apply_record) @JvmField var mRlayoutApplyRecord: RelativeLayout? = null
    @BindView(R.id.llayout_modifypwd) @JvmField var mRlayoutModifyPwd: RelativeLayout? = null
    @BindView(R.id.rlayout_head_img) @JvmField var mRlayoutHeadImg: RelativeLayout? = null
    @BindView(R.id.rlayout_collection) @JvmField var mRlayoutCollection: RelativeLayout? = null
    @BindView(R.id.rlayout_browser_record) @JvmField var mRlayoutBrowserRecord: RelativeLayout? = null
    @BindView(R.id.llayout_exit) @JvmField var mRlayoutExit: RelativeLayout? = null
    @BindView(R.id.rlayout_exit_tourist) @JvmField var mRlayoutExitTourist: RelativeLayout? = null


    /**
     * One listener instance is reused for every share opened here; it only shows toasts.
     */
    private val shareListener = PersonalFragment.ShareResultListener()

    /**
     * Files under the framework path are deleted only when the preference autocleancache is
     * exactly 1; when the key is absent the default 0 leaves them in place.
     */
    private fun ifCleanCache() {
        if (PreferenceUtil.getInt(mContext, "autocleancache", 0) == 1) {
            FileUtils.deleteAllInDir(File(KindConfig.getFilePath()))
        }
    }

    /**
     * The welcome screen is started with key_out=1 and the host activity is finished first; only
     * then are local files, the saved user (set to null) and the cache cleared, and the loading
     * dialog opened by the logout confirmation closed.
     */
    private fun logout() {
        val intent = Intent(mContext, WelcomeActivity::class.java)
        intent.putExtra("key_out", 1)
        startActivity(intent)
        activity?.finish()

        ifCleanCache()
        BaseJavaApplication.getInstance().saveUser(null)
        BaseJavaApplication.getInstance().clearCache()
        hideLoadingDialog()
    }

    override fun initData() {
        PreferenceUtil.getInt(mContext, "autocleancache", 1)
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_personal
    }

    /**
     * restfulSuccess treats every success as a finished logout, so the action returned here has to
     * stay the logout one.
     */
    override fun getAction(): String {
        return "kind_base_user_logout"
    }

    /**
     * Builds the component with a JavaModule that wraps this fragment and injects into it; the
     * presenter used by LogoutConfirmListener depends on this having run.
     */
    override fun initInject() {
        AppComponentImpl.newBuilder()
                .javaModule(JavaModule(this))
                .build().inject(this)
    }

    /**
     * setUserInfo is called only from here in this class, so a change of user shows only after the
     * views are set up again.
     */
    override fun initViews() {
        createBackToolBar().hide()
        setUserInfo()
    }

    fun setCacheSize() {
    }


    /**
     * 根据当前用户显示个人信息
     */
    fun setUserInfo() {
        // A null result from getLoginUser() is treated as a tourist. Anything else is a logged-in
        // user whose opType decides which rows stay visible.
        val user = BaseJavaApplication.getInstance().loginUser
        // For a logged-in user, the rows every such user gets are shown first, and the opType
        // branches below then hide some of them.
        if (user != null) {
            //非游客用户
            mTvName?.setText(user.opName)
            //企业管理，企业用户
            mRlayoutEnterpriseArea?.setVisibility(View.VISIBLE)
            //修改密码
            mRlayoutModifyPwd?.setVisibility(View.VISIBLE)
            //退出
            mRlayoutExit?.setVisibility(View.VISIBLE)
            //查看我的收藏,浏览记录
            mRlayoutCollection?.setVisibility(View.VISIBLE)
            mRlayoutBrowserRecord?.setVisibility(View.VISIBLE)

            // opType 0 or 1 is labelled as admin and loses the enterprise area; the badge keeps
            // its layout visibility.
            if (user.opType == 0 || user.opType == 1) {
                //管理员
                mTvTypeName?.setText("管理员")
                mRlayoutEnterpriseArea?.setVisibility(View.GONE)
            } else if (user.opType == 3) {
                mTvTypeName?.setText("企业用户")
                // An enterprise user's name row shows the company name from qyInfo.qymc, replacing
                // the opName set above.
                mTvName?.setText(user.qyInfo.qymc)
                //企业用户，有企业管理
                mRlayoutEnterpriseArea?.setVisibility(View.VISIBLE)
                mImgvLevel?.setVisibility(View.VISIBLE)

                // For level 1 the badge is ic_level1, switched to ic_authing when qyStatus is 1,
                // and tapping it runs CertifyClickListener. For level 2 the badge is ic_level2,
                // taps do nothing and the apply-record row appears. Any other level keeps the
                // layout's image.
                if (user.qyLevel == 1) {
                    mImgvLevel?.setImageResource(R.drawable.ic_level1)
                    mImgvLevel?.setOnClickListener(PersonalFragment.CertifyClickListener(user))
                    if (user.qyStatus == 1) {
                        mImgvLevel?.setImageResource(R.drawable.ic_authing)
                    }
                } else if (user.qyLevel == 2) {
                    mImgvLevel?.setImageResource(R.drawable.ic_level2)
                    mImgvLevel?.setOnClickListener(PersonalFragment.NoOpClickListener)
                    mRlayoutApplyRecord?.setVisibility(View.VISIBLE)
                }

            } else {
                // Every other opType hides the enterprise area, badge, collection and browser
                // rows; only 4, 5 and 6 set a label, so any other value keeps the layout's text.
                mRlayoutEnterpriseArea?.setVisibility(View.GONE)
                mImgvLevel?.setVisibility(View.GONE)
                mRlayoutCollection?.setVisibility(View.GONE)
                mRlayoutBrowserRecord?.setVisibility(View.GONE)
                when (user.opType) {
                    //政府
                    4 -> mTvTypeName?.setText("政府用户")
                    //城管
                    5 -> mTvTypeName?.setText("城管用户")
                    //物业
                    6 -> mTvTypeName?.setText("物业人员")
                }
            }

        } else {

            // For a tourist the name row becomes a login prompt, and tapping it starts login with
            // a toast.
            mTvTypeName?.setText("游客用户")
            mTvName?.setText("登录可享受更多服务")
            mTvName?.setOnClickListener({ CommonUtils.startLoginWithToast(mContext) })
            //非游客用户,企业管理，修改密码，退出
            mRlayoutEnterpriseArea?.setVisibility(View.GONE)
            mRlayoutModifyPwd?.setVisibility(View.GONE)
            mRlayoutExit?.setVisibility(View.GONE)
            //查看我的收藏,浏览记录
            mRlayoutCollection?.setVisibility(View.GONE)
            mRlayoutBrowserRecord?.setVisibility(View.GONE)

            // The tourist exit row is made visible only here; for logged-in users it keeps its
            // layout visibility.
            mRlayoutExitTourist?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Only the ids listed here reach handleClick, so a new branch there also needs its id added to
     * this list.
     */
    @OnClick(R.id.llayout_enterprise_area, R.id.rlayout_browser_record, R.id.rlayout_collection, R.id.rlayout_apply_record,
            R.id.llayout_exit, R.id.rlayout_exit_tourist, R.id.llayout_feedback, R.id.llayout_share, R.id.llayout_modifypwd, R.id.rlayout_dynamic)
    fun onClick(view: View) {
        handleClick(view)
    }

    private fun handleClick(view: View) {
        when (view.getId()) {

            R.id.llayout_modifypwd -> ActivityUtils.startActivity(ModifyPwdActivity::class.java)
            R.id.rlayout_browser_record -> ActivityUtils.startActivity(BrowserRecordListActivity::class.java)
            R.id.rlayout_apply_record -> ActivityUtils.startActivity(QiyeApplyActivity::class.java)
            R.id.rlayout_collection -> ActivityUtils.startActivity(CollectionListActivity::class.java)
            R.id.llayout_enterprise_area -> ActivityUtils.startActivity(QiyeInfoActivity::class.java)
            // Logout asks for confirmation first: positive submits the logout request and negative
            // only dismisses. The window animation is set on the dialog returned by show().
            R.id.llayout_exit -> MaterialDialog.Builder(mContext)
                    .title(R.string.kind_frame_string_message)
                    .content("确定要注销登录吗？")
                    .positiveText(R.string.kind_frame_string_confirm)
                    .onPositive(PersonalFragment.LogoutConfirmListener(this))
                    .negativeText(R.string.kind_frame_string_cancle)
                    .onNegative(PersonalFragment.DismissListener)
                    .show().window?.setWindowAnimations(R.style.PersonalDialog)

            // Tourist exit skips the server and the confirmation and clears local state at once.
            R.id.rlayout_exit_tourist ->
                logout()

            // Login is checked again at tap time, not taken from what setUserInfo showed.
            R.id.llayout_feedback -> {
                if (BaseJavaApplication.getInstance().loginUser != null) {
                    ActivityUtils.startActivity(FeedbackFormActivity::class.java)
                } else {
                    CommonUtils.startLoginWithToast(mContext)
                }

            }

            // Builds a web share card with a fixed link, title, description and the launcher icon
            // as thumbnail, offers the two listed targets, and reports the outcome through
            // shareListener.
            R.id.llayout_share -> {
                //分享组件
                val web = UMWeb("https://www.share.example/app/app.html")
                val thumb = UMImage(mContext, R.mipmap.ic_launcher)
                web.title = "走近示例"//标题
                web.setThumb(thumb)  //缩略图
                web.description = "走近示例APP"//描述
                ShareAction(activity).withMedia(web)//分享内容
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)//回调监听器
                        .open()
            }
            // The dynamic page's class is looked up by the key personal_dynamic at tap time and
            // the same key is passed as the busikey extra; with no match only a toast is shown.
            R.id.rlayout_dynamic -> {
                val clazz = MenuRouter.getActivityClass("personal_dynamic")
                if (clazz != null) {
                    val intent = Intent(mContext, clazz)
                    val bundle = Bundle()
                    bundle.putString("busikey", "personal_dynamic")
                    intent.putExtras(bundle)
                    startActivity(intent)
                } else {
                    ToastUtils.showLong("未找到列表页")
                }
            }
        }

    }


    /**
     * When the logout request fails, the user stays logged in and only the server message is
     * shown.
     */
    override fun restfulFailInSelf(code: Int, message: String?) {
        ToastUtils.showLong(message)
    }

    /**
     * Any success, whatever data and position hold, is taken as a completed logout.
     */
    override fun restfulSuccess(data: String?, position: Int) {
        //注销登录
        logout()
    }


    /**
     * 自定义的ShareListener
     */
    class ShareResultListener : UMShareListener {
        /**
         * Each outcome just shows a toast; onStart does nothing.
         */
        override fun onResult(share_media: SHARE_MEDIA?) {
            ToastUtils.showLong("分享成功")
        }

        override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable) {
            // The throwable's message is placed into the text as is, and may be null.
            ToastUtils.showLong("分享失败，原因：${throwable.message}")
        }

        override fun onCancel(share_media: SHARE_MEDIA?) {
            ToastUtils.showLong("取消分享")
        }

        override fun onStart(share_media: SHARE_MEDIA?) {

        }


    }

    /**
     * Keeps the user object captured by setUserInfo, so qyStatus is read from that object at tap
     * time: status 1 only shows a waiting toast, and any other value opens authentication.
     */
    private class CertifyClickListener (private val user: KindUser)   : View.OnClickListener {

        override fun onClick(v: View) {
            if (user.qyStatus == 1) {
                ToastUtils.showShort("认证信息审核中，请耐心等待！")
            } else {
                ActivityUtils.startActivity(QiyeAuthenticationActivity::class.java)

            }
        }
    }

    /**
     * Shows the loading dialog, then submits the fragment's paramsBuilder output through its
     * presenter; logout later closes that dialog.
     */
    private class LogoutConfirmListener  constructor (private val fragment: PersonalFragment) : MaterialDialog.SingleButtonCallback {

        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
            fragment.showLoadingDialog()
            val presenter = fragment.presenter
            if (presenter != null) {
                presenter!!.submit(fragment.paramsBuilder().build())
            }
        }
    }

    /**
     * A stateless singleton, shared by every logout dialog, that only closes the dialog.
     */
    private object DismissListener : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
            dialog.dismiss()
        }
    }

    /**
     * A stateless singleton that makes the level-2 badge ignore taps and replaces any earlier
     * certification listener.
     */
    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View) {

        }
    }

}
