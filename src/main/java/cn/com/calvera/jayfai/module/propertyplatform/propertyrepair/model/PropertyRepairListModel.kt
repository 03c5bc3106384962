/*
 * Declared open so the detail model can extend it, and every String starts null while CREATE_DATE
 * starts at 0.
 */
package cn.com.calvera.jayfai.module.propertyplatform.propertyrepair.model

/**
 * 物业报修列表项，CREATE_DATE 为毫秒时间戳。
 */
open class PropertyRepairListModel {
    var CREATE_ID: String? = null
    var CREATE_USER_ID: String? = null
    var CREATE_USER_NAME: String? = null
    var CONTACT_PHONE: String? = null
    var AREA_NAME: String? = null
    var REPAIR_CONTENT: String? = null
    var CREATE_DATE: Long = 0
}
