// Stand-in for BasePopup 2.x (razerdp): BasePopupWindow, a full-screen popup over an activity,
// backed by android.widget.PopupWindow. The subclass supplies its content view from
// onCreateContentView() (usually createPopupById(layout)); it is shown centred (or at its
// layout_gravity) over a dimmed mask, and a tap on the mask dismisses it.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {

    private static final int MASK_COLOR = 0x99000000;

    private final Context context;
    private final View contentView;
    private final FrameLayout maskLayout;
    private final PopupWindow popupWindow;

    private boolean fadeEnable = true;
    private boolean allowDismissWhenTouchOutside = true;

    public BasePopupWindow(Context context) {
        this.context = context;
        // The content exists as soon as the constructor returns, so subclasses can findViewById.
        maskLayout = new FrameLayout(context);
        maskLayout.setBackgroundColor(MASK_COLOR);
        contentView = onCreateContentView();
        if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            FrameLayout.LayoutParams flp = lp instanceof FrameLayout.LayoutParams
                    ? (FrameLayout.LayoutParams) lp
                    : new FrameLayout.LayoutParams(lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.width,
                    lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height);
            if (flp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                flp.gravity = Gravity.CENTER;
            }
            // Taps on the content must not reach the mask.
            contentView.setClickable(true);
            maskLayout.addView(contentView, flp);
        }
        maskLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP && allowDismissWhenTouchOutside) {
                    dismiss();
                }
                return true;
            }
        });
        popupWindow = new PopupWindow(maskLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setClippingEnabled(false);
        popupWindow.setOnDismissListener(this);
    }

    // The popup's content; called once, from the constructor.
    public abstract View onCreateContentView();

    // Played on the content when the popup shows; null for none.
    protected Animation onCreateShowAnimation() {
        return null;
    }

    // Kept for subclasses; dismiss() closes at once, so no dismiss animation is played.
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    // Inflates a layout keeping its layout_width/height/gravity.
    public View createPopupById(int layoutId) {
        if (layoutId == 0) {
            return null;
        }
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    // Shows the popup over the whole window of the popup's activity.
    public void showPopupWindow() {
        if (isShowing()) {
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View anchor = activity.getWindow().getDecorView();
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        if (fadeEnable) {
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(300);
            maskLayout.startAnimation(fade);
        }
        Animation show = onCreateShowAnimation();
        if (show != null && contentView != null) {
            contentView.startAnimation(show);
        }
    }

    public void dismiss() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    // Called after the popup has gone; subclasses override and call super.
    @Override
    public void onDismiss() {
    }

    // true: the dim mask fades in; false: it appears at once.
    public BasePopupWindow setPopupFadeEnable(boolean enable) {
        this.fadeEnable = enable;
        return this;
    }

    // false: the back key does not close the popup (the popup then takes no key focus).
    public BasePopupWindow setBackPressEnable(boolean enable) {
        popupWindow.setFocusable(enable);
        if (popupWindow.isShowing()) {
            popupWindow.update();
        }
        return this;
    }

    // false: taps on the mask around the content do nothing.
    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean allow) {
        this.allowDismissWhenTouchOutside = allow;
        return this;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
