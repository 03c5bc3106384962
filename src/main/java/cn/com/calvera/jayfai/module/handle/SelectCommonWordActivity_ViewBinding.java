/*
 * Binds a SelectCommonWordActivity to its layout. The constructor puts the common-word recycler
 * view into the activity's field and sends taps on the add image to the activity's no-argument
 * onClick. unbind undoes both and throws if it is called a second time.
 */
package cn.com.calvera.jayfai.module.handle;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

public final class SelectCommonWordActivity_ViewBinding implements Unbinder {
  private SelectCommonWordActivity target;

  private View addCommonWordView;

  @UiThread
  public SelectCommonWordActivity_ViewBinding(SelectCommonWordActivity activity) {
    // Uses the window's decor view as the root, so the activity must have set its content before
    // this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SelectCommonWordActivity_ViewBinding(final SelectCommonWordActivity activity,
      View source) {
    target = activity;

    View view;
    activity.mRclvCommonword = Utils.findRequiredViewAsType(source, R.id.rclv_commonword, "field 'mRclvCommonword'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgv_commonword_add, "method 'onClick'");
    addCommonWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because this onClick takes no arguments.
        activity.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectCommonWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRclvCommonword = null;

    addCommonWordView.setOnClickListener(null);
    addCommonWordView = null;
  }
}
