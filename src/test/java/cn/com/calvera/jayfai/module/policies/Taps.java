package cn.com.calvera.jayfai.module.policies;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.calvera.jayfai.TestBackend;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Taps on what a user sees: a list row, a toolbar's right view, an item of the open dialog. */
public final class Taps {

    private Taps() {
    }

    /** The visible view showing exactly this text, after laying the screen out. */
    public static View find(Activity activity, String text) {
        TestBackend.texts(activity);
        View found = find(activity.getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("not shown: " + text + " in " + TestBackend.texts(activity));
        return found;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The screen, once it shows this text (waiting for the network). */
    public static Activity shown(Activity screen, String text) {
        try {
            TestBackend.await(() -> TestBackend.texts(screen).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + TestBackend.texts(screen) + ", toasts " + TestBackend.toasts());
        }
        return screen;
    }

    /** Types into the list's search box and waits as long as the list waits for typing to pause. */
    public static void search(Activity screen, String word) {
        ((android.widget.EditText) screen.findViewById(cn.com.calvera.jayfai.R.id.edt_search_key)).setText(word);
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Taps the list row that shows this text. */
    public static void row(Activity activity, String text) {
        View view = find(activity, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        click(view);
    }

    /** Taps the toolbar's right view, which shows this text. */
    public static void toolbarRight(Activity activity, String text) {
        click((View) find(activity, text).getParent());
    }

    /** Taps a view (found by id) inside the list row that shows this text. */
    public static void inRow(Activity activity, String text, int id) {
        View view = find(activity, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        click(view.findViewById(id));
    }

    /** Taps the toolbar's right view when it is an image. */
    public static void toolbarImage(Activity activity) {
        TestBackend.texts(activity);
        click((View) image(activity.getWindow().getDecorView()).getParent());
    }

    private static View image(View view) {
        if (view instanceof android.widget.ImageView && view.getParent() instanceof View
                && ((View) view.getParent()).hasOnClickListeners()
                && ((View) view.getParent()).getParent() instanceof cn.com.calvera.android.kindframe.widget.KindToolBar) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = image(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the dialog on top. */
    public static java.util.List<String> dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 720, root.getMeasuredHeight());
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(root, out);
        return out;
    }

    /** Picks the item of the dialog on top that shows this text. */
    public static void pick(String text) {
        dialog();
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("not in the dialog: " + text + " in " + dialog());
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        click(view);
    }

    private static void collect(View view, java.util.List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
