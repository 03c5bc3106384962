/*
 * Sends requests through JavaPresenter and JavaModel and checks what reaches the view. The cases
 * are the captcha reply with its saved session id, an encrypted login, refusal codes and messages,
 * and a retry after a silent sign-in. RecordingView turns each success or error into one line in
 * results. send waits until a new line appears and returns it.
 */
package cn.com.calvera.android.kindframe.java.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.com.calvera.android.kindframe.common.developer.DeveloperActivity;
import cn.com.calvera.android.kindframe.config.KindConfig;
import cn.com.calvera.android.kindframe.file.CipherUtil;
import cn.com.calvera.android.kindframe.file.PreferenceUtil;
import cn.com.calvera.android.kindframe.java.bean.JavaSubmitParams;
import cn.com.calvera.android.kindframe.java.model.JavaModel;
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract;
import cn.com.calvera.backend.Backend;
import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.TestBackend;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Request building, action encryption, reply parsing and error codes, against the backend stand-in. */
public class JavaPresenterTest extends AppTest {

    /**
     * Shared by RecordingView and send; each submit is expected to add exactly one line.
     */
    private final List<String> results = new ArrayList<>();
    private JavaPresenter presenter;

    private class RecordingView implements ViewContract.RestfulView {
        /**
         * A real activity, built so that requests have a lifecycle to follow.
         */
        final DeveloperActivity activity = Robolectric.buildActivity(DeveloperActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeveloperActivity.class)).setup().get();

        @Override
        public void restfulSuccess(String data, int code) {
            // A success reads as "code:data", e.g. "7:{...}".
            results.add(code + ":" + data);
        }

        @Override
        public void onError(int code, String msg) {
            results.add("error " + code + ":" + msg);
        }

        @Override
        public LifecycleProvider<ActivityEvent> getBaseActivity() {
            return activity;
        }

        @Override
        public void showRequestFail(int errorCode, String errorMsg) {
        }

        @Override
        public void showMessage(String msg) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void showContent() {
        }

        @Override
        public void showError() {
        }

        @Override
        public void showNoNetwork() {
        }
    }

    @Before
    public void setUp() {
        presenter = new JavaPresenter(new JavaModel(), new RecordingView());
    }

    private String send(String action, Map<String, Object> params, int code) {
        // Index of the line this request will add; the reply is read from that position.
        int before = results.size();
        presenter.submit(new JavaSubmitParams.Builder().action(action).params(params).build(), code);
        TestBackend.await(() -> results.size() > before);
        return results.get(before);
    }

    private Map<String, Object> login(String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", "admin");
        // The password is encrypted with the configured key before it is sent.
        params.put("password", CipherUtil.encrypt(KindConfig.getPasswordKey(), password));
        // Each test that logs in fetches a verify code first, and the matching captcha is read
        // here.
        params.put("verifycode", TestBackend.captcha());
        return params;
    }

    @Test
    public void encryptedActionsReachTheServerAndRepliesReachTheView() {
        assertTrue(send("getVerifyCode", new HashMap<>(), 101).startsWith("101:{\"img_base64\""));
        // the session id is kept, and later actions are sent encrypted with it
        assertTrue(PreferenceUtil.getString(RuntimeEnvironment.getApplication(), "cookie-ssoid", "").length() > 0);
        String reply = send(KindConfig.getLoginAction(), login("123456"), 7);
        assertTrue(reply, reply.startsWith("7:{\"USERPO\""));
        // The action as sent starts with the encrypted prefix rather than its plain name.
        assertTrue(backend.lastActionAsSent().startsWith(Backend.ENCRYPTED_PREFIX));
    }

    @Test
    public void refusalsReachTheViewWithTheirCodeAndMessage() {
        send("getVerifyCode", new HashMap<>(), 101);
        // A wrong password comes back as error code 4 with the server's message.
        assertEquals("error 4:用户名或密码错误", send(KindConfig.getLoginAction(), login("wrong"), 7));
        // a server message naming the action is replaced with a hint
        assertEquals("error 404:请检查您的网络或重新登录", send("no_such_action", new HashMap<>(), 8));
    }

    @Test
    public void aRequestRefusedForNoSessionIsSentAgainAfterTheSilentSignIn() {
        // Saved account details used by the silent sign-in.
        PreferenceUtil.put(RuntimeEnvironment.getApplication(), "loginname", "wuye1");
        PreferenceUtil.put(RuntimeEnvironment.getApplication(), "loginpwd", "123456");
        send("getVerifyCode", new HashMap<>(), 101);
        // not signed in: refused, signed in with the saved account, then sent again
        String reply = send("query_property_repair_list", Map.of("page", 1, "rows", 10), 9);
        // The caller sees only the final reply, still under its own code 9.
        assertTrue(reply, reply.startsWith("9:{\"rows\""));
    }
}
