/*
 * A ViewPager that never intercepts and never consumes touch events. Swipes therefore do nothing,
 * and pages change only through setCurrentItem, which keeps its animation.
 */
package cn.com.calvera.android.kindframe.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 描述: 不能左右滑动的ViewPager，只能通过setCurrentItem切换页面
 */
public class NoScrollSmoothViewPager extends ViewPager {

    public NoScrollSmoothViewPager(Context context) {
        super(context);
    }

    public NoScrollSmoothViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets touches pass through to the current page's children.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means a touch on the pager itself never starts a drag.
        return false;
    }
}
