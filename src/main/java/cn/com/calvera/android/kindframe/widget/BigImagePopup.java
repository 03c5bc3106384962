package cn.com.calvera.android.kindframe.widget;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import cn.com.calvera.android.kindframe.R;
import cn.com.calvera.android.kindframe.config.image.KindImageLoader;

import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

import razerdp.basepopup.BasePopupWindow;

/**
 * 放大查看图片页面
 */
public class BigImagePopup extends BasePopupWindow {

    /**
     * One popup is shared per screen. The context and flag of the first call are kept until the
     * instance is cleared or another screen asks for it.
     */
    private static BigImagePopup instance;

    private PhotoView photoView;
    private Context context;
    /**
     * 设置弹窗消失时是否清空实例
     */
    private boolean clearOnDismiss = false;

    public static BigImagePopup getInstance(Context context) {
        return getOrCreateInstance(context, false);
    }

    public static BigImagePopup getInstance(Context context, boolean clearInstanceOnDismiss) {
        return getOrCreateInstance(context, clearInstanceOnDismiss);
    }

    /**
     * While an instance exists, later calls with the same context return it unchanged, even with a
     * different flag. Another context gets a new popup shown over its own screen.
     */
    private static BigImagePopup getOrCreateInstance(Context context, boolean clearInstanceOnDismiss) {
        if (instance == null || instance.context != context) {
            synchronized (BigImagePopup.class) {
                if (instance == null || instance.context != context) {
                    instance = new BigImagePopup(context, clearInstanceOnDismiss);
                }
            }
        }
        return instance;
    }

    private BigImagePopup(Context context, boolean clearInstanceOnDismiss) {
        super(context);
        // The flag is fixed at construction; later getInstance calls cannot change it.
        this.clearOnDismiss = clearInstanceOnDismiss;
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setPopupFadeEnable(true);
        photoView = (PhotoView) findViewById(R.id.imgv_big);
        // Lets the user zoom in up to 8x.
        photoView.setMaximumScale(8f);
        findViewById(R.id.imgv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void loadImage(String url) {
        loadImage((Object) url);
    }

    public void loadImage(File file) {
        loadImage((Object) file);
    }

    public void showResourceImage(int drawableId) {
        loadImage(Integer.valueOf(drawableId));
    }

    public void loadImage(Uri uri) {
        loadImage((Object) uri);
    }

    /**
     * Only these four types load an image. Any other type loads nothing, but the popup still shows.
     */
    private void loadImage(Object o) {
        if (o instanceof String) {
            KindImageLoader.getInstance().load((String) o).into(photoView);
        } else if (o instanceof File) {
            KindImageLoader.getInstance().load((File) o).into(photoView);
        } else if (o instanceof Integer) {
            KindImageLoader.getInstance().load(((Integer) o).intValue()).into(photoView);
        } else if (o instanceof Uri) {
            KindImageLoader.getInstance().load((Uri) o).into(photoView);
        }
        showPopupWindow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.kind_frame_layout_popup_big_image);
    }

    protected View getCloseView() {
        return findViewById(R.id.rlayout_close);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationSet set = new AnimationSet(false);
        // Shrinks from full size to nothing over 200 ms, pivoting on the bottom center of the
        // popup. onCreateShowAnimation() plays the reverse.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0f, 1.0f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        scaleAnimation.setDuration(200);
        set.addAnimation(scaleAnimation);
        return set;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationSet set = new AnimationSet(false);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        scaleAnimation.setDuration(200);
        set.addAnimation(scaleAnimation);
        return set;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Only a popup created with the flag drops the shared instance on dismissal, so the next
        // getInstance builds a fresh one.
        if (clearOnDismiss) {
            instance = null;
        }
    }

    /**
     * Drops the shared instance without dismissing it, so a popup already on screen stays open.
     */
    public void clearInstance() {
        instance = null;
    }
}
