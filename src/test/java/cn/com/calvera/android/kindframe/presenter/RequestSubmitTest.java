package cn.com.calvera.android.kindframe.presenter;

import static cn.com.calvera.jayfai.TestBackend.await;
import static org.junit.Assert.assertTrue;

import cn.com.calvera.android.kindframe.core.base.BaseActivity;
import cn.com.calvera.android.kindframe.core.base.BasePresenter;
import cn.com.calvera.android.kindframe.mvp.contract.ViewContract;
import cn.com.calvera.android.kindframe.request.FormRequest;
import cn.com.calvera.android.kindframe.request.ParamRequest;
import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.R;

import okhttp3.FormBody;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestSubmitTest extends AppTest {

    /** A screen that loads and submits by URL, each result under its request tag. */
    public static class Screen extends BaseActivity<BasePresenter> implements ViewContract.DataSourceConfig, ViewContract.CacheConfig {
        /**
         * Replies are kept by tag, so each test can wait for its own keys however the replies are
         * ordered.
         */
        final Map<Integer, String> results = new ConcurrentHashMap<>();

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_empty;
        }

        @Override
        protected void initData() {
        }

        @Override
        public void showResult(String data, int tag) {
            results.put(tag, data);
        }
    }

    @Test
    public void aPageIsLoadedAndAFormSubmittedByUrl() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        new RequestPresenter(new ParamRequest(), screen).load("do", Map.<String, Object>of("action", "query_information_detail", "CREATE_ID", "INF001"), 1);
        new SubmitPresenter(new FormRequest(), screen).submit("restful_mobile", Map.<String, Object>of("action", "query_keyenterprice_list_no"), 2);
        // This waits for both tags by count, not by order, running the main looper between checks.
        await(() -> screen.results.size() == 2);
        // Tag 1 carries the news detail and tag 2 the enterprise list, so the two replies are not
        // mixed up.
        assertTrue(screen.results.get(1).contains("园区召开二季度安全生产工作会议"));
        assertTrue(screen.results.get(2).contains("厦门云启智能科技有限公司"));
    }

    @Test
    public void aPageIsLoadedByUrlWithTheFieldsOfAFormBody() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // This uses the same action and id as tag 1 but passes them in a FormBody. The same detail
        // text is expected, which shows that the body's fields reach the backend as the map's did.
        new RequestPresenter(new ParamRequest(), screen).loadBody("do", new FormBody.Builder().add("action", "query_information_detail").add("CREATE_ID", "INF001").build(), 3);
        await(() -> screen.results.containsKey(3));
        assertTrue(screen.results.get(3).contains("园区召开二季度安全生产工作会议"));
    }
}
