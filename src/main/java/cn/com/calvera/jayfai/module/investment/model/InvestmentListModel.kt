package cn.com.calvera.jayfai.module.investment.model

/**
 * 楼宇招租: building name, floor, room and floor area of one vacant unit.
 */
class InvestmentListModel(
        var BGLYZWMC: String? = null,
        var RZLC: String? = null,
        var RZFJ: String? = null,
        var JZMJ: String? = null
)
