/*
 * Binds the message fragment's two RecyclerViews from its view tree and nulls them on unbind; a
 * second unbind throws because target is already cleared.
 */
package cn.com.calvera.jayfai.module.home;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

public final class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // mRecyclerView comes from rclv_function and mRclvProblem from rclv_problem; swapping the ids
    // would swap which list each field drives.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rclv_function, "field 'mRecyclerView'", RecyclerView.class);
    target.mRclvProblem = Utils.findRequiredViewAsType(source, R.id.rclv_problem, "field 'mRclvProblem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRclvProblem = null;
  }
}
