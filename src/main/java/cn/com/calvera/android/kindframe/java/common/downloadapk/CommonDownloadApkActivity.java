/*
 * Base activity that checks for a newer app version and walks the user through downloading and
 * installing it. requestData calls the subclass's requestLatestVersion. The reply arrives in
 * onResult with method 2, is parsed into versionModel, and is compared with the installed version
 * name; the result goes to onVersionCheckResult, and showUpdatePopup runs when the local version
 * is lower. The popup's button either opens the version's link in a browser or runs downloadApk,
 * which reports progress on that same button and hands the finished file to the installer.
 * versionModel and updatePopupWindow are shared state, and downloadApk needs both to be set first.
 */
package cn.com.calvera.android.kindframe.java.common.downloadapk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import cn.com.calvera.android.kindframe.config.KindConfig;
import cn.com.calvera.android.kindframe.config.activity.DownloadManager;
import cn.com.calvera.android.kindframe.core.base.BaseApplication;
import cn.com.calvera.android.kindframe.core.base.BasePresenter;
import cn.com.calvera.android.kindframe.core.gson.GsonUtil;
import cn.com.calvera.android.kindframe.file.BrowserMenus;
import cn.com.calvera.android.kindframe.file.Logger;
import cn.com.calvera.android.kindframe.file.PermissionUtils;
import cn.com.calvera.android.kindframe.java.DownloadUrls;
import cn.com.calvera.android.kindframe.java.bean.Enclosure;
import cn.com.calvera.android.kindframe.java.bean.VersionModel;
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaActivity;
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract;
import cn.com.calvera.android.kindframe.widget.AppUpdatePopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;

public abstract class CommonDownloadApkActivity<P extends BasePresenter> extends BaseJavaActivity<P> implements ViewContract.RestfulView {

    /**
     * Value of compareVersion meaning the installed version is older than the server's; it is the
     * only result that opens the update popup.
     */
    public static final int VERSION_LOWER = -1;
    /**
     * Request code that links the unknown-sources settings screen to the result handled in
     * onActivityResult.
     */
    private static final int REQUEST_UNKNOWN_SOURCES = 10086;   //请求类型-未知来源
    private AppUpdatePopupWindow updatePopupWindow;     //弹窗
    /**
     * Filled from the server reply in onResult; it stays null until a method-2 result containing
     * APP_VERSION_BEAN arrives.
     */
    public VersionModel versionModel;

