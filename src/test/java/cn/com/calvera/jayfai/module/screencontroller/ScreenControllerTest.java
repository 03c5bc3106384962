package cn.com.calvera.jayfai.module.screencontroller;

import static cn.com.calvera.jayfai.TestBackend.next;
import static cn.com.calvera.jayfai.TestBackend.signIn;
import static cn.com.calvera.jayfai.TestBackend.start;
import static cn.com.calvera.jayfai.TestBackend.texts;
import static cn.com.calvera.jayfai.module.common.Screens.fragmentView;
import static cn.com.calvera.jayfai.module.common.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.calvera.jayfai.TestBackend;
import cn.com.calvera.jayfai.module.common.EmptyFragment;
import cn.com.calvera.jayfai.module.home.HomeActivity;
import cn.com.calvera.jayfai.module.home.IndexFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenControllerTest {

    @Test
    public void remoteControlShowsItsFourTabsOverEmptyPages() {
        TestBackend.get();
        HomeActivity home = start(signIn("admin"));
        tap(home, fragmentView(home, IndexFragment.class), "远程控制");
        ScreenControllerActivity screens = start(next());
        assertTrue(texts(screens).containsAll(java.util.List.of("智慧商圈", "经济云图", "企业全景", "智慧管理")));
        assertEquals(EmptyFragment.class, screens.getSupportFragmentManager().getFragments().get(0).getClass());
    }
}
