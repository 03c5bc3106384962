package cn.com.calvera.jayfai.module.collection.model

/**
 * One row of "query_collection_list": a collected information item.
 */
class CollectionModel {
    var CL_INFO_ID: String = ""
    var CL_INFO_TITLE: String = ""
    var CREATE_DATE: Long? = null
}
