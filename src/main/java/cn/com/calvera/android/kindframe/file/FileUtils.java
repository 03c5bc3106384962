/*
 * File helpers that look up a drawable id by name, hand a file to whatever app can view it, and
 * read a whole file into a Base64 string.
 */
package cn.com.calvera.android.kindframe.file;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 描述: 文件工具
 */
public class FileUtils {

    /**
     * 按名称取drawable资源id，没有时为0
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * 用能打开该类型的应用打开文件
     */
    public static void openFile(File file, Context context) {
        String name = file.getName();
        // The extension is the text after the last dot, lowercased, so report.PDF gives pdf; a
        // name without a dot gives an empty extension.
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), mime == null ? "*/*" : mime)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error("no app opens " + name);
        }
    }

    /**
     * 文件内容转为Base64（不换行），读取失败时为空串
     */
    public static String fileToBase64(File file) {
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            int read;
            // read may return fewer bytes than asked for, so the loop continues until the buffer
            // is full or the stream ends.
            while (offset < bytes.length && (read = in.read(bytes, offset, bytes.length - offset)) != -1) {
                offset += read;
            }
            // Only the bytes actually read are encoded, so a file that shrank while being read
            // gives shorter output, and an empty file gives an empty string.
            return Base64.encodeToString(bytes, 0, offset, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
