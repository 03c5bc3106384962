/*
 * Holds one menu choice: an icon resource id, its title and a business key, set once in the
 * constructor and never changed afterwards.
 */
package cn.com.calvera.jayfai.module.common.model;

/**
 * 菜单选择列表的一行：图标、标题和业务key
 */
public class CommonListMenuModel {
    private int icon;
    private String title;
    private String busikey;

    public CommonListMenuModel(int icon, String title, String busikey) {
        this.icon = icon;
        this.title = title;
        this.busikey = busikey;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getBusikey() {
        return busikey;
    }
}
