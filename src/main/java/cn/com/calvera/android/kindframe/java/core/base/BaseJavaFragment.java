/*
 * Fragment counterpart of BaseJavaActivity: it builds submit parameters seeded with an action and
 * handles errors the same way, but it acts on the host activity. Unlike the activity, a subclass
 * does not have to supply an action. getRequestAction delegates to getAction, which returns an
 * empty string unless a subclass overrides either method.
 */
package cn.com.calvera.android.kindframe.java.core.base;

import android.app.Activity;

import cn.com.calvera.android.kindframe.config.activity.TaskExecutor;
import cn.com.calvera.android.kindframe.core.base.BaseApplication;
import cn.com.calvera.android.kindframe.core.base.BaseFragment;
import cn.com.calvera.android.kindframe.core.base.BasePresenter;
import cn.com.calvera.android.kindframe.java.R;
import cn.com.calvera.android.kindframe.java.bean.JavaSubmitParams;
import cn.com.calvera.android.kindframe.java.d.KindConstants;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 创建一个项目模块的基类fragment，子类需要继承自此方法
 *
 */
public abstract class BaseJavaFragment<P extends BasePresenter> extends BaseFragment<P> {
    /**
     * Same as the activity version: the builder starts with the action that getRequestAction returns.
     */
    public JavaSubmitParams.Builder paramsBuilder() {
        return new JavaSubmitParams.Builder().action(getRequestAction());
    }

    /**
     * Overriding this instead of getAction changes the action used by paramsBuilder without
     * changing what getAction returns to other callers.
     */
    protected String getRequestAction() {
        return getAction();
    }

    protected String getAction() {
        return "";
    }

    @Override
    public void onError(int code, String message) {
        hideLoadingDialog();
        if (code == KindConstants.Codes.CODE_SESSION_EXPIRED ||
                code == KindConstants.Codes.CODE_SESSION_INVALID ||
                code == KindConstants.Codes.CODE_SESSION_KICKED) {
            ToastUtils.showShort(getResources().getString(R.string.kind_frame_string_login_timeout));
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/act/login")
                    .withInt("key_out", 2)
                    .navigation();
            // On a session code the whole host activity is finished, not only this fragment, after
            // the login route has been requested.
            getActivity().finish();
            BaseApplication.getInstance().clearCache();
        } else {
            handleError(code, message);
        }
    }

    protected void handleError(int code, String message) {
        ToastUtils.showShort(message);
        // After FINISH_DELAY_MS (1000 ms), the Runnable finishes whatever activity the fragment is
        // attached to at that moment.
        TaskExecutor.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                // After the fragment has left its activity there is none to finish.
                Activity activity = getActivity();
                if (activity != null) activity.finish();
            }
        }, KindConstants.Codes.FINISH_DELAY_MS);
    }
}
