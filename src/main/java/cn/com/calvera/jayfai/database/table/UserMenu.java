/*
 * Maps one stored row per menu key a user picked: greenDAO reads and writes these fields,
 * DaoMaster builds the table, and DbOpenHelper re-creates it on upgrade if it is gone.
 */
package cn.com.calvera.jayfai.database.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 用户自定义菜单：某用户选中的菜单busikey
 */
@Entity
public class UserMenu {

    /**
     * A Long rather than a long, so a row inserted with a null id gets the next autoincrement
     * value from the database.
     */
    @Id(autoincrement = true)
    private Long id;

    /** 用户编号 */
    private String userId;

    /** 菜单busikey */
    private String busikey;

    /**
     * Only the key is set; id and userId stay null until set, and a null id lets an insert assign
     * one.
     */
    public UserMenu(String busikey) {
        this.busikey = busikey;
    }

    /**
     * Takes every column at once, so a row can be built back with its stored id.
     */
    public UserMenu(Long id, String userId, String busikey) {
        this.id = id;
        this.userId = userId;
        this.busikey = busikey;
    }

    public UserMenu() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBusikey() {
        return this.busikey;
    }

    public void setBusikey(String busikey) {
        this.busikey = busikey;
    }
}
