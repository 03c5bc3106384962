/*
 * Abstract application base that sets up shared libraries when the process starts.
 * attachBaseContext installs MultiDex, and onCreate runs the subclass's initComponents and then
 * stores the subclass-supplied instance. It then initialises ARouter, utilcode, a relaxed
 * StrictMode VM policy, the activity stack, FileDownloader over OkHttp, the logger, ZXing and
 * optional swipe-back. X5 WebView setup and release-only Bugly crash reporting are handed together
 * to TaskExecutor. Subclasses supply createApplication, initComponents and optionally getAppId.
 */
package cn.com.calvera.android.kindframe.core.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import cn.com.calvera.android.kindframe.config.KindConfig;
import cn.com.calvera.android.kindframe.config.activity.ActivityStack;
import cn.com.calvera.android.kindframe.config.activity.TaskExecutor;
import cn.com.calvera.android.kindframe.file.Logger;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.Utils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public abstract class BaseApplication extends Application {


    /**
     * Returns null until onCreate has reached createApplication, and that includes the whole of
     * initComponents, which runs first.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    private static BaseApplication instance;

    /**
     * Filled in onCreate, so clearCache and getAppCache see null before then.
     */
    private ActivityStack appCache = null;

    protected abstract BaseApplication createApplication();

    protected abstract void initComponents();

    /**
     * Bugly app id passed to CrashReport.initCrashReport; subclasses override it to supply their
     * own.
     */
    protected String getAppId() {
        return "";
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so that classes in secondary dex files can be loaded during
        // startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化
        initComponents();
        instance = createApplication();


        //路由
        if (AppUtils.isAppDebug()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
        Utils.init(this);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }

        appCache = ActivityStack.getInstance();

        // First FileDownloader setup, using an OkHttp connection creator built with no client
        // builder.
        FileDownloader.init(this,
                new com.liulishuo.filedownloader.services.DownloadMgrInitialParams.InitCustomMaker()
                        .connectionCreator(new cn.dreamtobe.filedownloader.OkHttp3Connection.Creator()));

        // 下载连接的超时时间
        OkHttpClient.Builder buildBuilder = new OkHttpClient.Builder();
        buildBuilder.connectTimeout(200, TimeUnit.SECONDS);
        buildBuilder.readTimeout(200, TimeUnit.SECONDS);
        // Registers a creator built from buildBuilder, so downloads use 200-second connect and
        // read timeouts.
        FileDownloader.setupOnApplicationOnCreate(this).connectionCreator(new cn.dreamtobe.filedownloader.OkHttp3Connection.Creator(buildBuilder));


        com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter());
        com.uuzuche.lib_zxing.activity.ZXingLibrary.initDisplayOpinion(this);
        //侧滑回退
        initSwipeBack();

        // X5 setup runs before crash-report setup, inside one Runnable handed to TaskExecutor
        // instead of running inline in onCreate.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                initX5();
                initCrashReport();
            }
        });


    }

    private void initX5() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                Logger.log("Qbsdk onViewInitFinished " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
                Logger.log("Qbsdk onCoreInitFinished");
            }

        };
        QbSdk.initX5Environment(this, cb);
    }

    private void initCrashReport() {

        // Only release builds reach this block, so every isAppDebug() argument inside it evaluates
        // to false.
        if (!AppUtils.isAppDebug()) {
            CrashReport.setIsDevelopmentDevice(this, AppUtils.isAppDebug());

            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);

            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

                @Override
                public Map<String, String> onCrashHandleStart(int crashType, String errorType,
                        String errorMessage, String errorStack) {
                    // Extra key-value data for each crash report: the X5 WebView crash message
                    // under the key x5crashInfo.
                    LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                    map.put("x5crashInfo", WebView.getCrashExtraMessage(getApplicationContext()));
                    return map;
                }

                @Override
                public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                        String errorMessage, String errorStack) {
                    try {
                        // Fixed extra payload; if UTF-8 encoding throws, null is returned instead.
                        return "Extra data.".getBytes("UTF-8");
                    } catch (Exception e) {
                        return null;
                    }
                }
            });

            // Upload is switched on only in the main process; other processes still initialise
            // Bugly, but with upload off.
            strategy.setUploadProcess(ProcessUtils.isMainProcess());

            // 初始化Bugly
            CrashReport.initCrashReport(this, getAppId(), AppUtils.isAppDebug(), strategy);
        }


    }

    private void initSwipeBack() {
        // Swipe back is set up only when isSwipeBackEnabled() is true. Devices below Lollipop take a
        // different call.
        if (KindConfig.isSwipeBackEnabled()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                com.billy.android.swipe.SmartSwipeBack.activityBezierBack(this, KindConfig.getSwipeConfig());
            } else {
                com.billy.android.swipe.SmartSwipeBack.activitySlidingBack(this, KindConfig.getSwipeConfig());
            }
        }

    }


    /**
     * Finishes every activity tracked by ActivityStack, and throws NullPointerException if called
     * before onCreate has set appCache.
     */
    public void clearCache() {
        appCache.finishAllActivities();
    }

    public ActivityStack getAppCache() {
        return appCache;
    }




}
