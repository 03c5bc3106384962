/*
 * Wraps one KindUser under USERPO; it stays null until setUSERPO is called.
 */
package cn.com.calvera.android.kindframe.java.bean;

public class LoginResult {
    private KindUser USERPO;

    public KindUser getUSERPO() {
        return this.USERPO;
    }

    public void setUSERPO(KindUser user) {
        this.USERPO = user;
    }
}
