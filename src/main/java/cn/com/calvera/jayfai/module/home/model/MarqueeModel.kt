package cn.com.calvera.jayfai.module.home.model

/**
 * 首页通知轮播的一条：通知id、标题、发布日期
 */
class MarqueeModel(
    var id: String? = "",
    var title: String? = "",
    var publishTime: String? = ""
)
