package cn.com.calvera.jayfai.module.handle.model

/**
 * 常用词，SYS_TYPE_NAME 为 "个人" 的可删除。
 */
class CommonWordModel {
    var WORD_ID: String? = null
    var TITLE: String? = null
    var SYS_TYPE_NAME: String? = null
}
