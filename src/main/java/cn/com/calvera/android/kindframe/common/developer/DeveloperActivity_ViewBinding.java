/*
 * Connects DeveloperActivity's list field to its view and clears it again. The constructor looks
 * up the RecyclerView by id in the given root, which defaults to the window's decor view, and
 * unbind nulls the field.
 */
package cn.com.calvera.android.kindframe.common.developer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.calvera.android.kindframe.R;

public class DeveloperActivity_ViewBinding implements Unbinder {
  private DeveloperActivity target;

  @UiThread
  public DeveloperActivity_ViewBinding(DeveloperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeveloperActivity_ViewBinding(DeveloperActivity target, View source) {
    this.target = target;

    target.mRclvDevMenu = Utils.findRequiredViewAsType(source, R.id.rclv_dev_menu, "field 'mRclvDevMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeveloperActivity target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRclvDevMenu = null;
  }
}
