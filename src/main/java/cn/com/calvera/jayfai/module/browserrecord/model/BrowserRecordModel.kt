package cn.com.calvera.jayfai.module.browserrecord.model

/**
 * One row of "query_browser_record_list": an information item the user opened.
 */
class BrowserRecordModel {
    var BR_INFO_ID: String = ""
    var TITLE: String? = null
    var CREATE_DATE: Long? = null
}
