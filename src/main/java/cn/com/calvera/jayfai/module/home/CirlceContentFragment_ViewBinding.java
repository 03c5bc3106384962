/*
 * Binds one RecyclerView from the fragment's view tree into its field on construction and nulls
 * that field on unbind, so the fragment drops the reference once unbind is called.
 */
package cn.com.calvera.jayfai.module.home;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

public final class CirlceContentFragment_ViewBinding implements Unbinder {
  private CirlceContentFragment target;

  @UiThread
  public CirlceContentFragment_ViewBinding(CirlceContentFragment target, View source) {
    this.target = target;

    target.mRclvProject = Utils.findRequiredViewAsType(source, R.id.rclv_project, "field 'mRclvProject'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CirlceContentFragment target = this.target;
    // The target reference acts as a once-only flag, so a repeated unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRclvProject = null;
  }
}
