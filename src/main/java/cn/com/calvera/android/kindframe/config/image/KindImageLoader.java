/*
 * Process-wide entry point for image loading: the load overloads create requests, while
 * load(ImageRequest), pause and resume forward to one engine stored statically, which must be
 * installed with setImageEngine before any call that needs it.
 */
package cn.com.calvera.android.kindframe.config.image;

import android.net.Uri;

import java.io.File;

public class KindImageLoader {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile KindImageLoader instance;
    private static ImageEngine imageEngine;

    private KindImageLoader() {
    }

    public static KindImageLoader getInstance() {
        if (instance == null) {
            synchronized (KindImageLoader.class) {
                if (instance == null) {
                    instance = new KindImageLoader();
                }
            }
        }
        return instance;
    }


    public void setImageEngine(ImageEngine imageEngine) {
        KindImageLoader.imageEngine = imageEngine;
    }

    public void pause() {
        checkEngine();
        imageEngine.pause();
    }

    /**
     * Throws NullPointerException with a message when no shared engine has been installed.
     */
    private void checkEngine() {
        if (imageEngine == null)
            throw new NullPointerException("you must be set your imageLoader at first!");
    }

    public ImageRequest load(String url) {
        return new ImageRequest().setUrl(url);
    }

    /**
     * Sets only the drawable resource; url, file and uri stay null.
     */
    public ImageRequest load(int resId) {
        return new ImageRequest().setResId(resId);
    }

    public ImageRequest load(File file) {
        return new ImageRequest().setFile(file);
    }

    public ImageRequest load(Uri uri) {
        return new ImageRequest().setUri(uri);
    }

    public void load(ImageRequest request) {
        // A per-request engine bypasses the check, so it works even with no shared engine.
        if (request.engine != null) {
            request.engine.load(request);
        } else {
            checkEngine();
            imageEngine.load(request);
        }
    }


    public void resume() {
        checkEngine();
        imageEngine.resume();
    }
}
