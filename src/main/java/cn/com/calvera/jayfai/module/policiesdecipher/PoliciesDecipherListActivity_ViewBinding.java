/*
 * Attaches four views from an inflated layout to fields of a PoliciesDecipherListActivity and
 * detaches them again. The two-argument constructor looks each view up by id under a root view and
 * casts it to the field's type. unbind sets the same fields back to null so the activity no longer
 * references them.
 */
package cn.com.calvera.jayfai.module.policiesdecipher;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class PoliciesDecipherListActivity_ViewBinding implements Unbinder {
  private PoliciesDecipherListActivity target;

  @UiThread
  public PoliciesDecipherListActivity_ViewBinding(PoliciesDecipherListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoliciesDecipherListActivity_ViewBinding(PoliciesDecipherListActivity target,
      View source) {
    this.target = target;

    target.mRclvList = Utils.findRequiredViewAsType(source, R.id.rclv_list, "field 'mRclvList'", RecyclerView.class);
    target.mLlayoutListPage = Utils.findRequiredViewAsType(source, R.id.llayout_list_page, "field 'mLlayoutListPage'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEdtKey = Utils.findRequiredViewAsType(source, R.id.edt_search_key, "field 'mEdtKey'", EditText.class);
  }

  @Override
  public void unbind() {
    PoliciesDecipherListActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRclvList = null;
    target.mLlayoutListPage = null;
    target.mRefreshLayout = null;
    target.mEdtKey = null;
  }
}
