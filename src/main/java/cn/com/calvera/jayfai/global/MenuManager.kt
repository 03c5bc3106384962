/*
 * Builds the home-screen menu lists as MenuBean entries, each made of a title, a drawable and a
 * Busikey code, plus a one-entry UserMenu list. getMenusForUser reads the logged-in user from the
 * application singleton and picks entries by its opType. Types 6 and 5 get short fixed lists and
 * return early. Every other case, including no user, runs through optional entries placed between
 * fixed ones. Each MenuBean list ends with the MORE entry.
 */
package cn.com.calvera.jayfai.global

import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.database.table.UserMenu
import cn.com.calvera.jayfai.module.home.model.MenuBean

class MenuManager{
    companion object {
        /**
         * 默认菜单配置
         */
        fun getDefaultMenus(): MutableList<MenuBean> {
            // Fixed four-entry list that ignores the logged-in user.
            val menus: MutableList<MenuBean> = ArrayList()
            menus.add(MenuBean("企业风采", R.drawable.ic_qydt, Contants.Busikey.ENTERPRISE_DYNAMIC))
            menus.add(MenuBean("服务平台", R.drawable.ic_zffw, Contants.Busikey.GOVERNMENT_SERVICES))
            menus.add(MenuBean("企业空间", R.drawable.ic_zykjz, Contants.Busikey.RESOURCE_SPACE_STATION))
            menus.add(MenuBean("更多", R.drawable.ic_more_index, Contants.Busikey.MORE))
            return menus
        }
        fun getMenusForUser(): MutableList<MenuBean> {

            // Read fresh on every call, so the list reflects whoever is logged in at that moment;
            // a null user is handled as its own case below.
            val user = BaseJavaApplication.getInstance().loginUser
            val menus: MutableList<MenuBean> = ArrayList()
            // Early return: opType 6 gets exactly three entries, so none of the later checks apply
            // to it.
            if (user != null && user.opType == 6) {
                //物业平台
                menus.add(MenuBean("物业平台", R.drawable.ic_property_platform, Contants.Busikey.PROPERTY_PLATFORM))
                //资源采集
                menus.add(MenuBean("资源采集", R.drawable.ic_xxcj, Contants.Busikey.INFO_COLLECTION))
                //更多
                menus.add(MenuBean("更多", R.drawable.ic_more_index, Contants.Busikey.MORE))
                return menus
            }
            // opType 5 likewise stops here, with two entries.
            if (user != null && user.opType == 5) {
                // 智慧管理
                menus.add(MenuBean("智慧管理", R.drawable.ic_zhgl, Contants.Busikey.SMART_MANAGE))
                // 更多
                menus.add(MenuBean("更多", R.drawable.ic_more_index, Contants.Busikey.MORE))
                return menus
            }
            // 工作动态
            menus.add(MenuBean("工作动态", R.drawable.ic_gzdt, Contants.Busikey.WORK_DYNAMIC))

            //政策兑现
            menus.add(MenuBean("惠企政策", R.drawable.ic_zcjd, Contants.Busikey.POLICIES_FAVOURED))

            //资源采集
            if (user != null && (user.opType == 4 || user.opType == 0 || user.opType == Contants.Position.CODE_1)) {
                menus.add(MenuBean("资源采集", R.drawable.ic_xxcj, Contants.Busikey.INFO_COLLECTION))
            }

            //招商
            menus.add(MenuBean("楼宇招租", R.drawable.ic_zsxx, Contants.Busikey.INVESTMENT))

            //政策申报
            if (user == null || user.opType == 3 || user.opType == 0 || user.opType == Contants.Position.CODE_1) {
                menus.add(MenuBean("政策申报", R.drawable.ic_zcsb, Contants.Busikey.POLICIES_APPLY))
            }

            menus.addAll(ArrayList())

            // 智慧管理
            if (user != null && (user.opType == 5 || user.opType == 0 || user.opType == Contants.Position.CODE_1)) {
                menus.add(MenuBean("智慧管理", R.drawable.ic_zhgl, Contants.Busikey.SMART_MANAGE))
            }

            //物业平台
            if (user == null || user.opType == 3 || user.opType == 6 || user.opType == 0 || user.opType == Contants.Position.CODE_1) {
                menus.add(MenuBean("物业平台", R.drawable.ic_property_platform, Contants.Busikey.PROPERTY_PLATFORM))
            }

            //金融服务
            menus.add(MenuBean("金融服务", R.drawable.ic_financial_service, Contants.Busikey.FINANCIAL_SERVICE))
            //停车缴费
            menus.add(MenuBean("停车缴费", R.drawable.ic_parking_fee, Contants.Busikey.PARKING_FEE))

            //屏幕控制
            if(user!=null && (user.opType == 0 || user.opType == Contants.Position.CODE_1)){
                menus.add(MenuBean("远程控制", R.drawable.ic_property_platform, Contants.Busikey.SCREEN_CONTROLLER))
            }

            //更多
            menus.add(MenuBean("更多", R.drawable.ic_more_index, Contants.Busikey.MORE))
            return menus
        }
        /**
         * Separate from the MenuBean lists: it holds only the ENTERPRISE_DYNAMIC code as a
         * UserMenu.
         */
        fun getDefaultUserMenus(): MutableList<UserMenu> {
            val menus = mutableListOf<UserMenu>()

            menus.add(UserMenu(Contants.Busikey.ENTERPRISE_DYNAMIC))
            return menus
        }

    }
}
