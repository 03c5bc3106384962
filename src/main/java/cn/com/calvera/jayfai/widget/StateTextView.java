/*
 * A TextView that flips between checked and unchecked on each click. It swaps a background
 * drawable and a text color to match the state. The initial state comes from the stvChecked
 * attribute. A registered listener is told the new state before the flag changes, while
 * setIsChecked changes the state silently.
 */
package cn.com.calvera.jayfai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import cn.com.calvera.jayfai.R;

/**
 * 自定义文本控件
 */
public class StateTextView extends AppCompatTextView {

    /**
     * Holds the state itself; updateAppearance must follow every change so that the look matches
     * it.
     */
    private boolean checked;    //是否选中
    private OnStateChangedListener listener;    //事件监听接口


    public StateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listener = null;

        // stvChecked defaults to false. Appearance is applied right away so the first draw matches
        // the attribute.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StateTextView);
        checked = array.getBoolean(R.styleable.StateTextView_stvChecked, false);
        array.recycle();
        updateAppearance();
        setupClickListener();
    }

    /**
     * 为TextView控件设置点击事件监听器，进行切换选择处理
     */
    private void setupClickListener() {
        // This takes the view's single OnClickListener slot. Calling setOnClickListener from
        // outside replaces it, and clicks then stop toggling.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggle();
            }
        });
    }

    /**
     * 根据当前状态更改自定义文本控件的外观
     */
    private void updateAppearance() {
        if (checked) {
            setBackground(getResources().getDrawable(R.drawable.bg_tv_state_selected));
            setTextColor(getResources().getColor(R.color.kind_frame_color_main));
        } else {
            setBackground(getResources().getDrawable(R.drawable.bg_tv_state_normal));
            setTextColor(getResources().getColor(R.color.kind_frame_color_gray));
        }
    }

    /**
     * 切换选择方法，监听设置了则调用监听方法
     */
    private void toggle() {
        // The listener is told the new state: unchecked becomes selected, checked becomes unselected.
        if (listener != null) {
            // The callback runs before the flag flips, so getIsChecked inside onSelected still
            // returns false.
            if (checked) {
                listener.onUnselected();
            } else {
                listener.onSelected();
            }
        }
        if (checked) {
            setIsChecked(false);
        } else {
            setIsChecked(true);
        }
        updateAppearance();
    }

    public boolean getIsChecked() {
        return checked;
    }

    /**
     * 设置选择控件外观是否选中或者取消
     */
    public void setIsChecked(boolean checked) {
        // Does not notify the listener; only clicks do.
        this.checked = checked;
        updateAppearance();
    }

    /**
     * 设置状态改变的监听
     */
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        // Null is rejected, so once a listener is set it cannot be cleared through this method.
        if (listener == null) {
            throw new IllegalArgumentException("empty listener");
        }
        this.listener = listener;
    }

    /**
     * 实现切换通知
     */
    public interface OnStateChangedListener {
        void onSelected();

        void onUnselected();
    }
}
