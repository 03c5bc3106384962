/*
 * ButterKnife binding for the common list page fragment. It finds the list, its container, the
 * refresh layout, the search key input and the search card under the given root, then stores them
 * in the fragment. unbind releases them once.
 */
package cn.com.calvera.jayfai.module.common;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommonListPageFragment_ViewBinding implements Unbinder {
  private CommonListPageFragment target;

  /**
   * Only a root-view constructor exists, since a fragment has no window to search. The caller
   * passes the inflated layout.
   */
  @UiThread
  public CommonListPageFragment_ViewBinding(CommonListPageFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here, and the message names the field.
    target.mRclvList = Utils.findRequiredViewAsType(source, R.id.rclv_list, "field 'mRclvList'", RecyclerView.class);
    target.mLlayoutListPage = Utils.findRequiredViewAsType(source, R.id.llayout_list_page, "field 'mLlayoutListPage'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEdtKey = Utils.findRequiredViewAsType(source, R.id.edt_search_key, "field 'mEdtKey'", EditText.class);
    target.mCdvSearch = Utils.findRequiredViewAsType(source, R.id.cdv_search, "field 'mCdvSearch'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonListPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of clearing twice.
    this.target = null;

    target.mRclvList = null;
    target.mLlayoutListPage = null;
    target.mRefreshLayout = null;
    target.mEdtKey = null;
    target.mCdvSearch = null;
  }
}
