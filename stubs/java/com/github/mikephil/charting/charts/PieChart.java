// Stand-in for MPAndroidChart 3.1.0: a pie (or ring) chart View. It draws each entry as a slice
// on the Canvas with its colour, value text and icon, a hole with a translucent ring, rotates
// when dragged and moves a tapped slice out as the highlight.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Unlike MPAndroidChart's PieChart, this stub draws no legend, description, centre text or entry
 * labels and runs no animations. Only the slices, the hole and the value texts and icons appear.
 */
public class PieChart extends View {

    private PieData data;
    private boolean usePercentValues;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    /**
     * Only clamped and stored here: this stub never flings, so the pie stops as soon as the finger
     * lifts. MPAndroidChart keeps turning it after a drag and multiplies the speed by this factor
     * each frame.
     */
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    /**
     * Stored but never read: this stub has no centre text at all. MPAndroidChart draws the text
     * given to setCenterText inside the hole while this is true.
     */
    private boolean drawCenterText = true;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTap = true;
    // Index of the highlighted slice, -1 for none.
    private int highlighted = -1;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private float touchStartAngle;
    private float touchStartRotation;
    private boolean dragged;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted = -1;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    // Room around the pie, in dp.
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
        invalidate();
    }

    // 0..1: how long a fling keeps turning the pie (0 stops at once).
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    // In percent of the pie radius.
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    // In percent of the pie radius.
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    // Where the first slice starts, in degrees clockwise from 3 o'clock.
    public void setRotationAngle(float angle) {
        rotationAngle = angle % 360f;
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    // Highlights the given slices (only the first counts); null or empty clears the highlight.
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? -1 : (int) highs[0].getX();
        invalidate();
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private boolean hasSlices() {
        return data != null && data.getDataSet() != null && !data.getDataSet().getEntries().isEmpty()
                && data.getDataSet().getValueSum() > 0f;
    }

    // Centre and radius of the pie, leaving room for the offsets and the selection shift.
    private float[] geometry() {
        float shift = hasSlices() ? dp(data.getDataSet().getSelectionShift()) : 0f;
        float left = getPaddingLeft() + dp(offsetLeft) + shift;
        float top = getPaddingTop() + dp(offsetTop) + shift;
        float right = getWidth() - getPaddingRight() - dp(offsetRight) - shift;
        float bottom = getHeight() - getPaddingBottom() - dp(offsetBottom) - shift;
        float radius = Math.max(0f, Math.min(right - left, bottom - top) / 2f);
        return new float[]{(left + right) / 2f, (top + bottom) / 2f, radius};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasSlices()) {
            valuePaint.setColor(Color.rgb(247, 189, 51));
            valuePaint.setTextSize(dp(12));
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, valuePaint);
            return;
        }
        float[] g = geometry();
        float cx = g[0], cy = g[1], r = g[2];
        if (r <= 0f) return;
        PieDataSet set = data.getDataSet();
        float sum = set.getValueSum();
        float holeR = drawHole ? r * holeRadiusPercent / 100f : 0f;
        // The gap between slices as an angle at the rim.
        float spaceAngle = set.getSliceSpace() > 0f ? (float) Math.toDegrees(dp(set.getSliceSpace()) / r) : 0f;

        float angle = rotationAngle;
        for (int i = 0; i < set.getEntries().size(); i++) {
            PieEntry e = set.getEntries().get(i);
            float sweep = Math.abs(e.getValue()) / sum * 360f;
            float drawn = sweep > spaceAngle ? sweep - spaceAngle : sweep;
            float mid = angle + sweep / 2f;
            float dx = 0f, dy = 0f;
            if (i == highlighted) {
                float s = dp(set.getSelectionShift());
                dx = (float) Math.cos(Math.toRadians(mid)) * s;
                dy = (float) Math.sin(Math.toRadians(mid)) * s;
            }
            box.set(cx - r + dx, cy - r + dy, cx + r + dx, cy + r + dy);
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(box, angle + (sweep - drawn) / 2f, drawn, true, slicePaint);
            angle += sweep;
        }

        if (drawHole) {
            float tr = r * transparentCircleRadiusPercent / 100f;
            if (tr > holeR) {
                holePaint.setColor(transparentCircleColor);
                holePaint.setAlpha(transparentCircleAlpha);
                canvas.drawCircle(cx, cy, tr, holePaint);
            }
            holePaint.setColor(holeColor);
            holePaint.setAlpha(255);
            canvas.drawCircle(cx, cy, holeR, holePaint);
        }

        // Value texts and icons in the middle of each slice's ring.
        valuePaint.setColor(data.getValueTextColor());
        valuePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, data.getValueTextSize(),
                getResources().getDisplayMetrics()));
        ValueFormatter formatter = data.getValueFormatter();
        float labelR = drawHole ? (r + holeR) / 2f : r * 0.6f;
        MPPointF iconOffset = set.getIconsOffset();
        angle = rotationAngle;
        for (int i = 0; i < set.getEntries().size(); i++) {
            PieEntry e = set.getEntries().get(i);
            float sweep = Math.abs(e.getValue()) / sum * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) Math.cos(mid) * labelR;
            float y = cy + (float) Math.sin(mid) * labelR;
            float value = usePercentValues ? Math.abs(e.getValue()) / sum * 100f : e.getValue();
            String text = formatter != null ? formatter.getPieLabel(value, e) : String.valueOf(value);
            canvas.drawText(text, x, y, valuePaint);
            Drawable icon = e.getIcon();
            if (icon != null && set.isDrawIconsEnabled()) {
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) dp(16);
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) dp(16);
                int ix = (int) (x + dp(iconOffset.x));
                int iy = (int) (y + dp(iconOffset.y));
                icon.setBounds(ix - w / 2, iy - h / 2, ix + w / 2, iy + h / 2);
                icon.draw(canvas);
            }
            angle += sweep;
        }
    }

    // Angle of a point around the centre, in degrees clockwise from 3 o'clock.
    private float angleOf(float x, float y, float cx, float cy) {
        float a = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
        return a < 0 ? a + 360f : a;
    }

    // Index of the slice under a point, -1 when the point is off the ring.
    public int getIndexForPoint(float x, float y) {
        if (!hasSlices()) return -1;
        float[] g = geometry();
        double dist = Math.hypot(x - g[0], y - g[1]);
        float holeR = drawHole ? g[2] * holeRadiusPercent / 100f : 0f;
        if (dist > g[2] || dist < holeR) return -1;
        float a = (angleOf(x, y, g[0], g[1]) - rotationAngle + 720f) % 360f;
        PieDataSet set = data.getDataSet();
        float sum = set.getValueSum();
        float acc = 0f;
        for (int i = 0; i < set.getEntries().size(); i++) {
            acc += Math.abs(set.getEntries().get(i).getValue()) / sum * 360f;
            if (a < acc) return i;
        }
        return set.getEntries().size() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasSlices()) return super.onTouchEvent(event);
        float[] g = geometry();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartAngle = angleOf(event.getX(), event.getY(), g[0], g[1]);
                touchStartRotation = rotationAngle;
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (rotationEnabled) {
                    float now = angleOf(event.getX(), event.getY(), g[0], g[1]);
                    float delta = now - touchStartAngle;
                    if (Math.abs(delta) > 2f) dragged = true;
                    if (dragged) setRotationAngle(touchStartRotation + delta);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged && highlightPerTap) {
                    int index = getIndexForPoint(event.getX(), event.getY());
                    // Tapping the highlighted slice again, or off the pie, clears the highlight.
                    highlighted = index == highlighted ? -1 : index;
                    invalidate();
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
