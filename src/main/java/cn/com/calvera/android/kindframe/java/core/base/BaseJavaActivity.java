/*
 * Base for module activities: paramsBuilder seeds a JavaSubmitParams builder with the action each
 * subclass supplies through getAction, and onError sorts the failures reported to the screen. Any
 * of the three session codes sends the user to the login route, closes this screen and clears the
 * application cache. Any other code goes to handleError, which shows the message and closes the
 * screen after a short delay.
 */
package cn.com.calvera.android.kindframe.java.core.base;

import cn.com.calvera.android.kindframe.config.activity.TaskExecutor;
import cn.com.calvera.android.kindframe.core.base.BaseActivity;
import cn.com.calvera.android.kindframe.core.base.BaseApplication;
import cn.com.calvera.android.kindframe.core.base.BasePresenter;
import cn.com.calvera.android.kindframe.java.R;
import cn.com.calvera.android.kindframe.java.bean.JavaSubmitParams;
import cn.com.calvera.android.kindframe.java.d.KindConstants;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 创建一个项目模块的基类activity，子类需要继承自此方法
 *
 */
public abstract class BaseJavaActivity<P extends BasePresenter> extends BaseActivity<P> {

    /**
     * 创建带有当前模块action值的提交数据
     */
    public JavaSubmitParams.Builder paramsBuilder() {

        return new JavaSubmitParams.Builder().action(getAction());
    }

    /**
     * 子类设置当前模块提交数据的action值
     */
    protected abstract String getAction();

    @Override
    public void onError(int code, String message) {
        // Hidden before branching so the loading indicator is gone on both paths.
        hideLoading();
        if (code == KindConstants.Codes.CODE_SESSION_EXPIRED ||
                code == KindConstants.Codes.CODE_SESSION_INVALID ||
                code == KindConstants.Codes.CODE_SESSION_KICKED) {
            ToastUtils.showShort(getResources().getString(R.string.kind_frame_string_login_timeout));
            // Routes to "/act/login" with the int extra key_out set to 2, then finishes this
            // screen and clears the application cache.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/act/login")
                    .withInt("key_out", 2)
                    .navigation();
            this.finish();
            BaseApplication.getInstance().clearCache();
        } else {
            handleError(code, message);
        }
    }

    protected void handleError(int code, String message) {
        ToastUtils.showShort(message);
        TaskExecutor.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                // The qualified this is needed because inside the anonymous Runnable a plain this
                // is the Runnable, not the activity.
                BaseJavaActivity.this.finish();
            }
        }, KindConstants.Codes.FINISH_DELAY_MS);
    }
}
