/*
 * A fixed-height title bar built in code as a FrameLayout with four overlapping children placed by
 * gravity: a back label at the start, a centered title, a right-hand slot and a bottom divider
 * line. The back label and the divider start hidden, and their setters reveal them. One field
 * holds the text colour, which applyTextColor pushes to the back and title labels; right-hand text
 * views copy it only when they are created. Every setter returns this, so calls can be chained,
 * and build() returns the same instance.
 */
package cn.com.calvera.android.kindframe.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

/**
 * 描述: 标题栏：左侧返回，中间标题，右侧图标、文字或自定义视图；设置方法可链式调用
 */
public class KindToolBar extends FrameLayout {

    private final TextView backView;
    private final TextView titleView;
    private final FrameLayout rightContainer;
    private final View shadowView;
    /**
     * Shared text colour. Changing it does not recolour a right-hand text view that was added
     * earlier.
     */
    private int textColor = Color.WHITE;

    public KindToolBar(Context context) {
        this(context, null);
    }

    public KindToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#cf0001"));
        // 48dp height used for all three slots and as the bar's minimum height.
        int height = dp(48);
        backView = new TextView(context);
        backView.setText("‹ 返回");
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        backView.setGravity(Gravity.CENTER_VERTICAL);
        backView.setPadding(dp(12), 0, dp(12), 0);
        backView.setVisibility(GONE);
        // Each slot's position comes from gravity alone. The FrameLayout sets no constraint
        // between the slots, so their widths are independent.
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.CENTER));
        rightContainer = new FrameLayout(context);
        rightContainer.setPadding(dp(12), 0, dp(12), 0);
        addView(rightContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.END | Gravity.CENTER_VERTICAL));
        shadowView = new View(context);
        shadowView.setVisibility(GONE);
        // A 1dp line pinned to the bottom edge. It stays hidden until setShadowColor gives it a
        // colour.
        addView(shadowView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(1), Gravity.BOTTOM));
        setMinimumHeight(height);
        // Applies the initial white to the back and title labels. It runs after both labels exist,
        // because applyTextColor touches them.
        applyTextColor();
    }

    /**
     * Converts dp to pixels, truncating toward zero. For example, dp(12) at density 2.75 is 33.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void applyTextColor() {
        backView.setTextColor(textColor);
        titleView.setTextColor(textColor);
    }

    public KindToolBar setShowBack(boolean show) {
        backView.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public KindToolBar setOnBackClickListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
        return this;
    }

    public KindToolBar setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Creates the icon with the given context, then replaces whatever the right slot held.
     */
    public KindToolBar setRightIcon(Context context, @DrawableRes int resId) {
        ImageView icon = new ImageView(context);
        icon.setImageResource(resId);
        return setRightView(icon);
    }

    /**
     * Reads textColor at the time of this call. A later setTitleColor or setStyle leaves this
     * view's colour as it was.
     */
    public KindToolBar setRightText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        return setRightView(view);
    }

    /**
     * Clears the slot first, so it holds at most one view. The right click listener belongs to the
     * container, so it survives when the view is replaced.
     */
    public KindToolBar setRightView(View view) {
        rightContainer.removeAllViews();
        rightContainer.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return this;
    }

    public KindToolBar setOnRightClickListener(OnClickListener listener) {
        rightContainer.setOnClickListener(listener);
        return this;
    }

    /**
     * 底部分隔线颜色
     */
    public KindToolBar setShadowColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. On
        // success the line is also made visible.
        shadowView.setBackgroundColor(Color.parseColor(color));
        shadowView.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Parses a colour string and sets it as the bar background, overriding the red default or an
     * earlier setStyle.
     */
    public KindToolBar setBackgroundColorCustom(String color) {
        setBackgroundColor(Color.parseColor(color));
        return this;
    }

    /**
     * 标题与返回文字颜色
     */
    public KindToolBar setTitleColor(String color) {
        textColor = Color.parseColor(color);
        applyTextColor();
        return this;
    }

    /**
     * 样式：0 主题色底白字，1 白底深色字
     */
    public KindToolBar setStyle(Context context, int style) {
        // Style 1 sets a white background with dark text. Any other value only resets the text to
        // white and keeps the current background, so it does not bring back the red default after
        // style 1.
        if (style == 1) {
            setBackgroundColor(Color.WHITE);
            textColor = Color.parseColor("#333333");
        } else {
            textColor = Color.WHITE;
        }
        applyTextColor();
        return this;
    }

    public KindToolBar build() {
        return this;
    }

    /**
     * Sets the whole bar to GONE, so it takes no layout space until its visibility is changed
     * again.
     */
    public KindToolBar hide() {
        setVisibility(GONE);
        return this;
    }
}
