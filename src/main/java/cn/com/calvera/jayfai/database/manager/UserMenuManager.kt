/*
 * Stores per-user menu rows in the UserMenu table through the shared DaoSession from DbManager,
 * fetching the session again on every call. Lookups by the pair of userId and busikey go through
 * findMenu, which backs insertIfAbsent, ensureMenu and deleteMenu. loadMenusByUser seeds a user
 * with the default menus the first time that user has no rows. Calls chain on the session with
 * safe calls, except loadMenu, which asserts a result.
 */
package cn.com.calvera.jayfai.database.manager

import android.content.Context
import cn.com.calvera.android.kindframe.file.Logger
import cn.com.calvera.jayfai.database.dao.UserMenuDao
import cn.com.calvera.jayfai.database.table.UserMenu
import cn.com.calvera.jayfai.global.MenuManager

/**
 * 类描述：用户自定义菜单管理类
 */
object UserMenuManager {

    private fun deleteMenuById(context: Context?, id: Long) {

        // Deletes by primary key; an id with no row changes nothing.
        DbManager.obtainDaoSession(context)?.userMenuDao?.deleteByKey(id)

    }


    private fun removeMenu(context: Context?, menu: UserMenu) {

        DbManager.obtainDaoSession(context)?.userMenuDao?.delete(menu)

    }

    private fun insertIfAbsent(context: Context?, menu: UserMenu) {

        // The match is by userId and busikey, not by id, so an existing row for the pair is left
        // unchanged even if other fields differ.
        if (findMenu(context, menu.userId, menu.busikey) != null)
            return

        DbManager.obtainDaoSession(context)?.userMenuDao?.insertOrReplace(menu)

    }


    /**
     * Unlike insertIfAbsent, this does not check whether the userId and busikey pair already
     * exists.
     */
    fun insertMenu(context: Context?, record: UserMenu) {

        DbManager.obtainDaoSession(context)?.userMenuDao?.insert(record)

    }

    /**
     * 查找
     */
    private fun findMenu(context: Context?, userId: String?, busikey: String?): UserMenu? {

        val builder = DbManager
            .obtainDaoSession(context)?.userMenuDao?.queryBuilder()

        // greenDAO's unique returns null when no row matches and throws when more than one does.
        return builder?.where(
            UserMenuDao.Properties.UserId.eq(userId),
            UserMenuDao.Properties.Busikey.eq(busikey)
        )?.unique()
    }

    fun ensureMenus(context: Context?, list: List<UserMenu>?) {
        if (list.isNullOrEmpty())
            return

        list?.forEach {
            // Only userId and busikey are taken from each item; its other fields are not stored.
            ensureMenu(context, it.userId, it.busikey)
        }
    }

    /**
     * 更新菜单
     */
    fun updateMenu(context: Context?, record: UserMenu) {
        // update finds the row by the record's primary key.
        DbManager.obtainDaoSession(context)?.userMenuDao?.update(record)
    }

    fun loadAllMenus(context: Context?): MutableList<UserMenu>? {

        val builder = DbManager
            .obtainDaoSession(context)?.userMenuDao?.queryBuilder()

        // Returns rows for all users, in no set order.
        return builder?.build()?.list()
    }

    /**
     * 清空菜单
     */
    fun clearMenus(context: Context?) {

        // Removes every user's menus, not only the current user's.
        DbManager
            .obtainDaoSession(context)?.userMenuDao?.deleteAll()

    }

    /**
     * 加载某个菜单
     */
    fun loadMenu(context: Context?, id: Long): UserMenu {

        // The assertion turns a missing id into a NullPointerException rather than a null result.
        return DbManager
            .obtainDaoSession(context)?.userMenuDao?.load(id)!!

    }


    fun loadMenusByUser(context: Context?, userId: String?): List<UserMenu> {

        val builder = DbManager
            .obtainDaoSession(context)?.userMenuDao?.queryBuilder()

        val list = builder?.where(
            UserMenuDao.Properties.UserId?.eq(userId)
        )?.list()

        Logger.log("用户菜单数量：${list?.size}")

        // 用户尚无菜单时写入并返回默认菜单
        if (list?.size == 0) {
            // For example, for user u1 with no rows, each default menu gets userId u1 and is
            // stored unless u1 already has that busikey; the defaults themselves are returned.
            val menuList = MenuManager.getDefaultUserMenus()
            menuList.forEach {
                it.userId = userId
                insertIfAbsent(context, it)
            }
            return menuList
        }

        return list as List<UserMenu>
    }

    /**
     * 删除某用户的所有菜单
     */
    fun deleteMenusByUser(context: Context?, userId: String?) {
        val builder = DbManager
            .obtainDaoSession(context)?.userMenuDao?.queryBuilder()

        // Rows are loaded first and then deleted one at a time, each deletion fetching the session
        // again.
        builder?.where(
            UserMenuDao.Properties.UserId.eq(userId)
        )?.list()?.forEach { menu ->
            removeMenu(context, menu)
        }

    }


    /**
     * 选中某一菜单
     */
    fun ensureMenu(context: Context?, userId: String?, busikey: String?) {
        val menu = findMenu(context, userId, busikey)
        // insertIfAbsent repeats this lookup, so the pair is queried twice before the insert.
        if (menu == null) {
            val inst = UserMenu()
            inst.userId = userId
            inst.busikey = busikey
            insertIfAbsent(context, inst)
        }
    }

    /**
     * 删除查询
     */
    fun deleteMenu(context: Context?, userId: String?, busikey: String?) {
        val deleteUserMenu = findMenu(context, userId, busikey)
        if (deleteUserMenu != null) {
            // Only the single row found for the pair is deleted, by its id.
            deleteMenuById(context, deleteUserMenu.id)
        }
    }


}
