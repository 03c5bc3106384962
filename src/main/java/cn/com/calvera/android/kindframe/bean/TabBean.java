/*
 * Immutable tab entry for the FlycoTabLayout tab bar. The constructor fixes a title and two icon
 * ints, and the three CustomTabEntity getters return them unchanged: the selected icon for the
 * active tab and the other icon for the rest.
 */
package cn.com.calvera.android.kindframe.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 描述: 底部/顶部标签：标题、选中图标、未选中图标
 */
public class TabBean implements CustomTabEntity {

    private final String title;
    private final int selectedIcon;
    private final int unSelectedIcon;

    public TabBean(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
