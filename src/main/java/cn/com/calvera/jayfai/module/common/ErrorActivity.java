/*
 * Shows an error screen for the text passed in the intent extra "error". Tapping the image opens
 * that text in a dialog, one button posts it to the crash reporter and closes this screen, and
 * another finishes every activity. Clicks pass through SingleClickAspect: onClick packs the
 * activity, the view and a join point into an ErrorActivityCall closure, and the aspect decides
 * whether onClickAroundBody, which holds the branch logic, runs. The screen requests no data and
 * has no action.
 */
package cn.com.calvera.jayfai.module.common;

import android.view.View;
import android.widget.ImageView;

import cn.com.calvera.android.kindframe.aspect.SingleClickAspect;
import cn.com.calvera.android.kindframe.java.di.module.JavaModule;
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;
import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.base.JayfAiBaseActivity;
import cn.com.calvera.jayfai.injection.AppComponentImpl;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 错误页：点击图片查看错误详情（extra "error"），发送错误报告或退出程序。
 * 按钮点击经SingleClickAspect过滤（织入后的代码，ErrorActivityCall为其闭包）。
 */
public class ErrorActivity extends JayfAiBaseActivity<JavaPresenter> implements ViewContract.RestfulView {

    public ImageView mImgvErrorDetail;

    /**
     * Describes the execution of onClick; it is built once when the class loads and shared by each
     * join point that onClick creates.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        Factory factory = new Factory("ErrorActivity.java", ErrorActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "cn.com.calvera.jayfai.module.common.ErrorActivity",
                        "android.view.View", "view", "", "void"), 0);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_error;
    }

    @Override
    protected void initInject() {
        // Builds a component around a JavaModule of this activity and fills it through the
        // ErrorActivity overload of AppComponent.
        AppComponentImpl.newBuilder().javaModule(new JavaModule(this)).build().inject(this);
    }

    @Override
    protected void initData() {
        setupToolBar().setTitle("出错了");
    }

    @Override
    protected void requestData() {
    }

    @Override
    protected String getAction() {
        // The empty action goes with the empty requestData: this screen sends no request.
        return "";
    }

    public void onClick(View view) {
        // A fresh join point for each click carries this activity and the clicked view to the
        // aspect.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        try {
            // The closure holds the same activity, view and join point in an array; if the aspect
            // proceeds, onClickAroundBody receives them.
            SingleClickAspect.getInstance().aroundClick(
                    new ErrorActivityCall(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // aroundClick may throw any Throwable, including one raised in the click body, and it
            // is rethrown unchecked here.
            throw new RuntimeException(throwable);
        }
    }

    /**
     * Static, with the activity passed in, so the closure can call it; a view id that matches none
     * of the three branches does nothing.
     */
    static final void onClickAroundBody(ErrorActivity activity, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.imgv_error_detail) {
            String detail = activity.getIntent().getStringExtra("error");
            // A missing extra shows an empty dialog instead of passing null as the content.
            new MaterialDialog.Builder(activity).title("错误详情").content(detail == null ? "" : detail)
                    .positiveText(R.string.kind_frame_string_confirm).show();
        } else if (id == R.id.btn_send_report) {
            // the report goes to Bugly, which the application sets up for crashes
            CrashReport.postCatchedException(new Throwable(activity.getIntent().getStringExtra("error")));
            ToastUtils.showShort("错误报告已提交");
            // Only this screen closes after reporting; earlier activities stay.
            activity.finish();
        } else if (id == R.id.btn_exit) {
            // Finishes every activity the utility tracks, not just this one.
            ActivityUtils.finishAllActivities();
        }
    }
}
