/*
 * ButterKnife binding for the error screen. It sends clicks on the detail image, exit button and
 * report button to the activity's single onClick, which must tell them apart by view id. It keeps
 * the detail image in a field, and unbind detaches all three listeners.
 */
package cn.com.calvera.jayfai.module.common;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

public final class ErrorActivity_ViewBinding implements Unbinder {
    private ErrorActivity target;
    private View imgvErrorDetailView;
    private View btnExitView;
    private View btnSendReportView;

    @UiThread
    public ErrorActivity_ViewBinding(ErrorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ErrorActivity_ViewBinding(final ErrorActivity target, View source) {
        this.target = target;

        View view;
        // Fetched as a plain view so the listener can attach before the cast to ImageView. The
        // message names the method because a click handler needs this view.
        view = Utils.findRequiredView(source, R.id.imgv_error_detail, "method 'onClick'");
        target.mImgvErrorDetail = Utils.castView(view, R.id.imgv_error_detail, "field 'mImgvErrorDetail'", ImageView.class);
        // Views are kept here so unbind can remove their listeners later.
        imgvErrorDetailView = view;
        // The debouncing listener drops a click that comes before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The button is only wired for clicks; the activity gets no field for it.
        view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
        btnExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send_report, "method 'onClick'");
        btnSendReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ErrorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgvErrorDetail = null;

        // Removing listeners keeps the views from still calling a cleared activity.
        imgvErrorDetailView.setOnClickListener(null);
        imgvErrorDetailView = null;
        btnExitView.setOnClickListener(null);
        btnExitView = null;
        btnSendReportView.setOnClickListener(null);
        btnSendReportView = null;
    }
}
