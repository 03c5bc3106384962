/*
 * Base for screens that wraps each layout in a shared frame and drives a fixed start-up order.
 * onCreate inflates a root holding a KindToolBar and a container, adds the subclass layout to it
 * and binds ButterKnife views. init then tints the status bar, requests permissions and runs
 * initActivity: initInject, intent extras, initView, initData, loading-dialog creation, and
 * finally requestData when the network is connected. An optional KindStateLayout switches between
 * loading, content, error and no-network views, and its retry button reruns that network check;
 * each instance registers in the application cache and optionally on EventBus, and onDestroy
 * undoes both.
 */
package cn.com.calvera.android.kindframe.core.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.calvera.android.kindframe.R;
import cn.com.calvera.android.kindframe.config.KindConfig;
import cn.com.calvera.android.kindframe.config.activity.AppState;
import cn.com.calvera.android.kindframe.dialog.DialogHelper;
import cn.com.calvera.android.kindframe.file.Logger;
import cn.com.calvera.android.kindframe.file.PermissionUtils;
import cn.com.calvera.android.kindframe.widget.KindLoadingDialog;
import cn.com.calvera.android.kindframe.widget.KindToolBar;
import cn.com.calvera.android.kindwidget.statelayout.KindStateLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity implements BaseView,
        androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * The presenter is filled only if something injects it, and initInject runs before initData to
     * allow that; onDestroy checks it for null.
     */
    @Inject
    protected P presenter;
    protected final String simpleName = getClass().getSimpleName();
    /**
     * 上下文
     */
    public Context context;
    /**
     * Both context fields point at this activity and are assigned in initActivity, so they are
     * null until onCreate reaches that step.
     */
    public Context mContext;
    /**
     * Defined by this tool bar
     */
    public KindToolBar toolBar;
    /**
     * Defined by this state layout
     */
    public KindStateLayout stateLayout;
    /**
     * 对应ButterKnife
     */
    protected Unbinder unbinder;
    /**
     * 状态栏着色管理
     */
    public com.readystatesoftware.systembartint.SystemBarTintManager statusBarManager;

    /**
     * Set to false once a request starts and back to true only when the user opens app settings
     * from the denial dialog. As a result, the onResume that follows onCreate does not ask a
     * second time, and onResume asks again only after the user returns from settings.
     */
    private boolean needRequestPermission = true;

    /**
     * Created in initActivity only after initData, so show or hide calls made earlier are ignored
     * by the null checks.
     */
    private KindLoadingDialog loadingDialog;

    @LayoutRes
    protected int getLayoutId() {
        // Subclasses may override either getLayoutId or attachLayoutRes, because the first
        // delegates to the second.
        return attachLayoutRes();
    }

    @LayoutRes
    protected int attachLayoutRes() {
        return 0;
    }

    protected void requestData() {
    }

    protected void initView() {
        // A subclass that overrides initView without calling super skips initViews.
        initViews();
    }

    protected void initViews() {
    }

    /**
     * 注入presenter，在initData之前调用
     */
    protected void initInject() {
    }

    protected abstract void initData();

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public LifecycleProvider<ActivityEvent> getBaseActivity() {
        return this;
    }

    protected boolean isStatusBarEnabled() {
        return true;
    }

    protected boolean isEventBusEnabled() {
        // Both registration in init and unregistration in onDestroy depend on this value, so it
        // must give the same answer for the activity's whole life.
        return isRegistEventBus();
    }

    protected boolean isRegistEventBus() {
        return false;
    }

    protected void handleIntentExtras(Intent intent, Bundle extras) {
        // Reached from initActivity only when the launching intent has a non-null extras bundle,
        // and before initView and initData so both can use the parsed values.
        initExtraData(intent, extras);
    }

    protected void initExtraData(Intent intent, Bundle extras) {
    }

    @Override
    public void showMessage(String msg) {
        if (stateLayout != null) {
            stateLayout.showError(msg);
        }
    }

    @Override
    public void showLoading() {
        if (stateLayout != null) {
            stateLayout.showLoading();
        }
    }

    @Override
    public void showContent() {
        if (stateLayout != null) {
            stateLayout.showContent();
        }
    }

    @Override
    public void showError() {
        if (stateLayout != null) {
            stateLayout.showError();
        }
    }

    @Override
    public void showNoNetwork() {
        if (stateLayout != null) {
            stateLayout.showNoNetwork();
        }
    }

    @Override
    public void showRequestFail(int code, String msg) {
        Logger.debug("requestFail: " + msg);
        // Dismisses the dialog, toasts the message, and also shows it in the state layout's error
        // view when one exists.
        hideLoading();
        ToastUtils.showShort(msg);
        showMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through the override below, so toolBar and stateLayout are set before ButterKnife
        // binds the views and before init runs.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The status bar is tinted before the permission request and before initActivity calls the
        // subclass hooks.
        setupStatusBar();
        requestPermissions();
        initActivity();
        // Registering here lets other screens, such as the base-address switcher, finish every
        // tracked instance at once.
        BaseApplication.getInstance().getAppCache().addActivity(this);
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        if (presenter != null) {
            presenter.onDestroy();
        }
        BaseApplication.getInstance().getAppCache().removeActivity(this);
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        // ButterKnife unbinding twice throws IllegalStateException, as the generated binding
        // shows.
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(needRequestPermission){
            requestPermissions();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The shared root is inflated without a parent and set as the window content; the subclass
        // layout is then placed inside its container.
        View rootView = getLayoutInflater().inflate(R.layout.kind_frame_layout_base_layout, null);
        super.setContentView(rootView);
        inflateContent(layoutResID, rootView);
    }

    private void inflateContent(int layoutResID, View rootView) {
        toolBar = rootView.findViewById(R.id.kind_frame_id_ktb_main);
        FrameLayout activityRoot = rootView.findViewById(R.id.kind_frame_id_container);
        // With a null parent the content root's layout parameters are dropped, so addView applies
        // the FrameLayout defaults of match_parent in both directions. Index 0 puts the content
        // beneath any siblings already in the container.
        View contentView = LayoutInflater.from(this).inflate(layoutResID, null);
        initStateLayout(contentView);
        activityRoot.addView(contentView, 0);
    }

    private void initStateLayout(View layout) {
        Logger.debug("initStateLayout");
        // The state layout is optional and found by a fixed id; when it is absent, every show*
        // method above does nothing.
        stateLayout = layout.findViewById(R.id.kind_frame_id_state_layout);
        if (stateLayout != null) {
            stateLayout.setEmptyViewResId(KindConfig.getEmptyViewResId());
            stateLayout.setLoadingViewResId(KindConfig.getLoadingViewResId());
            stateLayout.setErrorViewResId(KindConfig.getErrorViewResId());
            stateLayout.setNoNetworkViewResId(KindConfig.getNoNetworkViewResId());
            stateLayout.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.debug("error retry");
                    showLoading();
                    loadDataWithNetworkCheck();
                }
            });
        }
    }

    /**
     * Runs once at the end of initActivity and again on each retry tap; without a connection it
     * shows the no-network view instead of calling requestData.
     */
    private void loadDataWithNetworkCheck() {
        if (NetworkUtils.isConnected()) {
            requestData();
        } else {
            showNoNetwork();
        }
    }

    public void initActivity() {
        // Assigned first because initInject, the extras hooks, initData and createLoadingDialog
        // can all use it.
        context = mContext = this;
        initInject();
        //初始化要传入Activity的数据
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                handleIntentExtras(intent, bundle);
            }
        }
        initView();
        initData();//这个位置适合做一些extra，初始化一些内部view状态，toolbar title
        createLoadingDialog();
        // By this point the loading dialog exists, so requestData can show it.
        loadDataWithNetworkCheck();//根据网络情况请求数据或显示无网络状态
    }

    protected void createLoadingDialog() {
        loadingDialog = DialogHelper.createKindLoadingDialog(context);
    }

    /**
     * 隐藏加载对话框
     */
    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN, when KindConfig enables it, a touch outside the focused EditText
        // hides the keyboard. The event is still dispatched normally afterwards, so the touch also
        // reaches its target.
        if (KindConfig.isAutoHideKeyboard()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                //获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
                View v = getCurrentFocus();
                if (isOutsideEditText(v, ev)) {
                    //收起键盘
                    hideKeyboard(v.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断当前点击的位置是否在获得焦点的EditText之外
     *
     * @param v  当前得到焦点的view
     * @param ev 当前的Touch事件
     */
    private boolean isOutsideEditText(View v, MotionEvent ev) {
        if (v != null && v instanceof EditText) {//判断得到焦点的view，是不是EditText
            int[] leftTop = {0, 0};
            //获取输入框在窗口中的坐标
            v.getLocationInWindow(leftTop);
            // Example: a field at left 100, top 200, 300 wide and 50 high gives right 400 and
            // bottom 250. A touch at (150, 220) is inside, while one at (150, 260) is outside.
            // Because the comparisons are strict, a touch exactly on an edge also counts as
            // outside.
            int left = leftTop[0], top = leftTop[1],
                    bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        } else {
            //如果焦点不是EditText则忽略，因为焦点是其他view，要么会移动焦点要么会收起键盘
            return false;
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user explicitly forced it open.
            mInputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    private void setupStatusBar() {
        if (isStatusBarEnabled()) {
            applyStatusBarTint();
        }
    }

    private void restartOrInit() {
        // The state is NONE or CLOSED. When it is NONE and a splash checker matches, the app
        // relaunches; in the other NONE case and in CLOSED, init reruns its setup, including
        // another addActivity; any other state does nothing.
        switch (AppState.getInstance().getState()) {
            case AppState.STATE_NONE:
                // 未初始化时由启动检查决定是否需要重启
                if (KindConfig.getSplashChecker() != null && KindConfig.getSplashChecker().matches(this)) {
                    restartApp();
                } else {
                    init();
                }
                break;
            case AppState.STATE_CLOSED:
                init();
                break;
            default:
                break;
        }
    }

    protected void restartApp() {
        // The navigation is issued before the process is killed, and FLAG_ACTIVITY_CLEAR_TASK
        // clears the existing task.
        ARouter.getInstance().build(KindConfig.getSplashPath())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void applyStatusBarTint() {
        // The translucent status flag is set only on KitKat and later; the tint manager is created
        // on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4及以上
            setTranslucentStatus(true);
        }
        statusBarManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        statusBarManager.setStatusBarTintEnabled(true);
        statusBarManager.setNavigationBarTintEnabled(true);
        statusBarManager.setStatusBarTintResource(getStatusBarTintColor());
    }

    protected String[] getRequiredPermissions() {
        // Returning an empty array skips requesting entirely and leaves needRequestPermission
        // true, so each onResume returns immediately.
        return new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    protected int getStatusBarTintColor() {
        return R.color.kind_frame_color_main;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Only the translucent-status bit is set or cleared; all other window flags are kept.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public KindToolBar getToolBar() {
        // Each call enables the back button and replaces its listener with one that finishes this
        // activity; toolBar comes from the shared frame, so it exists after setContentView.
        return toolBar.setShowBack(true).setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** The same bar, through the screen's getToolBar. */
    public KindToolBar setupToolBar() {
        return getToolBar();
    }

    private void requestPermissions() {
        String[] permissions = getRequiredPermissions();
        if (permissions.length == 0)
            return;
        needRequestPermission = false;
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
        // RxPermissions emits a single Boolean for the whole set, true only when every permission
        // is granted.
        rxPermissions.request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                Logger.debug("{accept}granted=" + granted);
                // On refusal the user gets a toast and a dialog. Its positive button opens app
                // settings and re-arms needRequestPermission so that onResume asks again; its
                // negative button closes this activity.
                if (!granted) {
                    ToastUtils.showLong("您没有授权该权限，请在设置中打开授权");
                    new MaterialDialog.Builder(context).title(R.string.kind_frame_string_message)
                            .content("缺少必要权限，应用将不能正常使用。\n请点击\"去设置\"-\"权限\"-打开所需权限。")
                            .positiveText("去设置").onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            PermissionUtils.openAppSettings(context);
                            needRequestPermission =true;
                        }
                    }).negativeText(R.string.kind_frame_string_cancle).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).show().getWindow().setWindowAnimations(R.style.AnimBottom_right);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors from the request are only logged, and the screen carries on.
                Logger.debug("{accept}");
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                Logger.debug("{run}");
            }
        });
    }
}
