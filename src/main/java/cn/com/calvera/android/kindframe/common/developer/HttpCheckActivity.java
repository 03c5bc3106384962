/*
 * Gives switches for two stored flags, chuck_state and chuck_notification_state, plus actions to
 * open the Chuck HTTP inspector and to relaunch the app. Each switch reads its flag from
 * PreferenceUtil in initData and writes it back on every toggle, and the inspector row is visible
 * only while chuck_state is on. Clicks go from onClick through onClickAround, which applies the
 * SingleClickAspect repeat-click filter, to onClickBody, which does the work. The static
 * initializer must set onClickStaticPart before any click arrives.
 */
package cn.com.calvera.android.kindframe.common.developer;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.calvera.android.kindframe.R;
import cn.com.calvera.android.kindframe.annotation.ClickFilter;
import cn.com.calvera.android.kindframe.aspect.SingleClickAspect;
import cn.com.calvera.android.kindframe.core.base.BaseActivity;
import cn.com.calvera.android.kindframe.file.Logger;
import cn.com.calvera.android.kindframe.file.PreferenceUtil;
import cn.com.calvera.android.kindframe.widget.KindSwitchButton;

import com.blankj.utilcode.util.AppUtils;
import com.readystatesoftware.chuck.Chuck;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * http检查器
 */

public class HttpCheckActivity extends BaseActivity {