    /**
     * 申请未知源应用安装权限
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void requestPermissions() {
        // The package: URI opens the install-unknown-apps setting for this app only, and
        // startActivityForResult returns the user through onActivityResult.
        Uri packageUri = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        startActivityForResult(intent, REQUEST_UNKNOWN_SOURCES);
    }

    @Override
    protected void requestData() {
        //可以加载一些数据，所有需要加载数据的界面直接在这里加载
        requestLatestVersion();
    }

    protected abstract void requestLatestVersion();

    /**
     * 下载安装包
     */
    public void downloadApk() {
        // Requires showUpdatePopup to have run, because updatePopupWindow is created there; the
        // button text serves as the status display throughout the download.
        updatePopupWindow.getUpdateButton().setText("连接中...");
        if (versionModel.getINFO_FILES() != null && versionModel.getINFO_FILES().size() > 0) {
            // Only the first attached file is downloaded; its name and suffix form the file name,
            // e.g. name app and suffix apk give the APK folder path followed by app.apk.
            Enclosure enclosure = versionModel.getINFO_FILES().get(0);
            String apkFolder = KindConfig.getApkPath();
            String apkPath = apkFolder + enclosure.getName() + "." + enclosure.getSuffix();
            // Refuses any path whose canonical form leaves the APK folder, such as a name
            // containing ../, and shows the failure on the button instead of downloading.
            if (!isInsideFolder(apkFolder, apkPath)) {
                updatePopupWindow.getUpdateButton().setText("下载失败");
                return;
            }
            DownloadManager.downloadToWithListener(context, DownloadUrls.buildDownloadUrl(enclosure), apkPath, new DownloadManager.DownloadListener() {
                @Override
                public void onProgress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    // Either count is -1 when the size is unknown, so no percentage is shown;
                    // otherwise, e.g., 512 of 2048 bytes gives 25%. The button stays unclickable
                    // while bytes arrive.
                    if (soFarBytes != -1 && totalBytes != -1) {
                        updatePopupWindow.getUpdateButton().setText("下载中..." + (int) (soFarBytes * 1.0 / totalBytes * 100.0) + "%");
                    } else {
                        updatePopupWindow.getUpdateButton().setText("下载中...");
                    }
                    updatePopupWindow.getUpdateButton().setClickable(false);
                }

                @Override
                public void onFailure(String message) {
                    updatePopupWindow.getUpdateButton().setText("下载失败");
                    ToastUtils.showLong(message);
                }

                @Override
                public void onSuccess(String filePath) {
                    updatePopupWindow.getUpdateButton().setText("下载成功");
                    File destfile = new File(filePath);
                    // Hands the file to the system installer; when FORCE_UPDATE equals 1, the
                    // application cache is also cleared.
                    PermissionUtils.installApk(destfile, context);

                    //强制更新
                    if (versionModel.getFORCE_UPDATE() == 1) {
                        BaseApplication.getInstance().clearCache();
                    }
                }
            });
        } else {
            // A null or empty file list means nothing can be downloaded, so only a toast is shown.
            ToastUtils.showShort("安装包未上传，请联系管理员上传！");
        }
    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links. A separator is appended to
     * the base so that folder /a/apk does not accept /a/apk2/x.apk. Any IOException counts as
     * outside.
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 判断是否有安装未知应用权限
     */
    public void checkInstallPermission() {
        // From Android O on, installing needs a per-app permission. Without it, a non-cancelable
        // dialog sends the user to settings, and the download waits until onActivityResult calls
        // this method again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
            new MaterialDialog.Builder(context).content("安装应用需要打开未知来源安装权限，请去设置中开启权限").cancelable(false).positiveText("去设置").onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        requestPermissions();
                    }
                }
            }).autoDismiss(true).show();
        } else {
            downloadApk();
        }
    }

    /**
     * 版本更新
     */
    public void showUpdatePopup() {
        // Builds a new popup on each call and stores it for downloadApk; forced update follows
        // FORCE_UPDATE equal to 1. An empty LINK downloads inside the app; any other link opens in
        // a browser and no download happens.
        updatePopupWindow = AppUpdatePopupWindow.create(context).setVersion(versionModel.getVERSION_NUM()).setUpdateLog(versionModel.getUPDATE_LOG()).setForceUpdate(1 == versionModel.getFORCE_UPDATE()).setOnUpdateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*
                 * 链接为空时内部下载安装包，否则跳转浏览器
                 * */
                if (BrowserMenus.isEmpty(versionModel.getLINK())) {
                    downloadApk();
                } else {
                    openUrlInBrowser(context, versionModel.getLINK());
                }
            }
        });
        updatePopupWindow.showPopup();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the unknown-sources screen rechecks the permission, which
        // starts the download if it is now granted.
        if (resultCode == RESULT_OK && requestCode == REQUEST_UNKNOWN_SOURCES) {
            checkInstallPermission();
        }
    }

    @Override
    public void onResult(String result, int method) {
        // Method 2 is the version check reply; every other method goes to handleMessage, which
        // subclasses override.
        if (method == 2) {
            //更新版本
            JsonObject jo = new JsonParser().parse(result).getAsJsonObject();
            if (jo.has("APP_VERSION_BEAN")) {
                // A reply without APP_VERSION_BEAN is ignored, leaving versionModel unchanged.
                versionModel = GsonUtil.fromJson(jo.get("APP_VERSION_BEAN").getAsJsonObject().toString(), VersionModel.class);
                //以防万一，服务器返回version值为空
                if (!BrowserMenus.isEmpty(versionModel.getVERSION_NUM())) {
                    //1、获取本地版本的version
                    String localVersion = PermissionUtils.getVersionName(context);
                    //2、比较结果为 -1 时直接更新
                    int code = PermissionUtils.compareVersion(localVersion, versionModel.getVERSION_NUM().replace("V", "").replace("v", ""));
                    // V or v is stripped before comparing, so V1.2.0 is compared as 1.2.0. The
                    // subclass hears every result, and only VERSION_LOWER also shows the popup.
                    onVersionCheckResult(code);
                    if (code == VERSION_LOWER) {
                        showUpdatePopup();
                    }
                } else {
                    ToastUtils.showLong("版本号为空");
                }
            }
        } else {
            handleMessage(result, method);
        }
    }

    protected void handleMessage(String result, int method) {
    }

    /**
     * Called with the compareVersion result for every non-empty server version, before any popup
     * is shown.
     */
    protected abstract void onVersionCheckResult(int code);

    /**
     * 通过浏览器打开对应页面
     */
    public static void openUrlInBrowser(Context context, String url) {
        //通过浏览器打开对应页面
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);

        //判断手机是否安装浏览器app
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            //获取安装过来的浏览器
            Logger.log("componentName = " + intent.resolveActivity(context.getPackageManager()).getClassName());
            // Reached only when some app resolves the VIEW intent; the chooser lets the user pick
            // which app opens the URL, while no handler leads to the toast below.
            Intent chooser = Intent.createChooser(intent, "请选择浏览器");
            context.startActivity(chooser);
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }
}
