/*
 * Connects the personal fragment to its layout: it stores text, image and layout views in the
 * fragment's fields and routes clicks from ten views to the fragment's single onClick(View). Each
 * clickable view is also kept in a private field of this class so unbind can remove its listener
 * later. Unbind first clears the fragment's fields, then detaches every listener and drops the
 * kept views. The constructor must run first, and unbind works only once per instance, because the
 * cleared target is what marks it as done.
 */
package cn.com.calvera.jayfai.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

public final class PersonalFragment_ViewBinding implements Unbinder {
  private PersonalFragment target;

  /**
   * Views with click listeners are kept here rather than read back from the fragment, since share
   * and feedback have no fragment field at all and unbind still has to reach them.
   */
  private View viewEnterpriseArea;

  private View viewModifyPwd;

  private View viewExit;

  private View viewApplyRecord;

  private View viewCollection;

  private View viewBrowserRecord;

  private View viewExitTourist;

  private View viewDynamic;

  private View viewShare;

  private View viewFeedback;

  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found into it, then cast, stored and given a
    // listener before it is reassigned.
    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
    target.mRlayoutHeadImg = Utils.findRequiredViewAsType(source, R.id.rlayout_head_img, "field 'mRlayoutHeadImg'", RelativeLayout.class);
    // Click targets are found untyped first with a description naming the method, so a missing id
    // is reported against the onClick binding; the typed cast follows as a separate step.
    view = Utils.findRequiredView(source, R.id.llayout_enterprise_area, "method 'onClick'");
    // The cast is to RelativeLayout, so the layout element with this id must be a RelativeLayout
    // or subclass, or binding throws.
    target.mRlayoutEnterpriseArea = Utils.castView(view, R.id.llayout_enterprise_area, "field 'mRlayoutEnterpriseArea'", RelativeLayout.class);
    viewEnterpriseArea = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so several taps in quick succession produce a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same onClick; the view passed in is the only thing that tells
        // the fragment which view was tapped.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_modifypwd, "method 'onClick'");
    target.mRlayoutModifyPwd = Utils.castView(view, R.id.llayout_modifypwd, "field 'mRlayoutModifyPwd'", RelativeLayout.class);
    viewModifyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_exit, "method 'onClick'");
    target.mRlayoutExit = Utils.castView(view, R.id.llayout_exit, "field 'mRlayoutExit'", RelativeLayout.class);
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Not clickable, so it is bound by type only and gets no kept view or listener.
    target.mImgvLevel = Utils.findRequiredViewAsType(source, R.id.imgv_level, "field 'mImgvLevel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_apply_record, "method 'onClick'");
    target.mRlayoutApplyRecord = Utils.castView(view, R.id.rlayout_apply_record, "field 'mRlayoutApplyRecord'", RelativeLayout.class);
    viewApplyRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_collection, "method 'onClick'");
    target.mRlayoutCollection = Utils.castView(view, R.id.rlayout_collection, "field 'mRlayoutCollection'", RelativeLayout.class);
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_browser_record, "method 'onClick'");
    target.mRlayoutBrowserRecord = Utils.castView(view, R.id.rlayout_browser_record, "field 'mRlayoutBrowserRecord'", RelativeLayout.class);
    viewBrowserRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_exit_tourist, "method 'onClick'");
    target.mRlayoutExitTourist = Utils.castView(view, R.id.rlayout_exit_tourist, "field 'mRlayoutExitTourist'", RelativeLayout.class);
    viewExitTourist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_dynamic, "method 'onClick'");
    target.mRlayoutDynamic = Utils.castView(view, R.id.rlayout_dynamic, "field 'mRlayoutDynamic'", RelativeLayout.class);
    viewDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Share and feedback get a listener but no fragment field, so only this class holds a
    // reference to them.
    view = Utils.findRequiredView(source, R.id.llayout_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_feedback, "method 'onClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvTypeName = null;
    target.mRlayoutHeadImg = null;
    target.mRlayoutEnterpriseArea = null;
    target.mRlayoutModifyPwd = null;
    target.mRlayoutExit = null;
    target.mImgvLevel = null;
    target.mRlayoutApplyRecord = null;
    target.mRlayoutCollection = null;
    target.mRlayoutBrowserRecord = null;
    target.mRlayoutExitTourist = null;
    target.mRlayoutDynamic = null;

    // Removing each listener releases the anonymous class that captured target, so the views no
    // longer keep the fragment reachable.
    viewEnterpriseArea.setOnClickListener(null);
    viewEnterpriseArea = null;
    viewModifyPwd.setOnClickListener(null);
    viewModifyPwd = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewApplyRecord.setOnClickListener(null);
    viewApplyRecord = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewBrowserRecord.setOnClickListener(null);
    viewBrowserRecord = null;
    viewExitTourist.setOnClickListener(null);
    viewExitTourist = null;
    viewDynamic.setOnClickListener(null);
    viewDynamic = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
  }
}
