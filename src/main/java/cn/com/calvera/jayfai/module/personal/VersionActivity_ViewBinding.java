/*
 * Binds VersionActivity to its screen. The constructor stores the tvCurVersion and
 * tv_already_newest TextViews and the imgv_new ImageView in the activity, and routes debounced
 * clicks from two row layouts and imgv_qrcode to the activity's single onClick; unbind undoes
 * both.
 */
package cn.com.calvera.jayfai.module.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

public final class VersionActivity_ViewBinding implements Unbinder {
    private VersionActivity target;

    /**
     * The three clicked views are kept only so unbind can detach their listeners, each of which
     * captures the activity.
     */
    private View viewLlayoutCheckVersion;
    private View viewLlayoutVersionLog;
    private View viewImgvQrcode;

    @UiThread
    public VersionActivity_ViewBinding(VersionActivity target) {
        // The decor view is the search root, so the content view must be in place before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VersionActivity_ViewBinding(final VersionActivity target, View source) {
        this.target = target;

        View view;
        target.mTvCurVersion = Utils.findRequiredViewAsType(source, R.id.tvCurVersion, "field 'mTvCurVersion'", TextView.class);
        target.mTvAlreadyNewest = Utils.findRequiredViewAsType(source, R.id.tv_already_newest, "field 'mTvAlreadyNewest'", TextView.class);
        // imgv_new is bound as a field only, while imgv_qrcode below is bound for clicks only, so
        // the activity gets no field for imgv_qrcode.
        target.mImgvNew = Utils.findRequiredViewAsType(source, R.id.imgv_new, "field 'mImgvNew'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llayoutCheckVersion, "method 'onClick'");
        viewLlayoutCheckVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llayoutVersionLog, "method 'onClick'");
        viewLlayoutVersionLog = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // All three listeners call the same onClick with the clicked view, which is how the
        // handler tells the two layouts from the image.
        view = Utils.findRequiredView(source, R.id.imgv_qrcode, "method 'onClick'");
        viewImgvQrcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        VersionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCurVersion = null;
        target.mTvAlreadyNewest = null;
        target.mImgvNew = null;

        viewLlayoutCheckVersion.setOnClickListener(null);
        viewLlayoutCheckVersion = null;
        viewLlayoutVersionLog.setOnClickListener(null);
        viewLlayoutVersionLog = null;
        viewImgvQrcode.setOnClickListener(null);
        viewImgvQrcode = null;

    }
}
