package cn.com.calvera.jayfai.module.messageremind.model

/**
 * One row of "query_message_remind_list". MES_KEY names the business the message is about
 * (PropertyRepair, ReserveResource, PushZcgl) and MES_SOURCE_ID the record in it; MES_STATE 1 is read.
 */
class MessageRemindModel {
    var CREATE_ID: String = ""
    var MES_TITLE: String? = null
    var MES_KEY: String? = null
    var MES_SOURCE_ID: String? = null
    var MES_STATE: Int = 0
    var CREATE_DATE: Long? = null
}
