/*
 * Groups string and int constants into nested holder classes by use: general text and date
 * patterns, numeric codes, Intent extra keys, plain numbers and stored-preference keys. The nested
 * classes are inner rather than static, but their fields are compile-time constants read through
 * the class name, so no instance is ever needed. PASSWORD_PATTERN accepts 8 to 30 ASCII letters
 * and digits, and its two lookaheads reject a value made only of digits or only of letters, so
 * "abcd1234" matches while "12345678" and "abcdefgh" do not.
 */
package cn.com.calvera.android.kindframe.config;

public class Constants {
    public class Misc {

        public static final String NEED_CHANGE_PWD_PREFIX = "NeedChangePwd:";

        public static final String KEY_OUT = "key_out";

        /**
         * 密码正则
         */
        public static final String PASSWORD_PATTERN = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,30}$";
        /**
         * These are the words null, true and false as text, distinct from the Java null and
         * boolean literals.
         */
        public static final String NULL_STRING = "null";
        public static final String TRUE_STRING = "true";
        public static final String FALSE_STRING = "false";

        /**
         * 日期时间常量
         */
        public static final String FORMAT_YEAR_MONTH = "yyyy-MM";// 年月
        public static final String FORMAT_MONTH_DAY = "MM-dd";// 月日
        public static final String FORMAT_DATE = "yyyy-MM-dd";// 年月日
        /**
         * In these SimpleDateFormat patterns MM is the month and mm the minute, and HH is the 0 to
         * 23 hour, so five past nine in the evening formats with FORMAT_TIME_MINUTE as 21:05.
         */
        public static final String FORMAT_DATE_MINUTE = "yyyy-MM-dd HH:mm";// 年月日时分
        public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";// 年月日时分秒

        public static final String FORMAT_TIME_SECOND = "HH:mm:ss";// 时分秒
        public static final String FORMAT_TIME_MINUTE = "HH:mm"; //时分

    }

    public class Codes {
        public static final int CODE_0 = 0;
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
    }

    public class IntentKeys {
        public static final String ID = "id";
        public static final String MODEL = "model";
        public static final String ACTION = "action";
        public static final String BUSI_KEY = "busikey";
        public static final String POSITION = "position";
        public static final String DATE = "date";
        public static final String DATA = "data";
        public static final String TYPE = "type";
        public static final String NUMBER = "number";
        public static final String OTHER = "other";
    }

    public class NumberConstants {
        public static final int ZERO = 0;
        public static final int TWO = 2;
        /**
         * TWO_B and TWO_C equal TWO, and ONE_B equals ONE; they are separate names for the same
         * values, so changing one leaves the others as they are.
         */
        public static final int TWO_B = 2;
        public static final int ONE = 1;
        public static final int BASE_YEAR = 2019;
        /**
         * PAGE_SIZE has the same value, 20, as the Builder's default listPageSize in KindConfig,
         * but the two are not linked and can drift apart.
         */
        public static final int PAGE_SIZE = 20;
        public static final int MAX_LENGTH = 500;
        public static final int ONE_B = 1;
        public static final int TWO_C = 2;
    }
    /*************SP用到的key*****************************/
    public class PrefKeys {
        /**
         * These strings are key names for stored preferences; each must stay unchanged for data
         * saved under it to be read back.
         */
        public static final String LOGIN_NAME = "loginname"; // 登录名称
        public static final String LOGIN_PWD = "loginpwd"; // 登录密码
        public static final String USER_INFO = "userinfo";
        public static final String TICKET = "ticket";
        public static final String AUTO_CLEAN_CACHE = "autocleancache";
        public static final String COOKIE = "cookie";
        public static final String DEV_MODEL = "developmodel";
        public static final String DEV_MODEL_BASE_URL = "developmodel_baseurl";
        /* chuck网络实时监控相关 */
        public static final String CHUCK_STATE = "chuck_state";
        public static final String CHUCK_NOTIFICATION_STATE = "chuck_notification_state";
        /**
         * 是否重启
         */
        public static final String RESTART_FLAG = "restart_flag";
        public static final String COOKIE_SSO_ID = "cookie-ssoid";

        public static final String APPLICATION_ATTACH_TIME = "application_attach_time";
    }
}
