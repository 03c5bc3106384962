package cn.com.calvera.android.kindframe.config.image;

/**
 * Pluggable backend; KindImageLoader forwards load, pause and resume to it.
 */
public interface ImageEngine {
    void load(ImageRequest request);

    void pause();

    void resume();
}
