/*
 * A ViewPager whose one-argument setCurrentItem jumps without the slide animation. The
 * two-argument form is not overridden, so callers can still request smooth scrolling.
 */
package cn.com.calvera.android.kindframe.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 描述: 切换页面时没有滑动动画的ViewPager
 */
public class NoSmoothViewPager extends ViewPager {

    public NoSmoothViewPager(Context context) {
        super(context);
    }

    public NoSmoothViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        // Forwards to the two-argument form with smoothScroll set to false.
        super.setCurrentItem(item, false);
    }
}
