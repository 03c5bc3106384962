package cn.com.calvera.jayfai.module.home.model

/**
 * 菜单项：名称、图标资源、业务key，以及待办数、是否已加入我的应用、是否可编辑
 */
class MenuBean(
    var name: String,
    var imgName: Int,
    var busikey: String?,
    var count: Int = 0,
    var isHaven: Boolean? = false,
    var isShow: Boolean? = true
)
