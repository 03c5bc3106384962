/*
 * Drives the remote-control screen as the admin user and checks that choosing a pager tab both
 * shows that page and adds a row to the backend store's screen_messages table. Only rows added
 * after the test starts are compared, because the store may already hold rows.
 */
package cn.com.calvera.jayfai.module.screencontroller;

import static cn.com.calvera.jayfai.TestBackend.await;
import static org.junit.Assert.assertEquals;

import cn.com.calvera.backend.Backend;
import cn.com.calvera.backend.Store;
import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.module.common.EmptyFragment;
import cn.com.calvera.jayfai.module.common.Screens;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ScreenControllerTest extends AppTest {

    /** The pages sent to the big screen so far, with who sent them. */
    private static List<String> sent(Backend backend) {
        List<String> out = new ArrayList<>();
        synchronized (backend.store()) {
            // Each row becomes "OP_NO:position"; the second tap gives "U0001:3", and the
            // assertions check that the pager is at item 3 after that tap.
            for (JsonObject m : backend.store().table("screen_messages")) out.add(Store.text(m, "OP_NO") + ":" + Store.text(m, "position"));
        }
        return out;
    }

    @Test
    public void eachTabTheAdminPicksShowsItsPageAndIsSentToTheScreen() {
        ScreenControllerActivity screen = Screens.openMenu("admin", "远程控制", "");
        // Counting first lets the later checks skip rows that other tests left in the store.
        int before = sent(backend).size();
        ViewPager pages = screen.findViewById(R.id.vp_content);
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals(EmptyFragment.class, screen.getSupportFragmentManager().getFragments().get(0).getClass());
        await(() -> Screens.tap(screen.getWindow().getDecorView(), "经济云图"));
        // Each tap must add exactly one row before the next tap is made, so the two new rows are
        // in tap order.
        await(() -> sent(backend).size() == before + 1);
        await(() -> Screens.tap(screen.getWindow().getDecorView(), "智慧管理"));
        await(() -> sent(backend).size() == before + 2);
        assertEquals(List.of("U0001:1", "U0001:3"), sent(backend).subList(before, before + 2));
        assertEquals(3, pages.getCurrentItem());
    }
}
