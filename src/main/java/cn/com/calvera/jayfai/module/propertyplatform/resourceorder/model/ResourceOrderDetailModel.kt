/*
 * Inherits every list field, and RESERVE_TYPE stays 0 when the reply omits it, which reads as not
 * finished.
 */
package cn.com.calvera.jayfai.module.propertyplatform.resourceorder.model

import cn.com.calvera.android.kindframe.java.bean.Enclosure

/**
 * 资源预约详情：列表字段加预约内容、附件与状态（RESERVE_TYPE 为 0 表示未完成）。
 */
class ResourceOrderDetailModel : ResourceOrderListModel() {
    var RESERVE_CONTENT: String? = null
    var ANNEX_FILE_LIST: List<Enclosure>? = null
    var RESERVE_TYPE: Int = 0
}
