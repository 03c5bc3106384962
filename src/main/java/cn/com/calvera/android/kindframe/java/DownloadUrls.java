package cn.com.calvera.android.kindframe.java;

import com.common.app.util.UrlParamUtils;

import cn.com.calvera.android.kindframe.java.bean.Enclosure;

/**
 * Builds download paths for attachments.
 */
public class DownloadUrls {

    /**
     * buildDownloadUrl
     *
     * @param enclosure enclosure
     * @return relative download path with query parameters
     */
    public static String buildDownloadUrl(Enclosure enclosure) {
        StringBuilder sb = new StringBuilder();
        // Builds a relative path with no host. Only the name goes through UrlParamUtils.encode.
        // The other values are appended unchanged, and a null one appears as the text "null".
        sb.append("download?TYPE=02&APP_ID=").append(enclosure.getAppId())
                .append("&UID=").append(enclosure.getUid()).append("&FILE_SUFFIX=").append(enclosure.getSuffix())
                .append("&NAME_TO_SHOW=").append(UrlParamUtils.encode(enclosure.getName())).append("&PATH=").append(enclosure.getSave_path());
        return sb.toString();
    }
}
