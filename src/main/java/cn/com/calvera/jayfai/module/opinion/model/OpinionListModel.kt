package cn.com.calvera.jayfai.module.opinion.model

/**
 * One entry of WF_OPERATE_OPINION_LIST: who handled which step of the workflow, when, and what
 * opinion they wrote.
 */
class OpinionListModel {
    var ACTIVITY_NAME: String? = null
    var OPNAME: String? = null
    var OPINION: String? = null
    var OPERATE_TIME: String? = null
}
