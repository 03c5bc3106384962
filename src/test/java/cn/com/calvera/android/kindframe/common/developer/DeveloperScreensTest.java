package cn.com.calvera.android.kindframe.common.developer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.calvera.android.kindframe.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DeveloperScreensTest {

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void developerScreenListsItsRowsAndOpensEach() {
        ActivityController<DeveloperActivity> controller = Robolectric.buildActivity(DeveloperActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeveloperActivity.class)).setup();
        DeveloperActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rclv_dev_menu);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        List<String> shown = texts(activity.getWindow().getDecorView(), new ArrayList<>());
        System.out.println(shown);
        Class<?>[] targets = {ErrorLogActivity.class, SwitchBaseUrlActivity.class, HttpCheckActivity.class};
        for (int i = 0; i < targets.length; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(targets[i].getName(), next.getComponent().getClassName());
        }
    }
}
