/*
 * A WebView measured with an AT_MOST height bound far above any screen size. It therefore grows to
 * its content's height and leaves scrolling to an enclosing scroll view.
 */
package cn.com.calvera.android.kindframe.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 描述: 不自己滚动的WebView，高度随内容展开，放在外层滚动视图中
 */
public class NoScrollWebView extends WebView {

    public NoScrollWebView(Context context) {
        super(context);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by two keeps the value within the 30 bits MeasureSpec holds for a size.
        // The incoming height spec is ignored.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
