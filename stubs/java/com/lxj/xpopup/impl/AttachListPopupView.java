// Stand-in for XPopup 2.x: a list of texts (with optional icons) shown under a view; a tap on a
// row reports it to the OnSelectListener and closes the popup.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Lays the rows out in a plain LinearLayout built in onCreate and places the dialog window itself.
 * It always opens below atView, with no check of the room left under it. XPopup's attach popups
 * can instead open above the view when there is too little space below.
 */
public class AttachListPopupView extends BasePopupView {

    private String[] data = new String[0];
    private int[] iconIds;
    private OnSelectListener selectListener;

    public AttachListPopupView(Context context) {
        super(context);
    }

    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        this.data = data == null ? new String[0] : data;
        this.iconIds = iconIds;
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(4));
        list.setBackground(bg);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            final String text = data[i];
            TextView row = new TextView(getContext());
            row.setText(text);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setTextColor(Color.parseColor("#333333"));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), dp(12), dp(24), dp(12));
            // An icon is shown only where the array has one for this row.
            if (iconIds != null && i < iconIds.length && iconIds[i] != 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                row.setCompoundDrawablePadding(dp(8));
            }
            row.setOnClickListener(v -> {
                if (selectListener != null) selectListener.onSelect(position, text);
                dismiss();
            });
            list.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        addView(list, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void applyWindow(Window window) {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View atView = popupInfo.atView;
        if (atView == null) {
            window.setGravity(Gravity.CENTER);
            return;
        }
        // Placed just below the view, right edges lined up when the view is in the right half.
        int[] loc = new int[2];
        atView.getLocationOnScreen(loc);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = loc[1] + atView.getHeight();
        if (loc[0] + atView.getWidth() / 2 > screenWidth / 2) {
            window.setGravity(Gravity.TOP | Gravity.END);
            lp.x = Math.max(0, screenWidth - loc[0] - atView.getWidth());
        } else {
            window.setGravity(Gravity.TOP | Gravity.START);
            lp.x = loc[0];
        }
        lp.dimAmount = 0f;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
