package cn.com.calvera.jayfai.module.propertyplatform;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.com.calvera.jayfai.TestBackend;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** Finding and tapping what a user sees: texts in a view tree, the tab fragments, the open dialog. */
public final class Ui {

    private Ui() {
    }

    /** Starts the screen the app started last (waiting for it). */
    public static <T extends Activity> T nextScreen() {
        return TestBackend.start(TestBackend.next());
    }

    /** Visible texts under a view (laid out as on a phone when it has no size yet). */
    public static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        List<String> out = new ArrayList<>();
        collect(root, out, null);
        return out;
    }

    /** Taps a view as a user does; ButterKnife takes the next tap only after the main looper runs. */
    public static void click(View view) {
        view.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The view showing exactly this text, or null. */
    public static TextView find(View root, String text) {
        texts(root);
        List<TextView> found = new ArrayList<>();
        collect(root, new ArrayList<>(), found);
        for (TextView v : found) if (v.getText().toString().equals(text)) return v;
        return null;
    }

    /** Taps the text (its nearest clickable ancestor); false when it is not shown. */
    public static boolean tap(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) return false;
        click(v);
        return true;
    }

    private static void collect(View view, List<String> out, List<TextView> views) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
            if (views != null) views.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out, views);
        }
    }

    /** The activity's fragment of this class (its tab). */
    public static <T extends Fragment> T tab(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** The dialog shown last, if it is showing. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Taps a text in the dialog shown last. */
    public static void tapInDialog(String text) {
        TestBackend.await(() -> dialog() != null && tap(dialog().getWindow().getDecorView(), text));
    }

    /** Opens a home menu and then one of its menu rows (empty for none). */
    public static <T extends Activity> T openMenu(String account, String menu, String row) {
        Activity home = TestBackend.start(TestBackend.signIn(account));
        TestBackend.await(() -> tap(home.getWindow().getDecorView(), menu));
        Activity platform = nextScreen();
        if (row.isEmpty()) {
            @SuppressWarnings("unchecked") T t = (T) platform;
            return t;
        }
        TestBackend.await(() -> tap(platform.getWindow().getDecorView(), row));
        return nextScreen();
    }
}
