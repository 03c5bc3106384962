/*
 * Finds the list screen's four views in PoliciesListActivity's layout and stores them in the
 * activity's fields. unbind nulls those fields again. No click listeners are attached, so unbind
 * only clears the fields and the target reference, and it throws if called a second time.
 */
package cn.com.calvera.jayfai.module.policies;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class PoliciesListActivity_ViewBinding implements Unbinder {
  private PoliciesListActivity target;

  @UiThread
  public PoliciesListActivity_ViewBinding(PoliciesListActivity target) {
    // The decor view is the lookup root, so setContentView must have run before this constructor,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoliciesListActivity_ViewBinding(PoliciesListActivity target, View source) {
    this.target = target;

    target.mRclvList = Utils.findRequiredViewAsType(source, R.id.rclv_list, "field 'mRclvList'", RecyclerView.class);
    target.mLlayoutListPage = Utils.findRequiredViewAsType(source, R.id.llayout_list_page, "field 'mLlayoutListPage'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // edt_search_key feeds mEdtKey. A missing id, or a view that is not an EditText, raises
    // IllegalStateException naming this field.
    target.mEdtKey = Utils.findRequiredViewAsType(source, R.id.edt_search_key, "field 'mEdtKey'", EditText.class);
  }

  @Override
  public void unbind() {
    PoliciesListActivity target = this.target;
    // A null target means unbind already ran, so the call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRclvList = null;
    target.mLlayoutListPage = null;
    target.mRefreshLayout = null;
    target.mEdtKey = null;
  }
}
