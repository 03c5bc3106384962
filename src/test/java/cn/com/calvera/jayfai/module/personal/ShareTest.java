/*
 * Starts the share screen through the test backend's start helper and checks that its lifecycle
 * has reached RESUMED, so the screen was created and shown without failing on the way.
 */
package cn.com.calvera.jayfai.module.personal;

import static cn.com.calvera.jayfai.TestBackend.start;
import static org.junit.Assert.assertEquals;

import cn.com.calvera.jayfai.AppTest;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShareTest extends AppTest {

    @Test
    public void theShareScreenOpensAndIsShown() {
        ShareActivity share = start(new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class));
        assertEquals(Lifecycle.State.RESUMED, share.getLifecycle().getCurrentState());
    }
}
