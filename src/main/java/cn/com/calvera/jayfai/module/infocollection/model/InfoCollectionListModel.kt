package cn.com.calvera.jayfai.module.infocollection.model

/**
 * 楼宇: BGLYZWMC is the building name, LYXH its number.
 */
class InfoCollectionListModel(var BGLYZWMC: String? = null, var CREATE_ID: String? = null, var LYXH: String? = null)
