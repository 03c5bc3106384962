// Stand-in for PhotoView 2.x: PhotoView, an ImageView that fits its image and lets the user
// pinch-zoom (up to the maximum scale), pan a zoomed image and double-tap to zoom in or back.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;

    private float maxScale = 3f;
    private float scale = MIN_SCALE;
    // Fits the drawable into the view; zoom is applied on top of it.
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > MIN_SCALE) {
                    zoomMatrix.postTranslate(-dx, -dy);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scale > MIN_SCALE) {
                    setScale(MIN_SCALE);
                } else {
                    // The library's double tap steps from the minimum to the medium scale (1.75 by
                    // default), then the maximum, then back, and animates each step. This stub
                    // jumps straight to the smaller of 2.5 and the maximum, or back to 1.
                    zoomBy(Math.min(2.5f, maxScale) / scale, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public void setMaximumScale(float maximumScale) {
        // This stub checks the maximum only against 1. The library also requires it to exceed the
        // medium scale, so 1.5 is accepted here but rejected there.
        if (maximumScale <= MIN_SCALE) {
            throw new IllegalArgumentException("Maximum zoom has to be greater than minimum zoom");
        }
        this.maxScale = maximumScale;
        if (scale > maxScale) {
            setScale(maxScale);
        }
    }

    // Zooms about the view centre; 1 shows the whole image.
    private void setScale(float newScale) {
        newScale = Math.max(MIN_SCALE, Math.min(maxScale, newScale));
        if (newScale == MIN_SCALE) {
            zoomMatrix.reset();
            scale = MIN_SCALE;
            applyMatrix();
        } else {
            zoomBy(newScale / scale, getWidth() / 2f, getHeight() / 2f);
        }
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float target = Math.max(MIN_SCALE, Math.min(maxScale, scale * factor));
        float f = target / scale;
        scale = target;
        zoomMatrix.postScale(f, f, focusX, focusY);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Let a parent (e.g. a pager) take over when not zoomed in.
        if (getParent() != null) {
            // The library lets the parent take the drag when a zoomed image reaches its edge; this
            // stub keeps the parent out whenever zoomed.
            getParent().requestDisallowInterceptTouchEvent(scale > MIN_SCALE || event.getPointerCount() > 1);
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    // A new image or size starts fitted, not zoomed.
    private void resetZoom() {
        // Called from the super constructor before the fields exist.
        if (baseMatrix == null) {
            return;
        }
        scale = MIN_SCALE;
        zoomMatrix.reset();
        baseMatrix.reset();
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    // Keeps the zoomed image over the view (centred when smaller) and shows it.
    private void applyMatrix() {
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(zoomMatrix);
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            m.mapRect(rect);
            float vw = getWidth() - getPaddingLeft() - getPaddingRight();
            float vh = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = edgeShift(rect.left, rect.right, vw);
            float dy = edgeShift(rect.top, rect.bottom, vh);
            if (dx != 0 || dy != 0) {
                zoomMatrix.postTranslate(dx, dy);
                m.postTranslate(dx, dy);
            }
        }
        setImageMatrix(m);
    }

    private static float edgeShift(float start, float end, float size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
