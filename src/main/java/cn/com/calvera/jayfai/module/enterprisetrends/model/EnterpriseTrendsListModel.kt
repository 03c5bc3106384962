package cn.com.calvera.jayfai.module.enterprisetrends.model

import cn.com.calvera.android.kindframe.java.bean.Enclosure

/**
 * One row of "query_enterprise_circle_list(_no)": a post with its author, time (epoch millis)
 * and attached pictures.
 */
class EnterpriseTrendsListModel {
    var TITLE: String? = null
    var CREATE_USER_NAME: String? = null
    var CONTENT: String? = null
    var CREATE_DATE: Long? = null
    var FILE_LIST: List<Enclosure?>? = null
}
