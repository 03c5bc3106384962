/*
 * Draws a toggle itself: a rounded track with a white knob at one end, measured to a default of 52
 * by 30 dp. A click flips the state through setOpen, which only stores and redraws, and then tells
 * the listener which side the switch landed on. Calling setOpen directly changes the look without
 * any callback.
 */
package cn.com.calvera.android.kindframe.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 描述: 开关按钮，点击切换开关并通知监听
 */
public class KindSwitchButton extends View {

    public interface OnStateChangedListener {
        void onOpened();

        void onClosed();
    }

    /**
     * The paint and rectangle are reused on every onDraw call so that drawing allocates nothing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean open;
    private OnStateChangedListener listener;

    public KindSwitchButton(Context context) {
        this(context, null);
    }

    public KindSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOpen runs first, so open already holds the new value when the listener branch
                // reads it.
                setOpen(!open);
                if (listener != null) {
                    if (open) listener.onOpened();
                    else listener.onClosed();
                }
            }
        });
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isOpened() {
        return open;
    }

    /**
     * 只改变状态，不通知监听
     */
    public void setOpen(boolean open) {
        this.open = open;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 52 by 30 dp default unless the parent's spec forces or caps it. At
        // density 2.0 the default is 104 by 60 px.
        setMeasuredDimension(resolveSize((int) (52 * d), widthMeasureSpec), resolveSize((int) (30 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the height, which fully rounds the track ends and puts the knob centre r from
        // the chosen end. The knob radius r - 3 leaves a 3 px ring of track around it. For
        // example, on a 104 by 60 view the open knob is centred at x 74 with radius 27.
        float h = getHeight(), w = getWidth(), r = h / 2;
        paint.setColor(open ? Color.parseColor("#4CAF50") : Color.parseColor("#BDBDBD"));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(open ? w - r : r, r, r - 3, paint);
    }
}
