package cn.com.calvera.jayfai.module.handle;

import android.view.View;

import androidx.annotation.w0;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.c_2;
import butterknife.c.g_2;

import cn.com.calvera.jayfai.R;

public final class SelectCommonWordActivity_ViewBinding implements Unbinder {
  private SelectCommonWordActivity target;

  private View addCommonWordView;

  @w0
  public SelectCommonWordActivity_ViewBinding(SelectCommonWordActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @w0
  public SelectCommonWordActivity_ViewBinding(final SelectCommonWordActivity activity,
      View source) {
    target = activity;

    View view;
    activity.mRclvCommonword = g_2.b(source, R.id.rclv_commonword, "field 'mRclvCommonword'", RecyclerView.class);
    view = g_2.a(source, R.id.imgv_commonword_add, "method 'onClick'");
    addCommonWordView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        // onClick takes no argument, so the clicked view is dropped; this is the only bound click.
        activity.onClick();
      }
    });
  }

  @Override
  public void a() {
    SelectCommonWordActivity target = this.target;
    // Unbinding twice throws, because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRclvCommonword = null;

    // The listener captures the activity, so it is detached to release it.
    addCommonWordView.setOnClickListener(null);
    addCommonWordView = null;
  }
}
