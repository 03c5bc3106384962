/*
 * Wires three views in WelcomeActivity's layout to the activity's onClick and later unwires them.
 * Unlike the other bindings here, no view is stored on the activity. This class keeps the only
 * references so unbind can remove the listeners, and a second unbind call throws because target is
 * already null.
 */
package cn.com.calvera.jayfai.module.login;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

public final class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View registView;

  private View loginView;

  private View visitorVisitView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Searches from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_regist, "method 'onClick'");
    registView = view;
    // Each listener forwards the clicked view, so onClick tells the regist, login and
    // visitor-visit taps apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visitor_visit, "method 'onClick'");
    visitorVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Only target is cleared, since no activity fields were set; the listener removals below drop
    // the views' hold on the activity.
    target = null;

    registView.setOnClickListener(null);
    registView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    visitorVisitView.setOnClickListener(null);
    visitorVisitView = null;
  }
}
