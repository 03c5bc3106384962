/*
 * Checks that the built manifest and resources reach Robolectric. The launcher intent resolves to
 * the splash activity, and app_name reads as built.
 */
package cn.com.calvera.jayfai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The aapt-built resources and the manifest reach Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void launcherIsTheSplashScreenWithTheAppResources() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // This is null when no activity of the package answers MAIN and LAUNCHER; assertNotNull
        // catches that before activityInfo is read.
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        assertNotNull(info);
        assertEquals("cn.com.calvera.jayfai.module.login.SplashActivity", info.activityInfo.name);
        assertEquals("园区服务", app.getString(R.string.app_name));
    }
}
