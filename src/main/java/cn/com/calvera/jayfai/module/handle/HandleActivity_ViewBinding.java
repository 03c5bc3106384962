/*
 * Binds a HandleActivity to its layout. The constructor finds ten views under a root view and
 * stores them in the activity's fields. Three of them, the handle-method row, the common-word text
 * and the confirm button, also get a listener that forwards the tapped view to activity.onClick,
 * so that one method tells them apart by the view. The three clickable views are also kept here so
 * unbind can detach their listeners after it clears the activity's fields.
 */
package cn.com.calvera.jayfai.module.handle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

/**
 * The class is not final and unbind is marked CallSuper, so a subclass that overrides unbind must
 * call super.unbind to clear these bindings.
 */
public class HandleActivity_ViewBinding implements Unbinder {
  private HandleActivity target;

  /**
   * Held only so unbind can remove the listener; the same view also sits in an activity field.
   */
  private View selectHandleMethodView;

  private View selectCommonWordView;

  private View confirmSubmitView;

  @UiThread
  public HandleActivity_ViewBinding(HandleActivity activity) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups throw.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public HandleActivity_ViewBinding(final HandleActivity activity, View source) {
    target = activity;

    View view;
    activity.mTvHandleCurrentLink = Utils.findRequiredViewAsType(source, R.id.tv_handle_current_link, "field 'mTvHandleCurrentLink'", TextView.class);
    activity.mEdtOpinion = Utils.findRequiredViewAsType(source, R.id.edt_opinion, "field 'mEdtOpinion'", EditText.class);
    activity.mTvHandleSelectMethod = Utils.findRequiredViewAsType(source, R.id.tv_handle_select_method, "field 'mTvHandleSelectMethod'", TextView.class);
    activity.mLlayoutFlowLink = Utils.findRequiredViewAsType(source, R.id.llayout_flow_link, "field 'mLlayoutFlowLink'", RelativeLayout.class);
    activity.mRclvFlowLink = Utils.findRequiredViewAsType(source, R.id.rclv_flow_link, "field 'mRclvFlowLink'", RecyclerView.class);
    // The view is fetched as a plain View first, so one lookup serves both the listener and the
    // typed field; castView throws if the element is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlayout_select_handler_method, "method 'onClick'");
    activity.mRlayoutSelectHandleMethod = Utils.castView(view, R.id.rlayout_select_handler_method, "field 'mRlayoutSelectHandleMethod'", RelativeLayout.class);
    selectHandleMethodView = view;
    // A tap is dropped if it arrives before the reset posted by the previous debounced tap has
    // run, so a rapid burst of taps calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_commonword, "method 'onClick'");
    activity.mTvSelectCommonword = Utils.castView(view, R.id.tv_select_commonword, "field 'mTvSelectCommonword'", TextView.class);
    selectCommonWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.mLlayoutHandel = Utils.findRequiredViewAsType(source, R.id.llayout_handel, "field 'mLlayoutHandel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_submit, "method 'onClick'");
    activity.mBtnConfirmSubmit = Utils.castView(view, R.id.btn_confirm_submit, "field 'mBtnConfirmSubmit'", Button.class);
    confirmSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.mLlayoutOpinion = Utils.findRequiredViewAsType(source, R.id.llayout_opinion, "field 'mLlayoutOpinion'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and then nulled first, so a second unbind throws instead of clearing the
    // fields again.
    HandleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHandleCurrentLink = null;
    target.mEdtOpinion = null;
    target.mTvHandleSelectMethod = null;
    target.mLlayoutFlowLink = null;
    target.mRclvFlowLink = null;
    target.mRlayoutSelectHandleMethod = null;
    target.mTvSelectCommonword = null;
    target.mLlayoutHandel = null;
    target.mBtnConfirmSubmit = null;
    target.mLlayoutOpinion = null;

    // The listeners must be removed because each anonymous listener holds a reference to the
    // activity.
    selectHandleMethodView.setOnClickListener(null);
    selectHandleMethodView = null;
    selectCommonWordView.setOnClickListener(null);
    selectCommonWordView = null;
    confirmSubmitView.setOnClickListener(null);
    confirmSubmitView = null;
  }
}
