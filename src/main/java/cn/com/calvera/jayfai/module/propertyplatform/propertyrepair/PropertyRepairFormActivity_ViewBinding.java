/*
 * Binds the repair-form activity's six field views and attaches its onClick handler to two
 * clickable views, then clears both on unbind. Field views are looked up by id under the root and
 * cast to the field's type. The two clickable views are kept only in this binding, because the
 * activity receives them solely as the argument passed to onClick.
 */
package cn.com.calvera.jayfai.module.propertyplatform.propertyrepair;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

public final class PropertyRepairFormActivity_ViewBinding implements Unbinder {
  private PropertyRepairFormActivity target;

  private View llayoutBxquyuView;

  private View btnSubmitView;

  @UiThread
  public PropertyRepairFormActivity_ViewBinding(PropertyRepairFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyRepairFormActivity_ViewBinding(final PropertyRepairFormActivity target,
      View source) {
    this.target = target;

    // One local is reused for both clickable views, and each is saved to its own field before the
    // next lookup overwrites it.
    View view;
    target.mTvBxqy = Utils.findRequiredViewAsType(source, R.id.tv_bxqy, "field 'mTvBxqy'", TextView.class);
    target.mEdtLxfs = Utils.findRequiredViewAsType(source, R.id.edt_lxfs, "field 'mEdtLxfs'", EditText.class);
    target.mTvBxquyu = Utils.findRequiredViewAsType(source, R.id.tv_bxquyu, "field 'mTvBxquyu'", TextView.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.mLlayoutEnclosure = Utils.findRequiredViewAsType(source, R.id.llayout_enclosure, "field 'mLlayoutEnclosure'", LinearLayout.class);
    target.mRclvLeaveEnclosure = Utils.findRequiredViewAsType(source, R.id.rclv_leave_enclosure, "field 'mRclvLeaveEnclosure'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llayout_bxquyu, "method 'onClick'");
    llayoutBxquyuView = view;
    // Both click listeners call the same onClick, so the activity has to tell llayout_bxquyu and
    // btn_submit apart from the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PropertyRepairFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBxqy = null;
    target.mEdtLxfs = null;
    target.mTvBxquyu = null;
    target.mEdtContent = null;
    target.mLlayoutEnclosure = null;
    target.mRclvLeaveEnclosure = null;

    // Listeners are removed before the fields are nulled. The views may outlive this binding, and
    // a leftover listener would still call the activity after unbind.
    llayoutBxquyuView.setOnClickListener(null);
    llayoutBxquyuView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
