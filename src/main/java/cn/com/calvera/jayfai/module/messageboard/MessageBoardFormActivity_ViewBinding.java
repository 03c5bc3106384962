/*
 * Connects MessageBoardFormActivity to its layout. The constructor looks up the content EditText
 * and the submit button under a root view, stores the EditText in the activity and routes button
 * clicks to the activity's onClick; unbind later undoes both.
 */
package cn.com.calvera.jayfai.module.messageboard;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

public final class MessageBoardFormActivity_ViewBinding implements Unbinder {
    private MessageBoardFormActivity target;

    /**
     * Kept only so unbind can detach the click listener, which holds the activity through its
     * captured target.
     */
    private View viewBtnSubmit;

    @UiThread
    public MessageBoardFormActivity_ViewBinding(MessageBoardFormActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the activity when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageBoardFormActivity_ViewBinding(final MessageBoardFormActivity target, View source) {
        this.target = target;

        View view;
        target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MessageBoardFormActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtContent = null;

        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;

    }
}
