package cn.com.calvera.jayfai.module.home.model

import cn.com.calvera.android.kindframe.java.bean.Enclosure

/**
 * 重点企业：企业名称与图片附件
 */
class KeyEnterPriseListModel(
    var KE_NAME: String = "",
    var IMGList: List<Enclosure> = ArrayList()
)
