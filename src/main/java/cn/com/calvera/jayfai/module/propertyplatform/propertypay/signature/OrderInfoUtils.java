/*
 * Builds the parameters of an Alipay account authorization request and turns them into two
 * strings. One is a URL-encoded parameter string in map order. The other is a "sign=" string,
 * signed by RsaSigner over the sorted, unencoded pairs. buildAuthInfoMap fixes every value except
 * pid, app_id and target_id, and picks sign_type from rsa2.
 */
package cn.com.calvera.jayfai.module.propertyplatform.propertypay.signature;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 构造授权参数、参数串与签名串。
 */
public class OrderInfoUtils {

    /**
     * 授权请求的参数
     */
    public static Map<String, String> buildAuthInfoMap(String pid, String appId, String targetId, boolean rsa2) {
        Map<String, String> keyValues = new HashMap<>();
        keyValues.put("app_id", appId);
        keyValues.put("pid", pid);
        keyValues.put("apiname", "com.alipay.account.auth");
        keyValues.put("method", "alipay.open.auth.sdk.code.get");
        keyValues.put("app_name", "mc");
        keyValues.put("biz_type", "openservice");
        keyValues.put("product_id", "APP_FAST_LOGIN");
        keyValues.put("scope", "kuaijie");
        keyValues.put("target_id", targetId);
        keyValues.put("auth_type", "AUTHACCOUNT");
        // Only RSA2 or RSA is ever written, and rsa2 false selects RSA.
        keyValues.put("sign_type", rsa2 ? "RSA2" : "RSA");
        return keyValues;
    }

    /**
     * 参数串 "k=v&k=v"，值经 URL 编码
     */
    public static String buildOrderParam(Map<String, String> map) {
        // Keys follow the map's iteration order, which is unspecified for a HashMap, and values
        // are URL-encoded, so "a b" becomes "a+b".
        List<String> keys = new ArrayList<>(map.keySet());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            if (i > 0) {
                sb.append("&");
            }
            sb.append(buildKeyValue(key, map.get(key), true));
        }
        return sb.toString();
    }

    /**
     * 签名串 "sign=..."：按键排序拼接未编码的参数后签名，签名再经 URL 编码
     */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        List<String> keys = new ArrayList<>(map.keySet());
        // Sorting makes the signed text independent of map order, so {b=2, a=1} is signed as
        // "a=1&b=2".
        Collections.sort(keys);
        StringBuilder authInfo = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            if (i > 0) {
                authInfo.append("&");
            }
            authInfo.append(buildKeyValue(key, map.get(key), false));
        }
        String oriSign = RsaSigner.sign(authInfo.toString(), rsaKey, rsa2);
        String encodedSign = "";
        try {
            // If signing or encoding fails, encodedSign stays empty and the result is just
            // "sign=".
            encodedSign = URLEncoder.encode(oriSign, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "sign=" + encodedSign;
    }

    private static String buildKeyValue(String key, String value, boolean isEncode) {
        StringBuilder sb = new StringBuilder();
        sb.append(key).append("=");
        if (isEncode) {
            try {
                sb.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                sb.append(value);
            }
        } else {
            sb.append(value);
        }
        return sb.toString();
    }
}
