package cn.com.calvera.jayfai.module.personal;

import static cn.com.calvera.jayfai.TestBackend.start;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import cn.com.calvera.jayfai.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void theShareScreenOpens() {
        TestBackend.get();
        ShareActivity share = start(new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class));
        assertFalse(share.isFinishing());
    }
}
