package cn.com.calvera.jayfai.module.policies.model

/**
 * One row of the local policy lists: title and time text.
 */
class InfomationListModel(var title: String?, var time: String?)
