package cn.com.calvera.jayfai.module.home.model

/**
 * 项目对接列表项
 */
class ProjectDockingModel(
    var CREATE_ID: String? = "",
    var TITLE: String? = "",
    var TYPENAME: String? = "",
    var CLASSIFICATION: String? = ""
)
