/*
 * Connects PoliciesApplyActivity's view fields and click handling to its inflated layout, and
 * later detaches them. The constructor finds eleven views by id and writes them into the
 * activity's fields. It then attaches a debouncing listener to eight clickable views, and each
 * listener forwards to the activity's single onClick method. Those clickable views are also kept
 * in this object's own fields. unbind reverses both steps and may run only once, after
 * construction; the activity's view fields are null afterwards.
 */
package cn.com.calvera.jayfai.module.policies;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

public final class PoliciesApplyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which is how a second unbind is detected.
   */
  private PoliciesApplyActivity target;

  /**
   * The clickable views are held here only so unbind can later remove their listeners; the
   * activity has no fields for them.
   */
  private View viewBtnMatch;

  private View viewQygm;

  private View viewQyzz;

  private View viewZzsj;

  private View viewHylb;

  private View viewSsgxlyqk;

  private View viewHqzc;

  private View viewQylx;

  @UiThread
  public PoliciesApplyActivity_ViewBinding(PoliciesApplyActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoliciesApplyActivity_ViewBinding(final PoliciesApplyActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view while its listener is attached and its reference is
    // saved.
    View view;
    // Each required lookup throws IllegalStateException when the id is absent or the view is not
    // of the stated type. The quoted description names the field in that message, so a layout
    // mismatch fails here instead of leaving a null field.
    target.mTvQygm = Utils.findRequiredViewAsType(source, R.id.tv_qygm, "field 'mTvQygm'", TextView.class);
    target.mTvhqzc = Utils.findRequiredViewAsType(source, R.id.tv_hqzc, "field 'mTvhqzc'", TextView.class);
    target.mTvQylx = Utils.findRequiredViewAsType(source, R.id.tv_qylx, "field 'mTvQylx'", TextView.class);
    target.mTvQyzz = Utils.findRequiredViewAsType(source, R.id.tv_qyzz, "field 'mTvQyzz'", TextView.class);
    target.mEdtZgrs = Utils.findRequiredViewAsType(source, R.id.edt_zgrs, "field 'mEdtZgrs'", EditText.class);
    target.mEdtYffyzb = Utils.findRequiredViewAsType(source, R.id.edt_yffyzb, "field 'mEdtYffyzb'", EditText.class);
    target.mEdtCdmj = Utils.findRequiredViewAsType(source, R.id.edt_cdmj, "field 'mEdtCdmj'", EditText.class);
    target.mTvZcsj = Utils.findRequiredViewAsType(source, R.id.tv_zzsj, "field 'mTvZcsj'", TextView.class);
    target.mTvHylb = Utils.findRequiredViewAsType(source, R.id.tv_hylb, "field 'mTvHylb'", TextView.class);
    target.mTvSsgxlyqk = Utils.findRequiredViewAsType(source, R.id.tv_ssgxlyqk, "field 'mTvSsgxlyqk'", TextView.class);
    target.mTvQymc = Utils.findRequiredViewAsType(source, R.id.tv_qymc, "field 'mTvQymc'", TextView.class);
    // All eight listeners call the same onClick with the clicked view, so the activity must tell
    // them apart by id. For the llayout_ ids, the view passed is the container itself, not the tv_
    // view inside it. DebouncingOnClickListener drops a click that arrives before clicks are
    // re-enabled on the main thread, so two taps delivered in that window run onClick only once.
    view = Utils.findRequiredView(source, R.id.btn_match, "method 'onClick'");
    viewBtnMatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_qygm, "method 'onClick'");
    viewQygm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_qyzz, "method 'onClick'");
    viewQyzz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_zzsj, "method 'onClick'");
    viewZzsj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_hylb, "method 'onClick'");
    viewHylb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_ssgxlyqk, "method 'onClick'");
    viewSsgxlyqk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_hqzc, "method 'onClick'");
    viewHqzc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_qylx, "method 'onClick'");
    viewQylx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target and clears it before anything else, so a repeated call reaches the exception
    // instead of clearing fields a second time.
    PoliciesApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, and activity code that reads
    // them after unbind gets null.
    target.mTvQygm = null;
    target.mTvhqzc = null;
    target.mTvQylx = null;
    target.mTvQyzz = null;
    target.mEdtZgrs = null;
    target.mEdtYffyzb = null;
    target.mEdtCdmj = null;
    target.mTvZcsj = null;
    target.mTvHylb = null;
    target.mTvSsgxlyqk = null;
    target.mTvQymc = null;

    // Removing each listener detaches the anonymous listener, which captures target, from its
    // view; the holder field is then cleared.
    viewBtnMatch.setOnClickListener(null);
    viewBtnMatch = null;
    viewQygm.setOnClickListener(null);
    viewQygm = null;
    viewQyzz.setOnClickListener(null);
    viewQyzz = null;
    viewZzsj.setOnClickListener(null);
    viewZzsj = null;
    viewHylb.setOnClickListener(null);
    viewHylb = null;
    viewSsgxlyqk.setOnClickListener(null);
    viewSsgxlyqk = null;
    viewHqzc.setOnClickListener(null);
    viewHqzc = null;
    viewQylx.setOnClickListener(null);
    viewQylx = null;
  }
}
