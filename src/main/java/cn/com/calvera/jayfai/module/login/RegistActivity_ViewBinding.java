/*
 * Binds RegistActivity's form fields to views in its layout and routes clicks on seven views to
 * the activity's single onClick method. The constructor fills the activity's fields by id. For
 * each clickable view it keeps its own reference and attaches a debouncing listener that forwards
 * the clicked view, so onClick must tell the views apart by id. unbind can run only once: it nulls
 * every activity field, then detaches those listeners and drops its references, so the views stop
 * reaching the activity through them.
 */
package cn.com.calvera.jayfai.module.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.calvera.android.kindframe.widget.KindSwitchButton;
import cn.com.calvera.jayfai.R;

import com.google.android.material.textfield.TextInputEditText;

public final class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  /**
   * Views that get a click listener are kept here only so unbind can remove that listener. Two of
   * them, llayout_hylb and btn_regist, are not stored on the activity at all.
   */
  private View verifyCodeView;

  private View bgqyView;

  private View lyView;

  private View floorUnitView;

  private View selectRzlcView;

  private View hylbView;

  private View registView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // The decor view is the search root, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view: the view is found once as a plain View, cast into the
    // activity field, and remembered in the matching field of this class.
    View view;
    target.mEdtQymc = Utils.findRequiredViewAsType(source, R.id.edt_qymc, "field 'mEdtQymc'", TextInputEditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", TextInputEditText.class);
    target.mTvHylb = Utils.findRequiredViewAsType(source, R.id.tv_hylb, "field 'mTvHylb'", TextView.class);
    target.mEdtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'mEdtAccount'", TextInputEditText.class);
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mEdtPwd'", TextInputEditText.class);
    target.mEdtRePwd = Utils.findRequiredViewAsType(source, R.id.edt_repwd, "field 'mEdtRePwd'", TextInputEditText.class);
    target.mEdtGsszd = Utils.findRequiredViewAsType(source, R.id.edt_gsszd, "field 'mEdtGsszd'", TextInputEditText.class);
    target.mEdtFddbr = Utils.findRequiredViewAsType(source, R.id.edt_fddbr, "field 'mEdtFddbr'", TextInputEditText.class);
    target.mEdtZczj = Utils.findRequiredViewAsType(source, R.id.edt_zczj, "field 'mEdtZczj'", TextInputEditText.class);
    target.mEdtYyze = Utils.findRequiredViewAsType(source, R.id.edt_yyze, "field 'mEdtYyze'", TextInputEditText.class);
    target.mEdtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_verify_cdoe, "field 'mEdtVerifyCode'", TextInputEditText.class);
    // The description names the method because the view is needed for the click binding; the cast
    // on the next line reports the field instead if the class is wrong.
    view = Utils.findRequiredView(source, R.id.imgv_verify_code, "method 'onClick'");
    target.mImgvVerifyCode = Utils.castView(view, R.id.imgv_verify_code, "field 'mImgvVerifyCode'", ImageView.class);
    verifyCodeView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes it. DebouncingOnClickListener ignores clicks that arrive before it re-enables
    // itself after a handled one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards here, passing itself so the activity can branch on its id.
        target.onClick(v);
      }
    });
    target.mSwAgreement = Utils.findRequiredViewAsType(source, R.id.sw_agreement, "field 'mSwAgreement'", KindSwitchButton.class);
    target.mLlayoutGsszd = Utils.findRequiredViewAsType(source, R.id.llayout_gsszd, "field 'mLlayoutGsszd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bgqy, "method 'onClick'");
    target.mTvBgqy = Utils.castView(view, R.id.tv_bgqy, "field 'mTvBgqy'", TextView.class);
    bgqyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ly, "method 'onClick'");
    target.mTvLy = Utils.castView(view, R.id.tv_ly, "field 'mTvLy'", TextView.class);
    lyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEdtRzlc = Utils.findRequiredViewAsType(source, R.id.edt_rzlc, "field 'mEdtRzlc'", TextInputEditText.class);
    target.mEdtRzfjh = Utils.findRequiredViewAsType(source, R.id.edt_rzfjh, "field 'mEdtRzfjh'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_floorunit, "method 'onClick'");
    target.mTvFloorUnit = Utils.castView(view, R.id.tv_floorunit, "field 'mTvFloorUnit'", TextView.class);
    floorUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlayoutInputFloorUnit = Utils.findRequiredViewAsType(source, R.id.llayout_input_floorunit, "field 'mLlayoutInputFloorUnit'", LinearLayout.class);
    target.mLlayoutSelectFloorUnit = Utils.findRequiredViewAsType(source, R.id.llayout_select_foolrunit, "field 'mLlayoutSelectFloorUnit'", LinearLayout.class);
    target.mLlayoutSelectFloor = Utils.findRequiredViewAsType(source, R.id.llayout_select_floor, "field 'mLlayoutSelectFloor'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_rzlc, "method 'onClick'");
    target.mTvSelectRzlc = Utils.castView(view, R.id.tv_select_rzlc, "field 'mTvSelectRzlc'", TextView.class);
    selectRzlcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This row and the register button are bound for clicks only. The activity holds no field for
    // them, so they are reachable only through hylbView and registView.
    view = Utils.findRequiredView(source, R.id.llayout_hylb, "method 'onClick'");
    hylbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist, "method 'onClick'");
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    if (target == null) {
      // A second unbind ends here, because the first one nulled target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the view fields lets the view tree be released even if the activity object outlives
    // it.
    target.mEdtQymc = null;
    target.mEdtCode = null;
    target.mTvHylb = null;
    target.mEdtAccount = null;
    target.mEdtPwd = null;
    target.mEdtRePwd = null;
    target.mEdtGsszd = null;
    target.mEdtFddbr = null;
    target.mEdtZczj = null;
    target.mEdtYyze = null;
    target.mEdtVerifyCode = null;
    target.mImgvVerifyCode = null;
    target.mSwAgreement = null;
    target.mLlayoutGsszd = null;
    target.mTvBgqy = null;
    target.mTvLy = null;
    target.mEdtRzlc = null;
    target.mEdtRzfjh = null;
    target.mTvFloorUnit = null;
    target.mLlayoutInputFloorUnit = null;
    target.mLlayoutSelectFloorUnit = null;
    target.mLlayoutSelectFloor = null;
    target.mTvSelectRzlc = null;

    // Each anonymous listener holds the activity through target, so removing the listeners breaks
    // the last link from these views back to the activity.
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    bgqyView.setOnClickListener(null);
    bgqyView = null;
    lyView.setOnClickListener(null);
    lyView = null;
    floorUnitView.setOnClickListener(null);
    floorUnitView = null;
    selectRzlcView.setOnClickListener(null);
    selectRzlcView = null;
    hylbView.setOnClickListener(null);
    hylbView = null;
    registView.setOnClickListener(null);
    registView = null;
  }
}
