/*
 * ViewPager that sets its height to that of the tallest attached page, so it gets a real height
 * inside a scrolling parent.
 */
package cn.com.calvera.jayfai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 可嵌套在滚动控件中的ViewPager：高度取子页面中最高的一个
 */
public class NestScrollerViewPager extends ViewPager {

    public NestScrollerViewPager(Context context) {
        super(context);
    }

    public NestScrollerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each attached page is measured at full width with no height limit, to learn the
            // height it wants; pages not attached as children are not counted.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no children, or all of them at 0, the parent's height spec is kept; pages of 120
        // and 300 px give an exact 300.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
