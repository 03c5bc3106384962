// Stand-in for the unpublished com.common.app.util.UrlParamUtils: URL-encodes one query value.
package com.common.app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlParamUtils {

    // UTF-8 form encoding (space becomes "+"); null stays null.
    public static String encode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
