/*
 * Binds QiyeAuthenticationActivity to its form. The constructor finds five EditText fields, the
 * mRclvEnclosure RecyclerView and the btn_match button under a root view, stores the views in the
 * activity and sends debounced btn_match clicks to its onClick; unbind reverses this in the same
 * shape.
 */
package cn.com.calvera.jayfai.module.personal;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

public final class QiyeAuthenticationActivity_ViewBinding implements Unbinder {
    private QiyeAuthenticationActivity target;

    /**
     * Retained so unbind can remove the listener, which otherwise keeps the activity reachable
     * from the button.
     */
    private View viewBtnMatch;

    @UiThread
    public QiyeAuthenticationActivity_ViewBinding(QiyeAuthenticationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QiyeAuthenticationActivity_ViewBinding(final QiyeAuthenticationActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the stated class, and the
        // quoted text names the field in that error.
        target.mEdtQnyeze = Utils.findRequiredViewAsType(source, R.id.edt_qnyyze, "field 'mEdtQnyeze'", EditText.class);
        target.mEdtBnzjyyze = Utils.findRequiredViewAsType(source, R.id.edt_bnzjyyze, "field 'mEdtBnzjyyze'", EditText.class);
        target.mEdtSsszd = Utils.findRequiredViewAsType(source, R.id.edt_ssszd, "field 'mEdtSsszd'", EditText.class);
        target.mEdtLxr = Utils.findRequiredViewAsType(source, R.id.edt_lxr, "field 'mEdtLxr'", EditText.class);
        target.mEdtLxfs = Utils.findRequiredViewAsType(source, R.id.edt_lxfs, "field 'mEdtLxfs'", EditText.class);
        target.mRclvEnclosure = Utils.findRequiredViewAsType(source, R.id.rclv_enclosure, "field 'mRclvEnclosure'", RecyclerView.class);
        // The button is fetched as a plain View because only its click matters; onClick receives
        // it as v and can tell it apart by that view.
        view = Utils.findRequiredView(source, R.id.btn_match, "method 'onClick'");
        viewBtnMatch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        QiyeAuthenticationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtQnyeze = null;
        target.mEdtBnzjyyze = null;
        target.mEdtSsszd = null;
        target.mEdtLxr = null;
        target.mEdtLxfs = null;
        target.mRclvEnclosure = null;

        viewBtnMatch.setOnClickListener(null);
        viewBtnMatch = null;

    }
}
