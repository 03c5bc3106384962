/*
 * Starts the notification-click screen with the extras a push tap supplies, an id and a JSON body,
 * and checks that the next activity started is WelcomeActivity.
 */
package cn.com.calvera.jayfai.receiver;

import static cn.com.calvera.jayfai.TestBackend.next;
import static cn.com.calvera.jayfai.TestBackend.start;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.module.login.WelcomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class KindNotifyClickTest extends AppTest {

    @Test
    public void aTappedPushNotificationOpensTheApp() {
        // the push SDK's notification opens this screen with the message in its extras
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), KindNotifyClickActivity.class)
                .putExtra("id", "M001").putExtra("body", "{\"body\":{\"title\":\"通知\",\"text\":\"新的待办\"}}");
        start(tap);
        // Only the component class of the next started intent is compared, not the extras passed
        // along.
        assertEquals(WelcomeActivity.class.getName(), next().getComponent().getClassName());
    }
}
