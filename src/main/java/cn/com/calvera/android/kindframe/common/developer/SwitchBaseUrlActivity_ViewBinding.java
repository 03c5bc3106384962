/*
 * Binds the annotated view fields of SwitchBaseUrlActivity and its submit click handler, and later
 * undoes that binding. The one-argument constructor uses the activity window's decor view, so it
 * must run after setContentView has placed the layout. Each lookup is required and fails if the id
 * is missing or the view has the wrong type. unbind clears the fields and the listener, and it may
 * run only once because nulling target marks the bindings as gone.
 */
package cn.com.calvera.android.kindframe.common.developer;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.calvera.android.kindframe.R;

import com.google.android.material.textfield.TextInputEditText;

public class SwitchBaseUrlActivity_ViewBinding implements Unbinder {
    private SwitchBaseUrlActivity target;

    private View clickView;

    @UiThread
    public SwitchBaseUrlActivity_ViewBinding(SwitchBaseUrlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SwitchBaseUrlActivity_ViewBinding(final SwitchBaseUrlActivity target, View source) {
        this.target = target;

        target.mEdtBaseUrl = Utils.findRequiredViewAsType(source,R.id.edtBaseUrl, "field 'mEdtBaseUrl'", TextInputEditText.class);
        target.mTvCurrentBaseUrl = Utils.findRequiredViewAsType(source, R.id.tvCurrentBaseUrl, "field 'mTvCurrentBaseUrl'", TextView.class);
        // A single lookup serves both the mBtnSubmit field and the click hook, and castView then
        // checks that it is a Button.
        View view =  Utils.findRequiredView(source,R.id.btnSubmit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'mBtnSubmit'", Button.class);
        clickView = view;
        // DebouncingOnClickListener forwards each accepted tap to the activity's onClick and
        // filters out rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SwitchBaseUrlActivity target = this.target;
        // A second unbind call finds target already null and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mEdtBaseUrl = null;
            target.mTvCurrentBaseUrl = null;
            target.mBtnSubmit = null;

            // clickView is kept only so that this listener can be detached here, which drops the
            // anonymous listener's reference to the activity.
            clickView.setOnClickListener(null);
            clickView = null;
        }
    }
}
