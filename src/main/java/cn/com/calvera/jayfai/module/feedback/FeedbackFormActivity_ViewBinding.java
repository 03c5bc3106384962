/*
 * Connects a FeedbackFormActivity to its layout. The constructor puts the content EditText into
 * the activity's field and routes taps on the submit button to the activity's onClick. unbind
 * clears the field and removes the listener, so neither the view nor the listener keeps the
 * activity reachable.
 */
package cn.com.calvera.jayfai.module.feedback;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

public final class FeedbackFormActivity_ViewBinding implements Unbinder {
  private FeedbackFormActivity target;

  private View submitButton;

  /**
   * The lookup searches the window's decor view, so it must run after the activity has set its
   * content; a missing id makes findRequiredView throw.
   */
  @UiThread
  public FeedbackFormActivity_ViewBinding(FeedbackFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackFormActivity_ViewBinding(final FeedbackFormActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtContent = null;

    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
