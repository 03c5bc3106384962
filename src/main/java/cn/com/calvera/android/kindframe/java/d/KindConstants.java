/*
 * Holds the response codes that onError in the base activity and fragment compares against, and
 * the delay that handleError uses.
 */
package cn.com.calvera.android.kindframe.java.d;

public class KindConstants {
    public class Codes {
        public static final int CODE_SUCCESS = 1;

        /**
         * 以下三个返回码均表示登录超时，需要重新登录
         */
        public static final int CODE_SESSION_EXPIRED = 12;

        public static final int CODE_SESSION_KICKED = 13;

        public static final int CODE_SESSION_INVALID = 14;

        /**
         * 出错后关闭页面前的延迟（毫秒）
         */
        public static final int FINISH_DELAY_MS = 1000;
    }
}
