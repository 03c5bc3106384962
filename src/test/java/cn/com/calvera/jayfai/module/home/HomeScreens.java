package cn.com.calvera.jayfai.module.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.com.calvera.jayfai.TestBackend;
import cn.com.calvera.jayfai.database.manager.DbManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Finding and tapping what the user sees on the Home screens. */
final class HomeScreens {

    private HomeScreens() {
    }

    /** The first fragment of the class in the activity or in its fragments' children. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, String typeArg) {
        return find(activity.getSupportFragmentManager(), type, typeArg);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type, String typeArg) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && (typeArg == null || typeArg.equals(f.requireArguments().getString("type")))) return type.cast(f);
            T child = find(f.getChildFragmentManager(), type, typeArg);
            if (child != null) return child;
        }
        return null;
    }

    /** Visible texts under a view (lay the screen out first with TestBackend.texts). */
    static List<String> texts(Activity activity, View root) {
        TestBackend.texts(activity);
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

    /** Taps the first shown text under the root as a finger would: its nearest clickable holder. */
    static void tap(Activity activity, View root, String text) {
        TestBackend.texts(activity);
        View view = textView(root, text);
        if (view == null) throw new AssertionError("not shown: " + text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static View textView(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A new process opens the menu database again (the JVM keeps the last test's session). */
    static void newDatabaseSession() {
        try {
            for (String name : new String[]{"instance", "mDevOpenHelper", "daoMaster", "daoSession"}) {
                Field field = DbManager.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
