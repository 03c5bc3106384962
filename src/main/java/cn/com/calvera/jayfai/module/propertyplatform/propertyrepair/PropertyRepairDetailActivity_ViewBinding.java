/*
 * Binds the repair-detail activity's enclosure list, enclosure container, completion panel and
 * confirm button. These come on top of the bindings its parent binding class makes for the common
 * detail screen. The constructor lets the parent bind first, then looks up its own views. unbind
 * clears its own fields and listener before handing off to the parent's unbind.
 */
package cn.com.calvera.jayfai.module.propertyplatform.propertyrepair;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.module.common.CommonDetailActivity_ViewBinding;

public final class PropertyRepairDetailActivity_ViewBinding extends CommonDetailActivity_ViewBinding {
  private PropertyRepairDetailActivity target;

  private View btnConfirmView;

  @UiThread
  public PropertyRepairDetailActivity_ViewBinding(PropertyRepairDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyRepairDetailActivity_ViewBinding(final PropertyRepairDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRclvEnclosure = Utils.findRequiredViewAsType(source, R.id.rclv_enclosure, "field 'mRclvEnclosure'", RecyclerView.class);
    target.mEnclosureLlayout = Utils.findRequiredViewAsType(source, R.id.enclosure_llayout, "field 'mEnclosureLlayout'", LinearLayout.class);
    target.mLlayoutRepairComplete = Utils.findRequiredViewAsType(source, R.id.llayout_repair_complete, "field 'mLlayoutRepairComplete'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PropertyRepairDetailActivity target = this.target;
    // A second call throws here, before super.unbind runs, so the parent's state stays as the
    // first call left it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRclvEnclosure = null;
    target.mEnclosureLlayout = null;
    target.mLlayoutRepairComplete = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    // Runs last, after this class's fields are cleared, so the parent's bindings stay in place
    // until this subclass is done.
    super.unbind();
  }
}
