/*
 * Looks up the two views of BenefitEnterpriseActivity by id, stores them in its fields, and clears
 * those fields on unbind. The one-argument constructor searches the whole window, while the
 * two-argument constructor searches whatever view it is given. Unbinding is allowed once.
 */
package cn.com.calvera.jayfai.module.benefitenterprise;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.calvera.android.kindframe.widget.NoScrollSmoothViewPager;
import cn.com.calvera.jayfai.R;

import q.rorbin.verticaltablayout.VerticalTabLayout;

/**
 * Binds the vertical region tabs and the pager of the four policy lists.
 */
public class BenefitEnterpriseActivity_ViewBinding implements Unbinder {
  private BenefitEnterpriseActivity target;

  @UiThread
  public BenefitEnterpriseActivity_ViewBinding(BenefitEnterpriseActivity target) {
    // The decor view is the root of the window, so ids from the activity's content layout are
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BenefitEnterpriseActivity_ViewBinding(BenefitEnterpriseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name is put into that error message.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", VerticalTabLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", NoScrollSmoothViewPager.class);
  }

  @Override
  public void unbind() {
    BenefitEnterpriseActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later unbind reaches the check
    // above.
    this.target = null;

    target.mTablayout = null;
    target.mVpContent = null;
  }
}
