package cn.com.calvera.jayfai.module.feedback;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.w0;

import butterknife.Unbinder;
import butterknife.c.c_2;
import butterknife.c.g_2;

import cn.com.calvera.jayfai.R;

public final class FeedbackFormActivity_ViewBinding implements Unbinder {
  private FeedbackFormActivity target;

  private View submitButton;

  @w0
  public FeedbackFormActivity_ViewBinding(FeedbackFormActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @w0
  public FeedbackFormActivity_ViewBinding(final FeedbackFormActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtContent = g_2.b(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    view = g_2.a(source, R.id.btn_submit, "method 'onClick'");
    submitButton = view;
    // The listener captures the activity; keeping the view in submitButton lets unbinding detach
    // it.
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void a() {
    FeedbackFormActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtContent = null;

    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
