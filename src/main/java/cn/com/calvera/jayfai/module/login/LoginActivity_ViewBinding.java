/*
 * Connects LoginActivity's view fields to views in its layout and later releases them. The
 * constructor looks up seven views by id and writes them straight into the activity's fields.
 * unbind clears those fields and works only once: a second call finds target already null and
 * throws.
 */
package cn.com.calvera.jayfai.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.calvera.jayfai.R;

import com.google.android.material.textfield.TextInputEditText;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the search root, so this must run after the activity's content
    // view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // string names the field in that error.
    target.mEdtAccount = Utils.findRequiredViewAsType(source, R.id.edtAccount, "field 'mEdtAccount'", TextInputEditText.class);
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edtPwd, "field 'mEdtPwd'", TextInputEditText.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'mBtnLogin'", Button.class);
    target.mTvCpy = Utils.findRequiredViewAsType(source, R.id.tvCpy, "field 'mTvCpy'", TextView.class);
    target.mImgvVerifyCode = Utils.findRequiredViewAsType(source, R.id.imgv_verify_code, "field 'mImgvVerifyCode'", ImageView.class);
    target.mEdtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_verify_cdoe, "field 'mEdtVerifyCode'", TextInputEditText.class);
    target.mLlayoutVerifyCode = Utils.findRequiredViewAsType(source, R.id.llayout_verify_code, "field 'mLlayoutVerifyCode'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes any later unbind call fail the check above.
    this.target = null;

    target.mEdtAccount = null;
    target.mEdtPwd = null;
    target.mBtnLogin = null;
    target.mTvCpy = null;
    target.mImgvVerifyCode = null;
    target.mEdtVerifyCode = null;
    target.mLlayoutVerifyCode = null;
  }
}
