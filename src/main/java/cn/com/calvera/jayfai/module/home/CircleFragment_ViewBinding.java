/*
 * Looks up three views in a fragment's view tree by id and stores them in the fragment's fields,
 * then nulls those fields on unbind. The held target reference marks whether binding is still
 * live.
 */
package cn.com.calvera.jayfai.module.home;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.widget.NestScrollerViewPager;

import com.flyco.tablayout.CommonTabLayout;

public final class CircleFragment_ViewBinding implements Unbinder {
  private CircleFragment target;

  @UiThread
  public CircleFragment_ViewBinding(CircleFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view is not of the requested class, so the
    // layout must contain all three.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rclv_menu, "field 'mRecyclerView'", RecyclerView.class);
    target.mCtlMenu = Utils.findRequiredViewAsType(source, R.id.ctl_menu, "field 'mCtlMenu'", CommonTabLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", NestScrollerViewPager.class);
  }

  @Override
  public void unbind() {
    CircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCtlMenu = null;
    target.mVpContent = null;
  }
}
