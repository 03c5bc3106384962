/*
 * App-level helpers: open this app's system settings page, read its version name, compare dotted
 * version strings, and launch the package installer for an APK file. The intent-starting methods
 * add NEW_TASK so that a non-Activity context can call them.
 */
package cn.com.calvera.android.kindframe.file;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.io.File;

/**
 * 描述: 应用设置、版本与安装
 */
public class PermissionUtils {

    public static void openAppSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.getPackageName(), null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 按点分段比较版本号：local较旧为-1，相同为0，较新为1
     */
    public static int compareVersion(String local, String remote) {
        String[] a = local.trim().split("\\."), b = remote.trim().split("\\.");
        // Missing segments count as 0, so 1.2 and 1.2.0 compare equal. Each segment is compared as
        // a number, so 1.10 against 1.9 gives 1.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0, y = i < b.length ? parse(b[i]) : 0;
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            // Non-digits are stripped first, so 2b reads as 2; a segment with no digits, or one
            // too large for int, reads as 0.
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void installApk(File apk, Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
