/*
 * Checks the enterprise posts list, reached from Home's circle tab and from the personal tab,
 * against the posts in the backend store's "enterprise_circle" table. Each test signs in, taps
 * through Home to the list screen and waits for a known post before it reads the shown texts or
 * the adapters. One test adds its own post and removes it afterwards, because the store is shared.
 */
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

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.module.home.CircleFragment;
import cn.com.calvera.jayfai.module.home.HomeActivity;
import cn.com.calvera.jayfai.module.enterprisetrends.adapter.EnterpriseTrendsListAdapter;
import cn.com.calvera.jayfai.module.home.PersonalFragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

public class EnterpriseTrendsListTest extends AppTest {

    @Test
    public void enterpriseNewsFromTheCircleTabListsThePostsWithTheirPictures() {
        HomeActivity home = start(signIn("zhengfu1"));
        // The circle tab must be shown before its fragment's view is searched for the "企业风采"
        // entry.
        tap(home, home.mCtlMenu, "圈子");
        tap(home, fragmentView(home, CircleFragment.class), "企业风采");
        EnterpriseTrendsListActivity list = start(next());
        awaitText(list, "云帆信息获评高新技术企业");
        List<String> shown = texts(list);
        assertTrue(shown.contains("企业风采"));
        assertTrue(shown.contains("海川智能新产线投产"));
        // A text the list must not show.
        assertFalse(shown.contains("企业开办一站式服务"));
        // findViewById returns the first rclv_img in the hierarchy, which is the picture list of
        // the first row; it holds that post's two pictures.
        RecyclerView pictures = list.findViewById(R.id.rclv_img);
        assertEquals(2, pictures.getAdapter().getItemCount());
    }

    @Test
    public void aPostWithoutPicturesShowsNoneInTheRowThatShowedAnotherPostsPictures() {
        JsonObject post = new JsonObject();
        post.addProperty("CREATE_ID", "EC900");
        post.addProperty("TYPE_KEY", "dynamic");
        post.addProperty("TITLE", "云帆信息年会召开");
        post.addProperty("CONTENT", "<p>年会在软件园举行。</p>");
        post.addProperty("CREATE_USER_ID", "U0011");
        post.addProperty("CREATE_USER_NAME", "厦门云帆信息技术有限公司");
        post.addProperty("CREATE_DATE", 1714000000000L);
        // The post is given no picture fields at all, so a row bound to it has no pictures to
        // show.
        backend.store().insert("enterprise_circle", post);
        try {
            HomeActivity home = start(signIn("zhengfu1"));
            tap(home, home.mCtlMenu, "圈子");
            tap(home, fragmentView(home, CircleFragment.class), "企业风采");
            EnterpriseTrendsListActivity list = start(next());
            RecyclerView rows = list.findViewById(R.id.rclv_list);
            awaitText(list, "云帆信息获评高新技术企业");
            EnterpriseTrendsListAdapter adapter = (EnterpriseTrendsListAdapter) rows.getAdapter();
            // Index 2 of the adapter data is the post inserted above, which is the one used when
            // the row is bound again.
            assertEquals("云帆信息年会召开", adapter.getData().get(2).getTITLE());
            // scrolling down reuses the first post's row, with its two pictures, for the post without any
            BaseViewHolder row = (BaseViewHolder) rows.findViewHolderForAdapterPosition(0);
            // Binding position 2's data into the holder of position 0 imitates the recycling that
            // happens on a scroll, without scrolling the list.
            adapter.onBindViewHolder(row, 2);
            RecyclerView pictures = row.getView(R.id.rclv_img);
            // This passes when the picture list is hidden, or when it is visible but empty.
            assertFalse(pictures.getVisibility() == View.VISIBLE && pictures.getAdapter().getItemCount() > 0);
        } finally {
            // The store is shared with the backend's thread, so the row is removed while holding
            // the store's lock; finally makes sure the removal runs even when an assertion fails.
            synchronized (backend.store()) {
                backend.store().table("enterprise_circle").remove(post);
            }
        }
    }

    @Test
    public void personalNewsListsOnlyTheUsersOwnPostsAndTheSearchFiltersThem() {
        HomeActivity home = start(signIn("91350200MA2Y000022"));
        tap(home, fragmentView(home, PersonalFragment.class), "个人动态");
        EnterpriseTrendsListActivity list = start(next());
        awaitText(list, "海川智能新产线投产");
        // "我的动态" is the list's title when it is opened from the personal tab.
        assertTrue(texts(list).contains("我的动态"));
        assertFalse(texts(list).contains("云帆信息获评高新技术企业"));
        // search types the word and lets 400 ms pass for the search delay before the list reloads.
        search(list, "云帆");
        // None of this user's posts match "云帆", so the list shows its empty text.
        awaitText(list, "暂无数据");
        assertFalse(texts(list).contains("海川智能新产线投产"));
    }
}
