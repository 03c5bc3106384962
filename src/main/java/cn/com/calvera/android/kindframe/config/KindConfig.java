/*
 * Keeps application-wide settings in static fields, filled in one step when Builder.apply() copies
 * the Builder's fields over. A caller creates a Builder, chains setters that each return that same
 * Builder, then calls apply(); the getBaseUrl message expects this to happen in the Application.
 * After that, static getters read the values from anywhere in the process. apply() also derives
 * the download folder and its file, apk, others and log paths, so it must run before any getter
 * that reads a path. Each apply() overwrites every setting, so a later Builder replaces all
 * values, including those it left at their defaults.
 */
package cn.com.calvera.android.kindframe.config;

import android.app.Activity;
import android.os.Environment;

import androidx.annotation.NonNull;

import cn.com.calvera.android.kindframe.config.activity.AppState.ActivityFilter;
import cn.com.calvera.android.kindframe.core.base.BaseView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Map;

/**
 * Process-wide settings held in static fields and written by Builder.apply(). Until then getters
 * return null, false or 0, except passwordKey, which starts as "".
 */
public class KindConfig {
    /**
     * The prefix of an encrypted action: the value given to Builder.setEncryptedActionPrefix, "" by
     * default once apply() has run.
     */
    public static String getEncryptedActionPrefix() {
        return encryptedActionPrefix;
    }

    /**
     * Receives the url, params, raw result and view of a request and returns a String; set through the
     * Builder, null by default.
     */
    public interface RequestInterceptor<V extends BaseView> {
        /**
         * V is bound to BaseView, so an implementation can type the view parameter as a specific
         * BaseView subtype.
         */
        String intercept(String url, Map<String, Object> params, String result, V view);
    }

    /**
     * Collects settings in instance fields with their own defaults; nothing reaches KindConfig
     * until apply(), so setter calls without apply() have no effect, and the same Builder can be
     * applied again after further setter calls.
     */
    public static class Builder {
        private boolean debug = false;
        private String channel = "";
        /**
         * When downloadPath is null, appName also names the hidden download folder, giving
         * <external storage root>/.KindApp/ with this default.
         */
        private String appName = "KindApp";
        private String baseUrl;
        /**
         * The default comes from AppUtils.isAppDebug() when the Builder is created, not when apply() runs.
         */
        private boolean logEnabled = AppUtils.isAppDebug();
        private boolean autoRefresh = false;
        private int connectTimeout = 30;
        private int readTimeout = 30;
        private int emptyViewResId = 0;
        private int loadingViewResId = 0;
        /**
         * loadingViewResId, errorViewResId and noNetworkViewResId stay 0 unless set.
         */
        private int errorViewResId = 0;
        private int noNetworkViewResId = 0;
        private boolean isAutoHideKeyboard = true;
        private boolean isLoginRequired = true;
        private boolean isSwipeBackEnabled = true;
        private com.billy.android.swipe.SmartSwipeBack.ActivitySwipeBackFilter swipeConfig;
        private int listPageSize = 20;
        private boolean isMockEnabled = false;
        private String downloadPath;
        /**
         * By default the filter returns true for every Activity it is asked about.
         */
        private ActivityFilter splashChecker = new ActivityFilter() {
            @Override
            public boolean matches(Activity activity) {
                return true;
            }
        };
        private String splashPath = "/act/splash";
        private String encryptedActionPrefix = "";
        private boolean encryptAction = true;
        private String plainActions = "";
        private String sharedFileName = "KindSharedFile";
        private boolean logToFile = false;
        private String dbName = "kindframe.db";
        private int requestMode = 0;
        private String loginAction = "";
        private String passwordKey = "";
        private boolean autoLogin = false;
        private RequestInterceptor requestInterceptor = null;

