/*
 * Receives a finished image load, either as a Bitmap or as a Drawable, whichever the engine
 * delivers.
 */
package cn.com.calvera.android.kindframe.config.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface ImageCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onDrawableLoaded(Drawable drawable);

    /**
     * No-op implementation, so a caller overrides only the method it needs.
     */
    class ImageCallbackAdapter implements ImageCallback {
        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
        }
        @Override
        public void onDrawableLoaded(Drawable drawable) {
        }
    }
}
