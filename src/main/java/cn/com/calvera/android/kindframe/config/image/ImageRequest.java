/*
 * Builder-style description of one image load: the chainable setters only record source, target,
 * caching, placeholder and transform options, and each into call stores its destination and hands
 * the whole request to KindImageLoader, which passes it to this request's own engine or to the
 * shared one. Nothing is decoded or displayed here; the engine reads the getters and decides how
 * to use each value.
 */
package cn.com.calvera.android.kindframe.config.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.annotation.DrawableRes;

import cn.com.calvera.android.kindframe.R;

import java.io.File;

public class ImageRequest {
    /**
     * When non-null, used instead of the engine set on KindImageLoader.
     */
    public ImageEngine engine;

    /**
     * Possible sources are a file, uri, url or drawable resId; the setters do not clear each
     * other, so which one wins when several are set is left to the engine.
     */
    private File file;
    private Uri uri;
    private String url;

    private View target;
    private ImageCallback callback;

    /**
     * Set only through setNoCache, which can turn it on but never back off; the two ignore flags
     * below are separate switches that take either value.
     */
    private boolean noCache;
    private boolean ignoreDiskCache = false;
    private boolean ignoreMemory = false;

    /**
     * Error and placeholder both default to the same bundled drawable until overridden.
     */
    private int errorResId =  R.drawable.kind_frame_drawable_bg_error_img;
    private Drawable placeholderDrawable;
    private int placeholderResId =  R.drawable.kind_frame_drawable_bg_error_img;

    /**
     * Defaults to RGB_565, which uses two bytes per pixel and has no alpha channel.
     */
    private Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
    /**
     * Size, rotation and corner radius stay 0 until set; setSize sets width and height together.
     */
    private int height;
    private int width;
    private float rotation;
    private float cornerRadius;

    /**
     * Both start false; setCenterCrop can only enable cropping, while setCircle accepts either
     * value.
     */
    private boolean centerCrop;
    private boolean circle;
    private int resId;

    public ImageRequest() {
    }

    public boolean isIgnoreDiskCache() {
        return ignoreDiskCache;
    }

    public boolean isIgnoreMemory() {
        return ignoreMemory;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public boolean isCircle() {
        return circle;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public ImageCallback getCallback() {
        return callback;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public float getRotation() {
        return rotation;
    }

    public File getFile() {
        return file;
    }

    public Uri getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }

    public boolean isNoCache() {
        return noCache;
    }


    public int getResId() {
        return resId;
    }

    public ImageRequest setErrorResId(@DrawableRes int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    public ImageRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public ImageRequest setFile(File file) {
        this.file = file;
        return this;
    }

    public ImageRequest setNoCache() {
        this.noCache = true;
        return this;
    }

    public ImageRequest setCenterCrop() {
        this.centerCrop = true;
        return this;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public View getTarget() {
        return target;
    }

    public ImageRequest setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public ImageRequest setIgnoreMemory(boolean ignoreMemory) {
        this.ignoreMemory = ignoreMemory;
        return this;
    }

    public ImageRequest setResId(@DrawableRes int resId) {
        this.resId = resId;
        return this;
    }

    public ImageRequest setPlaceholderResId(@DrawableRes int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public ImageRequest setIgnoreDiskCache(boolean ignoreDiskCache) {
        this.ignoreDiskCache = ignoreDiskCache;
        return this;
    }

    public ImageRequest setRotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    /**
     * Triggers the load at once, so options should be set before it; if no engine is set on this
     * request or on KindImageLoader, the call throws NullPointerException.
     */
    public void into(View target) {
        this.target = target;
        KindImageLoader.getInstance().load(this);
    }

    /**
     * Same as into(View) but delivers the result to the callback; the target field keeps whatever
     * value it already had.
     */
    public void into(ImageCallback callback) {
        this.callback = callback;
        KindImageLoader.getInstance().load(this);
    }

    public ImageRequest setEngine(ImageEngine engine) {
        this.engine = engine;
        return this;
    }

    public ImageRequest setPlaceholderDrawable(Drawable placeholderDrawable) {
        this.placeholderDrawable = placeholderDrawable;
        return this;
    }

    public ImageRequest setBitmapConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
        return this;
    }

    /**
     * Takes width first: setSize(200, 100) stores width 200 and height 100.
     */
    public ImageRequest setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageRequest setCircle(boolean circle) {
        this.circle = circle;
        return this;
    }

    public ImageRequest setUri(Uri uri) {
        this.uri = uri;
        return this;
    }
}
