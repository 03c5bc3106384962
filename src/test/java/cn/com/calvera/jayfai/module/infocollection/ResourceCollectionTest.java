package cn.com.calvera.jayfai.module.infocollection;

import static cn.com.calvera.jayfai.TestBackend.await;
import static cn.com.calvera.jayfai.TestBackend.next;
import static cn.com.calvera.jayfai.TestBackend.signIn;
import static cn.com.calvera.jayfai.TestBackend.start;
import static cn.com.calvera.jayfai.TestBackend.texts;
import static cn.com.calvera.jayfai.TestBackend.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.com.calvera.backend.Backend;
import cn.com.calvera.backend.Store;
import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.TestBackend;
import cn.com.calvera.jayfai.module.policies.Taps;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** 资源采集 for a government user: areas, buildings, the rooms of a building, tenant detail and form. */
@RunWith(RobolectricTestRunner.class)
public class ResourceCollectionTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
    }

    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Signed in as a government user, the rooms of building 1号楼 (B001) as its row opens them. */
    private InfoCollectionFloorListActivity rooms(String building, String number) {
        start(signIn("zhengfu1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoCollectionFloorListActivity.class)
                .putExtra("busikey", "info_collection").putExtra("type", building).putExtra("id", number).putExtra("number", number);
        InfoCollectionFloorListActivity list = start(intent);
        await(() -> texts(list).stream().anyMatch(t -> t.startsWith("所在楼层")));
        return list;
    }

    /** Types into the search box and waits as long as the list waits for typing to pause. */
    static void search(Activity screen, String word) {
        ((EditText) screen.findViewById(R.id.edt_search_key)).setText(word);
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    static Activity shown(Activity screen, String text) {
        await(() -> texts(screen).contains(text));
        return screen;
    }

    @Test
    public void browseAreasBuildingsAndTheRoomsOfABuildingSearchableByName() {
        start(signIn("zhengfu1"));
        Activity areas = start(new Intent(RuntimeEnvironment.getApplication(), AreaListScreen.class).putExtra("busikey", "info_collection"));
        Taps.row(shown(areas, "软件园一期"), "软件园一期");
        Activity buildings = start(next());
        assertTrue(texts(shown(buildings, "1号楼")).containsAll(List.of("软件园一期", "2号楼")));
        Taps.row(buildings, "1号楼");
        Activity rooms = start(next());
        List<String> shown = texts(shown(rooms, "所在楼层：3层301室"));
        assertTrue(shown.containsAll(List.of("1号楼", "企业名称：厦门云帆信息技术有限公司", "所在楼层：5层501室", "空置")));
        search(rooms, "云帆");
        await(() -> !texts(rooms).contains("所在楼层：5层501室"));
        assertTrue(texts(rooms).contains("所在楼层：3层301室"));
    }
}
