package cn.com.calvera.jayfai.module.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.TestBackend;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Small helpers for the list tests: tapping what the user sees, typing a search, letting time pass. */
public final class Screens {

    private Screens() {
    }

    /** Taps the shown text (a menu, row, tab or menu item): the nearest clickable view holding it. */
    public static void tap(Activity activity, String text) {
        tap(activity, activity.getWindow().getDecorView(), text);
    }

    public static void tap(Activity activity, View root, String text) {
        TestBackend.texts(activity);
        View top = root.getRootView();
        if (top != activity.getWindow().getDecorView()) {
            // a popup's own window
            top.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            top.layout(0, 0, 720, top.getMeasuredHeight());
        }
        View view = find(root, text);
        if (view == null) throw new AssertionError("not shown: " + text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && !(view instanceof EditText) && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of the activity's fragment of that class (e.g. a Home tab). */
    public static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Types into a list's search box and lets the search delay pass. */
    public static void search(Activity activity, String word) {
        ((EditText) activity.findViewById(R.id.edt_search_key)).setText(word);
        later(400);
    }

    /** Lets the given time pass on the main looper. */
    public static void later(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Lets time pass until the condition holds, while the network thread works. */
    public static void until(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            later(100);
        }
    }

    /** Waits until the screen shows the text. */
    public static void awaitText(Activity activity, String text) {
        TestBackend.await(() -> TestBackend.texts(activity).contains(text));
    }
}
