/*
 * Application base that records itself as a static instance and keeps login data in preferences
 * through PreferenceUtil: the ssoid under "cookie-ssoid", which SaveSsoIdInterceptor writes, and
 * the user object under "userinfo", which saveUser writes and getLoginUser reads back.
 */
package cn.com.calvera.android.kindframe.java.core.base;

import cn.com.calvera.android.kindframe.core.base.BaseApplication;
import cn.com.calvera.android.kindframe.file.PreferenceUtil;
import cn.com.calvera.android.kindframe.java.bean.KindUser;

public abstract class BaseJavaApplication extends BaseApplication {
    private static BaseJavaApplication instance;

    public static BaseJavaApplication getInstance() {
        return instance;
    }

    @Override
    protected BaseApplication createApplication() {
        return instance;
    }

    /**
     * 读取保存的ssoid
     */
    public String getSsoId(){
        return PreferenceUtil.getString(this, "cookie-ssoid", "");
    }

    /**
     * 读取保存的用户信息
     */
    public KindUser getLoginUser() {
        return PreferenceUtil.getObject(this, "userinfo", KindUser.class);
    }

    @Override
    protected void initComponents() {
        // Until this runs, getInstance and createApplication return null.
        instance = this;
    }

    public void saveUser(KindUser user) {
        PreferenceUtil.putObject(this, "userinfo", user);
    }
}
