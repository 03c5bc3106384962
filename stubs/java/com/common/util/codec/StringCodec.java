// Stand-in for the unpublished com.common.util.codec.StringCodec: Base64 between bytes and text.
package com.common.util.codec;

import android.util.Base64;

public class StringCodec {

    // Bytes to Base64 text on one line.
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    // Base64 text (line breaks allowed) to bytes; null for null.
    public static byte[] decode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.decode(text, Base64.DEFAULT);
    }
}
