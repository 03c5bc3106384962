/*
 * Draws one line of text along a vertical line, top to bottom when direction is 0 and bottom to
 * top otherwise. onMeasure fills textBounds from the paint, then swaps axes: the wanted width is
 * the text's height and the wanted height is the text's width. onDraw reads the same textBounds to
 * place the vertical baseline near the horizontal center. For that reason, setters that change the
 * text or its size request a new layout before redrawing. The two-argument constructor reads text,
 * size, color and direction from XML attributes.
 */
package cn.com.calvera.android.kindframe.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import cn.com.calvera.android.kindframe.R;

public class VerticalTextView extends View {
	/**
	 * In pixels, as Paint.setTextSize takes them. Also the fallback for the textSize attribute.
	 */
	static final int DEFAULT_TEXT_SIZE = 15;
	static final int DEFAULT_TEXT_COLOR = Color.BLACK;

	private TextPaint textPaint;
	/**
	 * Filled in onMeasure and read by both measure helpers and by onDraw, so it holds the bounds
	 * from the last measure.
	 */
	Rect textBounds = new Rect();
	private String text;
	/**
	 * 0 draws top to bottom and any other value bottom to top. Set only from the XML attribute.
	 */
	private int direction;

	private void initPaint() {
		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(DEFAULT_TEXT_SIZE);
		textPaint.setColor(DEFAULT_TEXT_COLOR);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	// 文字竖排，视图宽度取文字高度
	private int measureWidth(int widthMeasureSpec) {
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		int defaultWidthSize = MeasureSpec.getSize(widthMeasureSpec);
		// EXACTLY keeps the given size, AT_MOST caps the text height by it, and UNSPECIFIED takes
		// the text height. With text 15 px tall under AT_MOST 100, the width is 15.
		if (mode != MeasureSpec.EXACTLY) {
			int textHeight = textBounds.height();
			if (mode == MeasureSpec.AT_MOST)
				defaultWidthSize = Math.min(textHeight, defaultWidthSize);
			else
				defaultWidthSize = textHeight;
		}
		return defaultWidthSize;
	}

	// 文字竖排，视图高度取文字宽度
	private int measureHeight(int heightMeasureSpec) {
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		int defaultHeightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Same rule as measureWidth, applied to the text width. Text 40 px wide under AT_MOST 30
		// gives 30, so the text is cut off.
		if (mode != MeasureSpec.EXACTLY) {
			int textWidth = textBounds.width();
			if (mode == MeasureSpec.AT_MOST)
				defaultHeightSize = Math.min(textWidth,
						defaultHeightSize);
			else
				defaultHeightSize = textWidth;
		}
		return defaultHeightSize;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Path path = new Path();
		int height = getHeight();

        if (direction == 0) {  // 垂直正向书写，即文字是从上到下排列
            // The halves are integer shifts: width 20 and text height 15 give 10 - 7 = 3. On a
            // downward path the glyphs rise toward the right, so the baseline sits left of center.
            float offset = ((getWidth() >> 1) - (textBounds.height() >> 1));
            path.moveTo(offset, 0);
            path.lineTo(offset, height);
        } else { // 垂直反向书写，即文字从下到上排列
            // On an upward path the glyphs rise toward the left, so the baseline moves right of
            // center by the same half height.
            float offset = ((getWidth() >> 1) + (textBounds.height() >> 1));
            path.moveTo(offset, height);
            path.lineTo(offset, 0);
        }

        if (text != null) canvas.drawTextOnPath(text, path, 0, 0, textPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int defaultWidth, defaultHeight;

		// Fill the bounds before measuring, because both measure helpers read them. No text has
		// empty bounds.
		if (text == null) textBounds.setEmpty();
		else textPaint.getTextBounds(text, 0, text.length(), textBounds);

		defaultWidth = measureWidth(widthMeasureSpec);
		defaultHeight = measureHeight(heightMeasureSpec);

        setMeasuredDimension(defaultWidth, defaultHeight);
	}

	/**
	 * The text changes the measured size, so a layout is requested as well as a redraw.
	 */
	public void setText(String text) {
		this.text = text;
		requestLayout();
        invalidate();
	}
	
	/**
	 * Color does not affect size, so only a redraw is needed.
	 */
	public void setTextColor(int color){
		textPaint.setColor(color);
		invalidate();
	}
	
	/**
	 * size is in pixels.
	 */
	public void setTextSize(int size){
		textPaint.setTextSize(size);
		requestLayout();
		invalidate();
	}
	
	public VerticalTextView(Context context) {
        super(context);
        initPaint();
    }
	
	public VerticalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initPaint();
		
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.verticaltextview);

		CharSequence s = a.getString(R.styleable.verticaltextview_text);

		if (s != null) {
			text = s.toString();
		}
		
		// getDimensionPixelOffset converts the attribute to whole pixels. A value of 0 or less
		// keeps the default size.
		int textSize = a.getDimensionPixelOffset(
				R.styleable.verticaltextview_textSize, DEFAULT_TEXT_SIZE);
		if (textSize > 0) {
			textPaint.setTextSize(textSize);
		}
		
		textPaint.setColor(a.getColor(
				R.styleable.verticaltextview_textColor, DEFAULT_TEXT_COLOR));
		
		direction = a.getInt(R.styleable.verticaltextview_direction, 0);
		
		a.recycle();
		
		requestLayout();
        invalidate();
	}
}
