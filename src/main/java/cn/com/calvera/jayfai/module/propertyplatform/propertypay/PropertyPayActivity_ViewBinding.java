/*
 * Wires the tv_pay view of a PropertyPayActivity to the activity's onClick handler and removes
 * that wiring on unbind. The view is kept in a field because the activity holds no reference to
 * it, so unbind can still reach it to clear its listener.
 */
package cn.com.calvera.jayfai.module.propertyplatform.propertypay;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

public final class PropertyPayActivity_ViewBinding implements Unbinder {
  private PropertyPayActivity target;

  private View tvPayView;

  @UiThread
  public PropertyPayActivity_ViewBinding(PropertyPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyPayActivity_ViewBinding(final PropertyPayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    tvPayView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // burst of taps on pay reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PropertyPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
