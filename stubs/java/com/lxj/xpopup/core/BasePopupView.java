// Stand-in for XPopup 2.x: base of all popups. The popup is a FrameLayout that holds the
// subclass's layout and is shown as the content of a real android.app.Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();

    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    // Layout id of the popup's content; 0 means the subclass builds its views in code.
    protected int getImplLayoutId() {
        return 0;
    }

    // Highest the popup may be in px; 0 means no limit.
    protected int getMaxHeight() {
        return 0;
    }

    // Called once, after the content is inflated and before the first show.
    protected void onCreate() {
    }

    // Called each time the popup has been shown.
    protected void onShow() {
    }

    // Called each time the popup has been closed, however it was closed.
    protected void onDismiss() {
    }

    // How the dialog window is placed; subclasses change gravity and size.
    protected void applyWindow(Window window) {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    // Theme of the dialog; 0 takes the context's dialog theme.
    protected int getDialogTheme() {
        return 0;
    }

    public BasePopupView show() {
        if (dialog == null) {
            if (!created) {
                int layoutId = getImplLayoutId();
                if (layoutId != 0) {
                    LayoutInflater.from(getContext()).inflate(layoutId, this, true);
                }
                created = true;
                onCreate();
            }
            int theme = getDialogTheme();
            dialog = theme == 0 ? new Dialog(getContext()) : new Dialog(getContext(), theme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            dialog.setContentView(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnShowListener(d -> onShow());
            dialog.setOnDismissListener(d -> onDismiss());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                applyWindow(window);
                int soft = popupInfo.moveUpToKeyboard
                        ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                        : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
                soft |= popupInfo.autoOpenSoftInput
                        ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                        : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
                window.setSoftInputMode(soft);
            }
        }
        if (!dialog.isShowing()) {
            dialog.show();
            if (popupInfo.autoOpenSoftInput) {
                EditText first = findFirstEditText(this);
                if (first != null) first.requestFocus();
            }
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    // The dialog the popup lives in, null before the first show.
    public Dialog getDialog() {
        return dialog;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = getMaxHeight();
        if (max > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || size > max) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static EditText findFirstEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findFirstEditText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
