/*
 * Adds the region tab layout on top of the list-page binding: the parent constructor first binds
 * the shared list views in the same source view, then the tabs are looked up. On unbind, the tab
 * field is cleared and then the parent clears its own fields.
 */
package cn.com.calvera.jayfai.module.benefitenterprise;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.module.common.CommonListPageFragment_ViewBinding;

import q.rorbin.verticaltablayout.VerticalTabLayout;

/**
 * Binds the region tabs on top of the list-page views the parent binding finds.
 */
public class BenefitenterpriseListFragment_ViewBinding extends CommonListPageFragment_ViewBinding {
  private BenefitenterpriseListFragment target;

  @UiThread
  public BenefitenterpriseListFragment_ViewBinding(BenefitenterpriseListFragment target, View source) {
    // Java requires super to run first, so the parent binding's fields are set before the tab
    // layout is found.
    super(target, source);

    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", VerticalTabLayout.class);
  }

  @Override
  public void unbind() {
    BenefitenterpriseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;

    // Runs last, after this class's own check, so a repeated unbind throws here before reaching
    // the parent.
    super.unbind();
  }
}
