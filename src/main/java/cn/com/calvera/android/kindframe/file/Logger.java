/*
 * Logging front end over logcat and a daily text file. log and debug obey the KindConfig switches,
 * while error always goes to logcat and always attempts the file. File writes share one
 * synchronized method, so concurrent lines do not interleave.
 */
package cn.com.calvera.android.kindframe.file;

import android.util.Log;

import cn.com.calvera.android.kindframe.config.KindConfig;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 描述: 日志工具，受KindConfig.isLogEnabled控制；错误日志按天写入KindConfig.getLogPath()
 */
public class Logger {

    private static final String TAG = "KindFrame";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (KindConfig.isLogEnabled()) Log.i(tag, String.valueOf(msg));
        // The logcat and file switches are independent: either, both or neither may apply.
        if (KindConfig.isLogToFile()) write("I", tag, msg);
    }

    public static void debug(String msg) {
        if (KindConfig.isLogEnabled()) Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
        write("E", TAG, msg);
    }

    private static synchronized void write(String level, String tag, String msg) {
        String dir = KindConfig.getLogPath();
        if (dir == null) return;
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) return;
        // One Date feeds both the file name and the line's time, so a line written near midnight
        // lands in the file whose day matches its stamp.
        Date now = new Date();
        File file = new File(folder, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now) + ".log");
        try (FileWriter writer = new FileWriter(file, true)) {
            // Each call appends one line of time, level/tag, colon and message to that day's file;
            // a null msg is written as null.
            writer.write(new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(now) + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (Exception e) {
            // Write failures are only reported to logcat and are never thrown to the caller.
            Log.w(TAG, "log file: " + e.getMessage());
        }
    }
}
