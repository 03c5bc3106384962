package cn.com.calvera.backend;

import static org.junit.Assert.assertEquals;

import cn.com.calvera.android.kindframe.file.CipherUtil;

import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;

/** The stand-in signs a user in over raw HTTP, with an encrypted action and password, and checks the captcha. */
public class BackendTest {

    private final Backend backend = Backend.start(0);

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void signsInWithTheCaptchaAndRefusesAWrongOne() throws Exception {
        Client client = new Client(backend.baseUrl());
        String password = CipherUtil.encrypt(Backend.PASSWORD_KEY, "123456");

        client.call("getVerifyCode");
        String captcha = backend.captchaOf(client.ssoid());
        String wrong = captcha.equals("AAAA") ? "BBBB" : "AAAA";
        JsonObject refused = client.call(Backend.LOGIN_ACTION, "username", "admin", "password", password, "verifycode", wrong);
        assertEquals(0, refused.get("g_result").getAsInt());
        assertEquals("验证码错误", refused.get("g_message").getAsString());

        // the client now holds a session id, so the login action travels encrypted
        client.call("getVerifyCode");
        JsonObject user = client.call(Backend.LOGIN_ACTION, "username", "admin", "password", password,
                "verifycode", backend.captchaOf(client.ssoid()).toLowerCase());
        assertEquals(1, user.get("g_result").getAsInt());
        assertEquals("系统管理员", user.getAsJsonObject("business").getAsJsonObject("USERPO").get("opName").getAsString());
        assertEquals(0, user.getAsJsonObject("business").getAsJsonObject("USERPO").get("opType").getAsInt());
    }
}
