/*
 * Connects ErrorLogActivity's log list field to the RecyclerView with id rclv_errorlog, looked up
 * in the given root or the window's decor view. unbind nulls that field again.
 */
package cn.com.calvera.android.kindframe.common.developer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.calvera.android.kindframe.R;

public class ErrorLogActivity_ViewBinding implements Unbinder {
  private ErrorLogActivity target;

  @UiThread
  public ErrorLogActivity_ViewBinding(ErrorLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorLogActivity_ViewBinding(ErrorLogActivity target, View source) {
    this.target = target;

    target.mRclvErrorlog = Utils.findRequiredViewAsType(source, R.id.rclv_errorlog, "field 'mRclvErrorlog'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorLogActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRclvErrorlog = null;
  }
}
