/*
 * Binds the activity's pager and tab layout fields from its view tree and nulls both on unbind.
 * Both methods touch the same two fields, so adding a view means editing each of them.
 */
package cn.com.calvera.jayfai.module.home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.calvera.android.kindframe.widget.NoScrollSmoothViewPager;
import cn.com.calvera.jayfai.R;

import com.flyco.tablayout.CommonTabLayout;

public final class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // The cast targets NoScrollSmoothViewPager, so the layout element with this id must be that
    // class or a subclass, or binding throws.
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", NoScrollSmoothViewPager.class);
    target.mCtlMenu = Utils.findRequiredViewAsType(source, R.id.ctl_menu, "field 'mCtlMenu'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Clearing target here makes any later unbind throw at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpContent = null;
    target.mCtlMenu = null;
  }
}
