/*
 * Plain holder for one developer menu entry: a name, which DevMenudapter displays, and an optional
 * extra string that stays null when the one-argument constructor is used.
 */
package cn.com.calvera.android.kindframe.common.developer.bean;

public class DevMenuItem {


    private String name;  //名称
    private String extra;

    public DevMenuItem(String name) {
        this.name = name;
    }

    public DevMenuItem(String name, String extra) {
        this.name = name;
        this.extra = extra;
    }

    public String getExtra() {

        return extra;
    }

    public String getName() {

        return name;
    }

    public void setExtra(String extra) {

        this.extra = extra;
    }

    public void setName(String name) {

        this.name = name;
    }
}
