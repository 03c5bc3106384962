package cn.com.calvera.jayfai.module.home.model

/**
 * 菜单待办数
 */
class TodoCount
