/*
 * ButterKnife binding for the common detail activity. Construction finds the title text, detail
 * list, action row and handle layout by id under a root view and writes them into the activity's
 * fields. unbind nulls those fields, and it may run only once.
 */
package cn.com.calvera.jayfai.module.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

public class CommonDetailActivity_ViewBinding implements Unbinder {
  private CommonDetailActivity target;

  @UiThread
  public CommonDetailActivity_ViewBinding(CommonDetailActivity target) {
    // With no root given, the search covers the whole window through its decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonDetailActivity_ViewBinding(CommonDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.mTvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'mTvDetailTitle'", TextView.class);
    target.mRclvDetail = Utils.findRequiredViewAsType(source, R.id.rclv_detail, "field 'mRclvDetail'", RecyclerView.class);
    target.mLayoutAction = Utils.findRequiredViewAsType(source, R.id.llayout_action, "field 'mLayoutAction'", LinearLayout.class);
    target.mRLayoutHandle = Utils.findRequiredViewAsType(source, R.id.rlayout_handle, "field 'mRLayoutHandle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails fast instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDetailTitle = null;
    target.mRclvDetail = null;
    target.mLayoutAction = null;
    target.mRLayoutHandle = null;
  }
}
