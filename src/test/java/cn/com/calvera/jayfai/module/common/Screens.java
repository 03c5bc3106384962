package cn.com.calvera.jayfai.module.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.TestBackend;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** What a user does and sees: tapping shown texts, rows and dialogs, typing a search, letting time pass. */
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
        View view = textView(root, text);
        if (view == null) throw new AssertionError("not shown: " + text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        click(view);
    }

    /** Taps the text under the root (laid out as on a phone); false when it is not shown. */
    public static boolean tap(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) return false;
        click(v);
        return true;
    }

    /** Taps a view as a user does; ButterKnife takes the next tap only after the main looper runs. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The view under the root (laid out as on a phone) showing exactly this text, or null. */
    public static TextView find(View root, String text) {
        texts(root);
        return textView(root, text);
    }

    /** The view of the screen showing exactly this text. */
    public static TextView find(Activity activity, String text) {
        TestBackend.texts(activity);
        TextView found = textView(activity.getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("not shown: " + text + " in " + TestBackend.texts(activity));
        return found;
    }

    private static TextView textView(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && !(view instanceof EditText) && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Visible texts under a view, laid out as on a phone. */
    public static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return collect(root, new ArrayList<>());
    }

    private static List<String> collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** The view of the activity's fragment of that class (e.g. a Home tab). */
    public static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        return fragment(activity, type, null).getView();
    }

    /** The first fragment of the class (and "type" argument, unless null) in the activity or its fragments' children. */
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type, String typeArg) {
        T found = fragment(((FragmentActivity) activity).getSupportFragmentManager(), type, typeArg);
        if (found == null) throw new AssertionError("no " + type.getSimpleName());
        return found;
    }

    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type, String typeArg) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && (typeArg == null || typeArg.equals(f.requireArguments().getString("type")))) return type.cast(f);
            T child = fragment(f.getChildFragmentManager(), type, typeArg);
            if (child != null) return child;
        }
        return null;
    }

    /** Starts the screen the app started last (waiting for it). */
    public static <T extends Activity> T nextScreen() {
        return TestBackend.start(TestBackend.next());
    }

    /** Signs in, opens a Home menu and then one of its menu rows (empty for none). */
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

    /** Taps the list row that shows this text. */
    public static void row(Activity activity, String text) {
        click(rowOf(find(activity, text)));
    }

    /** Taps a view (found by id) inside the list row that shows this text. */
    public static void inRow(Activity activity, String text, int id) {
        click(rowOf(find(activity, text)).findViewById(id));
    }

    private static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Taps the toolbar's right view, which shows this text. */
    public static void toolbarRight(Activity activity, String text) {
        click((View) find(activity, text).getParent());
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

    /** The dialog shown last, if it is showing. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Taps a text in the dialog shown last. */
    public static void tapInDialog(String text) {
        TestBackend.await(() -> dialog() != null && tap(dialog().getWindow().getDecorView(), text));
    }

    /** Picks the list item of the dialog on top that shows this text. */
    public static void pick(String text) {
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("not in the dialog: " + text);
        click(rowOf(view));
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

    /** Waits until the screen shows the text, and gives the screen back. */
    public static <T extends Activity> T awaitText(T activity, String text) {
        try {
            TestBackend.await(() -> TestBackend.texts(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + TestBackend.texts(activity) + ", toasts " + TestBackend.toasts());
        }
        return activity;
    }
}
