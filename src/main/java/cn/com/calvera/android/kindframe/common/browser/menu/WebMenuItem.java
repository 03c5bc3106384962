/*
 * Holds one menu entry as plain mutable fields: a tag that tells entries apart, the shown title
 * and an icon name that the menu adapter turns into a drawable. The MENU_ constants are tag values
 * for the known entries. Items built with the two-argument constructor keep a null tag until
 * setTag is called.
 */
package cn.com.calvera.android.kindframe.common.browser.menu;

/**
 * 菜单项
 */

public class WebMenuItem {

    /**
     * 标记
     */
    private String tag;
    /**
     * 菜单文本
     */
    private String title;
    /**
     * 菜单图标
     */
    private String iconName;

    /**
     * 刷新
     */
    public static final String MENU_REFRESH = "menu_id_refresh";
    /**
     * 拷贝链接
     */
    public static final String MENU_COPY_LINK = "menu_id_copy_link";
    /**
     * 在默认浏览器中刷新
     */
    public static final String MENU_REFRESH_BROWSER = "menu_id_refresh_browser";
    /**
     * 清除缓存
     */
    public static final String MENU_CLEAR_CACHE = "menu_id_clear_cache";


    public WebMenuItem(String title, String iconName) {
        this.title = title;
        this.iconName = iconName;
    }

    /**
     * Use this form with one of the MENU_ constants when the entry must later be identified by its
     * tag.
     */
    public WebMenuItem(String tag, String title, String iconName) {
        this.tag = tag;
        this.title = title;
        this.iconName = iconName;
    }

    public String getTag() {
        return tag;
    }

    public String getIconName() {
        return iconName;
    }

    public String getTitle() {
        return title;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
