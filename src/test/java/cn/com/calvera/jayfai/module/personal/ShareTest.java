package cn.com.calvera.jayfai.module.personal;

import static cn.com.calvera.jayfai.TestBackend.start;
import static org.junit.Assert.assertFalse;

import cn.com.calvera.jayfai.AppTest;
import android.content.Intent;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShareTest extends AppTest {

    @Test
    public void theShareScreenOpens() {
        ShareActivity share = start(new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class));
        assertFalse(share.isFinishing());
    }
}
