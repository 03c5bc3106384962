package cn.com.calvera.jayfai.module.infocollection.model

/**
 * 片区: CNO is the area id, CVALUE its name.
 */
class AreaListModel(var CNO: String? = null, var CVALUE: String? = null)
