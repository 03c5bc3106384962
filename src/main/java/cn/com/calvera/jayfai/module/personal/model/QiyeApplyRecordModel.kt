package cn.com.calvera.jayfai.module.personal.model

import java.util.Date

/**
 * One row of "hqzcsb_query": a policy application of the enterprise.
 * STATUS: 1 awaiting review, 2 passed, 3 rejected (REJECT_REASON then says why).
 */
class QiyeApplyRecordModel {
    var DETAIL_TITLE: String? = null
    var CREATE_DATE: Date? = null
    var STATUS: Int = 0
    var REJECT_REASON: String? = null
}
