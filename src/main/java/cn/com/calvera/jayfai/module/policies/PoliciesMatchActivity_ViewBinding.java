/*
 * Binds PoliciesMatchActivity's eight view fields from its layout and routes clicks from eight
 * views to the activity's onClick method. Each clickable view is saved in a field here so unbind
 * can later remove its listener. unbind clears the target, the activity's view fields and those
 * saved views, and it fails when called twice. The activity's content view must exist before
 * construction, because every lookup is required.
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

public final class PoliciesMatchActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; nulled by unbind, and that null is what marks the bindings as already cleared.
   */
  private PoliciesMatchActivity target;

  /**
   * These views are stored only so unbind can reach them; the activity keeps no reference to them.
   */
  private View viewBtnMatch;

  private View viewQygm;

  private View viewQyzz;

  private View viewZzsj;

  private View viewHylb;

  private View viewSsgxlyqk;

  private View viewNnsqk;

  private View viewQylx;

  @UiThread
  public PoliciesMatchActivity_ViewBinding(PoliciesMatchActivity target) {
    // Looks up views under the window's decor view, so this constructor must run after the layout
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoliciesMatchActivity_ViewBinding(final PoliciesMatchActivity target, View source) {
    this.target = target;

    // Single local holder reused for each clickable view in turn.
    View view;
    // A missing id or a view of another type makes the lookup throw IllegalStateException, with
    // the quoted field name in the message.
    target.mTvQygm = Utils.findRequiredViewAsType(source, R.id.tv_qygm, "field 'mTvQygm'", TextView.class);
    target.mTvQylx = Utils.findRequiredViewAsType(source, R.id.tv_qylx, "field 'mTvQylx'", TextView.class);
    target.mTvQyzz = Utils.findRequiredViewAsType(source, R.id.tv_qyzz, "field 'mTvQyzz'", TextView.class);
    target.mEdtZgrs = Utils.findRequiredViewAsType(source, R.id.edt_zgrs, "field 'mEdtZgrs'", EditText.class);
    target.mTvZcsj = Utils.findRequiredViewAsType(source, R.id.tv_zzsj, "field 'mTvZcsj'", TextView.class);
    target.mTvHylb = Utils.findRequiredViewAsType(source, R.id.tv_hylb, "field 'mTvHylb'", TextView.class);
    target.mTvSsgxlyqk = Utils.findRequiredViewAsType(source, R.id.tv_ssgxlyqk, "field 'mTvSsgxlyqk'", TextView.class);
    target.mTvNnsqk = Utils.findRequiredViewAsType(source, R.id.tv_nnsqk, "field 'mTvNnsqk'", TextView.class);
    // All eight listeners share the activity's onClick, which therefore has to branch on the
    // clicked view's id. For llayout_qygm, for example, that is the container's id, not tv_qygm.
    // The debouncing listener ignores a click that arrives before clicks are re-enabled on the
    // main thread.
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
    // llayout_nnsqk is bound in place of the hqzc container of the apply screen, alongside its own
    // tv_nnsqk field.
    view = Utils.findRequiredView(source, R.id.llayout_nnsqk, "method 'onClick'");
    viewNnsqk = view;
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
    // Clears target first, so a second call throws instead of repeating the teardown.
    PoliciesMatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's eight view fields read as null after this point.
    target.mTvQygm = null;
    target.mTvQylx = null;
    target.mTvQyzz = null;
    target.mEdtZgrs = null;
    target.mTvZcsj = null;
    target.mTvHylb = null;
    target.mTvSsgxlyqk = null;
    target.mTvNnsqk = null;

    // Clearing each listener releases the anonymous listener, which holds target, before the saved
    // view reference is dropped.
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
    viewNnsqk.setOnClickListener(null);
    viewNnsqk = null;
    viewQylx.setOnClickListener(null);
    viewQylx = null;
  }
}
