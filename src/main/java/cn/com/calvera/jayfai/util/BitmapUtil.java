/*
 * Turns base64 text, bare or as a data URI, into an in-memory Bitmap.
 */
package cn.com.calvera.jayfai.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * 图片工具类
 */
public class BitmapUtil {

    /**
     * base64字符串转图片，可带"data:image/...;base64,"前缀；为空时返回null
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        if (base64Data == null || base64Data.isEmpty()) {
            return null;
        }
        int comma = base64Data.indexOf(",");
        // Only a data URI loses its header up to the first comma, so "data:image/png;base64,AAAA"
        // decodes "AAAA"; text not starting with "data:" is decoded as it stands.
        if (base64Data.startsWith("data:") && comma >= 0) {
            base64Data = base64Data.substring(comma + 1);
        }
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        // BitmapFactory returns null when valid base64 does not hold a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
