/*
 * ButterKnife binding for the menu-select list activity. It writes its one recycler view into the
 * activity and nulls it on unbind.
 */
package cn.com.calvera.jayfai.module.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

public class CommonListMenuSelectActivity_ViewBinding implements Unbinder {
  private CommonListMenuSelectActivity target;

  @UiThread
  public CommonListMenuSelectActivity_ViewBinding(CommonListMenuSelectActivity target) {
    // Searches from the decor view, so setContentView must come before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonListMenuSelectActivity_ViewBinding(CommonListMenuSelectActivity target, View source) {
    this.target = target;

    target.mRclvData = Utils.findRequiredViewAsType(source, R.id.rclv_data, "field 'mRclvData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonListMenuSelectActivity target = this.target;
    // unbind works only once, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRclvData = null;
  }
}
