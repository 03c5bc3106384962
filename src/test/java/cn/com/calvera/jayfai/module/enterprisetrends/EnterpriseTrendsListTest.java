package cn.com.calvera.jayfai.module.enterprisetrends;

import static cn.com.calvera.jayfai.TestBackend.next;
import static cn.com.calvera.jayfai.TestBackend.signIn;
import static cn.com.calvera.jayfai.TestBackend.start;
import static cn.com.calvera.jayfai.TestBackend.texts;
import static cn.com.calvera.jayfai.module.common.Screens.awaitText;
import static cn.com.calvera.jayfai.module.common.Screens.fragmentView;
import static cn.com.calvera.jayfai.module.common.Screens.search;
import static cn.com.calvera.jayfai.module.common.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.module.home.CircleFragment;
import cn.com.calvera.jayfai.module.home.HomeActivity;
import cn.com.calvera.jayfai.module.home.PersonalFragment;

import org.junit.Test;

import java.util.List;

public class EnterpriseTrendsListTest extends AppTest {

    @Test
    public void enterpriseNewsFromTheCircleTabListsThePostsWithTheirPictures() {
        HomeActivity home = start(signIn("zhengfu1"));
        tap(home, home.mCtlMenu, "圈子");
        tap(home, fragmentView(home, CircleFragment.class), "企业风采");
        EnterpriseTrendsListActivity list = start(next());
        awaitText(list, "云帆信息获评高新技术企业");
        List<String> shown = texts(list);
        assertTrue(shown.contains("企业风采"));
        assertTrue(shown.contains("海川智能新产线投产"));
        assertFalse(shown.contains("企业开办一站式服务"));
        RecyclerView pictures = list.findViewById(R.id.rclv_img);
        assertEquals(2, pictures.getAdapter().getItemCount());
    }

    @Test
    public void personalNewsListsOnlyTheUsersOwnPostsAndTheSearchFiltersThem() {
        HomeActivity home = start(signIn("91350200MA2Y000022"));
        tap(home, fragmentView(home, PersonalFragment.class), "个人动态");
        EnterpriseTrendsListActivity list = start(next());
        awaitText(list, "海川智能新产线投产");
        assertTrue(texts(list).contains("我的动态"));
        assertFalse(texts(list).contains("云帆信息获评高新技术企业"));
        search(list, "云帆");
        awaitText(list, "暂无数据");
        assertFalse(texts(list).contains("海川智能新产线投产"));
    }
}
