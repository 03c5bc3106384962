/*
 * New-version prompt built entirely in code on a plain Dialog: a title line, an update log and two
 * full-width buttons stacked vertically. create builds it, the fluent setters fill it in and
 * return the same object for chaining, and showPopup displays it. The cancel button dismisses the
 * dialog, while the update button does only what the listener given to setOnUpdateClickListener
 * does.
 */
package cn.com.calvera.android.kindframe.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 描述: 新版本提示框：版本号、更新说明、更新按钮；强制更新时不能关闭
 */
public class AppUpdatePopupWindow {

    private final Dialog dialog;
    private final TextView versionView;
    private final TextView logView;
    private final TextView updateButton;
    private final TextView cancelButton;

    private AppUpdatePopupWindow(Context context) {
        dialog = new Dialog(context);
        // 16dp converted to pixels for the current screen, e.g. 32 px at density 2.0; halves of
        // this value space the log and the buttons.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.setBackgroundColor(Color.WHITE);
        versionView = new TextView(context);
        versionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        versionView.setTextColor(Color.parseColor("#333333"));
        layout.addView(versionView);
        logView = new TextView(context);
        logView.setTextColor(Color.parseColor("#666666"));
        logView.setPadding(0, pad / 2, 0, pad);
        layout.addView(logView);
        updateButton = button(context, "立即更新", Color.parseColor("#cf0001"), Color.WHITE, pad);
        layout.addView(updateButton);
        cancelButton = button(context, "以后再说", Color.parseColor("#EEEEEE"), Color.parseColor("#333333"), pad);
        // Only the cancel button closes the dialog by itself, and it is hidden under forced
        // update.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(cancelButton);
        dialog.setContentView(layout);
    }

    private static TextView button(Context context, String text, int background, int color, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(background);
        button.setTextColor(color);
        // Horizontal padding is one full pad and vertical padding half of it, with a half-pad top
        // margin separating the stacked buttons.
        button.setPadding(pad, pad / 2, pad, pad / 2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = pad / 2;
        button.setLayoutParams(params);
        return button;
    }

    public static AppUpdatePopupWindow create(Context context) {
        return new AppUpdatePopupWindow(context);
    }

    public AppUpdatePopupWindow setVersion(String version) {
        versionView.setText("发现新版本 " + version);
        return this;
    }

    public AppUpdatePopupWindow setUpdateLog(String log) {
        logView.setText(log);
        return this;
    }

    public AppUpdatePopupWindow setForceUpdate(boolean force) {
        cancelButton.setVisibility(force ? View.GONE : View.VISIBLE);
        // Forced update hides the cancel button and makes the dialog ignore back presses and
        // outside touches, leaving only the update button; calling again with false restores both.
        dialog.setCancelable(!force);
        return this;
    }

    public AppUpdatePopupWindow setOnUpdateClickListener(View.OnClickListener listener) {
        // No listener is set by default, and clicking the button does not dismiss the dialog.
        updateButton.setOnClickListener(listener);
        return this;
    }

    /**
     * Exposes the button so callers can change its text or state after creation.
     */
    public TextView getUpdateButton() {
        return updateButton;
    }

    public void showPopup() {
        // Setters called after this still update the visible views, since they change the same
        // TextViews.
        dialog.show();
    }
}
