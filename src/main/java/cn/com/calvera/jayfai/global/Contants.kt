/*
 * Holds app-wide constants as compile-time values: shared-preference key names, an app id, a
 * service phone, and nested groups of module codes, role codes, web addresses and Wx identifiers.
 * The Busikey codes are what MenuManager puts into each MenuBean and what
 * BenefitEnterpriseActivity passes to its list fragments. Position.CODE_1 is one of the role
 * values MenuManager compares with the user's opType.
 */
package cn.com.calvera.jayfai.global

object Contants {

    /**
     * Key names under which values are stored in shared preferences; renaming one means values
     * saved under the old name are no longer found.
     */
    const val SHAREPERFERENCE_KEY_UMENG_TOKEN = "umeng_token"
    const val SHAREPERFERENCE_KEY_SIGNINFO = "signinfo"
    const val SHAREPERFERENCE_KEY_IDNUMBER = "idNumber"           //身份证
    /*----------------- 业务具体常量---------------- */
    const val SYSTEM_APPID = "YOUR_SYSTEM_APPID"
    /*服务点电话*/
    const val SERVICE_PHONE = "0591-00000000"
    /**
     * 模块code
     */
    object Busikey {
        /**
         * Module codes are plain strings with their spelling and case kept exactly as written,
         * e.g. ENTERPRISE_DYNAMIC holds enterprice_dynamic and MORE holds More.
         */
        const val PROPERTY_REPAIR = "property_repair"
        const val SCREEN_CONTROLLER = "screen_controller"//屏幕控制模块
        const val RESOURCE_ORDER = "resource_order"
        /*信息收藏*/
        const val COLLECTION = "collection"
        /*浏览记录*/
        const val BROWSER_RECORD = "browser_record"
        /*消息提醒*/
        const val MESSAGE_REMIND = "message_remind"
        /*物业消息提醒*/
        const val MESSAGE_REMIND_PROPERTY = "message_remind_property"
        /**
         * Each MenuBean list that MenuManager builds ends with this code.
         */
        const val MORE = "More"
        /*政策兑现*/
        const val POLICIES_FAVOURED = "policies_favoured"
        // 工作动态
        const val WORK_DYNAMIC = "work_dynamic"
        /*招商信息*/
        const val INVESTMENT = "investment"
        /*政策法规*/
        const val POLICIES_REGULATIONS = "policies_regulations"
        /*信息采集*/
        const val INFO_COLLECTION = "info_collection"
        /*智慧管理*/
        const val SMART_MANAGE = "smart_manage"
        /*事件管理*/
        const val EVENT_MANAGE = "event_manage"
        /*事件统计*/
        const val EVENT_STATISTICS = "event_statistics"
        /*事件消息*/
        const val EVENT_MESSAGE = "event_message"
        /*政策匹配*/
        const val POLICIES_MATCH = "policies_match"
        /*政策申报*/
        const val POLICIES_APPLY = "policies_apply"
        // 新闻公告
        const val NEWS_ANNOUNCE = "news_announce"
        // 系统通知
        const val SYSTEM_NOTICE = "system_notice"
        // 企业动态
        const val ENTERPRISE_DYNAMIC = "enterprice_dynamic"
        // 个人动态
        const val PERSONAL_DYNAMIC = "personal_dynamic"
        // 企业商城
        const val ENTERPRISE_SHOP = "enterprice_shop"
        // 服务平台
        const val GOVERNMENT_SERVICES = "government_services"
        // 资源空间站
        const val RESOURCE_SPACE_STATION = "Resource_space_station"
        // 第三方服务
        const val THIRD_SERVICES = "third_services"
        //停车缴费
        const val PARKING_FEE = "parking_fee"
        //地上车位缴费流水
        const val ON_PARKING_FEE = "on_parking_fee"
        //地下车位缴费流水
        const val UNDER_PARKING_FEE = "under_parking_fee"
        //金融服务
        const val FINANCIAL_SERVICE = "financial_service"
        /*物业平台*/
        const val PROPERTY_PLATFORM = "property_platform"
        /*水电燃气缴费*/
        const val WATER_ELECTRICITY_FEE = "water_electricity_fee"
        /*物业费*/
        const val PROPERTY_FEE = "property_fee"
    }
    /**
     * Role codes: MenuManager checks CODE_1 against the logged-in user's opType together with the
     * literal values 0, 3, 4, 5 and 6.
     */
    object Position {
        const val CODE_1 = 1
        const val CODE_2 = 2
        const val CODE_51= 51
    }
    /**
     * 连接地址、网络地址、URL
     */
    object Url {
        /*地上车位收费查询*/
        const val PAYMENT_QUERY_URL = "https://cloud.keytop.cn/stcfront/Payment/Query?lotId=8407"
        const val PARKING_GROUP_URL="https://cloud.keytop.cn/page/parking/parking_group_query.html?source=&groupId=78bc1399637a4c788256816471afdcd2"//停车查询
    }
    object Wx {
        const val WX_APP_ID = "YOUR_WX_APP_ID"
        const val WX_ORIGINAL_ID = "YOUR_WX_ORIGINAL_ID"
    }
    //友盟消息
    const val SHAREPERFERENCE_KEY_UMENG_OPEN_APP = "umeng_open_app"

}
