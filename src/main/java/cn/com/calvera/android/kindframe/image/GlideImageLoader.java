/*
 * Implements ImageEngine on Glide: load turns an ImageRequest into RequestOptions, picks one image
 * source, and delivers the result either into an ImageView or to an ImageCallback through
 * CallbackTarget. Every request goes through Glide.with on the BaseApplication instance, so loads
 * follow the application rather than an activity lifecycle, and resume and pause act on that same
 * request manager. Two inner classes supply a rotation transform and a minimal target, and
 * toBitmap is a separate helper for converting drawables.
 */
package cn.com.calvera.android.kindframe.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.calvera.android.kindframe.config.image.ImageCallback;
import cn.com.calvera.android.kindframe.config.image.ImageEngine;
import cn.com.calvera.android.kindframe.config.image.ImageRequest;
import cn.com.calvera.android.kindframe.core.base.BaseApplication;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.math.BigDecimal;
import java.security.MessageDigest;

/**
 * 图片加载库
 *
 */
public class GlideImageLoader implements ImageEngine {

    @Override
    public void load(ImageRequest request) {

        RequestOptions options = new RequestOptions();
        // Both dimensions must be positive to override; otherwise the size comes from the target.
        if (request.getHeight() > 0 && request.getWidth() > 0) {
            options.override(request.getWidth(), request.getHeight());
        }

        if (request.isCenterCrop()) {
            options.centerCrop();
        } else if (request.isNoCache()) {
            options.skipMemoryCache(true);
        }
        if (request.getBitmapConfig() != null) {
            // Configs other than ARGB_8888 and RGB_565 fall back to DecodeFormat.DEFAULT.
            DecodeFormat decodeFormat = DecodeFormat.DEFAULT;
            if (request.getBitmapConfig() == Bitmap.Config.ARGB_8888) {
                decodeFormat = DecodeFormat.PREFER_ARGB_8888;
            } else if (request.getBitmapConfig() == Bitmap.Config.RGB_565) {
                decodeFormat = DecodeFormat.PREFER_RGB_565;
            }
            options.format(decodeFormat);
        }

        // A resource id of 0 means none was set, here and for the placeholder.
        if (request.getErrorResId() != 0) {
            options.error(request.getErrorResId());
        }
        if (request.getPlaceholderResId() != 0) {
            options.placeholder(request.getPlaceholderResId());
        }
        // The radius is truncated toward zero before use, so 2.7 gives 2 and 0.5 gives 0.
        if (request.getCornerRadius() != 0.0f) {
            options.transform(new RoundedCorners(new BigDecimal(request.getCornerRadius()).intValue()));
        }
        // Runs for every request and replaces any value set by the noCache branch above, so the
        // memory-cache flag ends up following isIgnoreDiskCache.
        options.skipMemoryCache(request.isIgnoreDiskCache());


        //设置缓存图片的硬盘存储策略
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        //处理图片旋转问题
        if (request.getRotation() != 0.0f) {
            options.transform(new RotateTransformation(request.getRotation()));
        }

        // Each transform call on RequestOptions replaces the transformation set before it, so when
        // centerCrop, rounded corners, rotation and circle are combined, the last one applied here
        // takes effect.
        if (request.isCircle())
            options.transform(new CircleCrop());


        // Sources are tried in a fixed order and the first one set wins. A URL therefore hides a
        // file, resource or URI set on the same request.
        com.bumptech.glide.RequestBuilder<Drawable> load = null;

        RequestManager mRequestManager = com.bumptech.glide.Glide.with(BaseApplication.getInstance());
        if (request.getUrl() != null) {
            load = mRequestManager.load(request.getUrl());
        } else if (request.getFile() != null) {
            load = mRequestManager.load(request.getFile());
        } else if (request.getResId() != 0) {
            load = mRequestManager.load(request.getResId());
        } else if (request.getUri() != null) {
            load = mRequestManager.load(request.getUri());
        }

        // Reached when no URL, file, resource id or URI is set, even if a target or callback is
        // given.
        if (load == null)
            throw new RuntimeException("未设置图片");
        load.apply(options);
        // An ImageView target wins; the callback is used only when the target is not an ImageView,
        // and with neither the built request is never started.
        if (request.getTarget() instanceof ImageView) {
            load.into((ImageView) request.getTarget());
        } else if (request.getCallback() != null) {
            load.into(new CallbackTarget(request.getCallback()));
        }
    }

    class RotateTransformation extends BitmapTransformation {
        private float degrees = 0;

        public RotateTransformation(float degrees) {
            this.degrees = degrees;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Rotates about the origin; createBitmap with the matrix sizes the new bitmap to the
            // rotated bounds, and the filter flag smooths it. outWidth and outHeight are not used.
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

        }
    }


    class CallbackTarget implements Target {
        ImageCallback callback;

        protected CallbackTarget(ImageCallback callback) {
            this.callback = callback;
        }

        @Override
        public void getSize(@NonNull SizeReadyCallback cb) {
            // Asks for the original size, so callback loads keep the source dimensions unless
            // override set a size.
            cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }

        @Override
        public void removeCallback(@NonNull SizeReadyCallback cb) {

        }

        @Override
        public void setRequest(@Nullable Request request) {

        }

        @Override
        @Nullable
        public Request getRequest() {
            // setRequest stores nothing and this returns null, so Glide keeps no link between this
            // target and its request.
            return null;
        }

        @Override
        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
            // Only Drawable results reach the callback; load builds a Drawable request, so that is
            // the expected type.
            if (callback != null && resource instanceof Drawable) callback.onDrawableLoaded((Drawable) resource);
        }

        @Override
        public void onLoadStarted(@Nullable Drawable drawable) {

        }

        @Override
        public void onLoadCleared(@Nullable Drawable drawable) {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void onLoadFailed(@Nullable Drawable drawable) {
            // Failures also go through onDrawableLoaded, passing the error drawable, which is null
            // when no error resource was set.
            if (callback != null) {
                callback.onDrawableLoaded(drawable);
            }
        }
    }

    @Override
    public void resume() {
        com.bumptech.glide.Glide.with(BaseApplication.getInstance()).resumeRequests();
    }

    @Override
    public void pause() {
        com.bumptech.glide.Glide.with(BaseApplication.getInstance()).pauseRequests();
    }

    /**
     * 将 Drawable 转换为 Bitmap，不支持的类型返回 null
     */
    public Bitmap toBitmap(Drawable drawable) {
        // Returns the drawable's own bitmap; types other than BitmapDrawable and NinePatchDrawable
        // give null.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            // Drawn at its intrinsic size; non-opaque drawables need an alpha channel, so they get
            // ARGB_8888, while opaque ones use the smaller RGB_565.
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            // 取 drawable 的颜色格式
            Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                    : Bitmap.Config.RGB_565;
            // 建立对应 bitmap
            Bitmap bitmap = Bitmap.createBitmap(w, h, config);
            // 建立对应 bitmap 的画布
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // 把 drawable 内容画到画布中
            drawable.draw(canvas);
            return bitmap;
        }
        return null;
    }
}
