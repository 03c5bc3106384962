/*
 * Fills HttpCheckActivity's seven view fields from the given root, which defaults to the window's
 * decor view, and connects the show-HTTP row and the restart button to the activity's onClick.
 * unbind nulls every field and removes both click listeners, so one binding serves one bind and
 * one unbind.
 */
package cn.com.calvera.android.kindframe.common.developer;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.calvera.android.kindframe.R;
import cn.com.calvera.android.kindframe.widget.KindSwitchButton;

public class HttpCheckActivity_ViewBinding implements Unbinder {
  private HttpCheckActivity target;

  /**
   * Kept so that unbind can remove the listener set on this row; restartAppView is held for the
   * same reason.
   */
  private View showHttpView;

  private View restartAppView;

  @UiThread
  public HttpCheckActivity_ViewBinding(HttpCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HttpCheckActivity_ViewBinding(final HttpCheckActivity target, View source) {
    this.target = target;

    target.mSwOpenChuck = Utils.findRequiredViewAsType(source, R.id.sw_open_chuck, "field 'mSwOpenChuck'", KindSwitchButton.class);
    target.mLlayoutOpenChuck = Utils.findRequiredViewAsType(source, R.id.llayout_open_chuck, "field 'mLlayoutOpenChuck'", LinearLayout.class);
    target.mSwOpenNotification = Utils.findRequiredViewAsType(source, R.id.sw_open_notification, "field 'mSwOpenNotification'", KindSwitchButton.class);
    target.mLlayoutOpenNotification = Utils.findRequiredViewAsType(source, R.id.llayout_open_notification, "field 'mLlayoutOpenNotification'", LinearLayout.class);
    View view;
    // findRequiredView followed by castView keeps the untyped view, which is then used to register
    // the listener below.
    view = Utils.findRequiredView(source, R.id.llayout_show_http, "field 'mLlayoutShowHttp' and method 'onClick'");
    target.mLlayoutShowHttp = Utils.castView(view, R.id.llayout_show_http, "field 'mLlayoutShowHttp'", LinearLayout.class);
    showHttpView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onClick, and onClick
    // then applies its own interval filter on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlayoutOpenChuckShow = Utils.findRequiredViewAsType(source, R.id.llayout_open_chuck_show, "field 'mLlayoutOpenChuckShow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_restart_app, "field 'mBtnRestartApp' and method 'onClick'");
    target.mBtnRestartApp = Utils.castView(view, R.id.btn_restart_app, "field 'mBtnRestartApp'", Button.class);
    restartAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HttpCheckActivity target = this.target;
    // target also serves as the bound flag, so a second unbind throws here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwOpenChuck = null;
    target.mLlayoutOpenChuck = null;
    target.mSwOpenNotification = null;
    target.mLlayoutOpenNotification = null;
    target.mLlayoutShowHttp = null;
    target.mLlayoutOpenChuckShow = null;
    target.mBtnRestartApp = null;

    // Clearing the listeners removes their references to the activity, in addition to the cleared
    // fields.
    showHttpView.setOnClickListener(null);
    showHttpView = null;
    restartAppView.setOnClickListener(null);
    restartAppView = null;
  }
}
