// Stand-in for EasyProtector: emulator and root checks from the device's Build fields and the
// presence of an su binary in the folders where rooted Android devices keep it.
package com.lahm.library;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EasyProtectorLib {

    // Words that emulator builds put in their Build fields.
    private static final String[] EMULATOR_MARKS = {"generic", "emulator", "sdk_gphone", "google_sdk",
            "android sdk built for x86", "goldfish", "ranchu", "vbox", "genymotion"};

    // Folders where rooted devices keep su.
    private static final String[] SU_DIRS = {"/system/bin", "/system/xbin", "/sbin", "/system/sbin",
            "/vendor/bin", "/su/bin", "/data/local/xbin", "/data/local/bin"};

    private EasyProtectorLib() {
    }

    // True when the Build fields look like an emulator; the callback gets the fields that did.
    public static boolean checkIsRunningInEmulator(Context context, EmulatorCheckCallback callback) {
        List<String> found = new ArrayList<>();
        check(found, "FINGERPRINT", Build.FINGERPRINT);
        check(found, "MODEL", Build.MODEL);
        check(found, "MANUFACTURER", Build.MANUFACTURER);
        check(found, "BRAND", Build.BRAND);
        check(found, "DEVICE", Build.DEVICE);
        check(found, "PRODUCT", Build.PRODUCT);
        check(found, "HARDWARE", Build.HARDWARE);
        if (found.isEmpty()) return false;
        if (callback != null) callback.findEmulator(android.text.TextUtils.join(", ", found));
        return true;
    }

    private static void check(List<String> found, String name, String value) {
        if (value == null) return;
        String v = value.toLowerCase(Locale.ROOT);
        for (String mark : EMULATOR_MARKS) {
            if (v.contains(mark)) {
                found.add(name + "=" + value);
                return;
            }
        }
    }

    // True when an su binary is in a usual root folder.
    public static boolean checkIsRoot() {
        for (String d : SU_DIRS) {
            File su = new File(d, "su");
            if (su.isFile()) return true;
        }
        return false;
    }
}
