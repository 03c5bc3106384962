/*
 * Shows the installed version name, asks the server for the latest version and marks whether an
 * update exists. The update popup is offered only after that check has reported one.
 * onVersionCheckResult writes isUpdate and onClick reads it, so a tap on the check row before the
 * result arrives does nothing. Taps on the QR image feed a rolling window of tap times, and a fast
 * enough run of taps flips a stored developer-mode flag.
 */
package cn.com.calvera.jayfai.module.personal

import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import cn.com.calvera.android.kindframe.annotation.ClickFilter
import cn.com.calvera.android.kindframe.file.PreferenceUtil
import cn.com.calvera.android.kindframe.java.common.downloadapk.CommonDownloadApkActivity
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.injection.AppComponentImpl
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils

/**
 * 版本界面
 */

class VersionActivity : CommonDownloadApkActivity<RestfulPresenter>(), ViewContract.RestfulView {


    @BindView(R.id.imgv_new)
    @JvmField
    var mImgvNew: ImageView? = null

    @BindView(R.id.tv_already_newest)
    @JvmField
    var mTvAlreadyNewest: TextView? = null

    private var isUpdate: Boolean = false


    @BindView(R.id.tvCurVersion)
    @JvmField
    var mTvCurVersion: TextView? = null


    /**
     * Holds the uptimes of the last CLICK_COUNT taps, oldest first; a zero marks a slot that no
     * tap has filled yet.
     */
    private var clickTimes = LongArray(CLICK_COUNT)

    // 在 CLICK_INTERVAL 内连续点击 CLICK_COUNT 次时切换开发者模式
    private fun toggleDeveloperMode() {
        // Shifts every entry one place left and drops the oldest, so the newest tap can go in the
        // last slot.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.size - 1)
        clickTimes[clickTimes.size - 1] = SystemClock.uptimeMillis()
        // Fires when the tenth-last tap is no older than CLICK_INTERVAL. For example, taps from
        // 10,000 to 12,500 ms pass, since 10,000 >= 12,500 - 3,000. While a zero slot is still at
        // the front, the check fails once uptime exceeds 3,000 ms.
        if (clickTimes[0] >= SystemClock.uptimeMillis() - CLICK_INTERVAL) {
            // Clearing the window means the next toggle needs a fresh run of taps.
            clickTimes = LongArray(CLICK_COUNT)

            // Flips the "developmodel" preference, which reads as false when it was never stored.
            if (PreferenceUtil.get(context, "developmodel", false)) {
                PreferenceUtil.put(context, "developmodel", false)
                ToastUtils.showShort("当前已关闭开发者模式", *arrayOfNulls<Any>(0))
            } else {
                PreferenceUtil.put(context, "developmodel", true)
                ToastUtils.showShort("当前已处于开发者模式", *arrayOfNulls<Any>(0))
            }
        }
    }

    override fun initInject() {
        AppComponentImpl.newBuilder()
                .javaModule(JavaModule(this))
                .build()
                .inject(this)
    }

    override fun initData() {
    }

    override fun initViews() {
        setupToolBar()
                .setBackgroundColorCustom("#000000")
                .setTitleColor("#FFFFFF")
                .setTitle(resources.getString(R.string.pe_softversion))
                .setShowBack(true)
        // The label text and the version name are joined with no separator.
        mTvCurVersion?.text = resources.getString(R.string.pe_curVersion) + AppUtils.getAppVersionName()
    }

    override fun requestLatestVersion() {
        val param = LinkedHashMap<String, Any>()
        param["SYS_TYPE"] = "01"
        // The request body carries only SYS_TYPE, and the second argument 2 is passed to submit as
        // it stands.
        presenter?.submit(
                paramsBuilder()
                        .params(param)
                        .build(), 2)
    }


    fun success(data: String?, position: Int, map: HashMap<Any, Any>?) {
    }


    override fun onVersionCheckResult(type: Int) {
        if(type == -1){//有最新版本
            mImgvNew?.visibility = View.VISIBLE
            isUpdate=true
        }else{//已是最新版本
            mTvAlreadyNewest?.visibility = View.VISIBLE
        }

    }


    @OnClick(R.id.imgv_qrcode, R.id.llayoutCheckVersion, R.id.llayoutVersionLog)
    @ClickFilter(except = [R.id.tv_into_app_store])
    fun onClick(view: View) {
        when (view.id) {
            R.id.imgv_qrcode -> toggleDeveloperMode()
            // This does nothing unless onVersionCheckResult has reported -1.
            R.id.llayoutCheckVersion -> if (isUpdate) {
                showUpdatePopup()
            }
        }
    }


    override fun attachLayoutRes(): Int {
        return R.layout.activity_personal_version
    }

    override fun getStatusBarTintColor(): Int {
        return R.color.kind_frame_color_white
    }

    override fun getAction(): String {
        return "app_version_edit"
    }

    companion object {
        const val CLICK_COUNT = 10
        /**
         * 60 * 2 * 1000 / 40 = 3000 ms, so all ten taps must land within three seconds.
         */
        const val CLICK_INTERVAL = (60 * 2 * 1000 / 40).toLong()
    }
}
