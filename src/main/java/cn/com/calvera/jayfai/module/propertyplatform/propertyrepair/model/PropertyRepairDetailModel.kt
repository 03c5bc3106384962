/*
 * Extends the list row, so every list field arrives too, and REPAIR_TYPE reads 0 when the reply
 * omits it.
 */
package cn.com.calvera.jayfai.module.propertyplatform.propertyrepair.model

import cn.com.calvera.android.kindframe.java.bean.Enclosure

/**
 * 物业报修详情：列表字段加附件与维修状态（REPAIR_TYPE 为 0 表示未维修）。
 */
class PropertyRepairDetailModel : PropertyRepairListModel() {
    var ANNEX_FILE_LIST: List<Enclosure>? = null
    var REPAIR_TYPE: Int = 0
}
