/*
 * Exercises the list-page base classes against live replies. An activity page and a fragment page
 * load enterprise rows page by page. A row tap sends a second request, whose reply reaches
 * handleOtherResult. A fragment without state views ignores a message, and ListJsonParser reads
 * value lists. Host gives fragments an activity to live in.
 */
package cn.com.calvera.android.kindframe.java.common.page;

import static cn.com.calvera.jayfai.TestBackend.await;
import static cn.com.calvera.jayfai.TestBackend.texts;
import static cn.com.calvera.jayfai.module.common.Screens.awaitText;
import static cn.com.calvera.jayfai.module.common.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.calvera.android.kindframe.core.base.BaseActivity;
import cn.com.calvera.android.kindframe.core.base.BasePresenter;
import cn.com.calvera.android.kindframe.java.bean.CommonValueModel;
import cn.com.calvera.android.kindframe.java.bean.JavaSubmitParams;
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaFragment;
import cn.com.calvera.android.kindframe.java.d.c.ListJsonParser;
import cn.com.calvera.android.kindframe.java.model.JavaModel;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;
import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonPageTest extends AppTest {

    /** A list screen built on the base: the key enterprises, a row asks for a detail under another code. */
    public static class Page extends CommonPageActivity<JavaPresenter, Rows, Map<String, Object>> {
        /**
         * Each entry is the method code followed by the raw reply, so a detail reply reads
         * "2{...".
         */
        final List<String> others = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_common_list_page;
        }

        @Override
        protected void initInject() {
            presenter = new JavaPresenter(new JavaModel(), this);
        }

        @Override
        protected void initData() {
        }

        @Override
        protected String getAction() {
            return "query_keyenterprice_list_no";
        }

        @Override
        protected RecyclerView provideRecyclerView() {
            return findViewById(R.id.rclv_list);
        }

        @Override
        protected SmartRefreshLayout provideRefreshLayout() {
            return findViewById(R.id.refreshLayout);
        }

        @Override
        protected void loadData(int pageIndex, int pageSize) {
            // Code 1 marks the page request; the paging numbers go out as page and rows.
            presenter.submit(paramsBuilder().params(Map.of("page", pageIndex, "rows", pageSize)).build(), 1);
        }

        @Override
        protected void onPageItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Code 2 marks the detail request, and its reply is expected in handleOtherResult with
            // method 2.
            presenter.submit(new JavaSubmitParams.Builder().action("query_projectdocking_detail_no").params(Map.of("CREATE_ID", "XM001")).build(), 2);
        }

        @Override
        protected void handleOtherResult(String result, int method) {
            others.add(method + result);
        }
    }

    public static class Rows extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
        public Rows(List<Map<String, Object>> data) {
            // Rows use the platform one-line item layout, whose text view is text1.
            super(android.R.layout.simple_list_item_1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Map<String, Object> item) {
            // String.valueOf shows a missing KE_NAME as "null" instead of throwing.
            helper.setText(android.R.id.text1, String.valueOf(item.get("KE_NAME")));
        }
    }

    /** The same list as a fragment page. */
    public static class FragmentPage extends BaseListPageActivity<JavaPresenter, Rows, Map<String, Object>> {
        @Override
        protected int getLayoutId() {
            return R.layout.fragment_common_list_page;
        }

        @Override
        protected void initInject() {
            presenter = new JavaPresenter(new JavaModel(), this);
        }

        @Override
        protected String getAction() {
            return "query_keyenterprice_list_no";
        }

        @Override
        protected RecyclerView provideRecyclerView() {
            // A fragment finds its views under rootView, not through the activity.
            return rootView.findViewById(R.id.rclv_list);
        }

        @Override
        protected SmartRefreshLayout provideRefreshLayout() {
            return rootView.findViewById(R.id.refreshLayout);
        }

        @Override
        protected void loadData(int pageIndex, int pageSize) {
            presenter.submit(paramsBuilder().params(Map.of("page", pageIndex, "rows", pageSize)).build(), 1);
        }

        @Override
        protected void handleOtherResult(String result, int method) {
        }
    }

    /** A fragment whose layout has no state views. */
    public static class PlainFragment extends BaseJavaFragment<BasePresenter> {
        @Override
        protected int getLayoutId() {
            return R.layout.fragment_empty;
        }
    }

    public static class Host extends BaseActivity<BasePresenter> {
        @Override
        protected int getLayoutId() {
            return R.layout.fragment_empty;
        }

        @Override
        protected void initData() {
        }
    }

    private static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist when host returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void aPageListsItsRowsAndHandsOtherResultsOn() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        // Waits for the first page that the list action returns.
        awaitText(page, "厦门云启智能科技有限公司");
        assertTrue(texts(page).contains("福建海创新材料股份有限公司"));

        tap(page, "厦门云启智能科技有限公司");
        await(() -> !page.others.isEmpty());
        // If the check fails, the recorded entry is shown as the assertion message.
        assertTrue(page.others.get(0), page.others.get(0).startsWith("2{"));
    }

    @Test
    public void aFragmentPageShowsItsRows() {
        FragmentPage page = new FragmentPage();
        Host host = host(page);
        page.setUserVisibleHint(true);
        awaitText(host, "厦门云启智能科技有限公司");
    }

    @Test
    public void aMessageOnAFragmentWithoutStateViewsIsIgnored() {
        PlainFragment fragment = new PlainFragment();
        host(fragment);
        // Passes as long as showMessage returns without throwing.
        fragment.showMessage("暂无数据");
    }

    @Test
    public void valueListsAreReadFromAnArray() {
        // Two objects in the array give two models, each holding its values list in order.
        List<CommonValueModel<String>> lists = ListJsonParser.parseValueList("[{\"values\":[\"a\",\"b\"]},{\"values\":[\"c\"]}]", String.class);
        assertEquals(2, lists.size());
        assertEquals(List.of("c"), lists.get(1).getValues());
    }
}
