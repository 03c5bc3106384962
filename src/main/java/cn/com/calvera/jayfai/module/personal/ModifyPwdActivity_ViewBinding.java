/*
 * Wires the password form of ModifyPwdActivity. The constructor finds the three TextInputEditText
 * fields and the submit button under a root view, writes the fields into the activity and routes
 * debounced submit clicks to its click method; unbind clears the fields and removes the listener.
 */
package cn.com.calvera.jayfai.module.personal;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

import com.google.android.material.textfield.TextInputEditText;

public final class ModifyPwdActivity_ViewBinding implements Unbinder {
    private ModifyPwdActivity target;

    private View viewBtnSubmit;

    @UiThread
    public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
        this.target = target;

        View view;
        target.mEdtOldPwd = Utils.findRequiredViewAsType(source, R.id.edtOldPwd, "field 'mEdtOldPwd'", TextInputEditText.class);
        target.mEdtNewPwd = Utils.findRequiredViewAsType(source, R.id.edtNewPwd, "field 'mEdtNewPwd'", TextInputEditText.class);
        target.mEdtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.edtConfirmPwd, "field 'mEdtConfirmPwd'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'click'");
        viewBtnSubmit = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous debounced click
        // has been released on the main thread, so a quick double tap calls click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtOldPwd = null;
        target.mEdtNewPwd = null;
        target.mEdtConfirmPwd = null;

        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;

    }
}
