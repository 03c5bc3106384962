/*
 * Base fragment that wraps a subclass layout in a shared frame holding a toolbar and an optional
 * state layout, and loads data lazily. onCreateView inflates the frame, adds the subclass content
 * and binds ButterKnife. It then runs initInject, initParams, initViews and initEvents and creates
 * the loading dialog. setUserVisibleHint and onActivityCreated both call lazyLoad, which fetches
 * only once both have happened and only on first load, unless isLazyLoad is overridden. fetchData
 * checks connectivity before requestData, and the show* methods switch the state layout; onError
 * from BaseView is left to subclasses.
 */
package cn.com.calvera.android.kindframe.core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import cn.com.calvera.android.kindframe.R;
import cn.com.calvera.android.kindframe.config.KindConfig;
import cn.com.calvera.android.kindframe.dialog.DialogHelper;
import cn.com.calvera.android.kindframe.file.Logger;
import cn.com.calvera.android.kindframe.widget.KindLoadingDialog;
import cn.com.calvera.android.kindframe.widget.KindToolBar;
import cn.com.calvera.android.kindwidget.statelayout.KindStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;

import javax.inject.Inject;

public abstract class BaseFragment<P extends BasePresenter> extends com.trello.rxlifecycle2.components.support.RxFragment implements BaseView {
    /**
     * tag
     */
    protected final String tag = getClass().getSimpleName();
    /**
     * 上下文
     */
    public Context context;
    /**
     * Both context and mContext are set to the host activity in initFragment, and both stay null
     * before onCreateView.
     */
    public Context mContext;
    /**
     * 根布局
     */
    public View rootView;
    /**
     * 标题栏
     */
    public KindToolBar toolBar;
    /**
     * 状态布局
     */
    public KindStateLayout stateLayout;
    /**
     * presenter对象
     */
    @Inject
    protected P presenter;

    /**
     * firstLoad, activityCreated and userVisible together gate lazyLoad; dataLoaded records that a
     * fetch was attempted, not that it succeeded.
     */
    private boolean firstLoad = true;
    private boolean dataLoaded = false;
    private boolean activityCreated;
    protected boolean userVisible;

    private KindLoadingDialog loadingDialog;

    @LayoutRes
    protected int getLayoutId() {
        return attachLayoutRes();
    }

    @LayoutRes
    protected int attachLayoutRes() {
        return 0;
    }

    /**
     * 注入presenter，在initViews之前调用
     */
    protected void initInject() {
    }

    /**
     * init all params here
     */
    protected void initParams() {
    }

    protected void initViews() {
    }

    protected void initEvents() {
    }

    /**
     * Called only when the network is connected; the default just runs initData.
     */
    protected void requestData() {
        initData();
    }

    protected void initData() {
    }

    private void initFragment() {
        // The hooks run in this fixed order after the layouts are in place and bound, so initViews
        // can already use bound views and the toolbar.
        context = mContext = getActivity();
        initInject();
        initParams();
        initViews();
        initEvents();
        createLoadingDialog();

    }

    private void fetchData() {
        // When offline, requestData is skipped and the no-network view is shown instead.
        if (NetworkUtils.isConnected()) {
            requestData();
        } else {
            showNoNetwork();
        }
    }

    private void initStateLayout(View view) {
        // The state layout is looked up inside the subclass content; if it is absent, stateLayout
        // stays null and every show* call does nothing.
        stateLayout = (KindStateLayout) view.findViewById(R.id.kind_frame_id_state_layout);
        if (stateLayout != null) {
            stateLayout.setEmptyViewResId(KindConfig.getEmptyViewResId());
            stateLayout.setLoadingViewResId(KindConfig.getLoadingViewResId());
            stateLayout.setErrorViewResId(KindConfig.getErrorViewResId());
            stateLayout.setNoNetworkViewResId(KindConfig.getNoNetworkViewResId());

            stateLayout.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Logger.log("error retry");
                    // Retry shows the loading view, then re-checks the network through fetchData.
                    showLoading();

                    //request data
                    fetchData();


                }

            });
        }
    }

    public KindToolBar getToolBar() {
        return toolBar;
    }

    public KindToolBar createBackToolBar() {
        // Needs toolBar, which is only set once onCreateView has run; a back click finishes the
        // host activity.
        return toolBar.setShowBack(true).setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.kind_frame_layout_base_layout, container, false);
        addContentView(getLayoutId(), rootView);
        // init common params
        initFragment();


        return rootView;
    }

    private void addContentView(int layoutId, View rootView) {
        FrameLayout container = (FrameLayout) rootView.findViewById(R.id.kind_frame_id_container);
        toolBar = (KindToolBar) rootView.findViewById(R.id.kind_frame_id_ktb_main);

        // Inflated with no parent, so the content root's layout_width and layout_height are
        // ignored and addView gives it FrameLayout's default match_parent params.
        View content = LayoutInflater.from(getActivity()).inflate(layoutId, null);
        initStateLayout(content);
        // Index 0 puts the content beneath any children the frame's container already holds.
        container.addView(content, 0);

        ButterKnife.bind(this, container);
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
    public void showRequestFail(int errorCode, String errorMsg) {
        // Hides the loading dialog and toasts errorMsg without changing the state layout.
        Logger.log("requestFail: " + errorMsg);
        hideLoadingDialog();
        ToastUtils.showShort(errorMsg);

    }

    @Override
    public void showMessage(String msg) {
        if (stateLayout != null) {
            stateLayout.showError(msg);
        }

    }

    @Override
    public com.trello.rxlifecycle2.LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent> getBaseActivity() {
        // Casts the host activity, which must implement LifecycleProvider<ActivityEvent> or a
        // ClassCastException follows.
        return (com.trello.rxlifecycle2.LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent>) context;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // userVisible follows getUserVisibleHint(), and lazyLoad is attempted only when it is true.
        if (getUserVisibleHint()) {
            userVisible = true;
            lazyLoad();
        } else {
            userVisible = false;
        }
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    // 懒加载时只在视图已创建、对用户可见且首次时请求数据
    protected void lazyLoad() {
        // Returns early only while isLazyLoad() is true and any of activityCreated, userVisible or
        // firstLoad is false. For example, a true hint before onActivityCreated returns early;
        // onActivityCreated then fetches and clears firstLoad, and later hints return early. With
        // isLazyLoad() false, every call fetches.
        if ((!(activityCreated && userVisible && firstLoad)) && isLazyLoad()) {
            return;
        }
        fetchData();
        firstLoad = false;
        dataLoaded = true;
    }

    protected boolean isLazyLoad() {
        return true;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        lazyLoad();
    }

    protected void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    protected void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void createLoadingDialog() {
        // Needs context, so it runs at the end of initFragment; before that, showLoadingDialog and
        // hideLoadingDialog do nothing.
        loadingDialog = DialogHelper.createKindLoadingDialog(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
