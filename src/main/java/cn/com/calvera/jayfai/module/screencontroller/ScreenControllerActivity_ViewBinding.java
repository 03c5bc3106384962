/*
 * Butter Knife view binding for ScreenControllerActivity: the constructor finds the content pager
 * and the tab layout in the source view and stores them on the activity, and unbind clears both.
 * It wires no listeners, so unbind has only fields to null.
 */
package cn.com.calvera.jayfai.module.screencontroller;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.calvera.android.kindframe.widget.NoScrollSmoothViewPager;
import cn.com.calvera.jayfai.R;

import com.flyco.tablayout.CommonTabLayout;

public final class ScreenControllerActivity_ViewBinding implements Unbinder {
  private ScreenControllerActivity target;

  @UiThread
  public ScreenControllerActivity_ViewBinding(ScreenControllerActivity target) {
    // Decor view as root; the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenControllerActivity_ViewBinding(ScreenControllerActivity target, View source) {
    this.target = target;

    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", NoScrollSmoothViewPager.class);
    target.mCtlMenu = Utils.findRequiredViewAsType(source, R.id.ctl_menu, "field 'mCtlMenu'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    ScreenControllerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpContent = null;
    target.mCtlMenu = null;
  }
}
