/*
 * Binds a HandleSelectSendObjectActivity to its layout. Two text views, a recycler view and a
 * count text view go into activity fields. The org row, the dept row and the confirm button each
 * get a debounced listener that calls activity.onClick with the tapped view. unbind clears the
 * fields and the listeners, and it may be called only once.
 */
package cn.com.calvera.jayfai.module.handle;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

public final class HandleSelectSendObjectActivity_ViewBinding implements Unbinder {
  private HandleSelectSendObjectActivity target;

  /**
   * These three views have listeners but no activity field, so this reference is the only way
   * unbind can reach them.
   */
  private View selectOrgView;

  private View selectDeptView;

  private View confirmSelectView;

  @UiThread
  public HandleSelectSendObjectActivity_ViewBinding(HandleSelectSendObjectActivity activity) {
    // The lookup is rooted at the window's decor view, which holds these views only after the
    // activity's content has been set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public HandleSelectSendObjectActivity_ViewBinding(final HandleSelectSendObjectActivity activity,
      View source) {
    target = activity;

    View view;
    activity.mTvHandleSelectOrg = Utils.findRequiredViewAsType(source, R.id.tv_handle_select_org, "field 'mTvHandleSelectOrg'", TextView.class);
    activity.mTvHandleSelectDept = Utils.findRequiredViewAsType(source, R.id.tv_handle_select_dep, "field 'mTvHandleSelectDept'", TextView.class);
    activity.mRclvForselect = Utils.findRequiredViewAsType(source, R.id.rclv_forselect, "field 'mRclvForselect'", RecyclerView.class);
    activity.mTvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'mTvSelectCount'", TextView.class);
    // findRequiredView throws, naming "method 'onClick'", if this id is absent, so the layout must
    // contain all three clickable ids.
    view = Utils.findRequiredView(source, R.id.rlayout_select_org, "method 'onClick'");
    selectOrgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_select_dept, "method 'onClick'");
    selectDeptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_select, "method 'onClick'");
    confirmSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HandleSelectSendObjectActivity target = this.target;
    // A second call throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHandleSelectOrg = null;
    target.mTvHandleSelectDept = null;
    target.mRclvForselect = null;
    target.mTvSelectCount = null;

    // Detaching is needed because each anonymous listener captures the activity.
    selectOrgView.setOnClickListener(null);
    selectOrgView = null;
    selectDeptView.setOnClickListener(null);
    selectDeptView = null;
    confirmSelectView.setOnClickListener(null);
    confirmSelectView = null;
  }
}
