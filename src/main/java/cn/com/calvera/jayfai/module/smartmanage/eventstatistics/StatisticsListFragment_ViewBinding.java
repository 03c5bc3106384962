/*
 * Fills the statistics fragment's list view and three counter views from the given root view, and
 * unbind clears them again. A missing id leaves its field null instead of throwing, so the
 * fragment must check each view before using it.
 */
package cn.com.calvera.jayfai.module.smartmanage.eventstatistics;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

/**
 * Binds the statistics tab's list and its three counters. All four fields are optional.
 */
public class StatisticsListFragment_ViewBinding implements Unbinder {
  private StatisticsListFragment target;

  @UiThread
  public StatisticsListFragment_ViewBinding(StatisticsListFragment target, View source) {
    this.target = target;

    target.mRclvEvent = Utils.findOptionalViewAsType(source, R.id.rclv_event, "field 'mRclvEvent'", RecyclerView.class);
    target.mTvhaddo = Utils.findOptionalViewAsType(source, R.id.tv_had_do, "field 'mTvhaddo'", TextView.class);
    target.mTvtodo = Utils.findOptionalViewAsType(source, R.id.tv_todo, "field 'mTvtodo'", TextView.class);
    target.mTvdopercent = Utils.findOptionalViewAsType(source, R.id.tv_do_percent, "field 'mTvdopercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsListFragment target = this.target;
    // Calling unbind a second time throws, because the first call clears target, and the
    // fragment's view fields are set to null so they no longer reference the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRclvEvent = null;
    target.mTvhaddo = null;
    target.mTvtodo = null;
    target.mTvdopercent = null;
  }
}