        public Builder setAutoRefresh(boolean autoRefresh) {
            this.autoRefresh = autoRefresh;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * The value is stored only when StringUtils.isEmpty is false for it; otherwise the previous value,
         * null by default, is kept and no error is raised here.
         */
        public Builder setBaseUrl(@NonNull String baseUrl) {
            if (!StringUtils.isEmpty(baseUrl)) {
                this.baseUrl = baseUrl;
            }
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setLoadingViewResId(int loadingViewResId) {
            this.loadingViewResId = loadingViewResId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setSwipeBackEnabled(boolean isSwipeBackEnabled) {
            this.isSwipeBackEnabled = isSwipeBackEnabled;
            return this;
        }

        public Builder setSharedFileName(String sharedFileName) {
            this.sharedFileName = sharedFileName;
            return this;
        }

        public Builder setSwipeConfig(com.billy.android.swipe.SmartSwipeBack.ActivitySwipeBackFilter swipeConfig) {
            this.swipeConfig = swipeConfig;
            return this;
        }

        public Builder setEncryptedActionPrefix(String encryptedActionPrefix) {
            this.encryptedActionPrefix = encryptedActionPrefix;
            return this;
        }

        public Builder setEncryptAction(boolean encryptAction) {
            this.encryptAction = encryptAction;
            return this;
        }

        public Builder setMockEnabled(boolean isMockEnabled) {
            this.isMockEnabled = isMockEnabled;
            return this;
        }

        public Builder setErrorViewResId(int errorViewResId) {
            this.errorViewResId = errorViewResId;
            return this;
        }

        public Builder setAutoHideKeyboard(boolean isAutoHideKeyboard) {
            this.isAutoHideKeyboard = isAutoHideKeyboard;
            return this;
        }

        public Builder setNoNetworkViewResId(int noNetworkViewResId) {
            this.noNetworkViewResId = noNetworkViewResId;
            return this;
        }

        public Builder setSplashPath(String splashPath) {
            this.splashPath = splashPath;
            return this;
        }

        public Builder setListPageSize(int listPageSize) {
            this.listPageSize = listPageSize;
            return this;
        }

        public Builder setLogToFile(boolean logToFile) {
            this.logToFile = logToFile;
            return this;
        }

        public Builder setPlainActions(String plainActions) {
            this.plainActions = plainActions;
            return this;
        }

        public Builder setRequestMode(int requestMode) {
            this.requestMode = requestMode;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }


        public Builder setDbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public Builder setEmptyViewResId(int emptyViewResId) {
            this.emptyViewResId = emptyViewResId;
            return this;
        }

        public Builder setLoginRequired(boolean isLoginRequired) {
            this.isLoginRequired = isLoginRequired;
            return this;
        }

        public Builder setSplashChecker(ActivityFilter splashChecker) {
            this.splashChecker = splashChecker;
            return this;
        }

        public Builder setRequestInterceptor(RequestInterceptor requestInterceptor) {
            this.requestInterceptor = requestInterceptor;
            return this;
        }

        public Builder setLoginAction(String loginAction) {
            this.loginAction = loginAction;
            return this;
        }

        /**
         * The Boolean argument is unboxed into the primitive field, so passing null throws
         * NullPointerException here.
         */
        public Builder setAutoLogin(Boolean autoLogin) {
            this.autoLogin = autoLogin;
            return this;
        }

        public Builder setPasswordKey(String passwordKey) {
            this.passwordKey = passwordKey;
            return this;
        }

        public void apply() {
            // KindConfig.setBaseUrl stores the value without checking it, so if setBaseUrl never
            // got a non-empty value, null is written, and the failure shows only later when
            // getBaseUrl throws.
            KindConfig.setBaseUrl(baseUrl);
            KindConfig.debug = debug;
            KindConfig.channel = channel;
            KindConfig.logEnabled = logEnabled;
            KindConfig.autoRefresh = autoRefresh;
            KindConfig.appName = appName;
            // With downloadPath null, the path is built as the external storage root, then "."
            // plus appName, then a separator, which always ends in File.separator.
            KindConfig.downloadPath = downloadPath == null ?
                    Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                            "." + appName + File.separator : downloadPath;
            // A downloadPath without a trailing separator makes apply() throw here, after baseUrl,
            // debug, channel, logEnabled, autoRefresh, appName and downloadPath have been written
            // but before any later field is, so those later fields keep their earlier values.
            if (!KindConfig.downloadPath.endsWith(File.separator))
                throw new RuntimeException("AppDownloadPath必须以" + File.separator + "结尾");
            // With downloadPath "<root>/.KindApp/", these give "<root>/.KindApp/file/", ".../apk/"
            // and ".../others/", and logPath is ".../others/log". logPath alone has no trailing
            // separator, so code joining a file name to it must add one.
            KindConfig.filePath = KindConfig.downloadPath + "file" + File.separator;
            KindConfig.apkPath = KindConfig.downloadPath + "apk" + File.separator;
            KindConfig.othersPath = KindConfig.downloadPath + "others" + File.separator;
            KindConfig.logPath = KindConfig.downloadPath + "others" + File.separator + "log";
            KindConfig.connectTimeout = connectTimeout;
            KindConfig.readTimeout = readTimeout;
            KindConfig.emptyViewResId = emptyViewResId;
            KindConfig.loadingViewResId = loadingViewResId;
            KindConfig.errorViewResId = errorViewResId;
            KindConfig.noNetworkViewResId = noNetworkViewResId;
            KindConfig.isAutoHideKeyboard = isAutoHideKeyboard;
            KindConfig.isLoginRequired = isLoginRequired;
            KindConfig.isSwipeBackEnabled = isSwipeBackEnabled;
            // swipeConfig stays null unless setSwipeConfig is called, and apply() copies that null
            // over any earlier value.
            KindConfig.swipeConfig = swipeConfig;
            KindConfig.listPageSize = listPageSize;
            KindConfig.isMockEnabled = isMockEnabled;
            KindConfig.splashPath = splashPath;
            KindConfig.splashChecker = splashChecker;
            KindConfig.encryptedActionPrefix = encryptedActionPrefix;
            KindConfig.encryptAction = encryptAction;
            KindConfig.plainActions = plainActions;
            KindConfig.sharedFileName = sharedFileName;
            KindConfig.logToFile = logToFile;
            KindConfig.dbName = dbName;
            KindConfig.requestMode = requestMode;
            KindConfig.loginAction = loginAction;
            KindConfig.passwordKey = passwordKey;
            KindConfig.autoLogin = autoLogin;
            KindConfig.requestInterceptor = requestInterceptor;
        }
    }

    public interface ActivityCallback {
        void onResult(Activity activity, int requestCode, String data);
    }

    private static String sharedFileName;
    private static boolean debug;
    private static boolean autoRefresh;
    private static String appName, baseUrl, channel, splashPath;
    private static String plainActions;
    private static String dbName;
    /**
     * Besides dateFormat, only passwordKey, requestMode and swipeConfig have initializers; the other
     * statics keep Java defaults until apply().
     */
    private static String passwordKey = "";
    /**
     * 是否写日志到文本文件
     */
    private static boolean logToFile;
    private static String loginAction;
    private static int requestMode = 0;
    private static boolean logEnabled;
    /**
     * filePath, apkPath, othersPath and logPath are assigned only in apply(), from downloadPath,
     * so they always match the downloadPath written by the same apply() call.
     */
    private static String filePath, apkPath, othersPath, downloadPath, logPath, encryptedActionPrefix;
    /**
     * These ints read 0 until apply() runs; after that the Builder defaults are 30 for both
     * timeouts, 20 for listPageSize and 0 for the view resource ids.
     */
    private static int connectTimeout, readTimeout, emptyViewResId, loadingViewResId, errorViewResId, noNetworkViewResId, listPageSize;
    private static boolean isAutoHideKeyboard, isLoginRequired, isSwipeBackEnabled, isMockEnabled, encryptAction;
    /**
     * 是否自动登录
     */
    private static boolean autoLogin;
    private static RequestInterceptor requestInterceptor;
    /**
     * All callers share this one SimpleDateFormat instance, and SimpleDateFormat keeps mutable
     * state, so calls from several threads need outside synchronization. Its pattern is the same
     * as Constants.Misc.FORMAT_DATE.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static com.billy.android.swipe.SmartSwipeBack.ActivitySwipeBackFilter swipeConfig = null;
    private static ActivityFilter splashChecker;

    public static boolean isAutoRefresh() {
        return autoRefresh;
    }

    public static boolean isMockEnabled() {
        return isMockEnabled;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static boolean isAutoHideKeyboard() {
        return isAutoHideKeyboard;
    }

    public static boolean isLoginRequired() {
        return isLoginRequired;
    }

    public static boolean isSwipeBackEnabled() {
        return isSwipeBackEnabled;
    }

    /**
     * Package-private, with no empty check, unlike Builder.setBaseUrl. It returns its argument,
     * and code in this package can use it to change the URL after apply() without building a new
     * Builder.
     */
    static String setBaseUrl(String url) {
        baseUrl = url;
        return url;
    }

    public static String getSharedFileName() {
        return sharedFileName;
    }

    public static int getEmptyViewResId() {
        return emptyViewResId;
    }

    public static int getErrorViewResId() {
        return errorViewResId;
    }

    public static int getLoadingViewResId() {
        return loadingViewResId;
    }

    public static int getNoNetworkViewResId() {
        return noNetworkViewResId;
    }

    public static String getFilePath() {
        return filePath;
    }

    public static String getLogPath() {
        return logPath;
    }

    public static String getOthersPath() {
        return othersPath;
    }

    public static String getPlainActions() {
        return plainActions;
    }

    public static int getListPageSize() {
        return listPageSize;
    }

    public static int getConnectTimeout() {
        return connectTimeout;
    }

    public static int getReadTimeout() {
        return readTimeout;
    }

    public static boolean isEncryptAction() {
        return encryptAction;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getSplashPath() {
        return splashPath;
    }

    public static int getRequestMode() {
        return requestMode;
    }

    /**
     * The primitive field is boxed on return, so this never returns null; it returns false before
     * apply() runs.
     */
    public static Boolean getAutoLogin() {
        return autoLogin;
    }

    /**
     * Throws RuntimeException when StringUtils.isEmpty is true for the stored URL; the message asks for it to be
     * set in the Application.
     */
    public static String getBaseUrl() {
        if (StringUtils.isEmpty(baseUrl)) {
            throw new RuntimeException("BASE_URL未设置，请在Application中进行设置");
        }
        return baseUrl;
    }

    public static String getDbName() {
        return dbName;
    }

    public static RequestInterceptor getRequestInterceptor() {
        return requestInterceptor;
    }

    public static String getApkPath() {
        return apkPath;
    }

    public static String getDownloadPath() {
        return downloadPath;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getLoginAction() {
        return loginAction;
    }

    /**
     * Returns null before apply() runs; after that it returns the Builder's filter, which by
     * default matches every activity.
     */
    public static ActivityFilter getSplashChecker() {
        return splashChecker;
    }

    public static com.billy.android.swipe.SmartSwipeBack.ActivitySwipeBackFilter getSwipeConfig() {
        return swipeConfig;
    }

    public static String getPasswordKey() {
        return passwordKey;
    }

    public static boolean isLogToFile() {
        return logToFile;
    }
}
