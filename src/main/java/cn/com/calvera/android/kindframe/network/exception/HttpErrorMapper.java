/*
 * Turns any Throwable from a network call into an ApiException carrying a numeric code and a fixed
 * Chinese user-facing message. toApiException tests the exception type in a fixed order and falls
 * back to UNKNOWN_ERROR; ServerException is the only case that keeps a code and message from the
 * thrown object instead of fixed ones.
 */
package cn.com.calvera.android.kindframe.network.exception;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 异常转换
 */
public class HttpErrorMapper {

    /**
     * Non-static inner class, so creating one needs an HttpErrorMapper instance; toApiException
     * copies its code and message as they are, including a null message or a code left at 0.
     */
    public class ServerException extends RuntimeException {
        public int code;
        public String message;
    }

    /**
     * The public message field is separate from Throwable.getMessage, which still derives from the
     * wrapped cause.
     */
    public static class ApiException extends Exception {
        public int code;
        public String message;
        public ApiException(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }

    /**
     * Values lie between 1000 and 1007, above the three-digit HTTP statuses, so none of them can
     * equal one.
     */
    public class ErrorCodes {
        public static final int UNKNOWN_ERROR = 1000;
        public static final int PARSE_ERROR = 1001;
        public static final int CONNECT_ERROR = 1002;
        public static final int HTTP_ERROR = 1003;
        public static final int SSL_ERROR = 1005;
        public static final int TIMEOUT_ERROR = 1006;
        public static final int UNKNOWN_HOST_ERROR = 1007;
    }

    /**
     * http错误码
     */
    private static final int UNAUTHORIZED = 401;//权限错误
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;//找不到该资源
    private static final int REQUEST_TIMEOUT = 408;//请求超时
    private static final int SERVER_ERROR = 500;//服务器出现错误
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;//服务器挂了
    private static final int GATEWAY_TIMEOUT = 504;//网关超时

    public static ApiException toApiException(Throwable throwable){
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            // Every HTTP status, 401 or 500 alike, maps to HTTP_ERROR with the same message; the
            // status itself is not kept in the code.
            ApiException apiException = new ApiException(throwable, ErrorCodes.HTTP_ERROR);
            httpException.code();
            apiException.message = "服务器异常,请检查您的网络连接";
            return apiException;
        }else if (throwable instanceof ServerException) {
            ServerException serverException = (ServerException) throwable;
            ApiException apiException = new ApiException(serverException, serverException.code);
            apiException.message = serverException.message;
            return apiException;
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            ApiException apiException = new ApiException(throwable, ErrorCodes.PARSE_ERROR);
            apiException.message = "数据解析错误，请联系管理员";
            return apiException;
        } else if (throwable instanceof ConnectException) {
            ApiException apiException = new ApiException(throwable, ErrorCodes.CONNECT_ERROR);
            apiException.message = "服务器连接失败，请检查您的网络连接";
            return apiException;
        } else if (throwable instanceof ConnectTimeoutException) {
            ApiException apiException = new ApiException(throwable, ErrorCodes.TIMEOUT_ERROR);
            apiException.message = "服务器连接超时，请检查您的网络连接";
            return apiException;
        } else if (throwable instanceof SocketTimeoutException) {
            ApiException apiException = new ApiException(throwable, ErrorCodes.TIMEOUT_ERROR);
            apiException.message = "服务器连接超时，请检查您的网络连接";
            return apiException;
        } else if (throwable instanceof UnknownHostException) {
            ApiException apiException = new ApiException(throwable, ErrorCodes.UNKNOWN_HOST_ERROR);
            apiException.message = "未知服务器地址，请联系管理员";
            return apiException;
        } else if (throwable instanceof SSLHandshakeException) {
            ApiException apiException = new ApiException(throwable, ErrorCodes.SSL_ERROR);
            apiException.message = "证书验证失败";
            return apiException;
        } else {
            ApiException apiException = new ApiException(throwable, ErrorCodes.UNKNOWN_ERROR);
            apiException.message = "未知错误，请联系管理员";
            return apiException;
        }
    }
}
