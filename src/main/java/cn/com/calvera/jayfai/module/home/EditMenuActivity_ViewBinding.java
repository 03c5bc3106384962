/*
 * Binds the activity's menu RecyclerView to its field and clears it on unbind; the one-argument
 * constructor searches the whole window, the two-argument one any given view.
 */
package cn.com.calvera.jayfai.module.home;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

public final class EditMenuActivity_ViewBinding implements Unbinder {
  private EditMenuActivity target;

  @UiThread
  public EditMenuActivity_ViewBinding(EditMenuActivity target) {
    // The decor view is the window root, so any id in the activity's content is found; the content
    // must already be set, or the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMenuActivity_ViewBinding(EditMenuActivity target, View source) {
    this.target = target;

    target.mRclvAllMenu = Utils.findRequiredViewAsType(source, R.id.rclv_all_menu, "field 'mRclvAllMenu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRclvAllMenu = null;
  }
}
