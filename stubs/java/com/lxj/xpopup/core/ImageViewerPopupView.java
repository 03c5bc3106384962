// Stand-in for XPopup 2.x (before the 2.7 rework): a full-screen image viewer. It pages through
// the urls with a ViewPager, draws each page through the XPopupImageLoader, tells the
// OnSrcViewUpdateListener which page is shown, and can save the shown image to a file.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {

    // Pages offered when the viewer loops; the start sits in the middle.
    private static final int LOOP_PAGES = 10000;

    protected final List<Object> urls = new ArrayList<>();
    protected XPopupImageLoader imageLoader;
    protected OnSrcViewUpdateListener srcViewUpdateListener;
    protected ImageView srcView;
    protected int position;
    protected boolean isInfinite = false;
    protected boolean isShowPlaceholder = true;
    protected int placeholderColor = -1;
    protected int placeholderStrokeColor = -1;
    protected int placeholderRadius = -1;
    protected boolean isShowSaveBtn = true;
    protected int bgColor = Color.BLACK;

    protected ViewPager pager;
    protected TextView tvPagerIndicator;
    protected TextView tvSave;

    public ImageViewerPopupView(Context context) {
        super(context);
    }

    public ImageViewerPopupView setImageUrls(List<?> urls) {
        this.urls.clear();
        if (urls != null) this.urls.addAll(urls);
        return this;
    }

    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        this.position = position;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewerPopupView setSrcViewUpdateListener(OnSrcViewUpdateListener listener) {
        this.srcViewUpdateListener = listener;
        return this;
    }

    public ImageViewerPopupView isInfinite(boolean infinite) {
        this.isInfinite = infinite;
        return this;
    }

    public ImageViewerPopupView isShowPlaceholder(boolean show) {
        this.isShowPlaceholder = show;
        return this;
    }

    public ImageViewerPopupView setPlaceholderColor(int color) {
        this.placeholderColor = color;
        return this;
    }

    public ImageViewerPopupView setPlaceholderStrokeColor(int color) {
        this.placeholderStrokeColor = color;
        return this;
    }

    public ImageViewerPopupView setPlaceholderRadius(int radius) {
        this.placeholderRadius = radius;
        return this;
    }

    public ImageViewerPopupView isShowSaveButton(boolean show) {
        this.isShowSaveBtn = show;
        return this;
    }

    public ImageViewerPopupView setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    // Points the viewer at the thumbnail of the page now shown (closing returns to it).
    public void updateSrcView(ImageView srcView) {
        // Only stores the view; in XPopup this also moves the target of the closing animation to
        // the new thumbnail.
        this.srcView = srcView;
    }

    // Index into the urls of the page shown.
    public int getCurrentPosition() {
        return position;
    }

    @Override
    protected int getDialogTheme() {
        return android.R.style.Theme_Black_NoTitleBar_Fullscreen;
    }

    @Override
    protected void applyWindow(Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Unlike XPopup's viewer, this stub shows plain ImageViews in a ViewPager, so pages can't be
     * pinch-zoomed or dragged down to close. It opens and closes without the library's animation
     * from srcView, which this stub only stores.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        setBackgroundColor(bgColor);
        pager = new ViewPager(getContext());
        pager.setAdapter(new ImagePagerAdapter());
        int start = position;
        if (isInfinite && urls.size() > 1) {
            start = LOOP_PAGES / 2 - (LOOP_PAGES / 2) % urls.size() + position;
        }
        pager.setCurrentItem(start, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                position = realPosition(page);
                showIndicator();
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, position);
                }
            }
        });
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        tvPagerIndicator = new TextView(getContext());
        tvPagerIndicator.setTextColor(Color.WHITE);
        tvPagerIndicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LayoutParams ilp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        ilp.setMargins(dp(16), 0, 0, dp(24));
        addView(tvPagerIndicator, ilp);
        showIndicator();

        if (isShowSaveBtn) {
            tvSave = new TextView(getContext());
            tvSave.setText("保存");
            tvSave.setTextColor(Color.WHITE);
            tvSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvSave.setPadding(dp(12), dp(6), dp(12), dp(6));
            LayoutParams slp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.END);
            slp.setMargins(0, 0, dp(16), dp(18));
            tvSave.setOnClickListener(v -> save());
            addView(tvSave, slp);
        }
    }

    private int realPosition(int page) {
        return urls.isEmpty() ? 0 : page % urls.size();
    }

    private void showIndicator() {
        if (tvPagerIndicator == null) return;
        // One image needs no "1/1".
        tvPagerIndicator.setVisibility(urls.size() > 1 ? VISIBLE : GONE);
        tvPagerIndicator.setText((position + 1) + "/" + urls.size());
    }

    // Fetches the shown image through the loader off the main thread and copies it to the
    // app's pictures folder; a toast says how it went.
    protected void save() {
        // XPopup asks for storage permission and saves into the shared photo gallery. This stub
        // asks for no permission and copies the file into the app's own pictures folder, or a
        // Pictures folder under its files dir when that is missing.
        if (imageLoader == null || urls.isEmpty()) return;
        final Object url = urls.get(position);
        final Context context = getContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String message;
            try {
                File source = imageLoader.getImageFile(context, url);
                if (source == null) throw new IllegalStateException("no file");
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (dir == null) dir = new File(context.getFilesDir(), "Pictures");
                if (!dir.exists() && !dir.mkdirs()) throw new IllegalStateException("no folder");
                File target = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                }
                message = "已保存到相册";
            } catch (Exception e) {
                message = "保存失败";
            }
            final String text = message;
            main.post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
        }, "image-viewer-save").start();
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return isInfinite && urls.size() > 1 ? LOOP_PAGES : urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            int index = realPosition(page);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (isShowPlaceholder && placeholderColor != -1) {
                // A placeholder box shows until the loader draws the image.
                GradientDrawable box = new GradientDrawable();
                box.setColor(placeholderColor);
                if (placeholderStrokeColor != -1) box.setStroke(dp(1), placeholderStrokeColor);
                if (placeholderRadius != -1) box.setCornerRadius(placeholderRadius);
                imageView.setBackground(box);
            }
            // A tap on the picture closes the viewer.
            imageView.setOnClickListener(v -> dismiss());
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageLoader != null) imageLoader.loadImage(index, urls.get(index), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
