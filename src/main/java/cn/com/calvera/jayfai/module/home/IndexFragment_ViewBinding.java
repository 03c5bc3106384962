/*
 * Binds four views of the index fragment, the menu list, marquee, banner and header layout, on
 * construction and clears the same four fields on unbind, which throws if called twice.
 */
package cn.com.calvera.jayfai.module.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.widget.KindMarqueeView;

import com.youth.banner.Banner;

public final class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  @UiThread
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    // The field is named mRecyclerView but is found under rclv_menu; the id, not the field name,
    // decides which view is bound.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rclv_menu, "field 'mRecyclerView'", RecyclerView.class);
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", KindMarqueeView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mRlayoutIndexHeader = Utils.findRequiredViewAsType(source, R.id.rlayout_index_header, "field 'mRlayoutIndexHeader'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind hit the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mMarqueeView = null;
    target.banner = null;
    target.mRlayoutIndexHeader = null;
  }
}
