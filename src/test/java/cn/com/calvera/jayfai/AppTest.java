package cn.com.calvera.jayfai;

import cn.com.calvera.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A test of the app against the backend stand-in, each test standing for a new process. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;

    @Before
    public void newProcess() {
        backend = TestBackend.get();
    }

    /** ButterKnife re-enables clicks from a main-looper post: let it run, then the process ends. */
    @After
    public void endProcess() {
        ShadowLooper.idleMainLooper();
        TestBackend.endProcess();
    }
}
