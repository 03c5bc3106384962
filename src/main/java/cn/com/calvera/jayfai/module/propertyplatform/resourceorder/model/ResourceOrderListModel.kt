/*
 * Declared open for the detail model, and all fields are nullable strings, so RESERVE_TIME is kept
 * as text and not as a timestamp.
 */
package cn.com.calvera.jayfai.module.propertyplatform.resourceorder.model

/**
 * 资源预约列表项
 */
open class ResourceOrderListModel {
    var CREATE_ID: String? = null
    var CREATE_USER_ID: String? = null
    var CREATE_USER_NAME: String? = null
    var RESERVE_TYPE_NAME: String? = null
    var RESERVE_TIME: String? = null
    var RESERVE_AREA_NAME: String? = null
    var CONTACT_PHONE: String? = null
}