    /**
     * onClick 执行的织入点
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    @BindView(R.id.sw_open_chuck)
    KindSwitchButton mSwOpenChuck;
    @BindView(R.id.llayout_open_chuck)
    LinearLayout mLlayoutOpenChuck;
    @BindView(R.id.sw_open_notification)
    KindSwitchButton mSwOpenNotification;
    @BindView(R.id.llayout_open_notification)
    LinearLayout mLlayoutOpenNotification;
    @BindView(R.id.llayout_show_http)
    LinearLayout mLlayoutShowHttp;
    @BindView(R.id.llayout_open_chuck_show)
    LinearLayout mLlayoutOpenChuckShow;
    @BindView(R.id.btn_restart_app)
    Button mBtnRestartApp;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        // Describes onClick(View) of this class as a method-execution join point. onClickAround
        // later reads the Method back from this signature to look for ClickFilter.
        Factory factory = new Factory("HttpCheckActivity.java", HttpCheckActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "onClick", "cn.com.calvera.android.kindframe.common.developer.HttpCheckActivity",
                        "android.view.View", "view", "", "void"), 115);
    }

    /**
     * 检查chuck的开启状态
     */
    private void initChuckSwitch() {
        // Both the switch position and the row's visibility come from the stored flag, which
        // counts as off when it was never saved.
        if (PreferenceUtil.getBoolean(context, "chuck_state", false)) {
            mSwOpenChuck.setOpen(true);
            // 显示查看请求
            mLlayoutOpenChuckShow.setVisibility(View.VISIBLE);
        } else {
            mSwOpenChuck.setOpen(false);
            mLlayoutOpenChuckShow.setVisibility(View.GONE);
        }
        // On each change the listener keeps the stored flag and the row's visibility in step with
        // the switch.
        mSwOpenChuck.setOnStateChangedListener(new KindSwitchButton.OnStateChangedListener() {
            @Override
            public void onOpened() {
                PreferenceUtil.putBoolean(context, "chuck_state", true);
                mLlayoutOpenChuckShow.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClosed() {
                PreferenceUtil.putBoolean(context, "chuck_state", false);
                mLlayoutOpenChuckShow.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.kind_frame_activity_httpcheck;
    }

    @Override
    protected void initData() {
        // 标题
        setupToolBar().setTitle("HTTP检查器");
        // 检查chuck是否开启
        initChuckSwitch();
        initNotificationSwitch();
    }

    /**
     * Follows the same pattern as initChuckSwitch for the notification flag, but has no view to
     * show or hide.
     */
    private void initNotificationSwitch() {
        // 是否通知
        if (PreferenceUtil.getBoolean(context, "chuck_notification_state", false)) {
            mSwOpenNotification.setOpen(true);
        } else {
            mSwOpenNotification.setOpen(false);
        }
        mSwOpenNotification.setOnStateChangedListener(new KindSwitchButton.OnStateChangedListener() {
            @Override
            public void onOpened() {
                PreferenceUtil.putBoolean(context, "chuck_notification_state", true);
            }

            @Override
            public void onClosed() {
                PreferenceUtil.putBoolean(context, "chuck_notification_state", false);
            }
        });
    }


    @Override
    protected void requestData() {

    }

    @OnClick({R.id.btn_restart_app, R.id.llayout_show_http})
    void onClick(View view) {
        // A fresh join point carries this activity and the clicked view as its single argument.
        // That argument is where findClickedView looks for the view.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        onClickAround(this, view, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * 点击过滤：间隔内的重复点击不执行，ClickFilter 中排除的 id 总是执行
     */
    private static final void onClickAround(HttpCheckActivity activity, View view, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Logger.debug("aroundJoinPoint: ");
        // Set once the click body runs, so an exception it throws does not run it a second time.
        boolean proceeded = false;
        try {
            // The Method comes from the signature built in initStaticParts, and a null Method
            // counts as unannotated.
            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            boolean hasFilter = method != null && method.isAnnotationPresent(ClickFilter.class);
            // 默认500毫秒过滤一次
            int interval = 500;
            // When ClickFilter is present, its value replaces the 500 ms default. For example,
            // @ClickFilter(1000) makes aspect.canClick use 1000.
            if (hasFilter) {
                interval = method.getAnnotation(ClickFilter.class).value();
            }
            // findClickedView picks the view out of the join point arguments. If it finds none,
            // only the final interval check decides.
            View clickedView = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if (clickedView != null) {
                int clickedId = clickedView.getId();
                if (hasFilter) {
                    ClickFilter filter = method.getAnnotation(ClickFilter.class);
                    int[] exceptIds = filter.except();
                    // An id listed in except skips the interval check, so the body runs at once.
                    // The click time is still recorded, so this click also restarts the interval
                    // for later clicks.
                    for (int exceptId : exceptIds) {
                        if (exceptId == clickedId) {
                            SingleClickAspect.setLastClickTime(System.currentTimeMillis());
                            proceeded = true;
                            onClickBody(activity, view, proceedingJoinPoint);
                            return;
                        }
                    }
                    // exceptIdName gives the same bypass by resource name, resolved to an id in
                    // the app's package. A name with no such id resolves to 0, so it matches only
                    // a view whose id is 0.
                    String[] exceptIdNames = filter.exceptIdName();
                    Resources resources = clickedView.getResources();
                    for (String exceptIdName : exceptIdNames) {
                        if (resources.getIdentifier(exceptIdName, "id", clickedView.getContext().getPackageName()) == clickedId) {
                            SingleClickAspect.setLastClickTime(System.currentTimeMillis());
                            proceeded = true;
                            onClickBody(activity, view, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                // Each path that runs the body first stores the current time, so the next click is
                // measured from this one.
                if (aspect.canClick(interval)) {
                    SingleClickAspect.setLastClickTime(System.currentTimeMillis());
                    proceeded = true;
                    onClickBody(activity, view, proceedingJoinPoint);
                    return;
                }
            }
            // Reached when findClickedView returns null, and also when the check above declines
            // the click.
            if (aspect.canClick(interval)) {
                SingleClickAspect.setLastClickTime(System.currentTimeMillis());
                proceeded = true;
                onClickBody(activity, view, proceedingJoinPoint);
            }
        } catch (Exception e) {
            // Any exception during filtering runs the click unfiltered, so a failure here never
            // drops a click; one thrown by the click body itself is passed on.
            if (proceeded) throw e;
            onClickBody(activity, view, proceedingJoinPoint);
        }
    }

    /**
     * Dispatches by view id: the restart button relaunches the app and the show row opens Chuck's
     * own screen through its launch intent. Any other id does nothing.
     */
    private static final void onClickBody(HttpCheckActivity activity, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.btn_restart_app) {
            AppUtils.relaunchApp();
        } else if (view.getId() == R.id.llayout_show_http) {
            activity.startActivity(Chuck.getLaunchIntent(activity.context));
        }
    }
}
